package com.dorrerio.nethavoc.dto;

import org.json.simple.JSONObject;

/**
 * Plain holder of settings with no validation. Nearly every field is boxed and stays null until
 * set, so callers must check for null before unboxing, or they get a NullPointerException. Counts,
 * ports, percentages and durations accept any Integer, including negatives.
 */
public class Attributes
{
  private Integer enable;
  private Integer cpuPct;
  private String mode;
  private Integer cores;
  private String partitionName;
  private Integer value;
  private String operation; 
  private Integer workers;
  private Integer blockSize;
  /**
   * blockCount is the only field that starts at 0 instead of null, so an unset count reads as
   * zero. setBlockCount(null) can still make it null.
   */
  private Integer blockCount = 0;
  private String unit;
  private Integer size;
  private String processValue;

  //for cloud
  private String cloudType;
  
  /**
   * certFile and certFileData are independent fields, as are keyFile and keyFileData. Setting one
   * never fills in the other.
   */
  private String certFile;
  private String certFileData;
  private String ciphers;
  private String keyFileData;
  private String keyFile;
  /**
   * kafkaAuthEnabled is held as a String while sslEnabled is a Boolean, so the two flags are read
   * differently. Any text is accepted here.
   */
  private String kafkaAuthEnabled;
  
  /**
   * The accessors are getjMSMeassageFileName and setjMSMeassageFileName, spelled exactly as this
   * field. Bean-style naming pairs them with the field only while the spellings match.
   */
  private String jMSMeassageFileName;
  private String jmsMessage;
  private Integer delay;
  private Integer travelTo;
  private Integer duration;
  private String jmsType;
  private String ip;
  /**
   * port is not range-checked, so values outside 0 to 65535 are stored unchanged.
   */
  private Integer port;
  private String queueManager;
  private String channel;
  private String queue;
  
  private String topic;
  private Integer iterationDelay;

//ssl certificate varaibles
  private Boolean sslEnabled;
  /**
   * sslDetails, sasl and other hold the caller's objects, not copies, and stay null until set.
   */
  private SShDetails sslDetails;
  private SaslDetails sasl;
  private OtherSShDetails other;
  private Integer tibcoMode;
  private String tibcoValue;
  private String interfaceName;
  private Integer corruption;
  private Integer loss;
  private Integer firstDelayValue;
  private Integer secondDelayValue;
  /**
   * serverSelectionEnabled is text rather than a Boolean; nothing here converts it.
   */
  private String serverSelectionEnabled;
  /**
   * Stored exactly as given. Nothing in this class decrypts or parses it.
   */
  private String encryptedApplicationJson;
  private String serverSelectionMode;
  /**
   * The accessors getbTName and setbTName keep the lowercase letter after get/set so they match
   * this field name.
   */
  private String bTName;
  private Integer bTNameMode;
  private Integer delayInSec;
  private String backendName;
  private Integer backendNameMod;
  private String methodFQM;
  private Integer methodMod;
  private Integer memoryLeaksInSec;
  private Integer leaksINMB;
  private Integer cpuUtilizationMod;
  private Integer cpuUtilizationPercentage;
  /**
   * threadSleepTimeInMSm and threadSleepTimeInMS (below) are separate fields with separate
   * accessors. Setting one leaves the other unchanged.
   */
  private Integer threadSleepTimeInMSm;
  private Integer numberOfThreads;
  private Integer customExitCode;
  private Integer methodEntryOrExit;
  private Integer killApplication; 
  private Integer latencyInSec;
  /**
   * percentage is a String, unlike the Integer cpuPct and cpuUtilizationPercentage. No parsing or
   * range check happens here.
   */
  private String percentage;
  /**
   * A json-simple JSONObject is a mutable map. The setter keeps the caller's instance and the
   * getter returns it, so changes made on either side are shared.
   */
  private JSONObject threshOld;
  private String sslMode;
  /**
   * shootUpDuration, stableDuration and tumbleDuration are independent of duration and of the
   * Duration class fields.
   */
  private Integer shootUpDuration;
  private Integer stableDuration;
  private Integer tumbleDuration;
  private Integer threadSleepTimeInMS;
  /**
   * Stored as given; it is never computed from the shootUp, stable or tumble durations.
   */
  private Integer totalDurationInSec;
  private String havocType;
  private Integer terminateCloudMode;
  /**
   * terminateDelay is text while the other delays are Integer. Nothing here converts it to a
   * number.
   */
  private String terminateDelay;
  private String defaultPartition;
  //URL PARAMS
  private String protocol;
  private String hostname;
  private Integer cpuUtilizationCore;
  /**
   * The accessors getuRL and setuRL keep the lowercase first letter so they match this field.
   */
  private String uRL;
   /**
    * portList is a single String. It is not split or checked here.
    */
   private String portList;
   private Integer iterationCount;
   private String scenarioType;
   private Integer putMode;
   private Details details;
   
  
  
  

  
  

  
      
/**
 * Returns the stored Details object itself, not a copy.
 */
public Details getDetails() {
        return details;
    }

