/*
 * Carries the result of an operation together with scenario details as one mutable bean. Callers
 * fill whichever fields apply through the setters and read them back through the getters, with no
 * checks or derived values in between. Fields left unset stay null, except the four booleans:
 * validateToken starts true and the other three start false. The collections and the JSON object
 * are stored and returned by reference, so a caller that edits a list taken from a getter edits
 * the one held here.
 */
package com.dorrerio.nethavoc.dto;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.simple.JSONObject;

public class Response {
    private String faultId;
    private String fault;
    private String resultStatus;
    private String message;
    /**
     * Starts true, so a response built without calling setValidateToken reports true.
     */
    private boolean validateToken = true;
    /**
     * Starts false here, while RunNetHavocScenarioResponse starts the same flag as true.
     */
    private boolean multipleMsg = false;
    private List<Output> output;
    private String Server;

    private String scenario;
    private String scenarioType;
    private String scenarioDescription;
    private String copyScenarioName;
    /**
     * Held as a json-simple JSONObject, which is a map. Its contents can change after it is set,
     * through any other reference to the same object.
     */
    private JSONObject scenarioConfig;
    private HashSet<String> topologyList;
    private String defaultTopology;
    private boolean scenarioKeywordConfigured = false;
    private boolean isScenKeywordExist = false;
    private HashMap<String, String> gcpProjectList;

    public HashMap<String, String>  getGcpProjectList() {
        return gcpProjectList;
    }

    public void setGcpProjectList(HashMap<String, String>  gcpProjectList) {
        this.gcpProjectList = gcpProjectList;
    }

    /**
     * Under JavaBeans naming this getter exposes a property called isScenKeywordExist.
     * RunNetHavocScenarioResponse's isScenKeywordExist() exposes scenKeywordExist instead, so
     * anything that maps properties by name sees different keys for the two classes.
     */
    public boolean isIsScenKeywordExist() {
        return isScenKeywordExist;
    }

    public void setIsScenKeywordExist(boolean isScenKeywordExist) {
        this.isScenKeywordExist = isScenKeywordExist;
    }

    public boolean isScenarioKeywordConfigured() {
        return scenarioKeywordConfigured;
    }

    public void setScenarioKeywordConfigured(boolean scenarioKeywordConfigured) {
        this.scenarioKeywordConfigured = scenarioKeywordConfigured;
    }

    public String getDefaultTopology() {
        return defaultTopology;
    }

    public void setDefaultTopology(String defaultTopology) {
        this.defaultTopology = defaultTopology;
    }

    public HashSet<String> getTopologyList() {
        return topologyList;
    }

    public void setTopologyList(HashSet<String> topologyList) {
        this.topologyList = topologyList;
    }

    public JSONObject getScenarioConfig() {
        return scenarioConfig;
    }

    public void setScenarioConfig(JSONObject scenarioConfig) {
        this.scenarioConfig = scenarioConfig;
    }

    public String getCopyScenarioName() {
        return copyScenarioName;
    }

    public void setCopyScenarioName(String copyScenarioName) {
        this.copyScenarioName = copyScenarioName;
    }

    public String getScenarioDescription() {
        return scenarioDescription;
    }

    public void setScenarioDescription(String scenarioDescription) {
        this.scenarioDescription = scenarioDescription;
    }

    public String getScenarioType() {
        return scenarioType;
    }

    public void setScenarioType(String scenarioType) {
        this.scenarioType = scenarioType;
    }

    public String getScenario() {
        return scenario;
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }

    public boolean isMultipleMsg() {
        return multipleMsg;
    }

    public void setMultipleMsg(boolean multipleMsg) {
        this.multipleMsg = multipleMsg;
    }

    public List<Output> getOutput() {
        return output;
    }

    public void setOutput(List<Output> output) {
        this.output = output;
    }

    public String getFaultId() {
        return faultId;
    }

    public void setFaultId(String faultId) {
        this.faultId = faultId;
    }

    public String getFault() {
        return fault;
    }

    public void setFault(String fault) {
        this.fault = fault;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isValidateToken() {
        return validateToken;
    }

    public void setValidateToken(boolean validateToken) {
        this.validateToken = validateToken;
    }

    /**
     * The field is spelled with a capital S, but bean naming derives the property name server from
     * getServer and setServer, so tools still see it as server.
     */
    public String getServer() {
        return Server;
    }

    public void setServer(String server) {
        Server = server;
    }

}
