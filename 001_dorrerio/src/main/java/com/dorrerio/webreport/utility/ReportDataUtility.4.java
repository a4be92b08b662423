package com.dorrerio.webreport.utility;
import com.dorrerio.tier.filter.CavTSDBBridge;
import com.dorrerio.tsdb.dto.common.BucketConfig;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.Filter;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.MetricDataFilter;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.web.utils.GlobalTimebarUtils;
import com.dorrerio.webreport.dto.ReportParsedMetricOptionDTO;
import com.dorrerio.webreport.dto.ReportSetParsedInfo;
import com.dorrerio.webreport.dto.request.CompareMsrInfoDTO;
import com.google.gson.GsonBuilder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;

public class ReportDataUtility {

  private static final Logger logger = LogManager.getLogger(ReportDataUtility.class);
  /**
   * Each map is filled once per instance by createGroupInformationMap, and null means not loaded
   * yet. After loading, the getters return the cached map whatever testRun, cctx or dur they are
   * given.
   */
  private HashMap<Integer, GroupDescriptionCtx> metaDataAccGroupId = null;
  private HashMap<String, GroupDescriptionCtx> metaDataAccGroupName = null;
  private GsonBuilder gsonBuilder = new GsonBuilder();
  
  /**
   * Runs one async TSDB query per usable report set of every compare measurement. Results are
   * keyed "msrName_reportSetName_idx". A query that fails is only logged and its key is absent.
   * Any setup failure returns null.
   */
  public HashMap<String, DataResponseDTO> generateDataFromTSDBForCompare(int totalThread, Cctx cctx, Filter filter, int testRun, CompareMsrInfoDTO[] arrCompareMsrInfo, String nonBusinessHoursId, String zoneId) 
  {
    CompletableFuture<?>[] cfs;
    ExecutorService executor;
    try 
    {
      executor = Executors.newFixedThreadPool(totalThread);
      // One slot per submitted query. The index grows across all report sets of all measurements,
      // so totalThread is expected to equal the number of report sets that pass the null check
      // below.
      cfs = new CompletableFuture<?>[totalThread];
      final HashMap<String, DataResponseDTO> responseObjMap = new HashMap<String, DataResponseDTO>();
      int index = 0;
      for (CompareMsrInfoDTO compareRequestInfo : arrCompareMsrInfo) 
      {
        final ReportParsedMetricOptionDTO rptParMetOptDTO = compareRequestInfo.getRptParMetOptDTO();
        for (ReportSetParsedInfo reportSetInfoDTO : rptParMetOptDTO.getReportSetParsedInfoList()) 
        {
          if (reportSetInfoDTO == null || reportSetInfoDTO.getComOpt().getgCtx() == null) 
          {
            logger.error("reportSetInfoDTO is null");
          }
          else
          {
            // Filter precedence: the explicit argument first, then the measurement's ft, then the
            // widget data context filter, else none.
            final Filter filterRptSetWise;
            if (filter != null) {
              filterRptSetWise = filter;
            } 
            else if (rptParMetOptDTO.getFt() != null) {
              filterRptSetWise = rptParMetOptDTO.getFt();
            } 
            else if (reportSetInfoDTO.getWidgetOpt() != null) {
              filterRptSetWise = reportSetInfoDTO.getWidgetOpt().getDataCtx().getFt();
            } 
            else {
              filterRptSetWise = null;
            }

            BucketConfig nonBusinessHours = null;
            if (nonBusinessHoursId != null) 
            {
             // The bucket depends on each measurement's own duration, so it is built inside the
             // loop.
             nonBusinessHours = getNonBusinessHoursBasedOnId(compareRequestInfo.getDuration(), nonBusinessHoursId, zoneId);
             if(nonBusinessHours == null) {
               logger.error("nonBusinessHours is ", nonBusinessHours);
             }
            }
            final DataContext dctx;
            if (reportSetInfoDTO.getWidgetOpt() != null) {
              dctx = createDataContext(reportSetInfoDTO.getComOpt().getgCtx(), filterRptSetWise, reportSetInfoDTO.getWidgetOpt().getDataCtx().getMetricDataFilter(), nonBusinessHours);
            } 
            else {
              dctx = createDataContext(reportSetInfoDTO.getComOpt().getgCtx(), filterRptSetWise, null, nonBusinessHours);
            }
            
            int tr = compareRequestInfo.getTr();
            //if TR is -1 then use the TR of the run
            if(tr == -1) {
              tr = testRun;
            }

            //If end time is 0 then set the start and end time according to duration preset
            if(compareRequestInfo.getDuration().getEt() <= 0)
            {
              // The preset resolves to an array whose index 1 is the start and index 2 the end.
              // This writes into the shared Duration, so later report sets of the same measurement
              // skip this step, and the viewBy set by the query reads from the resolved window.
              long arr[] = GlobalTimebarUtils.getTimeForGlobalTimebar(compareRequestInfo.getDuration().getPreset());
              logger.debug("Duration for Compare {} ", compareRequestInfo.getDuration() );
              logger.debug("End Time is 0 in duration hence getting time for selected preset new st and et is {} ", Arrays.toString(arr) );
              compareRequestInfo.getDuration().setSt(arr[1]);
              compareRequestInfo.getDuration().setEt(arr[2]);
            }

            final DataContextRequestDTO tsdbCtx = createDataContextRequestDTO(cctx, compareRequestInfo.getDuration(), getDtypeArr(reportSetInfoDTO.getComOpt().getgType(), filterRptSetWise, nonBusinessHours), tr, dctx);
            cfs[index] = CompletableFuture.supplyAsync(() -> 
            {
              try
              {
                CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
                DataResponseDTO responseObj = cavTSDBBridge.getDataDTO(tsdbCtx);
                responseObj.clearRsTime();
                if(ReportUtility.debugLevel > 3) 
                {
                  logger.debug("tsdbCtx for msr {} report set {} is {} ",compareRequestInfo.getMsrName(),reportSetInfoDTO.getComOpt().getName(),gsonBuilder.create().toJson(tsdbCtx));
                  logger.debug("Status for msr {} report set {} is {} ",compareRequestInfo.getMsrName(),reportSetInfoDTO.getComOpt().getName(),responseObj.getStatus());
                  logger.debug("Data Response DTO for msr {} report set {} is {} ",compareRequestInfo.getMsrName(),reportSetInfoDTO.getComOpt().getName(),responseObj);
                }
                
                //Set the Aggregation Time
                if(responseObj != null && responseObj.getGrpData() != null && responseObj.getGrpData().getMFrequency() != null && (((ResponseGraphData)responseObj.getGrpData().getMFrequency().get(0)).getTsDetail() != null))
                  compareRequestInfo.getDuration().setViewBy(((ResponseGraphData)responseObj.getGrpData().getMFrequency().get(0)).getTsDetail().getFrequency());
                
                //remove the NAN values
                removeNaNFromTsdbResponseData(responseObj);

                //key made of msr name, report set name and index to tell the results apart
                String key = compareRequestInfo.getMsrName() + "_" + reportSetInfoDTO.getComOpt().getName() + "_" + reportSetInfoDTO.getComOpt().getIdx();
                // Equal msr name, report set name and idx give the same key, so the task that
                // finishes last keeps its response.
                responseObjMap.put(key, responseObj);
              } 
              catch (Exception e1)
              {
                logger.error("Error in getting data response from TSDB  ", e1);
              }
              // Always true. The exceptionally handler maps any escaped error to false, so allOf
              // never completes exceptionally and one failed query never stops the others.
              return true;
            }, executor).exceptionally(exception -> false);
            
            index++;
          }
        }
      }

      CompletableFuture<Void> completableFuture = CompletableFuture.allOf(cfs);
      try
      {
        completableFuture.get();
      }
      catch (ExecutionException ee)
      {

      }
      catch (InterruptedException e)
      {
        // The IOException is caught by the outer handler, so an interrupted wait returns null.
        throw new IOException(e.getMessage());
      }

      // The pool is created per call and shut down only after every query has completed.
      executor.shutdown();
      return responseObjMap;
    } 
    catch (Exception e) 
    {
      logger.error("Error in generate data from TSDB ", e);
    }
    return null;
  }

