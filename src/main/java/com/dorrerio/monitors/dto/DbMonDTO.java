/*
 * Holds the settings of one database monitor as mutable fields, each read and written through a
 * plain getter and setter pair that stores or returns the value with no checks or conversion. Most
 * string fields start as the empty string instead of null, so an instance that was never filled in
 * can still be concatenated or compared without null checks, until a setter stores null. A few
 * fields start with non-empty defaults that callers get unless they overwrite them. The only logic
 * is toString, which renders the whole state as one line for logging.
 */
package com.dorrerio.monitors.dto;

/**
 * Has only the implicit no-argument constructor, so every value comes from the field initializers
 * below until a setter replaces it.
 */
public class DbMonDTO {
  private String monN  = "";//monitor name
  private String oN  = "";//parent monitor name
  private String cat =  "";//category
  private String opt =  "";//option
  /**
   * The one reference field with no initializer: it stays null until setGdfInfo is called,
   * getGdfInfo then returns null, and toString prints "null" for it.
   */
  private GdfInfo gdfInfo ;
  private String output  = "";//    gdf    type of db
  private String monOpt  = "";//option on which next user will parse the data
  private String dC  = "";//driver classs
  private String host  = "";//host for current monitor
  private String port  = "";//port for current monitor
  private String uN  = "";//user name
  /**
   * Kept as given: getPwd returns the stored text unchanged, and the masking happens only inside
   * toString.
   */
  private String pwd  = "";//password
  /**
   * Of the four fields tsf, tsp, ksf and ksp, toString masks tsp and ksp but prints tsf and ksf as
   * stored.
   */
  private String tsf = "";
  private String tsp = "";
  private String ksf = "";
  private String ksp = "";
  private String query =  "";//query on which next user will parse the data
  private String connectData  = "";//this is url in sql monitor
  /**
   * Unlike most fields this starts non-empty, so an instance whose setpN is never called still
   * reports "cm_db_monitor_stats".
   */
  private String pN  = "cm_db_monitor_stats";//tabl name interval field name 
  private String gN  = "";//interval field for sql
  /**
   * Held as text, not a boolean, with "false" as the default. The setter stores any string
   * unchecked, so a value such as "FALSE" stays exactly as given and callers that test it must
   * compare text.
   */
  private String enbl  = "false";
  private String cfp  = "";
  private String dvm  = "";//dynamic var munager script name for db
  private String aN  = "";
  private String jH  = "";
  private String jC  = "";
  private String type  = "";//type of monitor to show at retrieving stage
  /**
   * Starts as "BCI" rather than empty, so an unset instance still carries that value.
   */
  private String aT  = "BCI";//application type local variable
  /**
   * Starts as "java" rather than empty, in the same way as aT.
   */
  private String pT  = "java";//application type remote varaiable 
  /**
   * Primitive booleans such as server and tier default to false and can never be null.
   */
  private boolean server;//Server check
  private boolean tier;//Tier check
  /**
   * Nothing in this class links this text to the isenc flag. Each setter changes only its own
   * field, so callers must keep the two in step.
   */
  private String encripDbData = "";
  private String dbName = "";//Database Name 
  private String qryTier = "";//Query for Tier
  private String qryServer = "";//Query for Server
  private String sslType  = "";//SSL Type For Mongo DB
  private String custSSL  = "";//If Custom Selected for Mongo Database
  private String conSid = "";
  private String conService = "";
  /**
   * Set separately from server: changing one flag leaves the other as it was.
   */
  private boolean dbServer = false;//Server flag for DB
  private String oldOpt = "";//old option
  private String classPath  = "";//classpath in python monitor
  private String authMode  = "";
  private boolean isenc;
  private String tierId = "";
  private String serverId = "";
  private String serverIp = "";
  /**
   * Stored as text and never parsed here, so a non-numeric value is kept as is.
   */
  private String frequency = "";

