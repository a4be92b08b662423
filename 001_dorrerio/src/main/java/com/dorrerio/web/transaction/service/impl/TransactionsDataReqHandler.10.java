package com.dorrerio.web.transaction.service.impl;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalNodeDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalResponseDTO;
import com.dorrerio.web.transaction.dto.TableColumnDTO;
import com.dorrerio.web.transaction.dto.TransactionDetailReq;
import com.dorrerio.web.transaction.dto.TransactionGraphContextDTO;
import com.dorrerio.web.transaction.dto.TransactionsTableDataDTO;
import com.dorrerio.web.transaction.utils.TransactionsDataUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

import jdbq.velocity.VTArgsModelForTransactionErrorCode;
import jdbq.velocity.VTStart;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NetCloudData;
import pac1.Bean.rptUtilsBean;

public class TransactionsDataReqHandler {
	private static final Logger log = LogManager.getLogger(TransactionsDataReqHandler.class);
    TransactionsDataUtils tdUtils = new TransactionsDataUtils();
	private String selectedErrorCode = null;
	
	private void createHttpErrorData(String transactionErrorTemplatePath, String testRun, String httpErrorName, TransactionsTableDataDTO tableData,
			long startDateTime, long endDateTime) {
		try {
			String isSuccessStatusRequired = "0";
			String strCmdArgs = "testrun=" + testRun + "|object=" + 2 + "|httpResCodeName=" + httpErrorName + "|absStartTime=" + startDateTime + "|absEndTime=" + endDateTime + "|isSuccessStatusRequired=" + isSuccessStatusRequired;
			new VTStart("dorrerio");
			String detailedErrorCodeName = "";
			ArrayList<String> errorNames = new ArrayList<>();
			Vector<String> vecCmdOut = getQueryData(strCmdArgs, transactionErrorTemplatePath, "HTTPRESPONSECODELIST");
			
			// With no data lines, tableData is left without columns or rows.
			if(vecCmdOut == null || vecCmdOut.size() <= 1) {
				log.error("Output is coming null for getting Detailed Error code name for preset = {}",httpErrorName);
				return;
			}
			
			// Element 0 is skipped as a header. The names are joined with commas for the second
			// query, e.g. "404" and "500" give "404,500".
			for(int i=1; i<vecCmdOut.size(); i++) {
				errorNames.add(vecCmdOut.get(i).trim());
				if(detailedErrorCodeName.equals("")) {
					detailedErrorCodeName = (String) vecCmdOut.get(i).trim();
				}else {
					detailedErrorCodeName += ","+ vecCmdOut.get(i).trim();
				}
			}
			tableData.setColumnList(getArrayListOfTableColumns(errorNames, null));

			ArrayList<LinkedHashMap<String, Object>> transDataMapList = new ArrayList<>();
			LinkedHashMap<String, Object> AlltransactionMap = new LinkedHashMap<>();
			AlltransactionMap.put("transactionname", "All Transactions");
			if(vecCmdOut != null) {
				// create error data in table 
				int[] totalErrorCountArr = new int[errorNames.size() + 1];
				String strCmdArg = "testrun=" + testRun + "|object=" + 2 + "|detailedErrorCodeName=" + detailedErrorCodeName +
						"|absStartTime=" + startDateTime + "|absEndTime=" + endDateTime + "|isSuccessStatusRequired=" + isSuccessStatusRequired;
				Vector<String> vecCmdOutput = getQueryData(strCmdArg, transactionErrorTemplatePath, "DETAILEDERRORCODE");
				fillErrorData(vecCmdOutput, transDataMapList, totalErrorCountArr, errorNames);
				for(int i=0;i<errorNames.size(); i++) {
					AlltransactionMap.put(errorNames.get(i), totalErrorCountArr[i]);
				}
			}
			// The "All Transactions" totals row always comes after the per-transaction rows.
			transDataMapList.add(AlltransactionMap);
			if(transDataMapList!= null ) {
				tableData.setTransDataMapList(transDataMapList);
			}
		}catch (Exception e) {
			log.trace("Exception - {}", e);
		}
		
	}
	
