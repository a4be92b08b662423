package com.dorrerio.webreport.utility;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.bufferresponse.dto.data.SummaryData;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.graph.GraphResponseDTO;
import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.tsdb.dto.group.GroupRequestDTO;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.utils.ServiceUtils;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.ReportData;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TimeBasedDataUtils;

public class ReportDataUtility {

  private static final Logger logger = LogManager.getLogger(ReportDataUtility.class);
  private GraphNames graphName = null;
  private HashMap<String, GroupDescriptionCtx> derivedGroupInfoMap = null;

  /**
   * Rewrites sourceDataArr in place. Policy 3 carries the last valid sample forward over at most
   * nanHandlingSampleCount empty samples. Every other policy replaces each empty sample with
   * defaultValue. Null or empty input is left alone, and an exception leaves the array partly
   * rewritten.
   */
  public static void nanSampleHandlerBasedOnAttr(double[] sourceDataArr, int nanSampleCount, int nanHandlingValue)
  {
    try
    {
      int nanPolicyNum = nanHandlingValue;
      int nanHandlingSampleCount = nanSampleCount;
      int sampleIndex = -1;
      int consecutiveCount = -1;
      double defaultValue = 0.0d;

      // policies 1, 2 and 3 use the no-data marker (-1.23456789E08) as default value
      if(nanPolicyNum == 1 || nanPolicyNum == 2 || nanPolicyNum == 3)
        defaultValue = -1.23456789E08;

      if(sourceDataArr == null || !(sourceDataArr.length > 0))
        return;

      for(int k=0; k<sourceDataArr.length; k++)
      {
        // policy 3 carries the last valid sample forward over empty samples
        if(nanPolicyNum == 3)
        {
          // isReportEmptyORNaNSample also treats any negative value as empty, so negative samples
          // are overwritten like NaN.
          if(TimeBasedDataUtils.isEmptyORNaNSample(sourceDataArr[k]) || sourceDataArr[k] == -1.23456789E08 || isReportEmptyORNaNSample(sourceDataArr[k]))
          {
            consecutiveCount++;

            // consecutiveCount starts at -1, so this hits on the (n+1)th empty sample in a row.
            // Example: n=2 and [5, e, e, e] becomes [5, 5, 5, marker]. After that reset, later
            // empties in the same run get the marker until a valid sample appears.
            if(nanHandlingSampleCount > 0 && consecutiveCount == nanHandlingSampleCount && sampleIndex != -1)
            {
              //reset the count and sampleindex since after carry fwd limit has reached
              consecutiveCount = -1;
              sampleIndex = -1;
              sourceDataArr[k] = defaultValue;
            }
            else 
            {
              if(sampleIndex == -1)
                sourceDataArr[k] = defaultValue;
              else
                sourceDataArr[k] = sourceDataArr[sampleIndex];
            }
          }
          else
          {
            sampleIndex = k;
            consecutiveCount = -1;
          }
        }
        else
          sourceDataArr[k] = changeDataValueBasedOnDefaultValue(sourceDataArr[k], defaultValue);
      }
    }
    catch(Exception e)
    {
      logger.error("nanSampleHandlerBasedOnAttr Exception : ", e);
    }
  }

  /**
   * Any empty, NaN, negative or marker value is replaced by defaultValue. Other values pass
   * through.
   */
  public static double changeDataValueBasedOnDefaultValue(double graphData, double defaultValue)
  {
    double data = graphData;
    
    if(TimeBasedDataUtils.isEmptyORNaNSample(data) || isReportEmptyORNaNSample(data) || data == -1.23456789E08)
      data = defaultValue;    

    return data;
  }
  
