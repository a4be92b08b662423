/*
 * Turns a PostgreSQL EXPLAIN plan in XML into a tree of Explain and Plan nodes and returns the
 * tree as pretty-printed JSON. The XML comes from a file or is passed in directly. A StAX event
 * loop builds the tree, using a stack of child lists so that each new Plan element lands under the
 * Plan that encloses it, beneath a root Explain node made at Query-Text. After parsing, each node
 * gets its own cost (its total cost minus its immediate children's totals) as a raw value and as a
 * percentage of its top-level plan's total. Failures are logged and turned into fallback strings
 * rather than thrown.
 */
package com.dorrerio.dbmonitoring.main;

import com.dorrerio.dbmonitoring.businesslogic.postgres.util.Explain;
import com.dorrerio.dbmonitoring.businesslogic.postgres.util.Plan;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Stack;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.rptUtilsBean;

public class StaxParserForPostgresServerPlan {

    private static final Logger logger = LogManager.getLogger(StaxParserForPostgresServerPlan.class);

    /**
     * Reads the whole file into memory and returns the JSON built by
     * processPostgresExecutionPlanData; any failure, such as a missing or unreadable file, is
     * logged and gives "NA" instead.
     */
    public String readSqlExecutionPlanInJson(String xmlFilePath) throws XMLStreamException {
        try {

            byte[] encoded = Files.readAllBytes(Paths.get(xmlFilePath));
            // The bytes are decoded as UTF-8, the XML default when no encoding is declared.
            return processPostgresExecutionPlanData(new String(encoded, StandardCharsets.UTF_8));
        } catch (Exception e) {
            logger.error("Exception while reading sql plan data. ", e);
            return "NA";
        }
    }

