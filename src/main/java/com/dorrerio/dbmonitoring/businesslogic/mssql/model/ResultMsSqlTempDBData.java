/*
 * Wraps one MsSqlTempDBTableWithGraphData as the TempDB payload of a CommonResponse.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.dbmonitoring.model.CommonResponse;

public class ResultMsSqlTempDBData extends CommonResponse{
    /**
     * Public, so callers can assign it directly without the setter; null until set.
     */
    public MsSqlTempDBTableWithGraphData sampleDataForTempDB;

    public MsSqlTempDBTableWithGraphData getSampleDataForTempDB() {
        return sampleDataForTempDB;
    }

    public void setSampleDataForTempDB(MsSqlTempDBTableWithGraphData SampleDataForTempDB) {
        this.sampleDataForTempDB = SampleDataForTempDB;
    }

    @Override
    public String toString() {
      // Prints only this field and none of the inherited response state.
      return "ResultMsSqlTempDBData [sampleDataForTempDB=" + sampleDataForTempDB + "]";
    }
    
}
