/*
 * Builds RTF reports with the lowagie RtfWriter2. Each report method opens a FileOutputStream,
 * either at a path the caller gives or as a counter-numbered file in the configured common
 * directory. It then creates a new Document in the shared static field, adds a logo strip, footer,
 * text blocks, chart images and data tables, and closes the document and the stream. The table
 * builders (addTable, addTableForStats, addTableForSummary, generateTablesForWordDoc and the alert
 * digest writers) add straight to that static document, so they only produce output while a report
 * method has it open. Per-report settings also live in static fields: column alignments and
 * widths, the platform name, the logo choice, and the alert, compare and chart-download flags.
 * Callers set them first, the report methods read them, and many report methods reset them
 * afterwards. Because nothing is kept per instance, two reports built at the same time would share
 * one document, one counter and one set of settings.
 */
package com.dorrerio.utils.cavexport;

import com.lowagie.text.Anchor;
import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.RtfWriter2;
import com.lowagie.text.rtf.field.RtfPageNumber;
import com.lowagie.text.rtf.headerfooter.RtfHeaderFooter;
import com.lowagie.text.rtf.headerfooter.RtfHeaderFooterGroup;
import com.lowagie.text.rtf.style.RtfFont;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.Config;
import pac1.Bean.GraphsPDF;
import pac1.Bean.HarPageDataInfo;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.PDF;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.RptDataInfo;
import pac1.Bean.WordDoc;
import pac1.Bean.rptUtilsBean;

/**
 * Holds only static members, so every report built in the JVM shares the fields below; the usual
 * order is to set alignment, widths, logo and flags, then call one report method, which reads and
 * partly resets them.
 */
public class WordDocUtils 
{
  /**
   * Tag passed as the class name to every Log call in this file.
   */
  static String className = "WordDoc";
  /**
   * Suffix for files written to the common directory: the session report methods append it to the
   * name and then increment it. With session id "S" and source name "Rpt", successive calls give
   * "SRpt1.rtf", then "SRpt2.rtf". alertDigestReportDownload also increments it, although its file
   * name does not use it.
   */
  static int counter = 1;
  /**
   * Rows per written fragment for the table builders that split long tables: when the row index l
   * gives l % 50 == 49, the rows built so far are added to the document and cleared.
   * returnDocument raises it for one call and restores it afterwards.
   */
  private static int FRAGMENT_SIZE = 50;
  /**
   * The one Document that every helper writes into. Each report method replaces it with a new
   * instance bound to its own stream, so helpers such as addTable or addTableForStats only reach a
   * file while a report method has opened it.
   */
  private static Document document = null;
  private static Float padding = 3f;

  /**
   * Data tables for the pattern-driven report, set by the ten-argument generateWordDoc. In each
   * 2-D array row 0 is the header, and the tables are consumed in order through dataIndex.
   */
  static ArrayList<String[][]> arrDataList = new ArrayList<String[][]>();
  /**
   * Image file names for the same report, consumed in order through imageIndex; an empty name
   * leaves an empty image slot.
   */
  static ArrayList arrImageList = new ArrayList();
  /**
   * Text blocks drawn after the title band; each non-null array becomes one boxed block through
   * createFormattedPara.
   */
  static ArrayList<String[]> arrParaList = new ArrayList<String[]>();
  /**
   * Per-table column skip lists, one "|"-separated string of ascending column indexes per data
   * table, indexed like arrDataList.
   */
  static String[] arrSkipIndex = {""};
  /**
   * Layout rows: each inner array lists "image" and "table" tokens drawn from left to right, and
   * the outer array is walked from top to bottom.
   */
  static String[][] arrWordPattern = {{}, {}};

  static int currentTableIndex = 0;
  /**
   * Logo choice for the pattern and HAR reports. An empty value selects the default image;
   * otherwise it is a path below the webapps directory, or a full path when isLogoWithCustom is
   * true.
   */
  static String strLogoName = "";
  /**
   * When true, strLogoName is loaded exactly as given instead of being resolved below the webapps
   * directory.
   */
  public static boolean isLogoWithCustom = false;
  /**
   * When empty, the image names in arrImageList are resolved inside the configured common
   * directory; otherwise they are used as given paths.
   */
  public static String strCustomDir = "";

  //index of data
  static int imageIndex = 0;
  /**
   * Position of the next data table in arrDataList and arrSkipIndex. generateTablesForWordDoc
   * advances it, and the four-argument generateWordDoc resets it to 0 together with imageIndex.
   */
  static int dataIndex = 0;
  /**
   * Last content classification, "Numeric Value" or "Text", written by the table builders just
   * before fillAlignmentArr reads it to record a column default.
   */
  static String alignArr = null;
  /**
   * Explicit column alignments for the first table. "left" and "right" in any case pick that side,
   * any other text centres, and a null entry falls back to the content test. Set through
   * setTableCellAlignment and cleared to empty by most report methods after use.
   */
  static String []tableCellAlignmentArray = {};
  /**
   * Relative column widths for the first table, set through setColWidth. A 0 entry becomes the
   * default weight 7000, and an empty array leaves the widths to the table.
   */
  static int[] cellWidth = {};
  /**
   * Alignments for the second table of the two-table report methods, with the same rules as
   * tableCellAlignmentArray.
   */
  static String []secondTableCellAlignArr={};
  /**
   * Column widths for that second table, with the same rules as cellWidth.
   */
  static int []cellWidthSecond={};

  /**
   * Number of columns whose default alignment is already recorded in alignCell. Each table builder
   * resets it to 0 and fillAlignmentArr stops at the column count, so only the first data row
   * visited decides the defaults.
   */
  static int firstRowColumnLength = 0;
  /**
   * Per-column defaults: "0" for right-aligned numeric content and "2" for left-aligned text.
   * Reallocated for every table at its displayed column count.
   */
  static String []alignCell={""};
  
  /**
   * Platform name the logo builders use to pick the logo scale. Set through setOSName and put back
   * to null after each logo strip, so it must be set again before every report.
   */
  private static String osName = null;
  private static Float paddingHar = 4f;
  
  /**
   * When true, addTableForStats gives the wide column to index 1 instead of 0 and paints column 0
   * with the colour written in its cells. Set by the seven-argument overload and reset in the
   * finally block of the six-argument one.
   */
  public static boolean isFromChartDownload = false;
  /**
   * Set by generateWordDocFromCompare so that addTable gives the first column extra width when no
   * width array is supplied; addTable sets it back to false when it finishes.
   */
  public static boolean isFromCompare = false;
  /**
   * Selector used when building image paths; the value "ALL" in any case sends paths to the
   * reportsMD directory instead of reports.
   */
  public static  String activeDC = "";
  /**
   * Extra text that the fourteen-argument generateWordDoc adds as a plain paragraph under the logo
   * strip.
   */
  public static String Filter = "";
  /**
   * Alert mode for the pattern report: a data table whose first row has one cell is drawn as a
   * heading, and the blank paragraph after each layout row is left out.
   */
  public static boolean isForAlert = false;
  /**
   * Set by generateRptReportWordDocForStatsGraphs. While true, stats chart images are read from
   * the alert report directory of the test run; it keeps its value until the next call of that
   * method.
   */
  private static boolean isFromAlert = false;

  /**
   * Stores the platform name for the next logo strip; a null argument leaves the current value
   * unchanged.
   */
  public static void setOSName(String osNam)
  {
    if(osNam == null)
      return;
    osName = osNam;
  }

  /**
   * Builds a vertically centred cell holding cellValue in the given font, with the given
   * horizontal alignment and an r, g, b background. Returns null when construction fails, for
   * example when a colour component lies outside 0 to 255 and the Color constructor throws;
   * callers add the result to their tables as it is.
   */
  private static Cell getFormattedHarCell(String cellValue, int r, int g, int b, int alignVal, RtfFont font)
  {
    Log.debugLog(className, "getFormattedHarCell", "", "", "Method started");
    try
    {
      Cell cell = new Cell(new Paragraph(cellValue, font));
      cell.setHorizontalAlignment(alignVal);
      cell.setVerticalAlignment(Element.ALIGN_CENTER);
      cell.setBackgroundColor(new Color(r, g, b));
      return cell;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getFormattedHarCell", "", "", "Exception", e);
      return null;
    }
  }


  /**
   * Creates a table of col columns spanning 100 percent of the page width; after logging, returns
   * null if the table cannot be built.
   */
  private static  Table getTable(int col)
  {
    Log.debugLog(className, "getTable", "", "", "Method started");
    try 
    {
      Table table = new Table(col);
      table.setWidth(100);
      return table;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getTable", "", "", "Exception", e);
    }

    return null;
  }