  /**
   * Skips any sample whose min or count is empty or whose count is 0. count must be at least as
   * long as min. The first qualifying sample seeds minData. If no sample qualifies, min[0] is
   * returned as is, apart from the NaN check below.
   */
  private static double calculateMinValue(double[] min, double[] count) {
    try {
      if (min == null || min.length == 0) {
        return -1.0;
      }
      double minData = min[0];
      int index = -1;
      for (int i = 0; i < min.length; i++) {
          if (TimeBasedDataUtils.isEmptyORNaNSample(min[i]) || min[i] == -1.23456789E08 ||
              isReportEmptyORNaNSample(min[i]) || TimeBasedDataUtils.isEmptyORNaNSample(count[i]) || count[i] == -1.23456789E08 || (count[i] == 0) || isReportEmptyORNaNSample(count[i])) {
          } else {
            if(index == -1){
              minData = min[i];
              index++;
            }
            if(!TimeBasedDataUtils.isEmptyORNaNSample(minData) && minData != -1.23456789E08 && !isReportEmptyORNaNSample(minData))
            {
              if(min[i] < minData)
                minData = min[i];
            }
            else
              minData = min[i];
          }   
      }
      if (TimeBasedDataUtils.isEmptyORNaNSample(minData)) {
        minData = -1.0;
      } else {
        if (minData > 0) {
          // Only positive results are rounded to three decimals: 2.34567 → round(2345.67)=2346 →
          // 2.346.
          double data = Math.round(minData * 1000);
          minData = (double) data / 1000;
        }
      }
      return minData;
    } catch (Exception e) {
      logger.error("Exception - " , e);
      return 0D;
    }
  }
  
  /**
   * Starts from 0, so negative values, the marker and NaN never win. All-empty data gives 0, while
   * null or empty input gives -1.0.
   */
  private static double calculateMaxValue(double[] max) {
    try {
      if (max == null || max.length == 0) {
        return -1.0;
      }
      double maxData = 0d;
      for (int i = 0; i < max.length; i++) {
        if (max[i] > maxData) {
          maxData = max[i];
        }
      }
      if (maxData > 0) {
        double data = Math.round(maxData * 1000);
        maxData = (double) data / 1000;
      }
      return maxData;
    } catch (Exception e) {
      logger.error("Exception - " , e);
      return 0D;
    }
  }
  
  /**
   * Count-weighted mean Σ(avg·count)/Σcount. Example: avg [2,4], count [1,3] gives (2+12)/4 = 3.5.
   * A total count of 0 or less returns 0 rather than dividing.
   */
  private static double calculateAvgValue(double[] avg, double[] count) {
    try {
      double total = 0d;
      if (avg == null || count == null || avg.length == 0 || count.length == 0) {
        return -1.0;
      }
      for (int i = 0; i < avg.length; i++) {
        if (!TimeBasedDataUtils.isEmptyORNaNSample(avg[i]) && avg[i] != -1.23456789E08  && !TimeBasedDataUtils.isEmptyORNaNSample(count[i]) && count[i] != -1.23456789E08 && !isReportEmptyORNaNSample(avg[i]) && !isReportEmptyORNaNSample(count[i])) {
          total += avg[i] * count[i];
        }
      }
      // getTotalCount adds every valid count, whether or not its avg entry was accepted above.
      double totalCount = getTotalCount(count);
      if (totalCount <= 0) {
        return 0d;
      } else {
        double avgValue = total / totalCount;
        if (avgValue > 0) {
          double data = Math.round(avgValue * 1000);
          avgValue = (double) data / 1000;
        }
        return avgValue;
      }
    } catch (Exception e) {
      logger.error("Exception - " , e);
      return 0D;
    }
  }
  