    public void setDetails(Details details) {
        this.details = details;
    } 
/**
 * @return the putMode
 */
public Integer getPutMode() {
    return putMode;
}

/**
 * @param putMode the putMode to set
 */
public void setPutMode(Integer putMode) {
    this.putMode = putMode;
}
    public String getScenarioType() {
        return scenarioType;
    }

    public void setScenarioType(String scenarioType) {
        this.scenarioType = scenarioType;
    }

    public Integer getIterationCount() {
        return iterationCount;
    }

    public void setIterationCount(Integer iterationCount) {
        this.iterationCount = iterationCount;
    }

    public String getPortList() {
        return portList;
    }

    public void setPortList(String portList) {
        this.portList = portList;
    }
 
  public Integer getEnable() {
    return enable;
  }

  public void setEnable(Integer enable) {
    this.enable = enable;
  }

  public Integer getCpuPct() {
    return cpuPct;
  }

  public void setCpuPct(Integer cpuPct) {
    this.cpuPct = cpuPct;
  }

  public String getMode() {
    return mode;
  }

  public void setMode(String mode) {
    this.mode = mode;
  }

  public Integer getCores() {
    return cores;
  }

  public void setCores(Integer cores) {
    this.cores = cores;
  }

  public String getPartitionName() {
    return partitionName;
  }

  public void setPartitionName(String partitionName) {
    this.partitionName = partitionName;
  }

  public Integer getValue() {
    return value;
  }

  public void setValue(Integer value) {
    this.value = value;
  }

  public String getOperation() {
    return operation;
  }

  public void setOperation(String operation) {
    this.operation = operation;
  }

  public Integer getWorkers() {
    return workers;
  }

  public void setWorkers(Integer workers) {
    this.workers = workers;
  }

  public Integer getBlockSize() {
    return blockSize;
  }

  public void setBlockSize(Integer blockSize) {
    this.blockSize = blockSize;
  }

  public Integer getBlockCount() {
    return blockCount;
  }

  public void setBlockCount(Integer blockCount) {
    this.blockCount = blockCount;
  }

