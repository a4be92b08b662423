package com.dorrerio.utils.cavexport;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;

import java.awt.Color;
import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.NSColor;
import pac1.Bean.PDF;
import pac1.Bean.rptUtilsBean;

public class PDFUtils extends PdfPageEventHelper
{
// Initialize Logger class object
	private static final Logger log = LogManager.getLogger(ExcelUtils.class);
	static String className = "PDF";
	static int counter = 1;
	protected BaseFont textFont;
	static String docTitle= "";
	protected PdfTemplate totalPagesTemplate;
	private static Document document = null;
	private static Float padding = 6.0f;
	private static Float paddingHar = 2.0f;
	static ArrayList<String[][]> arrDataList = new ArrayList<String[][]>();						//	List of Table data 
	static ArrayList arrImageList = new ArrayList();											///	List of Chart Image paths
	static ArrayList<String[]> arrParaList = new ArrayList<String[]>();							////	List of Paragraphs
	static String arrSkipIndex[] = {""};														///	indexes to skip while generating table	
	static String arrPDFPattern[][] = {new String[]{}, new String[]{}};							//// order in which elements to be rendered
	static int currentTableIndex=0;
	static String strLogoName = ""; 															//// Logo name	
	public static boolean isLogoWithCustom = false; 
	public static String strCustomDir = "";
	
	static int imageIndex = 0;
	static int dataIndex = 0;
	static String alignArr = null;
	public static String[] tableCellAlignmentArray = new String[0];
	public static int[] cellWidth = new int[0];
	static String[] secondTableCellAlignArr = new String[0];
	static int[] cellWidthSecond = new int[0];
	static int firstRowColumnLength = 0;
	static String[] alignCell={""};
	static boolean isFragmentFlag=true;
	static boolean isFromChartDownload = false;
	
	public static boolean isFromCompare=false;
	public static String Filter = "";
	public static boolean isFromWDLowerPanel=false,isForAlert=false;

	private static PdfPCell getFormattedHarCell(String cellValue, int r, int g, int b, int alignVal, Font font)
	{
		log.debug(className, "getFormattedHarCell", "", "", "Method started");
		try
		{
			PdfPCell cell = new PdfPCell(new Paragraph(cellValue, font));
			cell.setHorizontalAlignment(alignVal);
			cell.setNoWrap(false);
			cell.setPaddingBottom(paddingHar);
			// Color rejects components outside 0-255. The exception is then logged and null is
			// returned instead of a cell.
			cell.setBackgroundColor(new Color(r, g, b));
			return cell;
		}
		catch (Exception e)
		{
			log.error(className, "getFormattedHarCell", "", "", "Exception", e);
		}
		return null;
		
	}

	
	private static PdfPTable getTable(int col)
	{
		log.debug(className, "getTable", "", "", "Method started");
		try
		{
			PdfPTable table = new PdfPTable(col);
			// Returns null if the table cannot be built, for example when col is not positive.
			table.setWidthPercentage(100f);
			table.setHorizontalAlignment(Element.ALIGN_CENTER);
			return table;
		}
		catch (Exception e)
		{
			log.error(className, "getTable", "", "", "Exception", e);
		}
		return null;
		
	}
	