  /**
   * A null nonBusinessHours leaves the bucket config unset.
   */
  public static DataContext createDataContext(GraphContext[] graphContext, Filter ft, List<MetricDataFilter> metricDataFilter, BucketConfig nonBusinessHours) 
  {
    try 
    {
      DataContext dctx = new DataContext();
      dctx.setFt(ft);
      dctx.setMetricDataFilter(metricDataFilter);
      dctx.setgCtx(graphContext);
      dctx.setBuketConf(nonBusinessHours);
      return dctx;
    } 
    catch (Exception e) 
    {
      logger.error("Exception:- ", e);
    }
    return null;
  }

  public DataContextRequestDTO createDataContextRequestDTO(Cctx cctx, Duration dur, int[] dataFilter, int tr, DataContext dctx) 
  {
    try 
    {
      DataContextRequestDTO tsdbCtx = new DataContextRequestDTO();
      tsdbCtx.setClientId(ReportUtils.APP_CLIENT_ID);
      tsdbCtx.setAppId(ReportUtils.APP_CLIENT_ID);
      tsdbCtx.setCctx(cctx);
      tsdbCtx.setDuration(dur);
      tsdbCtx.setDataCtx(dctx);
      tsdbCtx.setDataFilter(dataFilter);
      tsdbCtx.setTr(tr);
      tsdbCtx.setOpType((short) 11);

      tsdbCtx.setAvgCount(0L);
      tsdbCtx.setAvgCounter(0L);

      return tsdbCtx;
    } 
    catch (Exception e) 
    {
      logger.error("Exception:- ", e);
    }

    return null;
  }

