/*
 * Builds an Excel report from a template in stages that share state through instance fields.
 * parsing() loads the template's cell layout and per-sheet time labels. getData() splits the
 * report duration into "start|end" slots and queries the time-series store once per sheet and slot
 * on a thread pool, keying each result by slot text plus sheet number. createDTO() rebuilds the
 * same keys, writes a value into each template cell, saves everything as a pretty-printed JSON
 * file in the report folder and then runs an external command. saveState() hands the times and
 * fetched data to the parent class, and resumeState() restores them from the request's render
 * section and goes straight to createDTO(), so parsing must precede getData, and getData must
 * precede createDTO.
 */
package com.dorrerio.webreport.processor;

import com.dorrerio.tsdb.bufferresponse.dto.data.SummaryData;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.web.utils.GlobalTimebarUtils;
import com.dorrerio.webreport.dto.json.ExcelDataJsonDTO;
import com.dorrerio.webreport.dto.json.ExcelTemplateJsonDTO;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import com.dorrerio.webreport.dto.response.ReportTSDBStatusDTO;
import com.dorrerio.webreport.parser.ExcelTemplateParser;
import com.dorrerio.webreport.service.impl.ReportPreProcessorServiceImpl;
import com.dorrerio.webreport.utility.ReportDataUtility;
import com.dorrerio.webreport.utility.ReportUtility;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Reports.ExcelGraphUtils;
import pac1.Bean.Reports.ExcelReportDataDTO;
import pac1.Bean.Reports.ExcelReportUtils;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.rptUtilsBean;

/**
 * Each instance serves one report request: its fields hold intermediate results between stages, so
 * a new request needs a new processor.
 */
public class ExcelReportProcessor extends ReportPreProcessorServiceImpl
{
  private final Logger logger = LogManager.getLogger(ExcelReportProcessor.class);

  /**
   * Also kept by the parent through super(); parsing() writes absolute start and end times back
   * into this request's Duration when its end time is not positive.
   */
  private ReportGenerationRequestDTO reportGenerationRequestDTO = null;
  /**
   * Time slots as "startMs|endMs" strings, built by processStartAndEndTime(); they size the thread
   * pool and prefix every key of timeWiseDataFilterWiseDataResDTOMap.
   */
  private ArrayList<String> startEndTimeList = null;
  /**
   * Day-by-day slices that replace the last weekly slot when the last week is to be shown
   * day-wise; once set, it stays set for later calls.
   */
  private ArrayList<String> dayWiseTimeList = null;
  /**
   * Sheet number to a resolved "start to end" label, filled from the parser and then replaced by
   * one of the two getTimeAcc... helpers.
   */
  private LinkedHashMap<Integer, String> sheetWiseTime = null;
  /**
   * Whole report range formatted in the request's zone, written into time-period cells when sheet
   * times do not come from the template.
   */
  private String rptTimePeriod = null;
  /**
   * Sheet number to the template cells to fill; cells get their output values in place and the
   * whole map is serialized into the data JSON.
   */
  private LinkedHashMap<Integer, ArrayList<ExcelTemplateJsonDTO>> sheetWiseTotalCellInfoMap = null;
  /**
   * Sheet number to data-filter byte to the graph contexts queried for that sheet.
   */
  private LinkedHashMap<Integer, LinkedHashMap<Byte, ArrayList<GraphContext>>> sheetWiseDataFilterWiseGrpCtx = null;
  /**
   * Fetched responses keyed by slot string concatenated with a sheet number, for example
   * "1000|2000" with sheet 3 gives "1000|20003"; the inner map is keyed by the data filter as
   * text.
   */
  private LinkedHashMap<String, LinkedHashMap<String, DataResponseDTO>> timeWiseDataFilterWiseDataResDTOMap = null;
  /**
   * Replaced by the extension cut from the template name, if the name has a dot.
   */
  private String templateExtension = ".xls";
  /**
   * Value written into view-by cells; it stays 0 unless getData() picks the aggregation value.
   */
  private int viewByValueToShow = 0;
  private ReportDataUtility reportDataUtility = null;
  /**
   * Response time and transaction name per slot and data filter, keyed "slot(filter)"; worker
   * threads write it under its own lock.
   */
  private LinkedHashMap<String, ReportTSDBStatusDTO> statusMap = new LinkedHashMap<String, ReportTSDBStatusDTO>(); 
  /**
   * Range in milliseconds, as "start to end", of the sheet last handled by
   * getTimeAccToPresetTime(); a following "Back" sheet is shifted from it.
   */
  private String firstSheetTime = null;
  /**
   * One display label per sheet in sheet order, each ending with its resolved range in
   * parentheses.
   */
  List<String> finalReportTimePeriod = new ArrayList<>();
  /**
   * Same role as firstSheetTime, but for getTimeAccToPresetTimeForPresetOption().
   */
  private  String previousSheetTime = null;
  
  public ExcelReportProcessor(ReportGenerationRequestDTO reportGenerationRequestDTO)
  { 
    super(reportGenerationRequestDTO);
    this.reportGenerationRequestDTO = reportGenerationRequestDTO;
  }

