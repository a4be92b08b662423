/*
 * Groups test runs under one scenario name. trList starts null rather than empty, so callers must
 * check it before iterating.
 */
package com.dorrerio.acl.service.dto;

import java.util.ArrayList;

public class ScenarioTestRunInfo {
 
    /**
     * These fields have no access modifier, so code in the same package can change them without
     * going through the setters.
     */
    String scenario;
    ArrayList<LoginTestRunInfo> trList = null;
    
    
    public String getScenario()
    {
      return scenario;
    }
    
    public void setScenario(String scenario)
    {
      this.scenario = scenario;
    }
    
    public ArrayList<LoginTestRunInfo> getTrList()
    {
      return trList;
    }
    
    public void setTrList(ArrayList<LoginTestRunInfo> trList)
    {
      this.trList = trList;
    }

    @Override
    public String toString()
    {
      StringBuilder builder = new StringBuilder();
      builder.append("ScenarioTestRunInfo [scenario=");
      builder.append(scenario);
      builder.append(", trList=");
      // A non-null list prints through each element's LoginTestRunInfo.toString.
      builder.append(trList);
      builder.append("]");
      return builder.toString();
    }
    
    
  }
