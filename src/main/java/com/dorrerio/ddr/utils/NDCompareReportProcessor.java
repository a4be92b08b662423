/*
 * Compares several batches of pipe-delimited report rows, either method-timing rows or SQL query
 * rows, by collecting each batch's parsed values into per-key arrays and serializing those arrays
 * to JSON with Gson. processQueryResult turns a zero-based query ordinal into an array slot and
 * passes the rows to handleMethodsComparison or handleDBComparison. Those handlers key rows by
 * entity name or by unescaped SQL text in two instance maps. Slot 0 holds the base batch, and each
 * later batch writes a value slot plus, when the key already exists, a following slot built from
 * the base values and its own. setNumOfQueries must be called before any batch because it sizes
 * every new array, and the base batch must come first so later batches find slot 0. The two JSON
 * getters fill empty slots and return the map under a "data" key.
 */
package com.dorrerio.ddr.utils;

import com.dorrerio.ddr.dto.DBQueryResults;
import com.dorrerio.ddr.dto.MTQueryResults;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.rptUtilsBean;

public class NDCompareReportProcessor
{
   private static final Logger logger = LogManager.getLogger(NDCompareReportProcessor.class);
   private final String className = "NDCompareReportProcessor";

 // String is entity name , second thing is for TRObject
   HashMap<String,MTQueryResults[]> compareResultMapForMT=new HashMap<String,MTQueryResults[]>();
   /**
    * Keyed by the SQL text after HTML unescaping, so rows with the same text but a different
    * sqlindex share one array; the slot layout matches the method-timing map.
    */
   HashMap<String,DBQueryResults[]> compareResultMapForDB=new HashMap<String,DBQueryResults[]>();
   /**
    * Zero-based batch ordinals passed to processQueryResult, which turns them into array slots;
    * they are not array positions themselves.
    */
   private static final int QUERY_INDEX_1=0;
   private static final int QUERY_INDEX_2=1;
   private static final int QUERY_INDEX_3=2;
   private static final int QUERY_INDEX_4=3;
   private static final int QUERY_INDEX_5=4;
   /**
    * Each demo builds its own instance, so the method-timing map and the SQL map are filled and
    * printed separately.
    */
   public static void main(String [] args)
   {
     handleMethdcASE();
     handleQueryCase();
   }


