/*
 * Loads a JSON map from group id to KPIGroupsInfo into static state and turns graph references
 * into GraphContext arrays. The map is read once when the class loads, and again from each
 * constructor call when the file's modification time is newer than the one stored by the last
 * successful load. Graph references come either from fav-file lines ending in
 * "groupId.graphId.[vector]" or from KPITableCellInfo cells grouped in a map. Each reference is
 * passed to KpiFileParserUtility.addToGroupGraphMap with its group's metaInfo. After that,
 * createGraphContex builds the contexts from the group map, and the result goes into a static list
 * and is returned as an array. All fields are static, so every instance shares the map and the
 * lists.
 */
package com.dorrerio.kpiweb.parser;

import com.dorrerio.kpiweb.dto.KPIGroupsInfo;
import com.dorrerio.kpiweb.util.KpiFileParserUtility;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.execDashboard.KPITableCellInfo;

public class KpiFileParser {
    private static final Logger logger = LogManager.getLogger(KpiFileParser.class);
    /**
     * Both paths are fixed once, when the class initializes, from Config.getWorkPath().
     */
    private static String scsKpiFav = Config.getWorkPath() + "/webapps/dashboard/profiles/SCS_kpi_data.fav";
    public static String kpiGroupGraphInfoFile = Config.getWorkPath() + "/webapps/sys/KPI/kpiGroupGraphInfo.json";
    private static Map<Integer, KPIGroupsInfo> kpiGroupGraphInfoMap = new HashMap<Integer, KPIGroupsInfo>();
    /**
     * File.lastModified gives 0 for a missing file, and 0 > -1. So a missing group-info file
     * causes a load attempt on every constructor call, and each attempt fails and leaves the stamp
     * at -1.
     */
    private static long kpiGrpInfoFileLmd = -1;
    
    /**
     * Each list is replaced as a whole by the method that fills it.
     */
    private static List<GraphContext> orderRevenueGraphCtxList = new ArrayList<GraphContext>();
    private static List<GraphContext> plannedDataGraphCtxList = new ArrayList<>();
    private static List<GraphContext> statsTableGraphCtxList = new ArrayList<>();
    private static List<GraphContext> mongoTableGraphCtxList = new ArrayList<>();
    private static List<GraphContext> mySqlTableGraphCtxList = new ArrayList<>();
    private static List<GraphContext> redisTableGraphCtxList = new ArrayList<>();

    static Gson gson = new Gson();
    
    static {
      loadKpiGroupGraphInfoMap();
    }
    
    /**
     * Each new instance repeats the timestamp check before its methods run.
     */
    public KpiFileParser() {
      initKpiGroupGraphInfoMap();
    }

    /**
     * Returns without reloading when the fav file is absent. Otherwise it reloads the group map
     * only when the group-info JSON file's timestamp is newer than the one stored by the last
     * successful load.
     */
    public void initKpiGroupGraphInfoMap()
    {
      File file = null;
      try
      {
        file = new File(scsKpiFav);
        if (!file.exists()) 
        {
          return;
        }  
        if (new File(kpiGroupGraphInfoFile).lastModified() > kpiGrpInfoFileLmd)
          loadKpiGroupGraphInfoMap();
        else
        {
          logger.error("File not changed");
          return;    
        }  
      }
      catch(Exception e)
      {
        logger.error("error stack trace: {}",e);
      }
    }

