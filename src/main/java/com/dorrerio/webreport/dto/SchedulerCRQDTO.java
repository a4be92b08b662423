/*
 * Holds the settings of one scheduled report request as a mutable bean. Each property is a private
 * field with a default initializer and a getter/setter pair that stores or returns the value
 * unchanged, with no parsing, validation or cross-field checks. Callers fill an instance through
 * the setters and later code reads the values back, so any consistency between fields (such as a
 * start before an end) must be kept by whoever fills it. toString renders the whole state in one
 * bracketed line for logging.
 */
package com.dorrerio.webreport.dto;

import com.dorrerio.tsdb.dto.metadata.GroupMetaDataResponse;

/**
 * A newly constructed instance has every String field null, most flags false, both longs 0 and
 * every report-section flag true, so a caller that only sets a time range still gets all sections
 * enabled.
 */
public class SchedulerCRQDTO {
  /**
   * String fields start as null and setters accept null, so readers must handle null for any field
   * that was never set.
   */
  private  String format                             = null ;
  private  String lastTime                           = null ;
  /**
   * readFromTemplate and templateName are independent fields; setting one never changes the other.
   */
  private  boolean readFromTemplate                  = false;
  private  boolean shwLstData                        = false;
  private  String reportView                         = null ;
  /**
   * Kept as a String and independent of the boolean addGraphImageInSchMailBody; this class neither
   * parses it as a number nor ties it to that flag.
   */
  private  String numAddGraphImageInSchMailBody      = null ;
  /**
   * Because the field itself is named isMultiDC, its accessors are isMultiDC() and setMultiDC, so
   * bean-based tools see the property as multiDC while toString prints it as isMultiDC.
   */
  private  boolean isMultiDC                         = false;
  private  String aggEntireRpt                       = null ;
  private  boolean includeChart                      = false;
  private String userName                            = null;
  private String productKey                          = null;
  private String testRun                             = null;
  private String viewBy                              = null;
  /**
   * Defaults to true, unlike the flags above, so it stays on unless a caller passes false to
   * setAddOSInPreTime.
   */
  private boolean addOSInPreTime                     = true;
  /**
   * Also defaults to true; with accessors isDiscontinue() and setDiscontinue the bean property
   * name is discontinue.
   */
  private boolean isDiscontinue                      = true;
  private String boundaryCondition                   = null;
  private String templateName                        = null;
  private String metricOption                        = null;
  private String name                                = null;
  private boolean addGraphImageInSchMailBody         = false;
  private String multiDCPort                         = null;
  /**
   * Start and end are kept as four separate unparsed Strings; no format, and no ordering of start
   * before end, is checked here.
   */
  private String startDate                           = null;
  private String startTime                           = null;
  private String endDate                             = null;
  private String endTime                             = null; 
  private String cck                                 = null;
  private String eventDay                            = null; 
  private String eventYear                           = null; 
  private String eventId                             = null; 
  private String offSetValue                         = null;
  private boolean cmt                                = false; //for compare mode    
  private boolean running                            = false; //to check whether test running or not.
  /**
   * Defaults to 0, so a reader cannot tell an unset value from an explicit 0.
   */
  private long st                                    = 0; //start time of test run
  private long duration                              = 0; //duration of test run
  /**
   * Holds whatever reference the setter receives, so later changes made to that object are also
   * seen through this DTO.
   */
  private GroupMetaDataResponse groupMetaDataRes     = null;
  private String specifiedPhaseId                    = null; //for specific report
  /**
   * The ten section flags from here through metricsChartsEnabled all default to true; each is
   * changed only by its own setter and none affects another.
   */
  private boolean analysisSummaryEnabled             = true;
  /**
   * The name lacks the trailing d of its neighbours, so its accessors are
   * isPerformanceSummaryEnable and setPerformanceSummaryEnable.
   */
  private boolean performanceSummaryEnable           = true;
  private boolean overviewEnabled                    = true;
  private boolean sessionsEnabled                    = true;
  private boolean transactionsEnabled                = true;
  private boolean pagesEnabled                       = true;
  private boolean networkEnabled                     = true;
  private boolean errorsEnabled                      = true;
  private boolean metricsSummaryEnabled              = true;
  private boolean metricsChartsEnabled               = true;
  /**
   * Has no initializer, but as an object field it still starts as null like the others.
   */
  private String nonBusinessHoursId                  ;
  private String zoneId                              = null;
  private String zoneUnit                              = null;
  private boolean clusterFlag                        = false;

  
  
