/*
 * Holds one saved comparison snapshot as a mutable bean: identifiers and a name, an array of
 * CompareData entries, boolean switches, widget and view-by selections, owner, product, and
 * creation and modification times. No method derives or checks anything; every setter stores its
 * argument as given and toString reports all fields.
 */
package com.dorrerio.web.dto;

import java.util.Arrays;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Jackson 1 annotation: when this type is read from JSON, properties with no matching setter are
 * skipped instead of raising an error, so payloads may carry extra fields.
 */
@JsonIgnoreProperties (ignoreUnknown=true)
public class CompareDataTable {
  // transient affects only field-based Java serialization; get_id and set_id still expose it as a
  // bean property named _id.
  protected	transient Map<String, String>		_id;//compare Id
  
  private String compareDataId;
  private boolean saveMeasurement;
  private String snapShotName;
  private boolean trendCompare;
  // Null until set, and the getter returns the stored array itself, not a copy.
  private CompareData compareData[];
  // This field and widgetIndex are primitive ints that default to 0, so an unset index cannot be
  // told apart from index 0.
  private int snapshotIndex;
  private boolean includeDefaultBaseline;
  private boolean applyAllWidget;
  private boolean applyColor;
  private boolean applyAllMetric;
  private int  widgetIndex;//selected widget id
  private String viewByLevel;
  private String viewByValue;
  private String productName;
  private String owner;
  // Boxed Long, so unlike the primitive fields these two times can be null when never set.
  private Long creationTime;
  private Long modificationTime;
  private String snapshotType;

  // No-argument constructor that does nothing, which lets bean mappers create an instance before
  // calling the setters.
  public CompareDataTable() {
    
  }

  
  public boolean isSaveMeasurement() {
    return saveMeasurement;
  }


  public void setSaveMeasurement(boolean saveMeasurement) {
    this.saveMeasurement = saveMeasurement;
  }


  public String getSnapShotName() {
    return snapShotName;
  }


  public void setSnapShotName(String snapShotName) {
    this.snapShotName = snapShotName;
  }


  public boolean isTrendCompare() {
    return trendCompare;
  }


  public void setTrendCompare(boolean trendCompare) {
    this.trendCompare = trendCompare;
  }


  public CompareData[] getCompareData() {
    return compareData;
  }


  public void setCompareData(CompareData[] compareData) {
    this.compareData = compareData;
  }


  // The accessor pair is spelled snapshop, so bean-based mappers see a property named
  // snapshopIndex, not snapshotIndex, and JSON must use that spelling to reach this field.
  public int getSnapshopIndex() {
    return snapshotIndex;
  }


  public void setSnapshopIndex(int snapshopIndex) {
    this.snapshotIndex = snapshopIndex;
  }


  public boolean isIncludeDefaultBaseline() {
    return includeDefaultBaseline;
  }


  public void setIncludeDefaultBaseline(boolean isBaseline) {
    this.includeDefaultBaseline = isBaseline;
  }


  public boolean isApplyAllWidget() {
    return applyAllWidget;
  }


  public void setApplyAllWidget(boolean applyAllWidget) {
    this.applyAllWidget = applyAllWidget;
  }


  public boolean isApplyColor() {
    return applyColor;
  }


  public void setApplyColor(boolean applyColor) {
    this.applyColor = applyColor;
  }


  public boolean isApplyAllMetric() {
    return applyAllMetric;
  }


  public void setApplyAllMetric(boolean applyAllMetric) {
    this.applyAllMetric = applyAllMetric;
  }




  public int getWidgetIndex() {
    return widgetIndex;
  }


  public void setWidgetIndex(int widgetIndex) {
    this.widgetIndex = widgetIndex;
  }


  public String getViewByLevel() {
    return viewByLevel;
  }


  public void setViewByLevel(String viewByLevel) {
    this.viewByLevel = viewByLevel;
  }


  public String getViewByValue() {
    return viewByValue;
  }


  public void setViewByValue(String viewByValue) {
    this.viewByValue = viewByValue;
  }


  public String getProductName() {
    return productName;
  }


  public void setProductName(String productName) {
    this.productName = productName;
  }


  public String getOwner() {
    return owner;
  }


  public void setOwner(String owner) {
    this.owner = owner;
  }


  public Long getCreationTime() {
    return creationTime;
  }


  public void setCreationTime(Long creationTime) {
    this.creationTime = creationTime;
  }


  public Long getModificationTime() {
    return modificationTime;
  }


  public void setModificationTime(Long modificationTime) {
    this.modificationTime = modificationTime;
  }


  public Map<String, String> get_id() {
    return _id;
  }


  public void set_id(Map<String, String> _id) {
    this._id = _id;
  }


  // compareDataId is a separate plain string; nothing here keeps it in step with the _id map.
  public String getCompareDataId() {
    return compareDataId;
  }


  public void setCompareDataId(String compareDataId) {
    this.compareDataId = compareDataId;
  }
  
  public String getSnapshotType() {
    return snapshotType;
  }


  public void setSnapshotType(String snapshotType) {
    this.snapshotType = snapshotType;
  }


  @Override
  public String toString() {
    // compareData prints through Arrays.toString, which calls each CompareData's toString and
    // shows null for an unset array; _id prints through the Map's own toString.
    StringBuilder builder = new StringBuilder();
    builder.append("CompareDataTable [_id=");
    builder.append(_id);
    builder.append(", compareDataId=");
    builder.append(compareDataId);
    builder.append(", saveMeasurement=");
    builder.append(saveMeasurement);
    builder.append(", snapShotName=");
    builder.append(snapShotName);
    builder.append(", trendCompare=");
    builder.append(trendCompare);
    builder.append(", compareData=");
    builder.append(Arrays.toString(compareData));
    builder.append(", snapshotIndex=");
    builder.append(snapshotIndex);
    builder.append(", includeDefaultBaseline=");
    builder.append(includeDefaultBaseline);
    builder.append(", applyAllWidget=");
    builder.append(applyAllWidget);
    builder.append(", applyColor=");
    builder.append(applyColor);
    builder.append(", applyAllMetric=");
    builder.append(applyAllMetric);
    builder.append(", widgetIndex=");
    builder.append(widgetIndex);
    builder.append(", viewByLevel=");
    builder.append(viewByLevel);
    builder.append(", viewByValue=");
    builder.append(viewByValue);
    builder.append(", productName=");
    builder.append(productName);
    builder.append(", owner=");
    builder.append(owner);
    builder.append(", creationTime=");
    builder.append(creationTime);
    builder.append(", modificationTime=");
    builder.append(modificationTime);
    builder.append(", snapshotType=");
    builder.append(snapshotType);
    builder.append("]");
    return builder.toString();
  }


  
  
}
