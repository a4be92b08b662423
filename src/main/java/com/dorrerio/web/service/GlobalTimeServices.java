/*
 * Declares global time calls: building the timebar configuration, listing phases, resolving preset
 * times and reading test run detail.
 */
package com.dorrerio.web.service;

import com.dorrerio.tsdb.dto.common.GlobalTimeperiodItem;
import com.dorrerio.tsdb.dto.common.PhaseListReqDTO;
import com.dorrerio.web.dto.GlobalTimeGetTimeReq;
import com.dorrerio.web.service.dto.GlobalTimebarConfiguration;

import java.util.Map;

public interface GlobalTimeServices
{

	GlobalTimebarConfiguration getGlobalTime(int tr, boolean running, String prodType, long st, long duration, boolean isCMT, String zoneId);

	GlobalTimeperiodItem getPhaseList(PhaseListReqDTO phaseListReq);

	/**
	 * Preset times come back as a long array, whose length and units the signature leaves open.
	 */
	long[] getAppliedPresetTimes(GlobalTimeGetTimeReq globalTimeGetTimeReq);
	
	public Map<String, Object> getTestRunDetail(int testRunId);

}