   /**
    * Feeds five method-timing batches to one instance and prints the resulting JSON; entities that
    * are missing from the base batch show how slots stay empty.
    */
   private static void handleMethdcASE() {
     
     NDCompareReportProcessor processObj=new NDCompareReportProcessor();
     // Five batches give arrays of length 5*2-1 = 9, slots 0 to 8, which exactly fits the last
     // batch's value slot 7 and its slot 8.
     processObj.setNumOfQueries(5);
     Vector resultVector=new Vector();
     // The header row is only a label; both handlers start at row 1 and never parse it.
     resultVector.add("EntityType|ID|Entity Name|FunctionalGroup|total_self_time_in_ms|total_cpu_time_in_ns|Execution Count|avgselftime|Min|Max|Variance|total_wall_time_in_msi|total_cpu_self_time_in_ns");
     resultVector.add("0|3885|weblogic.servlet.internal.FilterChainImpl.doFilter(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|44926642|1|260247.000000000000|260247|260247|0|2620247|44926642");
     resultVector.add("0|3886|weblogic.servlet.internal.FilterChainImpl.doFilter2(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|726642|1|260247.000000000000|260247|260247|0|190247|54926642");
     resultVector.add("0|3887|weblogic.servlet.internal.FilterChainImpl.doFilter3(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|44642|1|260247.000000000000|260247|260247|0|980247|3926642");
     resultVector.add("0|3888|weblogic.servlet.internal.FilterChainImpl.doFilter4(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|449642|1|260247.000000000000|260247|260247|0|1160247|124926642");
     resultVector.add("0|3889|weblogic.servlet.internal.FilterChainImpl.doFilter5(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|449242|1|260247.000000000000|260247|260247|0|247|226642");
     resultVector.add("0|3882|weblogic.servlet.internal.FilterChainImpl.doFilter6(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|2334435|1|260247.000000000000|260247|260247|0|160247|4926642");
     resultVector.add("0|3883|weblogic.servlet.internal.FilterChainImpl.doFilter7(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|321124|1|260247.000000000000|260247|260247|0|60247|126642");
    
       // Ordinal 0 stays slot 0, so these seven entities become the base that later batches
       // compare against.
       processObj.processQueryResult(resultVector, processObj.MODE_METHOD_TIMING_REPORT,QUERY_INDEX_1,0);
       resultVector.clear();
       
     resultVector.add("EntityType|ID|Entity Name|FunctionalGroup|total_self_time_in_ms|total_cpu_time_in_ns|Execution Count|avgselftime|Min|Max|Variance|total_wall_time_in_msi|total_cpu_self_time_in_ns");
     resultVector.add("0|3885|weblogic.servlet.internal.FilterChainImpl.doFilter(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|44926642|1|260247.000000000000|260247|260247|0|2220247|14926642");
     resultVector.add("0|3886|weblogic.servlet.internal.FilterChainImpl.doFilter2(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|14926642|1|260247.000000000000|260247|260247|0|90247|44926642");
     resultVector.add("0|3887|weblogic.servlet.internal.FilterChainImpl.doFilter3(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|34926642|1|260247.000000000000|260247|260247|0|80247|2926642");
     resultVector.add("0|3888|weblogic.servlet.internal.FilterChainImpl.doFilter4(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|84926642|1|260247.000000000000|260247|260247|0|160247|24926642");
     resultVector.add("0|3889|weblogic.servlet.internal.FilterChainImpl.doFilter5(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|74926642|1|260247.000000000000|260247|260247|0|2471|926642");
     resultVector.add("0|3882|weblogic.servlet.internal.FilterChainImpl.doFilter6(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|14926642|1|260247.000000000000|260247|260247|0|23447|1926642");
     resultVector.add("0|3883|weblogic.servlet.internal.FilterChainImpl.doFilter7(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|54926642|1|260247.000000000000|260247|260247|0|50247|526642");
     
     resultVector.add("0|3898|weblogic.servlet.internal.FilterChainImpl.doFilter8(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|4926642|1|260247.000000000000|260247|260247|0|11602|626642");
     resultVector.add("0|3895|weblogic.servlet.internal.FilterChainImpl.doFilter9(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|226642|1|260247.000000000000|260247|260247|0|602|426642");
     resultVector.add("0|3894|weblogic.servlet.internal.FilterChainImpl.doFilter17(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|926642|1|260247.000000000000|260247|260247|0|60248|226642");
     resultVector.add("0|3893|weblogic.servlet.internal.FilterChainImpl.doFilter27(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|14926642|1|260247.000000000000|260247|260247|0|60249|26642");
   
       // Ordinal 1 maps to value slot 1 and slot 2; doFilter to doFilter7 already exist and get
       // both slots, while doFilter8, doFilter9, doFilter17 and doFilter27 are new and get only
       // slot 1.
       processObj.processQueryResult(resultVector, processObj.MODE_METHOD_TIMING_REPORT,QUERY_INDEX_2,0);
       resultVector.clear();
       
       resultVector.add("EntityType|ID|Entity Name|FunctionalGroup|total_self_time_in_ms|total_cpu_time_in_ns|Execution Count|avgselftime|Min|Max|Variance|total_wall_time_in_msi|total_cpu_self_time_in_ns");
       resultVector.add("0|3888|weblogic.servlet.internal.FilterChainImpl.doFilter4(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|84926642|1|260247.000000000000|260247|260247|0|160247|24926642");
       resultVector.add("0|3893|weblogic.servlet.internal.FilterChainImpl.doFilter27(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260247|14926642|1|260247.000000000000|260247|260247|0|60249|26642");
      
       // Ordinal 2 maps to slots 3 and 4; doFilter27 has no slot 0 entry, so its slot 4 is created
       // without baseline values.
       processObj.processQueryResult(resultVector, processObj.MODE_METHOD_TIMING_REPORT,QUERY_INDEX_3,0);
       resultVector.clear();
       
       resultVector.add("EntityType|ID|Entity Name|FunctionalGroup|total_self_time_in_ms|total_cpu_time_in_ns|Execution Count|avgselftime|Min|Max|Variance|total_wall_time_in_msi|total_cpu_self_time_in_ns");
       resultVector.add("0|3870|weblogic.servlet.internal.FilterChainImpl.doFilter34(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260244|849233|1|260211.000000000000|260220|260219|0|16022|24926642");
       resultVector.add("0|3871|weblogic.servlet.internal.FilterChainImpl.doFilter37(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260244|1492621|1|260112.000000000000|260215|260232|0|60241|2660042");
       
       // Ordinal 3 maps to slots 5 and 6; both entities are new here, so only slot 5 is written
       // for them.
       processObj.processQueryResult(resultVector, processObj.MODE_METHOD_TIMING_REPORT,QUERY_INDEX_4,0);
       resultVector.clear();
       
       resultVector.add("EntityType|ID|Entity Name|FunctionalGroup|total_self_time_in_ms|total_cpu_time_in_ns|Execution Count|avgselftime|Min|Max|Variance|total_wall_time_in_msi|total_cpu_self_time_in_ns");
       resultVector.add("0|3002|weblogic.servlet.internal.FilterChainImpl.doFilter39(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260244|849233|1|260211.000000000000|260233|261111|0|16022|24926642");
       resultVector.add("0|3001|weblogic.servlet.internal.FilterChainImpl.doFilter41(Ljavax/servlet/ServletRequest;Ljavax/servlet/ServletResponse;)V|OTHER|260244|1492621|1|260112.000000000000|260115|260111|0|60241|2660042");
       
       // Ordinal 4 maps to slots 7 and 8, the last pair that fits in the nine-slot arrays.
       processObj.processQueryResult(resultVector, processObj.MODE_METHOD_TIMING_REPORT,QUERY_INDEX_5,0);
       
       // Replaces null slots with empty objects in place, then serializes the whole map.
       String s=processObj.getCompareResultJSON();
       System.out.println("Result : "+s);
       
     }
   
   
   /**
    * Feeds three SQL-report batches to a fresh instance and prints the SQL JSON.
    */
   private static void handleQueryCase() {
     
     NDCompareReportProcessor processObj=new NDCompareReportProcessor();
     // Three batches give arrays of length 5: base slot 0, then slots 1-2 and slots 3-4.
     processObj.setNumOfQueries(3);
     Vector resultVector=new Vector();
     resultVector.add("tiername|servername|appname|querytype|sqlquery|tierid|serverid|appid|sqlindex|count|min|max|cumsqlexectime|mincumsqlexectime|maxcumsqlexectime|avg|FailedQueryCount");
     resultVector.add("Tier29|AppServer29|Admin29|3|UPDATE NSECOM_AVAILABILITY SET QUANTITY = ? WHERE UPC= ?|6|6|9|3|3|1|1|68|20|28|22.667|0");
     // The HTML entities in the query text are unescaped before the text is used as the map key,
     // so the key differs from the raw column.
     resultVector.add("Tier29|AppServer29|Admin29|2|INSERT INTO NSECOM_ORDER VALUES(?&#044;?&#044;?)|6|6|9|9|3|1|1|55|15|21|18.333|0");
     resultVector.add("Tier29|AppServer29|Admin29|1|SELECT COUNT(*) FROM NSECOM_PROD WHERE NAME = ?|6|6|9|11|3|1|1|37|1|21|12.333|0");
     resultVector.add("Tier29|AppServer29|Admin29|1|SELECT * FROM NSECOM_PROD WHERE NAME = ?|6|6|9|12|3|1|1|4|1|2|1.333|0");
     resultVector.add("Tier29|AppServer29|Admin29|1|SELECT QUANTITY FROM NSECOM_AVAILABILITY  WHERE UPC = ?|6|6|9|10|15|5|5|13|0|1|0.867|0");
    
       // queryIndexChanged 0 reads the numeric columns at their base positions.
       processObj.processQueryResult(resultVector, processObj.MODE_QUERY_REPORT,QUERY_INDEX_1,0);
       resultVector.clear();
       
     resultVector.add("tiername|servername|appname|querytype|sqlquery|tierid|serverid|appid|sqlindex|count|min|max|cumsqlexectime|mincumsqlexectime|maxcumsqlexectime|avg|FailedQueryCount");
     resultVector.add("Tier29|AppServer29|Admin29|3|UPDATE NSECOM_AVAILABILITY SET QUANTITY = ? WHERE UPC= ?|6|6|9|3|2|4|8|0|40.56|40.56|40.56|0");
     resultVector.add("Tier29|AppServer29|Admin29|2|INSERT INTO NSECOM_ORDER VALUES(?&#044;?&#044;?)|6|6|9|9|1|3|3|30|23|34|78.89|0");
     // The sqlindex 12 differs from the 11 in the base batch, but the row is still matched by its
     // query text and joins that existing array.
     resultVector.add("Tier29|AppServer29|Admin29|1|SELECT COUNT(*) FROM NSECOM_PROD WHERE NAME = ?|6|6|9|12|15|5|5|13|0|1|0.867|0");
     
     // Ordinal 1 maps to value slot 1 and slot 2 for each of the three queries already seen in the
     // base batch.
     processObj.processQueryResult(resultVector, processObj.MODE_QUERY_REPORT,QUERY_INDEX_2,0);
     resultVector.clear();
     
     resultVector.add("tiername|servername|appname|querytype|sqlquery|tierid|serverid|appid|sqlindex|count|min|max|cumsqlexectime|mincumsqlexectime|maxcumsqlexectime|avg|FailedQueryCount");
     resultVector.add("Tier29|AppServer29|Admin29|3|UPDATE NSECOM_AVAILABILITY SET QUANTITY = ? WHERE UPC= ?|6|6|9|3|2|4|8|0|40.56|40.56|40.56|0");
     resultVector.add("Tier29|AppServer29|Admin29|2|INSERT INTO NSECOM_ORDER VALUES(?&#044;?&#044;?)|6|6|9|9|1|3|3|30|23|34|78.89|0");
     resultVector.add("Tier29|AppServer29|Admin29|1|SELECT COUNT(*) FROM NSECOM_PROD WHERE NAME = ?|6|6|9|12|15|5|5|13|0|1|0.867|0");
     
     // Ordinal 2 maps to slots 3 and 4, the last pair in the five-slot arrays.
     processObj.processQueryResult(resultVector, processObj.MODE_QUERY_REPORT,QUERY_INDEX_3,0);
     
      
     // Fills the null SQL slots, such as slots 1 to 4 of queries that were only in the base batch,
     // before serializing.
     String s=processObj.getCompareResultJSONForDB();
     System.out.println("Query Result : "+s);
     
   }
   