	private static void fillEnvTable(String envName, String trNumber, String StartDateTime, String nsVersion, Document document) {
		
		log.debug(className, "fillEnvTable", "", "", "Method started");
		
		// Verdana, 12, Bold, Black
		Font fontHeading = FontFactory.getFont("Verdana", 12, Font.BOLD, Color.black);
		// Verdana, 12, Normal, Black
		Font fontCell = FontFactory.getFont("Verdana", 12, 0, Color.black);		
		
		
		PdfPTable envTable = getTable(5);
		// The same array first holds the heading labels, then is overwritten with the row values,
		// so both rows have five cells.
		String[] envArr = {"Environment", "TR Number", "Start Date", "Start Time", "NS Version"};
		try
		{
			for (int envIdx = 0; envIdx < envArr.length; envIdx++)
			{
				PdfPCell cellHeading = getFormattedHarCell(envArr[envIdx], 180, 198, 231, Element.ALIGN_CENTER, fontHeading);				
				envTable.addCell(cellHeading);
			}
			
			// Fill Environment table
			envArr[0] = envName;
			envArr[1] = trNumber;
			
			// Get StartDate and StartTime from StartDateTime
			String StartDate = "NA", StartTime = "NA";
			// Only the first and last space-separated tokens are used. "a b c" gives date "a" and
			// time "c". With fewer than two tokens, both stay "NA".
			String[] tmpStr = StartDateTime.split(" ");
			if(tmpStr.length >= 2)
			{
				StartDate = tmpStr[0];
				StartTime = tmpStr[tmpStr.length -1];
			}
			
			envArr[2] = StartDate;
			envArr[3] = StartTime;			
			envArr[4] = nsVersion;
				
			int alignVal = Element.ALIGN_LEFT;
			PdfPCell cell = null;
			for (int envIdx = 0; envIdx < envArr.length; envIdx++)
			{
				// The environment name is left aligned and the other four values are right
				// aligned.
				alignVal = envIdx == 0 ? Element.ALIGN_LEFT : Element.ALIGN_RIGHT;
				cell = getFormattedHarCell(envArr[envIdx], 255, 255, 255, alignVal, fontCell);
				envTable.addCell(cell);
			}			
			
			document.add(envTable);
		}
		catch (Exception e)
		{
			log.error(className, "fillEnvTable", "", "","Exception", e);
		}		
	}
	
	
	public static PdfPTable returnLogoAndScreenTitlePdfTable(String strTitle, Image img)
	{
		log.debug(className, "returnLogoAndScreenTitlePdfTable", "", "","Method Called");
		// Generate Logo Line
		PdfPTable logoStrip = null;
		try
		{
			// Generate Logo and Main Title
			logoStrip = new PdfPTable(1);
		    logoStrip.setWidthPercentage(100f);
		    
		    // Generate Logo PDF
			PdfPCell logoCell = new PdfPCell();
			// Logo and title occupy two stacked rows of a one-column table, with fixed heights of
			// 48 and 20 points.
			logoCell.setImage(img);
			logoCell.setHorizontalAlignment(Element.ALIGN_LEFT);
			logoCell.setBorder(Rectangle.NO_BORDER);
			logoCell.setBackgroundColor(NSColor.leftPanelcolor());
			logoCell.setBorder(Rectangle.NO_BORDER);
			logoCell.setFixedHeight(48f);
			
			//Main Title Info PdfCell
		    PdfPCell infoCell = new PdfPCell(); 
		    Font font1 = FontFactory.getFont("Tahoma", 10, Font.BOLD, Color.white);
		    infoCell.setHorizontalAlignment(5);
		    infoCell.addElement(returnPara(strTitle, "", font1));
		    infoCell.setMinimumHeight(15f);
		    infoCell.setBorder(Rectangle.NO_BORDER);
		    infoCell.setBackgroundColor(NSColor.titleStripColor());
		    infoCell.setFixedHeight(20f);
			    
			logoStrip.addCell(logoCell);
			logoStrip.addCell(infoCell);
			return logoStrip;
		}
		catch (Exception e)
		{
			log.error(className, "returnLogoAndScreenTitlePdfTable", "", "","Exception", e);
		}
		return null;
	}
	
	
	// Tokenize the string
	public static String[] split(String strList, String strSeparator)
	{
		log.debug(className, "split", "", "", "Method Called");
		log.debug(className, "split", "", "", "String to be separated : " + strList);
		log.debug(className, "split", "", "", "Separater : " + strSeparator);
		String arrTmp[] = null;
		try
		{
		    // Returns null when tokenizing throws.
		    arrTmp = rptUtilsBean.strToArrayData(strList, strSeparator);
			log.debug(className, "split", "", "", "Token Array length = " + arrTmp.length);
			for(int i=0;i<arrTmp.length;i++)
				log.debug(className, "split", "", "", "Array data["+i+"] = " + arrTmp[i]);				
		}
		catch (Exception e)
		{
			log.error(className, "generatePDF", "", "", "Exception", e);
		}
		return arrTmp;
	}
	
	
	
	public static Image generateImageForPDF()
	{
		log.debug(className, "generateImageForPDF", "", "", "Method Called");
		Image img = null;
		try
		{
			if (imageIndex < arrImageList.size())
			{
				String strImageName = arrImageList.get(imageIndex).toString();
				if(!strImageName.equals(""))
				{
					// Chart Image path
					if (strCustomDir.equals("")) // On Chart Download, CustomDir not passed
						strImageName = Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + strImageName;
					img = Image.getInstance(strImageName);
					
					// Scale the image based on the column count of the first table
					if (arrDataList.size() > 0 && arrDataList.get(0).length> 6)
					{
						img.scalePercent(130, 120);
					}
					else
					{
						img.scalePercent(100, 80);
					}
				}
			}
			// The index advances even when the path is empty or the list is exhausted. This keeps
			// image positions matched to the pattern order.
			imageIndex++;
		}
		catch (Exception e)
		{
			log.error(className, "generateImageForPDF", "", "", "Exception",e);
		}
		
		return img;
	}
	
