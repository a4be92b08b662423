/*
 * Stores a large set of run and fault settings, most as strings, plus a few booleans, numbers, a
 * String-to-Integer map and a JSONObject. No method computes one field from another, and no call
 * order is needed: the object's state is just the last value written to each field. Some fields
 * are public, so a direct assignment and a setter call write to the same storage. Only
 * childStatusCount and data hold mutable objects, and both are shared by reference with whoever
 * passes them in or reads them out.
 */
package com.dorrerio.nethavoc.dto;

import org.json.simple.JSONObject;

import java.util.HashMap;

/**
 * Plain mutable holder with one field per setting, each with a getter and setter that only read or
 * write it. Nothing is validated, so a setter will store null or any text over a default. Defaults
 * differ by field: most strings start as "", some start as "NA" or as a fixed value, and some
 * start as null. Code reading a field has to test for that field's own unset value. Nothing is
 * synchronized, so sharing one instance across threads needs outside locking.
 */
public class Results {

	/**
	 * project and subProject start as "", so their getters return an empty string on a fresh
	 * instance, never null, and isEmpty() is the right unset test for these two.
	 */
	private String project = "";
	private String subProject = "";
	/**
	 * faultId starts as "" while mongoId just below starts null, so an unset check that works for
	 * one of these ids gives the wrong answer for the other.
	 */
	private String faultId = "";
	/**
	 * mongoId has no initializer and stays null until set, unlike the neighbouring fields that
	 * start as "". downloadFormat below is null the same way.
	 */
	private String mongoId;
	/**
	 * faultEndTime is plain text, not a date type, so ordering or elapsed-time arithmetic needs
	 * parsing first, and parsing the unset "" fails.
	 */
	private String faultEndTime = "";
	/**
	 * Nothing here enforces that uniqueId is unique or well formed: two instances can hold the
	 * same text, and any string, including "", is stored.
	 */
	private String uniqueId = "";
	/**
	 * Starts as the four-letter string "NULL", not as a null reference. A test with == null or
	 * isEmpty() does not see an unset parentId as missing.
	 */
	private String parentId = "NULL";
	/**
	 * childId starts as "" while parentId above starts as "NULL", so the two linked id fields each
	 * need their own unset test.
	 */
	private String childId = "";
	/**
	 * jobId and trNum start as "" and are held as text, so a numeric-looking id such as "0042"
	 * keeps its leading zeros.
	 */
	private String jobId = "";
	private String trNum = "";
	/**
	 * partition and memoryPartition are independent strings, and setting one leaves the other
	 * unchanged.
	 */
	private String partition = "";
	private String memoryPartition = "";
	private String category = "";
	private String timeMode = "";
	private String faultType = "";
	private String connType = "";
	private String tier = "";
	private String server = "";
	/**
	 * dateTime and duration are text. Integer.parseInt("") or a date parse of "" throws, so a
	 * reader must check for empty before converting either one.
	 */
	private String dateTime = "";
	private String duration = "";
	/**
	 * user starts as "" and is separate from faultUser, which starts as "NA", so the two user
	 * fields signal unset differently.
	 */
	private String user = "";
	private String faultDetails = "";
	private String faultStatus = "";
	private String faultOutput = "";
	/**
	 * rampUp, rampDown and stability are numeric-looking values kept as strings, each starting as
	 * ""; callers parse them, and an unset field fails to parse.
	 */
	private String rampUp = "";
	private String rampDown = "";
	private String stability = "";
	/**
	 * cpuLoadValue and fillUpDiskValue start as "", so a caller doing
	 * Integer.parseInt(getCpuLoadValue()) on a fresh instance gets NumberFormatException.
	 */
	private String cpuLoadValue = "";
	private String fillUpDiskValue = "";
	/**
	 * processType, processValue and processName further down are three independent strings, and
	 * nothing here keeps them consistent with each other.
	 */
	private String processType = "";
	private String processValue = "";
	private String interfaceName = "";
	/**
	 * packetLoss and networkLossValue further down are separate fields, and writing one does not
	 * update the other.
	 */
	private String packetLoss = "";
	private String latencyType = "";
	/**
	 * latencyStartRange and latencyEndRange are stored separately, with no check that the start is
	 * not above the end. Compared as text, "10" sorts before "9", so both must be parsed before
	 * any range test.
	 */
	private String latencyStartRange = "";
	private String latencyEndRange = "";
	/**
	 * networkCorruptionValue starts as "" and has no range check; a value like "150" is stored as
	 * given.
	 */
	private String networkCorruptionValue = "";
	/**
	 * Their accessors are named getsTResourceGrpName, setsTUserName and so on, with a lowercase s
	 * after get or set. Renaming them changes the property names that reflection-based mappers
	 * derive.
	 */
	private String sTResourceGrpName = "";
	private String sTUserName = "";
	/**
	 * sTPass and sshPass are plain String fields starting as "", and their getters return whatever
	 * text was last stored.
	 */
	private String sTPass = "";
	private String sshUser = "";
	private String sshPass = "";
	/**
	 * mode and preset start as "", and nothing restricts them to a fixed set of values.
	 */
	private String mode = "";
	private String preset = "";
	/**
	 * startDate and endDate are text with no ordering check, so an endDate earlier than startDate
	 * is stored without complaint.
	 */
	private String startDate = "";
	private String endDate = "";
	private String cpuLoadType = "";
	/**
	 * networkLatency is separate from latencyType and the two latency range fields; each keeps
	 * only its own value.
	 */
	private String networkLossValue = "";
	private String networkLatency = "";
	/**
	 * resourceName and computerName start as "", not null.
	 */
	private String resourceName = "";
	private String computerName = "";
	/**
	 * autoCorrectPolicy starts as "", and any text is accepted.
	 */
	private String autoCorrectPolicy = "";
	private String downloadFormat;
	/**
	 * platform starts as "" while machineInfo further down starts as "linux", so the two can
	 * disagree on a fresh instance.
	 */
	private String platform = "";
	/**
	 * sshPort starts as "", so Integer.parseInt on the unset value throws NumberFormatException.
	 * Check for empty before converting.
	 */
	private String sshPort = "";
	/**
	 * topology starts as "", so isEmpty() detects it as unset.
	 */
	private String topology = "";
	/**
	 * faultUser and faultUserMode are public and also have accessors, so code can assign them
	 * without going through the setters. faultUser starts as "NA", unlike most fields, which start
	 * as "".
	 */
	public String faultUser = "NA";
	/**
	 * faultUserMode holds the text "0", so callers compare it with equals, and a stored "00" or "
	 * 0" does not match "0".
	 */
	public String faultUserMode = "0";
	/**
	 * runNo is a primitive long starting at 0. An unset run cannot be told apart from a run
	 * numbered 0 by the value alone.
	 */
	private long runNo = 0;
	
	
	/**
	 * JMSCERTFileData and trustedCAFileData start as null, while JMSKeyFileData starts as "". An
	 * unset test written for one of these file-data fields does not carry over to the others.
	 */
	private String JMSCERTFileData=null;
	/**
	 * awsInstanceId through awsRegion have no initializer and start null, unlike the gcp and azure
	 * fields further down, which start as "".
	 */
	private String awsInstanceId;
	private String awsAccessKeyId;
	private String awsSecretAccessKey;
	private String awsRegion;
	