  /**
   * Standard deviation uses the sum-of-squares form sqrt(|Σx² − sum·avg| / (N − 1)), where sum = Σ
   * sample·count and N is the total count. Example: samples [2,4], counts [1,1], no sumSquare:
   * sum=6, avg=3, Σx²=20, sqrt(2/1)≈1.414. A single sample gives 0.
   */
  private static double calculateStdDevValue(double[] arrSampleData, double[] count, int dataType, double[] sumSquare) {
    try {
      if (arrSampleData == null || arrSampleData.length == 0) {
        return 0d;
      }
      double totalSumSqr = 0.0d;
      double sum = 0d;
      double avg = 0d;
      double stdValue = 0d;
      double totalCount = getTotalCount(count);
      for (int i = 0; i < arrSampleData.length; i++) {
        if (!TimeBasedDataUtils.isEmptyORNaNSample(arrSampleData[i]) && arrSampleData[i] != -1.23456789E08 && !TimeBasedDataUtils.isEmptyORNaNSample(count[i]) && count[i] != -1.23456789E08 && !isReportEmptyORNaNSample(arrSampleData[i]) && !isReportEmptyORNaNSample(count[i])) {
         sum += arrSampleData[i]*count[i];
        } 
      }
      
      if(totalCount != 0)
        avg = sum/totalCount;
     
      // With no sumSquare supplied, the squares come from the samples themselves. Empty samples
      // keep 0.
      if(sumSquare == null)
      {
        sumSquare = new double[arrSampleData.length];
        
        for(int i=0;i<arrSampleData.length; i++)
        {
          if(!TimeBasedDataUtils.isEmptyORNaNSample(arrSampleData[i]) && arrSampleData[i] != -1.23456789E08 && !isReportEmptyORNaNSample(arrSampleData[i]))
          {
            sumSquare[i] = arrSampleData[i] * arrSampleData[i];
          }
        }
      }
      
      for(int i=0;i<sumSquare.length; i++){
        if (!TimeBasedDataUtils.isEmptyORNaNSample(sumSquare[i]) && sumSquare[i] != -1.23456789E08 && !isReportEmptyORNaNSample(sumSquare[i]))
        {
          totalSumSqr += sumSquare[i];
         
          if(dataType == 4)
            totalSumSqr = (double)(totalSumSqr/1000);
        }
      }

      if (arrSampleData.length > 1)
      {
        // The absolute value keeps the operand of sqrt from going negative when the two terms
        // nearly cancel.
        stdValue = Math.sqrt(Math.abs(totalSumSqr - (sum * avg)) / (totalCount - 1));
      }
      
      if (stdValue > 0) {
        double data = Math.round(stdValue * 1000);
        stdValue = (double) data / 1000;
      }
      
      return stdValue;
    } catch (Exception e) {
      logger.error("Exception - " , e);
      return 0d;
    }
  }
  
  /**
   * Scans from the end for the newest valid sample. Returns 0 when none is valid.
   */
  private static double calculateLastValue(double[] arrSampleData) {
    try {
      if (arrSampleData == null || arrSampleData.length == 0) {
        return 0d;
      }
      double lastSampleValue = 0d;
      for (int i = arrSampleData.length - 1; i >= 0; i--) {
        if (!TimeBasedDataUtils.isEmptyORNaNSample(arrSampleData[i]) && arrSampleData[i] != -1.23456789E08 && !isReportEmptyORNaNSample(arrSampleData[i])) {
          lastSampleValue = arrSampleData[i];
          break;
        }
      }
      
      return lastSampleValue;
    } catch (Exception e) {
      logger.error("Exception - " , e);
      return 0D;
    }
  }
  
  /**
   * Adds only valid entries, so negative values and the marker never lower the total.
   */
  private static double getTotalCount(double[] arrSampleData) {
    try {
      double total = 0d;
      if (arrSampleData == null || arrSampleData.length == 0) {
        return 0d;
      }
      for (int i = 0; i < arrSampleData.length; i++) {
        if (!TimeBasedDataUtils.isEmptyORNaNSample(arrSampleData[i]) && arrSampleData[i] != -1.23456789E08 && !isReportEmptyORNaNSample(arrSampleData[i])) {
          total += arrSampleData[i];
        }
      }
      return total;
    } catch (Exception e) {
      logger.error("Exception - " , e);
      return 0d;
    }
  }
  
  /**
   * On failure, graphName keeps its previous value.
   */
  private void createGraphNames(int numTestRun) {
    try {
      logger.debug("Creating Graph name for test run {} " , numTestRun);
      ReportData reportData = new ReportData(numTestRun);
      this.graphName = reportData.createGraphNamesObj();
    } catch (Exception e) {
      logger.error("Exception - " , e);
    }
  }
  
  static Pattern p;
  /**
   * True for NaN (only NaN is unequal to itself), for infinity, for any negative value (this
   * includes the -1.23456789E08 marker), or when p matches the text form of the value. If the
   * check throws, it answers false.
   */
  public static boolean isReportEmptyORNaNSample(double graphData) {
    try {
      Matcher matcher = p.matcher(graphData+"");
      if (graphData != graphData // NaN
              || Double.isInfinite(graphData)
              || graphData < 0
              || matcher.find()){
        return true;
      }
      return false;
    } catch (Exception e) {
      logger.error("Exception - " , e);
      return false;
    }
  }

