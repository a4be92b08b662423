/*
 * Builds the drilldown for one tier of a flow map. It looks the tier up in either the
 * business-transaction map or the non-ND tier map, walks the tier's servers and then each server's
 * instances, and fills a TierMetaInfo with names, icons and alert counts. Server alerts come from
 * the monitor event counters returned by E2EJsonGenerator.getEDAlertData, while instance alerts
 * come from getAlertInfo. Instance icons go through edChangeIcon, so callers should build the
 * object with the EDReqDTO constructor before calling getTierMetaInfoJSON.
 */
package com.dorrerio.commons.execDashboard.extended;

import com.dorrerio.commons.execDashboard.dto.EDAlertData;
import com.dorrerio.commons.execDashboard.dto.EDReqDTO;
import com.dorrerio.commons.execDashboard.dto.ExtendedTierData;
import com.dorrerio.utils.EDDataUtil;
import com.dorrerio.web.dto.alert.event.EventLastIndicesSeverityCouter;
import com.dorrerio.web.dto.alert.event.EventPerTagSeverityCounter;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONObject;

import pac1.Bean.Config;
import pac1.Bean.Entity.EntityDataKey;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.execDashboard.EDChangeIcon;
import pac1.Bean.execDashboard.ExtendedTierInfo;
import pac1.Bean.execDashboard.ExtendedTierInfoDrilldown;
import pac1.Bean.execDashboard.ExtendedTierInfoEntity;

public class E2ETierInfoDrilldown extends ExtendedTierInfoDrilldown {

	private static final Logger logger = LogManager.getLogger(E2ETierInfoDrilldown.class);
	/**
	 * Topology entries whose entity level equals this key are skipped at both the server and
	 * instance level, so they never appear as a server or instance row.
	 */
	private static final String OVERALL_KEY = "Overall";
	/**
	 * Only the EDReqDTO constructor assigns this; the other two constructors leave it null, and it
	 * is read for every instance icon.
	 */
	private EDChangeIcon edChangeIcon;

	public E2ETierInfoDrilldown(ExtendedTierInfo extendedTierInfo, String userName, String flowMapName, boolean isSaveFlowMap) {
		super(extendedTierInfo, userName, flowMapName, isSaveFlowMap);
	}

	public E2ETierInfoDrilldown(ExtendedTierInfo extendedTierInfo, String userName, String flowMapName, boolean isSaveFlowMap, boolean isMappingShared, boolean isNonNDInfo) {
		super(extendedTierInfo, userName, flowMapName, isSaveFlowMap, isMappingShared, isNonNDInfo);
	}

	/**
	 * Takes the user name from the request's context and the data center from the request, then
	 * builds the icon helper from the request's tr value at KPILogs debug level.
	 */
	public E2ETierInfoDrilldown(String flowmapName, EDReqDTO reqDTO) {
		super(flowmapName);
		super.userName = reqDTO.getCctx().getU();
		setDcName(reqDTO.getDc());
		edChangeIcon = new EDChangeIcon(reqDTO.getTr(), ModuleDebugLevel.KPILogs);
	}

	/**
	 * Resolves the two property file paths for the flow map; any exception is logged, and the
	 * paths set before the failure are kept.
	 */
	private void init(String flowmapName) {

		try {

			//tier mapping is read from the default directory
			this.tierMapFileName = Config.getWorkPath() + "/webapps/.flowmaps/default/TierMapping.properties";

			// Coordinates are looked up in this order: the flow map's own directory, then a
			// per-user directory under the inherited flow map name, then the default directory;
			// each fallback applies only when the earlier file is absent.
			this.tierCoordinatesFileName = Config.getWorkPath() + "/webapps/.flowmaps/" + flowmapName + "/TierCoordinates.properties";
			File file = new File(tierCoordinatesFileName);
			if (!file.exists()) {
                                this.tierCoordinatesFileName = Config.getWorkPath() + "/webapps/webapps/.flowmaps/" + super.flowMapName + "/" + super.userName + "/TierCoordinates.properties";
                                file = new File(tierCoordinatesFileName);
                                if (!file.exists())
                                  this.tierCoordinatesFileName = Config.getWorkPath() + "/webapps/.flowmaps/default/TierCoordinates.properties";
			}

			logger.debug("Method initialized with tierCoordinatesFileName = {}, tierMapFileName = {}", tierCoordinatesFileName, tierMapFileName);

		} catch (Exception e) {
			logger.error("printStackTrace -> ", e);
		}
	}

