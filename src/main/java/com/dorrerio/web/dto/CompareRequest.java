/*
 * Bundles a Cctx, an int opType, client and app ids, a Status, a CompareDataTable snapshot and a
 * SnapshotName behind plain accessors. It has no logic of its own, and opType is stored as given,
 * with no check on its value.
 */
package com.dorrerio.web.dto;

import com.dorrerio.tsdb.dto.common.Status;

public class CompareRequest {
  /**
   * This is the Cctx from this package, not the tsdb Cctx that DownloadRequest uses.
   */
  private Cctx cctx;
  private int opType;
  private String clientId;
  private String appId;
  private Status status;
  private CompareDataTable snapShot;
  private SnapshotName snapshotName;
  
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
  public Status getStatus() {
    return status;
  }
  public void setStatus(Status status) {
    this.status = status;
  }
  public CompareDataTable getSnapShot() {
    return snapShot;
  }
  public void setSnapShot(CompareDataTable snapShot) {
    this.snapShot = snapShot;
  }
  public SnapshotName getSnapshotName() {
    return snapshotName;
  }
  public void setSnapshotName(SnapshotName snapshotName) {
    this.snapshotName = snapshotName;
  }
  
  @Override
  public String toString() {
    // Nested objects print through their own toString, so logging a request also writes the whole
    // snapshot, including its compareData array.
    StringBuilder builder = new StringBuilder();
    builder.append("CompareRequest [cctx=");
    builder.append(cctx);
    builder.append(", opType=");
    builder.append(opType);
    builder.append(", clientId=");
    builder.append(clientId);
    builder.append(", appId=");
    builder.append(appId);
    builder.append(", status=");
    builder.append(status);
    builder.append(", snapShot=");
    builder.append(snapShot);
    builder.append(", snapshotName=");
    builder.append(snapshotName);
    builder.append("]");
    return builder.toString();
  }
}
