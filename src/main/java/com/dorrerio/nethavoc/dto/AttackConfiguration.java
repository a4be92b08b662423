package com.dorrerio.nethavoc.dto;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Attack request body. The default built below always has a command, a sampling object and exactly
 * one target.
 */
public class AttackConfiguration
{
	private AttackConfigurationCommand command;
	private ArrayList<AttackConfigurationTargets> targets;
	private AttackConfigurationSampling sampling;
	

	public AttackConfiguration()
	{
		command = new AttackConfigurationCommand();
		targets = new ArrayList<AttackConfigurationTargets>();
		sampling = new AttackConfigurationSampling();
		// The target's own constructor already creates a strategy. It is replaced below so the
		// default holds a one-address "local-ip" list instead of the placeholder empty entry.
		AttackConfigurationTargets attackConfigurationTargets = new AttackConfigurationTargets();
		AttackConfigurationTargetStartegy attackConfigurationTargetStartegy = new AttackConfigurationTargetStartegy();
		attackConfigurationTargetStartegy.setType("Host");
		ArrayList<String> arrayList = new ArrayList<>();
		arrayList.add("203.0.113.7");
		HashMap<String,ArrayList<String>> hashMap = new HashMap<>();
		hashMap.put("local-ip",arrayList);
		attackConfigurationTargetStartegy.setMultiSelectTags(hashMap);
		attackConfigurationTargets.setTargetingStrategy(attackConfigurationTargetStartegy);
		targets.add(attackConfigurationTargets);
	}


	public AttackConfigurationCommand getCommand()
	{
		return command;
	}


	public void setCommand(AttackConfigurationCommand command)
	{
		this.command = command;
	}


	/**
	 * Returns the live list, so changes made through it alter this configuration. setTargets may
	 * store null, and toString then prints "targets=null".
	 */
	public ArrayList<AttackConfigurationTargets> getTargets()
	{
		return targets;
	}


	public void setTargets(ArrayList<AttackConfigurationTargets> targets)
	{
		this.targets = targets;
	}

	
	
	
	public AttackConfigurationSampling getSampling()
	{
		return sampling;
	}


	public void setSampling(AttackConfigurationSampling sampling)
	{
		this.sampling = sampling;
	}


	@Override
	public String toString()
	{
		return "{" + "command=" + command + ", targets=" + targets + ", sampling=" + sampling + '}';
	}
	
	
}
