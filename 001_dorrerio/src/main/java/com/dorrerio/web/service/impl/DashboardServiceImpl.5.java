package com.dorrerio.web.service.impl;

import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.tier.filter.CavTSDBBridge;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.metadata.MetaDataRequestDTO;
import com.dorrerio.tsdb.dto.metadata.MetaDataResponseDTO;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.StatusUtils;
import com.dorrerio.web.dto.CatalogueResponseDTO;
import com.dorrerio.web.dto.CompareRequest;
import com.dorrerio.web.dto.CompareSnapshotResponse;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import com.dorrerio.web.dto.DashboardLoadRequestDTO;
import com.dorrerio.web.dto.NoserviceRequest;
import com.dorrerio.web.dto.SaveCatalogueRequest;
import com.dorrerio.web.service.DashboardService;
import com.dorrerio.web.service.dto.dashboard.DashboardLoadResponseDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeTableGroupGraphScore;
import com.dorrerio.web.utils.CatalogueMangementUtils;
import com.dorrerio.web.utils.CompareDataUtils;
import com.dorrerio.web.utils.DTypeConstant;
import com.dorrerio.web.utils.GlobalTimebarUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.stream.Collectors;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.execDashboard.ExtendedGraphicalInfo;

public class DashboardServiceImpl implements DashboardService {

  private static final Logger logger = LogManager.getLogger(DashboardServiceImpl.class);

  private ResponseMetricData getGKPIResponseMetricData(GraphContext graphContext, DashboardDataRequestDTO dataDataReqDto, long lastSampleTime) {

    ResponseMetricData metricData = new ResponseMetricData();

    try {
      SubjectTags tag = new SubjectTags();
      Iterator<SubjectTags> it = graphContext.getSubject().getTags().iterator();
      while (it.hasNext()) {
        SubjectTags tag1 = it.next();
        tag.setsMeta(tag.getsMeta() == null ? tag1.getKey() : tag.getsMeta() + tag1.getKey());
        if (tag.getsName() == null) {
          tag.setsName("");
        } else {
          if (!tag1.getValue().equals("Default")) {
            if (tag.getsName().equals("")) {
              tag.setsName(tag.getsName() + tag1.getValue());
            } else {
              tag.setsName(tag.getsName() + ">" + tag1.getValue());
            }
          }
        }
      }

      tag.setMode((short) 0);
      tag.setAppName("Default");
      List<SubjectTags> tags = new ArrayList<SubjectTags>() {

        {
          add(tag);
        }
      };
      SubjectContext subject = new SubjectContext(tags);

      metricData.setSubject(subject);
      metricData.setMeasure(graphContext.getMeasure());
      metricData.getMeasure().setMgTypeId(0);
      metricData.setGlbMetricId("-1");
      metricData.setDataType(2);
      metricData.setNativeFreq(10);

      //Avg Data
      metricData.setAvg(getGKPIPlannedData(metricData.getMeasure().getMetricId(), dataDataReqDto, lastSampleTime));

      //Min Data
      metricData.setMin(metricData.getAvg());

      //Max Data
      metricData.setMax(metricData.getAvg());

      //Count Data
      double[] countArr = new double[metricData.getAvg().length];
      Arrays.fill(countArr, 1);
      metricData.setCount(countArr);

      //Sum Count
      metricData.setSumCount(metricData.getCount());

      // Sum Square
      for (int i = 0; i < metricData.getAvg().length; i++) {
        countArr[i] = Math.pow(metricData.getAvg()[i], 2);
      }
      metricData.setSumSquare(countArr);

    } catch (Exception e) {
      logger.error("Exception occurred ", e.getCause() == null ? e : e.getCause());
    }
    return metricData;
  }

