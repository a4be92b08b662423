package com.dorrerio.utils.cavexport;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.rtf.RtfFont;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.PDF;
import pac1.Bean.rptUtilsBean;

/**
 * Static helpers that write report exports as A3 PDFs: a logo strip, a title row, then tables. All
 * calls share the static fields below (document, counter, alignment and width arrays), so one
 * export's settings carry into the next unless they are reset.
 */
public class PDFUtils extends PdfPageEventHelper {
  private static final Logger log = LogManager.getLogger(ExcelUtils.class);
  static String className = "PDF";

  /**
   * Appended to session-based file names so that repeated exports in one session get distinct
   * files. It is advanced after each session-based export, including exports whose name does not
   * use it.
   */
  static int counter = 1;
  static String docTitle = "";
  private static Document document = null;
  private static Float padding = 6f;
  static String alignArr = null;
  /**
   * Callers set these public arrays before an export. generatePDFForStats and
   * summaryReportDownloadForMultiDC reset them to empty afterwards, so the next export starts with
   * default alignment and widths.
   */
  public static String[] tableCellAlignmentArray = new String[0];
  public static int[] cellWidth = new int[0];

  static String[] secondTableCellAlignArr = new String[0];
  static int[] cellWidthSecond = new int[0];
  static int firstRowColumnLength = 0;
  static String alignCell[] = {""};

  /**
   * Resolves name under baseDir and rejects it if it escapes the base or resolves to the base
   * itself. For example, with base /w/logs, "TR5" gives /w/logs/TR5, while "../x" normalizes to
   * /w/x and is rejected. An absolute name is rejected unless it lies inside the base.
   */
  private static File resolveInside(String baseDir, String name) throws IOException {
    Path base = new File(baseDir).getAbsoluteFile().toPath().normalize();
    Path target = base.resolve(name).normalize();
    if (!target.startsWith(base) || target.equals(base))
      throw new IOException("Invalid file name: " + name);
    return target.toFile();
  }

  
  public static String generatePDFForStats (String strTitle, String strSessionId, String strSrcFileName, String[] para1, String chartImgPath,
                                    ArrayList<ArrayList<String>> collectionAllList, int[] columnArr, String strSkipIndex, String[] para2, String chartImgPathForSecond,
                                    String[][] rowColumnsForSecond, int columnForSecond, String strSkipIndex2, String logoPath, int[] v, float[] h, String fileName, String productName, String testRunNum) {
    log.debug(className, "generatePDFForStats", "", "", "Method Called");
    log.debug(className, "generatePDF according to user defined pattern", "", "", "Method called");
    strTitle = rptUtilsBean.trimQuery(strTitle);
    docTitle = (String)strTitle; 
    String strFileName = "";
    FileOutputStream fout = null;
    int pageCounter = 0;

      try {
        // An empty session id means strSrcFileName is used as the full output path, with no
        // containment check. Otherwise the name is built and confined to a known directory.
        if (strSessionId.equals("")) {
          strFileName = strSrcFileName;
          fout = new FileOutputStream(strFileName);
        } else {
          if(!testRunNum.equals("-1")){
            strFileName = (String)strSessionId + (String)strSrcFileName + ".pdf";
            // This is a two-step confinement: first the TR directory inside the logs directory,
            // then the file inside that TR directory.
            File trDir = resolveInside(Config.getWorkPath() + "/webapps/logs", "TR" + testRunNum);
            fout = new FileOutputStream(resolveInside(trDir.getPath(), strFileName));
          } else {
          strFileName = (String)strSessionId + (String)strSrcFileName + counter + ".pdf";
          fout = new FileOutputStream(resolveInside(Config.getValueWithPath("commonFilePath", "webapps/common"), strFileName));
          }
          counter++;
        }
        int pdfPageSize = 0;
        Rectangle pageSize = new Rectangle(PageSize.A3);
        pageSize.setBackgroundColor(Color.white);
        document = new Document(pageSize);
        PdfWriter writer = PdfWriter.getInstance(document, fout);
        writer.setPageEvent(new PDF());

        if (collectionAllList != null) {
        document.open();
        Image img;
        // An empty logoPath falls back to the banner image under the work path.
        if(logoPath.equals("")){
          img = Image.getInstance(Config.getWorkPath() + "/webapps/UnifiedDashboard/assets/banners/new-examplecorp-logo.jpg");
        }else{
          img = Image.getInstance(logoPath);
        }
        PdfPTable logoStrip = returnLogoPdfTable(img);
        document.add(logoStrip);
        returnScreenTitleForStats(strTitle, document, productName);
        returnDocumentForPDF(strTitle, document, para1, chartImgPath, collectionAllList, columnArr, strSkipIndex,tableCellAlignmentArray,cellWidth);       
        // When a second table follows, the document stays open here and is closed only after that
        // table is added.
        if(rowColumnsForSecond == null)
        document.close(); 
        }

        firstRowColumnLength = 0;
        if(rowColumnsForSecond != null){
          returnDocument(strTitle, document, para2, chartImgPathForSecond, rowColumnsForSecond, columnForSecond, strSkipIndex2,secondTableCellAlignArr, cellWidthSecond);
          document.close();
        }

        tableCellAlignmentArray = new String[0];
        cellWidth = new int[0];
        secondTableCellAlignArr = new String[0];

        cellWidthSecond = new int[0];
      } catch (DocumentException e) {
          log.error(className, "generatePDFForStats", "", "", "Exception", (Throwable)e);
      } catch (Exception e) {
          log.error(className, "generatePDFForStats", "", "", "Exception", e);
      }
      fileName = strFileName;
      return strFileName;
    }

