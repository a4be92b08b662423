package com.dorrerio.web.service.impl;

import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.RequestAttribute;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.group.GroupRequestDTO;
import com.dorrerio.tsdb.dto.metadata.GroupMetaDataCtx;
import com.dorrerio.tsdb.dto.metadata.MetaDataCtx;
import com.dorrerio.tsdb.dto.metadata.MetaDataRequestDTO;
import com.dorrerio.tsdb.dto.metadata.MetaDataResponseDTO;
import com.dorrerio.tsdb.dto.metadata.SubjectMeasureCtx;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.StatusUtils;
import com.dorrerio.web.dto.DashboardLoadRequestDTO;
import com.dorrerio.web.dto.FavNameCtx;
import com.dorrerio.web.service.DashboardService;
import com.dorrerio.web.service.dto.dashboard.DashboardContextRules;
import com.dorrerio.web.service.dto.dashboard.DashboardDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardLoadResponseDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardWidget;
import com.dorrerio.web.utils.DashboardMapping;
import com.dorrerio.web.utils.DashboardMappingKey;
import com.dorrerio.web.utils.DashboardOperations;
import com.dorrerio.web.utils.DashboardUtils;
import com.dorrerio.web.utils.GlobalTimebarUtils;
import com.dorrerio.web.utils.LoadDashboardUtils;
import com.dorrerio.web.utils.UDCache;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.RuleInfo;
import com.dorrerio.webdashboard.tree.dto.MetaDataInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DashboardServiceImpl implements DashboardService {

  final static private Logger logger = LogManager.getLogger(DashboardServiceImpl.class);

  @Override
  public DashboardLoadResponseDTO getDashboard(DashboardLoadRequestDTO loadDashboardReqDto, boolean node) {

    DashboardLoadResponseDTO dashboardRes = new DashboardLoadResponseDTO();
    DashboardDTO dashboard = new DashboardDTO();

    try {
      long startTime = System.currentTimeMillis();
      loadDashboardReqDto.getTr();
      LoadDashboardUtils obj  = new LoadDashboardUtils();
      
      // The request is rejected with dashboard error code 2 before anything is read, because the
      // name and path are needed for the lookup and for the mapping key.
      if(loadDashboardReqDto.getFavCtx() == null || loadDashboardReqDto.getFavCtx().getFavNameCtx() == null) {
        Status status = new Status();
        status.setCode(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(2));
        status.setMsg("This dashboard cannot be loaded. Choose a valid one.");
        dashboardRes.setStatus(status);
        return dashboardRes;
      }
      
      String dashboardPath = loadDashboardReqDto.getFavCtx().getFavNameCtx().getPath();
      String dashboardName = loadDashboardReqDto.getFavCtx().getFavNameCtx().getName();

      //Now Getting Dashboard json obj from Mongo Collection

      DashboardDTO dashboardJsonDTOObj = CommonUtility.readDashboardFromMongo(dashboardName);

      //Copy the graph contexts and title given in favDetailCtx into the widgets
      if (loadDashboardReqDto.getFavCtx() != null && loadDashboardReqDto.getFavCtx().getFavDetailCtx() != null && loadDashboardReqDto.getFavCtx().getFavDetailCtx().getTestsuiteReportLinkGCtx() != null) {
        GraphContext[] gCtx_import = loadDashboardReqDto.getFavCtx().getFavDetailCtx().getTestsuiteReportLinkGCtx();
         // Every widget receives the same imported graph-context array. The imported title goes
         // only to the first widget.
         for (int i = 0; i < dashboardJsonDTOObj.getWidgets().size(); i++) {
         dashboardJsonDTOObj.getWidgets().get(i).getDataCtx().setgCtx(gCtx_import);
         }
         if (loadDashboardReqDto.getFavCtx().getFavDetailCtx().getTestsuiteReportLinkTitle() != null && dashboardJsonDTOObj.getWidgets() != null && dashboardJsonDTOObj.getWidgets().size() > 0) {
         dashboardJsonDTOObj.getWidgets().get(0).setName(loadDashboardReqDto.getFavCtx().getFavDetailCtx().getTestsuiteReportLinkTitle());
         }
      }

      FavNameCtx favNameCtx = new FavNameCtx();
      favNameCtx.setName(dashboardName);
      favNameCtx.setPath(dashboardPath);
      dashboardRes.setFavNameCtx(favNameCtx);
      // The loaded dashboard is attached to the response before any later checks, so it is still
      // present when a later step returns an error.
      dashboardRes.setFavDetailCtx(dashboardJsonDTOObj);

      //Check the template object first, then apply the global rule on the widgets
      if(dashboardJsonDTOObj.getTemplate() != null && dashboardJsonDTOObj.getTemplate().getReplicationRules() != null) { //Replication Mode. Global Rule cannot be applied
        // Replication rules take precedence over the global rule. The global rule is cleared so it
        // is neither evaluated nor returned with the dashboard.
        dashboardJsonDTOObj.setDashboardGlobalRule(null);
      } else if (dashboardJsonDTOObj.getDashboardGlobalRule() != null && dashboardJsonDTOObj.isGlobalRule()) {
        // The global rule is applied only when it is present and its flag is set. It rebuilds the
        // widget list before the per-widget pass below.
        evaluateGlobalRule(loadDashboardReqDto, dashboardJsonDTOObj, node);
      }

      //GLOBAL TIME CODE
      long[] timeBar = null;
      // Only elements 1 and 2 of the returned array are used, as the start and end times of the
      // request window.
      timeBar = GlobalTimebarUtils.getTimeForGlobalTimebar(dashboardJsonDTOObj.getDashboardGraphTime().getId(), loadDashboardReqDto.getTr(), loadDashboardReqDto.isRunning(), loadDashboardReqDto.getCctx().getProdType(), loadDashboardReqDto.getSt(), loadDashboardReqDto.getDuration(), loadDashboardReqDto.isCmt());

      GroupRequestDTO reqDTO = new GroupRequestDTO();
      Duration timeDuration = new Duration();
      timeDuration.setPreset(dashboardJsonDTOObj.getDashboardGraphTime().getId());
      // A plain request uses viewBy 0 and a CMT request uses viewBy 600.
      if (!loadDashboardReqDto.isCmt()) {
        timeDuration.setViewBy(0);
      } else {
        timeDuration.setViewBy(600);
      }
      timeDuration.setSt(timeBar[1]);
      timeDuration.setEt(timeBar[2]);
      reqDTO.setDuration(timeDuration);
      reqDTO.setAppId("Default");
      reqDTO.setClientId("Default");
      reqDTO.setOpType((short) 4);
      reqDTO.setSelVector(null);

      reqDTO.setTr(loadDashboardReqDto.getTr());
      // Creating Graph Context Array
      GraphContext[] graphContextArray = new GraphContext[1];
      //creating Data Ctx   
      List<DashboardWidget> dashoardWidegtList = dashboardJsonDTOObj.getWidgets();
      for (DashboardWidget widget : dashoardWidegtList) {

        DataContext context = widget.getDataCtx();
        GraphContext gCtx = new GraphContext();
        // Only rule type 2 widgets get a graph context built from their rule. Other widgets keep
        // the data context stored with the dashboard.
        if (widget.getRuleType() == 2) {
          DashboardContextRules rules = widget.getGraphs();
          RuleInfo ruleInfo = rules.getWidgetRule();
          ArrayList<MetaDataInfo> metaDataList = ruleInfo.getMetaDataInfoList();
          MeasureCtx measure = new MeasureCtx();
          measure.setMgId(ruleInfo.getGroupId());
          measure.setMetric(widget.getName());
          // A graph id that is not numeric throws here and ends in the generic error status with
          // code 1.
          measure.setMetricId(Integer.parseInt(ruleInfo.getGraphId()));
          SubjectContext subCtx = new SubjectContext();
          ArrayList<SubjectTags> arrSub = new ArrayList<SubjectTags>();
          SubjectTags tags = null;
          for (MetaDataInfo metaData : metaDataList) {
            tags = new SubjectTags();
            tags.setKey(metaData.getMetaData());
            tags.setValue(metaData.getOperatorValue());
            boolean showTogether = metaData.getIsShowTogether();
            if ("Pattern".equals(metaData.getOperatorName()) && showTogether == true) {
              tags.setMode((short) 132);
            } else {
              tags.setMode((short) 4);
            }
            if ("All".equals(metaData.getOperatorName()) && showTogether == true) {
              tags.setMode((short) 128);
            } else {
              tags.setMode((short) 2);
            }
            if ("Same".equals(metaData.getOperatorName()) && showTogether == true) {
              tags.setMode((short) 129);
            } else {
              tags.setMode((short) 1);
            }
            arrSub.add(tags);
            subCtx.setTags(arrSub);            
          }
          gCtx.setMeasure(measure);
          gCtx.setSubject(subCtx);
          graphContextArray[0] = gCtx;
          context.setgCtx(graphContextArray);
        }//end condition if ruleType = 2
        widget.setDataCtx(context);
      }
      // The usage frequency is counted and persisted only for an actual load operation.
      if (loadDashboardReqDto.getOpType() == DashboardOperations.LOAD_DASHBOARD.value()) {
        //increment dashboard mapping frequency
        DashboardMapping map = UDCache.getMappingDashboards().get(new DashboardMappingKey(dashboardName, dashboardPath));
        // A dashboard with no mapping entry fails here with code 2, even though its content was
        // already loaded.
        if(map == null) {
          Status status = new Status();
          status.setCode(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(2));
          status.setMsg("This Dashboard is not properly converted from old dashboard");
          dashboardRes.setStatus(status);
          return dashboardRes;
        }
        map.incrementFrequnecy();
        DashboardUtils.writeDashboardMappingData();
      }

      RequestAttribute reqAttr = new RequestAttribute();
      // -1 means no operation type was given, so the request attribute keeps its default.
      if (loadDashboardReqDto.getOpType() != -1)
        reqAttr.setOpType(loadDashboardReqDto.getOpType());
      if (loadDashboardReqDto.getCctx() != null)
        reqAttr.setCctx(loadDashboardReqDto.getCctx());
      reqAttr.setTr(loadDashboardReqDto.getTr());
      dashboardRes.setRequestAttribute(reqAttr);

      // set the status and error msg
      Status status = new Status();
      // This status belongs to the dashboard object. The response carries its own status, which is
      // set next from dashboard code 0.
      status.setCode(200);
      status.setMsg("success");
      dashboard.setStatus(status);

      dashboardRes.setStatus(new Status(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(0), "OK"));

      dashboard.setRsTime(LoadDashboardUtils.getResponseTime("tomcat", startTime));
      long endTime = System.currentTimeMillis();

      logger.debug("getDashboard() time taken = " + (endTime - startTime) + " msec.");
    } catch (Exception e) {
      Status status = new Status();
      status.setCode(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(1));
      status.setMsg("Exception arises while populating dashboard");
      dashboardRes.setStatus(status);
      e.printStackTrace();
    }
    return dashboardRes;
  }

  //apply the dashboard's global rule and rebuild its widgets from the resulting metadata groups
  private void evaluateGlobalRule(DashboardLoadRequestDTO loadDashboardReqDto, DashboardDTO dashboardJsonDTOObj, boolean node) {
    try {

      long[] timeBar = null;
      // This call uses the longer overload and forces its second flag to false, unlike the call in
      // getDashboard.
      timeBar = GlobalTimebarUtils.getTimeForGlobalTimebar(dashboardJsonDTOObj.getDashboardGraphTime().getId(), false, loadDashboardReqDto.isRunning(), 0L, 0L, 0, loadDashboardReqDto.getTr(), loadDashboardReqDto.isRunning(), loadDashboardReqDto.getCctx().getProdType(), loadDashboardReqDto.getSt(), loadDashboardReqDto.getDuration(), loadDashboardReqDto.isCmt(), null, 0, null);
      // Applying Rule
      MetaDataRequestDTO metaDataRequestDTO = new MetaDataRequestDTO();
      metaDataRequestDTO.setAppId("Default");
      metaDataRequestDTO.setClientId("Default");
      Duration timeDuration = new Duration();
      timeDuration.setPreset(dashboardJsonDTOObj.getDashboardGraphTime().getId());
      timeDuration.setViewBy(0);
      timeDuration.setSt(timeBar[1]);
      timeDuration.setEt(timeBar[2]);

      metaDataRequestDTO.setDuration(timeDuration);
      metaDataRequestDTO.setEtag("version_for_etag_provided_by_tsdb");
      metaDataRequestDTO.setExclOverall((byte) 1);

      // A filter is sent only when the global rule has one. The same filter is copied onto each
      // generated widget below.
      if(dashboardJsonDTOObj.getDashboardGlobalRule().getFt() != null)
        metaDataRequestDTO.setFt(dashboardJsonDTOObj.getDashboardGlobalRule().getFt());
      SubjectMeasureCtx subjectMeasureCtx = new SubjectMeasureCtx();
      subjectMeasureCtx.setMeasure(dashboardJsonDTOObj.getDashboardGlobalRule().getMeasure());
      subjectMeasureCtx.setSubject(dashboardJsonDTOObj.getDashboardGlobalRule().getSubject());
      subjectMeasureCtx.setgTags(dashboardJsonDTOObj.getDashboardGlobalRule().getgTags());
      metaDataRequestDTO.setGrpBy(subjectMeasureCtx);
      metaDataRequestDTO.setCctx(loadDashboardReqDto.getCctx());
      metaDataRequestDTO.setTr(loadDashboardReqDto.getTr());
      metaDataRequestDTO.setOpType(dashboardJsonDTOObj.getDashboardGlobalRule().getOpType());

      MetaDataResponseDTO metaDataResponseDTO = null;
      //metadata is taken from node first (if requested), otherwise or on failure from tomcat
      boolean callFromTomcat = true;
      // The node path is tried first only when requested. Anything other than a non-null response
      // with code 200 falls back to the tomcat call below.
      if (node) {
        logger.debug("node/all call reqDTO for the metadata call regarding evaluateGlobalRule  ={}", metaDataRequestDTO);
        metaDataResponseDTO = getMetaDataResponseFromNode(metaDataRequestDTO);
        logger.debug("resDTO for the metadata call regarding evaluateGlobalRule  ={}", metaDataResponseDTO);
        
        //status code equal to 200 means success, else it will be failure
        if (metaDataResponseDTO != null && metaDataResponseDTO.getStatus().getCode() == 200)
          callFromTomcat = false;
      }

      if (callFromTomcat) {
        logger.debug("reqDTO for the metadata call regarding evaluateGlobalRule  ={}", metaDataRequestDTO);
        metaDataResponseDTO = getMetaData(metaDataRequestDTO);
        logger.debug("resDTO for the metadata call regarding evaluateGlobalRule  ={}", metaDataResponseDTO);
      }
      // A failed metadata call marks the dashboard with status 120 and leaves the stored widgets
      // in place.
      if (metaDataResponseDTO.getStatus().getCode() != 200) {
        logger.error("No data available after evaluating global rule");
        Status status = new Status();
        status.setCode(120);
        status.setMsg("Data Not Available");
        dashboardJsonDTOObj.setStatus(status);
        return;
      }
      // One widget is built per metadata group, in the order the groups come back.
      List<DashboardWidget> widgetList = new ArrayList<DashboardWidget>(metaDataResponseDTO.getGrpMetaData().size());

      int index = 0;


      for (GroupMetaDataCtx groupMetaDataCtx : metaDataResponseDTO.getGrpMetaData()) {

        DashboardWidget dashboardWidget = new DashboardWidget();
        DashboardContextRules graphs = new DashboardContextRules();
        PanelGraphJsonInfo[] widgetGraphArray = new PanelGraphJsonInfo[groupMetaDataCtx.getMdata().size()];

        DataContext dataCtx = new DataContext();
        
        String name = "";
        int count = 0;
        List<String> metaDataArr = getMetaDataArr(groupMetaDataCtx.getGrpKey()); 
        //make subject here for widgetDTO
        Map<String, List<MetaDataCtx>> map = getSubjectsMap(groupMetaDataCtx.getMdata());
         List<MetaDataCtx> metaDataList = new ArrayList<MetaDataCtx>();
        
        if(map != null){
           Iterator<Map.Entry<String, List<MetaDataCtx>>> itr = map.entrySet().iterator();
           while (itr.hasNext()) {
             Map.Entry<String, List<MetaDataCtx>> entry = itr.next(); 
             List<MetaDataCtx> obj = entry.getValue();
             if(obj != null){
               for (int i = 0; i < obj.size(); i++) {
                 List<SubjectTags> subjectList = new ArrayList<SubjectTags>();
                 String vectorName = ""; 
                List<SubjectTags> subjectTags = obj.get(i).getSubject();
               if(subjectTags != null){
                 for(int j = 0; j < subjectTags.size(); j++){
                   if(j == 0){
                     vectorName = subjectTags.get(j).getValue();
                         }else{
                             vectorName = vectorName + ">" +subjectTags.get(j).getValue();
                         }
                         short mode = 1;
                         // Tag j is paired with segment j of the group key, so the order of the
                         // subject tags must match the order of the segments after the separator.
                         String metaData = metaDataArr.get(j);
                         if(metaDataArr != null && metaData != null) {
                           // The subject mode comes from the group-key segment at the same
                           // position as the tag: "*" gives mode 130 (128 + 2), and "P#" gives
                           // mode 132 (4 + 128, the same value used for Pattern rules above). Any
                           // other segment keeps mode 1.
                           if(metaData.trim().equals("*")){
                             mode = 128 + 2;
                           }else{
                             if(metaData.startsWith("P#")) {
                               // Only the text after the prefix is kept as the tag value, so the
                               // segment "P#abc" becomes the value "abc" with mode 132.
                               metaData = metaData.split("P#")[1];
                               mode = (1 << 2) + (1 << 7);
                             }
                           }
                         }
                         SubjectTags subjects = new SubjectTags();
                         subjects.setKey(subjectTags.get(j).getKey());
                         // The tag value is the group-key segment, not the subject value from the
                         // metadata response. Only the key is taken from the response tag.
                         subjects.setValue(metaData);
                         subjects.setMode(mode);
                         subjectList.add(subjects);
                       }
                         MetaDataCtx metaData = new MetaDataCtx();
                         metaData.setSubject(subjectList);
                         metaData.setMeasure(obj.get(i).getMeasure());
                         metaData.setGlbMetricId(obj.get(i).getGlbMetricId());
                         metaData.setgTags(obj.get(i).getgTags());
                         metaDataList.add(metaData);
                       }
              }   
            }
          }  
        }
        //generate id and name for widgets   
        name = groupMetaDataCtx.getTitle();
        if(metaDataList != null){
             GraphContext[] graphContextArray = new GraphContext[metaDataList.size()];
             for(int i = 0; i < metaDataList.size(); i++){
                MetaDataCtx metaDataCtx = metaDataList.get(i);
                GraphContext graphContext = new GraphContext();
                SubjectContext subject = new SubjectContext();
                subject.setTags(metaDataCtx.getSubject());
                graphContext.setSubject(subject);
                graphContext.setMeasure(metaDataCtx.getMeasure());
                graphContext.setgTags(metaDataCtx.getgTags());
                graphContext.setGlbMetricId(metaDataCtx.getGlbMetricId());
                graphContextArray[i] = graphContext;
              }
              dataCtx.setgCtx(graphContextArray);
             }                                                                                                                                                      
           if(dashboardJsonDTOObj.getDashboardGlobalRule().getFt()!= null)
             dataCtx.setFt(dashboardJsonDTOObj.getDashboardGlobalRule().getFt());
          graphs.setWidgetGraphs(widgetGraphArray);
          dashboardWidget.setGraphs(graphs);
          dashboardWidget.setDataCtx(dataCtx);
          dashboardWidget.setDescription(name);
          dashboardWidget.setId(name);
          dashboardWidget.setName(name);
          dashboardWidget.setIconTooltip("Advance Settings");
          dashboardWidget.setInclude(true);
          dashboardWidget.setWidgetIndex(index);
          dashboardWidget.setScaleMode(1);

          // Layout and settings are matched to the existing widgets by position: group n takes
          // them from widget n.
          if(index < dashboardJsonDTOObj.getWidgets().size()) {
            dashboardWidget.setPinnedInfo(dashboardJsonDTOObj.getWidgets().get(index).getPinnedInfo());
            dashboardWidget.setType(dashboardJsonDTOObj.getWidgets().get(index).getType());
            dashboardWidget.setLayout(dashboardJsonDTOObj.getWidgets().get(index).getLayout());
            dashboardWidget.setSettings(dashboardJsonDTOObj.getWidgets().get(index).getSettings());
            dashboardWidget.setGraphSettings(dashboardJsonDTOObj.getWidgets().get(index).getGraphSettings());
            dashboardWidget.setCompareData(dashboardJsonDTOObj.getWidgets().get(index).getCompareData());
            // An overridden caption wins over the group title for both id and name. Otherwise the
            // group title is written back into that widget's caption.
            if (dashboardJsonDTOObj.getWidgets().get(index).getSettings().getCaption() != null && dashboardJsonDTOObj.getWidgets().get(index).getSettings().getCaption().isOverriden()) {
              String caption = dashboardJsonDTOObj.getWidgets().get(index).getSettings().getCaption().getCaption();
              dashboardWidget.setId(caption);
              dashboardWidget.setName(caption);
            } else if (dashboardJsonDTOObj.getWidgets().get(index).getSettings().getCaption() != null && dashboardJsonDTOObj.getWidgets().get(index).getSettings().getCaption().isOverriden() == false) {
              dashboardJsonDTOObj.getWidgets().get(index).getSettings().getCaption().setCaption(name);
            }
          } else { // More groups than widgets: the extra widgets take the last widget's settings
            // Groups beyond the existing widget count all reuse the last widget's layout and
            // settings. This needs at least one existing widget.
            int newIndex = dashboardJsonDTOObj.getWidgets().size() - 1;
            dashboardWidget.setPinnedInfo(dashboardJsonDTOObj.getWidgets().get(newIndex).getPinnedInfo());
            dashboardWidget.setCompareData(dashboardJsonDTOObj.getWidgets().get(newIndex).getCompareData());
            dashboardWidget.setType(dashboardJsonDTOObj.getWidgets().get(newIndex).getType());
            dashboardWidget.setLayout(dashboardJsonDTOObj.getWidgets().get(newIndex).getLayout());
            dashboardWidget.setSettings(dashboardJsonDTOObj.getWidgets().get(newIndex).getSettings());
            dashboardWidget.setGraphSettings(dashboardJsonDTOObj.getWidgets().get(newIndex).getGraphSettings());
          }
          widgetList.add(dashboardWidget);
          index++;
       }
      // The generated list replaces every widget, so the widget count follows the number of
      // metadata groups and not the number stored.
      dashboardJsonDTOObj.setWidgets(widgetList);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Returns the ">"-separated parts that follow the group-key separator. For example, with
   * separator "->", "Tier->Server>Instance" gives ["Server", "Instance"]. A null key, or a key
   * with no separator, gives an empty list.
   */
  public List<String> getMetaDataArr(String grpKey){
    List<String> subjetcArr = new ArrayList<String>();
    if(grpKey != null){
       String splitName = getSplitName(grpKey);
       List<String> metaDataArr = new ArrayList<String>();
       // Only the first occurrence of the separator splits the key. The text before it is kept but
       // never returned.
       if(grpKey.indexOf(splitName) != -1){
             String firstElement = grpKey.substring(0, grpKey.indexOf(splitName));
             String sceondElement = "";
                // The offset skips two characters for "->" and one for any other separator, so any
                // other separator must be a single character.
                if(splitName.trim().equals("->") ){
                  sceondElement = grpKey.substring(grpKey.indexOf(splitName) + 2 , grpKey.length());
                }else{
                  sceondElement = grpKey.substring(grpKey.indexOf(splitName) + 1 , grpKey.length());
                } 
                metaDataArr.add(firstElement);
                metaDataArr.add(sceondElement);
      }
       String metaData = "";
          if (metaDataArr != null && metaDataArr.size() > 1) {
            metaData = metaDataArr.get(1);
            if (metaData.indexOf(">") != -1) {
              String[] arr = metaData.split(">");
              // Arrays.asList returns a fixed-size list, so callers cannot add to it.
              subjetcArr = Arrays.asList(arr);
            } else {
              subjetcArr.add(metaData);
            }
          }
    }
    return subjetcArr;
  }
  
}
