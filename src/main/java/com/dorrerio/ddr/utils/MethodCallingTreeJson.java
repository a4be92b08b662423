/*
 * Turns a flat list of method-call rows, each a String array with a nesting level, into a call
 * tree for display. createParentChildMCTJson nests maps that hold a DTO under DATA and child lists
 * under CHILDREN, while createParentChildMCTJsonEx1 links MethodCallingTreeStructure nodes into a
 * list of roots. Both walk the rows once and keep a stack of open levels plus a level-to-parent
 * map. Hidden rows are held until a visible descendant needs them as ancestors. Consecutive calls
 * with the same key fold into one node carrying an aggregate from handleAggregateOfrepeatMethods.
 * Each returns a map of the tree, the flat DTO list and time totals.
 */
package com.dorrerio.ddr.utils;

import com.dorrerio.ddr.dto.MethodCallingTreeDTO;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;

public class MethodCallingTreeJson {

	private static final Logger logger = LogManager.getLogger(MethodCallingTreeJson.class);

	/**
	 * Column order of each row in mergedTreeData. The loop after the locals turns it into hm, a
	 * name-to-index map for the DTO constructor, and the raw indexes read directly follow the same
	 * order: 27 queueTime, 28 selfTime, 30 showOrHide, 34 Callout_SeqNo.
	 */
	private static final String HEADER = "methodName,wallTime,level,fqm,methodId,pageName,timeStamp,className,methodArgument,subType,pacName,cpuTime,tierName,serverName,appName,threadId,threadName,startTime,api,seqNo,waitTime,syncTime,ioTime,suspensionTime,instanceType,percentage,asyncCall,queueTime,selfTime,Custom_Data_Flag,showOrHide,SourceNetwork,DestNetwork,method_exit_type,Callout_SeqNo,DynLogFlag,EntrySeqNo,returnValue";
	private static DecimalFormat df = new DecimalFormat(".######");

	private static final String UNDER_SCORE = "_";
	/**
	 * Raw indexes used to read the next row's key columns without building a DTO; they match the
	 * HEADER positions of methodName, methodId, level and Callout_SeqNo.
	 */
	private static final int METHOD_NAME_IDX = 0;
	private static final int METHOD_ID_IDX = 4;
	private static final int LEVEL_IDX = 2;
	private static final int CALL_OUT_SEQ_NO_IDX = 34;

	/**
	 * Node maps in the nested tree keep their DTO under DATA and a child list under CHILDREN,
	 * created only when the first child arrives; the outer result map also uses DATA for the
	 * top-level list.
	 */
	private static final String DATA = "data";
	private static final String CHILDREN = "children";

	public static void main(String[] args) {
	}

