package com.dorrerio.webreport.utility;
import com.dorrerio.tier.filter.CavTSDBBridge;
import com.dorrerio.tsdb.bufferresponse.dto.data.SummaryData;
import com.dorrerio.tsdb.dto.common.BucketConfig;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.Reports.ReportUtils;

public class ReportDataUtility {
    private static final Logger logger = LogManager.getLogger(ReportDataUtility.class);

    /**
     * Builds one TSDB data request for a single group and graph, taking tr, duration and cctx from
     * the report request. The df argument chooses the data filter set.
     */
    public static DataResponseDTO getTsdbResponseDataForHTML(ReportGenerationRequestDTO rptGenReqDTO, int groupId, int graphId, int df, GroupResponseDTO groupResponseDTO, String metaData, String vector) {
        DataContextRequestDTO tsdbCtx = new DataContextRequestDTO();
        GraphContext[] gctx = getGctxUsingGroupGraphId(rptGenReqDTO.getCctx(), rptGenReqDTO.getBasic().getTr(), rptGenReqDTO.getPreset().getDuration(), groupId, graphId, groupResponseDTO, metaData, vector);

        BucketConfig nonBusinessHours = null;
        if (rptGenReqDTO.getBasic() != null && rptGenReqDTO.getBasic().getNonBusinessHoursId() != null) {
            nonBusinessHours = getNonBusinessHoursBasedOnId(rptGenReqDTO.getPreset().getDuration(), rptGenReqDTO.getBasic().getNonBusinessHoursId(), rptGenReqDTO.getBasic().getZoneId());
        }
        int[] dataFilter;
        // by default pass filters 0 to 6
        dataFilter = new int[]{0, 1, 2, 3, 4, 5, 6};

        //handle if non business hours are configured
        if (nonBusinessHours != null) {
            // With non-business hours configured, filter 15 is added to the default set 0 to 6.
            dataFilter = new int[]{0, 1, 2, 3, 4, 5, 6, 15};
            // Here df 1 replaces the defaults entirely, leaving only 7 and 15. Any other df keeps
            // the defaults.
            if (df == 1) {
                dataFilter = new int[]{7, 15};
            }
        } else {
            if (df == 1) {
                dataFilter = new int[]{7};
            }
        }

        // This is the only place the non-business-hours bucket config reaches the data context.
        DataContext dctx = createDataContext(gctx, null, null, nonBusinessHours);

        tsdbCtx.setDataFilter(dataFilter);
        tsdbCtx.setAppId(ReportUtils.APP_CLIENT_ID);
        tsdbCtx.setAvgCount(-1);
        tsdbCtx.setAvgCounter(-1);
        tsdbCtx.setCctx(rptGenReqDTO.getCctx());
        tsdbCtx.setClientId(ReportUtils.APP_CLIENT_ID);
        tsdbCtx.setDuration(rptGenReqDTO.getPreset().getDuration());
        // These request fields match getTsdbResponseDataForHTMLForCompare. Keep the two in step.
        tsdbCtx.setOpType((short) 11);
        tsdbCtx.setTr(rptGenReqDTO.getBasic().getTr());
        tsdbCtx.setDataCtx(dctx);

        // A new bridge is created on every call. Nothing is reused between requests.
        CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
        DataResponseDTO responseObj = cavTSDBBridge.getDataDTO(tsdbCtx);

        return responseObj;
    }

