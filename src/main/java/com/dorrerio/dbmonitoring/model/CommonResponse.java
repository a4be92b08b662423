/*
 * Response bean that adds a numeric code and a message for table data to BaseResponse. setError
 * fills both in one call, and until something sets them the code stays -1 and the message null.
 */
package com.dorrerio.dbmonitoring.model;

import com.dorrerio.tsdb.dto.common.BaseResponse;

public class CommonResponse extends BaseResponse {

    private int tableDataCode = -1;
    private String tableDataMsg = null;
    
    /**
     * This writes the code and the message together, so the pair never reflects two different
     * calls.
     */
    public void setError(int code, String msg)
    {
      this.tableDataCode = code;
      this.tableDataMsg = msg;
    }
    
    public int getTableDataCode() {
        return tableDataCode;
    }

    public void setTableDataCode(int tableDataCode) {
        this.tableDataCode = tableDataCode;
    }

    public String getTableDataMsg() {
        return tableDataMsg;
    }

    public void setTableDataMsg(String tableDataMsg) {
        this.tableDataMsg = tableDataMsg;
    }
    
}
