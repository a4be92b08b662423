/*
 * Builds E2EServiceHandler instances for geo-map requests and turns GeoMapReqDTO objects into
 * JAX-RS multivalued parameter maps. getProcessedServiceHandler resolves graph contexts for a
 * feature name, fetches end-to-end data and wraps it with the request in a handler. The other
 * entry points then run one generator on that handler. requestMapper2 and addToMap share the
 * instance field map, so addToMap works only after requestMapper2 has assigned it.
 */
package com.dorrerio.geoend2end.util;

import com.dorrerio.commons.execDashboard.dto.EDExtended;
import com.dorrerio.commons.execDashboard.dto.EDReqDTO;
import com.dorrerio.commons.execDashboard.extended.E2EServiceHandler;
import com.dorrerio.geoend2end.dto.ConfigureAppData;
import com.dorrerio.geoend2end.dto.GeoMapReqDTO;
import com.dorrerio.geoend2end.dto.data.TopTransactionsDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.utils.EDDataUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.KPI.dto.TierInfoDataDTO;

public class GeoEnd2EndUtil {
    
	private Gson gson = new Gson();
	private final static Logger logger = LogManager.getLogger(GeoEnd2EndUtil.class);
	/**
	 * Target of addToMap; null until requestMapper2 assigns a fresh map.
	 */
	private MultivaluedMap<String, String> map; 
	
	/**
	 * Runs the generator chosen by callName and returns the handler's response, or null if any
	 * step throws. AppConfig, and any other unmatched name, only prints a message, so the GEOMAP
	 * handler's response is returned without any generator run.
	 */
	public TierInfoDataDTO getTierInfoDataDTO(EDReqDTO obj , ApiName callName){
		TierInfoDataDTO dto = null;
		try {

            E2EServiceHandler handler = getProcessedServiceHandler(obj, "GEOMAP");
			switch (callName){
				case GeoInfo: handler.genGeoMapJson(); break;
				case GBDStr: handler.genGoodBadStoreOnAlertBasis(); break;
				case AppInfo: handler.genAppInfoJson(); break;
				// StoreTopTrans discards the GEOMAP handler and builds a new one on the
				// GEOMAPTopTrans feature.
				case StoreTopTrans: handler = getProcessedServiceHandler(obj, "GEOMAPTopTrans");
									handler.genTopTenTransByRes(); break;
					default:System.out.println( "No case found" );

			}
			
			dto =  handler.getResponse();   
			
		} catch (Exception e) {
			logger.error("Exception is coming {}", e);
		} 
		return dto;
	}
	
	/**
	 * Follows the same GEOMAPTopTrans path as the StoreTopTrans case but returns the generator's
	 * result directly; returns null on failure.
	 */
	public TopTransactionsDTO processTopTenRequest(EDReqDTO obj) {
		TopTransactionsDTO topTransDto = null;
		try {
			E2EServiceHandler handler = getProcessedServiceHandler(obj, "GEOMAPTopTrans");
			topTransDto = handler.genTopTenTransByRes();
		} catch (Exception e) {
			logger.error("Exception is coming {}", e);
		}
		return topTransDto;
	}

	
	/**
	 * Unlike the other entry points, this one does not catch exceptions, so they reach the caller.
	 */
	public void processAppConfigurtion(List<ConfigureAppData.TableData.AppData> appList, List<ConfigureAppData.Values.Tier> tierList , EDReqDTO obj) {
        E2EServiceHandler handler = getProcessedServiceHandler(obj, "GEOMAP");
        handler.genAppConfigurationData(appList, tierList);
	}
	
	/**
	 * For derived features, the response is computed from the raw end-to-end data plus the graph
	 * contexts. Other features have the raw data turned into a GGV data map with the true flag.
	 * The method is static and uses no instance state.
	 */
	public static E2EServiceHandler getProcessedServiceHandler (EDReqDTO reqDTO , String feature){
		GraphContext[] gCtx = EDDataUtil.getGGVProcessor().getFeatureGraphContexList(feature);
		EDExtended edData = null;

        if (EDDataUtil.getGGVProcessor().isDerivedFeature(feature))
          edData = EDDataUtil.getDerivedResponse(reqDTO, gCtx, EDDataUtil.getEnd2EndData(reqDTO, gCtx));
        else
          edData = EDDataUtil.createGGVDataMap(reqDTO, EDDataUtil.getEnd2EndData(reqDTO, gCtx), true);
		return new E2EServiceHandler(reqDTO, edData);
	}
	

	
	/**
	 * Round-trips the DTO through JSON into a Map of strings, then adds each entry as a
	 * single-valued parameter. Null DTO fields are dropped because Gson omits nulls when
	 * serialising by default. If the conversion throws, the error is logged and an empty map is
	 * returned.
	 */
	@SuppressWarnings("unchecked")
	public MultivaluedMap<String, String> requestMapper(GeoMapReqDTO obj) {
	    MultivaluedMap<String, String> map = new MultivaluedHashMap<>();
		try {
			Gson gson = new Gson();
			Type type = new TypeToken<Map<String, String>>(){}.getType();		
    	    Map<String, String> newmap = gson.fromJson(gson.toJson(obj), type);
    		for(String reqKey:newmap.keySet()) {	
    			map.add(reqKey, newmap.get(reqKey));
    		}
    		System.out.println("GEO-TRACE GeoMapReqDTOMap:"+map);
		} catch (Exception e) {
			logger.error("Exception is coming {}", e);
		}
	    return map;
	}
	
	/**
	 * Maps each getter to an explicit parameter name and skips nulls through addToMap. For
	 * example, a DTO with only appName "X" yields {appName=[X]}. Several keys differ from the
	 * property names (dcName for dc, reqTestRunNum for tr), so the result differs from
	 * requestMapper's.
	 */
	public MultivaluedMap<String, String> requestMapper2(GeoMapReqDTO obj) {
		System.out.println("GEO-TRACE GeoMapReqDTOMap:"+obj);

	    // A new map is assigned on every call, so a map returned earlier is not changed by later
	    // calls.
	    map = new MultivaluedHashMap<>();
		try {
			addToMap("requestType",obj.getReqType());
			addToMap("appName", obj.getAppName());
			addToMap("storeName", obj.getStoreName());
			addToMap("storeAlertType", obj.getStoreAlertType());
			addToMap("isAll", obj.getIsAll());
			addToMap("isGoodStore", obj.getIsGoodStore());
			addToMap("dcName", obj.getDc());
			addToMap("reqTestRunNum",obj.getTr());
			addToMap("appliedTimePeriodStr", obj.getAppliedTime());
			addToMap("appliedStartTime", obj.getStartTime());
			addToMap("appliedEndTime", obj.getEndTime());
			addToMap("appliedEventDay", obj.getEventDay());
			addToMap("GRAPH_KEY" , obj.getGRAPH_KEY()); 
					
			System.out.println("GEO-TRACE MultiValueMap: "+map);
		} catch (Exception e) {
			logger.error("Exception is coming {}", e);
		}
		return map;
	}
	
	/**
	 * Skips null values so absent parameters are omitted. If map has not been assigned yet, the
	 * add throws and the error is only logged.
	 */
	public void addToMap(String key, String value) {
		try {
			if(value!=null) map.add(key,value);	
		} catch (Exception e) {
			logger.error("Exception is coming {}", e);
		}
	}
	public static void main(String [] args) {
	}
}
