/*
 * Orders method instances by ascending pid, for sorting lists by id.
 */
package com.dorrerio.ddr.FPAnalyzer;

import java.util.Comparator;

public class DimensionSorter implements Comparator<MethodInstance> 
{  
    public int compare(MethodInstance m1, MethodInstance m2) 
    { 
        return Integer.compare(m1.pid, m2.pid); 
    } 
}
