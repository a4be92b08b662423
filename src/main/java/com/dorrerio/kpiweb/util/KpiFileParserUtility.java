/*
 * Collects group and graph IDs into two static maps, then turns them into GraphContext objects.
 * addToGroupGraphMap is called once per graph, and the first call for a group also builds that
 * group's subject tags from its metadata and vector names. createGraphContex reads the collected
 * maps and uses its argument only for names. It emits one context per graph and then clears both
 * maps, so each batch must be fully added and consumed before the next one starts.
 */
package com.dorrerio.kpiweb.util;

import com.dorrerio.kpiweb.dto.KPIGroupsInfo;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class KpiFileParserUtility {

	private static final Logger logger = LogManager.getLogger(KpiFileParserUtility.class);
	/**
	 * Shared by all callers until createGraphContex clears it.
	 */
	private static Map<Integer, HashSet<Integer>> groupGraphInfoMap = new HashMap<>();

	private static Map<Integer, SubjectContext> groupSubjectMap = new HashMap<>();
	static Gson gson = new Gson();

	public static void addToGroupGraphMap(int groupId, int graphId, String vectorName, String metaInfo) {
		try {
			// For a known group only the graph ID is added; vectorName and metaInfo are ignored,
			// and the set drops a duplicate ID.
			if (groupGraphInfoMap.containsKey(groupId)) {
				HashSet<Integer> grphSet = groupGraphInfoMap.get(groupId);
				grphSet.add(graphId);
			} else {
				// A null metaInfo or vectorName throws in generateSubjectTags before its try
				// block; the catch below logs it, and the group is not recorded.
				SubjectContext subject = generateSubjectTags(metaInfo, vectorName);
				if (subject == null) {
					logger.error("SubjectContext is null");
				}

				groupSubjectMap.put(groupId, subject);
				HashSet<Integer> graphs = new HashSet<>();
				graphs.add(graphId);
				groupGraphInfoMap.put(groupId, graphs);
			}
		} catch (Exception e) {
			logger.error("erro trace: {}", e);
		}
		logger.debug("jdoe groupGraphInfoMap: {}", groupGraphInfoMap);
	}

	public static SubjectContext generateSubjectTags(String mgMetaInfo, String vectorPattern) {

		SubjectContext subject = new SubjectContext();
		// Both strings are split on '>' and paired by position. For example, metadata
		// "Tier>Server" with vectors "T1>.*" gives Tier=T1 in mode 1 and Server=All in mode 2.
		String metaArray[] = mgMetaInfo.split(">");
		String[] vecNamesArr = vectorPattern.split(">");

		try {

			ArrayList<SubjectTags> tags = new ArrayList<>();

			// If there are more vector parts than metadata parts, metaArray[i] throws; the catch
			// logs it and the subject is returned without tags.
			for (int i = 0; i < vecNamesArr.length; i++) {
				SubjectTags metaTag = new SubjectTags();
				metaTag.setKey(metaArray[i]);
				metaTag.setValue(vecNamesArr[i]);
				metaTag.setMode((short) 1);
				if (".*".equals(vecNamesArr[i].trim())) {
					metaTag.setValue("All");
					metaTag.setMode((short) 2);
				}
				tags.add(metaTag);
			}

			subject.setTags(tags);

		} catch (Exception e) {
			logger.error("stack trace:{}", e);
		}
		return subject;
	}

	public static List<GraphContext> createGraphContex(Map<Integer, KPIGroupsInfo> kpiGroupGraphInfoMap) {

		List<GraphContext> grphCtxList = new ArrayList<>();

		try {

			for (Integer groupObj : groupGraphInfoMap.keySet()) {

				int groupId = groupObj;
				/** process each graph of the group **/
				for (Integer graphObj : groupGraphInfoMap.get(groupId)) {
					int graphId = graphObj;
					GraphContext grphCtx = new GraphContext();
					grphCtx.setSubject(groupSubjectMap.get(groupId));
					MeasureCtx mCtx = new MeasureCtx();
					mCtx.setMgType("NA");
					mCtx.setMgTypeId(-1);
					mCtx.setShowTogether((short) 0);
					if (kpiGroupGraphInfoMap.containsKey(groupId)) {
						mCtx.setMgId(groupId);
						mCtx.setMg(kpiGroupGraphInfoMap.get(groupId).getName());
					} else {
						logger.error("Entry for group Id {}  does not exist in KPIGroupGraphInfo json", groupId);
					}
					
					// A missing group or graph leaves those measure fields unset, yet the context
					// is still added to the list.
					if(kpiGroupGraphInfoMap.containsKey(groupId) && kpiGroupGraphInfoMap.get(groupId).getGraphs().containsKey(graphId)) {
					  mCtx.setMetricId(graphId);
		              mCtx.setMetric(kpiGroupGraphInfoMap.get(groupId).getGraphs().get(graphId).getName());
					} else {
					  logger.error("Entry for graph Id {}  does not exist in KPIGroupGraphInfo json", graphId);
					}
					grphCtx.setGlbMetricId("-1");
					grphCtx.setMeasure(mCtx);

					grphCtxList.add(grphCtx);
				}

			}

		} catch (Exception e) {
			logger.error("error: {}", e);
		}
		logger.debug("grphCtxList: {}", gson.toJson(grphCtxList));
		// Clearing also runs after an exception, so that batch is discarded.
		if (groupGraphInfoMap != null && groupSubjectMap != null) {
			groupGraphInfoMap.clear();
			groupSubjectMap.clear();
		}
		return grphCtxList;
	}
	public static void main(String[] args) {
	}

}