  public String getUnit() {
    return unit;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public Integer getSize() {
    return size;
  }

  public void setSize(Integer size) {
    this.size = size;
  }

  /**
   * @return the processValue
   */
  public String getProcessValue() {
    return processValue;
  }

  /**
   * @param processValue the processValue to set
   */
  public void setProcessValue(String processValue) {
    this.processValue = processValue;
  }

  /**
   * @return the cloudType
   */
  public String getCloudType() {
    return cloudType;
  }

  /**
   * @param cloudType the cloudType to set
   */
  public void setCloudType(String cloudType) {
    this.cloudType = cloudType;
  }

  /**
   * @return the certFile
   */
  public String getCertFile() {
    return certFile;
  }

  /**
   * @param certFile the certFile to set
   */
  public void setCertFile(String certFile) {
    this.certFile = certFile;
  }

  /**
   * @return the certFileData
   */
  public String getCertFileData() {
    return certFileData;
  }

  /**
   * @param certFileData the certFileData to set
   */
  public void setCertFileData(String certFileData) {
    this.certFileData = certFileData;
  }

  /**
   * @return the ciphers
   */
  public String getCiphers() {
    return ciphers;
  }

  /**
   * @param ciphers the ciphers to set
   */
  public void setCiphers(String ciphers) {
    this.ciphers = ciphers;
  }

  /**
   * @return the keyFileData
   */
  public String getKeyFileData() {
    return keyFileData;
  }

  /**
   * @param keyFileData the keyFileData to set
   */
  public void setKeyFileData(String keyFileData) {
    this.keyFileData = keyFileData;
  }

  /**
   * @return the keyFile
   */
  public String getKeyFile() {
    return keyFile;
  }

  /**
   * @param keyFile the keyFile to set
   */
  public void setKeyFile(String keyFile) {
    this.keyFile = keyFile;
  }

  /**
   * @return the kafkaAuthEnabled
   */
  public String getKafkaAuthEnabled() {
    return kafkaAuthEnabled;
  }

  /**
   * @param kafkaAuthEnabled the kafkaAuthEnabled to set
   */
  public void setKafkaAuthEnabled(String kafkaAuthEnabled) {
    this.kafkaAuthEnabled = kafkaAuthEnabled;
  }

  /**
   * @return the jMSMeassageFileName
   */
  public String getjMSMeassageFileName() {
    return jMSMeassageFileName;
  }

  /**
   * @param jMSMeassageFileName the jMSMeassageFileName to set
   */
  public void setjMSMeassageFileName(String jMSMeassageFileName) {
    this.jMSMeassageFileName = jMSMeassageFileName;
  }

  /**
   * @return the jmsMessage
   */
  public String getJmsMessage() {
    return jmsMessage;
  }

  /**
   * @param jmsMessage the jmsMessage to set
   */
  public void setJmsMessage(String jmsMessage) {
    this.jmsMessage = jmsMessage;
  }

  /**
   * @return the delay
   */
  public Integer getDelay() {
    return delay;
  }

  /**
   * @param delay the delay to set
   */
  public void setDelay(Integer delay) {
    this.delay = delay;
  }

  /**
   * @return the travelTo
   */
  public Integer getTravelTo() {
    return travelTo;
  }

  /**
   * @param travelTo the travelTo to set
   */
  public void setTravelTo(Integer travelTo) {
    this.travelTo = travelTo;
  }

  /**
   * @return the duration
   */
  public Integer getDuration() {
    return duration;
  }

  /**
   * @param duration the duration to set
   */
  public void setDuration(Integer duration) {
    this.duration = duration;
  }

  /**
   * @return the jmsType
   */
  public String getJmsType() {
    return jmsType;
  }

  /**
   * @param jmsType the jmsType to set
   */
  public void setJmsType(String jmsType) {
    this.jmsType = jmsType;
  }

  /**
   * @return the ip
   */
  public String getIp() {
    return ip;
  }

  /**
   * @param ip the ip to set
   */
  public void setIp(String ip) {
    this.ip = ip;
  }

  /**
   * @return the port
   */
  public Integer getPort() {
    return port;
  }

  /**
   * @param port the port to set
   */
  public void setPort(Integer port) {
    this.port = port;
  }

  /**
   * @return the queueManager
   */
  public String getQueueManager() {
    return queueManager;
  }

  /**
   * @param queueManager the queueManager to set
   */
  public void setQueueManager(String queueManager) {
    this.queueManager = queueManager;
  }

  /**
   * @return the channel
   */
  public String getChannel() {
    return channel;
  }

  /**
   * @param channel the channel to set
   */
  public void setChannel(String channel) {
    this.channel = channel;
  }

  /**
   * @return the queue
   */
  public String getQueue() {
    return queue;
  }

  /**
   * @param queue the queue to set
   */
  public void setQueue(String queue) {
    this.queue = queue;
  }

  /**
   * @return the topic
   */
  public String getTopic() {
    return topic;
  }

  /**
   * @param topic the topic to set
   */
  public void setTopic(String topic) {
    this.topic = topic;
  }

  /**
   * @return the iterationDelay
   */
  public Integer getIterationDelay() {
    return iterationDelay;
  }

  /**
   * @param iterationDelay the iterationDelay to set
   */
  public void setIterationDelay(Integer iterationDelay) {
    this.iterationDelay = iterationDelay;
  }

  /**
   * @return the sslEnabled
   */
  public Boolean getSslEnabled() {
    return sslEnabled;
  }

  /**
   * @param sslEnabled the sslEnabled to set
   */
  public void setSslEnabled(Boolean sslEnabled) {
    this.sslEnabled = sslEnabled;
  }

  /**
   * @return the sslDetails
   */
  public SShDetails getSslDetails() {
    return sslDetails;
  }

  /**
   * @param sslDetails the sslDetails to set
   */
  public void setSslDetails(SShDetails sslDetails) {
    this.sslDetails = sslDetails;
  }

  /**
   * @return the sasl
   */
  public SaslDetails getSasl() {
    return sasl;
  }

  /**
   * @param sasl the sasl to set
   */
  public void setSasl(SaslDetails sasl) {
    this.sasl = sasl;
  }

  /**
   * @return the other
   */
  public OtherSShDetails getOther() {
    return other;
  }

  /**
   * @param other the other to set
   */
  public void setOther(OtherSShDetails other) {
    this.other = other;
  }

  /**
   * @return the tibcoMode
   */
  public Integer getTibcoMode() {
    return tibcoMode;
  }

  /**
   * @param tibcoMode the tibcoMode to set
   */
  public void setTibcoMode(Integer tibcoMode) {
    this.tibcoMode = tibcoMode;
  }

  /**
   * @return the tibcoValue
   */
  public String getTibcoValue() {
    return tibcoValue;
  }

  /**
   * @param tibcoValue the tibcoValue to set
   */
  public void setTibcoValue(String tibcoValue) {
    this.tibcoValue = tibcoValue;
  }

  /**
   * @return the interfaceName
   */
  public String getInterfaceName() {
    return interfaceName;
  }

  /**
   * @param interfaceName the interfaceName to set
   */
  public void setInterfaceName(String interfaceName) {
    this.interfaceName = interfaceName;
  }

  /**
   * @return the corruption
   */
  public Integer getCorruption() {
    return corruption;
  }

  /**
   * @param corruption the corruption to set
   */
  public void setCorruption(Integer corruption) {
    this.corruption = corruption;
  }

  /**
   * @return the loss
   */
  public Integer getLoss() {
    return loss;
  }

  /**
   * @param loss the loss to set
   */
  public void setLoss(Integer loss) {
    this.loss = loss;
  }

  /**
   * @return the firstDelayValue
   */
  public Integer getFirstDelayValue() {
    return firstDelayValue;
  }

  /**
   * @param firstDelayValue the firstDelayValue to set
   */
  public void setFirstDelayValue(Integer firstDelayValue) {
    this.firstDelayValue = firstDelayValue;
  }

  /**
   * @return the secondDelayValue
   */
  public Integer getSecondDelayValue() {
    return secondDelayValue;
  }

  /**
   * @param secondDelayValue the secondDelayValue to set
   */
  public void setSecondDelayValue(Integer secondDelayValue) {
    this.secondDelayValue = secondDelayValue;
  }

  /**
   * @return the serverSelectionEnabled
   */
  public String getServerSelectionEnabled() {
    return serverSelectionEnabled;
  }

  /**
   * @param serverSelectionEnabled the serverSelectionEnabled to set
   */
  public void setServerSelectionEnabled(String serverSelectionEnabled) {
    this.serverSelectionEnabled = serverSelectionEnabled;
  }

  /**
   * @return the encryptedApplicationJson
   */
  public String getEncryptedApplicationJson() {
    return encryptedApplicationJson;
  }

  /**
   * @param encryptedApplicationJson the encryptedApplicationJson to set
   */
  public void setEncryptedApplicationJson(String encryptedApplicationJson) {
    this.encryptedApplicationJson = encryptedApplicationJson;
  }

  /**
   * @return the serverSelectionMode
   */
  public String getServerSelectionMode() {
    return serverSelectionMode;
  }

  /**
   * @param serverSelectionMode the serverSelectionMode to set
   */
  public void setServerSelectionMode(String serverSelectionMode) {
    this.serverSelectionMode = serverSelectionMode;
  }

  /**
   * @return the bTName
   */
  public String getbTName() {
    return bTName;
  }

  /**
   * @param bTName the bTName to set
   */
  public void setbTName(String bTName) {
    this.bTName = bTName;
  }

  /**
   * @return the bTNameMode
   */
  public Integer getbTNameMode() {
    return bTNameMode;
  }

  /**
   * @param bTNameMode the bTNameMode to set
   */
  public void setbTNameMode(Integer bTNameMode) {
    this.bTNameMode = bTNameMode;
  }

  /**
   * @return the delayInSec
   */
  public Integer getDelayInSec() {
    return delayInSec;
  }

  /**
   * @param delayInSec the delayInSec to set
   */
  public void setDelayInSec(Integer delayInSec) {
    this.delayInSec = delayInSec;
  }

  /**
   * @return the backendName
   */
  public String getBackendName() {
    return backendName;
  }

  /**
   * @param backendName the backendName to set
   */
  public void setBackendName(String backendName) {
    this.backendName = backendName;
  }

  /**
   * @return the backendNameMod
   */
  public Integer getBackendNameMod() {
    return backendNameMod;
  }

  /**
   * @param backendNameMod the backendNameMod to set
   */
  public void setBackendNameMod(Integer backendNameMod) {
    this.backendNameMod = backendNameMod;
  }

  /**
   * @return the methodFQM
   */
  public String getMethodFQM() {
    return methodFQM;
  }

  /**
   * @param methodFQM the methodFQM to set
   */
  public void setMethodFQM(String methodFQM) {
    this.methodFQM = methodFQM;
  }

  /**
   * @return the methodMod
   */
  public Integer getMethodMod() {
    return methodMod;
  }

  /**
   * @param methodMod the methodMod to set
   */
  public void setMethodMod(Integer methodMod) {
    this.methodMod = methodMod;
  }

  /**
   * @return the memoryLeaksInSec
   */
  public Integer getMemoryLeaksInSec() {
    return memoryLeaksInSec;
  }

  /**
   * @param memoryLeaksInSec the memoryLeaksInSec to set
   */
  public void setMemoryLeaksInSec(Integer memoryLeaksInSec) {
    this.memoryLeaksInSec = memoryLeaksInSec;
  }

  /**
   * @return the leaksINMB
   */
  public Integer getLeaksINMB() {
    return leaksINMB;
  }

  /**
   * @param leaksINMB the leaksINMB to set
   */
  public void setLeaksINMB(Integer leaksINMB) {
    this.leaksINMB = leaksINMB;
  }

  /**
   * @return the cpuUtilizationMod
   */
  public Integer getCpuUtilizationMod() {
    return cpuUtilizationMod;
  }

  /**
   * @param cpuUtilizationMod the cpuUtilizationMod to set
   */
  public void setCpuUtilizationMod(Integer cpuUtilizationMod) {
    this.cpuUtilizationMod = cpuUtilizationMod;
  }

  /**
   * @return the cpuUtilizationPercentage
   */
  public Integer getCpuUtilizationPercentage() {
    return cpuUtilizationPercentage;
  }

  /**
   * @param cpuUtilizationPercentage the cpuUtilizationPercentage to set
   */
  public void setCpuUtilizationPercentage(Integer cpuUtilizationPercentage) {
    this.cpuUtilizationPercentage = cpuUtilizationPercentage;
  }

  /**
   * @return the threadSleepTimeInMSm
   */
  public Integer getThreadSleepTimeInMSm() {
    return threadSleepTimeInMSm;
  }

  /**
   * @param threadSleepTimeInMSm the threadSleepTimeInMSm to set
   */
  public void setThreadSleepTimeInMSm(Integer threadSleepTimeInMSm) {
    this.threadSleepTimeInMSm = threadSleepTimeInMSm;
  }

  /**
   * @return the numberOfThreads
   */
  public Integer getNumberOfThreads() {
    return numberOfThreads;
  }

  /**
   * @param numberOfThreads the numberOfThreads to set
   */
  public void setNumberOfThreads(Integer numberOfThreads) {
    this.numberOfThreads = numberOfThreads;
  }

  /**
   * @return the customExitCode
   */
  public Integer getCustomExitCode() {
    return customExitCode;
  }

  /**
   * @param customExitCode the customExitCode to set
   */
  public void setCustomExitCode(Integer customExitCode) {
    this.customExitCode = customExitCode;
  }

  /**
   * @return the methodEntryOrExit
   */
  public Integer getMethodEntryOrExit() {
    return methodEntryOrExit;
  }

  /**
   * @param methodEntryOrExit the methodEntryOrExit to set
   */
  public void setMethodEntryOrExit(Integer methodEntryOrExit) {
    this.methodEntryOrExit = methodEntryOrExit;
  }

  /**
   * @return the killApplication
   */
  public Integer getKillApplication() {
    return killApplication;
  }

  /**
   * @param killApplication the killApplication to set
   */
  public void setKillApplication(Integer killApplication) {
    this.killApplication = killApplication;
  }

  /**
   * @return the latencyInSec
   */
  public Integer getLatencyInSec() {
    return latencyInSec;
  }

  /**
   * @param latencyInSec the latencyInSec to set
   */
  public void setLatencyInSec(Integer latencyInSec) {
    this.latencyInSec = latencyInSec;
  }

  /**
   * @return the percentage
   */
  public String getPercentage() {
    return percentage;
  }

  /**
   * @param percentage the percentage to set
   */
  public void setPercentage(String percentage) {
    this.percentage = percentage;
  }

  /**
   * @return the threshOld
   */
  public JSONObject getThreshOld() {
    return threshOld;
  }

  /**
   * @param threshOld the threshOld to set
   */
  public void setThreshOld(JSONObject threshOld) {
    this.threshOld = threshOld;
  }

  /**
   * @return the sslMode
   */
  public String getSslMode() {
    return sslMode;
  }

  /**
   * @param sslMode the sslMode to set
   */
  public void setSslMode(String sslMode) {
    this.sslMode = sslMode;
  }

  /**
   * @return the shootUpDuration
   */
  public Integer getShootUpDuration() {
    return shootUpDuration;
  }

  /**
   * @param shootUpDuration the shootUpDuration to set
   */
  public void setShootUpDuration(Integer shootUpDuration) {
    this.shootUpDuration = shootUpDuration;
  }

  /**
   * @return the stableDuration
   */
  public Integer getStableDuration() {
    return stableDuration;
  }

  /**
   * @param stableDuration the stableDuration to set
   */
  public void setStableDuration(Integer stableDuration) {
    this.stableDuration = stableDuration;
  }

  /**
   * @return the tumbleDuration
   */
  public Integer getTumbleDuration() {
    return tumbleDuration;
  }

  /**
   * @param tumbleDuration the tumbleDuration to set
   */
  public void setTumbleDuration(Integer tumbleDuration) {
    this.tumbleDuration = tumbleDuration;
  }

  /**
   * @return the threadSleepTimeInMS
   */
  public Integer getThreadSleepTimeInMS() {
    return threadSleepTimeInMS;
  }

  /**
   * @param threadSleepTimeInMS the threadSleepTimeInMS to set
   */
  public void setThreadSleepTimeInMS(Integer threadSleepTimeInMS) {
    this.threadSleepTimeInMS = threadSleepTimeInMS;
  }

  /**
   * @return the totalDurationInSec
   */
  public Integer getTotalDurationInSec() {
    return totalDurationInSec;
  }

  /**
   * @param totalDurationInSec the totalDurationInSec to set
   */
  public void setTotalDurationInSec(Integer totalDurationInSec) {
    this.totalDurationInSec = totalDurationInSec;
  }

  /**
   * @return the havocType
   */
  public String getHavocType() {
    return havocType;
  }

  /**
   * @param havocType the havocType to set
   */
  public void setHavocType(String havocType) {
    this.havocType = havocType;
  }

  /**
   * @return the terminateCloudMode
   */
  public Integer getTerminateCloudMode() {
    return terminateCloudMode;
  }

  /**
   * @param terminateCloudMode the terminateCloudMode to set
   */
  public void setTerminateCloudMode(Integer terminateCloudMode) {
    this.terminateCloudMode = terminateCloudMode;
  }

  /**
   * @return the terminateDelay
   */
  public String getTerminateDelay() {
    return terminateDelay;
  }

  /**
   * @param terminateDelay the terminateDelay to set
   */
  public void setTerminateDelay(String terminateDelay) {
    this.terminateDelay = terminateDelay;
  }

  /**
   * @return the defaultPartition
   */
  public String getDefaultPartition() {
    return defaultPartition;
  }

  /**
   * @param defaultPartition the defaultPartition to set
   */
  public void setDefaultPartition(String defaultPartition) {
    this.defaultPartition = defaultPartition;
  }

  /**
   * @return the protocol
   */
  public String getProtocol() {
    return protocol;
  }

  /**
   * @param protocol the protocol to set
   */
  public void setProtocol(String protocol) {
    this.protocol = protocol;
  }

  /**
   * @return the hostname
   */
  public String getHostname() {
    return hostname;
  }

  /**
   * @param hostname the hostname to set
   */
  public void setHostname(String hostname) {
    this.hostname = hostname;
  }

  /**
   * @return the cpuUtilizationCore
   */
  public Integer getCpuUtilizationCore() {
    return cpuUtilizationCore;
  }

  /**
   * @param cpuUtilizationCore the cpuUtilizationCore to set
   */
  public void setCpuUtilizationCore(Integer cpuUtilizationCore) {
    this.cpuUtilizationCore = cpuUtilizationCore;
  }

  /**
   * @return the uRL
   */
  public String getuRL() {
    return uRL;
  }

  /**
   * @param uRL the uRL to set
   */
  public void setuRL(String uRL) {
    this.uRL = uRL;
  }
  
  
  
  
}
