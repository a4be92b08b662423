package com.dorrerio.ddr.FPAnalyzer;

public class MethodInstance implements Comparable<MethodInstance>
{
	/**
	 * This represents the id of the method.
	 */
	public int pid;
	/**
	 * This contains the cst of the method 
	 */
	public double cst;
	/**
	 * count can be used to identify how many times this MethodInstance is used in a FlowPath- Currently Not being used
	 */
	public int count;
	

	/**
	 * This is the identifier of the flow path to which this method belongs.
	 */
	public String flowpath_id;
	
	public MethodInstance()
	{
		count = 0;
		flowpath_id = "";
	}
	
	
	/**
	 * Natural order is by cst only, not pid. Equal cst compares as 0 even for different methods.
	 */
	@Override
	public int compareTo(MethodInstance o) 
	{
		return Double.compare(this.cst, o.cst);
	}

}