	public static String generatePDF(String strTitle, String strSessionId, String strSrcFileName, ArrayList<String[][]> dataList, ArrayList imageList, ArrayList<String[]> paraList, String arrPattern[][], String skipIndex[], String logoName, boolean isFragment)
	{
		 // The fragment flag is stored statically before delegating, and the time zone is passed
		 // as null.
		 isFragmentFlag=isFragment;
		return generatePDF(strTitle,strSessionId,strSrcFileName,dataList,imageList,paraList,arrPattern,skipIndex,logoName,null);
	}
	
	// strTitle - Title to be put in the PDF as Page Header
	// strSessionId - Name of the File in which PDF is to be saved
	// strSrcFileName - Name of the File in which Data is present
	// dataList - List of Table, storing as String Array in each element of List
	// imageList - List of Image path, to be used in the PDF
	// paraList - List of Paragraphs
	// arrPattern - order in which elements of dataList, imageList & paraList are rendered
	// skipIndex - Column indexes to be skipped per table, split by "|"
	// logoName - Name of the Logo
	public static String generatePDF(String strTitle, String strSessionId, String strSrcFileName, ArrayList<String[][]> dataList, ArrayList imageList, ArrayList<String[]> paraList, String arrPattern[][], String skipIndex[], String logoName, String timeZone)
	{
		log.debug(className, "generatePDF", "", "", "Method Called");
		
		// Inputs are kept in static fields that the generate* helpers read, so they stay in effect
		// until the next call replaces them.
		arrImageList = imageList;
		arrDataList = dataList;
		arrParaList = paraList;
		arrSkipIndex = skipIndex;
		arrPDFPattern = arrPattern;
		strLogoName = logoName;
		// A null pattern becomes a 1x1 array so later pattern reads do not hit null.
		if (arrPDFPattern == null) arrPDFPattern = new String[1][1];
		String strFileNameNew = generatePDF(strTitle, strSessionId, strSrcFileName,timeZone);
		log.debug(className, "generatePDF", "", "", "Returns File : " + strFileNameNew);
		return strFileNameNew;
	}
	
	
	public static PdfPTable generateDorrerioLogoForPDF(String strTitle, Image img)
	{
		log.debug(className, "generateDorrerioLogoForPDF", "", "", "Method Called");
		PdfPTable logoStrip = null;
		try
		{
			// Generate Logo Line
		
			logoStrip = new PdfPTable(4);
			logoStrip.setWidthPercentage(100f);
			PdfPCell logoCell = new PdfPCell();
			logoCell.setFixedHeight(35f);
			// Logo details
			img.scalePercent(100);
			logoCell.addElement(img);
			logoCell.setHorizontalAlignment(Element.ALIGN_LEFT);
			logoCell.setBorder(Rectangle.NO_BORDER);
			logoCell.setBackgroundColor(NSColor.leftPanelcolor());
			
			Color customColor = new Color(0, 0, 102);
			Font font1 = FontFactory.getFont("Product Sans", 14, Font.BOLD, customColor);
		   
			PdfPCell titleCell = new PdfPCell(new Paragraph(strTitle, font1));
			titleCell.setFixedHeight(35f);
			// The logo cell takes one of four equal columns and the title takes the other three.
			titleCell.setColspan(3);
			titleCell.setHorizontalAlignment(5);
			titleCell.setVerticalAlignment(Element.ALIGN_CENTER);
			titleCell.setBorder(Rectangle.NO_BORDER);
			titleCell.setPadding(10f);
			titleCell.setBackgroundColor(NSColor.leftPanelcolor());
			logoStrip.addCell(logoCell);
		    logoStrip.addCell(titleCell);
			return logoStrip;
		}
		catch (Exception e)
		{
			log.error(className, "generateDorrerioLogoForPDF", "", "", "Exception", e);
		}
		return null;
	}


