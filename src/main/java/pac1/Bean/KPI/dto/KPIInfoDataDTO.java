package pac1.Bean.KPI.dto;

import com.dorrerio.kpiweb.dto.KPIDataDTOv2;

/**
 * The answer of a KPI info request: the KPI data of the test run and window asked for.
 */
public class KPIInfoDataDTO {
  private KPIDataDTOv2 kpiData;

  public KPIDataDTOv2 getKpiData() {
    return kpiData;
  }

  public void setKpiData(KPIDataDTOv2 kpiData) {
    this.kpiData = kpiData;
  }
}
