package com.dorrerio.tsdb.adapter;

import com.dorrerio.slo.dto.MetricInfo;
import com.dorrerio.slo.dto.MetricSloConfigDTO;
import com.dorrerio.slo.dto.MonitorSloConfigDTO;
import com.dorrerio.slo.dto.SLODTO;
import com.dorrerio.slo.dto.SloConfigDTO;
import com.dorrerio.slo.service.SLOservice;
import com.dorrerio.tsdb.bufferresponse.dto.data.SummaryData;
import com.dorrerio.tsdb.dto.SLO.SLOSummaryRequestDTO;
import com.dorrerio.tsdb.dto.SLO.SLOSummaryResponseDTO;
import com.dorrerio.tsdb.dto.common.BaseResponse;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.GlobalTimeperiodItem;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.PhaseListReqDTO;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.MetricExpression;
import com.dorrerio.tsdb.dto.data.ResponseData;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.data.TimeStampDetails;
import com.dorrerio.tsdb.dto.data.Variable;
import com.dorrerio.tsdb.dto.deleteDerived.DeleteDerivedReqDTO;
import com.dorrerio.tsdb.dto.derivedViewExpression.DerivedViewExpressionReqDTO;
import com.dorrerio.tsdb.dto.derivedViewExpression.DerivedViewExpressionResDTO;
import com.dorrerio.tsdb.dto.derivedsubject.DerivedSubjectReqDTO;
import com.dorrerio.tsdb.dto.graph.GraphDescriptionCtx;
import com.dorrerio.tsdb.dto.graph.GraphRequestDTO;
import com.dorrerio.tsdb.dto.graph.GraphResponseDTO;
import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.tsdb.dto.group.GroupRequestDTO;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalNodeDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalRequestDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalResponseDTO;
import com.dorrerio.tsdb.dto.ingestion.TsdbIngestionRequestDto;
import com.dorrerio.tsdb.dto.ingestion.TsdbIngestionResponseDto;
import com.dorrerio.tsdb.dto.metadata.GroupHierarchyData;
import com.dorrerio.tsdb.dto.metadata.GroupMetaData;
import com.dorrerio.tsdb.dto.metadata.GroupMetaDataRequest;
import com.dorrerio.tsdb.dto.metadata.GroupMetaDataCtx;
import com.dorrerio.tsdb.dto.metadata.GroupMetaDataResponse;
import com.dorrerio.tsdb.dto.metadata.MetaDataCtx;
import com.dorrerio.tsdb.dto.metadata.MetaDataRequestDTO;
import com.dorrerio.tsdb.dto.metadata.MetaDataResponseDTO;
import com.dorrerio.tsdb.dto.metadata.SubjectMeasureCtx;
import com.dorrerio.tsdb.dto.tags.TagKeysReqDTO;
import com.dorrerio.tsdb.dto.tags.TagKeysResDTO;
import com.dorrerio.tsdb.dto.tags.TagValuesReqDTO;
import com.dorrerio.tsdb.dto.tags.TagValuesResDTO;
import com.dorrerio.tsdb.dto.tree.TreeRequestDTO;
import com.dorrerio.tsdb.dto.tree.TreeResponseDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import stubs.tsdb.TsdbStore;

/**
 * The program's adapter to the product's time-series store: turns the request DTOs into queries
 * on the store and the answers into the response DTOs. Every response carries a status: code 200
 * when the store answered, 120 when it has nothing for the request, 119 on an error.
 */
public class TSDBAdapter {

	private static final Logger logger = LogManager.getLogger(TSDBAdapter.class);
	private static final Pattern TERM = Pattern.compile("(\\d+)\\.(\\d+)");
	private static final int DEFAULT_VIEW_BY = 60;
	private static final int MAX_SAMPLES = 10000;
	private static final long RUNNING_WINDOW_MS = 5 * 60 * 1000L;

	private final TsdbStore store = TsdbStore.getInstance();

	/**
	 * The metric groups of the test run. With reqMetrics 1 each group lists its metrics; with a
	 * selVector only groups whose hierarchy has that level are given.
	 */
	public GroupResponseDTO getGroupDTO(GroupRequestDTO req) {
		GroupResponseDTO res = new GroupResponseDTO();
		res.setCctx(req.getCctx());
		List<GroupDescriptionCtx> list = new ArrayList<>();
		for (TsdbStore.Group g : store.groups(req.getTr())) {
			if (req.getSelVector() != null && !g.levels.contains(req.getSelVector()))
				continue;
			GroupDescriptionCtx ctx = new GroupDescriptionCtx();
			ctx.setMgId(g.mgId);
			ctx.setGlbMgId(String.valueOf(g.mgId));
			ctx.setGroupName(g.name);
			ctx.setMetricTypeName(g.metricType);
			ctx.setHierarchicalComponent(String.join(">", g.levels));
			ctx.setVectorType(!g.levels.isEmpty());
			if (req.getReqMetrics() == 1)
				ctx.setGraph(graphs(g));
			list.add(ctx);
		}
		res.setGroup(list);
		res.setStatus(list.isEmpty() ? noData("no metric group in test run " + req.getTr()) : ok());
		return res;
	}

