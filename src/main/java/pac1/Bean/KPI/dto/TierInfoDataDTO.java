package pac1.Bean.KPI.dto;

import java.util.ArrayList;

import com.dorrerio.tsdb.dto.data.Cctx;

import pac1.Bean.execDashboard.EDTierNodeBTJSONData;
import pac1.Bean.execDashboard.ExtendedTierInfoDrilldown.TierMetaInfo;
import pac1.Bean.execDashboard.ExtendedTierJSONData;
import pac1.Bean.execDashboard.GeoStoreDTO;

/**
 * The answer of a tier info request: the flow map, the drill-down of a tier, the geo map or the
 * business transaction table, with the data center and test run it is for.
 */
public class TierInfoDataDTO {
  private Cctx cctx;
  private String DCName;
  private String TRNum;
  private ExtendedTierJSONData extTierJSONData;
  private ArrayList<TierMetaInfo> tierMetaInfo;
  private GeoStoreDTO geoStoreDTO;
  private EDTierNodeBTJSONData btTableData;

  public Cctx getCctx() {
    return cctx;
  }

  public void setCctx(Cctx cctx) {
    this.cctx = cctx;
  }

  public String getDCName() {
    return DCName;
  }

  public void setDCName(String DCName) {
    this.DCName = DCName;
  }

  public void setTRNum(String TRNum) {
    this.TRNum = TRNum;
  }

  public ExtendedTierJSONData getExtTierJSONData() {
    return extTierJSONData;
  }

  public void setExtTierJSONData(ExtendedTierJSONData extTierJSONData) {
    this.extTierJSONData = extTierJSONData;
  }

  public ArrayList<TierMetaInfo> getTierMetaInfo() {
    return tierMetaInfo;
  }

  public void setTierMetaInfo(ArrayList<TierMetaInfo> tierMetaInfo) {
    this.tierMetaInfo = tierMetaInfo;
  }

  public GeoStoreDTO getGeoStoreDTO() {
    return geoStoreDTO;
  }

  public void setGeoStoreDTO(GeoStoreDTO geoStoreDTO) {
    this.geoStoreDTO = geoStoreDTO;
  }

  public void setBtTableData(EDTierNodeBTJSONData btTableData) {
    this.btTableData = btTableData;
  }

  /**
   * The part of the answer a request type asks for: "serverInstance" the tier drill-down,
   * "BTTableData" the transaction table, the geo map when there is one, else the flow map.
   */
  public Object getResponseByRequestType(String requestType, String btCategory) {
    if ("serverInstance".equals(requestType))
      return tierMetaInfo;
    if ("BTTableData".equals(requestType))
      return btTableData;
    if (geoStoreDTO != null)
      return geoStoreDTO;
    return extTierJSONData;
  }
}