  /**
   * Closes the given stream if it is set; failures are only logged.
   */
  private static void closeStream(FileOutputStream fout)
  {
    try
    {
      // The report methods call this in finally even after closing the stream themselves; a second
      // close of a FileOutputStream does nothing.
      if(fout != null)
        fout.close();
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "closeStream", "", "", "Exception", e);
    }
  }

  /**
   * Adds a five-column environment table to document: a header row of five labels and one value
   * row. The start stamp is split on spaces, the first token becoming the date and the last the
   * time. A stamp with three tokens therefore drops the middle one, and a stamp with fewer than
   * two tokens shows "NA" for both.
   */
  private static void fillEnvTable(String envName, String trNumber, String StartDateTime, String nsVersion, Document document)
  {
    Log.debugLog(className, "fillEnvTable", "", "", "Method started");
    RtfFont fontHeading = new RtfFont("Verdana", 12);
    fontHeading.setColor(new Color(0, 0, 0));
    fontHeading.setStyle(Font.BOLD);

    RtfFont fontCell = new RtfFont("Verdana", 12);
    fontCell.setColor(new Color(0, 0, 0));
    fontCell.setStyle(Font.NORMAL);

    Table envTable = getTable(5);

    try
    {
      // The label array is reused: it is first written as the header row, then overwritten in
      // place with the values for the second row.
      String[] envArr = {"Environment", "TR Number", "Start Date", "Start Time", "NS Version"};

      for(int envIdx = 0; envIdx < envArr.length; envIdx ++)
      {
        Cell cellHeading = getFormattedHarCell(envArr[envIdx], 180, 198, 231, Element.ALIGN_CENTER, fontHeading);  
        envTable.addCell(cellHeading);        
      }

      envArr[0] = envName;
      envArr[1] = trNumber;
      String StartDate = "NA";
      String StartTime = "NA";

      // A null StartDateTime throws here, inside the try, so the table is never added and the
      // failure is only logged.
      String tmpStr[] = StartDateTime.split(" ");
      if(tmpStr.length >= 2)
      {
        StartDate = tmpStr[0];
        StartTime = tmpStr[tmpStr.length-1];
      }
      envArr[2] = StartDate;
      envArr[3] = StartTime;
      envArr[4] = nsVersion;

      int alignVal = Element.ALIGN_LEFT;
      Cell cell = null;

      for(int envIdx = 0; envIdx < envArr.length; envIdx ++)
      {
        // The environment name is left aligned; the number, date, time and version columns are
        // right aligned.
        alignVal = (envIdx == 0)?Element.ALIGN_LEFT:Element.ALIGN_RIGHT;
        cell = getFormattedHarCell(envArr[envIdx], 255, 255, 255, alignVal, fontCell);  
        envTable.addCell(cell);    
      }

      document.add(envTable);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "fillEnvTable", "", "", "Exception", e);      
    }
  }

  /**
   * Adds the statistics cells for one page row of metric section k (k from 1 to 11, in the order
   * of arrTitle in createTablesForHar), then a sample-size cell. The cell count per k matches the
   * header set chosen there. Cases 1 to 6 and 11 add eight values plus the sample size, nine
   * cells; cases 7 to 9 add four plus one, five; case 10 adds five plus one, six. Adding or
   * removing a value here needs the same change in those header arrays.
   */
  private static void fillVal( Table testRunInfoTable, int k,HarPageDataInfo harPageDataInfo1,int row)
  {
    try
    {
      RtfFont font = new RtfFont("Verdana", 12);
      font.setColor(new Color(0, 0, 0));
      font.setStyle(Font.BOLD);  
  
      RtfFont font2 = new RtfFont("Verdana", 12);
      font.setColor(new Color(0, 0, 0));
      font.setStyle(Font.NORMAL);
  
      int r = 0;
      int g = 0;
      Cell testRunCell = null;
  
      // Rows alternate by parity: even rows get r = g = 255 and odd rows 231, both with blue 255,
      // so the stripes match the "NA" rows built in createTablesForHar.
      r = (row % 2 == 0)?255:231;
      g = (row % 2 == 0)?255:231;
  
      // Each case reads one metric family: the average comes from harPageDataInfo1 itself and the
      // spread figures from its detail object. A k outside 1 to 11 adds only the sample-size cell.
      switch(k)
      {
        // DOM content loaded: eight values in header order, namely average, min, max, VMR,
        // standard deviation, median, 90th and 95th percentile.
        case 1:
          testRunCell = getFormattedHarCell(harPageDataInfo1.getStrAverageDOM(), r, g, 255, Element.ALIGN_RIGHT, font2);
          testRunInfoTable.addCell(testRunCell);
  
          testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getMinDom(), r, g, 255, Element.ALIGN_RIGHT, font2);
          testRunInfoTable.addCell(testRunCell);
    
          testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getMaxDom(), r, g, 255, Element.ALIGN_RIGHT, font2);
          testRunInfoTable.addCell(testRunCell);
    
          testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getVmrDOM(), r, g, 255, Element.ALIGN_RIGHT, font2);
          testRunInfoTable.addCell(testRunCell);
    
          testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getStdDevDOM(), r, g, 255, Element.ALIGN_RIGHT, font2);
          testRunInfoTable.addCell(testRunCell);
    
          testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getMedianDOM(), r, g, 255, Element.ALIGN_RIGHT, font2);
          testRunInfoTable.addCell(testRunCell);
    
          testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getNinetyPercDOM(), r, g, 255, Element.ALIGN_RIGHT, font2);
          testRunInfoTable.addCell(testRunCell);
    
          testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getNinetyFifthPercDOM(), r, g, 255, Element.ALIGN_RIGHT, font2);
          testRunInfoTable.addCell(testRunCell); 
          break;
  
        // Onload, the same eight statistics in the same order.
        case 2:
          testRunCell = getFormattedHarCell(harPageDataInfo1.getStrAverageOnload(), r, g, 255, Element.ALIGN_RIGHT, font2);
          testRunInfoTable.addCell(testRunCell);
    
          testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getMinOnload(), r, g, 255, Element.ALIGN_RIGHT, font2);
          testRunInfoTable.addCell(testRunCell);
    
          testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getMaxOnload(), r, g, 255, Element.ALIGN_RIGHT, font2);
          testRunInfoTable.addCell(testRunCell);
    
          testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getVmrOnload(), r, g, 255, Element.ALIGN_RIGHT, font2);
          testRunInfoTable.addCell(testRunCell); 
    
          testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getStdDevOnload(), r, g, 255, Element.ALIGN_RIGHT, font2);
          testRunInfoTable.addCell(testRunCell);
    
          testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getMedianOnLoad(), r, g, 255, Element.ALIGN_RIGHT, font2);
          testRunInfoTable.addCell(testRunCell);
    
          testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getNinetyPercOnLoad(), r, g, 255, Element.ALIGN_RIGHT, font2);
          testRunInfoTable.addCell(testRunCell);
    
          testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getNinetyFifthPercOnLoad(), r, g, 255, Element.ALIGN_RIGHT, font2);
          testRunInfoTable.addCell(testRunCell); 
          break;
  
          // Page load, the same eight statistics.
          case 3:
            testRunCell = getFormattedHarCell(harPageDataInfo1.getStrAveragePageLoad(), r, g, 255, Element.ALIGN_RIGHT, font2);
            testRunInfoTable.addCell(testRunCell);
      
            testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getMinPageload(), r, g, 255, Element.ALIGN_RIGHT, font2);
            testRunInfoTable.addCell(testRunCell);
      
            testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getMaxPageload(), r, g, 255, Element.ALIGN_RIGHT, font2);
            testRunInfoTable.addCell(testRunCell);
      
            testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getVmrPageLoad(), r, g, 255, Element.ALIGN_RIGHT, font2);
            testRunInfoTable.addCell(testRunCell); 
      
            testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getStdDevPageLoad(), r, g, 255, Element.ALIGN_RIGHT, font2);
            testRunInfoTable.addCell(testRunCell);
      
            testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getMedianPageLoad(), r, g, 255, Element.ALIGN_RIGHT, font2);
            testRunInfoTable.addCell(testRunCell);
      
            testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getNinetyPercPageLoad(), r, g, 255, Element.ALIGN_RIGHT, font2);
            testRunInfoTable.addCell(testRunCell);
      
            testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getNinetyFifthPercPageLoad(), r, g, 255, Element.ALIGN_RIGHT, font2);
            testRunInfoTable.addCell(testRunCell); 
            break;
  
          // Bytes received, the same eight statistics.
          case 4:
            testRunCell = getFormattedHarCell(harPageDataInfo1.getStrAverageByteRec(), r, g, 255, Element.ALIGN_RIGHT, font2);
            testRunInfoTable.addCell(testRunCell);
      
            testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getMinByteRec(), r, g, 255, Element.ALIGN_RIGHT, font2);
            testRunInfoTable.addCell(testRunCell);
      
            testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getMaxByteRec(), r, g, 255, Element.ALIGN_RIGHT, font2);
            testRunInfoTable.addCell(testRunCell);
      
            testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getVmrByteRec(), r, g, 255, Element.ALIGN_RIGHT, font2);
            testRunInfoTable.addCell(testRunCell); 
      
            testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getStdDevByteRec(), r, g, 255, Element.ALIGN_RIGHT, font2);
            testRunInfoTable.addCell(testRunCell);
      
            testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getMedianByteRec(), r, g, 255, Element.ALIGN_RIGHT, font2);
            testRunInfoTable.addCell(testRunCell);
      
            testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getNinetyPercByteRec(), r, g, 255, Element.ALIGN_RIGHT, font2);
            testRunInfoTable.addCell(testRunCell);
      
            testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getNinetyFifthPercByteRec(), r, g, 255, Element.ALIGN_RIGHT, font2);
            testRunInfoTable.addCell(testRunCell); 
            break;
  
            // Bytes sent, the same eight statistics.
            case 5:
              testRunCell = getFormattedHarCell(harPageDataInfo1.getStrAverageByteSent(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell);
        
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getMinByteSend(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell);
        
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getMaxByteSend(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell);
        
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getVmrByteSent(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell); 
        
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getStdDevByteSent(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell);
        
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getMedianByteSent(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell);
        
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getNinetyPercByteSent(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell);
        
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getNinetyFifthPercByteSent(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell); 
              break;
  
            case 6: 
              // The requests column shows total requests less browser-cache requests, rounded to
              // two places: 12.5 and 3.25 give 9.25. A value that does not parse shows "NA".
              String avgReq = "NA";
              try
              {
                double req = Double.parseDouble(harPageDataInfo1.getStrAverageReq());
                double browser = Double.parseDouble(harPageDataInfo1.getStrBrowserAverageReq());
                avgReq = String.valueOf(rptUtilsBean.convertTodecimal(req-browser, 2));
              }
              catch(Exception e){}
  
              testRunCell = getFormattedHarCell(avgReq, r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell);
        
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getMinRequest(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell);
  
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getMaxRequest(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell);    
              
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getVmrReq(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell);  
        
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getStdDevReq(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell); 
        
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getMedianAvgReq(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell); 
  
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getNinetyPercAvgReq(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell); 
  
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getNinetyFifthPercReq(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell);  
              break; 
  
            // Browser-cache requests: average, VMR, standard deviation and 95th percentile, four
            // values that fit the five-column header together with the sample size.
            case 7: 
              testRunCell = getFormattedHarCell(harPageDataInfo1.getStrBrowserAverageReq(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell);
  
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getVmrBrowser(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell);  
        
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getStdDevBrowser(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell); 
      
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getNinetyFifthPercbrowser(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell);  
              break;
  
            // Start render, the same four statistics as the browser-cache section.
            case 8: 
              testRunCell = getFormattedHarCell(harPageDataInfo1.getAverageStartRender(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell);
  
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getVmrStartRender(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell);  
        
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getStdDevStartRender(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell); 
      
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getNinetyFifthPercStartRender(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell);  
              break;
  
            // End render, the same four statistics.
            case 9:
              testRunCell = getFormattedHarCell(harPageDataInfo1.getAverageEndRender(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell);
  
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getVmrEndRender(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell);  
        
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getStdDevEndRender(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell); 
      
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getNinetyFifthPercEndRender(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell);  
              break;
  
            // Speed index adds the 90th percentile, so its five values fit the six-column header.
            case 10:
              testRunCell = getFormattedHarCell(harPageDataInfo1.getAverageSpeedIndex(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell);
  
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getVmrSpeedIndex(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell);  
        
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getStdSpeedIndex(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell); 
      
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getNinetyPercSpeedIndex(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell);  
  
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getNinetyFifthPercSpeedIndex(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell);  
              break;
  
            // Time to interact uses the full eight-value set, like sections 1 to 6.
            case 11:
              testRunCell = getFormattedHarCell(harPageDataInfo1.getStrAverageTimeToInteract(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell);
  
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getMinTimeToInteract(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell);  
        
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getMaxTimeToInteract(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell); 
      
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getVmrTimeToInteract(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell);  
  
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getStdTimeToInteract(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell);  
      
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getMedianTimeToInteract(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell); 
  
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getNinetyPercTimeToInteract(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell); 
  
              testRunCell = getFormattedHarCell(harPageDataInfo1.getHarPageDetailExcelInfo().getNinetyFifthPercTimeToInteract(), r, g, 255, Element.ALIGN_RIGHT, font2);
              testRunInfoTable.addCell(testRunCell); 
              break; 
      }
       
      // Every k ends with the sample size, which is why each header array in createTablesForHar
      // ends with "Sample Size(n)".
      testRunCell = getFormattedHarCell(harPageDataInfo1.getStrSessionCount(), r, g, 255, Element.ALIGN_RIGHT, font2);
      testRunInfoTable.addCell(testRunCell);    
    }
    catch(Exception ex){}
  }

  /**
   * Writes the per-page HAR summary report: one table per metric section and host, each with a row
   * per page. Keys of harPageDataMap must have the form host_page, split at the first underscore,
   * so "h1_home_page" gives host "h1" and page "home_page". A key with no underscore makes
   * substring throw before the try block, so that exception reaches the caller. Returns the file
   * name, or null when writing fails.
   */
  public static String createTablesForHar(String strTitle, String strSessionId, String strSrcFileName, String reportHeading, HashMap harPageDataMap, String envName, String trNumber, String StartDateTime, String nsVersion)
  {
    Log.debugLog(className, "createTablesForHar", "", "", "Method started");
    String title = null;
    Cell cell = null;

    int r = 0;
    int g = 0;
    ArrayList<String> arrHeader = new ArrayList<String>();
    ArrayList<String> arrColValue = new ArrayList<String>();

    // Collects distinct hosts and pages in the iteration order of harPageDataMap; for a HashMap
    // that order is unspecified, so table and row order can differ between runs.
    Iterator<Map.Entry<String,HarPageDataInfo>> harPageDataEntries = harPageDataMap.entrySet().iterator();

    while (harPageDataEntries.hasNext()) 
    {
      Map.Entry<String,HarPageDataInfo> entry = harPageDataEntries.next();
      String pageAndHost = entry.getKey();

      String hostName = pageAndHost.substring(0,pageAndHost.indexOf("_"));

      if(!arrHeader.contains(hostName))
        arrHeader.add(hostName);

      String pageName = pageAndHost.substring(pageAndHost.indexOf("_")+1,pageAndHost.length());
      if(!arrColValue.contains(pageName))
        arrColValue.add(pageName);
    }

    FileOutputStream fout = null;
    File f = null;
    String strFileName = "";
    String[] arrcolType = null;
    String[] arrcolTypeAdded = null;
    String[] arrColSpeedIndex = null;
    try
    {      
      title = strTitle;

      // flagLogo is false for a file written at the caller's path and true for a session file;
      // returnLogoTable uses it to pick the logo scale.
      Boolean flagLogo = true;

      //Check for session Id.
      if(strSessionId.equals(""))
      {
        // No session id: write to strSrcFileName, deleting any existing file first.
        flagLogo = false;
        strFileName = strSrcFileName;
        f = new File(strFileName);

        //If file exist then delete it and create a new file.
        if (f.exists()) {
          f.delete();
        }
        fout = new FileOutputStream(strFileName); 
      }
      else
      { 
        flagLogo = true;
        // Session download: the name is PageAverageReport_ followed by the counter, placed in the
        // configured common directory.
        strFileName = "PageAverageReport_"+counter+".rtf";

        f = new File(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strFileName);

        // If file exist then delete it and create a new file.
        if (f.exists()) {
          f.delete();
        }
        fout = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strFileName); 
        counter++;
      }

      // Eleven section titles; entry k-1 is the title for section k, and case k in fillVal must
      // fill the matching statistics.
      String[] arrTitle = {"Response Times - DomContentLoaded (Sec)", "Response Times - OnLoad (Sec)", "Response Times - PageLoad (Sec)", "Data Received (KB)", "Data Sent (KB)", " No. of Requests", "Browser Cache Requests", "Start Render Time(sec)", "Visually Complete Time(Sec)", "Speed Index", "Time To Interact(sec)"};

      // Short header set of five columns, used for sections 7 to 9.
      arrcolType = new String[]{ "Average", "VMR", "Std Deviation", "95%tile", "Sample Size(n)"};
      // Full header set of nine columns, used for sections 1 to 6 and 11.
      arrcolTypeAdded = new String[]{"Average", "Min", "Max", "VMR", "Std Deviation", "Median", "90%tile", "95%tile", "Sample Size(n)"};
      // Six-column header set, used only for section 10.
      arrColSpeedIndex = new String[]{"Average", "VMR", "Std Deviation", "90%tile", "95%tile", "Sample Size(n)"};

      Rectangle pageSize  = null;
      // A square 900 by 900 page with a white background holds the wide statistics tables.
      pageSize = new Rectangle(900, 900);
      pageSize.setBackgroundColor(Color.white);

      document = new Document(pageSize);
      // Binds the RTF writer to the document and stream; this has to come before open so the
      // content is written to fout.
      RtfWriter2.getInstance(document, fout);
      //A new document is closed; it has to be opened before content can be added.
      document.setMargins(20, 20, 5, 5);

      document.open();
      
      Image img = null;

      //If the logo with custom
      if(isLogoWithCustom) 
      {
        img = Image.getInstance(strLogoName);
      }
      //Use default logo
      else if(strLogoName.equals(""))
      {
        img = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo_small_new.png");
      }
      //Use logo provided by the user.
      else
      {
        img = Image.getInstance(Config.getWorkPath() + "/webapps" + strLogoName);
      }

      // The logo strip comes first, then the environment table, then the metric sections.
      Table logoStrip = returnLogoTable(img, reportHeading, flagLogo);
      document.add(logoStrip);
      fillEnvTable(envName, trNumber, StartDateTime, nsVersion, document);


      //Font
      RtfFont font = new RtfFont("Verdana", 10);
      // Bold black font for section titles, page names and column labels.
      font.setColor(new Color(0, 0, 0));
      font.setStyle(Font.BOLD);

      RtfFont font2 = new RtfFont("Verdana", 10);
      // Regular black font for the "NA" fill cells.
      font2.setColor(new Color(0, 0, 0));
      font2.setStyle(Font.NORMAL);

      RtfFont font1 = new RtfFont("Verdana", 10);
      // Bold white font for the host name band on the dark header row.
      font1.setColor(new Color(255, 255, 255));
      font1.setStyle(Font.BOLD);

  
      //table
      for(int k = 1; k <= arrTitle.length; k++)
      {
        // A blank line separates consecutive metric sections.
        document.add(new Paragraph(Chunk.NEWLINE));

        Table titleTable = getTable(1);

        cell = getFormattedHarCell(arrTitle[k-1], 192, 192, 192, Element.ALIGN_LEFT, font);
        titleTable.addCell(cell);
        document.add(titleTable);

        // Chooses the header set for section k: k = 1 to 6 or 11 takes the nine-column set, other
        // values the five-column set, and k = 10 is then replaced by the six-column set. For k = 8
        // the result is five columns; for k = 10 it is six.
        String []arrTestRunHeader = (k <= 6 || k == 11)?arrcolTypeAdded:arrcolType;
        arrTestRunHeader = (k != 10)?arrTestRunHeader:arrColSpeedIndex;
        
        for(int headerVal = 0; headerVal < arrHeader.size(); headerVal++)
        {
          // One extra column holds the page name in front of the statistics.
          Table testRunTable = getTable(arrTestRunHeader.length + 1);

          float[] widthArr = new float[arrTestRunHeader.length + 1];
          
          //Setting cell width
          for(int widthCounter = 0; widthCounter < widthArr.length; widthCounter++)
          {
            widthArr[widthCounter] = 7000;//7000 gives enough width for the cell.
          }
  
          // All columns get equal weights, so each takes the same share of the 100 percent width.
          testRunTable.setWidths(widthArr);
          // First header row: an empty cell over the page-name column and the host name spanning
          // every statistics column.
          cell = getFormattedHarCell("", 48, 84, 150, Element.ALIGN_LEFT, font1);
          testRunTable.addCell(cell);
          cell = getFormattedHarCell(arrHeader.get(headerVal), 48, 84, 150, Element.ALIGN_CENTER, font1);
          cell.setColspan(arrTestRunHeader.length);
          testRunTable.addCell(cell);
          // Second header row: "Page Name" followed by one cell per statistic label.
          cell = getFormattedHarCell("Page Name", 189, 215, 238, Element.ALIGN_CENTER, font);
          testRunTable.addCell(cell);
  
          for(int tabHeadCounter = 0; tabHeadCounter < arrTestRunHeader.length; tabHeadCounter++)
          {
            cell = getFormattedHarCell(arrTestRunHeader[tabHeadCounter], 189, 215, 238, Element.ALIGN_CENTER, font);
            testRunTable.addCell(cell);
          }
          
          int row = 0;
          for(int pageCounter = 0; pageCounter < arrColValue.size(); pageCounter ++)
          {
            cell = getFormattedHarCell(arrColValue.get(pageCounter), 189, 215, 238, Element.ALIGN_CENTER, font);
            testRunTable.addCell(cell);
  
            // Rebuilds the host_page key for this host and page; a combination missing from the
            // map is filled with "NA".
            String key = arrHeader.get(headerVal) + "_" + arrColValue.get(pageCounter);
            HarPageDataInfo harPageDataInfoData = (HarPageDataInfo)harPageDataMap.get(key);
          
            if(harPageDataInfoData != null)
            {
              fillVal(testRunTable, k, harPageDataInfoData, row);
            }
            else
            {
              // Missing data gets one "NA" per statistics column with the same stripe rule as
              // fillVal, so the row still has as many cells as the header.
              r = (row % 2 == 0)?255:231;
              g = (row % 2 == 0)?255:231;
  
              for(int idx = 0; idx < arrTestRunHeader.length; idx++)
              {
                  cell = getFormattedHarCell("NA", r , g, 255, Element.ALIGN_RIGHT, font2);
                  testRunTable.addCell(cell);
              }
            }
            // row counts every page, present or not, so the stripes alternate without gaps.
            row++;
          }    
          // Each host gets its own table below the section title.
          document.add(testRunTable);
        }
      }


      String footerTitle = strTitle;

      setFooter(footerTitle, 0, false);

      // Closing the document flushes the RTF to fout before the stream is closed and the name
      // returned.
      document.close();
      fout.close();
      return strFileName;
    }
    catch(Exception ex) 
    {
      Log.stackTraceLog(className, "createTablesForHar", "", "", "Exception", ex);
    }
    finally
    {
      // Runs after success and after failure; on success the stream is already closed by this
      // point.
      closeStream(fout);
    }

    // Reached only after an exception, so a null return means the report was not completed.
    return null;
  }

  /**
   * Generates a word doc from the given data, image and paragraph lists laid out by the given pattern.
   * @param strTitle
   * @param strSessionId
   * @param strSrcFileName
   * @param dataList
   * @param imageList
   * @param paraList
   * @param arrPattern
   * @param skipIndex
   * @param logoName
   * @param timeZone
   * @return name of the generated file
   */
  public static String generateWordDoc(String strTitle, String strSessionId, String strSrcFileName, ArrayList<String[][]> dataList, ArrayList imageList, ArrayList<String[]> paraList, String[][] arrPattern, String[] skipIndex, String logoName, String timeZone) {
    Log.debugLog(className, "generateWordDoc", "", "", "Method Called");

    // Stores the inputs in the shared fields that the four-argument overload reads through
    // generateTablesForWordDoc, generateImageForWordDoc and generateParagraph.
    arrImageList = imageList;
    arrDataList = dataList;
    arrParaList = paraList;
    arrSkipIndex = skipIndex;
    arrWordPattern = arrPattern;
    strLogoName = logoName;

    // Three data tables give three one-token rows and no images. A null dataList gives an empty
    // pattern, so only the logo, the title and the text blocks are drawn.
    if(arrWordPattern == null)arrWordPattern = java.util.Collections.nCopies(dataList == null ? 0 : dataList.size(), new String[]{"table"}).toArray(new String[0][]); // one "table" row per data table

    // Builds the document; dataIndex and imageIndex are reset inside that call.
    String strFileNameNew = generateWordDoc(strTitle, strSessionId, strSrcFileName, timeZone);

    //Resetting the global values.
    tableCellAlignmentArray = new String[0];
    cellWidth = new int[0];
    secondTableCellAlignArr = new String[0];
    cellWidthSecond = new int[0];
    Log.debugLog(className, "generateWordDoc", "", "", "Returns File : " + strFileNameNew);
    return strFileNameNew;
  }

  /**
   * Logo strip whose timestamp uses the JVM default time zone.
   */
  public static Table returnLogoTable(Image img, String strTitle, Boolean flagLogo)
  {
    return returnLogoTable(img, strTitle, flagLogo, null);
  }
  /**
   * Builds a two-column strip: the logo on the left and a "Generated On" timestamp on the right.
   * timeZone, when given, must be a valid zone id; an unknown id makes ZoneId.of throw, and the
   * method returns null after logging.
   */
  public static Table returnLogoTable(Image img, String strTitle, Boolean flagLogo, String timeZone)
  {
    Log.debugLog(className, "returnLogoTable", "", "", "Method Called");
    Table logoStrip = null;

    try
    {
      logoStrip = new Table(2);
      logoStrip.setWidth(100);

      Paragraph imagPara = new Paragraph("");
      imagPara.add(img);

      Cell logoCell = new Cell();
      
      // Scale the logo depending on the OS name and the logo flag.
      if(osName != null)
      {
        // When a platform name is set, scaling is skipped only for titles containing both
        // "Transaction" and "Details"; any other title, such as "Transaction Summary", is scaled.
        if(!strTitle.contains("Transaction") || !strTitle.contains("Details"))
        {
          // A name containing "Linux" gives a 280 by 15 percent scale; otherwise flagLogo false
          // gives 450 by 400 and true keeps 100 percent.
          if(osName.contains("Linux"))
            img.scalePercent(280f,15f);
          else if(!flagLogo)
            img.scalePercent(450f,400f);
          else if(flagLogo)
            img.scalePercent(100f,100f);
          else
            img.scalePercent(280f,150f);
        }
      }
      else
      {
        // Without a platform name the logo keeps its natural size.
        img.scalePercent(100f,100f);
      }
      
      img.setBorderColor(new Color(255, 255, 255));

      logoCell.addElement(imagPara);
      logoCell.setHorizontalAlignment(Element.ALIGN_LEFT);
      logoCell.setBorder(com.lowagie.text.Rectangle.NO_BORDER);
      logoCell.setBorder(0);

      // The timestamp is rendered as yyyy/MM/dd with a 24-hour HH:mm:ss time.
      DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
      LocalDateTime now = null;
      String timeZoneDisplayName = "";
      if(timeZone != null) 
      {
        // With an explicit zone, both the clock reading and the short zone label come from that
        // zone, so "UTC" is labelled "UTC".
        ZoneId zoneId = ZoneId.of(timeZone);
        now = LocalDateTime.now(zoneId); 
        timeZoneDisplayName = ZonedDateTime.now(zoneId).format(DateTimeFormatter.ofPattern("z"));
      }
      else
      {
        // Without one, the JVM default zone supplies the time, and its short standard-time name
        // supplies the label.
        now = LocalDateTime.now();
        TimeZone tz = TimeZone.getDefault();
        timeZoneDisplayName = tz.getDisplayName(false, TimeZone.SHORT);
      }
      String strTitleTime = "Generated On: " + dtf.format(now) + " (All date and time in this report are in " + timeZoneDisplayName + " timezone)";
      // The timestamp uses a 24-point grey font and is right aligned in the second cell.
      Font font1 = FontFactory.getFont("Verdana", 24, Font.NORMAL, new Color(102, 102, 102));
      Cell cellTime = new Cell(new Paragraph(strTitleTime, font1));
      cellTime.setHorizontalAlignment(Element.ALIGN_RIGHT);
      cellTime.setBorder(com.lowagie.text.Rectangle.NO_BORDER);

      logoStrip.addCell(logoCell);
      logoStrip.addCell(cellTime);

      //Reset the OS name for the next call.
      osName = null;

      return logoStrip;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "returnLogoTable", "", "", "Exception", e);
    }

    return null;
  }

  /**
   * Adds one row to table holding paraString in font, on an r, g, b background with white borders;
   * a failure drops this row without logging.
   */
  private static void formatPara(String paraString, Font font, Document document, Table table, int r, int g, int b)
  {
    try
    {
      com.lowagie.text.Cell cell = new com.lowagie.text.Cell(new Paragraph(paraString, font));
      cell.setBackgroundColor(new java.awt.Color(r, g, b));
      cell.setVerticalAlignment(Element.ALIGN_CENTER);
      cell.setBorderColor(new Color(255, 255, 255));

      Cell blankCell = new Cell(new Paragraph(""));
      blankCell.setBorderColor(new Color(255, 255, 255));

      table.addCell(cell);
    }
    catch(Exception e){}
  }

  // Builds a logo and title strip for the top of the document.
  public static Table generateDorrerioLogoForWordDoc(String strTitle, Image img)
  {
    Log.debugLog(className, "generateDorrerioLogoForWordDoc", "", "", "Method Called");
    Table logoStrip = null;

    try
    {
      // Five columns: the logo takes one and the title spans the other four.
      logoStrip = new Table(5);
      logoStrip.setWidth(100);
      logoStrip.setPadding(10);

      Cell logoCell = new Cell();
      // The logo is enlarged to 300 percent in both directions.
      img.scalePercent(300f,300f);

      logoCell.addElement(img);
      logoCell.setHorizontalAlignment(Element.ALIGN_LEFT);
      logoCell.setBorder(com.lowagie.text.Rectangle.NO_BORDER);
      // Logo and title share the panel colour returned by NSColor.leftPanelcolor(), so the strip
      // reads as one band.
      logoCell.setBackgroundColor(NSColor.leftPanelcolor());

      Color customColor = new Color(0, 0, 102);
      RtfFont font1 = new RtfFont("Verdana", 12, RtfFont.BOLD, customColor);
      Cell titleCell = new Cell(new Paragraph(strTitle, font1));
      titleCell.setColspan(4);
      titleCell.setHorizontalAlignment(Element.ALIGN_MIDDLE);
      titleCell.setVerticalAlignment(Element.ALIGN_CENTER);

      titleCell.setBorder(com.lowagie.text.Rectangle.NO_BORDER);

      titleCell.setUseBorderPadding(true);
      titleCell.setBottom(30);
      titleCell.setTop(30);

      titleCell.setBackgroundColor(NSColor.leftPanelcolor());

      logoStrip.addCell(logoCell);
      logoStrip.addCell(titleCell);

      return logoStrip;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "generateDorrerioLogoForWordDoc", "", "", "Exception", e);
    }
    return null;
  }

  /**
   * Returns the next image from arrImageList and advances imageIndex, so each "image" token in the
   * layout takes one list entry in order. Returns null when the list is used up, the entry is
   * empty or the file cannot be read. The index moves on for an empty entry, but not when reading
   * the file throws.
   */
  public static Image generateImageForWordDoc()
  {
    Log.debugLog(className, "generateImageForWordDoc", "", "", "Method Called");
    Image img = null;

    try
    {
      if(imageIndex < arrImageList.size())
      {
        String strImageName =  arrImageList.get(imageIndex).toString();
        if(!strImageName.equals(""))
        {
          if(strCustomDir.equals(""))
            img = Image.getInstance(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strImageName);
          else
            img = Image.getInstance(strImageName);

          // Shrinks the image, keeping its proportions, to fit a width of (page width + 100)
          // divided by the number of images and a height of 550. On an A4 landscape page, 842
          // wide, with two images the width limit is (842 + 100) / 2 = 471.
          img.scaleToFit(((document.getPageSize().getWidth()) + 100)/arrImageList.size(), 550);
        }
      }

      imageIndex++;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "generateImageForWordDoc", "", "", "Exception", e);
    }

    return img;
  }

  /**
   * Writes every non-null entry of arrParaList as one boxed block, in list order; null entries are
   * skipped.
   */
  public static void generateParagraph()
  {
    Log.debugLog(className, "generateParagraph", "", "", "Method Called");
    String headerLine = "";

    try
    {
      for(int  paraIndex = 0; paraIndex < arrParaList.size(); paraIndex++)
      {
        String[] para = arrParaList.get(paraIndex);
        if(para != null) 
        { 
          createFormattedPara(para, document);
        }
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "generateParagraph", "", "", "Exception", e);
    }
  }

  /**
   * Draws the data table at dataIndex: row 0 becomes the shaded header and later rows the body,
   * with the columns listed in arrSkipIndex[dataIndex] left out. Then advances dataIndex. Does
   * nothing once all tables have been used.
   */
  public static void generateTablesForWordDoc()
  {
    Log.debugLog(className, "generateTablesForWordDoc", "", "", "Method Called");

    String[] arrSkip = null;
    int FRAGMENT_SIZE = 150;
    int size = 0;
    String strSkipIndex = "";
    int sizeNew = 0;
    Cell newCell = null;
    Table table = null;

    try 
    {
      int cellCounter = 0;
      // Restarts the column-default record for this table.
      firstRowColumnLength = 0;

      //Adding all the table rows/columns for a source file.
      if (dataIndex < arrDataList.size())
      {
        //Setting the rows and columns for tables.
        String[][] rowColumns = arrDataList.get(dataIndex);

        //Check if the tables is for making any alert
        if(isForAlert)
        {
          //A single cell in an alert report is a heading.
          if(rowColumns[0].length == 1)
          {
            // In alert mode a one-cell first row is written as a bold heading, and dataIndex moves
            // past it.
            returnHeaderTitle(rowColumns[0][0]);
            dataIndex ++;
          }
          else
          {
            size = rowColumns[0].length;
          } 
        }
        else
          size = rowColumns[0].length;//Number of columns;


        //Getting the indexes to be skipped for wordDoc.
        if(arrSkipIndex != null && arrSkipIndex.length > dataIndex)
          strSkipIndex = arrSkipIndex[dataIndex].toString();

        // Skip indexes must be ascending: the loops below compare each column with only the
        // current skip index, move to the next one on a match and wrap to the first after the
        // last. With "2|3" and six columns, columns 0, 1, 4 and 5 are drawn, so sizeNew is 6 - 2 =
        // 4. A non-numeric entry makes parseInt throw and ends the table in the catch.
        arrSkip = PDF.split(strSkipIndex, "|"); //delimited string.
        
        //An empty skip index means no column is skipped.
        if(strSkipIndex.equals("")){
          // An empty skip string becomes the single sentinel -1, which matches no column, so all
          // columns are drawn.
          arrSkip = new String[1];
          arrSkip[0] = "-1";
        }

        //Getting the colum size to be displayed in the word doc.
        if(arrSkip[0].equals("-1"))
          sizeNew = size;
        else
          sizeNew = size - arrSkip.length;

        //First cell definition,font and properties.
        RtfFont font1 = new RtfFont("Trebuchet MS", 10);
        font1.setColor(new Color(0, 0, 0));
        font1.setStyle(java.awt.Font.BOLD);

        RtfFont font = new RtfFont("Trebuchet MS", 9);
        font.setColor(Color.black);

        //Regular Expression Defining (Numerical Value with Number,comma,dot)
        String regexNumeric = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)|([-0-9,]+)";
        // Cells are tested after removing everything except letters, digits and hyphens. "1,234.5"
        // becomes "12345" and counts as numeric, and "-7" stays numeric, while "N/A" becomes "NA"
        // and counts as text. Numeric-looking values are right aligned and text is left aligned.
        String regexDateAndTime = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";

        // The table has one column per drawn column.
        if (sizeNew > 0) 
        {
          table = new Table(sizeNew);
          table.setPadding(5);
          
          int []newWidthArr;

          //If table cell width is set.
          if(cellWidth.length > 0)
          {
            //Setting the width of cell.
            newWidthArr = new int[sizeNew];
            
            // With widths set, cellWidth needs at least sizeNew entries. Each 0 becomes the
            // default weight 7000, so {0, 12000} on two columns gives {7000, 12000}.
            int ii = 0;
            for(; ii < sizeNew; ii ++)
            {
              if(cellWidth[ii] == 0)
              {
                newWidthArr[ii] = 7000;
              }

              else
                newWidthArr[ii] = cellWidth[ii];
            }

            table.setWidths(newWidthArr);
          }

        } 

        // The table spans the full page width and is centred.
        table.setWidth(100f);
        table.setAlignment (Element.ALIGN_CENTER);

        //Setting all the details of tables highlighted in the image saved.
        alignCell=new String[sizeNew];


        // Position in arrSkip of the next column to leave out.
        int skipHeaderCols = 0;

        //For Header.
        for(int headerCols = 0; headerCols < size; headerCols ++)
        {
          //Adding all the columns names in header.
          if(headerCols != Integer.parseInt(arrSkip[skipHeaderCols]))
          {
            // Header cells are bold, centred and shaded.
            Cell tableCell = new Cell(new Paragraph(rowColumns[0][headerCols], font1));
            tableCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            tableCell.setVerticalAlignment(Element.ALIGN_CENTER);
            tableCell.setBackgroundColor(new Color(217, 217, 217));
            table.addCell(tableCell);
          }

          //In Case of Skipping column.
          else
          {
            //Each time if the skip column index is equal to the headerCols then move to the next skip column index.
            skipHeaderCols++;

            //If skipHeader Cols greater than the length of skip column then move to the first index of the skip column.
            if(skipHeaderCols > arrSkip.length - 1)
              skipHeaderCols = 0;
          }
        }

        //Loop for row
        for(int tableRows = 1; tableRows <= rowColumns.length - 1; tableRows ++)
        {
          // Both counters restart for each row: the skip position because the skip list is walked
          // again for every row, and cellCounter because alignments are indexed by displayed
          // column. With skips "2|3", source column 4 uses alignment entry 2.
          cellCounter = 0;
          skipHeaderCols = 0;

          //add values in all columns of a row.
          for(int tableCols = 0; tableCols < size; tableCols ++)
          {
            //Adding all the columns names in header.
            if(tableCols != Integer.parseInt(arrSkip[skipHeaderCols]))
            {
              Cell cell = new Cell(new Paragraph(rowColumns[tableRows][tableCols], font));
              cell.setVerticalAlignment(Element.ALIGN_CENTER);

              String cellValue = rowColumns[tableRows][tableCols];

              // An explicit alignment is used while this displayed column has one; columns beyond
              // the array fall through to the content test in the next branch.
              if(tableCellAlignmentArray.length > 0 && cellCounter < tableCellAlignmentArray.length)
              {
                // A null entry keeps the column in the explicit list but decides each cell by its
                // content.
                if (tableCellAlignmentArray[cellCounter] == null)
                {
                  if (cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexNumeric) || cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexDateAndTime))//For Text
                    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                  else
                    cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                }
                else if(tableCellAlignmentArray[cellCounter].equalsIgnoreCase("left"))
                {
                  cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                }
                else if(tableCellAlignmentArray[cellCounter].equalsIgnoreCase("right"))
                {
                  cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                }
                else
                {
                  cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                }

                cellCounter++;
              }
              else if(cellValue != null)
              {
                // Without an explicit alignment each cell is aligned by its own content; alignArr
                // records the result but is not read in this method.
                if (cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexNumeric) || cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexDateAndTime))//For Text
                {
                  cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                  alignArr="Numeric Value";
                }

                else
                {
                  cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                  alignArr="Text";
                }
              }

              // Odd body rows are shaded and even rows white, so row 1 is shaded.
              if (tableRows % 2 == 0) 
              {
                cell.setBackgroundColor(new Color(255, 255, 255));
              }
              
              else 
              {
                cell.setBackgroundColor(new Color(242, 242, 242));
              }

              table.addCell(cell);
            }

            //In Case of Skipping column.
            else
            {
              //Each time if the skip column index is equal to the headerCols then move to the next skip column index.
              skipHeaderCols++;

              //If skipHeader Cols greater than the length of skip column then move to the first index of the skip column.
              if(skipHeaderCols > arrSkip.length - 1)
                skipHeaderCols = 0;
            }
          } 
        }

        document.add(table);

        // Moves to the next data table only after this one has been added.
        dataIndex ++;
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "generateTablesForWordDoc", "", "", "Exception", e);
    }
  }


  /**
   * Generates a word doc from the stored data, image and paragraph lists. If strSessionId is empty the
   * document is written to strSrcFileName, otherwise it is written to the common directory.
   * @param strTitle
   * @param strSessionId
   * @param strSrcFileName
   * @param timeZone
   * @return name of the generated file
   */
  public static String generateWordDoc(String strTitle, String strSessionId, String strSrcFileName, String timeZone) {
    Log.debugLog(className, "generateWordDoc", "", "", "Method Called");
    String strFileName = "";
    // Restarts both cursors so the layout draws the first data table and the first image.
    dataIndex = 0;
    imageIndex = 0;
    FileOutputStream fout = null;

    try
    {
      Boolean flagLogo = false;

      //Check for session Id.
      if(strSessionId.equals(""))
      {
        // Without a session id, strSrcFileName is the full output path.
        flagLogo = false;
        strFileName = strSrcFileName;
        fout = new FileOutputStream(strFileName); 
      }
      else
      { 
        flagLogo = true;
        // With a session id, the file is strSrcFileName followed by the counter and ".rtf", inside
        // the common directory.
        strFileName = strSrcFileName + counter + ".rtf";
        fout = new FileOutputStream(PDFUtils.fileInFolder(Config.getValueWithPath("commonFilePath", "webapps/common"), strFileName)); 
        counter++;
      }

      // Landscape A4, 842 by 595 points.
      Rectangle pageSize  = new Rectangle(PageSize.A4.rotate());

      document = new Document(pageSize);
      document.setMargins(10, 10, 5, 5); //(leftMargin, rightMargin, topMargin, bottomMargin)		
      RtfWriter2.getInstance(document, fout);
      document.open(); //Open the document for writing

      // For default Logo.
      Image img = null;
      
      //If the logo with custom
      if(isLogoWithCustom) 
      {
        img = Image.getInstance(strLogoName);
      }
      //Use default logo
      else if(strLogoName.equals(""))
      {
        img = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
      }
      //Use logo provided by the user.
      else
      {
        img = Image.getInstance(Config.getWorkPath() + "/webapps" + strLogoName);
      }

      // The logo strip shows only the title text before the first "|", while the full title, pipes
      // included, goes into the coloured title band below. A title "Audit Log|A|B" shows "Audit
      // Log" in the strip.
      Table logoStrip = returnLogoTable(img, strTitle.split("\\|")[0], flagLogo, timeZone);
      document.add(logoStrip);
      
      Table titleName = returnScreenTitle(strTitle);
      document.add(titleName);

      //Paragraph Values.
      generateParagraph();

      //For AuditLog changes
      if(strTitle.indexOf("Audit Log") > -1)
      {
        // Audit log titles carry their time range after the name: "Audit Log|A|B|C" prints
        // "Applied Time Period: A to B" and "Searched Values: C". At least three fields are
        // needed; with fewer, the array access throws and the report ends in the catch.
        String[] arr  = strTitle.split("\\|");

        document.add(new Paragraph("Applied Time Period: " + arr[1] + " to " + arr[2], new RtfFont("Arial", 10, java.awt.Font.BOLD, Color.BLUE)));

        if(arr.length > 3)
        {
          document.add(new Paragraph("Searched Values: " + arr[3], new RtfFont("Arial", 10, java.awt.Font.BOLD, Color.BLUE)));
        }
      }


      Table InnerTable = null;
      int patternX = 0;
      int patternY = 0;

      //Loop for Horizontal Images/Tables.
      for(patternX = 0; patternX < arrWordPattern.length; patternX++)
      {
        //Initializing table with the columns.
        InnerTable = new Table(arrWordPattern[patternX].length);
        // The row table spans the page and shares the width equally between its slots.
        InnerTable.setWidth(100);
        boolean rowHasImage = false;
        //Loop for describing the pattern to be followed for tables or images in a horizontal alignment.
        for(patternY = 0; patternY < arrWordPattern[patternX].length; patternY++)
        {
          //If image is encountered
          if(arrWordPattern[patternX][patternY].trim().equals("image"))
          {
            //Initializing cell
            Cell imgCell = new Cell();

            //Fetching image from file and adding it to the document after
            Image returnImage = generateImageForWordDoc();
            // A missing image still gets an empty cell, which keeps its slot in the row.
            if(returnImage != null)
              imgCell.addElement(returnImage);

            imgCell.setHorizontalAlignment(Element.ALIGN_LEFT);

            //Adding image in the table
            InnerTable.addCell(imgCell);
            rowHasImage = true;
          }

          //If table is encountered
          if(arrWordPattern[patternX][patternY].trim().equals("table"))
          {
            // Images already placed in this row are written first, so they stay above the table.
            if(rowHasImage)
            {
              document.add(InnerTable);
              // The same row table is reused for any images after the data table.
              InnerTable.deleteAllRows();
              rowHasImage = false;
            }
            generateTablesForWordDoc();
          }
        }

        // Writes the images left over after the last token of the row.
        if(rowHasImage)
          document.add(InnerTable);

        if(!isForAlert)
        document.add(new Paragraph());
      }

      // The footer carries the full title and a page number.
      setFooter(strTitle, 0, false);

      document.close();
    }
    catch (DocumentException e) {
      Log.stackTraceLog(className, "generatePDF", "", "", "Exception", e);
    }
    catch(Exception e) {
      Log.stackTraceLog(className, "generatePDF", "", "", "Exception", e);
    }
    finally
    {
      closeStream(fout);
    }

    // Returns the chosen name even when an exception stopped the writing; the failure is only
    // logged.
    return strFileName;
  }

  /**
   * Generates a word doc with up to two tables. If strSessionId is empty the document is written to
   * strSrcFileName, otherwise it is written to the common directory.
   * @param strTitle
   * @param strSessionId
   * @param strSrcFileName
   * @return name of the generated file
   */
  public static String generateWordDoc(String strTitle, String strSessionId, String strSrcFileName, String[] para1, String chartImgPath, String[][] rowColumns, int column, String strSkipIndex, String[] para2, String chartImgPathForSecond, String[][] rowColumnsForSecond, int columnForSecond, String strSkipIndex2, String logoPath) {
    Log.debugLog(className, "generateWordDoc", "", "", "Method Called");
    String strFileName = "";
    FileOutputStream fout = null;

    Boolean flagLogo = false;

    try
    {      
      //Check for session Id.
      if(strSessionId.equals(""))
      {
        strFileName = strSrcFileName;
        fout = new FileOutputStream(strFileName); 
        flagLogo = false;
      }
      else
      { 
        // Session downloads go to the common directory as session id + source name + counter +
        // ".rtf"; for session "S", source "Rpt" and counter 3 that is "SRpt3.rtf".
        strFileName = strSessionId + strSrcFileName + counter + ".rtf";
        fout = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strFileName); 

        flagLogo = true;
        counter++;
      }

      // Landscape A4 page with narrow margins.
      Rectangle pageSize  = new Rectangle(PageSize.A4.rotate());
      document = new Document(pageSize);
      document.setPageSize(pageSize);
      RtfWriter2.getInstance(document, fout);

      document.setMargins(20, 20, 5, 5);

      //Footer for the document.
      setFooter(strTitle, 0, false);

      // The document is opened only when data for the first table is present.
      if(rowColumns != null)
      {
        document.open();

        //For default Logo.
        Image img;

        // An empty logoPath selects the bundled default logo; any other value is used as a full
        // path.
        if(logoPath.equals(""))
          img = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/cavi_logo_new.png");
        else
          img = Image.getInstance(logoPath);

        Table logoStrip = returnLogoTable(img, strTitle, flagLogo);
        document.add(logoStrip);    

        if(Filter!="")
        {
          document.add(returnFormattedPara(Filter, new com.lowagie.text.Font()));
        }
        
        // The first table uses the first-table alignment and width settings.
        returnDocument(para1, chartImgPath, rowColumns, column, strSkipIndex, tableCellAlignmentArray, cellWidth);

        //Need data to add additional table.
        if(rowColumnsForSecond == null)
        {
          // Without a second table the document is complete at this point.
          document.close();
        }
      }

      if(rowColumnsForSecond != null)
      {
        // The second table uses the second-table settings, and the document is closed after it.
        returnDocument(para2, chartImgPathForSecond, rowColumnsForSecond, columnForSecond, strSkipIndex2, secondTableCellAlignArr, cellWidthSecond);
        Log.debugLog(className, "WordDoc", "", "", "rowColumnsForSecond != null");
        document.close();
      }

      //Resetting the array.
      tableCellAlignmentArray = new String[0];
      cellWidth = new int[0];
      secondTableCellAlignArr = new String[0];
      cellWidthSecond = new int[0];
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "generateWordDoc", "", "", "Exception", e);
    }
    finally
    {
      closeStream(fout);
    }

    return strFileName;
  }

  /**
   * Builds a one-cell, full-width title band: the title in bold white 12 point, centred on a
   * coloured background. Returns null when the table cannot be created.
   */
  private static Table returnScreenTitle(String strTitle) {
    Log.debugLog(className, "returnScreenTitle", "", "", "Method Called");
    Table table = null;
    try
    {
      RtfFont font = new RtfFont("Verdana", 12);
      font.setColor(new Color(255, 255, 255));
      font.setStyle(Font.BOLD);  

      table = new Table(1);
      table.setWidth(100);
      Cell cell = new Cell(new Paragraph(strTitle, font));
      cell.setBackgroundColor(new Color(83, 183, 113));
      cell.setBorderColor(new Color(255, 255, 255));
      cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      cell.setBottom(50);
      cell.setTop(50);
      cell.setVerticalAlignment(Element.ALIGN_CENTER);

      table.addCell(cell);
    }
    catch(Exception e){
      Log.stackTraceLog(className, "returnScreenTitle", "", "", "Exception", e);
    }
    return table;
  }

  /**
   * Writes one or more chart images, each under its subtitle, to a counter-numbered file in the
   * common directory and returns the file name. strTitle1 and chartImgPath are parallel arrays,
   * and chartImgPath needs at least as many entries as strTitle1.
   */
  public static String generateRptReportWordDoc(String strTitle, String[] strTitle1, String strSessionId, String strSrcFileName, String[] chartImgPath)
  {
    Log.debugLog(className, "generateRptReportWordDoc", "", "", "Method Called");
    String strFileName = "";
    FileOutputStream fout = null;
    boolean tileGraphFlag = false;
    try
    {
      strFileName = strSessionId + strSrcFileName + counter + ".rtf";
      
      counter++;

      fout = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strFileName); 

      int pageHeight = 0;
      // The page width depends only on the widest chart: exactly 900 gives 800, and any other
      // width gives 1000.
      int pageWidth = getRptWidth(chartImgPath);
      pageWidth = (pageWidth == 900)?800:1000;
      Rectangle pageSize  = null;

      // If any chart is taller than 400, all charts share one 3100-high page; otherwise the page
      // fits the first chart. Charts 900 wide and 380 and 350 high give an 800 by 480 page.
      if(setTileFlag(chartImgPath))
      {
        tileGraphFlag = true;
        pageHeight = 3100;
      }
      else
        pageHeight = getRptChartHeight(chartImgPath[0]);

      pageSize  = new Rectangle(pageWidth, pageHeight + 100);

      Log.debugLog(className, "generateRptReportWordDoc", "", "", "pageHeight : " +(pageHeight + 100));
      Log.debugLog(className, "generateRptReportWordDoc", "", "", "pageWidth : " +pageWidth);

      document = new Document(pageSize);

      RtfWriter2.getInstance(document, fout);
      document.setMargins(15, 15, 5, 5);

      //Footer for the document.
      setFooter(strTitle, pageWidth, true);

      document.open();

      //For default Logo.
      Image img = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo_small_new.png");

      // The default logo goes above the title band.
      Table logoStrip = setLogoAndTitle(strTitle, img);
      document.add(logoStrip);

      RtfFont subTitleFont = new RtfFont("Tahoma", 8);
      subTitleFont.setColor(Color.blue);
      subTitleFont.setStyle(Font.BOLD);

      for(int i = 0; i < strTitle1.length; i++)
      {
        // Subtitle in bold blue 8 point, then the chart with a blank line after it.
        document.add(returnPara(strTitle1[i], "", subTitleFont));
        returnChartWordDoc(strTitle, document, chartImgPath[i]);

        //To download a report of only one graph.
        if(strTitle1.length == 1)
        {
          // With a single title the document is closed and the name returned at once.
          document.close();
          return strFileName;
        }

        // Outside tile mode every chart except the last is followed by a page break; in tile mode
        // the charts follow each other on the tall page.
        if(!tileGraphFlag && i != strTitle1.length - 1)
          if(!document.newPage())
            Log.debugLog(className, "generateRptReportWordDoc", "", "", "Error in creating new page.");

      }

      document.close();
    }
    catch (DocumentException e) {
      Log.stackTraceLog(className, "generateRptReportWordDoc", "", "", "Exception", e);
    }
    catch(Exception e) {
      Log.stackTraceLog(className, "generateRptReportWordDoc", "", "", "Exception", e);
    }
    finally
    {
      closeStream(fout);
    }
    return strFileName;
  }

  //Generates a compare report document.
  public static String generateCmpRptReportWordDoc(String strTitle, String strSessionId, String strSrcFileName, RptDataInfo[] dataInfos)
  {
    // Compare report without the flag and without rewriting paths for the active selector.
    return generateCmpRptReportWordDoc(strTitle, strSessionId, strSrcFileName, dataInfos, false, "");
  }
  /**
   * Builds a compare report from dataInfos in two passes: the first sizes the page from the chart
   * images, and the second writes subtitles, charts and tables for each entry in order.
   */
  public static String generateCmpRptReportWordDoc(String strTitle, String strSessionId, String strSrcFileName, RptDataInfo[] dataInfos, boolean flag, String activeDC)
  {
    Log.debugLogAlways(className, "generateCmpRptReportWordDoc", "", "", "Method Called.");
    String strFileName = "";
    FileOutputStream fout = null;
    boolean tileGraphFlag = false;
    try
    {
      // Always written to the common directory as session id + source name + counter + ".rtf".
      strFileName = strSessionId + strSrcFileName + counter + ".rtf";
      counter++;
      Log.debugLog(className, "generateCmpRptReportWordDoc", "", "", "File Name = "+strFileName);

        fout = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strFileName);

      float pageWidth = 0f;
      float pageHeight = 0f;

      for(int i = 0; dataInfos!=null && i < dataInfos.length; i++)
      { 
        String[] arrImgPath = dataInfos[i].getArrImgPath();

        if(arrImgPath!=null)
        {
          // With activeDC "ALL", each image path is rewritten: its two trailing "_" segments are
          // kept, "$"-separated parts in front of them are dropped, and "/reports/" becomes
          // "/reportsMD/".
          if(activeDC!=null && activeDC.equalsIgnoreCase("ALL"))
          {
            for(int k=0;k<arrImgPath.length;k++)
            {
              String tempName = arrImgPath[k].substring(0, arrImgPath[k].lastIndexOf("_"));
              String appendName = (tempName.substring(tempName.lastIndexOf("_")))+
                                  (arrImgPath[k].substring(arrImgPath[k].lastIndexOf("_")));
              
              // The digit after the first of those two underscores decides how many "$" parts are
              // dropped. "/r/reports/A$B_2_C" becomes "/r/reportsMD/A_2_C", and
              // "/r/reports/A$B$D_1_C" becomes "/r/reportsMD/A_1_C".
              if(appendName.substring(1, 2).equals("2"))
                arrImgPath[k] = tempName.substring(0, tempName.lastIndexOf("$"))+appendName;
              else if(appendName.substring(1, 2).equals("1"))
              {
                tempName = tempName.substring(0, tempName.lastIndexOf("$"));
                arrImgPath[k] = tempName.substring(0, tempName.lastIndexOf("$"))+appendName;
              }
              
              if(activeDC!=null && activeDC.equalsIgnoreCase("ALL"))
                arrImgPath[k] = arrImgPath[k].replace("/reports/", "/reportsMD/");
            }
            
            // The rewritten paths are stored back into the entry, so the second pass loads the
            // same files.
            dataInfos[i].setArrImgPath(arrImgPath);
          }
          // With flag set, the page is fixed at 1200 by 500, and tile detection drops the first
          // eight characters of each path.
          if(flag)
          {
            if(setTileFlag(arrImgPath, true))
              tileGraphFlag = true;
            pageHeight = (float)500;
            pageWidth = (float)1200;
          }
          else
          {
            if(setTileFlag(arrImgPath))
              tileGraphFlag = true;
            
            // Otherwise the page takes the tallest chart and the widest chart set over all
            // entries.
            for(int j=0; j<arrImgPath.length; j++)
            {
              if(pageHeight < getRptChartHeight(arrImgPath[j]))
                pageHeight = getRptChartHeight(arrImgPath[j]);
            }

            if(pageWidth < getRptWidth(arrImgPath))
              pageWidth = getRptWidth(arrImgPath);
          }
        }
      }

      // Any chart taller than 400 makes the page 3100 high.
      if(tileGraphFlag)
        pageHeight = (float)3100;
      
      Rectangle a4PageSize  = PageSize.A4.rotate();

      // The page is never smaller than A4 landscape: charts 700 wide and 400 high give a page of
      // 842 by 595 + 100 = 695.
      if(a4PageSize.getWidth() > pageWidth)
        pageWidth = a4PageSize.getWidth();
      if(a4PageSize.getHeight() > pageHeight)
        pageHeight = a4PageSize.getHeight();
      
      Rectangle pageSize  =  new Rectangle(pageWidth, pageHeight + 100);

      Log.debugLog(className, "generateCmpRptReportWordDoc", "", "", "pageHeight : " + (pageHeight + 100));
      Log.debugLog(className, "generateCmpRptReportWordDoc", "", "", "pageWidth : " + pageWidth);

      document = new Document(pageSize);
      RtfWriter2.getInstance(document, fout);
      document.setMargins(15, 15, 5, 5);

      //Footer for the document.
      setFooter(strTitle, (int) pageWidth, true);

      document.open();

      //For default Logo.
      Image img = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo_small_new.png");

      Table logoStrip = setLogoAndTitle(strTitle, img);
      document.add(logoStrip);

      RtfFont subTitleFont = new RtfFont("Tahoma", 8);
      subTitleFont.setColor(Color.blue);
      subTitleFont.setStyle(Font.BOLD);

      // Second pass: for each entry, its subtitles, then its charts, then its tables.
      for(int ctr1=0; dataInfos!=null && ctr1<dataInfos.length; ctr1++)
      {
        String[] arrParaInfo = dataInfos[ctr1].getArrParaInfo();

        for(int ctr2=0; arrParaInfo!=null && ctr2<arrParaInfo.length; ctr2++)
        {
          document.add(returnPara(" ", "", null));
          // Labels are trimmed before printing: the text from "_!" on is dropped, and then, if the
          // rest has two or more underscores, the last two "_" segments are removed. "Hits_a_b"
          // prints as "Hits", while "Hits_a" stays unchanged. The trimmed label also replaces the
          // entry in the caller's array.
          if(arrParaInfo[ctr2].indexOf("_!") > -1)
          {
            arrParaInfo[ctr2] = arrParaInfo[ctr2].split("_!")[0];
          }
          String tempName = "";
          if(arrParaInfo[ctr2].indexOf("_") > -1)
            tempName = arrParaInfo[ctr2].substring(0, arrParaInfo[ctr2].lastIndexOf("_"));
          if(tempName.indexOf("_") > -1)
            arrParaInfo[ctr2] = tempName.substring(0, tempName.lastIndexOf("_"));

          document.add(returnPara(arrParaInfo[ctr2], "", subTitleFont));
        }

        String[] arraImgPath = dataInfos[ctr1].getArrImgPath();

        for(int ctr3 = 0; arraImgPath!=null && ctr3 < arraImgPath.length; ctr3++)
        {
          String chartPath = arraImgPath[ctr3];
          if(flag)
          {
            // In flag mode the first eight characters of each path are dropped before loading, as
            // in the sizing pass.
            chartPath = chartPath.substring(8, chartPath.length());
          }
          returnChartWordDoc(strTitle, document, chartPath);
        }

        String[][][] arrTableData = dataInfos[ctr1].getArrTableData();

        for(int i = 0; arrTableData!=null && i < arrTableData.length; i++)
        {
          String[][] arrTable2DData = arrTableData[i];

          // Row and column counts come from the array itself, the column count from its first row.
          int row = arrTable2DData.length;
          int column = arrTable2DData[0].length;

          document.add(returnPara(" ", "", null));
          // Tables use the shared first-table alignment and width settings and skip no columns.
          addTable(arrTable2DData, row, column, "", tableCellAlignmentArray, cellWidth);
        }
      }

      document.close();
    }
    catch (DocumentException e) {
      Log.stackTraceLog(className, "generateRptReportWordDoc", "", "", "Exception", e);
    }
    catch(Exception e) {
      Log.stackTraceLog(className, "generateRptReportWordDoc", "", "", "Exception", e);
    }
    finally
    {
      closeStream(fout);
    }
    return strFileName;
  }

  public static int getRptWidth(String[] chartImgPath)
  {
    return getRptWidth(chartImgPath, false);
  }

  public static int getRptWidth(String[] chartImgPath, boolean flag)
  {
    return getRptWidth(chartImgPath, flag, -1, null, -1);
  }

  /**
   * Returns the largest scaled width of the given chart images.
   * @param chartImgPath
   * @return
   */
  public static int getRptWidth(String[] chartImgPath, boolean flag, int reportType, String reportName, int testRunNum)
  {
    Log.debugLog(className, "getRptWidth", "", "", "Method Called");
    try
    {
      int temp = 0;
      int temp1 = 0;
      Image imgs = null;
      // Paths of non-stats charts are taken relative to this webapps directory.
      String workPath = Config.getWorkPath() + "/webapps";
      String imgPath;

      for(int j = 0; j < chartImgPath.length; j++){
        String chartPath = chartImgPath[j];
        // With flag set, the first eight characters of each path are dropped.
        if(flag)
        {
          chartPath = chartPath.substring(8, chartPath.length());
        }

        // Stats charts are looked up by name as a prefixed PNG file under the test run's
        // statsReports directory for reportName.
        if(reportType == ReportUtils.STATS_REPORT)
          imgPath = workPath + "/logs/TR" + testRunNum + "/reports/statsReports/" + reportName + "/images/" + "netstorm_" + chartPath + ".png";
        else
          imgPath = workPath + chartPath;

        imgs = Image.getInstance(imgPath);
        // Keeps the largest scaled width seen: widths 600, 900 and 750 give 900. An empty array
        // returns 0, and any unreadable image returns 0 for the whole call.
        temp = (int) imgs.getScaledWidth();
        if(j==0)
          temp1 = temp;
        else if(temp > temp1)
          temp1 = temp;
      }

      return temp1;
    }catch(Exception e) {
      Log.stackTraceLog(className, "getRptWidth", "", "", "Exception", e);
    }
    return 0;
  }

  /**
   * This method will tell whether the chart image have tile graph or not.
   * @param chartImgPath
   * @return
   */
  public static boolean setTileFlag(String[] chartImgPath)
  {
    return setTileFlag(chartImgPath, false);
  }

  public static boolean setTileFlag(String[] chartImgPath, boolean flag)
  {
    return setTileFlag(chartImgPath, flag, -1, -1, "");
  }

  /**
   * Reports whether any chart image is taller than 400 when scaled, stopping at the first such
   * image. Heights 300 and 420 return true at the second image. Returns false when no image
   * qualifies or when an image cannot be read.
   */
  public static boolean setTileFlag(String[] chartImgPath, boolean flag, int reportType, int testRun, String reportName)
  {
    Log.debugLog(className, "setTileFlag", "", "", "Method Called");
    int tempHeight = 0;
    int i = 0;

    try
    {
      Image img = null;
      for(i = 0; i < chartImgPath.length; i++)
      {
        String chartPath = chartImgPath[i];
        // flag drops the first eight characters of each path, matching getRptWidth.
        if(flag)
        {
          chartPath = chartPath.substring(8, chartPath.length());
        }
        if(reportType == ReportUtils.STATS_REPORT)
          img = Image.getInstance(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reports/statsReports/" + reportName + "/images/" + "netstorm_" + chartPath + ".png");
        else
          img = Image.getInstance(Config.getWorkPath() + "/webapps" + chartPath);

        int singleChartHeight = (int) img.getScaledHeight();

        if(singleChartHeight > 400)
        {
          Log.debugLog(className, "setTileFlag", "", "", "Setting tileGraphFlag true.");
          return true;
        }
      }
    }
    catch(Exception e) {
      Log.stackTraceLog(className, "setTileFlag", "", "", "Exception", e);
    }
    return false;
  }

  /**
   * Returns the scaled height of the given chart image.
   * @param chartImgPath
   * @return
   */
  public static int getRptChartHeight(String chartImgPath)
  {
    return getRptChartHeight(chartImgPath, -1, -1, "");
  }

  /**
   * Returns the scaled height of one chart image, resolving stats charts as getRptWidth does, or 0
   * when the image cannot be read.
   */
  public static int getRptChartHeight(String chartImgPath, int reportType, int testRun, String reportName)
  {
    Log.debugLog(className, "getRptChartHeight", "", "", "Method Called");
    try
    {
      int tempHeight = 0;
      Image img = null;

      if(reportType == ReportUtils.STATS_REPORT)
        img = Image.getInstance(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reports/statsReports/" + reportName + "/images/" + "netstorm_" + chartImgPath + ".png");
      else
        img = Image.getInstance(Config.getWorkPath() + "/webapps" + chartImgPath);

      tempHeight = (int) img.getScaledHeight();
      Log.debugLog(className, "getRptChartHeight(String)", "", "", "Height of Chart : " +tempHeight);

      return tempHeight;
    }
    catch(Exception e) {
      Log.stackTraceLog(className, "getRptChartHeight", "", "", "Exception", e);
    }
    return 0;
  }

  /**
   * Stores column widths for the first and second table; a null argument keeps the current array.
   * The settings apply to the next report method call, which clears them when it finishes.
   */
  public static void setColWidth(int []colWidth, int []colWidthSecond)
  {
    //If column width is send.
    if(colWidth != null)
    {
      cellWidth = colWidth;
    }

    //If column width for second table is send.
    if(colWidthSecond != null)
    {
      cellWidthSecond = colWidthSecond;
    }
  }

  /**
   * Records the default alignment of the next column from the last classification in alignArr ("0"
   * for numeric, "2" for text) until colCount columns are recorded. For a three-column table whose
   * first row reads "12", "abc", "7", this stores {"0", "2", "0"}; calls for later rows change
   * nothing.
   */
  private static void fillAlignmentArr(int colCount)  
  {
    Log.debugLog(className, "fillAlignmentArr", "", "", "Method Called");

    if(firstRowColumnLength < colCount)
    {
      if(alignArr.equals("Numeric Value"))
        alignCell[firstRowColumnLength]="0";
      else
        alignCell[firstRowColumnLength]="2";

      firstRowColumnLength ++;
    }
  }

  /**
   * Applies the recorded default of column tableColIndex: "0" aligns right and any other value
   * aligns left. The entry must already be recorded, because equals on a null entry throws.
   */
  private static Cell setDefaultAlignment(Cell cell, int tableColIndex)
  {
    Log.debugLog(className, "setDefaultAlignmnet", "", "", "Method Called");
    if(alignCell[tableColIndex].equals("0"))
      cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
    else 
      cell.setHorizontalAlignment(Element.ALIGN_LEFT);

    return cell;
  }

  //This method will set the cell alignment for the document tables.
  public static void setTableCellAlignment(String []tableCellAlignArray, String []secondTableCellAlignArray)
  {
    //If first table cell alignment is send.
    if(tableCellAlignArray != null)
    {
      //Setting the alignment for the first table
      tableCellAlignmentArray = tableCellAlignArray;
    }

    //If second table cell alignment is send.
    if(secondTableCellAlignArray != null)
    {
      //Setting the alignment for the second table
      secondTableCellAlignArr = secondTableCellAlignArray;
    }
  }


  /**
   * Writes rowColumns to the shared document as one table: row 0 is the header, rows 1 to row-1
   * the body, and the columns in strSkipIndex are left out. Long tables are written in fragments
   * of FRAGMENT_SIZE rows. Alignment comes from colAlignArray where it covers a column, otherwise
   * from each column's first data row. Clears isFromCompare when done.
   */
  public static void addTable(String [][]rowColumns, int row, int size, String strSkipIndex, String []colAlignArray, int []colWidthArray) 
  {
    Log.debugLog(className, "addTable", "", "", "Method Called");

    String[] arrSkip = null;
    arrSkip = PDF.split(strSkipIndex, "|"); //delimited string.
    // sizeNew is computed before an empty skip list is replaced by the -1 sentinel, so an empty
    // list subtracts nothing.
    int sizeNew = size - arrSkip.length;

    // for arrSkip column when skipped index blank
    if(arrSkip.length == 0){
      arrSkip = new String[1];
      arrSkip[0] = "-1";
    }

    int cellIndex=0;
    firstRowColumnLength = 0;

    RtfFont font1 = new RtfFont("Verdana", 10);
    font1.setColor(new Color(255, 255, 255));
    font1.setStyle(java.awt.Font.BOLD);

    RtfFont font = new RtfFont("Verdana", 10);
    font.setColor(Color.black);

    Table table = null;

    Cell newCell =  null;

    try 
    {
      if (sizeNew > 0) 
      {
        table = new Table(sizeNew);

        int []newWidthArr;

        //If table cell width is set.
        if(colWidthArray.length > 0)
        {
          //Setting the width of cell.
          newWidthArr = new int[sizeNew];

          // Missing or 0 width entries take the default 7000: widths {0, 12000} on three columns
          // give {7000, 12000, 7000}.
          int ii = 0;
          for(; ii < sizeNew; ii ++)
          {
            if(colWidthArray.length <= ii)
            {
              newWidthArr[ii] = 7000;
            }
            
            else if(colWidthArray[ii] == 0)
            {
              newWidthArr[ii] = 7000;
            }
            
            else
              newWidthArr[ii] = colWidthArray[ii];
          }

          table.setWidths(newWidthArr);
        }

        //If the width array not passed.
        if(isFromCompare && colWidthArray.length == 0)
        {
          //Setting the width of cell.
          newWidthArr = new int[sizeNew];

          // Compare reports without widths give the first column 16000 and the others 7000, about
          // 2.3 times as wide.
          int ii = 0;
          for(; ii < sizeNew; ii ++){
            if(ii==0)
              newWidthArr[ii] = 16000;
            else
              newWidthArr[ii] = 7000;
          }

          table.setWidths(newWidthArr);
        }
      }
    }
    catch(Exception e) {
      Log.stackTraceLog(className, "addTable", "", "", "Exception", e);
    }

    table.setWidth(100f);
    table.setAlignment (Element.ALIGN_CENTER);

    //Setting all the details of tables highlighted in the image saved.
    alignCell=new String[sizeNew];

    //Header
    int j = 0;

    try 
    {
      // Header: a skipped column advances the skip position, which wraps to the first after the
      // last; the other columns get bold white text on the header colour.
      for(int i = 0; i < size; i++ ){
        if(i != Integer.parseInt(arrSkip[j] )){
          Cell cell = new Cell(new Paragraph(rowColumns[0][i], font1));
          cell.setHorizontalAlignment(Element.ALIGN_CENTER);
          cell.setVerticalAlignment (Element.ALIGN_CENTER);
          cell.setBackgroundColor(new Color(79, 129, 190));
          table.addCell(cell);
        }
        else
        {
          j++;
          if(j > arrSkip.length - 1)
            j = 0;
        }
      }

      // A header-only array of one row is written as it is, and the method ends.
      if (row == 1) {
        document.add(table);
        return; // return on empty table
      }

      // Row segregation
      int l = 0;

      //This variable is sending the length of columns
      int limit = sizeNew;

      String regexNumeric = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)|([-0-9,])";
      // Same content test as generateTablesForWordDoc, except that here the last alternative
      // accepts a single digit, comma or hyphen.
      String regexDateAndTime = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";

      for (l = 1; l <= row - 1; l++) 
      {
        cellIndex=0;

        // Fragment flush: with FRAGMENT_SIZE 50 the table is written before rows 49, 99, 149 and
        // so on, so the first part holds the header and rows 1 to 48. deleteAllRows then clears
        // every row, header included, before the next part is built.
        if (l % FRAGMENT_SIZE == (FRAGMENT_SIZE - 1)) 
        {
          document.add(table);
          table.deleteAllRows();
        }

        // The skip position restarts for each row.
        j = 0;

        //Columns
        for (int i = 0; i < size; i++) {

          if ( i != Integer.parseInt(arrSkip[j])){

            Cell tlbCell = null;

            // A column beyond the header width gets a blank cell.
            if(rowColumns[0].length <= i)
            {
              tlbCell = new Cell(new Paragraph (" ", font));
            }
            else
              tlbCell = new Cell(new Paragraph (rowColumns[l][i], font));

            tlbCell.setVerticalAlignment (Element.ALIGN_CENTER);

            // Explicit alignment, as in generateTablesForWordDoc: null decides by content, "left"
            // and "right" in any case pick a side, and anything else centres.
            if(colAlignArray.length > 0 && cellIndex < colAlignArray.length)
            {
              if (colAlignArray[cellIndex] == null)
              {
                String cellValue = rowColumns[l][i];

                if (cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexNumeric) || cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexDateAndTime))//For Text
                  tlbCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                else
                  tlbCell.setHorizontalAlignment(Element.ALIGN_LEFT);
              }

              else if(colAlignArray[cellIndex].equalsIgnoreCase("left"))
              {
                tlbCell.setHorizontalAlignment(Element.ALIGN_LEFT);
              }
              else if(colAlignArray[cellIndex].equalsIgnoreCase("right"))
              {
                tlbCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
              }
              else
              {
                tlbCell.setHorizontalAlignment(Element.ALIGN_CENTER);
              }

              cellIndex++;

              // Even body rows get the light stripe colour and odd rows white, so row 1 is white.
              if (l % 2 == 0) 
              {
                tlbCell.setBackgroundColor(new Color(219, 238, 244));
              } 
              else 
              {
                tlbCell.setBackgroundColor(new Color(255, 255, 255));
              }

              table.addCell(tlbCell);
            }

            //For New Logic
            else
            {
              // Default alignment by first data row: the cell is classified, fillAlignmentArr
              // records the class for this column on the first row only, and setDefaultAlignment
              // then applies the recorded class. A column whose first value is "12" therefore
              // right-aligns "abc" in later rows.
              String cellValue = rowColumns[l][i];

              // A null cell counts as empty text.
              if(cellValue == null) cellValue="";

              if (cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexNumeric) || cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexDateAndTime))//For Text
              {
                tlbCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                alignArr="Numeric Value";
              }

              else
              {
                tlbCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                alignArr="Text";
              }

              fillAlignmentArr(limit);
              
              // A column with nothing recorded falls back to left alignment.
              if(alignCell[cellIndex]!= null)
                newCell=setDefaultAlignment(tlbCell,cellIndex);
              else
              {
                tlbCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                newCell=tlbCell;
              }

              cellIndex++;

              if (l % 2 == 0) 
              {
                newCell.setBackgroundColor(new Color(219, 238, 244));
              } 

              else 
              {
                newCell.setBackgroundColor(new Color(255, 255, 255));
              }

              table.addCell(newCell);
            }
          }
          else
          {
            j++;
            if(j > arrSkip.length - 1)
              j = 0;
          }
        }
      }
      // Writes the last or only fragment.
      document.add(table);
    }
    catch (Exception e) 
    {
      Log.stackTraceLog(className, "addTable", "", "", "Exception", e);
    }
    //Resetting the value of global variable.
    isFromCompare = false;
  }

  public static Paragraph returnPara(String strAddString, String chartImgPath, Font font){
    return  returnPara(strAddString, chartImgPath, font, -1);
  }

  /**
   * Returns a paragraph. With an empty chartImgPath it holds strAddString, in font when one is
   * given; otherwise it holds the image read from the common directory, and strAddString is not
   * used. Both reportType branches read the same path. If the image cannot be read, the
   * still-empty paragraph is returned after logging.
   */
  public static Paragraph returnPara(String strAddString, String chartImgPath, Font font, int reportType){
    Log.debugLog(className, "returnPara", "", "", "Method Called");

    Paragraph p1 = null;

    try
    {
      if(chartImgPath.equals("")){
        if(font == null){
          p1 = new Paragraph(strAddString);
        }else
          p1 = new Paragraph(strAddString, font);
      }
      else{
        p1 = new Paragraph("");
        Image img = null;
        if(reportType == ReportUtils.STATS_REPORT)
        {
          img = Image.getInstance(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + chartImgPath);
        }
        else
        {
          img = Image.getInstance(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + chartImgPath);
        }

        p1.add(img);
      }

    }
    catch(Exception e) {
      Log.stackTraceLog(className, "returnPara", "", "", "Exception", e);
    }
    return p1;
  }

  public static Paragraph returnChartPara(String strAddString, String chartImgPath, Font font){
    return  returnChartPara(strAddString, chartImgPath, font, -1, -1, "", "");
  }

  /**
   * Like returnPara, but chart images are read from the webapps directory, or for stats reports
   * from the test run's statsReports directory. A failed image read returns the empty paragraph
   * after logging.
   */
  public static Paragraph returnChartPara(String strAddString, String chartImgPath, Font font, int reportType, int testRun, String reportName, String activeDC){
    Log.debugLog(className, "returnChartPara", "", "", "Method Called");
    Paragraph p1 = null;

    try
    {
      if(chartImgPath.equals("")){
        if(font == null){
          p1 = new Paragraph(strAddString);
        }else
          p1 = new Paragraph(strAddString, font);
      }
      else{
        p1 = new Paragraph("");
        Image img = null;
        if(reportType == ReportUtils.STATS_REPORT)
        {
          String reportDir = "/reports";
          // "All" in any case switches the lookup to the reportsMD tree.
          if(activeDC!=null && activeDC.equalsIgnoreCase("All"))
          {
            reportDir = "/reportsMD";
          }
          // Alert reports keep their stats charts under the run's alert directory.
          if(isFromAlert)
          {
            img = Image.getInstance(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/alert/reports/statsReports/" + reportName + "/images/" + "netstorm_" + chartImgPath + ".png");
          }
          else
          {
            img = Image.getInstance(Config.getWorkPath() + "/webapps/logs/TR" + testRun + reportDir + "/statsReports/" + reportName + "/images/" + "netstorm_" + chartImgPath + ".png");
          }
          // Stats charts are stretched or shrunk to a height of 950 without changing their width.
          img.scaleAbsoluteHeight(950);
        }
        else
        {
          img  = Image.getInstance(Config.getWorkPath() + "/webapps" + chartImgPath);
        }
        p1.add(img);
      }
    }
    catch(Exception e) {
      Log.stackTraceLog(className, "returnChartPara", "", "", "Exception", e);
    }
    return p1;
  }

  /**
   * For the two-table report methods: writes an optional boxed text block, an optional chart with
   * a blank line after it, and then the table.
   */
  public static void returnDocument(String []para, String chartImgPath, String [][]rowColumns, int column, String strSkipIndex, String []alignArr, int []colWidthArr){
    Log.debugLog(className, "returnDocument", "", "", "Method Called");
    int row = rowColumns.length;
    int size = column;
    // Setting FRAGMENT_SIZE to row + 1 keeps addTable from splitting, because l stops at row - 1
    // and never reaches row. For 200 rows the size is 201 and nothing is written before the end.
    // The previous value is restored once the table is written.
    int previousFragmentSize = FRAGMENT_SIZE;
    FRAGMENT_SIZE = row + 1;
    String header = "";

    try
    {
      if(para != null)
      {
        createFormattedPara(para, document);
      }

      if(chartImgPath != ""){
        document.add(returnPara("", chartImgPath, null));
        document.add(returnPara(" ", "", null));
      }

      // row is the full array length, header included.
      addTable(rowColumns, row, size, strSkipIndex, alignArr, colWidthArr);

    }
    catch(Exception e) {
      Log.stackTraceLog(className, "returnDocument", "", "", "Exception", e);
    }
    finally
    {
      FRAGMENT_SIZE = previousFragmentSize;
    }
  }

  /**
   * Draws para as a one-column box: the first entry in bold italic on a light grey row, the last
   * entry in italic on a pale row, and the entries between in bold on white. {"Title", "a", "b",
   * "Note"} gives one heading, two bold rows and one italic note; a one-entry array shows only the
   * heading style.
   */
  private static void createFormattedPara(String[] para, Document document) 
  {
    Log.debugLog(className, "createFormattedPara", "", "", "Method Called");

    try
    {
      RtfFont fontBI = new RtfFont("Verdana", 10);
      fontBI.setColor(new Color(79, 129, 190));
      fontBI.setStyle(java.awt.Font.BOLD | java.awt.Font.ITALIC);

      RtfFont font = new RtfFont("Verdana", 10);
      font.setColor(new Color(0, 0, 0));
      font.setStyle(java.awt.Font.BOLD);

      RtfFont fontI = new RtfFont("Verdana", 10);
      fontI.setColor(new Color(0, 0, 0));
      fontI.setStyle(java.awt.Font.ITALIC);

      Table table = new Table(1);
      table.setWidth(100);

      for(int k = 0; k < para.length; k++)
      {
        if(k == 0)
        {
          formatPara(para[k], fontBI, document, table, 242, 242, 242);
        }      
        else if(k == (para.length - 1))
        {
          formatPara(para[k], fontI, document, table, 219, 229, 241);     
        }
        else
        {
          formatPara(para[k], font, document, table, 255, 255, 255);     
        }
      }

      document.add(table);
    }
    catch(Exception e) {
      Log.stackTraceLog(className, "createFormattedPara", "", "", "Exception", e);
    }
  }


  //Returns a paragraph with the given text and font.
  private static Paragraph returnFormattedPara(String paraString, Font font)
  {
    Log.debugLog(className, "returnFormattedPara", "", "", "Method Called");
    Paragraph p1 = null;

    try
    {
      p1 = new Paragraph(paraString, font);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "returnFormattedPara", "", "", "Exception", e);
    }
    return p1;

  }

  /**
   * Adds the chart image paragraph followed by a blank line.
   */
  public static void returnChartWordDoc(String strTitle, Document document, String chartImgPath)
  {
    returnChartWordDoc(strTitle, document, chartImgPath, -1, -1, "", "");
  }
  public static void returnChartWordDoc(String strTitle, Document document, String chartImgPath, int reportType, int testRun, String reportName, String activeDC)
  {
    Log.debugLog(className, "returnChartWordDoc", "", "", "Method Called");
    try
    {
      // Stats reports load the chart through the run's directory tree; other reports load it by
      // path below webapps.
      if(reportType == ReportUtils.STATS_REPORT)
      {
        document.add(returnChartPara("", chartImgPath, null, reportType, testRun, reportName, activeDC));
        document.add(returnPara(" ", "", null, reportType));
      }
      else
      {
        document.add(returnChartPara("", chartImgPath, null));
        document.add(returnPara(" ", "", null));
      }
    }catch(Exception e) {
      Log.stackTraceLog(className, "returnChartWordDoc", "", "", "Exception", e);
    }
  }

  /**
   * Builds a one-column strip: the logo in the first row and the title in the second, preceded by
   * a tiny 4-point " * " line in the strip colour. Returns null if an element cannot be added.
   */
  public static Table setLogoAndTitle(String strTitle, Image img)
  {
    Log.debugLog(className, "setLogoAndTitle", "", "", "Method Called");
    Paragraph imagPara = new Paragraph("");
    imagPara.add(img);
    Table logoStrip = null;
    try 
    {
      logoStrip = new Table(1);
    }
    catch (BadElementException e) {
      Log.stackTraceLog(className, "setLogoAndTitle", "", "", "BadElementException", e);
      return null;
    }
    logoStrip.setWidth(100);    

    Cell logoCell = new Cell();
    logoStrip.setBorder(0);
    logoStrip.setBorderColor(NSColor.leftPanelcolor());
    try {
      logoCell.addElement(imagPara);
    } catch (BadElementException e) {
      Log.stackTraceLog(className, "setLogoAndTitle", "", "", "BadElementException", e);
      return null;
    }
    logoCell.setHorizontalAlignment(Element.ALIGN_LEFT);
    logoCell.setBorder(com.lowagie.text.Rectangle.NO_BORDER);
    logoCell.setBorder(0);

    // Title strip
    Cell infoCell = new Cell();
    RtfFont font1 = new RtfFont("Verdana", 12);
    font1.setColor(Color.white);
    font1.setStyle(java.awt.Font.BOLD);

    RtfFont font = new RtfFont("Verdana", 4);
    font.setColor(NSColor.titleStripColor());

    try {
      infoCell.addElement(returnPara(" * ", "", font));
      infoCell.addElement(returnPara(strTitle, "", font1));
    }catch (BadElementException e) {
      Log.stackTraceLog(className, "setLogoAndTitle", "", "", "BadElementException", e);
      return null;
    }

    infoCell.setHorizontalAlignment(Element.ALIGN_LEFT);
    infoCell.setBorder(Rectangle.NO_BORDER);

    logoStrip.addCell(logoCell);
    logoStrip.addCell(infoCell);

    return logoStrip;
  }

  /**
   * Registers a three-column footer on the shared document: the title on the left, an empty middle
   * cell, and "Page" with a live page-number field on the right. chartReportFlag selects the width
   * value: 130 for chart pages narrower than 1000, 160 for wider ones, and 142 for other reports.
   */
  public static void setFooter(String strTitle, int pageWidth, boolean chartReportFlag)
  {
    Log.debugLog(className, "setFooter", "", "", "Method Called");
    RtfFont font1 = new RtfFont("Verdana", 8);
    font1.setColor(Color.BLACK);

    try
    {
      Table footer = new Table(3);
      //Removing border from the table and keep default rendering.
      footer.setBorder(-1);
      footer.setBorderColor(Color.white);

      if(chartReportFlag)
      {
        if(pageWidth < 1000)
          footer.setWidth(130);
        else
          footer.setWidth(160);
      }
      else
        footer.setWidth(142);

      //Footer title
      Cell docTitleCell = new Cell();
      docTitleCell.setHorizontalAlignment(Element.ALIGN_LEFT);

      //This will remove the border from between footer cells.
      docTitleCell.setBorder(0);
      docTitleCell.setBorder(-1);
      docTitleCell.setBorderColor(Color.white);
      docTitleCell.addElement(returnPara(strTitle, "", font1));

      //Footer middle cell.
      Cell docDateTimeCell = new Cell();
      docDateTimeCell.setHorizontalAlignment(Element.ALIGN_CENTER);

      //This will remove the border from between footer cells.
      docDateTimeCell.setBorder(0);
      docDateTimeCell.setBorder(-1);
      docDateTimeCell.setBorderColor(Color.white);

      //Adds page number with each page.
      String page = "Page";

      //Returning paragraph with page information and page number.
      Paragraph pagePara = returnPara(page, "", font1);

      //adds page number in the footer.
      pagePara.add(new RtfPageNumber());

      Cell pageCell = new Cell();
      pageCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
      pageCell.setBorder(0);
      pageCell.setBorder(-1);
      pageCell.setBorderColor(Color.white);
      pageCell.addElement(pagePara);

      footer.addCell(docTitleCell);
      footer.addCell(docDateTimeCell);
      footer.addCell(pageCell);
      footer.setBackgroundColor(Color.WHITE);


      // The same footer table is attached under two display settings of the group, and the group
      // replaces any footer the document had before.
      RtfHeaderFooterGroup pageFooter = new RtfHeaderFooterGroup();
      pageFooter.setHeaderFooter(new RtfHeaderFooter(footer), 2);
      pageFooter.setHeaderFooter(new RtfHeaderFooter(footer), 4);
      document.setFooter(pageFooter);
    }
    catch (Exception e) {
      Log.stackTraceLog(className, "setFooter", "", "", "Exception", e);
    }
  }

  /**
   * Compare entry point: sets isFromCompare and activeDC for this call, then builds the report
   * with the trend-image overload of generateWordDoc.
   */
  public static String generateWordDocFromCompare(String strTitle, String strSessionId, String strSrcFileName, String[] para1, String chartImgPath, String[][] rowColumns, int column, String strSkipIndex, String[] para2, String chartImgPathForSecond, String[][] rowColumnsForSecond, int columnForSecond, String strSkipIndex2, String logoPath, String imagePath, String activDC)
  {
    isFromCompare = true;    
    activeDC = activDC;
    
    return generateWordDoc(strTitle, strSessionId, strSrcFileName, para1, chartImgPath, rowColumns, column, strSkipIndex, para2, chartImgPathForSecond, rowColumnsForSecond, columnForSecond, strSkipIndex2, logoPath,imagePath);    
  }

  /**
   * Like the two-table generateWordDoc, but images named "Trend_Analysis_..." in directory
   * imagePath are added below the logo strip, each in its own one-cell table. Their presence also
   * changes the strip title to "Trend Compare Report".
   */
  public static String generateWordDoc(String strTitle, String strSessionId, String strSrcFileName, String[] para1, String chartImgPath, String[][] rowColumns, int column, String strSkipIndex, String[] para2, String chartImgPathForSecond, String[][] rowColumnsForSecond, int columnForSecond, String strSkipIndex2, String logoPath, String imagePath) {
    Log.debugLogAlways(className, "generateWordDoc", "", "", "Method Called");
    String strFileName = "";
    FileOutputStream fout = null;
    Boolean flagLogo = false; 

    try
    {      
      //Check for session Id.
      if(strSessionId.equals(""))
      {
        strFileName = strSrcFileName;
        fout = new FileOutputStream(strFileName); 
        flagLogo = false;
      }
      else
      { 
        strFileName = strSessionId + strSrcFileName + counter + ".rtf";
        fout = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strFileName);
        flagLogo = true;
        counter++;
      }

      Rectangle pageSize  = new Rectangle(PageSize.A4.rotate());
      document = new Document(pageSize);
      document.setPageSize(pageSize);
      RtfWriter2.getInstance(document, fout);

      document.setMargins(10, 10, 3, 3);

      //Footer for the document.
      setFooter(strTitle, 0, false);

      if(rowColumns != null)
      {
        document.open();

        //For default Logo.
        Image img;

        if(logoPath.equals(""))
        {
          // if for getting logo file
          img = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
        }
        else
        {
          //for getting the logo given by user
          img = Image.getInstance(logoPath);
        }
        
        File file = new File(imagePath);

        // listFiles returns null when imagePath is not a readable directory; no trend images are
        // added then.
        File[] allReports = file.listFiles();
        Boolean isTrend = false;
        if(allReports!=null)
        {
        for(int i=0; i<allReports.length;i++)
        {
          if(allReports[i].getName().startsWith("Trend_Analysis_"))
          {
            isTrend = true;
            break;
          }
        }
        }
        Table logoStrip;
        
        //for getting the logo table
         if(isTrend)
            logoStrip = returnLogoTable(img, "Trend Compare Report", flagLogo);
        else 
          logoStrip = returnLogoTable(img, strTitle, flagLogo);
        document.add(logoStrip);
        if(allReports!=null){
        for(int i=0;i<allReports.length;i++)
        {
          if(allReports[i].getName().startsWith("Trend_Analysis_"))
          {
            //to get image from directory
            img = Image.getInstance(imagePath+"/"+allReports[i].getName());
            
            // Images wider than 1200 are redrawn at exactly 1300 by 600, whatever their
            // proportions, saved as temp1.jpg in the same directory, and that copy is used
            // instead. A 1600 by 900 image is thus drawn at 1300 by 600.
            if(img.getWidth()>1200){
              
              File file1 = new File(imagePath+"/"+allReports[i].getName());
              BufferedImage img1 = ImageIO.read(file1);
              BufferedImage bufferedImage = new BufferedImage(1300, 600,
              BufferedImage.TYPE_INT_RGB);
              Graphics2D g = bufferedImage.createGraphics();
              g.drawImage(img1, 0, 0, 1300, 600, null);
              ImageIO.write(bufferedImage,"JPG",new File(imagePath+"/temp1.jpg"));
              img = Image.getInstance(imagePath+"/temp1.jpg");
            }
            try{  
              Table imgTrend = new Table(1);
              Cell imgCell = new Cell();
              
              imgCell.addElement(img);
              imgTrend.setWidth(100);
              
              imgTrend.addCell(imgCell);
              document.add(imgTrend);
            }
            catch(Exception e) 
            {
              Log.stackTraceLog(className, "returnLogoTable", "", "", "Exception", e);
              // A failure while adding a trend image makes the method return null; the stream is
              // still closed in finally.
              return null;
            }
          }
        }
        }
        // The first table follows the trend images.
        returnDocument(para1, chartImgPath, rowColumns, column, strSkipIndex, tableCellAlignmentArray, cellWidth);

        //Need data to add additional table.
        if(rowColumnsForSecond == null)
        {
          document.close();
        }
      }

      if(rowColumnsForSecond != null)
      {
        returnDocument(para2, chartImgPathForSecond, rowColumnsForSecond, columnForSecond, strSkipIndex2, secondTableCellAlignArr, cellWidthSecond);
        Log.debugLog(className, "WordDoc", "", "", "rowColumnsForSecond != null");
        document.close();
      }

      //Resetting the array.
      tableCellAlignmentArray = new String[0];
      cellWidth = new int[0];
      secondTableCellAlignArr = new String[0];
      cellWidthSecond = new int[0];
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "generateWordDoc", "", "", "Exception", e);
    }
    finally
    {
      closeStream(fout);
    }

    return strFileName;
  }


  /**
   * Two-table report whose first row holds fixed report details rather than table data: row 0 is
   * printed through returnFixedPart, and rows 1 onward form the first table. rowColumn needs at
   * least two rows, because its row 1 sets the width of the copy before the try block, so a
   * shorter array throws to the caller.
   */
  public static String generateWordDocforHierarchical(String strTitle, String strSessionId, String strSrcFileName, String[] para1, String chartImgPath, String[][] rowColumn, int column, String strSkipIndex, String[] para2, String chartImgPathForSecond, String[][] rowColumnsForSecond, int columnForSecond, String strSkipIndex2, String logoPath) {
    Log.debugLog(className, "generateWordDoc", "", "", "Method Called");
    String strFileName = "";
    FileOutputStream fout = null;
    Boolean flagLogo = false;
    
    //The first row holds the fixed report information, the rest is table data.
    String rowColumns[][]=new String[rowColumn.length-1][rowColumn[1].length];
    
    // Copies rows 1 onward into rowColumns, one position up: 11 input rows give 10 output rows, a
    // header plus nine data rows.
    for(int i=1;i<rowColumn.length;i++)
    {
      for(int j=0;j<rowColumn[i].length;j++)
      {
        rowColumns[i-1][j]=rowColumn[i][j]; 
      }
    }


    try
    {      
      //Check for session Id.
      if(strSessionId.equals(""))
      {
        strFileName = strSrcFileName;
        fout = new FileOutputStream(strFileName); 
        flagLogo = false;
      }
      else
      { 
        strFileName = strSessionId + strSrcFileName + counter + ".rtf";
        fout = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strFileName);
        flagLogo = true;
        counter++;
      }

      Rectangle pageSize  = new Rectangle(PageSize.A4.rotate());
      document = new Document(pageSize);
      document.setPageSize(pageSize);
      RtfWriter2.getInstance(document, fout);

      document.setMargins(20, 20, 5, 5);

      //Footer for the document.
      setFooter(strTitle, 0, false);

      if(rowColumns != null)
      {
        document.open();

        //For default Logo.
        Image img;

        if(logoPath.equals(""))
          img = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
        else
          img = Image.getInstance(logoPath);

        Table logoStrip = returnLogoTable(img, strTitle, flagLogo);
        document.add(logoStrip);

        if(para1 != null)
        {
          createFormattedPara(para1,document);
        }
        
        // The fixed details are printed after the text block and before the table.
        returnFixedPart(rowColumn[0],document);
        
        // The table is added directly, so unlike returnDocument the normal FRAGMENT_SIZE applies
        // and a long table is written in parts.
        addTable(rowColumns, rowColumns.length, column, strSkipIndex, tableCellAlignmentArray, cellWidth);
        
        //Need data to add additional table.
        if(rowColumnsForSecond == null)
        {
          document.close();
        }
      }

      if(rowColumnsForSecond != null)
      {
        returnDocument(para2, chartImgPathForSecond, rowColumnsForSecond, columnForSecond, strSkipIndex2, secondTableCellAlignArr, cellWidthSecond);
        Log.debugLog(className, "WordDoc", "", "", "rowColumnsForSecond != null");
        document.close();
      }

      //Resetting the array.
      tableCellAlignmentArray = new String[0];
      cellWidth = new int[0];
      secondTableCellAlignArr = new String[0];
      cellWidthSecond = new int[0];
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "generateWordDoc", "", "", "Exception", e);
    }
    finally
    {
      closeStream(fout);
    }
    return strFileName;
  }

  /**
   * Prints one labelled line per fixed field in index order: time period, metric sources, test or
   * session period, sample interval, view-by, environment and report name. Index 7 chooses the
   * period label: "NDE" in any case prints "Session time Period", anything else "Test time
   * Period". Any exception ends the list without logging.
   */
  private static void returnFixedPart(String[] strings, Document document2) 
  {
    try
    {
    for(int i=0;i<strings.length;i++)
    {
      if(i==6)
      {
        Paragraph paragraph = new Paragraph();
        Chunk chunk = new Chunk("Report Name :"+strings[6]);
        paragraph.add(chunk);
        document2.add(paragraph);
      }
      if(i==0)
      {
        Paragraph paragraph = new Paragraph();
        Chunk chunk = new Chunk("Report time Period :"+strings[0]);
        paragraph.add(chunk);
        document2.add(paragraph);
      }
      if(i==1)
      {
        Paragraph paragraph = new Paragraph();
        Chunk chunk = new Chunk("Metrics sources :"+strings[1]);
        paragraph.add(chunk);
        document2.add(paragraph);
      }
      
      if(i==2)
      {
        Chunk chunk=null;
        
        Paragraph paragraph = new Paragraph();
        
        // With three or more fields, strings needs an index 7; a seven-entry array throws here
        // after only the first two lines have been printed.
        if(strings[7].equalsIgnoreCase("NDE"))
          chunk = new Chunk("Session time Period    :  "+strings[2]);
        else
          chunk = new Chunk("Test time Period    :  "+strings[2]);
        paragraph.add(chunk);
        document2.add(paragraph);
      }
      
      if(i==4)
      {
        Paragraph paragraph = new Paragraph();
        Chunk chunk = new Chunk("View by :"+strings[4]);
        paragraph.add(chunk);
        document2.add(paragraph);
      }
      
      if(i==3)
      {
        Paragraph paragraph = new Paragraph();
        // The interval is printed with "sec(s)" appended, so "5" reads "Sample Interval :5sec(s)".
        Chunk chunk = new Chunk("Sample Interval :"+strings[3]+"sec(s)");
        paragraph.add(chunk);
        document2.add(paragraph);
      }
      
      if(i==5)
      {
        Paragraph paragraph = new Paragraph();
        Chunk chunk = new Chunk("Environment Name :"+strings[5]);
        paragraph.add(chunk);
        document2.add(paragraph);
      }
      
      
    }
    }catch(Exception e){}
  }

  
  
  /**
   * Stats report from collectionAllList. Its first list is printed as label cells, two per row;
   * each later list becomes a table whose rows are "#@"-separated strings, with columnArr giving
   * the column counts.
   */
  public static String generateWordDocForStats(String strTitle, String strSessionId, String strSrcFileName, String[] para1, String chartImgPath, ArrayList<ArrayList<String>> collectionAllList, int[] columnArr, String strSkipIndex, String[] para2, String chartImgPathForSecond, String[][] rowColumnsForSecond, int columnForSecond, String strSkipIndex2, String logoPath,String fileName,String productName)
    {
      Log.debugLogAlways(className, "generateWordDocForStats", "", "", "Method Called");
      String strFileName = "";
      FileOutputStream fout = null;
      Boolean flagLogo = false;

      try
      {      
        //Check for session Id.
        if(strSessionId.equals(""))
        {
          strFileName = strSrcFileName;
          fout = new FileOutputStream(strFileName); 
          flagLogo = false;
        }
        else
        { 
          strFileName = strSessionId + strSrcFileName + counter + ".rtf";
          fout = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strFileName);
          flagLogo = true;
          counter++;
        }

        Rectangle pageSize  = new Rectangle(PageSize.A4.rotate());
        document = new Document(pageSize);
        document.setPageSize(pageSize);
        RtfWriter2.getInstance(document, fout);

        document.setMargins(20, 20, 5, 5);

        //Footer for the document.
        setFooter(strTitle, 0, false);

        if(collectionAllList != null)
        {
        	
          document.open();

          //For default Logo.
          Image img;

          if(logoPath.equals(""))
            img = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo_small_new.png");
          else
            img = Image.getInstance(logoPath);
          
          // Logo strip titled "product (title)", built by returnLogoTableForStats.
          Table logoStrip = returnLogoTableForStats(img, strTitle, flagLogo, productName);
          document.add(logoStrip);

          // Stats tables are added without raising FRAGMENT_SIZE, so long tables are split.
          returnDocumentForStats(para1, chartImgPath, collectionAllList, columnArr, strSkipIndex, tableCellAlignmentArray, cellWidth);

          //Need data to add additional table.
          if(rowColumnsForSecond == null)
          {
            document.close();
          }
        }

        if(rowColumnsForSecond != null)
        {
          returnDocumentForStats(para2, chartImgPathForSecond, collectionAllList, columnArr, strSkipIndex2, secondTableCellAlignArr, cellWidthSecond);
          Log.debugLog(className, "generateWordDocForStats", "", "", "rowColumnsForSecond != null");
          document.close();
        }

        //Resetting the array.
        tableCellAlignmentArray = new String[0];
        cellWidth = new int[0];
        secondTableCellAlignArr = new String[0];
        cellWidthSecond = new int[0];
      }
      catch(Exception e)
      {
        Log.stackTraceLog(className, "generateWordDocForStats", "", "", "Exception", e);
      }
      finally
      {
        closeStream(fout);
      }
      return strFileName;
    }




  /**
   * Writes an optional text block, an optional chart with a blank line after it, then the stats
   * tables from collectionAllList.
   */
  public static void returnDocumentForStats(String[] para, String chartImgPath, ArrayList<ArrayList<String>> collectionAllList, int[] columnArr, String strSkipIndex, String[] alignArr, int[] colWidthArr) {
    Log.debugLog(className, "returnDocumentForStats", "", "", "Method Called");
    String header = "";
    try
    {
      if(para != null)
      {
        createFormattedPara(para, document);
      }

      if(chartImgPath != ""){
        document.add(returnPara("", chartImgPath, null));
        document.add(returnPara(" ", "", null));
      }
      addTableStats(collectionAllList,strSkipIndex,alignArr,colWidthArr,columnArr);
    }
    catch(Exception e) {
      Log.stackTraceLog(className, "returnDocumentForStats", "", "", "Exception", e);
    }
  }




  /**
   * Writes the first list of collectionAllList as bold label cells, two per row, then each later
   * list i as a table with columnArr[i] columns, splitting each row string on "#@".
   */
  public static void addTableStats(ArrayList<ArrayList<String>> collectionAllList, String strSkipIndex, String[] alignArr, int[] colWidthArr, int []columnArr) 
  {
    Log.debugLog(className, "addTableStats", "", "", "Method Called");
    try
    {
      String[][] strTwoDArr = null;
      int count = 0;
      String[] header = null;
      ArrayList<String> list1 = collectionAllList.get(0);
      ArrayList<String> list = null;
      strTwoDArr = new String[list1.size()][4];
      Cell h = null;
      Table table = null;
      int count1 = 0;
      table = new Table(2);
      int mod = (list1.size() % 2);
      
      com.lowagie.text.Font font = FontFactory.getFont("Verdana", 10, Font.BOLD,java.awt.Color.black);
    
      //The first list is laid out two entries per row.
      for(int j=0;j<list1.size();j++)
      { 
        h = new Cell(new Paragraph(list1.get(j),font));    
        h.disableBorderSide(-1);
        
        // The first list is laid out two entries per row, and each pair is written as its own
        // table when the next entry arrives or the list ends. With an odd count the last entry goes alone into a
        // one-column table: 5 entries give rows (1,2), (3,4) and (5).
        if(count1 == 2)
        {
          document.add(table);
          table = new Table(2);
          count1 = 0;
        }
        if(mod == 1 && j==(list1.size()-1))
        {
          table = new Table(1);
        
        }
        table.addCell(h);
        
        if(mod == 1 && j==(list1.size()-1))     
        {
          document.add(table);
        }
      
        count1 ++;
      }
      if(count1 == 2)
        document.add(table);
      
      Log.debugLogAlways(className, "addTableStats", "", "", "collectionAllList Logs for issue = "+collectionAllList);
      // Later lists: entry 0 is the header row, and "Name#@Avg#@Max" becomes three cells.
      // columnArr[i] must be at least the largest field count in list i; otherwise the row copy
      // throws and the remaining tables are lost.
      for(int i = 1; i < collectionAllList.size(); i++)
      {
        ArrayList<String> strName = new ArrayList<String>();
        list = collectionAllList.get(i);
        
        strTwoDArr = new String[list.size()][columnArr[i]];
        
        for(int j=0;j<list.size();j++)
        {
          strName.add(list.get(j));
          String[] strArrData = strName.get(j).split("#@");

          for(int k = 0; k < strArrData.length; k++)
          {
            strTwoDArr[j][k] = strArrData[k];
          }
          count ++;
        }
        // The row count is the list size, header included, and no columns are skipped.
        addTableForStats(strTwoDArr, strTwoDArr.length, columnArr[i], "",alignArr, colWidthArr);
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "addTableStats", "", "", "Exception", e);
    }
  }

  /**
   * Sets isFromChartDownload for one call; the six-argument overload clears it in its finally
   * block.
   */
  public static void addTableForStats(String[][] rowColumns, int row, int size, String strSkipIndex, String[] colAlignArray, int[] colWidthArray, boolean isFromChart) 
  {
    isFromChartDownload = isFromChart;
    addTableForStats(rowColumns, row, size, strSkipIndex, colAlignArray, colWidthArray);
  }
  /**
   * Writes a stats table the way addTable does, with these differences: header widths of 300 for
   * the key column and 70 for the rest, and bold label rows for values carrying "ReportSetName:".
   * Empty cells are borderless, chart downloads get a swatch column, and the final alignment
   * follows each cell's own content.
   */
  public static void addTableForStats(String[][] rowColumns, int row, int size, String strSkipIndex, String[] colAlignArray, int[] colWidthArray) 
  {
    Log.debugLog(className, "addTableForStats", "", "", "Method Called");

    String[] arrSkip = null;
    arrSkip = PDF.split(strSkipIndex, "|"); //delimited string.
    int sizeNew = size - arrSkip.length;

    // for arrSkip column when skipped index blank
    if(arrSkip.length == 0)
    {
      arrSkip = new String[1];
      arrSkip[0] = "-1";
    }

    int cellIndex=0;
    firstRowColumnLength = 0;

    RtfFont font1 = new RtfFont("Verdana", 10);
    font1.setColor(new Color(255, 255, 255));
    font1.setStyle(java.awt.Font.BOLD);

    RtfFont font = new RtfFont("Verdana", 10);
    font.setColor(Color.black);

    Table table = null;

    Cell newCell =  null;

    try 
    {
      if (sizeNew > 0) 
      {
        table = new Table(sizeNew);

        int []newWidthArr;

        //If table cell width is set.
        if(colWidthArray.length > 0)
        {
          //Setting the width of cell.
          newWidthArr = new int[sizeNew];
          int ii = 0;

          for(; ii < sizeNew; ii ++)
          {
            // A non-empty colWidthArray needs at least sizeNew entries; each 0 becomes 7000.
            if(colWidthArray[ii] == 0)
            {
              newWidthArr[ii] = 7000;
            }
            else
              newWidthArr[ii] = colWidthArray[ii];
          }

          table.setWidths(newWidthArr);
        }

      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "addTableForStats", "", "", "Exception", e);
    }
    table.setWidth(100f);
    table.setAlignment(Element.ALIGN_CENTER);

    //Setting all the details of tables highlighted in the image saved.
    alignCell=new String[sizeNew];

    //Header
    try
    {
      int j = 0;
      //for first column size increased
      float[] columnWidths= new float[size];
      int colCount = 0;
      // Chart downloads give the wide column to index 1, because column 0 holds the colour swatch.
      if(isFromChartDownload)
      {
        colCount = 1;
      }
      for(int i = 0; i < size; i++)
      {
        if(i != Integer.parseInt(arrSkip[j]))
        {
          Cell cell = new Cell(new Paragraph(rowColumns[0][i], font1));
          cell.setHorizontalAlignment(Element.ALIGN_CENTER);
          cell.setVerticalAlignment(Element.ALIGN_CENTER);
          cell.setBackgroundColor(new Color(79, 129, 190));
          table.addCell(cell);
          // The widths are reapplied after every header cell; with colCount 0 and four columns the
          // final weights are {300, 70, 70, 70}.
          if(i==colCount)
            columnWidths[i] = (float)300.0;
          else 
            columnWidths[i] = (float)70.0;
          table.setWidths(columnWidths);  
        }
        else
        {
          j++;
          if(j > arrSkip.length - 1)
            j = 0;
        }
      }


      if (row == 1) {
        document.add(table);
        return; // return on empty table
      }

      // Row segregation
      int l = 0;
      //This variable is sending the length of columns
      int limit = sizeNew;
      String regexNumeric = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)|([-0-9,])";
      String regexDateAndTime = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";

        for (l = 1; l <= row - 1; l++) 
        {
          cellIndex=0;

          // Same fragment rule as addTable: the table is written before rows 49, 99 and so on, and
          // all rows are cleared afterwards.
          if (l % FRAGMENT_SIZE == (FRAGMENT_SIZE - 1)) 
          {
            document.add(table);
            table.deleteAllRows();
          }

          j = 0;

          //Columns
          for (int i = 0; i < size; i++) 
          {

            if ( i != Integer.parseInt(arrSkip[j]))
            {

              Cell tlbCell = null;

              // A short row gets a blank cell for each missing column.
              if(rowColumns[l].length <= i)
              {
                tlbCell = new Cell(new Paragraph (" ", font));
              }
              else
                tlbCell = new Cell(new Paragraph (rowColumns[l][i], font));

          	// A value containing "ReportSetName" becomes a 12-point bold label with only a left
          	// border. The "ReportSetName:" prefix is also removed in the caller's array, so
          	// "ReportSetName:Set A" prints "Set A".
          	if(rowColumns[l][i]!=null && rowColumns[l][i].contains("ReportSetName"))
              {
                rowColumns[l][i] =  rowColumns[l][i].replace("ReportSetName:", "");
                RtfFont fontBI = new RtfFont("Verdana", 10);
                fontBI.setStyle(java.awt.Font.BOLD);
                fontBI.setSize(12);

                tlbCell = new Cell(new Paragraph(rowColumns[l][i], fontBI));
                tlbCell.setBorder(0);
                tlbCell.setBorderWidthLeft(1f);
              }  
          	

          	// The first cell of the first body row is drawn in the same bold way; if it is also
          	// the row's last cell, it gets a right border.
          	if(l==1 && i==0 )
              {
                RtfFont fontBI = new RtfFont("Verdana", 10);
                fontBI.setStyle(java.awt.Font.BOLD);
                fontBI.setSize(12);

                tlbCell = new Cell(new Paragraph(rowColumns[l][i], fontBI));
                tlbCell.setBorder(0);
                tlbCell.setBorderWidthLeft(1f);

               if(rowColumns[l].length-1==i )
                {
                  tlbCell.setBorderWidthRight(1f);
                }
              }  

          	
          	// Null positions lose their border, apart from a right edge on the row's last cell, so
          	// label rows look like open bands.
          	if(rowColumns[l][i]== null )
              {
                tlbCell.setBorder(0);

               if(rowColumns[l].length-1==i )
                {
                  tlbCell.setBorderWidthRight(1f);
                }
              }  

              tlbCell.setVerticalAlignment (Element.ALIGN_CENTER);

              if(colAlignArray.length > 0 && cellIndex < colAlignArray.length)
              {
                if (colAlignArray[cellIndex] == null)
                {
                  String cellValue = rowColumns[l][i];

                  if (cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexNumeric) || cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexDateAndTime))//For Text
                    tlbCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                  else
                    tlbCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                }

                else if(colAlignArray[cellIndex].equalsIgnoreCase("left"))
                {
                  tlbCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                }
                else if(colAlignArray[cellIndex].equalsIgnoreCase("right"))
                {
                  tlbCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                }
                else
                {
                  tlbCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                }

                cellIndex++;

                if (l % 2 == 0) 
                {
                  tlbCell.setBackgroundColor(new Color(219, 238, 244));
                } 
                else 
                {
                  tlbCell.setBackgroundColor(new Color(255, 255, 255));
                }
                //In chart downloads the first column holds the series color as hex.
                if(i==0 && isFromChartDownload)
                {
                  // Color.getColor reads the system property and decodes it as an integer, so with
                  // the "0X" prefix the cell text is read as a hexadecimal RGB value: "FF8800"
                  // becomes 0XFF8800. The property is JVM-wide and is overwritten for each row.
                  // clear() then removes the text, so only the colour shows.
                  System.setProperty("myColor", "0X"+rowColumns[l][i]);
                  Color myColor = Color.getColor("myColor");
                  tlbCell.setBackgroundColor(myColor);
                  
                  tlbCell.clear();
                }
                
                table.addCell(tlbCell);
              }

              //For New Logic
              else
              {
                String cellValue = rowColumns[l][i];

                if(cellValue == null) cellValue="";

                // The cell is classified, the first-row default is applied, and then the content
                // test runs again on the same value, so the final alignment follows each cell's
                // own content rather than the first row.
                if (cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexNumeric) || cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexDateAndTime))//For Text
                {
                  tlbCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                  alignArr="Numeric Value";
                }

                else
                {
                  tlbCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                  alignArr="Text";
                }

                fillAlignmentArr(limit);
                newCell=setDefaultAlignment(tlbCell,cellIndex);
                cellIndex++;

                if (l % 2 == 0) 
                {
                  newCell.setBackgroundColor(new Color(219, 238, 244));
                } 

                else 
                {
                  newCell.setBackgroundColor(new Color(255, 255, 255));
                }

                if (cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexNumeric) || cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexDateAndTime))//For Text
                {
                  newCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                  alignArr="Numeric Value";
                }

                else
                {
                  newCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                  alignArr="Text";
                }
                // Same colour swatch handling as in the explicit-alignment branch.
                if(i==0 && isFromChartDownload)
                {
                  System.setProperty("myColor", "0X"+cellValue);
                  Color myColor = Color.getColor("myColor");
                  newCell.setBackgroundColor(myColor);
                  newCell.clear();
                }
                table.addCell(newCell);
              }
            }
            else
            {
              j++;
              if(j > arrSkip.length - 1)
                j = 0;
            }
          }
        }
        document.add(table);
      
      }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "addTableForStats", "", "", "Exception", e);
    }
    finally
    {
      // Clears the chart-download flag on every exit, including the early return for a header-only
      // table.
      isFromChartDownload = false;
    }
  }

  /**
   * Builds a three-column strip with relative widths 80, 10 and 200: the logo, an empty spacer and
   * the title "productName (strTitle)", so "P" and "T" give "P (T)". Logo scaling follows
   * returnLogoTable, except that flagLogo true gives 200 percent and the title is not checked.
   * Clears osName afterwards.
   */
  public static Table returnLogoTableForStats(Image img, String strTitle, Boolean flagLogo, String productName)
  {
    Log.debugLog(className, "returnLogoTableForStats", "", "", "Method Called");
    Table logoStrip = null;

    try
    {
      logoStrip = new Table(3);
      logoStrip.setWidths(new int[]{80, 10, 200});
      logoStrip.setWidth(100);


      Paragraph imagPara = new Paragraph("");
      imagPara.add(img);

      Cell logoCell = new Cell();
      // Scale the logo depending on the OS name and the logo flag.
      if(osName != null)
      {
        if(osName.contains("Linux"))
          img.scalePercent(280f,15f);
        else if(!flagLogo)
          img.scalePercent(450f,400f);
        else if(flagLogo)
          img.scalePercent(200f,200f);
        else
          img.scalePercent(280f,150f);
      }
      else
      {
        img.scalePercent(100f,100f);
      }
            
      img.setBorderColor(new Color(255, 255, 255));

      logoCell.addElement(imagPara);
      logoCell.setBorderColor(new Color(255, 255, 255));

     //Spacer cell between logo and title
     Cell c = new Cell();
     c.setBorderColor(new Color(255, 255, 255));
     // Title strip
     RtfFont font = new RtfFont("Verdana", 18);
     font.setColor(new Color(79, 129, 190));
     font.setStyle(java.awt.Font.BOLD);
     Cell cell = new Cell(new Paragraph(productName+" ("+strTitle+")", font));
     cell.setBorderColor(new Color(255, 255, 255));
     cell.setVerticalAlignment(Element.ALIGN_CENTER);
    
     logoStrip.addCell(logoCell);
     logoStrip.addCell(c);
     logoStrip.addCell(cell);
     osName=null;
      return logoStrip;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "returnLogoTableForStats", "", "", "Exception", e);
    }

    return null;
  }

  public static String generateRptReportWordDocForStatsGraphs(String strTitle, String[] strTitle1, String strSessionId, String strSrcFileName, String[] chartImgPath,int testRun, String statsLowerData,String productNameStr, String activeDC)
  {
    return generateRptReportWordDocForStatsGraphs(strTitle, strTitle1, strSessionId, strSrcFileName, chartImgPath, testRun, statsLowerData,productNameStr, activeDC, false);
  }
  /**
   * Stats graph report: the page is sized from the stats charts, then come the report set name,
   * each chart under its subtitle, and a lower data table built from statsLowerData. Sets
   * isFromAlert and activeDC for the chart lookups.
   */
  public static String generateRptReportWordDocForStatsGraphs(String strTitle, String[] strTitle1, String strSessionId, String strSrcFileName, String[] chartImgPath,int testRun, String statsLowerData,String productNameStr, String activeDc, boolean isAlert)
  {
    Log.debugLog(className, "generateRptReportWordDocForStatsGraphs", "", "", "Method Called");
    // Local empty arrays, one of them shadowing the shared cellWidth, so the lower data table gets
    // no explicit widths or alignments.
    int [] cellWidth = {};
    String [] cellArr= {};
    String strFileName = "";
    boolean tileGraphFlag = false;
    isFromAlert = isAlert;
    activeDC = activeDc;
    FileOutputStream fout = null;
    try
    {
      strFileName = strSessionId + strSrcFileName + counter + ".rtf";
      counter++;

      fout = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strFileName); 

      float pageHeight = 0f;
      // The width is that of the widest stats chart; the height is 3100 in tile mode, otherwise
      // the first chart's height. Each is at least A4 landscape (842 by 595), and 100 is then
      // added to the height.
      float pageWidth = getRptWidth(chartImgPath, false, ReportUtils.STATS_REPORT, strTitle, testRun);

      if(setTileFlag(chartImgPath, false, ReportUtils.STATS_REPORT, testRun, strTitle))
      {
        tileGraphFlag = true;
        pageHeight = 3100;
      }
      else
        pageHeight = getRptChartHeight(chartImgPath[0], ReportUtils.STATS_REPORT, testRun, strTitle);

      Rectangle a4PageSize  = PageSize.A4.rotate();

      if(a4PageSize.getWidth() > pageWidth)
        pageWidth = a4PageSize.getWidth();
      if(a4PageSize.getHeight() > pageHeight)
        pageHeight = a4PageSize.getHeight();

      Rectangle pageSize  = new Rectangle(pageWidth, pageHeight + 100);

      Log.debugLog(className, "generateRptReportWordDocForStatsGraphs", "", "", "pageHeight : " +(pageHeight + 100));
      Log.debugLog(className, "generateRptReportWordDocForStatsGraphs", "", "", "pageWidth : " +pageWidth);

      document = new Document(pageSize);

      RtfWriter2.getInstance(document, fout);
      document.setMargins(15, 15, 5, 5);

      //Footer for the document.
      setFooter(strTitle, (int) pageWidth, true);

      document.open();

      //For default Logo.
      Image img = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo_small_new.png");
      GraphsPDF graphObj = new GraphsPDF();
      graphObj.setActiveDC(activeDC);
      Table logoStrip = setLogoAndTitle(productNameStr, img);
      document.add(logoStrip);

      // adding Report Set name in report
      JSONParser parser = new JSONParser();
      // statsLowerData must be a JSON array whose first object has "reportSetName"; that value is
      // printed in bold blue 12 point above the charts. A missing key makes toString throw, and
      // the report ends in the catch.
      Object obj = parser.parse(statsLowerData);
      JSONArray jArray = (JSONArray)obj;
      JSONObject jObj = (JSONObject) jArray.get(0);

      Paragraph pra = new Paragraph(jObj.get("reportSetName").toString(), new RtfFont("Calibri", 12, Font.BOLD, Color.BLUE));
      document.add(pra);
      RtfFont subTitleFont = new RtfFont("Tahoma", 8);
      subTitleFont.setColor(Color.blue);
      subTitleFont.setStyle(Font.BOLD);

      for(int i = 0; i < strTitle1.length; i++)
      {
        document.add(returnPara(strTitle1[i], "", subTitleFont, ReportUtils.STATS_REPORT));
        returnChartWordDoc(strTitle, document, chartImgPath[i], ReportUtils.STATS_REPORT, testRun, strTitle, activeDC);

        //To download a report of only one graph.
        if(strTitle1.length == 1)
        { 
          // A single graph gets its lower data table at once, with the colour swatch column, and
          // the file is closed and its name returned.
          String[][] rowColumns = null;
          rowColumns = graphObj.fillLowerDataForStats(statsLowerData,rowColumns);
          addTableForStats(rowColumns,rowColumns.length,rowColumns[0].length,"",cellArr,cellWidth,true);
          document.close();
          return strFileName;
        }

        // Page breaks go between charts, except in tile mode and after the last chart.
        if(!tileGraphFlag && i != strTitle1.length - 1)
          if(!document.newPage())
            Log.debugLog(className, "generateRptReportWordDocForStatsGraphs", "", "", "Error in creating new page.");

      }

      // With several charts the lower data table is added once, at the end.
      String[][] rowColumns = null;
      rowColumns = graphObj.fillLowerDataForStats(statsLowerData,rowColumns);
      addTableForStats(rowColumns,rowColumns.length,rowColumns[0].length,"",cellArr,cellWidth,true);

      document.close();
    }
    catch (DocumentException e) {
      Log.stackTraceLog(className, "generateRptReportWordDocForStatsGraphs", "", "", "Exception", e);
    }
    catch(Exception e) {
      Log.stackTraceLog(className, "generateRptReportWordDocForStatsGraphs", "", "", "Exception", e);
    }
    finally
    {
      closeStream(fout);
    }
    return strFileName;
  }
  /**
   * Summary report for several DC entries: after a logo strip titled strTitle, each key of
   * collectionAllMap gets a "DC Name:" heading, its summary tables and two blank lines. The map is
   * a HashMap, so the key order is unspecified.
   */
  public static String generateWordDocForSummaryForMultiDC(String strTitle, String strSessionId, String strSrcFileName, HashMap<String, ArrayList<HashMap<String, ArrayList<String>>>> collectionAllMap, int[] columnArr, String[] tableHeadings, String presetNameList)
  {
    Log.debugLogAlways(className, "generateWordDocForStats", "", "", "Method Called");
    String strFileName = "";
    FileOutputStream fout = null;
    Boolean flagLogo = false;

    try
    {      
      //Check for session Id.
      if(strSessionId.equals(""))
      {
        strFileName = strSrcFileName;
        fout = new FileOutputStream(strFileName); 
        flagLogo = false;
      }
      else
      { 
        strFileName = strSessionId + strSrcFileName + counter + ".rtf";
        fout = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strFileName);
        flagLogo = true;
        counter++;
      }

      Rectangle pageSize  = new Rectangle(PageSize.A4.rotate());
      document = new Document(pageSize);
      document.setPageSize(pageSize);
      RtfWriter2.getInstance(document, fout);

      document.setMargins(20, 20, 5, 5);

      //Footer for the document.
      setFooter(strTitle, 0, false);

      // The document is opened only for a non-empty map.
      if(collectionAllMap != null && collectionAllMap.size()>0)
      {
        document.open();

        //For default Logo.
        Image img;

          img = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo_small_new.png");
   
        Table logoStrip;
        //Report title strip
        logoStrip = new Table(3);
        logoStrip.setWidths(new int[]{80, 10, 200});
        logoStrip.setWidth(100);

        Paragraph imagPara = new Paragraph("");
        imagPara.add(img);

        Cell logoCell = new Cell();
        // Scale the logo depending on the OS name and the logo flag.
        if(osName != null)
        {
          // Same platform-based logo scaling as returnLogoTableForStats.
          if(osName.contains("Linux"))
                img.scalePercent(280f,15f);
             else if(!flagLogo)
                img.scalePercent(450f,400f);
             else if(flagLogo)
                img.scalePercent(200f,200f);
             else
                img.scalePercent(280f,150f);
        }
        else
        {
                img.scalePercent(100f,100f);
        }

        img.setBorderColor(new Color(255, 255, 255));

        logoCell.addElement(imagPara);
        logoCell.setBorderColor(new Color(255, 255, 255));

        //Spacer cell between logo and title
        Cell c = new Cell();
        c.setBorderColor(new Color(255, 255, 255));
        // Title strip
        RtfFont font = new RtfFont("Verdana", 15);
        font.setColor(new Color(79, 129, 190));
        font.setStyle(java.awt.Font.BOLD);
        Cell cell = new Cell(new Paragraph(strTitle, font));
        cell.setBorderColor(new Color(255, 255, 255));
        cell.setVerticalAlignment(Element.ALIGN_CENTER);

        logoStrip.addCell(logoCell);
        logoStrip.addCell(c);
        logoStrip.addCell(cell);
        // Clears the platform name, as the other logo builders do.
        osName=null;
        
        document.add(logoStrip);
        
        for(String name : collectionAllMap.keySet())
        {
          ArrayList<HashMap<String, ArrayList<String>>> collectionAllList = collectionAllMap.get(name);
          Paragraph dcpara = new Paragraph("DC Name: "+name+"\n", new RtfFont("Arial", 18, Font.BOLD, new Color(0, 0, 0)));
          document.add(dcpara);
          if(collectionAllList != null)
          {
            addTableSummary(collectionAllList, "", tableHeadings, null, columnArr, presetNameList);
          }
          document.add(new Paragraph(Chunk.NEWLINE));
          document.add(new Paragraph(Chunk.NEWLINE));
        }
      }
      
      document.close();
      //Resetting the array.
      tableCellAlignmentArray = new String[0];
      cellWidth = new int[0];
      secondTableCellAlignArr = new String[0];
      cellWidthSecond = new int[0];
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "generateWordDocForStats", "", "", "Exception", e);
    }
    finally
    {
      closeStream(fout);
    }

    return strFileName;
  }
  /**
   * Single summary report: the logo strip titled strTitle, then the summary tables from
   * collectionAllList.
   */
  public static String generateWordDocForSummary(String strTitle, String strSessionId, String strSrcFileName, ArrayList<HashMap<String, ArrayList<String>>> collectionAllList, int[] columnArr, String[] tableHeadings, String presetNameList)
  {
    Log.debugLogAlways(className, "generateWordDocForStats", "", "", "Method Called");
    String strFileName = "";
    FileOutputStream fout = null;
    Boolean flagLogo = false;

    try
    {      
      //Check for session Id.
      if(strSessionId.equals(""))
      {
        strFileName = strSrcFileName;
        fout = new FileOutputStream(strFileName); 
        flagLogo = false;
      }
      else
      { 
        strFileName = strSessionId + strSrcFileName + counter + ".rtf";
        fout = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strFileName);
        flagLogo = true;
        counter++;
      }

      Rectangle pageSize  = new Rectangle(PageSize.A4.rotate());
      document = new Document(pageSize);
      document.setPageSize(pageSize);
      RtfWriter2.getInstance(document, fout);

      document.setMargins(20, 20, 5, 5);

      //Footer for the document.
      setFooter(strTitle, 0, false);

      if(collectionAllList != null)
      {
        document.open();

        //For default Logo.
        Image img;

          img = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo_small_new.png");
   
        Table logoStrip;
        //Report title strip
        logoStrip = new Table(3);
        logoStrip.setWidths(new int[]{80, 10, 200});
        logoStrip.setWidth(100);

        Paragraph imagPara = new Paragraph("");
        imagPara.add(img);

        Cell logoCell = new Cell();
        // Scale the logo depending on the OS name and the logo flag.
        if(osName != null)
        {
          if(osName.contains("Linux"))
                img.scalePercent(280f,15f);
             else if(!flagLogo)
                img.scalePercent(450f,400f);
             else if(flagLogo)
                img.scalePercent(200f,200f);
             else
                img.scalePercent(280f,150f);
        }
        else
        {
                img.scalePercent(100f,100f);
        }

        img.setBorderColor(new Color(255, 255, 255));

        logoCell.addElement(imagPara);
        logoCell.setBorderColor(new Color(255, 255, 255));

        //Spacer cell between logo and title
        Cell c = new Cell();
        c.setBorderColor(new Color(255, 255, 255));
        // Title strip
        RtfFont font = new RtfFont("Verdana", 15);
        font.setColor(new Color(79, 129, 190));
        font.setStyle(java.awt.Font.BOLD);
        Cell cell = new Cell(new Paragraph(strTitle, font));
        cell.setBorderColor(new Color(255, 255, 255));
        cell.setVerticalAlignment(Element.ALIGN_CENTER);

        logoStrip.addCell(logoCell);
        logoStrip.addCell(c);
        logoStrip.addCell(cell);
        osName=null;
        
        document.add(logoStrip);
        
          addTableSummary(collectionAllList, "", tableHeadings, null, columnArr, presetNameList);
          

          document.close();
      }

      //Resetting the array.
      tableCellAlignmentArray = new String[0];
      cellWidth = new int[0];
      secondTableCellAlignArr = new String[0];
      cellWidthSecond = new int[0];
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "generateWordDocForStats", "", "", "Exception", e);
    }
    finally
    {
      closeStream(fout);
    }

    return strFileName;
  }
  /**
   * Converts each entry of collectionAllList into ordered tables and hands them to
   * addTableForSummary. Here the parameter named alignArr holds the table headings, one per entry,
   * and columnArr holds the column counts. Each map maps a preset name to rows of "#@"-separated
   * strings.
   */
  public static void addTableSummary(ArrayList<HashMap<String, ArrayList<String>>> collectionAllList, String strSkipIndex, String[] alignArr, int[] colWidthArr, int []columnArr, String presetNameList) 
  {
    Log.debugLog(className, "addTableStats", "", "", "Method Called");
    try
    {
      String[][] strTwoDArr = null;
      int count = 0;
      String[] header = null;
      ArrayList<String> list = null;

      for(int i = 0; i < collectionAllList.size(); i++)
      {
        ArrayList<String> strName = new ArrayList<String>();
        HashMap<String, String[][]> tableTwoDArrMap = new HashMap<String, String[][]>();
        LinkedHashMap<String, String[][]> LinkedtableTwoDArrMap = new LinkedHashMap<String, String[][]>();
        
        HashMap<String, ArrayList<String>> map = collectionAllList.get(i);
        String[] arr = null;
        for(String key : map.keySet())
        {
          list = map.get(key);
          // Rows get columnArr[i] columns, except error tables, which take their width from the
          // field count of their first row.
          strTwoDArr = new String[list.size()][columnArr[i]];
          if(alignArr[i].equals("Overall Transaction Error") || alignArr[i].equals("Transaction Error Status Code"))
          {
            arr = list.get(0).split("#@");
            strTwoDArr = new String[list.size()][arr.length];
          }
          for(int j=0;j<list.size();j++)
          {
            strName.add(list.get(j));
            String[] strArrData = list.get(j).split("#@");
  
            for(int k = 0; k < strArrData.length; k++)
            {
              strTwoDArr[j][k] = strArrData[k];
            }
            count ++;
          }
          tableTwoDArrMap.put(key, strTwoDArr);
        }
        //Order the tables by the preset name list when one is given.
        if(alignArr[i].equals("Test Information"))
        {
          // A "Test Information" table keeps only the map entry "TestInformation".
          if(tableTwoDArrMap != null)
          {
            LinkedtableTwoDArrMap.put("TestInformation", tableTwoDArrMap.get("TestInformation"));
          }
        }
        else if(!presetNameList.equals(""))
        {
          // A preset list fixes both order and selection: "B, A" gives B's table and then A's,
          // with names trimmed. A listed name that is missing from the map is stored with a null
          // value and skipped later with an error log.
          String[] arrPresetName = presetNameList.split(",");
          if(arrPresetName.length>0)
          {
            for(int k=0; k<arrPresetName.length; k++)
            {
              LinkedtableTwoDArrMap.put(arrPresetName[k].trim(), tableTwoDArrMap.get(arrPresetName[k].trim()));
            }
          }
          else
          {
            LinkedtableTwoDArrMap.putAll(tableTwoDArrMap);
          }
        }
        else
        {
          // Without a preset list, all tables are added in the map's own order.
          LinkedtableTwoDArrMap.putAll(tableTwoDArrMap);
        }         
        addTableForSummary(LinkedtableTwoDArrMap, columnArr[i], alignArr[i]);
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "addTableStats", "", "", "Exception", e);
    }
  }
  /**
   * Writes each preset table of one heading: the heading row once before the first table, a row
   * with the preset name, then the data table with row 0 as its header. Information tables leave
   * that header row out.
   */
  public static void addTableForSummary(LinkedHashMap<String, String[][]> tableTwoDArrMap, int size, String tableheadings) 
  {
    Log.debugLog(className, "addTableForStats", "", "", "Method Called");
    int kk = 0;
    for(String key : tableTwoDArrMap.keySet())
    {
    String[][] rowColumns = tableTwoDArrMap.get(key);
    // A null table, from a preset name with no data, is logged and skipped without advancing kk.
    if(rowColumns==null)
    {
      Log.errorLog(className, "returnPDFTableForSummary", "", "", "value of map is null for heading = "+tableheadings+" , with preset Name = "+key);
      continue;
    }
    int row = rowColumns.length;
    
    // Error tables use the width of their own first row instead of size.
    if(tableheadings.equals("Overall Transaction Error") || tableheadings.equals("Transaction Error Status Code"))
    {
      size = rowColumns[0].length;
    }
        
    int sizeNew = size;

    int cellIndex=0;
    firstRowColumnLength = 0;

    RtfFont font1 = new RtfFont("Verdana", 9);
    font1.setColor(new Color(255, 255, 255));
    font1.setStyle(java.awt.Font.BOLD);

    RtfFont font = new RtfFont("Verdana", 9);
    font.setColor(Color.black);

    Table table = null;
    Table newTable = null;
    Table table_headings = null;
    Cell newCell =  null;
    try 
    {
        table = new Table(sizeNew);
        table_headings = new Table(1);
        newTable = new Table(sizeNew);
    }
    catch(Exception e) {
      Log.stackTraceLog(className, "addTableForStats", "", "", "Exception", e);
    }

    table.setWidth(100f);
    table.setAlignment (Element.ALIGN_CENTER);
    table.setBorderWidth(0);
    
    newTable.setWidth(100f);
    newTable.setAlignment (Element.ALIGN_CENTER);
    newTable.setBorderWidth(0);
    
    table_headings.setWidth(100f);
    table_headings.setAlignment (Element.ALIGN_CENTER);

    //Setting all the details of tables highlighted in the image saved.
    alignCell=new String[sizeNew];

    //Header
    try
    {
     int j = 0;
     //for first column size increased
     float[] columnWidths= new float[size];
     int colCount = 0;
     
     //The table heading is written once, before the first preset table.
     if(kk==0 && !key.equals("TestInformation"))
     {  
       for(int i = 0; i < size; i++)
       {
          RtfFont font_1 = new RtfFont("Verdana", 11);
          font_1.setColor(java.awt.Color.black);
          font_1.setStyle(Font.BOLD);

          if(i == 0){
            Cell cell = new Cell(new Paragraph(tableheadings, font_1));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setBackgroundColor(java.awt.Color.WHITE);
            cell.setBorderColor(new java.awt.Color(255, 255, 255));
            // Heading row: the heading in the first column with weight 200 and empty cells with
            // weight 20 elsewhere, all borderless.
            columnWidths[i] =(float)200.0;
            cell.setBorder(0);
            newTable.addCell(cell);
          }
          else{
            Cell cell = new Cell(new Paragraph("", font_1));
            cell.setBackgroundColor(java.awt.Color.WHITE);
            cell.setBorderColor(java.awt.Color.GREEN);
            cell.setBorder(0);
            columnWidths[i] =(float)20.0;
            
            newTable.addCell(cell);
            
          }
          newTable.setWidths(columnWidths);
       }
       
       document.add(newTable);
     }
       
       // Preset-name row, laid out like the heading row; "TestInformation" is shown as "Test
       // Information" in black, and other names in blue.
       for(int i = 0; i < size; i++)
       {
          RtfFont font_1 = new RtfFont("Verdana", 11);
          font_1.setColor(java.awt.Color.black);
          font_1.setStyle(Font.BOLD);
          RtfFont font_2 = new RtfFont("Verdana", 11);
          font_2.setColor(java.awt.Color.blue);
          font_2.setStyle(Font.BOLD);
          if(i == 0){
            Cell cell;
            if(key.equalsIgnoreCase("TestInformation"))
            {
              key = "Test Information";
              cell = new Cell(new Paragraph(key, font_1));  
            }
            else
              cell = new Cell(new Paragraph(key, font_2));
          
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setBackgroundColor(java.awt.Color.WHITE);
            columnWidths[i] =(float)200.0;
            
            table.addCell(cell);
            
            cell.setBorder(0);
          }
          else{
            Cell cell = new Cell(new Paragraph("", font_1));
            cell.setBackgroundColor(java.awt.Color.WHITE);
            cell.setBorder(0);
            columnWidths[i] =(float)20.0;
            table.addCell(cell);
            
          }
          table.setWidths(columnWidths);
       }
       
       document.add(table);
       
       try 
       {
             // A fresh table for the data, so the name row above stays a separate table.
             table = new Table(sizeNew);
           }catch(Exception e) {
             Log.stackTraceLog(className, "addTableForStats", "", "", "Exception", e);
           }

               table.setWidth(100f);
           table.setAlignment (Element.ALIGN_CENTER);
          if(row!=1)
           table.setLastHeaderRow(2);
       
     for(int i = 0; i < size; i++)
     {
       Cell cell = new Cell(new Paragraph(rowColumns[0][i], font1));
       cell.setHorizontalAlignment(Element.ALIGN_CENTER);
       cell.setVerticalAlignment (Element.ALIGN_CENTER);
       cell.setBackgroundColor(new Color(79, 129, 190));
       
       // Default weights by column index: 0 gets 245, 1 to 3 get 60, 4 gets 120, 5 gets 100, 6
       // gets 110, 8 gets 90, 9 gets 190, and the rest 60. Summary headings override this with 260
       // for column 0 and 230 for the others.
       if(i==colCount)
       {
         columnWidths[i] =245f;  
       }           
       else if(i>=1 && i<4 )
       {
         columnWidths[i] = 60f;
       }
       else if(i==4 )
       {
         columnWidths[i] = 120f;
       }
       else if( i == 5)
       {
         columnWidths[i] = 100f;
       }
       else if( i == 6)
       {
         columnWidths[i] = 110f;
       }
       else if(i==9)
       {
         columnWidths[i] =190f;
       }
       else if(i==8)
       {
         columnWidths[i] =90f;
       }
       else
       {
         columnWidths[i] = 60f;
       }
       
       table.setWidths(columnWidths);
       
       if(tableheadings.equalsIgnoreCase("Test Summary") || tableheadings.equalsIgnoreCase("Session Summary"))
       { 
         if(i==colCount)
         {   
           columnWidths[i] =260f;  
         }           
         else
         {
           columnWidths[i] =230f;
         }
         table.setWidths(columnWidths);
       }

       //Information tables have no header row, only adjusted widths.
       if(!tableheadings.equalsIgnoreCase("Test Information") && !tableheadings.equalsIgnoreCase("Session Information"))
       {
         // Other Information: the first two columns get 100 and 350, and no header cell is added.
         if(tableheadings.equalsIgnoreCase("Other Information"))
         {
           columnWidths[0] =100f;
           columnWidths[1] =350f;
           
           table.setWidths(columnWidths);
         }
         else
         {    
           table.addCell(cell);
         }
       }
       else
       {
         // Test and session information: columns 0 and 2 get 150 and the others 250, and no header
         // cell is added.
         if(i==0 || i==2)
         {
           columnWidths[i] =150f;
         }
         else
          columnWidths[i] =250f;
         
         table.setWidths(columnWidths);
       }
     }

     int l = 0;
     //This variable is sending the length of columns
     int limit = sizeNew;
     String regexNumeric = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)|([-0-9,])";
     String regexDateAndTime = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";

     for (l = 1; l <= row - 1; l++) 
     {
          cellIndex=0;

          // Same fragment rule as addTable.
          if (l % FRAGMENT_SIZE == (FRAGMENT_SIZE - 1)) 
          {
            document.add(table);
            table.deleteAllRows();
          }

          j = 0;

          //Columns
          for (int i = 0; i < size; i++) {

              Cell tlbCell = null;

              if(rowColumns[l].length <= i)
              {
                tlbCell = new Cell(new Paragraph (" ", font));
              }
              else
                tlbCell = new Cell(new Paragraph (rowColumns[l][i], font));

              // Null positions are drawn borderless, with a right edge on the row's last column.
              if(rowColumns[l][i]== null )
              {
               
                tlbCell.setBorder(0);
              
             if(rowColumns[l].length-1==i )
              {
                tlbCell.setBorderWidthRight(1f);
              }
              }
              
              tlbCell.setVerticalAlignment (Element.ALIGN_CENTER);

                String cellValue = rowColumns[l][i];

                if(cellValue == null) cellValue="";

                if (cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexNumeric) || cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexDateAndTime))//For Text
                {
                  tlbCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                  alignArr="Numeric Value";
                }

                else
                {
                  tlbCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                  alignArr="Text";
                }

                fillAlignmentArr(limit);
              
               // As in addTableForStats, the first-row default is applied and then replaced by the
               // content test below.
               newCell=setDefaultAlignment(tlbCell,cellIndex);
                
                cellIndex++;

                if (l % 2 == 0) 
                {
                  newCell.setBackgroundColor(new Color(219, 238, 244));
                } 

                else 
                {
                  newCell.setBackgroundColor(new Color(255, 255, 255));
                }

                if (cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexNumeric) || cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexDateAndTime))//For Text
                {
                  newCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                  alignArr="Numeric Value";
                }

                else
                {
                  newCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                  alignArr="Text";
                }
                // Information tables are borderless and left aligned throughout.
                if(tableheadings.equalsIgnoreCase("Test Information") || tableheadings.equalsIgnoreCase("Session Information") || tableheadings.equalsIgnoreCase("Other Information"))
                {
                  newCell.setBorder(0);
                  newCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                }
                        table.addCell(newCell);
          }
          
      }
     document.add(table);
     }//end of try
           catch (Exception e)
           {
             Log.stackTraceLog(className, "addTableForStats", "", "", "Exception", e);
           }
    // kk counts the tables actually written, so the heading row appears once per heading.
    kk++;
    }
  }
  
