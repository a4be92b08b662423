/*
 * Turns one ResponseMetricData into a flat record. The constructor copies the group id and metric
 * id from the measure and takes the meta string and name of the subject's first tag. It splits
 * both on ">" and matches them by position to fill the tier, server, instance, integration point
 * and business transaction names. Nothing here fills the backends map, which holds lists of
 * further E2EDataDTO objects keyed by string; it is set from outside, so records can nest into a
 * tree.
 */
package com.dorrerio.commons.execDashboard.dto;

import com.dorrerio.tsdb.dto.data.ResponseMetricData;

import java.util.ArrayList;
import java.util.HashMap;

public class E2EDataDTO
{ 

  
  private ResponseMetricData responseMetricData;
  private int mgId;
  private int metricId; 
  private String metaData;
  private String tierName;
  private String serverName;
  private String instanceName;
  private String ipName;
  private String businessTransactionName;
  
  /**
   * Null until setBackends is called; nothing in this class creates it.
   */
  private HashMap<String, ArrayList<E2EDataDTO>> backends;

  private static final String VECTOR_SEPARATOR = ">";
  private static final String TIER_KEY = "Tier";
  private static final String SERVER_KEY = "Server";
  private static final String INSTANCE_KEY = "Instance";
  private static final String IP_KEY = "Integration Points";
  private static final String BT_KEY = "Business Transactions";
  
  public E2EDataDTO(ResponseMetricData data)
  {
    init(data);
  }
  
  /**
   * The meta data must be stored before setTierServerInstance runs, because that method splits
   * getMetaData() to find the keys; the subject must carry at least one tag or get(0) throws.
   */
  private void init(ResponseMetricData metricData)
  {
    setResponseMetricData(metricData);
    setMgId(metricData.getMeasure().getMgId());
    setMetricId(metricData.getMeasure().getMetricId());
    setMetaData(metricData.getSubject().getTags().get(0).getsMeta());
    setTierServerInstance(metricData.getSubject().getTags().get(0).getsName());
  }
  
  private void setTierServerInstance(String sName)
  {
    // Keys and values pair by index, so values needs at least as many parts as keys or values[i]
    // throws; for example meta "Tier>Server>Instance" with name "T1>S1>I1" gives tier T1, server
    // S1 and instance I1.
    String[] keys = getMetaData().split(VECTOR_SEPARATOR);
    String[] values = sName.split(VECTOR_SEPARATOR);
    
    for (int i = 0; i < keys.length; i++)
    {
      switch (keys[i])
      {
  
        case TIER_KEY:
          setTierName(values[i]);
          break;
          
        case SERVER_KEY:
          setServerName(values[i]);
          break;
          
        case INSTANCE_KEY:
          setInstanceName(values[i]);
          break;
        case IP_KEY:
          setIpName(values[i]);
          break;
        case BT_KEY:
          setBusinessTransactionName(values[i]);
          break;
        // Unknown keys are skipped, leaving the matching value unused.
        default:
          break;
      }
    }
  }
  public ResponseMetricData getResponseMetricData()
  {
    return responseMetricData;
  }

  public void setResponseMetricData(ResponseMetricData responseMetricData)
  {
    this.responseMetricData = responseMetricData;
  }

  public HashMap<String, ArrayList<E2EDataDTO>> getBackends()
  {
    return backends;
  }

  public void setBackends(HashMap<String, ArrayList<E2EDataDTO>> backends)
  {
    this.backends = backends;
  }

  public String getIpName()
  {
    return ipName;
  }

  public void setIpName(String ipName)
  {
    this.ipName = ipName;
  }

  public String getBusinessTransactionName()
  {
    return businessTransactionName;
  }

  public void setBusinessTransactionName(String businessTransactionName)
  {
    this.businessTransactionName = businessTransactionName;
  }

  public int getMgId()
  {
    return mgId;
  }

  public void setMgId(int mgId)
  {
    this.mgId = mgId;
  }

  public int getMetricId()
  {
    return metricId;
  }

  public void setMetricId(int metricId)
  {
    this.metricId = metricId;
  }

  public String getTierName()
  {
    return tierName;
  }

  public void setTierName(String tierName)
  {
    this.tierName = tierName;
  }

  public String getServerName()
  {
    return serverName;
  }

  public void setServerName(String serverName)
  {
    this.serverName = serverName;
  }

  public String getInstanceName()
  {
    return instanceName;
  }

  public void setInstanceName(String instanceName)
  {
    this.instanceName = instanceName;
  }

  public String getMetaData()
  {
    return metaData;
  }

  public void setMetaData(String metaData)
  {
    this.metaData = metaData;
  }
}
