/*
 * Holds one node of an execution plan tree in the shape of the JSON output: label, icon name, node
 * id, cost figures, text details and a list of child nodes nested to any depth. Fields start with
 * marker defaults such as -123.00 and "NA", and these stay in the output for any value a parser
 * never sets. setNodeType is the one setter with a side effect, because it also chooses imgName. A
 * caller wanting another icon must call setImgName afterwards, as the Oracle parser does.
 */
package com.dorrerio.dbmonitoring.businesslogic.postgres.util;

import java.util.ArrayList;
import java.util.List;

public class Plan implements ConstIfcForPostgres {
  private String label = "Start";
  private String data;
  private String imgName = "Grey";
  private int nodeId;
  private String nodeType;
  /**
   * startupCost, totalCost, planRows and planWidth are primitives, so they default to 0 when
   * unset; the Oracle parser never sets them.
   */
  private double startupCost;
  private double totalCost;
  private int planRows;
  private int planWidth;
  private String parentRelationShip;
  private String joinType;
  private String joinFilter;
  private String functionName;
  private String alias;
  private String filter;
  private String strategy;
  /**
   * Kept as text so a caller can store a preformatted value such as "12.50"; the default "-123.0"
   * marks a cost never set.
   */
  private String cost = "-123.0";
  private String costVal;
  private String physicalOp = "NA";
  private String logicalOp = "NA";
  private double estimateRows = -123.00;
  private double estimateIO = -123.00;
  private double estimateCPU = -123.00;
  /**
   * Capitalised field name, so serializers that use field names, such as Gson in the Oracle
   * parser, write the key as "AvgRowSize".
   */
  private int AvgRowSize = -123;
  private double estimatedTotalSubtreeCost = -123.00;
  
  /**
   * Starts empty rather than null so parsers can add children through getChildren; setChildren
   * replaces the list, and passing null would break later adds.
   */
  private List<Plan> children = new ArrayList<>();

  // Getter-Setter

  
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

  public String getImgName() {
    return imgName;
  }

  public void setImgName(String imgName) {
    this.imgName = imgName;
  }
  
  public String getNodeType() {
    return nodeType;
  }

  public void setNodeType(String nodeType) {
    this.nodeType = nodeType;
    
    // A null nodeType throws a NullPointerException here. Names are matched exactly and
    // case-sensitively, so an upper-case name such as "NESTED LOOPS" gets the default icon.
    switch(nodeType) {
    case "Materialize":
      imgName = "ex_materialize.png";
      break;
      
    case "Nested Loop":
      imgName = "ex_nested.png";
      break;
      
    case "Hash Join":
      imgName = "ex_hash_semi_join.png";
      break;
  
    case "Hash":
      imgName = "ex_hash.png";
      break;
      
    case "Filter":
      imgName = "filter.png";
      break;
      
    case "Seq Scan":
      imgName = "ex_scan.png";
      break;
  
    case "Function Scan":
      imgName = "ex_result.png";
      break;
  
    case "Index Only Scan":
      imgName = "ex_index_only_scan.png";
      break;
  
    case "Aggregate":
      imgName = "ex_aggregate.png";
      break;
  
    case "Sort":
      imgName = "ex_sort.png";
      break;
  
    case "Index Scan":
      imgName = "ex_index_scan.png";
      break;
  
    case "Append":
      imgName = "ex_append.png";
      break;
  
    case "Sub Query":
      imgName = "ex_subplan.png";
      break;
  
    case "Limit":
      imgName = "ex_limit.png";
      break;
  
    // Reached for every name not listed, and it overwrites any image set earlier.
    default:
      imgName = "postgresDefault.png";
      break;
          
    }
  }
  
  public int getNodeId() {
    return nodeId;
  }

  public void setNodeId(int nodeId) {
    this.nodeId = nodeId;
  }
  
  public String getPhysicalOp() {
    return physicalOp;
  }

  public void setPhysicalOp(String physicalOp) {
    this.physicalOp = physicalOp;
  }