	/**
	 * As getGroupDTO, waiting at most readTimeoutSec seconds for the store. The store stand-in runs
	 * in this process, so there is no connection for connectTimeoutMs to bound.
	 */
	public GroupResponseDTO getGroupDTO(GroupRequestDTO req, int readTimeoutSec, long connectTimeoutMs) {
		GroupResponseDTO res = withTimeout(() -> getGroupDTO(req), readTimeoutSec, new GroupResponseDTO());
		if (res.getGroup() == null)
			res.setGroup(new ArrayList<>());
		return res;
	}

	/** The metrics of one group, found by id or, without an id, by name. */
	public GraphResponseDTO getGraphDTO(GraphRequestDTO req) {
		GraphResponseDTO res = new GraphResponseDTO();
		res.setCctx(req.getCctx());
		TsdbStore.Group group = findGroup(req.getTr(), req.getMgId(), req.getGrpName());
		if (group == null) {
			res.setGraph(new ArrayList<>());
			res.setStatus(noData("no metric group " + req.getMgId() + " in test run " + req.getTr()));
			return res;
		}
		res.setMgId(group.mgId);
		res.setGroupName(group.name);
		res.setGraph(graphs(group));
		res.setStatus(ok());
		return res;
	}

	/** The phases of the test run, as the items of one "Phases" entry. */
	public GlobalTimeperiodItem getPhaseList(PhaseListReqDTO req) {
		GlobalTimeperiodItem res = new GlobalTimeperiodItem();
		res.setCctx(req.getCctx());
		res.setId("PHASES");
		res.setLabel("Phases");
		ArrayList<GlobalTimeperiodItem> items = new ArrayList<>();
		for (TsdbStore.Phase p : store.phases(req.getTr())) {
			GlobalTimeperiodItem item = new GlobalTimeperiodItem();
			item.setId(p.id);
			item.setLabel(p.label);
			item.setSt(p.st);
			item.setEt(p.et);
			item.setTr(String.valueOf(req.getTr()));
			items.add(item);
		}
		res.setItems(items);
		res.setStatus(items.isEmpty() ? noData("no phase in test run " + req.getTr()) : ok());
		return res;
	}

	/**
	 * For each queried group, its subjects with samples in the request's time window as a tree:
	 * one level of the group's hierarchy per tree level.
	 */
	public GroupMetaDataResponse getGroupMetaData(GroupMetaDataRequest req) {
		GroupMetaDataResponse res = new GroupMetaDataResponse();
		res.setCctx(req.getCctx());
		List<GroupMetaData> groups = new ArrayList<>();
		if (req.getGrpQuery() != null) {
			for (SubjectMeasureCtx query : req.getGrpQuery()) {
				if (query == null || query.getMeasure() == null)
					continue;
				TsdbStore.Group group = store.group(req.getTr(), query.getMeasure().getMgId());
				if (group == null)
					continue;
				List<String> subjects = new ArrayList<>();
				for (String subject : subjectsInWindow(req.getTr(), group, req.getDuration()))
					if (matches(group, subject, query.getSubject()))
						subjects.add(subject);
				GroupMetaData meta = new GroupMetaData();
				meta.setMgId(group.mgId);
				meta.setData(hierarchyData(group.levels, subjects, 0, ""));
				groups.add(meta);
			}
		}
		res.setGroups(groups);
		res.setStatus(groups.isEmpty() ? noData("no queried group in test run " + req.getTr()) : ok());
		return res;
	}

	/**
	 * The subject tree of one group (found by mgId, else by glbMgId), limited to the subjects that
	 * match the request's subject and to the request's number of levels (-1 for all).
	 */
	public HierarchicalResponseDTO getHierarchicalDTO(HierarchicalRequestDTO req) {
		HierarchicalResponseDTO res = new HierarchicalResponseDTO();
		res.setCctx(req.getCctx());
		int mgId = req.getMgId();
		if (mgId <= 0 && req.getGlbMgId() != null && req.getGlbMgId().matches("\\d+"))
			mgId = Integer.parseInt(req.getGlbMgId());
		TsdbStore.Group group = store.group(req.getTr(), mgId);
		List<HierarchicalNodeDTO> nodes = new ArrayList<>();
		if (group != null) {
			int depth = req.getLevels() < 0 ? group.levels.size() : Math.min(req.getLevels(), group.levels.size());
			List<String> subjects = new ArrayList<>();
			for (String subject : subjectsInWindow(req.getTr(), group, req.getDuration()))
				if (matches(group, subject, req.getSubject()))
					subjects.add(subject);
			nodes = hierarchyNodes(group.levels, subjects, 0, depth, "");
		}
		res.setHierarchy(nodes);
		res.setStatus(nodes.isEmpty() ? noData("no subject of group " + mgId + " in test run " + req.getTr()) : ok());
		return res;
	}

