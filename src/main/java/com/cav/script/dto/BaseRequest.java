package com.cav.script.dto;

/**
 * What every script request names: the workspace and profile (wp) whose scripts it works on.
 */
public class BaseRequest {
  private Wp wp;

  public Wp getWp() {
    return wp;
  }

  public void setWp(Wp wp) {
    this.wp = wp;
  }

  /** Workspace (w) and profile (p): the scripts live under workspace/<w>/<p>/dorrerio of the work directory. */
  public static class Wp {
    private String w;
    private String p;

    public String getW() {
      return w;
    }

    public void setW(String w) {
      this.w = w;
    }

    public String getP() {
      return p;
    }

    public void setP(String p) {
      this.p = p;
    }
  }
}
