/*
 * Groups advanced settings behind plain getters and setters, with defaults of delVecCount 5, delay
 * 60000, interval -1, rCount -1, dbCon false and empty strings for rChar, jFile and tFile. It also
 * carries a list of GDFPatternDepComp entries that starts empty.
 */
package com.dorrerio.monitors.dto;

import java.util.ArrayList;

public class AdvSettings {

  private int delVecCount = 5;
  private int delay = 60000;
  /**
   * Interval is a long while delay is an int, and -1 marks it as not set, just as rCount does.
   */
  private long interval = -1;
  private int rCount = -1;
  private String rChar = "";
  private String jFile = "";
  private String tFile = "";
  private boolean dbCon = false;
  /**
   * getoP returns this same list rather than a copy, so elements a caller adds through the getter
   * change this object, and setoP swaps the whole reference and will store null if given null.
   */
  private ArrayList<GDFPatternDepComp> oP = new ArrayList<GDFPatternDepComp>();

  public int getDelVecCount() {
    return delVecCount;
  }

  public void setDelVecCount(int delVecCount) {
    this.delVecCount = delVecCount;
  }

  public int getDelay() {
    return delay;
  }

  public void setDelay(int delay) {
    this.delay = delay;
  }

  public long getInterval() {
    return interval;
  }

  public void setInterval(long interval) {
    this.interval = interval;
  }

  public int getrCount() {
    return rCount;
  }

  public void setrCount(int rCount) {
    this.rCount = rCount;
  }

  public String getrChar() {
    return rChar;
  }

  public void setrChar(String rChar) {
    this.rChar = rChar;
  }

  public String getjFile() {
    return jFile;
  }

  public void setjFile(String jFile) {
    this.jFile = jFile;
  }

  public String gettFile() {
    return tFile;
  }

  public void settFile(String tFile) {
    this.tFile = tFile;
  }

  public boolean isDbCon() {
    return dbCon;
  }

  public void setDbCon(boolean dbCon) {
    this.dbCon = dbCon;
  }

  public ArrayList<GDFPatternDepComp> getoP() {
    return oP;
  }

  public void setoP(ArrayList<GDFPatternDepComp> oP) {
    this.oP = oP;
  }

  @Override
  public String toString() {
    // The oP part of the output depends on the toString of each GDFPatternDepComp element.
    return "AdvSettings [delVecCount=" + delVecCount + ", delay=" + delay + ", interval=" + interval + ", rCount="
        + rCount + ", rChar=" + rChar + ", jFile=" + jFile + ", tFile=" + tFile + ", dbCon=" + dbCon + ", oP=" + oP
        + "]";
  }

}
