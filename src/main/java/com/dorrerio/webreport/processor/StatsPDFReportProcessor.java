/*
 * Builds a PDF metric report from prepared chart data and lower-pane data with the OpenPDF/iText
 * API. createChart must run first: it sets customPdfReportNameDir, recreates that directory and
 * renders one chart image per graph widget into it. writeReport then opens an 800x1000 document
 * and writes the title and the analysis summary. It then lays the widgets out in a grid and
 * finishes with the metric summary tables. Group widgets are laid out as nested tables inside the
 * outer grid. Graph cells load the images createChart wrote, and addSummaryTable stripes rows from
 * the tableRowCount field, which is shared by every summary table this instance writes.
 */
package com.dorrerio.webreport.processor;

import com.dorrerio.acl.service.dto.LoginTestRunInfo;
import com.dorrerio.acl.service.dto.ScenarioTestRunInfo;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.utils.ReportHighChartGenerateAndSave;
import com.dorrerio.gui.server.webMultiDcReports.utils.ReportsCommonUtility;
import com.dorrerio.gui.server.webreports.utils.PhantomJSInfoUtils;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.web.service.dto.dashboard.DashboardDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardWidget;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetSettingType;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetSettings;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeFileConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeImageConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeTextConfig;
import com.dorrerio.web.utils.CommonServiceUtils;
import com.dorrerio.web.utils.GlobalTimebarUtils;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import com.dorrerio.webreport.service.ReportSourceEnum;
import com.dorrerio.webreport.service.impl.ReportPostProcessorServiceImpl;
import com.dorrerio.webreport.utility.ReportHighChartUtility;
import com.dorrerio.webreport.utility.ReportUtility;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lowagie.text.Cell;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.NSColor;
import pac1.Bean.Reporting.ReportingUtils;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.rptUtilsBean;

/**
 * Report processor that hands the same request, chart and lower-pane arrays to its superclass and
 * also keeps its own references to them, because the methods below read them directly.
 */
public class StatsPDFReportProcessor extends ReportPostProcessorServiceImpl {

  private static final Logger logger = LogManager.getLogger(StatsPDFReportProcessor.class);
  //variable section
  private String customPdfReportNameDir = "";
  /**
   * Request holding basic report info (test run, report name, type, source), the preset time
   * window, metric/dashboard parser data and stats layout; almost every method reads from it.
   */
  private ReportGenerationRequestDTO rptGenReqDTO = null;
  /**
   * Chart data for each widget, indexed in parallel with arrLPD: createChart reads arrLPD[i] for
   * the widget type of arrCD[i], so arrLPD must have at least as many entries as arrCD.
   */
  private ReportChartDataDTO[] arrCD = null;
  /**
   * Lower-pane data for each widget: widget type, layout JSON, report set name and the per-metric
   * graph data used by tables, data widgets and the metric summary.
   */
  private ReportLowerPaneDataDTO[] arrLPD = null;
  /**
   * Row counter for alternating summary row colors; it is never reset, so striping continues from
   * one summary table into the next within one processor instance.
   */
  private int tableRowCount = 0;

  /**
   * Stores the three inputs; nothing is computed here, and the report directory field stays unset
   * until createChart runs createPdfReportDirectory.
   */
  public StatsPDFReportProcessor(ReportGenerationRequestDTO rptGenReqDTO, ReportChartDataDTO[] arrCD, ReportLowerPaneDataDTO[] arrLPD) {
    super(rptGenReqDTO, arrCD, arrLPD);
    this.rptGenReqDTO = rptGenReqDTO;
    this.arrCD = arrCD;
    this.arrLPD = arrLPD;
  }

  /*
   * create chart calls to create and save charts
   *
   */
  public Status createChart() {
    // One pass over arrCD creates the report directory and then a chart for each graph widget that
    // has series data. When phantomInfo is enabled, each chart is written as JSON first and all of
    // them are converted to images in a single call after the loop.
    try {
      if (ReportUtility.debugLevel > 3) {
        logger.debug("createChart method called");
      }

      //create pdf directory structure
      createPdfReportDirectory();

      // Helper used only to compute the JSON file path handed to each chart call.
      ReportHighChartUtility reportHighChartUtility = new ReportHighChartUtility();
      ReportHighChartGenerateAndSave reportHighChartGenerateAndSave = new ReportHighChartGenerateAndSave();

      // Sized with the number of charts; its isPhantomJSEnabled answer decides both whether a JSON
      // path is passed for each chart and whether the batch conversion after the loop runs.
      PhantomJSInfoUtils phantomInfo = new PhantomJSInfoUtils(ReportUtility.debugLevel, arrCD.length);
      //create chart(.png/.jpeg) using phantomjs

      for (int i = 0; i < arrCD.length; i++) {
        ReportChartDataDTO rportChartDataDTO = new ReportChartDataDTO();
        // The chart data for this index comes straight from arrCD; the widget type that decides
        // whether it is drawn comes from arrLPD at the same index.
        rportChartDataDTO = arrCD[i];

        // Widget type is read from the lower-pane array, so arrLPD[i] must exist for every chart
        // index or this line throws and the whole method returns 500.
        int widgetType = arrLPD[i].getWidgetType();

        // Only graph widgets get an image; other widget types are drawn directly in writeReport
        // from their settings and data.
        if (widgetType != ReportUtils.GRAPH_TYPE_WIDGET_SECTION) {
          logger.error("widget is not graph type for index: {}", i);
          continue;
        }

        // A graph with no series gets no image file; createGraphImageSection later finds the file
        // missing and shows "Data Not Available" in its place.
        if (rportChartDataDTO.getArraySeriesData() == null || rportChartDataDTO.getArraySeriesData().length == 0) {
          logger.error("rportChartDataDTO.getArraySeriesData() is null for index: {} ", i);
          continue;
        }
        String path = null;
        //creates json to pass to create chart using phantomjs
        if (phantomInfo.isPhantomJSEnabled()) {
          // The path is only computed when the batch conversion is on; otherwise null is passed
          // and createChart decides from that how to produce the image.
          path = reportHighChartUtility.getJsonFilePath(rptGenReqDTO.getBasic().getTr(), rptGenReqDTO.getBasic().getrName(), rptGenReqDTO.getBasic().getrType(), 1);
        }
        // Passes the test run, report type, time stamps, report name and the view-by value
        // (converted to text) together with fixed flags; one call per graph widget.
        reportHighChartGenerateAndSave.createChart(path, rportChartDataDTO, rptGenReqDTO.getBasic().getTr(), rptGenReqDTO.getBasic().getrType(), false, false, rptGenReqDTO.getArrayTimeStamp(), rptGenReqDTO.getBasic().getrName(), String.valueOf(rptGenReqDTO.getPreset().getDuration().getViewBy()), true, true, false);
      }

      if (phantomInfo.isPhantomJSEnabled()) {
        // Runs after every chart JSON has been written, so all images exist in the report
        // directory before writeReport reads them.
        phantomInfo.createChartsFromJson(rptGenReqDTO.getBasic().getrType(), rptGenReqDTO.getBasic().getTr(), rptGenReqDTO.getBasic().getrName(), 1, false, ReportUtility.debugLevel, false, false);
      }

      // Reached only if no chart call threw; any exception stops the remaining charts and produces
      // the 500 status below.
      return new Status(200, "OK");
    } catch (Exception e) {
      logger.error("Exception - ", e);
      // Failures are reported through the returned status rather than rethrown, so the caller must
      // check the code before calling writeReport.
      return new Status(500, ReportUtility.CHART_ERROR_MSG);
    }
  }