  private double[] getGKPIPlannedData(int metricId, DashboardDataRequestDTO dataDataReqDto, long lastTimestamp) {

    try {
      String preset = dataDataReqDto.getTsdbCtx().getDuration().getPreset();
      if (("LIVE10".equals(preset) || "PAST1".equals(preset) || preset.startsWith("EV"))) {
        /**
         * Preset is :: LIVE10,PAST1,EVnnn<br>
         */
        if (lastTimestamp > 0) {
          lastTimestamp = lastTimestamp - 10;
        }
        String dayStartDate = ExecutionDateTime.convertDateTimeStampToFormattedString(lastTimestamp, "MM/dd/yyyy", null);
        logger.debug("Going to get planned data for preset {} and date {} ", dataDataReqDto.getTsdbCtx().getDuration().getPreset(), dayStartDate);
        return getGKPIPlannedAvgData(metricId, dayStartDate, null);

      } else if (("LIVE3".equals(preset) || "LIVE4".equals(preset) || "LIVE5".equals(preset) || "LIVE6".equals(preset) || "LIVE7".equals(preset) || "LIVE8".equals(preset) || "LIVE9".equals(preset))) {
        /**
         * Preset is :: LIVE3,LIVE4,LIVE5,LIVE6,LIVE7, LIVE8,LIVE9<br>
         */
        long startTime = dataDataReqDto.getTsdbCtx().getDuration().getSt();
        long endtime = dataDataReqDto.getTsdbCtx().getDuration().getEt();

        if (endtime <= 0) {
          long[] arr = GlobalTimebarUtils.getTimeForGlobalTimebar(dataDataReqDto.getTsdbCtx().getDuration().getPreset());
          endtime = arr[2];
        }

        String dayStartDate = ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, "MM/dd/yyyy", null);
        String dayEndDate = ExecutionDateTime.convertDateTimeStampToFormattedString(endtime, "MM/dd/yyyy", null);

        LinkedHashMap<Long, Double> filteredDataMap = new LinkedHashMap();
        LinkedHashMap<Long, Double> dataMap = null;
        logger.debug("Going to get planned data for preset {} and dayStartDate {} and  dayEndDate {} ", dataDataReqDto.getTsdbCtx().getDuration().getPreset(), dayStartDate, dayEndDate);
        if (dayStartDate.equals(dayEndDate)) {

          logger.debug("Going to get planned data for single date {} with startTime {} and  endtime {} ", dayStartDate, startTime, endtime);
          dataMap = getGKPIPlannedAvgDataWithTimeStamp(metricId, dayStartDate);
          if (dataMap != null) {
            for (Long timeStamp : dataMap.keySet()) {

              if (startTime <= timeStamp && timeStamp <= endtime) {
                filteredDataMap.put(timeStamp, dataMap.get(timeStamp));
              }
            }
            return getGKPIPlannedAvgData(metricId, dayStartDate, filteredDataMap);
          }
        } else {
          logger.debug("Going to get planned data for start date {} and end date {}  with startTime {} and  endtime {} ", dayStartDate, dayEndDate, startTime, endtime);
          dataMap = getGKPIPlannedAvgDataWithTimeStamp(metricId, dayStartDate);
          if (dataMap != null) {
            for (Long timeStamp : dataMap.keySet()) {

              if (startTime <= timeStamp && timeStamp <= endtime) {
                filteredDataMap.put(timeStamp, dataMap.get(timeStamp));
              }
            }
          }
          dataMap = getGKPIPlannedAvgDataWithTimeStamp(metricId, dayEndDate);
          if (dataMap != null) {
            for (Long timeStamp : dataMap.keySet()) {

              if (startTime <= timeStamp && timeStamp <= endtime) {
                filteredDataMap.put(timeStamp, dataMap.get(timeStamp));
              }
            }
            return getGKPIPlannedAvgData(metricId, dayStartDate, filteredDataMap);
          }
        }
      } else {
        logger.debug("Planned Data is not supported for preset {} ", dataDataReqDto.getTsdbCtx().getDuration().getPreset());
      }

    } catch (Exception e) {
      logger.error("Exception occurred ", e.getCause() == null ? e : e.getCause());
    }

