/*
 * Builds a single-sheet .xls report with Apache POI from data held in static fields (a title,
 * paragraph lines, a logo, images and string tables) and writes it to a file whose name it
 * returns. The public entry points copy the caller's lists into static fields. The four-argument
 * generateExcel then creates the workbook and its shared row styles, places the logo, calls
 * generateParagraph, and walks the pattern array calling generateImage and generateDataTables.
 * Each of those moves the shared row cursor i down the sheet. Finally it writes a merged
 * end-of-report row. Width and alignment arrays set through setColWidth and setTableCellAlignment
 * hold for one report only, because generateExcel empties them after writing.
 */
package com.dorrerio.utils.cavexport;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFPalette;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Picture;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.PDF;
import pac1.Bean.rptUtilsBean;

/**
 * Excel formatting
 */
public class ExcelUtils {

  private static final Logger log = LogManager.getLogger(ExcelUtils.class);

  /**
   * Workbook being built by the current run, replaced on every generateExcel call; every style,
   * font and picture helper below creates its objects in it, so they only work after it is set.
   */
  static Workbook workbook = null;
  static Workbook workbookForExcelGraph = null;

  /**
   * Used by logger to give information of the indicating class
   */
  static String className = "Excel";

  /**
   * Sheet of the current run, assigned once the title merge is added; setTableCellWidth sets
   * column widths through it.
   */
  static Sheet sheetCell = null;

  /**
   * It is the master index variable. Initialize with 0.
   */
  static int i = 0;
  static int secondHeader = 0;

  /**
   * A variable to increment excel sheet count. Initialize with 0.
   */
  static int increment = 0;
  
  /**
   * Column indices to drop from the table being handled, split on "|" by PDF.split from that
   * table's arrSkipIndex entry; the single value "-1" stands for no skipped columns.
   */
  static String[] arrSkip = null;

  /**
   * count of columns initialize with 0.
   */
  static int colCountForFirstNew;
  static int colCountForSecondNew;

  /**
   * used for image manipulating.
   */
  static String strImageName = "";

  /**
   * used to set message as a title in excel.
   */
  static String title = "";

  /**
   * used for formatting date in HSSF cell.
   */
  static HSSFCell dateTimeCell = null;

  /**
   * format for the report generation date.
   */
  static SimpleDateFormat sd = new SimpleDateFormat("dd-MMMMM-yyyy HH:mm");

  /**
   * used to number of file count at the time of multiple excel creation at particular time.
   */
  static int counter = 1;

  /**
   * For creating cell with a style.
   */
  static CellStyle evenRowcellStyleForLeft = null;
  static CellStyle evenRowcellStyleForCenter = null;
  static CellStyle evenRowcellStyleForRight = null;
  /**
   * Right-aligned even-row style carrying the "#,##0.000" format; setRowColumnAlignment picks it
   * for numeric cells whose text held a decimal point.
   */
  static CellStyle evenRowcellStyleForRightWithCommaSepator = null;

  /**
   * For creating cell with a style.
   */
  static CellStyle oddRowcellStyleForLeft = null;
  static CellStyle oddRowcellStyleForCenter = null;
  static CellStyle oddRowcellStyleForRight = null;
  /**
   * Odd-row counterpart; setTableRowColor gives odd-row styles the light grey fill of palette slot
   * 22 instead of the even rows' slot 9.
   */
  static CellStyle oddRowcellStyleForRightWithCommaSepator = null;

  /**
   * For creating table header cell with a style.
   */
  static CellStyle tableHeaderCellStyle = null;

  /**
   * Used to create font with particular style for tables cell.
   */
  static Font tableFont = null;

  /**
   * Used to create font with particular style for paragraph.
   */
  static Font paraFont = null;
  /**
   * The three paragraph fonts are recreated for each non-null paragraph; formatParaCell uses
   * paraFontBI for its first line, paraFont for middle lines and paraFontI for the last.
   */
  static Font paraFontBI = null;
  static Font paraFontI = null;
  /**
   * When true, createHSSFCell writes values that pass
   * ExecutionDateTime.isValidTimeFormatInHHMMSSsss as TIME formulas instead of text or numbers; it
   * starts false.
   */
  static boolean flagForFormat = false;

  /**
   * for Alert report.
   */
  private static boolean isFromAlert = false;

  /**
   * Create ArrayList to retrive table data
   */
  static ArrayList<String[][]> arrDataList = new ArrayList<String[][]>();

  /**
   * To set Image Name list in an array
   */
  static ArrayList arrImageList = new ArrayList();

  /**
   * To set Paragraph list in an array
   */
  static ArrayList<String[]> arrParaList = new ArrayList<String[]>();

  /**
   * To set Index Name list in an array
   */
  static String[] arrSkipIndex = {""};

  /**
   * Layout plan: each inner array is one horizontal band of the sheet and each entry is "image" or
   * "table"; other words are ignored. A null pattern is replaced by one "table" band per data
   * table.
   */
  static String[][] arrExcelPattern = {{}, {}};

  static int currentTableIndex = 0;

  static String strLogoName = "";
  /**
   * When true, strLogoName is read as a URL through loadLogo; the logo method clears it again
   * after one use.
   */
  public static boolean isLogoWithCustom = false;

  public static boolean isFromCompare = false;

  /**
   * Empty means image names in arrImageList are relative to the commonFilePath folder from Config;
   * any other value makes generateImage use the names exactly as given.
   */
  public static String strCustomDir = "";

  /**
   * Cursors into arrImageList and arrDataList; each generateImage or generateDataTables call
   * consumes one entry. getMaximumCellLength also advances dataIndex during the width pre-pass, so
   * generateExcel sets it back to 0 before laying out tables.
   */
  static int imageIndex = 0;
  static int dataIndex = 0;

  static CellStyle formatCellcellStyle = null;

  static CellStyle leftCellStyle = null;
  static CellStyle rightCellStyle = null;
  static CellStyle cellStyleNumeric = null;
  static CellStyle cellStyleString = null;

  static DecimalFormat df = new DecimalFormat("#.###");

  static String pageName = null;
  static String hostName = null;
  static int fillRowNum = 9;  //setting to make row available for paragraph
  static int fillColNum = 2;
  static final int GAP_BETWEEN_TABLES = 6;

  static String[] arrPageNames = null;
  static String[] arrHostNames = null;

  /**
   * Per-row column cursors, reset at the start of every table row: colCounter picks the
   * alignTableCell entry and only advances when an alignment array is set, cellWidthCounter picks
   * the cellWidth entry and advances with each written cell.
   */
  static int colCounter = 0;
  static int cellWidthCounter = 0;

  /**
   * Per-column alignment words: LEFT, RIGHT, or anything else for centre; a null entry falls back
   * to the kind of the cell itself.
   */
  static String[] tableCellAlignmentArray = {};

  /**
   * Caller-supplied column widths in POI units of 1/256 character; setTableCellWidth turns an
   * entry of 0 into 5500.
   */
  static int[] cellWidth = {};

  /**
   * Next free position in alignCell; createAndFormatTableCell resets it at output column 0, so
   * alignCell is rebuilt from every row as it is written.
   */
  static int firstRowColumnLength = 0;

  /**
   * Per-column kind of the cell most recently written there: "0" for numeric (right) and "2" for
   * text (left), read by setDefaultAlignment.
   */
  static String[] alignCell = {""};
  /**
   * Kind of the value last written by createHSSFCell, "Numeric Value" or "Text"; fillAlignmentArr
   * reads it straight after each table cell is created.
   */
  static String alignArr = null;

  static String[] secondTableCellAlignArr = {};

  static int[] cellWidthSecond = {};
  /**
   * Visible column count per data table once skipped columns are removed; its largest entry
   * decides how many columns the title, gap and end rows are merged across.
   */
  static int[] colArray = {};
  
  static int counter1 = 0;

  /**
   * Offsets inside the logo anchor's cells; the logo method applies x1 as dx1, y1 as dy1 and y2 as
   * dy2.
   */
  static int x1 = 100;
  static int y1 = 50;
  static int x2 = 1000;
  static int y2 = 1000;
  public static String Filter = "";

  static String trendImagePath = "";
  static String[] imgChartArr = null;
  static boolean isFromTrend = false;

  /**
   * When true, a data table whose header row has one column is written as a single merged banner
   * row instead of a grid.
   */
  public static boolean isForAlert = false;

  /**
   * When true, setTableRowColor leaves the table font off the eight row styles.
   */
  public static boolean isFromChartDownload = false;
  private static String productNameStr = "";
  static int colorCountforExcel = -1;
  /**
   * Custom palette of the current workbook, cached by setDefaultWorkBookCellStyles for
   * setTableRowColor; other methods fetch the palette again themselves.
   */
  static HSSFPalette palette;
  /**
   * Number of rows after a table's first row that createAndFormatTableCell also styles as headers;
   * the default 0 makes only the first row a header.
   */
  static int noOfRowConsiderAsHeader;