    private static void returnScreenTitleForStats(String strTitle, Document document, String productName){
      log.debug(className, "returnScreenTitleForStats", "", "", "Method Called");
      PdfPTable table = null;
      try{
        Font font1 = FontFactory.getFont("Verdana", 18.0f, 1, new Color(79, 129, 190));
        table = new PdfPTable(1);
        table.setWidthPercentage(100.0f);
        PdfPCell cell = new PdfPCell(new Paragraph(productName + " (" +strTitle+ ")", font1));
        cell.setBackgroundColor(new Color(248, 251, 255));
        cell.setHorizontalAlignment(1);
        cell.setPaddingBottom(padding.floatValue());
        cell.setBorder(0);
        table.addCell(cell);
        document.add(table);
        document.add(new Paragraph(Chunk.NEWLINE));
      }catch(Exception e){
        log.error(className, "returnScreenTitleForStats", "", "", "Exception", e);
      }
    }


    public static void returnDocumentForPDF(String strTitle, Document document, String[] para, String chartImgPath,
                                      ArrayList<ArrayList<String>> collectionAllList, int[] columnArr, String strSkipIndex, 
                                      String colAlignArray[], int[] colWidthArray) {
    log.debug(className, "returnDocumentForPDF", "", "", "Method Called");
    PdfPTable pdfPTable = null;
    String header = "";
    try {

      if(para != null){
        createFormattedPara(para,document);       
        document.add(new Paragraph(Chunk.NEWLINE));
      }

      if(!"".equals(chartImgPath)){
        document.add(returnPara("",chartImgPath, null));
        document.add(returnPara(" ", "", null));
      }

      pdfPTable = addTablePDF(document, collectionAllList, columnArr, strSkipIndex, colAlignArray, colWidthArray);
      
    }catch (Exception e) {
      log.error(className, "returnDocumentForPDF", "", "", "Exception", e);
    } 
  }

