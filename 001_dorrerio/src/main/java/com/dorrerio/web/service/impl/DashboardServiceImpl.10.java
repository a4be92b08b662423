package com.dorrerio.web.service.impl;

import com.dorrerio.tier.filter.CavTSDBBridge;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DrillDownHoneyComb;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.HoneycombData;
import com.dorrerio.tsdb.dto.data.HoneycombMetric;
import com.dorrerio.tsdb.dto.data.HoneycombRequestDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalNodeDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalRequestDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalResponseDTO;
import com.dorrerio.tsdb.dto.metadata.GroupMetaDataCtx;
import com.dorrerio.tsdb.dto.metadata.GroupMetaDataRequest;
import com.dorrerio.tsdb.dto.metadata.GroupMetaDataResponse;
import com.dorrerio.tsdb.dto.metadata.MetaDataCtx;
import com.dorrerio.tsdb.dto.metadata.MetaDataRequestDTO;
import com.dorrerio.tsdb.dto.metadata.MetaDataResponseDTO;
import com.dorrerio.tsdb.dto.metadata.SubjectMeasureCtx;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import com.dorrerio.web.service.DashboardService;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.Config;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.Scenario;

public class DashboardServiceImpl implements DashboardService {

    private static final Logger logger = LogManager.getLogger(DashboardServiceImpl.class);
    private TSDBAdapter tsdbAdapter = new TSDBAdapter();

