/*
 * Builds the graph for a network map: one node per device, one node per subnet, and an edge from
 * each device record to the subnet its ip and mask compute to. GenerateExtendedTierJsonData runs
 * the steps in a fixed order. It first queries the TSDB hierarchy for devices and their interface
 * counts and stops if none match. It then loads topology records from the config database and
 * interface metrics from graph contexts in a KPI JSON file. It groups records by subnet and builds
 * the edges. Nodes are built last, because subnet nodes are kept only when they are the target of
 * an edge that survived filtering. The only shared state is the static logger and one static Gson.
 */
package com.dorrerio.geoend2end.dto;

import com.dorrerio.commons.execDashboard.dto.EDAlertData;
import com.dorrerio.commons.execDashboard.dto.EDNetworkMetricInfo;
import com.dorrerio.commons.execDashboard.dto.EDReqDTO;
import com.dorrerio.commons.execDashboard.dto.NetworkGctx;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManager;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.tier.filter.CavTSDBBridge;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalNodeDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalRequestDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalResponseDTO;
import com.dorrerio.utils.DataFormatterUtility;
import com.dorrerio.utils.EDDataUtil;
import com.dorrerio.utils.IPAddressUtility;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.dto.alert.event.AlertCountPerIndicesDTO;
import com.dorrerio.web.dto.alert.event.EventLastIndicesSeverityCouter;
import com.dorrerio.web.dto.alert.event.EventPerTagSeverityCounter;
import com.dorrerio.web.service.impl.alertImpl.EventServiceImpl;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.Config;
import pac1.Bean.GraphStats;
import com.dorrerio.geoend2end.dto.data.E2EMainData;
import pac1.Bean.execDashboard.ExtendedTierJSONData;
import pac1.Bean.execDashboard.NetworkTopologyDataEntity;
import pac1.Bean.execDashboard.TierNodeInfo;

/**
 * Every member is static and no mutable state is held, so each call works only on what it is given
 * or fetches itself.
 */
public class EDDataNetworkTopology {

	private static final Logger logger = LogManager.getLogger(EDDataNetworkTopology.class);

	/**
	 * These metric names are looked up exactly, with no case folding, in the per-device and
	 * per-interface maps built from EDNetworkMetricInfo.getMetricDataMap(); a name that differs
	 * gives a null GraphStats at the lookup.
	 */
	public static final String INTERFACE_TX_THROUGHPUT = "Interface Tx Throughput(Kbps)";
	public static final String INTERFACE_RX_THROUGHPUT = "Interface Rx Throughput(Kbps)";
	public static final String INTERFACE_RX_ERRORS = "Interface Rx Errors Packets/Sec";
	public static final String INTERFACE_TX_ERRORS = "Interface Tx Errors Packets/Sec";
	/**
	 * Icon file names set on nodes: the first three are chosen by the record's type in
	 * createNodeDataArr, and the subnet icon is used by createNodeArrayForSubnet.
	 */
	private static final String NETWORK_DEVICE_ICON = "network-wired-solid.svg";
	private static final String HOST_ICON = "icons8-tv-100.png";
	private static final String SAN_ICON = "servers.svg";
	private static final String SUBNET_ICON = "subnet-icon.png";
	/**
	 * Entity type codes set on nodes: device, host and san come from the record's type string, and
	 * subnet is set on every subnet node.
	 */
	private static final int DEVICE_ENTITY_TYPE = 5;
	private static final int HOST_ENTITY_TYPE = 6;
	private static final int SAN_ENTITY_TYPE = 7;
	private static final int SUBNET_ENTITY_TYPE = 10;
	/**
	 * Metric group id sent with the hierarchy request in checkForNetworkTopologyData.
	 */
	private static final int SNMP_INTERFACE_STATS_MGID = 35307;
	
	/**
	 * Used only by createEdgeDataArray to serialize each edge's metric map; the other methods
	 * create their own Gson.
	 */
	private static final Gson gson = new Gson();

	/**
	 * Returns null when the hierarchy lookup failed or found no device under the root hierarchy
	 * name; otherwise it returns device and subnet nodes together with the filtered edges. Edges
	 * are created before nodes because createNodeDataArr reads edge targets to decide which subnet
	 * nodes to keep.
	 */
	public static ExtendedTierJSONData GenerateExtendedTierJsonData(EDReqDTO edReqDTO) {
		// To get hierarchy API response
		HashMap<String, Integer> deviceIfCountMap = checkForNetworkTopologyData(edReqDTO.getTr(),
				edReqDTO.getDuration(), edReqDTO.getCctx());

		ExtendedTierJSONData extendedTierJSONData = new ExtendedTierJSONData();

		// A null map means the hierarchy call threw, and an empty map means no root entry matched;
		// both skip all the later database, file and alert fetches.
		if (deviceIfCountMap != null && deviceIfCountMap.size() > 0) {
			// To get Interface data
			List<NetworkTopologyDataEntity> networkTopoMapJSON = getNetworkDeviceTopologyMapJSONfromMongo();

			// To fetch Aggregated Data
			DataResponseDTO responseDTO = fetchNetworkDataFromDB(edReqDTO);

			// To fetch network metric data info
			List<EDNetworkMetricInfo> networkMetricInfoList = responseDTO == null ? new ArrayList<>()
					: fetchNetworkMetricInfo(responseDTO);

			// To aggregate data for Device Interfaces
			Map<String, Map<String, GraphStats>> ifMergedMetricDataMap = getAggDeviceIfsMetricData(networkMetricInfoList);

			// To get Interface metric data
			Map<String, Map<String, GraphStats>> ifMetricDataMap = getIfMetricData(networkMetricInfoList);

			// To get Network devices connected map
			HashMap<String, List<NetworkTopologyDataEntity>> networkTopoConnectivityMap = getNetworkTopoConnectivityMap(
					networkTopoMapJSON);

			// To create Graphical Edges
			List<E2EMainData.Edge> edgeInfo = createEdgeDataArray(networkTopoMapJSON, networkTopoConnectivityMap,
					ifMetricDataMap);

			// To create Graphical Node
			ArrayList<TierNodeInfo> nodeInfo = createNodeDataArr(edgeInfo, networkTopoMapJSON, ifMergedMetricDataMap,
					edReqDTO, deviceIfCountMap, networkTopoConnectivityMap);

			extendedTierJSONData.setNodeInfo(nodeInfo);
			extendedTierJSONData.setEdgeInfo(edgeInfo);

			return extendedTierJSONData;
		}
		// Callers must handle null, which stands for "no network topology to show".
		return null;
	}