	/**
	 * Returns null for null tier data; otherwise returns a list holding one TierMetaInfo, or an
	 * empty list if building the key or the info throws.
	 */
	public ArrayList<TierMetaInfo> getTierMetaInfoJSON(String tierName, ExtendedTierData tierData, EDReqDTO reqDTO) {
		if(tierData == null)return null;
		if(tierData.getBtTierInfoMap() == null) 
			{
			}
		ArrayList<TierMetaInfo> tierMetaInfo = new ArrayList<TierMetaInfo>();
		try {

		EntityDataKey tierEntityDataKey;
		
			tierEntityDataKey = new EntityDataKey(tierName,tierData.getTierMetaKey());
			// A tier whose group id is the business-transactions id is read from the BT tier map;
			// every other group is read from the non-ND tier map.
			if(tierData.getMgId() == EDDataUtil.BUSINESS_TRANSACTIONS_GROUP_ID) tierMetaInfo.add(getTierMetaInfo(tierData.getBtTierInfoMap(), tierEntityDataKey, reqDTO));
			else tierMetaInfo.add(getTierMetaInfo(tierData.getNonNDTierInfoMap(), tierEntityDataKey, reqDTO));

		} catch (Exception e) {
			logger.error("Exception ", e);
		}
		
		return tierMetaInfo;
	}

