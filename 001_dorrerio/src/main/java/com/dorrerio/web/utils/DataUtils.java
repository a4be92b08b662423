package com.dorrerio.web.utils;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.WebUpdateReqParamDTO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardCompareDataRequestHandler;
import com.dorrerio.tsdb.bufferresponse.dto.data.SummaryData;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.ResponseData;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.data.TimeStampDetails;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.GraphName.GraphNames;

public class DataUtils {
	
	/**
	 * This must be assigned before fillDashboardData reaches the Baseline or plain-group branches,
	 * which call it.
	 */
	public static GraphNames graphNames;
	public static boolean isMultiDc = false;
	
	String producName = null;
	public static int validGraphCount = -1;
	public static String DEBUG_DUMP_COLLECTION_NAME = "DebugDump";
	public static int MONGODB_PORT = 27017;
	
        private static final Logger logger = LogManager.getLogger(DataUtils.class);
        public static CrudRepository ddcrudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
	
	/**
	 * This method builds the TSDB-style response from panel data. Any exception is logged and
	 * swallowed, and the partly filled response is returned, possibly without grpData or status.
	 */
	public static DataResponseDTO fillDashboardData(WebDashboardPanelIDataDTO wdPanelDataDTO, DashboardDataRequestDTO dataDataReqDto)

