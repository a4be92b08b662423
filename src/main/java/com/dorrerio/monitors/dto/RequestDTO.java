/*
 * Request bean, extending BaseRequest, that carries one monitor-related request: where it applies
 * (topo, tName, tier, server), what it targets (monName, gdfName, objectId, gMonID), control
 * values such as opcode, mode and monStatus, and result values status and msg. Each kind of
 * monitor payload has its own nullable field, all null by default except saveMonDTO, which is
 * created with the request. getCacheKey joins the inherited getTr() value with tName, tier and
 * server to form a lookup key. Getters return the stored references, so a caller holding a payload
 * or the autoMonDTOs list shares it with this request.
 */
package com.dorrerio.monitors.dto;

import com.dorrerio.tsdb.dto.common.BaseRequest;

import java.util.ArrayList;

public class RequestDTO extends BaseRequest
{	
  private String topo = "default";
  private int mode = 0;
  /**
   * Id strings default to "-1" here and in gMonID and productKey, so an unset id reads as "-1"
   * rather than null or empty, while topo defaults to "default".
   */
  private String objectId = "-1";
  private String tName = null;
  private String tier = null;
  private String server = null;
  private String monName = null;
  private String gdfName = null;
  private String role;
  private String type;
  /**
   * opcode defaults to 201, and mode and monStatus to 0, until a setter replaces them.
   */
  private int opcode=201;
  private String gMonID="-1";
  private int monStatus=0;
  /**
   * The only payload created eagerly, so getSaveMonDTO returns a usable object on a fresh request
   * unless setSaveMonDTO later stores null.
   */
  private SaveMonDTO saveMonDTO = new SaveMonDTO();
  private CmdDTO cmdMonData = null;
  private JMXMonDTO jmxMonData = null;
  private DbMonDTO dbMonData = null;
  private StatsDMonDTO statsdMonDTO = null;
  private CustMonInfo custMonInfo = null;
  private NFGlobalSettingDTO nfGlobalDto = null;
  private ArrayList<AutoMonDTO> autoMonDTOs = null;
  private RestDTO restDTO = null;
  private SnmpDTO snmpDto = null;
  private LogMonDTO logMonData = null;
  /**
   * Defaults to 10000 and is an int; no unit or range is enforced here.
   */
  private int pI = 10000;
  private String tabType;
  private boolean running = false;
  private int event = 0;
  /**
   * status starts true, so isStatus reports true before anything sets it; msg starts null.
   */
  private boolean status = true;
  private String msg;
  /**
   * Defaults to false, as does running, while event defaults to 0.
   */
  private boolean cmtTest;

  public int getEvent()
  {
    return event;
  }
  public void setEvent(int event)
  {
    this.event = event;
  }
  public boolean isRunning()
  {
    return running;
  }
  public void setRunning(boolean running)
  {
    this.running = running;
  }
  public String getTabType()
  {
    return tabType;
  }
  public void setTabType(String tabType)
  {
    this.tabType = tabType;
  }
  public int getpI()
  {
    return pI;
  }
  public void setpI(int pI)
  {
    this.pI = pI;
  }
  public ArrayList<AutoMonDTO> getAutoMonDTOs()
  {
    return autoMonDTOs;
  }

  /**
   * Stores the caller's list itself, not a copy; null is accepted and is also the default.
   */
  public void setAutoMonDTOs(ArrayList<AutoMonDTO> autoMonDTOs)
  {
    this.autoMonDTOs = autoMonDTOs;
  }

  public String getRole()
  {
    return role;
  }

  public void setRole(String role)
  {
    this.role = role;
  }

  public CmdDTO getCmdMonData()
  {
    return cmdMonData;
  }

  public void setCmdMonData(CmdDTO cmdMonData)
  {
    this.cmdMonData = cmdMonData;
  }

  public String getGdfName()
  {
    return gdfName;
  }

  public void setGdfName(String gdfName)
  {
    this.gdfName = gdfName;
  }

  public JMXMonDTO getJmxMonData()
  {
    return jmxMonData;
  }

  public void setJmxMonData(JMXMonDTO jmxMonData)
  {
    this.jmxMonData = jmxMonData;
  }


  public DbMonDTO getDbMonData()
  {
    return dbMonData;
  }

  public void setDbMonData(DbMonDTO dbMonData)
  {
    this.dbMonData = dbMonData;
  }

  public StatsDMonDTO getStatsdMonDTO()
  {
    return statsdMonDTO;
  }

  public void setStatsdMonDTO(StatsDMonDTO statsdMonDTO)
  {
    this.statsdMonDTO = statsdMonDTO;
  }

  public CustMonInfo getCustMonInfo()
  {
    return custMonInfo;
  }

  public void setCustMonInfo(CustMonInfo custMonInfo)
  {
    this.custMonInfo = custMonInfo;
  }

  public NFGlobalSettingDTO getNfGlobalDto()
  {
    return nfGlobalDto;
  }

