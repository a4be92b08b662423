/*
 * Collects distinct method ids in first-added order, which the analyzer later sorts and uses as
 * the clustering dimensions.
 */
package com.dorrerio.ddr.FPAnalyzer;

import java.util.ArrayList;

public class SpaceIdentifier 
{
	public ArrayList<Integer> UnionofTopN;
	
	public SpaceIdentifier()
	{
		UnionofTopN = new ArrayList<Integer>();
	}
	
	public void addMethodtoUTN(int Method)
	{
		// The linear contains check drops duplicates, so each id appears once.
		if(!UnionofTopN.contains(Method))
			UnionofTopN.add(Method);
	}

}