  /**
   * Reads the template layout from one of three sources, then resolves each sheet's time label and
   * records the display labels. Returns 200 on success, or 150 with the parsing error message if
   * any step throws, including a malformed "Back" label.
   */
  @Override
  public Status parsing()
  {
    try
    {
     
      String templateName = reportGenerationRequestDTO.getMetric().gettName();

      // The last dot splits name and extension, so "Sales.v2.xlsx" gives name "Sales.v2" and
      // extension ".xlsx"; a name without a dot is used whole and ".xls" stays.
      int index = templateName.lastIndexOf('.');

      if(index != -1)
      {
        templateExtension = templateName.substring(index, templateName.length());
        templateName = templateName.substring(0, index);
      }

      // A non-positive end time means only a preset name is known: entries 1 and 2 of the timebar
      // result become the start and end, and they are stored back so later stages see absolute
      // times.
      if (reportGenerationRequestDTO.getPreset().getDuration().getEt() <= 0)
      {
        long[] arr = GlobalTimebarUtils.getTimeForGlobalTimebar(reportGenerationRequestDTO.getPreset().getDuration().getPreset());     

        logger.debug("Duration for Excel {} ", reportGenerationRequestDTO.getPreset().getDuration());
        logger.debug("End Time is 0 in duration hence getting time for selected preset new st and et is {} ", Arrays.toString(arr));
        reportGenerationRequestDTO.getPreset().getDuration().setSt(arr[1]);
        reportGenerationRequestDTO.getPreset().getDuration().setEt(arr[2]);
      }

      ExcelTemplateParser xlsParser =  null;

      // The two constructors differ only in whether the cluster URL is passed.
      if(reportGenerationRequestDTO.getExcel().getClusterURL() != null)
        xlsParser = new ExcelTemplateParser(reportGenerationRequestDTO.getExcel().isTimeFrTem(), reportGenerationRequestDTO.getBasic().getTr(), reportGenerationRequestDTO.getCctx(), reportGenerationRequestDTO.getPreset().getDuration(), reportGenerationRequestDTO.getExcel().getClusterURL());
      else
        xlsParser = new ExcelTemplateParser(reportGenerationRequestDTO.getExcel().isTimeFrTem(), reportGenerationRequestDTO.getBasic().getTr(), reportGenerationRequestDTO.getCctx(), reportGenerationRequestDTO.getPreset().getDuration());

      // Location of a previously saved parse result, "<customer template path>/<name>_V2.json".
      String parsedTemplateJson = ExcelReportUtils.getCustomerTemplatePath() + "/" + templateName + "_V2.json";

      // Template JSON embedded in the request takes priority; in that branch no file is read and
      // copyXLS is not called.
      if(reportGenerationRequestDTO.getMetric().getExcelTemplate() != null)
      {
        if(ReportUtility.debugLevel > 3)
          logger.debug("ExcelTemplateJsonDTO is present in mOptInfo");
        
        JsonParser parser = new JsonParser(); 
        JsonObject obj = parser.parse(reportGenerationRequestDTO.getMetric().getExcelTemplate()).getAsJsonObject();
        xlsParser.parseExcelTemplateJsonDTO(obj);
      }
      else
      {
        if(ReportUtility.debugLevel > 3)
          logger.debug("ExcelTemplateJsonDTO is not present in mOptInfo going to read the template");

        // Without embedded JSON, a saved parse result is read if it exists; otherwise the template
        // workbook itself is parsed.
        File srcFile = new File(parsedTemplateJson);
        if(srcFile.exists()) //Parser and JSON DTO is saved so here we are reading saved JSON
        {
          xlsParser.readExcelTemplateJson(srcFile);//Read Json
        }
        else //Parse entire Template
        {
          xlsParser.setFromTemplateUpload(false);
          xlsParser.readExcelTemplateFile(ExcelReportUtils.getCustomerTemplatePath() + "/" + templateName + templateExtension);//Main read or parsing
        }

        ExcelGraphUtils.copyXLS(templateName, reportGenerationRequestDTO.getBasic().getrName(), templateExtension, reportGenerationRequestDTO.getBasic().getTr(), null);
      } 
          
      // Time-from-template mode: raw labels are recorded first, resolved afterwards, and then
      // paired by position, which relies on both maps having the same size and iteration order.
      if(reportGenerationRequestDTO.getExcel().isTimeFrTem())
      {
        sheetWiseTime = xlsParser.getSheetWiseTime();

        for(Map.Entry i:sheetWiseTime.entrySet())
        {
          String s = i.getValue().toString();
          finalReportTimePeriod.add(s);
        }
        // Resolution chains "Back" labels from sheet to sheet; see getTimeAccToPresetTime().
        sheetWiseTime = getTimeAccToPresetTime(sheetWiseTime);
        //Append 'presetTime' with calculating time
        int timeIndex = 0;
        for(Map.Entry i:sheetWiseTime.entrySet())
        {
          String a  = finalReportTimePeriod.get(timeIndex);
          // A raw label containing "to" is a custom range and is shown as the custom preset label.
          // Any other label is kept, so "Back 1 Day" with resolved range "X to Y" becomes "Back 1
          // Day (X to Y)".
          if(a.contains("to"))
            a = ReportUtils.CUSTOM_PRESET_LABEL;
          finalReportTimePeriod.set(timeIndex, a +" "+"("+i.getValue()+")");
          timeIndex++;
        }
      }
      else
      {
        // Otherwise the request's own duration and preset drive all sheet times.
        long stTime = reportGenerationRequestDTO.getPreset().getDuration().getSt();
        long etTime = reportGenerationRequestDTO.getPreset().getDuration().getEt();
        String preset = reportGenerationRequestDTO.getPreset().getDuration().getPreset();
        // For SPECIFIED_TIME presets, non-"Back" sheets are labelled with the custom preset label;
        // the other branch uses the timebar label of the preset instead.
        if(preset.startsWith("SPECIFIED_TIME"))
        {
          sheetWiseTime=  xlsParser.getSheetWiseTime();
          String totalValue = null;
          for(Map.Entry i:sheetWiseTime.entrySet())
          {
            String s  = ReportUtils.CUSTOM_PRESET_LABEL;
            totalValue = i.getValue()+"";
            // "Back ..." labels are kept verbatim as the display label.
            if(totalValue.startsWith("Back"))//Check if presetValue contains 'Back' with sheetWise preset value
              s = i.getValue()+"";   
            finalReportTimePeriod.add(s);
          }
          
          // Non-"Back" sheets get the request's range, and "Back" sheets are shifted from the
          // previous sheet.
          sheetWiseTime = getTimeAccToPresetTimeForPresetOption(sheetWiseTime, stTime, etTime, preset);
          //Append 'presetTime' with calculating time
          int timeIndex = 0;
          for(Map.Entry i:sheetWiseTime.entrySet())
          {
            String a  = finalReportTimePeriod.get(timeIndex);
            finalReportTimePeriod.set(timeIndex, a +" "+"("+i.getValue()+")");
            timeIndex++;
          }
        }
        else 
        {
         
          // Only the base label differs from the SPECIFIED_TIME branch; resolution and appending
          // are the same.
          String presetLabel = GlobalTimebarUtils.getGraphTimeLabel(preset);
          sheetWiseTime=  xlsParser.getSheetWiseTime();
          String totalValue = null;
          for(Map.Entry i:sheetWiseTime.entrySet())
          {
            String s  = presetLabel;
            totalValue = i.getValue()+"";
            if(totalValue.startsWith("Back"))//Check if presetValue contains 'Back' with sheetWise preset value
              s = i.getValue()+"";   
            finalReportTimePeriod.add(s);
          }
         
          sheetWiseTime = getTimeAccToPresetTimeForPresetOption(sheetWiseTime, stTime, etTime, preset);
          //Append 'presetTime' with calculating time
          int timeIndex = 0;
          for(Map.Entry i:sheetWiseTime.entrySet())
          {
            String a  = finalReportTimePeriod.get(timeIndex);
            finalReportTimePeriod.set(timeIndex, a +" "+"("+i.getValue()+")");
            timeIndex++;
          }
        }
      }

      sheetWiseDataFilterWiseGrpCtx = xlsParser.getSheetWiseDataFilterWiseGrpCtx();
      sheetWiseTotalCellInfoMap = xlsParser.getExcelTemplateParsedInfo();
      // Stored as the list's toString, for example "[A (x to y), B (p to q)]".
      setFinalReportTimePeriod(finalReportTimePeriod.toString());
      return new Status(200, "OK");
    }
    catch (Exception e)
    {
      logger.error("Exception -", e);
      return new Status(150, ReportUtility.PARSING_ERROR_MSG); 
    }
  }