	public static void generateParagraph()
	{
		log.debug(className, "generateParagraph", "", "", "Method Called");
		String headerLine = "";
		String para[]=null;
		try
		{
			for (int paraIndex = 0; paraIndex < arrParaList.size(); paraIndex++)
			{
				// Add paragraph, here check the list is null or not
				
				para = (String[])arrParaList.get(paraIndex);
				
				// Null paragraph entries are skipped, and no blank line is added for them.
				if(para!=null)
				{
					createFormattedPara(para,document);
					
					document.add(new Paragraph(Chunk.NEWLINE));
				}
			}
		}
		catch (Exception e)
		{
			log.error(className, "generateParagraph", "", "", "Exception", e);
		}
	}
	
	
	private static void createFormattedPara(String[] para,Document document){

		log.debug(className, "createFormattedPara", "", "", "Method Called");

		try {

			Font parafontBI = FontFactory.getFont("Product Sans", 10, Font.BOLDITALIC, new Color(79,129,190));						
			Font parafont = FontFactory.getFont("Product Sans", 10, Font.BOLD, new Color(0,0,0));
			Font parafontI  = FontFactory.getFont("Product Sans", 10, Font.ITALIC, new Color(0,0,0));

			for(int k=0;k<para.length;k++){

				// The first string is checked first, so a one-element paragraph gets only the blue
				// bold-italic heading style. With two or more strings, the last one is italic on
				// light blue and any middle ones are bold on white.
				if(k==0)
					formatPara(para[k], parafontBI,document, 242, 242, 242);
				else if(k==para.length-1)
					formatPara(para[k], parafontI,document, 219, 229, 241);
				else
					formatPara(para[k], parafont,document, 255, 255, 255);
			}

		} catch (Exception e) {
			log.error(className, "createFormattedPara", "", "", "Exception", e);
		}


	}
	
	private static void formatPara(String paraString, Font font, Document document, int r, int g, int b) {

		try {

			// Each string becomes its own borderless full-width single-cell table, so the
			// background colour spans the page width.
			PdfPTable table = new PdfPTable(1);
			table.setWidthPercentage(100f);
			PdfPCell cell = new PdfPCell(returnFormattedPara(paraString, font));
			cell.setBackgroundColor(new Color(r, g, b));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			cell.setPaddingBottom(padding);
			cell.setNoWrap(false);
			cell.setBorder(Rectangle.NO_BORDER);
			table.addCell(cell);
			document.add(table);

		} catch (Exception e) {
		}

	}