	/**
	 * The samples of the requested graphs in the request's time window, one ResponseMetricData per
	 * matching subject, aggregated into buckets of viewBy seconds (avg, min, max and count per
	 * bucket; a bucket without samples has count 0 and 0 for the rest) with a summary over the
	 * whole window. Without a time window the span of the samples is used.
	 */
	public DataResponseDTO getDataDTO(DataContextRequestDTO req) {
		DataResponseDTO res = new DataResponseDTO();
		res.setCctx(req.getCctx());
		GraphContext[] gCtx = req.getDataCtx() == null ? null : req.getDataCtx().getgCtx();
		if (gCtx == null || gCtx.length == 0) {
			res.setStatus(new Status(400, 119, "Bad request", "no graph in the data context"));
			return res;
		}
		Duration duration = req.getDuration();
		boolean window = duration != null && duration.getEt() > duration.getSt();
		long st = window ? duration.getSt() : 0;
		long et = window ? duration.getEt() : Long.MAX_VALUE;
		List<ResponseMetricData> data = new ArrayList<>();
		List<NavigableMap<Long, Double>> samples = new ArrayList<>();
		for (int i = 0; i < gCtx.length; i++) {
			GraphContext gc = gCtx[i];
			if (gc == null || gc.getMeasure() == null)
				continue;
			TsdbStore.Group group = store.group(req.getTr(), gc.getMeasure().getMgId());
			if (group == null)
				continue;
			Map<String, NavigableMap<Long, Double>> series = store.samples(req.getTr(), group.mgId, gc.getMeasure().getMetricId(), st, et);
			for (Map.Entry<String, NavigableMap<Long, Double>> e : series.entrySet()) {
				if (!matches(group, e.getKey(), gc.getSubject()))
					continue;
				ResponseMetricData metric = new ResponseMetricData();
				metric.setMeasure(gc.getMeasure());
				metric.setSubject(subjectOf(group, e.getKey()));
				metric.setgTags(gc.getgTags());
				metric.setGlbMetricId(gc.getGlbMetricId());
				metric.setGctxIndex(i);
				data.add(metric);
				samples.add(e.getValue());
			}
		}
		if (data.isEmpty()) {
			res.setStatus(noData("no samples for the requested graphs in test run " + req.getTr()));
			return res;
		}
		if (!window) {
			st = Long.MAX_VALUE;
			et = Long.MIN_VALUE;
			for (NavigableMap<Long, Double> s : samples) {
				st = Math.min(st, s.firstKey());
				et = Math.max(et, s.lastKey() + 1);
			}
		}
		int viewBy = duration != null && duration.getViewBy() > 0 ? duration.getViewBy() : DEFAULT_VIEW_BY;
		long span = et - st;
		while ((span + viewBy * 1000L - 1) / (viewBy * 1000L) > MAX_SAMPLES)
			viewBy *= 2;
		int count = (int) ((span + viewBy * 1000L - 1) / (viewBy * 1000L));
		for (int m = 0; m < data.size(); m++)
			fill(data.get(m), samples.get(m), st, viewBy * 1000L, count);

		TimeStampDetails tsDetail = new TimeStampDetails(st, count, viewBy);
		tsDetail.setMtCount(data.size());
		tsDetail.setPartial(window && duration.getEt() > System.currentTimeMillis());
		ResponseGraphData graphData = new ResponseGraphData();
		graphData.setTsDetail(tsDetail);
		graphData.setData(data);
		List<ResponseGraphData> mFrequency = new ArrayList<>();
		mFrequency.add(graphData);
		ResponseData grpData = new ResponseData();
		grpData.setMFrequency(mFrequency);
		res.setGrpData(grpData);
		res.setStatus(ok());
		return res;
	}

	/** As getDataDTO, waiting at most readTimeoutSec seconds for the store (see getGroupDTO). */
	public DataResponseDTO getDataDTO(DataContextRequestDTO req, int readTimeoutSec, long connectTimeoutMs) {
		return withTimeout(() -> getDataDTO(req), readTimeoutSec, new DataResponseDTO());
	}