    /**
     * Builds the plan tree from postgresPlanData in one pass over StAX events and returns it as
     * pretty-printed JSON. Text is kept from CHARACTERS events and consumed by the END_ELEMENT
     * handlers, which copy it onto the current node; any exception, such as malformed XML or a
     * non-numeric cost, is logged and the string form of an empty PostgresPlan is returned.
     */
    public String processPostgresExecutionPlanData(String postgresPlanData) throws XMLStreamException {

        try {
            // Each entry is the child list that the next opened Plan joins: Query-Text pushes the
            // root's list, every Plan start pushes its own list and every Plan end pops it, so the
            // top always belongs to the innermost open element.
            Stack<List<Plan>> parentPlanListStack = new Stack<>();
            PostgresPlan postgresPlan = null;

            // planObj is the Plan most recently opened and receives every leaf field; it is not
            // moved back to the parent when a Plan closes, so a node's own fields are expected
            // before its nested Plans, as in the sample in main.
            Plan planObj = new Plan();
            Explain stmtSimple= null;

            String tagContent = null;
            String tempTagContentForQuery = null;
            String tagContentForNodeType = null;
            String tagContentForJoinType = null;
            double tagContentForStartupCost = 0;
            int tagContentForPlanRows = 0;
            int tagContentForPlanWidth = 0;
            String tagContentForParentRelationship = null;
            String tagContentForFuncName = null;

            XMLInputFactory factory = XMLInputFactory.newInstance();
            // Plan XML needs no DTDs or external entities
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            // Coalescing joins adjacent text and entity pieces into one CHARACTERS event, so a
            // Filter containing &gt; arrives whole rather than split at the entity.
            factory.setProperty(XMLInputFactory.IS_COALESCING, true);
            XMLEventReader reader = factory.createXMLEventReader(new StringReader(postgresPlanData));
            // count numbers Plan nodes from 0 in the order their start tags appear, so a parent
            // always gets a lower id than its descendants; the root Explain uses -1.
            int count=0;
            // The query text is cut straight from the raw input, so entities such as &gt; stay
            // escaped in it. If either Query-Text tag is missing, substring throws and the whole
            // call falls back to the empty-plan string.
            String queryText=postgresPlanData.substring(postgresPlanData.indexOf("<Query-Text>")+"<Query-Text>".length(), postgresPlanData.indexOf("</Query-Text>"));
            while (reader.hasNext()) {
                XMLEvent xmlEvent = reader.nextEvent();
                int eventType = xmlEvent.getEventType();

                switch (eventType) {

                    // Start Tag
                    case XMLStreamConstants.START_ELEMENT:
                        StartElement startElement = xmlEvent.asStartElement();
                        switch (startElement.getName().getLocalPart()) {


                            // Starts a fresh PostgresPlan at the root element, replacing the one
                            // made at START_DOCUMENT.
                            case "explain": {
                                postgresPlan = new PostgresPlan();
                              
                                break;
                            }
                            // Each Query-Text creates a root Explain node with id -1 and makes its
                            // children the target list for the top-level Plan. This push is never
                            // popped, so Query-Text must come before any Plan, or the peek below
                            // finds an empty stack.
                            case "Query-Text": {
                            	stmtSimple= new Explain();
                                stmtSimple.setLabel("start");
                                stmtSimple.setData("start");
                                stmtSimple.setStatementType("START");
                                stmtSimple.setNodeId(-1);
                                stmtSimple.setImgName("postgresDefault.png");
                                postgresPlan.getStatements().add(stmtSimple);
                                parentPlanListStack.push(stmtSimple.getChildren());
                               
                                break;
                            }
                           
                            
                            // The query text is set on the latest Explain every time a Plan opens,
                            // with the same value each time. The new Plan joins the list on top of
                            // the stack, and its own child list becomes the new top.
                            case "Plan": {
                              
                                 List<Plan> parentPlanOpList = parentPlanListStack.peek();
                                 stmtSimple.setStatementText(queryText);
                                
                                stmtSimple.setLabel("start");
                                stmtSimple.setData("start");
                                stmtSimple.setStatementType("START");
                                planObj = new Plan();
                                planObj.setNodeId(count);
                                parentPlanOpList.add(planObj);
                                parentPlanListStack.push(planObj.getChildren());
                                count++;
                              

                                break;
                            }

                        }
                        break;

                    // Whitespace between tags also arrives here and trims to an empty string; the
                    // END_ELEMENT handlers below rely on tagContent holding the text read just
                    // before the leaf they close.
                    case XMLStreamConstants.CHARACTERS:
                        Characters chars = xmlEvent.asCharacters();
                        tagContent = chars.getData().trim();
                        break;

                    // Ensures a PostgresPlan exists even if the root element is not named explain.
                    case XMLStreamConstants.START_DOCUMENT:
                        postgresPlan = new PostgresPlan();
                        break;

                    // END TAG
                    case XMLStreamConstants.END_ELEMENT:
                        EndElement endElement = xmlEvent.asEndElement();
                        switch (endElement.getName().getLocalPart()) {


                            case "Query-Text": {
                                tempTagContentForQuery = tagContent;
                              
                                break;
                            }
                            // Node-Type sets the default label; a later Join-Type, Relation-Name
                            // or Index-Name tag on the same node may replace it.
                            case "Node-Type": {
                                tagContentForNodeType = tagContent;
                                planObj.setNodeType(tagContentForNodeType);
                                planObj.setLabel(tagContentForNodeType);
                                planObj.setData(tagContentForNodeType);
                              
                                break;
                            }
                            // Example: Node-Type Hash Join followed by Join-Type Inner gives the
                            // label "Hash Join Inner join". tagContentForNodeType is the last
                            // Node-Type seen, which is this node's own only if Node-Type precedes
                            // Join-Type.
                            case "Join-Type": {
                                tagContentForJoinType = tagContent;
                                planObj.setLabel(tagContentForNodeType + " " +tagContentForJoinType + " join");
                                planObj.setData(tagContentForNodeType + " " +tagContentForJoinType + " join");
                             
                                break;
                            }
                            case "Relation-Name": {
                            	
                                // Relation-Name overrides any earlier label with the table name,
                                // except for index-only scans, which keep the index name.
                                if ( !"Index Only Scan".equals(planObj.getNodeType()) ) {
                                    planObj.setLabel(tagContent);
                                    planObj.setData(tagContent);
                                }
                              
                                break;
                            }
                            // This is the reverse of Relation-Name: only an Index Only Scan takes
                            // the index name as its label, whatever the order of the two tags. The
                            // call needs Node-Type to be set on this node already; the sample's
                            // Index Scan nodes therefore keep their relation names.
                            case "Index-Name" : {
                                
                                if ( planObj.getNodeType().equals("Index Only Scan") ) {
                                    planObj.setLabel(tagContent);
                                    planObj.setData(tagContent);
                                    
                                }
                                
                                break;
                            }
                            
                            // Costs are parsed as doubles; Total-Cost is the input to the cost
                            // derivation that runs after parsing.
                            case "Startup-Cost": {
                                tagContentForStartupCost = Double.parseDouble(tagContent);
                                planObj.setStartupCost(tagContentForStartupCost);
                              
                                break;

                            }
                            
                            case "Total-Cost": {
                                planObj.setEstimatedTotalSubtreeCost(Double.parseDouble(tagContent));
                               
                                break;
                            }

                            // Row and width counts must be plain integers; a value such as 6.5
                            // throws NumberFormatException, and the whole call falls to the catch
                            // below.
                            case "Plan-Rows": {
                                tagContentForPlanRows = Integer.parseInt(tagContent);
                                planObj.setPlanRows(tagContentForPlanRows);
                               
                                break;
                            }

                            case "Plan-Width": {
                                tagContentForPlanWidth = Integer.parseInt(tagContent);
                                planObj.setPlanWidth(tagContentForPlanWidth);
                             
                                break;
                            }

                            // Parent-Relationship, Function-Name, Alias and Filter are copied
                            // unchanged. Filter text arrives with its entities already decoded by
                            // the parser, unlike the query text cut from the raw input.
                            case "Parent-Relationship": {
                                tagContentForParentRelationship = tagContent;
                                planObj.setParentRelationShip(tagContentForParentRelationship);
                              
                                break;
                            }

                            case "Function-Name": {
                                tagContentForFuncName = tagContent;
                                planObj.setFunctionName(tagContentForFuncName);
                                
                                break;
                            }
                            case "Alias":
                            {
                            	planObj.setAlias(tagContent);
                            	break;
                            }
                            
                            case "Filter":
                            {
                            	
                            	planObj.setFilter(tagContent);
                            	break;
                            }
                           

                            // Closing a Plan pops its child list, so following sibling Plans
                            // attach to the same parent; planObj itself stays pointing at the
                            // closed node.
                            case "Plan": {
                                parentPlanListStack.pop();
                           
                                break;
                            }

                            default: {
                                break;
                            }
                        }
                        break;
                    default: {
                        break;
                    }
                }

            }
            
            // Derive cost percentage of individual nodes
           this.deriveAndPopulateIndividualCostPercentage( postgresPlan);
            
            // Gson serialises the whole PostgresPlan, including the statements and their nested
            // children, as indented JSON.
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            return gson.toJson(postgresPlan).toString();
        } catch (Exception e) {
            logger.error("Exception- ", e);
        }
        // Reached only after an exception: the caller gets the string form of a new, empty
        // PostgresPlan instead of JSON.
        return new PostgresPlan().toString();
    }
    
