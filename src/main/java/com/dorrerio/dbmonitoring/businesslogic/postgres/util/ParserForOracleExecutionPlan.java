/*
 * Turns a flat list of Oracle plan rows into a nested Plan tree and then into pretty-printed JSON,
 * and can also render the rows as CSV text. parseOracleExecutionPlan takes the first row as the
 * root. parseOraclePlan walks the list recursively, attaching each row whose parentId equals the
 * current row's id. parseOraclePlanRow copies and URL-decodes one row into a Plan, swapping the
 * "NaN" and -123456789.0 markers for empty strings or zero, and getImageName picks its icon. main
 * runs this path on rows read from a JSON file.
 */
package com.dorrerio.dbmonitoring.businesslogic.postgres.util;

import com.dorrerio.dbmonitoring.util.DBMonUtility;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.parser.JSONParser;

public class ParserForOracleExecutionPlan {
  private static final Logger logger = LogManager.getLogger(ParserForOracleExecutionPlan.class);
  private static final String NaN_String= "NaN";
  
  public static void main(String[] args) {
    String fileWithPath="E:/oraclePlan.json";
    try {
      ArrayList<OracleExecutionPlan> planRows = new ArrayList<>();
      JSONParser jsonParser = new JSONParser();
      JSONArray jsonArr = new JSONArray();
      File file = new File(fileWithPath);
      try (FileReader fileObj = new FileReader(file)) {
      if(fileObj!=null)
        jsonArr = (JSONArray) jsonParser.parse(fileObj);
        
      }
      for (int i = 0; i < jsonArr.size(); i++) {
        // The naming strategy lower-cases field names, so a key such as "objectname" fills
        // objectName; keys are matched exactly, so a camelCase key like "objectName" is ignored.
        Gson gson = new com.google.gson.GsonBuilder().setFieldNamingStrategy((com.google.gson.FieldNamingStrategy) f -> f.getName().toLowerCase()).setPrettyPrinting().create();
        OracleExecutionPlan planRow = gson.fromJson(jsonArr.get(i).toString(), OracleExecutionPlan.class);
        planRows.add(planRow);
      }
      
      new ParserForOracleExecutionPlan().parseOracleExecutionPlan(planRows).toString();
    }
    catch (Exception e) {
      logger.error("Exception:-",e);
    }
  }
  
/**
 * Parse oracle Execution Plan
 * @param planRows
 * @return
 */
  public String parseOracleExecutionPlan(List<OracleExecutionPlan> planRows) {
    String planData = null;
    try {
      // The first row is taken as the root; an empty list throws here, and the method logs the
      // error and returns null.
      Plan plan = parseOraclePlan(planRows, planRows.get(0));
      
      OraclePlan oraclePlan = new OraclePlan();
      oraclePlan.getStatements().add(plan);
      
      Gson gson = new com.google.gson.GsonBuilder().setPrettyPrinting().create();
      // No naming strategy here, so keys are Plan's field names as declared, e.g. "AvgRowSize",
      // and null fields are left out as Gson does by default.
      planData = gson.toJson(oraclePlan).toString();
    }
    catch (Exception e) {
      logger.error("Exception:-",e);
    }
    return planData;
  }
  
/**
 * Parse PLAN and RECURSIVE for Plan Rows
 * @param planRows
 * @param currentRow
 * @return
 */
  private Plan parseOraclePlan(List<OracleExecutionPlan> planRows, OracleExecutionPlan currentRow) {
    // Each call scans the whole list, so n rows cost about n squared comparisons; children are
    // attached in list order, not by position.
    Plan plan = parseOraclePlanRow(currentRow);
    for(int i=0; i<planRows.size(); i++) {
      // A null parentId throws here, and the exception reaches the catch in
      // parseOracleExecutionPlan; equals is type-sensitive, so an Integer 3 and a Long 3 never
      // match.
      if((planRows.get(i).getParentId()).equals(currentRow.getId()))
        plan.getChildren().add(parseOraclePlan(planRows, planRows.get(i)));
    }
    
    return plan;
  }
  
/**
 *  Parse Plan Row 
 * @param planRow
 * @return
 */
  private static Plan parseOraclePlanRow(OracleExecutionPlan planRow) {
    // Created before the try, so a failure partway, e.g. a null options field, still returns a
    // node with the values set so far and Plan's defaults for the rest.
    Plan plan = new Plan();
    try {
      /*
       * for label start
       */
      String operation = DBMonUtility.urlDecoder(planRow.getOperation());
      plan.setLabel(operation);
      
      String options = "";
      if(!(planRow.getOptions()).equals(NaN_String)) {
        options = DBMonUtility.urlDecoder(planRow.getOptions());
        // E.g. operation "TABLE ACCESS" with options "FULL" gives the label "TABLE ACCESS FULL";
        // the logical op below gets just "FULL", or "" when the options field is "NaN".
        plan.setLabel(operation.concat(" ").concat(options));
      }
      /*
       * for label end
       */
      plan.setNodeType(operation.toUpperCase());
      plan.setLogicalOp(options);
      plan.setFunctionName((planRow.getObjectName()).equals(NaN_String) ? "" : DBMonUtility.urlDecoder(planRow.getObjectName()));
      
      /*
       * for alias start
       */
      String objectAlias = (planRow.getObjectAlias()).equals(NaN_String) ? "" : DBMonUtility.urlDecoder(planRow.getObjectAlias());
      if((planRow.getObjectType()).equals(NaN_String))
        plan.setAlias(objectAlias);
      else {
        String objectType = DBMonUtility.urlDecoder(planRow.getObjectType());
        // E.g. alias "T" and type "TABLE" give "T (TABLE)"; with no alias the result still starts
        // with a space, " (TABLE)".
        plan.setAlias(objectAlias.concat(" (").concat(objectType).concat(")"));
      }
      /*
       * for alias end
       */
      /*
       * for plan id start
       */
      plan.setNodeId((planRow.getId().intValue()-1));
      /*
       * for plan id end
       */
      
      /*
       * for COST start
       */
      String cost="0";
      // Two decimals under the default locale, so 12.5 becomes "12.50"; cost and costVal get the
      // same text, and a missing cost gives "0".
      if(! (planRow.getCost()).equals(-123456789.0))
        cost = String.format("%.2f", planRow.getCost());
      plan.setCost(cost);
      plan.setCostVal(cost);
      
      // Note the field mapping: cardinality goes to estimateRows, bytes to
      // estimatedTotalSubtreeCost, and CPU and I/O to their estimates, each 0.0 when it holds the
      // marker.
      if(!planRow.getCardinality().equals(-123456789.0))
        plan.setEstimateRows(planRow.getCardinality());
      else
        plan.setEstimateRows(0.0);
      
      if(!planRow.getBytes().equals(-123456789.0))
        plan.setEstimatedTotalSubtreeCost(planRow.getBytes());
      else
        plan.setEstimatedTotalSubtreeCost(0.0);
      
      if(!planRow.getCpuCost().equals(-123456789.0))
        plan.setEstimateCPU(planRow.getCpuCost());
      else
        plan.setEstimateCPU(0.0);
      
      if(!planRow.getIoCost().equals(-123456789.0))
        plan.setEstimateIO(planRow.getIoCost());
      else
        plan.setEstimateIO(0.0);
      /*
       * for COST end
       */
      
      if(!planRow.getTempSpace().equals(-123456789.0))
        plan.setData(planRow.getTempSpace().toString());
      else
        plan.setData("");
      
      /*
       * for accessPredicates start
       */
      if(!planRow.getAccessPredicates().equals(NaN_String))
        plan.setPhysicalOp(DBMonUtility.urlDecoder(planRow.getAccessPredicates()));
      else
        plan.setPhysicalOp("");
      /*
       * for accessPredicates end
       */
      
      /*
       * for filterPredicates start
       */
      if(!planRow.getFilterPredicates().equals(NaN_String))
        plan.setFilter(DBMonUtility.urlDecoder(planRow.getFilterPredicates()));
      else
        plan.setFilter("");
      /*
       * for filterPredicates end
       */
      
      /*
       * for projection start
       */
      if(!planRow.getProjection().equals(NaN_String))
        plan.setJoinFilter(DBMonUtility.urlDecoder(planRow.getProjection()));
      else
        plan.setJoinFilter("");
      /*
       * for projection end
       */
      plan.setImgName(getImageName(operation));
    }
    catch (Exception e) {
      // The error is logged and not rethrown, so the caller still attaches the partly filled node
      // to the tree.
      logger.error("Exception:-",e);
    }
    return plan;
  }
  
