/*
 * Turns the sheets named "Formula..." of an Excel report template into per-sheet lists of
 * ExcelTemplateJsonDTO cell descriptors, writes them as a JSON file beside the template, and later
 * reads such JSON back to build GraphContext queries grouped by data filter for each sheet. The
 * constructor taking a template name checks the path and runs readExcelTemplateFile, which calls
 * parseExcelTemplate for each sheet and then saveParsedExcelTemplate. The report constructors
 * first load group metadata maps through ReportDataUtility. readExcelTemplateJson or
 * parseExcelTemplateJsonDTO then fills excelTemplateParsedInfo, sheetWiseTime and
 * sheetWiseDataFilterWiseGrpCtx, which callers read through the getters. isFromTemplateUpload
 * decides whether contexts are built while reading the workbook, and isReadTimeFromTemplate
 * changes how contexts and repeated formulas are shared between sheets.
 */
package com.dorrerio.webreport.parser;

import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.webreport.dto.json.ExcelTemplateJsonDTO;
import com.dorrerio.webreport.utility.ReportDataUtility;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Reports.ExcelReportDataDTO;
import pac1.Bean.Reports.ExcelReportGraphTypeImp;
import pac1.Bean.Reports.ExcelReportUtils;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.rptUtilsBean;

public class ExcelTemplateParser extends Thread implements ExcelReportGraphTypeImp {

	private static final long serialVersionUID = 1L;

	private final Logger logger = LogManager.getLogger(ExcelTemplateParser.class);

	// Sheet wise metagroup context
	private LinkedHashMap<Integer, LinkedHashMap<Byte, ArrayList<GraphContext>>> sheetWiseDataFilterWiseGrpCtx = new LinkedHashMap<Integer, LinkedHashMap<Byte, ArrayList<GraphContext>>>();

	/**
	 * Sheet index (the workbook position, so keys can have gaps) to the cell descriptors parsed
	 * from that sheet; null until a parse runs, and it stays null if the upload constructor
	 * rejects the path.
	 */
	private LinkedHashMap<Integer, ArrayList<ExcelTemplateJsonDTO>> excelTemplateParsedInfo = null;

	/**
	 * While true, parseExcelTemplate builds no GraphContext and never consults the metadata maps,
	 * and the Report Time Period branches gated on it store no sheet time; the upload constructor
	 * always parses with this default.
	 */
	private boolean isFromTemplateUpload = true;

	/**
	 * Sheet index to a "start to end" time period string taken from that sheet's Report Time
	 * Period cell.
	 */
	private LinkedHashMap<Integer, String> sheetWiseTime = null;

	private boolean isReadTimeFromTemplate = false;

	/**
	 * Group metadata keyed by numeric group id, used when the first dot-separated part of a
	 * formula parses as an integer; null when built by the upload constructor.
	 */
	private Map<Integer, GroupDescriptionCtx> metaDataAccGroupId = null;

	/**
	 * The same metadata keyed by group name, used when the formula's first part is not an integer.
	 */
	private Map<String, GroupDescriptionCtx> metaDataAccGroupName = null;

	/**
	 * Derived-group metadata keyed by the first part of a derived formula;
	 * checkDerivedGroupExistInMapORNOT treats null as no group found.
	 */
	private Map<String, GroupDescriptionCtx> derivedGroupInfoMap = null;

	private int testRun = -1;

	private Cctx cctx = null;

	private ReportDataUtility reportDataUtility = null;

	private Duration dur = null;

	private String clusterURL = null;
	
	/**
	 * Four hours in milliseconds (14,400,000), the step by which a time-of-day report window is
	 * moved back until it ends no later than now.
	 */
	private final int fourHourTime = 4*60*60*1000;

	/**
	 * @param templateName
	 * @param cctx
	 */
	public ExcelTemplateParser(String templateName, Cctx cctx) {
		// The test run comes from ReportUtils here and cctx is not stored, so reportDataUtility
		// and the metadata maps stay null on this path; parsing still works because
		// isFromTemplateUpload is true and no graph context is built.
		testRun = ReportUtils.getNDETest();
		logger.debug("Going to convert Excel Template in V2.json after uploading {} testRun {} ",templateName, testRun);
		isReadTimeFromTemplate = true;
		String templateDir = ExcelReportUtils.getCustomerTemplatePath()+"/";
		String path = templateDir+templateName;
		// Rejects any name that resolves outside the template folder, such as one containing "..",
		// before the workbook is opened; on rejection nothing is parsed or written and
		// excelTemplateParsedInfo stays null.
		if(!isInsideFolder(new File(templateDir), new File(path))) {
			logger.error("Template {} is not located inside template folder {}", templateName, templateDir);
			return;
		}
		readExcelTemplateFile(path);
	}

	/**
	 * Compares canonical paths, which resolve "." and ".." segments and symbolic links, and adds a
	 * trailing separator to the base so a sibling folder sharing its prefix does not match. With
	 * base /t/tpl, the target /t/tpl/../x.xlsx resolves to /t/x.xlsx, and /t/tplX/a.xlsx does not
	 * start with /t/tpl/, so both give false; an IOException while resolving also gives false.
	 */
	private boolean isInsideFolder(File baseDir, File target) {
		try {
			String basePath = baseDir.getCanonicalPath();
			if(!basePath.endsWith(File.separator))
				basePath = basePath + File.separator;
			return target.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			logger.error("Exception -",e);
			return false;
		}
	}

	/**
	 * This Constructor is used for Excel Report
	 */
	public ExcelTemplateParser(boolean timeFrTem, int tr, Cctx cctx, Duration dur) {
		// Keeps the test run, time flag, context and duration, then loads all three group metadata
		// maps at once so later formula lookups are plain map reads.
		this.cctx = cctx;
		testRun = tr;
		isReadTimeFromTemplate = timeFrTem;
		this.dur = dur;

		reportDataUtility = new ReportDataUtility();
		metaDataAccGroupId = reportDataUtility.getGroupInformation(testRun, cctx, dur);

		metaDataAccGroupName = reportDataUtility.getGroupInformationByGroupName(testRun, cctx, dur);
		derivedGroupInfoMap = reportDataUtility.getDerivedGrpCtx(cctx, testRun, dur);
	}