  /**
   * Get data for column wise and aggregate over wise.
   */
  @Override
  public Status getData()
  {
    // Runs one task per (sheet, slot) pair on a pool with one thread per slot. Each task chooses
    // graph contexts, queries the store and files the result under a key that
    // createExcelTimeBasedDataJsonSheetWise() rebuilds. Failures inside a task are logged and do
    // not fail the call; only setup errors or interruption return 500.
    try
    {
      reportDataUtility = new ReportDataUtility();
      timeWiseDataFilterWiseDataResDTOMap = new LinkedHashMap<>();

      // Must run first: it fills startEndTimeList, which sizes the pool and the futures array.
      processStartAndEndTime();//Time is according Data view By, No of Month aggregation and Day(s) and minute(s)
      int viewByInMin = 0;

      // The aggregation value is shown as view-by only for column-wise aggregated reports that do
      // not split the last week by day; viewByInMin is 0 on both paths, so every query Duration
      // gets viewBy 0.
      if(reportGenerationRequestDTO.getExcel().getAggVal() > -1 && reportGenerationRequestDTO.getExcel().getRptView() == ReportUtils.COLUMN_WISE && !reportGenerationRequestDTO.getExcel().isLastWkDataDayWise())
        viewByValueToShow = reportGenerationRequestDTO.getExcel().getAggVal();
      else
      {
        viewByValueToShow = 0;
        viewByInMin = 0;
      }

      ExecutorService executor = Executors.newFixedThreadPool(startEndTimeList.size());//Sheet and Column wise Time List or Aggrregate time List
      try
      {
      // One future per pair at index j * slotCount + i; for example 3 sheets and 4 slots give 12
      // futures, and sheet 2, slot 1 lands at index 9.
      CompletableFuture<?>[] cfs = new CompletableFuture[sheetWiseDataFilterWiseGrpCtx.size() * startEndTimeList.size()];
      // Both lists hold the sheet numbers in the LinkedHashMap's insertion order.
      ArrayList<Integer> formulaKeyList = new ArrayList(sheetWiseDataFilterWiseGrpCtx.keySet());
      List<Integer> sheetNumberList = sheetWiseDataFilterWiseGrpCtx.keySet().stream().collect(Collectors.toList());

      for(int j = 0; j<sheetNumberList.size(); j++)
      {
        for (int i = 0; i<startEndTimeList.size(); i++)
        {
          String[] timeArra = rptUtilsBean.split(startEndTimeList.get(i), "|");//we creted startEndTimeList in processStartAndEndTime() which is according Column wise
          Duration dur = new Duration();

          // With template times or a positive aggregation, each slot is queried as an explicit
          // SPECIFIED_TIME_<st>_<et> preset; otherwise the request's preset name is kept with the
          // slot's bounds.
          if(reportGenerationRequestDTO.getExcel().isTimeFrTem() || reportGenerationRequestDTO.getExcel().getAggVal() > 0)
          {
            dur.setPreset("SPECIFIED_TIME_"+timeArra[0]+"_"+timeArra[1]);
            dur.setSt(Long.parseLong(timeArra[0]));
            dur.setEt(Long.parseLong(timeArra[1]));
          }
          else
          {
            dur.setPreset(reportGenerationRequestDTO.getPreset().getDuration().getPreset());
            dur.setSt(Long.parseLong(timeArra[0]));
            dur.setEt(Long.parseLong(timeArra[1]));
          }

          dur.setViewBy(viewByInMin); 

          // Effectively final copies of the loop indices for the lambda.
          int time = i;
          int sheetNum = j;

          //This method will generate data as per number of time we are having on different thread.
          CompletableFuture<?> dataGen = CompletableFuture.supplyAsync(() -> {
            try 
            {
              reportDataUtility = new ReportDataUtility();
              LinkedHashMap<Byte, ArrayList<GraphContext>> dataFilterWiseGctx = null;

              // Tab-wise or aggregated: a single slot uses the first sheet's contexts as they are;
              // otherwise a copy is taken of sheet j, or of the sheet at the slot's position when
              // getTotalNumSheet() is false, there is more than one sheet and there is no
              // aggregation. Column-wise without aggregation pairs slot i with sheet i, so the
              // sheet list must be at least as long as the slot list.
              if(reportGenerationRequestDTO.getExcel().getRptView() == ReportUtils.TAB_WISE || reportGenerationRequestDTO.getExcel().getAggVal() != -1)
              {
                if(startEndTimeList.size() == 1)
                  dataFilterWiseGctx = sheetWiseDataFilterWiseGrpCtx.get(sheetNumberList.get(0));
                else
                {
                  // Opens the report workbook from disk on every call, so each task here re-reads
                  // it.
                  boolean checkSequence = getTotalNumSheet(formulaKeyList);

                  if(checkSequence || formulaKeyList.size() == 1)
                    dataFilterWiseGctx = createCloneDataFilterWiseGctx(sheetWiseDataFilterWiseGrpCtx.get(sheetNumberList.get(sheetNum)));
                  else
                  {
                    if(reportGenerationRequestDTO.getExcel().getAggVal() == -1)
                    {
                      int sheetNo = sheetNumberList.get(time);
                      dataFilterWiseGctx =   createCloneDataFilterWiseGctx(sheetWiseDataFilterWiseGrpCtx.get(sheetNo));
                    }
                    else
                      dataFilterWiseGctx = createCloneDataFilterWiseGctx(sheetWiseDataFilterWiseGrpCtx.get(sheetNumberList.get(sheetNum)));
                  }  
                }
              }
              else
              {
                int sheetNo = sheetNumberList.get(time);
                dataFilterWiseGctx = sheetWiseDataFilterWiseGrpCtx.get(sheetNo);
              }

              LinkedHashMap<String, DataResponseDTO> data = reportDataUtility.generateDataFromTSDBForExcel(dataFilterWiseGctx, reportGenerationRequestDTO.getCctx(), dur, reportGenerationRequestDTO.getBasic().getTr(), reportGenerationRequestDTO.getBasic().getNonBusinessHoursId(), reportGenerationRequestDTO.getBasic().getZoneId());

              // Tasks run concurrently, so writes to the shared map are serialized on the map
              // itself.
              synchronized (timeWiseDataFilterWiseDataResDTOMap)
              {
              // Without aggregation the key pairs slot i with sheet i, or with the only sheet;
              // with aggregation it pairs the slot with sheet j.
              // createExcelTimeBasedDataJsonSheetWise() reads back with the same pairing.
              if(reportGenerationRequestDTO.getExcel().getAggVal() == -1)
              {
                if(formulaKeyList.size() != 1)
                  timeWiseDataFilterWiseDataResDTOMap.put(startEndTimeList.get(time)+formulaKeyList.get(time), data);
                else
                  timeWiseDataFilterWiseDataResDTOMap.put(startEndTimeList.get(time)+formulaKeyList.get(0), data);
              }
              else
                timeWiseDataFilterWiseDataResDTOMap.put(startEndTimeList.get(time)+sheetNumberList.get(sheetNum), data);
              }

              // One status entry per data filter in the response, keyed "slot(filter)".
              data.forEach((key,value)->{
            
                ReportTSDBStatusDTO reportTSDBStatusDTO = new ReportTSDBStatusDTO();
                reportTSDBStatusDTO.setRsTime(value.getRsTime());
                reportTSDBStatusDTO.setTxName(value.getTxName());
                synchronized (statusMap)
                {
                  statusMap.put(startEndTimeList.get(time) + "(" + key + ")", reportTSDBStatusDTO);
                }
              });
            }
            catch (Exception e)
            {
              logger.error("Exception -", e);
            }
            return true;
          }, executor).exceptionally(exception ->  false);

          cfs[j * startEndTimeList.size() + i] = dataGen;
        }
      }

      CompletableFuture<Void> completableFuture = CompletableFuture.allOf(cfs);

      try
      {
        // Waits for all tasks. An ExecutionException is ignored, and an interruption becomes an
        // IOException that the outer catch turns into status 500.
        completableFuture.get();
      }
      catch (ExecutionException e)
      {
      }
      catch (InterruptedException e)
      {
        throw new IOException(e.getMessage());
      }

      }
      finally
      {
        // Runs in finally so the pool's threads are released even when waiting fails.
        executor.shutdown();
      }
      
      // Hands the slot list to the parent class.
      setStartEndTimeList(startEndTimeList);
      return new Status(200, "OK");
    }
    catch (Exception e)
    {
      logger.error("Exception -", e);
      return new Status(500, ReportUtility.GET_DATA_ERROR_MSG);
    }
  } 

  /**
   * This method will create clone of original data-filter wise GroupContext
   */
  private LinkedHashMap<Byte, ArrayList<GraphContext>> createCloneDataFilterWiseGctx(LinkedHashMap<Byte, ArrayList<GraphContext>> linkedHashMap)
  {
    // Copies each context field by field: data center, derived formula, global metric id, a new
    // MeasureCtx with the same measure fields, and a new SubjectContext with new SubjectTags.
    // Fields not set here keep what new GraphContext() gives them. Returns null after logging if
    // copying throws, for example when a context has no measure or subject.
    try 
    {
      LinkedHashMap<Byte, ArrayList<GraphContext>> cloned = new LinkedHashMap<>();

      linkedHashMap.forEach((key,value)-> {

        Byte dataFilter = key;

        // Each key of the source map is visited once, so this lookup finds nothing and a new list
        // is started.
        ArrayList<GraphContext> clonedArray = cloned.get(dataFilter);

        if(clonedArray == null)
          clonedArray = new ArrayList<>();

        for(GraphContext graphContext : value)
        {
          GraphContext clonedGraphContext = new GraphContext();
          clonedGraphContext.setDataCenter(graphContext.getDataCenter());
          clonedGraphContext.setDerivedFormula(graphContext.getDerivedFormula());
          clonedGraphContext.setGlbMetricId(graphContext.getGlbMetricId());
          MeasureCtx clonedMeasureCtx = new MeasureCtx();

          clonedMeasureCtx.setMetric(graphContext.getMeasure().getMetric());
          clonedMeasureCtx.setMetricId(graphContext.getMeasure().getMetricId());
          clonedMeasureCtx.setMetricIds(graphContext.getMeasure().getMetricIds());
          clonedMeasureCtx.setMetrics(graphContext.getMeasure().getMetrics());
          clonedMeasureCtx.setMg(graphContext.getMeasure().getMg());
          clonedMeasureCtx.setMgId(graphContext.getMeasure().getMgId());
          clonedMeasureCtx.setMgType(graphContext.getMeasure().getMgType());
          clonedMeasureCtx.setMgTypeId(graphContext.getMeasure().getMgTypeId());
          clonedMeasureCtx.setShowTogether(graphContext.getMeasure().getShowTogether());
          clonedGraphContext.setMeasure(clonedMeasureCtx);

          SubjectContext clonedSubCtx = new SubjectContext();
          List<SubjectTags> clonedSubTagsList = new ArrayList<>();

          // Each tag gets a new SubjectTags with the same six values, keeping the tag order.
          for(int k=0; k< graphContext.getSubject().getTags().size(); k++)
          {
            SubjectTags clonedSubTags = new SubjectTags();
            clonedSubTags.setAppName(graphContext.getSubject().getTags().get(k).getAppName());
            clonedSubTags.setKey(graphContext.getSubject().getTags().get(k).getKey());
            clonedSubTags.setMode(graphContext.getSubject().getTags().get(k).getMode());
            clonedSubTags.setsMeta(graphContext.getSubject().getTags().get(k).getsMeta());
            clonedSubTags.setsName(graphContext.getSubject().getTags().get(k).getsName());
            clonedSubTags.setValue(graphContext.getSubject().getTags().get(k).getValue());
            clonedSubTagsList.add(clonedSubTags);
          }

          clonedSubCtx.setTags(clonedSubTagsList);
          clonedGraphContext.setSubject(clonedSubCtx);
          clonedArray.add(clonedGraphContext);
        }

        cloned.put(dataFilter, clonedArray);
      });

      return cloned;
    }
    catch (Exception e)
    {
      logger.error("Exception -", e);
    }

    return null;
  }

  /**
   * This will save state of report .Eg. useful in case of report restart.
   */
  @Override
  public void saveState()
  {
    // Passes the sheet labels, slot list and fetched data to the parent; resumeState() later reads
    // data of the same kinds from the request's render section.
    try
    {
      setSheetWiseTime(sheetWiseTime);
      setStartEndTimeList(startEndTimeList);
      setTimeWiseDataFilterWiseDataResDTOMap(timeWiseDataFilterWiseDataResDTOMap);
    }
    catch (Exception e)
    {
      logger.error("Exception -", e);
    }
  }

