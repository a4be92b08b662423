/*
 * Holds one custom monitor definition as read from or written to JSON with Gson, where each
 * @SerializedName value, not the Java field name, is the key Gson matches. Almost every setting is
 * kept as a plain String; only enabled, gdfPresent and destServer are Boolean, and they stay null
 * when their key is missing. getUniqueKey and getLogMonUniqueKey build lookup strings from a name
 * plus instance, while setHashCode stores a content hash in a field that Gson also writes out
 * under "hash-code". Because that hash is stored rather than computed on demand, setHashCode has
 * to run after the last setter call and before the value is compared or serialized.
 */
package com.dorrerio.monitors.dto;

import com.google.gson.annotations.SerializedName;

/**
 * There is no explicit constructor, so Java supplies a no-argument one, and neither equals nor
 * Object.hashCode is overridden. Two instances with identical settings are therefore different
 * keys in a HashMap or HashSet, and the stored hashCode field or the unique-key strings are the
 * way to compare content.
 */
public class CustMonGdfDTO {
		
	/**
	 * Renaming a field leaves the JSON format unchanged as long as its annotation is kept, but
	 * editing an annotation string changes the key that is read and written. Keys here mix hyphens
	 * and underscores, as in "driven-disp_grp-name", and must match the JSON exactly.
	 */
	@SerializedName("agent-type")
	private String agentType;
	
	@SerializedName("cfg")
	private String cfg;
	
	@SerializedName("pgm-type")
	private String pgmType;
	
	@SerializedName("metaData")
	private String metaData;
	
	@SerializedName("gdf-name")
	private String gdfName;
	
	@SerializedName("use-agent")
	private String useAgent;
	
	@SerializedName("type")
	private String type;
	
	/**
	 * This is boxed, so it stays null when "enabled" is absent from the JSON. Callers that unbox
	 * it must check for null first.
	 */
	@SerializedName("enabled")
	private Boolean enabled;
	
	@SerializedName("app-name")
	private String appName;
	
	@SerializedName("program-name")
	private String programName;
	
	@SerializedName("custom-mon-name")
	private String customMonName;
	
	@SerializedName("options")
	private String options;
	
	@SerializedName("dep-options")
	private String depOptions;
	
	/**
	 * The field name differs from its key "java-classpath", as it also does for checkMon,
	 * serverSignatureMon, repOptions and destServer, so search by key, not by name, when tracing
	 * where a JSON value lands.
	 */
	@SerializedName("java-classpath")
	private String classPath;
	
	@SerializedName("java-home")
	private String javaHome;
	
	/**
	 * instance is the shared suffix of both getUniqueKey and getLogMonUniqueKey, so changing it
	 * changes both lookup strings at once.
	 */
	@SerializedName("instance")
	private String instance;
	
	@SerializedName("mhp")
	private String mhp;
	
	@SerializedName("frequency")
	private String frequency;
	
	@SerializedName("run-as-process")
	private String runAsProcess;
	
	@SerializedName("exclude-appName")
	private String excludeAppName;
	
	@SerializedName("category")
	private String category;
	
	@SerializedName("log-mon-name")
	private String logMonName;
	
	@SerializedName("batch-job-mon")
	private String batchJobMon;
	
	@SerializedName("check-mon-name")
	private String checkMon;
	
	@SerializedName("signature-name")
	private String serverSignatureMon;
	
	@SerializedName("driven-grp-name")
	private String drivenGrpName;
	
	@SerializedName("file-name")
	private String fileName;
	
	@SerializedName("driven-disp_grp-name")
	private String drivenDispGrpName;
	
	@SerializedName("tier-for-any-server")
	private String tierForAnyServer;
	
	/**
	 * This is not an override of Object.hashCode(). It is a plain serialized field that reads 0
	 * until setHashCode() runs, and later setter calls do not update it.
	 */
	@SerializedName("hash-code")
	private int hashCode;
	
	@SerializedName("disp_name")
	private String dispName;
	
	/**
	 * Boxed like enabled, so this is null when "gdf_present" is missing.
	 */
	@SerializedName("gdf_present")
	private Boolean gdfPresent;
	