  public String getLogicalOp() {
    return logicalOp;
  }

  public void setLogicalOp(String logicalOp) {
    this.logicalOp = logicalOp;
  }

  public double getEstimateRows() {
    return estimateRows;
  }

  public void setEstimateRows(double estimateRows) {
    this.estimateRows = estimateRows;
  }

  public double getEstimateIO() {
    return estimateIO;
  }

  public void setEstimateIO(double estimateIO) {
    this.estimateIO = estimateIO;
  }

  public double getEstimateCPU() {
    return estimateCPU;
  }

  public void setEstimateCPU(double estimateCPU) {
    this.estimateCPU = estimateCPU;
  }

  public int getAvgRowSize() {
    return AvgRowSize;
  }

  public void setAvgRowSize(int avgRowSize) {
    AvgRowSize = avgRowSize;
  }

  public double getEstimatedTotalSubtreeCost() {
    return estimatedTotalSubtreeCost;
  }

  public void setEstimatedTotalSubtreeCost(double estimatedTotalSubtreeCost) {
    this.estimatedTotalSubtreeCost = estimatedTotalSubtreeCost;
  }
  
  public String getCost() {
    return cost;
  }

  public void setCost(String cost) {
    this.cost = cost;
  }

  public String getCostVal() {
    return costVal;
  }

  public void setCostVal(String costVal) {
    this.costVal = costVal;
  }

  public List<Plan> getChildren() {
    return children;
  }

  public void setChildren(List<Plan> children) {
    this.children = children;
  }

  public double getStartupCost() {
    return startupCost;
  }

  public void setStartupCost(double startupCost) {
    this.startupCost = startupCost;
  }

  public double getTotalCost() {
    return totalCost;
  }

  public void setTotalCost(double totalCost) {
    this.totalCost = totalCost;
  }

  public int getPlanRows() {
    return planRows;
  }

  public void setPlanRows(int planRows) {
    this.planRows = planRows;
  }

  public int getPlanWidth() {
    return planWidth;
  }

  public void setPlanWidth(int planWidth) {
    this.planWidth = planWidth;
  }

  public String getParentRelationShip() {
    return parentRelationShip;
  }

  public void setParentRelationShip(String parentRelationShip) {
    this.parentRelationShip = parentRelationShip;
  }
  public String getJoinType() {
    return joinType;
  }

  public void setJoinType(String joinType) {
    this.joinType = joinType;
  }
  
  public String getJoinFilter() {
    return joinFilter;
  }

  public void setJoinFilter(String joinFilter) {
    this.joinFilter = joinFilter;
  }
  public String getFunctionName() {
    return functionName;
  }
  
  public void setFunctionName(String functionName) {
    this.functionName = functionName;
  }
  public String getAlias() {
    return alias;
  }

  public void setAlias(String alias) {
    this.alias = alias;
  }
  public String getFilter() {
    return filter;
  }

  public void setFilter(String filter) {
    this.filter = filter;
  }
  public String getStrategy() {
    return strategy;
  }

  public void setStrategy(String strategy) {
    this.strategy = strategy;
  }
  
  @Override
  public String toString() {
    // Prints children recursively through their own toString; totalCost, planRows, planWidth,
    // parentRelationShip, joinType, joinFilter, functionName, alias, filter and strategy are not
    // included.
    return "Plan [label=" + label + ", data=" + data + ", imgName=" + imgName + ", startupCost=" + startupCost
        + ", nodeType=" + nodeType + ", nodeId=" + nodeId + ", physicalOp=" + physicalOp + ", logicalOp=" + logicalOp
        + ", estimateRows=" + estimateRows + ", estimateIO=" + estimateIO + ", estimateCPU=" + estimateCPU
        + ", AvgRowSize=" + AvgRowSize + ", estimatedTotalSubtreeCost=" + estimatedTotalSubtreeCost + ", cost=" + cost
        + ", costVal=" + costVal + ", children=" + children + "]";
  }
  
}
