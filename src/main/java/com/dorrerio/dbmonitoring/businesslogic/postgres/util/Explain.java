package com.dorrerio.dbmonitoring.businesslogic.postgres.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Root node of a Postgres plan tree: one explained statement, with its top-level Plan nodes as
 * children.
 */
public class Explain implements ConstIfcForPostgres {
	private String label;
	private String data;
	private String statementType;
	private String statementText;
	private int nodeId;
	private String imgName;
	private List<Plan> children = new ArrayList<>();

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getStatementType() {
		return statementType;
	}

	public void setStatementType(String statementType) {
		this.statementType = statementType;
	}

	public String getStatementText() {
		return statementText;
	}

	public void setStatementText(String statementText) {
		this.statementText = statementText;
	}

	public int getNodeId() {
		return nodeId;
	}

	public void setNodeId(int nodeId) {
		this.nodeId = nodeId;
	}

	public String getImgName() {
		return imgName;
	}

	public void setImgName(String imgName) {
		this.imgName = imgName;
	}

	public List<Plan> getChildren() {
		return children;
	}

	public void setChildren(List<Plan> children) {
		this.children = children;
	}
}
