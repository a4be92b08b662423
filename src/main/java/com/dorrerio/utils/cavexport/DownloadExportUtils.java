/*
 * Turns a download request into a PDF, Excel or Word report file and returns its path.
 * downloadData builds a heading and a sanitized file name from the request. It then reshapes the
 * header and rows into one table through convertDataInRequiredDormat and hands both to the static
 * generator for the requested type, holding that generator's class lock. Any exception, including
 * one thrown while reshaping, ends as status 103 on the response instead of a path.
 */
package com.dorrerio.utils.cavexport;

import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.utils.cavexport.dto.DownloadResponse;
import com.dorrerio.web.dto.DownloadRequest;

import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DownloadExportUtils {
  
  private static final Logger log = LogManager.getLogger(DownloadExportUtils.class);
  
  private static final String PDF_TYPE = "pdf";
  private static final String EXCEL_TYPE = "excel";
  private static final String WORD_TYPE = "worddoc";
  private static final int MAX_FILENAME_LENGTH = 240;
  
  
  /**
   * A type other than pdf, excel or worddoc (compared case-insensitively) produces no file, and
   * the path is null with no error status.
   */
  public <T> DownloadResponse<T> downloadData(DownloadRequest request, String skipColumnIndex) {
    DownloadResponse response = new DownloadResponse();
    try {
      int[] colSize = request.getColWidthinPct();
      String reportPath = null;
      String descTitle = request.getCctx().getProdType(); // This is for Download report in pdf, excel and worddoc
      
      // The explicit test run wins when it is positive; zero or a negative value falls back to tr.
      int testRun = 0;
      if (request.getTestRun() > 0)
        testRun = request.getTestRun();
      else
        testRun = request.getTr();

      // A netdiagnostics product takes this heading whatever forReport says; only the txnData,
      // nsDdrReport and default branches append the test run.
      if (request.getCctx().getProdType().equalsIgnoreCase("netdiagnostics")) {
        descTitle = request.getTitle() + " " + request.getLowerPanelTitle();
      }else if (request.getForReport() != null && request.getForReport().equals("txCompareReport")) {
        descTitle = request.getTitle() + " (" + request.getLowerPanelTitle() + ")";
      }
      else if (request.getForReport() != null && request.getForReport().equalsIgnoreCase("scenario")) {
        descTitle = request.getTitle();
      }
      else if (request.getForReport() != null && request.getForReport().equalsIgnoreCase("txnData")) {
         //getSubTitle=Txn Data (All Transactions - TRANSACTIONS)
        String[] subTitleparts=request.getSubTitle().split("\\) ");  
        // Example: title T, subtitle "Txn Data (All) Sel" and run 5 give "TTxn Data (All)  - Sel -
        // Test Run - 5". A subtitle without ") " has no index 1, so it throws and ends as status
        // 103.
        descTitle = request.getTitle() +subTitleparts[0]+")  - "+subTitleparts[1]+" - Test Run - " + testRun;
      }
      else if (request.getForReport() != null && request.getForReport().equalsIgnoreCase("nsDdrReport")) {
        descTitle = request.getTitle() + " - Test Run - " + testRun;
      }
      else {
        descTitle = request.getTitle() + " " + request.getLowerPanelTitle() + " - Test Run - " + testRun;
      }

      // This check runs after the chain, so for accountSummary it replaces the default heading,
      // which already had the test run appended.
      if (request.getForReport() != null && request.getForReport().equalsIgnoreCase("accountSummary"))
        descTitle = request.getTitle() + " " + request.getLowerPanelTitle();
      
      ArrayList<String[]> arrParaList = request.getArrParaList(); // This is Description Table

      // A null description table becomes an empty list, so every generator receives a list.
      if(arrParaList == null) //No para list  then. (Now In case table Related Data)
        arrParaList = new ArrayList<String[]>(0); 
      
      log.debug("Going to download {} type report with title - {} arrParalist: {}", request.getType(), descTitle, arrParaList);

      String strSrcFileName = request.getTitle();
      if (request.getForReport() != null && request.getForReport().equalsIgnoreCase("nsDdrReport"))
        strSrcFileName = request.getTitle() + "_TR" + testRun;

      // File name: whitespace removed, other non-alphanumeric characters replaced, length capped
      strSrcFileName = strSrcFileName.replaceAll("\\s+", "").replaceAll("[^a-zA-Z0-9]", "_");
      // Example: "CPU Usage/Host" becomes CPUUsage_Host, and a name longer than 240 characters
      // keeps only its first 240.
      if(strSrcFileName.length() > MAX_FILENAME_LENGTH) {
        strSrcFileName = strSrcFileName.substring(0, MAX_FILENAME_LENGTH);
      }
      
      String strSessionId = request.getCctx().getCck();
      
      // Returns null when the header or row data is absent. A row shorter than the header throws
      // IllegalStateException, which the catch below turns into status 103.
      ArrayList<String[][]> arrValueList = convertDataInRequiredDormat(request.getHeader(), request.getRowData(), request.getForReport());
      String[][] arrPattern = new String[][] {{"table"}};
      String[] skipIndex = null;
      
      // A single skip column is wrapped in a one-element array; with none, the generators get
      // null.
      if (skipColumnIndex != null)
      {
        skipIndex = new String[1];
        skipIndex[0] = skipColumnIndex;
      }
      else skipColumnIndex = "";

      if (request.getType().toLowerCase().equals(EXCEL_TYPE)) // TODO for Taking Params from user and post it to ExcelUtil (bottomMargin,topMargin,leftMargin,rightMargin,pageSize)
      {
        // The column widths, alignment and header row count are passed through static members.
        // Holding the class lock from the setters through generateExcel stops another download's
        // settings from landing in between.
        synchronized (ExcelUtils.class) {
          ExcelUtils.setColWidth(colSize, null);
          ExcelUtils.setTableCellAlignment(new String[]{}, null);
          ExcelUtils.noOfRowConsiderAsHeader = request.getNoOfRowConsiderAsHeader();

          reportPath = ExcelUtils.generateExcel(descTitle, strSessionId, strSrcFileName, arrValueList, new ArrayList<>(), arrParaList, arrPattern, skipIndex, "", request.getTimeZone());
        }
      } else if (request.getType().toLowerCase().equals(PDF_TYPE)) {
        // Same locking pattern as the Excel branch, applied to PDFUtils.
        synchronized (PDFUtils.class) {
          PDFUtils.setColWidth(colSize, null);
          reportPath = PDFUtils.generatePDF(descTitle, strSessionId, strSrcFileName, arrValueList, new ArrayList<>(), arrParaList, arrPattern, skipIndex, "", request.getTimeZone());
        }

      } else if (request.getType().toLowerCase().equals(WORD_TYPE)) {
        // Same locking pattern as the Excel branch, applied to WordDocUtils.
        synchronized (WordDocUtils.class) {
          WordDocUtils.setColWidth(colSize, null);
          WordDocUtils.setTableCellAlignment(new String[]{}, null);
          reportPath = WordDocUtils.generateWordDoc(descTitle, strSessionId, strSrcFileName, arrValueList, new ArrayList<>(), arrParaList, arrPattern, skipIndex, "", request.getTimeZone());
        }
      }
      
      log.debug("Going to download  at - {}", reportPath);
      response.setPath(reportPath);
    } catch (Exception e) {
      log.error("Exception -{}", e);
      response.setStatus(new Status(103, "Exception in Download data"));
    }
    return response;
  }
  
  /**
   * Same as the three-argument form with an empty report type.
   */
  public ArrayList<String[][]> convertDataInRequiredDormat(ArrayList<String> header, ArrayList<String[]> rowData) {
    return convertDataInRequiredDormat(header, rowData, "");
  }
  /**
   * For adding first Table (Description Table like Run By, From, To, etc and Tab divison info) 
   * @param rowData
   * @param forReport 
   * @return
   */
  public ArrayList<String[][]> convertDataInRequiredDormat(ArrayList<String> header, ArrayList<String[]> rowData, String forReport) {
    // Returns a one-element list holding a (rows + 1) x columns table. Row 0 is the header, and
    // column 0 is renumbered rather than copied. With 3 rows, column 0 reads 1, 2, 3; for
    // txCompareReport it reads empty, 1, 2.
    ArrayList<String[][]> data = new ArrayList<String[][]>();
    try {
      // Null, not an empty list, tells the caller there is no table.
      if(header == null || rowData == null) // No table then
        return null;
      log.debug("Show Description Table header length - {}, and data Length - {}",header.size(), rowData.size());
      
      // TODO: Need to Get First Column ("Time Stamp") to set value (0,1,2,...)
      String[][] descTableData = new String[rowData.size() + 1][header.size()]; // We need +1 for header

      //for TxResponse Time Compare Report
      int moveRowData=0;
      if(forReport!=null && forReport.trim().equals("txCompareReport")){
        moveRowData=1;
      }
      // Now Setting the Data to 2D Array 
      for (int i = 0; i <= rowData.size(); i++) {
        for (int j = 0; j < header.size(); j++) {
          if(i == 0) { // Row Header 
            descTableData[i][j] = header.get(j);
          } else if(j == 0) { // Need to check this is "Time Stamp" 
            if(i<=moveRowData){
              descTableData[i][j] = "";
            }else{
              descTableData[i][j] = Integer.toString(i-moveRowData);
            }
          } else { // For Now Setting value as it is. 
            // Each row needs at least header.size() entries; a shorter row throws, and the catch
            // rethrows it as IllegalStateException.
            descTableData[i][j] = rowData.get(i-1)[j]; //We need -1 for header, we already added 1 in above to rowData.size
          }
        }
      }
      data.add(descTableData);
      
      log.debug("Show Description Table data Length for Download :" + data);
    } catch (Exception e) {
      log.error("Exception in converting data to required format: = {}", e);
      throw new IllegalStateException("Exception in converting data to required format", e);
    }
    return data;
  }
}
