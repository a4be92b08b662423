/*
 * Carries the result of an alert rule operation with the same shape as ActionResponse, but it
 * holds Rule objects, a rule-name map and a Cctx from a different package. Setters store
 * references directly and getters return them unchanged. toString reports every field, including
 * exportedFile, whose accessors are declared after it.
 */
package com.dorrerio.web.dto.alert.rule;

import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.web.dto.Cctx;
import com.dorrerio.web.dto.alert.ConfigStatus;
import com.dorrerio.web.dto.alert.ExtensionProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RuleResponse {
    /**
     * This Cctx is com.dorrerio.web.dto.Cctx, a different type from the one in ActionResponse and
     * ActionHistoryRequest.
     */
    private Cctx cctx=null;
    private int opType = 0;
    /**
     * Typed as ArrayList, so setRules accepts only an ArrayList, while configStatus below accepts
     * any List.
     */
    private ArrayList <Rule> rules = null;
    private List<ExtensionProperty> extensions = null;
    private List<ConfigStatus>configStatus = null;
    /**
     * Maps String names to Integer values. It stays null until set, and getRuleNameList then
     * returns null.
     */
    private Map<String, Integer> ruleNameList = null;
    private Status status = null;
    /**
     * This field has no initializer, so it starts null until setExportedFile is called.
     */
    private String exportedFile;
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
    public ArrayList <Rule> getRules() {
        return rules;
    }
    public void setRules(ArrayList <Rule> rules) {
        this.rules = rules;
    }
    public List<ExtensionProperty> getExtensions() {
        return extensions;
    }
 
    public void setExtensions(List<ExtensionProperty> extensions) {
        this.extensions = extensions;
    }
	public Map<String, Integer> getRuleNameList() {
		return ruleNameList;
	}

	public void setRuleNameList(Map<String, Integer> ruleNameList) {
		this.ruleNameList = ruleNameList;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public List<ConfigStatus> getConfigStatus() {
		return configStatus;
	}
	public void setConfigStatus(List<ConfigStatus> configStatus) {
		this.configStatus = configStatus;
	}
	@Override
    public String toString() {
        // Prints exportedFile last even though its accessors come after this method, because
        // member order in a Java class does not affect access. An unset value prints as null.
        StringBuilder builder = new StringBuilder();
        builder.append("RuleResponse [cctx=");
        builder.append(cctx);
        builder.append(", opType=");
        builder.append(opType);
        builder.append(", rules=");
        builder.append(rules);
        builder.append(", extensions=");
        builder.append(extensions);
        builder.append(", configStatus=");
        builder.append(configStatus);
        builder.append(", ruleNameList=");
        builder.append(ruleNameList);
        builder.append(", status=");
        builder.append(status);
        builder.append(", exportedFile=");
        builder.append(exportedFile);
        builder.append("]");
        return builder.toString();
    }
    
    public String getExportedFile() {
        return exportedFile;
    }
    /**
     * Stores the given name unchanged, with no check on null or an empty string.
     */
    public void setExportedFile(String expFileName) {
        this.exportedFile = expFileName;
    }

}
