package pac1.Bean.monitors.dto;

import com.dorrerio.monitors.dto.SaveMonDTO;
import com.dorrerio.tsdb.dto.data.Cctx;

/** A technology or monitor as the monitors UI lists it: name (n), display name (dn), icon (asset), driven UI description (l), its monitors' names, and the monitor run it stands for (test run, topology, tier, server, state). */
public class MonitorUIInfoDTO {
  /** Orders entries by the name shown in the UI (the display name), ignoring case; entries without one go last. */
  public static final java.util.Comparator<MonitorUIInfoDTO> monUINameComparator =
      java.util.Comparator.comparing(MonitorUIInfoDTO::getDn, java.util.Comparator.nullsLast(String.CASE_INSENSITIVE_ORDER));

  private String n;
  private String dn;
  private String asset;
  private String l;
  private String monList;
  private String monName;
  private String tName;
  private String type;
  private int tr;
  private String topo;
  private String tier;
  private String server;
  private int monStatus;
  private int event;
  private boolean running;
  private Cctx cctx;
  private SaveMonDTO saveMonDTO;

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

  public String getL() {
    return l;
  }

  public void setL(String l) {
    this.l = l;
  }

  public String getMonList() {
    return monList;
  }

  public void setMonList(String monList) {
    this.monList = monList;
  }

  public String getMonName() {
    return monName;
  }

  public void setMonName(String monName) {
    this.monName = monName;
  }

  public String getTName() {
    return tName;
  }

  public void setTName(String tName) {
    this.tName = tName;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public int getTr() {
    return tr;
  }

  public void setTr(int tr) {
    this.tr = tr;
  }

  public String getTopo() {
    return topo;
  }

  public void setTopo(String topo) {
    this.topo = topo;
  }

  public String getTier() {
    return tier;
  }

  public void setTier(String tier) {
    this.tier = tier;
  }

  public String getServer() {
    return server;
  }

  public void setServer(String server) {
    this.server = server;
  }

  public int getMonStatus() {
    return monStatus;
  }

  public void setMonStatus(int monStatus) {
    this.monStatus = monStatus;
  }

  public int getEvent() {
    return event;
  }

  public void setEvent(int event) {
    this.event = event;
  }

  public boolean isRunning() {
    return running;
  }

  public void setRunning(boolean running) {
    this.running = running;
  }

  public Cctx getCctx() {
    return cctx;
  }

  public void setCctx(Cctx cctx) {
    this.cctx = cctx;
  }

  public SaveMonDTO getSaveMonDTO() {
    return saveMonDTO;
  }

  public void setSaveMonDTO(SaveMonDTO saveMonDTO) {
    this.saveMonDTO = saveMonDTO;
  }
}
