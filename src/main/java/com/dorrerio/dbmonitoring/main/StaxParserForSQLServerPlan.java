/*
 * Turns a SQL Server execution-plan XML document into a pretty-printed JSON tree of statements and
 * their nested RelOp operators. processSqlExecutionPlanData streams the XML with StAX, keeping a
 * stack of child lists: each StmtSimple or RelOp start pushes its own children list and its end
 * pops it, so every RelOp is added to its nearest enclosing node. After parsing, the
 * deriveAndPopulateIndividualCostPercentage overloads walk that tree and fill each node's own
 * cost, both as a share of its statement's subtree cost and as a formatted value. Gson then
 * serializes the SqlPlan. The two file readers only load the file as UTF-8 and delegate.
 */
package com.dorrerio.dbmonitoring.main;

import com.dorrerio.dbmonitoring.businesslogic.mssql.util.ObjectTableDetails;
import com.dorrerio.dbmonitoring.businesslogic.mssql.util.RelOp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.StringReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Stack;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.rptUtilsBean;

/*
 * This class is responsible to extract and parse SQL plan data out of the SQL plan xml data
 * in XML to JSON format. Steps includes to Generate Java DTO for the XML data and then 
 * convert the Java DTO to JSON format. 
 */
public class StaxParserForSQLServerPlan {

	private static final Logger logger = LogManager.getLogger(StaxParserForSQLServerPlan.class);

	/**
	 * Returns the JSON string from processSqlExecutionPlanData as an Object; only when reading or
	 * decoding the file fails does it log and return an empty SqlPlan instance.
	 */
	public Object readSqlExecutionPlan(String xmlFilePath) throws XMLStreamException {

		// First Read the complete sql plan xml data into string
		// Call the processSqlExecutionPlanData method to generate
		// DTO for sql plan
		try {
			byte[] encoded = Files.readAllBytes(Paths.get(xmlFilePath));
			return processSqlExecutionPlanData(new String(encoded, StandardCharsets.UTF_8));
		} catch (Exception e) {
			logger.error("Exception while reading sql plan data.", e);
		}

		return new SqlPlan(); 
	}

	/**
	 * Same as readSqlExecutionPlan but returns "NA" when the file cannot be read; parse failures
	 * never reach this catch, because processSqlExecutionPlanData handles its own exceptions.
	 */
	public String readSqlExecutionPlanInJson(String xmlFilePath) throws XMLStreamException {

		// First Read the complete sql plan xml data into string
		// Call the processSqlExecutionPlanData method to generate
		// DTO for sql plan
		try {
			byte[] encoded = Files.readAllBytes(Paths.get(xmlFilePath));
			return processSqlExecutionPlanData(new String(encoded, StandardCharsets.UTF_8));	
		} catch (Exception e) {
			logger.error("Exception while reading sql plan data.", e);
		}

		return "NA"; 
	}