    public static void loadKpiGroupGraphInfoMap()
    {
      File file = null;
      JsonReader reader = null;
      try
      {
        file = new File(kpiGroupGraphInfoFile);
        if(!file.exists()) 
          logger.debug("File "+file.getName()+" not found");
        else
          logger.debug("File "+file.getName()+" found");
        
        // If the file is missing, FileReader throws, and the catch leaves the map and its
        // timestamp unchanged.
        reader = new JsonReader(new FileReader(file));
        // re-serialize the raw JSON so it can be read back with integer keys
        Object o = gson.fromJson(reader, Object.class);
        String jsonString = gson.toJson(o);
        Type type = new TypeToken<HashMap<Integer, KPIGroupsInfo>>(){}.getType();
        // The map reference is replaced, not merged, so a map obtained earlier from
        // getKpiGroupGraphInfoMap keeps the old entries.
        kpiGroupGraphInfoMap = gson.fromJson(jsonString, type);
        // The stamp is stored only after parsing succeeds, so a failed read is retried on the next
        // check.
        kpiGrpInfoFileLmd = file.lastModified();
        logger.debug("kpiGroupGraphInfoMap: {}",gson.toJson(kpiGroupGraphInfoMap));
      }
      catch(Exception e)
      {
        logger.error("error stack trace: {}",e);
      }
      finally
      {
        try {
          if (reader != null)
            reader.close();
        } catch (Exception e) {
          logger.error("error  trace {}",e);
        }
      }
    }
    
    /**
     * Returns null when the fav file is absent. Lines starting with "#" and empty lines are
     * skipped, "End" stops reading, and "Break" lines add nothing to the group map. The graphs go
     * to orderRevnueDTOList too, one list per row (the lines between "Break" lines).
     */
    public GraphContext[] initOrderRevGraphContextList(ArrayList<ArrayList<GraphUniqueKeyDTO>> orderRevnueDTOList)
    {
      logger.debug("scsKpiFav = {}",scsKpiFav);
      ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOArr = new ArrayList<GraphUniqueKeyDTO>();
      int groupId;
      int graphId;
      BufferedReader bufferedReader = null;
      try
      {
          File scsKpiFavFile = new File(scsKpiFav);
          if(!scsKpiFavFile.exists())
          {
             logger.error("SCS_kpi_data.fav file does not exists{}",scsKpiFav);
             return null;
          }
          bufferedReader = new BufferedReader(new FileReader(scsKpiFavFile));
          // The caller's list is cleared and given its first row before any line is read, so a
          // file with no "Break" produces exactly one row.
          orderRevnueDTOList.clear();
          orderRevnueDTOList.add(graphUniqueKeyDTOArr);
          String line;
          while((line = bufferedReader.readLine()) != null)
          {
            if (line.startsWith("#") || line.equals("/n") || line.length() == 0)
                continue;
            
            if (line.startsWith("End"))
                break;
         
            else if (line.startsWith("Break")) {
               graphUniqueKeyDTOArr = new ArrayList<GraphUniqueKeyDTO>();
               orderRevnueDTOList.add(graphUniqueKeyDTOArr);
                continue;
            } else {
                // last '|' field holds "groupId.graphId.[vector]"
                String lineAarr[] = line.split("\\|");
                // The final field needs at least three dot-separated parts; fewer throws into the
                // catch. For "a|1.2.[x]" this gives group 1, graph 2, vector "x". "b|3.4.y" gives
                // vector "" because only bracketed names are kept, and "1.2.[a.b]" gives "a".
                String formula[] = lineAarr[lineAarr.length - 1].split("\\.");
                String vectorName = "";
                if (formula[2].contains("[")) {
                    vectorName = formula[2].replace("[", "");
                    vectorName = vectorName.replace("]", "");
                }
                groupId = Integer.parseInt(formula[0]);
                graphId = Integer.parseInt(formula[1]);
                // A group id missing from the map throws here, and the catch then empties both the
                // row list and the context list.
                String metaInfo = kpiGroupGraphInfoMap.get(groupId).getMetaInfo();
                KpiFileParserUtility.addToGroupGraphMap(groupId, graphId, vectorName, metaInfo);
                graphUniqueKeyDTOArr.add(new GraphUniqueKeyDTO(groupId, graphId, vectorName, null));
            }
          }
          // Contexts are built once, after every line has been registered.
          orderRevenueGraphCtxList = KpiFileParserUtility.createGraphContex(kpiGroupGraphInfoMap);
          logger.debug("Order revenue graphCtxList {}: ",gson.toJson(orderRevenueGraphCtxList));
      }
      catch(Exception e)
      {
         logger.error("Exception ",e);
         orderRevnueDTOList.clear();
         orderRevenueGraphCtxList = new ArrayList<GraphContext>();
      }
      finally
      {
        try
        {
          if(bufferedReader != null)bufferedReader.close();
        }
        catch(Exception e)
        {
          logger.error("Exception in closing bufferedReader",e);
        }
      }
      // After an exception the DTO list is cleared and this returns an empty array.
      return orderRevenueGraphCtxList.toArray(new GraphContext[0]);
    }