  public boolean isClusterFlag() {
	return clusterFlag;
}

/**
 * Like every setter here, it assigns the argument as given with no check and returns void, so
 * calls cannot be chained.
 */
public void setClusterFlag(boolean clusterFlag) {
	this.clusterFlag = clusterFlag;
}

public String getZoneUnit() {
	return zoneUnit;
}

public void setZoneUnit(String zoneUnit) {
	this.zoneUnit = zoneUnit;
}

/**
 * Declared among the methods; Java runs all field initializers before any constructor body
 * regardless of their position, so this placement changes nothing.
 */
private String nbhLabel                            = null;
  
  public String getNbhLabel() {
	return nbhLabel;
}

public void setNbhLabel(String nbhLabel) {
	this.nbhLabel = nbhLabel;
}

public String getZoneId() {
	return zoneId;
}

public void setZoneId(String zoneId) {
	this.zoneId = zoneId;
}

public String getNonBusinessHoursId() {
	return nonBusinessHoursId;
}

public void setNonBusinessHoursId(String nonBusinessHoursId) {
	this.nonBusinessHoursId = nonBusinessHoursId;
}

public boolean isAnalysisSummaryEnabled() {
	return analysisSummaryEnabled;
}

public void setAnalysisSummaryEnabled(boolean analysisSummaryEnabled) {
	this.analysisSummaryEnabled = analysisSummaryEnabled;
}

public boolean isPerformanceSummaryEnable() {
	return performanceSummaryEnable;
}

public void setPerformanceSummaryEnable(boolean performanceSummaryEnable) {
	this.performanceSummaryEnable = performanceSummaryEnable;
}

public boolean isOverviewEnabled() {
	return overviewEnabled;
}

public void setOverviewEnabled(boolean overviewEnabled) {
	this.overviewEnabled = overviewEnabled;
}

public boolean isSessionsEnabled() {
	return sessionsEnabled;
}

public void setSessionsEnabled(boolean sessionsEnabled) {
	this.sessionsEnabled = sessionsEnabled;
}

public boolean isTransactionsEnabled() {
	return transactionsEnabled;
}

public void setTransactionsEnabled(boolean transactionsEnabled) {
	this.transactionsEnabled = transactionsEnabled;
}

public boolean isPagesEnabled() {
	return pagesEnabled;
}

public void setPagesEnabled(boolean pagesEnabled) {
	this.pagesEnabled = pagesEnabled;
}

public boolean isNetworkEnabled() {
	return networkEnabled;
}

public void setNetworkEnabled(boolean networkEnabled) {
	this.networkEnabled = networkEnabled;
}

public boolean isErrorsEnabled() {
	return errorsEnabled;
}

public void setErrorsEnabled(boolean errorsEnabled) {
	this.errorsEnabled = errorsEnabled;
}

public boolean isMetricsSummaryEnabled() {
	return metricsSummaryEnabled;
}

public void setMetricsSummaryEnabled(boolean metricsSummaryEnabled) {
	this.metricsSummaryEnabled = metricsSummaryEnabled;
}

public boolean isMetricsChartsEnabled() {
	return metricsChartsEnabled;
}

public void setMetricsChartsEnabled(boolean metricsChartsEnabled) {
	this.metricsChartsEnabled = metricsChartsEnabled;
}

public String getSpecifiedPhaseId() {
	return specifiedPhaseId;
}

public void setSpecifiedPhaseId(String specifiedPhaseId) {
	this.specifiedPhaseId = specifiedPhaseId;
}



  public long getSt() {
	return st;
}

/**
 * Any long is accepted, including negative values, and no relation to duration is checked.
 */
public void setSt(long st) {
	this.st = st;
}

public long getDuration() {
	return duration;
}

/**
 * Stored independently of st; no end value is derived from the two in this class.
 */
public void setDuration(long duration) {
	this.duration = duration;
}

public boolean isCmt() {
    return cmt;
  }

  public void setCmt(boolean cmt) {
    this.cmt = cmt;
  }

public boolean isRunning() {
	return running;
}

/**
 * Plain assignment; nothing in this class reads or resets it, so it holds the last value set.
 */
public void setRunning(boolean running) {
	this.running = running;
}



public String getEventYear() {
    return eventYear;
  }

  public void setEventYear(String eventYear) {
    this.eventYear = eventYear;
  }

  public String getEventDay() {
    return eventDay;
  }

  public void setEventDay(String eventDay) {
    this.eventDay = eventDay;
  }

  public String getCck() {
    return cck;
  }

  public void setCck(String cck) {
    this.cck = cck;
  }

/**
 * Returns prodType, which is declared further down; methods may refer to fields declared after
 * them.
 */
public String getProdType() {
    return prodType;
  }

