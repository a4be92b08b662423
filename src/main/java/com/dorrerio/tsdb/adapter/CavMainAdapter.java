package com.dorrerio.tsdb.adapter;

import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.MonRequestContextDTO;
import com.dorrerio.tsdb.dto.data.MonResponseContextDTO;
import com.dorrerio.tsdb.dto.data.MonitorCountertDTO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.tsdb.TsdbStore;

/**
 * Adapter for the monitor counters that the time-series store keeps per test run. The operation
 * type selects the rows: 201 one per tech, 202 one per tech and tier, 203 one per tech, tier and
 * server, 205 the overall counts per tech, 206 one per monitor and tier, 204 and 208 one per
 * monitor instance, and 207 applies a monitor configuration change. The tech, tier, server and
 * monitor lists (when not empty) and statusCount (when above 0) restrict the monitors counted.
 */
public class CavMainAdapter {

	private static final long RUNNING = 1;
	private static final long FAILED = 2;
	private static final long DISABLED = 4;

	private final TsdbStore store = TsdbStore.getInstance();

	public MonResponseContextDTO getMonCounterDTO(MonRequestContextDTO req) {
		MonResponseContextDTO res = new MonResponseContextDTO();
		if (req.getOpType() == 207) {
			if (req.getTechList().isEmpty()) {
				res.setRtcMsg("fail: no tech given");
				return res;
			}
			List<String> ids = new ArrayList<>();
			for (Object id : req.getgMonIdList())
				ids.add(String.valueOf(id));
			List<String> unknown = store.applyMonitorChange(req.getTr(), req.getTechList().get(0), ids, req.getOperation());
			res.setRtcMsg(unknown.isEmpty() || req.getOperation() == 0 ? "success" : "fail: no monitor " + unknown + " of " + req.getTechList().get(0));
			return res;
		}
		List<TsdbStore.Monitor> monitors = new ArrayList<>();
		for (TsdbStore.Monitor m : store.monitors(req.getTr()))
			if (selected(req, m))
				monitors.add(m);
		switch (req.getOpType()) {
		case 201:
		case 205:
			res.getArrayList().addAll(counts(monitors, 1));
			break;
		case 202:
			res.getArrayList().addAll(counts(monitors, 2));
			break;
		case 203:
			res.getArrayList().addAll(counts(monitors, 3));
			break;
		case 206:
			res.getArrayList().addAll(counts(monitors, 0));
			break;
		case 204:
		case 208:
			for (TsdbStore.Monitor m : monitors)
				res.getArrayList().add(detail(m));
			break;
		default:
			res.setStatus(new Status(400, 119, "Bad request", "unknown operation type " + req.getOpType()));
		}
		return res;
	}

	private static boolean selected(MonRequestContextDTO req, TsdbStore.Monitor m) {
		return (req.getTechList().isEmpty() || req.getTechList().contains(m.tech))
				&& (req.getTierList().isEmpty() || req.getTierList().contains(m.tier))
				&& (req.getServerList().isEmpty() || req.getServerList().contains(m.server))
				&& (req.getMonList().isEmpty() || req.getMonList().contains(m.name))
				&& (req.getStatusCount() <= 0 || req.getStatusCount() == m.status);
	}

	/**
	 * Counts per row: by = 1 groups by tech, 2 by tech and tier, 3 by tech, tier and server, 0 by
	 * tech, monitor name and tier.
	 */
	private static List<MonitorCountertDTO> counts(List<TsdbStore.Monitor> monitors, int by) {
		Map<String, List<TsdbStore.Monitor>> rows = new LinkedHashMap<>();
		for (TsdbStore.Monitor m : monitors) {
			String key = m.tech + (by == 0 ? "|" + m.name + "|" + m.tier : by >= 2 ? "|" + m.tier + (by == 3 ? "|" + m.server : "") : "");
			rows.computeIfAbsent(key, k -> new ArrayList<>()).add(m);
		}
		List<MonitorCountertDTO> out = new ArrayList<>();
		for (List<TsdbStore.Monitor> row : rows.values()) {
			TsdbStore.Monitor first = row.get(0);
			MonitorCountertDTO dto = new MonitorCountertDTO();
			dto.setTechName(first.tech);
			if (by == 0)
				dto.setMonName(first.name);
			if (by == 0 || by >= 2)
				dto.setTierName(first.tier);
			if (by == 3)
				dto.setServerName(first.server);
			dto.settCount(distinct(row, -1, 1));
			dto.setsCount(distinct(row, -1, 2));
			dto.setiCount(distinct(row, -1, 3));
			dto.setfTCount(distinct(row, FAILED, 1));
			dto.setfSCount(distinct(row, FAILED, 2));
			dto.setfICount(distinct(row, FAILED, 3));
			dto.setdTCount(distinct(row, DISABLED, 1));
			dto.setdSCount(distinct(row, DISABLED, 2));
			dto.setdICount(distinct(row, DISABLED, 3));
			dto.setmTCount(row.size());
			dto.setmRCount(count(row, RUNNING));
			dto.setmFCount(count(row, FAILED));
			dto.setmDCount(count(row, DISABLED));
			out.add(dto);
		}
		return out;
	}

	/** Distinct tiers (level 1), tier/server pairs (2) or instances (3) among the monitors with the status (-1 for any). */
	private static long distinct(List<TsdbStore.Monitor> row, long status, int level) {
		Set<String> names = new HashSet<>();
		for (TsdbStore.Monitor m : row)
			if (status == -1 || m.status == status)
				names.add(level == 1 ? m.tier : level == 2 ? m.tier + ">" + m.server : m.tier + ">" + m.server + ">" + m.instance);
		return names.size();
	}

	private static long count(List<TsdbStore.Monitor> row, long status) {
		long n = 0;
		for (TsdbStore.Monitor m : row)
			if (m.status == status)
				n++;
		return n;
	}

	private static MonitorCountertDTO detail(TsdbStore.Monitor m) {
		MonitorCountertDTO dto = new MonitorCountertDTO();
		dto.setTechName(m.tech);
		dto.setMonName(m.name);
		dto.setTierName(m.tier);
		dto.setServerName(m.server);
		dto.setInstName(m.instance);
		dto.setgMonId(m.gMonId);
		dto.setStatus(m.status);
		dto.setErrorCode(m.errorCode);
		dto.setErrorMsg(m.errorMsg);
		dto.setStartTime(m.startTime);
		return dto;
	}
}
