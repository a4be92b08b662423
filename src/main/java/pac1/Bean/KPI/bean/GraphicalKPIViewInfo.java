package pac1.Bean.KPI.bean;

import com.dorrerio.kpiweb.dto.KPIDataDTOv2;

/**
 * The graphical KPI view: the KPI data it shows.
 */
public class GraphicalKPIViewInfo {
  private KPIDataDTOv2 dashboardDataDTO;

  public KPIDataDTOv2 getDashboardDataDTO() {
    return dashboardDataDTO;
  }

  public void setDashboardDataDTO(KPIDataDTOv2 dashboardDataDTO) {
    this.dashboardDataDTO = dashboardDataDTO;
  }
}
