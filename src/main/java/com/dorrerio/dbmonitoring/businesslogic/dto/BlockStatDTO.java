/*
 * Carries blocking statistics on top of CommonResponse: a JSON blocking-status object, a
 * blocked-process graph object, a timestamp, a start/end time array and a time-zone ID. Only
 * toString does any work.
 */
package com.dorrerio.dbmonitoring.businesslogic.dto;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLBlockedGraphDTO;
import com.dorrerio.dbmonitoring.model.CommonResponse;

import java.util.Arrays;

import org.json.simple.JSONObject;

public class BlockStatDTO extends CommonResponse {
	
	private JSONObject blockingStatusDTO;
	private MsSQLBlockedGraphDTO  totalBlockedProcessesWithTime;
	private long timeStampForBlockingStat = 0;
	/**
	 * Unlike the table arrays in some sibling DTOs, this starts null.
	 */
	private String arrStartAndEndTimeForDB[];
	/**
	 * Defaults to the Asia/Calcutta zone ID unless a caller sets another one.
	 */
	private String timeZoneId = "Asia/Calcutta";
	
	public JSONObject getBlockingStatusDTO() {
		return blockingStatusDTO;
	}
	public void setBlockingStatusDTO(JSONObject blockingStatusDTO) {
		this.blockingStatusDTO = blockingStatusDTO;
	}
	public MsSQLBlockedGraphDTO getTotalBlockedProcessesWithTime() {
		return totalBlockedProcessesWithTime;
	}
	public void setTotalBlockedProcessesWithTime(MsSQLBlockedGraphDTO totalBlockedProcessesWithTime) {
		this.totalBlockedProcessesWithTime = totalBlockedProcessesWithTime;
	}
	public long getTimeStampForBlockingStat() {
		return timeStampForBlockingStat;
	}
	public void setTimeStampForBlockingStat(long timeStampForBlockingStat) {
		this.timeStampForBlockingStat = timeStampForBlockingStat;
	}
	
	public String[] getArrStartAndEndTimeForDB() {
		return arrStartAndEndTimeForDB;
	}
	public void setArrStartAndEndTimeForDB(String[] arrStartAndEndTimeForDB) {
		this.arrStartAndEndTimeForDB = arrStartAndEndTimeForDB;
	}
	public String getTimeZoneId() {
		return timeZoneId;
	}
	public void setTimeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}
	/**
	 * Arrays.toString prints the array's elements, or "null" when the field was never set.
	 */
	@Override
	public String toString() {
		return "BlockStatDTO [blockingStatusDTO=" + blockingStatusDTO + ", totalBlockedProcessesWithTime="
				+ totalBlockedProcessesWithTime + ", timeStampForBlockingStat=" + timeStampForBlockingStat
				+ ", arrStartAndEndTimeForDB=" + Arrays.toString(arrStartAndEndTimeForDB) + ", timeZoneId=" + timeZoneId
				+ "]";
	}
	
		
}