	/**
	 * Reads podValue, which is declared after these accessors, and returns null until setPodValue
	 * stores something.
	 */
	public String getPodValue() {
		return podValue;
	}

	/**
	 * Stores the given text as is, null included; nothing checks it against podMode.
	 */
	public void setPodValue(String podValue) {
		this.podValue = podValue;
	}

	/**
	 * podValue is declared after its accessors, which Java allows. It has no initializer and
	 * starts null.
	 */
	private String podValue;
	/**
	 * linuxTerminationMode through hostIpAddress start null, so string methods called on them
	 * before a setter runs throw NullPointerException.
	 */
	private String linuxTerminationMode;
	private String linuxOffset;
	/**
	 * portList is a single string; nothing here splits it, so any separator format belongs to the
	 * code that reads it.
	 */
	private String portList;
	private String protocol;
	private String ipMode;
	private String hostIpAddress;

	/**
	 * ntp, offset, memVal, directory and workers start null; Integer.parseInt(null) throws
	 * NumberFormatException, so check for null before parsing.
	 */
	private String ntp;
	private String offset;
	private String memVal;
	private String directory;
	private String workers;
	/**
	 * blockSize starts null and is text, so numeric use needs both a null check and a parse.
	 */
	private String blockSize;
	/**
	 * blockCount is a boxed Integer while blockSize is a String. blockCount can be null and needs
	 * no parsing, while blockSize needs parsing before numeric use.
	 */
	private Integer blockCount;
	/**
	 * faultMode and configureFaultTime start null, not "".
	 */
	private String faultMode;
	private String configureFaultTime;
	/**
	 * The three ForTable fields start null and are separate from connType, faultType and
	 * faultStatus, which start as ""; setting a base field does not fill its ForTable copy.
	 */
	private String connectionTypeForTable;
	private String faultTypeForTable;
	private String faultStatusForTable;

	// PEM Related attributed
	private String passphrase = "NA";
	/**
	 * Like passphrase above, both key paths start as the string "NA" rather than "" or null. A
	 * check for empty or null never reports them as unset.
	 */
	private String privateKeyFilePath = "NA";
	private String publicKeyFilePath = "NA";

	// Proxy Related Attributed
	private String proxyIP = "NA";
	/**
	 * proxyIP above and proxyUser and proxyPass below start as "NA", but proxyPort starts as
	 * "3128". The port therefore always holds a value, even when no proxy address has been set.
	 */
	private String proxyPort = "3128";
	private String proxyUser = "NA";
	private String proxyPass = "NA";

	// Scenario Havoc delay related attributed
	private String scenarioHavocDelay = "";
	/**
	 * havocDelayType and delayUnit are stored apart from scenarioHavocDelay, so a delay with no
	 * unit, or a unit with no delay, is accepted.
	 */
	private String havocDelayType = "";
	private String delayUnit = "";
	
	/**
	 * icon starts as "".
	 */
	private String icon = "";

	/**
	 * Primitive boolean starting at false. It is read and written through two accessor pairs,
	 * isParentRow/setParentRow and isIsParentRow/setIsParentRow.
	 */
	private boolean isParentRow = false;
	/**
	 * index is a String starting at "0". Numeric ordering or arithmetic needs parsing, and "10"
	 * sorts before "9" as text.
	 */
	private String index = "0";
	/**
	 * nsExecutionDetails starts null.
	 */
	private String nsExecutionDetails;
	
	/**
	 * gcpaccount, gcpInstance and gcpproject start as "", so isEmpty() is their unset test.
	 */
	private String gcpaccount = "";
	private String gcpInstance = "";
	private String gcpproject = "";
	/**
	 * The three azure fields start as "", not null.
	 */
	private String azureSubscription = "";
	private String azureTenatId = "";
	private String azureUser = "";
	
	/**
	 * Starts as the path "/var/run/docker.sock" and stays there unless setDockerFilePathCmd is
	 * called. machineInfo below likewise starts as "linux", not "".
	 */
	private String dockerFilePathCmd = "/var/run/docker.sock";
	private String machineInfo = "linux";
	
	/**
	 * containerId and containerDisplayName are independent; nothing checks that a display name
	 * belongs to the id.
	 */
	private String containerId = "";
	private String containerDisplayName = "";
	
	/**
	 * kubernatePods and kubernateNodes are each one string; nothing here splits or validates them.
	 */
	private String kubernatePods = "";
	private String kubernateNodes = "";
	
	/**
	 * randomStart and randomEnd are separate from randomStartJson and randomEndJson, and writing
	 * one pair leaves the other unchanged.
	 */
	private String randomStart = "";
	private String randomEnd = "";
	
	/**
	 * successPct is text starting as "", so "75" must be parsed before arithmetic, and the unset
	 * "" throws on parse.
	 */
	private String successPct = "";
	
	/**
	 * conncetionOnEnv starts as "".
	 */
	private String conncetionOnEnv = "";
	/**
	 * Public like faultUser, with accessors as well; it starts as "0". delayTerminate below
	 * follows the same pattern.
	 */
	public String killApplicationVia = "0";
	
	public String delayTerminate = "0";
	
	/**
	 * Primitive int starting at 7, so it is never null and a fresh Results reports 7 until
	 * setPermission is called.
	 */
	private int permission = 7;
	
	/**
	 * Each instance starts with its own empty map, so getChildStatusCount is non-null unless null
	 * is set. Calling get for a status not yet counted returns null, and unboxing that to int
	 * throws NullPointerException.
	 */
	private HashMap<String, Integer> childStatusCount = new HashMap<String, Integer>();
	
	/**
	 * connTypeForReport is a third copy, next to connType and connectionTypeForTable; the three
	 * are set independently.
	 */
	private String connTypeForReport = "";
	