	{
            // The start time is in microseconds and is handed to setTomcatResponseTime at the end.
            long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
                   
		DataResponseDTO responseObj = new DataResponseDTO();
		try {
                    boolean kpiFlag = false;
			// Frame data to update UI
			ArrayList<ResponseGraphData> mFrequecy = new ArrayList<ResponseGraphData>();
			ResponseData grpData = new ResponseData();
			TimeStampDetails tsDetail = new TimeStampDetails();
			ResponseGraphData mf = null;
                          
                        logger.info("Data Request TSDB context = {}", dataDataReqDto.getTsdbCtx());
                      
			
			// When both the graphs and the timestamps are null, grpData stays empty, but the
			// context and status are still set below.
			if(wdPanelDataDTO.getPanelGraphs() != null || wdPanelDataDTO.getArrTimeStamp() != null)
                        {
				// Setting the TS Detail
				double[] metricData = null;
				List<long[]> timestamp = new ArrayList<long[]>();
				ArrayList<ResponseMetricData> data = new ArrayList<ResponseMetricData>();
				timestamp = Arrays.asList(new long[][] { wdPanelDataDTO.getArrTimeStamp() });
                                
                                // For error codes 107 and 110, the start is the requested start
                                // plus the panel refresh interval, at a fixed frequency of 60.
                                if((wdPanelDataDTO.getErrorCode() == 107) || wdPanelDataDTO.getErrorCode() == 110)
                                    {
                                         tsDetail.setSt(dataDataReqDto.getTsdbCtx().getDuration().getSt() + wdPanelDataDTO.getPanelRefreshInterval());
                                         tsDetail.setFrequency(60);
                                    }
                                else
                                    { 
                                                // An open-ended duration (start set, end 0) is
                                                // handled the same way as the error codes above.
                                                if (dataDataReqDto.getTsdbCtx().getDuration().getSt() > 0 && dataDataReqDto.getTsdbCtx().getDuration().getEt() == 0) {
                                                    tsDetail.setSt(dataDataReqDto.getTsdbCtx().getDuration().getSt() + wdPanelDataDTO.getPanelRefreshInterval());
                                                    tsDetail.setFrequency(60);
                                                } else if (!kpiFlag) {
                                                    tsDetail.setFrequency(dataDataReqDto.getTsdbCtx().getDuration().getViewBy());
                                                    // A first timestamp of 0 falls back to the panel's
                                                    // last sample time. The timestamp array must be
                                                    // non-null and non-empty here.
                                                    if (wdPanelDataDTO.getArrTimeStamp()[0] == 0) {
                                                        tsDetail.setSt(wdPanelDataDTO.getLastSampleTime());
                                                    }
                                                    else
                                                        tsDetail.setSt(wdPanelDataDTO.getArrTimeStamp()[0]);

                                                } else {
                                                    tsDetail.setFrequency(dataDataReqDto.getTsdbCtx().getDuration().getViewBy());
                                                    tsDetail.setSt(wdPanelDataDTO.getArrTimeStamp()[0]);
                                                }
                                    }
				
				tsDetail.setCount(wdPanelDataDTO.getTotalSamples());
				// getPanelGraphs(), getWidgetGraphs() and getgCtx() are all read with the same
				// index i, so each must hold at least getNumGraphs() entries.
				for (int i = 0; i < wdPanelDataDTO.getNumGraphs(); i++) {
					SummaryData summaryData = new SummaryData();
					// Summary Data
					if(dataDataReqDto.getTsdbCtx().getDataFilter()[0] == DTypeConstant.Summary_Data.value())
					{
					// Setting the summary values in SummaryData
					summaryData.setMin(wdPanelDataDTO.getPanelGraphs()[i].getMin());
					summaryData.setMax(wdPanelDataDTO.getPanelGraphs()[i].getMax());
					summaryData.setAvg(wdPanelDataDTO.getPanelGraphs()[i].getAvg());
					summaryData.setStdDev(wdPanelDataDTO.getPanelGraphs()[i].getStdDev());
					summaryData.setLastSample(wdPanelDataDTO.getPanelGraphs()[i].getLastSample());
					summaryData.setCount(wdPanelDataDTO.getPanelGraphs()[i].getSampleCount());
					}
	
					metricData = wdPanelDataDTO.getPanelGraphs()[i].getGraphData();
                                        
                                        PanelGraphDataDTO paneljson = wdPanelDataDTO.getPanelGraphs()[i];

                                        String ggv = wdPanelDataDTO.getPanelGraphs()[i].getGGV();
                                   
                                        String vecName = null;
                                        String hierarchy = null;
                                        SubjectContext subjectCtx = new SubjectContext();
                                        ArrayList<SubjectTags> tagList = new ArrayList<SubjectTags>();
                                        SubjectTags subjectTag = null;
                                        MeasureCtx measure = new MeasureCtx();
                                        // The GGV is split on "-": part 0 is parsed as the group
                                        // id and part 1 as the metric id, so "10108-3-vec" gives
                                        // mgId 10108 and metricId 3. A part that is not numeric
                                        // throws, which ends the whole fill through the outer
                                        // catch.
                                        String[] arrOfstr1 = ggv.split("-");
                                        // For Baseline graphs the vector is GGV part 2, and the
                                        // metric keeps only the first two "-" parts of the graph
                                        // name, so "Baseline-Hits-x" becomes "Baseline-Hits". Mg
                                        // and MgType are left empty.
                                        if(wdPanelDataDTO.getPanelGraphs()[i].getGraphName().startsWith("Baseline"))
                                        {   
                                           vecName = arrOfstr1[2];
                                           String graphName = wdPanelDataDTO.getPanelGraphs()[i].getGraphName();
                                           String metric[] = graphName.split("-");
                                           hierarchy = graphNames.getHirarchicalComponentByGroupId(Integer.parseInt(arrOfstr1[0]));
                                           measure.setMgId(Integer.parseInt(arrOfstr1[0]));
                                           measure.setMetricId(Integer.parseInt(arrOfstr1[1]));
                                           String metric1 = metric[0] + "-";
                                           measure.setMetric(metric1.concat(metric[1]));
                                           measure.setMg("");
                                           measure.setMgType("");
                                        }
                                        else
                                        {
                                             // This sets the derived flag on the request DTO
                                             // itself when a formula is present, so the check
                                             // below sees it.
                                             if(dataDataReqDto.getWidget().getGraphs().getWidgetGraphs()[i].getDerFormula() != null)
                                                dataDataReqDto.getWidget().getGraphs().getWidgetGraphs()[i].setDerived(true);

                                             // Derived graphs have no numeric ids, so both ids are
                                             // -1. The vector name comes from the context's
                                             // metric, and the metric is set to the context's mg.
                                             if(dataDataReqDto.getWidget().getGraphs().getWidgetGraphs()[i].isDerived())
                                               {
                                                   vecName = dataDataReqDto.getTsdbCtx().getDataCtx().getgCtx()[i].getMeasure().getMetric();
                                                   hierarchy = dataDataReqDto.getWidget().getGraphs().getWidgetGraphs()[i].getMetaDataInfo();
                                                   measure.setMgId(-1);
                                                   measure.setMetricId(-1);
                                                   measure.setMetric(dataDataReqDto.getTsdbCtx().getDataCtx().getgCtx()[i].getMeasure().getMg());
                                                   measure.setMg(dataDataReqDto.getTsdbCtx().getDataCtx().getgCtx()[i].getMeasure().getMg());
                                                   measure.setMgType(dataDataReqDto.getTsdbCtx().getDataCtx().getgCtx()[i].getMeasure().getMgType());
                                               }
                                             // Group 19999 holds the KPI graphs
                                             else if(dataDataReqDto.getTsdbCtx().getDataCtx().getgCtx()[i].getMeasure().getMgId() == 19999 || dataDataReqDto.getWidget().getGraphs().getWidgetGraphs()[i].isDerived())
                                            {
                                                vecName = dataDataReqDto.getWidget().getGraphs().getWidgetGraphs()[i].getVecName();
                                                kpiFlag = true;
                                                String vecName1[] = null;
                                                // A KPI graph whose vector is "NA" gets no entry, so
                                                // the data list can be shorter than getNumGraphs().
                                                if ("NA".equals(vecName))
                                                    continue;
                                                vecName1 = vecName.split(">");
                                                measure.setMgId(Integer.parseInt(arrOfstr1[0]));
                                                measure.setMetricId(Integer.parseInt(arrOfstr1[1]));
                                                measure.setMetric(dataDataReqDto.getTsdbCtx().getDataCtx().getgCtx()[i].getMeasure().getMetric());
                                                measure.setMg(dataDataReqDto.getTsdbCtx().getDataCtx().getgCtx()[i].getMeasure().getMg());
                                                measure.setMgType(dataDataReqDto.getTsdbCtx().getDataCtx().getgCtx()[i].getMeasure().getMgType()); 
                                              for (int k = 0; k < vecName1.length; k++) 
                                                 {
                                                     // Each pass computes the same value: entry 0 plus
                                                     // the entry at the vector's part count minus one.
                                                     // For "a>b" that is entry 0 + ">" + entry 1. A
                                                     // vector with more parts than the table has entries
                                                     // throws.
                                                     hierarchy = KPIGraphConstraints.PLANNED_GROUP_META_DATA[0] + ">" + KPIGraphConstraints.PLANNED_GROUP_META_DATA[vecName1.length - 1];
                                                  }
                                            }

                                             else
                                          {
                                               vecName = dataDataReqDto.getWidget().getGraphs().getWidgetGraphs()[i].getVecName();
                                               hierarchy = graphNames.getHirarchicalComponentByGroupId(Integer.parseInt(arrOfstr1[0]));
                                               measure.setMgId(Integer.parseInt(arrOfstr1[0]));
                                               measure.setMetricId(Integer.parseInt(arrOfstr1[1]));
                                               measure.setMetric(dataDataReqDto.getTsdbCtx().getDataCtx().getgCtx()[i].getMeasure().getMetric());
                                               measure.setMg(dataDataReqDto.getTsdbCtx().getDataCtx().getgCtx()[i].getMeasure().getMg());
                                               measure.setMgType(dataDataReqDto.getTsdbCtx().getDataCtx().getgCtx()[i].getMeasure().getMgType());
                                               }
                                       }
					
                                                    
                                            // Each graph carries exactly one tag, holding the
                                            // hierarchy and vector name.
                                            subjectTag = new SubjectTags(null, null, (short) 0,
					hierarchy, vecName, "NA" );
                                            tagList.add(subjectTag);
                                            subjectCtx.setTags(tagList);
                                            measure.setMgTypeId(-1); 
                                            ResponseMetricData data1 = null;
                                            String dcName = null;
                                            byte dataFilter = DataUtils.getDTypeBaseChartType(dataDataReqDto.getTsdbCtx().getDataFilter());
                                            // Each data type puts metricData in a different
                                            // constructor position. Percentile uses the 13th
                                            // argument, slab count uses the 15th (next to the slab
                                            // name), and average, correlated and category use the
                                            // 6th. Only average also passes the min, max, count,
                                            // sum-count and sum-square arrays.
                                            if (dataFilter == DTypeConstant.Percentile.value())
                                            data1 = new ResponseMetricData(subjectCtx, measure, ggv, wdPanelDataDTO.getPanelGraphs()[i].getGraphStatType(), dataDataReqDto.getTsdbCtx().getDuration().getViewBy(), null, null, null, null, null, null, summaryData, metricData, null, null, dcName, false, null); 
                                            else if (dataFilter == DTypeConstant.SlabCount.value())
                                            data1 = new ResponseMetricData(subjectCtx, measure, ggv, wdPanelDataDTO.getPanelGraphs()[i].getGraphStatType(), dataDataReqDto.getTsdbCtx().getDuration().getViewBy(), null, null, null, null, null, null, summaryData, null, wdPanelDataDTO.getPanelGraphs()[i].getSlabName(), metricData, dcName, false, null);
                                            else if(dataFilter == DTypeConstant.Avg_Data.value())
                                            data1 = new ResponseMetricData(subjectCtx, measure, ggv, wdPanelDataDTO.getPanelGraphs()[i].getGraphStatType(), dataDataReqDto.getTsdbCtx().getDuration().getViewBy(), metricData, wdPanelDataDTO.getPanelGraphs()[i].getMinArr(), wdPanelDataDTO.getPanelGraphs()[i].getMaxArr(), wdPanelDataDTO.getPanelGraphs()[i].getCountArr(), wdPanelDataDTO.getPanelGraphs()[i].getSumCountArr(), wdPanelDataDTO.getPanelGraphs()[i].getSumSquareArr(), summaryData, null, null, null, dcName, false, null);
                                            else if (dataFilter == DTypeConstant.Correlated.value() || dataFilter == DTypeConstant.Category.value())
                                            data1 = new ResponseMetricData(subjectCtx, measure, ggv, wdPanelDataDTO.getPanelGraphs()[i].getGraphStatType(), dataDataReqDto.getTsdbCtx().getDuration().getViewBy(), metricData, null, null, null, null, null, summaryData, null, null, null, dcName, false, null); 
                                            
                                             // data1 is still null when the filter matched none of
                                             // the four types above. The call then throws into the
                                             // outer catch, and the response is returned without a
                                             // status.
                                             if(wdPanelDataDTO.getPanelGraphs()[i].isCompareBaselineGraph())
                                             data1.setBaselineGraph(wdPanelDataDTO.getPanelGraphs()[i].isCompareBaselineGraph());
                                            else
                                                data1.setBaselineGraph(false);

                                            data.add(data1);
				}
	
				// All graphs share one ResponseGraphData with a single time-stamp detail.
				mf = new ResponseGraphData(tsDetail,wdPanelDataDTO.getAvgCount() , wdPanelDataDTO.getAvgCounter(), wdPanelDataDTO.getArrTimestampBuckets(), data);
				mFrequecy.add(mf);
				grpData.setMFrequency(mFrequecy);
			}
                        
			responseObj.setCctx(dataDataReqDto.getTsdbCtx().getCctx());
			responseObj.setGrpData(grpData);
			responseObj.setStatus(DataUtils.getStatusObject(wdPanelDataDTO.getErrorCode(), wdPanelDataDTO.getPanelCaption()));
			
                        CommonUtility.setTomcatResponseTime(startTime, responseObj);
		} catch (Exception e) {
			logger.error("Exception in fillDashboardData-", e);
		}

		return responseObj;

	}