	private void fillErrorData(Vector<String> vecCmdOutput, ArrayList<LinkedHashMap<String, Object>> transDataMapList, int[] totalErrorCountArr, ArrayList<String> errorNames) {
		try {
			log.debug("vecCmdOutput-{}, vecCmdOutput={}, errorNames-{}, totalErrorCountArr-{}", vecCmdOutput, vecCmdOutput, errorNames, Arrays.toString(totalErrorCountArr));
			String[] arrOutput;
			if(vecCmdOutput != null && vecCmdOutput.size() > 1) {
				if(vecCmdOutput != null) {
					for( int j= 1; j < vecCmdOutput.size(); j++) {
						String output = vecCmdOutput.get(j);
						if(output.contains("|")) {
							arrOutput = rptUtilsBean.split(output, "|");
							if(arrOutput != null && arrOutput.length > 1) {
								LinkedHashMap<String, Object> transactionErrorMap = new LinkedHashMap<>();
								transactionErrorMap.put("transactionname", arrOutput[0]);
								for(int i = 1; i<=errorNames.size(); i++) {
									// Field i maps to errorNames[i-1], so a row needs at least
									// errorNames.size()+1 fields. A shorter row or a non-numeric
									// count throws, which ends the loop; rows already added stay
									// in the list.
									transactionErrorMap.put(errorNames.get(i-1), arrOutput[i]);
									if (j == 1){
										// Row 1 assigns rather than adds, so totals start from the
										// first data row and any values already in the array are
										// replaced; later rows accumulate.
										totalErrorCountArr[i - 1] = Integer.parseInt(arrOutput[i]);
									}else{
										totalErrorCountArr[i - 1] += Integer.parseInt(arrOutput[i]);
									}
								}
								transDataMapList.add(transactionErrorMap);
							}
						}
					}
				}
				
			}else {
				log.error("Output is coming null for getting Detailed Error code name for HttpErrorCode = {}",errorNames);
			}
		} catch (Exception e) {
			log.trace("Exception - {}", e);
		}
	}

	private void createTransactionFailureData(String transactionErrorTemplatePath, ArrayList<String> errorNames, ArrayList<String> errorCodes, String testRun, TransactionsTableDataDTO tableData,
			long startDateTime, long endDateTime) {
		try {
			log.debug("transactionErrorTemplatePath = {}, testRun = {} ," +
					"startDateTime = {},endDateTime = {}, errorNames-{}", transactionErrorTemplatePath, testRun, startDateTime,
					endDateTime, errorNames);
			// reportLogs is static, so this changes the level for every caller in the process.
			ModuleDebugLevel.reportLogs = 2;
			String isSuccessStatusRequired = "0";
			String strCmdArgs = "testrun=" + testRun + "|object=" + 2 + "|absStartTime=" + startDateTime + "|absEndTime=" + endDateTime + "|isSuccessStatusRequired=" + isSuccessStatusRequired;
			String templateName = "OVERALLTRANSACTIONERRORCODELIST";
			String overAllErrorCodeName = "";
			String overAllErrorCodeId = "";
			new VTStart("dorrerio");
			ArrayList<LinkedHashMap<String, Object>> transDataMapList;
			int[] totalErrorCountArr;
			int totalErrorCount = 0;
			Vector<String> vecCmdOut = getQueryData(strCmdArgs, transactionErrorTemplatePath, templateName);
			
			createErrorNameAndCode(vecCmdOut, errorNames, errorCodes, testRun);
			
			totalErrorCountArr = new int[errorNames.size() + 1];
			
			updateSelectedFilter(errorNames);
			
			tableData.setColumnList(getArrayListOfTableColumns(errorNames, errorCodes));
			String strCmdArg = "";
			
			transDataMapList = new ArrayList<>();
			LinkedHashMap<String, Object> AlltransactionMap = new LinkedHashMap<>();
			AlltransactionMap.put("transactionname", "All Transactions");
			// Codes and names are joined in the same order, so position k in errorCodeId matches
			// position k in errorCodeName.
			for (int i = 0; i < errorNames.size(); i++) {
				if (overAllErrorCodeName.equals("")) {
					overAllErrorCodeName = (String) errorNames.get(i).trim();
					overAllErrorCodeId = (String) errorCodes.get(i).trim();

				} else {
					overAllErrorCodeName += ","+ errorNames.get(i).trim();
					overAllErrorCodeId += ","+ errorCodes.get(i).trim();
				}
				
			}
			totalErrorCount=0;
			// From here on selectedErrorCode holds the whole comma-joined list, e.g. "4xx,5xx",
			// replacing what updateSelectedFilter chose.
			selectedErrorCode = overAllErrorCodeName;
			strCmdArg = "testrun=" + testRun + "|" + "object=" + 2 + "|errorCodeId=" + overAllErrorCodeId + "|errorCodeName=" + overAllErrorCodeName
											+ "|absStartTime=" + startDateTime + "|absEndTime=" + endDateTime + "|isSuccessStatusRequired=" + isSuccessStatusRequired;
			Vector<String> vecCmdOutput = getQueryData(strCmdArg, transactionErrorTemplatePath, "OVERALLTRANSACTIONERRORTABLE");
			fillErrorData(vecCmdOutput, transDataMapList, totalErrorCountArr, errorNames);
			for(int i=0;i<errorNames.size(); i++) {
				AlltransactionMap.put(errorNames.get(i), totalErrorCountArr[i]);
			}
			transDataMapList.add(AlltransactionMap);
			if(transDataMapList != null) {
				tableData.setTransDataMapList(transDataMapList);
			}
		} catch (Exception ex) {
			log.trace("Exception -{} ", ex);
		}
	}
	