	/**
	 * The metrics of the group in grpBy (those in its metricIds, else all) with the subjects that
	 * have samples in the time window and match grpBy's subject, one MetaDataCtx per metric and
	 * subject, at most limit of them when limit is above 0. The group's entry has the key
	 * "group name->level>level".
	 */
	public MetaDataResponseDTO getMetaDataDTO(MetaDataRequestDTO req) {
		MetaDataResponseDTO res = new MetaDataResponseDTO();
		res.setCctx(req.getCctx());
		res.setEtag(req.getEtag());
		List<GroupMetaDataCtx> grpMetaData = new ArrayList<>();
		SubjectMeasureCtx grpBy = req.getGrpBy();
		TsdbStore.Group group = grpBy == null || grpBy.getMeasure() == null ? null : store.group(req.getTr(), grpBy.getMeasure().getMgId());
		if (group != null) {
			List<Integer> metricIds = new ArrayList<>();
			if (grpBy.getMeasure().getMetricIds() != null)
				for (int id : grpBy.getMeasure().getMetricIds())
					metricIds.add(id);
			else
				metricIds.addAll(group.metrics.keySet());
			Duration d = req.getDuration();
			boolean window = d != null && d.getEt() > d.getSt();
			List<MetaDataCtx> mdata = new ArrayList<>();
			for (int metricId : metricIds) {
				Map<String, NavigableMap<Long, Double>> series = store.samples(req.getTr(), group.mgId, metricId, window ? d.getSt() : 0, window ? d.getEt() : Long.MAX_VALUE);
				for (String subject : series.keySet()) {
					if (!matches(group, subject, grpBy.getSubject()) || (req.getLimit() > 0 && mdata.size() >= req.getLimit()))
						continue;
					MeasureCtx measure = new MeasureCtx();
					measure.setMgId(group.mgId);
					measure.setMg(group.name);
					measure.setMgType(group.metricType);
					measure.setMetricId(metricId);
					measure.setMetric(group.metrics.get(metricId));
					MetaDataCtx ctx = new MetaDataCtx();
					ctx.setMeasure(measure);
					ctx.setSubject(subjectOf(group, subject).getTags());
					ctx.setgTags(grpBy.getgTags());
					ctx.setGlbMetricId(group.mgId + "-" + metricId);
					mdata.add(ctx);
				}
			}
			if (!mdata.isEmpty()) {
				GroupMetaDataCtx groupCtx = new GroupMetaDataCtx();
				groupCtx.setGrpKey(group.name + "->" + String.join(">", group.levels));
				groupCtx.setTitle(group.name);
				groupCtx.setMdata(mdata);
				grpMetaData.add(groupCtx);
			}
		}
		res.setGrpMetaData(grpMetaData);
		res.setStatus(grpMetaData.isEmpty() ? noData("no subject for the requested group in test run " + req.getTr()) : ok());
		return res;
	}

	/**
	 * The state of the test run as the store sees it: without samples yet the run is waiting (code
	 * 110, flag 0x10); otherwise testStatus is 1 while samples keep arriving (the last one is less
	 * than five minutes old) and 0 after that.
	 */
	public TreeResponseDTO getTreeDTO(TreeRequestDTO req) {
		TreeResponseDTO res = new TreeResponseDTO();
		res.setCctx(req.getCctx());
		long[] stats = store.stats(req.getTr());
		if (stats[2] == 0) {
			res.setFlagStatus((byte) 0x10);
			res.setTestStatus(-1);
			res.setStatus(new Status(200, 110, "Waiting", "no samples in test run " + req.getTr() + " yet"));
			return res;
		}
		res.setTestStatus(System.currentTimeMillis() - stats[4] < RUNNING_WINDOW_MS ? 1 : 0);
		res.setStatus(ok());
		return res;
	}

	/**
	 * The subjects a derived metric over the formula's "mgId.metricId" terms can have: those that
	 * every term's metric has samples for in the time window, as a tree over the first term's
	 * group levels.
	 */
	public HierarchicalResponseDTO getDerivedSubjectDTO(DerivedSubjectReqDTO req) {
		HierarchicalResponseDTO res = new HierarchicalResponseDTO();
		res.setCctx(req.getCctx());
		Duration d = req.getDuration();
		boolean window = d != null && d.getEt() > d.getSt();
		TsdbStore.Group first = null;
		TreeSet<String> common = null;
		Matcher m = TERM.matcher(req.getFormula() == null ? "" : req.getFormula());
		while (m.find()) {
			TsdbStore.Group group = store.group(req.getTr(), Integer.parseInt(m.group(1)));
			TreeSet<String> subjects = new TreeSet<>();
			if (group != null)
				subjects.addAll(store.samples(req.getTr(), group.mgId, Integer.parseInt(m.group(2)), window ? d.getSt() : 0, window ? d.getEt() : Long.MAX_VALUE).keySet());
			if (first == null)
				first = group;
			if (common == null)
				common = subjects;
			else
				common.retainAll(subjects);
		}
		List<HierarchicalNodeDTO> nodes = first == null || common == null ? new ArrayList<>() : hierarchyNodes(first.levels, new ArrayList<>(common), 0, first.levels.size(), "");
		res.setHierarchy(nodes);
		res.setStatus(nodes.isEmpty() ? noData("no subject common to the terms of " + req.getFormula()) : ok());
		return res;
	}

