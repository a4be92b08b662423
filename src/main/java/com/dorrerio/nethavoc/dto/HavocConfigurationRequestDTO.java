/*
 * Mutable request object bundling connection and configuration settings: SSH target and
 * credentials, proxy details, timeouts, several int settings and three nested configuration
 * objects. It only stores values through getter and setter pairs, with no validation or derivation
 * between fields. The nested HavocConfigurationSshDetails, HavocConfigurationSshHavocAppliedUser
 * and HavocConfigurationDeveloper objects are created eagerly, so their getters return non-null
 * objects on a fresh instance. Setters store references directly, so a nested object obtained
 * through a getter is shared with this request, and edits to it show up here.
 */
package com.dorrerio.nethavoc.dto;

public class HavocConfigurationRequestDTO {
	private HavocConfigurationSshDetails sshDetails = new HavocConfigurationSshDetails();
	private HavocConfigurationSshHavocAppliedUser sshHavocAppliedUser = new HavocConfigurationSshHavocAppliedUser();
	/**
	 * One of the few String fields with no initializer, like graphPreset, so it is null until set,
	 * while most other strings here start empty.
	 */
	private String globalType;
	
	/**
	 * Both timeouts default to 600000; they are separate from connTime and socketTime below, which
	 * default to 0, and setting one pair never changes the other.
	 */
	private int connTimeout = 600000;
	private int socketTimeout = 600000;
	/**
	 * Defaults to 1 here and to 0 for enableCopyScript; these are ints rather than booleans, so
	 * any value, not only 0 or 1, can be stored.
	 */
	private int netHavocKubernetesMode = 1;
	private int enableCopyScript = 0;
	
	 private String globaluser = "";
	    private String globalpass = "";
	    private String testrun = "";
	    private int connType = 0;
	    private String global = "";
	    private String tier = "";
	    /**
	     * Defaults to 22, the standard SSH port.
	     */
	    private int sshPort = 22;
	    private String serverIP = "";
	    private String passphrase = "";
	    private String privateKeyFilePath = "";
	    private String publicKeyFilePath = "";
	    private String proxyIP = "";
	    /**
	     * Boxed Long starting at 0L; setProxyPort accepts null, after which unboxing getProxyPort
	     * into a long throws NullPointerException.
	     */
	    private Long proxyPort = 0L;
	    private String proxyUser = "";
	    private String proxyPass = "";
	    private HavocConfigurationDeveloper developer = new HavocConfigurationDeveloper();
	    /**
	     * Starts as the text nethavocConfiguration rather than empty, unlike globalType, which
	     * starts null.
	     */
	    private String type = "nethavocConfiguration";
	    private String password = "";
	    /**
	     * Defaults to false; being primitive it cannot be null.
	     */
	    private boolean runningTest = false;
	    /**
	     * Primitive ints with no initializer, so connTime, socketTime and enableUserSetting read
	     * as 0 until set.
	     */
	    private int connTime;
	    private int socketTime;
	    private int enableUserSetting;
	    private String graphPreset;
	    private String tanzuHierarchy = "";
	    