  public Map<String, GroupDescriptionCtx> getDerivedGrpCtx(Cctx cctx, int testRun, Duration dur) {
    return getDerivedGrpCtx(cctx, testRun, dur, null);
  }

  /**
   * Builds the group map once and caches it on the instance. Later calls return the cached map
   * whatever cctx, testRun, dur or clusterURL they pass. If TSDB returned no groups, the cached
   * map is empty, so no later call retries.
   */
  public Map<String, GroupDescriptionCtx> getDerivedGrpCtx(Cctx cctx, int testRun, Duration dur, String clusterURL) {
    try {
      if (cctx == null || dur == null) {
        logger.error("getDerivedGrpCtx No cctx and dur {} , {} ", cctx, dur);
        return null;
      }
      if (derivedGroupInfoMap == null) {
        createDerivedInfoMap(cctx, testRun, dur, clusterURL);
      }
      if (derivedGroupInfoMap == null) {
        logger.error("No derived group in TSDB for cctx {} and dur {} ", cctx, dur);
        return null;
      } else {
        return derivedGroupInfoMap;
      }
    } catch (Exception e) {
      logger.error("Exception - " , e);
      return null;
    }
  }
  
  /**
   * With a cluster URL, the group list comes from the cluster over HTTP. Otherwise it comes from
   * the local TSDB adapter. Both use opcode 16.
   */
  private void createDerivedInfoMap(Cctx cctx, int testRun, Duration dur, String clusterURL) {
    try {
      GroupResponseDTO resDTO = null;
      Gson gson = new Gson();

      if (clusterURL != null) {
        String getGroupCallURL = clusterURL + "/node/ALL/DashboardServer/v2/web/metrictree/group";

        GroupRequestDTO reqDTO = getGroupReq(cctx, testRun, 16, dur);
        //sending post request to get response from the cluster
        String finalResult = postRequest(getGroupCallURL, ServiceUtils.convertTOJSON(reqDTO), null);  
        resDTO = gson.fromJson(finalResult, GroupResponseDTO.class);
      }
      else
      {
        resDTO = getGroupResponseDTO(cctx, testRun,dur,(byte) 16);
      }
      
  // The map is created before the response is checked. This is why a failed lookup still leaves a
  // non-null, empty cache.
  if (derivedGroupInfoMap == null) {
        derivedGroupInfoMap = new HashMap<String, GroupDescriptionCtx>();
      }
      if (resDTO == null || resDTO.getGroup() == null || !(resDTO.getGroup().size() >= 1)) {
        logger.error("GroupResponseDTO is null  test run {} ", testRun);
        return;
      }
      for (int i = 0; i < resDTO.getGroup().size(); i++) {
        GroupDescriptionCtx groupDescriptionCtx = resDTO.getGroup().get(i);
        if (groupDescriptionCtx == null) {
          logger.error("GroupDescriptionCtx is null at index {} for test run {}", i, testRun);
        } else {
          if (groupDescriptionCtx.getGroupName() == null) {
            logger.error("groupDescriptionCtx.getGroupName() is null at index {} for test run {}", i, testRun);
          } else {
            // Entries with a null context or null group name are skipped. A repeated group name
            // replaces the earlier entry.
            derivedGroupInfoMap.put(groupDescriptionCtx.getGroupName(), groupDescriptionCtx);
          }
        }
      }
    } catch (Exception e) {
      logger.error("Exception - " , e);
    }
  }
  
