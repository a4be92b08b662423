package com.dorrerio.tsdb.dto.data;

import com.dorrerio.tsdb.dto.common.Status;
import java.util.ArrayList;

public class MonResponseContextDTO {
	private ArrayList<Object> arrayList = new ArrayList<>();
	private String rtcMsg = "";
	private Status status;

	public ArrayList<Object> getArrayList() {
		return arrayList;
	}

	public void setArrayList(ArrayList<Object> arrayList) {
		this.arrayList = arrayList;
	}

	public String getRtcMsg() {
		return rtcMsg;
	}

	public void setRtcMsg(String rtcMsg) {
		this.rtcMsg = rtcMsg;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}
}