  public void setProdType(String prodType) {
    this.prodType = prodType;
  }

/**
 * Like nbhLabel, its position after the accessors has no effect on initialization.
 */
private  String prodType                           = null;
  
  public String getStartDate() {
    return startDate;
  }

  /**
   * Stored verbatim; any text, including an empty or malformed date, is kept as is.
   */
  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getEndDate() {
    return endDate;
  }

  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public String getLastTime() {
    return lastTime;
  }

  public void setLastTime(String lastTime) {
    this.lastTime = lastTime;
  }

  public boolean isReadFromTemplate() {
    return readFromTemplate;
  }

  public void setReadFromTemplate(boolean readFromTemplate) {
    this.readFromTemplate = readFromTemplate;
  }

  public boolean isShwLstData() {
    return shwLstData;
  }

  public void setShwLstData(boolean shwLstData) {
    this.shwLstData = shwLstData;
  }

  public String getReportView() {
    return reportView;
  }

  public void setReportView(String reportView) {
    this.reportView = reportView;
  }

  public String getNumAddGraphImageInSchMailBody() {
    return numAddGraphImageInSchMailBody;
  }

  public void setNumAddGraphImageInSchMailBody(String numAddGraphImageInSchMailBody) {
    this.numAddGraphImageInSchMailBody = numAddGraphImageInSchMailBody;
  }

  public boolean isMultiDC() {
    return isMultiDC;
  }

  /**
   * The parameter shadows the field of the same name, so the this. prefix is required; without it
   * the assignment would only overwrite the parameter and the field would stay false.
   */
  public void setMultiDC(boolean isMultiDC) {
    this.isMultiDC = isMultiDC;
  }

  public String getAggEntireRpt() {
    return aggEntireRpt;
  }

  public void setAggEntireRpt(String aggEntireRpt) {
    this.aggEntireRpt = aggEntireRpt;
  }

  public boolean isIncludeChart() {
    return includeChart;
  }

  public void setIncludeChart(boolean includeChart) {
    this.includeChart = includeChart;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getProductKey() {
    return productKey;
  }

  public void setProductKey(String productKey) {
    this.productKey = productKey;
  }

  public String getTestRun() {
    return testRun;
  }

  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }

  public String getViewBy() {
    return viewBy;
  }

  public void setViewBy(String viewBy) {
    this.viewBy = viewBy;
  }

  public boolean isAddOSInPreTime() {
    return addOSInPreTime;
  }

  public void setAddOSInPreTime(boolean addOSInPreTime) {
    this.addOSInPreTime = addOSInPreTime;
  }

  public boolean isDiscontinue() {
    return isDiscontinue;
  }

  /**
   * Same shadowing as setMultiDC: this.isDiscontinue is the field, isDiscontinue alone is the
   * parameter.
   */
  public void setDiscontinue(boolean isDiscontinue) {
    this.isDiscontinue = isDiscontinue;
  }

  public String getBoundaryCondition() {
    return boundaryCondition;
  }

  public void setBoundaryCondition(String boundaryCondition) {
    this.boundaryCondition = boundaryCondition;
  }

  public String getTemplateName() {
    return templateName;
  }

  public void setTemplateName(String templateName) {
    this.templateName = templateName;
  }

  public String getMetricOption() {
    return metricOption;
  }

