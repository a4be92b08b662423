/*
 * Mutable bean holding the settings needed to reach one remote server or process: address and
 * port, password or key-pair login, an optional proxy, trust and key stores, database-style
 * connection values, JMX connection strings and process identifiers. It has no logic beyond plain
 * getters and setters and a toString, and values are stored exactly as given with no validation.
 * Every String field starts as an empty string rather than null, so readers can test for "" until
 * a setter stores null. equals and hashCode are not overridden, so two instances compare equal
 * only when they are the same object.
 */
package com.dorrerio.monitors.dto;

public class RemoteConnectionDTO {
	private String host = ""; //IP address for remote server
	/**
	 * Defaults to 22 and is held as a long; setPort accepts any value without a range check.
	 */
	private long port = 22;

	// * username and password are needed for connect to the remote server
	private String user = "";
	private String pwd = "";

	// * private key and public key is needed when keypair is used for
	// authentication
	private String pubKey = "";
	private String prvKey = "";
	private String passphrase = "";

	// * proxy server information are needed when node is behind proxy
	private String pHost = "";
	/**
	 * Defaults to 3128 until setpPort replaces it; like port, stored as a long with no range
	 * check.
	 */
	private long pPort = 3128;
	private String pUser = "";
	/**
	 * Its accessors are getProxyPwd and setProxyPwd, not the short p-prefixed form used by the
	 * other proxy fields.
	 */
	private String proxyPwd = "";
	
	private String rT = ""; //regular tier
	private String rS = ""; //regular server
	private String rSDpName = "";//regular server data path
	
	private String tsf = ""; //trust store file
	private String tsp = ""; //trust store password
	private String tst = ""; //trust store type
	private String ksf = ""; //key store file 
	private String ksp = ""; //key store password
	
	private String dbName = "";
	private String query = "";
	private String sslType = "";
	private String auth = "";
	private String sid = "";
	private String sN = "";
	private String connURL = "";
	/**
	 * A separate boolean, false by default, that nothing in this class ties to sslType or to the
	 * trust and key store fields.
	 */
	private boolean sslEnable = false;
	private String otherConn = "";
	
	private String pid = "";
  private String pidFile = "";
  /**
   * Starts at 1, not 0, and is the only int field; setOccCount stores any value, zero and
   * negatives included.
   */
  private int occCount = 1;
  
  private String jmxConn = "";
  /**
   * Held independently of jmxConn; setting one leaves the other unchanged.
   */
  private String jmxConnPID = "";

	public String getHost() {
		return host;
	}

	/**
	 * Like every setter here, stores the reference as given, so passing null replaces the ""
	 * default and later getHost calls return null.
	 */
	public void setHost(String host) {
		this.host = host;
	}

	public long getPort() {
		return port;
	}