    /**
     * Each top-level Plan under each Explain supplies its own Total-Cost as the 100 percent base
     * for every node in its subtree. Errors are logged, and cost fields already written keep their
     * values.
     */
    private void deriveAndPopulateIndividualCostPercentage(PostgresPlan sqlPlan) {
        
        try {
            
            List<Explain> statements = sqlPlan.getStatements();
      
            
            for ( Explain stmtSimple : statements ) {
                
                for (  Plan planObj : stmtSimple.getChildren() ) {
                    this.deriveAndPopulateIndividualCostPercentage(planObj.getEstimatedTotalSubtreeCost(), planObj);
                }
                
            }
            
        } catch (Exception e) {
            logger.error("Exception while calculating cost percentage.", e);
        }
        
    }

    
    /**
     * Sets cost and costVal on curNode, then recurses depth-first into its children with the same
     * maxValue.
     */
    private void deriveAndPopulateIndividualCostPercentage ( double maxValue, Plan curNode) {
        
        try {
            
            double cost     = 0.0;
            double costValue    = 0.0;
            
            double sumOfCostOfAllImmediateChildren = 0.0;

            for ( Plan relOpObj : curNode.getChildren() )
                sumOfCostOfAllImmediateChildren += relOpObj.getEstimatedTotalSubtreeCost();
            
            // Exclusive cost. In the sample in main, Sort totals 36.85 and its only child, Result,
            // totals 36.76, giving about 0.09; Append totals 36.76 and its children sum to 36.75,
            // giving about 0.01.
            costValue = ( curNode.getEstimatedTotalSubtreeCost() - sumOfCostOfAllImmediateChildren ) ;
            // As a share of the root: Sort gives 0.09 / 36.85 * 100 ≈ 0.244, and a leaf Index Scan
            // at 7.97 gives about 21.63. If maxValue is 0, the root's 0/0 is NaN.
            cost = ( curNode.getEstimatedTotalSubtreeCost() - sumOfCostOfAllImmediateChildren )/maxValue * 100;
            
            // NaN fails cost>0. A negative share, which arises when the children's totals exceed
            // their parent's, also fails. Both are stored as "0.0", and so is an exact zero, as
            // for Result.
            if(!TimeBasedDataUtils.isEmptyORNaNSample(cost) && cost>0)
            {
            	curNode.setCost( rptUtilsBean.convertTodecimal(cost, 2));
            }else
            {
            	curNode.setCost("0.0");
            }
            if(!TimeBasedDataUtils.isEmptyORNaNSample(costValue) && costValue>0)
            {
            	// stripTrailingZeros and toPlainString drop trailing zeros without switching to
            	// exponent notation, so 10.000 is written 10 and not 1E+1.
            	String formattedNumber = new BigDecimal(rptUtilsBean.convertTodecimal(costValue, 3)).stripTrailingZeros().toPlainString();
            	curNode.setCostVal(formattedNumber);
            }else
            {
            	curNode.setCostVal("0.0");
            }
            
            // Children get the same maxValue, so every percentage in one tree is relative to its
            // top-level node. The exclusive costs telescope to the root total, so the shares add
            // up to about 100 when none is negative.
            for ( Plan relOpObj : curNode.getChildren() )
                this.deriveAndPopulateIndividualCostPercentage( maxValue, relOpObj );
            
        } catch (Exception e) {
            logger.error("Exception while calculating cost percentage of individual node." , e);
        }
        
    }
    
