/*
 * Holds the settings of one command-based monitor as plain mutable fields, each reached through a
 * getter and a setter that store and return the value as given, with no checks or conversion. Most
 * string fields start empty and a few start with fixed defaults, so a new object reports those
 * defaults until a caller overwrites them. No method depends on another or on call order, and
 * toString is the only method that reads every field at once.
 */
package com.dorrerio.monitors.dto;

/*To parse the command monitor request.
*/

public class CmdDTO{
    private String monN ="";
    /**
     * Defaults to "cmd" rather than an empty string, so an object whose input type was never set
     * still reports "cmd".
     */
    private String inpType="cmd";
    private String opt="";
    private String inputOpt="";
    private String oType="";
    /**
     * The default delimiter is a single space, and the setter does not stop an empty string or
     * null from replacing it.
     */
    private String delimiter=" ";
    private String scriptOut="";
    private String oN="";
    /**
     * Starts as "cm_generic_monitor" rather than empty, so this value stays in place unless a
     * caller replaces it.
     */
    private String pN="cm_generic_monitor";
    private String rO="";
    private String gN="";
    /**
     * Held as the text "false" rather than as a boolean, so readers must compare strings, and the
     * setter accepts any text, including null.
     */
    private String enbl="false";
    private String cfp="";
    private String dvm="";
    private String aN="";
    private String jH="";
    private String jC="";
    private String typ="";
    /**
     * Like pT below, this is one of the few string fields with a non-empty default, here "BCI".
     */
    private String aT="BCI";
    private String pT="java";
    private String mdata="";
    /**
     * Unlike most fields, adv and gdfInfo have no initializer and stay null until set, so getAdv
     * and getGdfInfo can return null.
     */
    private AdvSettings adv;
    private GdfInfo gdfInfo;
    /**
     * top, bottom and hl are primitive longs that start at 0, so a stored 0 cannot be told apart
     * from a value that was never set.
     */
    private long top;
    private long bottom;
    /**
     * topActionStr and bottomActionStr start empty, and nothing in this class ties either string
     * to the top or bottom value.
     */
    private  String topActionStr ="";
    private String  bottomActionStr ="";
    private long hl;
    private String cat = "";
    /**
     * Created eagerly, so getrCon returns a non-null object by default, though setrCon can still
     * replace it with null. The getter hands back this same instance, so any change a caller makes
     * to it shows up in this object.
     */
    private RemoteConnectionDTO rCon = new RemoteConnectionDTO();
    private String cD="";
    /**
     * server, tier and isenc are primitive booleans that default to false.
     */
    private boolean server;
    private boolean tier;
    private String rChar = "";
    /**
     * Kept apart from opt: setting opt does not update oldOpt, so callers must keep the previous
     * value themselves.
     */
    private String oldOpt ="";
    private boolean isenc;
    /**
     * serverIp, cmdScript and os have no initializer, so they are null rather than empty until
     * set, and code that calls methods on them must allow for null.
     */
    private String serverIp;
    private String cmdScript;
    private String os;
    /**
     * Held here as a string that defaults to empty, while ComponentInfoDTO holds its frequency as
     * a boolean.
     */
    private String frequency="";
    private String ip="";

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public String getCmdScript() {
        return cmdScript;
    }