	/**
	 * startTimeForReport is independent of startDate, dateTime and stTimeStamp, and no setter
	 * copies one into another.
	 */
	private String startTimeForReport = "";
	
	/**
	 * parentStatus starts as "" and is separate from faultStatus and faultStatusForTable.
	 */
	private String parentStatus = "";

	/**
	 * putMode and appname have no initializer and start null.
	 */
	private String putMode;
	private String appname;

	/**
	 * Returns null until setAppname stores a value.
	 */
	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	/**
	 * Returns null until setPutMode is called.
	 */
	public String getPutMode() {
		return putMode;
	}

	public void setPutMode(String putMode) {
		this.putMode = putMode;
	}

	public String getParentStatus() {
		return parentStatus;
	}

	public void setParentStatus(String parentStatus) {
		this.parentStatus = parentStatus;
	}

	public String getStartTimeForReport() {
		return startTimeForReport;
	}

	public void setStartTimeForReport(String startTimeForReport) {
		this.startTimeForReport = startTimeForReport;
	}

	public String getConnTypeForReport() {
		return connTypeForReport;
	}

	public void setConnTypeForReport(String connTypeForReport) {
		this.connTypeForReport = connTypeForReport;
	}

	/**
	 * Returns the live map, not a copy, so a caller that puts or removes counts changes this
	 * object directly. After setChildStatusCount(null) this returns null.
	 */
	public HashMap<String, Integer> getChildStatusCount() {
		return childStatusCount;
	}

	/**
	 * Keeps the caller's map by reference, so later changes on either side show on both. Passing
	 * null discards the empty map the field starts with.
	 */
	public void setChildStatusCount(HashMap<String, Integer> childStatusCount) {
		this.childStatusCount = childStatusCount;
	}

	public int getPermission() {
		return permission;
	}

	/**
	 * Any int is accepted, so setPermission(-1) stores -1, and the default 7 is gone until set
	 * again.
	 */
	public void setPermission(int permission) {
		this.permission = permission;
	}

	/**
	 * Reads the public field directly, so a direct assignment to delayTerminate is what this
	 * returns.
	 */
	public String getDelayTerminate() {
		return delayTerminate;
	}

	public void setDelayTerminate(String delayTerminate) {
		this.delayTerminate = delayTerminate;
	}

	/**
	 * Returns "0" on a fresh instance, or whatever was last assigned either directly or through
	 * the setter.
	 */
	public String getKillApplicationVia() {
		return killApplicationVia;
	}

	public void setKillApplicationVia(String killApplicationVia) {
		this.killApplicationVia = killApplicationVia;
	}

	
	/**
	 * Public and also reachable through getExitCodeMode and setExitCodeMode; it starts as "1".
	 * customExitCode further down is public too and starts as "0".
	 */
	public String exitCodeMode = "1";
	
	/**
	 * Returns null until setMongoId is called, unlike getFaultId, which returns "".
	 */
	public String getMongoId() {
		return mongoId;
	}

	public void setMongoId(String mongoId) {
		this.mongoId = mongoId;
	}

	/**
	 * Returns "1" on a fresh instance; the value is text, so compare it with equals.
	 */
	public String getExitCodeMode() {
		return exitCodeMode;
	}

	public void setExitCodeMode(String exitCodeMode) {
		this.exitCodeMode = exitCodeMode;
	}

	/**
	 * Returns null until setJMSCERTFileData stores file data.
	 */
	public String getJMSCERTFileData() {
		return JMSCERTFileData;
	}

	/**
	 * No this. is needed: the field JMSCERTFileData and the parameter jMSCERTFileData differ in
	 * case, and Java names are case-sensitive, so the parameter does not hide the field.
	 */
	public void setJMSCERTFileData(String jMSCERTFileData) {
		JMSCERTFileData = jMSCERTFileData;
	}

	/**
	 * Starts as "", unlike JMSCERTFileData and trustedCAFileData, which start as null.
	 */
	private String JMSKeyFileData="";
	/**
	 * Port and mode values here are strings ("1414", "1", "0"). Numeric use needs parsing, and
	 * text comparison must match exactly, because "1" and " 1" are different strings.
	 */
	private String iBMMQPort = "1414";
	private String iBMMQMode = "1";
	/**
	 * iBMMQChannel, iBMMQQueueManager and iBMMQQueue start as "" while the port and mode above
	 * have fixed defaults, so only these three read as unset on a fresh instance.
	 */
	private String iBMMQChannel = "";
	private String iBMMQQueueManager = "";
	private String iBMMQQueue = "";
	/**
	 * fileUploadMode holds the text "0", so numeric comparison needs parsing.
	 */
	private String fileUploadMode = "0";
	/**
	 * jMSMeassageFileName starts as "" and is separate from jmsMessageFile further down.
	 */
	private String jMSMeassageFileName = "";

	/**
	 * imbAppName starts as "" and is separate from appname, which starts null.
	 */
	private String imbAppName = "";

	/**
	 * stTimeStamp and etTimeStamp are text starting as ""; nothing checks the end against the
	 * start.
	 */
	private String stTimeStamp = "";
	private String etTimeStamp = "";
	
	/**
	 * randomStartJson and randomEndJson start as "". A JSON parser rejects empty text, so check
	 * for empty before parsing either one.
	 */
	private String randomStartJson = "";

	/**
	 * Returns the raw text, unparsed, so each caller parses it again.
	 */
	public String getRandomStartJson() {
		return randomStartJson;
	}

	public void setRandomStartJson(String randomStartJson) {
		this.randomStartJson = randomStartJson;
	}

	/**
	 * Reads randomEndJson, declared just below, and returns "" until set.
	 */
	public String getRandomEndJson() {
		return randomEndJson;
	}

	public void setRandomEndJson(String randomEndJson) {
		this.randomEndJson = randomEndJson;
	}

	/**
	 * Declared after its accessors, which Java allows; it starts as "".
	 */
	private String randomEndJson = "";

	
	/**
	 * processName starts as "".
	 */
	private String processName = "";
	
	/**
	 * kubeClusterName and kubeNameSpaceName start as "" while kubeFilterData below starts null.
	 */
	private String kubeClusterName = "";

	private String kubeNameSpaceName = "";

