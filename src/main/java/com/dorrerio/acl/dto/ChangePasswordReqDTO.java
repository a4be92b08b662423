package com.dorrerio.acl.dto;

import com.dorrerio.tsdb.dto.data.Cctx;

/**
 * A password change: the old and new password (each encrypted with the login public key) and
 * the client context of the user.
 */
public class ChangePasswordReqDTO {
  private Credential credential;
  private Cctx cctx;

  public Credential getCredential() {
    return credential;
  }

  public void setCredential(Credential credential) {
    this.credential = credential;
  }

  public Cctx getCctx() {
    return cctx;
  }

  public void setCctx(Cctx cctx) {
    this.cctx = cctx;
  }

  public static class Credential {
    private String oldPassword;
    private String newPassword;

    public String getOldPassword() {
      return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
      this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
      return newPassword;
    }

    public void setNewPassword(String newPassword) {
      this.newPassword = newPassword;
    }
  }
}
