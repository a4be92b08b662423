package com.dorrerio.tsdb.dto.SLO;

import com.dorrerio.slo.dto.SLODTO;
import com.dorrerio.tsdb.dto.common.BaseResponse;

import java.util.List;

public class SLOSummaryResponseDTO extends BaseResponse {
	private List<SLODTO> data;

	public List<SLODTO> getData() {
		return data;
	}

	public void setData(List<SLODTO> data) {
		this.data = data;
	}
}