    /**
     * Builds the list of honeycomb cells for a widget. Any exception is logged and ends the work
     * early, so the caller gets whatever cells were collected up to that point, and never null.
     */
    private List<HoneycombData> getHoneyDataList(DashboardDataRequestDTO dataReqDto) 
    {
        List<HoneycombData> honeyDataList = new ArrayList<>();
        try 
        {
            short opType = dataReqDto.getTsdbCtx().getOpType();
            HoneycombRequestDTO honeyCombReqDTO = dataReqDto.getTsdbCtx().getHoneycomb();
            if (opType == 11) 
            {
                // An end time of 0 is treated as open-ended and closed here as start plus one
                // refresh interval. For example, st=1000 with interval=10000 gives et=11000. This
                // must run before the duration is copied into the TSDB requests below, and it
                // changes the caller's request object.
                if (dataReqDto.getTsdbCtx().getDuration().getEt() == 0) 
                {
                    int interval = 10000;
                    // A positive progress interval for the test run wins. Otherwise the
                    // "widgetRefreshInterval" setting is used, defaulting to 10000.
                    int tmpInterval = Scenario.getProgressInterval(dataReqDto.getTsdbCtx().getTr());
                    if (tmpInterval > 0) 
                    {
                        interval = tmpInterval;
                    } else 
                    {
                        interval = Integer.parseInt(Config.getIntValue("widgetRefreshInterval", "10000"));
                    }

                    dataReqDto.getTsdbCtx().getDuration().setEt(dataReqDto.getTsdbCtx().getDuration().getSt() + interval);
                    logger.info("Honeycomb TR: {}, interval: {}", dataReqDto.getTsdbCtx().getTr(), interval);
                }
                // Filter subjects 0 and 3 are resolved from the tier hierarchy instead of from the
                // graph contexts.
                if (honeyCombReqDTO.getFilter().getSubject() == 0 || honeyCombReqDTO.getFilter().getSubject() == 3) 
                {
                    return getHoneyDataListForAllTiers(honeyDataList, dataReqDto);
                } else 
                {
                    // This one request object is reused for every pattern-bearing graph context.
                    // Group-by and limit are overwritten on each pass.
                    MetaDataRequestDTO metaDataReqDTO = new MetaDataRequestDTO();
                    metaDataReqDTO.setAppId("Default");
                    metaDataReqDTO.setCctx(dataReqDto.getTsdbCtx().getCctx());
                    metaDataReqDTO.setClientId("Default");
                    metaDataReqDTO.setDuration(dataReqDto.getTsdbCtx().getDuration());
                    metaDataReqDTO.setEtag("version_for_etag_provided_by_tsdb");
                    metaDataReqDTO.setExclOverall((byte) 1);
                    metaDataReqDTO.setOpType((short) 6);
                    metaDataReqDTO.setTr(dataReqDto.getTsdbCtx().getTr());
                    if (dataReqDto.getTsdbCtx().getDataCtx() != null && dataReqDto.getTsdbCtx().getDataCtx().getgCtx() != null) 
                    {
                        // The label lets a drilldown mismatch on any tag skip the whole graph
                        // context, not just the current tag.
                        l1:
                        for (GraphContext gctx : dataReqDto.getTsdbCtx().getDataCtx().getgCtx()) 
                        {
                            SubjectContext subject = gctx.getSubject();
                            if (honeyCombReqDTO.getDrilldown() != null) 
                            {
                                honeyCombReqDTO.setLevel(honeyCombReqDTO.getDrilldown().getLevel());
                                // Drilldown path segments are matched by position against the
                                // subject's tags. The subject must have at least as many tags as
                                // there are segments, or the index error ends the whole request
                                // through the outer catch.
                                String tagList[] = honeyCombReqDTO.getDrilldown().getSubject().split(">");
                                for (int i = 0; i < tagList.length; i++) 
                                {
                                    SubjectTags tmpTag = subject.getTags().get(i);
                                    // A fixed tag (mode 1) whose value differs from the drilldown
                                    // segment excludes this graph context.
                                    if (!tagList[i].equals(tmpTag.getValue()) && tmpTag.getMode() == 1) 
                                    {
                                        continue l1;
                                    }
                                    // Non-fixed tags are pinned to the drilldown value. This
                                    // changes the graph context's own tags in place.
                                    if (tmpTag.getMode() != 1) 
                                    {
                                        tmpTag.setValue(tagList[i]);
                                        tmpTag.setMode((short) 1);
                                    }
                                }
                            }
                            // Subjects containing a pattern tag are expanded through a TSDB
                            // metadata lookup. Plain subjects become one cell directly.
                            if (isPatternAvailable(subject.getTags())) 
                            {
                                SubjectMeasureCtx grpBy = new SubjectMeasureCtx();
                                MeasureCtx measureCtx = new MeasureCtx();
                                measureCtx.setMgType(gctx.getMeasure().getMgType());
                                measureCtx.setMgTypeId(gctx.getMeasure().getMgTypeId());
                                measureCtx.setMg(gctx.getMeasure().getMg());
                                measureCtx.setMgId(gctx.getMeasure().getMgId());
                                measureCtx.setShowTogether((short) 0);
                                measureCtx.setMetricIds(new int[]{gctx.getMeasure().getMetricId()});
                                measureCtx.setMetrics(new String[]{gctx.getMeasure().getMetric()});
                                grpBy.setMeasure(measureCtx);
                                grpBy.setSubject(gctx.getSubject());
                                grpBy.setgTags(gctx.getgTags());
                                metaDataReqDTO.setGrpBy(grpBy);
                                //fetching limit from DashboardConfigProperties file for Honeycomb
                                new DashboardConfigProperties();
                                // Precedence for the limit is the graph context's ft, then the
                                // data context's ft, then WIDGET_METRICS_LIMIT (default 500). The
                                // result is narrowed to short, so values above 32767 wrap.
                                metaDataReqDTO.setLimit((gctx.getmOpSpec().getFt() == null && dataReqDto.getTsdbCtx().getDataCtx().getFt() == null) ? (short) Integer.parseInt(DashboardConfigProperties.getKeyWordValue("WIDGET_METRICS_LIMIT", "500")) : gctx.getmOpSpec().getFt() == null ? dataReqDto.getTsdbCtx().getDataCtx().getFt().getVal1().shortValue() : gctx.getmOpSpec().getFt().getVal1().shortValue());

                                logger.info("Honeycomb metaDataReqDTO served to TSDB: {}", metaDataReqDTO);
                                CavTSDBBridge cavTsdbBridge = new CavTSDBBridge();
                                MetaDataResponseDTO responseObj = cavTsdbBridge.getMetaDataDTO(metaDataReqDTO);
                                logger.info("Honeycomb MetaDataResponseDTO served by TSDB: {}", responseObj);
                                for (GroupMetaDataCtx groupMetaDataCtx : responseObj.getGrpMetaData()) 
                                {
                                    for (MetaDataCtx metaDataCtx : groupMetaDataCtx.getMdata()) 
                                    {
                                        // For widget metrics, each cell also collects the distinct
                                        // metric names that fall into it.
                                        if (honeyCombReqDTO.isWidgetMetric()) 
                                        {
                                            updateUniqueHoneyCombMetric(getUpdatedHoneycombData(honeyDataList, getUpdatedSubject(metaDataCtx.getSubject(), honeyCombReqDTO.getLevel())).getHoneycombMetric(), metaDataCtx.getMeasure().getMetric());
                                        } else 
                                        {
                                            getUpdatedHoneycombData(honeyDataList, getUpdatedSubject(metaDataCtx.getSubject(), honeyCombReqDTO.getLevel()));
                                        }
                                    }
                                }
                            } else 
                            {
                                if (honeyCombReqDTO.isWidgetMetric()) 
                                {
                                    updateUniqueHoneyCombMetric(getUpdatedHoneycombData(honeyDataList, getUpdatedSubject(subject.getTags(), honeyCombReqDTO.getLevel())).getHoneycombMetric(), gctx.getMeasure().getMetric());
                                } else 
                                {
                                    getUpdatedHoneycombData(honeyDataList, getUpdatedSubject(subject.getTags(), honeyCombReqDTO.getLevel()));
                                }
                            }
                        }
                    }
                }

            } else if (dataReqDto.getTsdbCtx().getDataCtx() != null && dataReqDto.getTsdbCtx().getDataCtx().getgCtx() != null) 
            {
                for (GraphContext gctx : dataReqDto.getTsdbCtx().getDataCtx().getgCtx()) 
                {
                    SubjectContext subject = gctx.getSubject();
                    if (honeyCombReqDTO.isWidgetMetric()) 
                    {
                        updateUniqueHoneyCombMetric(getUpdatedHoneycombData(honeyDataList, getUpdatedSubject(subject.getTags(), honeyCombReqDTO.getLevel())).getHoneycombMetric(), gctx.getMeasure().getMetric());
                    } else 
                    {
                        getUpdatedHoneycombData(honeyDataList, getUpdatedSubject(subject.getTags(), honeyCombReqDTO.getLevel()));

                    }
                }
            }
        } catch (Exception e) 
        {
            logger.error("Exception: ", e);
        }
        return honeyDataList;
    }

