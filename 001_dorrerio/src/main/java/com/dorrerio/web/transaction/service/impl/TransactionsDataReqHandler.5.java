package com.dorrerio.web.transaction.service.impl;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.web.transaction.dto.TransactionDetailReq;
import com.dorrerio.web.transaction.dto.TransactionGraphContextDTO;
import com.dorrerio.web.transaction.utils.TransactionsDataUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.ModuleDebugLevel;

/**
 * Builds transaction comparison rows across controller/generator tabs. The flags below decide
 * which optional columns are filled.
 */
public class TransactionsDataReqHandler
{
  private static final Logger log = LogManager.getLogger(TransactionsDataReqHandler.class);

  TransactionsDataUtils tdUtils = new TransactionsDataUtils();

  private boolean isNetCacheApplied = false;
  private boolean isPercentileEnable = false;
  private boolean isTxGroupingEnable = false;
  
  /**
   * The method below takes its own map as a parameter, which hides this field.
   */
  LinkedHashMap<String, TransactionGraphContextDTO> controllerGeneratorMap = null;

  private int arrPctNum[] = null;

  private boolean isThinkTimeGraphAvail = false;

  private boolean isTXSuccessTimeGrphAval = false;

  // Builds one comparison data map per transaction, with the values of every controller/generator tab
  private ArrayList<LinkedHashMap<String, Object>> createNetCloudCompareDataMapList(TransactionDetailReq tdReq,
                                                                        LinkedHashMap<String, TransactionGraphContextDTO> controllerGeneratorMap,
                                                                        int arrPctNum[], String txFilterMode)
  {
    ArrayList<LinkedHashMap<String, Object>> compDataMapList = new ArrayList<LinkedHashMap<String, Object>>();
    long startTimeOfExe = System.currentTimeMillis();

    try
    {
      String txRateUnit = tdReq.getGlobalConf().getTxRateUnit();
      String txTimeUnit = tdReq.getGlobalConf().getTxTimeUnit();
      int numberOfDecimal = tdReq.getGlobalConf().getNumberOfDecimal();

      // An empty list, never null, is returned when there is nothing to compare.
      if(controllerGeneratorMap == null || controllerGeneratorMap.size() == 0)
      {
        log.error("controllerGeneratorMap is either empty or null. So returning..");        
        return compDataMapList;
      }

      LinkedHashMap<String, Object> compareDataMap = null;      
      Iterator<String> controllerGeneratorMapItr = controllerGeneratorMap.keySet().iterator();

      while(controllerGeneratorMapItr.hasNext())
      {
        // These accumulators are reset once per tab, not once per context. Values from earlier
        // contexts carry into later ones, so the failure and success maths below depends on the
        // metric 1 and 2 contexts coming before the 7 and 4 contexts in the list.
        double min = 0, avg = 0, max = 0, stdDev = 0, failurePct = 0, tps = 0, tpsPct = 0, completed = 0, success = 0, tpsForSuccesCal = 0;
        double netCacheStats = 0, thinkTime = 0;
        // This local shadows the field of the same name, so availability of graph 7 is checked
        // again for every tab and the field is never read in this method.
        short txSuccessTimeGraphID = 7;
        boolean isTXSuccessTimeGrphAval = isGraphAvailInTransctionStatGroup(txSuccessTimeGraphID);
        long durationInSec = 60;

        String tabNameAskey = controllerGeneratorMapItr.next();
        ArrayList<GraphContext> transGrapCtxDTOList = controllerGeneratorMap.get(tabNameAskey).getGraphContext();
        // Both fetches run once per tab, before the context list is checked. The first feeds the
        // summary stats and the second feeds only the percentiles.
        DataResponseDTO completeDashboardData = getDashboardData(tdReq, transGrapCtxDTOList, new int[]{0,6});
        DataResponseDTO percentileDashboardData = getDashboardData(tdReq, transGrapCtxDTOList, new int[]{7});
          
        if(transGrapCtxDTOList != null && transGrapCtxDTOList.size() != 0)
        {
          // The normalised tab key is the suffix of every column name, e.g. "min_" + key.
          tabNameAskey = tdUtils.replaceDotToDashInGenName(tabNameAskey);
            
          for(int i=0;i<transGrapCtxDTOList.size();i++)
          {
            GraphContext graphCtx = transGrapCtxDTOList.get(i);
            if(graphCtx == null)
            {
              log.error("graphUniqueKeyDTO is null. So continuing..");
              continue;
            }
              
            // The unit comes from the metric name: any name containing "sec" is treated as
            // seconds, and anything else as milliseconds.
            String unit = "ms";//default value
            if(graphCtx.getMeasure().getMetric().contains("sec"))
              unit = "sec";
            
            // Looks up the row already built for this transaction by an earlier tab, so each
            // transaction gets one row with a column set per tab. Every non-matching entry
            // replaces compareDataMap with a new map, so after the loop it is either the matching
            // row or a fresh one.
            if(compDataMapList.size() != 0)
            {
              for(int j=0;j<compDataMapList.size();j++)
              {
                String transName = tdUtils.getVectorName(graphCtx.getSubject());
                
                //this is the code to put the hierarchical transaction name, when agent
                //configuration is applied.
                if(controllerGeneratorMap.size() > 1)
                {
                  String arrTName[] = transName.split(">");
                  transName = arrTName[arrTName.length - 1].trim();
                }

                if(compDataMapList.get(j) != null && compDataMapList.get(j).get("transactionname") != null && compDataMapList.get(j).get("transactionname").toString().trim().equals(transName))
                {
                  compareDataMap = compDataMapList.get(j);
                  break;
                }
                else
                  compareDataMap = new LinkedHashMap<String, Object>();                
              }
            }
            else
              compareDataMap = new LinkedHashMap<String, Object>();
              
            String transName = null;

            ResponseMetricData graphStats = tdUtils.getGraphDataBasedOnGraphCtx(graphCtx, completeDashboardData);     
            if(graphStats != null)
            {
              transName = tdUtils.getVectorName(graphCtx.getSubject());
              
              //this is the code to put the hierarchical transaction name, when agent
              //configuration is applied.
              if(controllerGeneratorMap.size() > 1)
              {
                String arrTName[] = transName.split(">");
                transName = arrTName[arrTName.length - 1].trim();
              }
              
              // A metric 1 context with no samples is skipped before anything is written for it.
              // Otherwise completed is cleared so that only the filter branch below sets it.
              if(graphCtx.getMeasure().getMetricId() == 1)
              {
                completed = tdUtils.getTrimValue(graphStats.getSummary().getCount(), 3);

                if(completed <= 0 || completed <= 0) //forcefully completed value is 0
                {
                  stdDev = tps = 0;
                  continue;
                }
                completed = 0;
              }

              // The filter mode, compared case-insensitively, picks which metric supplies
              // min/avg/max: "all" uses metric 1, "success" uses 7 and "failure" uses 8.
              if((txFilterMode.toLowerCase().equals("all") && graphCtx.getMeasure().getMetricId() == 1) //avg_time
                || (txFilterMode.toLowerCase().equals("success") && graphCtx.getMeasure().getMetricId() == 7) //success_time
                || (txFilterMode.toLowerCase().equals("failure") && graphCtx.getMeasure().getMetricId() == 8))//failure_time
              {
                min = tdUtils.getTrimValue(graphStats.getSummary().getMin(), 3);
                max = tdUtils.getTrimValue(graphStats.getSummary().getMax(), 3);
                avg = tdUtils.getTrimValue(graphStats.getSummary().getAvg(), 3);
                stdDev = tdUtils.getTrimValue(tdUtils.isDouble(graphStats.getSummary().getStdDev()+"") ? graphStats.getSummary().getStdDev() : 0, 3);
                
                // A source in seconds shown in milliseconds is scaled up, e.g. 1.25 sec becomes
                // 1250. A seconds source shown in seconds is only rounded in the else branch.
                if(unit.equals("sec") && txTimeUnit.equals("Milliseconds"))
                {
                  min *= 1000;
                  max *= 1000;
                  avg *= 1000;
                  stdDev *=1000;
                }

                // Millisecond values are rounded to numberOfDecimal places, and divided by 1000
                // first when shown in seconds. For example, 1234.5678 ms with "Seconds" and 2
                // decimals gives 1.23. A numberOfDecimal outside 1 to 3 leaves the 3-place trim
                // from getTrimValue.
                if(unit.equals("ms"))
                {
                  if(txTimeUnit.equals("Milliseconds"))
                  {
                    DecimalFormat numberFormat = null;
                    if(numberOfDecimal == 1)
                    {
                      numberFormat = new DecimalFormat("#.0");                    
                      min = Double.parseDouble(numberFormat.format(min));
                      max = Double.parseDouble(numberFormat.format(max));
                      avg = Double.parseDouble(numberFormat.format(avg));
                      stdDev = Double.parseDouble(numberFormat.format(stdDev));
                    }
                    if(numberOfDecimal == 2)
                    {
                      numberFormat = new DecimalFormat("#.00");
                      min = Double.parseDouble(numberFormat.format(min));
                      max = Double.parseDouble(numberFormat.format(max));
                      avg = Double.parseDouble(numberFormat.format(avg));
                      stdDev = Double.parseDouble(numberFormat.format(stdDev));
                    }
                    if(numberOfDecimal == 3)
                    {
                      numberFormat = new DecimalFormat("#.000");
                      min = Double.parseDouble(numberFormat.format(min));
                      max = Double.parseDouble(numberFormat.format(max));
                      avg = Double.parseDouble(numberFormat.format(avg));
                      stdDev = Double.parseDouble(numberFormat.format(stdDev));
                    }
                  }
                  if(txTimeUnit.equals("Seconds"))
                  {
                    DecimalFormat numberFormat = null;
                    if(numberOfDecimal == 1)
                    {
                      numberFormat = new DecimalFormat("#.0"); 
                      min = Double.parseDouble(numberFormat.format(min / 1000));
                      max = Double.parseDouble(numberFormat.format(max / 1000));
                      avg = Double.parseDouble(numberFormat.format(avg / 1000));
                      stdDev = Double.parseDouble(numberFormat.format(stdDev / 1000));
                    }
                    if(numberOfDecimal == 2)
                    {
                      numberFormat = new DecimalFormat("#.00");
                      min = Double.parseDouble(numberFormat.format(min / 1000));
                      max = Double.parseDouble(numberFormat.format(max / 1000));
                      avg = Double.parseDouble(numberFormat.format(avg / 1000));
                      stdDev = Double.parseDouble(numberFormat.format(stdDev / 1000));
                    }
                    if(numberOfDecimal == 3)
                    {
                      numberFormat = new DecimalFormat("#.000");
                      min = Double.parseDouble(numberFormat.format(min / 1000));
                      max = Double.parseDouble(numberFormat.format(max / 1000));
                      avg = Double.parseDouble(numberFormat.format(avg / 1000));
                      stdDev = Double.parseDouble(numberFormat.format(stdDev / 1000));
                    }
                  }
                }
                else
                {
                  DecimalFormat numberFormat = null;                
                  if(numberOfDecimal == 1)
                  {
                    numberFormat = new DecimalFormat("#.0");                  
                    min = Double.parseDouble(numberFormat.format(min));
                    max = Double.parseDouble(numberFormat.format(max));
                    avg = Double.parseDouble(numberFormat.format(avg));
                    stdDev = Double.parseDouble(numberFormat.format(stdDev));
                  }
                  if(numberOfDecimal == 2)
                  {
                    numberFormat = new DecimalFormat("#.00");
                    min = Double.parseDouble(numberFormat.format(min));
                    max = Double.parseDouble(numberFormat.format(max));
                    avg = Double.parseDouble(numberFormat.format(avg));
                    stdDev = Double.parseDouble(numberFormat.format(stdDev));
                  }
                  if(numberOfDecimal == 3)
                  {
                    numberFormat = new DecimalFormat("#.000");
                    min = Double.parseDouble(numberFormat.format(min));
                    max = Double.parseDouble(numberFormat.format(max));
                    avg = Double.parseDouble(numberFormat.format(avg));
                    stdDev = Double.parseDouble(numberFormat.format(stdDev));
                  }
                }

                // A context with a zero count is skipped, and no columns are written for it.
                completed = tdUtils.getTrimValue(graphStats.getSummary().getCount(), 3);

                if(completed <= 0 || completed <= 0) //forcefully completed value is 0
                {
                  tps = 0;
                  continue;
                }

                /*set it for endavg_*/
                if(!txFilterMode.toLowerCase().equals("all"))
                {
                  if(txRateUnit.equals("Per Minute"))
                  {
                    tps = completed / durationInSec;
                    tps *= 60;
                    tps = tdUtils.getTrimValue(tps, 3);
                  }
                  else
                    tps = tdUtils.getTrimValue(completed / durationInSec, 3);
                }

                // The raw average, sum of squares and count are stored for later use, with 0 when
                // the summary reports an empty or NaN sample.
                if(!tdUtils.isEmptyORNaNSample(graphStats.getSummary().getAvg()))
                  compareDataMap.put("txaverage", graphStats.getSummary().getAvg());
                else
                  compareDataMap.put("txaverage", 0);
                if(!tdUtils.isEmptyORNaNSample(graphStats.getSummary().getSum()))
                  compareDataMap.put("txsumsquare", graphStats.getSumSquare());
                else
                  compareDataMap.put("txsumsquare", 0);
                if(!tdUtils.isEmptyORNaNSample(graphStats.getSummary().getCount()))
                  compareDataMap.put("txcount", graphStats.getCount());
                else
                  compareDataMap.put("txcount", 0);
              }
              else if(txFilterMode.toLowerCase().equals("all") && graphCtx.getMeasure().getMetricId() == 2)
              {
                // The metric 2 average is the per-second rate. "Per Minute" multiplies it by 60,
                // e.g. 2.5 becomes 150. A rate of zero or less skips the context.
                if(txRateUnit.equals("Per Minute"))
                {
                  tps = graphStats.getSummary().getAvg();
                  tps *= 60;
                  tps = tdUtils.getTrimValue(tps, 3);
                }
                else
                  tps = tdUtils.getTrimValue(graphStats.getSummary().getAvg(), 3);

                if(tps <= 0)
                {
                  continue;
                }

                // The unscaled per-second rate is kept as the divisor for the failure percentage
                // at the metric 4 step.
                tpsForSuccesCal = graphStats.getSummary().getAvg();
              }
              else if((txFilterMode.toLowerCase().equals("all") && graphCtx.getMeasure().getMetricId() == 7)//SUCCESS_TIME
                      || graphCtx.getMeasure().getMetricId() == 3//SUCC
                      || graphCtx.getMeasure().getMetricId() == 4)//FAIL
              {
                if(log.isDebugEnabled()) 
                  log.debug("ModuleDebugLevel.txSuccessNotBySuccessPerSec = {}, graphCtx = {}", ModuleDebugLevel.txSuccessNotBySuccessPerSec, graphCtx);

                //Below condition will check for average graph data if
                //success transaction time graph is available, then only we can calculate success, failure, successpct, failurepct.
                if(graphCtx.getMeasure().getMetricId() == 7 && isTXSuccessTimeGrphAval)//SUCCESS_TIME
                {
                  if(log.isDebugEnabled()) 
                    log.debug("Calculating success by Successful Transaction Time and failure for trasnaction = {}", transName);

                  //success value calculation for ALL
                  //Success will be summary.num
                  success = tdUtils.getTrimValue(graphStats.getSummary().getCount(), 3);
                  // For example, completed 200 and success 190 gives a failure percentage of 5.
                  // completed must already hold the value set by an earlier context of this tab.
                  failurePct = tdUtils.getTrimValue(((completed- success) / completed) * 100, 3);//take care of completed we will take aggregated completed
                }
                else if(!isTXSuccessTimeGrphAval)//txSuccessTimeAvg is not available 
                {
                  // Success is taken from the Transaction Successful/Sec graph only for mgId 102,
                  // metric 3, and only when the debug level is zero or less.
                  if(graphCtx.getMeasure().getMgId() == 102 && graphCtx.getMeasure().getMetricId() == 3)//SUCC
                  {
                    log.debug("Caluclating Success by Transaction Successful/Sec graph, ModuleDebugLevel.txSuccessNotBySuccessPerSec = {}", ModuleDebugLevel.txSuccessNotBySuccessPerSec);
                    if(ModuleDebugLevel.txSuccessNotBySuccessPerSec <= 0)
                    {
                      success = tdUtils.getSuccessCountByTxSucessPerSecGraph(graphStats, graphCtx);
                    }
                  }
                  else if(graphCtx.getMeasure().getMetricId() == 4)
                  {
                    log.debug("Caluclating failure, ModuleDebugLevel.txSuccessNotBySuccessPerSec = {}, transactioname = {}", ModuleDebugLevel.txSuccessNotBySuccessPerSec, transName);
                    //below code is for calculating the ALL transaction success tran/sec
                    failurePct = tdUtils.getTrimValue((graphStats.getSummary().getAvg() / tpsForSuccesCal) * 100, 3);

                    if(ModuleDebugLevel.txSuccessNotBySuccessPerSec > 0)
                    {
                      if(tdReq.getDuration().getPreset().startsWith("WholeScenario"))
                      {
                        double tempFailure = (graphStats.getSummary().getAvg()/tpsForSuccesCal) * 100;
                        // success = completed * (1 - failure% / 100), e.g. 200 with 5% gives 190.
                        // The int cast drops any fraction. "WholeScenario" uses the unrounded
                        // percentage.
                        success = tdUtils.getTrimValue(Math.abs(completed*tempFailure/100 - completed), 3);
                        success = (int)success;
                      }
                      else
                        success = (int)tdUtils.getTrimValue(Math.abs(completed*failurePct/100 - completed), 3);
                    }
                  }
                }
              }
              else if(txFilterMode.toLowerCase().equals("all") && graphCtx.getMeasure().getMetricId() == 5 && isNetCacheApplied)
              {
                netCacheStats = tdUtils.getTrimValue(graphStats.getSummary().getAvg(), 3);
              }
              else if(txFilterMode.toLowerCase().equals("all") && graphCtx.getMeasure().getMetricId() == 11 && isThinkTimeGraphAvail)
              {
                thinkTime = tdUtils.getTrimValue(graphStats.getSummary().getAvg(), 3);//[need to check aggregated think time]

                if(unit.equals("sec") && txTimeUnit.equals("Milliseconds"))
                  thinkTime *= 1000;

                if(unit.equals("ms"))
                {
                  if(txTimeUnit.equals("Milliseconds"))
                  {
                    DecimalFormat numberFormat = null;                    
                    if(numberOfDecimal == 1)
                    {
                      numberFormat = new DecimalFormat("#.0");
                      thinkTime = Double.parseDouble(numberFormat.format(thinkTime));
                    }
                    if(numberOfDecimal == 2)
                    {
                      numberFormat = new DecimalFormat("#.00");                      
                      thinkTime = Double.parseDouble(numberFormat.format(thinkTime));
                    }
                    if(numberOfDecimal == 3)
                    {
                      numberFormat = new DecimalFormat("#.000");
                      thinkTime = Double.parseDouble(numberFormat.format(thinkTime));
                    }
                  }
                  if(txTimeUnit.equals("Seconds"))
                  {
                    DecimalFormat numberFormat = null;                    
                    if(numberOfDecimal == 1)
                    {
                      numberFormat = new DecimalFormat("#.0");
                      thinkTime = Double.parseDouble(numberFormat.format(thinkTime / 1000));
                    }
                    if(numberOfDecimal == 2)
                    {
                      numberFormat = new DecimalFormat("#.00");
                      thinkTime = Double.parseDouble(numberFormat.format(thinkTime / 1000));
                    }
                    if(numberOfDecimal == 3)
                    {
                      numberFormat = new DecimalFormat("#.000");
                      thinkTime = Double.parseDouble(numberFormat.format(thinkTime / 1000));
                    }
                  }
                }
                else
                {
                  DecimalFormat numberFormat = null;                  
                  if(numberOfDecimal == 1)
                  {
                    numberFormat = new DecimalFormat("#.0");
                    thinkTime = Double.parseDouble(numberFormat.format(thinkTime));
                  }
                  if(numberOfDecimal == 2)
                  {
                    numberFormat = new DecimalFormat("#.00");
                    thinkTime = Double.parseDouble(numberFormat.format(thinkTime));
                  }
                  if(numberOfDecimal == 3)
                  {
                    numberFormat = new DecimalFormat("#.000");
                    thinkTime = Double.parseDouble(numberFormat.format(thinkTime));
                  }
                }
              }

              // The last context of the tab is not written here. It is left to
              // calculateLastTransactionValForCompare after the loop.
              if(i < transGrapCtxDTOList.size() - 1)
              {
                //do not add the transaction in report where they have 0 completed and 0 tps
                if(completed == 0 || (tps == 0 && min == 0 && max == 0 && avg == 0 && stdDev == 0))
                {
                  compareDataMap.put("transactionname", transName);
                  compareDataMap.put("min_" + tabNameAskey, "-");
                  compareDataMap.put("avg_" + tabNameAskey, "-");
                  compareDataMap.put("max_" + tabNameAskey, "-");
                  compareDataMap.put("std dev_" + tabNameAskey, "-");
                  compareDataMap.put("completed_" + tabNameAskey, "-");
                  compareDataMap.put("tps_" + tabNameAskey, "-");
                  compareDataMap.put("tpspct_" + tabNameAskey, "-");
                  continue;
                }
                else
                {
                  if(isTxGroupingEnable)
                  {
                    // A group column is added only for a non-empty group name.
                    String txGroupName = getTxGroupNameFromTransGroupInfoMap(transName);
                    if(txGroupName != null && !txGroupName.equals(""))
                      compareDataMap.put("txGroup", txGroupName);
                  }

                  compareDataMap.put("transactionname", transName);
                  compareDataMap.put("min_" + tabNameAskey, min);
                  compareDataMap.put("avg_" + tabNameAskey, avg);
                  compareDataMap.put("max_" + tabNameAskey, max);
                  compareDataMap.put("std dev_" + tabNameAskey, stdDev);
                  compareDataMap.put("completed_" + tabNameAskey, completed);

                  if(txFilterMode.toLowerCase().equals("all"))
                  {
                    // Success is stored as 0 when its text form is not accepted by isDouble.
                    if(!tdUtils.isDouble(success+""))
                      success = 0;
                    compareDataMap.put("success_" + tabNameAskey, success);
                    compareDataMap.put("failurepct_" + tabNameAskey, failurePct);
                  }
                  compareDataMap.put("tps_" + tabNameAskey, tps);
                  compareDataMap.put("tpspct_" + tabNameAskey, tpsPct);
                  if(txFilterMode.toLowerCase().equals("all"))
                  {
                    if(isNetCacheApplied)
                      compareDataMap.put("netcachehitspct_" + tabNameAskey, netCacheStats);
                    if(isThinkTimeGraphAvail)                      
                      compareDataMap.put("thinktime_" + tabNameAskey, thinkTime);
                  }
                } 
              }

              // Percentiles use the field this.arrPctNum, while the arrPctNum parameter is only
              // passed to the last-transaction step.
              if(graphCtx.getMeasure().getMetricId() == 1  && isPercentileEnable)
              {
                putTransPercentileInMapByGUKDTOForCompare(graphCtx, transName, this.arrPctNum, percentileDashboardData, compareDataMap, tabNameAskey);            
              }

              // contains compares map contents, so a row matched from an earlier tab is not added
              // twice. A new map equal in content to an existing row is not added either.
              if(compareDataMap.size() != 0 && !compDataMapList.contains(compareDataMap))
                compDataMapList.add(compareDataMap);
            }
          }

          calculateLastTransactionValForCompare(numberOfDecimal, txTimeUnit, txRateUnit, compDataMapList, transGrapCtxDTOList, arrPctNum, completeDashboardData, percentileDashboardData, tabNameAskey, txFilterMode);
        }
        else
        {
          log.error("transGrapDTOList is null or empty for key ={} ", tabNameAskey);
        }
      }
    } 
    catch (Exception e)
    {
      log.trace("Exception = ", e);
    }
    
    long endTimeOfExe = System.currentTimeMillis();
    log.debug("Total Time Taken to create compareData = {}ms.", (endTimeOfExe - startTimeOfExe));
    return compDataMapList;
  }

}
