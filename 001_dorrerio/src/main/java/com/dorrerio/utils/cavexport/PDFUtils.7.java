package com.dorrerio.utils.cavexport;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONObject;
import org.json.JSONTokener;

import pac1.Bean.Config;
import pac1.Bean.NSColor;
import pac1.Bean.PDF;
import pac1.Bean.rptUtilsBean;

/**
 * Static helpers that build iText PDF reports. A report's inputs, cursors and open document live
 * in static fields shared by every call.
 */
public class PDFUtils extends PdfPageEventHelper {
    private static final Logger log = LogManager.getLogger(ExcelUtils.class);
    static String className = "PDF";
    static int counter = 1;
    private static Document document = null;
    private static Float padding = 6f;
    static ArrayList<String[][]> arrDataList = new ArrayList();
    static ArrayList arrImageList = new ArrayList();
    static ArrayList<String[]> arrParaList = new ArrayList();
    /**
     * A single empty skip string means no column of the first table is skipped.
     */
    static String[] arrSkipIndex = {""};
    static String[][] arrPDFPattern = {{}, {}};
    static String strLogoName = "";
    // true when strLogoName holds the full path of a custom logo
    public static boolean isLogoWithCustom = false;
    static int imageIndex = 0;
    static int dataIndex = 0;
    static String alignArr = null;
    static String[] alignCell = {""};
    public static boolean isFromWDLowerPanel = false;
    public static boolean isForAlert = false;