	public void setPort(long port) {
		this.port = port;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getPubKey() {
		return pubKey;
	}

	public void setPubKey(String pubKey) {
		this.pubKey = pubKey;
	}

	public String getPrvKey() {
		return prvKey;
	}

	public void setPrvKey(String prvKey) {
		this.prvKey = prvKey;
	}

	public String getPassphrase() {
		return passphrase;
	}

	public void setPassphrase(String passphrase) {
		this.passphrase = passphrase;
	}

	public String getpHost() {
		return pHost;
	}

	public void setpHost(String pHost) {
		this.pHost = pHost;
	}

	public long getpPort() {
		return pPort;
	}

	public void setpPort(long pPort) {
		this.pPort = pPort;
	}

	public String getpUser() {
		return pUser;
	}

	public void setpUser(String pUser) {
		this.pUser = pUser;
	}

	public String getProxyPwd() {
		return proxyPwd;
	}

	public void setProxyPwd(String proxyPwd) {
		this.proxyPwd = proxyPwd;
	}

	/**
	 * Reads and writes rSDpName, which is set independently of rT and rS; nothing here checks that
	 * they belong together.
	 */
	public String getrSDpName()
	{
		return rSDpName;
	}

	public void setrSDpName(String rSDpName)
	{
		this.rSDpName = rSDpName;
	}

	public String getrT()
	{
		return rT;
	}

	public void setrT(String rT)
	{
		this.rT = rT;
	}
	
	public String getrS()
	{
		return rS;
	}

	public void setrS(String rS)
	{
		this.rS = rS;
	}
	
	
  public String getTsf()
  {
    return tsf;
  }

  public void setTsf(String tsf)
  {
    this.tsf = tsf;
  }

  public String getTsp()
  {
    return tsp;
  }

  public void setTsp(String tsp)
  {
    this.tsp = tsp;
  }

  
  public String getKsf()
  {
    return ksf;
  }

  public void setKsf(String ksf)
  {
    this.ksf = ksf;
  }

  public String getKsp()
  {
    return ksp;
  }

  public void setKsp(String ksp)
  {
    this.ksp = ksp;
  }

  
	public String getDbName()
  {
    return dbName;
  }

  public void setDbName(String dbName)
  {
    this.dbName = dbName;
  }

  public String getQuery()
  {
    return query;
  }

  public void setQuery(String query)
  {
    this.query = query;
  }
  
  public String getSslType()
  {
    return sslType;
  }
  public void setSslType(String sslType)
  {
    this.sslType = sslType;
  }
  
  public String getAuth()
  {
    return auth;
  }
  public void setAuth(String auth)
  {
    this.auth = auth;
  }
	
  public String getSid()
  {
    return sid;
  }

  public void setSid(String sid)
  {
    this.sid = sid;
  }

  public String getsN()
  {
    return sN;
  }

  public void setsN(String sN)
  {
    this.sN = sN;
  }
  

	/**
	 * getTst and setTst sit here, apart from the other trust store accessors, but read and write
	 * the same tst field declared with them.
	 */
	public String getTst()
  {
    return tst;
  }

  public void setTst(String tst)
  {
    this.tst = tst;
  }
  
  public String getConnURL()
  {
    return connURL;
  }
  public void setConnURL(String connURL)
  {
    this.connURL = connURL;
  }
  
  /**
   * Boolean getter uses the "is" prefix, so bean-style tools see the property as sslEnable.
   */
  public boolean isSslEnable()
  {
    return sslEnable;
  }
  public void setSslEnable(boolean sslEnable)
  {
    this.sslEnable = sslEnable;
  }
  
  public String getOtherConn()
  {
    return otherConn;
  }
  public void setOtherConn(String otherConn)
  {
    this.otherConn = otherConn;
  }
  
  public String getPid()
  {
    return pid;
  }
  
  /**
   * pid and pidFile are separate strings; nothing here derives one from the other.
   */
  public void setPid(String pid)
  {
    this.pid = pid;
  }
  

  public String getPidFile()
  {
    return pidFile;
  }
  public void setPidFile(String pidFile)
  {
    this.pidFile = pidFile;
  }
  
  public int getOccCount()
  {
    return occCount;
  }
  /**
   * No lower bound is enforced, so a caller that relies on a positive count must check it itself.
   */
  public void setOccCount(int occCount)
  {
    this.occCount = occCount;
  }
  
  public String getJmxConn()
  {
    return jmxConn;
  }

  public void setJmxConn(String jmxConn)
  {
    this.jmxConn = jmxConn;
  }
  
  public String getJmxConnPID()
  {
    return jmxConnPID;
  }

  public void setJmxConnPID(String jmxConnPID)
  {
    this.jmxConnPID = jmxConnPID;
  }
  
  
  
  @Override
  public String toString()
  {
    // Lists all 33 fields in declaration order, credential values included as stored; an unset
    // field prints as an empty value after its "=".
    return "RemoteConnectionDTO [host=" + host + ", port=" + port + ", user=" + user + ", pwd=" + pwd + ", pubKey="
            + pubKey + ", prvKey=" + prvKey + ", passphrase=" + passphrase + ", pHost=" + pHost + ", pPort=" + pPort
            + ", pUser=" + pUser + ", proxyPwd=" + proxyPwd + ", rT=" + rT + ", rS=" + rS + ", rSDpName=" + rSDpName
            + ", tsf=" + tsf + ", tsp=" + tsp + ", tst=" + tst + ", ksf=" + ksf + ", ksp=" + ksp + ", dbName=" + dbName
            + ", query=" + query + ", sslType=" + sslType + ", auth=" + auth + ", sid=" + sid + ", sN=" + sN
            + ", connURL=" + connURL + ", sslEnable=" + sslEnable + ", otherConn=" + otherConn + ", pid=" + pid
            + ", pidFile=" + pidFile + ", occCount=" + occCount + ", jmxConn=" + jmxConn + ", jmxConnPID=" + jmxConnPID
            + "]";
  }

	
}
