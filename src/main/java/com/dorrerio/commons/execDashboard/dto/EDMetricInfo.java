/*
 * Wraps one ResponseMetricData for the dashboard. The constructor stores the request DTO, replaces
 * marker values in the summary with 0, and keeps that summary plus a GraphStats copy of it. It
 * then copies the group id, metric id and metric name, and splits the first tag's meta and name on
 * ">" to set the tier, server, instance, integration point and business transaction names.
 * getSummaryData and getValidSummaryStatistics are separate helpers that compute a summary from
 * the raw avg and count arrays, ignoring negative entries.
 */
package com.dorrerio.commons.execDashboard.dto;

import com.dorrerio.tsdb.bufferresponse.dto.data.SummaryData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;

import java.util.DoubleSummaryStatistics;

import pac1.Bean.GraphStats;

public class EDMetricInfo
{
  private ResponseMetricData responseMetricData;

  /**
   * Holds the summary after marker values were replaced with 0.
   */
  private SummaryData tSDBSummaryData;

  /**
   * Package-private, unlike the other fields; built from the summary in createGraphStatsObj.
   */
  GraphStats graphStats;

  private int mgId;

  private int metricId;

  private String metricName; 

  private String metaData;

  private String tierName;

  private String serverName;

  private String instanceName;

  private String ipName;

  private String businessTransactionName;

  /**
   * Records which meta key, Tier or Store!Tier, supplied tierName; EDExtended pairs the two into
   * an EntityDataKey.
   */
  private String tierMetaKey;
  
  private static final String VECTOR_SEPARATOR = ">";

  private static final String TIER_KEY = "Tier";

  private static final String STORE_TIER_KEY = "Store!Tier";

  private static final String SERVER_KEY = "Server";

  private static final String INSTANCE_KEY = "Instance";

  private static final String IP_KEY = "Integration Points";

  private static final String OVERALL = "Overall";

  private static final String BT_KEY = "Business Transactions";

  private static final String NA = "NA";

  /**
   * Read only when an Instance key is met, to decide whether the instance also becomes the tier.
   */
  private EDReqDTO reqDto;

  

  public EDMetricInfo(EDReqDTO obj, ResponseMetricData data)
  {
    reqDto = obj;
    // reqDto is assigned first because init reaches setTierServerInstance, which reads it.
    init(data);
  }

  /*
   * Initialize the response obj, tag and all. 
   */
  private void init(ResponseMetricData metricData)
  {
    // Replacement runs before createGraphStatsObj so GraphStats receives 0 rather than the marker;
    // it changes the passed SummaryData in place.
    updateSummaryWithGraphStats(metricData.getSummary());
    setResponseMetricData(metricData);
    settSDBSummaryData(metricData.getSummary());
    setGraphStats(createGraphStatsObj(metricData.getSummary()));
    setMgId(metricData.getMeasure().getMgId());
    setMetricId(metricData.getMeasure().getMetricId());
    setMetricName(metricData.getMeasure().getMetric());
    // Meta data must be set before the next call, which splits it; only the first tag is read.
    setMetaData(metricData.getSubject().getTags().get(0).getsMeta());
    setTierServerInstance(metricData.getSubject().getTags().get(0).getsName());
  }
  
  /*
   * Create GraphStats obj from SummaryData obj 
   */
  private GraphStats createGraphStatsObj(SummaryData summary)
  {
    GraphStats graphStats = new GraphStats();
    graphStats.setAvgData(summary.getAvg());
    // Count is cast to long, dropping any fraction.
    graphStats.setCount((long) summary.getCount());
    graphStats.setLastSample(summary.getLastSample());
    graphStats.setMaxData(summary.getMax());
    graphStats.setMinData(summary.getMin());
    graphStats.setStdDev(summary.getStdDev());
    graphStats.setSum(summary.getSum());
    
    return graphStats;
  }
  
  /*
   * Replaces the NAN marker in the summary values with 0. 
   */
  private void updateSummaryWithGraphStats(SummaryData summary)
  {
    summary.setAvg(checkForNANValue(summary.getAvg()) ? 0 : summary.getAvg() );
    summary.setCount(checkForNANValue(summary.getCount()) ? 0 : (long) summary.getCount());
    summary.setLastSample(checkForNANValue(summary.getLastSample()) ? 0 : summary.getLastSample());
    summary.setMax(checkForNANValue(summary.getMax()) ? 0 : summary.getMax());
    summary.setMin(checkForNANValue(summary.getMin()) ? 0 : summary.getMin());
    summary.setStdDev(checkForNANValue(summary.getStdDev()) ? 0 : summary.getStdDev());
    
  }
  
  /*
   * Returns true if number is the NAN marker value, false otherwise. 
   */
  private boolean checkForNANValue(Number value)
  {
    // The match is an exact double comparison, so any other value, including NaN, returns false.
    return value.doubleValue() == -123456789 ? true : false;
  }
  