	/**
	 * Keeps the current selection only if it equals one name exactly. Otherwise it takes the first
	 * name containing "xx", or null when there is none.
	 */
	private void updateSelectedFilter(ArrayList<String> errorNames) {
		try {
			boolean isUpdate = true;
			String filterToUpdate = null;
			for(int i = 0; i < errorNames.size(); i++) {
				if(errorNames.get(i).equals(selectedErrorCode)) {
					isUpdate = false;
				}
			}
			if(isUpdate) {
				for(int i = 0 ; i < errorNames.size(); i++) {
					if(errorNames.get(i).contains("xx")) {
						filterToUpdate = errorNames.get(i);
						break;
					}
				}
				selectedErrorCode = filterToUpdate;
			}
		}catch (Exception e) {
			log.trace("Exception - {}", e);
		}
		
	}
	
	/**
	 * Appends to the caller's lists without clearing them, so errorCodes and errorNames stay
	 * index-aligned (code i belongs to name i). Calling this twice with the same lists duplicates
	 * every entry.
	 */
	private void createErrorNameAndCode(Vector<String> vecCmdOut, ArrayList<String> errorNames, ArrayList<String> errorCodes, String testRun) {
		try {
			log.debug("testRun = {}, vecCmdOut = {}", testRun, vecCmdOut);
			
			if (vecCmdOut == null) {
				log.error("Output is coming null");
				return;
			}
			
			for (int i = 1; i < vecCmdOut.size(); i++) {
				String output = (String) vecCmdOut.get(i);
				if (output != null) {
					String[] errOutput = rptUtilsBean.split(output, "|");
					if(errOutput != null && errOutput.length > 1) {
						String errName = errOutput[1].trim();
						// Rows whose name is "success" or the "errorname" header, in any case,
						// never become columns.
						if(!errName.equalsIgnoreCase("success") && !errName.equalsIgnoreCase("errorname")) {
							
							errorCodes.add(errOutput[0]);
							errorNames.add(errName);
							
							// Only the first "xx" name is taken, and only while nothing is
							// selected yet.
							if((selectedErrorCode == null || selectedErrorCode.equals("")) && errName.contains("xx")) {
								selectedErrorCode = errName;
							}
						}
					}
				}
			}
			return ;
		}catch (Exception e) {
			log.trace("Exception - {}", e);
			return;
		}
	}

	/**
	 * Returns null on any exception, and callers treat null as no data. Every caller skips element
	 * 0 as a header line.
	 */
	private Vector<String> getQueryData(String cmdArgs, String templatePath, String templateName) {
		try {
			log.debug("cmdArgs = {} , Transaction Error code Template path ={}, templateName = {}", cmdArgs, templatePath, templateName);
			long startTime = System.currentTimeMillis();
			Vector<String> vecCmdOut = null;
			VTStart vtStartObj = new VTStart("dorrerio");
			VTArgsModelForTransactionErrorCode vtArgsModelObj = vtStartObj.getQueryDataInVectorForTransactionErrorCode(cmdArgs, templateName, templatePath);
			vecCmdOut = vtArgsModelObj.getResult();
			long endTime = System.currentTimeMillis();
			log.debug("Total time taken by the query = {}", (endTime - startTime));
			return vecCmdOut;
		}catch (Exception e) {
			log.trace("Exception - {}", e);
			return null;
		}
	}