	/**
	 * The derived metrics of the requested group (metricGroupId) with the requested name, or all of
	 * the group's when no name is given. Each formula term "mgId.metricId" becomes a variable.
	 */
	public DerivedViewExpressionResDTO getDerivedExp(DerivedViewExpressionReqDTO req) {
		DerivedViewExpressionResDTO res = new DerivedViewExpressionResDTO();
		res.setCctx(req.getCctx());
		List<MetricExpression> expressions = new ArrayList<>();
		for (TsdbStore.Derived d : store.derived(req.getTr())) {
			if (!String.valueOf(d.mgId).equals(req.getMetricGroupId()))
				continue;
			if (req.getMetricName() != null && !req.getMetricName().isEmpty() && !req.getMetricName().equals(d.name))
				continue;
			MetricExpression exp = new MetricExpression();
			exp.setDerivedMName(d.name);
			exp.setDerivedMDesc(d.description);
			exp.setFormula(d.formula);
			exp.setVariable(variables(req.getTr(), d.formula));
			expressions.add(exp);
		}
		res.setMetricExpression(expressions);
		res.setStatus(expressions.isEmpty() ? noData("no derived metric " + req.getMetricName() + " in group " + req.getMetricGroupId()) : ok());
		return res;
	}

	/** Deletes the derived metric metricName of group metricGroupId. */
	public BaseResponse deleteDerived(DeleteDerivedReqDTO req) {
		BaseResponse res = new BaseResponse();
		res.setCctx(req.getCctx());
		if (req.getMetricGroupId() == null || !req.getMetricGroupId().matches("\\d+") || req.getMetricName() == null) {
			res.setStatus(new Status(400, 119, "Bad request", "metricGroupId and metricName are needed"));
			return res;
		}
		boolean deleted = store.deleteDerived(req.getTr(), Integer.parseInt(req.getMetricGroupId()), req.getMetricName());
		res.setStatus(deleted ? ok() : noData("no derived metric " + req.getMetricName() + " in group " + req.getMetricGroupId()));
		return res;
	}

	/**
	 * The stored SLOs (config DB collection slo_metadata) with their stats in the request's time
	 * window (all samples without one). A metric SLO counts its good and total events per viewBy
	 * bucket: each the formula over the labels of its metrics (their sum without a formula), a
	 * metric's value being its samples summed over the subjects that match; status is the good
	 * events' share in percent, state "breached" below target, "warning" below warn_threshold, else
	 * "ok", and eblp the part of the error budget (100 - target percent of the total events) left,
	 * in percent. A monitor SLO's raw data is the uptime of each of its monitors (100 while it
	 * runs, else 0), its status their mean. An SLO without events or monitors has no stats.
	 */
	public SLOSummaryResponseDTO getSLOSummary(SLOSummaryRequestDTO req) {
		SLOSummaryResponseDTO res = new SLOSummaryResponseDTO();
		res.setCctx(req.getCctx());
		Duration d = req.getDuration();
		boolean window = d != null && d.getEt() > d.getSt();
		long bucket = (d != null && d.getViewBy() > 0 ? d.getViewBy() : DEFAULT_VIEW_BY) * 1000L;
		List<SLODTO> data = new ArrayList<>();
		boolean computed = false;
		for (SloConfigDTO slo : new SLOservice().getSummary()) {
			SLODTO.Metadata meta = new SLODTO.Metadata();
			meta.setId(slo.getId());
			meta.setName(slo.getName());
			meta.setType(slo.getType());
			meta.setTime_window(slo.getTime_window());
			meta.setTarget(String.valueOf(slo.getTarget()));
			meta.setWarn_threshold(String.valueOf(slo.getWarn_threshold()));
			meta.setTags(slo.getTags());
			meta.setServiceTransaction(slo.getServiceTransaction());
			meta.setUserJourney(slo.getUserJourney());
			SLODTO.RawData raw = new SLODTO.RawData();
			double status = -1;
			Double eblp = null;
			if (slo instanceof MetricSloConfigDTO) {
				TreeMap<Long, Double> good = events(req.getTr(), ((MetricSloConfigDTO) slo).getGood_event_metric(), window ? d.getSt() : 0, window ? d.getEt() : Long.MAX_VALUE, bucket);
				TreeMap<Long, Double> total = events(req.getTr(), ((MetricSloConfigDTO) slo).getTotal_event_metric(), window ? d.getSt() : 0, window ? d.getEt() : Long.MAX_VALUE, bucket);
				List<Integer> goodCounts = new ArrayList<>(), totalCounts = new ArrayList<>();
				double goodSum = 0, totalSum = 0;
				for (Map.Entry<Long, Double> e : total.entrySet()) {
					double g = good.getOrDefault(e.getKey(), 0.0);
					goodCounts.add((int) Math.round(g));
					totalCounts.add((int) Math.round(e.getValue()));
					goodSum += g;
					totalSum += e.getValue();
				}
				raw.setGood_event_counts(goodCounts);
				raw.setTotal_event_counts(totalCounts);
				if (totalSum > 0) {
					status = 100 * goodSum / totalSum;
					double budget = (100 - slo.getTarget()) / 100 * totalSum;
					if (budget > 0)
						eblp = 100 * (budget - (totalSum - goodSum)) / budget;
				}
			} else if (slo instanceof MonitorSloConfigDTO && ((MonitorSloConfigDTO) slo).getMonitors() != null) {
				List<Double> uptime = new ArrayList<>();
				for (int id : ((MonitorSloConfigDTO) slo).getMonitors())
					for (TsdbStore.Monitor m : store.monitors(req.getTr()))
						if (m.gMonId.equals(String.valueOf(id)))
							uptime.add(m.status == 1 ? 100.0 : 0.0);
				raw.setMonitor_uptime(uptime);
				if (!uptime.isEmpty())
					status = uptime.stream().mapToDouble(Double::doubleValue).average().getAsDouble();
			}
			SLODTO dto = new SLODTO();
			dto.setMetadata(meta);
			if (status >= 0) {
				SLODTO.Stats stats = new SLODTO.Stats();
				stats.setRaw(raw);
				stats.setStatus(status);
				stats.setState(status < slo.getTarget() ? "breached" : status < slo.getWarn_threshold() ? "warning" : "ok");
				stats.setEblp(eblp);
				dto.setStats(stats);
				computed = true;
			}
			data.add(dto);
		}
		res.setData(data);
		res.setStatus(computed ? ok() : noData("no SLO data in test run " + req.getTr()));
		return res;
	}