	/**
	 * Builds the nested map tree. A row becomes a node only when its showOrHide column is true.
	 * With filterMethods, rows marked false are held and emitted only as ancestors of a later
	 * visible row; otherwise such rows are dropped. The row whose line number equals lineNo also
	 * has its ancestors gathered into the parentMethod result. An exception inside the row loop is
	 * logged and ends the walk, and what was built so far is returned.
	 */
	public static HashMap createParentChildMCTJson(ArrayList<String[]> mergedTreeData, String thresholdWallTime, ArrayList<String> filteredList, Map<String, String[]> mapSeqNumToFp, String jsonConverterType, boolean filterMethods, String hghlghtDiffElapsedTime, String lineNo) {
	    
	    long startTimeInMS = System.currentTimeMillis();
	    
		HashMap<String, ArrayList<Object>> mainMapObj = new HashMap<String, ArrayList<Object>>();
		
		HashMap<String, Integer> hm = new HashMap<String, Integer>();
		ArrayList<Object> parentArrayList = new ArrayList<Object>();
		// Maps a level to the list holding the latest node at that level; that list's last element
		// is the parent for the next row one level deeper.
		HashMap<Integer, ArrayList<Object>> levelWiseInfo = null;
		ArrayList<Object> mainArrayList = new ArrayList<Object>();
		HashMap<String, Object> dataMap = null;
		ArrayList<Object> childArrayList = null;

		ArrayList<MethodCallingTreeDTO> mctData = new ArrayList<MethodCallingTreeDTO>();

		// Levels of the open ancestors, deepest on top; the top, mirrored in g_level, is the level
		// whose latest node receives the next child.
		Stack<Integer> parentLevelInfo = new Stack<Integer>();
		ArrayList<MethodCallingTreeDTO> parentMethods = new ArrayList<MethodCallingTreeDTO>();

		int g_level = 0;
		int count = 0;
		// Longest repeat run kept for aggregation; a value parseInt rejects throws here, outside
		// the guarded loop.
		int MAX_REPEATED = Integer.parseInt(Config.getIntValue("nd.ddr.maxRepeatedDataForMCT", "1000"));//check repeated method in case of more than 1000 
        double totalSelfTime = 0;
        double totalQueueTime = 0;
        // Rows of each run of consecutive calls with the same key, in first-seen order, handed to
        // handleAggregateOfrepeatMethods when the run ends.
        LinkedHashMap<String, ArrayList<MethodCallingTreeDTO>> repeatMap = new LinkedHashMap<String, ArrayList<MethodCallingTreeDTO>>();
        LinkedHashMap<String, Integer> eachmETHODSCount = new LinkedHashMap<String, Integer>();
        HashMap<String, String> asynCallMap = new HashMap<String,String>();
        
        String[] headerArr = HEADER.split(",");
    	for(int i = 0; i < headerArr.length; i++) {
    		hm.put(headerArr[i], i);
    	}
    	
    	mainMapObj.put(DATA, mainArrayList );
    	// The top-level list is the default parent, so a first row at level 1 or below lands at
    	// the root.
    	parentArrayList = mainArrayList;
    	boolean notadd = true;
		
		HashMap<String, Object> tempMap = new HashMap<String, Object>();
		
		ArrayList<MethodCallingTreeDTO>reusedList = new ArrayList<MethodCallingTreeDTO>();
		
		int size = mergedTreeData.size();
		int linNumber = 0; //this variable is define for identify the methods which are call in different lines. 
		String key = "";
		int pre_level = 0;
		String methodName = "";
		int deleteLevel = 0 ;
		String next_key="";
		String keyLine = "";
		String[] vecOut = null;
		String[] next_vecOut = null;
		
		MethodCallingTreeDTO prevCallDTO = null;  //This decleartion is done for highlight diff elapsed time from previous call tree dto.
		// A threshold that Double.parseDouble rejects throws here, before the loop's try block.
		double hghlghtDiffElapsedTimeInDouble = Double.parseDouble(hghlghtDiffElapsedTime);
		try{
		if (levelWiseInfo == null){
			levelWiseInfo = new HashMap<Integer, ArrayList<Object>>();
		}

		for (int i = 0; i < size; i++) {
			
			vecOut = mergedTreeData.get(i);
			
			MethodCallingTreeDTO callingTreeDTO = new MethodCallingTreeDTO(vecOut, hm, thresholdWallTime, i);
				
				// Because linNumber moves past each closed run, a later, separate run of the same
				// method at the same level gets a different key and its own repeatMap entry.
				int level = callingTreeDTO.getLevel();
				
				// key is built from method ID, level, method name and line number
				key = callingTreeDTO.getMethodId() + "_" + level + "_" + callingTreeDTO.getMethodName()+"_"+linNumber;
				
				// For the row matching lineNo, scan backward for its nearest ancestor at each
				// shallower level. A row qualifies when it is shallower than the target and the
				// row after it is deeper, and only the first one found per level is kept. The
				// target is appended after them, nearest ancestor first. Example: levels 1, 2, 2,
				// 3 with the target at index 3 keep the rows at indexes 2 and 0, then the target.
				if(callingTreeDTO.getLineNumber().equals(lineNo)) {
				    int lvl = callingTreeDTO.getLevel();
				    for(int j = i-1; j >= 0; j--) {
				        MethodCallingTreeDTO parentMethod = new MethodCallingTreeDTO(mergedTreeData.get(j), hm, thresholdWallTime, j);
				        MethodCallingTreeDTO nextParentMethod = new MethodCallingTreeDTO(mergedTreeData.get(j+1), hm, thresholdWallTime, j);
				        if(parentMethod.getLevel() < lvl && parentMethod.getLevel() != lvl && parentMethod.getLevel() < nextParentMethod.getLevel()) {
				            boolean hasSameLevel = false;
                            for(MethodCallingTreeDTO existingParent : parentMethods) {
                                if(existingParent.getLevel() == parentMethod.getLevel()) {
                                    hasSameLevel = true;
                                    break;
                                }
                            }
                            if(!hasSameLevel) parentMethods.add(parentMethod);
				        }
				    }
				    
				    parentMethods.add(callingTreeDTO);
				}

				// next_key uses the next row's raw columns with the same linNumber, so it equals
				// key only while the same method repeats at the same level; if reading fails,
				// next_key keeps the previous row's value.
				if(i < (size - 1)) {
					try {
						next_vecOut = mergedTreeData.get(i + 1);
						next_key = next_vecOut[METHOD_ID_IDX] + "_" + next_vecOut[LEVEL_IDX] + "_" + next_vecOut[METHOD_NAME_IDX]+"_"+linNumber;
					} catch (Exception ex) {
						//Apply catch here for nothing
					}
				} else {
					// The last row gets a sentinel next key, so any run still open ends on it and
					// is aggregated.
					next_key = "-1_-1_-1_" + linNumber;
				}

				// Highlight a method whose timestamp differs from the previous call by at least the given threshold
				if (prevCallDTO != null && !prevCallDTO.getCalloutType() && !callingTreeDTO.getCalloutType() && (!"-".equals(callingTreeDTO.getTimeStamp()) && !"-".equals(prevCallDTO.getTimeStamp())) && (Double.parseDouble(callingTreeDTO.getTimeStamp()) - Double.parseDouble(prevCallDTO.getTimeStamp()) >= hghlghtDiffElapsedTimeInDouble)) {
					// Example: a previous timestamp of 100, a current one of 250 and a threshold
					// of 100 give a gap of 150, so the marker is appended; callout rows and rows
					// whose timestamp is - never take part.
					logger.debug("MethodCallingTreeJson ~ diff elapsed time:{}", callingTreeDTO.getTimeStamp() + " prev call tree dto : " + prevCallDTO.getTimeStamp());
					callingTreeDTO.setShowMethodColor(callingTreeDTO.getShowMethodColor() + ",hghtDiffElapsedTime");
					// The marker sits at the start only if the color string was empty, so the grey
					// goes to the first background field; otherwise that field keeps the earlier
					// color and the second field gets the grey.
					if (callingTreeDTO.getShowMethodColor().startsWith(",hghtDiffElapsedTime")) {
						callingTreeDTO.setSeverityBgColorField("#5F5F5F");  //changing bg color into ash grey #5F5F5F
					}
					else { // set in severityBgColorField2 when field_1 bg has set
						callingTreeDTO.setSeverityBgColorField2("#5F5F5F"); //changing bg color into ash grey #5F5F5F
					}
				}

				// A cell that is - or fails to parse is skipped, so the totals add only numeric
				// selfTime (column 28) and queueTime (column 27) values.
				try {
					// if selftime is not NA then and then add it 
					if(!vecOut[28].equals("-"))
						totalSelfTime += Double.parseDouble(vecOut[28]);
				} catch(Exception e) {}

				try {
					// if queuetime is not NA then and then add it 
					if(!vecOut[27].equals("-"))
						totalQueueTime += Double.parseDouble(vecOut[27]);
				} catch(Exception e) {}

				try {
					//Callout_SeqNo will be added if it is valid
					logger.debug("MethodCallingTreeJson callout sequence no: {}", vecOut[CALL_OUT_SEQ_NO_IDX]+"  line number value ~ "+callingTreeDTO.getLineNumber());
					
					// A later row with the same callout number overwrites the earlier line number.
					if(validateField(vecOut[CALL_OUT_SEQ_NO_IDX])) {
                       asynCallMap.put(vecOut[CALL_OUT_SEQ_NO_IDX], callingTreeDTO.getLineNumber());
					}
				} catch (Exception e) {
					logger.error(" Exception:{}", e);
				}



				// When the level does not rise, held hidden rows that can no longer be ancestors
				// are dropped. If the first held row is not deeper than this row, trailing held
				// rows at this level or deeper go; otherwise all go. Example: with held levels 2
				// and 3, a current level of 3 removes the 3 and keeps the 2, while a current level
				// of 1 clears both.
				if (pre_level >= level && reusedList.size() > 0) {
					deleteLevel = reusedList.get(0).getLevel();
					logger.debug("MethodCallingTreeJson deleteLevel Value: {}", deleteLevel);
					if (deleteLevel <= level) {
						logger.debug("MethodCallingTreeJson deleteLevel condition ");
						for (int l = reusedList.size() - 1; l >= 0 && level <= reusedList.get(l).getLevel(); l--) {
							logger.debug("MethodCallingTreeJson deleteLevel condition part1");
							reusedList.remove(l);
						}
					} else {
						reusedList.clear();
					}
					logger.debug("MethodCallingTreeJson reused list size:{}", reusedList.toString());
				}

				// With filterMethods, hidden rows wait here until a visible deeper row needs them
				// as ancestors; without it they never enter the tree or the flat list.
				if (vecOut[30].equals("false") && filterMethods) {
					reusedList.add(callingTreeDTO);
				}

				// Unwind when this row is not deeper than the open top by popping every level at
				// or below it. Example: open levels 1, 2, 3 and a row at level 2 pop 3 and 2,
				// leaving 1 as the parent level.
				if (g_level >= level) {
					int stackSize = parentLevelInfo.size();
					for (int k = 0; k < stackSize; k++) {
						if (level <= parentLevelInfo.peek().intValue()) {
							if (!parentLevelInfo.empty())
								parentLevelInfo.pop();
						} else {
							break;
						}

					}
					if (!parentLevelInfo.empty()) {
						g_level = parentLevelInfo.peek();
					} else {
						// No open ancestor remains, so the row starts a new top-level branch:
						// g_level takes its real level and level is forced to 1 so the root branch
						// below handles it.
						g_level = level;
						level = 1;
					}
				}
				// level above 1 is attached as a child of the node on the parent level
				if (level > 1 && vecOut[30].equals("true")) {
					logger.debug("MethodCallingTreeJson ~ true case ~ g_level value:{}", g_level + " -- level value -- " + level + " --methodName-- " + vecOut[METHOD_NAME_IDX]);
					// Release the held hidden ancestors in order before this row. Each is attached
					// under the latest node of its parent level and then pushed, so the visible
					// row nests beneath them.
					if (reusedList.size() > 0) {
						for (int j = 0; j < reusedList.size(); j++) {
							MethodCallingTreeDTO dto = reusedList.get(j);
							dataMap = new HashMap<String, Object>();
							dataMap.put(DATA, dto);
							if (!parentLevelInfo.empty()) {
								g_level = parentLevelInfo.peek();
							}
							// A held row at the same level as the open top is its sibling, so that
							// level is popped before the parent is chosen.
							if (g_level == dto.getLevel()) {
								parentLevelInfo.pop();
							}
							if (!parentLevelInfo.empty()) {
								g_level = parentLevelInfo.peek();
							}
							// Without a list for the parent level, the held row goes into
							// whichever list was used last.
							if (levelWiseInfo.get(g_level) != null) {
								parentArrayList = levelWiseInfo.get(g_level);
								tempMap = (HashMap<String, Object>) parentArrayList.get(parentArrayList.size() - 1);
								childArrayList = (ArrayList<Object>) tempMap.get(CHILDREN);
								if (childArrayList == null) {
									childArrayList = new ArrayList<Object>();
									tempMap.put(CHILDREN, childArrayList);
								}
								parentArrayList = childArrayList;
							}
							parentArrayList.add(dataMap);
							levelWiseInfo.put(dto.getLevel(), parentArrayList);
							parentLevelInfo.push(dto.getLevel());
							mctData.add(dto);
						}
						reusedList.clear();
						if (!parentLevelInfo.empty()) {
							g_level = parentLevelInfo.peek();
						}
					}
					// Repeat runs, with MAX_REPEATED at 1000. Three consecutive level-3 calls of
					// one method have equal keys. The first two are stored and kept out of the
					// tree. The third closes the run, is stored too, carries the aggregate of all
					// three plus repeatedMethodCount 2, and is the only one added as a node. A run
					// longer than 1000 stores at most 999 earlier rows plus the last.
					if (key.equals(next_key)) {
						if (++count < MAX_REPEATED) {// only up to MAX_REPEATED repeated calls are kept for aggregation
						    ArrayList<MethodCallingTreeDTO> currMethodDataArr = repeatMap.get(key);
						    if (null == currMethodDataArr) {
							currMethodDataArr = new ArrayList<MethodCallingTreeDTO>();
						    }
						    currMethodDataArr.add(callingTreeDTO);
						    repeatMap.put(key, currMethodDataArr);
                        }
						// notadd false keeps the row out of the tree, though it still enters the
						// flat data list and is pushed on the level stack.
						notadd = false;
					} else {
						ArrayList<MethodCallingTreeDTO> currMethodDataArr = repeatMap.get(key);
						if(null != currMethodDataArr){
							currMethodDataArr.add(callingTreeDTO);
							repeatMap.put(key, currMethodDataArr);
						}
						// With no stored run, handleAggregateOfrepeatMethods returns an empty DTO,
						// so every closing row gets a repeat object.
						MethodCallingTreeDTO d = handleAggregateOfrepeatMethods(repeatMap, key);
						callingTreeDTO.setRepeatObj(d);
						// keyLine is the linNumber suffix of the key: 0 at first, later the row
						// index just past the previous closed run.
						keyLine = key.substring(key.lastIndexOf("_")+1, key.length());
						callingTreeDTO.setKeyLine(keyLine);
						callingTreeDTO.repeatedMethodCount = count;
						// Advancing linNumber makes later keys differ from this run's key, so the
						// next call of the same method starts a fresh run.
						linNumber = i+1;
						notadd = true;
						count = 0;
						keyLine = "";
					}

					dataMap = new HashMap<String, Object>();
					dataMap.put(DATA, callingTreeDTO);
					// Only a row that closes a run or stands alone is attached, under the last
					// node of the list kept for the parent level.
					if (notadd && levelWiseInfo.get(g_level) != null) {
						parentArrayList = levelWiseInfo.get(g_level);
						tempMap = (HashMap<String, Object>) parentArrayList.get(parentArrayList.size() - 1);
						childArrayList = (ArrayList<Object>) tempMap.get(CHILDREN);
						if(childArrayList == null) {
							childArrayList = new ArrayList<Object>();
							tempMap.put(CHILDREN,childArrayList);	
						}
						parentArrayList = childArrayList;
					}
					if(notadd) parentArrayList.add(dataMap);
					mctData.add(callingTreeDTO);

					tempMap = dataMap;
					// Pushed even for rows kept out of the tree; a following row at the same level
					// pops it again in the unwind step.
					parentLevelInfo.push(level);
					if (!parentLevelInfo.empty()) {
						g_level = parentLevelInfo.peek();
					} else {
						g_level = level;
					}
				} else if (level <= 1 && vecOut[30].equals("true")) {
					// Top-level row: it joins the list stored for g_level if there is one, or else
					// the list used last, which at first is the top-level list.
					if(null != levelWiseInfo && levelWiseInfo.get(g_level) != null){
						parentArrayList = levelWiseInfo.get(g_level);
					}
					dataMap = new HashMap<String, Object>();
					dataMap.put(DATA, callingTreeDTO);
					parentArrayList.add(dataMap);
					tempMap = dataMap;
					parentLevelInfo.push(level);
					if (!parentLevelInfo.empty()) {
						g_level = parentLevelInfo.peek();
					} else {
						g_level = level;
					}
					levelWiseInfo.put(level, parentArrayList);
					mctData.add(callingTreeDTO);

				}

				pre_level = level;

				// Records where this level's nodes live, so a deeper next row finds its parent;
				// skipped while a repeat run is open.
				if (notadd)
					levelWiseInfo.put(level, parentArrayList);

				prevCallDTO = callingTreeDTO;
		}
		} catch (Exception e){
			logger.error("MethodCallingTreeJson ~ Exception:{}",e);
		}
		
		levelWiseInfo = null;
		
		// data lists every DTO that was placed, folded into a repeat run or released as a held
		// ancestor, in the order handled; treedata is the nested map whose DATA entry holds the
		// top-level list.
		HashMap returnMap = new HashMap();
		returnMap.put("data", mctData);
		returnMap.put("treedata", mainMapObj);
		returnMap.put("uniqueMethods", filteredList);
		returnMap.put("repeatMethodsData", repeatMap);
		returnMap.put("repeatMethodsCount", eachmETHODSCount);
		returnMap.put("fpsInfo", mapSeqNumToFp);
		returnMap.put("totalSelfTime", totalSelfTime);
		returnMap.put("totalQueueTime", totalQueueTime);
		returnMap.put("asynCallMap", asynCallMap);
		returnMap.put("parentMethod", parentMethods);
		returnMap.put("maxRepeatedMethod", MAX_REPEATED);
	    
		long endTimeInMS1 = System.currentTimeMillis();
		logger.debug("MethodCallingTreeJson ~ MethodCallingTreeDTO ~ MethodCalling Tree converting angular json- {}", endTimeInMS1 - startTimeInMS);
		
		totalQueueTime = 0;
        totalSelfTime = 0;
		
		return returnMap;
	}
	
/**
 * Folds one run's rows into a new DTO through its getRepeatObj method: the first row is passed
 * with true to initialise and the rest with false to accumulate. A key with no stored run yields
 * an empty DTO.
 */
private static MethodCallingTreeDTO handleAggregateOfrepeatMethods(LinkedHashMap<String, ArrayList<MethodCallingTreeDTO>> repeatMap, String key) {
	    
	    ArrayList<MethodCallingTreeDTO> dtoListArr = repeatMap.get(key);
	    MethodCallingTreeDTO aggObj = new MethodCallingTreeDTO();
	    int i = 0;
	    if(dtoListArr == null) return aggObj;
	    for (MethodCallingTreeDTO methodCallingTreeDTO : dtoListArr) {
			try{
				// i advances only after a successful call, so if the first call throws, the next
				// row is passed true instead.
				if(i == 0) {
		    		//Below calling for passing true for initializing 
		    		aggObj.getRepeatObj(methodCallingTreeDTO, true);
		    	} else {
		    		aggObj.getRepeatObj(methodCallingTreeDTO, false);
		    	}
	    	i++;
		} catch(Exception e) { 
			logger.error("MethodCallingTreeJson ~ Exception:{}",e); 
		}
		}
	    return aggObj;
	}
	
	
	