  /*
 * writing process starts from this function
 */
  public Status writeReport() {
    // Declared outside the try so the finally block can close a document that was opened before an
    // exception or an early return.
    Document document = null;
    try {

      //Create a page of 800X1000
      Rectangle rect = new Rectangle(800, 1000);
      // Page rectangle with a white background; the same rectangle is set again after the writer
      // is attached.
      rect.setBackgroundColor(ReportUtils.WHITE_COLOR);

      //Define document via "rect" dimension
      document = new Document(rect);

      // The PDF is written into customPdfReportNameDir, the directory createChart recreated, so
      // createChart must have run first for the file and the chart images to share one folder.
      String customPdfReportPath = customPdfReportNameDir + "/" + rptGenReqDTO.getBasic().getrName() + ".pdf";
      if (ReportUtility.debugLevel > 1) {
        logger.debug("customPdfReportPath : {}", customPdfReportPath);
      }

      //define pdf writter associate with document
      PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(customPdfReportPath));

      //call footer/header event
      writer.setPageEvent(new MyFooterHeader());

      //set document dimension again after associating with pdf writer
      document.setPageSize(rect);

      //set margins
      document.setMargins(21, 21, 50, 42);

      //open document to write content
      document.open();

      Paragraph paragraph = new Paragraph();

      // Reports started from a widget take their title from the metric template name; all others
      // use the report name from the basic section.
      if (rptGenReqDTO.getBasic().getRptSource() == ReportSourceEnum.REPORT_FROM_WIDGET.getReportSourceEnum()) {
        paragraph = new Paragraph(" Metric Report (" + rptGenReqDTO.getMetric().gettName() + ")\n", ReportUtils.BLACK_ARIAL_FONT_SIZE_14_1);
      } else {
        paragraph = new Paragraph(" Metric Report (" + rptGenReqDTO.getBasic().getrName() + ")\n", ReportUtils.BLACK_ARIAL_FONT_SIZE_14_1);
      }

      // Title first, then each section heading is a blue paragraph followed by an underscore line
      // that acts as a horizontal rule.
      document.add(paragraph);

      // Heading for the analysis summary table that addAnalysisSummary writes a few lines below.
      paragraph = new Paragraph(" Analysis Summary", ReportUtils.BLUE_ARIAL_FONT_SIZE_12);
      paragraph.add("_______________________________________________________________________________________________________________\n");
      document.add(paragraph);

      paragraph = new Paragraph("\n");
      document.add(paragraph);
      //function to add analysis summary in pdf

      addAnalysisSummary(document);

      // Blank line between the analysis summary table and the charts heading.
      document.add(Chunk.NEWLINE);

      // Heading for the widget grid; the trailing newline adds space before the grid table.
      paragraph = new Paragraph(" Metric Charts \n", ReportUtils.BLUE_ARIAL_FONT_SIZE_12);
      paragraph.add("_______________________________________________________________________________________________________________\n");
      paragraph.add("\n");
      document.add(paragraph);

      // Checked after the title and summary are already in the document; returning here leaves the
      // open document to the finally block, which closes it.
      if (arrLPD == null) {
        logger.error("arrLPD is null");
        return new Status(500, ReportUtility.RENDERING_ERROR_MSG);
      }
      
      // For each top-level dashboard widget i, the list of arrLPD indices that belong to it when
      // it is a group; read together with the enable flags and the dashboard widgets at the same
      // index i.
      ArrayList<ArrayList<Integer>> groupIndexList = rptGenReqDTO.getMetric().getParser().getGroupIndexList();
      // One flag per top-level widget; true marks widget i as a group whose members are drawn in a
      // nested table.
      ArrayList<Boolean> groupIndexEnableList = rptGenReqDTO.getMetric().getParser().getGroupEnableList();
      // Dashboard definition whose widgets list and layout grid are indexed with the same i as the
      // group lists above.
      DashboardDTO dashboardDTO = rptGenReqDTO.getMetric().getParser().getFavDetailCtx();
      
      // Column count of the outer grid; every row's cell spans must add up to this value for the
      // table to complete its rows.
      int column = rptGenReqDTO.getStats().getTotalCol();
      PdfPTable table = new PdfPTable(column);
      PdfPCell cell = null;

      table.setWidthPercentage(100);

      // currentRow/nxtRow hold layout y values of the current and next widget; totalCol is the sum
      // of spans already placed in the open row.
      int currentRow = -1, nxtRow = -1, totalCol = 0;
      // Number of top-level entries: the group list size when present. For example, 4 groups over
      // 10 arrLPD entries gives 4 iterations, while without group data all 10 arrLPD entries are
      // iterated one by one.
      int arrLPDLength = groupIndexList != null ? groupIndexList.size() : 0;
      
      if(groupIndexList == null || groupIndexList.size() ==0){
        logger.error("group widget data variable not present and using arrayLPD andarrLPDLength is  :", arrLPDLength);
         arrLPDLength = arrLPD.length;
      }  
        
      // Used to parse each widget's layout JSON into DashboardWidget; the pretty-printing setting
      // has no effect on parsing.
      Gson gson = new GsonBuilder().setPrettyPrinting().create();
      // Each iteration produces at most one outer cell: either a whole group wrapped with its
      // title or a single widget; `continue` skips the entry without adding a cell.
      for (int i = 0; i < arrLPDLength; i++) {
        
      // The flag list may be shorter than the entry count; a missing or false flag sends the entry
      // through the single-widget branch below.
      if(groupIndexEnableList != null && (groupIndexEnableList.size() > i) && groupIndexEnableList.get(i)){
          // A group lays out its members on the dashboard's own grid width rather than on the
          // stats column count used by the outer table.
          int columnGroup = dashboardDTO.getLayout().getConfigGrid().getCols();
        
          // Nested table that collects the member cells; it is wrapped by createGroupCell at the
          // end of this branch.
          PdfPTable groupTable = new PdfPTable(columnGroup);
          groupTable.setWidthPercentage(100);
          // Row tracking restarts for every group, so spans inside a group never mix with the
          // outer totalCol.
          int currentGroupRow = -1, nxtGroupRow = -1;
          int totalGroupCol = 0;

          // Member count, used to spot the last member, whose cell is stretched to close the final
          // row.
          int arrGroupIndexList = groupIndexList.get(i).size();
          
          //Start - Group Cell - Graph Name and Graph Layout
          String groupGraphName = dashboardDTO.getWidgets().get(i).getName();
          // Span of the whole group in the outer grid, applied to the wrapping cell after the
          // members are placed.
          int colsGroupSpan = dashboardDTO.getWidgets().get(i).getLayout().getCols();
          
          // Index of the group passed to createGroupCell, which prefixes it to the computed chart
          // name.
          int groupWidgetIdx = i;
            // Members are visited in list order; k also indexes the group's widget settings, so
            // both lists must be in the same order.
            for(int k = 0; k < groupIndexList.get(i).size(); k++){
              //index into arrLPD for this group member
              int index = groupIndexList.get(i).get(k);

              // Layout and settings for the member come from the dashboard group definition, while
              // type and data come from arrLPD at the mapped index.
              DashboardWidget widgetLayoutGroup = dashboardDTO.getWidgets().get(i).getSettings().getTypes().getGroup().getWidgets().get(k);
              // A member without a layout is skipped; no cell is added and the running span stays
              // unchanged.
              if (widgetLayoutGroup == null) {
                logger.error("widgetLayoutGroup is null for group reportSetIndex: {}, reportSetIndex: {}", i, k);
                continue;
              }

              //get the widget type from lowerPanel
              int widgetType = arrLPD[index].getWidgetType();
              if (ReportUtility.debugLevel > 3) {
                logger.debug("Going to create widget type {} ", widgetLayoutGroup.getType());
              }
              // Placeholder cell; every supported type below replaces it.
              cell = new PdfPCell();
              //row information to find end of row
              currentGroupRow = widgetLayoutGroup.getLayout().getY();

              //last widget is being processed, set same row
              if (k == arrGroupIndexList - 1) {
                // For the last member the next row is taken to equal this row, so only the span
                // sum decides on the row end.
                nxtGroupRow = currentGroupRow;
              } else {
                // The next row is read from the arrLPD entry right after this member's index,
                // which is the next member only when members sit at consecutive indices.
                DashboardWidget widgetLayout_nxt = gson.fromJson(arrLPD[index + 1].getLayoutObject(), DashboardWidget.class);
                if (widgetLayout_nxt != null) {
                  // Y of the next entry; a page-break entry replaces it with -1 just below.
                  nxtGroupRow = widgetLayout_nxt.getLayout().getY();

                  ///check for page break widget
                  if (arrLPD[index + 1].getWidgetType() == ReportUtils.PAGE_BREAK_LINE_SPERATOR) {
                    //set next row to -1
                    nxtGroupRow = -1;
                  }
                }
              }

              // Span requested by the member's layout; it may be widened below when it ends a row.
              int colSpan = widgetLayoutGroup.getLayout().getCols();
              int colSpanForcell = colSpan;

              //check for row end
              if ((totalGroupCol + colSpan == columnGroup) || ((totalGroupCol + colSpan == columnGroup) && (currentGroupRow != nxtGroupRow)) || (k == arrGroupIndexList - 1)) {
                // Closing a row gives the cell every column still free. Example: with 12 grid
                // columns, a last member arriving when totalGroupCol is 4 and asking for 3 gets 12
                // - 4 = 8. A member that makes the sum exactly 12 keeps its own span and resets
                // the count. The test uses only the span sum and whether this is the last member;
                // the row values set above do not change its result.
                int actualColSpan = columnGroup - totalGroupCol;
                colSpanForcell = actualColSpan;
                // Reset so the next member starts a fresh row.
                totalGroupCol = 0; //reset to move to next row
              } else {
                //move to next cell
                totalGroupCol = totalGroupCol + colSpan;
              }

              //check for widget type and create section
              //call these functions accroding to group widgetType
              if (widgetType == ReportUtils.GRAPH_TYPE_WIDGET_SECTION) {
                // Named graph widgets load the image that createChart saved under that report set
                // name and index.
                String reportSetName = arrLPD[index].getReportSetName();
                if (reportSetName != null) {
                  cell = new PdfPCell(createGraphImageSection(reportSetName, colSpanForcell, columnGroup, arrLPD[index].getReportSetIndex(), widgetLayoutGroup.getSettings()));
                } else {
                  // Without a name, createGraphImageSection receives "" and -1; it skips both
                  // header and image and returns an empty table.
                  cell = new PdfPCell(createGraphImageSection("", colSpanForcell, columnGroup, -1, widgetLayoutGroup.getSettings()));
                }
              } else if (widgetType == ReportUtils.DATA_TYPE_WIDGET_SECTION) {
                // Data widgets get a height from the grid: (800 / columns) uses integer division
                // before the float cast. For example, 12 columns gives 66, and 4 layout rows give
                // 264 points.
                int yHeight = widgetLayoutGroup.getLayout().getRows();
                float height = (float) (800 / columnGroup) * yHeight;

                // Returns a ready cell (value table or "Data Not Available"), so it is not wrapped
                // in a new PdfPCell.
                cell = createDataTypeWidgetSection(arrLPD[index], widgetLayoutGroup.getSettings(), height);
              } else if (widgetType == ReportUtils.TABULAR_TYPE_WIDGET_SECTION) {        
                // Tabular widget built from the member's graph data and table settings.
                cell = new PdfPCell(tableStructureforTabularWidget(arrLPD[index],  widgetLayoutGroup.getSettings().getTypes()));
              } else if (widgetType == ReportUtils.TEXT_TYPE_WIDGET_SECTION) {
                DashboardWidgetTypeTextConfig textWidgetInfo = widgetLayoutGroup.getSettings().getTypes().getText();
                // Text widgets render through createTextDiscriptionSection using the member's text
                // settings.
                cell = new PdfPCell(createTextDiscriptionSection(textWidgetInfo));

                // A blank or single-space text still reserves its grid height, so empty text
                // blocks keep the layout's vertical spacing.
                if (textWidgetInfo.getText().equalsIgnoreCase("") || textWidgetInfo.getText().equalsIgnoreCase(" ")) {
                  int yHeight = widgetLayoutGroup.getLayout().getRows();
                  float height = (float) (800 / columnGroup) * yHeight;
                  cell.setFixedHeight(height);
                }
              } else if (widgetType == ReportUtils.STATIC_IMAGE_TYPE_WIDGET_SECTION) {
                // Static image widget; its path is resolved inside createStaticImageSection.
                cell = new PdfPCell(createStaticImageSection(widgetLayoutGroup.getSettings().getTypes().getImage()));
              } else if (widgetType == ReportUtils.PAGE_BREAK_LINE_SPERATOR) {
                // A page break inside a group is drawn as the "Unsupported Widget Type"
                // placeholder.
                cell = new PdfPCell(createNotSupportedWidget(widgetLayoutGroup.getSettings()));
              } else if (widgetType == ReportUtils.TABULAR_DATA_FROM_FILE_WIDGET_SECTION) {
                // File widgets return null when the file cannot be read; an empty cell keeps the
                // column positions intact.
                PdfPTable filetable = createFileDataSection(widgetLayoutGroup.getSettings().getTypes().getFile());
                if (filetable == null) {
                  cell = new PdfPCell();
                } else {
                  cell = new PdfPCell(filetable);
                }
              } else {
                // Unknown types add no cell even though totalGroupCol already counted their span.
                logger.error("widget type is not supported, widget type: {}", widgetType);
                continue;
              }

              // colSpanForcell is either the layout span or the remainder that completes the row.
              cell.setColspan(colSpanForcell);
              cell.setPadding(3);
              cell.setBorder(Rectangle.NO_BORDER);
              // The member cell goes into the nested group table, not into the outer grid.
              groupTable.addCell(cell);
            }
          // Wraps the member table under a truncated title row; the result becomes one cell of the
          // outer grid.
          cell = new PdfPCell(createGroupCell(groupTable, groupGraphName, colsGroupSpan, columnGroup, groupWidgetIdx));
          // The group occupies its own layout span in the outer table; this branch does not add it
          // to totalCol.
          cell.setColspan(colsGroupSpan);
          cell.setPadding(3);
          cell.setBorder(Rectangle.NO_BORDER);
          //End Group Cell
        }else{
          //use previous flow
          if(arrLPD[i] == null){
            // A missing entry is skipped without adding a cell or touching totalCol.
            logger.error("arrLPD is null for reportSetIndex: {}", i);
            continue;
          }
          // Layout JSON gives position (x, y), span (cols) and height (rows) for this widget.
          DashboardWidget widgetLayout = gson.fromJson(arrLPD[i].getLayoutObject(), DashboardWidget.class);
          // Entries whose layout JSON parses to null are skipped.
          if (widgetLayout == null) {
            logger.error("widgetLayout is null for reportSetIndex: {}", i);
            continue;
          }

          //get the widget type from lowerPanel
          int widgetType = arrLPD[i].getWidgetType();
          if (ReportUtility.debugLevel > 3) {
            logger.debug("Going to create widget type {} ", widgetLayout.getType());
          }
          // Placeholder replaced by every supported widget type below.
          cell = new PdfPCell();
          //row information to find end of row
          currentRow = widgetLayout.getLayout().getY();
          // Requested span; it becomes the remaining free columns when this widget ends the row.
          int colSpan = widgetLayout.getLayout().getCols();
          int colSpanForcell = colSpan;
          // Set when the following widget starts at x = 0, which forces the current row to close
          // even if its spans do not fill the grid.
          boolean nextRow = false;
          //last widget is being processed, set same row
          if (i == arrLPDLength - 1) {
            // The last entry counts as ending its own row.
            nxtRow = currentRow;
          } else {
            // Looks at the layout of the next arrLPD entry to decide whether this widget is the
            // last one in its row.
            DashboardWidget widgetLayout_nxt = gson.fromJson(arrLPD[i + 1].getLayoutObject(), DashboardWidget.class);
            if (widgetLayout_nxt != null) {
              // Y of the next widget; a page break overrides it with -1 below.
              nxtRow = widgetLayout_nxt.getLayout().getY();
              //next widget starts a new row
              if (widgetLayout_nxt.getLayout().getX() == 0) {
                // Next widget sits in the first column, so the current one must take all remaining
                // columns.
                nextRow = true;
              }
              ///check for page break widget
              if (arrLPD[i + 1].getWidgetType() == ReportUtils.PAGE_BREAK_LINE_SPERATOR) {
                //set next row to -1
                nxtRow = -1;
              }
            }
          }

          //check for row end
          if (nextRow || ((totalCol + colSpan == column) || ((totalCol + colSpan == column) && (currentRow != nxtRow)) || (i == arrLPDLength - 1))) {
            // Example: 12 columns, totalCol 6 and span 4 with the next widget at x = 0 gives this
            // cell 12 - 6 = 6 columns, so the table row is complete and the next widget starts a
            // new row.
            int actualColSpan = column - totalCol;
            colSpanForcell = actualColSpan;
            // Row closed; the next widget counts spans from zero.
            totalCol = 0;
            nextRow = false;
          } else {
            //move to next cell
            totalCol = totalCol + colSpan;
          }

          //check for widget type and create section
          if (widgetType == ReportUtils.GRAPH_TYPE_WIDGET_SECTION) {
            // Graph image keyed by report set name and index; the same lookup as in the group
            // branch, using the outer column count.
            String reportSetName = arrLPD[i].getReportSetName();
            if (reportSetName != null) {
              cell = new PdfPCell(createGraphImageSection(reportSetName, colSpanForcell, column, arrLPD[i].getReportSetIndex(), widgetLayout.getSettings()));
            } else {
              // A null name yields an empty table from createGraphImageSection.
              cell = new PdfPCell(createGraphImageSection("", colSpanForcell, column, -1, widgetLayout.getSettings()));
            }
          } else if (widgetType == ReportUtils.DATA_TYPE_WIDGET_SECTION) {
            int yHeight = widgetLayout.getLayout().getRows();
            // Same height rule as in groups but with the outer column count: for example, 10
            // columns gives 800/10 = 80 per row, and 3 rows give 240.
            float height = (float) (800 / column) * yHeight;

            // The returned cell is used as is.
            cell = createDataTypeWidgetSection(arrLPD[i], widgetLayout.getSettings(), height);
          } else if (widgetType == ReportUtils.TABULAR_TYPE_WIDGET_SECTION) {        
            // Tabular widget from this entry's data and table settings.
            cell = new PdfPCell(tableStructureforTabularWidget(arrLPD[i], widgetLayout.getSettings().getTypes()));
          } else if (widgetType == ReportUtils.TEXT_TYPE_WIDGET_SECTION) {
            DashboardWidgetTypeTextConfig textWidgetInfo = widgetLayout.getSettings().getTypes().getText();
            // Text widget cell.
            cell = new PdfPCell(createTextDiscriptionSection(textWidgetInfo));

            // Empty text keeps its layout height so the grid spacing is preserved.
            if (textWidgetInfo.getText().equalsIgnoreCase("") || textWidgetInfo.getText().equalsIgnoreCase(" ")) {
              int yHeight = widgetLayout.getLayout().getRows();
              float height = (float) (800 / column) * yHeight;
              cell.setFixedHeight(height);
            }
          } else if (widgetType == ReportUtils.STATIC_IMAGE_TYPE_WIDGET_SECTION) {
            // Static image widget.
            cell = new PdfPCell(createStaticImageSection(widgetLayout.getSettings().getTypes().getImage()));
          } else if (widgetType == ReportUtils.PAGE_BREAK_LINE_SPERATOR) {
            // A page-break widget is rendered as the unsupported placeholder.
            cell = new PdfPCell(createNotSupportedWidget(widgetLayout.getSettings()));
          } else if (widgetType == ReportUtils.TABULAR_DATA_FROM_FILE_WIDGET_SECTION) {
            // Null file table falls back to an empty cell.
            PdfPTable filetable = createFileDataSection(widgetLayout.getSettings().getTypes().getFile());
            if (filetable == null) {
              cell = new PdfPCell();
            } else {
              cell = new PdfPCell(filetable);
            }
          } else {
            // Unsupported types add no cell, while totalCol already reflects their span.
            logger.error("widget type is not supported, widget type: {}", widgetType);
            continue;
          }
          // Applies the span decided above; without it every widget would occupy one column.
          cell.setColspan(colSpanForcell);
          cell.setPadding(3);
          cell.setBorder(Rectangle.NO_BORDER);
        }

        // Adds the group wrapper or the single widget cell; entries skipped with `continue` never
        // reach here.
        table.addCell(cell);
      }

      // The grid table is added to the document only after all cells exist, so incomplete final
      // rows are completed by the stretched last cell.
      document.add(table);

      // Heading for the metric summary tables written by addMetricsSummary.
      paragraph = new Paragraph(" Metric Summary \n", ReportUtils.BLUE_ARIAL_FONT_SIZE_12);
      paragraph.add("_______________________________________________________________________________________________________________\n");
      document.add(paragraph);
      Paragraph blankParagraph = new Paragraph("\n");
      document.add(blankParagraph);
      if (arrLPD != null) {
        // Writes the normal, percentile, slab count and frequency summary tables plus the optional
        // non-business-hours note.
        addMetricsSummary(arrLPD, document);
      }

      // The document is closed before the writer; the finally block then sees it closed and does
      // nothing.
      document.close();
      writer.close();

      // Success only when every section was written without an exception.
      return new Status(200, "OK");
    } catch (Exception e) {
      logger.error("Exception - ", e);
      // Any exception ends writing with a 500 status; the partially written file is left in place.
      return new Status(500, ReportUtility.RENDERING_ERROR_MSG);
    } finally {
      // Closes the document after an exception or after the early return when arrLPD is null.
      if (document != null && document.isOpen()) {
        document.close();
      }
    }
  }
  
  /**
   * Wraps a group's member table under a one-line bold title truncated to fit the group's span;
   * graphName null or empty yields an empty one-column table.
   */
  private PdfPTable createGroupCell(PdfPTable groupGraphPDFTable, String graphName, int colSpan, int totalCol, int widgetIdx) {
    if (ReportUtility.debugLevel > 3) {
      logger.debug("createGroupCell group graph cell method called... ");
    }
    // Single-column table: row 1 is the title, row 2 the nested member table.
    PdfPTable graphTable = new PdfPTable(1);
    try {
      String templateGraphName = graphName;
      // Title and nested table are added only for a non-null, non-empty name.
      if (templateGraphName != null && templateGraphName != "") {
        // Chart name is derived from the report set name and prefixed with the widget index when
        // one is given.
        templateGraphName = rptUtilsBean.getChartNameFromRptSet(templateGraphName, true);//added dummy htmlmode as true for removing warning.
        if (widgetIdx > -1) {
          templateGraphName = widgetIdx + templateGraphName;
        }
        Font boldFont = ReportUtils.BOLD_TIMES_ROMAN_FONT_SIZE_8;

        //truncate the header text to the available cell width
        String content = graphName;
        // Width available for the title: for example, with 12 columns and span 6, 800/12 = 66
        // (integer), times 6 = 396, minus 20 gives 376 points.
        float availableWidth = (800/totalCol * colSpan) - 20; // - 20 is a padding between two cell
        int contentLength = content.length();
        int leftChar = 0;

        // Times-Bold metrics at 8 points are used only to measure the title; the drawn text uses
        // the 8-point bold font above.
        BaseFont bf = BaseFont.createFont("Times-Bold", BaseFont.CP1252, BaseFont.EMBEDDED);
        // Room for the ellipsis is reserved first, so any truncated title still fits with "..."
        // appended.
        availableWidth = availableWidth - bf.getWidthPoint("...", 8);

        // Counts how many leading characters fit; the first one that drives the width to zero or
        // below ends the count.
        for (int i = 0; i < contentLength; i++) {
          availableWidth = availableWidth - bf.getWidthPoint(content.charAt(i), 8);
          if (availableWidth > 0)
            leftChar++;
          else
            break;
        }
        // Example: when 20 of 30 characters fit, the title is those 20 plus "..."; when all fit,
        // the original text is kept.
        String newContent = content.substring(0, leftChar) + "...";
        if(leftChar >= content.length())
          newContent = content;
        PdfPCell headerCell = new PdfPCell(new Paragraph(newContent, boldFont));
        headerCell.setBackgroundColor(ReportUtils.LIGHT_GREY_COLOR);
        headerCell.setBorder(0);
        // No wrapping keeps the title on one line, which the truncation above relies on.
        headerCell.setNoWrap(true);
        graphTable.addCell(headerCell);
        //End Group Cell

        try {
          // Nested table in the second row; a failure here only loses the members, not the title.
          PdfPCell cellPdf = new PdfPCell(groupGraphPDFTable);
          graphTable.addCell(cellPdf);
        } catch (Exception e) {
          logger.error("graphTable is not present at graphName {} ", graphName);
        }
      }

    } catch (Exception e) {
      logger.error("Exception :- ", e);
      // On any error an empty one-column table is returned, so the caller still gets a cell.
      graphTable = new PdfPTable(1);
    }
    return graphTable;
  }
  
  /*
 * create section for Graph Cell
 *
 */
  private PdfPTable createGraphImageSection(String graphName, int colSpan, int totalCol, int widgetIdx, DashboardWidgetSettings dashboardLayoutSetting) {
    // Builds a graph cell: a truncated bold title row followed by the chart image saved by
    // createChart, or "Data Not Available" when the file is missing.
    if (ReportUtility.debugLevel > 3) {
      logger.debug("Create Graph Image Method called ");
    }
    PdfPTable graphImage = new PdfPTable(1);
    try {
      String templateGraphName = graphName;
      // Graph settings supply the background color and the font family used for the fallback text.
      String bgColor = dashboardLayoutSetting.getTypes().getGraph().getBgColor();
      String fontFamily = dashboardLayoutSetting.getTypes().getGraph().getDisplayWidgetFontFamily();
      
      if(!bgColor.startsWith("#")){
        bgColor = "#FFFFFF";
      }
      // "" (as passed for unnamed widgets) and null skip the header and image, returning an empty
      // table.
      if (templateGraphName != null && templateGraphName != "") {
        // Derives the chart file name from the report set name; the index prefix below makes it
        // unique per widget.
        templateGraphName = rptUtilsBean.getChartNameFromRptSet(templateGraphName, true);//added dummy htmlmode as true for removing warning.
        if (widgetIdx > -1) {
          // Example: widget index 3 and chart name "X" give "3X", which forms the image file name
          // below.
          templateGraphName = widgetIdx + templateGraphName;
        }
        Font boldFont = ReportUtils.BOLD_TIMES_ROMAN_FONT_SIZE_8;

        //truncate the header text to the available cell width
        String content = graphName;
        // Same width rule as in createGroupCell: for example, 6 of 12 columns gives 66 * 6 - 20 =
        // 376 points.
        float availableWidth = (800/totalCol * colSpan) - 20; // - 20 is a padding between two cell
        int contentLength = content.length();
        int leftChar = 0;

        BaseFont bf = BaseFont.createFont("Times-Bold", BaseFont.CP1252, BaseFont.EMBEDDED);
        // Widths here are measured at 9 points for both the ellipsis and each character.
        availableWidth = availableWidth - bf.getWidthPoint("...", 9);

        for (int i = 0; i < contentLength; i++) {
          availableWidth = availableWidth - bf.getWidthPoint(content.charAt(i), 9);
          if (availableWidth > 0)
            leftChar++;
          else
            break;
        }
        // Ellipsis only when some characters did not fit; otherwise the full name stays.
        String newContent = content.substring(0, leftChar) + "...";
        if (leftChar >= content.length())
          newContent = content;
        PdfPCell headerCell = new PdfPCell(new Paragraph(newContent, boldFont));
        headerCell.setBackgroundColor(ReportUtils.LIGHT_GREY_COLOR);
        headerCell.setBorder(0);
        headerCell.setNoWrap(true);
        // Title row goes first; the image or the fallback text forms the second row.
        graphImage.addCell(headerCell);

        // Image file in the report directory, named with a fixed prefix, the derived chart name
        // and ".png"; it exists only if createChart drew this chart.
        String path = customPdfReportNameDir + "/netstorm_" + templateGraphName + ".png";
        try{
        // A missing or unreadable file throws here and drops to the fallback text instead of
        // failing the whole cell.
        Image img = Image.getInstance(path);
        graphImage.setWidthPercentage(100);
        PdfPCell imageCell = new PdfPCell();
        imageCell.setImage(img);
        graphImage.addCell(imageCell);
        } catch (Exception e) {
          logger.error("Image is not present at path {} ", path);
          // Fallback text uses the widget's configured font family at 7 points.
          Font tableValue = FontFactory.getFont(fontFamily, 7f);
          //show data not available
          Phrase P1 = new Phrase("Data Not Available", tableValue);
          PdfPCell c1 = new PdfPCell(P1);
          c1.setHorizontalAlignment(Element.ALIGN_CENTER);
          c1.setVerticalAlignment(1);
          graphImage.addCell(c1);
        }
      }
    } catch (Exception e) {
      logger.error("Exception :- ", e);
      // Any other error returns an empty one-column table.
      graphImage = new PdfPTable(1);
    }
    return graphImage;
  }

  /**
   * a function to create customPdfReportNameDir for report generation
   */
  private void createPdfReportDirectory() {
    // Sets customPdfReportNameDir to the per-test-run, per-report folder under the work path and
    // recreates it, so images from an earlier run of the same report name cannot be picked up.
    try {
      if (ReportUtility.debugLevel > 3) {
        logger.debug("createWordReportDirectory method start.");
      }
      customPdfReportNameDir = Config.getWorkPath() + "/webapps/logs/TR" + rptGenReqDTO.getBasic().getTr() + "/reports/customPdfReport/" + rptGenReqDTO.getBasic().getrName();
      //delete the directory if it exists, then create it again
      File rptDir = new File(customPdfReportNameDir);
      // An existing folder is removed with its contents before being created again.
      if (rptDir.exists()) {
        ReportUtility reportUtility = new ReportUtility();
        boolean status = reportUtility.deleteDir(rptDir);
        logger.debug("customPdfReportNameDir {}", customPdfReportNameDir, " is already exists hence we first delete then create a new directory . Previously created directory deleted status is {} ", status);
      }
      // Creates the folder and any missing parents; the return value is not checked, so a failure
      // shows up later when images or the PDF are written.
      rptDir.mkdirs();
    } catch (Exception e) {
      // Errors are only logged; the field may already hold the new path even if creation failed.
      logger.error("Exception - ", e);
    }
  }

  /*
 * create section for Data Type Widget
 *
 */
  private PdfPCell createDataTypeWidgetSection(ReportLowerPaneDataDTO arrLPD, DashboardWidgetSettings obj, float height) {
    // Builds a data widget as a one-column table with four rows: report set name, spacer,
    // prefix+value+suffix, and the statistic label; missing data produces the "Data Not Available"
    // variant.
    if (ReportUtility.debugLevel > 1) {
      logger.debug("createDataTypeWidgetSection method called.");
    }
    PdfPCell dataWidgetCell = new PdfPCell();
    PdfPTable table = new PdfPTable(1);

    try {
      // The stats type may be a comma-separated list; only its first entry is used.
      String dataType = obj.getGraphStatsType();
      String sufix = obj.getTypes().getData().getSuffix();
      String preFix = obj.getTypes().getData().getPrefix();
      // Appending "" turns a null color into the text "null", which fails the "#" test below and
      // falls back to black.
      String hexfontColor = obj.getTypes().getData().getFontColor() + "";
      // A null family likewise becomes "null" and is handed to FontFactory as a font name.
      String fontFamily = obj.getTypes().getData().getDataCaptionFontfamily() + "";

      if (hexfontColor == null || !hexfontColor.startsWith("#")) {
        hexfontColor = "#000000";
      }

      // Example: "2,5" splits to ["2","5"] and selects "2"; a null or empty type keeps the default
      // "0".
      String[] formulaList = getFormulaTypeList(dataType);
      String graphStatsType = "0";
      if (formulaList != null && formulaList.length > 0 && !formulaList[0].equals("")) {
        graphStatsType = formulaList[0];
      }
      // Null lower-pane data gets the placeholder widget of the same height.
      if (arrLPD == null) {
        //show data not available
        logger.error("data is not present for widget.");
        return createDataNotAvailableDataTypeWidget(obj, height);
      }
      ReportLowerPaneDataDTO.GraphDataObject[] graphDataObject = arrLPD.getArrayGraphDataObject();

      // No graph data objects also gets the placeholder.
      if (graphDataObject == null) {
        //show data not available
        logger.error("graphDataObject is not present");
        return createDataNotAvailableDataTypeWidget(obj, height);
      }
      // Picks one value from the first graph data object according to the stats code (see
      // getGraphDataType).
      String data = getGraphDataType(graphStatsType, graphDataObject);
      Font tableValue = FontFactory.getFont(fontFamily, 9f);
      // Color.decode parses the "#RRGGBB" text; only the title row uses this color.
      tableValue.setColor(Color.decode(hexfontColor));
      Phrase P1 = new Phrase(arrLPD.getReportSetName(), tableValue);
      PdfPCell c1 = new PdfPCell(P1);
      c1.setHorizontalAlignment(Element.ALIGN_LEFT);
      c1.setVerticalAlignment(1);
      c1.setBorderWidthBottom(0);
      // Title row; only its bottom border is removed, so it joins the rows below.
      table.addCell(c1);

      //empty spacer row
      P1 = new Phrase("", tableValue);
      c1 = new PdfPCell(P1);
      c1.setBorderWidthBottom(0);
      c1.setBorderWidthTop(0);
      table.addCell(c1);

      tableValue = FontFactory.getFont(fontFamily, 10f);
      tableValue.setColor(ReportUtils.TABLE_HEADER_COLOR);
      // Value row in the table header color with the configured prefix and suffix around it.
      P1 = new Phrase(preFix + data + sufix, tableValue);
      c1 = new PdfPCell(P1);
      c1.setHorizontalAlignment(Element.ALIGN_CENTER);
      c1.setVerticalAlignment(1);
      c1.setBorderWidthBottom(0);
      c1.setBorderWidthTop(0);
      // Value and label rows split the grid height: half for the value, half plus 10 points for
      // the label.
      c1.setFixedHeight(height / 2);
      table.addCell(c1);

      tableValue = FontFactory.getFont(fontFamily, 10f);
      tableValue.setColor(ReportUtils.TABLE_HEADER_COLOR);
      // Label text matches the stats code, e.g. "2" gives "Maximum".
      P1 = new Phrase(getFormulaTypeLabelBasedOnStatsType(graphStatsType), tableValue);
      c1 = new PdfPCell(P1);
      c1.setHorizontalAlignment(Element.ALIGN_CENTER);
      c1.setVerticalAlignment(1);
      c1.setBorderWidthTop(0);
      c1.setFixedHeight(height / 2 + 10);
      table.addCell(c1);

      dataWidgetCell = new PdfPCell(table);
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    // On an exception an empty cell is returned, losing the whole widget rather than the report.
    return dataWidgetCell;
  }


  /**
   * builds the PDF table for a tabular widget, with the report set name as header
   * @param arrLPD
   * @param dashboardWidgetSettingType
   * @return
   */
  public PdfPTable tableStructureforTabularWidget(ReportLowerPaneDataDTO arrLPD, DashboardWidgetSettingType dashboardWidgetSettingType) {

    // Inner table holds the data matrix; the outer one stacks the report set name above it.
    PdfPTable tabularWidget = new PdfPTable(1);
    PdfPTable finalTabularWidget = new PdfPTable(1);
    String[][] arr = null;
    int cellWidth[] = null;

    boolean isVectorBased = false;
    String[] subarr = null;


    // Insertion-ordered sets keep subjects and metrics in the order they first appear in the graph
    // data.
    HashSet<String> SubjectList = new LinkedHashSet<String>();
    HashSet<String> MetricsList = new LinkedHashSet<String>();

    try {

      //here we are collecting subject and metrics list from arrayLPD on basics of graphData
      for (int i = 0; i < arrLPD.getArrayGraphDataObject().length; i++) {
        // Metric names are split at the last " - ". For example, "Resp Time - Avg - hostA" gives
        // subject "hostA" and metric "Resp Time - Avg". A name without " - " makes substring
        // throw, and the catch returns the empty outer table.
        String[] str = arrLPD.getArrayGraphDataObject()[i].getMetricsName().split(" - ");
        String subjectName = str[str.length - 1];
        int ind = arrLPD.getArrayGraphDataObject()[i].getMetricsName().lastIndexOf(" - ");
        String metricName = arrLPD.getArrayGraphDataObject()[i].getMetricsName().substring(0, ind);
        MetricsList.add(metricName);
        SubjectList.add(subjectName);
      }

      String[] headerInfo=null;
      // Decides orientation: "Columns" puts metrics across and subjects down; any other value puts
      // subjects across and metrics down.
      String tabularFormat = dashboardWidgetSettingType.getTable().getShowMetricInOptionValue();
      if(tabularFormat == null){
        logger.debug("tableStructureforTabularWidget tabular Format is null");
        // Missing orientation defaults to metrics as columns.
        tabularFormat = "Columns";
      }
    if (tabularFormat.equals("Columns")) {
      headerInfo = new String[MetricsList.size() + 1];
      subarr = new String[MetricsList.size()];
      // Finds the first ">"-separated level where subjects differ and trims the shared leading
      // levels. For example, "T>H1>cpu" and "T>H2>cpu" become "H1>cpu" and "H2>cpu".
      int columnLevel = getBreakLevel(SubjectList);
      filterSubjectListByLevel(SubjectList, columnLevel);
      // Header row is "Subjects" followed by each metric in first-seen order.
      subarr = MetricsList.toArray(subarr);
      headerInfo[0] = "Subjects";
      for (int i = 1; i < headerInfo.length; i++) {
        headerInfo[i] = subarr[i - 1];
      }
    } else {
      headerInfo = new String[SubjectList.size() + 1];
      subarr = new String[SubjectList.size()];
      // Same trimming in row mode; after filtering, subject order follows HashSet iteration rather
      // than first appearance.
      int rowLevel = getBreakLevel(SubjectList);
      filterSubjectListByLevel(SubjectList, rowLevel);
      subarr = SubjectList.toArray(subarr);

      headerInfo[0] = "Metric Name";
      // Shifts subjects one place right after "Metric Name"; the guard skips i equal to the
      // subject count. Example: 3 subjects give 4 headers, and i = 3 writes nothing.
      for (int i = 0; i < headerInfo.length; i++) {
        if (i != subarr.length) {
          headerInfo[i + 1] = subarr[i];
        }
      }
    }
      //here we create table data
      int graphType = arrLPD.getGraphType();
      //creating data in 2-D matrix which is used while adding into PDF
      if (graphType == 0) {
        if (isVectorBased) {
          arr = createVectorBasedTableData(arrLPD);
          cellWidth = new int[arr[0].length];
          for (int i = 0; i < arr[0].length; i++) {
            cellWidth[i] = 100 / arr[0].length;
          }
        } else {
          // First column gets 40 and the rest share 60 by integer division: for example, 4 headers
          // give 40, 20, 20, 20.
          cellWidth = new int[headerInfo.length];
          cellWidth[0] = 40;
          for (int i = 1; i < headerInfo.length; i++) {
            cellWidth[i] = 60 / (headerInfo.length - 1);
          }
          arr = createTableDataForTabularWidget(arrLPD, headerInfo, SubjectList, MetricsList, tabularFormat);
        }

      } else {
        arr = createTableDataForTabularWidget(arrLPD, headerInfo, SubjectList, MetricsList, tabularFormat);
        if (headerInfo.length == 7) {
          // Seven headers use fixed relative widths that sum to 100.
          cellWidth = new int[] { 47, 9, 9, 9, 9, 9, 8 };
        } else {
          cellWidth = new int[headerInfo.length];
          cellWidth[0] = 40;
          for (int i = 1; i < headerInfo.length; i++) {
            cellWidth[i] = 60 / (headerInfo.length - 1);
          }
        }
      }

      //creating table(in which we have to add whole data matrix.(PDFtable)
      tabularWidget = new PdfPTable(arr[0].length);
      tabularWidget.setWidths(cellWidth);

      //adding data in the PDF table
      for (int i = 0; i < arr.length; i++) {
        for (int j = 0; j < arr[0].length; j++) {
          PdfPCell c1 = null;
          // Row 0 holds the header texts and is styled from the table header settings.
          if (i == 0) {
            Font tableHead = FontFactory.getFont(dashboardWidgetSettingType.getTable().getDisplayWidgetFontFamily(), 8f);

            // Header text color: missing, empty or "transparent" means black; otherwise hex pairs
            // at positions 1-2, 3-4 and 5-6 of "#RRGGBB" are parsed.
            if (dashboardWidgetSettingType.getTable().getHeaders().getHeaderColor() != null) {
              if (dashboardWidgetSettingType.getTable().getHeaders().getHeaderColor().length() == 0 || dashboardWidgetSettingType.getTable().getHeaders().getHeaderColor().equals("transparent"))
                tableHead.setColor(ReportUtils.BLACK_COLOR);
              else {
                tableHead.setColor(new Color(Integer.valueOf(dashboardWidgetSettingType.getTable().getHeaders().getHeaderColor().substring(1, 3), 16), Integer.valueOf(dashboardWidgetSettingType.getTable().getHeaders().getHeaderColor().substring(3, 5), 16), Integer.valueOf(dashboardWidgetSettingType.getTable().getHeaders().getHeaderColor().substring(5, 7), 16)));
              }
            } else {
              tableHead.setColor(ReportUtils.BLACK_COLOR);
            }
            tableHead.setStyle(Font.BOLD);
            Phrase P1 = new Phrase(arr[i][j], tableHead);
            c1 = new PdfPCell(P1);
            c1.setHorizontalAlignment(Element.ALIGN_CENTER);
            c1.setVerticalAlignment(1);
            
            // Header background: missing, empty or "transparent" falls back to grey; otherwise the
            // same "#RRGGBB" parsing.
            if (dashboardWidgetSettingType.getTable().getHeaders().getBackgroundColor() != null) {
              if (dashboardWidgetSettingType.getTable().getHeaders().getBackgroundColor().length() == 0 || dashboardWidgetSettingType.getTable().getHeaders().getBackgroundColor().equals("transparent"))
                c1.setBackgroundColor(ReportUtils.GREY_COLOR);
              else
                c1.setBackgroundColor(new Color(Integer.valueOf(dashboardWidgetSettingType.getTable().getHeaders().getBackgroundColor().substring(1, 3), 16), Integer.valueOf(dashboardWidgetSettingType.getTable().getHeaders().getBackgroundColor().substring(3, 5), 16), Integer.valueOf(dashboardWidgetSettingType.getTable().getHeaders().getBackgroundColor().substring(5, 7), 16)));
            } else {
              c1.setBackgroundColor(ReportUtils.GREY_COLOR);
            }

            tabularWidget.addCell(c1);
          } else {
            // Data cells use the shared font object from ReportUtils, and the next two lines set
            // its color and style on that object itself.
            Font textNormal = ReportUtils.BLACK_CALIBRI_FONT_SIZE_8;
            textNormal.setColor(ReportUtils.BLACK_COLOR);
            textNormal.setStyle(Font.NORMAL);
            String value = arr[i][j];
            // Numeric test decides alignment below.
            boolean isNumeric = ReportGraphUtils.isNumeric(arr[i][j]);
            Phrase P1 = new Phrase(value, textNormal);
            c1 = new PdfPCell(P1);
            //alternate row colors
            if ((i - 1) % 2 == 0) {
              c1.setBackgroundColor(ReportUtils.WHITE_COLOR);
            } else {
              c1.setBackgroundColor(ReportUtils.GREY_COLOR);
            }
            c1.setVerticalAlignment(4);
            //numeric values and "-" are right aligned
            if (!isNumeric && !value.equalsIgnoreCase("-")) {
              c1.setHorizontalAlignment(Element.ALIGN_LEFT);
            } else {
              c1.setHorizontalAlignment(Element.ALIGN_RIGHT);
            }
            tabularWidget.addCell(c1);
          }
        }
      }

      // Title font comes from the header font setting, bold at 8 points.
      Font boldFont = FontFactory.getFont(dashboardWidgetSettingType.getTable().getHeaders().getFont(), 8f, Font.BOLD);
      PdfPCell headerCell = new PdfPCell(new Paragraph(
          arrLPD.getReportSetName(), boldFont));

      //change header color
      if (dashboardWidgetSettingType.getTable().getBgColor() != null) {
        if (dashboardWidgetSettingType.getTable().getBgColor().length() == 0 || dashboardWidgetSettingType.getTable().getBgColor().equals("transparent"))
          headerCell.setBackgroundColor(ReportUtils.GREY_COLOR);
        else
          headerCell.setBackgroundColor(new Color(Integer.valueOf(dashboardWidgetSettingType.getTable().getBgColor().substring(1, 3), 16), Integer.valueOf(dashboardWidgetSettingType.getTable().getBgColor().substring(3, 5), 16), Integer.valueOf(dashboardWidgetSettingType.getTable().getBgColor().substring(5, 7), 16)));
      } else {
        headerCell.setBackgroundColor(ReportUtils.GREY_COLOR);
      }
      //change header font color
      if (dashboardWidgetSettingType.getTable().getDisplayWidgetFontColor() != null) {
        if (dashboardWidgetSettingType.getTable().getDisplayWidgetFontColor().length() == 0 || dashboardWidgetSettingType.getTable().getDisplayWidgetFontColor().equals("transparent") || dashboardWidgetSettingType.getTable().getDisplayWidgetFontColor().equals("black "))
          boldFont.setColor(ReportUtils.BLACK_COLOR);
        else
          boldFont.setColor(new Color(Integer.valueOf(dashboardWidgetSettingType.getTable().getDisplayWidgetFontColor().substring(1, 3), 16), Integer.valueOf(dashboardWidgetSettingType.getTable().getDisplayWidgetFontColor().substring(3, 5), 16), Integer.valueOf(dashboardWidgetSettingType.getTable().getDisplayWidgetFontColor().substring(5, 7), 16)));
      } else {
        boldFont.setColor(ReportUtils.BLACK_COLOR);
      }
      headerCell.setBorder(0);
      // Final layout: title row, then the data table in one cell below it.
      finalTabularWidget.addCell(headerCell);
      //Adding tableCell with reportset name
      PdfPCell tableCell = new PdfPCell(tabularWidget);
      finalTabularWidget.addCell(tableCell);
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    // On any error the outer table is returned with whatever rows were added before the failure.
    return finalTabularWidget;
  }

  /**
   * Fills a string matrix for a tabular widget: row 0 and column 0 hold labels, and each other
   * cell holds the value of the graph data object whose metric and subject match that row and
   * column, or "-" when none does.
   */
  private String[][] createTableDataForTabularWidget(ReportLowerPaneDataDTO arrLPD, String[] headerInfo, HashSet<String> subFilterarr, HashSet<String> MetricList, String showMetricInOptionValue) {
    if (ReportUtility.debugLevel > 1) {
      logger.debug("createTableDataForTabularWidget method called.");
    }
    String[][] lowerPaneTable = null;
    try {
      String subject = null;
      String metric = null;
      // Null input yields null, which makes the caller fail and return an empty widget table.
      if (arrLPD == null) {
        logger.error("arrLPD is null");
        return null;
      }
      if (arrLPD.getArrayGraphDataObject() == null) {
        logger.error("arrLPD.getArrayGraphDataObject() is null");
        return null;
      }

      ReportLowerPaneDataDTO.GraphDataObject[] graphDataObject = arrLPD.getArrayGraphDataObject();
      // Default position of the value inside each graph data array when no roll-up is given.
      int index = 2;
      // Column mode: one row per filtered subject, one column per metric header.
      if (showMetricInOptionValue.equals("Columns")) {
        lowerPaneTable = new String[subFilterarr.size() + 1][headerInfo.length];
        lowerPaneTable[0][0] = "Subject";
        ArrayList<String> subjectListModified = new ArrayList<String>(subFilterarr);
        // Row j (from 1) is subject j-1 of the filtered list, in that set's iteration order.
        for (int j = 1; j <= subjectListModified.size(); j++) {
          lowerPaneTable[j][0] = subjectListModified.get(j-1);
          for (int k = 1; k < headerInfo.length; k++) {
            // Header row is rewritten on every pass with the same values.
            lowerPaneTable[0][k] = headerInfo[k];
            for (int i = 0; i < arrLPD.getArrayGraphDataObject().length; i++) {
              String[] str = arrLPD.getArrayGraphDataObject()[i].getMetricsName().split(" - ");
              // Metric is the text before the last " - ", subject the part after it, as in
              // tableStructureforTabularWidget.
              metric = arrLPD.getArrayGraphDataObject()[i].getMetricsName().substring(0, arrLPD.getArrayGraphDataObject()[i].getMetricsName().lastIndexOf(" - "));
              subject = str[str.length - 1] + "";
              // Subjects match by containment, because the filtered subject has lost its leading
              // levels; when several objects match, the last one wins.
              if (metric.equals(headerInfo[k]) && (subject.contains(subjectListModified.get(j-1)))) {
                index = 2;
                if(graphDataObject[i].getRollUp() != null){
                  // The first roll-up type picks the value position, e.g. roll-up 1 reads position
                  // 0.
                  index = getActualIndex(graphDataObject[i].getRollUp()[0]);
                }
                lowerPaneTable[j][k] = graphDataObject[i].getGraphData()[index];
              }
            }
            // Cells with no matching object show "-".
            if (lowerPaneTable[j][k] == null) {
              lowerPaneTable[j][k] = "-";
            }
          }
        }
      } else {
        //here rows will be based on metrics
        ArrayList<String> metricListModified = new ArrayList<String>(MetricList);
        lowerPaneTable = new String[metricListModified.size() + 1][headerInfo.length];
        lowerPaneTable[0][0] = "Metric Name";
        for (int i = 1; i <= metricListModified.size(); i++) {
          lowerPaneTable[i][0] = metricListModified.get(i-1);
          for (int j = 1; j < headerInfo.length; j++) {
            lowerPaneTable[0][j] = headerInfo[j];
            for (int k = 0; k < arrLPD.getArrayGraphDataObject().length; k++) {
              String[] str = arrLPD.getArrayGraphDataObject()[k].getMetricsName().split(" - ");
              metric = arrLPD.getArrayGraphDataObject()[k].getMetricsName().substring(0, arrLPD.getArrayGraphDataObject()[k].getMetricsName().lastIndexOf(" - "));
              subject = str[str.length - 1] + "";
              // Same matching with roles swapped: row metric must equal, column subject must be
              // contained.
              if (metric.equals(metricListModified.get(i-1)) && (subject.contains(headerInfo[j]))) {
                index = 2;
                if(graphDataObject[k].getRollUp() != null){
                  index = getActualIndex(graphDataObject[k].getRollUp()[0]);
                }
                lowerPaneTable[i][j] = graphDataObject[k].getGraphData()[index];
              }
            }
            // Missing combinations show "-".
            if (lowerPaneTable[i][j] == null) {
              lowerPaneTable[i][j] = "-";
            }
          }
        }
      }

      return lowerPaneTable;
    } catch (Exception e) {
      logger.error("Exception - ", e);
      // Any exception (for example a name without " - ") returns null.
      return null;
    }
  }

  //maps a roll up type to its index in the graph data array
  private int getActualIndex(int idx) {
    // Traced mapping: 0 to 2, 1 to 0, 2 to 1, 3 and 4 to 5, 5 to 4, 6 to 6, 7 to 3, and anything
    // else to 2; index 2 is also the default value position read by getGraphDataType.
    int actualIdx = 2;
    if (idx == 0) {
      actualIdx = 2;
    } else if (idx == 1) { //min
      actualIdx = 0;
    } else if (idx == 2) { //max
      actualIdx = 1;
    } else if (idx == 5) {
      actualIdx = 4;
    } else if (idx == 7) {
      actualIdx = 3;
    } else if (idx == 6) { //sum
      actualIdx = 6;
    } else if (idx == 3 || idx == 4) {
      actualIdx = 5;
    } else { //default
      actualIdx = 2;
    }

    return actualIdx;
  }

  /*
 * create section for vector based data for Normal Graph in Pdf having atrixarr for data
 *
 */
  private String[][] createVectorBasedTableData(ReportLowerPaneDataDTO arrLPD) {

    // Builds a vector table: one row per vector name, one column per graph name, with the value at
    // position 2 of each object's graph data; returns null on any error.
    if (ReportUtility.debugLevel > 1) {
      logger.debug("createLowerPaneForNormalGraph method called.");
    }
    try {

      ReportLowerPaneDataDTO.GraphDataObject[] graphDataDTO = arrLPD.getArrayGraphDataObject();

      // Default to dataLength of the graph data object.
      int loopToIterate = graphDataDTO.length;

      // Logic added to change the default dataLength in case of top or bottom operation
      // mean if the filter is applied on the graph, we need to limit the number of rows.
      if (ReportGraphUtils.getFilterValueOperator() != null) {
        int opera = Integer.parseInt(ReportGraphUtils.getFilterValueOperator());
        float value = Float.parseFloat(ReportGraphUtils.getFilterValueFrom());

        if ((opera == ReportUtils.TOP || opera == ReportUtils.BOTTOM) && loopToIterate > value) {
          loopToIterate = (int) value;
        }
      }

      ArrayList<String> headerNameGraph = new ArrayList<String>();
      ArrayList<String> rowNameVector = new ArrayList<String>();
      HashMap<String, HashMap<String, Double>> data = new HashMap<String, HashMap<String, Double>>();
      
      for (int i = 0; i < loopToIterate; i++) {
        HashMap<String, Double> dataGraph = null;
        String graphName = "";
        if (arrLPD == null) {
          logger.debug("LowerPanelData is null.");
        } else {

          graphName = graphDataDTO[i].getMetricsName();
          // Value at position 2 is parsed as a double; a non-numeric entry throws and the method
          // returns null.
          double avgData = Double.parseDouble(graphDataDTO[i].getGraphData()[2]);
          String actualGraphName = graphName;
          String graphVectorName = "NA";
          // Split at the first '-': "CPU - host1" gives graph "CPU" and vector "host1"; names
          // without a '-' after position 0 fall into vector "NA".
          if (graphName.indexOf('-') > 0) {
            actualGraphName = graphName.substring(0, graphName.indexOf("-")).trim();
            graphVectorName = graphName.substring(graphName.indexOf("-") + 1, graphName.length()).trim();
          }
          // The first value seen for a vector and graph pair is kept; later duplicates are
          // ignored.
          if (data.get(graphVectorName) == null) {
            dataGraph = new HashMap<String, Double>();
            dataGraph.put(actualGraphName, avgData);
            data.put(graphVectorName, dataGraph);
          } else {
            dataGraph = data.get(graphVectorName);
            if (dataGraph.get(actualGraphName) == null) {
              dataGraph.put(actualGraphName, avgData);
            }
          }

          // Lists rather than sets keep rows and columns in first-seen order.
          if (!rowNameVector.contains(graphVectorName)) {
            rowNameVector.add(graphVectorName);
          }
          // There should be just uniq graph names
          if (!headerNameGraph.contains(actualGraphName)) {
            headerNameGraph.add(actualGraphName);
          }
        }
      }

    // One extra row and column hold the labels.
    String[][] vecBasedTableData = new String[rowNameVector.size() + 1][headerNameGraph.size() + 1];

    vecBasedTableData[0][0] = "Vector Name";

    for (int i = 0; i < headerNameGraph.size(); i++) {
      vecBasedTableData[0][i + 1] = headerNameGraph.get(i);
    }

    for (int i = 0; i < rowNameVector.size(); i++) {
      String vectorNameKey = rowNameVector.get(i);

      vecBasedTableData[i + 1][0] = vectorNameKey;

      HashMap<String, Double> dataVectorByGraph = null;
      if (data.get(vectorNameKey) != null) {
        dataVectorByGraph = data.get(vectorNameKey);
      }

      for (int j = 0; j < headerNameGraph.size(); j++) {
        String graphNamekey = headerNameGraph.get(j);
        if (dataVectorByGraph != null) {
          if (dataVectorByGraph.get(graphNamekey) != null) {
            // Values are formatted through ReportUtils.getCommaSepratedData; absent pairs get "-".
            vecBasedTableData[i + 1][j + 1] = ReportUtils.getCommaSepratedData(dataVectorByGraph.get(graphNamekey));
          } else {
            vecBasedTableData[i + 1][j + 1] = "-";
          }
        }
      }
    }

    return vecBasedTableData;
    } catch (Exception e) {
      logger.error("Exception - ", e);
      return null;
    }
  }
  /**
   * a function to creaet text discription section
   * @param textWidgetInfo
   * @return
   */
  public static PdfPTable createTextDiscriptionSection(DashboardWidgetTypeTextConfig textWidgetInfo) {
    // Converts text widget settings into a single-cell table with font family, size, style, color
    // and background taken from the config; any parse error leaves an empty table.
    if (ReportUtility.debugLevel > 1) {
      logger.debug("createTextDiscriptionSection method called.");
    }

    PdfPCell textSection = new PdfPCell();
    PdfPTable textSectionTable = new PdfPTable(1);
    try {
      String fontFamily = "Arial";
      int fontSize = 12;
      int fontSty = 0;
      // Appending "" turns null settings into "null", which matches no style case and leaves the
      // style plain.
      String boldType = textWidgetInfo.getBold() + "";
      String iTalicType = textWidgetInfo.getItalic() + "";
      String underlineType = textWidgetInfo.getUnderline() + "";
      String bgColor = textWidgetInfo.getBgColor() + "";

      // "auto" is cleared on the passed config object itself, so the default size of 12 is used
      // here and the config no longer says "auto" afterwards.
      if (textWidgetInfo.getFontSize().equals("auto")) {
        textWidgetInfo.setFontSize(null);
      }

      // Each value must be exactly "bold"/"normal", "italic"/"normal" or "underline"/"normal" (any
      // case). For example, bold, italic, normal gives BOLDITALIC; any other value falls through
      // to plain.
      if (boldType.equalsIgnoreCase("bold") && iTalicType.equalsIgnoreCase("italic") && underlineType.equalsIgnoreCase("underline")) {
        fontSty = Font.BOLDITALIC | Font.UNDERLINE;
      } else if (boldType.equalsIgnoreCase("bold") && iTalicType.equalsIgnoreCase("italic") && underlineType.equalsIgnoreCase("normal")) {
        fontSty = Font.BOLDITALIC;
      } else if (boldType.equalsIgnoreCase("normal") && iTalicType.equalsIgnoreCase("italic") && underlineType.equalsIgnoreCase("underline")) {
        fontSty = Font.ITALIC | Font.UNDERLINE;
      } else if (boldType.equalsIgnoreCase("bold") && iTalicType.equalsIgnoreCase("normal") && underlineType.equalsIgnoreCase("underline")) {
        fontSty = Font.BOLD | Font.UNDERLINE;
      } else if (boldType.equalsIgnoreCase("bold") && iTalicType.equalsIgnoreCase("normal") && underlineType.equalsIgnoreCase("normal")) {
        fontSty = Font.BOLD;
      } else if (boldType.equalsIgnoreCase("normal") && iTalicType.equalsIgnoreCase("italic") && underlineType.equalsIgnoreCase("normal")) {
        fontSty = Font.ITALIC;
      } else if (boldType.equalsIgnoreCase("normal") && iTalicType.equalsIgnoreCase("normal") && underlineType.equalsIgnoreCase("underline")) {
        fontSty = Font.UNDERLINE;
      } else {
        fontSty = 0;
      }
      if (textWidgetInfo.getFontSize() != null) {
        // Font size text must parse as an integer; otherwise the exception leaves an empty table.
        fontSize = Integer.parseInt(textWidgetInfo.getFontSize() + "");
      }
      if (textWidgetInfo.getFontFamily() != null) {
        fontFamily = textWidgetInfo.getFontFamily() + "";
      }
      String hexColor = "#000000";
      // Empty or missing font color falls back to "#000000".
      if (textWidgetInfo.getFontColor() != null && !textWidgetInfo.getFontColor().equals("")) {
        hexColor = textWidgetInfo.getFontColor().toString();
      }
      //transparent background falls back to a white background
      if (bgColor.equals("transparent")) {
        bgColor = "#ffffff";
      }

      Font font = FontFactory.getFont(fontFamily, fontSize, fontSty, Color.decode(hexColor));
      // These three families are loaded from TTF files under the work path and embedded, replacing
      // the FontFactory font.
      if (fontFamily.equals("Calibri") || fontFamily.equals("Cambria") || fontFamily.equals("Roboto")) {
        BaseFont baseFont = BaseFont.createFont(Config.getWorkPath() + "/webapps/UnifiedDashboard/assets/fonts/report/" + fontFamily + ".ttf", BaseFont.CP1252, BaseFont.EMBEDDED);
        font = new Font(baseFont, fontSize, fontSty, Color.decode(hexColor));
      }

      textSection = new PdfPCell(new Paragraph(textWidgetInfo.getText().toString(), font));

      // Blank text always gets a white background, whatever bgColor says.
      if (textWidgetInfo.getText().toString().equalsIgnoreCase("") || textWidgetInfo.getText().toString().equalsIgnoreCase(" ")) {
        textSection.setBackgroundColor(ReportUtils.WHITE_COLOR);
      } else {
        textSection.setBackgroundColor(Color.decode(bgColor));
      }
      textSection.setNoWrap(false);
      // Fixed leading equal to the font size, so line spacing scales with the chosen size.
      textSection.setLeading(fontSize, 0);
      textSection.setPaddingBottom(10f);
      textSection.setHorizontalAlignment(Element.ALIGN_CENTER);
      textSection.setBorder(Rectangle.NO_BORDER);
      textSectionTable.addCell(textSection);
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    return textSectionTable;
  }
  //===================================================
  //static image section
  public static PdfPTable createStaticImageSection(DashboardWidgetTypeImageConfig widgetObj) {
    // Builds an image widget: a title row from imageTitle or the file name, then the image
    // resolved from its path; an empty path yields an empty table.
    if (ReportUtility.debugLevel > 1) {
      logger.debug("createStaticImageSection method called.");
    }
    PdfPCell image = new PdfPCell();
    PdfPTable table = new PdfPTable(1);
    try {

      String imagePath = widgetObj.getImgPath().toString();
      // The title falls back to the last path segment up to its first ".". For example,
      // "/a/b/logo.png" gives "logo".
      String[] array = rptUtilsBean.split(imagePath, "/");
      String imageName = "";

      if (widgetObj.getImageTitle() != null) {
        imageName = widgetObj.getImageTitle() + "";
      } else {
        imageName = rptUtilsBean.split(array[array.length - 1], ".")[0];
      }
      // Checked after the title is derived; an empty path returns the table with no rows.
      if (imagePath.equalsIgnoreCase("")) {
        return table;
      }
      //creating header
      Font boldFont = ReportUtils.BOLD_TIMES_ROMAN_FONT_SIZE_8;
      PdfPCell headerCell = new PdfPCell(new Paragraph(imageName, boldFont));
      headerCell.setBackgroundColor(ReportUtils.LIGHT_GREY_COLOR);
      headerCell.setBorder(0);
      table.addCell(headerCell);

      //system default images carry one of the prefixes below and are resolved under the webapps directory,
      //other images carry their absolute path as a query parameter value
      boolean isSystemDefaultImg = false;
      // Paths starting with either prefix are system images: the prefix is cut, e.g.
      // "ProductUI/../../images/x.png" becomes "/images/x.png" under the work path's webapps
      // folder.
      String [] prefixes = {"ProductUI/../..", "/../.."};
      for (String prefix : prefixes) {
        if (imagePath.startsWith(prefix)) {
          // Cut off the prefix and set the flag to true
          imagePath = imagePath.substring(prefix.length());
          isSystemDefaultImg = true;
          break;
      }
    }

      String absImgPath = Config.getWorkPath() + "/webapps" + imagePath;
      // Other images carry their real path as the value after the first "=" in the query. For
      // example, ".../view?file=/data/x.png" gives "/data/x.png"; a path without "?" throws and
      // leaves only the title row.
      if (!isSystemDefaultImg) {
        String[] dataPath = rptUtilsBean.split(absImgPath, "?");
        String[] pathArr = rptUtilsBean.split(dataPath[1], "=");
        absImgPath = pathArr[1];

      }
      // The image is loaded into the cell only for a non-empty path.
      if (!imagePath.equalsIgnoreCase("")) {
        Image img = Image.getInstance(absImgPath);
        image.setImage(img);
      }
      table.addCell(image);
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    return table;
  }

  /*
 * create section for Tabular Data from File
 * returns the table built from the delimited file, or null on error
 */
  public static PdfPTable createFileDataSection(DashboardWidgetTypeFileConfig obj) {
    // Reads a delimited file saved for a user and turns it into a table: a title row, a header row
    // from the first non-empty line, then one row per line. An optional companion file lists
    // merged regions whose inner borders are hidden. Returns null on any error.
    if (ReportUtility.debugLevel > 1) {
      logger.debug("createFileDataSection method called.");
    }
    FileReader fileReader = null;
    FileReader mergedInfoFileReader = null;
    try {
      // Appending "" turns null settings into "null" text.
      String filePath = obj.getFilePath() + "";
      // Default title is the file name up to its first "."; a configured title replaces it.
      String fileWidgetTitle = rptUtilsBean.split(filePath, ".")[0];
      String del = obj.getDelimiter() + "";
      String userNameCreated = obj.getUserName() + "";
      // The stored file is looked up under the creating user's folder inside the work path.
      filePath = Config.getWorkPath() + "/webapps/sys/webdashboard/layoutFiles/tabularFile/" + userNameCreated + "/" + filePath;

      if (obj.getFileWidgetTitle() != null) {
        fileWidgetTitle = obj.getFileWidgetTitle() + "";
      } else {
        logger.debug("fileWidgetTitle - is null in fileImportWidgetDTO {}", fileWidgetTitle);
      }
      if (ReportUtility.debugLevel > 2) {
        logger.debug("filePath={}", filePath + ",del={}", del + ",fileWidgetTitle={}", fileWidgetTitle);
      }
      //creating header
      Font boldFont = ReportUtils.BOLD_TIMES_ROMAN_FONT_SIZE_8;
      // Title cell is built now but added only once the header length is known, so it can span
      // every column.
      PdfPCell tableTitleCell = new PdfPCell(new Paragraph(fileWidgetTitle, boldFont));
      tableTitleCell.setBackgroundColor(ReportUtils.LIGHT_GREY_COLOR);
      tableTitleCell.setBorder(0);
      File file = new File(filePath);
      fileReader = new FileReader(file);
      BufferedReader bufferedReader = new BufferedReader(fileReader);
      String[] head = null;
      //read file line by line
      String line;

      PdfPTable table = null;
      //Merged cell functionality. reads second file for user
      File mergedFileInfo = new File(filePath.replace(".csv", "") + "MergedInfo.txt");
      BufferedReader mergedInfoBufferedReader = null;
      boolean mergedCellsExist = false;
      String[] arrMergedRegion = null;
      String mergedInfo = null;
      String[] rowData = null;
      String[] columnData = null;
      if (mergedFileInfo.exists()) {
        mergedCellsExist = true;
        mergedInfoFileReader = new FileReader(mergedFileInfo);
        mergedInfoBufferedReader = new BufferedReader(mergedInfoFileReader);
        mergedInfo = mergedInfoBufferedReader.readLine();
        // Regions are comma-separated, each written as "rowStart-rowEnd|colStart-colEnd". A single
        // region has no comma and is kept as a one-element array.
        if(mergedInfo.indexOf(",")>-1){
          arrMergedRegion = mergedInfo.split(",");
        }else{
          arrMergedRegion = new String[1];
          arrMergedRegion[0] = mergedInfo; 
        }
      }
      // counter stays -1 until the header line is read; j counts data rows for striping.
      int j = 0, counter = -1;
      // rowCount counts lines processed (header included) and is compared with the region rows;
      // blank lines before the header do not count.
      int rowCount = 0;

      while ((line = bufferedReader.readLine()) != null) {
        String[] arr = rptUtilsBean.split(line, del);
        //For Header

        if (counter == -1) {
          //if empty line read
          if (arr.length == 0) {
            continue;
          }
          head = arr;
          // Header width fixes the column count for every later row.
          table = new PdfPTable(head.length);
          tableTitleCell.setColspan(head.length);
          table.addCell(tableTitleCell);
          boldFont = ReportUtils.BOLD_TIMES_ROMAN_FONT_SIZE_10;
          for (int i = 0; i < head.length; i++) {
            PdfPCell cell = new PdfPCell(new Paragraph(head[i], boldFont));
            if(mergedCellsExist){
              for(int kl=0; kl<arrMergedRegion.length; kl++){
                //if the merged column in header
                if(arrMergedRegion[kl].substring(0, 1).equals("0")){
                  columnData = arrMergedRegion[kl].split("\\|")[1].split("-");
                  //here we need to handle the column cells to be merged
                  //if the cells is the right part of column thatn left border will be removed  
                  if((Integer.parseInt(columnData[0]) < i) && (Integer.parseInt(columnData[1]) >= i)){
                    //here left border will be removed for the cell
                    cell = new PdfPCell(new Paragraph(""));
                    cell.setBorderWidthLeft(0f);
                  }
                }
              }
             
            }
            // Header cells get a fixed blue background and centered text.
            cell.setBackgroundColor(new Color(79, 129, 190));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(1);
            table.addCell(cell);
          }
          counter++;
        } else {
          boldFont = ReportUtils.NORMAL_TIMES_ROMAN_FONT_SIZE_8;
          //cells are created on the basis of header length, missing row values are left empty
          for (int i = 0; i < head.length; i++) {
            String value = "";
            boolean isNumeric = false;
            if (i < arr.length) {
              value = arr[i];
              isNumeric = ReportGraphUtils.isNumeric(arr[i]);
            } else {
              logger.error("length of headers is greater than length of row {} ", line);
            }
            PdfPCell cell = new PdfPCell(new Paragraph(value, boldFont));
            if(mergedCellsExist){
              for(int kl=0; kl<arrMergedRegion.length; kl++){
                
                boolean removeBorderTop = false;
                boolean removeBorderLeft = false;
                
                // Region bounds are parsed for each cell; a malformed region throws and the whole
                // method returns null.
                rowData = arrMergedRegion[kl].split("\\|")[0].split("-");
                columnData = arrMergedRegion[kl].split("\\|")[1].split("-");

                //cells below the first row of a merged region lose their top border
                if(((Integer.parseInt(rowData[0]) < rowCount) && (Integer.parseInt(rowData[1]) >= rowCount)) 
                      && ((Integer.parseInt(columnData[0]) <= i) && (Integer.parseInt(columnData[1]) >= i))){
                    removeBorderTop = true;
                    
                }
                //cells right of the first column of a merged region lose their left border
                if(((Integer.parseInt(columnData[0]) < i) && (Integer.parseInt(columnData[1]) >= i)) && ((Integer.parseInt(rowData[0]) <= rowCount )&&(Integer.parseInt(rowData[1]) >= rowCount))){
                    removeBorderLeft = true;
                }
                if(removeBorderTop || removeBorderLeft){
                  cell = new PdfPCell(new Paragraph(""));
                  if(removeBorderTop){
                    cell.setBorderWidthTop(0f);   
                  }
                  if(removeBorderLeft){
                    cell.setBorderWidthLeft(0f);
                  }
                }
              }
             
            }
            cell.setVerticalAlignment(4);
            // Striping: for j = 0 the expression is -1 % 2 = -1 in Java, so the first data row is
            // white and the second uses the table row color.
            if ((j - 1) % 2 == 0) {
              Color c = ReportUtils.TABLE_ROW_COLOR;
              cell.setBackgroundColor(c);
            } else {
              Color c = ReportUtils.WHITE_COLOR;
              cell.setBackgroundColor(c);
            }
            //numeric values are right aligned
            if (isNumeric) {
              cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            } else {
              cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            }
            table.addCell(cell);
          }
          j++;
        }
        rowCount++;
      }
      fileReader.close();
      // The table stays null if the file had only blank lines, so the caller gets null just as on
      // an error.
      return table;
    } catch (Exception e) {
      logger.error("Exception - ", e);

      // Null makes callers use an empty cell instead of this widget.
      return null;
    } finally {
      // Both readers are closed here even after an early failure; closing the main reader a second
      // time after success is harmless.
      try {
        if (fileReader != null) {
          fileReader.close();
        }
        if (mergedInfoFileReader != null) {
          mergedInfoFileReader.close();
        }
      } catch (Exception e) {
        logger.error("Exception - ", e);
      }
    }
  }
  /*
 * get Type of Widget(show statics data in widget) based on afterswitch(selected ) which shows different data in widget.
 *@param  dataAttrName
 *
 */

  public String getGraphStatsTypeBasedOnSystemHealthWidget(String dataAttrName) {
    /*
     * Data based on case
     *In SYSTEM_HEALTH Widget case arrayData has data Based on switch case in which data is for period duration(avg,min,max etc.)
     * if case(Data for duration) is not active than default data is for interval duration(lastSample)
     */
    String graphStatstype = "0";
    // Maps a data attribute name to a stats code, comparing dataAttrName with each literal by
    // reference (==). An unmatched name keeps "0". Example: "max" gives "2", which
    // getGraphDataType reads from position 1.
    if (dataAttrName == "avg") {
      graphStatstype = "0";
    }
    if (dataAttrName == "lastSample") {
      graphStatstype = "5";
    }
    if (dataAttrName == "max") {
      graphStatstype = "2";
    }
    if (dataAttrName == "min") {
      graphStatstype = "1";
    }
    if (dataAttrName == "count") {
      graphStatstype = "4";
    }
    if (dataAttrName == "stdDev") {
      graphStatstype = "7";
    }
    if (dataAttrName == "sum") {
      graphStatstype = "6";
    }
    if (dataAttrName == "vector_count") {
      graphStatstype = "8";
    }
    return graphStatstype;
  }
  /*
 * get label Type of Widget(show statics data in widget) based on graphstatstype.
 *@param  dataType

 */

  public String getFormulaTypeLabelBasedOnStatsType(String dataType) {
    // Maps stats codes to labels: "1" Minimum, "2" Maximum, "7" Std-dev, "5" Last, "4" Count, "8"
    // Vector Count. "0", "6" and any other code give "Average"; a null code throws and the method
    // returns null.
    try {
      String label = "Average";
      if (dataType.equalsIgnoreCase("1")) {
        label = "Minimum";
      } else if (dataType.equalsIgnoreCase("2")) {
        label = "Maximum";
      } else if (dataType.equalsIgnoreCase("7")) {
        label = "Std-dev";
      } else if (dataType.equalsIgnoreCase("5")) {
        label = "Last";
      } else if (dataType.equalsIgnoreCase("4")) {
        label = "Count";
      } else if (dataType.equalsIgnoreCase("8")) {
        label = "Vector Count";
      } else {
        label = "Average";
      }
      return label;

    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    return null;
  }

  /*
* get dataType  of Widget(show statics data in widget) based on graphstatstype.
*@param  dataType

* @params  graphDataObject
*/

  public String getGraphDataType(String dataType, ReportLowerPaneDataDTO.GraphDataObject[] graphDataObject) {
    // Reads one value from the first graph data object by stats code: 1 to position 0, 2 to 1, 7
    // to 3, 5 to 4, 4 to 5, and everything else to 2. Code 8 returns the number of objects
    // instead. The code is parsed as an int first, so "05" selects position 4, and non-numeric
    // codes return null.
    try {
      String data = "";
      int objectSize = graphDataObject.length;
      int dataTypeValue = Integer.parseInt(dataType);
      if (dataType.equalsIgnoreCase("1") || (dataTypeValue == 1)) {
        data = graphDataObject[0].getGraphData()[0];
      } else if (dataType.equalsIgnoreCase("2") || (dataTypeValue == 2)) {
        data = graphDataObject[0].getGraphData()[1];
      } else if (dataType.equalsIgnoreCase("7") || (dataTypeValue == 7)) {
        data = graphDataObject[0].getGraphData()[3];
      } else if (dataType.equalsIgnoreCase("5") || (dataTypeValue == 5)) {
        data = graphDataObject[0].getGraphData()[4]; //last sample index
      } else if (dataType.equalsIgnoreCase("4") || (dataTypeValue == 4)) {
        data = graphDataObject[0].getGraphData()[5]; //count index
      } else if (dataType.equalsIgnoreCase("8") || (dataTypeValue == 8)) {
        data = String.valueOf(objectSize);
      } else {
        data = graphDataObject[0].getGraphData()[2];
      }
      return data;

    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    return null;
  }

  /*
* get typelist of Widget(show statics data in widget) using String .Split Method.
*@param  dataType
*/

  public String[] getFormulaTypeList(String dataType) {
    // Splits the stats type on commas; null gives null and "" gives an array holding one empty
    // string, which the caller treats as the default.
    try {
      String[] fmTypeArr = null;
      if (dataType != null) {
        fmTypeArr = dataType.split(",");
      }
      return fmTypeArr;

    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    return null;
  }

  /*
 * Widget has No data in case percentile or Average based result
 *
 */
  private PdfPCell createDataNotAvailableDataTypeWidget(DashboardWidgetSettings obj, float height) {
    // Placeholder with the same four-row shape and heights as a data widget: an "Average" caption,
    // a spacer, an empty value row and "Data Not Available", so the grid keeps its height.
    PdfPCell dataWidgetCell = new PdfPCell();
    PdfPTable table = new PdfPTable(1);

    try {
      String tableHeader = "Average";

      String fontFamily = obj.getTypes().getData().getDataCaptionFontfamily();
      Font tableValue = FontFactory.getFont(fontFamily, 9f);
      Phrase P1 = new Phrase(tableHeader, tableValue);
      PdfPCell c1 = new PdfPCell(P1);
      c1.setHorizontalAlignment(Element.ALIGN_LEFT);
      c1.setVerticalAlignment(1);
      c1.setBorderWidthBottom(0);
      table.addCell(c1);
      //empty spacer row
      P1 = new Phrase("", tableValue);
      c1 = new PdfPCell(P1);

      c1.setBorderWidthBottom(0);
      c1.setBorderWidthTop(0);
      table.addCell(c1);
      tableValue = FontFactory.getFont(fontFamily, 10f);
      P1 = new Phrase("", tableValue);
      c1 = new PdfPCell(P1);
      c1.setHorizontalAlignment(Element.ALIGN_CENTER);
      c1.setVerticalAlignment(1);

      c1.setBorderWidthBottom(0);
      c1.setBorderWidthTop(0);
      c1.setFixedHeight(height / 2);
      table.addCell(c1);

      tableValue = FontFactory.getFont(fontFamily, 7f);
      tableValue.setColor(ReportUtils.BLACK_COLOR);
      //show data not available
      P1 = new Phrase("Data Not Available", tableValue);
      c1 = new PdfPCell(P1);
      c1.setHorizontalAlignment(Element.ALIGN_CENTER);
      c1.setVerticalAlignment(1);
      c1.setBorderWidthTop(0);
      c1.setFixedHeight(height / 2);
      table.addCell(c1);

      dataWidgetCell = new PdfPCell(table);

    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    return dataWidgetCell;
  }
  /**
   * add analysis summary in report
   * @param document
   */
  private void addAnalysisSummary(Document document) {

    // Writes a two-column summary table of nine rows: scenario, test, test run, report period,
    // preset, test run start and end, test duration and dashboard name. Times are formatted in the
    // request's zone.
    try {
      String reportPeriod = "";
      long duration = 0;
      long testDuration = 0;
      ReportUtility reportUtility = new ReportUtility();

      String timeZoneLabel = rptGenReqDTO.getBasic().getZoneId();
      String zoneUnit = rptGenReqDTO.getBasic().getZoneUnit();
      Calendar currentCal = Calendar.getInstance();

      // Without a zone id the calendar uses the JVM default zone; the formatted times below
      // receive the zone label directly.
      if (timeZoneLabel == null) {
        TimeZone time_zone = TimeZone.getTimeZone(TimeZone.getDefault().getID());
        currentCal.setTimeZone(time_zone);
      } else {
        TimeZone time_zone = TimeZone.getTimeZone(timeZoneLabel);
        currentCal.setTimeZone(time_zone);
      }

      String startTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(rptGenReqDTO.getPreset().getDuration().getSt(), ReportUtils.DATE_FORMATE, timeZoneLabel);
      String endTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(rptGenReqDTO.getPreset().getDuration().getEt(), ReportUtils.DATE_FORMATE, timeZoneLabel);
      // Example period text: "<start> To <end> (<zoneUnit>)".
      reportPeriod = startTime + " To " + endTime + " " + "(" + zoneUnit + ")";

      duration = rptGenReqDTO.getPreset().getDuration().getEt() - rptGenReqDTO.getPreset().getDuration().getSt();
      if (duration > testDuration && testDuration != -1) {
        duration = testDuration;
      }
      String presetLabel = GlobalTimebarUtils.getGraphTimeLabel(rptGenReqDTO.getPreset().getDuration().getPreset());
      // Any preset label containing "SPECIFIED" is shown as "Custom".
      if (presetLabel.indexOf("SPECIFIED") > -1) {
        presetLabel = "Custom";
      }

      long testDurationDashboard = 0;
      long testStartTime = 0;
      long testEndTime = 0;

      long arr[] = null;
      ArrayList<ScenarioTestRunInfo> scenTrInfo = CommonServiceUtils.getScenarioTestRunInfoList();
      // Searches every scenario's test run list for this report's run number. The break leaves
      // only the inner loop, so a match in a later scenario replaces an earlier one.
      if (scenTrInfo != null && scenTrInfo.size() > 0) {

        for (int i = 0; i < scenTrInfo.size(); i++) {
          ArrayList<LoginTestRunInfo> testTrList = scenTrInfo.get(i).getTrList();
          if (testTrList != null && testTrList.size() > 0) {

            for (int j = 0; j < testTrList.size(); j++) {
              if (rptGenReqDTO.getBasic().getTr() == (Integer.parseInt(testTrList.get(j).getId()))) {
                arr = GlobalTimebarUtils.getTimeForGlobalTimebar("WS", rptGenReqDTO.getBasic().getTr(), testTrList.get(j).isRunning(), rptGenReqDTO.getCctx().getProdType(), testTrList.get(j).getSt(), testTrList.get(j).getDuration(), testTrList.get(j).isCmt());
                break;
              }
            }
          }
        }
        if (arr != null) {
          // Positions 1 and 2 of the returned array are used as start and end; if no run matched,
          // both stay 0 and are formatted from timestamp 0.
          testStartTime = arr[1];
          testEndTime = arr[2];
          testDurationDashboard = testEndTime - testStartTime;
        }
      }

      String[][] analysisSummaryContent = new String[9][2];

      analysisSummaryContent[0][0] = " Scenario Name";
      analysisSummaryContent[0][1] = " " + Scenario.getScenarioName(rptGenReqDTO.getBasic().getTr());
      analysisSummaryContent[1][0] = " Test Name";
      analysisSummaryContent[1][1] = " " + Scenario.getTestName(rptGenReqDTO.getBasic().getTr());
      analysisSummaryContent[2][0] = " Test Run Number";
      analysisSummaryContent[2][1] = " " + String.valueOf(rptGenReqDTO.getBasic().getTr());
      analysisSummaryContent[3][0] = " Report Time Period";
      analysisSummaryContent[3][1] = " " + reportPeriod;
      analysisSummaryContent[4][0] = " Preset";
      analysisSummaryContent[4][1] = " " + presetLabel;
      analysisSummaryContent[5][0] = " Test Run Start Date Time";
      analysisSummaryContent[5][1] = " " + ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(testStartTime, ReportUtils.DATE_FORMATE, timeZoneLabel) + " " + "(" + zoneUnit + ")";
      analysisSummaryContent[6][0] = " Test Run End Date Time";
      analysisSummaryContent[6][1] = " " + ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(testEndTime, ReportUtils.DATE_FORMATE, timeZoneLabel) + " " + "(" + zoneUnit + ")";
      analysisSummaryContent[7][0] = " Test Duration (hh:mm:ss)";
      analysisSummaryContent[7][1] = " " + reportUtility.getTestRunDurationTimeStampToStr(testDurationDashboard);
      analysisSummaryContent[8][0] = " Dashboard Used";
      analysisSummaryContent[8][1] = " " + rptGenReqDTO.getMetric().gettName();

      List<String[][]> listAnalysisSummary = new ArrayList<String[][]>();
      listAnalysisSummary.add(analysisSummaryContent);
      // Hands the content to addCompareTestSummaryInDoc; the PDF table itself is built and added
      // below.
      addCompareTestSummaryInDoc(document, listAnalysisSummary, rptGenReqDTO.getBasic().getrType());

      PdfPTable table = new PdfPTable(2);
      table.setWidthPercentage(100);
      for (int i = 0; i < analysisSummaryContent.length; i++) {
        for (int j = 0; j < analysisSummaryContent[i].length; j++) {
          PdfPCell cell = new PdfPCell(new Phrase(analysisSummaryContent[i][j]));
          // Fixed 20-point rows with minimal padding keep the summary compact.
          cell.setFixedHeight(20);
          cell.setColspan(1);
          cell.setPadding(0.5f);

          float[] columnWidths = null;
          if (i == 0) {

            columnWidths = new float[] { 1f, 4f };
          } else {
            columnWidths = new float[] { 2f, 3f };
          }
          // Each call replaces the table's relative widths, so the 2:3 ratio set for the last rows
          // is the one in effect when the table is added.
          table.setWidths(columnWidths);

          table.addCell(cell);
        }
      }
      // Added right after the analysis heading written by writeReport.
      document.add(table);

    } catch (Exception e) {
      logger.error("Exception", e);
    }

  }

  /**
   * Splits the list into groups of up to three with subList. For example, 7 entries give [0,3),
   * [3,6), [6,7) and one entry gives [0,1); the groups are kept only in a local list and nothing
   * is added to the document.
   */
  public static void addCompareTestSummaryInDoc(Document document, List<String[][]> scroSummText, int reportType) {

    try {
      int size = scroSummText.size();
      List<List<String[][]>> numberPairs = new ArrayList<List<String[][]>>();
      int i = 0;
      for (; i < scroSummText.size() - 3; i += 3) {
        numberPairs.add(scroSummText.subList(i, i + 3));
      }

      numberPairs.add(scroSummText.subList(i, size));
    } catch (Exception e) {
      // Errors go to standard error rather than the logger.
      System.err.println("Exception:-" + e.getMessage());
    }
  }

  /**
   * Styles a Cell with black borders on all four sides, left alignment and left/right values of 1.
   */
  public static void getCellStyle(Cell cNormal) {
    cNormal.setBorder(Rectangle.TOP | Rectangle.BOTTOM | Rectangle.RIGHT | Rectangle.LEFT);
    cNormal.setBorderColor(ReportUtils.BLACK_COLOR);
    cNormal.setHorizontalAlignment(Rectangle.ALIGN_LEFT);
    cNormal.setLeft(1);
    cNormal.setRight(1);
  }

  /**
   * Makes four passes over arrLPD: normal graphs (type 0) share one table, percentile graphs (type
   * 1) and slab count graphs (type 2, non-scatter) each get their own table, and frequency graphs
   * (type 2, scatter) do too. Entries without graph data are skipped in every pass.
   */
  private void addMetricsSummary(ReportLowerPaneDataDTO[] arrLPD, Document document) {
    try {
      if (arrLPD == null) {
        return;
      }
      Paragraph percentileParagraph = new Paragraph();
      Paragraph slabCountParagraph = new Paragraph();

      int normalFirstTime = 0;
      int percentileFirstTime = 0;
      int slabCountFirstTime = 0;
      int frequenctGraphFirstTime = 0;

      PdfPTable normalTable = null;
      PdfPTable percentileTable = null;
      PdfPTable slabCountTable = null;

      PdfPCell cell = null;

      String[] header = null;

      // Normal Summary Table
      for (int i = 0; i < arrLPD.length; i++) {

        if (arrLPD[i] == null || arrLPD[i].getArrayGraphDataObject() == null || arrLPD[i].getArrayGraphDataObject().length == 0) {
          continue;
        }
        if (arrLPD[i].getGraphType() == 0) {

          // When filtering is not shown in the chart, top/bottom filtered sets are sorted before
          // their rows are written.
          if (!rptGenReqDTO.getMetric().isInChart() && arrLPD[i].getEnableFilter()) {
            if (arrLPD[i].getFilterValueOperator() == ReportUtils.TOP || arrLPD[i].getFilterValueOperator() == ReportUtils.BOTTOM) {
              ReportsCommonUtility.sortValuesInOneRptSet(null, arrLPD[i]);
            }
          }
          // The first normal entry supplies the header and creates the shared table; later normal
          // entries reuse it.
          if (normalFirstTime == 0) {
            header = arrLPD[i].getArrayHeaderName();
            if (header == null) {
              continue;
            }
            // Three header columns (positions 4, 5 and 7) are skipped, so 8 headers give 5
            // columns, matching the five widths {60,10,10,10,10}.
            normalTable = new PdfPTable(header.length - 3);
            normalTable.setWidths(setTableColumnWidthPerCell(arrLPD[i].getGraphType(), false, 0));
            normalTable.setWidthPercentage(100);
            normalTable.setHorizontalAlignment(Element.ALIGN_LEFT);
            for (int j = 0; j < header.length; j++) {
              if (j == 4 || j == 5 || j == 7) {
                continue;
              }
              // Renames header texts in the array returned by the DTO, so the shortened names stay
              // in that array.
              header[j] = header[j].replace("Graph Name", "Metrics Name").replace("Minimum", "Min").replace("Maximum", "Max").replace("Average", "Avg");
              cell = new PdfPCell(new Phrase(header[j], ReportUtils.WHITE_ARIAL_FONT_SIZE_10));
              cell.setBackgroundColor(ReportUtils.TABLE_HEADER_COLOR);
              cell.setHorizontalAlignment(Element.ALIGN_CENTER);
              normalTable.addCell(cell);
            }
            normalFirstTime = 1;
          }

          // A sub-header row per report set: its name in the first column and empty colored cells
          // in the others.
          for (int j = 0; j < header.length; j++) {
            if (j == 4 || j == 5 || j == 7) {
              continue;
            }
            if (j == 0) {
              cell = new PdfPCell(new Phrase(arrLPD[i].getReportSetName(), ReportUtils.WHITE_ARIAL_FONT_SIZE_9));
              cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            } else {
              cell = new PdfPCell();
            }
            cell.setBackgroundColor(ReportUtils.TABLE_SUB_HEADER_COLOR);
            normalTable.addCell(cell);
          }

          // Appends this set's rows to the shared table; a null result from an error makes the
          // next normal entry throw.
          normalTable = addSummaryTable(normalTable, arrLPD[i], false);

        }
      }
      // The shared normal table is added once, after every normal entry has been appended.
      if (normalTable != null) {
        document.add(new Paragraph());
        document.add(normalTable);
      }

      //Percentile Summary Table
      for (int i = 0; i < arrLPD.length; i++) {

        if (arrLPD[i] == null || arrLPD[i].getArrayGraphDataObject() == null || arrLPD[i].getArrayGraphDataObject().length == 0) {
          continue;
        }

        if (arrLPD[i].getGraphType() == 1) {
          // The percentile heading is written once, before the first percentile table.
          if (percentileFirstTime == 0) {
            percentileParagraph = new Paragraph("Percentile Summary\n", ReportUtils.BLUE_ARIAL_FONT_SIZE_12);
            Paragraph percentileParagraph1 = new Paragraph("\n");
            percentileParagraph.add("_______________________________________________________________________________________________________________\n");
            document.add(percentileParagraph);
            document.add(percentileParagraph1);
          }
          percentileFirstTime = 1;

          header = arrLPD[i].getArrayHeaderName();
          if (header == null) {
            continue;
          }
          // One table per percentile set, sized to its own header with computed widths.
          percentileTable = new PdfPTable(header.length);
          percentileTable.setHorizontalAlignment(Element.ALIGN_LEFT);
          percentileTable.setWidthPercentage(100);
          percentileTable.setWidths(setTableColumnWidthPerCell(arrLPD[i].getGraphType(), false, header.length));
          for (int j = 0; j < header.length; j++) {
            if (j == 0) {
              // The first header cell shows the report set name instead of "Graph Name".
              header[j] = header[j].replace("Graph Name", arrLPD[i].getReportSetName());
            }
            cell = new PdfPCell(new Phrase(header[j], ReportUtils.WHITE_ARIAL_FONT_SIZE_8));
            cell.setBackgroundColor(ReportUtils.TABLE_HEADER_COLOR);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            percentileTable.addCell(cell);
          }

          percentileTable = addSummaryTable(percentileTable, arrLPD[i], false);
          if (percentileTable != null) {
            document.add(new Paragraph());
            document.add(percentileTable);
          }

        }
      }

      // Slab Count Summary Table
      for (int i = 0; i < arrLPD.length; i++) {

        if (arrLPD[i] == null || arrLPD[i].getArrayGraphDataObject() == null || arrLPD[i].getArrayGraphDataObject().length == 0) {
          continue;
        }

        // Scatter charts are excluded here and handled by the frequency pass below.
        if (arrLPD[i].getGraphType() == 2 && arrLPD[i].getChartType() != ReportUtils.SCATTER_CHART) {
          if (slabCountFirstTime == 0) {
            slabCountParagraph = new Paragraph("Slab Count Summary\n", ReportUtils.BLUE_ARIAL_FONT_SIZE_12);
            Paragraph slabCountParagraph1 = new Paragraph("\n");
            slabCountParagraph.add("_______________________________________________________________________________________________________________\n");
            document.add(slabCountParagraph);
            document.add(slabCountParagraph1);
            slabCountFirstTime = 1;
          }

          header = arrLPD[i].getArrayHeaderName();
          if (header == null) {
            continue;
          }
          slabCountTable = new PdfPTable(header.length);
          slabCountTable.setHorizontalAlignment(Element.ALIGN_LEFT);
          slabCountTable.setWidthPercentage(100);
          // The type 2 width list has 11 fixed entries, which fits an 11-column header.
          slabCountTable.setWidths(setTableColumnWidthPerCell(arrLPD[i].getGraphType(), false, header.length));
          for (int j = 0; j < header.length; j++) {
            if (j == 0) {
              header[j] = header[j].replace("Graph Name", arrLPD[i].getReportSetName());
            }
            cell = new PdfPCell(new Phrase(header[j], ReportUtils.WHITE_ARIAL_FONT_SIZE_8));
            cell.setBackgroundColor(ReportUtils.TABLE_HEADER_COLOR);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            slabCountTable.addCell(cell);
          }

          slabCountTable = addSummaryTable(slabCountTable, arrLPD[i], false);
          if (slabCountTable != null) {
            document.add(new Paragraph());
            document.add(slabCountTable);
          }

        }
      }

      // Frequency Graph Table
      for (int i = 0; i < arrLPD.length; i++) {

        if (arrLPD[i] == null || arrLPD[i].getArrayGraphDataObject() == null || arrLPD[i].getArrayGraphDataObject().length == 0) {
          continue;
        }

        // Same construction as slab counts, under its own heading and without the blank paragraph
        // before each table.
        if (arrLPD[i].getGraphType() == 2 && arrLPD[i].getChartType() == ReportUtils.SCATTER_CHART) {
          if (frequenctGraphFirstTime == 0) {
            slabCountParagraph = new Paragraph("Frequency Graph Summary\n", ReportUtils.BLUE_ARIAL_FONT_SIZE_12);
            Paragraph slabCountParagraph1 = new Paragraph("\n");
            slabCountParagraph.add("_______________________________________________________________________________________________________________\n");
            document.add(slabCountParagraph);
            document.add(slabCountParagraph1);
            frequenctGraphFirstTime = 1;
          }

          header = arrLPD[i].getArrayHeaderName();
          if (header == null) {
            continue;
          }
          slabCountTable = new PdfPTable(header.length);
          slabCountTable.setHorizontalAlignment(Element.ALIGN_LEFT);
          slabCountTable.setWidthPercentage(100);
          slabCountTable.setWidths(setTableColumnWidthPerCell(arrLPD[i].getGraphType(), false, header.length));
          for (int j = 0; j < header.length; j++) {
            if (j == 0) {
              header[j] = header[j].replace("Graph Name", arrLPD[i].getReportSetName());
            }
            cell = new PdfPCell(new Phrase(header[j], ReportUtils.WHITE_ARIAL_FONT_SIZE_8));
            cell.setBackgroundColor(ReportUtils.TABLE_HEADER_COLOR);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            slabCountTable.addCell(cell);
          }

          slabCountTable = addSummaryTable(slabCountTable, arrLPD[i], false);
          if (slabCountTable != null) {
            document.add(slabCountTable);
          }

        }
      }

      // A non-business-hours label on the request adds a note that those hours are excluded.
      if (rptGenReqDTO.getBasic().getNbhLabel() != null) {
        Paragraph nbhParagraph = new Paragraph("NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.", ReportUtils.BLUE_ARIAL_FONT_SIZE_12);
        document.add(nbhParagraph);
      }

    } catch (Exception e) {
      logger.error("Exception:-", e);
    }
  }
  /**
   * Appends data rows for one lower-pane entry. Word reports group rows by graph name under title
   * rows; other report types write one flat pass over all graph data objects. Every call in this
   * file passes innerChapter as false.
   */
  private PdfPTable addSummaryTable(PdfPTable table, ReportLowerPaneDataDTO lowerPanelDataDTO, boolean innerChapter) {
    try {
      PdfPCell cell = null;

      String[] header = lowerPanelDataDTO.getArrayHeaderName();
      int graphType = lowerPanelDataDTO.getGraphType();

      if (innerChapter) {
        if (header == null) {
          return null;
        }
        for (int j = 0; j < header.length; j++) {
          if (lowerPanelDataDTO.getGraphType() == 0) {
            header[j] = header[j].replace("Graph Name", "Metrics Name").replace("Minimum", "Min").replace("Maximum", "Max").replace("Average", "Avg");
          } else {
            header[j] = header[j].replace("Graph Name", "Metrics Name");
          }
          cell = new PdfPCell(new Phrase(header[j], ReportUtils.WHITE_ARIAL_FONT_SIZE_9));
          cell.setBackgroundColor(ReportUtils.TABLE_HEADER_COLOR);
          cell.setHorizontalAlignment(Element.ALIGN_CENTER);
          table.addCell(cell);
        }
      }

      ReportLowerPaneDataDTO.GraphDataObject[] graphDataObject = lowerPanelDataDTO.getArrayGraphDataObject();

      Map<String, ArrayList<Integer>> graphOrderMap = null;
      Iterator<String> iteratorSet = null;
      ArrayList<Integer> graphIndexList = null;
      boolean isCompareWord = true;
      // For Word reports the graph order map drives one loop pass per graph name; otherwise
      // isCompareWord makes exactly one pass and is then cleared.
      if (rptGenReqDTO.getBasic().getrType() == ReportUtils.WORD_REPORT) {
        graphOrderMap = ReportUtility.getGraphOrderInReportSet(graphDataObject);
        Set<String> graphNameSet = graphOrderMap.keySet();
        iteratorSet = graphNameSet.iterator();
        isCompareWord = false;
      }

      while (isCompareWord || (!isCompareWord && iteratorSet != null && iteratorSet.hasNext())) {
        int loopToIterate = graphDataObject.length;
        if (iteratorSet != null && graphOrderMap != null) {
          String graphNameFromMap = iteratorSet.next();
          graphIndexList = graphOrderMap.get(graphNameFromMap);
          // In grouped mode only the indices listed for this graph name are written.
          loopToIterate = graphIndexList.size();
          if (innerChapter) {
            //just add a blank cell which will color the groupname section of report
            table.addCell(new PdfPCell());
          }
          cell = new PdfPCell(new Phrase(" " + graphNameFromMap, ReportUtils.BLACK_CALIBRI_FONT_SIZE_9));
          // The group title row spans the full header, or two fewer columns for a normal graph
          // outside an inner chapter.
          if (innerChapter || lowerPanelDataDTO.getGraphType() != 0) {
            cell.setColspan(header.length);
          } else {
            //summary section of a normal graph has fewer columns
            cell.setColspan(header.length - 2);
          }
          table.addCell(cell);
        }
        for (int graphNum = 0; graphNum < loopToIterate; graphNum++) {
          int i = graphNum;
          if (graphIndexList != null) {
            // Maps the position within the group to the actual graph data index.
            i = graphIndexList.get(graphNum);
          }
          if (graphDataObject[i] == null) {
           continue;
          }

          String metricsName = graphDataObject[i].getMetricsName();

          String data[] = graphDataObject[i].getGraphData();

          //Start Summary Table Colouring if innerChapter.
          if (innerChapter) {
            cell = new PdfPCell();

            // Inner-chapter rows start with a color swatch matching the series color of index i.
            cell.setBackgroundColor(NSColor.lineColor(i));

            table.addCell(cell);
          }
          //End Summary Table Colouring if innerChapter.
          cell = new PdfPCell(new Phrase(" " + metricsName, ReportUtils.BLACK_CALIBRI_FONT_SIZE_8));
          // Striping uses the instance counter, so row colors continue across tables.
          if (tableRowCount % 2 == 0) {
            cell.setBackgroundColor(ReportUtils.TABLE_ROW_COLOR);
          } else {
            cell.setBackgroundColor(ReportUtils.WHITE_COLOR);
          }
          table.addCell(cell);

          for (int j = 0; j < data.length; j++) {
            //skip columns 3, 4 and 6 of normal graphs outside inner chapters
            if (graphType == 0 && (j == 3 || j == 4 || j == 6) && !innerChapter) {
              continue;
            }
            cell = new PdfPCell(new Phrase(data[j], ReportUtils.BLACK_CALIBRI_FONT_SIZE_8));
            if (tableRowCount % 2 == 0) {
              cell.setBackgroundColor(ReportUtils.TABLE_ROW_COLOR);
            } else {
              cell.setBackgroundColor(ReportUtils.WHITE_COLOR);
            }
            // Values are right aligned in their cells.
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cell);
          }
          tableRowCount++;
        }
        if (isCompareWord) {
          // Ends the single flat pass for non-Word reports.
          isCompareWord = false;
        }
      }

      return table;
    } catch (Exception e) {
      logger.error("Exception", e);
      // Null tells the caller the table could not be completed.
      return null;
    }
  }

  /**
   * Returns relative column widths by graph type: fixed lists for types 0 and 2, computed lists
   * for type 1, and null for any other type. Example for type 1 with 6 columns:
   * {50,10,10,10,10,10}; with innerChapter the array gets an extra column, giving
   * {5,45,10,10,10,10,10}.
   */
  private int[] setTableColumnWidthPerCell(int graphType, boolean innerChapter, int columnLength) {
    try {
      int tableCellWidths[] = null;
      if (graphType == 0) {
        if (innerChapter) {
          tableCellWidths = new int[] { 6, 40, 9, 9, 9, 9, 9, 9 };
        } else {
          tableCellWidths = new int[] { 60, 10, 10, 10, 10 };
        }
      } else if (graphType == 1) {
        if (innerChapter) {
          tableCellWidths = new int[columnLength + 1];
          tableCellWidths[0] = 5;
          tableCellWidths[1] = 45;
          for (int i = 1; i < columnLength; i++) {
            tableCellWidths[i + 1] = 50 / (columnLength - 1);
          }
        } else {
          tableCellWidths = new int[columnLength];
          tableCellWidths[0] = 50;
          for (int i = 1; i < columnLength; i++) {
            tableCellWidths[i] = 50 / (columnLength - 1);
          }
        }
      } else if (graphType == 2) {
        if (innerChapter) {
          tableCellWidths = new int[] { 5, 35, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6 };
        } else {
          tableCellWidths = new int[] { 40, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6 };
        }
      }
      return tableCellWidths;
    } catch (Exception e) {
      logger.error("Exception:-", e);
      return null;
    }
  }

  /**
   * splits every subject on ">" and returns the first level at which the subjects differ, 0 if none
   * @param subFilterarr
   * @return
   */
  public static int getBreakLevel(HashSet<String> subFilterarr) {
    // Collects the ">"-separated parts of every subject by level and returns the first level where
    // two neighbouring values differ. Example: "A>B>X" and "A>C>X" give 1. Identical subjects or a
    // single subject give 0.
    ArrayList<ArrayList<String>> filteredSubArrays = new ArrayList<ArrayList<String>>();
    for (String element : subFilterarr) {
      String[] parts = element.split(">");
      // Levels are added as deeper subjects appear, so shallower subjects simply contribute
      // nothing at deeper levels.
      while (filteredSubArrays.size() < parts.length) {
        filteredSubArrays.add(new ArrayList<String>());
      }
      for (int i = 0; i < parts.length; i++) {
        filteredSubArrays.get(i).add(parts[i]);
      }
    }
    // Check for the filter
    for (int i = 0; i < filteredSubArrays.size(); i++) {
      for (int j = 0; j < filteredSubArrays.get(i).size() - 1; j++) {
        int k = j + 1; //because we compare the present value with the next value
        if (!filteredSubArrays.get(i).get(j).equals(filteredSubArrays.get(i).get(k))) {
          return i;
        }
      }
    }
    return 0;
  }

  /**
   * Removes the first `level` parts from each subject and rewrites the given set in place. For
   * example, "A>B>X" at level 1 becomes "B>X". Subjects with no more parts than the level are
   * dropped, and duplicates after trimming collapse into one.
   */
  private void filterSubjectListByLevel(HashSet<String> subjectList, int level) {
    HashSet<String> modifiedSubjectList = new HashSet<>();
    for (String subject : subjectList) {
      int lvl = level;
      ArrayList<String> filteredSubject = new ArrayList<>(Arrays.asList(subject.split(">")));
      if (filteredSubject.size() > lvl) {
        filteredSubject = new ArrayList<>(filteredSubject.subList(lvl, filteredSubject.size()));
        modifiedSubjectList.add(String.join(">", filteredSubject));
      }
    }
    // Update subjectList in place
    subjectList.clear();
    subjectList.addAll(modifiedSubjectList);
  }

  /**
   * Returns a one-cell table with the text "Unsupported Widget Type" in 7-point Arial; the
   * settings argument is not read.
   */
  private PdfPTable createNotSupportedWidget(DashboardWidgetSettings dashboardLayoutSetting) {

    if (ReportUtility.debugLevel > 3) {
      logger.debug("createNotSupportedWidget Method called ");
    }

    try {
      String bgColor = "transparent";
      String fontFamily = "Arial";

  
      PdfPTable graphImage = new PdfPTable(1);
      Font tableValue = FontFactory.getFont(fontFamily, 7f);
      Phrase P1 = new Phrase("Unsupported Widget Type", tableValue);
      PdfPCell c1 = new PdfPCell(P1);
      c1.setHorizontalAlignment(Element.ALIGN_CENTER);
      c1.setVerticalAlignment(5);
      graphImage.addCell(c1);
      return graphImage;

    } catch (Exception e) {
      logger.error("Exception createNotSupportedWidget :- ", e);
    }
    return new PdfPTable(1);

  }

  /**
   * A PdfPageEventHelper to create header and footer for report
   *
   */

  public static class MyFooterHeader extends PdfPageEventHelper {
    /**
     * Runs at the end of every page: runs an external command to choose the footer title, draws a
     * line just below the bottom margin, and writes the title on the left and the page number on
     * the right.
     */
    public void onEndPage(PdfWriter writer, Document document) {
      PdfContentByte cb = null;
      String docTitle = "";
      try {
        BaseFont textFont = BaseFont.createFont("Times-Bold", "Cp1252", true);
        CmdExec cmdExec = new CmdExec();
        Vector<String> vecCmdOut_product = cmdExec.getResultByCommand("nsi_show_config", " -s", 0, "netstorm", "root");

        // A specific value in the second output line selects a product-specific title; any other
        // result, including short output, gives "Report".
        if (vecCmdOut_product.size() > 1 && vecCmdOut_product.get(1).equalsIgnoreCase("NVSM")) {
          docTitle = "NetVisionSM Report";
        } else {
          docTitle = "Report";
        }

        // Footer Line
        cb = writer.getDirectContent();
        float x1 = document.left();
        // Line sits 2 points below the bottom margin, across the full text width.
        float y1 = document.bottom() - 2;
        float x2 = document.right();
        float y2 = document.bottom() - 2;

        cb.moveTo(x1, y1);
        cb.lineTo(x2, y2);
        cb.stroke();

        // Footer text baseline is 10 points below the bottom margin.
        float textBase = document.bottom() - 10;

        String dateAndPage = "  Page " + writer.getPageNumber();

        cb.beginText();
        cb.setFontAndSize(textFont, 8f);
        cb.setTextMatrix(document.left() + 10, textBase);
        cb.showText(docTitle);
        cb.endText();

        cb.beginText();
        cb.setFontAndSize(textFont, 8f);
        // Page number x position: with right margin 21 and bottom margin 42 on the 800-wide page,
        // 779 - 125 - 32 = 622.
        cb.setTextMatrix(document.right() - 125 - textBase, textBase);
        cb.showText(dateAndPage);
        cb.endText();
      } catch (Exception e) {
        logger.error("Exception MyFooterHeader onEndPage :", e);
      }
    }

    /**
     * Runs at the start of every page and draws the logo image in a 100-point-wide table near the
     * top-left corner (x 25, y 980 on the 1000-high page); a missing logo is only logged.
     */
    public void onStartPage(PdfWriter writer, Document document) {
      PdfPTable header = new PdfPTable(1);
      try {
        // set defaults
        header.setTotalWidth(100);
        header.setLockedWidth(true);
        header.getDefaultCell().setFixedHeight(20);
        header.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        // Logo path is under the reporting work path; the image fills the single 20-point-high
        // default cell.
        Image logo = Image.getInstance(ReportingUtils.workPath + "/webapps/netstorm/images/logo.png");
        header.addCell(logo);

        // write content

        header.writeSelectedRows(0, -1, 25, 980, writer.getDirectContent());
      } catch (Exception e) {
        logger.error("Exception MyFooterHeader onStartPage :", e);
      }
    }
  }
}