/**
 * Writes the alert digest as reportName.rtf in alertDigestReportNameDir: a logo strip titled
 * "Alert Digest Report", the tables from listOfTables and a line linking to link. Returns false
 * only when an exception is thrown; a null list returns true without any content being added.
 */
public static boolean alertDigestReportDownload(ArrayList<ArrayList<String>> listOfTables, String alertDigestReportNameDir, String reportName, String link) {
  Log.debugLogAlways(className, "alertDigestReportDownload", "", "", "Method Called");
  FileOutputStream fout = null;
  Boolean flagLogo = false;

  
  try
  {
    fout = new FileOutputStream(alertDigestReportNameDir + "/" + reportName + ".rtf");
    
    counter++;

    Rectangle pageSize  = new Rectangle(PageSize.A4.rotate());
    document = new Document(pageSize);
    document.setPageSize(pageSize);
    RtfWriter2.getInstance(document, fout);

    document.setMargins(20, 20, 5, 5);


    //Footer for the document.
    setFooter("Alert Digest Report", 0, false);

    if(listOfTables != null)
    {
      document.open();

      //For default Logo.
      Image img;
      img = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo_small_new.png");
      Table logoStrip;
      
      //Report title strip
      logoStrip = new Table(3);
      // Relative widths 80, 40 and 200 for the logo, the spacer and the title.
      logoStrip.setWidths(new int[]{80, 40, 200});
      logoStrip.setWidth(100);

      Paragraph imagPara = new Paragraph("");
      imagPara.add(img);

      Cell logoCell = new Cell();
      img.scalePercent(100f,100f);

      img.setBorderColor(new Color(255, 255, 255));

      logoCell.addElement(imagPara);
      logoCell.setBorder(0);
      logoCell.setBackgroundColor(new Color(248,251,255));

      //Spacer cell between logo and title
      Cell c = new Cell();
      c.setBorder(0);
      c.setBackgroundColor(new Color(248,251,255));
      
      // Title strip
      RtfFont font = new RtfFont("Verdana", 15);
      font.setColor(new Color(79, 129, 190));
      font.setStyle(java.awt.Font.BOLD);
      Cell cell = new Cell(new Paragraph("Alert Digest Report", font));
      cell.setBackgroundColor(new Color(248,251,255));
      cell.setVerticalAlignment(Element.ALIGN_CENTER);
      cell.setBorder(0);

      logoStrip.addCell(logoCell);
      logoStrip.addCell(c);
      logoStrip.addCell(cell);
      
      document.add(logoStrip);
      addTableInWordForAlertDigestReport(listOfTables);//Append table in Document

      //link table for click on link dashboard
      Table link_table = new Table(1);
      link_table.setWidth(100);
      link_table.setBorder(0);
      
      RtfFont font_link = new RtfFont("Verdana", 10,0,Color.red);
      font_link.setStyle(Font.BOLD);
      font_link.setStyle(Font.UNDERLINE);
      Anchor anchor = new Anchor("Click this link to open Web Dashboard and get details about the alerts using alert history section", font_link);
      
      // The anchor's reference is set to link, so the line opens that address from the document.
      anchor.setReference(link);
      
      Cell cell_link = new Cell(new Paragraph(anchor));
      cell_link.setBorder(0);
      link_table.addCell(cell_link);

      document.add(link_table); //Append link in Document

      document.close();
    }

    //Resetting the array.
    tableCellAlignmentArray = new String[0];
    cellWidth = new int[0];
    secondTableCellAlignArr = new String[0];
    cellWidthSecond = new int[0];
  }
  catch(Exception e)
  {
    Log.stackTraceLog(className, "alertDigestReportDownload", "", "", "Exception", e);
    return false;
  }
  finally
  {
    closeStream(fout);
  }
  return true;
}
/**
 * Turns each list of "#@"-separated strings into a table and writes it with
 * addWordTableForAlertDigestReport. The first string fixes the column count, so a later row with
 * more fields throws and the remaining tables are skipped.
 */
