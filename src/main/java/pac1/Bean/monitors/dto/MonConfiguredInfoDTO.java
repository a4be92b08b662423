package pac1.Bean.monitors.dto;

/** A monitored technology as the configured monitors list shows it: name (n), display name (dn), icon (asset), colour (rgb), its tier/server/instance counts (tc/sc/ic, -1: unknown), the display names of its tier and server (tdn/sdn), whether it raised events, and its monitors' counts (mon). */
public class MonConfiguredInfoDTO {
  private String n;
  private String dn;
  private String asset;
  private String rgb;
  private int tc;
  private int sc;
  private int ic;
  private String tdn;
  private String sdn;
  private int eventPresent;
  private MonCounts mon = new MonCounts();

  public String getN() {
    return n;
  }

  public void setN(String n) {
    this.n = n;
  }

  public String getDn() {
    return dn;
  }

  public void setDn(String dn) {
    this.dn = dn;
  }

  public String getAsset() {
    return asset;
  }

  public void setAsset(String asset) {
    this.asset = asset;
  }

  public String getRgb() {
    return rgb;
  }

  public void setRgb(String rgb) {
    this.rgb = rgb;
  }

  public int getTc() {
    return tc;
  }

  public void setTc(int tc) {
    this.tc = tc;
  }

  public int getSc() {
    return sc;
  }

  public void setSc(int sc) {
    this.sc = sc;
  }

  public int getIc() {
    return ic;
  }

  public void setIc(int ic) {
    this.ic = ic;
  }

  public String getTdn() {
    return tdn;
  }

  public void setTdn(String tdn) {
    this.tdn = tdn;
  }

  public String getSdn() {
    return sdn;
  }

  public void setSdn(String sdn) {
    this.sdn = sdn;
  }

  public int getEventPresent() {
    return eventPresent;
  }

  public void setEventPresent(int eventPresent) {
    this.eventPresent = eventPresent;
  }

  public MonCounts getMon() {
    return mon;
  }

  public void setMon(MonCounts mon) {
    this.mon = mon;
  }

  /** The counts of the technology's monitors: total, running, failed, disabled (-1: unknown). */
  public static class MonCounts {
    private int mtc;
    private int mrc;
    private int mfc;
    private int mdc;

    public int getMtc() {
      return mtc;
    }

    public void setMtc(int mtc) {
      this.mtc = mtc;
    }

    public int getMrc() {
      return mrc;
    }

    public void setMrc(int mrc) {
      this.mrc = mrc;
    }

    public int getMfc() {
      return mfc;
    }

    public void setMfc(int mfc) {
      this.mfc = mfc;
    }

    public int getMdc() {
      return mdc;
    }

    public void setMdc(int mdc) {
      this.mdc = mdc;
    }
  }
}