	private String kubeFilterData;
	/**
	 * applicationBtName starts null, but applicationBtURL starts as "", so the two need different
	 * unset tests.
	 */
	private String applicationBtName;
	private String applicationBtURL = "";
	/**
	 * applicationImpact through instanceName have no initializer and start null.
	 */
	private String applicationImpact;
	private String appilactionOperation;
	private String applicationMode;
	private String applicationDelay;
	private String applicationException;
	private String apllicationProtocol;
	private String  applicationIntegrationPoint;
	private String applicationHost;
	private String applicationPort;
	private String applicationMethodName;
	private String instanceName;
	/**
	 * Boxed Boolean, so it has three states: true, false and null when never set.
	 */
	private Boolean isApplicationHavoc;
	/**
	 * Both leak values are null until set, and are text that needs parsing for numeric use.
	 */
	private String applicationMemoryLeakValue;
	private String applicationThreadLeakValue;
	
	
	/**
	 * kafkaAuthEnabled is a String, not a boolean, so a caller compares text such as "true", and
	 * the unset "" matches neither "true" nor "false".
	 */
	private String kafkaAuthEnabled = "";

	public String getKafkaAuthEnabled() {
		return kafkaAuthEnabled;
	}

	public void setKafkaAuthEnabled(String kafkaAuthEnabled) {
		this.kafkaAuthEnabled = kafkaAuthEnabled;
	}

	/**
	 * threshOld starts as "".
	 */
	private String threshOld = "";
	
	/**
	 * Returns "" on a fresh instance, where getJMSCERTFileData returns null.
	 */
	public String getJMSKeyFileData() {
		return JMSKeyFileData;
	}

	/**
	 * Assigns without this. for the same case-sensitivity reason as setJMSCERTFileData.
	 */
	public void setJMSKeyFileData(String jMSKeyFileData) {
		JMSKeyFileData = jMSKeyFileData;
	}

	public String getThreshOld() {
		return threshOld;
	}

	public void setThreshOld(String threshOld) {
		this.threshOld = threshOld;
	}

	public String getApplicationThreadLeakValue() {
		return applicationThreadLeakValue;
	}

	public void setApplicationThreadLeakValue(String applicationThreadLeakValue) {
		this.applicationThreadLeakValue = applicationThreadLeakValue;
	}

	/**
	 * Starts null, the same as JMSCERTFileData. getTrustedCAFileData returns null until set.
	 */
	private String trustedCAFileData = null;
	
	public String getTrustedCAFileData() {
		return trustedCAFileData;
	}

	public void setTrustedCAFileData(String trustedCAFileData) {
		this.trustedCAFileData = trustedCAFileData;
	}

	
	/**
	 * havocInjectedOn and the three SelectionMode fields start null.
	 */
	private String havocInjectedOn;
	private String btSelectionMode;
	private String ipSelectionMode;
	private String methodSelectionMode;


	/**
	 * jmsTopic through messageDelayTime start as "", apart from jmsSSLMode.
	 */
	private String jmsTopic = "";
	private String jmsMessageKey = "";
	private String jmsHeaderKey = "";
	private String jmsHeaderVal = "";
	/**
	 * Starts as "plaintext", not "", so jmsSSLMode carries a mode even when none was chosen.
	 */
	private String jmsSSLMode = "plaintext";
	/**
	 * jmsSSHUser and jmsSSHPwd are separate from sshUser and sshPass, and setting one pair leaves
	 * the other as it was.
	 */
	private String jmsSSHUser = "";
	private String jmsSSHPwd = "";
	private String jmsMech = "";
	private String jmsCiphers = "";
	private String jmsKeyFile = "";
	private String jmsPwd = "";
	/**
	 * certFile and trustedCA are separate from JMSCERTFileData and trustedCAFileData; nothing
	 * links or syncs them.
	 */
	private String certFile = "";
	private String trustedCA = "";
	private String jmsCRL = "";
	private String jmsMessageFile = "";
	private String jmsMessage = "";
	/**
	 * The three sasl fields start as "" and are independent of the jms user and mechanism fields.
	 */
	private String saslUser = "";
	private String saslPwd = "";
	private String saslMech = "";
	private String messageDelayTime = "";
 
	/**
	 * tibcoMode holds the text "0".
	 */
	private String tibcoMode = "0";
	/**
	 * These four public fields start null, unlike killApplicationVia and delayTerminate, which
	 * start as "0". Their getters return null until a setter or a direct assignment stores a
	 * value.
	 */
	public String killApplication;
	public String latencyInSec;
	public String methodEntryOrExit;
	public String methodFQM;
	
	
	

	/**
	 * Returns "" until setProject is called.
	 */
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

	/**
	 * Returns null until killApplication is assigned directly or through setKillApplication.
	 */
	public String getKillApplication() {
		return killApplication;
	}

	public void setKillApplication(String killApplication) {
		this.killApplication = killApplication;
	}

	public String getLatencyInSec() {
		return latencyInSec;
	}

	public void setLatencyInSec(String latencyInSec) {
		this.latencyInSec = latencyInSec;
	}

	public String getMethodEntryOrExit() {
		return methodEntryOrExit;
	}

	public void setMethodEntryOrExit(String methodEntryOrExit) {
		this.methodEntryOrExit = methodEntryOrExit;
	}

	public String getMethodFQM() {
		return methodFQM;
	}

	public void setMethodFQM(String methodFQM) {
		this.methodFQM = methodFQM;
	}

	/**
	 * exitCodeMode ("1") and customExitCode ("0") are independent, and setting one does not change
	 * the other.
	 */
	public String customExitCode = "0";

	public String getCustomExitCode() {
		return customExitCode;
	}

	public void setCustomExitCode(String customExitCode) {
		this.customExitCode = customExitCode;
	}

	/**
	 * Returns the text as stored, unparsed.
	 */
	public String getSuccessPct() {
		return successPct;
	}

	public void setSuccessPct(String successPct) {
		this.successPct = successPct;
	}

	public String getConncetionOnEnv() {
		return conncetionOnEnv;
	}

	public void setConncetionOnEnv(String conncetionOnEnv) {
		this.conncetionOnEnv = conncetionOnEnv;
	}

	public String getTibcoMode() {
		return tibcoMode;
	}

	public void setTibcoMode(String tibcoMode) {
		this.tibcoMode = tibcoMode;
	}

	public String getMessageDelayTime() {
		return messageDelayTime;
	}

	public void setMessageDelayTime(String messageDelayTime) {
		this.messageDelayTime = messageDelayTime;
	}

	public String getSaslUser() {
		return saslUser;
	}

	public void setSaslUser(String saslUser) {
		this.saslUser = saslUser;
	}

	public String getSaslPwd() {
		return saslPwd;
	}

	public void setSaslPwd(String saslPwd) {
		this.saslPwd = saslPwd;
	}

	public String getSaslMech() {
		return saslMech;
	}

