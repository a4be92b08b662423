/*
 * Gathers everything returned after a login into one object. It holds the client context,
 * component permissions, test run and interval info, default values, menu conditions, favourites,
 * license data, status, account details and assorted numeric flags. Under Gson, the two
 * SerializedName annotations set the JSON keys for permissions and defaultValues. Several fields
 * start with explicit defaults, so a response that sets only some fields still carries those
 * values. No method computes anything: each getter and setter reads or writes exactly one field.
 */
package com.dorrerio.acl.dto;

import com.dorrerio.acl.service.dto.ComponentPermissionDto;
import com.dorrerio.acl.service.dto.IntervalsInfo;
import com.dorrerio.acl.service.dto.LoginDefaultInfo;
import com.dorrerio.acl.service.dto.LoginTestRunInfo;
import com.dorrerio.gui.server.webdashboard.main.CachedLicenseInfo;
import com.dorrerio.saas.dto.AccountDetailsDTO;
import com.dorrerio.tsdb.dto.data.Status;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LoginResponse {
    private CctxResponse cctx;
    /**
     * Fixes the Gson key at permissions, so renaming the Java field would not change the JSON it
     * produces.
     */
    @SerializedName("permissions")
    private List<ComponentPermissionDto> permissions;
    private LoginTestRunInfo testRun;
    private List<IntervalsInfo> intervals;
    /**
     * Gson writes and reads this field under the key defaults, not defaultValues, so clients must
     * use defaults.
     */
    @SerializedName("defaults")
    private LoginDefaultInfo defaultValues;
    private DcData dcData;
    private List<DDRMenuCondition> ddrMenuCondition;
    private ArrayList<SystemFavList> systemFavList;
    /**
     * Starts at 0. It is kept as an int rather than a boolean, so any integer a caller sets passes
     * through unchanged.
     */
    private int enableRoboAssistant = 0;
    private long licenseInfo = 0;
    private Status status;
    private String sequence;
    /**
     * Typed as Object so that any structure can be assigned; its serialized form depends entirely
     * on the runtime type of whatever is set.
     */
    private Object capabilityList;
    /**
     * Defaults to the text NA until setBuildVersion supplies another value.
     */
    private String buildVersion = "NA";
    /**
     * Has no initializer, so it defaults to 0, like the explicit zeros on the neighbouring int
     * flags.
     */
    private int allMetricSelected;
    private int enabledPastMovingData = 0;
    private CachedLicenseInfo serviceLicenseInfo;
    /**
     * Holds whatever long the caller sets; nothing here compares it with any other timestamp.
     */
    private long clientLastUpdatedTimeStamp;

    public AccountDetailsDTO getAccountDetails() {
        return accountDetails;
    }

    public void setAccountDetails(AccountDetailsDTO accountDetails) {
        this.accountDetails = accountDetails;
    }

    public int getEnabledPastMovingData() {
        return enabledPastMovingData;
    }

    public CachedLicenseInfo getServiceLicenseInfo() {
        return serviceLicenseInfo;
    }

    public void setServiceLicenseInfo(CachedLicenseInfo serviceLicenseInfo) {
        this.serviceLicenseInfo = serviceLicenseInfo;
    }

    public long getClientLastUpdatedTimeStamp() {
        return clientLastUpdatedTimeStamp;
    }

    public void setClientLastUpdatedTimeStamp(long clientLastUpdatedTimeStamp) {
        this.clientLastUpdatedTimeStamp = clientLastUpdatedTimeStamp;
    }

    public void setEnabledPastMovingData(int enabledPastMovingData) {
        this.enabledPastMovingData = enabledPastMovingData;
    }

    public int getAllMetricSelected() {
        return allMetricSelected;
    }

    public void setAllMetricSelected(int allMetricSelected) {
        this.allMetricSelected = allMetricSelected;
    }

    /**
     * Declared after the methods that use it. Java field access does not depend on declaration
     * order, so getAccountDetails works regardless of where this field sits.
     */
    private AccountDetailsDTO accountDetails;

    /**
     * The defaults 10000 and 60000 are returned unless the setters override them; no unit
     * conversion happens here.
     */
    private int widgetRefreshInterval = 10000;
    private int globalUpdateInterval = 60000;

    public int getGlobalUpdateInterval() {
        return globalUpdateInterval;
    }

    public void setGlobalUpdateInterval(int globalUpdateInterval) {
        this.globalUpdateInterval = globalUpdateInterval;
    }

    public int getWidgetRefreshInterval() {
        return widgetRefreshInterval;
    }

    public void setWidgetRefreshInterval(int widgetRefreshInterval) {
        this.widgetRefreshInterval = widgetRefreshInterval;
    }

    private int enbChngPass = -1;// -1 initial value
    /**
     * Defaults to 0. Like enableRoboAssistant it is an int, so values other than 0 and 1 are
     * stored exactly as given.
     */
    private int  autoSuggestedColor = 0;

    public CctxResponse getCctx() {
        return cctx;
    }

    public void setCctx(CctxResponse cctx) {
        this.cctx = cctx;
    }

    public List<ComponentPermissionDto> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<ComponentPermissionDto> permissions) {
        this.permissions = permissions;
    }

    public LoginTestRunInfo getTestRun() {
        return testRun;
    }

    public void setTestRun(LoginTestRunInfo testRun) {
        this.testRun = testRun;
    }

    public List<IntervalsInfo> getIntervals() {
        return intervals;
    }

    public void setIntervals(List<IntervalsInfo> intervals) {
        this.intervals = intervals;
    }

    public LoginDefaultInfo getDefaultValues() {
        return defaultValues;
    }

    public void setDefaultValues(LoginDefaultInfo defaultValues) {
        this.defaultValues = defaultValues;
    }

    public DcData getDcData() {
        return dcData;
    }

    public void setDcData(DcData dcData) {
        this.dcData = dcData;
    }

    public List<DDRMenuCondition> getDdrMenuCondition() {
        return ddrMenuCondition;
    }

    public void setDdrMenuCondition(List<DDRMenuCondition> ddrMenuCondition) {
        this.ddrMenuCondition = ddrMenuCondition;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public Object getCapabilityList() {
        return capabilityList;
    }

    public void setCapabilityList(Object capabilityList) {
        this.capabilityList = capabilityList;
    }

    public int getEnbChngPass() {
        return enbChngPass;
    }

    public void setEnbChngPass(int enbChngPass) {
        this.enbChngPass = enbChngPass;
    }

    public int getAutoSuggestedColor() {
        return autoSuggestedColor;
    }

    public void setAutoSuggestedColor(int autoSuggestedColor) {
        this.autoSuggestedColor = autoSuggestedColor;
    }

    public ArrayList<SystemFavList> getSystemFavList() {
        return systemFavList;
    }

    public void setSystemFavList(ArrayList<SystemFavList> systemFavList) {
        this.systemFavList = systemFavList;
    }

    public long getLicenseInfo() {
        return licenseInfo;
    }

    public void setLicenseInfo(long licenseInfo) {
        this.licenseInfo = licenseInfo;
    }

    public String getBuildVersion() {
        return buildVersion;
    }

    public void setBuildVersion(String buildVersion) {
        this.buildVersion = buildVersion;
    }

    public int getEnableRoboAssistant() {
      return enableRoboAssistant;
    }

    public void setEnableRoboAssistant(int enableRoboAssistant) {
      this.enableRoboAssistant = enableRoboAssistant;
    }

    @Override
    public String toString() {
	return "LoginResponse [cctx=" + cctx + ", permissions=" + permissions + ", testRun=" + testRun + ", intervals="
		+ intervals + ", defaultValues=" + defaultValues + ", dcData=" + dcData + ", ddrMenuCondition="
		+ ddrMenuCondition + ", systemFavList=" + systemFavList + ", enableRoboAssistant=" + enableRoboAssistant
		+ ", licenseInfo=" + licenseInfo + ", status=" + status + ", sequence=" + sequence + ", capabilityList="
		+ capabilityList + ", buildVersion=" + buildVersion + ", allMetricSelected=" + allMetricSelected
		+ ", enabledPastMovingData=" + enabledPastMovingData + ", serviceLicenseInfo=" + serviceLicenseInfo
		+ ", clientLastUpdatedTimeStamp=" + clientLastUpdatedTimeStamp + ", accountDetails=" + accountDetails
		+ ", widgetRefreshInterval=" + widgetRefreshInterval + ", globalUpdateInterval=" + globalUpdateInterval
		+ ", enbChngPass=" + enbChngPass + ", autoSuggestedColor=" + autoSuggestedColor + "]";
    }

}
