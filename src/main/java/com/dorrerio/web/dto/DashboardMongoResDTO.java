package com.dorrerio.web.dto;

import java.util.List;

/**
 * A dashboard as the config DB keeps it: its id ({"$oid": ...}), favorite context, description,
 * tags, owner, access mode, whether it is custom, and its created and modified times.
 */
public class DashboardMongoResDTO {

  private Id _id;
  private GlobalFavCtx globalFavCtx;
  private String description;
  private List<GlobalTagArrDTO> glbTags;
  private String owner;
  private String readWriteMode;
  private boolean custom;
  private String createdDate;
  private long cd;
  private long modifiedDate;

  public Id get_id() {
    return _id;
  }

  public void set_id(Id _id) {
    this._id = _id;
  }

  public GlobalFavCtx getGlobalFavCtx() {
    return globalFavCtx;
  }

  public void setGlobalFavCtx(GlobalFavCtx globalFavCtx) {
    this.globalFavCtx = globalFavCtx;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public List<GlobalTagArrDTO> getGlbTags() {
    return glbTags;
  }

  public void setGlbTags(List<GlobalTagArrDTO> glbTags) {
    this.glbTags = glbTags;
  }

  public String getOwner() {
    return owner;
  }

  public void setOwner(String owner) {
    this.owner = owner;
  }

  public String getReadWriteMode() {
    return readWriteMode;
  }

  public void setReadWriteMode(String readWriteMode) {
    this.readWriteMode = readWriteMode;
  }

  public boolean isCustom() {
    return custom;
  }

  public void setCustom(boolean custom) {
    this.custom = custom;
  }

  public String getCreatedDate() {
    return createdDate;
  }

  public void setCreatedDate(String createdDate) {
    this.createdDate = createdDate;
  }

  public long getCd() {
    return cd;
  }

  public void setCd(long cd) {
    this.cd = cd;
  }

  public long getModifiedDate() {
    return modifiedDate;
  }

  public void setModifiedDate(long modifiedDate) {
    this.modifiedDate = modifiedDate;
  }

  /** A document id of the config DB. */
  public static class Id {
    private String $oid;

    public String get$oid() {
      return $oid;
    }

    public void set$oid(String $oid) {
      this.$oid = $oid;
    }
  }
}