  public static PdfPTable addTablePDF(Document document, ArrayList<ArrayList<String>> collectionAllList, int[] columnArr, String strSkipIndex, 
                                        String colAlignArray[], int[] colWidthArray){
    log.debug(className, "addTablePDF", "", "", "Method Called");
    PdfPTable pdfTable = null;
    try{
      String[][] strTwoDArr = null;
      String[] header = null;
      ArrayList<String> list1 = collectionAllList.get(0);
      strTwoDArr = new String[list1.size()][4];
      PdfPCell h = null;

      PdfPTable table = null;
      int count = 0;

      // The first list is laid out as label pairs, two cells per row. A fresh two-column table is
      // started after every second cell.
      table =  new PdfPTable(2);
      int mod = list1.size()%2;

      Font font = FontFactory.getFont("Verdana", 10f, 1, Color.black);
      for (int j = 0; j<list1.size(); j++) {
          h = new PdfPCell(new Paragraph(list1.get(j), font));
          // Clears every border side. The first two cells then get only a top border (1), and an
          // odd trailing cell gets only a bottom border (2).
          h.disableBorderSide(-1);
          if(j == 0 || j== 1) 
          h.setBorder(1);
          if(count == 2)
          {
            table = new PdfPTable(2); 
            count = 0;
          }

          table.addCell(h);
          document.add(table);
          count++;
      }
      // iText does not draw an incomplete last row of a two-column table. An odd trailing item is
      // therefore re-added in a one-column table so that it still appears.
      if(mod == 1)
      {
          table =  new PdfPTable(1);
          h = new PdfPCell(new Paragraph(list1.get(list1.size()-1), font));
          h.disableBorderSide(-1);
          h.setBorder(2);
          table.addCell(h);
          document.add(table);
      }

      // Every later list becomes its own table. Each string is one row with fields separated by
      // "#@". columnArr[i] gives that list's column count, so columnArr needs at least
      // collectionAllList.size() entries. A row with more fields than columnArr[i] throws, and the
      // exception is caught and logged below.
      for(int i = 1; i<collectionAllList.size(); i++){
        ArrayList<String> strName = new ArrayList<String>();
        ArrayList<String> list = collectionAllList.get(i);
        strTwoDArr = new String[list.size()][columnArr[i]];
        
        for (int j = 0; j<list.size(); j++) {
          strName.add(list.get(j));
          String[] strArrData = strName.get(j).split("#@");
          for (int k = 0; k < strArrData.length; k++) {
            strTwoDArr[j][k] = strArrData[k];
          }
        }
        pdfTable = returnPDFTableForStats(document, strTwoDArr, strTwoDArr.length, columnArr[i], strSkipIndex, colAlignArray, colWidthArray);
        document.add(pdfTable);
      }
      
    }catch(Exception e){
      log.error(className, "addTablePDF", "", "", "Exception", e);
    }
    return pdfTable;
  }
  static boolean isFromChartDownload = false; 

