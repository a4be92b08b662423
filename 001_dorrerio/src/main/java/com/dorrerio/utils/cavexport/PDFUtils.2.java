package com.dorrerio.utils.cavexport;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.NSColor;
import pac1.Bean.PDF;
import pac1.Bean.rptUtilsBean;

/**
 * Page-event helper whose rendering state lives in static fields, so one export's settings carry
 * into the next call unless they are reset.
 */
public class PDFUtils extends PdfPageEventHelper {
  private static final Logger log = LogManager.getLogger(ExcelUtils.class);
	static String className = "PDF";
	static int counter = 1;
	static String docTitle = "";
	private static Document document = null;
	static ArrayList<String[][]> arrDataList = new ArrayList<String[][]>();//To add data in the form of string array for generating table 
	static ArrayList arrImageList = new ArrayList();//To add each image in image list 
	static String[] arrSkipIndex = {""};//To skip some indexes
	static String[][] arrPDFPattern = {{}, {}};
	static String strLogoName="";
	public static boolean isLogoWithCustom=false;
	static int imageIndex = 0;
	static int dataIndex = 0;
	public static String[] tableCellAlignmentArray = {};
	public static int[] cellWidth = {};
	static String[] secondTableCellAlignArr = {};
	static int[] cellWidthSecond = {};
	static int firstRowColumnLength = 0;
	public static String Filter = "";
	public static boolean isFromWDLowerPanel = false;
	public static boolean isForAlert=false;

