/*
 * Bundles what a scheduled report task carries: a Cctx, a list of SchedulerTaskInfoDTO entries, a
 * CavSchedulerReportCRQDTO, a CavScheduleReportMailInfoDTO and a task type string. Only taskType
 * has a default; every other field is null until its setter is called.
 */
package com.dorrerio.webreport.dto.request;

import com.dorrerio.schedule.task.report.CavScheduleReportMailInfoDTO;
import com.dorrerio.schedule.task.report.CavSchedulerReportCRQDTO;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.webreport.dto.SchedulerTaskInfoDTO;

import java.util.ArrayList;

/** This class is used to store details of Scheduler
 * 
 */
public class SchedulerRequestDTO {

	private Cctx cctx = null;
	private ArrayList<SchedulerTaskInfoDTO> taskInfoList = null;
	private CavSchedulerReportCRQDTO crq = null;
	private CavScheduleReportMailInfoDTO mail = null;
	/**
	 * Defaults to "Excel Report", so a request whose setter is never called keeps that type;
	 * setTaskType(null) replaces it with null.
	 */
	private String taskType="Excel Report";
	
		
	public String getTaskType() {
		return taskType;
	}
	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}
	public Cctx getCctx() {
		return cctx;
	}
	public void setCctx(Cctx cctx) {
		this.cctx = cctx;
	}
	/**
	 * Returns the stored list itself, so adding to or removing from it changes this request.
	 */
	public ArrayList<SchedulerTaskInfoDTO> getTaskInfoList() {
		return taskInfoList;
	}
	public void setTaskInfoList(ArrayList<SchedulerTaskInfoDTO> taskInfoList) {
		this.taskInfoList = taskInfoList;
	}
	public CavSchedulerReportCRQDTO getCrq() {
		return crq;
	}
	public void setCrq(CavSchedulerReportCRQDTO crq) {
		this.crq = crq;
	}
	public CavScheduleReportMailInfoDTO getMail() {
		return mail;
	}
	public void setMail(CavScheduleReportMailInfoDTO mail) {
		this.mail = mail;
	}
	
	
}