  /**
   * Sends one query per data filter whose graph context list is not empty. Empty or null lists are
   * only logged.
   */
  public LinkedHashMap<String, DataResponseDTO> generateDataFromTSDBForExcel(LinkedHashMap<Byte, ArrayList<GraphContext>> dataFilterWiseGctx, Cctx cctx, Duration dur, int tr , String nonBusinessHoursId, String zoneId) 
  {
    CompletableFuture<?>[] cfs;
    ExecutorService executor;

    try 
    {
      LinkedHashMap<String, DataResponseDTO> dataResDTOMap = new LinkedHashMap<String, DataResponseDTO>();
      // Pool size equals the number of data filter keys. An empty map makes newFixedThreadPool
      // throw IllegalArgumentException, and the outer catch then returns null.
      executor = Executors.newFixedThreadPool(dataFilterWiseGctx.size());
      cfs = new CompletableFuture<?>[dataFilterWiseGctx.size()];
      int index = 0;
      BucketConfig nonBusinessHours = null;
      if(nonBusinessHoursId != null) {
        // All data filters share dur, so the bucket is built once.
        nonBusinessHours =  getNonBusinessHoursBasedOnId(dur, nonBusinessHoursId, zoneId);
      }

      for (Byte dataFilter : dataFilterWiseGctx.keySet()) 
      {
        ArrayList<GraphContext> grpCtxList = dataFilterWiseGctx.get(dataFilter);

        if (grpCtxList != null && grpCtxList.size() > 0)
        {
          //convert ArrayList to array Graph Context
          GraphContext[] graphContextArr = grpCtxList.toArray(new GraphContext[grpCtxList.size()]);

          DataContext dctx = createDataContext(graphContextArr, null, null, nonBusinessHours);
          // No report filter is passed, so data type 11 is never requested here.
          DataContextRequestDTO tsdbCtx = createDataContextRequestDTO(cctx, dur, getDtypeArr(dataFilter, null, nonBusinessHours), tr, dctx);

          cfs[index] = CompletableFuture.supplyAsync(() -> 
          {
            try 
            {
              CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
              DataResponseDTO responseObj = cavTSDBBridge.getDataDTO(tsdbCtx);
              responseObj.clearRsTime();
              
              if(ReportUtility.debugLevel > 3)
              {
                logger.debug("tsdbCtx for dataFilter {} is {} ",dataFilter,gsonBuilder.create().toJson(tsdbCtx));
                logger.debug("Data Response DTO for dataFilter {} is {} " ,dataFilter,responseObj);
                logger.debug("Data Response Status for dataFilter {} is {} ",dataFilter,responseObj.getStatus());
              }
              
              //remove the NAN values
              removeNaNFromTsdbResponseData(responseObj);
              
              // The byte key becomes its decimal text, e.g. (byte)7 gives "7". Insertion happens
              // on completion, so map order follows finishing order, not key order.
              dataResDTOMap.put(dataFilter+"", responseObj);
            } 
            catch (Exception e) {
              logger.error("Error in getting data response from TSDB  ", e);
            }
            return true;
          }, executor).exceptionally(exception -> false);

          index++;
        }
        else
        {
          logger.error("grpCtxList is null for dataFilter {} ", dataFilter);
        }
      }

      // skipped data filters leave empty slots in cfs
      CompletableFuture<Void> completableFuture = CompletableFuture.allOf(Arrays.stream(cfs).filter(Objects::nonNull).toArray(CompletableFuture[]::new));
      try {
        completableFuture.get();
      }
      catch (ExecutionException ee)
      {

      }
      catch (InterruptedException e)
      {
        throw new IOException(e.getMessage());
      }

      executor.shutdown();
      return dataResDTOMap;
    } 
    catch (Exception e) 
    {
      logger.error("Exception:- ", e);
    }
    return null;
  }

