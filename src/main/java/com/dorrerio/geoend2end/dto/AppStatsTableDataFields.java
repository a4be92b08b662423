/*
 * One table row of application statistics: a name plus tps, res and error values.
 */
package com.dorrerio.geoend2end.dto;

public class AppStatsTableDataFields {

	  private String appName;
	  /**
	   * Every metric is held as a String, so any number formatting is done by whoever fills the
	   * row.
	   */
	  private String tps;
	  private String res;
	  private String error;
	  
	  public void setAppName(String appName) {
	      this.appName = appName;
	  }
	  public String getAppName() {
	      return this.appName;
	  }
	
	  public void setTps(String tps) {
	      this.tps = tps;
	  }
	  public String getTps() {
	      return this.tps;
	  }
	
	  public void setRes(String res) {
	      this.res = res;
	  }
	  public String getRes() {
	      return this.res;
	  }
	
	  public void setError(String error) {
	      this.error = error;
	  }
	  public String getError() {
	      return this.error;
	  }
	  
	  
}