public static void addTableInWordForAlertDigestReport(ArrayList<ArrayList<String>> listOfTables) {
  Log.debugLog(className, "addTableInWordForAlertDigestReport", "", "", "Method Called");
  try
  {
    String[][] strTwoDArr = null;
      
    for(int i = 0; i < listOfTables.size(); i++)
    {
      ArrayList<String> strName = new ArrayList<String>();
      ArrayList<String> list = listOfTables.get(i);
        
      strTwoDArr = new String[list.size()][(list.get(0).split("#@")).length];
      for(int j=0;j<list.size();j++)
      {
        strName.add(list.get(j));
        String[] strArrData = strName.get(j).split("#@");
        for(int k = 0; k < strArrData.length; k++)
        {
          strTwoDArr[j][k] = strArrData[k];
        }
      }
      addWordTableForAlertDigestReport(strTwoDArr, strTwoDArr.length, strTwoDArr[0].length); 
    }
  }
  catch(Exception e)
  {
    Log.stackTraceLog(className, "addTableStats", "", "", "Exception", e);
  }
}
/**
 * Writes one alert digest table with a layout chosen from its content. A first cell starting
 * "Report Name" gives a borderless information block, column 1 at 150 and the rest at 100. Two
 * columns with a second row starting "Count" give a 100 to 800 layout of large bold cells.
 * Anything else gets equal widths and a bold white header in row 0. All rows, row 0 included, go
 * through one loop.
 */