	/**
	 * Uses the tier key to find the tier entity, then treats that entity's topology map as its
	 * servers. Each server's topology map is treated as that server's instances. Exceptions are
	 * logged and end the walk early, and servers already added are kept.
	 */
	private TierMetaInfo getTierMetaInfo(HashMap<EntityDataKey, ExtendedTierInfoEntity> entityHashMap, EntityDataKey tierEntityDataKey, EDReqDTO reqDTO) {
		TierMetaInfo tierMetaInfo = new TierMetaInfo();
		try {
			logger.debug("TierDrillDown Method called tierEntityDataKey = {}", tierEntityDataKey);
			String tierName = tierEntityDataKey.getEntityLevel();
			
			tierMetaInfo.setName(tierName);
			tierMetaInfo.setDcName(getDcName());
			
			//setting the icon
			setTierIcon(tierName, tierMetaInfo);
			
			logger.info("entityHashMap: {}", new Gson().toJson(entityHashMap));
			ExtendedTierInfoEntity extendedTierInfoEntity = null;
			// On a missing key, the result carries only the name, data center and icon, and it
			// returns before sort is called.
			if (!entityHashMap.containsKey(tierEntityDataKey)) {
				logger.error("TierDrillDown tierEntityDataKey not exists in given MAP.");
				return tierMetaInfo;
			}

			extendedTierInfoEntity = entityHashMap.get(tierEntityDataKey);
			// From here the parameter holds the tier's server map, not the map passed in.
			entityHashMap = extendedTierInfoEntity.getTopologyEntityMap();

			Iterator<EntityDataKey> serversIterator = entityHashMap.keySet().iterator();
			EntityDataKey serverDataKey;
			// Alert data is fetched once per tier and scanned again for each server.
			EDAlertData alertData = E2EJsonGenerator.getEDAlertData(reqDTO);
			List<EventLastIndicesSeverityCouter> monData = alertData.getMonData();


			while (serversIterator.hasNext()) {
				serverDataKey = serversIterator.next();
				
				if (OVERALL_KEY.equals(serverDataKey.getEntityLevel())) continue;
				extendedTierInfoEntity = entityHashMap.get(serverDataKey);

				int serverCritical = 0,  serverMajor = 0, serverMinor = 0;
				int criticalPerc = 0,  majorPerc = 0, minorPerc = 0;
				boolean flag = false;

				if (monData != null) {
					for (EventLastIndicesSeverityCouter eventAlertCounter : monData) {
						ArrayList<EventLastIndicesSeverityCouter> childList = eventAlertCounter.getChild();

						// The first child in any monitor counter whose name equals the server's
						// entity level is used, and the scan stops there; a server with no match
						// keeps all counts at zero.
						for (int i = 0; i < childList.size(); i++) {
							EventLastIndicesSeverityCouter indicesSeverityCouter = childList.get(i);
							String serverName = indicesSeverityCouter.getName();
							
							if (!serverDataKey.getEntityLevel().equals(serverName)) continue;

							EventPerTagSeverityCounter eventData = indicesSeverityCouter.getData();
							// Only one severity is kept, by priority. For example, critical 0,
							// major 3 and minor 5 gives major 3 with majorPerc 100, while minor
							// stays 0. A minor count is read only when critical and major are both
							// zero, and in that case normal is set to 100 below instead.
							if (eventData.getCritical() > 0) {
								serverCritical = eventData.getCritical(); criticalPerc = 100;
							} else if (eventData.getMajor() > 0) {
								serverMajor = eventData.getMajor(); majorPerc = 100;
							} else {
								serverMinor = eventData.getMinor(); minorPerc = 100;
							}
							flag = true; break;
						}
						if(flag) break;
					}
				}	

				TierMetaInfo.ServerMetaInfo serverObj = new TierMetaInfo.ServerMetaInfo();
				JSONObject obj = getAlertInfo(new EntityDataKey[] {tierEntityDataKey, serverDataKey});

				serverObj.setName(serverDataKey.getEntityLevel());
				serverObj.setIcon(serverDataKey.getEntityLevel() + ".png");
				serverObj.getAlerts().setCritical(serverCritical);
				serverObj.getAlerts().setMajor(serverMajor);

				// With any critical or major count, serverMinor is still zero here, so a server's
				// normal value is either 100 or 0.
				if (serverObj.getAlerts().getCritical() == 0 && serverObj.getAlerts().getMajor() == 0) {
					serverObj.getAlerts().setNormal(100);
				} else {
					serverObj.getAlerts().setNormal(serverMinor);
				}

				serverObj.getAlerts().setPropCritical(criticalPerc);
				serverObj.getAlerts().setPropMajor(majorPerc);

				if (serverObj.getAlerts().getCritical() == 0 && serverObj.getAlerts().getMajor() == 0) {
					serverObj.getAlerts().setPropNormal(100);
				} else {
					serverObj.getAlerts().setPropNormal(minorPerc);
				}

				HashMap<EntityDataKey, ExtendedTierInfoEntity> instancesHashMap = extendedTierInfoEntity.getTopologyEntityMap();
				Iterator<EntityDataKey> instancesIterator = instancesHashMap.keySet().iterator();
				EntityDataKey instanceDataKey;

				while (instancesIterator.hasNext()) {
				instanceDataKey = instancesIterator.next();
					
				if (OVERALL_KEY.equals(instanceDataKey.getEntityLevel())) continue;

				TierMetaInfo.ServerMetaInfo.InstanceMetaInfo instanceObj = new TierMetaInfo.ServerMetaInfo.InstanceMetaInfo();

				// Non-instance entity types are appended after "$$", so a level "db1" of type
				// "Process" is shown as "db1$$Process".
				if (!instanceDataKey.getEntityType().toLowerCase().equals("instance")) {
							instanceObj.setName(instanceDataKey.getEntityLevel() + "$$" + instanceDataKey.getEntityType());
				} else {
						instanceObj.setName(instanceDataKey.getEntityLevel());
				}

				// The icon lookup key is the path tier>server>instance, for example
				// "Web>host1>inst1".
				String vector = tierName + ">" + serverDataKey.getEntityLevel() + ">" + instanceDataKey.getEntityLevel();
				instanceObj.setIcon(EDChangeIcon.getTierIcon(vector, edChangeIcon.getInstanceTypeMap()));

				JSONObject obj1 = getAlertInfo(new EntityDataKey[] {tierEntityDataKey, serverDataKey, instanceDataKey});

				// These casts expect getAlertInfo to return Integer values under these keys. A
				// missing or differently typed value throws, which the outer catch logs, and the
				// current server is then not added.
				instanceObj.getAlerts().setCritical((Integer)obj1.get("critical"));
				instanceObj.getAlerts().setMajor((Integer)obj1.get("major"));

				if (instanceObj.getAlerts().getCritical() == 0 && instanceObj.getAlerts().getMajor() == 0) {
					instanceObj.getAlerts().setNormal(100);
				} else {
					instanceObj.getAlerts().setNormal((Integer)obj1.get("normal"));
				}

				instanceObj.getAlerts().setPropCritical((Integer)obj1.get("propCritical"));
				instanceObj.getAlerts().setPropMajor((Integer)obj1.get("propMajor"));

				if (instanceObj.getAlerts().getCritical() == 0 && instanceObj.getAlerts().getMajor() == 0) {
					instanceObj.getAlerts().setPropNormal(100);
				} else {
					instanceObj.getAlerts().setPropNormal((Integer)obj1.get("propNormal"));
				}

				serverObj.getInstances().add(instanceObj);
			}
				tierMetaInfo.getServers().add(serverObj);
			}

		} catch (Exception e) {
			// The exception is only logged; the partially built result is still sorted and
			// returned.
			logger.error("Exception ", e);
		}
		
		tierMetaInfo.sort();
		return tierMetaInfo;
	}
	private void setTierIcon(String tierName, TierMetaInfo tierMetaInfo) {
		// A tier with its own image under dashboard/images uses that image. Otherwise the first
		// matching rule wins, in this order: name substrings, then entity type 0 or 1, then the
		// EHCache and LDAP prefixes. "HTTP" and "DB" are matched case-sensitively, while the other
		// substrings are compared in lower case.
		int entityType = getEntityTypeByEntityName(tierName, getTierMappedName(tierName));
		String imagePath = Config.getWorkPath() + "/webapps/dashboard/images/";
		File imgFile = new File(imagePath + tierName + ".png");
		// Order matters here: "MongoDB-Orders" gets DB.png, "HTTP_DB" gets HTTPDefault.png, and a
		// tier named "LDAPMain" with entity type 0 gets JavaInstance.png, because the entity-type
		// checks come before the prefix checks.
		if (!imgFile.exists()) {
			if (tierName.indexOf("HTTP") > -1)
				tierMetaInfo.setIcon("HTTPDefault.png");
			else if (tierName.indexOf("RMI") > -1)
				tierMetaInfo.setIcon("RMIDefault.jpg");
			else if (tierName.indexOf("DB") > -1 || tierName.toLowerCase().indexOf("jdbc") > -1 || tierName.toLowerCase().indexOf("postgresql")>-1 || tierName.toLowerCase().indexOf("ado.net")>-1 || tierName.toLowerCase().indexOf("mongo")>-1 || tierName.toLowerCase().indexOf("redis")>-1 || tierName.toLowerCase().indexOf("memcache")>-1)
				tierMetaInfo.setIcon("DB.png");
			else if (tierName.toLowerCase().indexOf("socketcallout") > -1)
				tierMetaInfo.setIcon("SocketCallout.png");
			else if (tierName.toLowerCase().indexOf("cassandra") > -1)
				tierMetaInfo.setIcon("cassandra.png");
		 	else if(entityType == 0)
				tierMetaInfo.setIcon("JavaInstance.png");
			else if(entityType == 1)
					tierMetaInfo.setIcon("NonND.png");
			else if(tierName.startsWith("EHCache"))
					tierMetaInfo.setIcon("cache.png");
		 	else if(tierName.startsWith("LDAP"))
					tierMetaInfo.setIcon("ldap.png");
			else {
				// Reached when no substring, entity type or prefix rule matches.
				tierMetaInfo.setIcon("Default__Image.png");
			}
		} else {
			tierMetaInfo.setIcon(tierName + ".png");
		}
		
		
	}
	

}