	/*
	 * Process the sql execution plan data and generate
	 * DTO for the SQL Plan
	 */
	public String processSqlExecutionPlanData(String sqlPlanData) throws XMLStreamException {

		// Any exception here, such as a missing numeric attribute making Double.valueOf or
		// Long.parseLong throw, or a RelOp outside any StmtSimple emptying the stack, abandons the
		// whole plan and falls to the catch below.
		try{
			// New RelOp 
			// Current parent RelOp List 
			Stack<List<RelOp>> parentRelOpListStack = new Stack<>();
			// Normally created by START_DOCUMENT; the "Statements" case only creates it if that
			// event was not reported.
			SqlPlan sqlPlan = null;
			// Always holds the most recently started RelOp; it is not restored when a RelOp ends,
			// so later "Object" elements attach to the last RelOp opened in document order.
			RelOp relOpObj = new RelOp();
			StmtSimple stmtSimple = null;
			String tagContent = null;

			//First, create a new XMLInputFactory
			XMLInputFactory factory = XMLInputFactory.newInstance();
			// Plan XML needs no DTD; keep external entities from being resolved
			factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
			factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			// Because DTD support and external entities are disabled above, a plan carrying a
			// DOCTYPE is not expanded.
			XMLEventReader reader = factory.createXMLEventReader(new StringReader(sqlPlanData));
			while(reader.hasNext()) {
				XMLEvent xmlEvent = reader.nextEvent();
				int eventType = xmlEvent.getEventType();

				switch (eventType) {

				case XMLEvent.START_DOCUMENT:
					// Create the Java DTO for input XML data
					sqlPlan = new SqlPlan();
					break;

				case XMLEvent.START_ELEMENT:
					StartElement startElement = xmlEvent.asStartElement();
					switch (startElement.getName().getLocalPart()) {

					case "Statements":
						if (sqlPlan == null) {
							sqlPlan = new SqlPlan();
						}
						break;

					// A statement's attributes are read once at its start tag; label and data both
					// become the statement type, and its children list becomes the parent list for
					// top-level RelOps.
					case "StmtSimple":
						stmtSimple = new StmtSimple();
						sqlPlan.getStatements().add(stmtSimple);
						stmtSimple.setStatementType(getAttributeValue(startElement, "StatementType"));
						// Set the node details 
						logger.debug("Statement Type: {}", stmtSimple.getStatementType());
						// For the other statement types the hashes stay null and the subtree cost
						// stays 0.0, which later becomes the divisor in the percentage
						// calculation.
						if(isAllStmtSimpleAttributesPresent(stmtSimple.getStatementType())) {
							stmtSimple.setQueryHash(getAttributeValue(startElement, "QueryHash"));
							stmtSimple.setQueryPlanHash(getAttributeValue(startElement, "QueryPlanHash"));
							stmtSimple.setStatementSubTreeCost(Double.valueOf(getAttributeValue(startElement, "StatementSubTreeCost")));
						}
						stmtSimple.setStatementCompId(Long.parseLong(getAttributeValue(startElement, "StatementCompId")));
						stmtSimple.setStatementId(Long.valueOf(getAttributeValue(startElement, "StatementId")));
						stmtSimple.setStatementText(getAttributeValue(startElement, "StatementText"));
						stmtSimple.setLabel(stmtSimple.getStatementType());
						stmtSimple.setData(stmtSimple.getStatementType());
						// Popped again by the StmtSimple end tag; the push and pop must stay
						// paired or later RelOps land in the wrong list.
						parentRelOpListStack.push(stmtSimple.getChildren());
						break;

					case "RelOp":
						// Peek, not pop: siblings share the same parent list, and only this
						// RelOp's end tag removes its own children list from the stack.
						List<RelOp> parentRelOpList = parentRelOpListStack.peek();
						relOpObj = new RelOp();
						relOpObj.setEstimateCPU(Double.valueOf(getAttributeValue(startElement, "EstimateCPU")));
						relOpObj.setEstimateIO(Double.valueOf(getAttributeValue(startElement, "EstimateIO")));
						relOpObj.setEstimateRows(Double.valueOf(getAttributeValue(startElement, "EstimateRows")));
						relOpObj.setEstimatedTotalSubtreeCost(Double.valueOf(getAttributeValue(startElement, "EstimatedTotalSubtreeCost")));
						relOpObj.setLogicalOp(getAttributeValue(startElement, "LogicalOp"));
						relOpObj.setNodeId(Integer.valueOf(getAttributeValue(startElement, "NodeId")));
						relOpObj.setPhysicalOp(getAttributeValue(startElement, "PhysicalOp"));

						// Example: PhysicalOp "Hash Match" with LogicalOp "Inner Join" gives the
						// label "Hash Match(Inner Join)"; matching names keep a single name.
						if(relOpObj.getPhysicalOp().equals(relOpObj.getLogicalOp())){
							relOpObj.setLabel(relOpObj.getPhysicalOp());
							relOpObj.setData(relOpObj.getPhysicalOp());
						}else{
							String labelStr = relOpObj.getPhysicalOp()+"("+relOpObj.getLogicalOp()+")";
							relOpObj.setLabel(labelStr);
							relOpObj.setData(labelStr);
						}

						parentRelOpList.add(relOpObj);
						parentRelOpListStack.push(relOpObj.getChildren());
						break;

					// Each optional attribute is copied only when present, so absent ones keep
					// whatever ObjectTableDetails sets by default; a second Object element
					// replaces the first on the same RelOp.
					case "Object":
						try{
							ObjectTableDetails objectTableDetailsObj = new ObjectTableDetails();
							if(getAttributeValue(startElement, "Table") != null) {
								objectTableDetailsObj.setTableName(getAttributeValue(startElement, "Table"));	
							}
							if(getAttributeValue(startElement, "Alias") != null) {
								objectTableDetailsObj.setAlias(getAttributeValue(startElement, "Alias"));
							}
							if(getAttributeValue(startElement, "Schema") != null) {	
								objectTableDetailsObj.setSchema(getAttributeValue(startElement, "Schema"));
							}
							if(getAttributeValue(startElement, "Database") != null) {
								objectTableDetailsObj.setDatabase(getAttributeValue(startElement, "Database"));
							}
							if(getAttributeValue(startElement, "Storage") != null) {
								objectTableDetailsObj.setStorage(getAttributeValue(startElement, "Storage"));
							}
							if(getAttributeValue(startElement, "IndexKind") != null) {
								objectTableDetailsObj.setIndexKind(getAttributeValue(startElement, "IndexKind"));
							}
							if(getAttributeValue(startElement, "Index") != null) {
								objectTableDetailsObj.setIndex(getAttributeValue(startElement, "Index"));
							}
							relOpObj.setObjectTableDetails(objectTableDetailsObj);
							break;
						} catch (Exception e) {
							logger.error("Exception -", e);
						}

					}// end of START_ELEMENT switch case

					break;

				// Only StmtSimple and RelOp pop, mirroring the two start cases that push; other
				// end tags leave the stack alone.
				case XMLEvent.END_ELEMENT:
					EndElement endElement = xmlEvent.asEndElement();
					switch (endElement.getName().getLocalPart()) {

					case "StmtSimple":
						parentRelOpListStack.pop();
						break;
					case "Statements":
						break;
						
					case "RelOp":
						parentRelOpListStack.pop();
						break;

					}// end of END_ELEMENT switch case
					break;

				// Trimmed text is stored in tagContent but not used afterwards.
				case XMLEvent.CHARACTERS:
					Characters chars = xmlEvent.asCharacters();
					tagContent = chars.getData().trim();
					break;
				}
			}
			// Costs can only be computed after the whole tree is built, since each node needs its
			// children's subtree costs.
			deriveAndPopulateIndividualCostPercentage(sqlPlan);
			logger.debug("Generated DTO For SQL Plan = {}", sqlPlan);
			// Pretty printing makes the returned JSON multi-line; Gson serializes the DTO fields,
			// including the cost strings filled in just above.
			Gson gson = new GsonBuilder().setPrettyPrinting().create();   
			String planData = gson.toJson(sqlPlan).toString();;
			
			return planData;

		}catch(Exception e){
			logger.error("Exception while generating sql plan data.", e);
		}

		// On failure the caller receives the toString of an empty SqlPlan instead of JSON.
		return new SqlPlan().toString();

	}

