/*
 * Carries a message string and a list of AddInfo entries, in public fields with plain accessors.
 */
package com.dorrerio.web.service.dto.dashboard.nf;

import java.util.ArrayList;

public class Bdy {

	public String msg;
	public ArrayList<AddInfo> addInfo;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public ArrayList<AddInfo> getAddInfo() {
		return addInfo;
	}

	public void setAddInfo(ArrayList<AddInfo> addInfo) {
		this.addInfo = addInfo;
	}

}
