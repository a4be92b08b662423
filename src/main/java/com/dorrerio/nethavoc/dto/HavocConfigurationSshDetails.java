/*
 * Carries the settings for one SSH connection: user, port, a numeric connection type, password,
 * key file references and key contents, passphrase and a nested proxy block. The accessors pass
 * values through unchanged, and toString joins most of the fields into one string.
 */
package com.dorrerio.nethavoc.dto;

public class HavocConfigurationSshDetails {

    private String user = "";
    /**
     * Held as a long with the standard SSH port 22 as its default; setPort makes no range check.
     */
    private long port = 22;
    private long connType = 0;
    private String password = "";
    private String privatekey = "";
    private String publickey = "";
    private String privatekeyData = "";
    private String publickeyData = "";
    private String passphrase = "";
    private HavocConfigurationSshProxy proxy = new HavocConfigurationSshProxy();
    /**
     * A separate field from privatekey above, although the names differ only in case; each has its
     * own pair of accessors, and toString shows only the lower-case one.
     */
    private String privateKey = "";
    private String publicKey = "";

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


    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public long getPort() {
        return port;
    }

    public void setPort(long port) {
        this.port = port;
    }

    public long getConnType() {
        return connType;
    }

    public void setConnType(long connType) {
        this.connType = connType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPrivatekey() {
        return privatekey;
    }

    public void setPrivatekey(String privatekey) {
        this.privatekey = privatekey;
    }

    public String getPublickey() {
        return publickey;
    }

    public void setPublickey(String publickey) {
        this.publickey = publickey;
    }

    public String getPrivatekeyData() {
        return privatekeyData;
    }

    public void setPrivatekeyData(String privatekeyData) {
        this.privatekeyData = privatekeyData;
    }

    public String getPublickeyData() {
        return publickeyData;
    }

    public void setPublickeyData(String publickeyData) {
        this.publickeyData = publickeyData;
    }

    public String getPassphrase() {
        return passphrase;
    }

    public void setPassphrase(String passphrase) {
        this.passphrase = passphrase;
    }

    public HavocConfigurationSshProxy getProxy() {
        return proxy;
    }

    public void setProxy(HavocConfigurationSshProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public String toString() {
        // Includes every field except privateKey and publicKey; proxy is concatenated, so it
        // prints through its own toString, or as null if setProxy was given null.
        return "HavocConfigurationSshDetails [user=" + user + ", port=" + port + ", connType=" + connType
                + ", password=" + password + ", privatekey=" + privatekey + ", publickey=" + publickey
                + ", privatekeyData=" + privatekeyData + ", publickeyData=" + publickeyData + ", passphrase="
                + passphrase + ", proxy=" + proxy + "]";
    }

}