	@SerializedName("replace-options")
	private String repOptions;
	
	@SerializedName("os-type")
	private String osType;
	
	@SerializedName("mon-apply-phase")
	private String monApplyPhase;

	@SerializedName("script_type")
	private String scriptType;

  /**
   * Boxed, so this is null when "dest-all-server" is missing from the JSON.
   */
  @SerializedName("dest-all-server")
  private Boolean destServer;

	/**
	 * Returns false when destServer is null, that is when the key was absent and
	 * setDestServer was never called.
	 */
	public boolean isDestServer() {
		return Boolean.TRUE.equals(destServer);
	}

	/**
	 * The parameter is a primitive boolean, autoboxed on assignment, so this setter can never put
	 * destServer back to null; after any call the field holds TRUE or FALSE and toString prints
	 * that instead of null.
	 */
	public void setDestServer(boolean destServer) {
		this.destServer = destServer;
	}

	public String getScriptType() {
		return scriptType;
	}

	public void setScriptType(String scriptType) {
		this.scriptType = scriptType;
	}

	public String getMonApplyPhase() {
		return monApplyPhase;
	}

	public void setMonApplyPhase(String monApplyPhase) {
		this.monApplyPhase = monApplyPhase;
	}

	public String getRepOptions() {
		return repOptions;
	}

	public void setRepOptions(String repOptions) {
		this.repOptions = repOptions;
	}

	public String getDispName() {
		return dispName;
	}

	public void setDispName(String dispName) {
		this.dispName = dispName;
	}
	
	

	/**
	 * Unboxing this result straight into a boolean throws NullPointerException when "gdf_present"
	 * was missing, and setGdfPresent also accepts null; Boolean.TRUE.equals, as isDestServer uses
	 * it, avoids that.
	 */
	public Boolean getGdfPresent() {
		return gdfPresent;
	}

	public void setGdfPresent(Boolean gdfPresent) {
		this.gdfPresent = gdfPresent;
	}

	public String getTierForAnyServer() {
		return tierForAnyServer;
	}

	public void setTierForAnyServer(String tierForAnyServer) {
		this.tierForAnyServer = tierForAnyServer;
	}

	public String getDrivenDispGrpName() {
		return drivenDispGrpName;
	}

	public void setDrivenDispGrpName(String drivenDispGrpName) {
		this.drivenDispGrpName = drivenDispGrpName;
	}

	public String getDrivenGrpName() {
		return drivenGrpName;
	}

	public void setDrivenGrpName(String drivenGrpName) {
		this.drivenGrpName = drivenGrpName;
	}

	public String getExcludeAppName() {
		return excludeAppName;
	}

