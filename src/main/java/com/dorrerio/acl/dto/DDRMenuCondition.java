/*
 * Pairs a group id with a list of integer graph ids; the list starts null and stays null until
 * setArrGraphId is called.
 */
package com.dorrerio.acl.dto;

import java.util.ArrayList;

public class DDRMenuCondition 
{
	private long groupId;
	private ArrayList<Integer> arrGraphId = null; 
	public long getGroupId() {
		return groupId;
	}
	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}
	public ArrayList<Integer> getArrGraphId() {
		return arrGraphId;
	}
	public void setArrGraphId(ArrayList<Integer> arrGraphId) {
		this.arrGraphId = arrGraphId;
	}
}