   /**
    * Reads compareResultMapForDB after all batches are processed; it changes the stored arrays,
    * but later processQueryResult calls still overwrite slots normally.
    */
   public String getCompareResultJSONForDB() 
   {
     logger.debug("getCompareResultJSON Method called...");
     Iterator<Map.Entry<String, DBQueryResults[]>> currIter=compareResultMapForDB.entrySet().iterator();
     Map<String, Object> result = new HashMap<String, Object>();
     while(currIter.hasNext())
     {
       Map.Entry<String, DBQueryResults[]> entry = currIter.next();
       DBQueryResults currVal[]=entry.getValue();
       int i=0;
       // An index is kept alongside the enhanced for loop because assigning to the loop variable
       // alone would not change the array.
       for(DBQueryResults currObj:currVal)
       {
         if(null==currObj)
         {
           currObj=new DBQueryResults();
           currVal[i]=currObj; // put back its value in at its index
         }
         i++;
       }
     }
     
     // Returned unchanged if Gson throws, so callers get an empty JSON object instead of an
     // exception.
     String jsonInString="{}";
     try
     {
       Gson gson = new GsonBuilder().create();
       
       // Output shape is {"data": {key: [slot0, slot1, ...]}}, with arrays in slot order.
       result.put("data", compareResultMapForDB);
       jsonInString=gson.toJson(result);
     }
     catch(Exception e)
     {
       logger.error("getCompareResultJSON Exception in creating json from object: {} ",e);
     }
     return jsonInString;
   }