  private void setTierServerInstance(String sName)
  {
    /* Skip if 'metaData' is missing or NA. */
    if(getMetaData() == null || getMetaData() == NA)
      return;
    
    // Keys and values pair by index, so sName needs at least as many parts as the meta data.
    // Example: meta "Tier>Server>Instance" and name "T1>S1>I1" give tier T1 with meta key Tier,
    // server S1 and instance I1.
    String[] keys = getMetaData().split(VECTOR_SEPARATOR);
    String[] values = sName.split(VECTOR_SEPARATOR);

    for( int i=0; i<keys.length; i++)
    {
      switch( keys[i] )
      {

        case TIER_KEY:
          setTierName(values[i]);
          setTierMetaKey(TIER_KEY);
          break;

        case STORE_TIER_KEY:
          setTierName(values[i]);
          setTierMetaKey(STORE_TIER_KEY);
          break;

        case SERVER_KEY:
          setServerName(values[i]);
          break;

        // Because keys run in order, this can override a tier set earlier: with a non-blank
        // requested vector name the example above ends with tier I1, while an instance value of
        // Overall keeps T1.
        case INSTANCE_KEY:
           //When a vector name is requested, the instance is also used as the tier
           if (reqDto.getReqVecName() != null && !reqDto.getReqVecName().trim().isEmpty() && !OVERALL.equals(values[i]))
           {
             setTierName(values[i]);
             setTierMetaKey(TIER_KEY);
           }
           
          setInstanceName(values[i]);
          break;

        case IP_KEY:
          setIpName(values[i]);
          break;

        case BT_KEY:
          setBusinessTransactionName(values[i]);
          break;

        // Keys not listed here are ignored.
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


  /*
   * Create SummaryData obj from ResponseMetricData. 
   */
  public SummaryData getSummaryData(ResponseMetricData metricData)
  {
    // Example: avg [2, -1, 4] and count [5, -1, 5] give average 3, min 2, max 4, sum 6, count 10
    // and last sample 4; the last sample is taken unfiltered, and an empty avg array gives 0.
    SummaryData summaryData = new SummaryData();

    DoubleSummaryStatistics statistics = getValidSummaryStatistics(metricData.getAvg());
    summaryData.setAvg(statistics.getAverage());
    summaryData.setCount(getValidSummaryStatistics(metricData.getCount()).getSum());
    // If no avg value is kept, DoubleSummaryStatistics reports average and sum 0, max negative
    // infinity and min positive infinity.
    summaryData.setMax(statistics.getMax());
    summaryData.setMin(statistics.getMin());
    summaryData.setSum(statistics.getSum());
    summaryData.setLastSample(metricData.getAvg().length > 0 ? metricData.getAvg()[metricData.getAvg().length - 1] : 0);

    return summaryData;
  }
  /*
   * Create SummaryStatistics obj from summary data values.
   * This method will filter negative values of passed summary(values) data.  
   */
  public DoubleSummaryStatistics getValidSummaryStatistics(double[] stats)
  {
    DoubleSummaryStatistics statistics = new DoubleSummaryStatistics();
    
    for( double val: stats)
    {
      // Zero is kept; negative values and NaN fail this test and are left out.
      if(val >= 0)
        statistics.accept(val);
    }
    
    return statistics; 
  }
  
  public GraphStats getGraphStats()
  {
    return graphStats;
  }

  public void setGraphStats(GraphStats graphStats)
  {
    this.graphStats = graphStats;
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

  public String getMetricName()
  {
    return metricName;
  }

  public void setMetricName(String metricName)
  {
    this.metricName = metricName;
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

  public String getTierMetaKey()
  {
    return tierMetaKey;
  }

  public void setTierMetaKey(String tierMetaKey)
  {
    this.tierMetaKey = tierMetaKey;
  }

  @Override
  public String toString()
  {
    // Includes reqDto's own string form.
    return "EDMetricInfo [responseMetricData=" + responseMetricData + ", tSDBSummaryData=" + tSDBSummaryData + ", graphStats=" + graphStats + ", mgId=" + mgId + ", metricId=" + metricId + ", metricName=" + metricName + ", metaData=" + metaData + ", tierName=" + tierName + ", serverName=" + serverName + ", instanceName=" + instanceName + ", ipName=" + ipName + ", businessTransactionName=" + businessTransactionName + ", tierMetaKey=" + tierMetaKey + ", reqDto=" + reqDto + "]";
  }

  public SummaryData gettSDBSummaryData()
  {
    return tSDBSummaryData;
  }

  public void settSDBSummaryData(SummaryData tSDBSummaryData)
  {
    this.tSDBSummaryData = tSDBSummaryData;
  }
  
  
  
}