	/**
	 * Builds the same call tree as linked MethodCallingTreeStructure nodes instead of maps and
	 * returns the roots as treedata. Top-level visible rows become expanded roots, and callout
	 * rows get the path down to them expanded. The row loop is not wrapped in a try, so an
	 * exception outside its small guarded parts reaches the caller.
	 */
	public static HashMap createParentChildMCTJsonEx1(ArrayList<String[]> mergedTreeData, String thresholdWallTime, ArrayList<String> filteredList, TreeMap<String, String[]> mapSeqNumToFp, String jsonConverterType, boolean filterMethods, String hghlghtDiffElapsedTime) {
	    long startTimeInMS = System.currentTimeMillis();
	  
		HashMap<String, Integer> hm = new HashMap<String, Integer>();
		
		String[] headerArr = HEADER.split(",");
    	for(int i = 0; i < headerArr.length; i++) {
    		hm.put(headerArr[i], i);
    	}
		
    	 int size = mergedTreeData.size();
    	 Integer level = 0;
    	 String key = "";
    	 String next_key="";
    	 Integer next_level = 0;
    	 
    	 double totalSelfTime = 0;
         double totalQueueTime = 0;
		 
         Stack<Integer> parentLevelInfo = new Stack<Integer>();
    	 
    	ArrayList list = new ArrayList();  //This list is refer to lists of root tree object
    	
    	 // Maps a level to the node that receives the next row one level deeper: the row's own
    	 // node when the next row is deeper, else its parent.
    	 HashMap<Integer, MethodCallingTreeStructure> levelWiseInfo = new HashMap<Integer, MethodCallingTreeStructure>();
 		 
    	 ArrayList<MethodCallingTreeDTO> mctData = new ArrayList<MethodCallingTreeDTO>();
    	 
    	 MethodCallingTreeStructure root = null;
    	 MethodCallingTreeStructure currentNode = null;
    	 
    	 ArrayList<MethodCallingTreeDTO>reusedList = new ArrayList<MethodCallingTreeDTO>();

         LinkedHashMap<String, ArrayList<MethodCallingTreeDTO>> repeatMap = new LinkedHashMap<String, ArrayList<MethodCallingTreeDTO>>();
         LinkedHashMap<String, Integer> eachmETHODSCount = new LinkedHashMap<String, Integer>();
         HashMap<String, String> asynCallMap = new HashMap<String,String>();

        MethodCallingTreeStructure addNode = null;
        
    	 boolean notadd = false;
    	 int pre_level = 0;
         int deleteLevel = 0 ;
         Integer g_level = 0;

         int count = 0;
         int MAX_REPEATED = Integer.parseInt(Config.getIntValue("nd.ddr.maxRepeatedDataForMCT", "1000"));//check repeated method in case of more than 1000 
	        
         String keyLine = "";
         int linNumber = 0; //this variable is define for identify the methods which are call in different lines.
         String[] vecOut = null;
         String[] next_vecout = null;
         
         MethodCallingTreeDTO prevCallDTO = null;  //This decleartion is done for highlight diff elapsed time from previous call tree dto.
         double hghlghtDiffElapsedTimeInDouble = Double.parseDouble(hghlghtDiffElapsedTime);
         
         for (int i = 0; i < size; i++) {

        	  vecOut = mergedTreeData.get(i);
        	  logger.debug("MethodCallingTreeJson vecOut: {}", Arrays.toString(vecOut));
        	  MethodCallingTreeDTO callingTreeDTO = new MethodCallingTreeDTO(vecOut, hm, thresholdWallTime, i);
        	  
        	  level = callingTreeDTO.getLevel();
				// key is built from method ID, level, method name and line number
				key = callingTreeDTO.getMethodId() + "_" + level + "_" + callingTreeDTO.getMethodName() + "_"
						+ linNumber;

				//If not last index then take next level and key from next location. For last index the next key is set to -1
				if (i < size - 1) {
					try {
						next_vecout = mergedTreeData.get(i+1);
						// If the next level fails to parse, next_level keeps its earlier value; on
						// the last row it is not refreshed.
						next_level = Integer.parseInt(next_vecout[LEVEL_IDX]);

						next_key = next_vecout[METHOD_ID_IDX] + "_" + next_vecout[LEVEL_IDX] + "_" + next_vecout[METHOD_NAME_IDX]+"_"+linNumber;
					} catch (Exception ex) {
						//Apply catch here for nothing
					}
				} else {
					next_key = "-1_-1_-1"+"_"+linNumber;
				}

				// Highlight a method whose timestamp differs from the previous call by at least the given threshold
				if (prevCallDTO != null && !prevCallDTO.getCalloutType() && !callingTreeDTO.getCalloutType() && (!"-".equals(callingTreeDTO.getTimeStamp()) && !"-".equals(prevCallDTO.getTimeStamp())) && (Double.parseDouble(callingTreeDTO.getTimeStamp()) - Double.parseDouble(prevCallDTO.getTimeStamp()) >= hghlghtDiffElapsedTimeInDouble)) {
					// Here prevCallDTO is set only for visible rows, so the gap is measured from
					// the last shown row, not from a held hidden one.
					logger.debug("MethodCallingTreeJson diff elapsed time:{}", callingTreeDTO.getTimeStamp() + " --prev call tree dto-- " + prevCallDTO.getTimeStamp());
					callingTreeDTO.setShowMethodColor(callingTreeDTO.getShowMethodColor() + ",hghtDiffElapsedTime");
					if (callingTreeDTO.getShowMethodColor().startsWith(",hghtDiffElapsedTime")) {
						callingTreeDTO.setSeverityBgColorField("#5F5F5F");  //changing bg color into ash grey #5F5F5F
					}
					else { // set in severityBgColorField2 when field_1 bg has set
						callingTreeDTO.setSeverityBgColorField2("#5F5F5F"); //changing bg color into ash grey #5F5F5F
					}
				}
        	  
				// A - or other non-numeric cell fails to parse and is skipped.
				try {
					totalSelfTime += Double.parseDouble(vecOut[28]);
				} catch (Exception e) {
				}

				try {
					totalQueueTime += Double.parseDouble(vecOut[27]);
				} catch (Exception e) {
				}

				//Callout_SeqNo will be added if it is valid
				try {
					if(validateField(vecOut[CALL_OUT_SEQ_NO_IDX])) {
		                asynCallMap.put(vecOut[CALL_OUT_SEQ_NO_IDX], callingTreeDTO.getLineNumber());
					}
				} catch (Exception e) {
					logger.error("MethodCallingTreeJson Exception:{}",e);
				}
        	  
        	  // Same unwind as the map version, except that with no open ancestor left, level
        	  // becomes 0, which the root branch below also accepts.
        	  if(g_level >= level) {
					// unwind the parent stack when the current method is on the same or a lower level
					int stackSize = parentLevelInfo.size();
					for(int k = 0; k < stackSize; k++) {	
						if(level <= parentLevelInfo.peek().intValue()) {
							if(!parentLevelInfo.empty()) parentLevelInfo.pop();
						} else {
							break;
						}
						
					}
					if(!parentLevelInfo.empty()) {
						g_level = parentLevelInfo.peek();
					} else {
						g_level = level;
						level = 0;
					}
				}
        	  
        	  
        	  // Here held rows are pruned after the unwind, against the possibly rewritten level,
        	  // and pre_level is updated only by visible rows deeper than 1.
        	  if (pre_level >= level && reusedList.size() > 0) { 
        		    deleteLevel = reusedList.get(0).getLevel();
  					logger.debug("MethodCallingTreeJson deleteLevel Value:{}", deleteLevel);
					if (deleteLevel <= level) {
  						logger.debug("MethodCallingTreeJson deleteLevel condition");
						for (int l = reusedList.size() - 1; l >= 0 && level <= reusedList.get(l).getLevel(); l--) {
  							logger.debug("MethodCallingTreeJson deleteLevel condition part11----------");
							reusedList.remove(l);
						}			
					} else {
						reusedList.clear();
					}
  					logger.debug("MethodCallingTreeJson reused list size : {}", reusedList.toString());
  				}
  				
				// A visible row at level 1 or below starts a new root; roots are created expanded
				// and become the parent for following deeper rows.
				if (level <= 1 && vecOut[30].equals("true")) {
					root = new MethodCallingTreeStructure(callingTreeDTO);
					root.setExpanded(true);
					list.add(root); 
					currentNode = root;

					parentLevelInfo.push(level);
					if (!parentLevelInfo.empty()) {
						g_level = parentLevelInfo.peek();
					} else {
						g_level = level;
					}
					levelWiseInfo.put(level, currentNode);
					prevCallDTO = callingTreeDTO;
					mctData.add(callingTreeDTO);
				}

				// Hidden rows are held only with filterMethods, as ancestors for a later visible
				// row.
				if (vecOut[30].equals("false") && filterMethods) {
					reusedList.add(callingTreeDTO);
				}
				
				// Example for visible rows at levels 1, 2, 3, 2. The level-1 root R is stored. The
				// level-2 row A goes under R and, since the next row is deeper, becomes the stored
				// parent for level 2. The level-3 row B goes under A. The last level-2 row unwinds
				// to level 1 and goes under R beside A.
				if(level > 1 && vecOut[30].equals("true")) {
  					if(reusedList.size() > 0) {
  						for(int j = 0; j < reusedList.size(); j++) {
  							MethodCallingTreeDTO dto = reusedList.get(j);
  			
  							if(!parentLevelInfo.empty()) {
  								 g_level = parentLevelInfo.peek();
  							} 
  							
  							if(g_level == dto.getLevel()) {
  								parentLevelInfo.pop();
							}
  							
  							if(!parentLevelInfo.empty()) {
								g_level = parentLevelInfo.peek();
							}
  							
							// If no node is stored for the parent level, currentNode keeps its
							// value from earlier rows.
							if (levelWiseInfo.get(g_level) != null) {
								currentNode = levelWiseInfo.get(g_level);				
							}
						
							logger.debug("MethodCallingTreeJson currentNode - ", currentNode);
							addNode = new MethodCallingTreeStructure(dto);
							logger.debug("MethodCallingTreeJson addNode - ", addNode);
							// Held ancestors are always attached; one held before any node starts a new tree.
							if (currentNode != null) currentNode.addChild(addNode);
							else list.add(addNode);
							
							// expand the path to callout methods
							if (dto.getCalloutType()) {
								logger.debug("MethodCallingTreeJson callouttype value - " + callingTreeDTO.getCalloutType());
								updateExpanded(addNode);
							}
							
							// A held row shallower than the visible row becomes the parent of
							// whatever follows it in this release.
							if(level > dto.getLevel()){
								currentNode = addNode;
							}

							mctData.add(dto);
							parentLevelInfo.push(dto.getLevel());
							if (!parentLevelInfo.empty()) {
								g_level = parentLevelInfo.peek();
							} else {
								g_level = dto.getLevel();
							}
							
							levelWiseInfo.put(dto.getLevel(), currentNode); 
  						}
						
  					} 

  					reusedList.clear();
  					// Repeat runs work as in the map version: rows of a run are stored for
  					// aggregation and kept out of the tree until the row that closes it.
  					if (key.equals(next_key)) {
  						if (++count < MAX_REPEATED) {// only up to MAX_REPEATED repeated calls are kept for aggregation
  						    ArrayList<MethodCallingTreeDTO> currMethodDataArr = repeatMap.get(key);
  						    if (null == currMethodDataArr) {
  							currMethodDataArr = new ArrayList<MethodCallingTreeDTO>();
  						    }
  						    currMethodDataArr.add(callingTreeDTO);
  						    repeatMap.put(key, currMethodDataArr);
  						    notadd = false;
                            }
  					} else {
  						ArrayList<MethodCallingTreeDTO> currMethodDataArr = repeatMap.get(key);
  						if(null != currMethodDataArr){
  						    
  							currMethodDataArr.add(callingTreeDTO);
  							repeatMap.put(key, currMethodDataArr);
  						}
  						
                        MethodCallingTreeDTO d = handleAggregateOfrepeatMethods(repeatMap, key);
  						callingTreeDTO.setRepeatObj(d);
  						keyLine = key.substring(key.lastIndexOf("_")+1, key.length());
  						callingTreeDTO.setKeyLine(keyLine);
  						callingTreeDTO.repeatedMethodCount = count;
  						linNumber = i+1;
  						notadd = true;
  						count = 0;
  						keyLine = "";
					}  
  					  
  					
  					if (levelWiseInfo.get(g_level) != null) {
						currentNode = levelWiseInfo.get(g_level);
				
					}   
  					
					addNode = new MethodCallingTreeStructure(callingTreeDTO);
					// Only a row that closes a run or stands alone is attached, under the node
					// stored for its parent level.
					if(notadd) currentNode.addChild(addNode);

					// expand the path to callout methods
					if (callingTreeDTO.getCalloutType()) {
						logger.debug("MethodCallingTreeJson callouttype value - " + callingTreeDTO.getCalloutType());
						updateExpanded(addNode);
					}
					
					// The new node becomes the parent only when the next row is deeper;
					// levelWiseInfo then keeps it for this level.
					if(next_level > level){
						currentNode = addNode;
					}
					
					mctData.add(callingTreeDTO);
          	  	  	
					pre_level = level;
					parentLevelInfo.push(level);
					if (!parentLevelInfo.empty()) {
						g_level = parentLevelInfo.peek();
					} else {
						g_level = level;
					}
					levelWiseInfo.put(level, currentNode);
					prevCallDTO = callingTreeDTO;

  				}
          }
          
          // Result keys match the map version, except that treedata is the list of root nodes and
          // there is no parentMethod or maxRepeatedMethod entry.
          HashMap returnMap = new HashMap();
		  returnMap.put("data", mctData);  
		  returnMap.put("treedata", list);
  		  returnMap.put("uniqueMethods", filteredList);
  		  returnMap.put("repeatMethodsData", repeatMap);
  		  returnMap.put("repeatMethodsCount", eachmETHODSCount);
  		  returnMap.put("fpsInfo", mapSeqNumToFp);
  		  returnMap.put("totalSelfTime", totalSelfTime); 
  		  returnMap.put("totalQueueTime", totalQueueTime);
  		  returnMap.put("asynCallMap", asynCallMap);

          root = null;
          levelWiseInfo = null;
          list = null;
  		
  		long endTimeInMS = System.currentTimeMillis();
  		logger.debug("MethodCallingTreeJson ~ MethodCallingTreeDTO ~ taking time while converting for tree structure- {}", endTimeInMS - startTimeInMS);
  		totalQueueTime = 0;
        totalSelfTime = 0;
		return returnMap;
	}
	
