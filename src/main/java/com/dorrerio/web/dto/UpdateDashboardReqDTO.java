/*
 * Holds the fields of a dashboard update request: four short-named strings, a graph time key, an
 * integer view selector and five flags. Each field has a plain getter and setter with no checks,
 * so callers may fill them in any order, and a getter returns whatever was last set. toString
 * prints every field for logging.
 */
package com.dorrerio.web.dto;

public class UpdateDashboardReqDTO {
	
  private String pk;
  private String cck;
  private String u;
  private String tr;
  
  private String graphTimeKey;
  /**
   * This is a primitive int, so a selector that was never set reads as 0, and a reader cannot tell
   * that apart from an explicit 0.
   */
  private int viewBy;
  /**
   * These five booleans default to false, so a flag the caller never sets behaves as switched off.
   */
  private boolean compare;
    private boolean online;
    private boolean running;
    private boolean includeCurrentData;
    private boolean showDiscontinuedGraphs;
	
	public String getPk() {
		return pk;
	}
	public void setPk(String pk) {
		this.pk = pk;
	}
	public String getCck() {
		return cck;
	}
	public void setCck(String cck) {
		this.cck = cck;
	}
	public String getU() {
		return u;
	}
	public void setU(String u) {
		this.u = u;
	}
	public String getTr() {
		return tr;
	}
	public void setTr(String tr) {
		this.tr = tr;
	}
	public String getGraphTimeKey() {
		return graphTimeKey;
	}
	public void setGraphTimeKey(String graphTimeKey) {
		this.graphTimeKey = graphTimeKey;
	}
	public int getViewBy() {
		return viewBy;
	}
	public void setViewBy(int viewBy) {
		this.viewBy = viewBy;
	}
	public boolean isCompare() {
		return compare;
	}
	public void setCompare(boolean compare) {
		this.compare = compare;
	}
	public boolean isOnline() {
		return online;
	}
	public void setOnline(boolean online) {
		this.online = online;
	}
	public boolean isRunning() {
		return running;
	}
	public void setRunning(boolean running) {
		this.running = running;
	}
	public boolean isIncludeCurrentData() {
		return includeCurrentData;
	}
	public void setIncludeCurrentData(boolean includeCurrentData) {
		this.includeCurrentData = includeCurrentData;
	}
	public boolean isShowDiscontinuedGraphs() {
		return showDiscontinuedGraphs;
	}
	public void setShowDiscontinuedGraphs(boolean showDiscontinuedGraphs) {
		this.showDiscontinuedGraphs = showDiscontinuedGraphs;
	}
	@Override
	public String toString() {
		// Appends the fields in declaration order. A String that was never set is appended as the
		// text null (for example pk=null) and does not throw.
		StringBuilder builder = new StringBuilder();
		builder.append("UpdateDashboardReqDTO [pk=");
		builder.append(pk);
		builder.append(", cck=");
		builder.append(cck);
		builder.append(", u=");
		builder.append(u);
		builder.append(", tr=");
		builder.append(tr);
		builder.append(", graphTimeKey=");
		builder.append(graphTimeKey);
		builder.append(", viewBy=");
		builder.append(viewBy);
		builder.append(", compare=");
		builder.append(compare);
		builder.append(", online=");
		builder.append(online);
		builder.append(", running=");
		builder.append(running);
		builder.append(", includeCurrentData=");
		builder.append(includeCurrentData);
		builder.append(", showDiscontinuedGraphs=");
		builder.append(showDiscontinuedGraphs);
		builder.append("]");
		return builder.toString();
	}
	
}