	/**
	 * Groups topology records by the network string that IPAddressUtility.getNetIpStr computes
	 * from ip and mask, so the stored subnet field is not used here. For example, two records with
	 * different ips that compute to the same network string end up in one list under that key.
	 * Returns null on any exception.
	 */
	public static HashMap<String, List<NetworkTopologyDataEntity>> getNetworkTopoConnectivityMap(
			List<NetworkTopologyDataEntity> networkTopoMapJSON) {
		try {
			// The set gives each network once, so each key below is built only once, however many
			// records share it.
			HashSet<String> subnetList = new HashSet<>();
			ArrayList<NetworkTopologyDataEntity> list = null;
			HashMap<String, List<NetworkTopologyDataEntity>> connectedDeviceMap = new HashMap<>();

			for (NetworkTopologyDataEntity networkDataEntity : networkTopoMapJSON) {
				// To get subnet
				String subnet = IPAddressUtility.getNetIpStr(networkDataEntity.getIp(), networkDataEntity.getMask());
				subnetList.add(subnet);
			}

			// For each distinct network, all records are scanned again, so the cost grows with
			// distinct networks times records.
			for (String subnet : subnetList) {
				list = new ArrayList<>();
				for (NetworkTopologyDataEntity networkDataEntity : networkTopoMapJSON) {
					// A null network string is still a key in the set, but the null check means it
					// gets an empty list.
					if (subnet != null && subnet.equalsIgnoreCase(
							IPAddressUtility.getNetIpStr(networkDataEntity.getIp(), networkDataEntity.getMask()))) {
						list.add(networkDataEntity);
					}
				}
				connectedDeviceMap.put(subnet, list);
			}
			// Logs the whole map as JSON at info level, so the log grows with the number of
			// records.
			logger.info(" Network topology connectivity map : {} ", new Gson().toJson(connectedDeviceMap));
			return connectedDeviceMap;
		} catch (Exception e) {
			logger.error("Exception while creating Network Topology Connectivity Map", e);
			return null;
		}
	}

	/**
	 * Returns a map from each root-level device name to the number of distinct interfaces under
	 * it. The map is empty when no hierarchy entry's metadata matches the root name, and the
	 * method returns null if anything throws.
	 */
	public static HashMap<String, Integer> checkForNetworkTopologyData(int testRunNum, Duration duration, Cctx cctx) {
		try {
			// Creating the request DTO
			boolean networkTopoDataPresent = false;
			// The request asks for two levels of hierarchy, so both root entries and their
			// interface subjects come back in one call.
			HierarchicalRequestDTO hierarchicalReqDTO = new HierarchicalRequestDTO();
			hierarchicalReqDTO.setOpType((short) 9);
			hierarchicalReqDTO.setCctx(cctx);
			hierarchicalReqDTO.setDuration(duration);
			hierarchicalReqDTO.setTr(testRunNum);
			hierarchicalReqDTO.setClientId("Default");
			hierarchicalReqDTO.setAppId("Default");
			hierarchicalReqDTO.setLevels((byte) 2);
			hierarchicalReqDTO.setMgId(SNMP_INTERFACE_STATS_MGID);

			HierarchicalResponseDTO hierarchicalResDTO = new HierarchicalResponseDTO();
			CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
			hierarchicalResDTO = cavTSDBBridge.getHierarchicalDTO(hierarchicalReqDTO);

			// The root hierarchy name comes from configuration; a blank value falls back to
			// "Device", and the match below ignores case.
			String networkTopoRootHierarchyName = Config.getValue("networkTopoRootHierarchy");

			if (networkTopoRootHierarchyName.trim().length() == 0) {
				networkTopoRootHierarchyName = "Device";
			}

			// The first pass only decides whether any root entry exists; the second pass builds
			// the counts.
			if (hierarchicalResDTO != null && hierarchicalResDTO.getHierarchy() != null
					&& hierarchicalResDTO.getHierarchy().size() > 0) {

				for (int i = 0; i < hierarchicalResDTO.getHierarchy().size(); i++) {
					HierarchicalNodeDTO hierarchy = hierarchicalResDTO.getHierarchy().get(i);
					if (hierarchy.getMetadata().equalsIgnoreCase(networkTopoRootHierarchyName)) {
						networkTopoDataPresent = true;
					}
				}
			}
			// Created before the flag check, so the no-match case returns an empty map rather than
			// null.
			HashMap<String, Integer> deviceIfCountMap = new HashMap<>();
			if (networkTopoDataPresent) {
				if (hierarchicalResDTO != null && hierarchicalResDTO.getHierarchy() != null
						&& hierarchicalResDTO.getHierarchy().size() > 0) {
					for (int i = 0; i < hierarchicalResDTO.getHierarchy().size(); i++) {
						HierarchicalNodeDTO hierarchy = hierarchicalResDTO.getHierarchy().get(i);
						if (hierarchy.getMetadata().equalsIgnoreCase(networkTopoRootHierarchyName)) {
							String deviceName = hierarchy.getVector();
							// A root entry with no subjects is still listed, with a count of zero.
							if (hierarchy.getSubjects().size() > 0) {
								List<HierarchicalNodeDTO> subjects = hierarchy.getSubjects();
								// The set removes repeated interface names. For example, subjects
								// Interface eth0, Interface eth0, Interface Overall and one with
								// other metadata give a count of 1.
								HashSet<String> ifList = new HashSet<>();
								for (HierarchicalNodeDTO nodeDTO : subjects) {
									if (nodeDTO.getMetadata().equalsIgnoreCase("Interface")
											&& !nodeDTO.getVector().equalsIgnoreCase("Overall")) {
										String ifName = nodeDTO.getVector();
										ifList.add(ifName);
									}
								}
								int ifCount = ifList.size();
								// Keyed by the root entry's vector. If the same vector appears
								// twice, the later entry's count replaces the earlier one.
								deviceIfCountMap.put(deviceName, ifCount);
							} else {
								deviceIfCountMap.put(deviceName, 0);
							}
						}
					}
				}
			}
			return deviceIfCountMap;
		} catch (Exception e) {
			logger.error("Exception while sending hierarchical rest call", e);
		}
		return null;
	}

