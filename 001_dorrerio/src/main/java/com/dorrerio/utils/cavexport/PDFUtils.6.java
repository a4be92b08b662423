package com.dorrerio.utils.cavexport;

import com.lowagie.text.Anchor;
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
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.PDF;
import pac1.Bean.rptUtilsBean;

public class PDFUtils extends PdfPageEventHelper {

  final private static Logger log = LogManager.getLogger(ExcelUtils.class);
  static String className = "PDF";

  static int counter = 1;
  static String docTitle = ""; 
  
  private static Document document = null;
  private static Float padding = 6f;
  static String alignArr = null;
  
  public static String[] tableCellAlignmentArray = new String[0];
  public static int[] cellWidth = new int[0];
  static String[] secondTableCellAlignArr = new String[0];
  static int[] cellWidthSecond = new int[0];
  static int firstRowColumnLength = 0;
  static String alignCell[] = new String[] {""};
  
/**
 * Returns the file name, which is set before the file is opened, so it comes back even if writing
 * fails. An exception before that point returns "".
 */
public static String summaryReportDownload(String strTitle,String strSessionId,String strSrcFileName, ArrayList<HashMap<String, ArrayList<String>>> collectionAllList, int columnArr[], String tableHeadings[], String presetNameList)
{
  log.debug(className, "generatePDFForStats", "", "", "Method Called");
  strTitle = rptUtilsBean.trimQuery(strTitle);
  docTitle = strTitle;
  
  String strFileName="";
  FileOutputStream fout = null;
  int pageCounter = 0;
  try  {
    // "_SummaryReport" writes a fixed name under logs/TR<source name>. Other sessions get a rising
    // counter so repeat exports don't overwrite each other. Session "abc", source "Stats" and
    // counter 1 give "abcStats1.pdf".
    if(strSessionId.equalsIgnoreCase("_SummaryReport")){
      strFileName = strSessionId + ".pdf";
      fout = new FileOutputStream(Config.getWorkPath()+ "/webapps/logs/" + "TR" + strSrcFileName + "/" + strFileName);
    } else {
      strFileName = strSessionId + strSrcFileName+counter+".pdf";
      fout = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strFileName);
      counter++; 
    }
    int pdfPageSize=0;
    
   // set pageSize and background color in PDF
    Rectangle pageSize = new Rectangle(PageSize.A3);
    pageSize.setBackgroundColor(Color.white);
    document = new Document(pageSize);
    PdfWriter writer = PdfWriter.getInstance(document, fout);
    writer.setPageEvent(new PDF());
    
    // With a null list the file is created but the document is never opened, so nothing is written
    // to it.
    if (collectionAllList !=null)
    {  
      document.open(); 
      
      //add Logo strip
      Image img = Image.getInstance(Config.getWorkPath()+ "/webapps/UnifiedDashboard/assets/banners/new-dorrerio-logo.jpg");
      PdfPTable logoStrip = returnLogoPdfTable(img);
      document.add(logoStrip);
      
      Font font1 = FontFactory.getFont("Verdana", 18, Font.BOLD, new Color(79, 129, 190));
      PdfPTable table = new PdfPTable(1);
      table.setWidthPercentage(100);
      PdfPCell cell = new PdfPCell(new Paragraph(strTitle, font1));
      cell.setBackgroundColor(new Color(248, 251, 255));
      cell.setHorizontalAlignment(Element.ALIGN_CENTER);
      cell.setPaddingBottom(padding);
      cell.setBorder(0);
      table.addCell(cell);
      document.add(table);
      
      document.add(new Paragraph(Chunk.NEWLINE));
       
      addTablePDFSummaryReport(document,collectionAllList, columnArr, "", tableHeadings, null, true, presetNameList);
       
      document.close();
    }
    
    // The shared static arrays are reset after each report so the next one starts empty. An
    // exception skips the reset.
    firstRowColumnLength = 0;
    tableCellAlignmentArray = new String[0];
    cellWidth = new int[0];
    secondTableCellAlignArr = new String[0];
    cellWidthSecond = new int[0];
  } catch (DocumentException e) {
    log.error(className, "generatePDFForStats", "", "", "Exception", e);
  } catch (Exception e) {
    log.error(className, "generatePDFForStats", "", "", "Exception", e);
  }
  return strFileName;
  
}
  /**
   * The i-th entries of collectionAllList, columnArr and colAlignArray describe one section, and
   * colAlignArray[i] is its heading. This always returns null, since tables go straight into the
   * document.
   */
  public static PdfPTable addTablePDFSummaryReport(Document document, ArrayList<HashMap<String, ArrayList<String>>> collectionAllList, int columnArr[], String strSkipIndex,  String colAlignArray[], int colWidthArray[], boolean isForSummaryReport, String presetNameList)
  {
    log.debug(className, "addTablePDFSummaryReport", "", "", "Method Called");
    String[][] strTwoDArr = null;
    String header[] = null;
    PdfPTable pdfTable = null;
    try {
      for(int i=0; i < collectionAllList.size(); i++){
        ArrayList<String> list = new ArrayList<String>();
        
        HashMap<String, String[][]> tableTwoDArrMap = new HashMap<String, String[][]>();
        // Insertion order here is the print order.
        LinkedHashMap<String, String[][]> LinkedtableTwoDArrMap = new LinkedHashMap<String, String[][]>();
        HashMap<String, ArrayList<String>> map = collectionAllList.get(i);
        String arr[] = null;
        // Each value is a list of rows with fields joined by "#@". Rows have columnArr[i] columns,
        // except under the two error headings, where the first row's field count decides. A row
        // with more fields than columns throws and ends all remaining sections. Fewer fields leave
        // nulls.
        for(String key : map.keySet()) {
          list = map.get(key);
          strTwoDArr =  new String[list.size()][columnArr[i]];
          if (colAlignArray[i].equals("Overall Transaction Error") || colAlignArray[i].equals("Transaction Error Status Code") ) {
            arr = list.get(0).split("#@");
            strTwoDArr =  new String[list.size()][arr.length];
          }
          for(int j=0; j<list.size(); j++)
          {
            String[] strArrData = list.get(j).split("#@");
            for(int k=0; k < strArrData.length; k++){
              strTwoDArr[j][k] = strArrData[k];
            }
          }
          tableTwoDArrMap.put(key, strTwoDArr);
        }
        
        // Only the TestInformation entry is kept for this heading.
        if(colAlignArray[i].equals("Test Information")){
          if(tableTwoDArrMap != null)
           LinkedtableTwoDArrMap.put("TestInformation", tableTwoDArrMap.get("TestInformation"));
        }
        else if(!presetNameList.equals("")){
          String[] arrPresetName = presetNameList.split(",");
          if(arrPresetName.length > 0 ){
            for(int k=0; k < arrPresetName.length; k++){
              LinkedtableTwoDArrMap.put(arrPresetName[k].trim(), tableTwoDArrMap.get(arrPresetName[k].trim()));
            }
          }else{
            LinkedtableTwoDArrMap.putAll(tableTwoDArrMap);
          }
        }
        else{
          LinkedtableTwoDArrMap.putAll(tableTwoDArrMap);
        }
        returnPDFTableForSummary(document, LinkedtableTwoDArrMap, columnArr[i], colAlignArray[i]);
       }
      
      
    } catch(Exception e){
      log.error(className, "addTablePDFSummaryReport", "", "", "Exception", e);
    }
    return pdfTable;
  }
  
  public static void returnPDFTableForSummary(Document document, LinkedHashMap<String, String[][]> map, int size, String tableHeadings) {
    int kk=0;
      for (String key : map.keySet()) {  
      String[][] rowColumns = map.get(key);
      if(rowColumns == null)
      {
        log.error(className, "returnPDFTableForSummary", "", "", "value of map is null for heading = "+tableHeadings+" , with preset Name = "+key);
        continue;
      }
     
    int row = rowColumns.length;
    log.debug(className, "returnPDFTableForStats", "", "", "Method Called");
    
    String arr[] = null;
    int FRAGMENT_SIZE = 50;
    if (tableHeadings.equals("Overall Transaction Error") || tableHeadings.equals("Transaction Error Status Code") )
      size = rowColumns[0].length;
    int sizeNew = size; 

    int cellCounter=0;
    
    com.lowagie.text.Font font = FontFactory.getFont("Verdana", 9, Font.NORMAL, Color.black);
    Font font1 = FontFactory.getFont("Verdana", 10, Font.BOLD, new Color(255, 255, 255));
    PdfPTable table = null;
    try{
        table = new PdfPTable(sizeNew);
      float[] colWidthArr = new float[sizeNew];
      for(int i=0;i<sizeNew;i++)
        colWidthArr[i]=1000;
     table.setWidths(colWidthArr);
    }catch(Exception ex){}
   
     alignCell = new String[sizeNew];
    
    table.setWidthPercentage(100); 
    
    // The first two rows added repeat on each new page. For the first table of a section these are
    // the section heading and the key title. For later tables they are the key title and the
    // column names. A one-row table holds only column names and gets no repeating header.
    if(row != 1) {
      table.setHeaderRows(2);
    }
    table.setHorizontalAlignment(Element.ALIGN_CENTER);

    PdfPCell newCell = null;
      
    try {
      int j = 0;
       float[] columnWidths = new float[size];
      int colWidth = 0;
     
      // the section heading row goes only before the first table of the section
      if(kk==0){
       if(!key.equals("TestInformation"))
      {
      //header
        for(int i=0;i<size;i++)
        {
          PdfPCell h;
          // Only the first cell carries text. The rest are blank and borderless so the row fills
          // every column.
          if(i==0)
          {
          com.lowagie.text.Font font5 = FontFactory.getFont("Verdana", 11, Font.NORMAL, Color.black);
          font5.setStyle(Font.BOLD);
          h = new PdfPCell(new Paragraph(tableHeadings, font5));
          h.setHorizontalAlignment(Element.ALIGN_CENTER);
          h.setNoWrap(true);
          h.setPaddingBottom(8f);
          h.setBackgroundColor(Color.WHITE);
          h.setBorder(0);
          h.setHorizontalAlignment(Element.ALIGN_LEFT);
          table.setSpacingBefore(20f);
          }else{
          h = new PdfPCell(new Paragraph("", font1));
          h.setBackgroundColor(Color.WHITE);
          h.setBorder(0);
          }
          table.addCell(h);
        }
      }
      }
        for(int i=0;i<size;i++)
        {
          PdfPCell h;
          if(i==0)
          {
           com.lowagie.text.Font font5 = FontFactory.getFont("Verdana", 11, Font.NORMAL, Color.black);
          font5.setStyle(Font.BOLD);
          com.lowagie.text.Font font6 = FontFactory.getFont("Verdana", 11, Font.NORMAL, Color.BLUE);
          font5.setStyle(Font.BOLD);
          if(key.equalsIgnoreCase("TestInformation")){ 
            key = "Test Information";
            h = new PdfPCell(new Paragraph(key, font5));
          }
          else
            h = new PdfPCell(new Paragraph(key, font6));
          h.setHorizontalAlignment(Element.ALIGN_CENTER);
          h.setNoWrap(true);
          h.setPaddingBottom(padding);
          h.setBackgroundColor(Color.WHITE);
          h.setBorder(0);
          h.setHorizontalAlignment(Element.ALIGN_LEFT);
          table.setSpacingBefore(20f);
          }else{
          h = new PdfPCell(new Paragraph("", font1));
          h.setBackgroundColor(Color.WHITE);
          h.setBorder(0);
          }
          table.addCell(h);
        }
        
        for(int i=0;i<size;i++)
        {
          PdfPCell h;
          h = new PdfPCell(new Paragraph(rowColumns[0][i], font1));//set as per column number
          h.setHorizontalAlignment(Element.ALIGN_CENTER);
          h.setNoWrap(false);
            // colWidth stays 0, so this is the first column.
            if(i==colWidth){
              columnWidths[i] = 230;
            }else if(i>=1 && i<4){
              columnWidths[i] = 70;
            }else if(i==4){
              columnWidths[i] = 120;
            }else if(i==5){
              columnWidths[i] = 100;
            }else if(i==6){
              columnWidths[i] =110;
            } else if(i == 9){
              columnWidths[i] = 190;
            }else if(i == 8){
              columnWidths[i] = 90;
            }else{
              columnWidths[i] =60;
            }
            
            // Widths are relative and are set again on each pass. Only the last pass, with every
            // entry filled, fixes the result. Five columns give 230, 70, 70, 70, 120, so the first
            // takes 230/560, about 41%.
            table.setWidths(columnWidths);
            h.setPaddingBottom(padding);
            h.setBackgroundColor(new Color(79, 129, 190));
            table.setSpacingBefore(20f);
            if(tableHeadings.equalsIgnoreCase("Test Summary") || tableHeadings.equalsIgnoreCase("Session Summary")){
              if(i==colWidth){
                columnWidths[i] = 300;
              }else{
                columnWidths[i] = 200;
              }
              table.setWidths(columnWidths);
            }
                //check statetment if table is Test Information or Session Information
          if(tableHeadings.equalsIgnoreCase("Test Information") || tableHeadings.equalsIgnoreCase("Session Information")){
              if(i==0 || i==1){
                columnWidths[i] = 180;
              }else{
                columnWidths[i] = 230;
              }
              table.setWidths(columnWidths);
          }
          else if(tableHeadings.equalsIgnoreCase("Other Information")){
                // This needs at least two columns, else it throws and the table is dropped.
                columnWidths[0] = 100;
                columnWidths[1] = 400;
              
              table.setWidths(columnWidths);
          }
          else if(!tableHeadings.equalsIgnoreCase("Test Information") && !tableHeadings.equalsIgnoreCase("Session Information") && !tableHeadings.equalsIgnoreCase("Other Information"))
            table.addCell(h);
          
        }
        
        String regexNumeric = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)";
        String regexDateAndTime = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";
        
        
        for(int l=1; l<=row-1; l++){
          cellCounter = 0;
          // write the rows so far and go on with the body rows cleared
          if( l % FRAGMENT_SIZE == FRAGMENT_SIZE - 1){
              document.add(table);
              table.deleteBodyRows();
              table.setSkipFirstHeader(true);
               
          }
             
             
          j = 0;
          for(int i=0; i<size; i++){
            PdfPCell cell = null;
            {
              cell = new PdfPCell(new Paragraph(rowColumns[l][i], font));
               cell.setPaddingBottom(padding);
                cell.setNoWrap(false);
             
              
              String cellValue = rowColumns[l][i];
              if(cellValue == null){
                cellValue = "";
              }
              
              // Matching runs on the value with everything but letters, digits and '-' removed, so
              // '.', ',', ':' and '/' go first. For example "1,234.5" becomes "12345" and
              // "10:20:30" becomes "102030", and both are right-aligned. "-12" keeps its hyphen
              // and stays left-aligned, as does "12 ms".
              if(cellValue.replaceAll("[^a-zA-Z0-9-]","").matches(regexNumeric) || cellValue.replaceAll("[^a-zA-Z0-9-]","").matches(regexDateAndTime)){
              cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
              alignArr = "Numeric Value";
              }else{
                if(cellValue.equals("-")){
                  cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                }else{
                  cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                }
                 alignArr = "Text";
               }
              
              fillAlignmentArr(sizeNew);
              newCell = setDefaultAlignment(cell, cellCounter);
              
              cellCounter++;
            }
            
                  // Rows are striped by index: even rows tinted, odd rows white.
                  if(l%2 == 0 ){
                        newCell.setBackgroundColor(new Color(219, 238, 244));
                       
                  }else{
                        newCell.setBackgroundColor(new Color(255, 255, 255));
                       
                  }
                  {
                    String cellValue = rowColumns[l][i];
                     if(cellValue == null){
                        cellValue = "";
                      }
                    if(cellValue.replaceAll("[^a-zA-Z0-9-]","").matches(regexNumeric) || cellValue.replaceAll("[^a-zA-Z0-9-]","").matches(regexDateAndTime)){
                    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    alignArr = "Numeric Value";
                    }else{
                    if(cellValue.equals("-")){
                      cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    }else{
                      cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                    }
                    alignArr = "Text";
                   }
                    
                    // Information tables print borderless, left-aligned rows.
                    if(tableHeadings.equalsIgnoreCase("Test Information") || tableHeadings.equalsIgnoreCase("Session Information") || tableHeadings.equalsIgnoreCase("Other Information")){
                      cell.setBorder(0);
                      cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                    }
              }   
                table.addCell(cell);
           
          }
      }
        
        // This writes the rows left after the last 50-row flush.
        document.add(table);
     
    } catch (Exception e) {
      
      log.error(className, "returnPDFTableForStats", "", "", "Exception", e);
      
    }
      // kk grows even when this table failed, since the catch is inside the loop.
      kk++;
      
    }
    
  }
  
  /**
   * Returns true once the file is written, or created empty for a null list, and false on any
   * exception.
   */
  public static boolean alertDigestReportDownload(ArrayList<ArrayList<String>> listOfTables, String alertDigestReportNameDir, String reportName, String link) {
    try {
      log.debug(className, "alertDigestReportDownload", "", "", "Method Called");
      FileOutputStream fout = null;
      fout = new FileOutputStream(alertDigestReportNameDir + "/" + reportName + ".pdf");

      Rectangle pageSize = new Rectangle(PageSize.A3);
      pageSize.setBackgroundColor(Color.white);
      document = new Document(pageSize);
      PdfWriter writer = PdfWriter.getInstance(document, fout);
      writer.setPageEvent(new PDF());
      
      if (listOfTables !=null) {  
        document.open(); 
        
        //add Logo strip
        Image img = Image.getInstance(Config.getWorkPath()+ "/webapps/UnifiedDashboard/assets/banners/new-dorrerio-logo.jpg");
        // Two columns: logo on the left, title on the right.
        PdfPTable logoStrip = new PdfPTable(2);
        logoStrip.setWidthPercentage(100);
        PdfPCell logoCell = new PdfPCell();
        logoCell.setImage(img);
        logoCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        logoCell.setBorder(0);
        logoCell.setBorder(0);
        logoCell.setFixedHeight(32f);
        logoCell.setBackgroundColor(new Color(248, 251, 255));
        logoStrip.addCell(logoCell);
        
        Font font1 = FontFactory.getFont("Product Sans", 18, Font.BOLD, new Color(79, 129, 190));
      
        PdfPCell cell = new PdfPCell(new Paragraph("Alert Digest Report", font1));
        cell.setBackgroundColor(new Color(248, 251, 255));
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setPaddingBottom(padding);
        cell.setBorder(0);
        logoStrip.addCell(cell);
        document.add(logoStrip);
          
        document.add(new Paragraph(Chunk.NEWLINE));
          
        addTableInPdfForAlertDigestReport(document, listOfTables );
        PdfPTable link_table = new PdfPTable(1);
        link_table.setWidthPercentage(100);
        Font font_link = FontFactory.getFont("Product Sans", 10, Font.NORMAL, Color.red);
        font_link.setStyle(Font.BOLD);
        font_link.setStyle(Font.UNDERLINE);
        
        com.lowagie.text.Anchor anchor = new com.lowagie.text.Anchor("Click this link to open Web Dashboard and get details about the alerts using alert history section", font_link);
        anchor.setReference(link);
        PdfPCell  cell_link = new PdfPCell(new Paragraph(anchor));
        cell_link.setBorder(0);
        link_table.addCell(cell_link);
        document.add(link_table);
       
        document.close();
      }
      
      firstRowColumnLength = 0;
      tableCellAlignmentArray = new String[0];
      cellWidth = new int[0];
      secondTableCellAlignArr = new String[0];
      cellWidthSecond = new int[0];
      
      return true;
    } catch (Exception e) {
      log.error(className, "returnPDFTableForStats", "", "", "Exception", e);
    }
    return false;
  }
  
  /**
   * The column count comes from the first row's "#@" fields. An empty list throws here and stops
   * the rest. This always returns null.
   */
  public static PdfPTable addTableInPdfForAlertDigestReport(Document document, ArrayList<ArrayList<String>> listOfTables) {
    log.debug(className, "addTableInPdfForAlertDigestReport", "", "", "Method Called");
    PdfPTable pdfTable = null;
    String[][] strTwoDArr = null;
    try {
      for (int i = 0; i < listOfTables.size(); i++) {
        ArrayList<String> list = listOfTables.get(i);
     
        strTwoDArr = new String[list.size()][list.get(0).split("#@").length];          
        for(int j = 0;  j < list.size(); j++) {
          String[] strArrData = list.get(j).split("#@");
          for(int k = 0; k < strArrData.length; k++){
            strTwoDArr[j][k] = strArrData[k];
          }
        }
        returnPDFTableForAlertDigestReport(document, strTwoDArr, strTwoDArr.length, strTwoDArr[0].length);
        
        // A blank line follows each table unless it has two columns or its second row starts with
        // "Count". A table of any other width needs a second row, else this throws and ends the
        // loop.
        if (strTwoDArr[0].length != 2 && !strTwoDArr[1][0].startsWith("Count"))
          document.add(new Paragraph(Chunk.NEWLINE));
      }
    } catch(Exception e) {
      log.error(className, "addTablePDFSummaryReport", "", "", "Exception", e);
    }
    return pdfTable;
  }
  
 
}