  public static PdfPTable returnPDFTableForStats(Document document, String rowColumns[][], int row, int size, String strSkipIndex, 
                                String[] colAlignArray, int[] colWidthArray, boolean isFromChart){
    // The flag only affects the next table built. It is cleared at the end of
    // returnPDFTableForStats.
    isFromChartDownload = isFromChart;
    return returnPDFTableForStats(document, rowColumns, row, size, strSkipIndex, 
                                colAlignArray, colWidthArray);
  } 
  public static PdfPTable returnPDFTableForStats(Document document, String rowColumns[][], int row, int size, String strSkipIndex, 
                                String colAlignArray[], int colWidthArray[]){
    log.debug(className, "returnPDFTableForStats", "", "", "Method Called");
    String[] arrSkip = null;
    int FRAGMENT_SIZE = 50;
    // strSkipIndex lists column indexes to leave out, separated by "|". sizeNew is taken before
    // the "-1" placeholder is substituted, so an empty list keeps every column. For example, size
    // 5 with "1|3" gives 3 visible columns. Indexes must be ascending because j walks through them
    // in order and wraps back to the first.
    arrSkip = split(strSkipIndex, "|");
    int sizeNew = size - arrSkip.length;
    int cellCounter = 0;
    if(arrSkip.length == 0) { 
      arrSkip = new String[1];
      arrSkip[0] = "-1";
    }
    Font font = FontFactory.getFont("Verdana", 10f, 0, Color.black);
    Font font1 = FontFactory.getFont("Verdana", 12f, 1, new Color(255, 255, 255));
    PdfPTable table = null;
    
    //to set column widths
    if(colWidthArray != null && colWidthArray.length > 0){
      float[] colWidthArr = toFloat(colWidthArray, sizeNew);
      table = setTableCellWidth(colWidthArr, sizeNew);
    }else{
      try {
        // With no widths given, every column gets the same relative width of 1000, so they are
        // equal.
        table = new PdfPTable(sizeNew);
        float[] colWidthArr = new float[sizeNew];
        for(int i = 0; i< sizeNew; i++)
          colWidthArr[i] = (float)1000;

        table.setWidths(colWidthArr);
      }catch(Exception e){}
    } 
    alignCell = new String[sizeNew];
    table.setWidthPercentage(100.0f);
    // With data rows, the header row repeats on each new page. A table holding only the header is
    // written out at once below.
    if(row != 1)
      table.setHeaderRows(1);
    table.setHorizontalAlignment(1);
    PdfPCell newCell = null;
    try {
      int j = 0;
      float[] columnWidths = new float[size];
      int colWidth = 0;
      
      if(isFromChartDownload){
        colWidth = 1;
      }
      for (int i = 0; i < size; i++){
        if (i != Integer.parseInt(arrSkip[j])) {
          PdfPCell h = new PdfPCell(new Paragraph(rowColumns[0][i], font1));
          h.setHorizontalAlignment(1);
          h.setNoWrap(false);
          // Relative widths give the marked column 300 and every other column 70. For example,
          // with 4 columns the marked one takes 300/510, about 59% of the width. In chart
          // downloads the marked column is 1, because column 0 carries the colour swatch.
          if(i == colWidth )
            columnWidths[i] = 300;
          else
            columnWidths[i] = 70;
          table.setWidths(columnWidths);
          h.setPaddingBottom(padding.floatValue());

            h.setBackgroundColor(new Color(255, 255, 255));

          table.setSpacingBefore(20f);
          table.addCell(h);

        } else {
          j++; 
          if(j > arrSkip.length-1)
            j = 0; 
        } 
      } 

      if(row == 1){
        document.add(table);
        table.deleteBodyRows();
        table.setSkipFirstHeader(false);
      }

      int l = 0;
      String regexNumeric = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)";
      String regexDateAndTime = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+" + "  [0-9]+\\:[0-9]+\\:[0-9]+)";
      for (l = 1; l <= row-1; l++){

        cellCounter = 0;
        //Break the table into 50 lines each! 
        if(l%FRAGMENT_SIZE == FRAGMENT_SIZE - 1 ) {
          document.add(table);
          table.deleteBodyRows();
          table.setSkipFirstHeader(true);
        }

        j = 0; 
        for (int i = 0; i < size; i++) { 
          if (i != Integer.parseInt(arrSkip[j])) {
            PdfPCell cell = null;            
            if(rowColumns[l].length <= i )
            cell = new PdfPCell(new Paragraph(" ", font));
            else
            cell = new PdfPCell(new Paragraph(rowColumns[l][i], font));
            if(rowColumns[l][i] !=null && rowColumns[l][i].contains("ReportSetName"))
            {
              Font font5 = new Font(2,10,Font.BOLD);
              Chunk newChunk = new Chunk(rowColumns[l][i],font5);
              cell = new PdfPCell(new Paragraph(rowColumns[l][i], font));
              
            }
            cell = new PdfPCell(new Paragraph(rowColumns[l][i], font));


            if(rowColumns[l][i] !=null && rowColumns[l][i].contains("ReportSetName"))
            {
              // A "ReportSetName:" value loses its prefix and is drawn as a 12pt bold label with
              // only a left border.
              rowColumns[l][i] = rowColumns[l][i].replace("ReportSetName:","");
              RtfFont fontBI = new RtfFont("Verdana", 10f);
              fontBI.setStyle(1);
              fontBI.setSize(12f);
              
              cell = new PdfPCell(new Paragraph(rowColumns[l][i], fontBI));
              cell.setBorder(0);
              cell.setPaddingRight(-75);
              cell.setBorderWidthLeft(1);
            }
            // The first cell of the first data row gets the same bold, left-bordered label
            // styling.
            if(l==1 && i==0)  
            {
              RtfFont fontBI = new RtfFont("Verdana", 10f);
              fontBI.setStyle(1);
              fontBI.setSize(12f);
              cell = new PdfPCell(new Paragraph(rowColumns[l][i], fontBI));
              cell.setBorder(0);
              cell.setPaddingRight(-75);
              cell.setBorderWidthLeft(1);
              if(rowColumns[l].length-1 == i )
              cell.setBorderWidthRight(1);
           }
            // Null cells have no border except on the last column, which keeps the right edge of
            // the table.
            if(rowColumns[l][i] == null) 
            { 
              cell.setBorder(0);
              if(rowColumns[l].length-1 == i)  
              cell.setBorderWidthRight(1);
              
            }
            cell.setPaddingBottom(padding.floatValue());
            cell.setNoWrap(false);

            // colAlignArray is indexed by visible column (cellCounter), not by source column. A
            // null entry means the alignment is detected from the value. "left" gives 0 and
            // "right" gives 2; any other text centres the cell (1).
            if (colAlignArray != null && colAlignArray.length > 0 && cellCounter < colAlignArray.length ) {
            
              if(colAlignArray[cellCounter] == null){
                String cellValue = rowColumns[l][i];
                if(cellValue == null) {
                  cellValue = "";
                }
              // Before matching, everything except letters, digits and '-' is removed. For
              // example, "1,234.5" is tested as "12345", matches the numeric pattern and is
              // right-aligned.
              if(cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexNumeric) || cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexDateAndTime)){
                cell.setHorizontalAlignment(2);
              }else{
                cell.setHorizontalAlignment(0);
              }

            }else if (colAlignArray[cellCounter].equalsIgnoreCase("left")) {
                cell.setHorizontalAlignment(0);
              } else if (colAlignArray[cellCounter].equalsIgnoreCase("right")){
                cell.setHorizontalAlignment(2);
              } else{
                cell.setHorizontalAlignment(1);
              }
              cellCounter++;
              // Rows are striped: even rows are light blue and odd rows are white.
              if(l % 2 == 0)
                cell.setBackgroundColor(new Color(219, 238, 244));
              else
                cell.setBackgroundColor(new Color(255, 255, 255));
              table.addCell(cell);
            } else {          

              String cellValue = rowColumns[l][i];
              if(cellValue == null) {
                cellValue = "";
              }
              if(cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexNumeric) || cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexDateAndTime)){
                cell.setHorizontalAlignment(2);
                alignArr = "Numeric Value";
              }else{
                // A lone "-" is right-aligned, so it lines up with the numbers in the same column.
                if(cellValue.equals("-"))
                  cell.setHorizontalAlignment(2);           
                else                 
                  cell.setHorizontalAlignment(0);
                alignArr = "Text";
              }
              fillAlignmentArr(sizeNew);
              newCell = setDefaultAlignment(cell, cellCounter);
              cellCounter++;

