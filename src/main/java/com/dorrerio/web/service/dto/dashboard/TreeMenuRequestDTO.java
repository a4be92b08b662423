/*
 * Carries four int settings, each starting at -1, so any field not assigned keeps -1 rather than
 * Java's default 0; nothing checks that colorStartIndex is at most colorEndIndex.
 */
package com.dorrerio.web.service.dto.dashboard;

public class TreeMenuRequestDTO {
	private int groupLevel = -1;
	private int graphLevel = -1;
	private int colorStartIndex = -1;
	private int colorEndIndex = -1;
	
	public int getGroupLevel() {
		return groupLevel;
	}
	public void setGroupLevel(int groupLevel) {
		this.groupLevel = groupLevel;
	}
	public int getGraphLevel() {
		return graphLevel;
	}
	public void setGraphLevel(int graphLevel) {
		this.graphLevel = graphLevel;
	}
	public int getColorStartIndex() {
		return colorStartIndex;
	}
	public void setColorStartIndex(int colorStartIndex) {
		this.colorStartIndex = colorStartIndex;
	}
	public int getColorEndIndex() {
		return colorEndIndex;
	}
	public void setColorEndIndex(int colorEndIndex) {
		this.colorEndIndex = colorEndIndex;
	}
	
	/**
	 * Builds the text by concatenation, so a fresh instance gives "TreeMenuRequestDTO
	 * [groupLevel=-1, graphLevel=-1, colorStartIndex=-1, colorEndIndex=-1]".
	 */
	@Override
	public String toString() {
		return "TreeMenuRequestDTO [groupLevel=" + groupLevel + ", graphLevel=" + graphLevel + ", colorStartIndex="
				+ colorStartIndex + ", colorEndIndex=" + colorEndIndex + "]";
	}
}