  /* This generateExcel is to save the excel with particular size ,
   * Tables and image with custom path also. And return the filename.
   */

  /**
   *
   * @param strTitle
   * This is a <code>String</code> Variable, to denote the title name.
   * @param strSessionId
   * This is a <code>String</code> Variable, to denote the session id.
   * @param strSrcFileName
   * This is a <code>String</code> Variable, contain the source path of the report.
   * @param dataList
   * This is a <code>ArrayList<String[][]></code> contain the table data in the form of string[][].
   * @param imageList
   * This is a <code>ArrayList</code> contain the image list.
   * @param paraList
   * This is a <code>ArrayList<String[]></code> contain the paragraph list.
   * @param arrPattern
   * This is a <code>String[][]</code> array to specify the pattern.
   * @param skipIndex
   * This is a <code>String[]</code> array to specify the table columns to be skipped.
   * @param logoName
   * This is a <code>String</code> Variable, contain logo path of chosen by user.
   * @param timeZomeId
   * This is a <code>String</code> Variable, the zone id used for the timezone note.
   * @return
   * It returns String data.
   */
  public static String generateExcel(String strTitle, String strSessionId, String strSrcFileName,
                                     ArrayList<String[][]> dataList, ArrayList imageList, ArrayList<String[]> paraList,
                                     String[][] arrPattern, String[] skipIndex, String logoName, String timeZomeId) {
    // Delegates with isCalledFromSwingForLogo false, so a non-empty logoName is read as a file
    // path under the work directory's webapps folder, not as a URL.
    log.debug(className, "generateExcel", "", "", "Method Called");
    String strFileNameNew = generateExcel(strTitle, strSessionId, strSrcFileName, dataList, imageList, paraList, arrPattern,
                                          skipIndex, logoName, false, timeZomeId);
    log.debug(className, "generateExcel", "", "", "Returns File : " + strFileNameNew);
    return strFileNameNew;
  }

  /**
   * Stores every argument in the static fields that the four-argument generateExcel and its
   * helpers read, then delegates; being synchronized, calls through this entry point run one at a
   * time on that shared state.
   */
  public static synchronized String generateExcel(String strTitle, String strSessionId, String strSrcFileName,
                                     ArrayList<String[][]> dataList, ArrayList imageList, ArrayList<String[]> paraList,
                                     String[][] arrPattern, String[] skipIndex, String logoName, boolean isCalledFromSwingForLogo, String timeZomeId) {

    log.debug(className, "generateExcel", "", "", "Method Called");
    strTitle = rptUtilsBean.trimQuery(strTitle);
    arrImageList = imageList;
    arrDataList = dataList;
    arrParaList = paraList;
    arrSkipIndex = skipIndex;
    arrExcelPattern = arrPattern;
    strLogoName = logoName;
    isLogoWithCustom = isCalledFromSwingForLogo;
    // Without a pattern each data table gets its own band, e.g. three tables give
    // {{"table"},{"table"},{"table"}}, and no images are placed because no "image" entry exists.
    if (arrExcelPattern == null) {
      // one "table" row per data table
      arrExcelPattern = java.util.Collections.nCopies(dataList == null ? 0 : dataList.size(), new String[] {"table"}).toArray(new String[0][]);
    }

    //call common generate excel with filename depending on other parameters
    String strFileNameNew = generateExcel(strTitle, strSessionId, strSrcFileName,timeZomeId);
    log.debug(className, "generateExcel", "", "", "Returns File : " + strFileNameNew);

    return strFileNameNew;
  }

  /**
   * Writes the title row and the paragraph rows into the sheet.
   */
  public static void generateParagraph(Sheet sheet, String strTitle, int max) {
    log.debug(className, "generateParagraph", "" , "" , "Method Called");
     
    try {
      int columns = 10;
      if (arrImageList.size() == 0) {
          if(arrDataList.size() > 0)
            columns = arrDataList.get(0).length;
          columns = columns < 12 ? 12 : columns;
      } else {
        columns = (arrImageList.size() * 9);
          if(arrDataList.size() == 0)
            columns = arrImageList.size() * 9;
      }
      // The title goes in row i, which is 1 here because generateExcel keeps row 0 for the logo;
      // generateExcel merges row 1 across the widest table.
      int strTitleRow = i;
      int temp = i;
      Cell title = createHSSFCell(sheet, strTitle, i++, 0);

      // This local style hides the static field of the same name; formatCell with tableCellFlag
      // false gives it a green fill, a white bold 11-point font and a 520-twip row height.
      CellStyle formatCellcellStyle = workbook.createCellStyle();
      Row hssfRow = sheet.getRow(temp);
      hssfRow = hssfRow == null ? sheet.createRow(temp) : hssfRow;
      hssfRow.setHeight((short)375);
      formatCell(title, false, formatCellcellStyle, hssfRow);

      // Leaves row 2 blank between title and paragraphs; generateExcel later merges row 2 across
      // the same width.
      i++;
      // Each String[] is one paragraph block, written one line per row in column 0 from row 3 on;
      // null blocks write nothing and use no rows.
      for (int paraIndex = 0; paraIndex < arrParaList.size(); paraIndex++) {
        String[] para1 = arrParaList.get(paraIndex);
        if (para1 != null) {
          // New fonts and three new styles are created for every block, so each paragraph adds its
          // own font and style records to the workbook.
          java.awt.Font parafont = new java.awt.Font("Verdana", java.awt.Font.BOLD, 10);
          paraFont = createHSSFFont(parafont);

          java.awt.Font parafontBI = new java.awt.Font("Verdana", java.awt.Font.BOLD + java.awt.Font.ITALIC, 10);
          paraFontBI = createHSSFFont(parafontBI);

          java.awt.Font parafontI = new java.awt.Font("Verdana", java.awt.Font.ITALIC, 10);
          paraFontI = createHSSFFont(parafontI);

          CellStyle formatParaCellcellStyle    = workbook.createCellStyle();
          CellStyle formatParaCellcellStyleFirstRow    = workbook.createCellStyle();
          CellStyle formatParaCellcellStyleLastRow    = workbook.createCellStyle();

          for(int j = 0; j < para1.length; j++) {

            Cell titleCell = createHSSFCell(sheet, para1[j], i++, 0);
            // The first line gets bold italic on light grey, the last italic on pale blue, the
            // rest bold on white; a one-line block counts only as first, and a two-line block is
            // first then last.
            if(j == 0)
               formatParaCell(titleCell,formatParaCellcellStyleFirstRow,0);
            else if(j == para1.length-1)
               formatParaCell(titleCell,formatParaCellcellStyleLastRow,2);
            else
               formatParaCell(titleCell,formatParaCellcellStyle,1);
          }
          
        }
      }
    } catch (Exception e) {
        log.error(className, "generateParagraph", "" , "" , "Exception", e);
    }
  }
  
  /**
   * Changes palette slots shared by the whole workbook (60, 28, 46, 49, 57, 63), so any other
   * style pointing at those slots also shows these colours.
   */
  public static void formatParaCell(Cell titleCell, CellStyle formatParaCellcellStyleFirstRow, int styleNumber) {
     log.debug(className, "formatParaCell", "" , "" , "Method Called");
    
    try {
          HSSFPalette palette    = ((HSSFWorkbook) workbook).getCustomPalette();
          formatParaCellcellStyleFirstRow.setVerticalAlignment(VerticalAlignment.CENTER); 
          // styleNumber 1 selects the middle-line look and 0 the first-line look; every other
          // value, not only 2, gets the last-line look.
          if(styleNumber == 1) {  
            formatParaCellcellStyleFirstRow.setFillForegroundColor((short)60);
            palette.setColorAtIndex((short)60, (byte) 255, (byte) 255, (byte) 255);
            formatParaCellcellStyleFirstRow.setFillPattern(FillPatternType.SOLID_FOREGROUND);

            palette.setColorAtIndex((short)28, (byte) 0, (byte)0, (byte)0);
            paraFont.setColor((short)28);
            formatParaCellcellStyleFirstRow.setFont(paraFont);
          } else if(styleNumber == 0) {
            formatParaCellcellStyleFirstRow.setFillForegroundColor((short)46);
            palette.setColorAtIndex((short)46, (byte) 242, (byte) 242 ,(byte) 242);
            formatParaCellcellStyleFirstRow.setFillPattern(FillPatternType.SOLID_FOREGROUND);

            palette.setColorAtIndex((short)49, (byte) 79, (byte) 129, (byte)190 );
            paraFontBI.setColor((short)49);
            formatParaCellcellStyleFirstRow.setFont(paraFontBI);
          } else {
            formatParaCellcellStyleFirstRow.setFillForegroundColor((short)57);
            palette.setColorAtIndex((short)57, (byte) 219, (byte) 229, (byte)241);
            formatParaCellcellStyleFirstRow.setFillPattern(FillPatternType.SOLID_FOREGROUND);

            palette.setColorAtIndex((short)63, (byte) 0, (byte) 0, (byte)0);
            paraFontI.setColor((short)63);
            formatParaCellcellStyleFirstRow.setFont(paraFontI);
          }

          formatParaCellcellStyleFirstRow.setAlignment(HorizontalAlignment.LEFT);
          titleCell.setCellStyle(formatParaCellcellStyleFirstRow);
    } catch (Exception e) {
          log.error(className, "formatParaCell", "" , "" , "Exception", e);
    }
          
  }