	/**
	 * This Constructor is used for Excel Report
	 */
	public ExcelTemplateParser(boolean timeFrTem, int tr, Cctx cctx, Duration dur, String clusterURL) {
		// Same as the constructor above except that clusterURL is also kept and passed to every
		// ReportDataUtility metadata call.
		this.cctx = cctx;
		testRun = tr;
		isReadTimeFromTemplate = timeFrTem;
		this.dur = dur;
		this.clusterURL = clusterURL;

		reportDataUtility = new ReportDataUtility();
		metaDataAccGroupId = reportDataUtility.getGroupInformation(testRun, cctx, dur, clusterURL);

		metaDataAccGroupName = reportDataUtility.getGroupInformationByGroupName(testRun, cctx, dur, clusterURL);
		derivedGroupInfoMap = reportDataUtility.getDerivedGrpCtx(cctx, testRun, dur, clusterURL);
	}

	/**
	 * Opens the workbook, parses each sheet whose name starts with "Formula" (case-sensitive) and
	 * then writes the JSON through saveParsedExcelTemplate. Any exception before the save is
	 * logged and leaves no JSON written.
	 */
	public void readExcelTemplateFile(String path) {
		try {
			excelTemplateParsedInfo = new LinkedHashMap<Integer, ArrayList<ExcelTemplateJsonDTO>>();
			sheetWiseTime = new LinkedHashMap<Integer, String>();
			File customerTemplateFileObj = new File(path);
			Workbook myWorkBook = null;
			try {
				// The null password and the true flag open the file read-only, so parsing never
				// changes the uploaded template.
				myWorkBook = WorkbookFactory.create(customerTemplateFileObj, null, true);
			}	catch(Exception e){
				logger.error("Exception -",e);
			}

			int totalSheets = myWorkBook.getNumberOfSheets();
			LinkedHashMap<Byte, ArrayList<GraphContext>> dataFilterWiseGctx = null;
			//This key having seperate formula map with type of data for each sheet
			LinkedHashMap<Byte, ArrayList<String>> dTypeWiseFor = new LinkedHashMap<Byte, ArrayList<String>>();
			// Keys are the sheets' workbook positions, so a template whose Formula sheets are the
			// first and third is stored under 0 and 2.
			for(int i=0; i<totalSheets; i++){// Total sheets
				String sheetName = myWorkBook.getSheetName(i);
				if(sheetName.startsWith("Formula")){
					Sheet mySheet = myWorkBook.getSheetAt(i);
					if(!isFromTemplateUpload){//Graph contexts are built only when request is not from template upload
						// With times read from the template each Formula sheet gets a fresh
						// context map; otherwise one map is created for the first such sheet and
						// reused, so contexts from all sheets gather in it.
						if(isReadTimeFromTemplate || dataFilterWiseGctx == null)
							dataFilterWiseGctx = new LinkedHashMap<Byte, ArrayList<GraphContext>> ();
					}

					// dTypeWiseFor carries the formulas already turned into contexts for each data
					// filter so repeats can be skipped; dataFilterWiseGctx is null while
					// isFromTemplateUpload is true, and parseExcelTemplate then never touches it.
					ArrayList<ExcelTemplateJsonDTO> xlsCellList = parseExcelTemplate(mySheet, i, dataFilterWiseGctx, dTypeWiseFor);
					excelTemplateParsedInfo.put(i, xlsCellList);
					if(!isFromTemplateUpload) {
						if(isReadTimeFromTemplate) {
							sheetWiseDataFilterWiseGrpCtx.put(i, dataFilterWiseGctx);
							// Resetting the formula lists here makes the repeat check per sheet;
							// in the other branch one set of lists spans the whole workbook,
							// matching the shared context map stored under key 0.
							dTypeWiseFor = new LinkedHashMap<Byte, ArrayList<String>>();
						
						} else {
							sheetWiseDataFilterWiseGrpCtx.put(0, dataFilterWiseGctx);// If time is not read from template then all sheets share key 0
						}
					}
				}
			}//Total Sheets
			myWorkBook.close();

			saveParsedExcelTemplate(excelTemplateParsedInfo, path);

		} catch (Exception e) {
			logger.error("Exception -",e);
		}
	}