  public static String getPlanAsCSVString(List<OracleExecutionPlan> planRows) {
    String planCSV="planTimeStamp,operation,options,objectName,objectAlias,objectType,id,parentId,depth,position,cost,cardinality,bytes,cpuCost,ioCost,tempSpace,accessPredicates,filterPredicates,projection";
    for(int i=0; i<planRows.size(); i++) {
      // The whole quoted line is URL-decoded after it is built; an empty list yields just the
      // header line.
      String planRow = DBMonUtility.urlDecoder(planRows.get(i).toString());
      planCSV = planCSV.concat("\n").concat(planRow);
    }
    
    return planCSV;
  }
  
  /**
   * Get Image Name
   * @param nodeType
   * @return
   */
  private static String getImageName(String nodeType) {
    String imageName = "";
    // Matches the operation exactly and case-sensitively, and options are not part of the key, so
    // "TABLE ACCESS FULL" and "TABLE ACCESS BY INDEX ROWID" share one icon.
    switch (nodeType) {
      case "SELECT STATEMENT":
        imageName = "statements.png";
        break;
        
      case "INSERT STATEMENT":
        imageName = "ex_insert.png";
        break;
        
      case "UPDATE STATEMENT":
      case "UPDATE":
        imageName = "ex_update.png";
        break;
        
      case "DELETE STATEMENT":
        imageName = "ex_delete.png";
        break;
        
      case "NESTED LOOPS":
        imageName = "nested-loops.png";
        break;
        
      case "HASH JOIN":
        imageName = "Hash_Match.png";
        break;
        
      case "TABLE ACCESS":
      case "FIXED TABLE":
        imageName = "Table-valued-function.png";
        break;
        
      case "VIEW":
        imageName = "ex_materialize.png";
        break;
        
      case "INDEX":
        imageName = "Clustered-Index-Scan.png";
        break;
        
      case "BITMAP":
        imageName = "ex_bmp_index.png";
        break;
        
      case "SORT":
        imageName = "ex_sort.png";
        break;
        
      case "SEQUENCE":
        imageName = "ex_scan.png";
        break;
        
      case "FILTER":
        imageName = "filter.png";
        break;
        
      case "MERGE JOIN":
        imageName = "ex_merge.png";
        break;
        
      case "UNION":
        imageName = "ex_recursive_union.png";
        break;
        
      case "FOR UPDATE":
        imageName = "ex_lock_rows.png";
        break;
      
      // Any other operation gets the fallback icon and an error log line naming it.
      default:
        imageName = "Assert.png";
        logger.error("Unexpected Operation- {}",nodeType);
        break;
    }
    return imageName;
  }
  
}