    /**
     * Builds cells from a hierarchical TSDB query across tiers and appends them to honeyDataList,
     * which is also returned.
     */
    private List<HoneycombData> getHoneyDataListForAllTiers(List<HoneycombData> honeyDataList, DashboardDataRequestDTO dataReqDto) 
    {

        HierarchicalRequestDTO hierarchicalReqDTO = new HierarchicalRequestDTO();
        hierarchicalReqDTO.setOpType((short) 9);
        hierarchicalReqDTO.setTr(dataReqDto.getTsdbCtx().getTr());
        hierarchicalReqDTO.setCctx(dataReqDto.getTsdbCtx().getCctx());
        hierarchicalReqDTO.setDuration(dataReqDto.getTsdbCtx().getDuration());
        hierarchicalReqDTO.setClientId("Default");
        hierarchicalReqDTO.setAppId("Default");

        // With a drilldown, the query is pinned to the drilldown path one level deep, and the
        // drilldown level replaces the request's level. Without one, every filter key is queried
        // with value ALL.
        if (dataReqDto.getTsdbCtx().getHoneycomb().getDrilldown() != null) 
        {
            dataReqDto.getTsdbCtx().getHoneycomb().setLevel(dataReqDto.getTsdbCtx().getHoneycomb().getDrilldown().getLevel());
            hierarchicalReqDTO.setLevels((byte) 1);
            hierarchicalReqDTO.setSubject(getSubjectContext(dataReqDto.getTsdbCtx().getHoneycomb().getDrilldown()));
        } else 
        {
            hierarchicalReqDTO.setSubject(getSubjectHoney(dataReqDto.getTsdbCtx().getHoneycomb()));
            hierarchicalReqDTO.setLevels((byte) 0);
        }
        // The unit mask goes on the request before it is sent, and the status flag is set on the
        // response before it is read.
        CommonUtility.setUnitMask(hierarchicalReqDTO);
        logger.debug("hierarchicalRequest from LRM: {}", hierarchicalReqDTO);
        CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
        HierarchicalResponseDTO hierarchicalResponse = cavTSDBBridge.getHierarchicalDTO(hierarchicalReqDTO);
        CommonUtility.setStatusDataAvailable(hierarchicalResponse);
        if (logger.isDebugEnabled()) 
        {
            logger.debug("hierarchicalResponse from LRM: {}", hierarchicalResponse);
        }
        String metaData = dataReqDto.getTsdbCtx().getHoneycomb().getFilter().getValue();
        if (dataReqDto.getTsdbCtx().getHoneycomb().getDrilldown() == null) 
        {
            for (HierarchicalNodeDTO hierarchicalNode : hierarchicalResponse.getHierarchy()) 
            {
                // Nodes with a null or empty vector are skipped. Subject 0 keeps nodes whose
                // metadata appears anywhere in the filter value (substring match). Subject 3 keeps
                // nodes whose vector matches the wildcard pattern.
                if (hierarchicalNode.getVector() != null && !hierarchicalNode.getVector().equals("") && ((dataReqDto.getTsdbCtx().getHoneycomb().getFilter().getSubject() == 0 && metaData.indexOf(hierarchicalNode.getMetadata()) != -1) || (dataReqDto.getTsdbCtx().getHoneycomb().getFilter().getSubject() == 3 && isValidPattern(hierarchicalNode.getVector(), dataReqDto.getTsdbCtx().getHoneycomb().getFilter().getPatternInput())))) 
                {
                    HoneycombData honeycombData = new HoneycombData();
                    honeycombData.setMetadata(hierarchicalNode.getMetadata());
                    honeycombData.setName(hierarchicalNode.getVector());
                    byte level = dataReqDto.getTsdbCtx().getHoneycomb().getLevel();
                    SubjectTags tag = new SubjectTags();
                    tag.setKey(hierarchicalNode.getMetadata());
                    tag.setValue(hierarchicalNode.getVector());

                    getUpdatedSubject(honeyDataList, hierarchicalNode.getSubjects(), tag, level, metaData);
                }
            }
        } else 
        {
            // In drilldown mode, every vector becomes one cell, prefixed by the drilldown path.
            // For example, meta "Tier", subject "T1", node metadata "Server" and vector "S1" give
            // key "Tier>Server" and value "T1>S1".
            for (HierarchicalNodeDTO hierarchicalNode : hierarchicalResponse.getHierarchy()) 
            {
                for (String vector : hierarchicalNode.getVectorList()) 
                {
                    SubjectTags tag = new SubjectTags();
                    tag.setKey(dataReqDto.getTsdbCtx().getHoneycomb().getDrilldown().getMetaData() + ">" + hierarchicalNode.getMetadata());
                    tag.setValue(dataReqDto.getTsdbCtx().getHoneycomb().getDrilldown().getSubject() + ">" + vector);

                    getUpdatedHoneycombData(honeyDataList, tag);
                }

            }

        }
        return honeyDataList;
    }

