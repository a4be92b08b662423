/*
 * Holds three text values, a test run, a sqlID and an entity id, with getters and setters that
 * store and return them unchanged and never check them.
 */
package com.dorrerio.ddr.dto;

public class TransactionFlowQueryMetaDataDTO {
    private String testRun;
    private String sqlID;
    private String entityID;
    
    public String getTestRun() {
        return testRun;
    }
    public void setTestRun(String testRun) {
        this.testRun = testRun;
    }
    public String getSqlID() {
        return sqlID;
    }
    public void setSqlID(String sqlID) {
        this.sqlID = sqlID;
    }
    public String getEntityID() {
        return entityID;
    }
    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }    
}
