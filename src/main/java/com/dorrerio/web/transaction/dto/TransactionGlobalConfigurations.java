/*
 * Holds display and percentile settings for transaction views as a mutable bean. Defaults are:
 * percentile data disabled, no percentile list, a refresh interval of 1 minute, null units and 0
 * decimals. The class checks none of its values, so range rules are left to callers.
 */
package com.dorrerio.web.transaction.dto;

import java.util.Arrays;

public class TransactionGlobalConfigurations {

    /**
     * Starts false, so percentile data is off unless a caller enables it.
     */
    private boolean allowPectData = false;
    /**
     * Stays null until set. The getter returns this same array, so changing its elements from
     * outside changes this configuration.
     */
    private int[] appliedPercentiles;
    /**
     * The interval is counted in minutes and defaults to 1. Zero or negative values are accepted
     * as given.
     */
    private int refreshTimeInMin = 1;
    private String txRateUnit;
    private String txTimeUnit;
    /**
     * Defaults to 0 when no setting is supplied.
     */
    private int numberOfDecimal;

    public boolean isAllowPectData() {
        return allowPectData;
    }

    public void setAllowPectData(boolean allowPectData) {
        this.allowPectData = allowPectData;
    }

    public int[] getAppliedPercentiles() {
        return appliedPercentiles;
    }

    public void setAppliedPercentiles(int[] appliedPercentiles) {
        this.appliedPercentiles = appliedPercentiles;
    }

    public int getRefreshTimeInMin() {
        return refreshTimeInMin;
    }

    public void setRefreshTimeInMin(int refreshTimeInMin) {
        this.refreshTimeInMin = refreshTimeInMin;
    }

    public String getTxRateUnit() {
        return txRateUnit;
    }

    public void setTxRateUnit(String txRateUnit) {
        this.txRateUnit = txRateUnit;
    }

    public String getTxTimeUnit() {
        return txTimeUnit;
    }

    public void setTxTimeUnit(String txTimeUnit) {
        this.txTimeUnit = txTimeUnit;
    }

    public int getNumberOfDecimal() {
        return numberOfDecimal;
    }

    public void setNumberOfDecimal(int numberOfDecimal) {
        this.numberOfDecimal = numberOfDecimal;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TransactionGlobalConfigurations [allowPectData=");
        builder.append(allowPectData);
        builder.append(", appliedPercentiles=");
        builder.append(Arrays.toString(appliedPercentiles));
        builder.append(", refreshTimeInMin=");
        builder.append(refreshTimeInMin);
        builder.append(", txRateUnit=");
        builder.append(txRateUnit);
        builder.append(", txTimeUnit=");
        builder.append(txTimeUnit);
        builder.append(", numberOfDecimal=");
        builder.append(numberOfDecimal);
        builder.append("]");
        return builder.toString();
    }

}
