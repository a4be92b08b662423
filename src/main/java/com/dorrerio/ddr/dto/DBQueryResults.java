/*
 * Holds one row of per-query statistics and fills it either directly or as percentage changes
 * between two rows. Both bulk setters decode the HTML-style numeric codes in the query text, while
 * setQuery stores its argument as given. Every field starts at -9999, so a row that was never
 * filled can be told apart from one holding real zeros.
 */
package com.dorrerio.ddr.dto;

public class DBQueryResults {
	private int sqlIdx = -9999;
	private double counts = -9999;
	private long minCount = -9999;
	private long maxCount = -9999;
	private double errCounts = -9999;
	/**
	 * The query starts as the string "-9999" to match the numeric sentinels.
	 */
	private String query = "-9999";
	private double minTime = -9999;
	private double maxTime = -9999;
	private double avg = -9999;
	private double cumTime = -9999;
	
	public int getSqlIdx() {
    return sqlIdx;
  }
	
	public void setSqlIdx(int sqlIdx) {
    this.sqlIdx = sqlIdx;
  }
	
	public double getCounts() {
    return counts;
  }
	
	/**
	 * Takes a long but stores it in the double field; setErrCounts does the same, while setAllProp
	 * accepts doubles for both.
	 */
	public void setCounts(long counts) {
    this.counts = counts;
  }
	
	public long getMinCount() {
    return minCount;
  }
	
	public void setMinCount(long minCount) {
    this.minCount = minCount;
  }
	
	public long getMaxCount() {
    return maxCount;
  }
	
	public void setMaxCount(long maxCount) {
    this.maxCount = maxCount;
  }
	
	public double getErrCounts() {
    return errCounts;
  }
	
	public void setErrCounts(long errCounts) {
    this.errCounts = errCounts;
  }
	
	public String getQuery() {
    return query;
  }
	
	public void setQuery(String query) {
    this.query = query;
  }
	
	public double getMinTime() {
    return minTime;
  }
	
	public void setMinTime(double minTime) {
    this.minTime = minTime;
  }
	
	public double getMaxTime() {
    return maxTime;
  }
	
	public void setMaxTime(double maxTime) {
    this.maxTime = maxTime;
  }
	
	public double getAvg() {
    return avg;
  }
	
	public void setAvg(double avg) {
    this.avg = avg;
  }
	
	public double getCumTime() {
    return cumTime;
  }
	
	public void setCumTime(double cumTime) {
    this.cumTime = cumTime;
  }
	
	/**
	 * Overwrites all ten fields at once, and only the query is transformed on the way in.
	 */
	public void setAllProp(int sqlIdx, double counts, long minCount, long maxCount, double errCounts, String query, double minTime, double maxTime, double avg, double cumTime) {
	  this.sqlIdx = sqlIdx;
	  this.counts = counts;
	  this.minCount = minCount;
	  this.maxCount = maxCount;
	  this.errCounts = errCounts;
	  // query must not be null. The codes are replaced in this order, with "&#038;" last, so an
	  // "&" it produces is not read as the start of another code. The backslash replacement is
	  // escaped because replaceAll treats a backslash in the replacement specially.
	  this.query = query.replaceAll("&#044;", ",").replaceAll("&#58;", ":").replaceAll("&#46;", ".").replaceAll("&#010;", "\n").replaceAll("&#039;", "\'").replaceAll("&#034;", "\"").replaceAll("&#092;", "\\\\").replaceAll("&#124;", "|").replaceAll("&#123;", "{").replaceAll("&#125;", "}").replaceAll("&#126;", "~").replaceAll("&#11", "").replaceAll("&#12", "").replaceAll("&#58;", ":").replaceAll("&#032;", " ").replaceAll("&#13", "\r").replaceAll("&#95;", "_").replaceAll("&#094;", "^").replaceAll("&#038;", "&");
	  this.minTime = minTime;
	  this.maxTime = maxTime;
	  this.avg = avg;
	  this.cumTime = cumTime;
	}
	
	/**
	 * Writes only sqlIdx, query, counts, errCounts, avg and cumTime; the min and max fields keep
	 * their current values. The index and query come from the first set.
	 */
	public void setPctProp(int sqlIdx, double counts, long minCount, long maxCount, double errCounts, String query, double minTime, double maxTime, double avg, double cumTime, int sqlIdx2, double counts2, long minCount2, long maxCount2, double errCounts2, String query2, double minTime2, double maxTime2, double avg2, double cumTime2) {
	  // Percentage change from the first set of values to the second
	  this.sqlIdx = sqlIdx;
	  this.query = query.replaceAll("&#044;", ",").replaceAll("&#58;", ":").replaceAll("&#46;", ".").replaceAll("&#010;", "\n").replaceAll("&#039;", "\'").replaceAll("&#034;", "\"").replaceAll("&#092;", "\\\\").replaceAll("&#124;", "|").replaceAll("&#123;", "{").replaceAll("&#125;", "}").replaceAll("&#126;", "~").replaceAll("&#11", "").replaceAll("&#12", "").replaceAll("&#58;", ":").replaceAll("&#032;", " ").replaceAll("&#13", "\r").replaceAll("&#95;", "_").replaceAll("&#094;", "^").replaceAll("&#038;", "&");
	  // A zero base gives 0 instead of dividing by zero, which for doubles would give Infinity or
	  // NaN. Example: counts 200 and counts2 250 give (50 / 200) * 100 = 25, while counts2 150
	  // gives -25. The next three lines follow the same rule.
	  this.counts = counts == 0 ? 0 : (((counts2 - counts)/counts) * 100);
	  this.errCounts = errCounts == 0 ? 0 : (((errCounts2 - errCounts)/errCounts) * 100);
	  this.avg = avg == 0 ? 0 : (((avg2 - avg)/avg) * 100);
	  this.cumTime = cumTime == 0 ? 0 : (((cumTime2 - cumTime)/cumTime) * 100);
	}
}
