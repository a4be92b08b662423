/*
 * Holds a request for alert action history: context, operation type, client and app ids, an
 * optional list of ActionHistory entries, and two long values st and et. All of them are plain
 * fields with getters and setters, and nothing here validates or relates them.
 */
package com.dorrerio.web.dto.alert.history.actionHistory;

import com.dorrerio.tsdb.dto.data.Cctx;

import java.util.List;

public class ActionHistoryRequest {
    /**
     * This Cctx is com.dorrerio.tsdb.dto.data.Cctx, the same type ActionResponse uses.
     */
    private Cctx cctx=null;
    private int opType = 0;
    /**
     * Defaults to Default with a capital D, while ActionResponse defaults to lower-case default,
     * so a case-sensitive comparison of the two defaults does not match.
     */
    private String clientId = "Default";
    private String appId = "Default";
    private List<ActionHistory>actionsHistory = null;
    /**
     * Both st and et start at 0 when never set, and nothing here checks how they relate to each
     * other.
     */
    private long st;
    private long et;
    public Cctx getCctx() {
        return cctx;
    }
    public void setCctx(Cctx cctx) {
        this.cctx = cctx;
    }
    public int getOpType() {
        return opType;
    }
    public void setOpType(int opType) {
        this.opType = opType;
    }
    public String getClientId() {
        return clientId;
    }
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
    public String getAppId() {
        return appId;
    }
    public void setAppId(String appId) {
        this.appId = appId;
    }
    public List<ActionHistory> getActionsHistory() {
        return actionsHistory;
    }
    /**
     * Stores the given list reference as-is, so later changes to that list show through
     * getActionsHistory.
     */
    public void setActionsHistory(List<ActionHistory> actionsHis) {
        this.actionsHistory = actionsHis;
    }
    public long getSt() {
        return st;
    }
    public void setSt(long st) {
        this.st = st;
    }
    public long getEt() {
        return et;
    }
    public void setEt(long et) {
        this.et = et;
    }
    @Override
    public String toString() {
        // Appends the fields in declaration order, and any reference field that was never set
        // prints as null.
        StringBuilder builder = new StringBuilder();
        builder.append("ActionHistoryRequest [cctx=");
        builder.append(cctx);
        builder.append(", opType=");
        builder.append(opType);
        builder.append(", clientId=");
        builder.append(clientId);
        builder.append(", appId=");
        builder.append(appId);
        builder.append(", actionsHistory=");
        builder.append(actionsHistory);
        builder.append(", st=");
        builder.append(st);
        builder.append(", et=");
        builder.append(et);
        builder.append("]");
        return builder.toString();
    }    
}