public static void addWordTableForAlertDigestReport(String[][] rowColumns,int row,int column)
{
  Log.debugLog(className, "addWordTableForAlertDigestReport", "", "", "Method Called");
  int sizeNew = column;
  int cellIndex = 0;
  firstRowColumnLength = 0;

  RtfFont font1 = new RtfFont("Verdana", 10);
  font1.setColor(new Color(255, 255, 255));
  font1.setStyle(java.awt.Font.BOLD);

  RtfFont font = new RtfFont("Verdana", 10);
  font.setColor(Color.black);
  
  Table table = null;

  Cell newCell = null;

  alignCell=new String[sizeNew];
  try
  {
    try 
    {
      table = new Table(sizeNew);
    }
    catch(Exception e) {
      Log.stackTraceLog(className, "addTableForStats", "", "", "Exception", e);
    }
    table.setWidth(100f);
    table.setAlignment(Element.ALIGN_CENTER);
    if(rowColumns[0][0].startsWith("Report Name"))
    {
      float[] columnwidth = new float[sizeNew];
      for(int i = 0 ; i < columnwidth.length ; i++)
      {
        if(i == 1)
        {
          columnwidth[i] = 150f;
        }
        else
        {
          columnwidth[i] = 100f;
        }
      }
      table.setWidths(columnwidth);
    }
    else if(sizeNew == 2 && rowColumns[1][0].startsWith("Count")){
      table.setWidths(new float[] {100f,800f});
    }
    else
    {
      float[] colWidthArr = new float[sizeNew]; 
      for(int i = 0 ; i < sizeNew ; i++)
      {
        colWidthArr[i] = 1000f;
      }
      table.setWidths(colWidthArr);
    }
    // Row segregation
    int l = 0;
    //This variable is sending the length of columns
    int limit = sizeNew;
    String regexNumeric = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)|([-0-9,])";
    String regexDateAndTime = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";
    for(l = 0; l < row ; l++)
    {
      cellIndex = 0;
      // Same fragment rule, but l starts at 0, so the table is written before rows 49, 99 and so
      // on.
      if (l % FRAGMENT_SIZE == (FRAGMENT_SIZE - 1)) 
      {
        document.add(table);
        table.deleteAllRows();    
      }

      for(int i = 0; i < column; i++)  
      {
        Cell tlbCell = null;
        
        tlbCell = new Cell(new Paragraph(rowColumns[l][i], font));
        
        tlbCell.setVerticalAlignment (Element.ALIGN_CENTER);
        String cellValue = rowColumns[l][i];
        if(cellValue == null) cellValue="";

        if (cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexNumeric) || cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexDateAndTime))//For Text
        {
          tlbCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
          alignArr="Numeric Value";
        }
        else
        {
          tlbCell.setHorizontalAlignment(Element.ALIGN_LEFT);
          alignArr="Text";
        }
        
        fillAlignmentArr(limit);
        
        newCell = setDefaultAlignment(tlbCell, cellIndex);
        
        cellIndex++;

        // Striping by l: even rows get the light colour and odd rows white; the layout branches
        // below can replace the cell entirely.
        if (l % 2 == 0) 
        {
          newCell.setBackgroundColor(new Color(219, 238, 244));
        } 

        else 
        {
          newCell.setBackgroundColor(new Color(255, 255, 255));
        }

        if (cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexNumeric) || cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexDateAndTime))//For Text
        {
          newCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
          alignArr="Numeric Value";
        }

        else
        {
          newCell.setHorizontalAlignment(Element.ALIGN_LEFT);
          alignArr="Text";
        }
        if(rowColumns[0][0].startsWith("Report Name"))
        {
          newCell.setBorder(0);
          newCell.setHorizontalAlignment(Element.ALIGN_LEFT);
          newCell.setBackgroundColor(new Color(79, 129, 190));
        }
        else if(sizeNew == 2 && rowColumns[1][0].startsWith("Count"))
        {
          com.lowagie.text.Font font5 = FontFactory.getFont("Verdana", 14, Font.NORMAL, Color.black);
          font5.setStyle(Font.BOLD);
          newCell = new Cell(new Paragraph(rowColumns[l][i], font5));
          newCell.setBackgroundColor(new Color(135, 206, 235));
          newCell.setHorizontalAlignment(Element.ALIGN_LEFT);
          newCell.setBorder(0);
        }
        else if(l==0)
        {
          com.lowagie.text.Font font5 = FontFactory.getFont("Verdana", 14, Font.NORMAL, Color.WHITE);
          font5.setStyle(Font.BOLD);
          newCell = new Cell(new Paragraph(rowColumns[l][i], font5));
          newCell.setHorizontalAlignment(Element.ALIGN_CENTER);
          newCell.setBackgroundColor(new Color(79, 129, 190));
          table.setLastHeaderRow(1);
        }
        table.addCell(newCell);
      }
    }
    document.add(table);
  }
  catch (Exception e)
  {
    Log.stackTraceLog(className, "addTableForStats", "", "", "Exception", e);
  }
}