    /*
    Builds the Alert Digest table and adds it to the document
     */
    public static void returnPDFTableForAlertDigestReport(Document document, String[][] strTwoDArr, int row, int column) {
        log.debug(className, "returnPDFTableForAlertDigestReport", "", "", "Method Called");
        // The number of rows per fragment that is written to the document before the table is
        // emptied and continued.
        int FRAGMENT_SIZE = 50;
        int sizeNew = column;
        Font font;

        int cellCounter = 0;
        font = FontFactory.getFont("Product Sans", 9, Font.NORMAL, Color.black);
        PdfPTable table = new PdfPTable(column);
        try {
            // This layout reads strTwoDArr[1], so a two-column table needs at least two rows.
            if (sizeNew == 2 && strTwoDArr[1][0].startsWith("Count")) {
                table.setWidths(new float[]{100, 800});
            } else if (strTwoDArr[0][0].startsWith("Report Name")) {
                // Five widths are given, so this layout only takes effect with five columns. With
                // any other count setWidths throws, the catch logs it, and the table keeps equal
                // widths.
                table.setWidths(new float[]{150, 700, 10, 200, 400});
            } else {
                // Widths are relative, so equal values only make the columns equal.
                float colWidthArr[] = new float[sizeNew];
                for (int i = 0; i < sizeNew; i++) {
                    colWidthArr[i] = 1000;
                }
                table.setWidths(colWidthArr);
            }
        } catch (Exception e1) {
            log.error(className, "returnPDFTableForAlertDigestReport", "", "", "", e1);
        }
        alignCell = new String[sizeNew];
        table.setWidthPercentage(100);
        table.setHorizontalAlignment(Element.ALIGN_CENTER);
        PdfPCell newCell = null;
        try {
            String regexNumeric = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)";
            String regexDateAndTime = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";
            for (int l = 0; l < row; l++) {
                cellCounter = 0;
                // Every 50th row (l = 49, 99, ...) flushes the rows built so far to the document
                // before row l is added, so the first fragment holds rows 0–48 and later ones 50
                // rows each. deleteBodyRows keeps the header rows, and setSkipFirstHeader stops a
                // continued fragment from repeating the header directly under the previous one.
                if (l % FRAGMENT_SIZE == FRAGMENT_SIZE - 1) {
                    document.add(table);
                    table.deleteBodyRows();
                    table.setSkipFirstHeader(true);
                }
                for (int i = 0; i < column; i++) {
                    PdfPCell cell = null;
                    cell = new PdfPCell(new Paragraph((strTwoDArr[l][i]), font));
                    cell.setPaddingBottom(padding);
                    cell.setNoWrap(false);
                    String cellValue = strTwoDArr[l][i];
                    if (cellValue == null) {
                        cellValue = "";
                    }
                    //numeric value check
                    if (cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexNumeric) || cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexDateAndTime)) {
                        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                        alignArr = "Numeric Value";
                    } else {
                        // A lone "-" is a placeholder in a numeric column, so it is right-aligned
                        // like the numbers.
                        if (cellValue.equals("-")) {
                            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                        } else {
                            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                        }
                        alignArr = "Text";
                    }
                    fillAlignmentArr(sizeNew);
                    newCell = setDefaultAlignment(cell, cellCounter);
                    cellCounter++;
                    // Rows are striped by index, so even rows, including row 0, get the light blue
                    // background.
                    if ((l % 2) == 0) {
                        newCell.setBackgroundColor(new Color(219, 238, 244));
                    } else {
                        newCell.setBackgroundColor(new Color(255, 255, 255));
                    }

                    if (cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexNumeric) || cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexDateAndTime)) {
                        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                        alignArr = "Numeric Value";
                    } else {
                        if (cellValue.equals("-")) {
                            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                        } else {
                            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                        }
                        alignArr = "Text";
                    }
                    if (strTwoDArr[0][0].startsWith("Report Name")) {
                        cell.setBorder(Rectangle.NO_BORDER);
                        cell.setPaddingBottom(padding);
                        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                        cell.setBackgroundColor(new Color(79, 129, 190));
                        cell.setNoWrap(false);
                    } else if (sizeNew == 2 && strTwoDArr[1][0].startsWith("Count")) {
                        cell.setPaddingBottom(padding);
                        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                        Font font5 = FontFactory.getFont("Product Sans", 10, Font.NORMAL, Color.black);
                        font5.setStyle(Font.BOLD);
                        cell = new PdfPCell(new Paragraph((strTwoDArr[l][i]), font5));
                        cell.setBackgroundColor(new Color(135, 206, 235));
                        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                        cell.setFixedHeight(20);
                        cell.setBorder(Rectangle.NO_BORDER);
                    } else {
                        // The first row becomes a white-on-blue header. setHeaderRows(1) makes it
                        // repeat on each page and survive deleteBodyRows. Only this default layout
                        // marks a header row.
                        if (l == 0) {
                            Font font5 = FontFactory.getFont("Product Sans", 10, Font.NORMAL, Color.WHITE);
                            font5.setStyle(Font.BOLD);
                            cell = new PdfPCell(new Paragraph((strTwoDArr[l][i]), font5));
                            cell.setPaddingBottom(padding);
                            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                            cell.setBackgroundColor(new Color(79, 129, 190));
                            table.setHeaderRows(1);
                        }
                    }
                    // Padding is set after any rebuild above so that it stays on the cell actually
                    // added.
                    cell.setPaddingLeft(8);
                    cell.setPaddingRight(8);
                    table.addCell(cell);
                }
            }
            document.add(table);
        } catch (Exception e) {
            log.error(className, "returnPDFTableForStats", "", "", "Exception", e);
        }
    }

    /**
     * Writes to the static document, so it only works while generateTable has a document open.
     */
    private static void returnHeaderTitle(String strTitle) {
        log.debug(className, "returnHeaderTitle", "", "", "Method Called");
        PdfPTable table = null;
        try {
            Font font1 = FontFactory.getFont("Verdana", 12, Font.BOLD, new Color(0, 0, 0));
            table = new PdfPTable(1);
            table.setWidthPercentage(100);
            PdfPCell cell = new PdfPCell(new Paragraph(strTitle, font1));
            cell.setBackgroundColor(new Color(255, 255, 255));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setPaddingBottom(padding);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            document.add(table);
        } catch (Exception e) {
            log.error(className, "returnHeaderTitle", "", "", "Exception", e);
        }
    }

    //Local Testing
    public static void main(String[] args) {
        String[][] arrPDFData = new String[100][6];
        for (int i = 0; i < 100; i++) {
            for (int j = 0; j < 6; j++) {
                arrPDFData[i][j] = "xyz";
            }
        }
        PDF.generatePDF("Local Testing of PDF generation", "", "/home/demo/reports/PDFTest/MyLocalPDF.pdf", null, "", arrPDFData, 6, "2|3", null, "", arrPDFData, 6, "2|3", "");
    }

    /**
     * generatePDFs creates the test suite PDF report from the test run's report JSON
     *
     * @return the generated file name, "" when the report JSON is missing, null on error
     */
    public static String generatePDFs(String strTitle, String testrun, String strSrcFileName, ArrayList<String[][]> dataList, ArrayList imageList, ArrayList<String[]> paraList, String[][] arrPattern, String[] skipIndex, String logoName, String baseline, String previous, String initial) {

        try {
            File file = new File(Config.getWorkPath() + "/webapps/logs/TR" + testrun + "/ready_reports/TestSuiteReportNew.json");
            // A missing report JSON returns "" before any static input is replaced.
            if (!file.exists()) {
                return "";
            }
            // generateTable and its helpers read these static fields, not parameters, so they must
            // be set before that call. Reports built at the same time share them.
            arrImageList = imageList;
            arrDataList = dataList;
            arrParaList = paraList;
            arrSkipIndex = skipIndex;
            arrPDFPattern = arrPattern;
            strLogoName = logoName;
            if (arrPDFPattern == null) {
                arrPDFPattern = new String[1][1];
            }
            JSONTokener tokener = new JSONTokener(new FileReader(file));
            JSONObject jsonObj = new JSONObject(tokener);

            //Transaction Stats
            JSONObject transactionStats = new JSONObject();
            // A missing or null section stays an empty object, which generateTable skips because
            // its length is 0.
            if (jsonObj.isNull("Transaction Stats")) {
            } else {
                // The section must be a JSON object. Any other type throws here and the method
                // returns null.
                transactionStats = (JSONObject) jsonObj.get("Transaction Stats");
            }

            //Vector
            JSONObject vectorGroup = new JSONObject();
            if (jsonObj.isNull("Vector Groups")) {
            } else {
                vectorGroup = (JSONObject) jsonObj.get("Vector Groups");
            }

            //Scalar
            JSONObject scalarGroups = new JSONObject();
            if (jsonObj.isNull("Scalar Groups")) {
            } else {
                scalarGroups = (JSONObject) jsonObj.get("Scalar Groups");
            }

            String strFileNameNew = generateTable(strTitle, testrun, strSrcFileName, baseline, previous, initial, transactionStats, vectorGroup, scalarGroups);
            log.debug(className, "generatePDF", "", "", "Returns File : " + strFileNameNew);

            return strFileNameNew;
        } catch (Exception e) {
            log.error(className, "generatePDFs", "", "", "Exception", e);
        }
        return null;
    }

    /**
     * generateTable writes the PDF document
     *
     * @return the generated file name, null on error
     */
    public static String generateTable(String strTitle, String strSessionId, String strSrcFileName, String baseline, String previous, String initial, JSONObject transactionStats, JSONObject vectorGroups,JSONObject scalarGroups) throws IOException {
        log.debug(className, " generateTable ", "", "", "Method called");

        strTitle = rptUtilsBean.trimQuery(strTitle);
        String strFileName = "";
        // dataIndex and imageIndex are static cursors into the data and image lists, so each
        // report starts them at zero.
        dataIndex = 0;
        imageIndex = 0;
        FileOutputStream fout = null;
        try {
            // With no session id, strSrcFileName is already the full output path and is returned
            // as given.
            if (strSessionId.equals("")) {
                strFileName = strSrcFileName;
                fout = new FileOutputStream(strFileName);
            } else {
                // The test suite report goes to the run's log directory and is only opened for
                // writing when no file of that name exists yet.
                if (strSrcFileName.equals("testsuite_report_" + strSessionId)) {
                    strFileName = strSrcFileName + ".pdf";
                    File f = new File(Config.getWorkPath() + "/webapps/logs/TR" + strSessionId + "/" + strFileName);
                    if (!f.exists()) {
                        fout = new FileOutputStream(Config.getWorkPath() + "/webapps/logs/TR" + strSessionId + "/" + strFileName);
                    }
                } else {
                    log.debug(className, "generatePDFs", "", "", "file name" + strFileName);
                    // Other reports are numbered by the shared counter, for example session "123",
                    // name "abc", counter 1 gives "123abc1.pdf". The returned name is relative to
                    // commonFilePath.
                    strFileName = strSessionId + strSrcFileName + counter + ".pdf";
                    fout = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strFileName);
                    counter++;
                }
            }
            int pdfPageSize = 0;
            int temp = 0;
            dataIndex = 0;
            String strSkipIndex = "";
            String arrSkip[] = null;
            // The first pass only works out the page size. pdfPageSize ends as the visible column
            // count of the last "table" entry in the pattern. For example, 14 columns with skip
            // string "2|3" give 14 - 2 = 12 columns.
            for (int patternX = 0; patternX < arrPDFPattern.length; patternX++) {
                for (int patternY = 0; patternY < arrPDFPattern[patternX].length; patternY++) {
                    if (arrPDFPattern[patternX][patternY].trim().equals("table") && dataIndex < arrDataList.size()) {
                        String[][] rowColumns = arrDataList.get(dataIndex);
                        int size = rowColumns[0].length;
                        // When arrSkipIndex has no entry for this table, the skip string of the
                        // previous table is reused.
                        if (arrSkipIndex != null && arrSkipIndex.length > dataIndex) {
                            strSkipIndex = arrSkipIndex[dataIndex].toString();
                        }
                        arrSkip = PDF.split(strSkipIndex, "|");
                        // An empty skip string, or one starting with "-1", means no column is
                        // skipped.
                        if (strSkipIndex.equals("")) {
                            arrSkip = new String[1];
                            arrSkip[0] = "-1";
                        }
                        if (arrSkip[0].equals("-1")) {
                            pdfPageSize = size;
                        } else {
                            pdfPageSize = size - arrSkip.length;
                        }
                        dataIndex++;
                    }
                }
            }
            // Reset so the second pass hands out data tables from the first one again.
            dataIndex = 0;
            Rectangle pageSize = null;
            // Square page bands by visible columns: under 12 gives 1300, 12–20 gives 1500, 21–30
            // gives 2500, over 30 gives 3500 points. The lower panel only shrinks the smallest
            // band, to 1000.
            pageSize = pdfPageSize < 12 ? new Rectangle(1300, 1300) : (pdfPageSize >= 12 && pdfPageSize <= 20 ? new Rectangle(1500, 1500) : (pdfPageSize >= 21 && pdfPageSize <= 30 ? new Rectangle(2500, 2500) : new Rectangle(3500, 3500)));
            if (isFromWDLowerPanel) {
                pageSize = pdfPageSize < 12 ? new Rectangle(1000, 1000) : (pdfPageSize >= 12 && pdfPageSize <= 20 ? new Rectangle(1500, 1500) : (pdfPageSize >= 21 && pdfPageSize <= 30 ? new Rectangle(2500, 2500) : new Rectangle(3500, 3500)));
            }

            pageSize.setBackgroundColor(Color.white);
            document = new Document(pageSize);
            document.setMargins(10, 10, 5, 20);
            PdfWriter writer = PdfWriter.getInstance(document, fout);
            // Images stay in the order they were added instead of being pushed behind later text
            // when they do not fit on the page.
            writer.setStrictImageSequence(true);
            // The page event is registered before document.open() so that it also fires for the
            // first page.
            writer.setPageEvent(new PDF());
            document.open();
            Image img;
            // A custom logo is a full path. An empty name selects the default logo. Any other name
            // is taken relative to webapps, so it is expected to start with "/".
            if (isLogoWithCustom) {
                img = Image.getInstance(strLogoName);
            } else if (strLogoName.equals("")) {
                img = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/cavi_logo_new.png");
            } else {
                img = Image.getInstance(Config.getWorkPath() + "/webapps" + strLogoName);
            }
            PdfPTable logoStrip = PDFUtils.returnLogoPdfTable(img);
            log.debug(className, "getpdf", "", "", "img" + img);
            document.add(logoStrip);
            document.add(new Paragraph(Chunk.NEWLINE)); // move to next line i.e. one line gap
            returnScreenTitle(strTitle, document);
            // Paragraphs normally come right after the title. In lower-panel mode they are written
            // after the info table instead.
            if (arrImageList == null || arrImageList.size() == 0 || !arrImageList.get(0).equals("isFromLowerPanel")) {
                generateParagraph();
            }
            PdfPTable InnerTable = null;
            log.debug(className, "generatePDFs", "", "", "arrpdfpattern size" + arrPDFPattern.length);
            for (int patternX = 0; patternX < arrPDFPattern.length; patternX++) {
                // Each pattern row becomes one table with one column per "image" or "table" entry.
                InnerTable = new PdfPTable(arrPDFPattern[patternX].length);
                InnerTable.setWidthPercentage(100);
                for (int patternY = 0; patternY < arrPDFPattern[patternX].length; patternY++) {
                    log.debug(className, "generatePDFs", "", "", "patternY" + patternY);
                    if (arrPDFPattern[patternX][patternY].trim().equals("image")) {
                        PdfPCell imgCell = new PdfPCell();
                        Image returnImage = generateImageForPDF();
                        imgCell.addElement(returnImage);
                        imgCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                        imgCell.setBorder(0);
                        imgCell.setBorder(0);
                        imgCell.setBackgroundColor(NSColor.leftPanelcolor());
                        InnerTable.addCell(imgCell);
                    }
                    if (arrPDFPattern[patternX][patternY].trim().equals("table")) {
                        // each cell of this table contain itself a table
                        PdfPCell tableCell = new PdfPCell();
                        // Outside lower-panel mode, the table cell spans as many columns as there
                        // are entries in arrImageList.
                        if (arrImageList.size() > 0 && !arrImageList.get(0).equals("isFromLowerPanel")) {
                            tableCell.setColspan(arrImageList.size());
                        } else {
                            tableCell.setColspan(1);
                        }
                        // In lower-panel mode, entry 0 of arrImageList is the marker and every
                        // later entry is one "|"-separated info row. The array width comes from
                        // the first row. The widths below need exactly four fields per row,
                        // otherwise setWidths throws and generateTable returns null.
                        if (arrImageList.size() > 0 && arrImageList.get(0).equals("isFromLowerPanel")) {
                            String[][] otherInfoArr = null;
                            for (int i = 1; i < arrImageList.size(); i++) {
                                String line = arrImageList.get(i) + "";
                                String[] lineArr = rptUtilsBean.split(line, "|");
                                if (otherInfoArr == null) {
                                    otherInfoArr = new String[arrImageList.size() - 1][lineArr.length];
                                }
                                for (int j = 0; j < lineArr.length; j++) {
                                    //fill the info array from the line, "NA" shown as blank
                                    if (lineArr[j].equals("NA")) {
                                        otherInfoArr[i - 1][j] = " ";
                                    } else {
                                        otherInfoArr[i - 1][j] = lineArr[j];
                                    }
                                }
                            }
                            PdfPTable otherInfoTable = new PdfPTable(otherInfoArr[0].length);
                            otherInfoTable.setWidthPercentage(100);
                            otherInfoTable.setWidths(new float[]{80, 200, 80, 200});
                            otherInfoTable.setHorizontalAlignment(Element.ALIGN_CENTER);
                            for (int l = 0; l < otherInfoArr.length; l++) {
                                for (int i = 0; i < otherInfoArr[0].length; i++) {
                                    Font font = FontFactory.getFont("Poppins", 11, Font.BOLD, Color.black);
                                    PdfPCell cellInfo = new PdfPCell(new Paragraph(otherInfoArr[l][i], font));
                                    cellInfo.setBorder(Rectangle.NO_BORDER);
                                    cellInfo.setBackgroundColor(new Color(79, 129, 190));
                                    cellInfo.setPaddingBottom(8);
                                    cellInfo.setPaddingLeft(8);
                                    cellInfo.setPaddingRight(8);
                                    otherInfoTable.addCell(cellInfo);
                                }
                            }
                            document.add(otherInfoTable);
                            document.add(new Paragraph(Chunk.NEWLINE));
                            generateParagraph();
                        }
                        PdfPTable returnTable = generateTablesForPDF();
                        tableCell.addElement(returnTable);
                        tableCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                        tableCell.setBorder(0);
                        tableCell.setBorder(0);
                        InnerTable.addCell(tableCell);
                    }
                }
                document.add(InnerTable);
                // Alert reports leave out the blank line between pattern rows.
                if (!isForAlert)
                document.add(new Paragraph(Chunk.NEWLINE));
            }
            
            // Command to display Transaction Stats
            if(transactionStats != null && transactionStats.length() != 0)
            {
                document = getTableData(transactionStats, document, baseline, previous, initial, "Transaction Name");
            }
            
            // Command to display Vectors 
            if(vectorGroups != null && vectorGroups.length() != 0)
            {
                Iterator<String> keys = vectorGroups.keys();
                    
                while( keys.hasNext() ) {
                    String key = keys.next();
                    // Only object values are rendered. Each vector group becomes its own table
                    // keyed by "Indices".
                    if (!(vectorGroups.get(key) instanceof JSONObject))
                            continue;
                    
                    document = getTableData((JSONObject)vectorGroups.get(key), document, baseline, previous, initial, "Indices");
                }
            }
            
             // Command to display Scalar data 
            if(scalarGroups != null && scalarGroups.length() != 0) {
                document = getScalarTable(scalarGroups, document, baseline, previous, initial);
            }
        } catch (Exception e) {
            log.error(className, "generateTable", "", "", "Exception", e);
            // null tells the caller that generation failed, as opposed to "" for a missing report
            // JSON.
            return null;

        } finally {
            // Closing here ends the document on failure too. The document is the static field, so
            // it is whichever document the last call opened.
            if (document != null) {
                document.close();
            }
        }
        return strFileName;
    }
}
