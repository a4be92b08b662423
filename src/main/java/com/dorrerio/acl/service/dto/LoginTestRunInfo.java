/*
 * Holds test run values returned by LoginService: id, running flag, st, duration, name, cmt,
 * generator info, group-based flag, DDR PCT detail, scenario favorite, progress interval, a JSON
 * string and the scenario. Fields start at the defaults below, so a new object already reads as
 * not running with id -1. toString prints every field in declaration order.
 */
package com.dorrerio.acl.service.dto;

public class LoginTestRunInfo {

  /**
   * The id is a String, so the default -1 is text and must be compared with equals against "-1",
   * not numerically.
   */
  private String id = "-1";
  private boolean running = false;
  private long st  = 0;
  private long duration = 0;
  private String name;
  private boolean cmt = false;
  /**
   * generatorInfo and ddrPCTDetail start non-null, unlike name, scenarioFav and scenario. Callers
   * can read them without a null check until a setter stores null.
   */
  private String generatorInfo = "0:0";
  private boolean groupBased = false;
  private String ddrPCTDetail = "";
  private String scenarioFav;
  private long progressInterval = 0;
  /**
   * The explicit null here matches the implicit default of the other unset strings.
   */
  private String jsonStr = null;
  private String scenario;
  
  public String getId()
  {
    return id;
  }
  
  public void setId(String id)
  {
    this.id = id;
  }
  
  public boolean isRunning()
  {
    return running;
  }
  
  public void setRunning(boolean running)
  {
    this.running = running;
  }
  
  public long getSt()
  {
    return st;
  }
  
  public void setSt(long st)
  {
    this.st = st;
  }
  
  public long getDuration()
  {
    return duration;
  }
  
  public void setDuration(long duration)
  {
    this.duration = duration;
  }
  
  public String getName()
  {
    return name;
  }
  
  public void setName(String name)
  {
    this.name = name;
  }
  
  public boolean isCmt()
  {
    return cmt;
  }
  
  public void setCmt(boolean cmt)
  {
    this.cmt = cmt;
  }
  
  public String getGeneratorInfo()
  {
    return generatorInfo;
  }
  
  public void setGeneratorInfo(String generatorInfo)
  {
    this.generatorInfo = generatorInfo;
  }
  
  public boolean isGroupBased()
  {
    return groupBased;
  }
  
  public void setGroupBased(boolean groupBased)
  {
    this.groupBased = groupBased;
  }
  
  public String getDdrPCTDetail()
  {
    return ddrPCTDetail;
  }
  
  public void setDdrPCTDetail(String ddrPCTDetail)
  {
    this.ddrPCTDetail = ddrPCTDetail;
  }
  
  public String getScenarioFav()
  {
    return scenarioFav;
  }

  public void setScenarioFav(String scenarioFav)
  {
    this.scenarioFav = scenarioFav;
  }
  
  public long getProgressInterval()
  {
    return progressInterval;
  }
  
  public void setProgressInterval(long progressInterval)
  {
    this.progressInterval = progressInterval;
  }
	public String getJsonStr() {
		return jsonStr;
	}
	
	public void setJsonStr(String jsonStr) {
		this.jsonStr = jsonStr;
	}

  public String getScenario()
  {
    return scenario;
  }

  public void setScenario(String scenario)
  {
    this.scenario = scenario;
  }

  /**
   * For a new object this gives LoginTestRunInfo [id=-1, running=false, st=0, duration=0,
   * name=null, cmt=false, generatorInfo=0:0, groupBased=false, ddrPCTDetail=, scenarioFav=null,
   * progressInterval=0, jsonStr=null, scenario=null]. The empty ddrPCTDetail leaves nothing after
   * its equals sign.
   */
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("LoginTestRunInfo [id=");
    builder.append(id);
    builder.append(", running=");
    builder.append(running);
    builder.append(", st=");
    builder.append(st);
    builder.append(", duration=");
    builder.append(duration);
    builder.append(", name=");
    builder.append(name);
    builder.append(", cmt=");
    builder.append(cmt);
    builder.append(", generatorInfo=");
    builder.append(generatorInfo);
    builder.append(", groupBased=");
    builder.append(groupBased);
    builder.append(", ddrPCTDetail=");
    builder.append(ddrPCTDetail);
    builder.append(", scenarioFav=");
    builder.append(scenarioFav);
    builder.append(", progressInterval=");
    builder.append(progressInterval);
    builder.append(", jsonStr=");
    builder.append(jsonStr);
    builder.append(", scenario=");
    builder.append(scenario);
    builder.append("]");
    return builder.toString();
  }
}
