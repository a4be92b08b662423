package com.dorrerio.acl.dto;

import com.dorrerio.tsdb.dto.data.Cctx;

import java.util.ArrayList;

/**
 * Parameters for an audit log request. Setters store values as given, and no field is validated or
 * checked against another.
 */
public class AuditLogRequestDTO {

	private Cctx cctx = null;
	/**
	 * The range can come as date strings or as the long fields st and duration. This class does
	 * not tie the two forms together, so a request may carry either, both or neither.
	 */
	private String startDate = null;
	private String endDate = null;
	private String module = null;
	private String groupBy = null;
	private String sp = null;
	/**
	 * include has no initializer, so as a boolean field it starts false, like cmt and running.
	 */
	private boolean include;
	private boolean cmt = false;
	private boolean running = false;
	/**
	 * st and duration both start at 0. Their units are not fixed in this class.
	 */
	private long st = 0l;
	private long duration = 0L;
	private int tr = 0;
	/**
	 * zoneId is kept as a raw string, and nothing here parses it.
	 */
	private String zoneId = null;
	/**
	 * activity and modules start null and are separate from the single module string. Callers must
	 * handle null as well as empty lists.
	 */
	private ArrayList<String> activity = null;
	private ArrayList<String> modules = null;
	private boolean dumpInAuditLogFile = false;

	/**
	 * @return the dumpInAuditLogFile
	 */
	public boolean isDumpInAuditLogFile() {
		return dumpInAuditLogFile;
	}

	/**
	 * @param dumpInAuditLogFile
	 *          the dumpInAuditLogFile to set
	 */
	public void setDumpInAuditLogFile(boolean dumpInAuditLogFile) {
		this.dumpInAuditLogFile = dumpInAuditLogFile;
	}

	/**
	 * @return the tr
	 */
	public int getTr() {
		return tr;
	}

	/**
	 * @param tr
	 *          the tr to set
	 */
	public void setTr(int tr) {
		this.tr = tr;
	}

	/**
	 * @return the cmt
	 */
	public boolean isCmt() {
		return cmt;
	}

	/**
	 * @param cmt
	 *          the cmt to set
	 */
	public void setCmt(boolean cmt) {
		this.cmt = cmt;
	}

	/**
	 * @return the running
	 */
	public boolean isRunning() {
		return running;
	}

	/**
	 * @param running
	 *          the running to set
	 */
	public void setRunning(boolean running) {
		this.running = running;
	}

	/**
	 * @return the st
	 */
	public long getSt() {
		return st;
	}

	/**
	 * @param st
	 *          the st to set
	 */
	public void setSt(long st) {
		this.st = st;
	}

	/**
	 * @return the duration
	 */
	public long getDuration() {
		return duration;
	}

	/**
	 * @param duration
	 *          the duration to set
	 */
	public void setDuration(long duration) {
		this.duration = duration;
	}

	public Cctx getCctx() {
		return cctx;
	}

	public void setCctx(Cctx cctx) {
		this.cctx = cctx;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/**
	 * @return the module
	 */
	public String getModule() {
		return module;
	}

	/**
	 * @param module
	 *          the module to set
	 */
	public void setModule(String module) {
		this.module = module;
	}

	/**
	 * @return the groupBy
	 */
	public String getGroupBy() {
		return groupBy;
	}

	/**
	 * @param groupBy
	 *          the groupBy to set
	 */
	public void setGroupBy(String groupBy) {
		this.groupBy = groupBy;
	}

	/**
	 * @return the sp
	 */
	public String getSp() {
		return sp;
	}

	/**
	 * @param sp
	 *          the sp to set
	 */
	public void setSp(String sp) {
		this.sp = sp;
	}

	/**
	 * @return the include
	 */
	public boolean isInclude() {
		return include;
	}

	/**
	 * @param include
	 *          the include to set
	 */
	public void setInclude(boolean include) {
		this.include = include;
	}

	/**
	 * @return the activity
	 */
	public ArrayList<String> getActivity() {
		return activity;
	}

	/**
	 * @param activity
	 *          the activity to set
	 */
	public void setActivity(ArrayList<String> activity) {
		this.activity = activity;
	}

	/**
	 * @return the modules
	 */
	public ArrayList<String> getModules() {
		return modules;
	}

	/**
	 * @param modules
	 *          the modules to set
	 */
	public void setModules(ArrayList<String> modules) {
		this.modules = modules;
	}

	/**
	 * @return the zoneId
	 */
	public String getZoneId() {
		return zoneId;
	}

	/**
	 * @param zoneId
	 *          the zoneId to set
	 */
	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Prints every field and renders cctx through its own toString.
		StringBuilder builder = new StringBuilder();
		builder.append("AuditLogRequestDTO [cctx=");
		builder.append(cctx);
		builder.append(", startDate=");
		builder.append(startDate);
		builder.append(", endDate=");
		builder.append(endDate);
		builder.append(", module=");
		builder.append(module);
		builder.append(", groupBy=");
		builder.append(groupBy);
		builder.append(", sp=");
		builder.append(sp);
		builder.append(", include=");
		builder.append(include);
		builder.append(", cmt=");
		builder.append(cmt);
		builder.append(", running=");
		builder.append(running);
		builder.append(", st=");
		builder.append(st);
		builder.append(", duration=");
		builder.append(duration);
		builder.append(", tr=");
		builder.append(tr);
		builder.append(", zoneId=");
		builder.append(zoneId);
		builder.append(", activity=");
		builder.append(activity);
		builder.append(", modules=");
		builder.append(modules);
		builder.append(", dumpInAuditLogFile=");
		builder.append(dumpInAuditLogFile);
		builder.append("]");
		return builder.toString();
	}

}