	// Only INSERT, SELECT, SELECT INTO, DELETE, UPDATE and MERGE statements carry the hash and subtree cost attributes;
	// other statement types have only type = statementType
	private boolean isAllStmtSimpleAttributesPresent(String statementType) {
		// Matching uses the literal on the left, so a null statement type simply yields false.
		boolean isAllAttrPresent = false;
		
		if ("INSERT".equals(statementType)) {
			isAllAttrPresent = true; 
		} else if ("SELECT".equals(statementType)) {
			isAllAttrPresent = true;
		} else if ("DELETE".equals(statementType)) {
			isAllAttrPresent = true;
		} else if ("UPDATE".equals(statementType)) {
			isAllAttrPresent = true;
		} else if ("MERGE".equals(statementType)) {
			isAllAttrPresent = true;
		} else if ("SELECT INTO".equals(statementType)) {
			isAllAttrPresent = true;
		}
		
		return isAllAttrPresent;
	}
	// Calculate the cost percentage for each node
	private void deriveAndPopulateIndividualCostPercentage (SqlPlan sqlPlan) {

		try{
			// Exceptions are caught once for all statements, so a failure stops cost filling for
			// the remaining statements while the JSON is still produced.
			List<StmtSimple> statements = sqlPlan.getStatements();
			String[] arrCost = new String[2]; 
			for(StmtSimple stmtSimple : statements) {
				// The statement cost is both divisor and current value, so its own share is the
				// part of its subtree cost not covered by its root RelOps.
				arrCost = deriveAndPopulateIndividualCostPercentage(stmtSimple.getStatementSubTreeCost(), stmtSimple.getStatementSubTreeCost(), stmtSimple.getChildren());
				stmtSimple.setCostVal(arrCost[1]);
				stmtSimple.setCost(arrCost[0]);
				// Each root RelOp is measured against the statement's total cost, not its
				// parent's, so every percentage in a statement shares one base.
				for(RelOp relOpObj : stmtSimple.getChildren()) {
					deriveAndPopulateIndividualCostPercentage(stmtSimple.getStatementSubTreeCost(), relOpObj);
				}
			}
		}catch(Exception e){
			logger.error("Exception while calculating cost percentage.", e);
		}
		return;
	}