		public String getTanzuHierarchy() {
			return tanzuHierarchy;
		}
		public void setTanzuHierarchy(String tanzuHierarchy) {
			this.tanzuHierarchy = tanzuHierarchy;
		}
		public int getConnTime() {
			return connTime;
		}
		public void setConnTime(int connTime) {
			this.connTime = connTime;
		}
		public int getSocketTime() {
			return socketTime;
		}
		public void setSocketTime(int socketTime) {
			this.socketTime = socketTime;
		}
		public int getEnableUserSetting() {
			return enableUserSetting;
		}
		public void setEnableUserSetting(int enableUserSetting) {
			this.enableUserSetting = enableUserSetting;
		}
		public String getGraphPreset() {
			return graphPreset;
		}
		public void setGraphPreset(String graphPreset) {
			this.graphPreset = graphPreset;
		}
		public boolean isRunningTest() {
			return runningTest;
		}
		public void setRunningTest(boolean runningTest) {
			this.runningTest = runningTest;
		}
		public String getPassword() {
			return password;
		}
		/**
		 * Stores the value as given; this field is separate from globalpass and proxyPass, and
		 * setting one does not change the others.
		 */
		public void setPassword(String password) {
			this.password = password;
		}
		public String getGlobaluser() {
			return globaluser;
		}
		public void setGlobaluser(String globaluser) {
			this.globaluser = globaluser;
		}
		public String getGlobalpass() {
			return globalpass;
		}
		public void setGlobalpass(String globalpass) {
			this.globalpass = globalpass;
		}
		public String getTestrun() {
			return testrun;
		}
		public void setTestrun(String testrun) {
			this.testrun = testrun;
		}
		public int getConnType() {
			return connType;
		}
		public void setConnType(int connType) {
			this.connType = connType;
		}
		public String getGlobal() {
			return global;
		}
		public void setGlobal(String global) {
			this.global = global;
		}
		public String getTier() {
			return tier;
		}
		public void setTier(String tier) {
			this.tier = tier;
		}
		public int getSshPort() {
			return sshPort;
		}
		public void setSshPort(int sshPort) {
			this.sshPort = sshPort;
		}
		public String getServerIP() {
			return serverIP;
		}
		public void setServerIP(String serverIP) {
			this.serverIP = serverIP;
		}
		public String getPassphrase() {
			return passphrase;
		}
		public void setPassphrase(String passphrase) {
			this.passphrase = passphrase;
		}
		public String getPrivateKeyFilePath() {
			return privateKeyFilePath;
		}
		public void setPrivateKeyFilePath(String privateKeyFilePath) {
			this.privateKeyFilePath = privateKeyFilePath;
		}
		public String getPublicKeyFilePath() {
			return publicKeyFilePath;
		}
		public void setPublicKeyFilePath(String publicKeyFilePath) {
			this.publicKeyFilePath = publicKeyFilePath;
		}
		public String getProxyIP() {
			return proxyIP;
		}
		public void setProxyIP(String proxyIP) {
			this.proxyIP = proxyIP;
		}
		public Long getProxyPort() {
			return proxyPort;
		}
		public void setProxyPort(Long proxyPort) {
			this.proxyPort = proxyPort;
		}
		public String getProxyUser() {
			return proxyUser;
		}
		public void setProxyUser(String proxyUser) {
			this.proxyUser = proxyUser;
		}
		public String getProxyPass() {
			return proxyPass;
		}
		public void setProxyPass(String proxyPass) {
			this.proxyPass = proxyPass;
		}
		public HavocConfigurationSshDetails getSshDetails() {
			return sshDetails;
		}
		public void setSshDetails(HavocConfigurationSshDetails sshDetails) {
			this.sshDetails = sshDetails;
		}
		public HavocConfigurationSshHavocAppliedUser getSshHavocAppliedUser() {
			return sshHavocAppliedUser;
		}
		public void setSshHavocAppliedUser(HavocConfigurationSshHavocAppliedUser sshHavocAppliedUser) {
			this.sshHavocAppliedUser = sshHavocAppliedUser;
		}
		public int getConnTimeout() {
			return connTimeout;
		}
		public void setConnTimeout(int connTimeout) {
			this.connTimeout = connTimeout;
		}
		public int getSocketTimeout() {
			return socketTimeout;
		}
		public void setSocketTimeout(int socketTimeout) {
			this.socketTimeout = socketTimeout;
		}
		public int getNetHavocKubernetesMode() {
			return netHavocKubernetesMode;
		}
		public void setNetHavocKubernetesMode(int netHavocKubernetesMode) {
			this.netHavocKubernetesMode = netHavocKubernetesMode;
		}
		public int getEnableCopyScript() {
			return enableCopyScript;
		}
		public void setEnableCopyScript(int enableCopyScript) {
			this.enableCopyScript = enableCopyScript;
		}
		public HavocConfigurationDeveloper getDeveloper() {
			return developer;
		}
		/**
		 * Passing null replaces the eagerly built developer object, and getDeveloper then returns
		 * null.
		 */
		public void setDeveloper(HavocConfigurationDeveloper developer) {
			this.developer = developer;
		}
		public String getType() {
			return type;
		}
		public void setType(String type) {
			this.type = type;
		}
		public String getGlobalType() {
			return globalType;
		}
		public void setGlobalType(String globalType) {
			this.globalType = globalType;
		}

	/**
	 * Declared after the accessors but initialized to 0, like any other field, when the object is
	 * built.
	 */
	private int netHavocGraphLink = 0;

	public int getNetHavocGraphLink() {
		return netHavocGraphLink;
	}

	public void setNetHavocGraphLink(int netHavocGraphLink) {
		this.netHavocGraphLink = netHavocGraphLink;
	}
}