  public int getNumOfQueries()
   {
     return numOfQueries;
   }


   /**
    * Must be set before the first batch. With 0, the first valid row builds an array of length -1
    * and throws, and the outer catch then ends processing of that batch.
    */
   public void setNumOfQueries(int numOfQueries)
   {
     this.numOfQueries = numOfQueries;
   }

   
   private int numOfQueries=0;
  
  /**
   * Byte codes compared in processQueryResult to choose the handler; any other value is logged and
   * the rows are dropped.
   */
  public final byte MODE_METHOD_TIMING_REPORT=1;
  public final byte MODE_QUERY_REPORT=2;
  
  /**
   * Zero-based column positions in a pipe-split method-timing row, in the same order as the demo
   * header.
   */
  public final int IDX_EntityType=0;
  public final int IDX_ID=1;
  public final int IDX_EntityName=2;
  public final int IDX_FunctionalGroup=3;
  public final int IDX_total_self_time_in_ms=4;
  public final int IDX_total_cpu_time_in_ns=5;
  public final int IDX_ExecutionCount=6;
  public final int IDX_avgselftime=7;
  public final int IDX_Min=8;
  public final int IDX_Max=9;
  public final int IDX_Variance=10;
  public final int IDX_total_wall_time_in_msi=11;
  public final int IDX_total_cpu_self_time_in_ns=12;
  /**
   * SQL_ID_INDEX and SQL_NAME_INDEX lie within IDX_TOTAL_FIELDS_DB, so the length check covers
   * them. Both come before the URL columns, so they are read without the queryIndexChanged offset.
   */
  private final int SQL_ID_INDEX=8;
  private final int SQL_NAME_INDEX=4;
  /**
   * These numeric column positions are shifted by queryIndexChanged when read, unlike the id and
   * query text columns.
   */
  private final int SQL_QUERY_COUNT_INDEX=9;
  private final int SQL_MIN_COUNT_INDEX=10;
  private final int SQL_MAX_COUNT_INDEX=11;
  private final int SQL_CUM_SQL_EXECTIME_INDEX=12;
  private final int SQL_MIN_CUM_SQL_EXECTIME_INDEX=13;
  private final int SQL_MAX_CUM_SQL_EXECTIME_INDEX=14;
  private final int SQL_AVG_INDEX=15;
  /**
   * Index 16 needs a 17th field, but the length check only asks for 16, so a 16-field row leaves
   * errCounts at its -9999 default.
   */
  private final int SQL_FAILEDQUERY_INDEX=16;
  /**
   * Minimum field counts for a row to be parsed: 13 for method timing, 16 for SQL rows; shorter
   * rows are skipped with a debug log.
   */
  public final int IDX_TOTAL_FIELDS_MT=13;
  public final int IDX_TOTAL_FIELDS_DB=16;
  /**
   * Slot of the base batch that every later batch reads when it builds its comparison slot.
   */
  public final int IDX_FIRST_QUERY=0;
  public final int IDX_SECOND_QUERY=1;
  