	public static PdfPTable generateTablesForPDF()
	{
		log.debug(className, "generateTablesForPDF", "", "", "Method Called");
		String arrSkip[] = null;
		int FRAGMENT_SIZE = 50;
		PdfPTable table = null;
		int cellCounter = 0;
		int headerCols=0;
		firstRowColumnLength = 0;
	
		try
		{
			// generate only if index is less than arrDataList i.e. tables are
			// available
			if (dataIndex < arrDataList.size())
			{
				String[][] rowCulomns = arrDataList.get(dataIndex);
				
					// In alert mode, a first row with a single column is passed to
					// returnHeaderTitle and also consumes a data index. The skip-index lookup
					// below then uses the following position.
					if(isForAlert)
					{
						if (rowCulomns[0].length == 1)
							{
								returnHeaderTitle(rowCulomns[0][0]);
								dataIndex++;
							}
						else
						{
							headerCols=rowCulomns[0].length;
						}
			}else
					{
						headerCols=rowCulomns[0].length;
					}
				
				
				// method to get the column header to be skipped for data
				String strSkipIndex = "";
				if (arrSkipIndex != null && arrSkipIndex.length>dataIndex)
				{
					strSkipIndex = arrSkipIndex[dataIndex].toString();
				}
					
				arrSkip = PDF.split(strSkipIndex, "|");
				// "-1" never equals a column index, so an empty skip string keeps every column
				// while still giving Integer.parseInt a valid number.
				if (strSkipIndex.equals("")){
					arrSkip = new String[1];
					arrSkip[0] = "-1"; // -1 - no value considered for skipIndex
				}
				int sizeNew = 0;
				// Calculating the array length on the basis of skip index
				if (!arrSkip[0].equals("-1"))
				{
					// The column count drops by one per skip entry, so every entry must name a
					// distinct existing column. Five header columns with "1|3" give a 3-column
					// table.
					sizeNew = headerCols - arrSkip.length;
				}
				else
				{
					sizeNew = headerCols;
				}
				
				alignCell=new String[sizeNew];
		
				Font font = FontFactory.getFont("Trebuchet MS", 10, Font.NORMAL, Color.black);								
				Font font1 = FontFactory.getFont("Trebuchet MS", 11, Font.BOLD, new Color(0,0,0));
				String regexNumeric = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)|([-0-9,]+)";
				String regexDateAndTime = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";
				
				if (sizeNew > 0)
				{
				
					if(cellWidth.length>0){

					// When custom widths are set, only the first sizeNew widths are used for the
					// reduced column count.
					float fArr[]=toFloat(cellWidth, sizeNew);

					table = setTableCellWidth(fArr,sizeNew);
					
					} else{
					 table = new PdfPTable(sizeNew);
					}
				
				}
				
				table.setWidthPercentage(100);
				
				// A single-row table gets no repeated header row
				if (rowCulomns.length!=1)
				table.setHeaderRows(1); // This makes the first row as header in the PDF
				
				table.setHorizontalAlignment(Element.ALIGN_CENTER);
				
				// logic for iterating table header
				int skipIndxVal2=0;
				String strVal= "";
				PdfPCell tableCell=null;
				// Skip indexes must be listed in ascending column order. The pointer advances only
				// when the current column equals arrSkip[skipIndxVal], then wraps to 0 after the
				// last entry. With skip "1|3" over five columns, columns 0, 2 and 4 are written.
				for(int z2=0;z2<headerCols;z2++){
					
					if(z2!=Integer.parseInt(arrSkip[skipIndxVal2])){
						
						strVal= rowCulomns[0][z2];
						tableCell = new PdfPCell(new Paragraph(strVal, font1));
						tableCell.setHorizontalAlignment(Element.ALIGN_CENTER);
						tableCell.setBackgroundColor(new Color(217,217,217));
						tableCell.setNoWrap(false);
						if(isFromWDLowerPanel)
						tableCell.setPaddingBottom(padding);
						
						table.addCell(tableCell);
						
					}else{
						skipIndxVal2++;
						
						if(skipIndxVal2 > arrSkip.length-1){
							skipIndxVal2=0;
						}
						
					}
					
				}
			
				// A header-only table is written here. Its body rows are then cleared and the
				// first header is shown again for the add below.
				if(rowCulomns.length==1){
				document.add(table);
				table.deleteBodyRows();
				table.setSkipFirstHeader(false);
				}
				
				// iterate array based on rows and columns, each iteration - add
				// a new row
				for (int i = 1; i <= rowCulomns.length-1; i++)
				{
					
					cellCounter = 0;
					int skipIndxVal=0;
					
					for (int j = 0; j < headerCols; j++)
					{	
					
						// Uses the same ascending skip walk as the header loop, restarted for
						// every row, so body cells line up with the header cells that were kept.
						if(j!=Integer.parseInt(arrSkip[skipIndxVal])){
						
							PdfPCell cell = new PdfPCell(new Paragraph(rowCulomns[i][j], font));
							cell.setPaddingBottom(padding);
							cell.setNoWrap(false);
							
							String checkString = rowCulomns[i][j];
							// A null cell value gets no explicit alignment or side padding.
							if(checkString != null){
								
								// Everything except letters, digits and hyphen is removed before
								// matching. "1,234.56" is tested as "123456" and ends up right
								// aligned with right padding. Any value containing a letter stays
								// left aligned.
								String regExpre = checkString.replaceAll("[^a-zA-Z0-9-]", "");
								// Numeric and date/time values are right aligned
								if(regExpre.matches(regexNumeric) || regExpre.matches(regexDateAndTime)){
									cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
									cell.setPaddingRight(padding);
								} else{
									cell.setHorizontalAlignment(Element.ALIGN_LEFT);
									
									cell.setPaddingLeft(padding);
								}
							}
							
							
							// Body rows alternate in shade starting at row 1, so the first data
							// row is grey (242) and the second is white.
							if(i%2==0)
								cell.setBackgroundColor(new Color(255,255,255));
							else
								cell.setBackgroundColor(new Color(242,242,242));
							
							table.addCell(cell);
							
						}else{	
							
							skipIndxVal++;
						
							if(skipIndxVal > arrSkip.length-1){
									
								skipIndxVal=0;
									
							}
								
						}
						
					}
				}
			}
			document.add(table);
			// Tables are consumed in order across calls through the static dataIndex. Each call
			// renders the next entry of arrDataList.
			dataIndex++;
		}
		catch (Exception e)
		{
			log.error(className, "generateTablesForPDF", "", "", "Exception", e);
		}
		
		return table;
	}
}