	public void setSaslMech(String saslMech) {
		this.saslMech = saslMech;
	}

	public String getJmsTopic() {
		return jmsTopic;
	}

	public void setJmsTopic(String jmsTopic) {
		this.jmsTopic = jmsTopic;
	}

	/**
	 * Bean introspection maps this pair to a property named "parentRow"; the second pair further
	 * down maps to "isParentRow".
	 */
	public boolean isParentRow() {
		return isParentRow;
	}

	/**
	 * Writes the same field as setIsParentRow, so whichever runs last wins.
	 */
	public void setParentRow(boolean isParentRow) {
		this.isParentRow = isParentRow;
	}

	public String getJmsMessageKey() {
		return jmsMessageKey;
	}

	public void setJmsMessageKey(String jmsMessageKey) {
		this.jmsMessageKey = jmsMessageKey;
	}

	public String getJmsHeaderKey() {
		return jmsHeaderKey;
	}

	public void setJmsHeaderKey(String jmsHeaderKey) {
		this.jmsHeaderKey = jmsHeaderKey;
	}

	public String getJmsHeaderVal() {
		return jmsHeaderVal;
	}

	public void setJmsHeaderVal(String jmsHeaderVal) {
		this.jmsHeaderVal = jmsHeaderVal;
	}

	/**
	 * Returns "plaintext" on a fresh instance, so a reader cannot tell a chosen plaintext mode
	 * from an unset one.
	 */
	public String getJmsSSLMode() {
		return jmsSSLMode;
	}

	public void setJmsSSLMode(String jmsSSLMode) {
		this.jmsSSLMode = jmsSSLMode;
	}

	public String getJmsSSHUser() {
		return jmsSSHUser;
	}

	public void setJmsSSHUser(String jmsSSHUser) {
		this.jmsSSHUser = jmsSSHUser;
	}

	public String getJmsSSHPwd() {
		return jmsSSHPwd;
	}

	public void setJmsSSHPwd(String jmsSSHPwd) {
		this.jmsSSHPwd = jmsSSHPwd;
	}

	public String getJmsMech() {
		return jmsMech;
	}

	public void setJmsMech(String jmsMech) {
		this.jmsMech = jmsMech;
	}

	public String getJmsCiphers() {
		return jmsCiphers;
	}

	public void setJmsCiphers(String jmsCiphers) {
		this.jmsCiphers = jmsCiphers;
	}

	public String getJmsKeyFile() {
		return jmsKeyFile;
	}

	public void setJmsKeyFile(String jmsKeyFile) {
		this.jmsKeyFile = jmsKeyFile;
	}

	public String getJmsPwd() {
		return jmsPwd;
	}

	public void setJmsPwd(String jmsPwd) {
		this.jmsPwd = jmsPwd;
	}

	public String getCertFile() {
		return certFile;
	}

	public void setCertFile(String certFile) {
		this.certFile = certFile;
	}

	public String getTrustedCA() {
		return trustedCA;
	}

	public void setTrustedCA(String trustedCA) {
		this.trustedCA = trustedCA;
	}

	public String getJmsCRL() {
		return jmsCRL;
	}

	public void setJmsCRL(String jmsCRL) {
		this.jmsCRL = jmsCRL;
	}

	public String getJmsMessageFile() {
		return jmsMessageFile;
	}

	public void setJmsMessageFile(String jmsMessageFile) {
		this.jmsMessageFile = jmsMessageFile;
	}

	public String getJmsMessage() {
		return jmsMessage;
	}

	public void setJmsMessage(String jmsMessage) {
		this.jmsMessage = jmsMessage;
	}

	/**
	 * Boxed Boolean that starts null. Using it directly in an if or with ! unboxes it and throws
	 * NullPointerException when it was never set. Boolean.TRUE.equals(getIsApplicationHavoc())
	 * treats unset as false.
	 */
	public Boolean getIsApplicationHavoc() {
		return isApplicationHavoc;
	}

	public void setIsApplicationHavoc(Boolean isApplicationHavoc) {
		this.isApplicationHavoc = isApplicationHavoc;
	}

	public String getApplicationMemoryLeakValue() {
		return applicationMemoryLeakValue;
	}

	public void setApplicationMemoryLeakValue(String applicationMemoryLeakValue) {
		this.applicationMemoryLeakValue = applicationMemoryLeakValue;
	}

	public String getApplicationBtName() {
		return applicationBtName;
	}

	public void setApplicationBtName(String applicationBtName) {
		this.applicationBtName = applicationBtName;
	}

	/**
	 * Returns "" when unset, while getApplicationBtName returns null.
	 */
	public String getApplicationBtURL() {
		return applicationBtURL;
	}

	public void setApplicationBtURL(String applicationBtURL) {
		this.applicationBtURL = applicationBtURL;
	}

	public String getApplicationImpact() {
		return applicationImpact;
	}

	public void setApplicationImpact(String applicationImpact) {
		this.applicationImpact = applicationImpact;
	}

	public String getAppilactionOperation() {
		return appilactionOperation;
	}

	public void setAppilactionOperation(String appilactionOperation) {
		this.appilactionOperation = appilactionOperation;
	}

	public String getApplicationMode() {
		return applicationMode;
	}

	public void setApplicationMode(String applicationMode) {
		this.applicationMode = applicationMode;
	}

	public String getApplicationDelay() {
		return applicationDelay;
	}

	public void setApplicationDelay(String applicationDelay) {
		this.applicationDelay = applicationDelay;
	}

	public String getApplicationException() {
		return applicationException;
	}

	public void setApplicationException(String applicationException) {
		this.applicationException = applicationException;
	}

	public String getApllicationProtocol() {
		return apllicationProtocol;
	}

	public void setApllicationProtocol(String apllicationProtocol) {
		this.apllicationProtocol = apllicationProtocol;
	}

	public String getApplicationIntegrationPoint() {
		return applicationIntegrationPoint;
	}

	public void setApplicationIntegrationPoint(String applicationIntegrationPoint) {
		this.applicationIntegrationPoint = applicationIntegrationPoint;
	}

	public String getApplicationHost() {
		return applicationHost;
	}

	public void setApplicationHost(String applicationHost) {
		this.applicationHost = applicationHost;
	}

	public String getApplicationPort() {
		return applicationPort;
	}

	public void setApplicationPort(String applicationPort) {
		this.applicationPort = applicationPort;
	}

	public String getApplicationMethodName() {
		return applicationMethodName;
	}

	public void setApplicationMethodName(String applicationMethodName) {
		this.applicationMethodName = applicationMethodName;
	}