  /**
   * Worked values: type 0 with no filter typ and no bucket gives [0,1,2,3,4,5,6]. Type 0 with a
   * filter typ gives [0,1,2,3,4,5,11]. Type 1 with a filter typ and a bucket gives [7,11,15]. Any
   * exception falls back to [6].
   */
  public int[] getDtypeArr(int type, Filter filterRptSetWise, BucketConfig nonBusinessHours)
  {
    try {
      int[] baseArray;
      // Percentile and slab count take priority, so a filter typ only adds 11 to them and never
      // trims the base list.
      boolean isPercentile = type == 1 || type == 7;
      boolean isSlabCount = type == 2 || type == 8;

      boolean hasFilterTyp = filterRptSetWise != null && filterRptSetWise.getTyp() != null && !filterRptSetWise.getTyp().isEmpty();
      boolean hasNonBusinessHours = nonBusinessHours != null;

      if (isPercentile)
        baseArray = new int[]{7};
      else if (isSlabCount)
        baseArray = new int[]{8};
      else if (hasFilterTyp)
        baseArray = new int[]{0, 1, 2, 3, 4, 5};
      else
        baseArray = new int[]{0, 1, 2, 3, 4, 5, 6};

      List<Integer> dtypeList = new ArrayList<>();
      for (int val : baseArray) 
      {
        dtypeList.add(val);
      }

      // Add data type 11 if filter type is present
      if (hasFilterTyp)
        dtypeList.add(11);
      
      // Add data type 15 for non-business hours bucket config
      if (hasNonBusinessHours)
        dtypeList.add(15);
      
      return dtypeList.stream().mapToInt(Integer::intValue).toArray();
    }
    catch (Exception e)
    {
      logger.error("Exception-",e);
    }
    return new int[]{6};
  }