	public void setExcludeAppName(String excludeAppName) {
		this.excludeAppName = excludeAppName;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getMetaData() {
		return metaData;
	}

	public void setMetaData(String metaData) {
		this.metaData = metaData;
	}

	public String getClassPath() {
		return classPath;
	}

	public void setClassPath(String classPath) {
		this.classPath = classPath;
	}

	public String getJavaHome() {
		return javaHome;
	}

	public void setJavaHome(String javaHome) {
		this.javaHome = javaHome;
	}

	public String getInstance() {
		return instance;
	}

	public void setInstance(String instance) {
		this.instance = instance;
	}

	public String getMhp() {
		return mhp;
	}

	public void setMhp(String mhp) {
		this.mhp = mhp;
	}

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public String getRunAsProcess() {
		return runAsProcess;
	}

	public void setRunAsProcess(String runAsProcess) {
		this.runAsProcess = runAsProcess;
	}

	public String getAgentType() {
		return agentType;
	}

	public void setAgentType(String agentType) {
		this.agentType = agentType;
	}

	public String getCfg() {
		return cfg;
	}

	public void setCfg(String cfg) {
		this.cfg = cfg;
	}

	public String getPgmType() {
		return pgmType;
	}

	public void setPgmType(String pgmType) {
		this.pgmType = pgmType;
	}

	public String getGdfName() {
		return gdfName;
	}

	public void setGdfName(String gdfName) {
		this.gdfName = gdfName;
	}

	public String getUseAgent() {
		return useAgent;
	}

	public void setUseAgent(String useAgent) {
		this.useAgent = useAgent;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	/**
	 * Unlike setDestServer, this accepts null, which returns enabled to the same state as a
	 * missing "enabled" key.
	 */
	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getProgramName() {
		return programName;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	public String getCustomMonName() {
		return customMonName;
	}

	public void setCustomMonName(String customMonName) {
		this.customMonName = customMonName;
	}

	public String getOptions() {
		return options;
	}

	public void setOptions(String options) {
		this.options = options;
	}
	
	public String getDepOptions() {
		return depOptions;
	}

	public void setDepOptions(String depOptions) {
		this.depOptions = depOptions;
	}
	
	/**
	 * This is plain concatenation with no separator. Name "ab" with instance "c" gives the same
	 * key as name "a" with instance "bc", and a null part shows up as the text "null".
	 */
	public String getUniqueKey(){
		return customMonName + instance;
	}
	
	/**
	 * Same rule as getUniqueKey, but built from logMonName instead of customMonName.
	 */
	public String getLogMonUniqueKey(){
		// A log monitor and a custom monitor whose names are the same text and share an instance
		// produce identical strings from the two key methods, so a single map holding keys from
		// both methods cannot tell them apart.
		return logMonName + instance;
	}

	public String getBatchJobMon() {
		return batchJobMon;
	}

	public void setBatchJobMon(String batchJobMon) {
		this.batchJobMon = batchJobMon;
	}

	public String getCheckMon() {
		return checkMon;
	}

	public void setCheckMon(String checkMon) {
		this.checkMon = checkMon;
	}

	public String getServerSignatureMon() {
		return serverSignatureMon;
	}

	public void setServerSignatureMon(String serverSignatureMon) {
		this.serverSignatureMon = serverSignatureMon;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getLogMonName() {
		return logMonName;
	}

	public void setLogMonName(String logMonName) {
		this.logMonName = logMonName;
	}

	public String getOsType() {
		return osType;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

	/**
	 * Recomputes the stored hash from the fields listed below, in that order; call it again after
	 * any of them changes. Null fields add 0, and int overflow wraps silently. With two fields a
	 * and b the result is 961 + 31*h(a) + h(b), so reordering, adding or dropping a line changes
	 * every computed value. drivenGrpName, drivenDispGrpName, dispName, gdfPresent, osType,
	 * monApplyPhase and scriptType are not part of it.
	 */
	public void setHashCode(){
	    // Each step multiplies the running total by 31 and adds the next field's hash, starting
	    // from 1, which gives the same value as Arrays.hashCode over these fields in this order.
	    final int prime = 31;
	    // Resetting to 1 before folding in the fields is what makes repeated calls give the same
	    // result; without it the previous hash would be multiplied into the new one, and every
	    // call would change the value even when no field had changed.
	    hashCode = 1;
	    // Worked start: agentType "a" has String hash 97, so after this line hashCode is 31*1 + 97
	    // = 128; a null appName on the next line then gives 31*128 + 0 = 3968.
	    hashCode = prime * hashCode + ((agentType == null) ? 0 : agentType.hashCode());
	    hashCode = prime * hashCode + ((appName == null) ? 0 : appName.hashCode());
	    hashCode = prime * hashCode + ((batchJobMon == null) ? 0 : batchJobMon.hashCode());
	    hashCode = prime * hashCode + ((category == null) ? 0 : category.hashCode());
	    hashCode = prime * hashCode + ((cfg == null) ? 0 : cfg.hashCode());
	    hashCode = prime * hashCode + ((checkMon == null) ? 0 : checkMon.hashCode());
	    hashCode = prime * hashCode + ((classPath == null) ? 0 : classPath.hashCode());
	    hashCode = prime * hashCode + ((customMonName == null) ? 0 : customMonName.hashCode());
	    hashCode = prime * hashCode + ((depOptions == null) ? 0 : depOptions.hashCode());
	    // Boolean.hashCode is 1231 for true and 1237 for false, and null adds 0, so missing, true
	    // and false each give a different hash.
	    hashCode = prime * hashCode + ((enabled == null) ? 0 : enabled.hashCode());
	    hashCode = prime * hashCode + ((excludeAppName == null) ? 0 : excludeAppName.hashCode());
	    hashCode = prime * hashCode + ((fileName == null) ? 0 : fileName.hashCode());
	    hashCode = prime * hashCode + ((frequency == null) ? 0 : frequency.hashCode());
	    hashCode = prime * hashCode + ((gdfName == null) ? 0 : gdfName.hashCode());
	    hashCode = prime * hashCode + ((instance == null) ? 0 : instance.hashCode());
	    hashCode = prime * hashCode + ((javaHome == null) ? 0 : javaHome.hashCode());
	    hashCode = prime * hashCode + ((logMonName == null) ? 0 : logMonName.hashCode());
	    hashCode = prime * hashCode + ((metaData == null) ? 0 : metaData.hashCode());
	    hashCode = prime * hashCode + ((mhp == null) ? 0 : mhp.hashCode());
	    hashCode = prime * hashCode + ((options == null) ? 0 : options.hashCode());
	    hashCode = prime * hashCode + ((pgmType == null) ? 0 : pgmType.hashCode());
	    hashCode = prime * hashCode + ((programName == null) ? 0 : programName.hashCode());
	    hashCode = prime * hashCode + ((runAsProcess == null) ? 0 : runAsProcess.hashCode());
	    hashCode = prime * hashCode + ((serverSignatureMon == null) ? 0 : serverSignatureMon.hashCode());
	    hashCode = prime * hashCode + ((tierForAnyServer == null) ? 0 : tierForAnyServer.hashCode());
	    hashCode = prime * hashCode + ((type == null) ? 0 : type.hashCode());
	    hashCode = prime * hashCode + ((useAgent == null) ? 0 : useAgent.hashCode());
	    hashCode = prime * hashCode + ((repOptions == null) ? 0 : repOptions.hashCode());
      // destServer null and FALSE contribute 0 and 1237, so two definitions that both report
      // isDestServer() as false can still hash differently, depending on whether "dest-all-server"
      // was present or set.
      hashCode = prime * hashCode + ((destServer == null) ? 0 : destServer.hashCode());
	}

	/**
	 * Prints the stored hashCode field, which reads 0 if setHashCode() has not been called.
	 */
	@Override
	public String toString() {
		// Labels use Java field names such as classPath and serverSignatureMon rather than JSON
		// keys, and null fields appear as the text "null", so this output is not the JSON form;
		// Gson produces that.
		return "CustMonGdfDTO [agentType=" + agentType + ", cfg=" + cfg + ", pgmType=" + pgmType + ", metaData="
				+ metaData + ", gdfName=" + gdfName + ", useAgent=" + useAgent + ", type=" + type + ", enabled="
				+ enabled + ", appName=" + appName + ", programName=" + programName + ", customMonName=" + customMonName
				+ ", options=" + options + ", depOptions=" + depOptions + ", classPath=" + classPath + ", javaHome="
				+ javaHome + ", instance=" + instance + ", mhp=" + mhp + ", frequency=" + frequency + ", runAsProcess="
				+ runAsProcess + ", excludeAppName=" + excludeAppName + ", category=" + category + ", logMonName="
				+ logMonName + ", batchJobMon=" + batchJobMon + ", checkMon=" + checkMon + ", serverSignatureMon="
				+ serverSignatureMon + ", drivenGrpName=" + drivenGrpName + ", fileName=" + fileName
				+ ", drivenDispGrpName=" + drivenDispGrpName + ", tierForAnyServer=" + tierForAnyServer + ", hashCode="
				+ hashCode + ", dispName=" + dispName + ", gdfPresent=" + gdfPresent + ", repOptions=" + repOptions
        + ", osType=" + osType + ", monApplyPhase=" + monApplyPhase + ", scriptType=" + scriptType +  ", destServer=" + destServer + ", osType=" + osType
          + ", monApplyPhase=" + monApplyPhase + ", scriptType=" + scriptType + "]";
	}

}