	// Overload for StmtSimple; returns {cost percentage, cost value}
	private String[] deriveAndPopulateIndividualCostPercentage(double maxValue, double curValue, List<RelOp> children){

		try{
			double cost = 0.0, costValue = 0.0;
			// Only direct children are summed, because each child's EstimatedTotalSubtreeCost
			// already includes its descendants.
			double sumOfCostOfAllImmediateChildren = 0;
			
			for(RelOp relOpObj : children) {
				sumOfCostOfAllImmediateChildren += relOpObj.getEstimatedTotalSubtreeCost();
			}
			costValue = curValue-sumOfCostOfAllImmediateChildren;
			// Example: statement cost 0.05 with root RelOps totalling 0.03 gives costValue 0.02
			// and cost 0.02 / 0.05 * 100 = 40.
			cost = ((curValue-sumOfCostOfAllImmediateChildren)/(maxValue) * 100);
			logger.debug("MaxValue = {} , costValue = {}" , maxValue, costValue);
			
			String[] arrCost = new String[2]; 
			// Negative results, and values rejected by isEmptyORNaNSample, are clamped to 0 before
			// formatting, so the array always holds formatted numbers.
			if(TimeBasedDataUtils.isEmptyORNaNSample(cost) || cost < 0)
				cost = 0.0;
			if(TimeBasedDataUtils.isEmptyORNaNSample(costValue) || costValue < 0)
				costValue = 0.0;
			
			arrCost[0] = rptUtilsBean.convertTodecimal(cost, 2);
			// The unit depends on the statement total, not on this node: a total of 0.1 or less
			// gives costValue * 1000 with two decimals and " ms" (0.02 becomes 20), otherwise
			// three decimals and " sec"; stripTrailingZeros drops padding zeros.
			if(maxValue * 10 <= 1) {
				String formattedNumber = new BigDecimal(rptUtilsBean.convertTodecimal(costValue*1000, 2)).stripTrailingZeros().toPlainString();
				arrCost[1] = formattedNumber+" ms";
			}else {
				String formattedNumber = new BigDecimal(rptUtilsBean.convertTodecimal(costValue, 3)).stripTrailingZeros().toPlainString();
				arrCost[1] = formattedNumber+" sec";
			}
			return arrCost; 
		}catch(Exception e){
			logger.error("Exception while calculating cost percentage of individual node.", e);
		}
		return null;
	}

	/**
	 * Fills one RelOp's own cost and then recurses depth-first through its children, passing the
	 * same statement-level maxValue down.
	 */
	private void deriveAndPopulateIndividualCostPercentage(double maxValue, RelOp curNode){
		// maxValue is the subtree cost of the enclosing statement

		try{
			double cost = 0.0, costValue = 0.0;
			double sumOfCostOfAllImmediateChildren = 0;

			for(RelOp relOpObj : curNode.getChildren()) {
				sumOfCostOfAllImmediateChildren += relOpObj.getEstimatedTotalSubtreeCost();
			}

			// Example: a node with subtree cost 0.03 whose children total 0.01 costs 0.02 itself;
			// with a statement total of 0.05 that is 40 percent.
			costValue = (curNode.getEstimatedTotalSubtreeCost()-sumOfCostOfAllImmediateChildren);
			cost = ((curNode.getEstimatedTotalSubtreeCost()-sumOfCostOfAllImmediateChildren)/(maxValue) * 100);
			
			logger.debug("MaxValue = {}, costValue = {}" , maxValue, costValue);
			
			// Unlike the statement overload, non-positive or rejected values become the literal
			// "0.0" rather than a formatted zero.
			if(!TimeBasedDataUtils.isEmptyORNaNSample(cost) && cost > 0)
				curNode.setCost(rptUtilsBean.convertTodecimal(cost, 2));
			else 
			  curNode.setCost("0.0");
			
			if(!TimeBasedDataUtils.isEmptyORNaNSample(costValue) && costValue > 0) {
				// Uses the same statement-total threshold as the statement overload, so all nodes
				// of one statement share one unit.
				if(maxValue * 10 <= 1) {
					String formattedNumber = new BigDecimal(rptUtilsBean.convertTodecimal(costValue*1000, 2)).stripTrailingZeros().toPlainString();
					curNode.setCostVal(formattedNumber+" ms");
				}else {
					String formattedNumber = new BigDecimal(rptUtilsBean.convertTodecimal(costValue, 3)).stripTrailingZeros().toPlainString();
					curNode.setCostVal(formattedNumber+" sec");
				}
			}else {
				curNode.setCostVal("0.0");
			}

			// An exception on one node is caught here and skips only that node's remaining
			// subtree; siblings continue in the caller's loop.
			for(RelOp relOpObj : curNode.getChildren()) {
				deriveAndPopulateIndividualCostPercentage(maxValue, relOpObj);
			}	

		}catch(Exception e){
			logger.error("Exception while calculating cost percentage of individual node.", e);
		}

		return; 
	}

	private String getAttributeValue(StartElement startElement, String attrName) {
		try{
			// getAttributeByName gives null for an absent attribute, so getValue throws and the
			// catch turns that into a null return.
			return startElement.getAttributeByName(new QName(attrName)).getValue();
		}catch(Exception e){
			return null;
		}

	}

	public static void main(String[] args) throws XMLStreamException {

		String xmlFilePath = "C:\\Users\\sampleuser\\Desktop\\SQL Plan\\Plans_SQLServerV17\\Case1-Plan\\sqlplan.xml";
		StaxParserForSQLServerPlan obj = new StaxParserForSQLServerPlan();
	}
}