  /**
   * Creates the cell and sets its value and type depending on the data.
   * @param sheet
   * This a <code>Sheet</code> object to denote the sheet.
   * @param value
   * This is a <code>String</code> object to denote the value.
   * @param row
   * This is a <code>int</code> object to denote the row.
   * @param col
   * This is a <code>int</code> object to denote the column.
   * @return
   * It returns  the cell.
   * @throws Exception
   */
  private static Cell createHSSFCell(Sheet sheet, String value, int row, int col) throws Exception {
    Cell cell = null;
    try {
      // Reuses an existing row and cell, so callers can fill one row column by column; each call
      // also resets that row's height to 400 twips (20 points).
      Row hssfRow = sheet.getRow(row);
      hssfRow = hssfRow == null ? sheet.createRow(row) : hssfRow;
      cell = hssfRow.getCell((short) col);
      cell =  cell == null ? hssfRow.createCell((short) col) : cell;
      hssfRow.setHeight((short) 400);//MAX_ROW_HEIGHT
      // A null value becomes the empty string, which, once stripped, matches none of the patterns
      // and so takes the Text branch.
      String cellValue = value == null ? "" : value;

      String regexNumeric     = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)|([-0-9,]+)";
      String regexDateAndTime = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";
      // Matching runs on the value with everything except letters, digits and hyphens removed, so
      // "12.5" is tested as "125" and "10:20:30" as "102030". Values that pass and contain no
      // comma are kept as right-aligned text, unless the time format flag is set and the value is a valid time.
      if (cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexNumeric) && !cellValue.contains(",") && !(flagForFormat && ExecutionDateTime.isValidTimeFormatInHHMMSSsss(cellValue))) {  //for handling integer,float, - values
        cell.setCellType(Cell.CELL_TYPE_STRING); // Set value to string
        cell.setCellValue(cellValue);
        // Stripe parity comes from the sheet row number passed in, not from the row's position
        // within its table.
        setRowColumnAlignment(cell, row, false, true);
        alignArr = "Numeric Value";

      /*
       * Time format set day wise
       */
      } else if ((cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexNumeric) || cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexDateAndTime)) && flagForFormat && ExecutionDateTime.isValidTimeFormatInHHMMSSsss(cellValue)) {
        // Reached only with flagForFormat set and a valid time; e.g. "01:02:03.500" splits on ':'
        // into "01", "02" and "03.500" and becomes the formula TIME(01,02,03.500). The "[h]"
        // format shows elapsed hours, so values past 24 hours are not wrapped.
        CellStyle cellStyleNumeric = workbook.createCellStyle();
        DataFormat df = workbook.createDataFormat();
        cellStyleNumeric.setDataFormat(df.getFormat("[h]:mm:ss.000;@"));
        cellStyleNumeric.setAlignment(HorizontalAlignment.RIGHT);
        cellStyleNumeric.setVerticalAlignment(VerticalAlignment.CENTER);
        // A new style and data format lookup are made for every time cell written.
        String[] str = cellValue.split(":");

        cell.setCellFormula("TIME("+str[0]+","+str[1]+","+str[2]+")");
        cell.setCellType(Cell.CELL_TYPE_FORMULA); //able to set value inside cell
        cell.setCellStyle(cellStyleNumeric);
        alignArr = "Numeric Value";

      /*
       * Set the value according to the datatype value.
       */
      } else if ((!cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexNumeric) && !cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexDateAndTime))) {
        // Values whose stripped form holds letters, such as "N/A" (stripped to "NA"), or nothing
        // at all end here as left-aligned text.
        cell.setCellType(Cell.CELL_TYPE_STRING); // Set value to string
        cell.setCellValue(cellValue);
        setRowColumnAlignment(cell, row, false, false);
        alignArr = "Text";

      } else {
        cell.setCellType(Cell.CELL_TYPE_NUMERIC); // Set value to numeric
        // Reached by digit values that contain a comma: "1,234.5" becomes 1234.5 with the
        // "#,##0.000" style, and "1,234" becomes 1234 with the "#,##0" style.
        if (cellValue.matches("[0-9,]*\\.[0-9]*")) {

          cell.setCellValue(Double.parseDouble(cellValue.replace(",", "")));
          setRowColumnAlignment(cell, row, true, false);
        } else if (cellValue.matches("[0-9,]*")) {

          cell.setCellValue(Double.parseDouble(cellValue.replace(",", "")));
          setRowColumnAlignment(cell, row, false, false);
        } else if (cellValue.matches("\\d+")) {
          cell.setCellValue(Double.parseDouble(cellValue));
          setRowColumnAlignment(cell, row, false, false);
        } else {
          // A signed value such as "-1,234" fails all three patterns and is stored as the original
          // text.
          cell.setCellValue(cellValue);
          setRowColumnAlignment(cell, row, false, false);
        }
        alignArr = "Numeric Value";
      }

    } catch (Exception e) {
      log.error(className, "createHSSFCell", "", "", "Exception", e);
    }
    return cell;
  }

  /**
   * Picks one of the shared stripe styles, with even sheet rows white and odd ones grey.
   * alignRight forces the plain right style. Numeric cells get the "#,##0" right style, or the
   * "#,##0.000" one when applyCommaSeparator is set. Everything else gets the left style.
   */
  private static void setRowColumnAlignment(Cell cell, int tableRowIndex, boolean applyCommaSeparator, boolean alignRight) {
    if (alignRight) {
      if (tableRowIndex % 2 == 0) {
        cell.setCellStyle(evenRowcellStyleForRight);
      } else {
        cell.setCellStyle(oddRowcellStyleForRight);
      }
    } else if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
      if (tableRowIndex % 2 == 0) {
        if (applyCommaSeparator) {
          cell.setCellStyle(evenRowcellStyleForRightWithCommaSepator);
        } else {
          cell.setCellStyle(evenRowcellStyleForRight);
        }
      } else {
        if (applyCommaSeparator) {
          cell.setCellStyle(oddRowcellStyleForRightWithCommaSepator);
        } else {
          cell.setCellStyle(oddRowcellStyleForRight);
        }
      }
    } else if (tableRowIndex % 2 == 0) {
      cell.setCellStyle(evenRowcellStyleForLeft);
    } else {
      cell.setCellStyle(oddRowcellStyleForLeft);
    }
  }


  /**
   * Places the next image of the image list into the sheet between the given columns.
   *
   * @param patriarch
   * The drawing of the sheet.
   * @param col1
   * The first column of the image.
   * @param col2
   * The last column of the image.
   */
  public static void generateImage(Drawing patriarch, int col1, int col2) {
    log.debug(className, "generateImage", "", "", "Method Called");
    try {
      // Images are taken in list order; once the list is used up, further "image" entries draw
      // nothing, and an empty name uses up a slot without drawing.
      if (imageIndex < arrImageList.size()) {
        String strImageName = arrImageList.get(imageIndex).toString();
        if (!strImageName.equals("")) {
          // The anchor runs from column col1 to col2 and from row i to i + 20, e.g. i = 12 with
          // columns 0 to 5 covers rows 12 to 32; dy2 of 255 reaches the bottom of the last row's
          // cell.
          HSSFClientAnchor anchor = new HSSFClientAnchor(0, 0, 0, 255, (short) col1, i, (short) col2, i + 20);
          // MOVE_DONT_RESIZE lets the picture move with inserted rows or columns while keeping its
          // size.
          anchor.setAnchorType(ClientAnchor.AnchorType.MOVE_DONT_RESIZE);
          if (strCustomDir.equals("")) {
            strImageName = Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strImageName;
          }
          patriarch.createPicture(anchor, loadPicture(strImageName, workbook)); //set image into workbook
        }
        imageIndex++;
      }
    } catch (Exception e) {
      log.error(className, "generateExcel", "", "", "Exception", e);
    }
  }

  public static String generateExcel(String strTitle, String strSessionId, String strSrcFileName, String timeZoneId) {
    log.debug(className, "generateExcel", "", "", "Method Called");
    String strFileName = "";
    try {
      strTitle = rptUtilsBean.trimQuery(strTitle);
      // Cursors and the row counter are static and keep the previous run's values, so they restart
      // here for every report.
      imageIndex = 0;
      dataIndex = 0;
      FileOutputStream fout = null;
      File f = null;
      // title keeps the trimmed title even when it is blank, for the end-of-report text; only
      // strTitle is replaced by a space below.
      title = strTitle;
      i = 0;
      try
      {
        if (strTitle == null || strTitle.trim().isEmpty()) {
          strTitle = " ";
        }

        // An empty session id writes straight to strSrcFileName and replaces any existing file.
        // Otherwise the running counter and ".xls" are appended, e.g. "report" with counter 3
        // becomes "report3.xls" in the commonFilePath folder, and that short name is what the
        // method returns.
        if (strSessionId.equals("")) {
          strFileName = strSrcFileName;
          f = new File(strFileName);
          if (f.exists()) {
            f.delete();
          }
          fout = new FileOutputStream(strFileName);
        } else {
          // counter grows by one per such report for the lifetime of the class, so repeated
          // reports get distinct names.
          strFileName = strSrcFileName + counter + ".xls";
          f = PDFUtils.fileInFolder(Config.getValueWithPath("commonFilePath", "webapps/common"), strFileName);
          if (f.exists()) {
            f.delete();
          }
          fout = new FileOutputStream(f);
          counter++;
        }

        // Only the HSSF (.xls) workbook is built here, so the XSSF branch of
        // setDefaultWorkBookCellStyles is not taken.
        workbook = new HSSFWorkbook();
        setDefaultWorkBookCellStyles(false);

        // The title passes through rptUtilsBean.concatStringToNearerSpace with a limit of 30
        // before naming the sheet; Excel allows at most 31 characters in a sheet name.
        Sheet sheet = workbook.createSheet(rptUtilsBean.concatStringToNearerSpace(strTitle, 30));

        int max = 0;
        // colArray has at least one slot per data table and is indexed by table number.
        colArray = new int[Math.max(arrExcelPattern.length, arrDataList == null ? 0 : arrDataList.size())];
        // Pre-pass: every "table" entry records that table's visible column count in colArray,
        // e.g. pattern {{"table","table"}} with widths 5 and 8, the second skipping "2|3", gives
        // colArray {5, 6}.
        for(int patternX = 0; patternX < arrExcelPattern.length; patternX++) {
          for(int patternY = 0; patternY < arrExcelPattern[patternX].length; patternY++) {
            if ("table".equals(arrExcelPattern[patternX][patternY].trim())) {
               getMaximumCellLength();
            }
          }
        }
        // max is the widest table, 6 in that example; row 1 is then merged over columns 0 to 5,
        // and over 18 columns when max is 0 or 1.
        for(int ii = 0; ii < colArray.length; ii++) {
          if(colArray[ii] > max) { max = colArray[ii]; }
        }
        sheet.addMergedRegion(new CellRangeAddress (1, 1, 0, (max <= 1 ? 18 : max) - 1));
        sheetCell = sheet;
        // formatting for tables
        java.awt.Font tablefont = new java.awt.Font("Verdana", java.awt.Font.PLAIN, 8); // Font.PLAIN
        tableFont = createHSSFFont(tablefont);

        //formatting for paragraph
        java.awt.Font parafont = new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11); // Font.PLAIN
        paraFont = createHSSFFont(parafont);

        // One header style is shared by the header cells of every table; formatCell sets the same
        // settings on it each time it is used.
        tableHeaderCellStyle = workbook.createCellStyle();

        // Eight stripe styles: parity 0 or 1 crossed with alignment codes 0 to 3. They must come
        // after tableFont and the palette exist, because setTableRowColor uses both. The odd-row
        // ones must come last, so palette slot 22 ends up grey.
        evenRowcellStyleForLeft = workbook.createCellStyle();
        setTableRowColor(evenRowcellStyleForLeft, 0, 0);

        evenRowcellStyleForCenter = workbook.createCellStyle();
        setTableRowColor(evenRowcellStyleForCenter, 0, 1);

        evenRowcellStyleForRight = workbook.createCellStyle();
        setTableRowColor(evenRowcellStyleForRight, 0, 2);

        evenRowcellStyleForRightWithCommaSepator = workbook.createCellStyle();
        setTableRowColor(evenRowcellStyleForRightWithCommaSepator, 0, 3);

        oddRowcellStyleForLeft = workbook.createCellStyle();
        setTableRowColor(oddRowcellStyleForLeft, 1, 0);


        oddRowcellStyleForCenter = workbook.createCellStyle();
        setTableRowColor(oddRowcellStyleForCenter, 1, 1);

        oddRowcellStyleForRight = workbook.createCellStyle();
        setTableRowColor(oddRowcellStyleForRight, 1, 2);

        oddRowcellStyleForRightWithCommaSepator = workbook.createCellStyle();
        setTableRowColor(oddRowcellStyleForRightWithCommaSepator, 1, 3);

        // One drawing patriarch per sheet holds the logo and every image.
        Drawing patriarch = sheet.createDrawingPatriarch();

        // The logo fills row 0 (columns 0 to 2 merged); i then moves to row 1 for the title.
        setDorrerioLogoCell(sheet, patriarch);
        i++;

        // After the paragraphs, one more blank row separates them from the first band.
        generateParagraph(sheet, strTitle, max);
        i++;

        // Reset because the width pre-pass already walked dataIndex through all tables.
        dataIndex = 0;
        //Image pattern
        int col1 = 0;
        // Images sit side by side: the first spans columns 0 to 9, or 0 to 5 when tables exist,
        // and each next one starts where the last ended and ends 9 further, e.g. 0–5, 5–14, 14–23.
        // col1 and col2 are not reset between bands.
        int col2 = 9;
        int incr = 0;
        int countForEmptyTable = 0;
        for(int patternX = 0; patternX < arrExcelPattern.length; patternX++) {
          incr = 0;
          for(int patternY = 0; patternY < arrExcelPattern[patternX].length; patternY++) {

            // Each image moves i down one row before drawing and two after, so the second image in
            // a band starts three rows below the first.
            if ("image".equals(arrExcelPattern[patternX][patternY].trim())) {
                i++;

                if(arrDataList.size() > 0 && col2 == 9)
                   col2 = 5;

                generateImage(patriarch, col1, col2);

                col1 = col2;
                col2 += 9;

                i += 2;
                incr = 1;
            }

            if ("table".equals(arrExcelPattern[patternX][patternY].trim())) {

               countForEmptyTable = generateDataTables( i, sheet, max);
               incr = 2;

            }
          }

          // incr holds the kind of the band's last entry: a band ending in an image then skips 20
          // rows, the picture's height, and one ending in a table with rows leaves one blank row.
          if(incr == 1) {
            i += 20;
          }
          if(incr == 2 && countForEmptyTable > 0)
            i++;
        }

        CellStyle endOfcellStyle = workbook.createCellStyle();
        if(max == 1 || max == 0)
          max = 18;

        // Row 2, the gap under the title, is merged across the same width as the title row.
        sheet.addMergedRegion(new CellRangeAddress (2, 2, 0, max - 1));
        String timeZoneDisplayName;
        // A valid zone id gives its short name from the "z" pattern, e.g. "Asia/Kolkata" gives
        // "IST"; an invalid id or null uses the JVM default zone's short standard-time name.
        if (timeZoneId != null) {
            try {
                ZoneId zoneId = ZoneId.of(timeZoneId);
                ZonedDateTime zonedDateTime = ZonedDateTime.now(zoneId);
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("z");
                timeZoneDisplayName = zonedDateTime.format(formatter);
            } catch (Exception e) {
                log.error(className, "generateExcel", "", "", "Invalid ZoneId, falling back to default timezone", e);
                TimeZone tz = TimeZone.getDefault();
                timeZoneDisplayName = tz.getDisplayName(false, TimeZone.SHORT);
            }
        } else {
            TimeZone tz = TimeZone.getDefault();
            timeZoneDisplayName = tz.getDisplayName(false, TimeZone.SHORT);
        }

        // The closing line goes at row i, below the last band, in the dark blue style of
        // createAndFormatCell, and is merged over max columns; sd prints the full month name.
        createAndFormatCell("End of '" + title + "' (Report generated on " + sd.format(new Date()) + ")." + " All date and time in this report are in " + timeZoneDisplayName + " timezone.", ++currentTableIndex + 1, 0, sheet, i, endOfcellStyle);

        sheet.addMergedRegion(new CellRangeAddress (i, i, 0, max - 1));

        workbook.write(fout);
        // Alignment and width arrays are emptied after each written report, so
        // setTableCellAlignment and setColWidth must be called again before every report that
        // needs them.
        tableCellAlignmentArray = new String[0];
        cellWidth = new int[0];
        log.debug(className, "generateExcel", "", "", "Generated Excel filename is " + strFileName);
      } catch (IOException e) {
        // Any failure makes the returned name empty, which is how callers tell that no finished
        // report was written; the stream is still closed in finally.
        strFileName = "";
        log.error(className, "generateExcel", "", "", "IOException", e);
      } catch (Exception e) {
        strFileName = "";
        log.error(className, "generateExcel", "", "", "Exception", e);
      } finally {
        try {
          if (fout != null) {
            fout.close();
            fout = null;
          }
        } catch (IOException e) {
          log.error(className, "generateExcel", "", "", "Exception, ignored", e);
        }
      }
    } catch (Exception e) {
      log.error(className, "generateExcel", "", "", "Exception", e);
      strFileName = "";
    }

    return strFileName;
  }


  /**
   * To set Column width while generating Excel
   */

  public static void setColWidth(int[] colWidth, int[] colWidthSecond) {
    // A null argument keeps the current array; the given arrays are stored as references, not
    // copied.
    if (colWidth != null) {
      cellWidth = colWidth;
    }
    if (colWidthSecond != null) {
      cellWidthSecond = colWidthSecond;
    }
  }

  /**
   * Same rule as setColWidth: null keeps the current array, and the first array serves every table
   * of the next report.
   */
  public static void setTableCellAlignment(String[] tableCellAlignArray, String[] secondTableCellAlignArray) {

    if (tableCellAlignArray != null) {
      tableCellAlignmentArray = tableCellAlignArray;
    }

    if (secondTableCellAlignArray != null) {
      secondTableCellAlignArr =  secondTableCellAlignArray;
    }
  }

  /**
   * Must run right after the workbook is created, because besides making default styles it caches
   * the custom palette that setTableRowColor writes colours into.
   */
  private static void setDefaultWorkBookCellStyles( Boolean isXSSF) {
    log.debug(className, "setDefaultWorkBookCellStyles","","","Method Called");
    try {
      if (isXSSF) {
        leftCellStyle = (XSSFCellStyle) workbook.createCellStyle();
        rightCellStyle = (XSSFCellStyle) workbook.createCellStyle();
        cellStyleNumeric = (XSSFCellStyle) workbook.createCellStyle();
        cellStyleString = (XSSFCellStyle) workbook.createCellStyle();
        formatCellcellStyle = (XSSFCellStyle) workbook.createCellStyle();
      } else {
        leftCellStyle = workbook.createCellStyle();
        rightCellStyle = workbook.createCellStyle();
        cellStyleNumeric = workbook.createCellStyle();
        cellStyleString = workbook.createCellStyle();
        formatCellcellStyle = workbook.createCellStyle();
      }

        // For a non-HSSF workbook the cast throws; the exception is logged and palette keeps its
        // previous value.
        palette    = ((HSSFWorkbook) workbook).getCustomPalette();
      } catch (Exception e) {
        log.error(className, "setDefaultWorkBookCellStyles", "","" , "Exception", e);
      }
   }


  /**
   * Copies name, bold, italic and point size from an AWT font into a new workbook font, always
   * without underline; each call adds one font, and null is returned if creation fails.
   */
  private static Font createHSSFFont(java.awt.Font font) {
    log.debug(className, "createHSSFFont","","","Method Called");
    Font hssfFont = null;
    try {
      hssfFont = workbook.createFont();
      hssfFont.setFontName(font.getName());
      hssfFont.setItalic(font.isItalic());
      hssfFont.setBold(font.isBold());
      hssfFont.setFontHeightInPoints((short) font.getSize());
      hssfFont.setUnderline(Font.U_NONE);
    } catch (Exception e) {
      log.error(className, "createHSSFFont","","", "Exception",e);
    }
          return hssfFont;
  }

  /**
   * To set logo in Excel
   */

  private static void setDorrerioLogoCell(Sheet sheet, Drawing patriarch) {
    log.debug(className, "setDorrerioLogoCell", "", "", "Method Called");
    try {
      // Row 0, columns 0 to 2, becomes the logo area, and the row is set to 620 twips (31 points).
      sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 2));

      Row hssfRow = sheet.getRow(0);
      hssfRow = hssfRow == null ? sheet.createRow(0) : hssfRow;

      hssfRow.setHeight((short)620);

      // The anchor starts in the top-left cell with offsets x1 and y1; Picture.resize later scales
      // the picture relative to its natural size, e.g. 0.6 wide by 0.3 high for the default logo.
      ClientAnchor anchor = new HSSFClientAnchor();
      anchor.setAnchorType( ClientAnchor.AnchorType.MOVE_AND_RESIZE);
      anchor.setDx1(x1);
      anchor.setDx2(1200);
      anchor.setDy1(y1);//this is for logo space
      anchor.setDy2(y2);

      // Three sources: a URL through loadLogo when isLogoWithCustom is set, a named file under the
      // work path's webapps folder, or the default image; the named file is placed without
      // resizing.
      if (isLogoWithCustom) {
          // logoWith Path will be logo file path.
          log.debug(className, "setDorrerioLogoCell", "", "", "called from Swings, Custom logo path" + strLogoName);
          Picture pict = patriarch.createPicture(anchor, loadLogo(strLogoName, workbook));
          pict.resize(1.53, .4); // set resize image in logo
          // Cleared so the next report reads strLogoName as a path unless the eleven-argument
          // generateExcel sets the flag again.
          isLogoWithCustom = false;
      } else if (!strLogoName.equals("")) {
        // loadPicture logs read failures and returns 0 instead of throwing.
        patriarch.createPicture(anchor, loadPicture(Config.getWorkPath() + "/webapps/" + strLogoName, workbook));
      } else {
            Picture cavPic = patriarch.createPicture(anchor, loadPicture(Config.getWorkPath() + "/webapps/netstorm/images/logo.png", workbook));
          cavPic.resize(0.6, 0.3); // set resize image in logo
      }
    } catch (Exception e) {
      log.error(className, "setDorrerioLogoCell", "", "", "Exception", e);
    }
  }

  /**
   * Writes a fixed bold 18-point text into row i, column 0, styled by formatLogoCellForSummary;
   * the 900-twip height goes on row 0, which is the same row only while i is 0.
   */
  private static void setLogoCellForSummary(Sheet sheet) {
    Log.debugLog(className, "setLogoCellForSummary", "", "", "Method Called");
    try {
      Row hssfRow = sheet.getRow(0);
      hssfRow = hssfRow == null ? sheet.createRow(0) : hssfRow;
      hssfRow.setHeight((short) 900); // set the height of the cell

      String logoString = "Examplesoft";
      // createHSSFCell also gives the cell a stripe style, which formatLogoCellForSummary then
      // replaces.
      Cell logoCell =  createHSSFCell(sheet, logoString, i, 0);

      java.awt.Font font  = new java.awt.Font("Verdana", java.awt.Font.BOLD, 18); // set font for the cell
      hssfRow.setHeight((short) 900); // set height for the cell
      formatLogoCellForSummary(logoCell, font); // formate the logo cell;
    } catch (Exception e) {
      Log.stackTraceLog(className, "setLogoCellForSummary", "", "", "Exception", e);
    }
  }


  /**
   * To load a picture file into the workbook
   * @throws IOException
   */

  private static int loadPicture(String path, Workbook book) throws IOException {
    log.debug(className, "loadPicture", "", "", "Method Called");
    log.debug(className, "loadPicture", "", "", "Path of the Image : " + path);

    int value;
    int pictureIndex = 0;
    FileInputStream fis = null;
    ByteArrayOutputStream bos = null;

    try {
      fis = new FileInputStream(path);
      bos = new ByteArrayOutputStream();

      // Copies the file into memory one byte at a time.
      while ((value = fis.read()) != -1) {
        bos.write(value);
      }

      // PNG data is registered as PNG and anything else as JPEG. If reading fails, the error
      // is logged and 0 is returned.
      byte[] pictureData = bos.toByteArray();
      // Reads the first four bytes for the PNG signature; a file shorter than four bytes is
      // treated as JPEG.
      boolean isPng = pictureData.length > 3 && pictureData[0] == (byte) 0x89 && pictureData[1] == 'P' && pictureData[2] == 'N' && pictureData[3] == 'G';
      pictureIndex = book.addPicture(pictureData, isPng ? Workbook.PICTURE_TYPE_PNG : Workbook.PICTURE_TYPE_JPEG);
    } catch (Exception e) {
      log.error(className, "loadPicture", "", "", "Exception", e);
    } finally {
      // Closing can throw an IOException out of the method, which is why the method declares
      // IOException while catching everything else.
      if(fis != null)
        fis.close();

      if(bos != null)
        bos.close();

      log.debug(className, "loadPicture", "", "", "In the finally of loadPicture.");
    }
    log.debug(className, "loadPicture", "", "", "loadPicture method returning picture Index : " + pictureIndex);
    return pictureIndex;

  }


  /**
   * To load the report logo from a URL into the workbook
   * @param path
   * @param book
   * @return
   */
  private static int loadLogo(String path, Workbook book) {
    // Reads an image from a URL and re-encodes it as PNG whatever its source format before adding
    // it; returns 0 after logging on any failure.
    log.debug(className, "loadLogo", "", "", "method called. Path of the Image : " + path);
    int pictureIndex = 0;

    try {
      URL url = new URL(path);
      // ImageIO.read returns null when no reader knows the format; the write below then throws and
      // the catch returns 0.
      BufferedImage originalImage = ImageIO.read(url);
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      ImageIO.write(originalImage, "png", baos);
      baos.flush();
      byte[] imageInByte = baos.toByteArray();
      baos.close();
      pictureIndex = book.addPicture(imageInByte, Workbook.PICTURE_TYPE_PNG);
    } catch (Exception e) {
        log.error(className, "loadLogo", "", "", "Exception", e);
    }
    return pictureIndex;
  }

  /* To get the maximum width of a column
   * @param arr
   * @param column
   */
  public static int getColumnMaxWidth(String[][] arr, int column) {
    // Longest string in the given column over all rows, never below 10; null rows, short rows and
    // null cells are passed over, e.g. "abc" and a 19-character value give 19.
    log.debug(className, "getColumnMaxWidth", "", "", "Method Called");
    int maxLength = 10;
    for (int row = 0; row < arr.length; row++) {
      if(arr[row] != null && arr[row].length > column) {
        if (arr[row][column] != null && arr[row][column].length() > maxLength) {
          maxLength = arr[row][column].length();
        }
      }
    }
    return maxLength;
  }

  /**
   * Same measure for the header row only: the length of arr[0][column] or 10, whichever is larger;
   * a null header cell there throws NullPointerException.
   */
  public static int maxHeaderChaeLenth(String[][] arr, int column) {
    log.debug(className, "getColumnMaxWidth", "", "", "Method Called");
    int maxLength = 10;
    if (arr[0].length > column &&   arr[0][column].length() > maxLength) {
      maxLength = arr[0][column].length();
    }
    return maxLength;
  }

   /**
    * Pre-pass partner of generateDataTables: stores in colArray the visible column count of the
    * table at dataIndex and advances dataIndex; once every table is counted it does nothing.
    */
   public static void getMaximumCellLength()
   {
     if (dataIndex < arrDataList.size()) {
        int column = 0;
        String[][] rowColumns = arrDataList.get(dataIndex);

        column = rowColumns[0].length;
        int colCount = 0;

        String strSkipIndex = "";

        if (arrSkipIndex != null) {
          if (arrSkipIndex.length > dataIndex)
            strSkipIndex = arrSkipIndex[dataIndex].toString();
        }

        arrSkip = PDF.split(strSkipIndex, "|");

        // An empty or missing skip entry means no skipped columns and is encoded as the single
        // marker "-1".
        if (strSkipIndex.equals("")) {
          arrSkip = new String[1];
          arrSkip[0] =  "-1";
        }

        // The visible count is the header row length minus the number of skip entries, e.g. 8
        // columns with "2|5" give 6.
        if (!arrSkip[0].equals("-1"))
          colCount = column - arrSkip.length;
        else
          colCount = column;
        colArray[dataIndex] =  colCount; 
        dataIndex++;
     } 
   }
  /**
   * For retrieve all table data from array list and arrange it in Excel format sheet
   * @param currentSheetRow
   * @param sheet
   * @param max
   */
  public static int generateDataTables(int currentSheetRow, Sheet sheet, int max) {
    // Writes one table from the shared row i downward and returns its row count, which
    // generateExcel uses to add a gap. With no tables left it writes nothing and returns 0, but
    // still advances dataIndex.
    log.debug(className, "generateDataTables", "", "", "Method Called");
    try {
      int tableRowIndex;
      int tableColIndex;
      int rowCountForFirst = 0; //will return to caller
      if (dataIndex < arrDataList.size()) {
        int colCount = 0;
        // The argument is replaced by i, the row where the table starts.
        currentSheetRow = i;

        int j = 0;
        int k = 0;
        int column = 0;
        int maxWidth = 10;
        String[][] rowColumns = arrDataList.get(dataIndex);

        // A one-column alert table becomes one banner row at i merged over max columns. column
        // stays 0, so the loops below write no cells but still move the row counter down by the
        // table's row count.
        if(isForAlert) {

          if(rowColumns[0].length == 1 ) {

            CellStyle endOfcellStyle = workbook.createCellStyle();
            createAndFormatCell(rowColumns[0][0], ++currentTableIndex + 1, 0, sheet, i, endOfcellStyle);
            sheet.addMergedRegion(new CellRangeAddress(i, i, 0, max - 1));

          } else {
            column = rowColumns[0].length;

          }
        } else {
          column = rowColumns[0].length;
        }

        String strSkipIndex = "";

        if (arrSkipIndex != null) {
          if (arrSkipIndex.length > dataIndex)
            strSkipIndex = arrSkipIndex[dataIndex].toString();
        }

        arrSkip = PDF.split(strSkipIndex, "|");

        if (strSkipIndex.equals("")) {
          arrSkip = new String[1];
          arrSkip[0] =  "-1";
        }

        if (!arrSkip[0].equals("-1"))
          colCount = column - arrSkip.length;
        else
          colCount = column;

        colCountForFirstNew = column;
        rowCountForFirst =  rowColumns.length;
        // colSkip counts skipped source columns so far; hitting a skip index absorbs consecutive
        // ones, e.g. skip "1|2" at tableColIndex 1 raises colSkip to 2, so source column 3 sizes
        // sheet column 1.
        int colSkip = 0;
        int cellCharLenght =  0;
        int maxHeaderChaeLenth = 0;

        for (tableColIndex = 0; tableColIndex < colCountForFirstNew; tableColIndex++) {

          if (arrSkip.length > colSkip) {
            if (tableColIndex + colSkip == Integer.parseInt(arrSkip[colSkip])) {

              for(int i = colSkip; i < arrSkip.length; i++) {
                if(Integer.parseInt(arrSkip[i]) == tableColIndex + i)
                  colSkip++;
                else
                  break;
              }
            }
          }

          //To adjust the width of columns
          if (tableColIndex + colSkip < colCountForFirstNew) {

            // cellCharLenght and maxHeaderChaeLenth keep the largest values over all columns and
            // later decide body and header row heights.
            maxWidth = getColumnMaxWidth(rowColumns, tableColIndex + colSkip);
            int maxLength = maxHeaderChaeLenth(rowColumns, tableColIndex + colSkip);

            if(maxHeaderChaeLenth < maxLength)
              maxHeaderChaeLenth = maxLength;

            if(cellCharLenght < maxWidth)
              cellCharLenght = maxWidth;

            // Widths above 40 become 35 and widths 36 to 40 pass unchanged; the sheet width is
            // then (width + 3) × 255, e.g. 12 gives 3825 and 50 gives 9690.
            if (maxWidth>40)
              maxWidth = 35;
            // A caller width array replaces measured widths by sheet column and needs an entry for
            // every visible column; a shorter one throws, and the outer catch abandons the table.
            if (cellWidth.length > 0) {
              sheet.setColumnWidth((short) tableColIndex, (short) cellWidth[tableColIndex]);
            } else {
              sheet.setColumnWidth((short) tableColIndex, (short) ((maxWidth + 3) * 255));
            }
          }
        }


       // alignCell is sized to the full source column count, so it has room even when no columns
       // are skipped.
       alignCell =    new String[colCountForFirstNew];
       colArray[dataIndex] = colCount;

       // To generate the cells in a desired format while copying the data from an array to another array

        for (tableRowIndex = 0; tableRowIndex < rowCountForFirst; tableRowIndex++) {
          // Rows go to consecutive sheet rows from i. k is the output column, so skipped source
          // columns close up.
          k = 0;
          colCounter = 0;
          cellWidthCounter = 0;
          for (tableColIndex = 0; tableColIndex < colCountForFirstNew; tableColIndex++) {

            if (arrSkip.length > 0) {
              // j walks arrSkip: a source column equal to arrSkip[j] is dropped and j moves on,
              // wrapping to 0. This relies on skip indices given in ascending order. The k <
              // colCount test stops writing once the visible count is reached.
              if (tableColIndex != Integer.parseInt(arrSkip[j]) && k < colCount) {
                createAndFormatTableCell(rowColumns[tableRowIndex][tableColIndex], tableRowIndex, k, sheet, currentSheetRow, colCount, cellCharLenght, maxWidth, maxHeaderChaeLenth);
                k++;
                cellWidthCounter++;
              } else {
                j++;
                if (j > arrSkip.length - 1) {
                  j = 0;
                }
              }
            }

          }

          if(colCountForFirstNew ==1) {
           sheetCell.getMergedRegion(1);
          }
          currentSheetRow++;
        }
        // i ends on the row after the table, and currentTableIndex holds its row count.
        i = currentSheetRow;
        currentTableIndex = tableRowIndex;
        firstRowColumnLength = 0;
      }
      dataIndex++;
      return rowCountForFirst;
    } catch (Exception e) {
      log.error(className, "generateExcel", "", "", "Exception", e);
      // On an error, the cursor moves one row past the last row reached, and 0 is returned so
      // generateExcel adds no gap.
      i = currentSheetRow + 1;
      dataIndex++;
      return 0;
    }
  }

  /**
   * To format the logo within the cell
   * @param book
   * @param flag
   * @return
   */
  private static CellStyle cellforDorrerioLogo(Workbook book, boolean flag) {
    // Builds a left-aligned style filled through palette slot 48 with NSColor's right panel
    // colour, and sets slot 45 to the title strip colour; returns null if any step throws.
    Log.debugLog(className, "cellforDorrerioLogo", "", "", "Method Called");
    CellStyle style1 = null;
    try {
      HSSFPalette palette = ((HSSFWorkbook) book).getCustomPalette();
      style1 = book.createCellStyle();
      style1.setAlignment(HorizontalAlignment.LEFT);
      style1.setAlignment(HorizontalAlignment.LEFT);

      Color NSColorrightPanelcolor = NSColor.rightPanelcolor();
      style1.setFillForegroundColor((short) 48);
      palette.setColorAtIndex((short) 48, (byte) NSColorrightPanelcolor.getRed(), (byte) NSColorrightPanelcolor.getGreen(),
                              (byte) NSColorrightPanelcolor.getBlue());
      style1.setFillPattern(FillPatternType.SOLID_FOREGROUND);
      Color NSColorLogoFontColor = NSColor.titleStripColor();

      palette.setColorAtIndex((short) 45, (byte) NSColorLogoFontColor.getRed(), (byte) NSColorLogoFontColor.getGreen(),
                              (byte) NSColorLogoFontColor.getBlue());

      java.awt.Font font = null;
      if (flag) {
        font = new java.awt.Font("Califoornian FB", java.awt.Font.BOLD, 18);
      } else {
        font = new java.awt.Font("Califoornian FB", java.awt.Font.BOLD, 10);
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "cellforDorrerioLogo", "", "", "Exception", e);
    }
    return style1;
  }

  /**
   * To format the logo cell
   * @param logoCell
   * @param font
   */
  public static void formatLogoCellForSummary(Cell logoCell , java.awt.Font font) {
    // Colours the font with NSColor's title strip colour as an XSSFColor; the casts need an XSSF
    // workbook, and on any exception the error is logged and the cell keeps its style.
    Log.debugLog(className, "formatLogoCellForSummary", "", "", "Method Called");

    try {
      XSSFCellStyle cellStyle = (XSSFCellStyle) workbook.createCellStyle(); // formate the cell
      Font hssfFont = createHSSFFont(font);
      cellStyle.setWrapText(false);
      cellStyle.setAlignment(HorizontalAlignment.LEFT);
      cellStyle.setAlignment(HorizontalAlignment.LEFT);
      Color NSColorLogoFontColor = NSColor.titleStripColor();
      ((XSSFFont) hssfFont).setColor(new XSSFColor(new Color( NSColorLogoFontColor.getRed(), NSColorLogoFontColor.getGreen(),
              NSColorLogoFontColor.getBlue())));
      cellStyle.setFont(hssfFont);
      cellStyle.setVerticalAlignment(VerticalAlignment.CENTER);
      logoCell.setCellStyle(cellStyle);
    } catch (Exception e) {
      Log.stackTraceLog(className, "formatLogoCellForSummary", "", "", "Exception", e);
    }
  }


  /**
   * Creates a single highlighted cell, e.g. the end of report line
   * @param cellValue
   * @param tableRowIndex
   * @param tableColIndex
   * @param sheet
   * @param currentSheetRow
   * @param endOfcellStyle
   */

  //=== for center align====

  private static void createAndFormatCell(String cellValue, int tableRowIndex, int tableColIndex, Sheet sheet, int currentSheetRow, CellStyle endOfcellStyle) {
    // Writes one centred cell with a dark blue fill (29, 82, 144) and white bold 9-point text into
    // the given style; callers pass a fresh style and add the row merge themselves.
    log.debug(className, "createAndFormatCell", "", "", "Method Called");
    // Used to set the style for the cell

    Row hssfRow = sheet.getRow(currentSheetRow);
    hssfRow = hssfRow == null ? sheet.createRow(currentSheetRow) : hssfRow;

    try {

      // createHSSFCell stores the value and a stripe style, which endOfcellStyle replaces below.
      Cell cell = createHSSFCell(sheet, cellValue, currentSheetRow, tableColIndex);
      HSSFPalette palette    = ((HSSFWorkbook) workbook).getCustomPalette();


      hssfRow.setHeight((short) 400);//MAX_ROW_HEIGHT

      endOfcellStyle.setAlignment(HorizontalAlignment.CENTER);
      endOfcellStyle.setVerticalAlignment(VerticalAlignment.CENTER);


      endOfcellStyle.setFillForegroundColor((short)56);
      palette.setColorAtIndex((short)56, (byte) 29, (byte) 82, (byte) 144);
      endOfcellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);

      java.awt.Font endStringfont = new java.awt.Font("Vardana", java.awt.Font.BOLD, 9);
      Font endStringFont = createHSSFFont(endStringfont);

      palette.setColorAtIndex((short)24, (byte) 255, (byte)255, (byte)255);
      endStringFont.setColor((short)24);
      endOfcellStyle.setFont(endStringFont);

      endOfcellStyle.setVerticalAlignment(VerticalAlignment.CENTER);
      cell.setCellStyle(endOfcellStyle);
    } catch (Exception e) {
     log.error(className, "createAndFormatCell", "", "", "Exception", e);
    }

  }

  /**
   * tableColIndex here is the output column k, not the source column, so skipped columns do not
   * leave gaps in alignment or width lookups.
   */
  private static void createAndFormatTableCell(String cellValue, int tableRowIndex, int tableColIndex, Sheet sheet, int currentSheetRow, int colCountForFirst, int cellCharLenght, int maxWidth, int maxHeaderChaeLenth) {
    log.debug(className, "createAndFormatTableCell", "", "", "Method Called");
    // Used to set the style for the cell
    Row hssfRow = sheet.getRow(currentSheetRow);
    hssfRow = hssfRow == null ? sheet.createRow(currentSheetRow) : hssfRow;

    try {
        Cell cell = createHSSFCell(sheet, cellValue, currentSheetRow, tableColIndex);

        // Output column 0 starts a new row, so alignCell is refilled from this row's cells.
        if(tableColIndex == 0) {
           firstRowColumnLength = 0;
        }
        fillAlignmentArr(colCountForFirst);

        // Rows from i, the table's first row, to i + noOfRowConsiderAsHeader are headers, because
        // i is only moved once the table ends; with the default 0 only the first row qualifies.
        if (currentSheetRow <= i+(noOfRowConsiderAsHeader)) {
          formatCell(cell, true, tableHeaderCellStyle, hssfRow);
          int height = 1;
          // maxWidth is the value left by the last column sized; when it is the capped 35, a long
          // header grows the row, e.g. an 80-character header gives ceil(80/35) = 3, so 1200
          // twips.
          if(maxWidth == 35)
          {
            double result = (double)maxHeaderChaeLenth/(double)maxWidth;
            height = (int) Math.ceil(result);
          }
          if(height == 1)
           hssfRow.setHeight((short) 400);
          else
           hssfRow.setHeight((short) (400 * height));
        } else {

          // Body rows grow with the longest cell in the whole table: ceil(length / 60) lines of
          // 275 twips, with at least 420, e.g. 130 characters give 3 × 275 = 825.
          double result = (double)cellCharLenght/(double)60;
          int height = (int) Math.ceil(result);
          if(height <= 1)
            hssfRow.setHeight((short) 420);
          else
           hssfRow.setHeight((short) (275 * height));

          // With a caller alignment array, alignTableCell replaces the stripe style createHSSFCell
          // chose; colCounter tracks the output column.
          if (tableCellAlignmentArray.length != 0){ //For alignment of cell using parameter
            alignTableCell(cell, palette, tableRowIndex, colCountForFirst, tableCellAlignmentArray, tableColIndex);
            colCounter++;
          }

          // Sets the width of this cell's column again for every row written, from the caller's
          // cellWidth.
          if (cellWidth.length > 0) { //This method is for adjust column width
            setTableCellWidth(colCountForFirst, cell, cellWidth, currentSheetRow);

          }

        }
      } catch (Exception e) {
        log.error(className, "createAndFormatTableCell", "", "", "Exception", e);
      }
  }

  /**
   * Applies one of two looks to the given style. Table headers get thin borders, wrap, centring, a
   * grey fill (217, 217, 217) and bold black 9-point text. The title look gets a centred green
   * fill (83, 183, 113), bold white 11-point text and a 520-twip row. Each call creates a new
   * font.
   */
  public static void formatCell(Cell titleCell, boolean tableCellFlag, CellStyle formatCellcellStyle, Row hssfRow) {
     log.debug(className, "formatCell", "", "", "Method Called");
    HSSFPalette palette    = ((HSSFWorkbook) workbook).getCustomPalette();
    java.awt.Font font = null;
    Font hssfFont = null;
    try {
          formatCellcellStyle.setAlignment(HorizontalAlignment.CENTER);
          formatCellcellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
          if (tableCellFlag) {
            hssfRow.setHeight((short) 400);

            font = new java.awt.Font("Verdana", java.awt.Font.BOLD, 9);
            hssfFont = createHSSFFont(font);
            formatCellcellStyle.setBorderTop(BorderStyle.THIN);
            formatCellcellStyle.setVerticalAlignment(VerticalAlignment.CENTER);

            formatCellcellStyle.setBorderBottom(BorderStyle.THIN);
            formatCellcellStyle.setBottomBorderColor(HSSFColor.BLACK.index);

            formatCellcellStyle.setBorderLeft(BorderStyle.THIN);
            formatCellcellStyle.setBorderRight(BorderStyle.THIN);
            String cellValue;
            if (titleCell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
              cellValue = Double.toString(titleCell.getNumericCellValue());
            } else {
              cellValue = titleCell.getStringCellValue();
            }
            try {
              String str = cellValue;
              str = str.replace(",","");
              Double.parseDouble(str);
              formatCellcellStyle.setAlignment(HorizontalAlignment.RIGHT);
            } catch (Exception e) {
              formatCellcellStyle.setAlignment(HorizontalAlignment.LEFT);
            }
            formatCellcellStyle.setWrapText(true);
            formatCellcellStyle.setAlignment(HorizontalAlignment.CENTER);
            formatCellcellStyle.setVerticalAlignment(VerticalAlignment.CENTER);
            titleCell.setCellStyle(formatCellcellStyle);
            formatCellcellStyle.setFillForegroundColor((short)47);
            palette.setColorAtIndex((short)47, (byte) 217, (byte) 217 ,(byte) 217);
            formatCellcellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);

            palette.setColorAtIndex((short)51, (byte) 0, (byte)0, (byte)0);
            hssfFont.setColor((short)51);
          } else {
            hssfRow.setHeight((short) 520);
            font = new java.awt.Font("Verdana", java.awt.Font.BOLD, 11);
            hssfFont = createHSSFFont(font);
            formatCellcellStyle.setWrapText(false);
            formatCellcellStyle.setAlignment(HorizontalAlignment.CENTER);
            formatCellcellStyle.setVerticalAlignment(VerticalAlignment.CENTER);

            formatCellcellStyle.setFillForegroundColor((short)15); // set foreground color for header
            palette.setColorAtIndex((short)15, (byte) 83, (byte) 183, (byte) 113);
            formatCellcellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);

            palette.setColorAtIndex((short)13, (byte) 255, (byte)255, (byte)255);
            hssfFont.setColor((short)13);
          }

          formatCellcellStyle.setFont(hssfFont);
          titleCell.setCellStyle(formatCellcellStyle);
    }catch (Exception e) {
      log.error(className, "formatCell", "", "", "Exception", e);
    }
    }

   /**
    * Appends the kind of the cell just created, "0" for numeric and "2" for text, until
    * colCountForFirst entries exist, e.g. a row "Name", "12" fills {"2", "0"}.
    */
   private static void fillAlignmentArr(int colCountForFirst) {
    if (firstRowColumnLength < colCountForFirst) {
      if (alignArr.equals("Numeric Value")) {
        alignCell[firstRowColumnLength] = "0";
        firstRowColumnLength++;
      } else {
        alignCell[firstRowColumnLength] = "2";
        firstRowColumnLength++;
      }
    }
  }

  /**
   * Fallback for a null alignment word: right stripe style for columns marked "0", left for
   * anything else, with parity from the table row.
   */
  private static void setDefaultAlignment(Cell cell, int colCountForFirst, HSSFPalette palette, int tableRowIndex, int tableColIndex) {
    if(alignCell[tableColIndex].equals("0")) {
      if(tableRowIndex % 2 == 0) {
        cell.setCellStyle(evenRowcellStyleForRight);

      } else {
        cell.setCellStyle(oddRowcellStyleForRight);

      }
    } else {

        if (tableRowIndex % 2 == 0) {
          cell.setCellStyle(evenRowcellStyleForLeft);

        } else {
          cell.setCellStyle(oddRowcellStyleForLeft);

        }
    }
  }

  /**
   * For table coloring background color and font location
   * @param style
   * @param tableRowIndex
   * @param allign
   */
  private static void setTableRowColor(CellStyle style, int tableRowIndex, int allign) {
    // Configures one shared stripe style. allign 0 to 3 gives left, centre, right with "#,##0", or
    // right with "#,##0.000"; other values leave alignment as it is. Every style gets thin
    // borders, wrap, vertical centring and, unless isFromChartDownload, the black table font.
    log.debug(className, "setTableRowColor", "", "", "Method Called");
    try {
          if (allign == 0) {
            style.setAlignment(HorizontalAlignment.LEFT);
          } else if (allign == 1) {
            style.setAlignment(HorizontalAlignment.CENTER);
          } else if (allign == 2) {
            style.setAlignment(HorizontalAlignment.RIGHT);
            DataFormat dataFormat = workbook.createDataFormat();
            style.setDataFormat(dataFormat.getFormat("#,##0"));

          } else if (allign == 3) {
            style.setAlignment(HorizontalAlignment.RIGHT);
            DataFormat dataFormat = workbook.createDataFormat();
            style.setDataFormat(dataFormat.getFormat("#,##0.000"));
          }

          style.setBorderTop(BorderStyle.THIN);
          style.setBorderBottom(BorderStyle.THIN);

          style.setBorderLeft(BorderStyle.THIN);
          style.setBorderRight(BorderStyle.THIN);
          style.setWrapText(true);
          // Odd parity uses palette slot 22 set to light grey (242, 242, 242); even parity uses
          // slot 9, the palette's white.
          if (tableRowIndex % 2 != 0) {
            style.setFillForegroundColor((short)22);
            palette.setColorAtIndex((short)22, (byte) 242, (byte) 242 ,(byte) 242);
            style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
          } else {
            style.setFillForegroundColor((short)9);
            // This even branch also writes white into slot 22. The odd rows stay grey only because
            // generateExcel configures the odd styles after the even ones.
            palette.setColorAtIndex((short)22, (byte) 255, (byte) 255, (byte)255);
            style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
          }

          palette.setColorAtIndex((short)61, (byte) 0, (byte)0, (byte)0);
    // Slot 61 is set to black in either case; only the font assignment depends on the flag.
    if(!isFromChartDownload) {
      tableFont.setColor((short)61);
      style.setFont(tableFont);
    }

          style.setVerticalAlignment(VerticalAlignment.CENTER);
          
      } catch (Exception e) {
        log.error(className, "setTableRowColor", "", "", "Exception", e);
      }
  }

  /**
   * Sets the width of output column cellWidthCounter, the column being written, from cellWidth,
   * using 5500 for a 0 entry; if that index is not below colCountForFirst, nothing changes.
   */
  private static void setTableCellWidth(int colCountForFirst, Cell cell, int[] cellWidth, int currentSheetRow) {
    for (int i = 0; i < colCountForFirst; i++) {
      if(i ==  cellWidthCounter) {
        if (cellWidth[i] == 0)
          sheetCell.setColumnWidth((short) i, (short) 5500);
        else
          sheetCell.setColumnWidth((short) i, (short) cellWidth[i]);

        break;
      }
    }
  }


  /**
   * Applies the caller's word for output column colCounter: LEFT or RIGHT (any case), or centre
   * for anything else. The stripe comes from tableRowIndex, the row within the table, unlike
   * createHSSFCell, which uses the sheet row. A null word falls back to setDefaultAlignment.
   */
  private static void alignTableCell(Cell cell, HSSFPalette palette, int tableRowIndex, int colCountForFirst, String[] tableCellAlignmentArray, int tableColIndex) {
    log.debug(className, "alignTableCell", "", "", "Method Called");
    for (int i = 0; i < colCountForFirst; i++) {
      if (i == colCounter) {
        if(tableCellAlignmentArray[i] != null) {
          if (tableCellAlignmentArray[i].equalsIgnoreCase("LEFT")) {
            if (tableRowIndex % 2 == 0)
              cell.setCellStyle(evenRowcellStyleForLeft);
            else
              cell.setCellStyle(oddRowcellStyleForLeft);
          } else if (tableCellAlignmentArray[i].equalsIgnoreCase("RIGHT")) {
            if (tableRowIndex % 2 == 0)
              cell.setCellStyle(evenRowcellStyleForRight);
            else
              cell.setCellStyle(oddRowcellStyleForRight);
          } else {
            if (tableRowIndex % 2 == 0)
              cell.setCellStyle(evenRowcellStyleForCenter);
            else
              cell.setCellStyle(oddRowcellStyleForCenter);
          }
          break;
        } else {
          setDefaultAlignment( cell,colCountForFirst, palette, tableRowIndex, tableColIndex);
        }
      }
    }
  }
}