  /**
   * Same fill-and-serialize steps as the SQL getter, but over compareResultMapForMT.
   */
  public String getCompareResultJSON() 
  {
    logger.debug("getCompareResultJSON Method called...");
    Iterator<Map.Entry<String, MTQueryResults[]>> currIter=compareResultMapForMT.entrySet().iterator();
    Map<String, Object> result = new HashMap<String, Object>();
    while(currIter.hasNext())
    {
      Map.Entry<String, MTQueryResults[]> entry = currIter.next();
      MTQueryResults currVal[]=entry.getValue();
      int i=0;
      for(MTQueryResults currObj:currVal)
      {
        if(null==currObj)
        {
          currObj=new MTQueryResults();
          currVal[i]=currObj; // put back its value in at its index
        }
        i++;
        
      }
    }
    
    String jsonInString="{}";
    try
    {
      Gson gson = new GsonBuilder().create();
      
      result.put("data", compareResultMapForMT);
      jsonInString=gson.toJson(result);
    }
    catch(Exception e)
    {
      logger.error("getCompareResultJSON Exception in creating json from object: {} ",e);
    }
    return jsonInString;
  }
  
  /**
   * queryIndex is the zero-based batch ordinal; queryIndexChanged is only passed on in SQL mode,
   * where it shifts the numeric columns.
   */
  public void processQueryResult(Vector currQueryResult, byte mode,int queryIndex,int queryIndexChanged) 
  {
    logger.debug("processQueryResult Method called...");
    // slot 0 holds the base; each later query takes a value slot followed by its % changed slot
    if(queryIndex>0)
    {
      // Ordinal 1 becomes slot 1, ordinal 2 becomes slot 3, and ordinal 4 becomes slot 7, leaving
      // slot k*2 for that batch's comparison entry.
      queryIndex=queryIndex*2-1;
    }
    
    if(mode==MODE_METHOD_TIMING_REPORT)
    {
      handleMethodsComparison(currQueryResult, mode,queryIndex);
    }
    else if(mode==MODE_QUERY_REPORT)
    {
      handleDBComparison(currQueryResult, mode,queryIndex,queryIndexChanged);
    }
    else
    {
      logger.debug("processQueryResult Invalid type of comparison report found. Ignoring....");
    }
  }
  
  
  
  
  /** Report regarding DB query comparison are handled here...*/
  