    public void setCmdScript(String cmdScript) {
        this.cmdScript = cmdScript;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    /**
     * Because the field is named isenc, the boolean getter takes the form isIsenc.
     */
    public boolean isIsenc() {
        return isenc;
    }

    public void setIsenc(boolean isenc) {
        this.isenc = isenc;
    }


    public String getMonN() {
        return monN;
    }

    public void setMonN(String monN) {
        this.monN = monN;
    }

    public String getInpType() {
        return inpType;
    }

    public void setInpType(String inpType) {
        this.inpType = inpType;
    }

    public String getOpt() {
        return opt;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public String getInputOpt() {
        return inputOpt;
    }

    public void setInputOpt(String inputOpt) {
        this.inputOpt = inputOpt;
    }

    public String getoType() {
        return oType;
    }

    public void setoType(String oType) {
        this.oType = oType;
    }

    public String getDelimiter() {
        return delimiter;
    }

    public void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }

    public String getScriptOut() {
        return scriptOut;
    }

    public void setScriptOut(String scriptOut) {
        this.scriptOut = scriptOut;
    }

    public String getoN() {
        return oN;
    }

    public void setoN(String oN) {
        this.oN = oN;
    }

    public String getpN() {
        return pN;
    }

    public void setpN(String pN) {
        this.pN = pN;
    }

    public String getrO() {
        return rO;
    }

    public void setrO(String rO) {
        this.rO = rO;
    }

    public String getgN() {
        return gN;
    }

    public void setgN(String gN) {
        this.gN = gN;
    }

    public String getEnbl() {
        return enbl;
    }

    public void setEnbl(String enbl) {
        this.enbl = enbl;
    }

    public String getCfp() {
        return cfp;
    }

    public void setCfp(String cfp) {
        this.cfp = cfp;
    }

    public String getDvm() {
        return dvm;
    }

    public void setDvm(String dvm) {
        this.dvm = dvm;
    }

    public String getaN() {
        return aN;
    }

    public void setaN(String aN) {
        this.aN = aN;
    }

    public String getjH() {
        return jH;
    }

    public void setjH(String jH) {
        this.jH = jH;
    }

    public String getjC() {
        return jC;
    }

    public void setjC(String jC) {
        this.jC = jC;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public String getaT() {
        return aT;
    }

    public void setaT(String aT) {
        this.aT = aT;
    }

    public String getpT() {
        return pT;
    }

    public void setpT(String pT) {
        this.pT = pT;
    }

    public String getMdata() {
        return mdata;
    }

    public void setMdata(String mdata) {
        this.mdata = mdata;
    }

    public AdvSettings getAdv() {
        return adv;
    }

    public void setAdv(AdvSettings adv) {
        this.adv = adv;
    }

    public GdfInfo getGdfInfo() {
        return gdfInfo;
    }

    public void setGdfInfo(GdfInfo gdfInfo) {
        this.gdfInfo = gdfInfo;
    }

    public long getTop() {
        return top;
    }

    public void setTop(long top) {
        this.top = top;
    }

    public long getBottom() {
        return bottom;
    }

    public void setBottom(long bottom) {
        this.bottom = bottom;
    }

    public String getTopActionStr() {
        return topActionStr;
    }

    public void setTopActionStr(String topActionStr) {
        this.topActionStr = topActionStr;
    }

    public String getBottomActionStr() {
        return bottomActionStr;
    }

    public void setBottomActionStr(String bottomActionStr) {
        this.bottomActionStr = bottomActionStr;
    }

    public long getHl() {
        return hl;
    }

    public void setHl(long hl) {
        this.hl = hl;
    }

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public RemoteConnectionDTO getrCon() {
        return rCon;
    }

    public void setrCon(RemoteConnectionDTO rCon) {
        this.rCon = rCon;
    }

    public String getcD() {
        return cD;
    }

    public void setcD(String cD) {
        this.cD = cD;
    }

    public boolean isServer() {
        return server;
    }

    public void setServer(boolean server) {
        this.server = server;
    }

    public boolean isTier() {
        return tier;
    }

    public void setTier(boolean tier) {
        this.tier = tier;
    }

    public String getrChar() {
        return rChar;
    }

    public void setrChar(String rChar) {
        this.rChar = rChar;
    }

    public String getOldOpt() {
        return oldOpt;
    }

    public void setOldOpt(String oldOpt) {
        this.oldOpt = oldOpt;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    @Override
    public String toString() {
        // Joins every field into one line; null fields print as "null", and adv, gdfInfo and rCon
        // print through their own toString.
        return "CmdDTO [monN=" + monN + ", inpType=" + inpType + ", opt=" + opt + ", inputOpt=" + inputOpt + ", oType="
                + oType + ", delimiter=" + delimiter + ", scriptOut=" + scriptOut + ", oN=" + oN + ", pN=" + pN
                + ", rO=" + rO + ", gN=" + gN + ", enbl=" + enbl + ", cfp=" + cfp + ", dvm=" + dvm + ", aN=" + aN
                + ", jH=" + jH + ", jC=" + jC + ", typ=" + typ + ", aT=" + aT + ", pT=" + pT + ", mdata=" + mdata
                + ", adv=" + adv + ", gdfInfo=" + gdfInfo + ", top=" + top + ", bottom=" + bottom + ", topActionStr="
                + topActionStr + ", bottomActionStr=" + bottomActionStr + ", hl=" + hl + ", cat=" + cat + ", rCon="
                + rCon + ", cD=" + cD + ", server=" + server + ", tier=" + tier + ", rChar=" + rChar + ", oldOpt="
                + oldOpt + ", isenc=" + isenc + ", serverIp=" + serverIp + ", cmdScript=" + cmdScript + ", os=" + os
                + ", frequency=" + frequency + ", ip=" + ip + "]";
    }
}