    /**
     * Sets up a file path, a parser instance and an inline sample plan string.
     */
    public static void main(String[] args) throws XMLStreamException {

    	String xmlFilePath = "C:\\Users\\sampleuser\\Desktop\\demo.xml";
        StaxParserForPostgresServerPlan sxp = new StaxParserForPostgresServerPlan();

// The sample is a Sort over a Result over an Append whose six children are one Seq Scan and five
// Index Scans; its Query-Text keeps &gt; and &lt; escaped, and those entities stay in the copied
// query text.
String aa="<explain xmlns=\"http://www.postgresql.org/2009/explain\"><Query-Text>select mssqllocks0_.serialNo as serialNo1_6_, mssqllocks0_.timestamp as timestam2_6_, mssqllocks0_.DatabaseName as Database3_6_, mssqllocks0_.LockType as LockType4_6_, mssqllocks0_.LoginName as LoginNam5_6_, mssqllocks0_.RequestCount as RequestC6_6_, mssqllocks0_.RequestMode as RequestM7_6_, mssqllocks0_.RequestStatus as RequestS8_6_, mssqllocks0_.SerialNo as SerialNo1_6_, mssqllocks0_.ServerName as ServerNa9_6_, mssqllocks0_.SessionID as Session10_6_, mssqllocks0_.Timestamp as Timestam2_6_ from public.MsSQLLockStats_5050565 mssqllocks0_ where mssqllocks0_.Timestamp&gt;$1 and mssqllocks0_.Timestamp&lt;=$2 and mssqllocks0_.ServerName=$3 order by mssqllocks0_.Timestamp</Query-Text><Plan><Node-Type>Sort</Node-Type><Startup-Cost>36.83</Startup-Cost><Total-Cost>36.85</Total-Cost><Plan-Rows>6</Plan-Rows><Plan-Width>1133</Plan-Width><Sort-Key><Item>mssqllocks0_.\"timestamp\"</Item></Sort-Key><Plans><Plan><Node-Type>Result</Node-Type><Parent-Relationship>Outer</Parent-Relationship><Startup-Cost>0.00</Startup-Cost><Total-Cost>36.76</Total-Cost><Plan-Rows>6</Plan-Rows><Plan-Width>1133</Plan-Width><Plans><Plan><Node-Type>Append</Node-Type><Parent-Relationship>Outer</Parent-Relationship><Startup-Cost>0.00</Startup-Cost><Total-Cost>36.76</Total-Cost><Plan-Rows>6</Plan-Rows><Plan-Width>1133</Plan-Width><Plans><Plan><Node-Type>Seq Scan</Node-Type><Parent-Relationship>Member</Parent-Relationship><Relation-Name>mssqllockstats_5050565</Relation-Name><Alias>mssqllocks0_</Alias><Startup-Cost>0.00</Startup-Cost><Total-Cost>0.00</Total-Cost><Plan-Rows>1</Plan-Rows><Plan-Width>1662</Plan-Width><Filter>((\"timestamp\" &gt; '160298880'::bigint) AND (\"timestamp\" &lt;= '160298940'::bigint) AND ((servername)::text = 'undefined'::text))</Filter></Plan><Plan><Node-Type>Index Scan</Node-Type><Parent-Relationship>Member</Parent-Relationship><Scan-Direction>Forward</Scan-Direction><Index-Name>mssqllockstats_5050565_20181214160000_servername_idx</Index-Name><Relation-Name>mssqllockstats_5050565_20181214160000</Relation-Name><Alias>mssqllocks0__1</Alias><Startup-Cost>0.28</Startup-Cost><Total-Cost>7.97</Total-Cost><Plan-Rows>1</Plan-Rows><Plan-Width>80</Plan-Width><Index-Cond>((servername)::text = 'undefined'::text)</Index-Cond><Filter>((\"timestamp\" &gt; '160298880'::bigint) AND (\"timestamp\" &lt;= '160298940'::bigint))</Filter></Plan><Plan><Node-Type>Index Scan</Node-Type><Parent-Relationship>Member</Parent-Relationship><Scan-Direction>Forward</Scan-Direction><Index-Name>mssqllockstats_5050565_20181231193658_timestamp_idx</Index-Name><Relation-Name>mssqllockstats_5050565_20181231193658</Relation-Name><Alias>mssqllocks0__2</Alias><Startup-Cost>0.14</Startup-Cost><Total-Cost>8.16</Total-Cost><Plan-Rows>1</Plan-Rows><Plan-Width>1662</Plan-Width><Index-Cond>((\"timestamp\" &gt; '160298880'::bigint) AND (\"timestamp\" &lt;= '160298940'::bigint))</Index-Cond><Filter>((servername)::text = 'undefined'::text)</Filter></Plan><Plan><Node-Type>Index Scan</Node-Type><Parent-Relationship>Member</Parent-Relationship><Scan-Direction>Forward</Scan-Direction><Index-Name>mssqllockstats_5050565_2018123100000_timestamp_idx</Index-Name><Relation-Name>mssqllockstats_5050565_2018123100000</Relation-Name><Alias>mssqllocks0__3</Alias><Startup-Cost>0.14</Startup-Cost><Total-Cost>8.16</Total-Cost><Plan-Rows>1</Plan-Rows><Plan-Width>1662</Plan-Width><Index-Cond>((\"timestamp\" &gt; '160298880'::bigint) AND (\"timestamp\" &lt;= '160298940'::bigint))</Index-Cond><Filter>((servername)::text = 'undefined'::text)</Filter></Plan><Plan><Node-Type>Index Scan</Node-Type><Parent-Relationship>Member</Parent-Relationship><Scan-Direction>Forward</Scan-Direction><Index-Name>mssqllockstats_5050565_20190102203143_timestamp_idx</Index-Name><Relation-Name>mssqllockstats_5050565_20190102203143</Relation-Name><Alias>mssqllocks0__4</Alias><Startup-Cost>0.14</Startup-Cost><Total-Cost>8.16</Total-Cost><Plan-Rows>1</Plan-Rows><Plan-Width>1662</Plan-Width><Index-Cond>((\"timestamp\" &gt; '160298880'::bigint) AND (\"timestamp\" &lt;= '160298940'::bigint))</Index-Cond><Filter>((servername)::text = 'undefined'::text)</Filter></Plan><Plan><Node-Type>Index Scan</Node-Type><Parent-Relationship>Member</Parent-Relationship><Scan-Direction>Forward</Scan-Direction><Index-Name>mssqllockstats_5050565_20190129160000_servername_idx</Index-Name><Relation-Name>mssqllockstats_5050565_20190129160000</Relation-Name><Alias>mssqllocks0__5</Alias><Startup-Cost>0.28</Startup-Cost><Total-Cost>4.30</Total-Cost><Plan-Rows>1</Plan-Rows><Plan-Width>70</Plan-Width><Index-Cond>((servername)::text = 'undefined'::text)</Index-Cond><Filter>((\"timestamp\" &gt; '160298880'::bigint) AND (\"timestamp\" &lt;= '160298940'::bigint))</Filter></Plan></Plans></Plan></Plans></Plan></Plans></Plan></explain>";
    }

}
