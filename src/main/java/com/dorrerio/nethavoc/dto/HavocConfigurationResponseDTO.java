/*
 * Holds the settings returned as a configuration response: SSH port and credentials, key paths,
 * key contents and key lists, proxy details, Docker URL, Kubernetes and cluster names, regions,
 * timeouts and a nested developer object. It is a plain mutable bean with no logic, and each
 * getter and setter passes values straight through with no validation or copying. The defaults
 * leave every field non-null except graphPreset.
 */
package com.dorrerio.nethavoc.dto;

import java.util.ArrayList;
import java.util.List;

public class HavocConfigurationResponseDTO {

    private String sshPort = "";
    private String proxyPass = "";
    /**
     * Integer flag rather than boolean; it starts at 0, whereas enableGraphLink starts at 1, and
     * no setter limits either one to those two values.
     */
    private int enableUserSetting = 0;
    private String proxyIP = "";
    /**
     * Declared as List, unlike the key and cluster lists, which are ArrayList, so setRegionName
     * accepts any List implementation, including an immutable one.
     */
    private List<String> regionName = new ArrayList<>();
    private String connectionType = "";
    private String globalType = "";
    private String dockerURL = "";
    /**
     * privateKeyPath, privateKeyList and privateKey are independent fields, so setting one never
     * updates the others; the same holds for the three public-key fields.
     */
    private String privateKeyPath  = "" ;
    private String proxyPort = "";
    private String offsetValueServer = "";
    private String password = "";
    private String directoryPath = "";
    private ArrayList<String> privateKeyList = new ArrayList<String>();
    private String publicKeyPath = "";
    private int enableGraphLink = 1;
    private String proxyUser = "";
    private ArrayList<String> allClusterName = new ArrayList<String>();
    private String user = "";
    private String passPhrase = "";
    private ArrayList<String> publicKeyList = new ArrayList<String>();
    /**
     * The field name is capitalised, so setKubernetes can assign it without this. because its
     * parameter differs only in case.
     */
    private String Kubernetes = "";
    /**
     * connTime and socketTime have no initializer, so they stay 0 until set; graphPreset likewise
     * starts as null, the only field without a non-null default.
     */
    private int connTime;
    private int socketTime;
    private String graphPreset;
    /**
     * Each instance gets its own developer object, so getDeveloper returns non-null unless
     * setDeveloper has been given null.
     */
    private HavocConfigurationDeveloper developer = new HavocConfigurationDeveloper();
    private String privateKey = "";
    private String publicKey = "";
    private String tanzuHierarchy="";

    public String getTanzuHierarchy() {
        return tanzuHierarchy;
    }

    public void setTanzuHierarchy(String tanzuHierarchy) {
        this.tanzuHierarchy = tanzuHierarchy;
    }



    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }




    public HavocConfigurationDeveloper getDeveloper() {
        return developer;
    }

    public void setDeveloper(HavocConfigurationDeveloper developer) {
        this.developer = developer;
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



    public String getGraphPreset() {
        return graphPreset;
    }

    public void setGraphPreset(String graphPreset) {
        this.graphPreset = graphPreset;
    }


    public String getSshPort() {
        return sshPort;
    }

    public void setSshPort(String sshPort) {
        this.sshPort = sshPort;
    }

    public String getProxyPass() {
        return proxyPass;
    }

    public void setProxyPass(String proxyPass) {
        this.proxyPass = proxyPass;
    }

    public int getEnableUserSetting() {
        return enableUserSetting;
    }

    public void setEnableUserSetting(int enableUserSetting) {
        this.enableUserSetting = enableUserSetting;
    }

    public String getProxyIP() {
        return proxyIP;
    }

    public void setProxyIP(String proxyIP) {
        this.proxyIP = proxyIP;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds to it changes this DTO's
     * contents.
     */
    public List<String> getRegionName() {
        return regionName;
    }

    /**
     * Stores the caller's reference, so later changes made by the caller show up here; passing
     * null replaces the empty default with null.
     */
    public void setRegionName(List<String> regionName) {
        this.regionName = regionName;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public String getGlobalType() {
        return globalType;
    }

    public void setGlobalType(String globalType) {
        this.globalType = globalType;
    }

    public String getDockerURL() {
        return dockerURL;
    }

    public void setDockerURL(String dockerURL) {
        this.dockerURL = dockerURL;
    }

    public String getPrivateKeyPath() {
        return privateKeyPath;
    }

    public void setPrivateKeyPath(String privateKeyPath) {
        this.privateKeyPath = privateKeyPath;
    }

    public String getProxyPort() {
        return proxyPort;
    }

    public void setProxyPort(String proxyPort) {
        this.proxyPort = proxyPort;
    }

    public String getOffsetValueServer() {
        return offsetValueServer;
    }

    public void setOffsetValueServer(String offsetValueServer) {
        this.offsetValueServer = offsetValueServer;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDirectoryPath() {
        return directoryPath;
    }

    public void setDirectoryPath(String directoryPath) {
        this.directoryPath = directoryPath;
    }

    /**
     * Returns the live list in the same way as getRegionName, as do getAllClusterName and
     * getPublicKeyList.
     */
    public ArrayList<String> getPrivateKeyList() {
        return privateKeyList;
    }

    public void setPrivateKeyList(ArrayList<String> privateKeyList) {
        this.privateKeyList = privateKeyList;
    }

    public String getPublicKeyPath() {
        return publicKeyPath;
    }

    public void setPublicKeyPath(String publicKeyPath) {
        this.publicKeyPath = publicKeyPath;
    }

    public int getEnableGraphLink() {
        return enableGraphLink;
    }

    public void setEnableGraphLink(int enableGraphLink) {
        this.enableGraphLink = enableGraphLink;
    }

    public String getProxyUser() {
        return proxyUser;
    }

    public void setProxyUser(String proxyUser) {
        this.proxyUser = proxyUser;
    }

    public ArrayList<String> getAllClusterName() {
        return allClusterName;
    }

    public void setAllClusterName(ArrayList<String> allClusterName) {
        this.allClusterName = allClusterName;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassPhrase() {
        return passPhrase;
    }

    public void setPassPhrase(String passPhrase) {
        this.passPhrase = passPhrase;
    }

    public ArrayList<String> getPublicKeyList() {
        return publicKeyList;
    }

    public void setPublicKeyList(ArrayList<String> publicKeyList) {
        this.publicKeyList = publicKeyList;
    }

    public String getKubernetes() {
        return Kubernetes;
    }

    public void setKubernetes(String kubernetes) {
        Kubernetes = kubernetes;
    }
}