  public void setNfGlobalDto(NFGlobalSettingDTO nfGlobalDto)
  {
    this.nfGlobalDto = nfGlobalDto;
  }

  /**
   * Declared among the methods but an ordinary instance field; defaults to "-1" like the other id
   * strings and is printed last by toString.
   */
  private String productKey = "-1";  

  public String getType()
  {
    return type;
  }
  public void setType(String type)
  {
    this.type = type;
  }
  
  public String getMonName()
  {
    return monName;
  }
  public void setMonName(String monName)
  {
    this.monName = monName;
  }
  
  public String getProductKey()
  {
    return productKey;
  }
  public void setProductKey(String productKey)
  {
    this.productKey = productKey;
  }
  
  public SaveMonDTO getSaveMonDTO()
  {
   return   saveMonDTO;
  }
  /**
   * Replaces the eagerly created instance; passing null makes getSaveMonDTO return null from then
   * on.
   */
  public void setSaveMonDTO(SaveMonDTO saveMonDTO) {
    this.saveMonDTO = saveMonDTO;
  }

	public String getgMonID()
	{
		return gMonID;
	}
	public void setgMonID(String gMonID)
	{
		this.gMonID = gMonID;
	}

	public String getObjectId()
	{
		return objectId;
	}
	public void setObjectId(String objectId)
	{
		this.objectId = objectId;
	}
  public String getTopo()
  {
    return topo;
  }
  public void setTopo(String topo)
  {
    this.topo = topo;
  }
  public int getMode()
  {
    return mode;
  }
  public void setMode(int mode)
  {
    this.mode = mode;
  }
  public String gettName()
  {
    return tName;
  }
  public void settName(String tName)
  {
    this.tName = tName;
  }
  public String getTier()
  {
    return tier;
  }
  public void setTier(String tier)
  {
    this.tier = tier;
  }
  public String getServer()
  {
    return server;
  }
  public void setServer(String server)
  {
    this.server = server;
  }
  public int getOpcode()
  {
    return opcode;
  }
  public void setOpcode(int opcode)
  {
    this.opcode = opcode;
  }
  
  public int getMonStatus()
  {
    return monStatus;
  }
  public void setMonStatus(int monStatus)
  {
    this.monStatus = monStatus;
  }
  public String getCacheKey()
  {
    // Plain concatenation with no separator: getTr() "5", tName "T", tier "A" and server "S" give
    // "5TAS"; a null part renders as "null", as in "5TnullS" when tier is unset, and tier "AB"
    // with server "C" yields the same key as tier "A" with server "BC".
    return getTr()+tName+tier+server;
  }
  public RestDTO getRestDTO()
  {
    return restDTO;
  }
  public void setRestDTO(RestDTO restDTO)
  {
    this.restDTO = restDTO;
  }
  public SnmpDTO getSnmpDto()
  {
    return snmpDto;
  }
  public void setSnmpDto(SnmpDTO snmpDto)
  {
    this.snmpDto = snmpDto;
  }
  public boolean isStatus()
  {
    return status;
  }
  public void setStatus(boolean status)
  {
    this.status = status;
  }
  public String getMsg()
  {
    return msg;
  }
  public void setMsg(String msg)
  {
    this.msg = msg;
  }
  public boolean isCmtTest()
  {
    return cmtTest;
  }
  public void setCmtTest(boolean cmtTest)
  {
    this.cmtTest = cmtTest;
  }
   
  @Override
  public String toString()
  {
    // Covers all 32 fields of this class but none from BaseRequest; payloads are printed with
    // their own toString, so nfGlobalDto expands to its full settings and unset payloads print
    // "null".
    return "RequestDTO [topo=" + topo + ", mode=" + mode + ", objectId=" + objectId + ", tName=" + tName + ", tier="
            + tier + ", server=" + server + ", monName=" + monName + ", gdfName=" + gdfName + ", role=" + role
            + ", type=" + type + ", opcode=" + opcode + ", gMonID=" + gMonID + ", monStatus=" + monStatus
            + ", saveMonDTO=" + saveMonDTO + ", cmdMonData=" + cmdMonData + ", jmxMonData=" + jmxMonData
            + ", dbMonData=" + dbMonData + ", statsdMonDTO=" + statsdMonDTO + ", custMonInfo=" + custMonInfo
            + ", nfGlobalDto=" + nfGlobalDto + ", autoMonDTOs=" + autoMonDTOs + ", restDTO=" + restDTO + ", snmpDto="
            + snmpDto + ", logMonData=" + logMonData + ", pI=" + pI + ", tabType=" + tabType + ", running=" + running
            + ", event=" + event + ", status=" + status + ", msg=" + msg + ", cmtTest=" + cmtTest + ", productKey=" + productKey
            + "]";
  }
  public LogMonDTO getLogMonData()
  {
    return logMonData;
  }
  /**
   * Like the other payload setters, stores the reference given, and null clears it.
   */
  public void setLogMonData(LogMonDTO logMonData)
  {
    this.logMonData = logMonData;
  }
  
}
