package com.dorrerio.web.dto;

import com.dorrerio.tsdb.dto.common.BaseResponse;
import java.util.ArrayList;

/**
 * The saved metric catalogues, with the status.
 */
public class CatalogueResponseDTO extends BaseResponse {

  private ArrayList<CatalogueList> data;

  public ArrayList<CatalogueList> getData() {
    return data;
  }

  public void setData(ArrayList<CatalogueList> data) {
    this.data = data;
  }

}
