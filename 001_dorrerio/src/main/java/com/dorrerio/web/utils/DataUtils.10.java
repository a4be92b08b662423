package com.dorrerio.web.utils;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.web.dto.DebugDataRequestDTO;
import com.google.gson.JsonObject;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class DataUtils {
    public static String DEBUG_DUMP_COLLECTION_NAME = "DebugDump";
    public static CrudRepository ddcrudRepository = DBManagerFactory.getDBManagerInstance().getRepository();

    /**
     * Stores one request/response pair as a document in the DebugDump collection.
     */
    public static void saveReqRespForDebugUI(String favoriteName,String widgetID,long requestID,long timestamp,String reqJson,String respJson,String componentName,String componentType,long requestHitTime,long responseGetTime){

        JsonObject reqRespData = new JsonObject();
        reqRespData.addProperty("widgetId", widgetID);
        reqRespData.addProperty("requestId" , requestID);
        reqRespData.addProperty("favoriteName" , favoriteName);
        reqRespData.addProperty("timestamp",timestamp );
        reqRespData.addProperty("reqJson", reqJson);
        reqRespData.addProperty("respJson", respJson);
        reqRespData.addProperty("componentName", componentName );
        reqRespData.addProperty("componentType", componentType);
        reqRespData.addProperty("requestHitTiming", requestHitTime);
        // The key must match the one read back in getDebugDumpData, spelling included.
        reqRespData.addProperty("ResponseGetTimming", responseGetTime);
        ddcrudRepository.insert(DEBUG_DUMP_COLLECTION_NAME, reqRespData.toString(), null);
    }

    public static void saveReqRespForDebugUI(String favoriteName,String widgetID,long requestID,long timestamp,ByteBuffer reqJson,ByteBuffer respJson,String componentName,String componentType,long requestHitTime,long responseGetTime){

        JsonObject reqRespData = new JsonObject();
        reqRespData.addProperty("widgetId", widgetID);
        reqRespData.addProperty("requestId" , requestID);
        reqRespData.addProperty("favoriteName" , favoriteName);
        reqRespData.addProperty("timestamp",timestamp );
        reqRespData.addProperty("componentName",componentName );
        reqRespData.addProperty("componentType", componentType);
        // The buffers' backing arrays are decoded with the platform default charset.
        byte [] reqBufferArray = reqJson.array();
        byte [] respBufferArray = respJson.array();
        reqRespData.addProperty("reqJson", new String(reqBufferArray));
        reqRespData.addProperty("respJson", new String (respBufferArray));

        reqRespData.addProperty("requestHitTiming", requestHitTime);
        reqRespData.addProperty("ResponseGetTimming", responseGetTime);
        ddcrudRepository.insert(DEBUG_DUMP_COLLECTION_NAME, reqRespData.toString(), null);
    }

    public static ArrayList getDebugDumpData(DebugDataRequestDTO debugDataReqDTO){
        JSONObject filterObj = new JSONObject();

        String widgetId =  debugDataReqDTO.getReqRespCtx().getWidgetId();

        filterObj.put("widgetId",widgetId);
        // Only nodeJs entries are listed, whatever component the request names.
        filterObj.put("componentName", "nodeJs");
        //sort by in decreasing order by timestamp

        String encodeFilter = filterObj.toJSONString();
        // The store returns at most 10 of the newest entries, so the result holds min(limit, 10,
        // stored) items. For example, a limit of 25 with 40 stored entries gives 10.
        JSONArray debugData =  ddcrudRepository.findByFilterSortLimit(DEBUG_DUMP_COLLECTION_NAME, encodeFilter, "timestamp", "desc", 10,null);

        ArrayList al = new ArrayList();
        int limit = debugDataReqDTO.getReqRespCtx().getLimit();
        int  size = debugData.size();

        // The clamp keeps the loop inside the fetched array when fewer entries exist than
        // requested.
        if(size < limit)
         limit = size;

        for(int i = 0 ; i< limit;i++){

            JSONObject debugDataObj = new JSONObject();
            JSONObject obj = (JSONObject)debugData.get(i);
            debugDataObj.put("timestamp",obj.get("timestamp"));
            debugDataObj.put("requestTime",obj.get("requestHitTiming"));
            debugDataObj.put("responseTime", obj.get("ResponseGetTimming"));
            // This assumes every stored entry has a numeric requestId, which both save methods
            // always write.
            long requestId = (Long)obj.get("requestId");
            debugDataObj.put("requestId", Long.toString(requestId));
            al.add(debugDataObj);
        }
        return al;
    }

    public static JSONArray getDataByRequsetId(DebugDataRequestDTO debugDataReqDTO){

        String componentName = debugDataReqDTO.getReqRespCtx().getComponentName();
        String componentType = debugDataReqDTO.getReqRespCtx().getComponentType();
        String reqId =  debugDataReqDTO.getReqRespCtx().getRequestId();
        // A null or non-numeric request id throws NumberFormatException here.
        long requestId = Long.parseLong(reqId);
        JSONObject filterObj = new JSONObject();
        // A null or empty name or type is left out of the filter, so entries of any value match.
        if(componentName!= null && !componentName.equals(""))
        filterObj.put("componentName", componentName);
        if(componentType != null && !componentType.equals(""))
        filterObj.put("componentType", componentType);
        // The id is put as a long so it matches the numeric value stored by the save methods.
        filterObj.put("requestId",requestId);
        String encodeFilter = filterObj.toJSONString();
        System.out.println("filter object is:-"+encodeFilter);

       return  ddcrudRepository.findByFilter(DEBUG_DUMP_COLLECTION_NAME, encodeFilter, null);
    }
}
