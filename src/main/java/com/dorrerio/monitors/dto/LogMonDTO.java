/*
 * Carries the settings of one log monitor as mutable fields with getters, setters and a toString.
 * Unlike the JMX DTO, most String fields start as null and gdfDetails is null until a list is set.
 * The int and boolean fields start at 0 and false. Only fileNameSelection ("-f") and journalType
 * ("all") begin with a non-default value, and setters store values as given, without checks.
 */
package com.dorrerio.monitors.dto;

import java.util.ArrayList;

public class LogMonDTO {

  private String instance;
  private String monName;
  private String gdfName;
  /**
   * Used as the selector value until setFileNameSelection replaces it.
   */
  private String fileNameSelection = "-f";
  private String fileName;
  /**
   * Starts as "all", while specificJournalType stays null unless it is set.
   */
  private String journalType = "all";
  private String specificJournalType;
  private boolean readMulFile;
  /**
   * An int, so it reads 0 until setInstCount is called.
   */
  private int instCount;
  private boolean dumpServer;
  /**
   * Stored as an int and 0 until set, unlike the String frequency in JMXMonDTO.
   */
  private int frequency;
  /**
   * Null until setGdfDetails is called, and the getter returns the stored list itself, so callers
   * must check for null before iterating.
   */
  private ArrayList<GdfInfo> gdfDetails = null;
  private String oN;
  private String mDesc;
  private String options;

  public String getoN() {
    return oN;
  }

  public void setoN(String oN) {
    this.oN = oN;
  }

  public ArrayList<GdfInfo> getGdfDetails() {
    return gdfDetails;
  }

  public void setGdfDetails(ArrayList<GdfInfo> gdfDetails) {
    this.gdfDetails = gdfDetails;
  }

  public String getInstance() {
    return instance;
  }

  public void setInstance(String instance) {
    this.instance = instance;
  }

  public String getGdfName() {
    return gdfName;
  }

  public void setGdfName(String gdfName) {
    this.gdfName = gdfName;
  }

  public String getFileNameSelection() {
    return fileNameSelection;
  }

  public void setFileNameSelection(String fileNameSelection) {
    this.fileNameSelection = fileNameSelection;
  }

  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public String getJournalType() {
    return journalType;
  }

  public void setJournalType(String journalType) {
    this.journalType = journalType;
  }

  public String getSpecificJournalType() {
    return specificJournalType;
  }

  public void setSpecificJournalType(String specificJournalType) {
    this.specificJournalType = specificJournalType;
  }

  public boolean isReadMulFile() {
    return readMulFile;
  }

  public void setReadMulFile(boolean readMulFile) {
    this.readMulFile = readMulFile;
  }

  public int getInstCount() {
    return instCount;
  }

  public void setInstCount(int instCount) {
    this.instCount = instCount;
  }

  public boolean isDumpServer() {
    return dumpServer;
  }

  public void setDumpServer(boolean dumpServer) {
    this.dumpServer = dumpServer;
  }

  public int getFrequency() {
    return frequency;
  }

  public void setFrequency(int frequency) {
    this.frequency = frequency;
  }

  public String getMonName() {
    return monName;
  }

  public void setMonName(String monName) {
    this.monName = monName;
  }

  public String getOptions() {
    return options;
  }

  public void setOptions(String options) {
    this.options = options;
  }
  
  @Override
  public String toString() {
    // Prints gdfDetails through ArrayList.toString, which calls toString on each GdfInfo in turn;
    // a null list prints as "null".
    return "LogMonDTO [instance=" + instance + ", monName=" + monName + ", gdfName=" + gdfName + 
        ", fileNameSelection=" + fileNameSelection + ", fileName=" + fileName + ", journalType=" + journalType + 
        ", specificJournalType=" + specificJournalType + ", readMulFile=" + readMulFile + ", instCount=" + instCount + 
        ", dumpServer=" + dumpServer + ", frequency=" + frequency + ", gdfDetails=" + gdfDetails + ", oN=" + oN + 
        ", mDesc=" + mDesc + ", options=" + options + "]";
  }

  public String getmDesc() {
    return mDesc;
  }

  public void setmDesc(String mDesc) {
    this.mDesc = mDesc;
  }
}
