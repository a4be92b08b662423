/*
 * Converts a MySQL JSON explain plan into a tree of Plan nodes and returns it as pretty-printed
 * JSON. parseMySQLPlan resets the shared node counter and hands the top-level query_block to
 * parseQueryBlock. That method sends each key to parseUnionResult, parseNestedLoopBlock,
 * parseTableBlock or parseAttachedSubQueries, which call back into parseQueryBlock for nested
 * blocks. Query block, nested loop and table nodes take their id from the static nodeId after
 * their children are built, so ids run in post-order and the root gets the highest one. Table
 * nodes get their description and colour from parseAccessType and their costs from parseCostInfo.
 */
package com.dorrerio.dbmonitoring.businesslogic.postgres.util;

import com.dorrerio.dbmonitoring.util.DBMonUtility;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class JsonParserForMySQLPlan
{
  private static final Logger logger = LogManager.getLogger(JsonParserForMySQLPlan.class);
  /**
   * Shared by every parse method and reset only by parseMySQLPlan; each ++nodeId runs after a
   * node's children are parsed, so a table inside a query block gets 1 and the block gets 2.
   */
  static int nodeId = 0;

  /**
   * Manual entry point that decodes a URL-encoded sample plan with DBMonUtility.urlDecoder and
   * passes it to parseMySQLPlan.
   */
  public static void main(String[] args) 
  {
    String fileWithPath = "E:/mysqlPlan.json";
    try 
    {
      String plan = "";
      FileInputStream fis = new FileInputStream(fileWithPath);
      // Closing the reader also closes the FileInputStream it wraps.
      try (BufferedReader br = new BufferedReader(new InputStreamReader(fis)))
      {
      String line = null;
      while ((line = br.readLine()) != null) 
      {
        plan += line;
      }
      }
      new JsonParserForMySQLPlan().parseMySQLPlan(DBMonUtility.urlDecoder("%7B%0A%20%20%22query_block%22%3A%20%7B%0A%20%20%20%20%22union_result%22%3A%20%7B%0A%20%20%20%20%20%20%22using_temporary_table%22%3A%20true%2C%0A%20%20%20%20%20%20%22table_name%22%3A%20%22%3Cunion1%2C2%3E%22%2C%0A%20%20%20%20%20%20%22access_type%22%3A%20%22ALL%22%2C%0A%20%20%20%20%20%20%22query_specifications%22%3A%20%5B%0A%20%20%20%20%20%20%20%20%7B%0A%20%20%20%20%20%20%20%20%20%20%22dependent%22%3A%20false%2C%0A%20%20%20%20%20%20%20%20%20%20%22cacheable%22%3A%20true%2C%0A%20%20%20%20%20%20%20%20%20%20%22query_block%22%3A%20%7B%0A%20%20%20%20%20%20%20%20%20%20%20%20%22select_id%22%3A%201%2C%0A%20%20%20%20%20%20%20%20%20%20%20%20%22table%22%3A%20%7B%0A%20%20%20%20%20%20%20%20%20%20%20%20%20%20%22table_name%22%3A%20%22events_statements_summary_by_digest%22%2C%0A%20%20%20%20%20%20%20%20%20%20%20%20%20%20%22access_type%22%3A%20%22ALL%22%2C%0A%20%20%20%20%20%20%20%20%20%20%20%20%20%20%22rows%22%3A%201000%2C%0A%20%20%20%20%20%20%20%20%20%20%20%20%20%20%22filtered%22%3A%20100%0A%20%20%20%20%20%20%20%20%20%20%20%20%7D%0A%20%20%20%20%20%20%20%20%20%20%7D%0A%20%20%20%20%20%20%20%20%7D%2C%0A%20%20%20%20%20%20%20%20%7B%0A%20%20%20%20%20%20%20%20%20%20%22dependent%22%3A%20false%2C%0A%20%20%20%20%20%20%20%20%20%20%22cacheable%22%3A%20true%2C%0A%20%20%20%20%20%20%20%20%20%20%22query_block%22%3A%20%7B%0A%20%20%20%20%20%20%20%20%20%20%20%20%22select_id%22%3A%202%2C%0A%20%20%20%20%20%20%20%20%20%20%20%20%22table%22%3A%20%7B%0A%20%20%20%20%20%20%20%20%20%20%20%20%20%20%22table_name%22%3A%20%22events_statements_summary_by_digest%22%2C%0A%20%20%20%20%20%20%20%20%20%20%20%20%20%20%22access_type%22%3A%20%22ALL%22%2C%0A%20%20%20%20%20%20%20%20%20%20%20%20%20%20%22rows%22%3A%201000%2C%0A%20%20%20%20%20%20%20%20%20%20%20%20%20%20%22filtered%22%3A%20100%0A%20%20%20%20%20%20%20%20%20%20%20%20%7D%0A%20%20%20%20%20%20%20%20%20%20%7D%0A%20%20%20%20%20%20%20%20%7D%0A%20%20%20%20%20%20%5D%0A%20%20%20%20%7D%0A%20%20%7D%0A%7D"));
    } 
    catch (IOException e) 
    {
      logger.error("Exception :", e);
    }
  }

	/**
	 * Returns the pretty-printed JSON of a MySQLPlan whose statements list holds one root node, or
	 * null when the text is not valid JSON. If the query_block key is missing, parseQueryBlock
	 * catches the failure and the root comes back as an empty Plan. A top level that is not an
	 * object throws ClassCastException out of this method, because only ParseException is caught.
	 */
	public String parseMySQLPlan(String planString)
	{
		String planData = null; 
		try 
		{
			// Reset so the ids in each result start at 1; because the counter is static, ids would
			// otherwise keep growing across calls.
			nodeId = 0;

			JSONObject planJson = (JSONObject)new JSONParser().parse(planString);
			// Only the top-level query_block key is read; any other top-level keys are ignored.
			Plan plan = parseQueryBlock("query_block", (JSONObject)planJson.get("query_block"), false, false);
			logger.debug("plan is for parseMySQLPlan = {}", plan);

			MySQLPlan mySQLPlan = new MySQLPlan();
			mySQLPlan.getStatements().add(plan);

			Gson gson = new GsonBuilder().setPrettyPrinting().create();
			planData = gson.toJson(mySQLPlan).toString();
		} 
		catch (ParseException e) 
		{
			logger.error("Exception:-", e);
		}

		return planData;
	}

	/**
	 * Builds the node for one query_block, or for one wrapper operation named by name. Each
	 * child-producing key overwrites childPlan, so only one child survives; json-simple's
	 * JSONObject is a HashMap, so with two such keys the one iterated last wins. isSubquery only
	 * changes the label, while isMaterialized makes a query_block return its child directly,
	 * skipping this node, its id and its cost. Any exception is logged and the partly filled plan
	 * is returned.
	 */
	static Plan parseQueryBlock(String name, JSONObject queryBlock, boolean isSubquery, boolean isMaterialized)
	{
		String label = "Start";
		String message = "";
		// -123 marks that no cost_info was seen, and reaches setCost as "-123.0" in that case.
		double costVal = -123;
		String selectId = "";
		Plan plan = new Plan();
		Plan childPlan = null;
		String key = null;
		Object value = null;
		try
		{
			logger.debug("Method called parseQueryBlock, queryBlock.keySet() : {}", queryBlock.keySet());
			for(Iterator<String> iterator = queryBlock.keySet().iterator(); iterator.hasNext();)
			{
				key = iterator.next();
				value = queryBlock.get(key);
				logger.debug("Method called parseQueryBlock , in loop for getting  key = {} and value = {}", key, value);

				switch(key)
				{
				case "union_result":
					childPlan = parseUnionResult((JSONObject)value);
					break;
				case "nested_loop":
					childPlan = parseNestedLoopBlock((JSONArray)value);
					break;
				case "buffer_result":
				case "duplicates_removal":
				case "grouping_operation":
				case "ordering_operation":
					childPlan = parseQueryBlock(key, (JSONObject)value, false, false);
					break;
				case "table":
					// A table entry that carries a message yields no child node; its text is only
					// appended to this block's label, giving "Query Block #1 " followed by the
					// message.
					if(((JSONObject)value).containsKey("message")){
						message = (String)((JSONObject) value).get("message");
					} else{
						childPlan = parseTableBlock((JSONObject)value);
						logger.info("ChildPlan: {}", childPlan);
					}
					break;
				case "select_id":
					// Stored as text so it can be appended; the JSON number 1 gives "1" and the
					// label "Query Block #1".
					selectId = value + "";
					break;
				case "cost_info":
					Cost costInfo = parseCostInfo((JSONObject)value);
					// Only query_cost is used at block level; read, eval and prefix costs are
					// ignored here.
					costVal = costInfo.getQueryCost();
					logger.debug("parseQueryBlock cost - {}",costVal);

					break;
				// These flags add nothing to the node; listing them keeps them out of the
				// unexpected-key error log.
				case "using_filesort":
				case "using_temporary_table":
				case "dependent":
				case "message":
					break;

				case "select_list_subqueries":
					childPlan = parseAttachedSubQueries((JSONArray)value);
					break;
				case "optimized_away_subqueries":
					childPlan = parseAttachedSubQueries((JSONArray)value);
					// The child is still attached; only the data text marks it as optimized away.
					plan.setData("Child optimized away");
					break;

				default:
					logger.error("Unexpected key- {}", key);

				}

			}

			logger.debug("Outside for loop  table_name = {} and plan: {}", label, plan);

			if (name.equals("query_block")) 
			{
				// The block's own node is dropped, so the table node that called this gets the
				// inner plan as its direct child.
				if (isMaterialized)
					return childPlan;
	
				if (isSubquery)
					label = "SubQuery";
				else
					label = "Query Block";
			}
			else if (name.equals("buffer_result"))
				label = "Buffered Join Result";
			else if (name.equals("grouping_operation"))
				label = "GROUP";
			else if (name.equals("ordering_operation"))
				label = "ORDER";
			else if (name.equals("duplicates_removal"))
				label = "DISTINCT";
	
			// childPlan is still null when no child-producing key was seen or the table only
			// carried a message, and that null is added as a child.
			plan.getChildren().add(childPlan);
			// For example, name grouping_operation with select_id 3 gives "GROUP #3".
			if(!selectId.isEmpty())
				label = label.concat(" #" + selectId);
	
			if(! message.isEmpty())
				label = label.concat(" " + message);
	
			plan.setLabel(label);
			// Assigned after all the recursive calls above, so this node's id is greater than
			// every id in its subtree.
			plan.setNodeId(++nodeId);
            plan.setCost(String.valueOf(costVal));
            logger.debug("cost vaule is {} ",costVal);

			plan.setImgName("GREY");
			logger.debug("Lable for mysql {} and image name = {} ",plan.getLabel(),plan.getImgName());
		}
		catch(Exception e)
		{
			logger.error("Exception:-", e);
		}
		logger.debug("plan {} ",plan.toString());
		return plan;
	}

	/**
	 * Builds a join node whose children are the table entries in array order plus any
	 * duplicates_removal blocks; other entries are skipped without a log. The label and cost come
	 * from the last table visited: its non-empty using_join_buffer value replaces "Nested Loop",
	 * and its total cost becomes this node's cost, so prefix costs 1.2 then 5.6 give "5.6". With
	 * no table entries the cost stays "-123.0". There is no try here, so a bad cast reaches the
	 * catch in parseQueryBlock.
	 */
	static Plan parseNestedLoopBlock(JSONArray nestedLoopBlock)
	{
		String label = "Nested Loop";
		double costVal = -123;
		Plan plan = new Plan();
		JSONObject nestedBlock = null;
		for(int i = 0; i < nestedLoopBlock.size(); i++)
		{
			nestedBlock = (JSONObject)nestedLoopBlock.get(i);
			if(nestedBlock.containsKey("table"))
			{
				Plan tablePlan = parseTableBlock((JSONObject)nestedBlock.get("table"));
				plan.getChildren().add(tablePlan);
				if
				 (tablePlan.getJoinType() != null && 
				 !tablePlan.getJoinType().isEmpty())
				label = tablePlan.getJoinType();

				costVal = tablePlan.getTotalCost();
			}
			else if(nestedBlock.containsKey("duplicates_removal"))
			{
				plan.getChildren().add(parseQueryBlock("duplicates_removal", (JSONObject)nestedBlock.get("duplicates_removal"), false, false));
			}
		}

		plan.setLabel(label);
		plan.setNodeId(++nodeId);
		plan.setCost(costVal+"");
		plan.setImgName("WHITE");

		logger.debug("Image for nested block in mysql = {} ",plan.getImgName());
		return plan;
	}

	/**
	 * Builds the node for one table entry; its only children come from materialized_from_subquery
	 * and attached_subqueries. The label is the access-type text plus the table name, so
	 * access_type ALL on table t gives "Full Table Scan(t)". Node cost is read_cost plus
	 * eval_cost, and prefix_cost goes to total cost, which parseNestedLoopBlock reads. Failures
	 * are logged and the partly filled plan is returned, possibly without an id.
	 */
	static Plan parseTableBlock(JSONObject tableBlock)
	{
		String label = "Table";
		String key = null;
		Object value;
		double costVal = -123; 
		// -1 marks the per-scan and per-join counts as absent, so they can be derived from rows
		// after the loop.
		long rows = 0L; long rows_examined_per_scan = -1; long rows_produced_per_join = -1; long filtered = 0;
		Plan plan = new Plan();
		try
		{
			//Assuming 1 table per block

			for(Iterator<String> iterator = tableBlock.keySet().iterator(); iterator.hasNext();)
			{
				key = iterator.next();
				value = tableBlock.get(key);
				logger.debug("key = {} and value = {}" ,key, value);

				switch(key)
				{
					case "table_name":
						label = String.valueOf(value);
						break;
					case "access_type":
						parseAccessType(plan, String.valueOf(value));
						break;
					case "materialized_from_subquery":
						if(((JSONObject) value).containsKey("query_block"))
						{
							plan.getChildren().add(parseQueryBlock("query_block", (JSONObject)((JSONObject)value).get("query_block"), true, true));
						}
						// Appends to the node type set so far; if access_type is iterated after
						// this key, parseAccessType overwrites the node type and the suffix is
						// lost.
						plan.setNodeType(plan.getNodeType() + "\nMaterialized form ");
						break;
					case "cost_info":
						Cost costInfo = parseCostInfo((JSONObject)value);
						logger.debug("ReadCost = {} and EvalCost = {} ",costInfo.getReadCost(),costInfo.getEvalCost());
						costVal = costInfo.getReadCost() + costInfo.getEvalCost();
						plan.setTotalCost(costInfo.getPrefixCost());
						//not considering data_read_per_join for now
						break;
					case "rows":
						rows = Long.parseLong(String.valueOf(value));
						break;
					case "rows_examined_per_scan":
						rows_examined_per_scan = Long.parseLong(String.valueOf(value));
						break;
					case "rows_produced_per_join":
						rows_produced_per_join = Long.parseLong(String.valueOf(value));
						break;
					case "filtered":
						// Parsed as a double and then truncated, so 33.33 becomes 33.
						filtered = (long)Double.parseDouble(String.valueOf(value));
						break;
					case "using_join_buffer":
						// The raw using_join_buffer value becomes the join type that
						// parseNestedLoopBlock uses as its label.
						plan.setJoinType(String.valueOf(value));
						break;
					case "attached_condition":
						plan.setFilter((String)value);
						break;

					case "attached_subqueries":
						plan.getChildren().add(parseAttachedSubQueries((JSONArray)value));
						break;
					default:
						logger.error("Unexpected key- {}", key);

				}

			}
	
			logger.debug("Outside for loop  table_name = {} and rows = {} and filtered = {} and rows_examined_per_scan ={} and rows_produced_per_join = {} and plan: {}", label, rows, filtered, rows_examined_per_scan, rows_produced_per_join, plan);	
	
			if(rows_examined_per_scan == -1)
				rows_examined_per_scan = rows;

			if(rows_produced_per_join == -1)
				rows_produced_per_join = rows * filtered / 100;
			
			plan.setLabel(plan.getNodeType() + "(" + label + ")");
			plan.setNodeId(++nodeId);
			plan.setCost(costVal+"");
			// rows wins when non-zero, otherwise the examined count is used; that count falls back
			// to rows, so with neither key present the estimate is 0.
			if(rows != 0) plan.setEstimateRows(rows); else plan.setEstimateRows(rows_examined_per_scan);
			// The average row size gets the same row count, narrowed to int.
			if(rows != 0) plan.setAvgRowSize((int)rows); else plan.setAvgRowSize((int)rows_examined_per_scan);
			logger.info("plan is = {}",plan.toString());
		}
		catch(Exception e)
		{
			logger.error("Exception:-", e);
		}

		return plan;
	}

	/**
	 * Turns a list of subquery entries into one node: the first entry's query_block becomes the
	 * returned plan, and later query_blocks are appended to its children. So [A, B, C] yields A
	 * with B and C after A's own child. A table entry replaces the plan outright, discarding
	 * anything built before it. An empty list returns a bare Plan with no label or id set here.
	 */
	static Plan parseAttachedSubQueries(JSONArray subQueryList)
	{
		String key = null;
		Object value = null;
		JSONObject subQueryBlock;
		Plan plan = new Plan();
		int i = 0;

		for(i = 0; i < subQueryList.size(); i++)
		{
			subQueryBlock = (JSONObject)subQueryList.get(i);
	
			for(Iterator<String> iterator = subQueryBlock.keySet().iterator(); iterator.hasNext();)
			{
				key = iterator.next();
				value = subQueryBlock.get(key);
				switch(key)
				{
					case "query_block":
						// i is the list index, so if entry 0 has no query_block, later blocks are
						// added to whatever plan entry 0 left.
						if(i == 0)
							plan = parseQueryBlock(key, (JSONObject)value, true, false); 
						else
							plan.getChildren().add(parseQueryBlock(key, (JSONObject)value, true, false));
		
						break;
	
					case "table":
						plan = parseTableBlock((JSONObject)value);
						break;
					default:
						logger.error("Unexpected key- {}", key);

				}
	
			}
		}
	
		return plan;
	}

	/**
	 * Builds the UNION node; each query_specifications entry's query_block becomes a non-subquery
	 * child, in array order. Angle brackets in the table name become parentheses, so "<x>" gives
	 * "UNION Result (x)". No id is assigned to this node, and its cost is the fixed "-123.0" that
	 * the other methods produce when no cost is known.
	 */
	static Plan parseUnionResult(JSONObject unionResultBlock)
	{
		String key = null;
		Object value = null;
		Plan plan = new Plan();
		for(Iterator<String> iterator = unionResultBlock.keySet().iterator(); iterator.hasNext();)
		{
			key = iterator.next();
			value = unionResultBlock.get(key);
			switch(key)
			{
				case "table_name":
					plan.setLabel("UNION Result " + ((String)value).replaceAll("<", "(").replaceAll(">", ")"));
					break;
				case "access_type":
					parseAccessType(plan, (String)value);
					break;
				case "using_temporary_table":
					break;

				case "query_specifications":
					for(int i = 0; i < ((JSONArray)value).size(); i++)
					{
						plan.getChildren().add(parseQueryBlock("query_block", (JSONObject)(((JSONObject)((JSONArray)value).get(i)).get("query_block")), false, false));
					}

					break;

				default:
					logger.error("Unexpected key- {}", key);

			}
		}

		// Set after the loop, so it overrides the colour that parseAccessType chose.
		plan.setImgName("GREY");
		plan.setCost("-123.0");
		return plan;
	}

	// Sets node type, data and image for the node according to the access type
	static void parseAccessType(Plan plan, String accessType)
	{
		// A String switch throws NullPointerException on null; parseTableBlock passes
		// String.valueOf(value), which turns a missing value into "null" and lands in the default
		// branch.
		switch(accessType)
		{
			case "system":
				plan.setNodeType("Single Row\n(system constant)");
				plan.setData("Very low cost");
				plan.setImgName("BLUE");
				break;
			case "const":
				plan.setNodeType("Single Row\n(constant)");
				plan.setData("Very low cost");
				plan.setImgName("BLUE");
				break;
			case "eq_ref":
				plan.setNodeType("Unique Key Lookup");
				plan.setData("Low - The optimizer is able to find an index that it can use to retrieve required records.\nFast because the index search leads directly to the page with all the row data");
				plan.setImgName("GREEN");
				break;
			case "ref":
				plan.setNodeType("Non-Unique Key Lookup");
				plan.setData("Low-medium - Low if number of matching rows is small, higher as the number of rows increases.");
				plan.setImgName("GREEN");
				break;
			case "fulltext":
				plan.setNodeType("Fulltext Index Search");
				plan.setData("Specialized FULL TEXT search. Low - for this specialized search requirement.");
				plan.setImgName("YELLOW");
				break;
			case "ref_or_null":
				plan.setNodeType("Key Lookup \nFetch NULL Values");
				plan.setData("Low-medium - if number of matching rows is small, higher as the number of rows increases.");
				plan.setImgName("GREEN");
				break;
			case "index_merge":
				plan.setNodeType("Index Merge");
				plan.setData("Medium - may want to look for better index selection in the query to improve performance.");
				plan.setImgName("GREEN");
				break;
			case "unique_subquery":
				plan.setNodeType("Unique Key Lookup\ninto table of subquery");
				plan.setData("Low - Used for efficient Subquery processing");
				plan.setImgName("ORANGE");
				break;
			case "index_subquery":
				plan.setNodeType("Non-Unique Key Lookup\ninto table of subquery");
				plan.setData("Low - Used for efficient Subquery processing");
				plan.setImgName("ORANGE");
				break;
			case "range":
				plan.setNodeType("Index Range Scan");
				plan.setData("Medium - partial index scan");
				plan.setImgName("ORANGE");
				break;
			case "index":
				plan.setNodeType("Full Index Scan");
				plan.setData("High - especially for large indexes");
				plan.setImgName("RED");
				break;
			case "ALL":
				plan.setNodeType("Full Table Scan");
				plan.setData("Very High - very costly for large tables (not so much for small ones).\r\n" + 
						     "No usable indexes were found for the table and the optimizer must search every row.\r\n" + 
						     "This could also mean the search range is so broad that the index would be useless.");
				plan.setImgName("RED");
				break;
			default:
				logger.error("Unexpected accessType- {}", accessType);
				plan.setNodeType("unknown");
				plan.setData(accessType);
				plan.setImgName("BLACK");
		}
	}

	/**
	 * Reads the known cost fields into a Cost. Each value goes through String.valueOf and then
	 * Double.parseDouble, so JSON numbers and numeric strings such as "12.40" both parse, while a
	 * non-numeric value throws NumberFormatException to the caller's catch. Absent keys leave that
	 * Cost field untouched, and unknown keys are only logged.
	 */
	static Cost parseCostInfo(JSONObject costInfoBlock)
	{
		Cost cost = new Cost();
		String key = null;
		Object value = null;
		for(Iterator<String> iterator = costInfoBlock.keySet().iterator(); iterator.hasNext();)
		{
			key = iterator.next();
			value = costInfoBlock.get(key);
			switch(key)
			{
				case "query_cost":
					cost.setQueryCost(Double.parseDouble(String.valueOf(value)));
					break;
				case "read_cost":
					cost.setReadCost(Double.parseDouble(String.valueOf(value)));
					break;
				case "eval_cost":
					cost.setEvalCost(Double.parseDouble(String.valueOf(value)));
					break;
				case "prefix_cost":
					cost.setPrefixCost(Double.parseDouble(String.valueOf(value)));
					break;
				case "data_read_per_join":
					// Kept as text; no arithmetic is done on it here.
					cost.setDataReadPerJoin(String.valueOf(value));
					break;
				default: 
					logger.error("Unexpected key- {}", key);

			}

		}

		logger.debug(" print cost object  details = {}",cost.toString());
		return cost;
	}
}