	public String getInstanceName() {
		return instanceName;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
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

	public String getKubeFilterData() {
		return kubeFilterData;
	}

	public void setKubeFilterData(String kubeFilterData) {
		this.kubeFilterData = kubeFilterData;
	}

	/**
	 * Named with a lowercase i after get, matching the field; renaming changes the property name
	 * that reflection-based mappers see.
	 */
	public String getiBMMQPort() {
		return iBMMQPort;
	}

	public void setiBMMQPort(String iBMMQPort) {
		this.iBMMQPort = iBMMQPort;
	}

	public String getiBMMQMode() {
		return iBMMQMode;
	}

	public void setiBMMQMode(String iBMMQMode) {
		this.iBMMQMode = iBMMQMode;
	}

	public String getiBMMQChannel() {
		return iBMMQChannel;
	}

	public void setiBMMQChannel(String iBMMQChannel) {
		this.iBMMQChannel = iBMMQChannel;
	}

	public String getiBMMQQueueManager() {
		return iBMMQQueueManager;
	}

	public void setiBMMQQueueManager(String iBMMQQueueManager) {
		this.iBMMQQueueManager = iBMMQQueueManager;
	}

	public String getiBMMQQueue() {
		return iBMMQQueue;
	}

	public void setiBMMQQueue(String iBMMQQueue) {
		this.iBMMQQueue = iBMMQQueue;
	}

	public String getFileUploadMode() {
		return fileUploadMode;
	}

	public void setFileUploadMode(String fileUploadMode) {
		this.fileUploadMode = fileUploadMode;
	}

	public String getjMSMeassageFileName() {
		return jMSMeassageFileName;
	}

	public void setjMSMeassageFileName(String jMSMeassageFileName) {
		this.jMSMeassageFileName = jMSMeassageFileName;
	}

	public String getKubernatePods() {
		return kubernatePods;
	}

	public void setKubernatePods(String kubernatePods) {
		this.kubernatePods = kubernatePods;
	}

	public String getKubernateNodes() {
		return kubernateNodes;
	}

	public void setKubernateNodes(String kubernateNodes) {
		this.kubernateNodes = kubernateNodes;
	}

	public String getAzureUser() {
		return azureUser;
	}

	public void setAzureUser(String azureUser) {
		this.azureUser = azureUser;
	}

	public String getAzureSubscription() {
		return azureSubscription;
	}

	public void setAzureSubscription(String azureSubscription) {
		this.azureSubscription = azureSubscription;
	}

	public String getAzureTenatId() {
		return azureTenatId;
	}

	public void setAzureTenatId(String azureTenatId) {
		this.azureTenatId = azureTenatId;
	}

	public String getGcpaccount() {
		return gcpaccount;
	}

	public void setGcpaccount(String gcpaccount) {
		this.gcpaccount = gcpaccount;
	}

	public String getGcpInstance() {
		return gcpInstance;
	}

	public void setGcpInstance(String gcpInstance) {
		this.gcpInstance = gcpInstance;
	}

	public String getGcpproject() {
		return gcpproject;
	}

	public void setGcpproject(String gcpproject) {
		this.gcpproject = gcpproject;
	}

	public String getNsExecutionDetails() {
		return nsExecutionDetails;
	}

	public void setNsExecutionDetails(String nsExecutionDetails) {
		this.nsExecutionDetails = nsExecutionDetails;
	}

	/**
	 * Returns text, "0" by default; Integer.parseInt is needed for arithmetic.
	 */
	public String getIndex() {
		return index;
	}

	/**
	 * Any text is stored, such as "abc"; nothing checks for digits.
	 */
	public void setIndex(String index) {
		this.index = index;
	}

	/**
	 * Second accessor pair for the same isParentRow field as isParentRow and setParentRow above. A
	 * write through either pair is seen by both readers. Bean introspection reports two properties
	 * here, "parentRow" and "isParentRow", so removing or renaming one pair changes which names a
	 * bean-based mapper reads or writes.
	 */
	public boolean isIsParentRow() {
		return isParentRow;
	}

	public void setIsParentRow(boolean isParentRow) {
		this.isParentRow = isParentRow;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getScenarioHavocDelay() {
		return scenarioHavocDelay;
	}

	public void setScenarioHavocDelay(String scenarioHavocDelay) {
		this.scenarioHavocDelay = scenarioHavocDelay;
	}

	public String getHavocDelayType() {
		return havocDelayType;
	}

	public void setHavocDelayType(String havocDelayType) {
		this.havocDelayType = havocDelayType;
	}

	public String getDelayUnit() {
		return delayUnit;
	}

	public void setDelayUnit(String delayUnit) {
		this.delayUnit = delayUnit;
	}

	/**
	 * Returns "NA" until set, so a non-empty result does not mean a passphrase was given.
	 */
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

	/**
	 * Returns "3128" on a fresh instance, as text.
	 */
	public String getProxyPort() {
		return proxyPort;
	}

	/**
	 * No range check, so "70000" or "" is stored as given.
	 */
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

	public String getFaultStatusForTable() {
		return faultStatusForTable;
	}

	public void setFaultStatusForTable(String faultStatusForTable) {
		this.faultStatusForTable = faultStatusForTable;
	}

	public String getFaultTypeForTable() {
		return faultTypeForTable;
	}

	public void setFaultTypeForTable(String faultTypeForTable) {
		this.faultTypeForTable = faultTypeForTable;
	}

	public String getConnectionTypeForTable() {
		return connectionTypeForTable;
	}

	public void setConnectionTypeForTable(String connectionTypeForTable) {
		this.connectionTypeForTable = connectionTypeForTable;
	}

	public String getConfigureFaultTime() {
		return configureFaultTime;
	}

	public void setConfigureFaultTime(String configureFaultTime) {
		this.configureFaultTime = configureFaultTime;
	}

	public String getLinuxOffset() {
		return linuxOffset;
	}

	public void setLinuxOffset(String linuxOffset) {
		this.linuxOffset = linuxOffset;
	}

	public String getFaultMode() {
		return faultMode;
	}

	public void setFaultMode(String faultMode) {
		this.faultMode = faultMode;
	}

	public String getNtp() {
		return ntp;
	}

	public void setNtp(String ntp) {
		this.ntp = ntp;
	}

	/**
	 * offset is separate from linuxOffset; each getter returns only its own field.
	 */
	public String getOffset() {
		return offset;
	}

	public void setOffset(String offset) {
		this.offset = offset;
	}

	public String getMemVal() {
		return memVal;
	}

	public void setMemVal(String memVal) {
		this.memVal = memVal;
	}

	public String getDirectory() {
		return directory;
	}

	public void setDirectory(String directory) {
		this.directory = directory;
	}

	public String getWorkers() {
		return workers;
	}

	public void setWorkers(String workers) {
		this.workers = workers;
	}

	public String getBlockSize() {
		return blockSize;
	}

	public void setBlockSize(String blockSize) {
		this.blockSize = blockSize;
	}

	/**
	 * blockCount starts null. Assigning the result to an int, or using it in arithmetic, throws
	 * NullPointerException until setBlockCount has stored a value.
	 */
	public Integer getBlockCount() {
		return blockCount;
	}

	public void setBlockCount(Integer blockCount) {
		this.blockCount = blockCount;
	}

	public String getPortList() {
		return portList;
	}

	public void setPortList(String portList) {
		this.portList = portList;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public String getIpMode() {
		return ipMode;
	}

	public void setIpMode(String ipMode) {
		this.ipMode = ipMode;
	}

	public String getHostIpAddress() {
		return hostIpAddress;
	}

	public void setHostIpAddress(String hostIpAddress) {
		this.hostIpAddress = hostIpAddress;
	}

	public String getLinuxTerminationMode() {
		return linuxTerminationMode;
	}

	public void setLinuxTerminationMode(String linuxTerminationMode) {
		this.linuxTerminationMode = linuxTerminationMode;
	}

	public String getAwsInstanceId() {
		return awsInstanceId;
	}

	public void setAwsInstanceId(String awsInstanceId) {
		this.awsInstanceId = awsInstanceId;
	}

	public String getAwsAccessKeyId() {
		return awsAccessKeyId;
	}

	public void setAwsAccessKeyId(String awsAccessKeyId) {
		this.awsAccessKeyId = awsAccessKeyId;
	}

	public String getAwsSecretAccessKey() {
		return awsSecretAccessKey;
	}

	public void setAwsSecretAccessKey(String awsSecretAccessKey) {
		this.awsSecretAccessKey = awsSecretAccessKey;
	}

	public String getAwsRegion() {
		return awsRegion;
	}

	public void setAwsRegion(String awsRegion) {
		this.awsRegion = awsRegion;
	}

	/**
	 * Returns "NA" on a fresh instance, or whatever was assigned directly to the public field.
	 */
	public String getFaultUser() {
		return faultUser;
	}

	public void setFaultUser(String faultUser) {
		this.faultUser = faultUser;
	}

	public String getFaultUserMode() {
		return faultUserMode;
	}

	public void setFaultUserMode(String faultUserMode) {
		this.faultUserMode = faultUserMode;
	}

	public String getTopology() {
		return topology;
	}

	public void setTopology(String topology) {
		this.topology = topology;
	}

	/**
	 * Returns "" until set, which Integer.parseInt rejects.
	 */
	public String getSshPort() {
		return sshPort;
	}

	public void setSshPort(String sshPort) {
		this.sshPort = sshPort;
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

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getChildId() {
		return childId;
	}

	public void setChildId(String childId) {
		this.childId = childId;
	}

	public String getFaultId() {
		return faultId;
	}

	public void setFaultId(String faultId) {
		this.faultId = faultId;
	}

	public String getDownloadFormat() {
		return downloadFormat;
	}

	public void setDownloadFormat(String downloadFormat) {
		this.downloadFormat = downloadFormat;
	}

	public String getAutoCorrectPolicy() {
		return autoCorrectPolicy;
	}

	public void setAutoCorrectPolicy(String autoCorrectPolicy) {
		this.autoCorrectPolicy = autoCorrectPolicy;
	}

	public String getFaultEndTime() {
		return faultEndTime;
	}

	public void setFaultEndTime(String faultEndTime) {
		this.faultEndTime = faultEndTime;
	}

	public String getMemoryPartition() {
		return memoryPartition;
	}

	public void setMemoryPartition(String memoryPartition) {
		this.memoryPartition = memoryPartition;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	/**
	 * Returns the text "NULL" on a fresh instance, not a null reference.
	 */
	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getJobId() {
		return jobId;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	public String getTrNum() {
		return trNum;
	}

	public void setTrNum(String trNum) {
		this.trNum = trNum;
	}

	public String getPartition() {
		return partition;
	}

	public void setPartition(String partition) {
		this.partition = partition;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getTimeMode() {
		return timeMode;
	}

	public void setTimeMode(String timeMode) {
		this.timeMode = timeMode;
	}

	public String getFaultType() {
		return faultType;
	}

	public void setFaultType(String faultType) {
		this.faultType = faultType;
	}

	public String getConnType() {
		return connType;
	}

	public void setConnType(String connType) {
		this.connType = connType;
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

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getFaultDetails() {
		return faultDetails;
	}

	public void setFaultDetails(String faultDetails) {
		this.faultDetails = faultDetails;
	}

	public String getFaultStatus() {
		return faultStatus;
	}

	public void setFaultStatus(String faultStatus) {
		this.faultStatus = faultStatus;
	}

	public String getFaultOutput() {
		return faultOutput;
	}

	public void setFaultOutput(String faultOutput) {
		this.faultOutput = faultOutput;
	}

	public String getRampUp() {
		return rampUp;
	}

	public void setRampUp(String rampUp) {
		this.rampUp = rampUp;
	}

	public String getRampDown() {
		return rampDown;
	}

	public void setRampDown(String rampDown) {
		this.rampDown = rampDown;
	}

	public String getStability() {
		return stability;
	}

	public void setStability(String stability) {
		this.stability = stability;
	}

	public String getCpuLoadValue() {
		return cpuLoadValue;
	}

	public void setCpuLoadValue(String cpuLoadValue) {
		this.cpuLoadValue = cpuLoadValue;
	}

	public String getFillUpDiskValue() {
		return fillUpDiskValue;
	}

	public void setFillUpDiskValue(String fillUpDiskValue) {
		this.fillUpDiskValue = fillUpDiskValue;
	}

	public String getProcessType() {
		return processType;
	}

	public void setProcessType(String processType) {
		this.processType = processType;
	}

	public String getProcessValue() {
		return processValue;
	}

	public void setProcessValue(String processValue) {
		this.processValue = processValue;
	}

	public String getInterfaceName() {
		return interfaceName;
	}

	public void setInterfaceName(String interfaceName) {
		this.interfaceName = interfaceName;
	}

	public String getPacketLoss() {
		return packetLoss;
	}

	public void setPacketLoss(String packetLoss) {
		this.packetLoss = packetLoss;
	}

	public String getLatencyType() {
		return latencyType;
	}

	public void setLatencyType(String latencyType) {
		this.latencyType = latencyType;
	}

	public String getLatencyStartRange() {
		return latencyStartRange;
	}

	public void setLatencyStartRange(String latencyStartRange) {
		this.latencyStartRange = latencyStartRange;
	}

	public String getLatencyEndRange() {
		return latencyEndRange;
	}

	public void setLatencyEndRange(String latencyEndRange) {
		this.latencyEndRange = latencyEndRange;
	}

	public String getNetworkCorruptionValue() {
		return networkCorruptionValue;
	}

	public void setNetworkCorruptionValue(String networkCorruptionValue) {
		this.networkCorruptionValue = networkCorruptionValue;
	}

	public String getsTResourceGrpName() {
		return sTResourceGrpName;
	}

	public void setsTResourceGrpName(String sTResourceGrpName) {
		this.sTResourceGrpName = sTResourceGrpName;
	}

	public String getsTUserName() {
		return sTUserName;
	}

	public void setsTUserName(String sTUserName) {
		this.sTUserName = sTUserName;
	}

	public String getsTPass() {
		return sTPass;
	}

	public void setsTPass(String sTPass) {
		this.sTPass = sTPass;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getPreset() {
		return preset;
	}

	public void setPreset(String preset) {
		this.preset = preset;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getCpuLoadType() {
		return cpuLoadType;
	}

	public void setCpuLoadType(String cpuLoadType) {
		this.cpuLoadType = cpuLoadType;
	}

	public String getNetworkLossValue() {
		return networkLossValue;
	}

	public void setNetworkLossValue(String networkLossValue) {
		this.networkLossValue = networkLossValue;
	}

	public String getNetworkLatency() {
		return networkLatency;
	}

	public void setNetworkLatency(String networkLatency) {
		this.networkLatency = networkLatency;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public String getComputerName() {
		return computerName;
	}

	public void setComputerName(String computerName) {
		this.computerName = computerName;
	}

	/**
	 * Returns "/var/run/docker.sock" until a setter replaces it.
	 */
	public String getDockerFilePathCmd() {
		return dockerFilePathCmd;
	}

	public void setDockerFilePathCmd(String dockerFilePathCmd) {
		this.dockerFilePathCmd = dockerFilePathCmd;
	}

	/**
	 * Returns "linux" on a fresh instance.
	 */
	public String getMachineInfo() {
		return machineInfo;
	}

	public void setMachineInfo(String machineInfo) {
		this.machineInfo = machineInfo;
	}

	public String getContainerId() {
		return containerId;
	}

	public void setContainerId(String containerId) {
		this.containerId = containerId;
	}

	public String getContainerDisplayName() {
		return containerDisplayName;
	}

	public void setContainerDisplayName(String containerDisplayName) {
		this.containerDisplayName = containerDisplayName;
	}

	public String getRandomStart() {
		return randomStart;
	}

	public void setRandomStart(String randomStart) {
		this.randomStart = randomStart;
	}

	public String getRandomEnd() {
		return randomEnd;
	}

	public void setRandomEnd(String randomEnd) {
		this.randomEnd = randomEnd;
	}

	public String getImbAppName() {
		return imbAppName;
	}

	public void setImbAppName(String imbAppName) {
		this.imbAppName = imbAppName;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public String getStTimeStamp() {
		return stTimeStamp;
	}

	public void setStTimeStamp(String stTimeStamp) {
		this.stTimeStamp = stTimeStamp;
	}

	public String getEtTimeStamp() {
		return etTimeStamp;
	}

	public void setEtTimeStamp(String etTimeStamp) {
		this.etTimeStamp = etTimeStamp;
	}

	public String getHavocInjectedOn() {
		return havocInjectedOn;
	}

	public void setHavocInjectedOn(String havocInjectedOn) {
		this.havocInjectedOn = havocInjectedOn;
	}

	public String getBtSelectionMode() {
		return btSelectionMode;
	}

	public void setBtSelectionMode(String btSelectionMode) {
		this.btSelectionMode = btSelectionMode;
	}

	public String getIpSelectionMode() {
		return ipSelectionMode;
	}

	public void setIpSelectionMode(String ipSelectionMode) {
		this.ipSelectionMode = ipSelectionMode;
	}

	public String getMethodSelectionMode() {
		return methodSelectionMode;
	}

	public void setMethodSelectionMode(String methodSelectionMode) {
		this.methodSelectionMode = methodSelectionMode;
	}

	/**
	 * Returns 0 for a fresh instance.
	 */
	public long getRunNo() {
		return runNo;
	}

	/**
	 * Takes a primitive long, so a run number cannot be cleared back to null, only reset to 0.
	 */
	public void setRunNo(long runNo) {
		this.runNo = runNo;
	}

	/**
	 * scenarioName starts as "".
	 */
	private String scenarioName = "";

	public String getScenarioName() {
		return scenarioName;
	}

	public void setScenarioName(String scenarioName) {
		this.scenarioName = scenarioName;
	}

	/**
	 * Starts as "TBA", not "", so isEmpty() does not report a fresh description as unset.
	 */
	private String havocDescription = "TBA";

	public String getHavocDescription() {
		return havocDescription;
	}

	public void setHavocDescription(String havocDescription) {
		this.havocDescription = havocDescription;
	}

	/**
	 * Primitive boolean starting true, unlike isParentRow, which starts false; a fresh instance
	 * reports enabled.
	 */
	private boolean enable = true;

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	/**
	 * delay is independent of scenarioHavocDelay, messageDelayTime and applicationDelay, and no
	 * setter copies between them.
	 */
	private String delay = "";

	public String getDelay() {
		return delay;
	}

	public void setDelay(String delay) {
		this.delay = delay;
	}

	/**
	 * podMode starts null, the same as podValue, so both need null checks.
	 */
	private String podMode;

	public String getPodMode() {
		return podMode;
	}

	public void setPodMode(String podMode) {
		this.podMode = podMode;
	}

	/**
	 * data starts null; org.json.simple's JSONObject extends HashMap, so the stored object can be
	 * changed through its map methods.
	 */
	private JSONObject data;

	/**
	 * Returns the stored JSONObject itself, so puts by a caller change this instance's data.
	 */
	public JSONObject getData() {
		return data;
	}

	/**
	 * Keeps the caller's reference, so later edits on either side show on both, and passing null
	 * clears it.
	 */
	public void setData(JSONObject data) {
		this.data = data;
	}
}
