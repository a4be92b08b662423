/*
 * Carries the settings of one database-tool request: a mode string, source and target connections,
 * a list of extra table requests, how many records to take and whether insert queries are wanted.
 * It is a plain mutable bean with no validation, so any field can be null or hold whatever value a
 * caller or binding layer sets.
 */
package com.dorrerio.cavDbTools.model;

import java.util.List;

public class DatabaseToolRequestDTO {

    private String mode;
    private ConnectionDTO sourceConnection;
    private List<TableRequestDTO> additionalSubjects;
    /**
     * Defaults to 10 when a request never sets it; setRecordCount stores zero or negative values
     * unchanged.
     */
    private int recordCount = 10;
    
    private ConnectionDTO targetConnection;
    
    private boolean insertQuery;
    
    
    
    public boolean isInsertQuery() {
		return insertQuery;
	}

	public void setInsertQuery(boolean insertQuery) {
		this.insertQuery = insertQuery;
	}

	public ConnectionDTO getTargetConnection() {
        return targetConnection;
    }

    public void setTargetConnection(ConnectionDTO targetConnection) {
        this.targetConnection = targetConnection;
    }
    
    

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public ConnectionDTO getSourceConnection() {
        return sourceConnection;
    }

    public void setSourceConnection(ConnectionDTO sourceConnection) {
        this.sourceConnection = sourceConnection;
    }

    public List<TableRequestDTO> getAdditionalSubjects() {
        return additionalSubjects;
    }

    public void setAdditionalSubjects(List<TableRequestDTO> additionalSubjects) {
        this.additionalSubjects = additionalSubjects;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }
}