  /**
   * Returns three strings. Index 0 and 1 come from createViewByToShow, and index 2 is the
   * aggregation in seconds. Worked values: a 2-day span with no agg gives 3600. A 2-hour span with
   * agg 5 "Minute" gives 300, but with agg 15 "Minute" it gives 600. With agg 15 "Minute(s)" it
   * stays 900. A 5-minute span with a 10000 ms progress interval gives 10, raised to 60.
   */
  public String[] setViewByAndViewByValue(int numTestRun, long stime, long etime, String viewByToShow, int viewByValueToShow, int aggTimeValue, String aggTimeUnit)
  {
    try
    {
      int progressInterval = Scenario.getProgressInterval(numTestRun);
      // stime and etime are in milliseconds, and 600000 ms is ten minutes.
      long dur = (etime - stime);
      if(ReportUtility.debugLevel > 3) 
      {
        logger.debug("numTestRun {},  stime {},  etime {},  viewByToShow {},  viewByValueToShow {},  aggTimeValue {},  aggTimeUnit {}",numTestRun,stime,etime,viewByToShow,viewByValueToShow,aggTimeValue,aggTimeUnit);
        logger.debug("progressInterval {},dur {}",progressInterval,dur);
      }
      
      // With no user agg, a span of exactly 600000 ms (10 minutes) falls to the progress interval
      // branch. The branch below treats the same span as the 10-minute case.
      if (aggTimeValue <= 0)
      {
        if (dur >= ReportUtils.ONE_DAY_TIME_IN_MILLIES)
        {
          //Dur >= 1 Day agg 1 Hour
          viewByValueToShow = 3600;
        }
        else if (dur < ReportUtils.ONE_DAY_TIME_IN_MILLIES && dur > 600000)
        {
          //Dur < 1 Day agg 10 Minutes
          viewByValueToShow = 10 * 60;
        }
        else
        {
          viewByValueToShow = progressInterval/1000;
        }
      }
      else 
      {
        if (dur >= ReportUtils.ONE_DAY_TIME_IN_MILLIES)
        {
          if (aggTimeUnit.equalsIgnoreCase("Minute(s)") || aggTimeUnit.equalsIgnoreCase("Minute"))
            viewByValueToShow = aggTimeValue * 60;
          else
            viewByValueToShow = 3600;
        }
        else if (dur < ReportUtils.ONE_DAY_TIME_IN_MILLIES && dur  >= 600000)
        {
          if (aggTimeUnit.equalsIgnoreCase("Minute(s)") || (aggTimeUnit.equalsIgnoreCase("Minute") && aggTimeValue < 10))
            viewByValueToShow = aggTimeValue * 60;
          else
            viewByValueToShow = 10 * 60;
        }
        else
        {
          viewByValueToShow = progressInterval/1000;
        }
      }
      
      // Aggregation never goes below one minute.
      if (viewByValueToShow < 60)
      {
        viewByValueToShow = 60;
      }
      
      String[] viewByAndValue = new String[3];
      viewByAndValue[2] = viewByValueToShow + "";
      ReportUtility reportUtility = new ReportUtility();
      String[] arr = reportUtility.createViewByToShow(viewByValueToShow, viewByToShow);
      viewByAndValue[0] = arr[0];
      viewByAndValue[1] = arr[1];
      
      if(ReportUtility.debugLevel > 3) {
        logger.debug("viewByValueToShow {} viewByToShow {}  viewByValueInMin {} ",viewByAndValue[0], viewByAndValue[1],viewByAndValue[2]);
      }
      return viewByAndValue;
    } 
    catch (Exception e)
    {
      logger.error("Exception:- ", e);
    }
    return null;
  }

  //Find metric data as per GCTX object
  public ResponseMetricData getMetricDataAccToGctxForExcel(DataResponseDTO response, GraphContext grpContex)
  {
    try 
    {
      if (response == null || response.getGrpData() == null) 
      {
        logger.error("response is null {} ", response);
        return null;
      }
      // Frequency groups are searched in order, and the first group holding a match wins.
      List<ResponseGraphData> responseGraphDataList = response.getGrpData().getMFrequency();

      for (int i = 0; i < responseGraphDataList.size(); i++)
      {
        ResponseGraphData responseGraphData = responseGraphDataList.get(i);
        List<ResponseMetricData> responseMetricDataList = responseGraphData.getData();

        ResponseMetricData responseMetricData = getResponseMetricData(responseMetricDataList, grpContex);
        if(responseMetricData != null)
          return responseMetricData;
      }
    } 
    catch (Exception e)
    {
      logger.error(" ", e);
      return null;
    }
    return null;
  }

  /**
   * The first list entry that matches wins. If a derived formula is set, only the formula text is
   * compared. Otherwise the ids are tried before the names, and both require matching subject
   * tags.
   */
  public static ResponseMetricData getResponseMetricData(List<ResponseMetricData> responseMetricDataList, GraphContext grpContex) 
  {
    try 
    {
      for (int j = 0; j < responseMetricDataList.size(); j++) 
      {
        ResponseMetricData responseMetricData = responseMetricDataList.get(j);

        if (grpContex.getDerivedFormula() != null) 
        {
          // Builds "mg.metric", and appends ".[sName]" when the first tag's sName is neither null
          // nor "NA". For example mg A, metric B and sName C give "A.B.[C]".
          String formula = ((ResponseMetricData)responseMetricData).getMeasure().getMg() + "." + ((ResponseMetricData)responseMetricData).getMeasure().getMetric();
          
          if(((ResponseMetricData)responseMetricData).getSubject().getTags().get(0).getsName() != null && !((ResponseMetricData)responseMetricData).getSubject().getTags().get(0).getsName().equals("NA"))
            formula = formula + ".[" + ((ResponseMetricData)responseMetricData).getSubject().getTags().get(0).getsName() + "]";
          
          if (grpContex.getDerivedFormula().equals(formula)) 
          {
            return responseMetricData;
          }
        }
        else if (responseMetricData.getMeasure().getMgId() == grpContex.getMeasure().getMgId() && responseMetricData.getMeasure().getMetricId() == grpContex.getMeasure().getMetricId()) 
        {
          if (isVectorMatched(grpContex.getSubject().getTags(), responseMetricData.getSubject().getTags())) 
          {
            return responseMetricData;
          }
        } 
        else if(responseMetricData.getMeasure().getMg().equals(grpContex.getMeasure().getMg()) && responseMetricData.getMeasure().getMetric().equals(grpContex.getMeasure().getMetric()))
        {
          if (isVectorMatched(grpContex.getSubject().getTags(), responseMetricData.getSubject().getTags())) 
          {
            return responseMetricData;
          }
        }
      }
    }
    catch (Exception e)
    {
      logger.error("Exception:- ", e);
      return null;
    }
    return null;
  }