              if(l % 2 == 0)
                newCell.setBackgroundColor(new Color(219, 238, 244));
              else
                newCell.setBackgroundColor(new Color(255, 255, 255));

              if(cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexNumeric) || cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexDateAndTime)){
                cell.setHorizontalAlignment(2);
                alignArr = "Numeric Value";
              }else{
                if(cellValue.equals("-"))
                  cell.setHorizontalAlignment(2);
                else
                  cell.setHorizontalAlignment(0);
                alignArr = "Text";
              } 
              // Color.getColor reads the named system property and decodes it as an integer, so
              // "1F77B4" becomes "0X1F77B4". The property is set for the whole JVM and is
              // overwritten on every such cell.
              if(i==0 && isFromChartDownload){
                // the first column holds a hex color code; paint the cell with it
                System.setProperty("myColor","0X"+cellValue);
                Color myColor = Color.getColor("myColor");
                cell.setBackgroundColor(myColor);
                Paragraph paragraph = new Paragraph("");
                cell.addElement(paragraph);
              }
       
              table.addCell(cell);
            }
          } else {
            j++; 
            if(j > arrSkip.length-1)
              j = 0;
          } 
        } 

      } 
    } catch (Exception e) {
      log.error(className, "returnPDFTableForStats", "", "", "Exception", e);
    } 
    // Cleared so that a later call without the chart overload uses the normal width layout.
    isFromChartDownload = false;

    return table;
  }


  public static String summaryReportDownloadForMultiDC(String strTitle,
                                         String strSessionId,
                                         String strSrcFileName, HashMap<String, ArrayList<HashMap<String,ArrayList<String>>>> collectionAllMap,
                                         int[] columnArr,
                                         String[] tableHeadings, String presetNameList) {
    log.debug(className, "generatePDFForStats", "", "", "Method Called");
    strTitle = rptUtilsBean.trimQuery(strTitle);
    docTitle = (String) strTitle;
    String strFileName = "";
    FileOutputStream fout = null;
    int pageCounter = 0;
    try {
        // For "_SummaryReport", strSrcFileName is used as the test run number that selects the TR
        // directory, and counter is not involved.
        if (strSessionId.equalsIgnoreCase("_SummaryReport")) {
          strFileName = strSessionId + ".pdf";
          File trDir = resolveInside(Config.getWorkPath() + "/webapps/logs", "TR" + strSrcFileName);
          fout = new FileOutputStream(resolveInside(trDir.getPath(), strFileName));
        } else {
          strFileName = strSessionId + strSrcFileName + counter + ".pdf";
          fout = new FileOutputStream(resolveInside(Config.getValueWithPath("commonFilePath", "webapps/common"), strFileName));
          counter++;
        }
        int pdfPageSize = 0;
        Rectangle pageSize = new Rectangle(PageSize.A3);
        pageSize.setBackgroundColor(Color.white);
        document = new Document(pageSize);
        PdfWriter writer = PdfWriter.getInstance(document, fout);
        writer.setPageEvent(new PDF());
        if (collectionAllMap != null) {
            document.open();
            Image img = Image.getInstance(Config.getWorkPath() + "/webapps/UnifiedDashboard/assets/banners/new-examplecorp-logo.jpg");
            PdfPTable logoStrip = returnLogoPdfTable(img);
            document.add(logoStrip);

            Font font1 = FontFactory.getFont("Verdana", 18.0f, 1, new Color(79, 129, 190));
            PdfPTable table = new PdfPTable(1);
            table.setWidthPercentage(100.0f);
            PdfPCell cell = new PdfPCell(new Paragraph(strTitle, font1));
            cell.setBackgroundColor(new Color(248, 251, 255));
            cell.setHorizontalAlignment(1);
            cell.setPaddingBottom(padding.floatValue());
            cell.setBorder(0);
            table.addCell(cell);
            document.add(table);
            document.add(new Paragraph(Chunk.NEWLINE));

            // HashMap key order is not defined, so the order of the DC sections can differ between
            // runs.
            for(String name:collectionAllMap.keySet()){
              Font font2 = FontFactory.getFont("Verdana", 16.0f, 1, new Color(0, 0, 0));
              PdfPTable table1 = new PdfPTable(1);
              table1.setWidthPercentage(100.0f);
              PdfPCell cell1 = new PdfPCell(new Paragraph("DC Name: " + name, font2));
              cell1.setHorizontalAlignment(1);
              cell1.setNoWrap(true);
              cell1.setPaddingBottom(8f);  
              cell1.setBackgroundColor(Color.WHITE);  
              cell1.setBorder(0);
              cell1.setHorizontalAlignment(0);
              
              table.setSpacingBefore(20f);
              table1.addCell(cell1);
              document.add(table1);
              ArrayList<HashMap<String,ArrayList<String>>> collectionAllList =  collectionAllMap.get(name);
              // Each DC's list is passed with an empty skip string and no widths, so all columns
              // show with default widths.
              if(collectionAllList != null)
              addTablePDFSummaryReport(document, collectionAllList, columnArr, "", tableHeadings, null, true, presetNameList);
              document.add(new Paragraph(Chunk.NEWLINE));
              document.add(new Paragraph(Chunk.NEWLINE)); 

            }
            document.close();
            firstRowColumnLength = 0;
            tableCellAlignmentArray = new String[0];
            cellWidth = new int[0];
            secondTableCellAlignArr = new String[0];
            cellWidthSecond = new int[0];

        }
      }catch(DocumentException e) {
          log.error(className, "generatePDFForStats", "", "", "Exception", (Throwable) e);
      }catch(Exception e) {
          log.error(className, "generatePDFForStats", "", "", "Exception", e);
      }
      return strFileName;
      }

}
