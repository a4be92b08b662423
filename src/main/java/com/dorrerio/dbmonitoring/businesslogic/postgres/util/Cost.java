/*
 * Mutable holder for the cost figures of one plan step: read, evaluation, prefix and query costs
 * plus a text field for data read per join, exposed through plain getters and setters and a
 * toString that lists every field.
 */
package com.dorrerio.dbmonitoring.businesslogic.postgres.util;

class Cost {
    private double readCost = 0.00;
    private double evalCost = 0.00;
    private double prefixCost = 0.00;
    /**
     * Unlike the other three costs this one has no initialiser and starts at the double default
     * 0.0, while dataReadPerJoin starts as an empty string rather than null.
     */
    private double queryCost;
    private String dataReadPerJoin = "";

    public Cost() {
    }

    public double getReadCost() {
        return readCost;
    }

    public void setReadCost(double readCost) {
        this.readCost = readCost;
    }

    public double getEvalCost() {
        return evalCost;
    }

    public void setEvalCost(double evalCost) {
        this.evalCost = evalCost;
    }

    public double getPrefixCost() {
        return prefixCost;
    }

    public void setPrefixCost(double prefixCost) {
        this.prefixCost = prefixCost;
    }

    public double getQueryCost() {
        return queryCost;
    }

    public void setQueryCost(double queryCost) {
        this.queryCost = queryCost;
    }

    public String getDataReadPerJoin() {
        return dataReadPerJoin;
    }

    public void setDataReadPerJoin(String dataReadPerJoin) {
        this.dataReadPerJoin = dataReadPerJoin;
    }

    @Override
    public String toString() {
        return "Cost [readCost=" + readCost + ", evalCost=" + evalCost + ", prefixCost=" + prefixCost + ", queryCost=" + queryCost + ", dataReadPerJoin=" + dataReadPerJoin + "]";
    }
}
