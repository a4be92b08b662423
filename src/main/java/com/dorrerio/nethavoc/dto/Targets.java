/*
 * Describes one target as mutable fields. These cover tier, server, instance, project and
 * subproject names, a cluster, namespace, container and pod, SSH details, a filter set and
 * topology. Further fields are diegocell, appname, btName, sourceServer and sourceTier. Most
 * strings start empty, connectionType starts at 1, testrun at 0 and origin at "UI". cluster,
 * namespace, container, filterSet, pod and sshDetails start null, so readers must check those
 * before use. Beyond accessors and toString the class has no behaviour.
 */
package com.dorrerio.nethavoc.dto;

public class Targets {
	private String tier = "";
	private String server = "";
	private String instance = "";
	/**
	 * connectionType is a plain int that starts at 1, and setConnectionType stores any value
	 * exactly as given.
	 */
	private int connectionType = 1;
	/**
	 * testrun is a primitive long, so it can never be null and reads 0 until it is set.
	 */
	private long testrun = 0;
	private String project = "";
	private String subProject = "";
	private String serverDisplayName = "";
	private String cluster;
	private String namespace;
	private ContainerInfo container;

	private String filterSet;
	private String topology = "";

	private KubrnetesPods pod;	
	/**
	 * origin defaults to "UI" rather than empty, so a target whose origin is never set still
	 * reports "UI".
	 */
	private String origin="UI";
	private SSHDetailsRequest sshDetails;
	
	

	private String diegocell="";
	private String appname="";
	private String btName="";
	
	
	
	/**
	 * The sourceServer and sourceTier accessors sit above their fields. Java allows members in any
	 * order, and both fields still start as empty strings.
	 */
	public String getSourceServer() {
		return sourceServer;
	}

	public void setSourceServer(String sourceServer) {
		this.sourceServer = sourceServer;
	}

	public String getSourceTier() {
		return sourceTier;
	}

	public void setSourceTier(String sourceTier) {
		this.sourceTier = sourceTier;
	}

	private String sourceServer="";
	
	private String sourceTier="";

	
	public String getBtName() {
		return btName;
	}

	public void setBtName(String btName) {
		this.btName = btName;
	}

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public String getDiegocell() {
		return diegocell;
	}

	public void setDiegocell(String diegocell) {
		this.diegocell = diegocell;
	}

	public SSHDetailsRequest getSshDetails() {
		return sshDetails;
	}

	public void setSshDetails(SSHDetailsRequest sshDetails) {
		this.sshDetails = sshDetails;
	}

	public String getTier() {
		return tier;
	}

	public void setTier(String tier) {
		this.tier = tier;
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public String getInstance() {
		return instance;
	}

	public void setInstance(String instance) {
		this.instance = instance;
	}

	public int getConnectionType() {
		return connectionType;
	}

	public void setConnectionType(int connectionType) {
		this.connectionType = connectionType;
	}

	public long getTestrun() {
		return testrun;
	}

	public void setTestrun(long testrun) {
		this.testrun = testrun;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getSubProject() {
		return subProject;
	}

	public void setSubProject(String subProject) {
		this.subProject = subProject;
	}

	public String getServerDisplayName() {
		return serverDisplayName;
	}

	public void setServerDisplayName(String serverDisplayName) {
		this.serverDisplayName = serverDisplayName;
	}

	public String getCluster() {
		return cluster;
	}

	public void setCluster(String cluster) {
		this.cluster = cluster;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public ContainerInfo getContainer() {
		return container;
	}

	public void setContainer(ContainerInfo container) {
		this.container = container;
	}

	public String getFilterSet() {
		return filterSet;
	}

	public void setFilterSet(String filterSet) {
		this.filterSet = filterSet;
	}

	public String getTopology() {
		return topology;
	}

	public void setTopology(String topology) {
		this.topology = topology;
	}

	public KubrnetesPods getPod() {
		return pod;
	}

	public void setPod(KubrnetesPods pod) {
		this.pod = pod;
	}

	
	
	

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	/**
	 * toString covers tier through origin but leaves out sshDetails, diegocell, appname, btName,
	 * sourceServer and sourceTier, so output built from it does not show those values. container
	 * and pod print through their own toString, or as "null" when unset.
	 */
	@Override
	public String toString() {
		return "Targets [tier=" + tier + ", server=" + server + ", instance=" + instance + ", connectionType="
				+ connectionType + ", testrun=" + testrun + ", project=" + project + ", subProject=" + subProject
				+ ", serverDisplayName=" + serverDisplayName + ", cluster=" + cluster + ", namespace=" + namespace
				+ ", container=" + container + ", filterSet=" + filterSet + ", topology=" + topology + ", pod=" + pod
				+ ", origin=" + origin + "]";
	}

	

	
	

	
	public static void main(String[] args) {
	}
	
	
	
	
}
