package com.dorrerio.web.dto;

/**
 * A request to save or delete (opType "save" or "delete") a metric catalogue.
 */
public class SaveCatalogueRequest {

  private String opType;
  private String name;
  private String description;
  private targetData[] targetData;
  private String createdBy;
  private String creationDate;

  public String getOpType() {
    return opType;
  }

  public void setOpType(String opType) {
    this.opType = opType;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public targetData[] getTargetData() {
    return targetData;
  }

  public void setTargetData(targetData[] targetData) {
    this.targetData = targetData;
  }

  public String getCreatedBy() {
    return createdBy;
  }

  public void setCreatedBy(String createdBy) {
    this.createdBy = createdBy;
  }

  public String getCreationDate() {
    return creationDate;
  }

  public void setCreationDate(String creationDate) {
    this.creationDate = creationDate;
  }

}