	/**
	 * Scans one sheet row by row. Labels such as "User Name", "Current Date Time", "Report Time
	 * Period", "Aggregate" and those starting with "Test" or "Session" become header DTOs; a
	 * "Formula" label fixes the column where formula rows start, and "value" labels fix how many
	 * value cells each formula row has. Any other non-blank cell, once the Formula column is
	 * known, makes the row a formula row read by the inner walk. Exceptions are logged per cell,
	 * per row and per sheet, so one bad row does not stop the rest.
	 */
	private ArrayList<ExcelTemplateJsonDTO> parseExcelTemplate(Sheet mySheet, int i,
			LinkedHashMap<Byte, ArrayList<GraphContext>> dataFilterWiseGctx, LinkedHashMap<Byte, ArrayList<String>> dTypeWiseFor) {

		ArrayList<ExcelTemplateJsonDTO> xlsCellList = new ArrayList<ExcelTemplateJsonDTO>();

		try {
			Iterator<Row> rowIterator = mySheet.iterator();
			// For DC List
			int dcIndx = -1;
			// False means one value cell per formula row (a label exactly "value", any case); true
			// means one value cell per "Value..." label, so labels Value1 and Value2 give two.
			boolean columnWiseTemp = false;
			// Counts every value label in the sheet and is never reset between rows, so it holds
			// the total for the whole sheet.
			int colValueCount = 0;
			while (rowIterator.hasNext()) {
				try {
					Row row = rowIterator.next();
					//Get Each Row iterator
					Iterator<Cell> cellIterator = row.cellIterator();
					// Cleared once a formula row has been read so the remaining cells of that row
					// are not read again as labels or as another formula row.
					boolean dontBreakIt = true;
					//Check Each cell value
					while (cellIterator.hasNext() && dontBreakIt == true) {
						Cell cell = cellIterator.next();
						if(cell == null)
							break;
						if(cell.getCellType() == Cell.CELL_TYPE_BLANK)// we have to no need continue rest of code
							continue;
						String cellValue = getCellValue(cell);

						// These header labels carry no position the parsed output needs, so they
						// are passed over.
						if(cellValue.equalsIgnoreCase("Metrics") || cellValue.equalsIgnoreCase("Stats") || cellValue.equalsIgnoreCase("DC")){

						} else if(cellValue.equalsIgnoreCase("User Name")){
							ExcelTemplateJsonDTO xlsReportDataDTO = new ExcelTemplateJsonDTO();
							xlsReportDataDTO.setDataType(ExcelReportDataDTO.USER_NAME);
							int colIdx = cell.getColumnIndex();
							xlsReportDataDTO.setRowNum(row.getRowNum());
							// Header DTOs store the label's row and the column just right of it;
							// formula value DTOs below instead store the value cell's own indexes.
							xlsReportDataDTO.setColumnNum(colIdx +1);
							xlsCellList.add(xlsReportDataDTO);
						} else if(cellValue.equalsIgnoreCase("Current Date Time")){
							ExcelTemplateJsonDTO xlsReportDataDTO = new ExcelTemplateJsonDTO();
							xlsReportDataDTO.setDataType(ExcelReportDataDTO.CURRENT_DATE_TIME);
							int colIdx = cell.getColumnIndex();
							xlsReportDataDTO.setRowNum(row.getRowNum());
							xlsReportDataDTO.setColumnNum(colIdx +1);
							xlsCellList.add(xlsReportDataDTO);
						}else if(cellValue.equalsIgnoreCase("Report Time Period")){
							ExcelTemplateJsonDTO xlsReportDataDTO = new ExcelTemplateJsonDTO();
							xlsReportDataDTO.setDataType(ExcelReportDataDTO.REPROT_TIME_PERIOD);
							int colIdx = cell.getColumnIndex();
							// The period is read as a string from the cell right of the label; a
							// missing or non-string cell throws and the row-level catch abandons
							// the row.
							String startEndTimeFromTemplate = mySheet.getRow(row.getRowNum()).getCell(colIdx+1).getStringCellValue();
							// split("to") cuts at every "to" in the text. Times given as HH:mm are
							// padded to HH:mm:ss, so "10:00 to 12:30" becomes "10:00:00 to
							// 12:30:00".
							if(startEndTimeFromTemplate.indexOf("to") > -1) {
								if(startEndTimeFromTemplate.split("to")[0].split(":").length == 2) {
									startEndTimeFromTemplate = startEndTimeFromTemplate.split("to")[0].trim()+":00"+" to "+startEndTimeFromTemplate.split("to")[1].trim();
								}
								
								if(startEndTimeFromTemplate.split("to")[1].split(":").length == 2) {
									startEndTimeFromTemplate = startEndTimeFromTemplate + ":00";
								}
								
								// A "/" marks a period that already carries dates, so it is kept
								// unchanged; otherwise both ends are read as times of day and
								// turned into the most recent matching window.
								if(startEndTimeFromTemplate.indexOf("/") > -1) {
									xlsReportDataDTO.setPresetTimeInSheet(startEndTimeFromTemplate);
									if(!isFromTemplateUpload && isReadTimeFromTemplate){
										sheetWiseTime.put(i, startEndTimeFromTemplate);
									}
								} else {
									// Both ends are parsed as HH:mm:ss only to get the window's
									// length; the absolute end is recomputed below from today's
									// date.
									long reportDuration = 0;
									long startTimeTemplateMill = ExecutionDateTime.convertFormattedDateToMilliscond(startEndTimeFromTemplate.split("to")[0].trim(), "HH:mm:ss", null);
									long endTimeTemplateMill = ExecutionDateTime.convertFormattedDateToMilliscond(startEndTimeFromTemplate.split("to")[1].trim(), "HH:mm:ss", null);
									if(endTimeTemplateMill > startTimeTemplateMill) {
										reportDuration = endTimeTemplateMill - startTimeTemplateMill;
									}else {
										// When the end time is not after the start, the period
										// runs past midnight and the length is end plus one day
										// minus start. Otherwise it
										// is end minus start, so 10:00:00 to 12:30:00 gives
										// 9,000,000 ms.
										reportDuration = (endTimeTemplateMill + 24L*60*60*1000) - startTimeTemplateMill;
									}
									
									long currentTimeStamp = System.currentTimeMillis();
									String currentDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(currentTimeStamp, "MM/dd/yy HH:mm:ss", null);
									String[] dateTimeArray = currentDateTime.trim().split(" ");
									String endTimeFromTemplateWithCurrentDate = dateTimeArray[0]+" "+startEndTimeFromTemplate.split("to")[1].trim();
									endTimeTemplateMill = ExecutionDateTime.convertFormattedDateToMilliscond(endTimeFromTemplateWithCurrentDate, "MM/dd/yy HH:mm:ss", null);
									// The template end time is placed on today's date, and while that
									// lies ahead of now it is moved back four hours. For example,
									// at 11:00 a template of 10:00:00 to 12:30:00 becomes 06:00 to
									// 08:30 today.
									while(endTimeTemplateMill > currentTimeStamp)
										endTimeTemplateMill = endTimeTemplateMill - fourHourTime;
									
									// The start comes from the shifted end minus the length, so an
									// overnight window keeps its length; at 15:00 a template of
									// 10:00:00 to 12:30:00 needs no shift and stays 10:00 to 12:30
									// today.
									startTimeTemplateMill = endTimeTemplateMill - reportDuration;
									
									String updatedStartDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeTemplateMill, "MM/dd/yy HH:mm:ss", null);
									String updatedEndDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeTemplateMill, "MM/dd/yy HH:mm:ss", null);
									xlsReportDataDTO.setPresetTimeInSheet(updatedStartDateTime + " to " + updatedEndDateTime);
									if(!isFromTemplateUpload && isReadTimeFromTemplate){
										sheetWiseTime.put(i, updatedStartDateTime + " to " + updatedEndDateTime);
									}
								}
							}
							else {
								// With no "to" the text is kept verbatim as both the sheet time
								// and the DTO preset, whatever the two flags hold.
								sheetWiseTime.put(i, startEndTimeFromTemplate);
								xlsReportDataDTO.setPresetTimeInSheet(startEndTimeFromTemplate);
							}
							xlsReportDataDTO.setRowNum(row.getRowNum());
							xlsReportDataDTO.setColumnNum(colIdx +1);
							xlsCellList.add(xlsReportDataDTO);
						}else if(cellValue.equalsIgnoreCase("Aggregate")){
							ExcelTemplateJsonDTO xlsReportDataDTO = new ExcelTemplateJsonDTO();
							xlsReportDataDTO.setDataType(ExcelReportDataDTO.AGGRIGATE_OVER);
							int colIdx = cell.getColumnIndex();
							xlsReportDataDTO.setRowNum(row.getRowNum());
							xlsReportDataDTO.setColumnNum(colIdx +1);
							xlsCellList.add(xlsReportDataDTO);
						}else if(cellValue.startsWith("Test") || cellValue.startsWith("Session")){
							ExcelTemplateJsonDTO xlsReportDataDTO = new ExcelTemplateJsonDTO();
							xlsReportDataDTO.setDataType(ExcelReportDataDTO.TEST_RUN);
							int colIdx = cell.getColumnIndex();
							xlsReportDataDTO.setRowNum(row.getRowNum());
							xlsReportDataDTO.setColumnNum(colIdx +1);
							xlsCellList.add(xlsReportDataDTO);
						} else if(cellValue.equalsIgnoreCase("Formula")){
							// The Formula column is the anchor for every later formula row in this
							// sheet; until it is seen, unknown cells are ignored.
							dcIndx = cell.getColumnIndex();
						} else if(cellValue.equalsIgnoreCase("Type")){ 

						} else if(cellValue.equalsIgnoreCase("Graph Type")){

						} else if(cellValue.equalsIgnoreCase("Decimal")){ 

						} else if(cellValue.equalsIgnoreCase("value")){
							// Checked before the startsWith test below, so a lone "Value" in any
							// case selects the one-value layout and ends the row's label scan.
							colValueCount++;
							columnWiseTemp = false;
							break;
						} else if(cellValue.startsWith("Value") || cellValue.startsWith("value")){
							colValueCount++;
							columnWiseTemp = true;
						} else {
							// dcCell is the cell in the Formula column of this row; a missing one
							// ends the row, and a blank one moves on to the next cell of the row.
							if (dcIndx != -1) {
								Cell dcCell = row.getCell(dcIndx);
								if(dcCell == null)
									break;
								if(dcCell.getCellType() == Cell.CELL_TYPE_BLANK )// we have to no need continue rest of code
									continue;
								String dataCenterName = dcCell.getStringCellValue();

								// This is for data center content only, parse dc content here
								boolean isFormulaRead = false;
								boolean isTypeOfDataRead = false;
								boolean isDecimalPlaceRead = false;
								boolean isGraphTypeRead = false;
								String derivedExp = "";
								String typeOfDataStr = "";
								String graphType = "";
								byte decimalPlace = 0;
								int cellCounter = 0;
								int valueIndx = 0;
								// The walk starts at the Formula column itself: the first
								// non-blank cell is the formula, then type of data, graph type and
								// decimal places, and each non-blank cell after those is a value
								// cell. Blank cells are skipped without advancing, and a missing
								// cell ends both the walk and the row.
								int nextCellIndex = dcIndx - 1;
								while (true) {
									try {
										Cell nextCell = row.getCell(++nextCellIndex);
										if(nextCell == null) {
											dontBreakIt = false;
											break;
										}
										if(nextCell.getCellType() == Cell.CELL_TYPE_BLANK )// we have to no need continue rest of code
											continue;
										int dataValueCol = -1;
										int dataValueRow = -1;
										if(cellCounter == 0) {
											derivedExp = nextCell.getStringCellValue();
											isFormulaRead = true;
											cellCounter++;
											continue;
										} else if(cellCounter == 1) {
											typeOfDataStr = nextCell.getStringCellValue();
											isTypeOfDataRead = true;
											cellCounter++;
											continue;
										} else if(cellCounter == 2) {
											// A non-string graph type cell throws here and is
											// skipped without advancing cellCounter, so the next
											// non-blank cell is tried as the graph type.
											try {
												graphType = nextCell.getStringCellValue();
												isGraphTypeRead = true;
												cellCounter++;
												continue;
											} catch (Exception e) {
												continue;
											} 
										} else if(cellCounter == 3) {
											// The decimal cell must be numeric and is cast to
											// byte, so 2.0 gives 2; a non-numeric cell throws into
											// the catch below and the walk goes on without
											// advancing cellCounter.
											decimalPlace = (byte)nextCell.getNumericCellValue();
											isDecimalPlaceRead = true;
											cellCounter++;
											continue;
										} else if(cellCounter > 3) {
											// In the column-wise layout the walk stops once as
											// many value cells as value labels have been read.
											if (nextCell.getCellType() == Cell.CELL_TYPE_BLANK  || (columnWiseTemp && valueIndx >= colValueCount)) {
												dontBreakIt = false;
												break;
											} else {
												dataValueCol = nextCell.getColumnIndex();
												dataValueRow = nextCell.getRowIndex();
											}

										} else {
											continue;
										}
										if(!(isFormulaRead && isTypeOfDataRead && isDecimalPlaceRead && isGraphTypeRead)){
											continue;
										}

										// One DTO per value cell, each carrying the row's formula,
										// type of data, graph type and decimal places plus that
										// cell's own position and its value index, starting at 0.
										ExcelTemplateJsonDTO xlsReportDataDTO = new ExcelTemplateJsonDTO();
										xlsReportDataDTO.setDecimalPlace(decimalPlace);
										// setDc receives the text of the Formula-column cell, the
										// same cell that is read as derivedExp.
										xlsReportDataDTO.setDc(dataCenterName);
										
										//set typeOfData
										byte typeOfData = getTypeOfData(typeOfDataStr.trim());
										xlsReportDataDTO.setTypeOfData(typeOfData);
										setGraphType(graphType, xlsReportDataDTO);

										//We are creating Grp ctx For normal and Derived
										if(!isFromTemplateUpload){//Graph contexts are built only when request is not from template upload
											GraphContext gctx = new GraphContext();
											gctx.setGlbMetricId("-1");
											// Graph types 0 (Normal) and 1 (Percentile) are looked
											// up as ordinary groups; every other value, including
											// 2 (Slab) and 3 or 4, goes through the derived-group
											// lookup.
											if(xlsReportDataDTO.getGraphType() == 0 || xlsReportDataDTO.getGraphType() == 1 ) {
												GroupDescriptionCtx groupDescriptionCtx = checkGroupExistInMapORNOT(derivedExp);
												// An unknown group, or a context left without a
												// subject, skips this value cell with no DTO, and
												// the next non-blank cell is read as another value
												// cell.
												if(groupDescriptionCtx == null)
													continue;
												setMesaureSubjectInGraphContextForNormalGraph(gctx, derivedExp, groupDescriptionCtx);
												if(gctx.getSubject() == null)
													continue;
												
											} else {//Derived Metric
												GroupDescriptionCtx groupDescriptionCtx = checkDerivedGroupExistInMapORNOT(derivedExp);
												if(groupDescriptionCtx == null)
													continue;
												setMesaureSubjectInGraphContextForDerivedMetric(gctx,derivedExp,groupDescriptionCtx);
												gctx.setDerivedFormula(derivedExp);
											}

											// A Percentile row (type 1) gives data filter 7, so
											// its context joins the list under 7 unless the same
											// formula is already listed there.
											byte dataFilter = getDtypeForExcelTemplate(xlsReportDataDTO.getGraphType());
											ArrayList<String> fromulaList = dTypeWiseFor.get(dataFilter);
											// A repeated formula adds no second context under the
											// same data filter, yet this DTO still keeps its own
											// context object and is still added to the sheet list.
											if(fromulaList != null && fromulaList.contains(derivedExp)){
												logger.error("Graph Context is already added for formula {} ,row {} , col {} , sheet {} ",derivedExp,dataValueRow,dataValueCol,i);
											}else {
												ArrayList<GraphContext> grpCtxList = dataFilterWiseGctx.get(dataFilter);
												if(grpCtxList == null){
													grpCtxList = new ArrayList<GraphContext>();
												}
												if(fromulaList == null){
													fromulaList = new ArrayList<String>();
												}
												grpCtxList.add(gctx);
												fromulaList.add(derivedExp);
												dataFilterWiseGctx.put(dataFilter, grpCtxList);
												dTypeWiseFor.put(dataFilter, fromulaList);
											}

											xlsReportDataDTO.setGrpContex(gctx);

										}

										xlsReportDataDTO.setDerivedExp(derivedExp);
										xlsReportDataDTO.setValueIndex(valueIndx);
										// With the Formula label at column 1 and row 5 holding
										// "G.M.[T>S>I]", "Avg", "Normal", 2 and a value cell at
										// column 5, one DTO results with type of data 3, graph
										// type 0, two decimals, row 5, column 5 and value index 0.
										xlsReportDataDTO.setRowNum(dataValueRow);
										xlsReportDataDTO.setColumnNum(dataValueCol);
										xlsCellList.add(xlsReportDataDTO);
										valueIndx = valueIndx+1;
										if(!columnWiseTemp || valueIndx == colValueCount){//Column wise template adds metric till end of value count, otherwise only one value
											dontBreakIt = false;
											break;
										}
									} catch (Exception e) {
										logger.error("Exception -",e);
									}

								}//Loop end here
							}
						}
					}// while (cellIterator.hasNext())
				}//while (rowIterator.hasNext()) 
				catch (Exception e) {
					logger.error("Exception -",e);
				}
			}//end of out loop
		} catch (Exception e) {
			logger.error("Exception -",e);
		}

		return xlsCellList;
	}

	/**
	 * Maps a graph type to a data filter: 1 (Percentile) and 4 (Percentile Derived) give 7, 2
	 * (Slab) gives 8, and anything else, such as 0 (Normal) or 3 (Derived), gives 6.
	 */
	public static byte getDtypeForExcelTemplate(byte type) {

		if(type == 1 || type == 4){
			return 7;
		} else if(type == 2) {
			return 8;
		}
		return 6;
	}

	/**
	 * Fills measure and subject from an expression of the form group.metric.vector. Splitting with
	 * a limit of 3 keeps any dots inside the vector part; fewer than three parts throws on ggv[2]
	 * and leaves gctx without measure or subject.
	 */
	private void setMesaureSubjectInGraphContextForNormalGraph(GraphContext gctx, String expression, GroupDescriptionCtx groupDescriptionCtx) {
		try {

			String[] ggv 			 = expression.split("\\.", 3);
			String vecName 			  = ggv[2].trim();

			// Surrounding brackets are removed, so "[T1>S1>I1]" becomes "T1>S1>I1".
			if(vecName.trim().startsWith("[") && vecName.trim().endsWith("]"))
				vecName = vecName.substring(vecName.trim().indexOf("[") + 1, vecName.trim().length() - 1);

			//By default add Tier, Server and Instance
			String[] metaDataArr = new String[] {"Tier", "Server", "Instance"};

			MeasureCtx measure = new MeasureCtx();
			// A numeric group part means the expression holds ids, so names are looked up;
			// otherwise it holds names and the ids are looked up. Either way the hierarchy levels
			// come from the group's metadata.
			if(isStringInteger(ggv[0])) {
				int mgId = Integer.parseInt(ggv[0]);
				int metricId = Integer.parseInt(ggv[1]);

				measure.setMgId(mgId);
				measure.setMetricId(metricId);
				measure.setMgTypeId(-1);
				measure.setShowTogether((short)0);
				metaDataArr = rptUtilsBean.split(groupDescriptionCtx.getHierarchicalComponent(), ">");
				measure.setMg(groupDescriptionCtx.getGroupName());
				measure.setMgType(groupDescriptionCtx.getMetricTypeName());
				measure.setMetric(reportDataUtility.getMetricName(mgId, groupDescriptionCtx.getGroupName(), metricId, groupDescriptionCtx.getGraph()));
			}
			else {
				measure.setMg(ggv[0]);
				measure.setMetric(ggv[1]);
				measure.setMgTypeId(-1);
				measure.setShowTogether((short)0);
				metaDataArr = rptUtilsBean.split(groupDescriptionCtx.getHierarchicalComponent(), ">");
				measure.setMgType(groupDescriptionCtx.getMetricTypeName());
				measure.setMgId(groupDescriptionCtx.getMgId());
				measure.setMetricId(reportDataUtility.getMetricId(measure.getMgId(), groupDescriptionCtx.getGroupName(), ggv[1], groupDescriptionCtx.getGraph()));
			}

			gctx.setMeasure(measure);

			SubjectContext subject = new SubjectContext();
			ArrayList<SubjectTags> tags = new ArrayList<SubjectTags>();
			String[] vecNameArr = rptUtilsBean.split(vecName, ">");

			// One tag per hierarchy level, pairing level names with vector parts in order:
			// hierarchy "Tier>Server>Instance" with vector "T1>S1>I1" gives Tier=T1, Server=S1,
			// Instance=I1. A vector with fewer parts throws before setSubject, leaving the subject
			// null, which both callers treat as a reason to skip the cell.
			for(int i = 0; i < metaDataArr.length; i++) {
				SubjectTags tag = new SubjectTags();
				tag.setKey(metaDataArr[i]);
				tag.setValue(vecNameArr[i]);
				tag.setMode((short)1);
				tags.add(tag);
			}

			subject.setTags(tags);
			gctx.setSubject(subject);
		} catch (Exception e) {
			logger.error("Exception -",e);
		}
	}

	/**
	 * Builds the measure for a derived expression from the derived group's metadata; the group
	 * name comes from metadata rather than the expression, the metric type is empty, and the
	 * vector part is optional.
	 */
	private void setMesaureSubjectInGraphContextForDerivedMetric(GraphContext gctx, String expression, GroupDescriptionCtx groupDescriptionCtx) {
		try {
			String[] ggv 			= expression.split("\\.", 3);
			String vecName 		    = null;
			String[] metaDataArr 	= new String[] {"Tier", "Server", "Instance"};

			// An expression with only two parts leaves vecName null, which gives an empty subject
			// below.
			if (ggv.length > 2) {
				vecName                    = ggv[2].trim();
				if(vecName.trim().startsWith("[") && vecName.trim().endsWith("]"))
					vecName = vecName.substring(vecName.trim().indexOf("[") + 1, vecName.trim().length() - 1);
			}
			MeasureCtx measure = new MeasureCtx();
			measure.setMg(groupDescriptionCtx.getGroupName());// Taking group name from metadata
			measure.setMgId(groupDescriptionCtx.getMgId());
			measure.setMetric(ggv[1]);
			measure.setMgTypeId(-1);
			measure.setShowTogether((short)0);
			measure.setMgType("");
			measure.setMetric(ggv[1]);
			measure.setMetricId(reportDataUtility.getDerivedMetricId(measure.getMgId(), groupDescriptionCtx.getGroupName(), ggv[1], groupDescriptionCtx.getGraph()));
			gctx.setMeasure(measure);

			SubjectContext subject = new SubjectContext();
			ArrayList<SubjectTags> tags = new ArrayList<SubjectTags>();
			if(vecName != null && groupDescriptionCtx.getHierarchicalComponent() != null) {
				String[] hc = rptUtilsBean.split(groupDescriptionCtx.getHierarchicalComponent(), ">");
				String[] metaDataValue = rptUtilsBean.split(vecName, ">");
				// A mismatch is only logged: a vector with fewer parts than the hierarchy then
				// throws inside the loop and the subject stays unset, while extra vector parts are
				// ignored.
				if(hc.length !=  metaDataValue.length) {
					logger.error("HierarchicalComponent and metaDataValue size is not matched  for group hierarchy : {}, meta value : {}", groupDescriptionCtx.getHierarchicalComponent(), vecName);
				}
				for(int k=0; k<hc.length; k++) {
					SubjectTags tag = new SubjectTags();
					tag.setKey(hc[k]);
					tag.setValue(metaDataValue[k]);
					tag.setMode((short)1);
					tags.add(tag);
				}

				subject.setTags(tags);
				gctx.setSubject(subject);
			} else {
				gctx.setSubject(new SubjectContext());
			}

		} catch (Exception e) {
			logger.error("Exception -",e);
		}
	}

	/**
	 * Any parse failure, including null or a number outside the int range, counts as not an
	 * integer.
	 */
	private boolean isStringInteger(String number) {
		try {
			Integer.parseInt(number);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * The JSON goes next to the template, named from the file name without its extension plus
	 * "_V2.json". Any existing file is deleted first, and Gson writes the integer sheet keys as
	 * strings.
	 */
	private void saveParsedExcelTemplate(LinkedHashMap<Integer, ArrayList<ExcelTemplateJsonDTO>> excelTemplateParsedInfo, String path) {
		try {
			File templateFile = new File(path);
			// For /t/report.xlsx the JSON path is /t/report_V2.json; a file name without a dot
			// makes substring throw, and the error is only logged.
			String jsonPath = new File(templateFile.getParentFile(), templateFile.getName().substring(0, templateFile.getName().lastIndexOf('.'))+"_V2.json").getPath();
			File file = new File(jsonPath);
			if(file.exists())
				file.delete();
			FileWriter fileWriter = new FileWriter(jsonPath);
			Gson gson = new GsonBuilder().setPrettyPrinting().create();
			gson.toJson(excelTemplateParsedInfo, fileWriter);
			fileWriter.flush();
			fileWriter.close();
		} catch (Exception e) {
			logger.error("Exception -",e);
		}
	}

	/**
	 * Reads the file into a JSON tree and hands the root object to parseExcelTemplateJsonDTO; a
	 * root that is not an object, or any read or parse error, gives false. The reader is closed
	 * even when parsing fails.
	 */
	public boolean readExcelTemplateJson(File jsonFilePath) {
		try {
			JsonParser parser = new JsonParser();
			FileReader reader = new FileReader(jsonFilePath);
			Object obj;
			try {
				obj = parser.parse(reader);
			} finally {
				reader.close();
			}
			JsonObject jsonObject = (JsonObject) obj;

			return parseExcelTemplateJsonDTO(jsonObject);

		} catch (Exception e) {
			logger.error("Exception -",e);
			return false;
		}
	}

	/**
	 * Rebuilds all three result maps from saved JSON, keyed by sheet index. Cells that carry a
	 * formula but no graph context get one built from the metadata maps loaded by the report
	 * constructors, and each context is filed under its data filter. Returns false, with the maps
	 * partly filled, if anything throws.
	 */
	public boolean parseExcelTemplateJsonDTO(JsonObject jsonObject) {
		try{
			Gson gson = new GsonBuilder().setPrettyPrinting().create();
			excelTemplateParsedInfo = new LinkedHashMap<Integer, ArrayList<ExcelTemplateJsonDTO>>();
			sheetWiseTime = new LinkedHashMap<Integer, String>();
			sheetWiseDataFilterWiseGrpCtx = new LinkedHashMap<Integer, LinkedHashMap<Byte, ArrayList<GraphContext>>>();
			LinkedHashMap<Byte, ArrayList<GraphContext>> dataFilterWiseGrpCtx = null;
			//This key having seperate formula map with type of data for each sheet
			LinkedHashMap<Byte, ArrayList<String>> dTypeWiseFor = new LinkedHashMap<Byte, ArrayList<String>>();
			
			// Gson wrote the integer sheet keys as strings, so each key is parsed back to an int;
			// a non-numeric key throws and makes the method return false.
			for (Map.Entry<String,JsonElement> att : jsonObject.entrySet()) {
				int key = Integer.parseInt(att.getKey());
				int idx = key;
				JsonArray cellInfoInSheet = att.getValue().getAsJsonArray();
				
				// The map was just reset, so this finds nothing unless two keys parse to the same
				// index, and each sheet gets its own context map here whatever
				// isReadTimeFromTemplate holds.
				dataFilterWiseGrpCtx = sheetWiseDataFilterWiseGrpCtx.get(idx);
				if(dataFilterWiseGrpCtx == null)
					dataFilterWiseGrpCtx = new LinkedHashMap<Byte, ArrayList<GraphContext>>();
				ArrayList<ExcelTemplateJsonDTO> listExcelTemplateJsonDTO = new ArrayList<ExcelTemplateJsonDTO>();
				String shWiseTime = null;
				// Only the first cell of each row that lacks a context gets one built; later cells
				// of the same row, such as the other values of a column-wise row, reach the null
				// check below and are kept without a context.
				Set<Integer> processedRowNums = new HashSet<>();
				
				for (int i = 0; i < cellInfoInSheet.size(); i++) {
					JsonObject cellInfoJson = cellInfoInSheet.get(i).getAsJsonObject();
					ExcelTemplateJsonDTO  excelTemplateJsonDTO = gson.fromJson(cellInfoJson.toString(),ExcelTemplateJsonDTO.class);
					
					// Report time period is kept sheet wise
					if(isReadTimeFromTemplate && excelTemplateJsonDTO.getDataType() == ExcelReportDataDTO.REPROT_TIME_PERIOD) {
						shWiseTime = excelTemplateJsonDTO.getPresetTimeInSheet();
						sheetWiseTime.put(key, shWiseTime);
					}
					
					if(!isReadTimeFromTemplate && excelTemplateJsonDTO.getDataType() == ExcelReportDataDTO.REPROT_TIME_PERIOD) {
						shWiseTime = excelTemplateJsonDTO.getPresetTimeInSheet();
						sheetWiseTime.put(key, shWiseTime);
					}
					
					// Cells saved without a formula, such as the header cells, are kept as they
					// are and need no context.
					if(excelTemplateJsonDTO.getDerivedExp() == null) {
						logger.error("Derived Exp is null for cell {} {} for sheet {} ",excelTemplateJsonDTO.getRowNum(), excelTemplateJsonDTO.getColumnNum(), key );
						listExcelTemplateJsonDTO.add(excelTemplateJsonDTO);
						continue;
					}
					
					GraphContext grpCtx = excelTemplateJsonDTO.getGrpContex();
					// The row is marked before the build, so a row whose first attempt ends in one
					// of the continue statements below gets no second try, and that cell is also
					// left out of the sheet's list.
					if(grpCtx == null && !processedRowNums.contains(excelTemplateJsonDTO.getRowNum())) {
						processedRowNums.add(excelTemplateJsonDTO.getRowNum());						
						// Types 3 and 4 use the derived-group lookup and 0 and 1 the ordinary one;
						// any other type, such as Slab (2), leaves grpCtx null.
						if(excelTemplateJsonDTO.getGraphType() == 3 || excelTemplateJsonDTO.getGraphType() == 4) {
							grpCtx = new GraphContext();
							GroupDescriptionCtx groupDescriptionCtx = checkDerivedGroupExistInMapORNOT(excelTemplateJsonDTO.getDerivedExp());
							if(groupDescriptionCtx == null)
								continue;
							setMesaureSubjectInGraphContextForDerivedMetric(grpCtx,excelTemplateJsonDTO.getDerivedExp(),groupDescriptionCtx);
							grpCtx.setDerivedFormula(excelTemplateJsonDTO.getDerivedExp());

						} else if(excelTemplateJsonDTO.getGraphType() == 0 || excelTemplateJsonDTO.getGraphType() == 1) {
							grpCtx = new GraphContext();
							grpCtx.setGlbMetricId("-1");
							String[] ggv = excelTemplateJsonDTO.getDerivedExp().split("\\.", 3);
							// Ordinary expressions need group, metric and vector parts; "G.M"
							// alone is logged and the cell left out.
							if (ggv.length <= 2) {
								logger.error("GGV Graph Context is null for formula {} ,row {} , col {} , sheet {} ",excelTemplateJsonDTO.getDerivedExp(),excelTemplateJsonDTO.getRowNum(),excelTemplateJsonDTO.getColumnNum(),key);
								continue;
							}
							GroupDescriptionCtx groupDescriptionCtx = checkGroupExistInMapORNOT(excelTemplateJsonDTO.getDerivedExp());
							if(groupDescriptionCtx == null)
								continue;
							setMesaureSubjectInGraphContextForNormalGraph(grpCtx,excelTemplateJsonDTO.getDerivedExp(),groupDescriptionCtx);
							if(grpCtx.getSubject() == null)
								continue;
							grpCtx.setDerivedFormula(excelTemplateJsonDTO.getDerivedExp());
						}
						excelTemplateJsonDTO.setGrpContex(grpCtx);
					}
					
					// Cells whose context could not be built, or whose row was already handled,
					// stay in the sheet list but add nothing to the context map.
					if(grpCtx == null) {
						logger.error("Graph Context is null for formula {} ,row {} , col {} , sheet {} ",excelTemplateJsonDTO.getDerivedExp(),excelTemplateJsonDTO.getRowNum(),excelTemplateJsonDTO.getColumnNum(),key);
						listExcelTemplateJsonDTO.add(excelTemplateJsonDTO);
						continue;
					}
					
					byte dataFilter = getDtypeForExcelTemplate(excelTemplateJsonDTO.getGraphType());
					// When times are not read from the template, a formula already filed under the
					// same data filter on any sheet is not filed again; when they are, every
					// cell's context is filed, repeats included.
					if(!isReadTimeFromTemplate){
						if(dTypeWiseFor.get(dataFilter) != null ) {
							ArrayList<String> formulaList = dTypeWiseFor.get(dataFilter);
							if(formulaList.contains(excelTemplateJsonDTO.getDerivedExp())){
								logger.error("Graph Context is already added for formula {} ,row {} , col {} , sheet {} ",excelTemplateJsonDTO.getDerivedExp(),excelTemplateJsonDTO.getRowNum(),excelTemplateJsonDTO.getColumnNum(),key);
								listExcelTemplateJsonDTO.add(excelTemplateJsonDTO);
								continue;
							}
						}
					}
					// A Percentile cell's context goes into the list under 7, a Normal or Derived
					// one under 6.
					ArrayList<GraphContext> grpCtxList = dataFilterWiseGrpCtx.get(dataFilter);
					if(grpCtxList == null){
						grpCtxList = new ArrayList<GraphContext>();
					}
					grpCtxList.add(grpCtx);
					dataFilterWiseGrpCtx.put(dataFilter, grpCtxList);
					// For duplication handling, formula wise
					ArrayList<String> formulaMap = dTypeWiseFor.get(dataFilter);
					if(formulaMap == null)
						formulaMap = new ArrayList<String>();
					formulaMap.add(excelTemplateJsonDTO.getDerivedExp());
					dTypeWiseFor.put(dataFilter, formulaMap);
					listExcelTemplateJsonDTO.add(excelTemplateJsonDTO);
				}
				
				
				// Every sheet key in the JSON gets an entry in both maps, even when no context was
				// built for it.
				excelTemplateParsedInfo.put(key, listExcelTemplateJsonDTO);
				sheetWiseDataFilterWiseGrpCtx.put(idx, dataFilterWiseGrpCtx);
			}
			return true;
		} 
		catch (Exception e) {
			logger.error("Exception -",e);
			return false;
		}
	}

	/**
	 * String cells give their text; every other type is read as a number, so 2 becomes "2.0", and
	 * a cell that cannot give a number, such as a boolean, yields an empty string.
	 */
	private String getCellValue(Cell cell) {
		try {
			String cellValue = "";
			if(cell.getCellType() == Cell.CELL_TYPE_STRING){
				cellValue = cell.getRichStringCellValue().getString();
			} else {
				cellValue = cell.getNumericCellValue()+"";
			}
			return cellValue;
		} catch (Exception e) {
			logger.error("Exception -",e);
			return "";
		}
	}

	/**
	 * Matching ignores case; an empty, null or unrecognised name gives 0. "avg" gives 3 and
	 * "LastValue" gives 6; no name maps to 4.
	 */
	private byte getTypeOfData(String typeOfDataStr) {
		try {
			if(typeOfDataStr == null || typeOfDataStr.length() == 0)
				return 0;
			
			if(typeOfDataStr.equalsIgnoreCase("Min"))
				return 1;
			else if(typeOfDataStr.equalsIgnoreCase("Max"))
				return 2;
			else if(typeOfDataStr.equalsIgnoreCase("SUM"))
				return 5;
			else if(typeOfDataStr.equalsIgnoreCase("Avg"))
				return 3;
			else if(typeOfDataStr.equalsIgnoreCase("LastValue"))
				return 6;
			
			return 0;
		} catch (Exception e) {
			logger.error("Exception -",e);
			return 0;
		}
	}

	/**
	 * "Derived", "Slab" and "Normal" match in any case, but the Percentile prefix must be
	 * capitalised, and it counts as derived when the text contains "Derived" or "derived". An
	 * empty or unrecognised text leaves the DTO's graph type untouched.
	 */
	private void setGraphType(String graphType, ExcelTemplateJsonDTO xlsReportDataDTO){
		try {
			if(graphType == null || graphType.length() == 0)
				return;
			if(graphType.equalsIgnoreCase("Derived")) {
				xlsReportDataDTO.setGraphType((byte) 3);
			} else if(graphType.startsWith("Percentile")) {
				if(graphType.contains("Derived") || graphType.contains("derived")) {
					xlsReportDataDTO.setGraphType((byte) 4);
				} else {
					xlsReportDataDTO.setGraphType((byte) 1);
				}
				xlsReportDataDTO.setPercentileNumber(getPercentileNumber(graphType));

			} else if(graphType.equalsIgnoreCase("Slab")) {
				xlsReportDataDTO.setGraphType((byte) 2);
			} else if(graphType.equalsIgnoreCase("Normal")) {
				xlsReportDataDTO.setGraphType((byte) 0);
			}
		} catch (Exception e) {
			logger.error("Exception -",e);
		}
	}

	/**
	 * Takes the text between the first "(" and ")", so "Percentile(99)" gives 99. Missing or
	 * reversed brackets, text that is not a number, or a value above 127 all fail and give 95.
	 */
	private byte getPercentileNumber(String graphType){
		try {
			String str = "";
			int idx1 = graphType.indexOf("(");
			int idx2 = graphType.indexOf(")");
			if(idx1 == -1 || idx2 == -1)
				str = "";
			else
				str = graphType.substring(idx1+1, idx2);
			return Byte.parseByte(str.trim());
		} catch (Exception e) {
			logger.error("Exception -",e);
			return 95;
		}
	}

	/**
	 * Picks the id-keyed or name-keyed map by whether the expression's first dot-separated part is
	 * an integer; an unknown group gives null, and so does any exception, such as one from a map
	 * left null by the upload constructor.
	 */
	private GroupDescriptionCtx checkGroupExistInMapORNOT(String expression){
		GroupDescriptionCtx info = null;
		try {
			String[] ggv 			= expression.split("\\.", 3);
			if(isStringInteger(ggv[0])){
				info = metaDataAccGroupId.get(Integer.parseInt(ggv[0]));
			}else {
				info = metaDataAccGroupName.get(ggv[0]);
			}
		} catch (Exception e) {
			logger.error("Exception -",e);
		}
		return info;
	}

	/**
	 * Needs at least two dot-separated parts and looks up the first part by name; a null map, a
	 * one-part expression or an unknown group gives null.
	 */
	private GroupDescriptionCtx checkDerivedGroupExistInMapORNOT(String expression){
		GroupDescriptionCtx info = null;
		try {
			if(derivedGroupInfoMap == null) {
				logger.error("derivedGroupInfoMap is null");
				return null;
			}
			String[] ggv 			= expression.split("\\.", 3);
			if(ggv.length <= 1)
				return null;
			info = derivedGroupInfoMap.get(ggv[0]);
		} catch (Exception e) {
			logger.error("Exception checkDerivedGroupExistInMapORNOT -",e);
		}
		return info;
	}

	/**
	 * Returns the live internal map from sheet index to data filter to contexts; after
	 * readExcelTemplateFile with times not read from the template, all sheets share key 0.
	 */
	public LinkedHashMap<Integer, LinkedHashMap<Byte, ArrayList<GraphContext>>> getSheetWiseDataFilterWiseGrpCtx() {
		return sheetWiseDataFilterWiseGrpCtx;
	}

	/**
	 * Must be called with false before readExcelTemplateFile for graph contexts to be built from
	 * the workbook; parseExcelTemplateJsonDTO does not read it.
	 */
	public void setFromTemplateUpload(boolean isFromTemplateUpload) {
		this.isFromTemplateUpload = isFromTemplateUpload;
	}

	public LinkedHashMap<Integer, ArrayList<ExcelTemplateJsonDTO>> getExcelTemplateParsedInfo() {
		return excelTemplateParsedInfo;
	}

	/**
	 * Filled by either parse path; null until one of them runs.
	 */
	public LinkedHashMap<Integer, String> getSheetWiseTime() {
		return sheetWiseTime;
	}

	/**
	 * Affects later parses only; how contexts and repeat checks are split between sheets is
	 * decided during a parse and not revisited.
	 */
	public void setReadTimeFromTemplate(boolean isReadTimeFromTemplate) {
		this.isReadTimeFromTemplate = isReadTimeFromTemplate;
	}

	public void setTestRun(int testRun) {
		this.testRun = testRun;
	}

	public void setCctx(Cctx cctx) {
		this.cctx = cctx;
	}
}
