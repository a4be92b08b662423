/*
 * Declares shared calls for monitor up/down status, node and rule configuration, custom events and
 * phases, and dynamic compare-subject settings. Configuration is read, saved and applied through
 * separate calls.
 */
package com.dorrerio.web.service;

import com.dorrerio.gui.server.webdashboard.dto.DcInformationDTO;
import com.dorrerio.tsdb.dto.common.CustomEventsDTO;
import com.dorrerio.tsdb.dto.common.CustomEventsReqDTO;
import com.dorrerio.tsdb.dto.common.CustomEventsResDTO;
import com.dorrerio.tsdb.dto.common.DynamicCompareSubjectsSettingsResDTO;
import com.dorrerio.web.dto.CommonStatusResponse;
import com.dorrerio.web.dto.DcInfo;
import com.dorrerio.web.dto.MonitorRequestDTO;
import com.dorrerio.web.dto.MonitorResponseDTO;
import com.dorrerio.web.dto.MonitorStatusDTO;
import com.dorrerio.web.dto.NodeConfiguration;

import java.util.Map;

public interface CommonServices
{

  MonitorStatusDTO getMonitorsUpDownStatus();

  MonitorResponseDTO getAllMonitorsUpDownStatus(MonitorRequestDTO monitorRequest);

  NodeConfiguration getNodeConfiguration();

  /**
   * Rule configuration comes back as a String-to-Object map, so callers must cast each value.
   */
  Map<String, Object> getRuleConfiguration();

  CommonStatusResponse saveNodeConfiguration(NodeConfiguration nodeConfiguration);

  /**
   * Takes an array of DcInfo and, like the save and apply calls, answers with a
   * CommonStatusResponse.
   */
  CommonStatusResponse updateRuleConfiguration(DcInfo[] dcInfo);

  CommonStatusResponse applyNodeConfiguration(DcInformationDTO dcInfo);

  CustomEventsDTO getCustomEvent(CustomEventsDTO customEventRequest);

  CustomEventsResDTO getCustomPhase(CustomEventsReqDTO customEventsRequest);

  DynamicCompareSubjectsSettingsResDTO getDynamicCompareSubjectsSettingsList();
}
