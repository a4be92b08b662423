/*
 * Summary of one tier: its name, server counts per operating system, a total, an autoScale value,
 * an iType value and a list of ClusterInfoDTO created on first add. A shared static comparator
 * orders tiers by name, ignoring case. Every count is stored as given; none is computed from the
 * others.
 */
package com.dorrerio.monitors.dto;

import java.util.ArrayList;
import java.util.Comparator;

public class TierDTO {

	private String tName;
	private int winServer;
	private int linuxServer;
	/**
	 * totalServer is set on its own; nothing here adds up winServer, linuxServer and the other
	 * counts, so keeping them consistent falls to whoever sets them.
	 */
	private int totalServer;
	/**
	 * clusters is null until setClusters or addClusters runs, so getClusters can return null.
	 */
	private ArrayList<ClusterInfoDTO> clusters = null;
	private int autoScale;
	private int solarisServer;
	private int AIXServer;
	private int HPUXServer;
	private int otherServer;
	/**
	 * iType starts at 1, while all the counts start at 0.
	 */
	private int iType = 1;
	public int getiType() {
		return iType;
	}
	public void setiType(int iType) {
		this.iType = iType;
	}
	public String gettName() {
		return tName;
	}
	public void settName(String tName) {
		this.tName = tName;
	}
	public int getWinServer() {
		return winServer;
	}
	public void setWinServer(int winServer) {
		this.winServer = winServer;
	}
	public int getLinuxServer() {
		return linuxServer;
	}
	public void setLinuxServer(int linuxServer) {
		this.linuxServer = linuxServer;
	}
	public int getTotalServer() {
		return totalServer;
	}
	public void setTotalServer(int totalServer) {
		this.totalServer = totalServer;
	}
	public ArrayList<ClusterInfoDTO> getClusters() {
		return clusters;
	}
	public void setClusters(ArrayList<ClusterInfoDTO> clusters) {
		this.clusters = clusters;
	}
	/**
	 * Creates the list on first use so callers can add without setup; a list passed earlier
	 * through setClusters is appended to in place.
	 */
	public void addClusters(ClusterInfoDTO clusterInfo) {
		if (clusters ==null) {
			clusters = new ArrayList<ClusterInfoDTO>();
		}
		clusters.add(clusterInfo);
	}
	public int getAutoScale() {
		return autoScale;
	}
	public void setAutoScale(int autoScale) {
		this.autoScale = autoScale;
	}
	public int getSolarisServer() {
		return solarisServer;
	}
	public void setSolarisServer(int solarisServer) {
		this.solarisServer = solarisServer;
	}
	public int getAIXServer() {
		return AIXServer;
	}
	public void setAIXServer(int aIXServer) {
		AIXServer = aIXServer;
	}
	public int getHPUXServer() {
		return HPUXServer;
	}
	public void setHPUXServer(int hPUXServer) {
		HPUXServer = hPUXServer;
	}
	public int getOtherServer() {
		return otherServer;
	}
	public void setOtherServer(int otherServer) {
		this.otherServer = otherServer;
	}
	
	/**
	 * One stateless instance is shared by all callers. For example, "alpha" sorts before "Beta"
	 * despite the capital letter, and a null tName on either side throws NullPointerException.
	 */
	public static Comparator<TierDTO> tierComparator = new Comparator<TierDTO>() {
		@Override
		public int compare(TierDTO e1, TierDTO e2) {
			return e1.gettName().compareToIgnoreCase(e2.gettName());
		}
	}; 
	
}