	/**
	 * The first column's field "transactionname" and each error column's field (the error name
	 * itself) are the keys used in the row maps. When errorCode is non-null, it must be at least
	 * as long as errorName.
	 */
	public ArrayList<TableColumnDTO> getArrayListOfTableColumns(ArrayList<String> errorName, ArrayList<String> errorCode){
		ArrayList<TableColumnDTO> arrTableColumns = new ArrayList<>();
		try {
			log.debug("errorName = {}", errorName);
			TableColumnDTO tableColumn1 = new TableColumnDTO();
			tableColumn1.setDisplayName("Transaction Name");
			tableColumn1.setField("transactionname");
			arrTableColumns.add(tableColumn1);

			for(int i=0; i< errorName.size(); i++) {
				TableColumnDTO tableColumn = new TableColumnDTO();
				tableColumn.setField(errorName.get(i));
				tableColumn.setDisplayName(errorName.get(i));
				if(errorCode!=null)
					tableColumn.setStatusCode(errorCode.get(i));
				arrTableColumns.add(tableColumn);
			}
		}catch (Exception e) {
			log.trace("Exception - {}", e);
		}
		return arrTableColumns;
	}

	/**
	 * @return the tdUtils
	 */
	public TransactionsDataUtils getTdUtils() {
		return tdUtils;
	}

	public DataResponseDTO getGraphData(TransactionDetailReq tdReq){
		DataResponseDTO data;

		try {
			Vector<String> vecNetCloudData = NetCloudData.getNetCloudData(tdReq.getTr());
			tdUtils.cashTransactionGraphInformationof102(tdReq);
			HierarchicalResponseDTO hierarchicalResForGlobalGroupID = tdUtils.getHierarchicalBasedOnGroupId(tdReq);
			log.debug("vecNetCloudData-{}", vecNetCloudData);
			ArrayList<GraphContext> transGrapCtxDTOList = null;
			short[] graphIDArr = {1,2,6};
			if (vecNetCloudData != null && vecNetCloudData.size() > 0) {
				// Reads the first subject three levels down. An empty hierarchy throws, and the
				// catch then returns status 501.
				String controllerTabName = ((HierarchicalNodeDTO) ((HierarchicalNodeDTO) ((HierarchicalNodeDTO) hierarchicalResForGlobalGroupID.getHierarchy().get(0)).getSubjects().get(0)).getSubjects().get(0)).getVector();
				log.debug("controllerTabName-{} ",controllerTabName);
				LinkedHashMap<String, TransactionGraphContextDTO> generatorControllerGraphsMap = tdUtils.getGeneratorAndControllerNameWithTR(vecNetCloudData, tdReq.getTr(), controllerTabName);
				tdUtils.fillControllerGeneratorMap(hierarchicalResForGlobalGroupID.getHierarchy(), generatorControllerGraphsMap, 102, graphIDArr);
				// If the selected tab is not in the map, graphs is null and filterGraphs throws,
				// which also ends in 501.
				TransactionGraphContextDTO graphs = generatorControllerGraphsMap.get(tdReq.getSelectedTabName());
				transGrapCtxDTOList = filterGraphs(tdReq.getSelTransaction(), graphs);
				log.debug("datafilter-{} ",graphs);
			} else {
				transGrapCtxDTOList  = tdUtils.getAllGctxForTransactionsStat(tdReq.getSelTransaction(), hierarchicalResForGlobalGroupID.getHierarchy(), (short) 102, graphIDArr);
			}
			log.debug("transGrapCtxDTOList-{}", transGrapCtxDTOList);
			

			int[] datafilter = {0};
			data = new TransactionsDataReqHandler().getDashboardData(tdReq, transGrapCtxDTOList, datafilter);
		} catch (Exception e) {
			log.trace("Exception-{}", e);
			data = new DataResponseDTO();
			data.setStatus(new Status(501, "Transactions graph not available"));
		}
		return data;
	}

	/**
	 * selTransaction is a comma list, e.g. "Login,Checkout". A graph is kept when any of its tag
	 * values equals one of the names exactly, with no trimming.
	 */
	private ArrayList<GraphContext> filterGraphs(String selTransaction, TransactionGraphContextDTO graphs) {
		log.debug("selTransaction-{}, graphs-{} " , selTransaction, graphs);
		ArrayList<GraphContext> transGrapCtxDTOList  = new ArrayList<>();
		String [] transactions = selTransaction.split(",");
		List<String> transactionsList  = Arrays.asList(transactions);
		transGrapCtxDTOList = graphs.getGraphContext().stream().filter(g->g.getSubject().getTags().stream().anyMatch(t -> transactionsList.indexOf(t.getValue()) > -1)).collect(Collectors.toCollection(ArrayList::new));
		return transGrapCtxDTOList;
	}

}