    /**
     * This variant takes tr, duration and cctx directly from the caller. It never applies
     * non-business hours, so filter 15 is never sent.
     */
    public static DataResponseDTO getTsdbResponseDataForHTMLForCompare(int groupId, int graphId, int df, GroupResponseDTO groupResponseDTO, String metaData, String vector, int tr, Duration dur, Cctx cctx) {
        GraphContext[] gctx = getGctxUsingGroupGraphId(cctx, tr, dur, groupId, graphId, groupResponseDTO, metaData, vector);

        DataContext dctx = createDataContext(gctx, null, null, null);
        DataContextRequestDTO tsdbCtx = new DataContextRequestDTO();

        // by default pass filters 0 to 6
        int[] dataFilter = {0, 1, 2, 3, 4, 5, 6};
        if (df == 1) {
            dataFilter = new int[]{7};
        }
        tsdbCtx.setDataFilter(dataFilter);
        tsdbCtx.setAppId(ReportUtils.APP_CLIENT_ID);
        tsdbCtx.setAvgCount(-1);
        tsdbCtx.setAvgCounter(-1);
        tsdbCtx.setCctx(cctx);
        tsdbCtx.setClientId(ReportUtils.APP_CLIENT_ID);
        tsdbCtx.setDuration(dur);
        tsdbCtx.setOpType((short) 11);
        tsdbCtx.setTr(tr);
        tsdbCtx.setDataCtx(dctx);

        CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
        DataResponseDTO responseObj = cavTSDBBridge.getDataDTO(tsdbCtx);
        return responseObj;
    }
    
    /**
     * Returns the summary of the last metric across all graphs, with NaN fields replaced through
     * removeNanChangeToZero. If the response has no frequency data, it returns a new empty
     * SummaryData. It returns null as soon as a metric has no summary. On an exception, the error
     * is logged and the last assigned summary is returned.
     */
    public static SummaryData summaryDataGraphStats(DataResponseDTO responseObj){
       SummaryData summ = new SummaryData();
       try{
        if(responseObj != null && responseObj.getGrpData() != null && responseObj.getGrpData().getMFrequency() != null ){
               List<ResponseGraphData> grpData = responseObj.getGrpData().getMFrequency();
                if (grpData != null) {
                    logger.error("summaryDataGraphStats getMFrequency is {} ",grpData);
                }
                if(grpData.size() > 0){
                    for (int i = 0; i < grpData.size(); i++) {
                        List<ResponseMetricData> metricsData = grpData.get(i).getData();
                   
                        if(grpData.size() > 0){
                            for (int j = 0; j < metricsData.size(); j++) {
                                // Each metric overwrites summ, so only the last metric's summary
                                // is returned. If every metric list is empty, summ stays as the
                                // initial empty object.
                                summ = metricsData.get(j).getSummary();
                                if(summ == null){
                                    return summ;
                                }
                                //handle if data is NaN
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
        }else{
            logger.error("summaryDataGraphStats responseObj is {} ",responseObj);
        }
        }catch(Exception e){
           logger.error("Exception:- ",e);
        }
       return summ;
    }
    
     /**
      * Returns the percentile array of the last metric that has one. Returns null when no metric
      * has one or the response lacks frequency data. Exceptions are logged, not thrown.
      */
     public static double[] summaryDataGraphStatsPercentile(DataResponseDTO responseObj){
       double[] percentileDataArr = null;
       try{
        if(responseObj != null && responseObj.getGrpData() != null && responseObj.getGrpData().getMFrequency() != null ){
               List<ResponseGraphData> grpData = responseObj.getGrpData().getMFrequency();
                if (grpData != null) {
                    logger.error("summaryDataGraphStatsPercentile getMFrequency is {} ",grpData);
                }
                if(grpData.size() > 0){
                    for (int i = 0; i < grpData.size(); i++) {
                        List<ResponseMetricData> metricsData = grpData.get(i).getData();
                   
                        if(grpData.size() > 0){
                            for (int j = 0; j < metricsData.size(); j++) {
                                // A metric without percentiles is skipped, so an array found
                                // earlier is kept.
                                if(metricsData.get(j).getPercentile() != null){
                                    percentileDataArr = metricsData.get(j).getPercentile();
                                }else{
                                    logger.error("summaryDataGraphStatsPercentile of percentileDataArr is null");
                                }
                            }
                        }
                    }
            }
        }else{
            logger.error("summaryDataGraphStatsPercentile responseObj is {} ",responseObj);
        }
        }catch(Exception e){
           logger.error("Exception:- ",e);
        }
       return percentileDataArr;
    }
}