	/**
	 * startTime is an int on the millisecond clock, and the elapsed difference is narrowed to int.
	 */
	private static Map<Short, Integer> getResponseTime(Short key, int startTime) {
		Map<Short, Integer> rsMap = new HashMap<Short, Integer>();
		try {
			rsMap.put(key, (int) (System.currentTimeMillis() - startTime));
		} catch (Exception e) {
                    logger.error("Exception in getResponseTime-", e);
		}
		return rsMap;
	}

	/* Build the status from the error code and message */

	public static Status getStatusObject(int oldCode, String oldMsg) {
		return new Status(oldCode, oldMsg);
	}

        
                
        /**
         * This method never returns null. The error codes are 111 for missing parameters, 115 for
         * a negative panel number, 102 when no data came back, and 103 on an exception.
         */
        public static WebDashboardPanelIDataDTO getWebDashboard(DashboardDataRequestDTO dataDataReqDto)
        {
            WebDashboardPanelIDataDTO webDashboardPanelDataDTO = null;
                
            // This call sits outside the try, so its exceptions reach the caller.
            WebUpdateReqParamDTO webUpdateReqParamDTO = DataUtils.getWebUpdateReqParamDTO(dataDataReqDto);

            try {
                if (webUpdateReqParamDTO == null) {
                    logger.error("Error in Getting Query Paramaters for Web Dashboard so Returning..");
                    webDashboardPanelDataDTO = new WebDashboardPanelIDataDTO();
                    webDashboardPanelDataDTO.setErrorCode(111);
                    return webDashboardPanelDataDTO;
                }

                if (webUpdateReqParamDTO.getPanelNumber() <= -1) {
                    logger.error("widget Index is null or -1 so Returning..");
                    webDashboardPanelDataDTO = new WebDashboardPanelIDataDTO();
                    webDashboardPanelDataDTO.setErrorCode(115); // index not found
                    return webDashboardPanelDataDTO;
                }
                
                    // A compare bean sends the request to the compare handler. Otherwise the panel
                    // is built from samples.
                    if (webUpdateReqParamDTO.getCompareBean() != null) 
                   {
                      webDashboardPanelDataDTO = new WebDashboardCompareDataRequestHandler().getComparePanelData(webUpdateReqParamDTO.getCompareBean(), webUpdateReqParamDTO.getPanelNumber(), null);
                   } else {
                     webDashboardPanelDataDTO = DataUtils.getPanelDataFromSample(webUpdateReqParamDTO, dataDataReqDto);
                   }

                if (webDashboardPanelDataDTO == null) {
                    webDashboardPanelDataDTO = new WebDashboardPanelIDataDTO();
                    webDashboardPanelDataDTO.setPanelNumber(webUpdateReqParamDTO.getPanelNumber());
                    webDashboardPanelDataDTO.setErrorCode(102); // no sample available
                }
            } catch (Exception e) {
                logger.error("Exception in getWebDashboard-", e);
                webDashboardPanelDataDTO = new WebDashboardPanelIDataDTO();
                // webUpdateReqParamDTO is non-null here, because the null case returned before any
                // code that can throw.
                webDashboardPanelDataDTO.setPanelNumber(webUpdateReqParamDTO.getPanelNumber());
                webDashboardPanelDataDTO.setErrorCode(103); // error sample
            }
            return webDashboardPanelDataDTO;
        }
        
}