  private void handleDBComparison(Vector currQueryResult, byte mode,int queryIndex,int queryIndexChanged) 
  {
    // Parses each SQL row into ten values, stores them in the query's value slot and, for a query
    // already seen, adds a comparison slot built from slot 0 and the new values.
    try
    {
      logger.debug("handleDBComparison method called..");
      
      // Row 0 is the header and is skipped.
      for (int i = 1; i < currQueryResult.size(); i++)
      {
        String currLine = currQueryResult.get(i).toString().trim();
        // The pipe is escaped because split takes a regular expression.
        String allFields[] = currLine.split("\\|");
        if (allFields.length < IDX_TOTAL_FIELDS_DB)
        {
          logger.debug("Invalid line due to less than expected number of fileds !!");
        }
        else
        {
          logger.debug("Valid line: {}",currLine);
          // -9999 marks a field that failed to parse; the marker is stored as the value, so it
          // reaches the JSON unchanged.
          int sqlIdx=-9999;
          double counts=-9999;
          long minCount=-9999;
          long maxCount=-9999;
          double errCounts = -9999;
          String query="-9999";
          double minTime=-9999;
          double maxTime=-9999;
          double avg=-9999;
          double cumTime=-9999;
          try
          {
            String sqlidS=allFields[SQL_ID_INDEX];
            // Integer.decode also accepts hex and leading-zero octal, so "0x10" gives 16 and "010"
            // gives 8.
            sqlIdx=Integer.decode(sqlidS);
          }
          catch(Exception e)
          {
            logger.error("Unable to recieve sqlIndex...");
          }
          try
          {
            String countS=allFields[SQL_QUERY_COUNT_INDEX+queryIndexChanged];
            // Parsed as a long and widened into the double counts.
            counts=Long.decode(countS);
          }
          catch(Exception e)
          {
            logger.error("Unable to recieve counts...");
          }
          try
          {
            String countS=allFields[SQL_MIN_COUNT_INDEX+queryIndexChanged];
            minCount=Long.decode(countS);
          }
          catch(Exception e)
          {
            logger.error("Unable to recieve minCount...");
          }
          try
          {
            String countS=allFields[SQL_MAX_COUNT_INDEX+queryIndexChanged];
            maxCount=Long.decode(countS);
          }
          catch(Exception e)
          {
            logger.error("Unable to recieve maxCounts...");
          }
          try
          {
            String countS=allFields[SQL_FAILEDQUERY_INDEX+queryIndexChanged];
            errCounts=Long.decode(countS);
          }
          catch(Exception e)
          {
            logger.error("Unable to recieve errorcounts...");
          }
          try
          {
            // The query text is read at a fixed position, without the queryIndexChanged shift.
            query=allFields[SQL_NAME_INDEX];
            query=StringEscapeUtils.unescapeHtml(query);
             
          }
          catch(Exception e)
          {
            logger.error("Unable to recieve query: {} ",e);
          }
          
          try
          {
            // The time columns use Double.parseDouble because they may carry fractions such as
            // 40.56.
            String minTimeS=allFields[SQL_MIN_CUM_SQL_EXECTIME_INDEX+queryIndexChanged];
            minTime=Double.parseDouble(minTimeS);
          }
          catch(Exception e)
          {
            logger.error("Unable to recieve minTime...");
          }
          
          try
          {
            String maxTimeS=allFields[SQL_MAX_CUM_SQL_EXECTIME_INDEX+queryIndexChanged];
            maxTime=Double.parseDouble(maxTimeS);
          }
          catch(Exception e)
          {
            logger.error("Unable to recieve maxTime...");
          }
          try
          {
            String avgS=allFields[SQL_AVG_INDEX+queryIndexChanged];
            avg=Double.parseDouble(avgS);
          }
          catch(Exception e)
          {
            logger.error("Unable to recieve avgExecTime...");
          }
          try
          {
            String cumTimeS=allFields[SQL_CUM_SQL_EXECTIME_INDEX+queryIndexChanged];
            cumTime=Double.parseDouble(cumTimeS);
          }
          catch(Exception e)
          {
            logger.error("Unable to recieve cumulativetime...");
          }
          
          DBQueryResults allQueryRsltObj[]=compareResultMapForDB.get(query);
          if(null==allQueryRsltObj)
          {
            // First time this query is seen: an array of numOfQueries*2-1 slots is created with
            // only the value slot filled, so no comparison slot exists for this batch even when it
            // is not the base.
            allQueryRsltObj=new DBQueryResults[numOfQueries*2-1];
            allQueryRsltObj[queryIndex]=new DBQueryResults();
            allQueryRsltObj[queryIndex].setAllProp(sqlIdx,counts,minCount,maxCount,errCounts,query,minTime,maxTime,avg,cumTime);
            compareResultMapForDB.put(query, allQueryRsltObj);
            
            allQueryRsltObj = null;
          }
          else
          {
            // Known query: the value slot is overwritten, so a duplicate text within one batch
            // keeps the last row's values.
            allQueryRsltObj[queryIndex]=new DBQueryResults();
            allQueryRsltObj[queryIndex].setAllProp(sqlIdx,counts,minCount,maxCount,errCounts,query,minTime,maxTime,avg,cumTime);
            // A slot beyond the array end throws here, and the outer catch then stops the rest of
            // this batch.
            allQueryRsltObj[queryIndex+1]=new DBQueryResults();
            // If the query was missing from the base batch, slot 0 is null and the comparison slot
            // stays an object with no properties set.
            DBQueryResults baseLineTRObj=allQueryRsltObj[IDX_FIRST_QUERY];
            if(null!=baseLineTRObj)
            {
              // Baseline values come first, followed by this batch's values, in the same field
              // order.
              allQueryRsltObj[queryIndex+1].setPctProp(baseLineTRObj.getSqlIdx(),baseLineTRObj.getCounts(),baseLineTRObj.getMinCount(),baseLineTRObj.getMaxCount(),baseLineTRObj.getErrCounts(),baseLineTRObj.getQuery(),baseLineTRObj.getMinTime(),
                  baseLineTRObj.getMaxTime(),baseLineTRObj.getAvg(),baseLineTRObj.getCumTime(),
                  sqlIdx,counts,minCount,maxCount,errCounts,query,minTime,maxTime,avg,cumTime);
            }
            compareResultMapForDB.put(query, allQueryRsltObj);
            allQueryRsltObj = null;
          }
        }
      }
    }
    catch(Exception e)
    {
      // Any exception that escapes the per-field catches ends the whole batch; it is printed to
      // standard error rather than logged.
      e.printStackTrace();
      
    }
    
    
  }
  
