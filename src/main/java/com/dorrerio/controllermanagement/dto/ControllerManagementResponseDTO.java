package com.dorrerio.controllermanagement.dto;

import java.util.ArrayList;
import org.json.simple.JSONObject;

/**
 * The reply of a controller-management operation: its status, outcomes, the rows the tool listed and log text.
 */
public class ControllerManagementResponseDTO {

  private String status;
  private ArrayList<Output> output;
  private ArrayList<JSONObject> result;
  private String logMessage;

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public ArrayList<Output> getOutput() {
    return output;
  }

  public void setOutput(ArrayList<Output> output) {
    this.output = output;
  }

  public ArrayList<JSONObject> getResult() {
    return result;
  }

  public void setResult(ArrayList<JSONObject> result) {
    this.result = result;
  }

  public String getLogMessage() {
    return logMessage;
  }

  public void setLogMessage(String logMessage) {
    this.logMessage = logMessage;
  }
}
