package com.dorrerio.nethavoc.dto;

public class AttackConfigurationCommand
{
	private String infraCommandType;
	private InfraCommandArgs infra_command_args;
	/**
	 * Starts with type "CPU" and a fresh args object, so both fields are non-null until a setter
	 * is given null.
	 */
	public AttackConfigurationCommand()
	{
		infraCommandType = "CPU";
		infra_command_args = new InfraCommandArgs();
	}

	public String getInfraCommandType()
	{
		return infraCommandType;
	}

	public void setInfraCommandType(String infraCommandType)
	{
		this.infraCommandType = infraCommandType;
	}

	/**
	 * This getter name makes the bean property "infra_command_args". Renaming it changes the
	 * property name that getter-based serializers read and write.
	 */
	public InfraCommandArgs getInfra_command_args()
	{
		return infra_command_args;
	}

	public void setInfra_command_args(InfraCommandArgs infra_command_args)
	{
		this.infra_command_args = infra_command_args;
	}

	@Override
	public String toString()
	{
		return "{" + "infraCommandType='" + infraCommandType + '\'' + ", infra_command_args=" + infra_command_args + '}';
	}
}
