/*
 * Holds an id, two timing values, a running flag and a cmt flag as a mutable bean, with a toString
 * for logging.
 */
package com.dorrerio.web.dto;

public class CompareDataTrInfo {
	private String id; //TR/scenario Name
	/**
	 * st and duration are primitive longs, so they read 0 until set; nothing here fixes their unit
	 * or checks that duration is non-negative.
	 */
	private long st;//Start Time
	private boolean running; //If Running 
	private long duration;
	private boolean cmt; //Compare Master Test
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public long getSt() {
		return st;
	}

	public void setSt(long st) {
		this.st = st;
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public boolean isCmt() {
		return cmt;
	}

	public void setCmt(boolean cmt) {
		this.cmt = cmt;
	}

	@Override
	public String toString() {
		
		// Prints every field in declaration order.
		StringBuilder builder = new StringBuilder();
		builder.append("CompareDataTrInfo [id=");
		builder.append(id);
		builder.append(", st=");
		builder.append(st);
		builder.append(", running=");
		builder.append(running);
		builder.append(", duration=");
		builder.append(duration);
		builder.append(", cmt=");
		builder.append(cmt);
		builder.append("]");
		return builder.toString();
		
	}
}
