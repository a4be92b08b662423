package com.dorrerio.nethavoc.dto;

/**
 * A host query (interfaces, CPU cores, disk partitions, memory, container files) for a server: how to
 * reach it (connectionType "0" SSH with the login below, "1" through its agent), its machine type and, for
 * containers, which one.
 */
public class Request {

	private String server = "";
	private String testRun = "-1";
	private String machineInfo = "linux";
	private String connectionType = "1";
	private String topology = "";
	private String sshUser = "";
	private String sshPass = "";
	private String sshPort = "22";
	private String globalUser = "";
	private String globalPass = "";
	private String passphrase = "";
	private String privateKeyFilePath = "NA";
	private String publicKeyFilePath = "NA";
	private String proxyIP = "NA";
	private String proxyPort = "0";
	private String proxyUser = "NA";
	private String proxyPass = "NA";
	private String containerId = "";
	private String dockerFilePathCmd = "";
	private String dockerListURL = "";
	private String imbAppName = "";
	private String kubeClusterName = "";
	private String kubeNameSpaceName = "";
	private String kubernatePods = "";
	private int autoScale = 0;
	private boolean api = false;
	private boolean dynamicServer = false;
	private boolean multipleServers = false;

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public String getTestRun() {
		return testRun;
	}

	public void setTestRun(String testRun) {
		this.testRun = testRun;
	}

	public String getMachineInfo() {
		return machineInfo;
	}

	public void setMachineInfo(String machineInfo) {
		this.machineInfo = machineInfo;
	}

	public String getConnectionType() {
		return connectionType;
	}

	public void setConnectionType(String connectionType) {
		this.connectionType = connectionType;
	}

	public String getTopology() {
		return topology;
	}

	public void setTopology(String topology) {
		this.topology = topology;
	}

	public String getSshUser() {
		return sshUser;
	}

	public void setSshUser(String sshUser) {
		this.sshUser = sshUser;
	}

	public String getSshPass() {
		return sshPass;
	}

	public void setSshPass(String sshPass) {
		this.sshPass = sshPass;
	}

	public String getSshPort() {
		return sshPort;
	}

	public void setSshPort(String sshPort) {
		this.sshPort = sshPort;
	}

	public String getGlobalUser() {
		return globalUser;
	}

	public void setGlobalUser(String globalUser) {
		this.globalUser = globalUser;
	}

	public String getGlobalPass() {
		return globalPass;
	}

	public void setGlobalPass(String globalPass) {
		this.globalPass = globalPass;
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

	public String getProxyPort() {
		return proxyPort;
	}

	public void setProxyPort(String proxyPort) {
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

	public String getContainerId() {
		return containerId;
	}

	public void setContainerId(String containerId) {
		this.containerId = containerId;
	}

	public String getDockerFilePathCmd() {
		return dockerFilePathCmd;
	}

	public void setDockerFilePathCmd(String dockerFilePathCmd) {
		this.dockerFilePathCmd = dockerFilePathCmd;
	}

	public String getDockerListURL() {
		return dockerListURL;
	}

	public void setDockerListURL(String dockerListURL) {
		this.dockerListURL = dockerListURL;
	}

	public String getImbAppName() {
		return imbAppName;
	}

	public void setImbAppName(String imbAppName) {
		this.imbAppName = imbAppName;
	}

	public String getKubeClusterName() {
		return kubeClusterName;
	}

	public void setKubeClusterName(String kubeClusterName) {
		this.kubeClusterName = kubeClusterName;
	}

	public String getKubeNameSpaceName() {
		return kubeNameSpaceName;
	}

	public void setKubeNameSpaceName(String kubeNameSpaceName) {
		this.kubeNameSpaceName = kubeNameSpaceName;
	}

	public String getKubernatePods() {
		return kubernatePods;
	}

	public void setKubernatePods(String kubernatePods) {
		this.kubernatePods = kubernatePods;
	}

	public int getAutoScale() {
		return autoScale;
	}

	public void setAutoScale(int autoScale) {
		this.autoScale = autoScale;
	}

	public boolean isApi() {
		return api;
	}

	public void setApi(boolean api) {
		this.api = api;
	}

	public boolean isDynamicServer() {
		return dynamicServer;
	}

	public void setDynamicServer(boolean dynamicServer) {
		this.dynamicServer = dynamicServer;
	}

	public boolean isMultipleServers() {
		return multipleServers;
	}

	public void setMultipleServers(boolean multipleServers) {
		this.multipleServers = multipleServers;
	}

}