	/**
	 * Derives the config database name from the last segment of the work path. A path ending in
	 * "work" gives config_db, and a path ending in ctrl1 gives config_db_ctrl1. String.split drops
	 * trailing empty strings, so a trailing slash does not change the result.
	 */
	public static String getDBName() {
		try {
			String dbName = "config_db";
			String controllerPath = Config.getWorkPath();
			String[] strArr = controllerPath.split("/");
			String controllerName = strArr[strArr.length - 1];
			if (controllerName.equalsIgnoreCase("work")) {
				return dbName;
			} else {
				return dbName + "_" + controllerName;
			}
		} catch (Exception e) {
			logger.error("Exception Occurred Reason :", e);
			// Any failure, such as a null work path, falls back to the base name.
			return "config_db";
		}
	}

	/**
	 * Reads every document in the cav_snmp_network_topo collection of the database named by
	 * getDBName and copies eight string fields into entities, keeping the order of the result
	 * array. Any exception, including a field that is not a String at the cast, makes it return
	 * null instead of a partial list.
	 */
	public static List<NetworkTopologyDataEntity> getNetworkDeviceTopologyMapJSONfromMongo() {

		try {
			String dbName = getDBName();
			DBManager dbManager = DBManagerFactory.getDBManagerInstance(dbName);
			CrudRepository crudRepository = dbManager.getRepository();

			JSONArray jsonArray = crudRepository.find("cav_snmp_network_topo", dbName);

			List<NetworkTopologyDataEntity> networkMetricInfoList = new ArrayList<>();

			for (int i = 0; i < jsonArray.size(); i++) {
				JSONObject obj = (JSONObject) jsonArray.get(i);
				String subnet = (String) obj.get("subnet");
				String serialnum = (String) obj.get("serialnum");
				String ifname = (String) obj.get("ifname");
				String ip = (String) obj.get("ip");
				String dname = (String) obj.get("dname");
				String did = (String) obj.get("did");
				String type = (String) obj.get("type");
				String mask = (String) obj.get("mask");

				// ignore device having local subnet
				if (IPAddressUtility.getNetIpStr(ip, mask).equals("127.0.0.0/8")) {
					continue;
				}

				NetworkTopologyDataEntity topologyDataEntity = new NetworkTopologyDataEntity();
				topologyDataEntity.setSubnet(subnet);
				topologyDataEntity.setSerialnum(serialnum);
				topologyDataEntity.setIfname(ifname);
				topologyDataEntity.setIp(ip);
				topologyDataEntity.setDname(dname);
				topologyDataEntity.setDid(did);
				topologyDataEntity.setType(type);
				topologyDataEntity.setMask(mask);
				networkMetricInfoList.add(topologyDataEntity);
			}

			return networkMetricInfoList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Loads the graph contexts from E2ENetworkConfigurable.json under the work path's
	 * webapps/sys/KPI folder and passes them with the request to EDDataUtil.getEnd2EndData. If the
	 * file does not exist, it returns null and the caller carries on with an empty metric list.
	 */
	public static DataResponseDTO fetchNetworkDataFromDB(EDReqDTO reqDTO) {
		String fileName = "E2ENetworkConfigurable.json";
		String filePath = Config.getWorkPath() + "/webapps/sys/KPI/" + fileName;
		File file = new File(filePath);
		Gson gson = new Gson();
		DataResponseDTO dataResponseDTO = null;
		if (file.exists()) {
			// try-with-resources closes the reader even when parsing throws, which is why
			// IOException here is logged as a closing error.
			try (JsonReader jsonReader = new JsonReader(new FileReader(file))) {
				NetworkGctx network = gson.fromJson(jsonReader, NetworkGctx.class);
				GraphContext[] gCtx = network.getgCtx();
				dataResponseDTO = EDDataUtil.getEnd2EndData(reqDTO, gCtx, null);
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
				logger.error("Exception while closing network configuration file", e);
			}
		}
		return dataResponseDTO;
	}

	/**
	 * Flattens the response into one EDNetworkMetricInfo per metric series, visiting every graph
	 * group in mFrequency in order; the caller is expected to pass a non-null response.
	 */
	public static List<EDNetworkMetricInfo> fetchNetworkMetricInfo(DataResponseDTO response) {
		ArrayList<EDNetworkMetricInfo> networkMetricList = new ArrayList<>();
		for (ResponseGraphData responseGraphData : response.getGrpData().getMFrequency()) {
			for (ResponseMetricData metricData : responseGraphData.getData()) {
				EDNetworkMetricInfo networkMetricInfo = new EDNetworkMetricInfo(metricData);
				networkMetricList.add(networkMetricInfo);
			}
		}
		return networkMetricList;
	}

	/**
	 * Merges the metrics of all interfaces of a device into one map per device name. Average and
	 * last sample are summed, max and min keep the extremes, and count and sum are added. For
	 * example, eth0 with avg 10 and max 40 plus eth1 with avg 5 and max 20 give avg 15 and max 40.
	 */
	public static Map<String, Map<String, GraphStats>> getAggDeviceIfsMetricData(
			List<EDNetworkMetricInfo> networkMetricList) {

		Map<String, Map<String, GraphStats>> mergedDataMap = new HashMap<>();

		for (EDNetworkMetricInfo edNetworkMetricInfo : networkMetricList) {
			String deviceName = edNetworkMetricInfo.getDeviceName();
			Map<String, GraphStats> metricDataMap = edNetworkMetricInfo.getMetricDataMap();

			// The device key is getDeviceName() as it stands. createNodeDataArr looks it up as
			// dname_serialnum, so metrics are found only when the two strings are equal.
			if (!mergedDataMap.containsKey(deviceName)) {
				mergedDataMap.put(deviceName, new HashMap<>());
			}

			Map<String, GraphStats> deviceMetrics = mergedDataMap.get(deviceName);

			for (Map.Entry<String, GraphStats> entry : metricDataMap.entrySet()) {
				String metricName = entry.getKey();
				GraphStats metricValues = entry.getValue();

				if (!deviceMetrics.containsKey(metricName)) {
					// The first value for a metric is copied into a new GraphStats, so the merges
					// below change the copy and not the caller's per-interface objects, which
					// getIfMetricData still uses.
					deviceMetrics.put(metricName, new GraphStats(metricValues.getAvgData(), metricValues.getMaxData(),
							metricValues.getMinData(), metricValues.getLastSample(), metricValues.getCount(),
							metricValues.getSum()));
				} else {
					GraphStats existingValues = deviceMetrics.get(metricName);
					existingValues.setAvgData(existingValues.getAvgData() + metricValues.getAvgData());
					existingValues.setMaxData(Math.max(existingValues.getMaxData(), metricValues.getMaxData()));
					existingValues.setMinData(Math.min(existingValues.getMinData(), metricValues.getMinData()));
					existingValues.setLastSample(existingValues.getLastSample() + metricValues.getLastSample());
					existingValues.setCount(existingValues.getCount() + metricValues.getCount());
					existingValues.setSum(existingValues.getSum() + metricValues.getSum());
				}
			}
		}

		return mergedDataMap;
	}

	/**
	 * Indexes metric maps by device name and interface name joined with an underscore. This
	 * matches the dname_serialnum_ifname key that createEdgeDataArray looks up.
	 */
	public static Map<String, Map<String, GraphStats>> getIfMetricData(List<EDNetworkMetricInfo> networkMetricList) {
		Map<String, Map<String, GraphStats>> ifMetricDataMap = new HashMap<>();
		for (EDNetworkMetricInfo edNetworkMetricInfo : networkMetricList) {
			String deviceName = edNetworkMetricInfo.getDeviceName();
			String ifName = edNetworkMetricInfo.getIfName();
			String key = deviceName + "_" + ifName;

			Map<String, GraphStats> metricMap = edNetworkMetricInfo.getMetricDataMap();
			Map<String, GraphStats> metricDataMap = ifMetricDataMap.get(key);

			if (metricDataMap == null) {
				metricDataMap = new HashMap<>();
			}
			// For a repeated key, putAll lets the later entry replace values of the same metric
			// name; nothing is summed here, unlike getAggDeviceIfsMetricData.
			metricDataMap.putAll(metricMap);
			ifMetricDataMap.put(key, metricDataMap);
		}
		return ifMetricDataMap;
	}

	/**
	 * Builds one device node per distinct dname_serialnum and then adds subnet nodes that are edge
	 * targets, so the list holds all device nodes first and subnet nodes after. For a device with
	 * several records, the first record sets the subnet, icon, type and attached topology.
	 */
	public static ArrayList<TierNodeInfo> createNodeDataArr(List<E2EMainData.Edge> edgeInfo,
			List<NetworkTopologyDataEntity> networkTopoMapJSON,
			Map<String, Map<String, GraphStats>> ifMergedMetricDataMap, EDReqDTO edReqObj,
			HashMap<String, Integer> deviceIfCountMap,
			HashMap<String, List<NetworkTopologyDataEntity>> networkTopoConnectivityMap) {
		HashSet<String> uniqueDeviceList = new HashSet<>();

		ArrayList<TierNodeInfo> listNodeInfo = new ArrayList<>();
		// Alert counts are fetched once per request, and on failure they come back with an empty
		// list, which gives default health for every device.
		EDAlertData edAlertNetworkData = getEDAlertNetworkData(edReqObj);
		// Health is keyed by the hierarchy's device names, and the lookup below uses
		// dname_serialnum, so unmatched devices get the default health.
		Map<String, NetworkAlertCount> deviceHealthDataMap = computeHealthDataForAllDevices(
				edAlertNetworkData.getMonData(), deviceIfCountMap);

		edAlertNetworkData.getMonData();

		for (NetworkTopologyDataEntity networkTopologyDataEntity : networkTopoMapJSON) {
			boolean addDevice = uniqueDeviceList
					.add(networkTopologyDataEntity.getDname() + "_" + networkTopologyDataEntity.getSerialnum());
			// HashSet.add returns false for a key already seen, which skips repeated records of
			// the same device.
			if (!addDevice) {
				continue;
			}

			// create device node data

			String devicename = networkTopologyDataEntity.getDname() + "_"
					+ networkTopologyDataEntity.getSerialnum();
			TierNodeInfo tierNodeInfo = new TierNodeInfo();
			tierNodeInfo.setActualTierName(
					networkTopologyDataEntity.getDname() + "_" + networkTopologyDataEntity.getSerialnum());
			tierNodeInfo.setActualNodeName(
					networkTopologyDataEntity.getDname() + "_" + networkTopologyDataEntity.getSerialnum());
			tierNodeInfo.setName(networkTopologyDataEntity.getDname());
			tierNodeInfo.setSubnet(IPAddressUtility.getNetIpStr(networkTopologyDataEntity.getIp(),
					networkTopologyDataEntity.getMask()));
			tierNodeInfo.setTransactionScorecard(null);

			NetworkAlertCount deviceHealthData = deviceHealthDataMap.get(devicename);
			if (deviceHealthData == null) {
				deviceHealthData = createDefaultNetworkAlertCount();
			}

			int deviceCritical = deviceHealthData.getDeviceCritical();
			int deviceMajor = deviceHealthData.getDeviceMajor();
			int deviceMinor = deviceHealthData.getDeviceMinor();
			int totalCriticalIf = deviceHealthData.getTotalCriticalIf();
			int totalMajorIf = deviceHealthData.getTotalMajorIf();
			int totalMinorIf = deviceHealthData.getTotalMinorIf();
			int deviceCriticalAlert = deviceHealthData.getDeviceCriticalAlert();
			int deviceMajorAlert = deviceHealthData.getDeviceMajorAlert();
			int deviceMinorAlert = deviceHealthData.getDeviceMinorAlert();

			// set metric data
			ArrayList<String> metricList = new ArrayList<>();
			Map<String, GraphStats> metricDataMap = ifMergedMetricDataMap.get(networkTopologyDataEntity.getDname() + "_"
					+ networkTopologyDataEntity.getSerialnum());

			// With no metrics for the device, the node shows fixed zero labels in the same
			// three-item shape as the other case.
			if (metricDataMap == null) {
				metricList.add("Transmitted@0");
				metricList.add("Received@0");
				metricList.add("Error@0");
			} else {
				LinkedHashMap<String, GraphStats> metricMap = new LinkedHashMap<>();
				metricMap.put("Transmitted", metricDataMap.get(INTERFACE_TX_THROUGHPUT));
				metricMap.put("Received", metricDataMap.get(INTERFACE_RX_THROUGHPUT));
				metricMap.put("RxErrors", metricDataMap.get(INTERFACE_RX_ERRORS));
				metricMap.put("TxErrors", metricDataMap.get(INTERFACE_TX_ERRORS));
				int index = 0;
				for (Map.Entry<String, GraphStats> entry : metricMap.entrySet()) {
					if (index < 2) {
						String metricName = entry.getKey();
						GraphStats graphData = entry.getValue();
						// Math.round returns a long, and storing it in a double is why the labels
						// end in ".0".
						double avgData = Math.round(graphData.getAvgData());

						metricList.add(metricName + "@" + avgData);

					} else if (index == 2) {
						String metricName = "Error";
						double avgData = Math.round(metricMap.get("RxErrors").getAvgData())
								+ Math.round(metricMap.get("TxErrors").getAvgData());

						metricList.add(metricName + "@" + avgData);
						break;
					}
					index++;
				}
			}
			tierNodeInfo.setConfigValueList(metricList);

			tierNodeInfo.setViewType("networkMap");

			// The type matches ignoring case; any other type leaves the icon and entity type
			// unset.
			String deviceType = networkTopologyDataEntity.getType();
			if (deviceType.equalsIgnoreCase("network_device")) {
				tierNodeInfo.setIcon(NETWORK_DEVICE_ICON);
				tierNodeInfo.setEntityType(DEVICE_ENTITY_TYPE);
			}
			if (deviceType.equalsIgnoreCase("host")) {
				tierNodeInfo.setEntityType(HOST_ENTITY_TYPE);
				tierNodeInfo.setIcon(HOST_ICON);
			}
			if (deviceType.equalsIgnoreCase("san")) {
				tierNodeInfo.setEntityType(SAN_ENTITY_TYPE);
				tierNodeInfo.setIcon(SAN_ICON);
			}

			// Each device node carries only the record that created it, even when the device has
			// more records.
			ArrayList<NetworkTopologyDataEntity> networkTopologyList = new ArrayList<>();
			networkTopologyList.add(networkTopologyDataEntity);
			tierNodeInfo.setNetworkTopology(networkTopologyList);

			ArrayList<Integer> cordinate = new ArrayList<>();
			cordinate.add(2);
			cordinate.add(4);
			tierNodeInfo.setCordinate(cordinate);
			tierNodeInfo.setServer(4);
			tierNodeInfo.setInstanceCnt(6);
			tierNodeInfo.setIntegration(2);
			tierNodeInfo.setType("java");
			// Device-level severity counts go to eventAlerts, with minor placed in the normal
			// slot. Interface counts by worst severity go to tierColorPct. Interface percentages
			// go to serverColorPct.
			TierNodeInfo.ColorPct deviceAlerts = new TierNodeInfo.ColorPct();
			deviceAlerts.setCritical(deviceCritical);
			deviceAlerts.setMajor(deviceMajor);
			deviceAlerts.setNormal(deviceMinor);
			TierNodeInfo.ColorPct ifAlerts = new TierNodeInfo.ColorPct();
			ifAlerts.setCritical(totalCriticalIf);
			ifAlerts.setMajor(totalMajorIf);
			ifAlerts.setNormal(totalMinorIf);
			TierNodeInfo.ColorPct ifColorPct = new TierNodeInfo.ColorPct();
			ifColorPct.setCritical(deviceCriticalAlert);
			ifColorPct.setMajor(deviceMajorAlert);
			ifColorPct.setNormal(deviceMinorAlert);
			tierNodeInfo.setEventAlerts(deviceAlerts);
			tierNodeInfo.setTierColorPct(ifAlerts);
			tierNodeInfo.setServerColorPct(ifColorPct);
			// A single empty ColorPct object is shared by the instance and integration-point
			// fields.
			TierNodeInfo.ColorPct eventAlerts = new TierNodeInfo.ColorPct();
			tierNodeInfo.setInstanceColorPct(eventAlerts);
			tierNodeInfo.setIntegrationPointPCT(eventAlerts);
			// This value replaces the "java" type set earlier, so device nodes leave with type
			// solarPrefNode.
			tierNodeInfo.setType("solarPrefNode");
			listNodeInfo.add(tierNodeInfo);
		}

		// create subnet node data
		ArrayList<TierNodeInfo> subnetNodeArray = createNodeArrayForSubnet(networkTopoMapJSON,
				networkTopoConnectivityMap);

		// Edge targets are subnet strings, and subnet nodes use the same string as their actual
		// tier name. A subnet therefore shows only if it kept edges after
		// removeUnconnectedSubnetEdges.
		HashSet<String> connectedSubnetNodes = new HashSet<>();
		for (E2EMainData.Edge edge : edgeInfo) {
			String target = edge.getTarget(); // Get the subnet from the edge
			connectedSubnetNodes.add(target); // Add the subnet to the set
		}

		// Now filter subnetNodeArray to only include nodes that are connected to edges
		for (TierNodeInfo nodeInfo : subnetNodeArray) {
			if (connectedSubnetNodes.contains(nodeInfo.getActualTierName())) {
				listNodeInfo.add(nodeInfo); // Add only if it's in the edge list
			}
		}

		return listNodeInfo;
	}

	/**
	 * Returns one entry for each device in the interface count map. With null or empty alert data,
	 * every device gets the default health, and devices that appear only in the alert data are
	 * ignored.
	 */
	public static Map<String, NetworkAlertCount> computeHealthDataForAllDevices(
			List<EventLastIndicesSeverityCouter> edAlertNetworkData, HashMap<String, Integer> deviceInterfaceCountMap) {
		Map<String, NetworkAlertCount> deviceHealthDataMap = new HashMap<>();

		if (edAlertNetworkData == null || edAlertNetworkData.isEmpty()) {
			for (String deviceName : deviceInterfaceCountMap.keySet()) {
				deviceHealthDataMap.put(deviceName, createDefaultNetworkAlertCount());
			}
			return deviceHealthDataMap;
		}

		// Indexes the alert tree by top-level name; if a name repeats, the later item wins.
		Map<String, EventLastIndicesSeverityCouter> deviceDataMap = new HashMap<>();
		for (EventLastIndicesSeverityCouter item : edAlertNetworkData) {
			deviceDataMap.put(item.getName(), item);
		}

		for (Map.Entry<String, Integer> entry : deviceInterfaceCountMap.entrySet()) {
			String deviceName = entry.getKey();
			Integer interfaceCount = entry.getValue();

			// A failure for one device gives it the default health and does not stop the others.
			try {
				NetworkAlertCount deviceAlertsHealthData = computeDeviceHealthData(deviceName, interfaceCount,
						deviceDataMap);
				if (deviceAlertsHealthData != null) {
					deviceHealthDataMap.put(deviceName, deviceAlertsHealthData);
				}
			} catch (Exception e) {
				logger.error("Error computing health data for device: " + deviceName + ". Error: " + e.getMessage());
				deviceHealthDataMap.put(deviceName, createDefaultNetworkAlertCount());
			}
		}

		return deviceHealthDataMap;
	}

	/**
	 * Builds one device's health from its alert children. The child named Overall gives the
	 * device's counts, a child named Level_2 has its counts subtracted from them, and every other
	 * child is treated as one interface. A device absent from the alert data gets the default
	 * health.
	 */
	private static NetworkAlertCount computeDeviceHealthData(String deviceName, Integer interfaceCount,
			Map<String, EventLastIndicesSeverityCouter> deviceDataMap) {
		try {
			int tierCritical = 0;
			int tierMajor = 0;
			int tierMinor = 0;
			int totalCriticalInterfaces = 0;
			int totalMajorInterfaces = 0;
			int totalMinorInterfaces = 0;
			double criticalAlertPercentage = 0;
			double majorAlertPercentage = 0;
			double minorAlertPercentage = 0;

			EventLastIndicesSeverityCouter deviceData = deviceDataMap.get(deviceName);
			if (deviceData == null) {
				return createDefaultNetworkAlertCount();
			}

			boolean isLevel = false;

			// Children are read in list order.
			for (EventLastIndicesSeverityCouter childCounter : deviceData.getChild()) {
				String childName = childCounter.getName();
				EventPerTagSeverityCounter severityData = childCounter.getData();

				if ("Overall".equalsIgnoreCase(childName)) {
					tierCritical = severityData.getCritical();
					tierMajor = severityData.getMajor();
					tierMinor = severityData.getMinor();
					continue;
				}

				if ("Level_2".equalsIgnoreCase(childName)) {
					int levelCritical = severityData.getCritical();
					int levelMajor = severityData.getMajor();
					int levelMinor = severityData.getMinor();

					// The subtraction uses whatever counts are set at this point, so it only
					// reduces Overall counts when Overall came earlier in the list.
					tierCritical -= levelCritical;
					tierMajor -= levelMajor;
					tierMinor -= levelMinor;
					isLevel = true;
					continue;
				}

				// child
				if (severityData.getCritical() > 0) {
					// Each interface child is counted once, under its worst severity; a child with
					// no critical, major or minor alerts is not counted.
					totalCriticalInterfaces++;

				} else if (severityData.getMajor() > 0) {
					totalMajorInterfaces++;
				} else if (severityData.getMinor() > 0) {
					totalMinorInterfaces++;
				}

			}

			// Percentages are floored shares of the device's interface count, and minor takes the
			// remainder. For example, 10 interfaces with 1 critical and 2 major give 10, 20 and
			// 70, so interfaces with no alerts fall into the minor share. A null or zero count
			// leaves all three at 0, unlike the default, which sets minor to 100.
			if (interfaceCount != null && interfaceCount > 0) {
				criticalAlertPercentage = Math.floor((totalCriticalInterfaces / (double) interfaceCount) * 100);
				majorAlertPercentage = Math.floor((totalMajorInterfaces / (double) interfaceCount) * 100);

				minorAlertPercentage = 100 - (criticalAlertPercentage + majorAlertPercentage);
			}

			// Then create the NetworkAlertCount object
			NetworkAlertCount alertCount = new NetworkAlertCount();
			alertCount.setDeviceCritical(tierCritical);
			alertCount.setDeviceMajor(tierMajor);
			alertCount.setDeviceMinor(tierMinor);
			alertCount.setTotalCriticalIf(totalCriticalInterfaces);
			alertCount.setTotalMajorIf(totalMajorInterfaces);
			alertCount.setTotalMinorIf(totalMinorInterfaces);
			alertCount.setDeviceCriticalAlert((int) criticalAlertPercentage);
			alertCount.setDeviceMajorAlert((int) majorAlertPercentage);
			alertCount.setDeviceMinorAlert((int) minorAlertPercentage);

			return alertCount;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return createDefaultNetworkAlertCount();

	}

	/**
	 * Health used whenever a device has no usable alert data: all counts are zero and the minor
	 * percentage is 100.
	 */
	private static NetworkAlertCount createDefaultNetworkAlertCount() {
		NetworkAlertCount alertCount = new NetworkAlertCount();
		try {
			// Default counts for devices that can't be processed properly
			alertCount.setDeviceCritical(0);
			alertCount.setDeviceMajor(0);
			alertCount.setDeviceMinor(0);

			alertCount.setTotalCriticalIf(0);
			alertCount.setTotalMajorIf(0);
			alertCount.setTotalMinorIf(0);

			alertCount.setDeviceCriticalAlert(0);
			alertCount.setDeviceMajorAlert(0);

			alertCount.setDeviceMinorAlert(100);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return alertCount;
	}

	/**
	 * Creates one subnet node per distinct computed network string, in the order each is first
	 * seen in the records. The metric labels are fixed zero placeholders, and the interface
	 * percentages show 100 normal.
	 */
	public static ArrayList<TierNodeInfo> createNodeArrayForSubnet(
			List<NetworkTopologyDataEntity> networkTopoMapJSON,
			HashMap<String, List<NetworkTopologyDataEntity>> networkTopoConnectivityMap) {

		HashSet<String> subnetList = new HashSet<>();
		ArrayList<TierNodeInfo> subnetNodeInfo = new ArrayList<>();

		for (NetworkTopologyDataEntity networkDataEntity : networkTopoMapJSON) {
			// To get subnet

			String subnet = IPAddressUtility.getNetIpStr(networkDataEntity.getIp(), networkDataEntity.getMask());
			boolean addSubnetNode = subnetList.add(subnet);
			if (addSubnetNode) {
				TierNodeInfo tierNodeInfo = new TierNodeInfo();
				tierNodeInfo.setActualTierName(subnet);
				tierNodeInfo.setActualNodeName(subnet);
				tierNodeInfo.setName(subnet);
				tierNodeInfo.setSubnet(subnet);
				tierNodeInfo.setTransactionScorecard(null);
				ArrayList<String> metricList = new ArrayList<>();
				metricList.add("Recieve@" + "0");
				metricList.add("Transfer@" + "0");
				metricList.add("Error@" + "0");
				tierNodeInfo.setConfigValueList(metricList);
				tierNodeInfo.setEntityType(SUBNET_ENTITY_TYPE);

				tierNodeInfo.setIcon(SUBNET_ICON);

				ArrayList<Integer> cordinate = new ArrayList<>();
				cordinate.add(2);
				cordinate.add(4);
				tierNodeInfo.setCordinate(cordinate);
				tierNodeInfo.setServer(4);
				tierNodeInfo.setInstanceCnt(6);
				tierNodeInfo.setIntegration(2);
				tierNodeInfo.setType("java");
				tierNodeInfo.setViewType("networkMap");
				// To set Network Topology Data
				List<NetworkTopologyDataEntity> networkTopologyList = networkTopoConnectivityMap.get(subnet);
				// Attaches the list for this subnet from the connectivity map, so the node holds
				// every record that computes to this subnet.
				tierNodeInfo.setNetworkTopology(networkTopologyList);

				TierNodeInfo.ColorPct deviceAlerts = new TierNodeInfo.ColorPct();
				deviceAlerts.setCritical(0);
				deviceAlerts.setMajor(0);
				deviceAlerts.setNormal(0);
				TierNodeInfo.ColorPct ifAlerts = new TierNodeInfo.ColorPct();
				ifAlerts.setCritical(0);
				ifAlerts.setMajor(0);
				ifAlerts.setNormal(100);
				TierNodeInfo.ColorPct ifColorPct = new TierNodeInfo.ColorPct();
				ifColorPct.setCritical(0);
				ifColorPct.setMajor(0);
				ifColorPct.setNormal(100);
				tierNodeInfo.setEventAlerts(deviceAlerts);
				tierNodeInfo.setTierColorPct(ifAlerts);
				tierNodeInfo.setServerColorPct(ifColorPct);
				TierNodeInfo.ColorPct eventAlerts = new TierNodeInfo.ColorPct();
				tierNodeInfo.setInstanceColorPct(eventAlerts);
				tierNodeInfo.setIntegrationPointPCT(eventAlerts);
				tierNodeInfo.setType("solarPrefNode");
				subnetNodeInfo.add(tierNodeInfo);
			}
		}
		return subnetNodeInfo;
	}

	/**
	 * Makes one edge per record in each subnet group, from dname_serialnum to the subnet string.
	 * The order follows the HashMap's iteration, so it is not stable between runs. The label is
	 * tx, rx and combined errors, each formatted by DataFormatterUtility, or "0, 0, 0" when the
	 * interface has no metrics.
	 */
	public static List<E2EMainData.Edge> createEdgeDataArray(List<NetworkTopologyDataEntity> networkTopoMapJSON,
			HashMap<String, List<NetworkTopologyDataEntity>> connectedDeviceMap,
			Map<String, Map<String, GraphStats>> ifMetricDataMap) {
		List<E2EMainData.Edge> graphicalEdges = new ArrayList<>();
		Set<Map.Entry<String, List<NetworkTopologyDataEntity>>> entrySet = connectedDeviceMap.entrySet();

		for (Map.Entry<String, List<NetworkTopologyDataEntity>> entry : entrySet) {
			String subnet = entry.getKey();
			List<NetworkTopologyDataEntity> networkTopoList = entry.getValue();

			for (NetworkTopologyDataEntity networkData : networkTopoList) {
				String source = networkData.getDname() + "_" + networkData.getSerialnum();
				String target = subnet;

				E2EMainData.Data_Network data = new E2EMainData.Data_Network();
				// The key joins dname, serialnum and ifname, matching the device_interface key
				// from getIfMetricData only when getDeviceName is dname_serialnum.
				Map<String, GraphStats> metricDataMap = ifMetricDataMap.get(networkData.getDname() + "_"
						+ networkData.getSerialnum() + "_" + networkData.getIfname());

				String label = "";
				if (metricDataMap == null) {
					label = "0, 0, 0";
				} else {
					LinkedHashMap<String, GraphStats> metricMap = new LinkedHashMap<>();
					metricMap.put("Transmitted", metricDataMap.get(INTERFACE_TX_THROUGHPUT));
					metricMap.put("Received", metricDataMap.get(INTERFACE_RX_THROUGHPUT));
					metricMap.put("RxErrors", metricDataMap.get(INTERFACE_RX_ERRORS));
					metricMap.put("TxErrors", metricDataMap.get(INTERFACE_TX_ERRORS));
					// Same order and rounding as the device labels. Values are joined with ", ",
					// and the combined error value is always appended third.
					int mIndex = 0;
					for (Map.Entry<String, GraphStats> entry2 : metricMap.entrySet()) {
						if (mIndex < 2) {
							String metricName = entry2.getKey();
							double avgData = Math.round(entry2.getValue().getAvgData());
							// Transform the value using DataFormatterUtility
							String formattedData = DataFormatterUtility.transformValue(avgData);

							if (label.length() == 0) {
								label = formattedData;
							} else {
								label = label + ", " + formattedData;
							}
						} else if (mIndex == 2) {
							double avgData = Math.round(metricMap.get("RxErrors").getAvgData())
									+ Math.round(metricMap.get("TxErrors").getAvgData());
							// Transform the error value using DataFormatterUtility
							String formattedData = DataFormatterUtility.transformValue(avgData);
							label = label + ", " + formattedData;
							break;
						}
						mIndex++;
					}
				}
				data.setLabel(label);
				data.setType("default");

				try {
					// Convert metrics map to JSON
					String metricsDataJson = gson.toJson(metricDataMap);
					data.setMetricsData(metricsDataJson);
				} catch (JsonSyntaxException e) {
					logger.error("Error serializing metrics data: ", e);
					// Set an empty JSON object as fallback
					data.setMetricsData("{}");
				}

				E2EMainData.Edge edge = new E2EMainData.Edge(source, target, data);
				graphicalEdges.add(edge);
			}
		}

		// Process the graphicalEdges list to remove edges where target has only one
		// occurrence
		return removeUnconnectedSubnetEdges(graphicalEdges);
	}

	/**
	 * Removes edges where the target appears only once in the edge list
	 * 
	 * @param graphicalEdges The original list of edges
	 * @return A filtered list of edges with unconnected subnet nodes removed
	 */
	public static List<E2EMainData.Edge> removeUnconnectedSubnetEdges(List<E2EMainData.Edge> graphicalEdges) {
		// Step 1: Count occurrences of each target
		HashMap<String, Integer> targetCountMap = new HashMap<>();

		// Count occurrences
		for (E2EMainData.Edge edge : graphicalEdges) {
			// Counts how many edges point at each subnet.
			String target = edge.getTarget();
			targetCountMap.put(target, targetCountMap.getOrDefault(target, 0) + 1);
		}

		// Step 2: Filter edges - keep only those where the target appears more than
		// once
		List<E2EMainData.Edge> filteredEdgeList = new ArrayList<>();

		// Keeps an edge only when its subnet has at least two edges. For example, a subnet reached
		// by one record loses its edge, and a subnet reached by two keeps both. Sources are not
		// compared, so two records of one device in the same subnet also keep their edges.
		for (E2EMainData.Edge edge : graphicalEdges) {
			String target = edge.getTarget();
			String source = edge.getSource();

			// Check if this target is connected to more than one source
			if (targetCountMap.get(target) != null && targetCountMap.get(target) > 1) {
				filteredEdgeList.add(edge);
			}
		}

		return filteredEdgeList;
	}

	/**
	 * Asks the event service for alert counts at the leaf level for the request's test run and
	 * time range. The resulting map is converted to JSON and parsed into EDAlertData. On any
	 * exception, it returns an object with an empty monData list and an error message, so callers
	 * always get non-null data.
	 */
	public static EDAlertData getEDAlertNetworkData(EDReqDTO edReqDTO) {
		EDAlertData alertData = new EDAlertData();

		try {
			EventServiceImpl eventServiceImpl = new EventServiceImpl();
			AlertCountPerIndicesDTO perIndicesDTO = new AlertCountPerIndicesDTO();

			Duration duration = edReqDTO.getDuration();

			perIndicesDTO.setTrNumber(edReqDTO.getTr());
			perIndicesDTO.setStartTimeLong(duration.getSt());
			perIndicesDTO.setEndTimeLong(duration.getEt());
			// Indices level 2 with category and rule set to 0; callFromED marks the call as coming
			// from this dashboard.
			perIndicesDTO.setIndicesLevel((byte) 2);
			perIndicesDTO.setCategory((byte) 0);
			perIndicesDTO.setOnRule((byte) 0);
			perIndicesDTO.setCallFromED(true);

			Map<String, Object> leafNode = eventServiceImpl.getNewEventsCountAtLeafNode(perIndicesDTO);
			// The map is converted to JSON so Gson can map it onto the typed EDAlertData,
			// including its monData list of counters.
			String tojson = ServiceUtils.convertTOJSON(leafNode);

			alertData = new Gson().fromJson(tojson, EDAlertData.class);
		} catch (Exception e) {
			logger.error("Error retrieving ED alert network data: " + e.getMessage(), e);
			// The empty list sends computeHealthDataForAllDevices down its all-default path.
			alertData.setMonData(Collections.emptyList());
			alertData.setMessage("An error occurred while retrieving the alert network data.");
		}

		return alertData;
	}

}
