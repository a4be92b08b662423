package com.dorrerio.nethavoc.dto;

public class AttackConfigurationTargets
{
	private AttackConfigurationTargetStartegy targetingStrategy;

	/**
	 * Always starts with a default strategy, so getTargetingStrategy returns non-null until null
	 * is passed to the setter.
	 */
	public AttackConfigurationTargets()
	{
		targetingStrategy = new AttackConfigurationTargetStartegy();
		
	}

	public AttackConfigurationTargetStartegy getTargetingStrategy()
	{
		return targetingStrategy;
	}

	public void setTargetingStrategy(AttackConfigurationTargetStartegy targetingStrategy)
	{
		this.targetingStrategy = targetingStrategy;
	}


}