	/** Per bucket start, the value of the metric info's formula over its metrics' samples summed over the matching subjects. */
	private TreeMap<Long, Double> events(int tr, MetricInfo info, long st, long et, long bucket) {
		TreeMap<Long, Map<String, Double>> byBucket = new TreeMap<>();
		StringBuilder sum = new StringBuilder();
		if (info != null && info.getMetrices() != null) {
			for (MetricInfo.Metric metric : info.getMetrices()) {
				sum.append(sum.length() == 0 ? "" : "+").append(metric.getLabel());
				TsdbStore.Group group = metric.getMeasure() == null ? null : store.group(tr, metric.getMeasure().getMgId());
				if (group == null)
					continue;
				for (Map.Entry<String, NavigableMap<Long, Double>> series : store.samples(tr, group.mgId, metric.getMeasure().getMetricId(), st, et).entrySet())
					if (matches(group, series.getKey(), metric.getSubject()))
						for (Map.Entry<Long, Double> sample : series.getValue().entrySet())
							byBucket.computeIfAbsent(sample.getKey() / bucket * bucket, k -> new HashMap<>()).merge(metric.getLabel(), sample.getValue(), Double::sum);
			}
		}
		String formula = (info == null || info.getFormula() == null || info.getFormula().trim().isEmpty() ? sum.toString() : info.getFormula()).replaceAll("\\s", "");
		TreeMap<Long, Double> out = new TreeMap<>();
		for (Map.Entry<Long, Map<String, Double>> e : byBucket.entrySet()) {
			double value = expression(formula, new int[1], e.getValue());
			out.put(e.getKey(), Double.isFinite(value) ? value : 0);
		}
		return out;
	}

	/** Evaluates + - * / and parentheses over numbers and labels (a label without samples is 0). */
	private static double expression(String f, int[] at, Map<String, Double> values) {
		double x = term(f, at, values);
		while (at[0] < f.length() && (f.charAt(at[0]) == '+' || f.charAt(at[0]) == '-'))
			x = f.charAt(at[0]++) == '+' ? x + term(f, at, values) : x - term(f, at, values);
		return x;
	}

	private static double term(String f, int[] at, Map<String, Double> values) {
		double x = factor(f, at, values);
		while (at[0] < f.length() && (f.charAt(at[0]) == '*' || f.charAt(at[0]) == '/'))
			x = f.charAt(at[0]++) == '*' ? x * factor(f, at, values) : x / factor(f, at, values);
		return x;
	}

	private static double factor(String f, int[] at, Map<String, Double> values) {
		if (at[0] < f.length() && f.charAt(at[0]) == '(') {
			at[0]++;
			double x = expression(f, at, values);
			at[0]++;
			return x;
		}
		int start = at[0];
		while (at[0] < f.length() && (Character.isLetterOrDigit(f.charAt(at[0])) || f.charAt(at[0]) == '.' || f.charAt(at[0]) == '_'))
			at[0]++;
		String token = f.substring(start, at[0]);
		return token.matches("[0-9.]+") ? Double.parseDouble(token) : values.getOrDefault(token, 0.0);
	}

	/** The hierarchy level names of the test run's groups, sorted. */
	public TagKeysResDTO getTagKeysDTO(TagKeysReqDTO req) {
		TagKeysResDTO res = new TagKeysResDTO();
		res.setCctx(req.getCctx());
		TreeSet<String> keys = new TreeSet<>();
		for (TsdbStore.Group g : store.groups(req.getTr()))
			keys.addAll(g.levels);
		res.setKeysList(new ArrayList<>(keys));
		res.setStatus(keys.isEmpty() ? noData("no tag in test run " + req.getTr()) : ok());
		return res;
	}