    /**
     * Turns a filter value such as "Tier>Server" into one tag per segment, each with value ALL and
     * mode 2.
     */
    private SubjectContext getSubjectHoney(HoneycombRequestDTO reqDto) 
    {
        SubjectContext subj = new SubjectContext();
        List<SubjectTags> tags = new ArrayList<>();
        String value[] = reqDto.getFilter().getValue().split(">");
        for (int i = 0; i < value.length; i++) 
        {
            SubjectTags tempSub = new SubjectTags();
            tempSub.setKey(value[i]);
            tempSub.setValue("ALL");
            tempSub.setMode((short) 2);
            tags.add(tempSub);
        }
        subj.setTags(tags);
        return subj;
    }

    /**
     * Pairs metadata keys with subject values by position. The subject needs at least as many ">"
     * segments as the metadata, or the array index error propagates to the caller.
     */
    private SubjectContext getSubjectContext(DrillDownHoneyComb drillDown) 
    {
        SubjectContext subj = new SubjectContext();
        List<SubjectTags> tags = new ArrayList<>();
        String value[] = drillDown.getSubject().split(">");
        String keys[] = drillDown.getMetaData().split(">");
        for (int i = 0; i < keys.length; i++) 
        {
            SubjectTags tempSub = new SubjectTags();
            tempSub.setKey(keys[i]);
            tempSub.setValue(value[i]);
            tempSub.setMode((short) 1);
            tags.add(tempSub);
        }
        subj.setTags(tags);
        return subj;
    }

    /**
     * Only '*' is translated (to ".*"). Other regex characters keep their regex meaning, and an
     * invalid pattern throws. find() matches anywhere, so "T*1" accepts "XT21Y".
     */
    private boolean isValidPattern(String base, String pattern) 
    {
        Matcher mtchr = Pattern.compile(pattern.replace("*", ".*")).matcher(base);
        if (mtchr.find()) 
        {
            return true;
        }
        return false;
    }