  /**
   * appId and clientId both take ReportUtils.APP_CLIENT_ID. Unlike getGroupResponseDTOHtml, this
   * request also sets reqMetrics to 1.
   */
  private GroupResponseDTO getGroupResponseDTO(Cctx cctx, int testRun, Duration dur, byte opcode){
    try {
      GroupRequestDTO reqDTO = new GroupRequestDTO();
      reqDTO.setCctx(cctx);
      reqDTO.setTr(testRun);
      reqDTO.setOpType((short) opcode);
      reqDTO.setDuration(dur);
      reqDTO.setAppId(ReportUtils.APP_CLIENT_ID);
      reqDTO.setClientId(ReportUtils.APP_CLIENT_ID);
      reqDTO.setReqMetrics((byte)1);
      reqDTO.setSelVector(null);
      TSDBAdapter tsdbAdapter = new TSDBAdapter();
      GroupResponseDTO resDTO = tsdbAdapter.getGroupDTO(reqDTO);
      
      if(ReportUtility.debugLevel > 3){
        logger.debug("getGroupResponseDTO with dto {} ", reqDTO);
        logger.debug("GroupResponseDTO is  {} ", resDTO);
      }
      return resDTO;
    } catch (Exception e) {
      logger.error("Exception - " , e);
      return null;
    }
  }
  
  /**
   * Mutates the summaries in place and returns the same object. Any empty, NaN, negative or marker
   * value becomes 0. A response without group data is returned unchanged.
   */
  public static DataResponseDTO removeNaNFromTsdbResponseData(DataResponseDTO responseObj)
  {
    try {
      if(responseObj == null || responseObj.getGrpData() == null || responseObj.getGrpData().getMFrequency() == null)
      {
        logger.error("removeNaNFromTsdbResponseData responseObj is {} ", responseObj);
        return responseObj;
      }
      
      List<ResponseGraphData> grpData = (List<ResponseGraphData>) responseObj.getGrpData().getMFrequency();
      
      if(grpData != null){
        logger.error("removeNaNFromTsdbResponseData getMFrequency is available");
      }
      
      if(grpData.size() > 0)
      {
        //graph
        for(int i=0;i<grpData.size();i++)
        {
          List<ResponseMetricData> metricsData = grpData.get(i).getData();
          
          if(grpData.size() > 0)
          {
            //single or multi metrics
            for(int j=0;j<metricsData.size();j++)
            {
              SummaryData summ = metricsData.get(j).getSummary(); 
              if(summ != null)
              {
                summ.setMin(removeNanChangeToZero(summ.getMin()));
                summ.setMax(removeNanChangeToZero(summ.getMax()));
                summ.setAvg(removeNanChangeToZero(summ.getAvg()));
                summ.setCount(removeNanChangeToZero(summ.getCount()));
                summ.setStdDev(removeNanChangeToZero(summ.getStdDev()));
                summ.setDiff(removeNanChangeToZero(summ.getDiff()));
                summ.setLastSample(removeNanChangeToZero(summ.getLastSample()));
                summ.setSum(removeNanChangeToZero(summ.getSum()));
              }
            }
          }
        }
      }
      
      return responseObj;
    } catch(Exception e) {
      logger.error("Exception:- ", e);
    }
    return responseObj;
  }
  
  /**
   * Negative inputs also become 0 here, through isReportEmptyORNaNSample.
   */
  public static double removeNanChangeToZero(double val)
  {
    if(TimeBasedDataUtils.isEmptyORNaNSample(val) || val == -1.23456789E08 || isReportEmptyORNaNSample(val))
      val = 0.0;
    
    return val;
  }

  public GroupResponseDTO getGroupResponseDTOHtml(Cctx cctx, int testRun, Duration dur, byte opcode){
    try {
      GroupRequestDTO reqDTO = new GroupRequestDTO();
      reqDTO.setCctx(cctx);
      reqDTO.setTr(testRun);
      reqDTO.setOpType((short) opcode);
      reqDTO.setDuration(dur);
      reqDTO.setAppId(ReportUtils.APP_CLIENT_ID);
      reqDTO.setClientId(ReportUtils.APP_CLIENT_ID);
      reqDTO.setSelVector(null);
      TSDBAdapter tsdbAdapter = new TSDBAdapter();
      GroupResponseDTO resDTO = tsdbAdapter.getGroupDTO(reqDTO);
      if(ReportUtility.debugLevel > 3){
        logger.debug("getGroupResponseDTO with dto {} ", reqDTO);
        logger.debug("GroupResponseDTO is  {} ", resDTO);
      }
      return resDTO;
    } catch (Exception e) {
      logger.error("Exception - " , e);
      return null;
    }
  }
  
