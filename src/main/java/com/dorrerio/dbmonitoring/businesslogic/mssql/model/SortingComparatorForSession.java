/*
 * Supplies shared comparators that sort connection and wait statistics from worst to best, ready
 * to pass to Collections.sort or List.sort.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import java.util.Comparator;

public class SortingComparatorForSession
{
  /**
   * Orders by wait time, descending; each wait time is unboxed, so a null value throws
   * NullPointerException.
   */
  public static Comparator<MSSQLConnectionStats> WaittimeComparatorForConnLoginDetail = new Comparator<MSSQLConnectionStats>()
  {
    @Override
    public int compare(MSSQLConnectionStats o1, MSSQLConnectionStats o2)
    {
      if(o1.getWaitTime().longValue() > o2.getWaitTime().longValue())
        return -1;
      else if(o1.getWaitTime().longValue() < o2.getWaitTime().longValue())
        return 1;
      else
        return 0;  
    }
  };
  
  
  
  
  
  public static Comparator<MsSQLSessionWaitStats> WaitComparatorForSessionWaitStats = new Comparator<MsSQLSessionWaitStats>()
  {
    @Override
    public int compare(MsSQLSessionWaitStats o1, MsSQLSessionWaitStats o2)
    {
    	// Average wait per task: 0 ms over 0 tasks gives NaN, while 500 ms over 0 tasks gives
    	// Infinity and sorts first.
    	double avgWaitTime1 = ((o1.getWaitTimeMs().doubleValue() / o1.getWaitingTaskcount().doubleValue()));
    	double avgWaitTime2 = ((o2.getWaitTimeMs().doubleValue() / o2.getWaitingTaskcount().doubleValue()));
    	// NaN is mapped to 0 because every comparison with NaN is false, which would make such
    	// entries tie with everything.
    	avgWaitTime1 = Double.isNaN(avgWaitTime1) ? 0 : avgWaitTime1;
    	avgWaitTime2 = Double.isNaN(avgWaitTime2) ? 0 : avgWaitTime2;
    	      if(avgWaitTime1 > avgWaitTime2)
    	        return -1;
    	      else if(avgWaitTime1 < avgWaitTime2 )
    	        return 1;
    	      else
    	        return 0;  
    }
  };
  
  
}