    return new double[0];
  }

  private double[] getGKPIPlannedAvgData(int metricId, String dayStartDate, LinkedHashMap<Long, Double> mappedData) {
    double[] arr = new double[0];
    try {
      if (mappedData == null) {
        mappedData = getGKPIPlannedAvgDataWithTimeStamp(metricId, dayStartDate);
      }
      if (mappedData != null) {
        List<String> arrTargetValue = mappedData.values().stream().map(item -> item.toString()).collect(Collectors.toList());

        if (arrTargetValue != null) {
          arr = convertStrListToDoubleList(arrTargetValue);
        }
      }

    } catch (Exception e) {
      logger.error("Exception occurred ", e.getCause() == null ? e : e.getCause());
    }
    return arr;
  }

  private LinkedHashMap<Long, Double> getGKPIPlannedAvgDataWithTimeStamp(int metricId, String dayStartDate) {
    WebDashboardDataRequestHandler requestHandler = new WebDashboardDataRequestHandler();
    try {
      double[] avgDataArr;
      if (metricId == 0 || metricId == 8) {
        ArrayList<String> arrTargetValue = ExtendedGraphicalInfo.appCache.getTargetValueByDate(dayStartDate);
        LinkedHashMap<Long, Double> map = new LinkedHashMap<>();
        if (arrTargetValue == null) {
          logger.error("arrTargetValue is null for metricId {} , dayStartDate {} ", metricId, dayStartDate);
          return map;
        }
        long mili = 0;

        for (int i = 0; i < arrTargetValue.size(); i++) {
          if (i == 0) {
            mili = ExecutionDateTime.convertFormattedDateToMilliscond(dayStartDate + " 01:00:00", "MM/dd/yyyy HH:mm:ss", null);
          } else {
            mili = mili + (1000 * 60 * 60);
          }
          map.put(mili, Double.parseDouble(arrTargetValue.get(i)));
        }
        return map;

      } else if (1 == metricId || 2 == metricId || 3 == metricId || 4 == metricId || 5 == metricId || 6 == metricId || 7 == metricId) {
        return requestHandler.convertCumulativeToHourWise(ExtendedGraphicalInfo.appCache.getArrTargetOrdersValue(dayStartDate, (Integer) WebDashboardDataRequestHandler.CHANNEL_ID_MAP.get(metricId)));

      } else if (9 == metricId || 10 == metricId || 11 == metricId || 12 == metricId || 13 == metricId || 14 == metricId || 15 == metricId) {
        return requestHandler.convertCumulativeToHourWise(ExtendedGraphicalInfo.appCache.getArrTargetValue(dayStartDate, (Integer) WebDashboardDataRequestHandler.CHANNEL_ID_MAP.get(metricId)));

      } else if (16 == metricId || 17 == metricId) {
        avgDataArr = getCombinedPlanned(dayStartDate, metricId, requestHandler);
        LinkedHashMap<Long, Double> map = new LinkedHashMap<>();
        if (avgDataArr == null) {
          logger.error("avgDataArr is null for metricId {} , dayStartDate {} ", metricId, dayStartDate);
          return map;
        }

        long mili = 0;

        for (int i = 0; i < avgDataArr.length; i++) {
          if (i == 0) {
            mili = ExecutionDateTime.convertFormattedDateToMilliscond(dayStartDate + " 01:00:00", "MM/dd/yyyy HH:mm:ss", null);
          } else {
            mili = mili + (1000 * 60 * 60);
          }
          map.put(mili, avgDataArr[i]);
        }

        return map;
      }
    } catch (Exception e) {
      logger.error("Exception occurred ", e.getCause() == null ? e : e.getCause());
    }
    return null;
  }

  private double[] getCombinedPlanned(String dayStartDate, int metricId, WebDashboardDataRequestHandler requestHandler) {
    double[] arrSampleData = new double[24];

    double[] arrMobile = new double[24];
    double[] arrTablet = new double[24];
    double[] arrIphone = new double[24];
    double[] arrAndroid = new double[24];
    LinkedHashMap<Long, Double> arrTargetOrders = null;
    int[] arrChannelIds = {2, 3, 4, 5};
    for (int i = 0; i < arrChannelIds.length; i++) {
      if (metricId == 16) {
        arrTargetOrders = ExtendedGraphicalInfo.appCache.getArrTargetOrdersValue(dayStartDate, arrChannelIds[i]);
      } else if (metricId == 17) {
        arrTargetOrders = ExtendedGraphicalInfo.appCache.getArrTargetValue(dayStartDate, arrChannelIds[i]);
      }
      arrTargetOrders = requestHandler.convertCumulativeToHourWise(arrTargetOrders);
      if (arrChannelIds[i] == 2) {
        arrMobile = requestHandler.getValues(arrTargetOrders);
      } else if (arrChannelIds[i] == 3) {
        arrTablet = requestHandler.getValues(arrTargetOrders);
      } else if (arrChannelIds[i] == 4) {
        arrIphone = requestHandler.getValues(arrTargetOrders);
      } else if (arrChannelIds[i] == 5) {
        arrAndroid = requestHandler.getValues(arrTargetOrders);
      }
    }
    arrSampleData = requestHandler.getCombinedMobile(arrMobile, arrTablet, arrIphone, arrAndroid);
    return arrSampleData;
  }

  private double[] convertStrListToDoubleList(List<String> arrTargetValue) {
    double[] avgDataArr = new double[arrTargetValue.size()];
    for (int i = 0; i < arrTargetValue.size(); i++) {
      avgDataArr[i] = Double.parseDouble(arrTargetValue.get(i));
    }
    return avgDataArr;
  }
  
  private boolean isPercentileSlab(int[] dataFilters) {
    for (Integer val : dataFilters) {
      if (val.intValue() == DTypeConstant.Percentile.value() || val.intValue() == DTypeConstant.SlabCount.value()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public DashboardLoadResponseDTO loadDashboardForDc(DashboardLoadRequestDTO dashboardLoadRequestDTO) {
    DashboardLoadResponseDTO dashboardLoadResponseDTO = new DashboardLoadResponseDTO();
    dashboardLoadResponseDTO.setFavDetailCtx(dashboardLoadRequestDTO.getFavCtx().getFavDetailCtx());
    dashboardLoadResponseDTO.setFavNameCtx(dashboardLoadRequestDTO.getFavCtx().getFavNameCtx());
    dashboardLoadResponseDTO.setStatus(new Status(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(0), "OK"));
    return dashboardLoadResponseDTO;
  }

  @Override
  public MetaDataResponseDTO getMetaData(MetaDataRequestDTO metaDataReqDTO) {

    logger.info("webDashboardParamDTO = {}", metaDataReqDTO);
    MetaDataResponseDTO responseObj = null;
    logger.info("request served by TSDB..", metaDataReqDTO);
    CommonUtility.setUnitMask(metaDataReqDTO);
    CavTSDBBridge cavTsdbBridge = new CavTSDBBridge();
    responseObj = cavTsdbBridge.getMetaDataDTO(metaDataReqDTO);
    CommonUtility.setStatusDataAvailable(responseObj);
    logger.debug("resDTO IN LRM ={}", responseObj);
    return responseObj;
  }

  @Override
  public CompareSnapshotResponse saveAndUpdateCompareData(CompareRequest compareRequest) {
    CompareSnapshotResponse compareData = CompareDataUtils.getCompareData(compareRequest);
    return compareData;
  }

  @Override
  public List<DashboardWidgetTypeTableGroupGraphScore> getGroupGraphScore() {
    List<DashboardWidgetTypeTableGroupGraphScore> ggScore = getRankAndScoreConfiguration();
    if (ggScore == null) return new ArrayList<>();
    return ggScore;
  }

  @Override
  public CatalogueResponseDTO saveAndUpdateCatalogue(SaveCatalogueRequest saveCatalogueRequest) {
    CatalogueResponseDTO response = new CatalogueResponseDTO();
    if (saveCatalogueRequest.getOpType().equals("save")) {
      response = CatalogueMangementUtils.saveAndUpdateCatalogue(saveCatalogueRequest);

    } else if (saveCatalogueRequest.getOpType().equals("get")) {
      response = CatalogueMangementUtils.getCatalogue(saveCatalogueRequest);

    } else if (saveCatalogueRequest.getOpType().equals("delete")) {
      response = CatalogueMangementUtils.deleteCatalogue(saveCatalogueRequest);

    } else if (saveCatalogueRequest.getOpType().equals("update")) {
      response = CatalogueMangementUtils.updateCatalogue(saveCatalogueRequest);

    } else {
      return null;
    }

    return response;
  }

  @Override
  public Object getNoData(NoserviceRequest noserviceRequest) {

    FutureTask noServiceRes[] = new FutureTask[1];
    String reqPath = noserviceRequest.getHostUrl();
    CommonUtility.createThreadForAnyRequest(noserviceRequest, reqPath, noServiceRes, 0, 1);

    Object NoResponse = null;
    try {
      return noServiceRes[0].get();
    } catch (Exception e) { logger.error("Exception - ", e); }
    return NoResponse;
  }

}