  /**
   * Returns null when no group has groupId. Returns a one-element array holding null when the
   * group matches but no metric has graphId. A group whose graph lookup (opcode 5) yields nothing
   * is logged, and the search moves on to later groups.
   */
  public static GraphContext[] getGctxUsingGroupGraphId(Cctx cctx, int testRun, Duration dur, int groupId, int graphId, GroupResponseDTO resDTO, String metaData, String vector) {
    GraphContext gctx[] = null;
    try {
      if (resDTO == null || resDTO.getGroup() == null || !(resDTO.getGroup().size() >= 1)) {
        logger.error("GroupResponseDTO is null  test run {} ", testRun);
        return gctx;
      }
      for (int i = 0; i < resDTO.getGroup().size(); i++) {
        GroupDescriptionCtx groupDescriptionCtx = resDTO.getGroup().get(i);
        if (groupId == resDTO.getGroup().get(i).getMgId()) {
          gctx = new GraphContext[1];
          GraphResponseDTO graphResponseDTO = getGraphInformation(testRun, cctx, dur, groupDescriptionCtx.getMgId(), groupDescriptionCtx.getGroupName(), (byte) 5, groupDescriptionCtx.getGlbMgId());
          if (graphResponseDTO != null && graphResponseDTO.getGraph().size() >= 1) {
            for (int j = 0; j < graphResponseDTO.getGraph().size(); j++) {
              // graphId is narrowed to short before the compare, so ids outside the short range
              // wrap.
              if ((short)graphId == graphResponseDTO.getGraph().get(j).getMetricId()){
                MeasureCtx measure = new MeasureCtx();
                
                measure.setMgType(groupDescriptionCtx.getMetricTypeName());
                measure.setMgTypeId(-1);
                measure.setMg(groupDescriptionCtx.getGroupName());
                measure.setMgId(groupDescriptionCtx.getMgId());
                measure.setMetric(graphResponseDTO.getGraph().get(j).getName());
                measure.setMetricId(graphId);
                measure.setShowTogether((short)0);
                
                GraphContext graphContext = new GraphContext();
                graphContext.setSubject(makeSubjectHtml(groupDescriptionCtx.getHierarchicalComponent(), metaData, vector));
                graphContext.setGlbMetricId(groupDescriptionCtx.getGlbMgId());
                graphContext.setMeasure(measure);
                gctx[0] = graphContext;
                return gctx;
              }
            }
            return gctx;
          }
          logger.error("graphResponseDTO is not correct  for group {} ", groupDescriptionCtx.getGroupName());
        }
      }
      return gctx;
    } catch (Exception e) {
      logger.error("Exception - " , e);
      return null;
    }
  }
  
  /**
   * Builds one tag per ">"-separated level. metadata is split even when specificMetaData overrides
   * it, so it must be non-null. Without a vector, every tag has value "All" and mode 2. With one,
   * each level takes the vector part at its index and mode 1. Example: "Tier>Server" and "T1>S1"
   * give Tier=T1, Server=S1.
   */
  public static SubjectContext makeSubjectHtml(String metadata, String specificMetaData, String specificVector) {
    SubjectContext subject = new SubjectContext();
    try {
      ArrayList<SubjectTags> tags = new ArrayList<SubjectTags>();
      logger.debug(" metadta: {}", metadata);
      String value = "All";
      short mode = 2;
      String arrMeta[] = metadata.split(">");
      String arrVector[] = null;
      
      if(specificMetaData != null)
        arrMeta = specificMetaData.split(">");
        
      if(specificVector != null) {
        arrVector = specificVector.split(">");
        mode = 1;
      }

      for (int i = 0; i < arrMeta.length; i++) {
        SubjectTags sub = new SubjectTags();
        sub.setsMeta(arrMeta[i]);
        sub.setKey(arrMeta[i]);
        
        // The vector needs at least as many parts as the metadata. Fewer parts throw, and the
        // subject is returned with no tags.
        if(specificVector != null) 
          value = arrVector[i];
        
        sub.setValue(value);
        sub.setsName(value);
        sub.setMode(mode);
        tags.add(sub);
      }
      subject.setTags(tags);
      return subject;
    } catch (Exception e) {
      logger.error("Exception {} ", e);
      return subject;
    }
  }
}
