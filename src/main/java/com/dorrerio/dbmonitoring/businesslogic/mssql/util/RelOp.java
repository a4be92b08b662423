/*
 * Models one node of a query-plan operator tree: estimates, actual run figures, display label,
 * cost text and an icon name, with child nodes forming the tree. Setting the physical operator
 * also chooses the icon, and setting the average row size stores converted text instead of the
 * number. toString walks the tree depth first, printing this node and then each child's full
 * subtree on following lines.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ConstIfc only to use its icon names and EOL without qualification.
 */
public class RelOp implements ConstIfc {
	private String label;
	private String data;
	private int nodeId;
	private String imgName;
	private String physicalOp;
	private String logicalOp;
	private double estimateRows;
	private double estimateIO;
	private double estimateCPU;
	private String AvgRowSize;
	private double estimatedTotalSubtreeCost;
	private String cost;
	private ObjectTableDetails objectTableDetails;// To append all extra details
													// respect of table or
													// object
	private String costVal;
	private String actualRows;
	private String actualElapsedms;
	private String actualCPUms;

	
	public String getImgName() {
		return imgName;
	}

	public void setImgName(String imgName) {
		this.imgName = imgName;
	}
	
	public String getCostVal() {
		return costVal;
	}

	public void setCostVal(String costVal) {
		this.costVal = costVal;
	}

	public ObjectTableDetails getObjectTableDetails() {
		return objectTableDetails;
	}

	public void setObjectTableDetails(ObjectTableDetails objectTableDetails) {
		this.objectTableDetails = objectTableDetails;
	}


	/**
	 * Starts as an empty list; toString iterates it, so setChildren must not be given null.
	 */
	private List<RelOp> children;

	public RelOp() {
		children = new ArrayList<RelOp>();
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getLabel() {
		return label;
	}

	public String getData() {
		return data;
	}

	public int getNodeId() {
		return nodeId;
	}

	public String getPhysicalOp() {
		return physicalOp;
	}

	public String getLogicalOp() {
		return logicalOp;
	}

	public double getEstimateRows() {
		return estimateRows;
	}

	public double getEstimateIO() {
		return estimateIO;
	}

	public double getEstimateCPU() {
		return estimateCPU;
	}

	public String getAvgRowSize() {
		return AvgRowSize;
	}

	public double getEstimatedTotalSubtreeCost() {
		return estimatedTotalSubtreeCost;
	}

	public List<RelOp> getChildren() {
		return children;
	}

	public void setNodeId(int nodeId) {
		this.nodeId = nodeId;
	}

	/**
	 * Overwrites imgName every time, so an earlier setImgName call is lost; call setImgName
	 * afterwards to override the icon. Matching is exact and case-sensitive, and a null argument
	 * makes the switch throw NullPointerException.
	 */
	public void setPhysicalOp(String physicalOp) {
		this.physicalOp = physicalOp;
		
		//set the image name for particular physical op.
		switch (physicalOp) {
		case "Compute Scalar":
			imgName = IMG_CMP_SCALER;
			break;
			
		case "Nested Loops":
			imgName = IMG_NESTED_LOOP;
			break;

		case "Hash Match":
			imgName = IMG_HASH_MATCH;
			break;

		case "Filter":
			imgName = IMG_FILTER;
			break;

		case "Clustered Index Seek":
			imgName = IMG_CLUSTERED_INDEX_SEEK;
			break;

		case "Clustered Index Scan":
			imgName = IMG_CLUSTERED_INDEX_SCAN;
			break;

		case "Table-valued function":
			imgName = IMG_TABLE;
			break;
			
		// Any other operator, for example Index Seek or Sort, gets IMG_DEFAULT.
		default:
			imgName = IMG_DEFAULT;
		}
		
	}

	public void setLogicalOp(String logicalOp) {
		this.logicalOp = logicalOp;
	}

	public void setEstimateRows(double estimateRows) {
		this.estimateRows = estimateRows;
	}

	public void setEstimateIO(double estimateIO) {
		this.estimateIO = estimateIO;
	}

	public void setEstimateCPU(double estimateCPU) {
		this.estimateCPU = estimateCPU;
	}

	/**
	 * Stores the string returned by StaxParserJSplumb.unitConvertor, so getAvgRowSize returns
	 * text, not the long given here.
	 */
	public void setAvgRowSize(long AvgRowSize) {
		this.AvgRowSize = StaxParserJSplumb.unitConvertor(AvgRowSize);
	}

	public void setEstimatedTotalSubtreeCost(double estimatedTotalSubtreeCost) {
		this.estimatedTotalSubtreeCost = estimatedTotalSubtreeCost;
	}

	public void setChildren(List<RelOp> children) {
		this.children = children;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getActualRows() {
		return actualRows;
	}

	public String getActualElapsedms() {
		return actualElapsedms;
	}

	public String getActualCPUms() {
		return actualCPUms;
	}

	public void setActualRows(String actualRows) {
		this.actualRows = actualRows;
	}

	public void setActualElapsedms(String actualElapsedms) {
		this.actualElapsedms = actualElapsedms;
	}

	public void setActualCPUms(String actualCPUms) {
		this.actualCPUms = actualCPUms;
	}

	@Override
	public String toString() {
		StringBuffer sBuf = new StringBuffer();
		// Unset string fields print as null; data, imgName, costVal and the actual figures are
		// left out.
		sBuf.append(label).append("(").append("cost:").append(cost).append(",")
				.append("Avg Row Size:").append(AvgRowSize).append(",")
				.append("Estimate CPU:").append(estimateCPU).append(",")
				.append("Estimate Total Subtree Cost:")
				.append(estimatedTotalSubtreeCost).append(",")
				.append("Estimate IO:").append(estimateIO).append(",")
				.append("Estimate Rows:").append(estimateRows).append(",")
				.append("Logical Op:").append(logicalOp).append(",")
				.append("Node Id:").append(nodeId).append(",")
				.append("Physical Op:").append(physicalOp);

		// Recurses into each child with no indentation, so a grandchild line looks like a child
		// line; a root with one child that has one child prints three lines in pre-order.
		for (RelOp relOp : children) {
			sBuf.append(EOL).append(relOp);
		}
		return sBuf.toString();
	}
}