    /**
     * Differs from getGraphContextOfDbStats only in the static list that holds the result. Because
     * that list is cleared before the work starts, an exception leads to an empty returned array.
     */
    public static GraphContext[] getGraphContextOfMongoStats(HashMap<String,
            ArrayList<KPITableCellInfo>> dbStatsMap) {
      try {
        logger.debug("method called");
        if (mongoTableGraphCtxList != null && mongoTableGraphCtxList.size() !=0)
          mongoTableGraphCtxList.clear();
        tierMapToGraphContext(dbStatsMap);
        mongoTableGraphCtxList = KpiFileParserUtility.createGraphContex(kpiGroupGraphInfoMap);
      } catch (Exception e) {
        logger.error("error stack trace: {}",e);
      }
      logger.debug("graph Context List: {}",gson.toJson(mongoTableGraphCtxList));
      return mongoTableGraphCtxList.toArray(new GraphContext[0]);
    }

    /**
     * Same steps as the Mongo variant, with the result kept in statsTableGraphCtxList.
     */
    public static GraphContext[] getGraphContextOfDbStats(HashMap<String,
            ArrayList<KPITableCellInfo>> dbStatsMap) {
      try {
        logger.debug("method called");
        if (statsTableGraphCtxList != null && statsTableGraphCtxList.size() !=0)
          statsTableGraphCtxList.clear();
        tierMapToGraphContext(dbStatsMap);
        statsTableGraphCtxList = KpiFileParserUtility.createGraphContex(kpiGroupGraphInfoMap);
      } catch (Exception e) {
        logger.error("error stack trace: {}",e);
      }
      logger.debug("graph Context List: {}",gson.toJson(statsTableGraphCtxList));
      return statsTableGraphCtxList.toArray(new GraphContext[0]);
    }

    /**
     * Only the map's values are used, and the tier keys are ignored. Unlike the fav-file path, a
     * cell whose group is missing from the map is logged and skipped, and the remaining cells are
     * still registered.
     */
    private static void tierMapToGraphContext(HashMap<String, ArrayList<KPITableCellInfo>> dbStatsMap) {
      dbStatsMap.values().forEach(groupGraphList -> {
        groupGraphList.forEach(groupGraphInfo -> {
          int groupId = groupGraphInfo.getGroupID();
          int graphId = groupGraphInfo.getGraphID();
          String vectorName = groupGraphInfo.getDerivedVecPattern();
          if (kpiGroupGraphInfoMap.get(groupId) == null) {
            logger.error("entry for groupId {} is missing in kpiGroupGraphInfoMap",groupId);
          } else {
            String metaInfo = kpiGroupGraphInfoMap.get(groupId).getMetaInfo();
            KpiFileParserUtility.addToGroupGraphMap(groupId, graphId, vectorName, metaInfo);
          }
        });
      });
    }

    /**
     * Returns the live static map, not a copy.
     */
    public static Map<Integer, KPIGroupsInfo> getKpiGroupGraphInfoMap() {
      return kpiGroupGraphInfoMap;
    }

    /**
     * kpiGrpInfoFileLmd is left unchanged, so a later constructor call can overwrite this map with
     * the file's contents when the file's timestamp is newer.
     */
    public static void setKpiGroupGraphInfoMap(
            Map<Integer, KPIGroupsInfo> kpiGroupGraphInfoMap) {
      KpiFileParser.kpiGroupGraphInfoMap = kpiGroupGraphInfoMap;
    }

    public static void main(String[] args){
    }
}