  /**
   * Restart path that skips parsing() and getData(). It re-derives the extension and calls
   * copyXLS, restores times and data from the render section, and re-parses the layout from the
   * embedded template JSON, which must be present or the parse throws and 500 is returned. It then
   * builds the output through createDTO().
   */
  public Status resumeState()
  {
    try
    {
      String templateName = reportGenerationRequestDTO.getMetric().gettName();

      int index = templateName.lastIndexOf('.');

      if(index != -1)
      {
        templateExtension = templateName.substring(index, templateName.length());
        templateName = templateName.substring(0, index);
      }

      ExcelGraphUtils.copyXLS(templateName, reportGenerationRequestDTO.getBasic().getrName(), templateExtension, reportGenerationRequestDTO.getBasic().getTr(), null); //Copy file in new folder
      //Read all from saved state
      sheetWiseTime = reportGenerationRequestDTO.getRender().getsWTime();
      startEndTimeList = reportGenerationRequestDTO.getRender().getsETList();
      timeWiseDataFilterWiseDataResDTOMap = reportGenerationRequestDTO.getRender().getExcelData();
      // The saved labels replace the list only when present; Arrays.asList yields a fixed-size
      // list, which is only read afterwards.
      if(reportGenerationRequestDTO.getRender().getFinalReportTimePeriod()!=null)
        finalReportTimePeriod = Arrays.asList(reportGenerationRequestDTO.getRender().getFinalReportTimePeriod());
      if(ReportUtility.debugLevel > 3)
        logger.debug("ExcelTemplateJsonDTO is present in mOptInfo");

      ExcelTemplateParser xlsParser =  null;

      if(reportGenerationRequestDTO.getExcel().getClusterURL() != null)
        xlsParser = new ExcelTemplateParser(reportGenerationRequestDTO.getExcel().isTimeFrTem(), reportGenerationRequestDTO.getBasic().getTr(), reportGenerationRequestDTO.getCctx(), reportGenerationRequestDTO.getPreset().getDuration(), reportGenerationRequestDTO.getExcel().getClusterURL());
      else
        xlsParser = new ExcelTemplateParser(reportGenerationRequestDTO.getExcel().isTimeFrTem(), reportGenerationRequestDTO.getBasic().getTr(), reportGenerationRequestDTO.getCctx(), reportGenerationRequestDTO.getPreset().getDuration());

      JsonParser parser = new JsonParser();
      JsonObject obj = parser.parse(reportGenerationRequestDTO.getMetric().getExcelTemplate()).getAsJsonObject();
      xlsParser.parseExcelTemplateJsonDTO(obj); //RESUME FROM SAVE

      sheetWiseDataFilterWiseGrpCtx = xlsParser.getSheetWiseDataFilterWiseGrpCtx();
      sheetWiseTotalCellInfoMap = xlsParser.getExcelTemplateParsedInfo();

      // getData() did not run on this path, and updateDataUsingTemplateJson() needs this helper.
      reportDataUtility = new ReportDataUtility();
      return createDTO();
    }
    catch (Exception e)
    {
      logger.error("Exception -", e);
      return new Status(500, ReportUtility.DTO_ERROR_MSG);
    }
  }


  /**
   * Writes the data JSON first and then runs the report command with space-separated arguments:
   * the quoted report name, the test run, the dc name, the template-time flag and a view word.
   * Returns 200, or 500 with the DTO error message if any step throws.
   */
  @Override
  public Status createDTO()
  {
    try
    {
      createExcelTimeBasedDataJsonSheetWise();
      StringBuffer cmdArgs = new StringBuffer();
      String dcName = null;

      cmdArgs.append("'");
      // Single quotes are removed so the name can be wrapped in one pair of quotes, for example
      // "Q1 'Sales'" becomes "'Q1 Sales'".
      cmdArgs.append(reportGenerationRequestDTO.getBasic().getrName().replace("'", ""));
      cmdArgs.append("'");
      cmdArgs.append(" ");
      cmdArgs.append(reportGenerationRequestDTO.getBasic().getTr());
      cmdArgs.append(" ");
      cmdArgs.append(dcName);
      cmdArgs.append(" ");
      cmdArgs.append(reportGenerationRequestDTO.getExcel().isTimeFrTem());

      // A positive aggregation with a unit appends a space plus "Tab" only in tab-wise view, so
      // column-wise ends with a bare space; every other case appends "AggOverEntireReport".
      if(reportGenerationRequestDTO.getExcel().getAggVal() > 0 && reportGenerationRequestDTO.getExcel().getAggUnit() != null)
      {
        cmdArgs.append(" ");
        if(reportGenerationRequestDTO.getExcel().getRptView() == ReportUtils.TAB_WISE)
          cmdArgs.append("Tab");    
      }
      else
      {
        cmdArgs.append(" ");
        cmdArgs.append("AggOverEntireReport");
      }

      ReportUtility reportUtility = new ReportUtility();
      reportUtility.runCommands("nsi_excel_report_creator", cmdArgs.toString());// For Running individual Report.
      // Hands the per-slot response status to the parent class.
      setStatusMap(statusMap);
      return new Status(200, "OK");
    }
    catch (Exception e)
    {
      logger.error("Exception -", e);
      return new Status(500, ReportUtility.DTO_ERROR_MSG);
    }
  }

  /**
   * Builds startEndTimeList in one of three ways: one slot per sheet label for column-wise,
   * non-aggregated template times; slots of aggVal units for a positive aggregation; or the
   * flag-true split otherwise. It may then split the last week into days and finally formats
   * rptTimePeriod. Errors are only logged, which can leave the list null so that getData() fails
   * at pool creation.
   */
  private void processStartAndEndTime()
  {
    try
    {
      String timeZoneLabel = reportGenerationRequestDTO.getBasic().getZoneId();

      if(reportGenerationRequestDTO.getExcel().getRptView() != ReportUtils.TAB_WISE && sheetWiseTime != null && reportGenerationRequestDTO.getExcel().getAggVal() == -1 && reportGenerationRequestDTO.getExcel().isTimeFrTem())
      {
        startEndTimeList = ExcelGraphUtils.calculateTimeAccFormulaSheetzoneId(sheetWiseTime, String.valueOf(reportGenerationRequestDTO.getPreset().getDuration().getSt()),
            String.valueOf(reportGenerationRequestDTO.getPreset().getDuration().getEt()), ReportUtility.debugLevel, reportGenerationRequestDTO.getBasic().getZoneId());
      }
      else if(reportGenerationRequestDTO.getExcel().getAggVal() > 0)
      {
        // The unit name is mapped to a constant through getAggregationConstant().
        int aggConst = getAggregationConstant(reportGenerationRequestDTO.getExcel().getAggUnit());
        startEndTimeList = ExcelGraphUtils.calculateTimeListBasedOnDuration(String.valueOf(reportGenerationRequestDTO.getPreset().getDuration().getSt()), String.valueOf(reportGenerationRequestDTO.getPreset().getDuration().getEt()), false, aggConst, reportGenerationRequestDTO.getExcel().getAggVal(), sheetWiseTime);
      }
      else
      {
        startEndTimeList = ExcelGraphUtils.calculateTimeListBasedOnDuration(String.valueOf(reportGenerationRequestDTO.getPreset().getDuration().getSt()), String.valueOf(reportGenerationRequestDTO.getPreset().getDuration().getEt()), true, -1, reportGenerationRequestDTO.getExcel().getAggVal(), sheetWiseTime);
      }

      //For the last week divide data day wise
      if(reportGenerationRequestDTO.getExcel().getAggUnit() != null && (reportGenerationRequestDTO.getExcel().getAggUnit().equalsIgnoreCase("Week") || reportGenerationRequestDTO.getExcel().getAggUnit().equalsIgnoreCase("Week(s)")) && reportGenerationRequestDTO.getExcel().isLastWkDataDayWise())
      {
        // The last weekly slot is replaced by its day slices, using the day constant 5 with value
        // 1, so [w1, w2, w3] becomes w1, w2 and then the days of w3.
        String stEndDateTime = startEndTimeList.get(startEndTimeList.size()-1);
        String[] arrStartAndEndTime = rptUtilsBean.strToArrayData(stEndDateTime, "|");
        String startTime = arrStartAndEndTime[0];
        String endTime = arrStartAndEndTime[1];
        dayWiseTimeList = ExcelGraphUtils.calculateTimeListBasedOnDuration(startTime, endTime, false, 5, 1, sheetWiseTime);
      }

      if(dayWiseTimeList != null && dayWiseTimeList.size() > 0)
      {
        startEndTimeList.remove(startEndTimeList.size()-1);

        for(int i=0; i<dayWiseTimeList.size(); i++)
          startEndTimeList.add(dayWiseTimeList.get(i));
      }

      String stT = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(reportGenerationRequestDTO.getPreset().getDuration().getSt(), ReportUtils.DATE_FORMATE, timeZoneLabel);
      String edT = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(reportGenerationRequestDTO.getPreset().getDuration().getEt(), ReportUtils.DATE_FORMATE, timeZoneLabel);
      // Whole-report label in the request's zone, used by time-period cells when template times
      // are off.
      rptTimePeriod = stT  + " to "  + edT;
    }
    catch (Exception e)
    {
      logger.error("Exception -", e);
    }
  }