	/** The values the level tagKey takes in the test run's subjects, sorted. */
	public TagValuesResDTO getTagValuesDTO(TagValuesReqDTO req) {
		TagValuesResDTO res = new TagValuesResDTO();
		res.setCctx(req.getCctx());
		TreeSet<String> values = new TreeSet<>();
		for (TsdbStore.Group g : store.groups(req.getTr())) {
			int level = g.levels.indexOf(req.getTagKey());
			if (level < 0)
				continue;
			for (String subject : store.subjects(req.getTr(), g.mgId)) {
				String[] parts = subject.split(">");
				if (level < parts.length)
					values.add(parts[level]);
			}
		}
		res.setValuesList(new ArrayList<>(values));
		res.setStatus(values.isEmpty() ? noData("no value of tag " + req.getTagKey() + " in test run " + req.getTr()) : ok());
		return res;
	}

	/** What the store holds for the test run: groups, series, samples and the sample time span. */
	public TsdbIngestionResponseDto getTsdbIngestionData(TsdbIngestionRequestDto req) {
		TsdbIngestionResponseDto res = new TsdbIngestionResponseDto();
		res.setCctx(req.getCctx());
		long[] stats = store.stats(req.getTr());
		res.setGroupCount((int) stats[0]);
		res.setSeriesCount(stats[1]);
		res.setSampleCount(stats[2]);
		res.setFirstSampleTime(stats[3]);
		res.setLastSampleTime(stats[4]);
		res.setStatus(stats[2] == 0 ? noData("no samples in test run " + req.getTr()) : ok());
		return res;
	}

	private TsdbStore.Group findGroup(int tr, int mgId, String name) {
		if (mgId > 0)
			return store.group(tr, mgId);
		for (TsdbStore.Group g : store.groups(tr))
			if (g.name.equals(name))
				return g;
		return null;
	}

	private static List<GraphDescriptionCtx> graphs(TsdbStore.Group group) {
		List<GraphDescriptionCtx> graphs = new ArrayList<>();
		for (Map.Entry<Integer, String> m : group.metrics.entrySet()) {
			GraphDescriptionCtx graph = new GraphDescriptionCtx();
			graph.setMetricId((short) (int) m.getKey());
			graph.setName(m.getValue());
			graphs.add(graph);
		}
		return graphs;
	}

	/** Subjects of the group with samples of any of its metrics in the window (all without one). */
	private List<String> subjectsInWindow(int tr, TsdbStore.Group group, Duration duration) {
		if (duration == null || duration.getEt() <= duration.getSt())
			return store.subjects(tr, group.mgId);
		TreeSet<String> subjects = new TreeSet<>();
		for (int metricId : group.metrics.keySet())
			subjects.addAll(store.samples(tr, group.mgId, metricId, duration.getSt(), duration.getEt()).keySet());
		return new ArrayList<>(subjects);
	}

	/**
	 * A subject ("v1>v2>...") matches when each tag's value matches the subject's value at the
	 * tag's level (the level named by its key, else the tag's position). A null, empty, "*" or
	 * "All" value matches anything; '*' in a value matches any characters.
	 */
	private static boolean matches(TsdbStore.Group group, String subject, SubjectContext ctx) {
		if (ctx == null || ctx.getTags() == null)
			return true;
		String[] parts = subject.split(">");
		List<SubjectTags> tags = ctx.getTags();
		for (int i = 0; i < tags.size(); i++) {
			SubjectTags tag = tags.get(i);
			if (tag == null || tag.getValue() == null || tag.getValue().isEmpty() || tag.getValue().equals("*") || tag.getValue().equalsIgnoreCase("All"))
				continue;
			int level = tag.getKey() == null ? -1 : group.levels.indexOf(tag.getKey());
			if (level < 0)
				level = i;
			if (level >= parts.length)
				return false;
			String regex = Pattern.quote(tag.getValue()).replace("*", "\\E.*\\Q");
			if (!parts[level].matches(regex))
				return false;
		}
		return true;
	}

	private static SubjectContext subjectOf(TsdbStore.Group group, String subject) {
		List<SubjectTags> tags = new ArrayList<>();
		String[] parts = subject.isEmpty() ? new String[0] : subject.split(">");
		String meta = String.join(">", group.levels);
		for (int i = 0; i < parts.length; i++) {
			String key = i < group.levels.size() ? group.levels.get(i) : "Level" + (i + 1);
			tags.add(new SubjectTags(key, parts[i], (short) 1, null, meta, subject));
		}
		return new SubjectContext(tags);
	}

