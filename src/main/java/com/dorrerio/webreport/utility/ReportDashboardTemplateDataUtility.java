/*
 * Expands a dashboard template into concrete widgets for a report. It validates the template,
 * keeps the tag keys of its subject, copies the original widgets and template into a
 * DashboardTemplateDef, and fetches metric groups either from a cluster URL over HTTP or
 * in-process through TreeServiceImpl. DashboardTemplateUtility turns those groups into group
 * queries. The group metadata for those queries is taken from the request, the cluster, or
 * DashboardServiceImpl, in that order of preference, and the template's widgets are replaced with
 * the generated ones. The method returns true only when widgets were produced, and every failure
 * is logged and returns false.
 */
package com.dorrerio.webreport.utility;

import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.GTagsContext;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.tsdb.dto.group.GroupRequestDTO;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.tsdb.dto.metadata.GroupMetaDataRequest;
import com.dorrerio.tsdb.dto.metadata.GroupMetaDataResponse;
import com.dorrerio.tsdb.dto.metadata.SubjectMeasureCtx;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.service.dto.dashboard.DashboardDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardTemplateDef;
import com.dorrerio.web.service.dto.dashboard.DashboardWidget;
import com.dorrerio.web.service.impl.DashboardServiceImpl;
import com.dorrerio.web.service.impl.TreeServiceImpl;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ReportDashboardTemplateDataUtility {

  private static final Logger logger = LogManager.getLogger(ReportDashboardTemplateDataUtility.class);

  public boolean processTemplateAndGenerateFavorites(ReportGenerationRequestDTO rptGenReqDTO,DashboardDTO dashboardTemplate) {

    try {

      // A missing template, widget list or template rule ends processing before anything on the
      // DTO is changed.
      if (dashboardTemplate == null || dashboardTemplate.getWidgets() == null || dashboardTemplate.getWidgets().size() <= 0 || dashboardTemplate.getTemplate() == null) {
        logger.debug("Dashboard template definition not available getGlobalFavCtx : {} and template rule : {}", dashboardTemplate == null ? null : dashboardTemplate.getGlobalFavCtx(), dashboardTemplate == null ? null : dashboardTemplate.getTemplate());
        return false;
      }
      SubjectContext subject = dashboardTemplate.getTemplate().getSubject();
      GTagsContext gTags = dashboardTemplate.getTemplate().getgTags();

      if (subject == null || subject.getTags() == null || subject.getTags().size() <= 0) {
        logger.debug("Replication Rules are not available in template : {}", dashboardTemplate.getGlobalFavCtx());
        return false;
      }
      List<String> subjects = new ArrayList<>();
      for (int i = 0; i < subject.getTags().size(); i++) {
        // Tags whose mode is 66 are left out of the subject key list given to
        // DashboardTemplateUtility.
        if (subject.getTags().get(i).getMode() != 66) {
          subjects.add(subject.getTags().get(i).getKey());
        }
      }

      // Runs before any fetch, so a later failure still leaves templateDef set. It holds the
      // widget list that the success path swaps out.
      saveTemplateDefInCurrentFavorite(dashboardTemplate);

      GroupResponseDTO groupResponse = null;
      int tr = rptGenReqDTO.getBasic().getTr();
      // getPayloadForMetricGroup does not read this argument; its payload always carries op type
      // 4.
      short opType = 4;
      Duration duration = rptGenReqDTO.getPreset().getDuration();
      Cctx cctx = rptGenReqDTO.getCctx();
      String clusterURL = rptGenReqDTO.getBasic().getClusterURL();
      try {
        // A cluster URL selects a remote POST to that node; without one the in-process tree
        // service answers.
        if (clusterURL != null) {
          String getGroupCallURL = clusterURL + "/node/ALL/DashboardServer/v2/web/metrictree/group";
          GroupRequestDTO reqDTO = ReportDataUtility.getGroupReq(cctx, tr, 4, duration);
          String finalResult  = ReportDataUtility.postRequest(getGroupCallURL, ServiceUtils.convertTOJSON(reqDTO), null);
          Gson gson = new Gson();
          groupResponse = gson.fromJson(finalResult, GroupResponseDTO.class);
        } else {
          groupResponse = getMetricGroups(getPayloadForMetricGroup(opType, tr, duration, cctx));
        }
      } catch (Exception e) {
        logger.error("Error in getting dashboard template metric groups = ", e);
        return false;
      }

      DashboardTemplateUtility templateUtils = new DashboardTemplateUtility(dashboardTemplate, subjects, gTags);

      List<SubjectMeasureCtx> groupQuery = templateUtils.getSubjectMeasureCtx(groupResponse);

      GroupMetaDataRequest payload = groupMetaDataRequestPayload(groupQuery, tr, duration, cctx);
      GroupMetaDataResponse groupMetaDataRes = null;

      try {
        // Metadata already present in the request wins over both the remote and the local lookup.
        if (rptGenReqDTO.getMetric() != null && rptGenReqDTO.getMetric().getGroupMetaDataRes() != null) {
          logger.debug("Dashboard Template getGroupMetaData resDTO from request ={}", rptGenReqDTO.getMetric().getGroupMetaDataRes());
          groupMetaDataRes = rptGenReqDTO.getMetric().getGroupMetaDataRes();
        } else if (clusterURL != null) {
          String getGroupMetaCallURL = clusterURL + "/node/ALL/DashboardServer/v2/web/dashboard/groupMetaData";
          String finalResult  = ReportDataUtility.postRequest(getGroupMetaCallURL, ServiceUtils.convertTOJSON(payload), null);
          Gson gson = new Gson();
          groupMetaDataRes = gson.fromJson(finalResult, GroupMetaDataResponse.class);
        } else {
          groupMetaDataRes = getGroupMetaData(payload);
        }
      } catch (Exception e) {
        logger.error("Error in getting group metadata by query =  Exception ", e);
        return false;
      }

      List<DashboardWidget> arrNewWidgets = templateUtils.genTemplateLayoutAndFavorites(groupMetaDataRes, groupQuery);
      // A null or empty widget list counts as failure, so the template's widgets are only replaced
      // when something was generated.
      if(arrNewWidgets==null || arrNewWidgets.size() == 0)
      {
        logger.error("Error in dashboard template arrNewWidgets =  {} ", arrNewWidgets);
        return false;
      }
      dashboardTemplate.setWidgets(arrNewWidgets);
      return true;
    } catch (Exception e) {
      logger.error("Exception getting dashboard template metric groups :", e);
      return false;
    }
  }
  
  private void saveTemplateDefInCurrentFavorite(DashboardDTO dashboardTemplate)
  {
    DashboardTemplateDef dashboardTemplateDef = new DashboardTemplateDef();
    dashboardTemplateDef.setWidgets(dashboardTemplate.getWidgets());
    dashboardTemplateDef.setTemplate(dashboardTemplate.getTemplate());
    dashboardTemplate.setTemplateDef(dashboardTemplateDef);
  }

  /**
   * Returns null when the service throws, after logging the exception.
   */
  private GroupMetaDataResponse getGroupMetaData(GroupMetaDataRequest payload)
  {
    try
    {
      GroupMetaDataResponse responseObj = null;
      DashboardServiceImpl dashboardServiceImpl = new DashboardServiceImpl();
      logger.debug("Dashboard Template getGroupMetaData reqDTO payload ={}", payload);
      responseObj = dashboardServiceImpl.getGroupMetaDataResponse(payload);
      logger.debug("Dashboard Template getGroupMetaData resDTO ={}", responseObj);

      return responseObj;
    } catch (Exception e)
    {
      logger.error("Exception : ", e);
    }
    return null;
  }
  
  // Get Metrics in the form of Group.
  private static GroupResponseDTO getMetricGroups(GroupRequestDTO payloadForMetricGroup)
  {
    try
    {
      GroupResponseDTO responseObj = null;
      TreeServiceImpl treeServiceImpl = new TreeServiceImpl();
      logger.debug("Dashboard Template reqDTO payloadForMetricGroup ={}", payloadForMetricGroup);
      responseObj = treeServiceImpl.getGroup(payloadForMetricGroup);
      logger.debug("Dashboard Template resDTO getMetricGroups ={}", responseObj);
      return responseObj;
    } catch (Exception e)
    {
      logger.error("Exception : ", e);
    }
    return null;
  }
  
  /**
   * App and client ids are always "Default".
   */
  private static GroupRequestDTO getPayloadForMetricGroup(short opType, int tr, Duration duration, Cctx cctx) {
    GroupRequestDTO groupRequestDTO = new GroupRequestDTO();
    
    groupRequestDTO.setOpType((short) 4);
    groupRequestDTO.setTr(tr);
    groupRequestDTO.setCctx(cctx);
    groupRequestDTO.setDuration(duration);
    groupRequestDTO.setAppId("Default");
    groupRequestDTO.setClientId("Default");
    
    return groupRequestDTO;
  }
  
  /**
   * Uses op type 6 and a constant etag, with the subject queries built from the group response.
   */
  private GroupMetaDataRequest groupMetaDataRequestPayload(List<SubjectMeasureCtx> groupQuery,int tr,Duration duration,Cctx cctx){
    GroupMetaDataRequest groupMetaDataRequest = new GroupMetaDataRequest();
    groupMetaDataRequest.setOpType((short) 6);
    groupMetaDataRequest.setTr(tr);
    groupMetaDataRequest.setCctx(cctx);
    groupMetaDataRequest.setDuration(duration);
    groupMetaDataRequest.setGrpQuery(groupQuery);
    groupMetaDataRequest.setAppId("Default");
    groupMetaDataRequest.setClientId("Default");
    groupMetaDataRequest.setEtag("version_for_etag_provided_by_tsdb");
    return groupMetaDataRequest;

  }
}