	/**
	 * Marks this node and its ancestors below the root as expanded.
	 * Called only for calloutType=true
	 * @param currentNode
	 */
	private static void updateExpanded(MethodCallingTreeStructure currentNode) {
		logger.debug("MethodCallingTreeJson ~ MethodCalling TreeStructure:{}" + currentNode);
		logger.debug("MethodCallingTreeJson parent value:{}", currentNode.getParent());
		// Recursion climbs until a node has no parent, so the top node itself is never changed;
		// nodes made as roots are already expanded.
		if(currentNode.getParent() != null) {
			if(!currentNode.isExpanded()) {
				currentNode.setExpanded(true);
			}
			updateExpanded(currentNode.getParent());
		}
	}
	
	/**
	 * This method is define to validate the method parameter
	 * @param validateParam
	 * @return false for null, empty or placeholder values
	 */
	private static boolean validateField(String validateParam) {
	    // A callout sequence number counts as present only if it passes all these checks, so 0 and
	    // blank cells are never mapped.
	    if(validateParam == null) {
		return false;
	    }
	    
	    // This check alone compares without trimming.
	    if(validateParam.equals("null")) {
		return false;
	    }
	    
	    if(validateParam.trim().equals("undefined")) {
		return false;
	    }
	    
	    if(validateParam.trim().equals("NA")) {
		return false;
	    }
	    if(validateParam.trim().equals("0")) {
		return false;
	    }
	    if(validateParam.trim().equals("")) {
		return false;
	    }
	    
	    if(validateParam.trim().equals("NaN")) {
		return false;
	    }
	    
	    if(validateParam.trim().equals("-")) {
		return false;
	    }
	    
	    return true;
	}

}