	private static void fill(ResponseMetricData metric, NavigableMap<Long, Double> samples, long st, long bucketMs, int count) {
		double[] avg = new double[count], min = new double[count], max = new double[count];
		double[] cnt = new double[count], sumCount = new double[count], sumSquare = new double[count];
		double total = 0, totalSquare = 0, first = 0, last = 0;
		double lo = Double.MAX_VALUE, hi = -Double.MAX_VALUE;
		long n = 0;
		for (Map.Entry<Long, Double> e : samples.entrySet()) {
			int b = (int) ((e.getKey() - st) / bucketMs);
			if (b < 0 || b >= count)
				continue;
			double v = e.getValue();
			min[b] = cnt[b] == 0 ? v : Math.min(min[b], v);
			max[b] = cnt[b] == 0 ? v : Math.max(max[b], v);
			avg[b] += v;
			sumSquare[b] += v * v;
			cnt[b]++;
			if (n == 0)
				first = v;
			last = v;
			total += v;
			totalSquare += v * v;
			lo = Math.min(lo, v);
			hi = Math.max(hi, v);
			n++;
		}
		double running = 0;
		for (int b = 0; b < count; b++) {
			if (cnt[b] > 0)
				avg[b] /= cnt[b];
			running += cnt[b];
			sumCount[b] = running;
		}
		metric.setAvg(avg);
		metric.setMin(min);
		metric.setMax(max);
		metric.setCount(cnt);
		metric.setSumCount(sumCount);
		metric.setSumSquare(sumSquare);
		double mean = n == 0 ? 0 : total / n;
		double stdDev = n == 0 ? 0 : Math.sqrt(Math.max(0, totalSquare / n - mean * mean));
		metric.setSummary(new SummaryData(n == 0 ? 0 : lo, n == 0 ? 0 : hi, mean, n, stdDev, last, last - first, total));
	}

	private static List<GroupHierarchyData> hierarchyData(List<String> levels, List<String> subjects, int level, String prefix) {
		if (level >= levels.size())
			return null;
		List<GroupHierarchyData> out = new ArrayList<>();
		for (String value : valuesAt(subjects, level, prefix)) {
			GroupHierarchyData node = new GroupHierarchyData();
			node.setKey(levels.get(level));
			node.setName(value);
			node.setValue(hierarchyData(levels, subjects, level + 1, prefix + value + ">"));
			out.add(node);
		}
		return out;
	}

	private static List<HierarchicalNodeDTO> hierarchyNodes(List<String> levels, List<String> subjects, int level, int depth, String prefix) {
		List<HierarchicalNodeDTO> out = new ArrayList<>();
		if (level >= depth)
			return out;
		for (String value : valuesAt(subjects, level, prefix)) {
			HierarchicalNodeDTO node = new HierarchicalNodeDTO();
			node.setMetadata(levels.get(level));
			node.setVector(value);
			node.setSubjects(hierarchyNodes(levels, subjects, level + 1, depth, prefix + value + ">"));
			out.add(node);
		}
		return out;
	}

	/** Distinct values at the level among the subjects that start with prefix, sorted. */
	private static TreeSet<String> valuesAt(List<String> subjects, int level, String prefix) {
		TreeSet<String> values = new TreeSet<>();
		for (String subject : subjects) {
			if (!subject.startsWith(prefix))
				continue;
			String[] parts = subject.split(">");
			if (level < parts.length)
				values.add(parts[level]);
		}
		return values;
	}

	private List<Variable> variables(int tr, String formula) {
		List<Variable> variables = new ArrayList<>();
		Matcher m = TERM.matcher(formula);
		while (m.find()) {
			int mgId = Integer.parseInt(m.group(1));
			int metricId = Integer.parseInt(m.group(2));
			TsdbStore.Group group = store.group(tr, mgId);
			MeasureCtx measure = new MeasureCtx();
			measure.setMgId(mgId);
			measure.setMetricId(metricId);
			if (group != null) {
				measure.setMg(group.name);
				measure.setMgType(group.metricType);
				measure.setMetric(group.metrics.get(metricId));
			}
			GraphContext gc = new GraphContext();
			gc.setMeasure(measure);
			gc.setGlbMetricId(mgId + "-" + metricId);
			Variable variable = new Variable();
			variable.setName(m.group());
			variable.setVarExp(m.group());
			variable.setgCtx(new GraphContext[] { gc });
			variable.setOperators(new int[0]);
			variables.add(variable);
		}
		return variables;
	}

	/** Runs the call, giving up after timeoutSec seconds; on failure the given response carries the error. */
	private static <T extends BaseResponse> T withTimeout(Callable<T> call, int timeoutSec, T onError) {
		ExecutorService executor = Executors.newSingleThreadExecutor();
		try {
			return executor.submit(call).get(timeoutSec, TimeUnit.SECONDS);
		} catch (Exception e) {
			logger.error("time-series store call failed", e);
			onError.setStatus(error(e));
			return onError;
		} finally {
			executor.shutdownNow();
		}
	}

	private static Status ok() {
		return new Status(200, 200, "OK", "");
	}

	private static Status noData(String detail) {
		return new Status(200, 120, "No data", detail);
	}

	private static Status error(Exception e) {
		return new Status(500, 119, "TSDB general error", String.valueOf(e.getMessage()));
	}
}
