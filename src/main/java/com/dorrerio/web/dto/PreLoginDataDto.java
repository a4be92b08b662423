/*
 * Holds a flat set of values that callers fill through setters and read back through getters:
 * names, URLs and a public key as strings, feature switches as booleans or strings, a Status
 * object and a JSON array. Nothing is validated or derived here, since each setter stores its
 * argument as given and each getter returns what was stored. Several fields start with non-null
 * defaults, so an instance read before any setter runs still yields those values, while the rest
 * read as null or false. toString renders the fields as one line.
 */
package com.dorrerio.web.dto;

import com.dorrerio.tsdb.dto.data.Status;

import org.json.simple.JSONArray;

public class PreLoginDataDto {
   /**
    * These first fields carry no access modifier, so code in the same package can read or write
    * them directly without going through the accessors.
    */
   String controllerName;
   String serverName;
   /**
    * Starts as the text NA rather than null, so getPublicKey returns NA until setPublicKey is
    * called; passing null to the setter replaces it with null.
    */
   String publicKey = "NA";
   boolean captcha = false;
   String legacyUIURL;
   String ssoURL;
   boolean twoFactorEnable;
    /**
     * Reads twoFactorEnable, which has no initializer and so is false until set; under JavaBeans
     * naming this pair forms a boolean property named twoFactorEnable.
     */
    public boolean isTwoFactorEnable() {
        return twoFactorEnable;
    }

    public void setTwoFactorEnable(boolean twoFactorEnable) {
        this.twoFactorEnable = twoFactorEnable;
    }

    boolean multiDc;
   boolean isKpiEnable = false;
   private Status status;
   private JSONArray netoceanData;
   /**
    * These switches are held as strings, not booleans, so they are null until set and can hold any
    * text; any comparison against them is done by callers on string content.
    */
   private String isTsdb;
   private String isPartialEnable;
   private String saasEnabled;
   private String saasController;
   private String saasDomain;
   private String saasNdeControllerName;
   private String saasControllerSvHostname;
   private String saasControllerDomain;
   private String selfServiceEnabled;
   private String productName =""; //To store controller product name
   private String helpServer = "NA";

   private String nhVersion = "1"; // To store the NH version; default is "1"
   

    public String getSaasDomain() {
        return saasDomain;
    }

    public void setSaasDomain(String saasDomain) {
        this.saasDomain = saasDomain;
    }

    public String getIsTsdb() { return isTsdb; }

    public void setIsTsdb(String isTsdb) { this.isTsdb = isTsdb; }

    public String getControllerName() {
        return controllerName;
    }

    public void setControllerName(String controllerName) {
        this.controllerName = controllerName;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public boolean getCaptcha() {
        return captcha;
    }

    public void setCaptcha(boolean captcha) {
        this.captcha = captcha;
    }

    /**
     * Under JavaBeans naming this accessor pair forms a property called kpi, so tools that map by
     * accessors see kpi rather than the field name isKpiEnable; it starts false.
     */
    public boolean getKpi() {
        return isKpiEnable;
    }

    public void setKpi(boolean isKpiEnable) {
        this.isKpiEnable = isKpiEnable;
    }

    public String getLegacyUIURL() {
        return legacyUIURL;
    }

    public void setLegacyUIURL(String legacyUIURL) {
        this.legacyUIURL = legacyUIURL;
    }

    public String getSsoURL() {
        return ssoURL;
    }

    public void setSsoURL(String ssoURL) {
        this.ssoURL = ssoURL;
    }

    public boolean getMultiDc() {
        return multiDc;
    }

    public void setMultiDc(boolean multiDc) {
        this.multiDc = multiDc;
    }

    public String getSaasEnabled() {
        return saasEnabled;
    }

    public void setSaasEnabled(String saasEnabled) {
        this.saasEnabled = saasEnabled;
    }

    public String getSaasController() {
        return saasController;
    }

    public void setSaasController(String saasController) {
        this.saasController = saasController;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Returns the same JSONArray reference that was set, not a copy, so edits made through the
     * result change the array held here.
     */
    public JSONArray getNetoceanData() {
        return netoceanData;
    }

    /**
     * Stores the caller's array by reference; later changes the caller makes to it show up in this
     * object and in toString.
     */
    public void setNetoceanData(JSONArray netoceanData) {
        this.netoceanData = netoceanData;
    }

    public String getIsPartialEnable() {
        return isPartialEnable;
    }

    public void setIsPartialEnable(String isPartialEnable) {
        this.isPartialEnable = isPartialEnable;
    }

    public String getProductName() { return productName; }

    public void setProductName(String productName) { this.productName = productName;}
    
    public String getHelpServer() { return helpServer; }

    public void setHelpServer(String helpServer) { this.helpServer = helpServer;}

    public String getSaasControllerDomain() { return saasControllerDomain; }

    public void setSaasControllerDomain(String saasControllerDomain) { this.saasControllerDomain = saasControllerDomain; }

    public String getSelfServiceEnabled() {
        return selfServiceEnabled;
    }

    public void setSelfServiceEnabled(String selfServiceEnabled) {
        this.selfServiceEnabled = selfServiceEnabled;
    }

    public String getSaasNdeControllerName() { return saasNdeControllerName; }

    public void setSaasNdeControllerName(String saasNdeControllerName) { this.saasNdeControllerName = saasNdeControllerName; }

    public String getSaasControllerSvHostname() { return saasControllerSvHostname; }

    public void setSaasControllerSvHostname(String saasControllerSvHostname) { this.saasControllerSvHostname = saasControllerSvHostname; }



    public String getNhVersion() { return nhVersion; }

    public void setNhVersion(String nhVersion) { this.nhVersion = nhVersion; }



	@Override
	public String toString() {
		// Wraps string fields in single quotes and leaves booleans, status and netoceanData bare;
		// a null string prints as 'null', which reads the same as the literal text null, and
		// status and netoceanData print through their own toString or as null.
		return "PreLoginDataDto{" +
				"controllerName='" + controllerName + '\'' +
				", serverName='" + serverName + '\'' +
				", publicKey='" + publicKey + '\'' +
				", captcha=" + captcha +
				", legacyUIURL='" + legacyUIURL + '\'' +
				", ssoURL='" + ssoURL + '\'' +
				", twoFactorEnable=" + twoFactorEnable +
				", multiDc=" + multiDc +
				", isKpiEnable=" + isKpiEnable +
				", status=" + status +
				", netoceanData=" + netoceanData +
				", isTsdb='" + isTsdb + '\'' +
				", isPartialEnable='" + isPartialEnable + '\'' +
				", saasEnabled='" + saasEnabled + '\'' +
				", saasController='" + saasController + '\'' +
				", saasDomain='" + saasDomain + '\'' +
				", saasNdeControllerName='" + saasNdeControllerName + '\'' +
				", saasControllerDomain='" + saasControllerDomain + '\'' +
				", selfServiceEnabled='" + selfServiceEnabled + '\'' +
				", productName='" + productName + '\'' +
				", helpServer='" + helpServer + '\'' +
				", nhVersion='" + nhVersion + '\'' +
				'}';
	}
}
