/*
 * Parses SQL Server XML execution plan text with a StAX event reader into a tree of statement and
 * operator objects. It then works out each node's share of the statement cost and returns the tree
 * as pretty-printed JSON through Gson. readSqlExecutionPlan drives everything: start tags create
 * StmtCond, StmtSimpleExt and RelOp nodes and push their child lists onto two stacks, and end tags
 * pop them, so each new node is appended to the list on top of the matching stack. Once the event
 * stream ends, the deriveAndPopulate overloads walk the finished tree from the plan's statement
 * list down through conditional statements and operators. All parse state is held in locals, so
 * each call starts fresh.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.List;
import java.util.Stack;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.rptUtilsBean;

public class StaxParserJSplumb {

    /**
     * Calls readSqlExecutionPlan once with an empty string and ignores the JSON it returns.
     */
    public static void main(String[] args) throws XMLStreamException {

        StaxParserJSplumb staxParseObj = new StaxParserJSplumb();
        staxParseObj.readSqlExecutionPlan ("");

    }
    /**
     * Formats a byte count with power-of-1000 units, picking the largest unit whose truncated
     * quotient is positive: 1500000 gives "1 MB" because integer division drops the remainder, and
     * 999 gives "999 B". Zero and negative values never pass a check and come back as plain bytes,
     * e.g. -5000 gives "-5000 B".
     */
    public static String unitConvertor(long value)
    {
       if(value/1000000000>0){
           return value/1000000000+" GB";
       }
       if(value/1000000>0){
           return value/1000000+" MB";
       }
       if(value/1000>0)
           return value/1000+" kB";
       return value+" B";
    }

    
    /**
     * Builds the plan tree from sqlPlanData in one pass over the reader's events, derives costs
     * and returns the tree as JSON; reader errors surface as XMLStreamException.
     */
    public String readSqlExecutionPlan (String sqlPlanData) throws XMLStreamException {

	        // Counter handed out in document order to every StmtCond, StmtSimple and RelOp;
	        // because of the post-increment the first node gets -1, the next 0, and so on.
	        int nodeId = -1;
	        /* Plan tree depth handling */
	        RelOp relOpObj = null;
	        // The top of this stack is the operator list the next RelOp joins: a StmtSimple pushes
	        // its children list, each RelOp pushes its own, and the matching end tags pop them.
	        Stack<List<RelOp>> parentRelOpListStack = new Stack<List<RelOp>>();

	        // The top of this stack is the statement list the next StmtCond or StmtSimple joins;
	        // BatchSequence pushes the plan's top-level list and each StmtCond pushes its
	        // children.
	        Stack<List<StmtBase>> parentStmtBaseStack = new Stack<List<StmtBase>>();
                SqlPlanExt sqlPlan =null;
                StmtSimpleExt stmtSimple = null;
                String tagContent = null;
                XMLInputFactory factory = XMLInputFactory.newInstance();
                // Plan XML needs neither a DTD nor external entities
                factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
                factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
                XMLEventReader reader = factory.createXMLEventReader(new StringReader(sqlPlanData));
                while ( reader.hasNext() ) {
                    XMLEvent xmlEvent = reader.nextEvent();
                    int eventType = xmlEvent.getEventType();
                    switch ( eventType ) {
                        case XMLStreamConstants.START_ELEMENT: 
                            StartElement startElement = xmlEvent.asStartElement();
                            // Elements are matched by local name only, so namespace prefixes on
                            // plan tags make no difference; tags not listed here are passed over.
                            switch (startElement.getName().getLocalPart() ) {
                                case "BatchSequence":
                                    // Replaces the plan made at START_DOCUMENT, and its statement
                                    // list becomes the target for top-level statements.
                                    sqlPlan = new SqlPlanExt();
                                    parentStmtBaseStack.push(sqlPlan.getStatements());
                                    break;
                                case "StmtCond":
                                    StmtCond stmtCond =  new StmtCond();
                                    stmtCond.setStatementType( getAttributeValue(startElement, "StatementType") );
                                        long scId=0;
                                        long sId=0;
                                        // A missing or non-numeric StatementCompId or StatementId
                                        // makes the parse throw NumberFormatException, which is
                                        // caught here and turned into 0.
                                        try{
                                            scId = Long.parseLong(getAttributeValue(startElement, "StatementCompId"));
                                        }
                                        catch(Exception e)
                                        {
                                            scId = 0;
                                        }
                                        
                                        try{
                                            sId=Long.valueOf(getAttributeValue(startElement, "StatementId"));
                                        }
                                        catch(Exception e)
                                        {
                                            sId=0;
                                        }
                                    stmtCond.setStatementCompId(scId);
                                    stmtCond.setStatementId(sId);
                                    stmtCond.setStatementText(getAttributeValue(startElement, "StatementText"));
                                    // Label and data both carry the statement type, so the
                                    // displayed node text is the type itself.
                                    stmtCond.setLabel(stmtCond.getStatementType());
                                    stmtCond.setData(stmtCond.getStatementType());
                                    stmtCond.setNodeId(nodeId++);
                                    stmtCond.setImgName("condition.png");
                                    
                                    // Attach to the enclosing statement list, then make this
                                    // node's children the target for nested statements until the
                                    // closing StmtCond pops it.
                                    parentStmtBaseStack.peek().add(stmtCond);
                                    parentStmtBaseStack.push(stmtCond.getChildren());
                                    break;
                                case "StmtSimple":
                                        stmtSimple = new StmtSimpleExt();
                                    stmtSimple.setStatementType( getAttributeValue(startElement, "StatementType") );
                                    // Hash and subtree-cost attributes are read only for INSERT,
                                    // SELECT, DELETE and UPDATE statements, or when StatementType
                                    // is absent; other types keep a subtree cost of 0, which later
                                    // makes all their cost figures 0.
                                    if ( isAllStmtSimpleAttributesPresent(stmtSimple.getStatementType()) || stmtSimple.getStatementType() == null ){
                                        stmtSimple.setQueryHash( getAttributeValue(startElement, "QueryHash") );
                                        stmtSimple.setQueryPlanHash( getAttributeValue(startElement, "QueryPlanHash") );
                                        stmtSimple.setStatementSubTreeCost( Double.valueOf(getAttributeValue(startElement, "StatementSubTreeCost")) );
                                    }
                                    long scId1=0;
                                    long sId1=0;
                                    try{
                                            scId1 = Long.parseLong(getAttributeValue(startElement, "StatementCompId"));
                                        }
                                        catch(Exception e)
                                        {
                                            scId1 = 0;
                                        }
                                        
                                        try{
                                            sId1=Long.valueOf(getAttributeValue(startElement, "StatementId"));
                                        }
                                        catch(Exception e)
                                        {
                                            sId1=0;
                                        }
                                    stmtSimple.setStatementCompId(scId1);
                                    stmtSimple.setStatementId(sId1);
                                    stmtSimple.setStatementText(getAttributeValue(startElement, "StatementText"));
                                    stmtSimple.setNodeId(nodeId++);
                                    stmtSimple.setImgName("statements.png");
                                    stmtSimple.setLabel(stmtSimple.getStatementType());
                                    stmtSimple.setData(stmtSimple.getStatementType());
                                    // A StmtSimple joins the statement list but opens the operator
                                    // stack rather than the statement stack, so its RelOp
                                    // descendants land in its children and its end tag pops that
                                    // operator list.
                                    parentStmtBaseStack.peek().add(stmtSimple);
                                    parentRelOpListStack.push(stmtSimple.getChildren());
                                    break;
                                case "RelOp":
                                    // Peeked before the new node is pushed, so the RelOp joins the
                                    // children of its nearest enclosing StmtSimple or RelOp.
                                    List<RelOp> parentRelOpList = parentRelOpListStack.peek();
                                    relOpObj = new RelOp();
                                    // These numeric attributes have no fallback: a missing or
                                    // non-numeric value throws out of readSqlExecutionPlan.
                                    relOpObj.setEstimateCPU( Double.valueOf(getAttributeValue(startElement, "EstimateCPU") ) );
                                    relOpObj.setEstimateIO( Double.valueOf(getAttributeValue(startElement, "EstimateIO")) );
                                    relOpObj.setEstimateRows( Double.valueOf(getAttributeValue(startElement, "EstimateRows")) );
                                    relOpObj.setEstimatedTotalSubtreeCost( Double.valueOf(getAttributeValue(startElement, "EstimatedTotalSubtreeCost")) );
                                    relOpObj.setLogicalOp(getAttributeValue(startElement, "LogicalOp"));
                                     relOpObj.setAvgRowSize( Long.valueOf(getAttributeValue(startElement, "AvgRowSize") ));
                                    relOpObj.setNodeId(nodeId++);
                                    relOpObj.setPhysicalOp(getAttributeValue(startElement, "PhysicalOp"));
                                    // The label shows only the physical operator when both names
                                    // match, e.g. "Sort"; otherwise it reads "Physical(Logical)",
                                    // such as "Hash Match(Inner Join)".
                                    if ( relOpObj.getPhysicalOp().equals(relOpObj.getLogicalOp()) ) {
                                        relOpObj.setLabel(relOpObj.getPhysicalOp());
                                        relOpObj.setData(relOpObj.getPhysicalOp());
                                    } else {
                                        String labelStr = relOpObj.getPhysicalOp() + "(" + relOpObj.getLogicalOp() +")";
                                        relOpObj.setLabel(labelStr);
                                        relOpObj.setData(labelStr);
                                    }
                                    parentRelOpList.add(relOpObj);
                                    parentRelOpListStack.push(relOpObj.getChildren());
                                    break;
                                case "Object":
                                    // Attaches to relOpObj, the most recently started RelOp, which
                                    // stays set after that RelOp's end tag; only the attributes
                                    // present are copied, and the rest keep their defaults.
                                    ObjectTableDetails objectTableDetailsObj = new ObjectTableDetails();
		          if(getAttributeValue(startElement, "Table") != null )
		          {
		          	objectTableDetailsObj.setTableName(getAttributeValue(startElement, "Table"));
		          }
		          if(getAttributeValue(startElement, "Alias") != null   )
		          {
		          	objectTableDetailsObj.setAlias(getAttributeValue(startElement, "Alias"));
		          }	
		          if(getAttributeValue(startElement, "Schema") != null )
		          {
		          	objectTableDetailsObj.setSchema(getAttributeValue(startElement, "Schema"));
		          }	
		          if(getAttributeValue(startElement, "Database") != null  )
		          {
		          	objectTableDetailsObj.setDatabase(getAttributeValue(startElement, "Database"));
		          }	
		          if(getAttributeValue(startElement, "Storage") != null  )
		          {
		          	objectTableDetailsObj.setStorage(getAttributeValue(startElement, "Storage"));
		          }	
		          if(getAttributeValue(startElement, "IndexKind") != null  )
		          {
		          	objectTableDetailsObj.setIndexKind(getAttributeValue(startElement, "IndexKind"));
		          }	
		          if(getAttributeValue(startElement, "Index") != null  )
		          {
		          	objectTableDetailsObj.setIndex(getAttributeValue(startElement, "Index"));
		          }	
		          relOpObj.setObjectTableDetails(objectTableDetailsObj);
                          break;
                                case "RunTimeCountersPerThread":
                                            // Actual runtime counters are stored as raw attribute
                                            // strings on the most recently started RelOp; with
                                            // several per-thread elements, each one is passed to
                                            // the setters in turn.
                                            relOpObj.setActualCPUms(getAttributeValue(startElement, "ActualCPUms") );
                                            relOpObj.setActualElapsedms(getAttributeValue(startElement, "ActualElapsedms") );
                                            relOpObj.setActualRows(getAttributeValue(startElement, "ActualRows") );
                                    break;
                            } 
                            break;
                        case XMLStreamConstants.END_ELEMENT: 
                            EndElement endElement = xmlEvent.asEndElement();
                            switch (endElement.getName().getLocalPart() ) {
                                 case "BatchSequence":
                                
                                    break;
                                case "StmtCond":
                                    parentStmtBaseStack.pop();
                                    break;
                                case "StmtSimple":
                                    parentRelOpListStack.pop();
                                    break;
                                case "RelOp":
                                    parentRelOpListStack.pop();
                                    break;
                            } 
                            break;
                        case XMLStreamConstants.CHARACTERS: 
                            Characters chars = xmlEvent.asCharacters();
                            tagContent = chars.getData().trim();
                            break;
                        case XMLStreamConstants.START_DOCUMENT:
                            // Gives sqlPlan an object before the cost pass even when no
                            // BatchSequence element appears.
                            sqlPlan = new SqlPlanExt();
                            break;
                    }
                }
                // Costs are derived only after the whole tree exists, because each node's figure
                // needs its children's subtree costs.
                deriveAndPopulateIndividualCostPercentage(sqlPlan);

                // Gson serializes the objects' fields, so field names become the JSON keys and
                // renaming a field changes the output.
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                return gson.toJson(sqlPlan).toString();
    }

        /*
    ** This method checks whether all the attributes of the "StmtSimple" tag have been found in the input xml data that is to be parsed.
    */
    private boolean isAllStmtSimpleAttributesPresent(String statementType) {
        boolean isAllAttrPresent = false;
        // The comparison is case-sensitive and null-safe: "select" or null returns false.
        if ( "INSERT".equals(statementType) || "SELECT".equals(statementType) || "DELETE".equals(statementType) || "UPDATE".equals(statementType) ){
            isAllAttrPresent = true;
        }
        return isAllAttrPresent;
   }

    /*
    ** This method calculates the individual cost for each node present in the SQL execution plan (in its XML format). 
    */
    private void deriveAndPopulateIndividualCostPercentage(SqlPlanExt sqlPlan) {
        // Walks only the top-level statements; nested ones are reached through the recursion in
        // the next overload.
        List<StmtBase> statements = sqlPlan.getStatements();
        for ( StmtBase stmtBase : statements ) {
            deriveAndPopulateIndividialCostPercentange(stmtBase);
        }
   }

    /*
    ** This method calculates the individual cost for each node present in the SQL execution plan (in its XML format). It calculates it for every
    ** "StmtSimple" tag in the plan.
    */
    private void deriveAndPopulateIndividialCostPercentange(StmtBase stmtBase) {
        
        // Dispatches on the type code: simple statements are costed, conditional ones are
        // descended into, and any other type is skipped.
        if ( stmtBase.getType() == ConstIfc.STMT_SIMPLE ) {
            deriveAndPopulateIndividualCostPercentage((StmtSimpleExt) stmtBase);
        } else if ( stmtBase.getType() == ConstIfc.STMT_COND ) {
            List<StmtBase> stmtBaseList = ((StmtCond) stmtBase).getChildren();
            for ( StmtBase stmtBase1 : stmtBaseList ) {
                deriveAndPopulateIndividialCostPercentange(stmtBase1);
            }
        }
   }

    /*
    ** This method calculates the individual cost for every node present in a "StmtSimple" block of the SQL execution plan.
    */
    private void deriveAndPopulateIndividualCostPercentage(StmtSimpleExt stmtSimple) {
        double cost = 0;
        String []arrCost = new String[2];
        // Passes the statement's subtree cost as both maximum and current value, so its own share
        // is the part its top-level operators don't cover, e.g. a total of 2.0 with operators
        // summing 1.5 gives 25% and 0.5 sec.
        arrCost = deriveAndPopulateIndividualCostPercentage(stmtSimple.getStatementSubTreeCost(), stmtSimple.getStatementSubTreeCost(), stmtSimple.getChildren());

        stmtSimple.setCost(arrCost[0]);
        stmtSimple.setCostVal(arrCost[1]);

        // Each operator is measured against the statement's subtree cost, so operator percentages
        // are shares of the whole statement.
        for ( RelOp relOpObj : stmtSimple.getChildren() ) {
            deriveAndPopulateIndividualCostPercentage(stmtSimple.getStatementSubTreeCost(), relOpObj);
        }
   }

    /*
    ** This method calculates the individual cost.
    */
    private String[] deriveAndPopulateIndividualCostPercentage(double maxValue, double curValue, List<RelOp> children) {
        double cost = 0d;
        double costValue = 0d;
        String []arrCost = new String[2];
        double sumOfCostOfAllImmediateChildren = 0d;

        // Self cost is curValue minus the summed EstimatedTotalSubtreeCost of the immediate
        // children only; deeper descendants are already inside those sums.
        for ( RelOp relOpObj : children ) {
            sumOfCostOfAllImmediateChildren = sumOfCostOfAllImmediateChildren + relOpObj.getEstimatedTotalSubtreeCost();
        }

        // A non-positive maximum leaves both figures at 0 instead of dividing by it.
        if ( maxValue > 0 ) {
            cost = ((curValue - sumOfCostOfAllImmediateChildren)/ maxValue)*100d ;
            costValue = curValue - sumOfCostOfAllImmediateChildren;
        }
        // Negative results, such as children summing above the parent, and values the helper flags
        // as empty or NaN are clamped to 0 but still go through the formatter.
        if ( (TimeBasedDataUtils.isEmptyORNaNSample(cost)) || ( cost < 0.0d) ) {
            cost = 0d;
        }
        if ( (TimeBasedDataUtils.isEmptyORNaNSample(costValue)) || ( costValue < 0.0d) ) {
            costValue = 0d;
        }
        arrCost[0] = rptUtilsBean.convertTodecimal(cost, 2);
        // The unit depends on maxValue, not on the node's own cost: totals of 0.1 or less switch
        // to milliseconds, so costValue 0.012 under maxValue 0.05 becomes "12 ms", while under
        // maxValue 2.0 it becomes "0.012 sec".
        if ( maxValue * 10 <= 1 ) {
            String formattedNumber = new BigDecimal(rptUtilsBean.convertTodecimal((costValue * 1000), 2)).stripTrailingZeros().toPlainString();
            arrCost[1] = formattedNumber + " ms";
        } else {
            String formattedNumber = new BigDecimal(rptUtilsBean.convertTodecimal(costValue, 3)).stripTrailingZeros().toPlainString();
            arrCost[1] = formattedNumber + " sec";
        }
        return arrCost;
    }

    /*
    ** This method calculates the individual cost for every node present in a "RelOp" block of the SQL execution plan.
    */
    private void deriveAndPopulateIndividualCostPercentage(double maxValue, RelOp curNode) {
        double cost = 0d;
        double costValue = 0d;
        double sumOfCostOfAllImmediateChildren = 0d;

        for ( RelOp relOpObj : curNode.getChildren() ) {
            sumOfCostOfAllImmediateChildren = sumOfCostOfAllImmediateChildren + relOpObj.getEstimatedTotalSubtreeCost();
        }

        if ( maxValue > 0 ) {
            // Example: a node with subtree cost 1.5 whose children sum to 1.0, under a statement
            // total of 2.0, gets (1.5 - 1.0) / 2.0 * 100 = 25 and a cost value of 0.5.
            cost = ((curNode.getEstimatedTotalSubtreeCost() - sumOfCostOfAllImmediateChildren)/ maxValue)*100d ;
            costValue = curNode.getEstimatedTotalSubtreeCost() - sumOfCostOfAllImmediateChildren;
        }
        // Unlike the statement version, zero, negative or NaN results are stored as the literal
        // "0.0" and never passed to the formatter.
        if ( (!TimeBasedDataUtils.isEmptyORNaNSample(cost)) && ( cost > 0.0d) ) {
            curNode.setCost(rptUtilsBean.convertTodecimal(cost, 2));
        } else {
            curNode.setCost("0.0");
        }
        if ( (!TimeBasedDataUtils.isEmptyORNaNSample(costValue)) && ( costValue > 0.0d) ) {
            if ( maxValue * 10 <= 1 ) {
                String formattedNumber = new BigDecimal(rptUtilsBean.convertTodecimal((costValue * 1000), 2)).stripTrailingZeros().toPlainString();
                curNode.setCostVal(formattedNumber + " ms");
            } else {
                String formattedNumber = new BigDecimal(rptUtilsBean.convertTodecimal(costValue, 3)).stripTrailingZeros().toPlainString();
                curNode.setCostVal(formattedNumber + " sec");
            }
        } else {
            curNode.setCostVal("0.0");
        }

        // Recursion passes the same maxValue down, so every operator at any depth is a percentage
        // of the statement total.
        for ( RelOp relOpObj : curNode.getChildren() ) {
            deriveAndPopulateIndividualCostPercentage(maxValue, relOpObj);
        }
    }

    /**
     * Looks the attribute up by unprefixed name and returns null when it is absent; callers either
     * test for null or let the parse step throw.
     */
    private String getAttributeValue(StartElement startElement, String attrName) {
        if ( startElement.getAttributeByName(new QName(attrName)) != null ) {
            return startElement.getAttributeByName(new QName(attrName) ).getValue();
        } else {
            return null;
        }
    }
}