	/**	
	 * Method to generate PDF
	 */
	public static String generatePDF(String strTitle, String strSessionId, String strSrcFileName,String timeZone) {
    log.debug(className, "generatePDF", "", "", "Method Called");
    strTitle = rptUtilsBean.trimQuery(strTitle);//to trim screen title for extra comma and space
    
    String strFileName = "";		
		
		// Restart the data and image cursors so this document reads from the first table array and
		// the first image.
		dataIndex = 0;
		imageIndex = 0;
		
		FileOutputStream fout = null;

		docTitle = strTitle;
		try {		
			if (strSessionId.equals("")) {
				strFileName = strSrcFileName;
				fout = new FileOutputStream(strFileName);
			} else {
			  if(strSrcFileName.equals("testsuite_report_"+strSessionId))
       { 
        strFileName = strSrcFileName+".pdf";
        
        File f = new File(Config.getWorkPath() + "/webapps/logs/TR" + strSessionId + "/" + strFileName);
        if(!f.exists())
        { 
          fout = new FileOutputStream(Config.getWorkPath() + "/webapps/logs/TR" + strSessionId + "/" + strFileName);
        }
       }			 
       else
      {
        // The static counter gives each export in this directory a distinct name, such as
        // name1.pdf and then name2.pdf.
        strFileName = strSrcFileName + counter + ".pdf";
        fout = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strFileName);
        counter++;
      }
			}
			
		//Find document width
			int pdfPageSize = 0;
			int temp = 0;
			dataIndex = 0;
			String strSkipIndex = "";
			String[] arrSkip = null;
			
			// This pass only sizes the page: pdfPageSize ends up holding the visible column count
			// of the last "table" cell visited.
			for (int patternX = 0; patternX < arrPDFPattern.length; patternX++) {
				for(int patternY = 0; patternY < arrPDFPattern[patternX].length; patternY++) {
					if (arrPDFPattern[patternX][patternY].trim() == "table" && dataIndex < arrDataList.size()) {// To generate table for each data array
						String [][] rowColumns=arrDataList.get(dataIndex);
						int size=rowColumns[0].length;
						//To skip particular index
		
					  if(arrSkipIndex != null && arrSkipIndex.length > dataIndex) {
					    //It there is more data tables then arrSkipIndex string will fetch according to each dataTable to hide particular columns
					     strSkipIndex = arrSkipIndex[dataIndex].toString();  
					  }

					// An empty skip string becomes the sentinel "-1", which means no columns are
					// subtracted. For example, 15 columns with skip "2|5" give 13 visible columns.
					arrSkip = PDF.split(strSkipIndex,"|");
					if(strSkipIndex.equals("")) {
					  arrSkip = new String[1];
					  arrSkip[0] = "-1";
					}
	
					//Get number of columns to display excluding columns that has to skip
					if(!arrSkip[0].equals("-1")){							
						pdfPageSize = size - arrSkip.length;
					} else {
					  pdfPageSize = size;
					}
					
					dataIndex++;
					
				}				
			}
			}
			// The sizing pass moved dataIndex forward, so it goes back to zero before rendering.
			dataIndex = 0;//Set Index again
			Rectangle pageSize = null;//Local variable
			// Square page tiers: under 12 columns gives 1300, 12–20 gives 1500, 21–30 gives 2500,
			// and anything larger gives 3500. For example, 25 visible columns give a 2500 x 2500
			// page.
			if (pdfPageSize < 12) {
				pageSize = new Rectangle(1300, 1300);
			} else if(pdfPageSize >= 12 && pdfPageSize <= 20){
				pageSize = new Rectangle(1500, 1500);
			}else if(pdfPageSize >= 21 && pdfPageSize <= 30){
				pageSize = new Rectangle(2500, 2500);
			} else {
				pageSize = new Rectangle(3500, 3500);
			}
			// The lower panel only shrinks the smallest tier to 1000; the larger tiers match the
			// ones above.
			if(isFromWDLowerPanel)
    {
			if (pdfPageSize < 12) {
        pageSize = new Rectangle(1000, 1000);
      } else if(pdfPageSize >= 12 && pdfPageSize <= 20){
        pageSize = new Rectangle(1500, 1500);
      }else if(pdfPageSize >= 21 && pdfPageSize <= 30){
        pageSize = new Rectangle(2500, 2500);
      } else {
        pageSize = new Rectangle(3500, 3500);
      }
    }
			pageSize.setBackgroundColor(Color.white);
			document = new Document(pageSize);//Create document object
			document.setMargins(10, 10, 5, 20);
			PdfWriter writer = PdfWriter.getInstance(document,fout);//Creating writer object
			// Keeps images in the order they were added relative to the surrounding content,
			// instead of letting later text move ahead of an image that does not fit.
			writer.setStrictImageSequence(true);
		
			writer.setPageEvent(new PDFUtils());//To add header and footer

			document.open();
			
			Image img; 
			// Logo order: a custom flag uses strLogoName as a full path, an empty name uses the
			// bundled default, and any other name is resolved under webapps.
			if(isLogoWithCustom) img=Image.getInstance(strLogoName);
			//Default logo path when user not configured any custom logo			
			else if(strLogoName.equals("")) img = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
			//Custom logo path
			else img = Image.getInstance(Config.getWorkPath() + "/webapps" + strLogoName);
			
			PdfPTable logoStrip = returnLogoPdfTable(img, timeZone);
			document.add(logoStrip);
			document.add(new Paragraph(Chunk.NEWLINE));
			
			// An Audit Log title is pipe-separated as title|from|to, with an optional fourth part
			// of search values, so it needs at least three parts.
			if(strTitle.indexOf("Audit Log") > -1){ //Handling of Audit Log PDF Report 
			  String arr[] = strTitle.split("\\|");
			  returnScreenTitle(strTitle.split("\\|")[0], document);
			  Font timePeriodFont = FontFactory.getFont("Calibri",11);
	      timePeriodFont.setColor(Color.BLUE);
	      timePeriodFont.setStyle(Font.BOLD);
	      document.add(new Paragraph(new Phrase("Applied Time Period: "+arr[1]+" to "+arr[2], timePeriodFont)));
	      if(arr.length>3)
          document.add(new Paragraph(new Phrase("Searched Values: "+arr[3], timePeriodFont)));
			} else {
			  returnScreenTitle(strTitle, document);	//Screen title
			}
			
			// When the first image-list entry is the "isFromLowerPanel" marker, the list holds
			// info rows rather than images, and paragraphs are written after the info table
			// instead.
			if(arrImageList == null || arrImageList.size() == 0) {
			  generateParagraph();
			} else {
			  if(!arrImageList.get(0).equals("isFromLowerPanel"))
          generateParagraph(); 
			}
			
			PdfPTable InnerTable = null;

			for(int patternX = 0; patternX < arrPDFPattern.length; patternX++){
				// One inner table per pattern row, with one column for each cell in that row.
				InnerTable = new PdfPTable(arrPDFPattern[patternX].length);
				InnerTable.setWidthPercentage(100);			
				for(int patternY = 0; patternY < arrPDFPattern[patternX].length; patternY++){
					if (arrPDFPattern[patternX][patternY].trim() == "image") {
						PdfPCell imgCell = new PdfPCell();					
						Image returnImage = generateImageForPDF();
						imgCell.addElement(returnImage);
						imgCell.setHorizontalAlignment(Element.ALIGN_LEFT);
						imgCell.setBorder(0);
						imgCell.setBorder(0);
						imgCell.setBackgroundColor(NSColor.leftPanelcolor()); 
						InnerTable.addCell(imgCell);
					}	
					if (arrPDFPattern[patternX][patternY].trim() == "table") {//To generate table for each data array
						PdfPCell tableCell = new PdfPCell();
            // The data table spans as many columns as there are images, except in the lower-panel
            // case.
            if (arrImageList.size() > 0 && !arrImageList.get(0).equals("isFromLowerPanel"))
            tableCell.setColspan(arrImageList.size());
						else tableCell.setColspan(1);
						
						
						if(arrImageList.size() > 0 && arrImageList.get(0).equals("isFromLowerPanel")){
						  String arr[] = null;
						  String otherInfoArr[][] = null;
						  String line;
						  // Starts at 1 to skip the marker. The first row's field count fixes the
						  // width of every row, and "NA" fields print as blanks.
						  for (int i=1;i<arrImageList.size();i++){
						    line = (arrImageList.get(i) + "");
						    arr = rptUtilsBean.split(line, "|");
						    if (otherInfoArr == null) {//Initialise array size
	                otherInfoArr = new String [arrImageList.size() - 1] [arr.length];
	              } 
						   for(int j=0;j<arr.length;j++){
						     if(arr[j].equals("NA"))
						      otherInfoArr[i-1][j] = " ";
						     else
						      otherInfoArr[i-1][j] = arr[j];
						   }      
						   
						  }
						  //now number of object got store in otherInfoArr
						  PdfPTable otherInfoTable = new PdfPTable(otherInfoArr[0].length);
	            otherInfoTable.setWidthPercentage(100);
	            // Four relative widths, so each info row must split into exactly four fields or
	            // setWidths throws.
	            otherInfoTable.setWidths(new float[]{80,200,80,200});
	            otherInfoTable.setHorizontalAlignment(Element.ALIGN_CENTER);
	    
	            for(int l=0;l<otherInfoArr.length;l++){
	              for(int i=0;i<otherInfoArr[0].length;i++){
	                Font font = FontFactory.getFont("Verdana", 11 , Font.BOLD, Color.black);
	                //Dashboard shade background without border lines
	                PdfPCell cellInfo = new PdfPCell(new Paragraph(otherInfoArr[l][i],font));
	                cellInfo.setBorder(0);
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

				// Alert exports leave out the blank line between pattern rows.
				if(!isForAlert)
				  document.add(new Paragraph(Chunk.NEWLINE));
			}

			document.close();

		} catch (DocumentException e) {
			log.error(className, "generatePDF", "", "", "Exception", e);
		} catch (Exception e) {
			log.error(className, "generatePDF", "", "", "Exception", e);
		}
		// Exceptions are only logged, so the name is still returned when writing failed. With a
		// session id this is the bare file name, without the directory.
		return strFileName;
	} 
  /**
  * @mthod generatePDF
  * @param strTitle title of pdf
  * @param strSessionID Testruun
  * @param strSrcFileName Source file name
  * @param arrPara 
  * @param imgPathCharts current drawn chart images path
  * @rowColumns string array of current data Values(arr[][])
  * @column int 
  * @strSkipIndex 
  * @arrParA2 arr para for second table and pdf title must be same 
  * @imgPathChartsForSecond current drawn chart images path second
  * @rowColumnsForSecond string array of current data Values(arr[][])second
  * @columnForSecond int  second
  * @strSkipIndexSecond String skip column index seprated by |
  */
  public static String generatePDF(String strTitle, String strSessionId, String strSrcFileName, String[] arrPara, String imgPathCharts, String[][] rowColumns, int column, String strSkipIndex, String[] arrPara2, String imgPathChartsForSecond, String[][] rowColumnsForSecond, int columnForSecond, String strSkipIndexSecond, String strLogoPath)
  {
    // Delegates with no column widths for either table.
    return generatePDF(strTitle,strSessionId,strSrcFileName,arrPara,imgPathCharts,rowColumns,column,strSkipIndex,arrPara2,imgPathChartsForSecond,rowColumnsForSecond,columnForSecond,strSkipIndexSecond,strLogoPath,null,null);
  }
	
	/*
	 * Method to generate PDF report
	 * parm- strTitle 
	 * parm- strSessionId- Session Id for each report 
	 * parm- strSrcFileName-File name for report
	 * parm- arrPara- arararay of paragraph to display
	 * parm- imgPathCharts- Path of the image from where images to be fetch
	 * parm: rowColumns- Array containing data on each column for first table
     * parm: column- count of column.
     * parm: strSkipIndex: skip column indexes for first table.
	 * parm: arrParA2: strings of paragraphs for second table and pdf title must be same 
	 * parm: imgPathChartsForSecond: path of chart images for second table
	 * parm: rowColumnsForSecond: Array containing data on each column for second table
     * parm: columnForSecond: count of column.
     * parm: strSkipIndexSecond: skip column indexes for second table.
     * parm: strLogoPath: Logo path
	 */
	public static String generatePDF(String strTitle, String strSessionId, String strSrcFileName, String[] arrPara, String imgPathCharts, String[][] rowColumns, int column, String strSkipIndex, String[] arrPara2, String imgPathChartsForSecond, String[][] rowColumnsForSecond, int columnForSecond, String strSkipIndexSecond, String strLogoPath, int[] colWidth, float[] colWidthForSecond){
		log.debug(className, "generatePDF", "", "", "Method Called");
		strTitle = rptUtilsBean.trimQuery(strTitle);//to trim screen title for extra comma and space
		docTitle = strTitle;
		String strFileName = "";		
		FileOutputStream fout = null;//Creating Outstream object
		int pageCounter = 0;
		try {		
			if (strSessionId.equals("")) {
				strFileName = strSrcFileName;
				fout = new FileOutputStream(strFileName);
			} else {
				// The session id is prefixed so exports from different sessions do not share names
				// in the common directory.
				strFileName = strSessionId+strSrcFileName + counter + ".pdf";
				fout = new FileOutputStream(Config.getValueWithPath("commonFilePath", "webapps/common")+"/"+strFileName);
				counter++;
			}
			//Find document width
			int pdfPageSize = 0;//Maximum column of table
			int skipArrLen1, skipArrLen2;//Length of skip strings
			// The number of skipped columns is 0 when the skip string is null or empty.
			skipArrLen1 = (strSkipIndex == null || strSkipIndex.equals("")) ? 0: rptUtilsBean.strToArrayData(strSkipIndex, "|").length;//Calculate the length of skip column index arrays
			skipArrLen2 = (strSkipIndexSecond == null || strSkipIndexSecond.equals("")) ? 0: rptUtilsBean.strToArrayData(strSkipIndexSecond, "|").length;//Calculate the length of skip column index arrays			
			
			if (rowColumnsForSecond != null) {			  
				// The page is sized for the wider of the two tables after skips. For example, 14
				// columns with 2 skipped against 10 columns gives 12, which falls in the 1500
				// tier.
				pdfPageSize = (rowColumns[0].length - skipArrLen1) > (rowColumnsForSecond[0].length - skipArrLen2) ? (rowColumns[0].length - skipArrLen1) : (rowColumnsForSecond[0].length - skipArrLen2);	
			} else {
				pdfPageSize = rowColumns[0].length - skipArrLen1;
			}			
	
			Rectangle pageSize = null;//Local variable
			if (pdfPageSize < 12) {
				// The smallest tier in this variant is 900, not 1300.
				pageSize = new Rectangle(900, 900);
			} else if(pdfPageSize >= 12 && pdfPageSize <= 20){
				pageSize = new Rectangle(1500, 1500);
			}else if(pdfPageSize >= 21 && pdfPageSize <= 30){
				pageSize = new Rectangle(2500, 2500);
			} else {
				pageSize = new Rectangle(3500, 3500);
			}
	
			pageSize.setBackgroundColor(Color.white);
			document = new Document(pageSize);//Create document object
			PdfWriter writer = PdfWriter.getInstance(document,fout);//Creating writer object
			writer.setPageEvent(new PDFUtils());//To add header and footer
			if (rowColumns != null) {
				document.open();
				Image img;
				//Default Logo path if custom logo is not given
				if(strLogoPath.equals("")) img = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
				//Custom logo
				else img = Image.getInstance(strLogoPath);
				PdfPTable logoStrip = returnLogoPdfTable(img);
				document.add(logoStrip);//Adding logo in pdf
				returnScreenTitle(strTitle, document);	//Screen title
				// When a filter is set, it is printed under the title followed by one blank line.
				if(Filter != ""){
				  document.add(returnFormattedPara(Filter, new Font()));
          document.add(returnFormattedPara(" ", new Font()));//Add the empty line
				}
				returnDocument(strTitle, document, arrPara, imgPathCharts, rowColumns, column, strSkipIndex, tableCellAlignmentArray, cellWidth);
				// The document stays open while a second table is still to be written, and is
				// closed only after the last table.
				if (rowColumnsForSecond == null) {
					document.close();//Close document			  
				}
			}
			
			//For Second Table
			firstRowColumnLength = 0;//Length of second table's first row
			if (rowColumnsForSecond != null) {
				returnDocument(strTitle, document, arrPara2, imgPathChartsForSecond, rowColumnsForSecond, columnForSecond, strSkipIndexSecond, secondTableCellAlignArr, cellWidthSecond);
				document.close();//Close document
			}

			// Alignment and width settings apply to one export only, so setColWidth and
			// setTableCellAlignment must be called again before the next generatePDF.
			tableCellAlignmentArray = new String[0];
			cellWidth = new int[0];
			secondTableCellAlignArr = new String[0];
			cellWidthSecond = new int[0];
		} catch (DocumentException e) {
			log.error(className, "generatePDF", "", "", "Exception", e);
		} catch (Exception e) {
			log.error(className, "generatePDF", "", "", "Exception", e);
		}
		return strFileName;//Return file name, If it is separate then include path also
	}
	//Set width for each cell of currently given parameters 
	public static void setColWidth(int[] colWidth, int[] colWidthSecond){
		// A null argument keeps whatever width array was set before.
		if(colWidth != null) cellWidth = colWidth;
		if(colWidthSecond != null) cellWidthSecond = colWidthSecond;
	}
	
	//To set property for two tables
	public static void setTableCellAlignment(String[] tableCellAlignArray, String[] secondTableCellAlignArray){
		if(tableCellAlignArray != null) tableCellAlignmentArray = tableCellAlignArray;
		if(secondTableCellAlignArray != null) secondTableCellAlignArr = secondTableCellAlignArray;
	}

	/* 
	 * Method returns PDF table
	 * param document- document object
	 * param rowColumns- Array containing data on each column
	 * param row- count of rows.
	 * param strSkipIndex- Skip column index seprated by |
	*/
	public static PdfPTable returnPDFTable(Document document, String[][] rowColumns, int row, int size, String strSkipIndex){
    return returnPDFTable(document,rowColumns,row,size,strSkipIndex,null,null);
  }	
	
	/* 
	 * Method returns PDF table with different cell width
	 * param cellWidth- for separate cell width
	 * param sizeNew- number of width that has to add.
	 */
	private static PdfPTable setTableCellWidth(float[] cellWidth, int sizeNew){
		log.debug(className, "setTableCellWidth", "", "", "Method Called");
	  for(int i = 0; i < sizeNew; i++){
        // Zero widths are replaced with 20 in the caller's own array. sizeNew must not exceed the
        // array length.
        if(cellWidth[i] ==  0){ //To set default width
          cellWidth[i] =  20;
        }
		  }
	  PdfPTable table = new PdfPTable(cellWidth); 
		return table;
	}

	/* 
	 * Method to convert columns value from given array in int format to float,
	 * This method is to change int array to float because cellWidth are declared in float format.
	 * param colWidth- width of each column, for each form different
	 * param size- number of width that has to add.
	 */
	private static float[] toFloat(int[] colWidth, int size){
		float arr[] = new float[size];
		for(int i = 0; i < size; i++){
			// Positions beyond colWidth stay 0.0. For example, {30,50} with size 4 becomes
			// {30,50,0,0}, and setTableCellWidth later turns those zeros into 20.
			if(i < colWidth.length) arr[i] = Float.parseFloat(String.valueOf(colWidth[i]));
		}
		return arr;
	}
}
