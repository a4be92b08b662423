/*
 * Carries the result of an alert action operation: context, per-item config statuses, operation
 * type, client and app ids, the actions, an overall Status, an exported file name, extension
 * properties and two name-keyed maps. Every setter stores the reference it receives and every
 * getter returns it directly, so changing a list or map after setting it also changes what this
 * response holds. toString dumps every field.
 */
package com.dorrerio.web.dto.alert.action;

import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.web.dto.alert.ConfigStatus;
import com.dorrerio.web.dto.alert.ExtensionProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActionResponse {
    private Cctx cctx=null;
    /**
     * Typed as ArrayList rather than List, so setConfigStatus accepts only an ArrayList.
     * RuleResponse's matching field takes any List.
     */
    private ArrayList<ConfigStatus>configStatus = null;
    /**
     * Starts at 0 until setOpType is called, so an operation type that was never set cannot be
     * told apart from an explicit 0.
     */
    private int opType = 0;
    /**
     * clientId and appId start as the lower-case string default rather than null, so a response
     * built without them still reports a non-null id.
     */
    private String clientId = "default";
    private String appId = "default";
    private List<Action>actions = null;
    private Status status = null;
    /**
     * This field has no initializer but, being a reference, still starts null until
     * setExportedFile is called.
     */
    private String exportedFile;
    private List<ExtensionProperty> extensions = null;
    private Map<String, String> remediationList = null;
    private Map<String, Integer> actionNameList = null;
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
    public List<Action> getActions() {
        return actions;
    }
    public void setActions(List<Action> actions) {
        this.actions = actions;
    }
    public Status getStatus() {
        return status;
    }
    public void setStatus(Status status) {
        this.status = status;
    }
    public ArrayList<ConfigStatus> getConfigStatus() {
        return configStatus;
    }

    public void setConfigStatus(ArrayList<ConfigStatus> configStatus) {
        this.configStatus = configStatus;
    }
    public String getExportedFile() {
        return exportedFile;
    }
    public void setExportedFile(String exportFileNam) {
        this.exportedFile = exportFileNam;
    }
	public List<ExtensionProperty> getExtensions() {
		return extensions;
	}
	
	public void setExtensions(List<ExtensionProperty> extensions) {
		this.extensions = extensions;
	}
	public Map<String, String> getRemediationList() {
		return remediationList;
	}
	public void setRemediationList(Map<String, String> remediationList) {
		this.remediationList = remediationList;
	}
	public Map<String, Integer> getActionNameList() {
		return actionNameList;
	}	
	public void setActionNameList(Map<String, Integer> actionNameList) {
		this.actionNameList = actionNameList;
	}
    @Override
	public String toString() {
		// The lists and maps are appended through their own toString, so a response with many
		// actions produces a long string, and null collections print as null.
		StringBuilder builder = new StringBuilder();
		builder.append("ActionResponse [cctx=");
		builder.append(cctx);
		builder.append(", configStatus=");
		builder.append(configStatus);
		builder.append(", opType=");
		builder.append(opType);
		builder.append(", clientId=");
		builder.append(clientId);
		builder.append(", appId=");
		builder.append(appId);
		builder.append(", actions=");
		builder.append(actions);
		builder.append(", status=");
		builder.append(status);
		builder.append(", exportedFile=");
		builder.append(exportedFile);
		builder.append(", extensions=");
		builder.append(extensions);
		builder.append(", remediationList=");
		builder.append(remediationList);
		builder.append(", actionNameList=");
		builder.append(actionNameList);
		builder.append("]");
		return builder.toString();
	}
	
}
