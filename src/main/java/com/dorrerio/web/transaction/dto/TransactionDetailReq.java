/*
 * Carries the parameters of a transaction-detail request on top of BaseRequest. It holds the
 * online and compare flags, generator, column and tab selections, a top-N limit, a filter mode, an
 * error-code selection and an optional TransactionGlobalConfigurations. Fields not set by the
 * caller keep the defaults declared here. toString prints only this class's fields, so values held
 * by BaseRequest do not appear in its output.
 */
package com.dorrerio.web.transaction.dto;

import com.dorrerio.tsdb.dto.common.BaseRequest;

public class TransactionDetailReq extends BaseRequest {

    private boolean online;

    /**
     * Defaults to false, so a request that never sets this flag is treated as a non-compare call.
     */
    private boolean compareCall = false;
    /**
     * Several generator names are packed into one comma-separated string. Splitting it is left to
     * the code that reads the request.
     */
    private String selectedGensWithComaSep;
    /**
     * Column selections use the same single comma-separated string form as the generator
     * selection.
     */
    private String selectedColsWithComaSep;
    private String selectedTabName;
    /**
     * Defaults to "Overall" rather than null, so code reading the request always gets a non-null
     * generator name unless a caller sets null.
     */
    private String selGenerator = "Overall";
    private boolean categorizedByGen = false;
    private String selTransaction;
    /**
     * Defaults to -1, a value outside any real count, which marks the limit as unset.
     */
    private int topN = -1;
    /**
     * Defaults to "all". The value is a free string and is not checked against a fixed set here.
     */
    private String filterMode = "all";
    private String selectedErrorCode;
    private boolean autoMode = false;

    /**
     * Stays null until set. toString then prints "null" for it instead of calling its toString.
     */
    private TransactionGlobalConfigurations globalConf;

    /**
     * @return the online
     */
    public boolean isOnline() {
        return online;
    }

    /**
     * @param online the online to set
     */
    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isCompareCall() {
        return compareCall;
    }

    public void setCompareCall(boolean compareCall) {
        this.compareCall = compareCall;
    }

    public String getSelectedGensWithComaSep() {
        return selectedGensWithComaSep;
    }

    public void setSelectedGensWithComaSep(String selectedGensWithComaSep) {
        this.selectedGensWithComaSep = selectedGensWithComaSep;
    }

    public String getSelectedColsWithComaSep() {
        return selectedColsWithComaSep;
    }

    public void setSelectedColsWithComaSep(String selectedColsWithComaSep) {
        this.selectedColsWithComaSep = selectedColsWithComaSep;
    }

    public String getSelectedTabName() {
        return selectedTabName;
    }

    public void setSelectedTabName(String selectedTabName) {
        this.selectedTabName = selectedTabName;
    }

    public String getSelGenerator() {
        return selGenerator;
    }

    public void setSelGenerator(String selGenerator) {
        this.selGenerator = selGenerator;
    }

    public boolean isCategorizedByGen() {
        return categorizedByGen;
    }

    public void setCategorizedByGen(boolean categorizedByGen) {
        this.categorizedByGen = categorizedByGen;
    }

    public String getSelTransaction() {
        return selTransaction;
    }

    public void setSelTransaction(String selTransaction) {
        this.selTransaction = selTransaction;
    }

    public int getTopN() {
        return topN;
    }

    public void setTopN(int topN) {
        this.topN = topN;
    }

    public String getFilterMode() {
        return filterMode;
    }

    public void setFilterMode(String filterMode) {
        this.filterMode = filterMode;
    }

    public String getSelectedErrorCode() {
        return selectedErrorCode;
    }

    public void setSelectedErrorCode(String selectedErrorCode) {
        this.selectedErrorCode = selectedErrorCode;
    }

    public boolean isAutoMode() {
        return autoMode;
    }

    public void setAutoMode(boolean autoMode) {
        this.autoMode = autoMode;
    }

    public TransactionGlobalConfigurations getGlobalConf() {
        return globalConf;
    }

    public void setGlobalConf(TransactionGlobalConfigurations globalConf) {
        this.globalConf = globalConf;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TransactionDetailReq [online=");
        builder.append(online);
        builder.append(", compareCall=");
        builder.append(compareCall);
        builder.append(", selectedGensWithComaSep=");
        builder.append(selectedGensWithComaSep);
        builder.append(", selectedColsWithComaSep=");
        builder.append(selectedColsWithComaSep);
        builder.append(", selectedTabName=");
        builder.append(selectedTabName);
        builder.append(", selGenerator=");
        builder.append(selGenerator);
        builder.append(", categorizedByGen=");
        builder.append(categorizedByGen);
        builder.append(", selTransaction=");
        builder.append(selTransaction);
        builder.append(", topN=");
        builder.append(topN);
        builder.append(", filterMode=");
        builder.append(filterMode);
        builder.append(", selectedErrorCode=");
        builder.append(selectedErrorCode);
        builder.append(", autoMode=");
        builder.append(autoMode);
        builder.append(", globalConf=");
        builder.append(globalConf);
        builder.append("]");
        return builder.toString();
    }

}
