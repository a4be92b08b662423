package com.dorrerio.web.service;

import com.dorrerio.web.dto.EventRequestDTO;
import com.dorrerio.web.dto.EventResponseDTO;
import com.dorrerio.web.service.dto.EventDataDTO;
import com.dorrerio.web.service.dto.EventTimeStamp;

import java.util.ArrayList;

public interface AlertService
{
  public void setEventsInfo(ArrayList<EventDataDTO> listEvents);
  /**
   * startTimeStamp and endTimeStamp are plain strings, so the implementation decides how they are parsed.
   */
  public ArrayList<EventTimeStamp> getAlertTimeBar(String startTimeStamp, String endTimeStamp, String trNum);
  public EventResponseDTO getEventAll(EventRequestDTO eventRequest);
}
