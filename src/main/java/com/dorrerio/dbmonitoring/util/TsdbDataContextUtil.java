/*
 * Builds the request object for a time-series data call. getDataCallDTO copies the shared call
 * parameters from CommonParams, chooses the data filters and creates one graph context per graph
 * name. Each graph context pairs a measure, which holds the metric and group identity, with a
 * subject, which holds a list of tag filters. The group id decides both the filter list and which
 * tags the subject carries. The helpers are public and keep no state, so each can also build a
 * single part on its own.
 */
package com.dorrerio.dbmonitoring.util;

import com.dorrerio.dbmonitoring.businesslogic.mssql.util.MsSqlConstants;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TsdbDataContextUtil {
  private static final Logger logger = LogManager.getLogger(TsdbDataContextUtil.class);

  public static DataContextRequestDTO getDataCallDTO(String[] graphNameArray, int[] graphIdArray, CommonParams commonParams, int groupId, String groupName, String groupType) {
    DataContextRequestDTO dataReqDTO = new DataContextRequestDTO();
    dataReqDTO.setCctx(commonParams.getCctx());
    dataReqDTO.setOpType((short) CommonConstants.TSDB_DATACALL_SUBJECT_MEASURE_OPTYPE);
    // The average filter always sits at index 0; only the MS SQL group gets a length-two array,
    // with the summary filter at index 1.
    int[] filterArray = null;
    // group 35421 requests a second data filter besides the first one
    if (groupId == MsSqlConstants.MS_SQL_GROUP_ID) {
      filterArray = new int[2];
      filterArray[1] = CommonConstants.FILTER_SUMMARY;
    } else {
      filterArray = new int[1];
    }

    filterArray[0] = CommonConstants.FILTER_AVG;
    dataReqDTO.setDataFilter(filterArray);
    dataReqDTO.setDuration(commonParams.getDuration());
    dataReqDTO.setTr(commonParams.getTr());
    dataReqDTO.setClientId(commonParams.getClientId());
    dataReqDTO.setAppId(commonParams.getAppId());
    dataReqDTO.setAvgCount(commonParams.getAvgCount());
    dataReqDTO.setAvgCounter(commonParams.getAvgCounter());

    DataContext dataCtx = new DataContext();

    // graphIdArray is read at the same positions as graphNameArray, so it must be at least as
    // long; entry i of the result describes graph i.
    GraphContext[] gCtxArr = new GraphContext[graphNameArray.length];
    for (int i = 0; i < graphNameArray.length; i++) {
      int graphId = graphIdArray[i];
      String graphName = graphNameArray[i];
      // Each graph gets its own subject object, but all of them carry the same tags, because the
      // subject depends only on commonParams and groupId.
      gCtxArr[i] = getGraphCtxForDataCall(commonParams, graphName, graphId, groupId, groupName, groupType);
    }
    dataCtx.setgCtx(gCtxArr);

    dataReqDTO.setDataCtx(dataCtx);

    logger.debug("DATA REQUEST dataReqDTO {} ", dataReqDTO);
    return dataReqDTO;
  }

  public static GraphContext getGraphCtxForDataCall(CommonParams commonParams, String metricName, int metricId, int groupId, String groupName, String groupType) {
    GraphContext gCtx = new GraphContext();
    // SET MEASURE
    MeasureCtx measure = getMeasureCtxForDataCall(metricName, metricId, groupId, groupName, groupType);
    gCtx.setMeasure(measure);

    // SET SUBJECT
    SubjectContext subject = getSubjectCtxForDataCall(commonParams, groupId);
    gCtx.setSubject(subject);

    logger.debug(" TSDB Data call GraphContext created");
    return gCtx;
  }

  public static MeasureCtx getMeasureCtxForDataCall(String metricName, int metrciId, int groupId, String groupName, String groupType) {
    MeasureCtx measure = new MeasureCtx();
    measure.setMetric(metricName);
    measure.setMetricId(metrciId);
    measure.setMgId(groupId);
    measure.setMg(groupName);
    measure.setMgType(groupType);
    logger.debug("TSDB Data call Measure created ");
    return measure;
  }

  public static SubjectContext getSubjectCtxForDataCall(CommonParams commonParams, int groupId) {
    SubjectContext subject = new SubjectContext();
    // Tier and Server always match all values, so the data source and the group-specific tags are
    // what narrow the query.
    List<SubjectTags> tags = new ArrayList<>();
    // mode 2 matches all values, mode 1 matches the given value
    tags.add(getSubjectTagsForDataCall("Tier", CommonConstants.ALL_MODE, "All"));
    tags.add(getSubjectTagsForDataCall("Server", CommonConstants.ALL_MODE, "All"));
    // For the temp-db stats group the data source is not narrowed, so all data sources and all
    // databases match; other groups match only the data source name from commonParams.
    if(groupId == MsSqlConstants.POSTRESQL_TEMP_DB_STATS_GROUP_ID){
      tags.add(getSubjectTagsForDataCall("DataSource", CommonConstants.ALL_MODE, "All"));
      tags.add(getSubjectTagsForDataCall("Database", CommonConstants.ALL_MODE, "All"));
    } else {
      tags.add(getSubjectTagsForDataCall("DataSource", CommonConstants.SAME_MODE, commonParams.getDataSourceName()));
    }

    // After the Tier, Server and DataSource tags, the connection group adds Database and
    // LoginName, five tags in all, while the MS SQL group adds Database and FileType instead.
    if (groupId == MsSqlConstants.MSSQL_CONNECTION_GROUP_ID) {
      tags.add(getSubjectTagsForDataCall("Database", CommonConstants.ALL_MODE, "All"));
      tags.add(getSubjectTagsForDataCall("LoginName", CommonConstants.ALL_MODE, "All"));
    } else if(groupId == MsSqlConstants.MS_SQL_GROUP_ID){
      tags.add(getSubjectTagsForDataCall("Database", CommonConstants.ALL_MODE, "All"));
      tags.add(getSubjectTagsForDataCall("FileType", CommonConstants.ALL_MODE, "All"));
    }

    subject.setTags(tags);
    logger.debug(" TSDB Data call Subject created");
    return subject;
  }

  /**
   * Builds one key, match-mode and value triple, where mode takes one of the CommonConstants match
   * modes.
   */
  public static SubjectTags getSubjectTagsForDataCall(String key, short mode, String value) {
    SubjectTags subTags = new SubjectTags();
    subTags.setKey(key);
    subTags.setMode(mode);
    subTags.setValue(value);

    logger.debug(" TSDB Data call Tags created");
    return subTags;
  }
}