  public String getServerIp() {
    return serverIp;
  }
  public void setServerIp(String serverIp) {
    this.serverIp = serverIp;
  }
  public String getTierId() {
    return tierId;
  }
  public void setTierId(String tierId) {
    this.tierId = tierId;
  }
  public String getServerId() {
    return serverId;
  }
  public void setServerId(String serverId) {
    this.serverId = serverId;
  }
  /**
   * The getter name is derived from the field isenc, so bean tools that use getter names see a
   * property called isenc.
   */
  public boolean isIsenc() {
    return isenc;
  }
  public void setIsenc(boolean isenc) {
    this.isenc = isenc;
  }
  public String getDbName() {
    return dbName;
  }
  public void setDbName(String dbName) {
    this.dbName = dbName;
  }
  public String getEncripDbData() {
    return encripDbData;
  }
  public void setEncripDbData(String encripDbData) {
    this.encripDbData = encripDbData;
  }
  public String getConnectData() {
    return connectData;
  }
  public void setConnectData(String connectData) {
    this.connectData = connectData;
  }
  public String getHost() {
    return host;
  }
  public void setHost(String host) {
    this.host = host;
  }
  public String getPort() {
    return port;
  }
  public void setPort(String port) {
    this.port = port;
  }
  public String getMonN() {
    return monN;
  }
  public void setMonN(String monN) {
    this.monN = monN;
  }
  public String getoN() {
    return oN;
  }
  public void setoN(String oN) {
    this.oN = oN;
  }
  public String getCat() {
    return cat;
  }
  public void setCat(String cat) {
    this.cat = cat;
  }
  public String getOpt() {
    return opt;
  }
  public void setOpt(String opt) {
    this.opt = opt;
  }
  public GdfInfo getGdfInfo() {
    return gdfInfo;
  }
  /**
   * Stores the reference it is given, so later changes to that GdfInfo object also show through
   * this DTO.
   */
  public void setGdfInfo(GdfInfo gdfInfo) {
    this.gdfInfo = gdfInfo;
  }
  public String getOutput() {
    return output;
  }
  public void setOutput(String output) {
    this.output = output;
  }
  public String getdC() {
    return dC;
  }
  public void setdC(String dC) {
    this.dC = dC;
  }
  public String getuN() {
    return uN;
  }
  public void setuN(String uN) {
    this.uN = uN;
  }
  public String getPwd() {
    return pwd;
  }
  /**
   * Accepts null like every setter here. toString still prints "****" for it.
   */
  public void setPwd(String pwd) {
    this.pwd = pwd;
  }
  public String getTsf() {
    return tsf;
  }
  public void setTsf(String tsf) {
    this.tsf = tsf;
  }
  public String getTsp() {
    return tsp;
  }
  public void setTsp(String tsp) {
    this.tsp = tsp;
  }
  public String getKsf() {
    return ksf;
  }
  public void setKsf(String ksf) {
    this.ksf = ksf;
  }
  public String getKsp() {
    return ksp;
  }
  public void setKsp(String ksp) {
    this.ksp = ksp;
  }
  public String getQuery() {
    return query;
  }
  public void setQuery(String query) {
    this.query = query;
  }
  public String getpN() {
    return pN;
  }
  public void setpN(String pN) {
    this.pN = pN;
  }
  public String getgN() {
    return gN;
  }
  public void setgN(String gN) {
    this.gN = gN;
  }
  public String getEnbl() {
    return enbl;
  }
  /**
   * Any string is accepted. An empty string replaces the "false" default with "", not with false.
   */
  public void setEnbl(String enbl) {
    this.enbl = enbl;
  }
  public String getCfp() {
    return cfp;
  }
  public void setCfp(String cfp) {
    this.cfp = cfp;
  }
  public String getDvm() {
    return dvm;
  }
  public void setDvm(String dvm) {
    this.dvm = dvm;
  }
  public String getaN() {
    return aN;
  }
  public void setaN(String aN) {
    this.aN = aN;
  }
  public String getjH() {
    return jH;
  }
  public void setjH(String jH) {
    this.jH = jH;
  }
  public String getjC() {
    return jC;
  }
  public void setjC(String jC) {
    this.jC = jC;
  }
  public String getType() {
    return type;
  }
  public void setType(String type) {
    this.type = type;
  }
  public String getaT() {
    return aT;
  }
  public void setaT(String aT) {
    this.aT = aT;
  }
  public String getpT() {
    return pT;
  }
  public void setpT(String pT) {
    this.pT = pT;
  }
  public String getQryTier() {
    return qryTier;
  }
  public void setQryTier(String qryTier) {
    this.qryTier = qryTier;
  }
  public String getQryServer() {
    return qryServer;
  }
  public void setQryServer(String qryServer) {
    this.qryServer = qryServer;
  }
  public String getSslType() {
    return sslType;
  }
  public void setSslType(String sslType) {
    this.sslType = sslType;
  }
  public String getCustSSL() {
    return custSSL;
  }
  public void setCustSSL(String custSSL) {
    this.custSSL = custSSL;
  }
  public boolean isServer() {
    return server;
  }
  public void setServer(boolean server) {
    this.server = server;
  }
  public boolean isTier() {
    return tier;
  }
  public void setTier(boolean tier) {
    this.tier = tier;
  }
  public String getConSid() {
    return conSid;
  }
  public void setConSid(String conSid) {
    this.conSid = conSid;
  }
  public String getConService() {
    return conService;
  }
  public void setConService(String conService) {
    this.conService = conService;
  }
  public String getMonOpt() {
    return monOpt;
  }
  public void setMonOpt(String monOpt) {
    this.monOpt = monOpt;
  }
  public boolean isDbServer() {
    return dbServer;
  }
  public void setDbServer(boolean dbServer) {
    this.dbServer = dbServer;
  }
  public String getOldOpt() {
    return oldOpt;
  }
  public void setOldOpt(String oldOpt) {
    this.oldOpt = oldOpt;
  }
  public String getClassPath() {
    return classPath;
  }
  public void setClassPath(String classPath) {
    this.classPath = classPath;
  }
  public String getAuthMode() {
    return authMode;
  }
  public void setAuthMode(String authMode) {
    this.authMode = authMode;
  }
  public String getFrequency() {
    return frequency;
  }
  public void setFrequency(String frequency) {
    this.frequency = frequency;
  }
  @Override
  public String toString() {
    // Prints every field with pwd, tsp and ksp masked, and gdfInfo through its own toString. A field added to the class shows
    // up here only if it is also added to this string.
    return "DbMonDTO [monN=" + monN + ", oN=" + oN + ", cat=" + cat + ", opt=" + opt + ", gdfInfo=" + gdfInfo + ", output=" + output + ", monOpt=" + monOpt + ", dC=" + dC + ", host=" + host + ", port="
        + port + ", uN=" + uN + ", pwd=****" + ", tsf=" + tsf + ", tsp=****" + ", ksf=" + ksf + ", ksp=****" + ", query=" + query + ", connectData=" + connectData + ", pN=" + pN + ", gN=" + gN
        + ", enbl=" + enbl + ", cfp=" + cfp + ", dvm=" + dvm + ", aN=" + aN + ", jH=" + jH + ", jC=" + jC + ", type=" + type + ", aT=" + aT + ", pT=" + pT + ", server=" + server + ", tier=" + tier
        + ", encripDbData=" + encripDbData + ", dbName=" + dbName + ", qryTier=" + qryTier + ", qryServer=" + qryServer + ", sslType=" + sslType + ", custSSL=" + custSSL + ", conSid=" + conSid
        + ", conService=" + conService + ", dbServer=" + dbServer + ", oldOpt=" + oldOpt + ", classPath=" + classPath + ", authMode=" + authMode + ", isenc=" + isenc + ", tierId=" + tierId
        + ", serverId=" + serverId + ", serverIp=" + serverIp + ",frequency=" + frequency +  "]";
  }
}
