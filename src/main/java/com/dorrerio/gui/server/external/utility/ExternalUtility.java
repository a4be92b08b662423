package com.dorrerio.gui.server.external.utility;

import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;

/**
 * Helpers for answers of the time-series store.
 */
public class ExternalUtility {

  /**
   * Gives an answer without a status one: 200 when it holds graph data, 404 when it holds none.
   */
  public static void setStatusDataAvailable(DataResponseDTO dataResponseDTO) {
    if (dataResponseDTO == null || dataResponseDTO.getStatus() != null)
      return;
    boolean hasData = dataResponseDTO.getGrpData() != null && dataResponseDTO.getGrpData().getMFrequency() != null
        && !dataResponseDTO.getGrpData().getMFrequency().isEmpty();
    dataResponseDTO.setStatus(hasData ? new Status(200, "Data available") : new Status(404, "No data available"));
  }
}