    /**
     * Walks child subjects depth-first, extending the ">"-joined key and value until the key has
     * level segments. The finished path becomes a cell only if its key occurs in metaData. A node
     * with no children adds nothing. Errors are logged and stop only this branch.
     */
    private void getUpdatedSubject(List<HoneycombData> honeyDataList, List<HierarchicalNodeDTO> hierarchicalNode, SubjectTags tag, byte level, String metaData) 
    {
        try 
        {
            if (hierarchicalNode.size() > 0) 
            {
                for (HierarchicalNodeDTO hierarchical : hierarchicalNode) 
                {
                    SubjectTags tmpTag = new SubjectTags();
                    if (level == 1) 
                    {
                        // At level 1 the parent's tag is used unchanged. Every child therefore
                        // yields the same path, which getUpdatedHoneycombData collapses into one
                        // cell.
                        tmpTag = tag;
                    } else 
                    {
                        tmpTag.setKey(tag.getKey() + ">" + hierarchical.getMetadata());
                        tmpTag.setValue(tag.getValue() + ">" + hierarchical.getVector());
                    }
                    if (tmpTag.getKey().split(">").length < level) 
                    {
                        getUpdatedSubject(honeyDataList, hierarchical.getSubjects(), tmpTag, level, metaData);
                    } else 
                    {
                        if (metaData.indexOf(tmpTag.getKey()) != -1) 
                        {
                            getUpdatedHoneycombData(honeyDataList, tmpTag);
                        }
                    }
                }
            }

        } catch (Exception e) 
        {
            logger.error("Exception :", e);
        }

    }

    /**
     * Joins the keys and the values of the first level tags with ">". A level of -1 means all
     * tags. For example, (Tier,T1),(Server,S1) at level 1 gives "Tier"/"T1". Level 0 leaves both
     * null. A level beyond the list size is logged and also leaves both null.
     */
    private SubjectTags getUpdatedSubject(List<SubjectTags> subject, byte level) 
    {
        SubjectTags tag = new SubjectTags();
        if (level == -1) 
        {
            level = (byte) subject.size();
        }
        try 
        {
            String tmpMetaData = null;
            String tmpSubject = null;
            for (int i = 0; i < level; i++) 
            {
                SubjectTags tags = subject.get(i);
                if (tmpMetaData == null && tmpSubject == null) 
                {
                    tmpMetaData = tags.getKey();
                    tmpSubject = tags.getValue();
                } else 
                {
                    tmpMetaData = tmpMetaData + ">" + tags.getKey();
                    tmpSubject = tmpSubject + ">" + tags.getValue();
                }

            }
            tag.setKey(tmpMetaData);
            tag.setValue(tmpSubject);
        } catch (Exception e) 
        {
            logger.error("Exception :", e);
        }

        return tag;
    }