  /**
   * Same computation as processStartAndEndTime() but into a fresh local list, leaving the fields
   * and rptTimePeriod untouched. It therefore also works on the resume path. Returns whatever was
   * built, possibly an empty list, when a step throws.
   */
  public ArrayList<String> processStartAndEndTimeCluster()
  {
    ArrayList<String> startEndTimeListTemp = new ArrayList<String>();
    try
    {
      String timeZoneLabel = reportGenerationRequestDTO.getBasic().getZoneId();

      if(reportGenerationRequestDTO.getExcel().getRptView() != ReportUtils.TAB_WISE && sheetWiseTime != null && reportGenerationRequestDTO.getExcel().getAggVal() == -1 && reportGenerationRequestDTO.getExcel().isTimeFrTem())
      {
        startEndTimeListTemp = ExcelGraphUtils.calculateTimeAccFormulaSheetzoneId(sheetWiseTime, String.valueOf(reportGenerationRequestDTO.getPreset().getDuration().getSt()),
            String.valueOf(reportGenerationRequestDTO.getPreset().getDuration().getEt()), ReportUtility.debugLevel, timeZoneLabel);
      }
      else if(reportGenerationRequestDTO.getExcel().getAggVal() > 0)
      {
        int aggConst = getAggregationConstant(reportGenerationRequestDTO.getExcel().getAggUnit());
        startEndTimeListTemp = ExcelGraphUtils.calculateTimeListBasedOnDuration(String.valueOf(reportGenerationRequestDTO.getPreset().getDuration().getSt()), String.valueOf(reportGenerationRequestDTO.getPreset().getDuration().getEt()), false, aggConst, reportGenerationRequestDTO.getExcel().getAggVal(), sheetWiseTime);
      }
      else
      {
        startEndTimeListTemp = ExcelGraphUtils.calculateTimeListBasedOnDuration(String.valueOf(reportGenerationRequestDTO.getPreset().getDuration().getSt()), String.valueOf(reportGenerationRequestDTO.getPreset().getDuration().getEt()), true, -1, reportGenerationRequestDTO.getExcel().getAggVal(), sheetWiseTime);
      }

      ArrayList<String> dayWiseTimeListTemp = null;

      //For the last week divide data day wise
      if(reportGenerationRequestDTO.getExcel().getAggUnit() != null && (reportGenerationRequestDTO.getExcel().getAggUnit().equalsIgnoreCase("Week") || reportGenerationRequestDTO.getExcel().getAggUnit().equalsIgnoreCase("Week(s)")) && reportGenerationRequestDTO.getExcel().isLastWkDataDayWise())
      {
        String stEndDateTime = startEndTimeListTemp.get(startEndTimeListTemp.size()-1);
        String[] arrStartAndEndTime = rptUtilsBean.strToArrayData(stEndDateTime, "|");
        String startTime = arrStartAndEndTime[0];
        String endTime = arrStartAndEndTime[1];
        dayWiseTimeListTemp = new ArrayList<String>();
        dayWiseTimeListTemp = ExcelGraphUtils.calculateTimeListBasedOnDuration(startTime, endTime, false, 5, 1, sheetWiseTime);
      }

      if(dayWiseTimeListTemp != null && dayWiseTimeListTemp.size() > 0)
      {
        startEndTimeListTemp.remove(startEndTimeListTemp.size()-1);

        for(int i=0; i<dayWiseTimeListTemp.size(); i++)
          startEndTimeListTemp.add(dayWiseTimeListTemp.get(i));
      }
    }
    catch (Exception e)
    {
      logger.error("Exception -", e);
    }

    return startEndTimeListTemp;
  }

  /**
   * Maps a unit name case-insensitively, singular or "(s)" form: Hour gives 10, Day 5, Week 4,
   * Month 2, Year 1, and any other name 12. A null unit throws inside the try, is logged, and also
   * yields 12.
   */
  private int getAggregationConstant(String aggTimeUnit)
  {
    try
    {
      if(aggTimeUnit.equalsIgnoreCase("Hour(s)") || aggTimeUnit.equalsIgnoreCase("Hour"))
        return 10;
      else if(aggTimeUnit.equalsIgnoreCase("Day(s)") || aggTimeUnit.equalsIgnoreCase("Day"))
        return 5;
      else if(aggTimeUnit.equalsIgnoreCase("Week(s)") || aggTimeUnit.equalsIgnoreCase("Week"))
        return 4;
      else if(aggTimeUnit.equalsIgnoreCase("Month(s)") || aggTimeUnit.equalsIgnoreCase("Month"))
        return 2;
      else if(aggTimeUnit.equalsIgnoreCase("Year(s)") || aggTimeUnit.equalsIgnoreCase("Year"))
        return 1;
      else
        return 12;
    }
    catch (Exception e)
    {
      logger.error("Exception:- ",e);
    }
    return 12;
  }

