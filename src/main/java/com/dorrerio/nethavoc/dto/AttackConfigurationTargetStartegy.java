package com.dorrerio.nethavoc.dto;

import java.util.ArrayList;
import java.util.HashMap;

public class AttackConfigurationTargetStartegy
{
	private String type;
	private HashMap<String, ArrayList<String>> multiSelectTags;
	
	/**
	 * Starts with type "Host" and a "local-ip" entry whose list holds one empty string. The map
	 * and the list are therefore non-empty even before a real tag is set.
	 */
	public AttackConfigurationTargetStartegy()
	{
		type = "Host";
		multiSelectTags = new HashMap<String, ArrayList<String>>();
		ArrayList<String> tags=new ArrayList<>();
		tags.add("");
		multiSelectTags.put("local-ip", tags);
	}
	
	public String getType()
	{
		return type;
	}
	public void setType(String type)
	{
		this.type = type;
	}
	/**
	 * Returns the live map, so edits through it change this strategy.
	 */
	public HashMap<String, ArrayList<String>> getMultiSelectTags()
	{
		return multiSelectTags;
	}
	public void setMultiSelectTags(HashMap<String, ArrayList<String>> multiSelectTags)
	{
		this.multiSelectTags = multiSelectTags;
	}
	
}