  public void setMetricOption(String metricOption) {
    this.metricOption = metricOption;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Boolean getter with a get prefix instead of is, so code that looks it up by name must use
   * getAddGraphImageInSchMailBody.
   */
  public boolean getAddGraphImageInSchMailBody() {
    return addGraphImageInSchMailBody;
  }

  public void setAddGraphImageInSchMailBody(boolean addGraphImageInSchMailBody) {
    this.addGraphImageInSchMailBody = addGraphImageInSchMailBody;
  }

  public String getMultiDCPort() {
    return multiDCPort;
  }

  /**
   * Kept as a String and never parsed, so a non-numeric value is stored without error.
   */
  public void setMultiDCPort(String multiDCPort) {
    this.multiDCPort = multiDCPort;
  }

  
  public String getFormat() {
    return format;
  }

  public void setFormat(String format) {
    this.format = format;
  }

  public String getOffSetValue() {
    return offSetValue;
  }

  public void setOffSetValue(String offSetValue) {
    this.offSetValue = offSetValue;
  }

  public GroupMetaDataResponse getGroupMetaDataRes() {
    return groupMetaDataRes;
  }

  /**
   * Null is accepted, and toString then prints groupMetaDataRes=null.
   */
  public void setGroupMetaDataRes(GroupMetaDataResponse groupMetaDataRes) {
    this.groupMetaDataRes = groupMetaDataRes;
  }

  public String getEventId() {
    return eventId;
  }

  public void setEventId(String eventId) {
    this.eventId = eventId;
  }

  /**
   * Appends all 52 fields in a fixed order, e.g. a fresh instance starts "SchedulerCRQDTO
   * [format=null, lastTime=null, readFromTemplate=false, ..."; a field added to the class appears
   * only once it is appended here.
   */
  @Override
  public String toString() {
    // StringBuilder.append writes "null" for null references and uses String.valueOf for objects,
    // so unset fields never make this method throw.
    StringBuilder builder = new StringBuilder();
    builder.append("SchedulerCRQDTO [format=");
    builder.append(format);
    builder.append(", lastTime=");
    builder.append(lastTime);
    builder.append(", readFromTemplate=");
    builder.append(readFromTemplate);
    builder.append(", shwLstData=");
    builder.append(shwLstData);
    builder.append(", reportView=");
    builder.append(reportView);
    builder.append(", numAddGraphImageInSchMailBody=");
    builder.append(numAddGraphImageInSchMailBody);
    builder.append(", isMultiDC=");
    builder.append(isMultiDC);
    builder.append(", aggEntireRpt=");
    builder.append(aggEntireRpt);
    builder.append(", includeChart=");
    builder.append(includeChart);
    builder.append(", userName=");
    builder.append(userName);
    builder.append(", productKey=");
    builder.append(productKey);
    builder.append(", testRun=");
    builder.append(testRun);
    builder.append(", viewBy=");
    builder.append(viewBy);
    builder.append(", addOSInPreTime=");
    builder.append(addOSInPreTime);
    builder.append(", isDiscontinue=");
    builder.append(isDiscontinue);
    builder.append(", boundaryCondition=");
    builder.append(boundaryCondition);
    builder.append(", templateName=");
    builder.append(templateName);
    builder.append(", metricOption=");
    builder.append(metricOption);
    builder.append(", name=");
    builder.append(name);
    builder.append(", addGraphImageInSchMailBody=");
    builder.append(addGraphImageInSchMailBody);
    builder.append(", multiDCPort=");
    builder.append(multiDCPort);
    builder.append(", startDate=");
    builder.append(startDate);
    builder.append(", startTime=");
    builder.append(startTime);
    builder.append(", endDate=");
    builder.append(endDate);
    builder.append(", endTime=");
    builder.append(endTime);
    builder.append(", cck=");
    builder.append(cck);
    builder.append(", eventDay=");
    builder.append(eventDay);
    builder.append(", eventYear=");
    builder.append(eventYear);
    builder.append(", eventId=");
    builder.append(eventId);
    builder.append(", offSetValue=");
    builder.append(offSetValue);
    builder.append(", cmt=");
    builder.append(cmt);
    builder.append(", running=");
    builder.append(running);
    builder.append(", st=");
    builder.append(st);
    builder.append(", duration=");
    builder.append(duration);
    // The text printed here comes from GroupMetaDataResponse's own toString, so its shape depends
    // on that type.
    builder.append(", groupMetaDataRes=");
    builder.append(groupMetaDataRes);
    builder.append(", specifiedPhaseId=");
    builder.append(specifiedPhaseId);
    builder.append(", analysisSummaryEnabled=");
    builder.append(analysisSummaryEnabled);
    builder.append(", performanceSummaryEnable=");
    builder.append(performanceSummaryEnable);
    builder.append(", overviewEnabled=");
    builder.append(overviewEnabled);
    builder.append(", sessionsEnabled=");
    builder.append(sessionsEnabled);
    builder.append(", transactionsEnabled=");
    builder.append(transactionsEnabled);
    builder.append(", pagesEnabled=");
    builder.append(pagesEnabled);
    builder.append(", networkEnabled=");
    builder.append(networkEnabled);
    builder.append(", errorsEnabled=");
    builder.append(errorsEnabled);
    builder.append(", metricsSummaryEnabled=");
    builder.append(metricsSummaryEnabled);
    builder.append(", metricsChartsEnabled=");
    builder.append(metricsChartsEnabled);
    builder.append(", nonBusinessHoursId=");
    builder.append(nonBusinessHoursId);
    builder.append(", zoneId=");
    builder.append(zoneId);
    builder.append(", zoneUnit=");
    builder.append(zoneUnit);
    builder.append(", clusterFlag=");
    builder.append(clusterFlag);
    // nbhLabel and prodType come last although declared elsewhere, so the printed order does not
    // follow declaration order.
    builder.append(", nbhLabel=");
    builder.append(nbhLabel);
    builder.append(", prodType=");
    builder.append(prodType);
    builder.append("]");
    return builder.toString();
  }

}