  /**
   * Both lists null match. Single-tag lists match on equal sName. Otherwise the input tag values,
   * skipping APP_CLIENT_ID, are joined with ">" (values x, APP_CLIENT_ID, y give "x>y") and
   * compared to the first output tag's sName. When every value is APP_CLIENT_ID, vecName stays
   * null and the catch returns false.
   */
  public static boolean isVectorMatched(List<SubjectTags> subTagListInput, List<SubjectTags> subTagListOutPut) 
  {
    try
    {
      if(subTagListInput == null  && subTagListOutPut == null)
        return true;
      
      //If vector Size is 1 e.g. Page
      if(subTagListInput.size() == 1 && subTagListOutPut.size() == 1)
      {
        if(subTagListOutPut.get(0).getsName().equals(subTagListInput.get(0).getsName()))
        {
          return true;
        }
      }

      String vecName = null;

      for(int k=0; k<subTagListInput.size(); k++)
      {
        if(!subTagListInput.get(k).getValue().equals(ReportUtils.APP_CLIENT_ID))
        {
          if(vecName == null)
            vecName = subTagListInput.get(k).getValue();
          else
            vecName = vecName + ">" + subTagListInput.get(k).getValue();
        }
      }

      if(vecName.equals(subTagListOutPut.get(0).getsName()))
      {
        return true;
      }

    }
    catch(Exception e)
    {
      logger.error(" ",e);
      return false;
    }
      return false;
  }
  
  /**
   * Both caches are filled by the same load, so this also fills the group-id map.
   */
  public Map<String, GroupDescriptionCtx> getGroupInformationByGroupName(int testRun, Cctx cctx, Duration dur) 
  {
    return getGroupInformationByGroupName(testRun, cctx, dur, null);
  }

  public Map<Integer, GroupDescriptionCtx> getGroupInformation(int testRun, Cctx cctx, Duration dur) 
  {

    return getGroupInformation(testRun, cctx, dur, null);
  }

  /**
   * The cctx and dur check applies only before the first load. A cached map is returned even when
   * both are null.
   */
  public Map<Integer, GroupDescriptionCtx> getGroupInformation(int testRun, Cctx cctx, Duration dur, String clusterURL) 
  {
    if (metaDataAccGroupId == null) 
    {
      if (cctx == null || dur == null) 
      {
        logger.error("getGroupInformation No cctx and dur {} , {} ", cctx, dur);
        return null;
      }
      createGroupInformationMap(testRun, cctx, dur, clusterURL);
    }
    return metaDataAccGroupId;
  }

  public Map<String, GroupDescriptionCtx> getGroupInformationByGroupName(int testRun, Cctx cctx, Duration dur, String clusterURL)
  {
    if (metaDataAccGroupName == null) 
    {
      if (cctx == null || dur == null) 
      {
        logger.error("getGroupInformationByGroupName No cctx and dur {} , {} ", cctx, dur);
        return null;
      }
      createGroupInformationMap(testRun, cctx, dur, clusterURL);
    }
    return metaDataAccGroupName;
  }

  public void createGroupInformationMap(int testRun, Cctx cctx, Duration dur) 
  {
    createGroupInformationMap(testRun, cctx, dur,null);
  }
}
