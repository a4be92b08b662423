/*
 * Maps one row of the estimated execution plan statistics table to a JPA entity that Hibernate
 * caches read-only. Each row holds one plan step's operation, object, tree links, cost figures and
 * predicates as plain fields with getters and setters. The parser in this package reads these
 * rows, from JSON in its main method, and turns each into a Plan node linked through id and
 * parentId. It also writes them back out as CSV text through toString. Missing values are not null
 * here: text fields hold "NaN" and numeric ones hold -123456789.0.
 */
package com.dorrerio.dbmonitoring.businesslogic.postgres.util;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * READ_ONLY cache usage suits rows that are written once and then only read; Hibernate does not
 * allow updating cached instances under this strategy.
 */
@Entity
@Table(name = "oracleestimatedexecutionplanstat", schema = "public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class OracleExecutionPlan implements Serializable {

  /**
   * When rows are read with the lower-case field naming in the parser's main, each JSON key must
   * be the field name in lower case, e.g. "plantimestamp", which here equals the column name.
   */
  @Column(name="plantimestamp")
  private String planTimeStamp;
  
  @Column(name="operation")
  private String operation;
  
  /**
   * Holds "NaN" when the step has no option; the parser then keeps the label as the bare operation
   * and sets the logical op to "".
   */
  @Column(name="options")
  private String options;
  
  @Column(name="objectname")
  private String objectName;
  
  @Column(name="objectalias")
  private String objectAlias;
  
  @Column(name="objecttype")
  private String objectType;
  
  /**
   * Primary key and tree link: each row's parentId refers to another row's id, and the parser
   * subtracts one to form the node id, so id 1 becomes node 0.
   */
  @Id
  @Column(name="id")
  private Number id;
  
  /**
   * Compared with Number.equals against the parent's id, so a child is found only when both are
   * the same Number class and value; a null here makes the tree walk throw.
   */
  @Column(name="parentid")
  private Number parentId;
  
  @Column(name="depth")
  private Number depth;
  
  @Column(name="position")
  private Double position;
  
  /**
   * -123456789.0 in this and the cost fields below marks a missing value, which the parser turns
   * into 0 (or "" for tempSpace).
   */
  @Column(name="cost")
  private Double cost;
  
  @Column(name="cardinality")
  private Double cardinality;
  
  @Column(name="bytes")
  private Double bytes;
  
  @Column(name="cpucost")
  private Double cpuCost;
  
  @Column(name="iocost")
  private Double ioCost;
  
  @Column(name="tempspace")
  private Double tempSpace;
  
  @Column(name="accesspredicates")
  private String accessPredicates;
  
  @Column(name="filterpredicates")
  private String filterPredicates;
  
  @Column(name="projection")
  private String projection;
  
  @Column(name="sqlhandle")
  private String sqlhandle;
  
  public String getPlanTimeStamp() {
    return planTimeStamp;
  }
  
  public void setPlanTimeStamp(String planTimeStamp) {
    this.planTimeStamp = planTimeStamp;
  }
  
  public String getOperation() {
    return operation;
  }
  
  public void setOperation(String operation) {
    this.operation = operation;
  }
  
  public String getOptions() {
    return options;
  }
  
  public void setOptions(String options) {
    this.options = options;
  }
  
  public String getObjectName() {
    return objectName;
  }
  
  public void setObjectName(String objectName) {
    this.objectName = objectName;
  }
  
  public String getObjectAlias() {
    return objectAlias;
  }
  
  public void setObjectAlias(String objectAlias) {
    this.objectAlias = objectAlias;
  }
  
  public String getObjectType() {
    return objectType;
  }
  
  public void setObjectType(String objectType) {
    this.objectType = objectType;
  }
  
  public Number getId() {
    return id;
  }
  
  public void setId(Number id) {
    this.id = id;
  }
  
  public Number getParentId() {
    return parentId;
  }
  
  public void setParentId(Number parentId) {
    this.parentId = parentId;
  }
  
  public Number getDepth() {
    return depth;
  }
  
  public void setDepth(Number depth) {
    this.depth = depth;
  }
  
  public Double getPosition() {
    return position;
  }
  
  public void setPosition(Double position) {
    this.position = position;
  }
  
  public Double getCost() {
    return cost;
  }
  
  public void setCost(Double cost) {
    this.cost = cost;
  }
  
  public Double getCardinality() {
    return cardinality;
  }
  
  public void setCardinality(Double cardinality) {
    this.cardinality = cardinality;
  }
  
  public Double getBytes() {
    return bytes;
  }
  
  public void setBytes(Double bytes) {
    this.bytes = bytes;
  }
  
  public Double getCpuCost() {
    return cpuCost;
  }
  
  public void setCpuCost(Double cpuCost) {
    this.cpuCost = cpuCost;
  }
  
  public Double getIoCost() {
    return ioCost;
  }
  
  public void setIoCost(Double ioCost) {
    this.ioCost = ioCost;
  }
  
  public Double getTempSpace() {
    return tempSpace;
  }
  
  public void setTempSpace(Double tempSpace) {
    this.tempSpace = tempSpace;
  }
  
  public String getAccessPredicates() {
    return accessPredicates;
  }
  
  public void setAccessPredicates(String accessPredicates) {
    this.accessPredicates = accessPredicates;
  }
  
  public String getFilterPredicates() {
    return filterPredicates;
  }
  
  public void setFilterPredicates(String filterPredicates) {
    this.filterPredicates = filterPredicates;
  }
  
  public String getProjection() {
    return projection;
  }
  
  public void setProjection(String projection) {
    this.projection = projection;
  }
  
  public String getSqlhandle() {
    return sqlhandle;
  }
  
  public void setSqlhandle(String sqlhandle) {
    this.sqlhandle = sqlhandle;
  }
  
  @Override
  public String toString() {
    // Builds one CSV line in the header order used by getPlanAsCSVString, 19 columns without
    // sqlhandle: text fields are wrapped in double quotes and numbers are written unquoted, so a
    // cost of 12.5 appears as 12.5 and a null field as null.
    return planTimeStamp+",\""+operation+"\",\""+options+"\",\""+objectName+"\",\""+objectAlias+"\",\""+objectType+"\","+id+","+parentId+","+depth+","+position+","+cost+","+cardinality+","+bytes+","+cpuCost+","+ioCost+","+tempSpace+",\""+accessPredicates+"\",\""+filterPredicates+"\",\""+projection+"\"";
  }
  
}