  /**
   * Parses each method-timing row, converts the time units, stores the values in the entity's
   * value slot and, for a known entity, fills the next slot from slot 0 and the new values.
   */
  private void handleMethodsComparison(Vector currQueryResult, byte mode,int queryIndex)
  {
    try
    {
      // Row 0 is the header and is skipped.
      for (int i = 1; i < currQueryResult.size(); i++)
      {
        String currLine = currQueryResult.get(i).toString().trim();
        String allFields[] = currLine.split("\\|");
        
        if (allFields.length < IDX_TOTAL_FIELDS_MT)
        {
          logger.debug("Invalid line due to less than expected number of fileds...");
        }
        else
        {
          // Fields that fail to parse keep these defaults, 0 or an empty string, rather than a
          // marker value.
          int cID=0;
          String eN="";
          String fgrp="";
          double tstm=0.0;
          double tctn=0.0;
          double count=0.0; 
          double avg=0.0;
          double var=0.0;
          double twtm=0.0;
          double avgtwtm=0.0;
          double tcstn=0.0;
          double avgcpust=0.0;
          
          
          try
          {
            // Integer.parseInt accepts decimal only, unlike the Integer.decode used for SQL rows.
            cID=Integer.parseInt(allFields[IDX_ID]);
          }
          catch(Exception e)
          {
            logger.error("Exception in parsing cID : {} ",e);
          }
          try
          {
            eN=allFields[IDX_EntityName];
          }
          catch(Exception e)
          {
            logger.error("Exception in parsing eN: {} ",e);
          }
          try
          {
            fgrp=allFields[IDX_FunctionalGroup];
          }
          catch(Exception e)
          {
            logger.error("Exception in parsing functional group: {}",e);
          }
          try
          {
            double tstmt=0.0;
            tstmt=Double.parseDouble(allFields[IDX_total_self_time_in_ms]);
            // The column value is divided by 1000, so 260247 becomes 260.247.
            tstm=tstmt/1000;
          }
          catch(Exception e)
          {
            logger.error("Exception in parsing total self time: {} ",e);
          }
          try
          {
            double tctnt=0.0;
            // Only positive values are converted: 44926642 / 1000000000 gives 0.044926642, which
            // is then passed through rptUtilsBean.convertTodecimal with 3; zero and negative
            // values are kept raw.
            if(Double.parseDouble(allFields[IDX_total_cpu_time_in_ns]) > 0)
            {
              tctnt=Double.parseDouble(allFields[IDX_total_cpu_time_in_ns])/1000000000;
             
              String cpuTimeInMs = rptUtilsBean.convertTodecimal(tctnt,3);
              tctn = Double.parseDouble(cpuTimeInMs);
            }
            else
            {
              tctn=Double.parseDouble(allFields[IDX_total_cpu_time_in_ns]); 
            }
          }
          catch(Exception e)
          {
            logger.error("Exception in passing time: {} ",e);
          }
          try
          {
            count=Double.parseDouble(allFields[IDX_ExecutionCount]);
          }
          catch(Exception e)
          {
            logger.error("Exception in count: {} ",e);
          }
          try
          {
            avg=Double.parseDouble(allFields[IDX_avgselftime]);
          }
          catch(Exception e)
          {
            logger.error("Exception in parsing avg: {}" ,e);
          }
          try
          {
            var=Double.parseDouble(allFields[IDX_Variance]);
          }
          catch(Exception e)
          {
            logger.error("Exception in parsing variance: {} ",e);
          }
          
          try
          {
            twtm=Double.parseDouble(allFields[IDX_total_wall_time_in_msi]);
            if(twtm > 0)
            {
              double tm=twtm/1000;
              String twtmStr = rptUtilsBean.convertTodecimal(tm,3);
              // The average uses twtm before it is reassigned below, so 2620247 with count 1 gives
              // 2620247 as the average and 2620.247 as the total; a count of 0 makes this division
              // Infinity.
              double tm1=twtm/count;
              String avgtwtmStr = rptUtilsBean.convertTodecimal(tm1,3);
              
              avgtwtm = Double.parseDouble(avgtwtmStr);
              // Reassigned only after the average is computed; swapping these steps would divide
              // an already scaled total.
              twtm=Double.parseDouble(twtmStr);
            }
          }
          catch(Exception e)
          {
            logger.error("Exception in parsing total wall time: {} " ,e);
          }
          
          try
          {
            // The total is divided by 1000000000, so 44926642 gives 0.044926642; the average is
            // divided by count*1000000, so 44926642 with count 1 gives 44.926642.
            if(Double.parseDouble(allFields[IDX_total_cpu_self_time_in_ns]) > 0)
            {
              double ctst=Double.parseDouble(allFields[IDX_total_cpu_self_time_in_ns]);
              double tm = ctst/1000000000;
              
              String cpuSelfTimeInMs = rptUtilsBean.convertTodecimal(tm,3);
              // The execution count is parsed again from the row rather than taken from count, so
              // a bad count column sends control to the catch below.
              double avgcst = ctst/(Double.parseDouble(allFields[IDX_ExecutionCount])*1000000);
              
              String avgcstStr = rptUtilsBean.convertTodecimal(avgcst,3);
               
              avgcpust = Double.parseDouble(avgcstStr);
              tcstn=Double.parseDouble(cpuSelfTimeInMs);
            }
            else
            {
              tcstn=Double.parseDouble(allFields[IDX_total_cpu_self_time_in_ns]); 
            }
          }
          catch(Exception e)
          {
            logger.error("Exception in cpu time parsing: {} ",e);
          }
        
        
          
          
          // Entity name is the key, so the same name within one batch overwrites its earlier row.
          MTQueryResults allQueryRsltObj[]=compareResultMapForMT.get(eN);
          if(null==allQueryRsltObj)
          {
            // First sighting: only the value slot is written, so an entity new in a later batch
            // has no comparison slot for that batch.
            allQueryRsltObj=new MTQueryResults[numOfQueries*2-1];
            allQueryRsltObj[queryIndex]=new MTQueryResults();
            // The slot number itself is passed along with the parsed values.
            allQueryRsltObj[queryIndex].setAllProperties(cID, eN, fgrp, tstm, tctn, count, avg, var,twtm,avgtwtm,tcstn,avgcpust,queryIndex);
            compareResultMapForMT.put(eN, allQueryRsltObj);
            allQueryRsltObj = null;
          }
          else
          {
            allQueryRsltObj[queryIndex]=new MTQueryResults();
            allQueryRsltObj[queryIndex].setAllProperties(cID, eN, fgrp, tstm, tctn, count, avg, var,twtm,avgtwtm,tcstn,avgcpust,queryIndex);
            // Throws if queryIndex+1 is past the array end, which the outer catch turns into the
            // end of this batch.
            allQueryRsltObj[queryIndex+1]=new MTQueryResults();
            MTQueryResults baseLineTRObj=allQueryRsltObj[IDX_FIRST_QUERY];
            if(null!=baseLineTRObj)
            {
              // Baseline values first, then the values just stored in the value slot, and finally
              // the comparison slot's own index as a byte.
              allQueryRsltObj[queryIndex+1].getAllPropertiesPctChange(baseLineTRObj.getId(), baseLineTRObj.getEntityName(), baseLineTRObj.getFg(), baseLineTRObj.getTotal_self_time_in_ms(), 
                  baseLineTRObj.getTotal_cpu_time_in_ns(), baseLineTRObj.getExecutionCount(), baseLineTRObj.getAvgselftime(), baseLineTRObj.getVariance(),baseLineTRObj.getTotal_wall_time_in_msi()
                  ,baseLineTRObj.getAvg_total_wall_time_in_msi(),baseLineTRObj.getTotal_cpu_self_time_in_ns(),baseLineTRObj.getAvg_cpu_self_time_in_ms(),
                  allQueryRsltObj[queryIndex].getId(), allQueryRsltObj[queryIndex].getEntityName(), allQueryRsltObj[queryIndex].getFg(), allQueryRsltObj[queryIndex].getTotal_self_time_in_ms(), 
                  allQueryRsltObj[queryIndex].getTotal_cpu_time_in_ns(), allQueryRsltObj[queryIndex].getExecutionCount(), allQueryRsltObj[queryIndex].getAvgselftime(), allQueryRsltObj[queryIndex].getVariance(),allQueryRsltObj[queryIndex].getTotal_wall_time_in_msi()
                  ,allQueryRsltObj[queryIndex].getAvg_total_wall_time_in_msi(),allQueryRsltObj[queryIndex].getTotal_cpu_self_time_in_ns(),allQueryRsltObj[queryIndex].getAvg_cpu_self_time_in_ms(),(byte)(queryIndex+1));
            }
            compareResultMapForMT.put(eN, allQueryRsltObj);
            allQueryRsltObj = null;
          }
        }
      }
    }
    catch(Exception e)
    {
      // Logs the exception; the rows after the failing one in this batch are not processed.
      logger.error("Exception: {}",e);
    }
  }
  
}