/**
 * Adds a borderless, left-aligned, bold 12-point heading straight to the shared document.
 */
private static void returnHeaderTitle(String strTitle) {
  Log.debugLog(className, "returnHeaderTitle", "", "", "Method Called");
  Table table = null;
  try
  {
    RtfFont font = new RtfFont("Verdana", 12);
    font.setColor(new Color(0, 0, 0));
    font.setStyle(Font.BOLD);  

    table = new Table(1);
    table.setWidth(100);
    Cell cell = new Cell(new Paragraph(strTitle, font));
    cell.setBackgroundColor(new Color(255, 255, 255));
    cell.setHorizontalAlignment(Element.ALIGN_LEFT);
    cell.setBorder(0);
    table.addCell(cell);
    document.add(table);
  }
  catch(Exception e){
    Log.stackTraceLog(className, "returnHeaderTitle", "", "", "Exception", e);
  }
}


  /**
   * Local run of the two-table generateWordDoc in WordDoc with 200 rows of six "xyz" cells,
   * columns 2 and 3 listed for skipping, and the same data for both tables.
   */
  public static void main(String[] args)
  {
    //Make test data
    String[][] arrData = new String[200][6];
    // Row 0 is also "xyz", so the header repeats the body text.
    for(int i = 0; i < 200; i++)
    {
      for(int j = 0; j < 6; j++)
      {
        arrData[i][j] = "xyz";
      }
    }

    //Make data for para.
    String[] para1 = {"This", "is", "a", "test."};

    WordDoc.generateWordDoc("Local Testing of rtf generation", "", "/home/demo/NewFolder/PDF/PDFTest/MyLocalRTF.rtf", para1, "xyz.png", arrData, 6, "2|3", para1, "xyz.png", arrData, 6, "2|3", "");
  }
}