  /**
   * For every sheet j and slot i, it finds the fetched responses and the template cells, fills the
   * cells through updateDataUsingTemplateJson(), and collects the slot times. It then writes the
   * cell map, view, times and labels as "<automation report path><name>/<name>Data.json". All
   * errors are logged, not thrown, so createDTO() still runs the command.
   */
  private void createExcelTimeBasedDataJsonSheetWise()
  {
    try
    {
      String timeZoneLabel = reportGenerationRequestDTO.getBasic().getZoneId(); 
      LinkedHashSet<String> tabWiseTime = new LinkedHashSet<>();
      String reportPath = "";
      String nbhNote="";
      ArrayList<Integer> formulaKeyList = new ArrayList(sheetWiseDataFilterWiseGrpCtx.keySet());
      boolean checkSequence = getTotalNumSheet(formulaKeyList);


      if (reportGenerationRequestDTO.getBasic().getNbhLabel() != null) {
        // Note written into the JSON whenever a non-business-hours label is set on the request.
        nbhNote = "(NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.)";
        
      }
      // Slots are recomputed rather than taken from startEndTimeList.
      ArrayList<String> startEndTimeListUpdate = processStartAndEndTimeCluster(); 

      for(int j = 0; j<formulaKeyList.size(); j++)
      {
        for(int i=0; i<startEndTimeListUpdate.size(); i++)
        {
          
          String startDateTime = startEndTimeListUpdate.get(i);
          String[] arrStartAndEndTime = rptUtilsBean.strToArrayData(startDateTime, "|");
          String startTime = arrStartAndEndTime[0];
          String endTime = arrStartAndEndTime[1];
          ArrayList<ExcelTemplateJsonDTO> xlsCellMap = null; 
          LinkedHashMap<String, DataResponseDTO> dataFilterWiseDataResponse = null;
          // Keys mirror getData(): without aggregation slot i pairs with sheet i, or with the only
          // sheet, and a missing entry skips the slot. With aggregation the slot pairs with sheet
          // j, and a missing entry leaves null, which updateDataUsingTemplateJson() logs as an
          // exception once it reaches a data cell.
          if(reportGenerationRequestDTO.getExcel().getAggVal() == -1)
          {
            if(formulaKeyList.size() != 1)
              dataFilterWiseDataResponse = timeWiseDataFilterWiseDataResDTOMap.get(startDateTime + formulaKeyList.get(i));
            else
              dataFilterWiseDataResponse = timeWiseDataFilterWiseDataResDTOMap.get(startDateTime + formulaKeyList.get(0));

            if(dataFilterWiseDataResponse == null)
            {
              logger.error("dataFilterWiseDataResponse is null for time {} ", startDateTime); 
              continue;
            }
          }
          else
            dataFilterWiseDataResponse = timeWiseDataFilterWiseDataResDTOMap.get(startDateTime + formulaKeyList.get(j));

          // The block below always reassigns xlsCellMap, so what this part decides is sheetIndex:
          // sheet i for column-wise views without aggregation, otherwise the first sheet.
          xlsCellMap = sheetWiseTotalCellInfoMap.get(formulaKeyList.get(0));
          int sheetIndex = formulaKeyList.get(0);		

          if(reportGenerationRequestDTO.getExcel().getRptView() != ReportUtils.TAB_WISE && reportGenerationRequestDTO.getExcel().getAggVal() == -1)
          {		  
            xlsCellMap = sheetWiseTotalCellInfoMap.get(formulaKeyList.get(i));
            sheetIndex = formulaKeyList.get(i);
          }

          // Cells come from sheet i when getTotalNumSheet() is false with several sheets and no
          // aggregation; every other case uses sheet j.
          if(!checkSequence && formulaKeyList.size() != 1)
          {
            if(reportGenerationRequestDTO.getExcel().getAggVal() == -1)
            {			      
              xlsCellMap = sheetWiseTotalCellInfoMap.get(formulaKeyList.get(i));		    
              sheetIndex = formulaKeyList.get(i);
            }
            else
              xlsCellMap = sheetWiseTotalCellInfoMap.get(formulaKeyList.get(j));		    
          }
          else		    
            xlsCellMap = sheetWiseTotalCellInfoMap.get(formulaKeyList.get(j));

          //For preset value match sheet time and start and end time((Non presetValue)) preset
          String startEndDateTimesheetWiseTime = null;
          // With template times, the slot is replaced by the sheet's own label, for example "A to
          // B" becomes "ms(A)|ms(B)", parsed with the pattern MM/dd/yy HH:mm:ss. The raw label is
          // passed on so time-period cells can be checked against it.
          if(reportGenerationRequestDTO.getExcel().isTimeFrTem() && sheetWiseTime != null && sheetWiseTime.get(sheetIndex) != null)
          {
            String startEndDateTime = sheetWiseTime.get(sheetIndex);
            startEndDateTimesheetWiseTime = startEndDateTime;
            startTime = startEndDateTime.split("to")[0].trim();
            startTime = String.valueOf(ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yy HH:mm:ss", null));
            endTime = startEndDateTime.split("to")[1].trim();
            endTime = String.valueOf(ExecutionDateTime.convertFormattedDateToMilliscond(endTime, "MM/dd/yy HH:mm:ss", null));
            startDateTime = startTime + "|" + endTime;
          }

          updateDataUsingTemplateJson(dataFilterWiseDataResponse, reportGenerationRequestDTO.getBasic().getrName(), i, startDateTime, sheetIndex, xlsCellMap, startEndDateTimesheetWiseTime, checkSequence);
          // Insertion order is kept and repeats are dropped, so a slot seen for several sheets is
          // listed once.
          tabWiseTime.add(startDateTime);
        }
      }
      reportPath = ExcelReportUtils.getAutomationReportPath(reportGenerationRequestDTO.getBasic().getTr()) + reportGenerationRequestDTO.getBasic().getrName() + "/" + reportGenerationRequestDTO.getBasic().getrName() + "Data.json";

      ExcelDataJsonDTO obj = new ExcelDataJsonDTO();
      String excelReportView = "Column";

      // "Tab" only for aggregated tab-wise reports; everything else is "Column".
      if(reportGenerationRequestDTO.getExcel().getAggVal() > 0 && reportGenerationRequestDTO.getExcel().getRptView() == ReportUtils.TAB_WISE)
        excelReportView = "Tab";

      obj.setExcelReportView(excelReportView);
      obj.setAggTimeUnit(reportGenerationRequestDTO.getExcel().getAggUnit());    
      obj.setTabWiseTime(tabWiseTime);
      obj.setTemplateExtension(templateExtension);
      obj.setTotalCellInfoMap(sheetWiseTotalCellInfoMap);
      obj.setZoneId(reportGenerationRequestDTO.getBasic().getZoneId());
      obj.setNbhName(nbhNote);
      // The system zone by default. With a zone id, its short display name is taken, in the
      // daylight form when the zone observes daylight saving, so America/New_York gives "EDT". A
      // differing zoneUnit from the request replaces it.
      String uiTimeZone = ExecutionDateTime.getSystemTimeZoneInStr();

      if(reportGenerationRequestDTO.getBasic().getZoneId() != null)
      {
        uiTimeZone = TimeZone.getTimeZone(timeZoneLabel).getDisplayName(TimeZone.getTimeZone(timeZoneLabel).useDaylightTime(), TimeZone.SHORT);

        if(reportGenerationRequestDTO.getBasic().getZoneUnit() != null && !uiTimeZone.equals(reportGenerationRequestDTO.getBasic().getZoneUnit()))
          uiTimeZone = reportGenerationRequestDTO.getBasic().getZoneUnit();
      }

      // Brackets of the list text are stripped and the zone appended, so "[A (x to y), B (p to
      // q)]" becomes "A (x to y), B (p to q)(IST)".
      obj.setFormatedTimePeriodToShow(finalReportTimePeriod.toString().replaceAll("\\[|\\]", "")+"("+uiTimeZone+")");

      FileWriter file = new FileWriter(new File(reportPath));
      // Pretty printing makes the JSON multi-line; the writer is flushed and closed after
      // serialization.
      Gson gson = new GsonBuilder().setPrettyPrinting().create();
      gson.toJson(obj, file);

      file .flush();
      file.close();
    }
    catch (Exception e)
    {
      logger.error("Exception -", e);
    }
  }
  
  /**
   * Opens the copied report workbook read-only at "<automation path><name>/<name><ext>" with
   * quotes removed from the name. It returns false when the sheets left after subtracting the
   * sheet-number count equal that count, that is, when the workbook has exactly twice as many
   * sheets: 6 sheets with 3 numbers gives false, and 5 with 3 gives true. Also false when opening
   * fails.
   */
  public boolean getTotalNumSheet(ArrayList<Integer> formulaKeyList)
  {
    try
    {
      boolean checkSequence = true;
      int numTestRun = reportGenerationRequestDTO.getBasic().getTr();
      String reportName = reportGenerationRequestDTO.getBasic().getrName();
      String reportWorkbookPath = ExcelReportUtils.getAutomationReportPath(numTestRun) + reportName.replace("'", "") + "/" + reportName.replace("'", "") + templateExtension;
      File custTemplateFileObj = new File(reportWorkbookPath);
      Workbook myWorkBook = WorkbookFactory.create(custTemplateFileObj, null, true);
      int totalReportSheetNum = myWorkBook.getNumberOfSheets() - formulaKeyList.size();
      myWorkBook.close();

      if(totalReportSheetNum == formulaKeyList.size())
        checkSequence = false;	
      return checkSequence;
    }
    catch(Exception e)
    {
      logger.error("Exception -", e);
    }
    return false;
  }

  /**
   * Fills output values of one sheet's cells in place for one slot; sequence is the slot's
   * position. Metadata cells get text such as user, current time, period, aggregation message,
   * view-by or test run, and data cells get a value from the matching response. A time-period cell
   * whose sheet label no longer matches ends the call early, leaving later cells unfilled.
   */
  public void updateDataUsingTemplateJson(LinkedHashMap<String, DataResponseDTO> dataFilterWiseDataResponse, String dest, int sequence, String startDateTime, int sheetIndex, ArrayList<ExcelTemplateJsonDTO> xlsCellMap, String startEndDateTimesheetWiseTime, boolean checkSequence)
  {
    try
    {
      if(xlsCellMap == null || xlsCellMap.size() == 0)
        return;

      GraphContext grpCtx = null;
      Set<Integer> processedRowNums = new HashSet<Integer>();

      for(int i = 0; i < xlsCellMap.size(); i++)
      {
        ExcelTemplateJsonDTO excelTemplateJsonDTO = xlsCellMap.get(i);
        if(excelTemplateJsonDTO != null)
        {
          // The shared context resets only the first time a row number appears, so the cells are
          // expected in row order; a row that reappears later keeps the context of the row before
          // it.
          if(!processedRowNums.contains(excelTemplateJsonDTO.getRowNum()))
          {
            processedRowNums.add(excelTemplateJsonDTO.getRowNum());//first cell of a new row so reset grpCtx
            grpCtx = null;
          }

          if(excelTemplateJsonDTO.getDataType() == ExcelReportDataDTO.USER_NAME)
            excelTemplateJsonDTO.setOutPutValStr(reportGenerationRequestDTO.getCctx().getU());
          else if(excelTemplateJsonDTO.getDataType() == ExcelReportDataDTO.CURRENT_DATE_TIME)
            excelTemplateJsonDTO.setOutPutValStr(ExcelGraphUtils.getCurrentTimePeriod(reportGenerationRequestDTO.getBasic().getZoneId()));
          else if(excelTemplateJsonDTO.getDataType() == ExcelReportDataDTO.REPROT_TIME_PERIOD) {
            // The caller's label is compared with the current sheet label; a mismatch returns at
            // once. A null label skips the check.
            if (startEndDateTimesheetWiseTime != null && !startEndDateTimesheetWiseTime.equals(sheetWiseTime.get(sheetIndex))) {
              logger.debug("updateDataUsingTemplateJson startEndDateTimesheetWiseTime {} is not match with sheetWiseTime {}",startEndDateTimesheetWiseTime,sheetWiseTime.get(sheetIndex));
              return;
            }
            if(!reportGenerationRequestDTO.getExcel().isTimeFrTem()){
              excelTemplateJsonDTO.setOutPutValStr(rptTimePeriod);
            } else {
              excelTemplateJsonDTO.setOutPutValStr(sheetWiseTime.get(sheetIndex));
            }
          } else if(excelTemplateJsonDTO.getDataType() == ExcelReportDataDTO.AGGRIGATE_OVER)
          {
            boolean aggOver = true;

            if(reportGenerationRequestDTO.getExcel().getAggVal() > 0)
              aggOver = false;

            String aggMsg = ExcelGraphUtils.getAggrigateString(aggOver, reportGenerationRequestDTO.getExcel().getAggVal(), reportGenerationRequestDTO.getExcel().getAggUnit());
            excelTemplateJsonDTO.setOutPutValStr(aggMsg);
          }
          else if(excelTemplateJsonDTO.getDataType() == ExcelReportDataDTO.VIEW_BY)
            excelTemplateJsonDTO.setOutPutValue(viewByValueToShow);
          else if(excelTemplateJsonDTO.getDataType() == ExcelReportDataDTO.TEST_RUN)
            excelTemplateJsonDTO.setOutPutValStr(String.valueOf(reportGenerationRequestDTO.getBasic().getTr()));
          else
          {
            // Outside tab-wise view, the first cell in a row that has a context lends it to later
            // cells in the same row that have none.
            if(reportGenerationRequestDTO.getExcel().getRptView() != ReportUtils.TAB_WISE)
            {
              if(excelTemplateJsonDTO.getGrpContex() == null)
                excelTemplateJsonDTO.setGrpContex(grpCtx);
              else
                grpCtx = excelTemplateJsonDTO.getGrpContex();
            }

            // The graph type maps to a data-filter byte, whose text form is the key of the
            // response map built in getData().
            byte df = ExcelTemplateParser.getDtypeForExcelTemplate(excelTemplateJsonDTO.getGraphType());
            DataResponseDTO dataResponseDTO = dataFilterWiseDataResponse.get(df+"");

            // A missing context, response or metric series skips the cell with an error log,
            // leaving its earlier output value in place.
            if(excelTemplateJsonDTO.getGrpContex() == null)
            {
              logger.error("GraphContext is null for data filter {} formula {} row {} col {}", df, excelTemplateJsonDTO.getDerivedExp(), excelTemplateJsonDTO.getRowNum(), excelTemplateJsonDTO.getColumnNum());
              continue;
            }

            if(dataResponseDTO == null)
            {
              logger.error("dataResponseDTO is null for data filter {} formula {} row {} col {}", df, excelTemplateJsonDTO.getDerivedExp(), excelTemplateJsonDTO.getRowNum(), excelTemplateJsonDTO.getColumnNum());
              continue;
            }

            ResponseMetricData responseMetricData = reportDataUtility.getMetricDataAccToGctxForExcel(dataResponseDTO, excelTemplateJsonDTO.getGrpContex());

            if(responseMetricData == null)
            {
              logger.error("responseMetricData is null for data filter {} formula {} dc {} row {} col {}", df, excelTemplateJsonDTO.getDerivedExp(), excelTemplateJsonDTO.getDc(), excelTemplateJsonDTO.getRowNum(), excelTemplateJsonDTO.getColumnNum());
              continue;
            }

            // Column-wise aggregated reports fill only cells whose valueIndex equals the slot
            // position, so slot 2 writes cells with index 2; every other view fills only index-0
            // cells.
            if((reportGenerationRequestDTO.getExcel().getRptView() == ReportUtils.COLUMN_WISE && reportGenerationRequestDTO.getExcel().getAggVal() > 0)?excelTemplateJsonDTO.getValueIndex() == sequence:excelTemplateJsonDTO.getValueIndex() == 0) 
            {
              double dataValue = getDataValue(responseMetricData, excelTemplateJsonDTO.getTypeOfData(), excelTemplateJsonDTO.getGraphType(), excelTemplateJsonDTO.getPercentileNumber(), false);

              // Rounded to the cell's decimal places through text; an empty result leaves the
              // unrounded value.
              String strValue = rptUtilsBean.convertTodecimal(dataValue, excelTemplateJsonDTO.getDecimalPlace());
              if(strValue != null && !strValue.equalsIgnoreCase("") && strValue.length() != 0)//Convert only if valid
                dataValue = Double.parseDouble(strValue);

              if(reportGenerationRequestDTO.getExcel().getRptView() == ReportUtils.TAB_WISE)
              {
                //For TabWise Data store Again
                LinkedHashMap<String, Double> tabWiseData = excelTemplateJsonDTO.getTabWiseData();

                if(tabWiseData == null)
                  tabWiseData = new LinkedHashMap<>();

                // Tab-wise view keeps one value per slot in the cell as well as overwriting its
                // single output value.
                tabWiseData.put(startDateTime, dataValue);
                excelTemplateJsonDTO.setTabWiseData(tabWiseData);
              }

              excelTemplateJsonDTO.setOutPutValue(dataValue);
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      logger.error("Exception -", e);
    }
  }

  /**
   * Graph types 3 and 0 summarise the series with AVG and pick by typeOfData: 1 min, 2 max, 3 or 5
   * avg, 6 last sample, anything else count; no summary gives 0. Types 4 and 1 read the percentile
   * array at percentileNumber - 1, so 1 reads the first entry and 0 throws and yields 0. Any other
   * graph type gives 0.
   */
  public double getDataValue(ResponseMetricData responseMetricData, byte typeOfData, byte graphType, byte percentileNumber, boolean isapplyNaNSample)
  {
    try
    {
      if(graphType == 3  || graphType == 0)
      {
        SummaryData summaryData = ReportDataUtility.genSummaryDataAccFormulaType(responseMetricData, ReportUtils.AVG, isapplyNaNSample, null);

        if(summaryData == null)
          return 0;

        if(typeOfData == 1)
          return summaryData.getMin();
        else if(typeOfData == 2)
          return summaryData.getMax();
        else if(typeOfData == 3 || typeOfData == 5)
          return summaryData.getAvg();
        else if(typeOfData == 6)
          return summaryData.getLastSample();
        else//Return count
          return summaryData.getCount();
      }
      else if(graphType == 4 || graphType == 1)
      {
        double[] data = responseMetricData.getPercentile();
        return data[percentileNumber-1];
      }
    }
    catch (Exception e)
    {
      logger.error("Exception -", e);
    }
    return 0;

  }

  @Override
  public LinkedHashMap<Integer, String> getSheetWiseTime()
  {
    // Null until parsing() or resumeState() has set it.
    return sheetWiseTime;
  }

  @Override
  public LinkedHashMap<String, LinkedHashMap<String, DataResponseDTO>> getTimeWiseDataFilterWiseDataResDTOMap()
  {
    return timeWiseDataFilterWiseDataResDTOMap;
  }

  /**
   * Turns raw sheet labels into "start to end" strings in the order of the map passed in, which
   * parsing() supplies as a LinkedHashMap. A "Back N unit" sheet shifts the previous sheet's range
   * back by N units; with no previous range it ends now. For example, two "Back 1 Day" sheets give
   * [now-86,400,000, now] and then both ends lowered by a further 86,400,000. Nothing is caught
   * here, so errors reach parsing().
   */
  public LinkedHashMap<Integer,String> getTimeAccToPresetTime(HashMap<Integer, String> sheetWisePresetTime) {

    LinkedHashMap<Integer,String> calculateIndexWiseTime  = new LinkedHashMap<Integer, String>();
    String totalValue = null;
    firstSheetTime = null;
    for(Map.Entry i:sheetWisePresetTime.entrySet())
    {
     totalValue = i.getValue()+"";

      if(totalValue.startsWith("Back"))//Check if presetValue contains 'Back' with sheetWise preset value
      {
        long startTime = 0;
        long endTime = 0;
        String timePeriod = null;
        // "Back 2 Hours" splits into value "2" and unit "Hours"; fewer than three words throws an
        // index exception.
        String[] presetValue = totalValue.split(" ");
        long timeDiffInMiliSec = calculateTimeDifferenceInMiliSec(presetValue[1], presetValue[2], presetValue);

        if(firstSheetTime != null)
        {
          //if firstSheet time is calculate using present value then using start time and end Time to get new Time
          String[] baseSheetTime = firstSheetTime.split("to");
          startTime = Long.parseLong(baseSheetTime[0].trim()) - timeDiffInMiliSec;
          endTime = Long.parseLong(baseSheetTime[1].trim()) - timeDiffInMiliSec;
          timePeriod = startTime + " to " +endTime;
          firstSheetTime = timePeriod; 
        }
        else 
        {
          // if firstSheet time is not exist then calculate using Present Time
          long currTime = System.currentTimeMillis();
          endTime = currTime;
          startTime = endTime - timeDiffInMiliSec;
          timePeriod = startTime + " to " +endTime;
          firstSheetTime = timePeriod;
          
        }

        // Formatted with a null zone argument, unlike the custom branch below, which passes the
        // request's zone.
        String formatedStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, ReportUtils.DATE_FORMATE, null);
        String formatedEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, ReportUtils.DATE_FORMATE, null);
        calculateIndexWiseTime.put(Integer.parseInt(i.getKey()+""),formatedStartTime+" to "+formatedEndTime);
      }
      else
      {
        String timeZoneLabel = reportGenerationRequestDTO.getBasic().getZoneId();

        // A custom "X to Y" label is kept verbatim, but its parsed milliseconds become the base
        // for a following "Back" sheet.
        if(totalValue.indexOf("to") > -1)//if custom time period selected
        {
          String[] customeTime = totalValue.split("to");
          long st = ExecutionDateTime.convertFormattedDateToMilliscondZoneId(customeTime[0].trim(), ReportUtils.DATE_FORMATE, timeZoneLabel);
          long et = ExecutionDateTime.convertFormattedDateToMilliscondZoneId(customeTime[1].trim(), ReportUtils.DATE_FORMATE, timeZoneLabel);
          String timePeriod = st + " to " + et;
          firstSheetTime = timePeriod;
          calculateIndexWiseTime.put(Integer.parseInt(i.getKey()+""),totalValue);
        }
        else
        {
          // A preset label is turned into a timebar id and resolved with the test-run details;
          // entries 1 and 2 are the start and end.
          String presetID = GlobalTimebarUtils.getGraphTimeKeyID(null, totalValue, -1);
          long[] timeStamp = GlobalTimebarUtils.getTimeForGlobalTimebar(presetID, reportGenerationRequestDTO.getBasic().getTr(), reportGenerationRequestDTO.getBasic().isRunning1(), "NS", reportGenerationRequestDTO.getBasic().getSt(), reportGenerationRequestDTO.getBasic().getDuration(), reportGenerationRequestDTO.getBasic().isCmt());
          String updatedStartDateTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(Long.parseLong((timeStamp[1]+"")), ReportUtils.DATE_FORMATE, timeZoneLabel);
          String updatedEndDateTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(Long.parseLong((timeStamp[2]+"")), ReportUtils.DATE_FORMATE, timeZoneLabel);
          calculateIndexWiseTime.put(Integer.parseInt(i.getKey()+""),updatedStartDateTime+" to "+updatedEndDateTime);
          firstSheetTime = timeStamp[1] + " to " + timeStamp[2];
        }
      }

    }

    return calculateIndexWiseTime;
  }

  /**
   * This method is calculate time from schedule value 
   */
  public long calculateTimeDifferenceInMiliSec(String value,String unit,String[] presetValue)
  {

    // Converts a count and unit, matched case-insensitively in singular, plural or "(s)" form,
    // into milliseconds, with a month as 30 days and a year as 365. The multiplication is done in
    // long, so 1 Month gives 2,592,000,000 without int overflow, and 3 Hours gives 10,800,000. An
    // unknown unit or an array of one word gives 0, and a non-numeric count throws.
    long timeDiffInMiliSec = 0;

    if(presetValue.length > 1)
    {
      //Handling for Plural Unit
      if(unit.equalsIgnoreCase("Second(s)") || unit.equalsIgnoreCase("Second") || unit.equalsIgnoreCase("Seconds"))
      {
        timeDiffInMiliSec = Long.parseLong(value)*1000 ;
      }
      else if(unit.equalsIgnoreCase("Minute(s)") || unit.equalsIgnoreCase("Minute") || unit.equalsIgnoreCase("Minutes"))
      {
        timeDiffInMiliSec = Long.parseLong(value)*60*1000 ;
      }
      else if(unit.equalsIgnoreCase("Hour(s)") || unit.equalsIgnoreCase("Hour") || unit.equalsIgnoreCase("Hours"))
      {
        timeDiffInMiliSec = Long.parseLong(value)*60*60*1000 ;
      }
      else if(unit.equalsIgnoreCase("Day(s)") || unit.equalsIgnoreCase("Day") || unit.equalsIgnoreCase("Days"))
      {
        timeDiffInMiliSec = Long.parseLong(value)*24*60*60*1000 ;
      }
      else if(unit.equalsIgnoreCase("Week(s)") || unit.equalsIgnoreCase("Week") || unit.equalsIgnoreCase("Weeks"))
      {
        timeDiffInMiliSec = Long.parseLong(value)*7*24*60*60*1000 ;
      }
      else if(unit.equalsIgnoreCase("Month(s)") || unit.equalsIgnoreCase("Month") || unit.equalsIgnoreCase("Months"))
      {
        timeDiffInMiliSec = Long.parseLong(value)*30*24*60*60*1000 ;
      }
      else if(unit.equalsIgnoreCase("Year(s)") || unit.equalsIgnoreCase("Year") || unit.equalsIgnoreCase("Years"))
      {
        timeDiffInMiliSec = Long.parseLong(value)*365*24*60*60*1000 ;
      }
    }

    return timeDiffInMiliSec;
  }
  
  /**
   * This method belongs to the preset time option (i.e SPECIFIED_TIME_<sttime>_<endTime> or other preset value)
   */
  public LinkedHashMap<Integer,String> getTimeAccToPresetTimeForPresetOption(HashMap<Integer, String> sheetWisePresetTime,long stTime, long etTime, String preset) {

    // Like getTimeAccToPresetTime() but anchored on the request's range instead of now. Non-"Back"
    // sheets get that range and reset the base. A "Back" sheet shifts the previous sheet's range,
    // or the request range when it comes first. For example, with st 1,000,000,000, et
    // 1,003,600,000 and labels "Last Hour", "Back 1 Hour", "Back 1 Hour", sheet 2 is [996,400,000,
    // 1,000,000,000] and sheet 3 is [992,800,000, 996,400,000].
    LinkedHashMap<Integer,String> calculateIndexWiseTime  = new LinkedHashMap<Integer, String>();
    String totalValue = null;
    previousSheetTime = null;
    String timeZoneLabel = reportGenerationRequestDTO.getBasic().getZoneId();

    for(Map.Entry i:sheetWisePresetTime.entrySet())
    {
     totalValue = i.getValue()+"";

      if(totalValue.startsWith("Back"))//Check if presetValue contains 'Back' with sheetWise preset value
      {
        long startTime = 0;
        long endTime = 0;
        String timePeriod = null;
        String[] presetValue = totalValue.split(" ");
        long timeDiffInMiliSec = calculateTimeDifferenceInMiliSec(presetValue[1], presetValue[2], presetValue);

        if(previousSheetTime == null)
        {
          //No previous sheet time, so shift the selected duration
        
          startTime = stTime - timeDiffInMiliSec;
          endTime = etTime - timeDiffInMiliSec;
          timePeriod = startTime + " to " +endTime;
          previousSheetTime = timePeriod; 
        }
        else 
        {
          String[] baseSheetTime = previousSheetTime.split("to");
          startTime = Long.parseLong(baseSheetTime[0].trim()) - timeDiffInMiliSec;
          endTime = Long.parseLong(baseSheetTime[1].trim()) - timeDiffInMiliSec;
          timePeriod = startTime + " to " +endTime;
          previousSheetTime = timePeriod;
        }
       
        // Formatted in the request's zone, matching the non-"Back" branch.
        String formatedStartTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(startTime, ReportUtils.DATE_FORMATE, timeZoneLabel);
        String formatedEndTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(endTime, ReportUtils.DATE_FORMATE, timeZoneLabel);
        calculateIndexWiseTime.put(Integer.parseInt(i.getKey()+""),formatedStartTime+" to "+formatedEndTime);
      }
      else
      {
        // Resets the base, so a "Back" sheet after this one is shifted from the request range
        // again.
        String timePeriod = stTime + " to " +etTime;
        previousSheetTime = timePeriod;
        String updatedStartDateTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(Long.parseLong(stTime+""), ReportUtils.DATE_FORMATE, timeZoneLabel);
        String updatedEndDateTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(Long.parseLong(etTime+""), ReportUtils.DATE_FORMATE, timeZoneLabel);
        calculateIndexWiseTime.put(Integer.parseInt(i.getKey()+""),updatedStartDateTime+" to "+updatedEndDateTime);
      }

    }

    return calculateIndexWiseTime;
  }
}
