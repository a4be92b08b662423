/*
 * Groups CompactResults entries into separate lists named running, failed, completed, scheduled,
 * readToApply and stopped, plus an overall list. It also keeps an isApiEnavled flag that starts
 * true. Each list starts empty and is returned by reference, so whoever fills the lists decides
 * which entries go where. Nothing here keeps overall in step with the other lists.
 */
package com.dorrerio.nethavoc.dto;

import java.util.ArrayList;
import java.util.List;

public class TableInfo {
	private List<CompactResults> running=new ArrayList<CompactResults>();
	private List<CompactResults> failed=new ArrayList<CompactResults>();
	private List<CompactResults> completed=new ArrayList<CompactResults>();
	private List<CompactResults> scheduled=new ArrayList<CompactResults>();
	private List<CompactResults> readToApply=new ArrayList<CompactResults>();
	private List<CompactResults> stopped=new ArrayList<CompactResults>();
	/**
	 * isApiEnavled and overall have package access, unlike the private lists, so code in the same
	 * package can read or change them without going through the accessors.
	 */
	boolean isApiEnavled = true;
	List<CompactResults> overall = new ArrayList<CompactResults>();

	public TableInfo() {
	}
	
	public List<CompactResults> getRunning() {
		return running;
	}
	public void setRunning(List<CompactResults> running) {
		this.running = running;
	}
	public List<CompactResults> getFailed() {
		return failed;
	}
	public void setFailed(List<CompactResults> failed) {
		this.failed = failed;
	}
	public List<CompactResults> getCompleted() {
		return completed;
	}
	public void setCompleted(List<CompactResults> completed) {
		this.completed = completed;
	}
	public List<CompactResults> getScheduled() {
		return scheduled;
	}
	public void setScheduled(List<CompactResults> scheduled) {
		this.scheduled = scheduled;
	}
	
	
	
	
	public List<CompactResults> getReadToApply() {
		return readToApply;
	}

	public void setReadToApply(List<CompactResults> readToApply) {
		this.readToApply = readToApply;
	}

	public List<CompactResults> getStopped() {
		return stopped;
	}

	public void setStopped(List<CompactResults> stopped) {
		this.stopped = stopped;
	}

	public boolean isApiEnavled() {
		return isApiEnavled;
	}

	public void setApiEnavled(boolean isApiEnavled) {
		this.isApiEnavled = isApiEnavled;
	}

	public List<CompactResults> getOverall() {
		return overall;
	}

	public void setOverall(List<CompactResults> overall) {
		this.overall = overall;
	}

	/**
	 * toString concatenates every list, so its length grows with the number of entries and depends
	 * on how CompactResults renders itself.
	 */
	@Override
	public String toString() {
		return "TableInfo [running=" + running + ", failed=" + failed + ", completed=" + completed + ", scheduled="
				+ scheduled + ", readToApply=" + readToApply + ", stopped=" + stopped + ", isApiEnavled=" + isApiEnavled
				+ ", overall=" + overall + "]";
	}
	
	

}
