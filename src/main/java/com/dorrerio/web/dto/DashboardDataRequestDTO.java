/*
 * Plain holder for one dashboard data request, filled through its setters and read back through
 * matching getters; no method checks or links the fields. Three source contexts sit side by side
 * (a time-series DataContextRequestDTO, a DataSourceCtx and a DbSourceCtx), and nothing in this
 * class requires that only one of them is set. The widget and the global favourite context travel
 * with them, and toString prints every field for logging.
 */
package com.dorrerio.web.dto;

import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardWidget;

public class DashboardDataRequestDTO {

	private GlobalFavCtx globalFavCtx;
	private DashboardWidget widget;
	private DataContextRequestDTO tsdbCtx;
	private DataSourceCtx dataSourceCtx;

        /**
         * Declared apart from the other contexts, but toString still prints it among them, between
         * dataSourceCtx and multiDc.
         */
        private DbSourceCtx dbSourceCtx;
        public DbSourceCtx getDbSourceCtx() {
          return dbSourceCtx;
        }

        public void setDbSourceCtx(DbSourceCtx dbSourceCtx) {
          this.dbSourceCtx = dbSourceCtx;
        }

	private boolean multiDc;
	
	/**
	 * Stays null until setActionForAuditLog is called, so code reading it must handle a missing
	 * action.
	 */
	private String actionForAuditLog = null;
	
	/**
	 * Starts as the literal "NA" rather than null, so getDebugDump and toString show "NA" unless a
	 * caller sets another value, null included.
	 */
	private String debugDump = "NA";
	
	public String getActionForAuditLog() {
		return actionForAuditLog;
	}

	public void setActionForAuditLog(String actionForAuditLog) {
		this.actionForAuditLog = actionForAuditLog;
	}

	public GlobalFavCtx getGlobalFavCtx() {
		return globalFavCtx;
	}

	public void setGlobalFavCtx(GlobalFavCtx globalFavCtx) {
		this.globalFavCtx = globalFavCtx;
	}

	public DashboardWidget getWidget() {
		return widget;
	}

	public void setWidget(DashboardWidget widget) {
		this.widget = widget;
	}

	public boolean isMultiDc() {
		return multiDc;
	}

	public void setMultiDc(boolean multiDc) {
		this.multiDc = multiDc;
	}

	public String getDebugDump() {
		return debugDump;
	}

	public void setDebugDump(String debugDump) {
		this.debugDump = debugDump;
	}

	public DataContextRequestDTO getTsdbCtx() {
		return tsdbCtx;
	}

	public void setTsdbCtx(DataContextRequestDTO tsdbCtx) {
		this.tsdbCtx = tsdbCtx;
	}

	public DataSourceCtx getDataSourceCtx() {
		return dataSourceCtx;
	}

	public void setDataSourceCtx(DataSourceCtx dataSourceCtx) {
		this.dataSourceCtx = dataSourceCtx;
	}

	/**
	 * Appends each field in turn; nested objects are printed through their own toString, and a
	 * null field prints as "null".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
                builder.append("DashboardDataRequestDTO [globalFavCtx=");
		builder.append(globalFavCtx);
		builder.append(", widget=");
		builder.append(widget);
                builder.append(", tsdbCtx=");
		builder.append(tsdbCtx);
                builder.append(", dataSourceCtx=");
		builder.append(dataSourceCtx);
                builder.append(", dbSourceCtx=");
		builder.append(dbSourceCtx);
		builder.append(", multiDc=");
		builder.append(multiDc);
		builder.append(", actionForAuditLog=");
		builder.append(actionForAuditLog);
		builder.append(", debugDump=");
		builder.append(debugDump);
		builder.append("]");
		return builder.toString();
	}
}