    private boolean isPatternAvailable(List<SubjectTags> tags) 
    {
        for (SubjectTags subjectTags : tags) 
        {
            // Only modes above 4 count as a pattern.
            if (subjectTags.getMode() > 4) 
            {//check for pattern matching
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the existing entry for this metric name or appends a new one. The lookup relies on
     * HoneycombMetric equality.
     */
    private HoneycombMetric updateUniqueHoneyCombMetric(List<HoneycombMetric> honeycombMetric, String metric) 
    {
        HoneycombMetric honeybMetric = new HoneycombMetric();
        try 
        {
            honeybMetric.setMetric(metric);
            int index = honeycombMetric.indexOf(honeybMetric);
            if (index < 0) 
            {
                honeycombMetric.add(honeybMetric);
            } else 
            {
                honeybMetric = honeycombMetric.get(index);
            }
        } catch (Exception e) 
        {
            logger.error("Exception :", e);
        }
        return honeybMetric;
    }

    /**
     * Returns the existing cell with the same name and metadata, or appends a new one. New cells
     * get x=-1 and y equal to their insertion position, so the third new cell gets y=2. Existing
     * cells keep their x and y.
     */
    private HoneycombData getUpdatedHoneycombData(List<HoneycombData> honeyDataList, SubjectTags tags) 
    {
        HoneycombData honeyData = new HoneycombData();
        try 
        {
            honeyData.setName(tags.getValue());
            honeyData.setMetadata(tags.getKey());
            int index = honeyDataList.indexOf(honeyData);
            honeyData.setX(-1);
            if (index < 0) 
            {
                honeyData.setY(honeyDataList.size());
                honeyDataList.add(honeyData);
            } else 
            {
                honeyData = honeyDataList.get(index);
            }
        } catch (Exception e) 
        {
            logger.error("Exception :", e);
        }
        return honeyData;
    }

    // Returns true when the first node with the given metadata at this level has the given vector
    private boolean updateColorHonecombData(List<HierarchicalNodeDTO> subjectList, String metaData, String name) 
    {
        for (HierarchicalNodeDTO subject : subjectList) 
        {
            if (subject.getMetadata().equals(metaData)) 
            {
                if (subject.getVector().equals(name)) 
                {
                    return true;
                }
                break;
            }
            if (subject.getSubjects().size() > 0) 
            {
                updateColorHonecombData(subject.getSubjects(), metaData, name);
            }

        }
        return false;
    }

    private void addSubjectInHonecombData(List<HierarchicalNodeDTO> subjectList, List<HoneycombData> honeyDataList, StringBuilder metaData, StringBuilder hierarchy) 
    {

        for (HierarchicalNodeDTO subject : subjectList) 
        {
            if (subject.getSubjects().size() == 0) 
            {
                if (metaData.length() > 0) 
                {
                    metaData.append(">");
                    hierarchy.append(">");
                }
                metaData.append(subject.getMetadata());
                hierarchy.append(subject.getVector());
                HoneycombData honeyData = new HoneycombData();
                honeyData.setName(hierarchy.toString());
                honeyData.setMetadata(metaData.toString());
                honeyDataList.add(honeyData);
            } else 
            {
                if (metaData.length() > 0) 
                {
                    metaData.append(">");
                    hierarchy.append(">");
                }
                metaData.append(subject.getMetadata());
                hierarchy.append(subject.getVector());
                addSubjectInHonecombData(subject.getSubjects(), honeyDataList, metaData, hierarchy);
            }
        }
    }

    /**
     * Queries the hierarchy with an empty subject, using the client and app ids taken from the
     * request. The metric group ids are sent only when dataForAll is true.
     */
    private HierarchicalResponseDTO getHierarchicalResDTO(DashboardDataRequestDTO dataReqDto, String glbMgId, int mgId, byte level, boolean dataForAll) 
    {
        HierarchicalRequestDTO hierarchicalReqDTO = new HierarchicalRequestDTO();
        hierarchicalReqDTO.setOpType((short) 9);
        hierarchicalReqDTO.setTr(dataReqDto.getTsdbCtx().getTr());
        hierarchicalReqDTO.setCctx(dataReqDto.getTsdbCtx().getCctx());
        hierarchicalReqDTO.setDuration(dataReqDto.getTsdbCtx().getDuration());
        hierarchicalReqDTO.setClientId(dataReqDto.getTsdbCtx().getClientId());
        hierarchicalReqDTO.setAppId(dataReqDto.getTsdbCtx().getAppId());
        hierarchicalReqDTO.setLevels(level);
        if (dataForAll) 
        {
            hierarchicalReqDTO.setGlbMgId(glbMgId);
            hierarchicalReqDTO.setMgId(mgId);
        }

        SubjectContext subjectCtx = new SubjectContext();
        List<SubjectTags> tags = new ArrayList<>();
        subjectCtx.setTags(tags);
        hierarchicalReqDTO.setSubject(subjectCtx);
        HierarchicalResponseDTO hierarchicalResponse = new TreeServiceImpl().getHierarchical(hierarchicalReqDTO);
        return hierarchicalResponse;
    }

    @Override
    public GroupMetaDataResponse getGroupMetaDataResponse(GroupMetaDataRequest metaDataReqDTO) 
    {
        logger.info("webDashboardParamDTO = {}", metaDataReqDTO);
        logger.info("request served by TSDB..", metaDataReqDTO);
        // The unit mask is applied before the TSDB call, and the availability status is set on the
        // response before it is returned.
        CommonUtility.setUnitMask(metaDataReqDTO);
        GroupMetaDataResponse responseObj = tsdbAdapter.getGroupMetaData(metaDataReqDTO);
        CommonUtility.setStatusDataAvailable(responseObj);
        logger.debug("resDTO IN LRM ={}", responseObj);
        return responseObj;
    }

}
