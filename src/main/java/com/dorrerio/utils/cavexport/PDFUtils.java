/*
 * Builds PDF reports with iText from string grids, JSON statistics, chart image paths and
 * paragraph lists, and writes each one to a file under a configured folder, a test run folder or a
 * given path. Each exporter opens an output stream and sizes a page. It attaches this class or PDF
 * as the page handler for footers, adds a logo strip and a title, then passes rows to one of
 * several table builders. Those builders stripe rows, drop skipped columns and align cells by
 * whether their text looks numeric. Inputs, read cursors, column settings and the open document
 * are static fields that helpers read in place of parameters. The JSON helpers turn arrays of
 * objects into a header row plus data rows, optionally renamed and reordered.
 */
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
import com.lowagie.text.DocumentException;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfWriter;
import java.io.File;
import java.io.FileOutputStream;
import com.lowagie.text.pdf.PdfContentByte;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.Arrays;
import javax.imageio.ImageIO;
import com.lowagie.text.PageSize;
import com.lowagie.text.rtf.style.RtfFont;
import java.nio.file.Path;
import com.lowagie.text.Anchor;
import java.util.LinkedHashMap;
import java.io.FileReader;
import org.json.JSONTokener;
import java.util.Map;



/**
 * Static helpers that build iText PDF reports. A report's inputs, cursors and open document live
 * in static fields shared by every call, so each export holds the class lock while it builds its
 * document.
 */

// Builds a PDF table of benchmark and current transaction figures from JSON statistics
// and adds it to a document.

public class PDFUtils extends PdfPageEventHelper
{
// Initialize Logger class object
	private static final Logger log = LogManager.getLogger(ExcelUtils.class);
	static String  className = "PDF";

  /**
   * Suffix added to session-named output files and incremented after each one, so successive
   * exports get distinct names such as report1.pdf and report2.pdf; nothing in this class resets
   * it.
   */
  static int counter = 1;
	/**
	 * Times-Bold font loaded in onOpenDocument and used by onEndPage and onCloseDocument for the
	 * footer text and the page total.
	 */
	protected BaseFont textFont;
	/**
	 * Text printed at the left of every footer; each exporter sets it to the title before the
	 * document opens.
	 */
	static String docTitle = "";
	/**
	 * Small template stamped into every footer just after "Page n/" and filled with the page total
	 * only in onCloseDocument, once that total is known.
	 */
	protected PdfTemplate totalPagesTemplate;
	/**
	 * The document being built by the current export; generateParagraph, generateTablesForPDF and
	 * returnHeaderTitle write to it directly instead of taking it as a parameter.
	 */
	private static Document document = null;
	/**
	 * Padding in points used for the bottom, left or right of most header and body cells.
	 */
	private static Float padding = 6.0f;
	/**
	 * Bottom padding of the cells built by getFormattedHarCell.
	 */
	private static Float paddingHar = 2.0f;
	/**
	 * Read in order through dataIndex by generateTablesForPDF; element 0 of each grid is its
	 * header row.
	 */
	static ArrayList<String[][]> arrDataList = new ArrayList<String[][]>();						//	List of Table data 
	/**
	 * Read in order through imageIndex by generateImageForPDF; when element 0 is the marker
	 * "isFromLowerPanel", the later entries are "|"-separated info lines rather than image paths.
	 */
	static ArrayList arrImageList = new ArrayList();											///	List of Chart Image paths
	static ArrayList<String[]> arrParaList = new ArrayList<String[]>();							////	List of Paragraphs
    /**
     * One entry per table, each a "|"-separated list of column indexes to leave out, such as
     * "2|3"; a missing or empty entry keeps every column.
     */
    static String[] arrSkipIndex = {""};
	/**
	 * Each row becomes one band of the report and each cell is "table" or "image"; the slots
	 * consume the data and image lists left to right.
	 */
	static String arrPDFPattern[][] = {new String[]{}, new String[]{}};							//// order in which elements to be rendered
	static int currentTableIndex=0;
	static String strLogoName = ""; 															//// Logo name	
    // true when strLogoName holds the full path of a custom logo
    public static boolean isLogoWithCustom = false;
	/**
	 * Empty means chart image names are relative and get the common file folder put in front; any
	 * other value leaves image names as given.
	 */
	public static String strCustomDir = "";
	
	/**
	 * Cursor into arrImageList; reset to 0 at the start of generatePDF and generateTable and
	 * advanced as image slots are filled.
	 */
	static int imageIndex = 0;
	/**
	 * Cursor into arrDataList and arrSkipIndex; reset at the start of an export and again after
	 * the page-size scan, then advanced once per table built.
	 */
	static int dataIndex = 0;
	/**
	 * Kind of the body cell classified last, "Numeric Value" or "Text"; fillAlignmentArr reads it
	 * right after it is set.
	 */
	static String alignArr = null;
	/**
	 * Per shown column: "left", "right", null for automatic, or any other text for centered.
	 * Applies to the first table of the next export and is set through setTableCellAlignment.
	 */
	public static String[] tableCellAlignmentArray = new String[0];
	/**
	 * Per-column widths for the next export's first table; zero entries become 20 in
	 * setTableCellWidth and an empty array means default widths.
	 */
	public static int[] cellWidth = new int[0];
	/**
	 * Alignment and width settings for the second table, used like the first-table pair above.
	 */
	static String[] secondTableCellAlignArr = new String[0];
	static int[] cellWidthSecond = new int[0];
	/**
	 * Number of columns whose alignment alignCell already holds; it must be 0 when a table starts,
	 * which is why exporters and generateTablesForPDF reset it.
	 */
	static int firstRowColumnLength = 0;
	/**
	 * Per shown column, "0" for right-aligned numeric text and "2" for left-aligned text. Recorded
	 * from the first body row and then applied to every later row.
	 */
	static String[] alignCell={""};
	/**
	 * Holds the isFragment flag passed to the ten-argument generatePDF.
	 */
	static boolean isFragmentFlag=true;
	/**
	 * Set by the eight-argument returnPDFTableForStats for one table: column 1 instead of column 0
	 * becomes the wide column, and first-column cells are painted with the color code they hold.
	 * Cleared when that table is done.
	 */
	static boolean isFromChartDownload = false;

	public static boolean isFromCompare = false; //This flag will be used for fixed the size of first column in compareable enable reports
	/**
	 * Text written as a paragraph above the first table by the sixteen-argument generatePDF.
	 */
	public static String Filter = "";
	/**
	 * isFromWDLowerPanel gives header cells extra bottom padding and picks a smaller page for
	 * narrow tables. isForAlert prints a one-cell first row as a heading and drops the blank line
	 * after each band.
	 */
	public static boolean isFromWDLowerPanel=false,isForAlert=false;

	/**
	 * Builds a wrapping cell with the given text, alignment, font and RGB background and a small
	 * bottom padding; returns null only if building it throws.
	 */
	private static PdfPCell getFormattedHarCell(String cellValue, int r, int g, int b, int alignVal, Font font)
	{
		log.debug(className, "getFormattedHarCell", "", "", "Method started");
		try
		{
			PdfPCell cell = new PdfPCell(new Paragraph(cellValue, font));
			cell.setHorizontalAlignment(alignVal);
			cell.setNoWrap(false);
			cell.setPaddingBottom(paddingHar);
			cell.setBackgroundColor(new Color(r, g, b));
			return cell;
		}
		catch (Exception e)
		{
			log.error(className, "getFormattedHarCell", "", "", "Exception", e);
		}
		return null;
		
	}

	
	/**
	 * Creates a full-width, centered table with col columns, or returns null if iText rejects the
	 * column count.
	 */
	private static PdfPTable getTable(int col)
	{
		log.debug(className, "getTable", "", "", "Method started");
		try
		{
			PdfPTable table = new PdfPTable(col);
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
	
	/**
	 * Adds a two-row table: five shaded column labels, then the environment name, run number,
	 * start date, start time and version. The name is left aligned and the other values right
	 * aligned.
	 */
	private static void fillEnvTable(String envName, String trNumber, String StartDateTime, String nsVersion, Document document) {
		
		log.debug(className, "fillEnvTable", "", "", "Method started");
		
		// Verdana, 12, Bold, Black
		Font fontHeading = FontFactory.getFont("Verdana", 12, Font.BOLD, Color.black);
		// Verdana, 12, Normal, Black
		Font fontCell = FontFactory.getFont("Verdana", 12, 0, Color.black);		
		
		
		PdfPTable envTable = getTable(5);
		// The label array is reused: once the header row is written, its five slots are
		// overwritten with the values for the second row.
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
			// StartDateTime is split on single spaces, the first token taken as the date and the
			// last as the time, so "D T" gives "D" and "T"; a value with no space leaves both
			// "NA".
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
	
	
	/**
	 * Builds a one-column strip whose first row is the logo in a 48-point borderless cell and
	 * whose second row is the title in white bold on a 20-point band; null if building fails.
	 */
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
		// Delegates to rptUtilsBean.strToArrayData and logs each token; if that call throws, the
		// exception is logged and null is returned.
		log.debug(className, "split", "", "", "Method Called");
		log.debug(className, "split", "", "", "String to be separated : " + strList);
		log.debug(className, "split", "", "", "Separater : " + strSeparator);
		String arrTmp[] = null;
		try
		{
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
	
	
	
	/**
	 * Returns the next chart image from arrImageList, or null when the cursor is past the end or
	 * the name is empty. imageIndex advances in those cases and after a successful load. A load
	 * failure throws before the increment, so the next image slot tries the same entry again.
	 */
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
					// arrDataList.get(0).length counts the first grid's rows, header included.
					// Above 6 rows the image is scaled to 130% wide by 120% high, otherwise to
					// 100% by 80%.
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
			imageIndex++;
		}
		catch (Exception e)
		{
			log.error(className, "generateImageForPDF", "", "", "Exception",e);
		}
		
		return img;
	}
	
	/**
	 * Records isFragment and delegates with a null time zone, so the logo strip shows the server's
	 * default zone.
	 */
	public static synchronized String generatePDF(String strTitle, String strSessionId, String strSrcFileName, ArrayList<String[][]> dataList, ArrayList imageList, ArrayList<String[]> paraList, String arrPattern[][], String skipIndex[], String logoName, boolean isFragment)
	{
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
	public static synchronized String generatePDF(String strTitle, String strSessionId, String strSrcFileName, ArrayList<String[][]> dataList, ArrayList imageList, ArrayList<String[]> paraList, String arrPattern[][], String skipIndex[], String logoName, String timeZone)
	{
		// Copies each input into the shared static fields read by the four-argument generatePDF
		// and its helpers, then runs it and returns its file name.
		log.debug(className, "generatePDF", "", "", "Method Called");
		
		arrImageList = imageList;
		arrDataList = dataList;
		arrParaList = paraList;
		arrSkipIndex = skipIndex;
		arrPDFPattern = arrPattern;
		strLogoName = logoName;
		// A null pattern becomes one "table" row per data table.
		if (arrPDFPattern == null) arrPDFPattern = java.util.Collections.nCopies(dataList == null ? 0 : dataList.size(), new String[]{"table"}).toArray(new String[0][]);
		String strFileNameNew = generatePDF(strTitle, strSessionId, strSrcFileName,timeZone);
		log.debug(className, "generatePDF", "", "", "Returns File : " + strFileNameNew);
		return strFileNameNew;
	}
	
	
	/**
	 * Builds a four-column strip with the logo at natural size in the first column and the title
	 * across the other three, in bold dark blue with 10-point padding. Both cells are 35 points
	 * high. Returns null if building fails.
	 */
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


	/**
	 * Writes each non-null paragraph array of arrParaList to the shared document through
	 * createFormattedPara, each followed by a blank line. Null entries are skipped, and an
	 * exception is logged and stops the remaining paragraphs.
	 */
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
				
				para = arrParaList.get(paraIndex);
				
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
	
	
	/**
	 * Writes each string of para as its own shaded row: the first in bold italic blue on light
	 * grey, the last in italic on light blue, and any between in bold on white. A one-element
	 * array gets only the first style.
	 */
	private static void createFormattedPara(String[] para,Document document){

		log.debug(className, "createFormattedPara", "", "", "Method Called");

		try {

			Font parafontBI = FontFactory.getFont("Product Sans", 10, Font.BOLDITALIC, new Color(79,129,190));						
			Font parafont = FontFactory.getFont("Product Sans", 10, Font.BOLD, new Color(0,0,0));
			Font parafontI  = FontFactory.getFont("Product Sans", 10, Font.ITALIC, new Color(0,0,0));

			for(int k=0;k<para.length;k++){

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
	
	/**
	 * Adds one full-width, borderless, single-cell table holding paraString in the given font and
	 * RGB background, so each line spans the page with its own shading.
	 */
	private static void formatPara(String paraString, Font font, Document document, int r, int g, int b) {

		try {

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
			log.error(className, "formatPara", "", "", "Exception", e);
		}

	}


	/**
	 * Builds the table for arrDataList[dataIndex], writes it to the shared document itself,
	 * returns it and advances dataIndex. Row 0 is the header, and the matching arrSkipIndex entry
	 * names the columns to leave out.
	 */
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
				
					// In alert mode, a first row of one cell is printed as a heading through
					// returnHeaderTitle and dataIndex moves past it.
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
				// A table past the end of arrSkipIndex keeps the empty skip string and so shows
				// every column.
				if (arrSkipIndex != null && arrSkipIndex.length>dataIndex)
				{
					strSkipIndex = arrSkipIndex[dataIndex].toString();
				}
					
				arrSkip = PDF.split(strSkipIndex, "|");
				// An empty skip string becomes the sentinel "-1", which equals no column index, so
				// the skip checks below never match.
				if (strSkipIndex.equals("")){
					arrSkip = new String[1];
					arrSkip[0] = "-1"; // -1 - no value considered for skipIndex
				}
				int sizeNew = 0;
				// Calculating the array length on the basis of skip index
				if (!arrSkip[0].equals("-1"))
				{
					// Each listed skip index removes one column, so "2|3" on a 6-column grid gives
					// a 4-column table.
					sizeNew = headerCols - arrSkip.length;
				}
				else
				{
					sizeNew = headerCols;
				}
				
				alignCell=new String[sizeNew];
		
				Font font = FontFactory.getFont("Trebuchet MS", 10, Font.NORMAL, Color.black);								
				Font font1 = FontFactory.getFont("Trebuchet MS", 11, Font.BOLD, new Color(0,0,0));
				// Both patterns are tested after removing every character other than letters,
				// digits and '-', so commas, dots, colons and spaces are already gone. "1,234.5"
				// becomes "12345" and matches, "-7" matches the last alternative, and "abc"
				// matches neither.
				String regexNumeric = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)|([-0-9,]+)";
				String regexDateAndTime = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";
				
				if (sizeNew > 0)
				{
				
					// When cellWidth is set, its entries are taken by position for the shown
					// columns, and missing or zero entries become 20.
					if(cellWidth.length>0){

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
				// Skip indexes are matched in the order listed, so they must be ascending. The
				// pointer moves on only when the current index matches and wraps to the first
				// after the last. With "2|3" and six columns, 0 and 1 are kept, 2 and 3 skipped,
				// then 4 and 5 are compared with 2 again and kept.
				for(int z2=0;z2<headerCols;z2++){
					
					if(z2!=Integer.parseInt(arrSkip[skipIndxVal2])){
						
						strVal= rowCulomns[0][z2];
						tableCell = new PdfPCell(new Paragraph(strVal, font1));
						tableCell.setHorizontalAlignment(Element.ALIGN_CENTER);
						tableCell.setBackgroundColor(new Color(217,217,217));
						tableCell.setNoWrap(false);
						// Lower-panel exports pad header cells at the bottom like body cells.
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
			
				// A grid holding only a header row is written to the document at once and its body
				// rows cleared; the table is added again at the end of the method.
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
					
						// Same skip walk as the header, restarted for every row so that each row
						// drops the same columns.
						if(j!=Integer.parseInt(arrSkip[skipIndxVal])){
						
							PdfPCell cell = new PdfPCell(new Paragraph(rowCulomns[i][j], font));
							cell.setPaddingBottom(padding);
							cell.setNoWrap(false);
							
							String checkString = rowCulomns[i][j];
							// A null cell gets no explicit alignment and keeps the cell default.
							if(checkString != null){
								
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
							
							
							// Stripes alternate from the first body row: odd rows light grey, even
							// rows white.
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
			// The finished table goes to the shared document here and dataIndex moves on to the
			// next grid.
			document.add(table);
			dataIndex++;
		}
		catch (Exception e)
		{
			log.error(className, "generateTablesForPDF", "", "", "Exception", e);
		}
		
		return table;
	}

	/**	
	 * Method to generate PDF
	 */
	public static synchronized String generatePDF(String strTitle, String strSessionId, String strSrcFileName,String timeZone) {
    // Writes the whole report from the static inputs. It picks the output file and sizes the page
    // from the table widths, then opens the document with this class as footer handler. It adds
    // the logo, title and paragraphs and walks arrPDFPattern band by band. The file name is
    // returned even when building failed and the exception was only logged.
    log.debug(className, "generatePDF", "", "", "Method Called");
    strTitle = rptUtilsBean.trimQuery(strTitle);//to trim screen title for extra comma and space
    
    String strFileName = "";		
		
		// Both cursors start at 0 so the pattern walk consumes the first table and the first image
		// first.
		dataIndex = 0;
		imageIndex = 0;
		
		FileOutputStream fout = null;

		docTitle = strTitle;
		try {		
			// An empty session id writes straight to strSrcFileName, taken as a full path.
			if (strSessionId.equals("")) {
				strFileName = strSrcFileName;
				fout = new FileOutputStream(strFileName);
			} else {
			  // The test suite report goes to the run's log folder with no counter, and a stream
			  // is opened only when that file does not exist yet.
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
        // Other session exports go to the common folder as strSrcFileName plus the counter, so
        // "report" with counter 3 gives "report3.pdf"; fileInFolder refuses names that resolve
        // outside that folder.
        strFileName = strSrcFileName + counter + ".pdf";
        fout = new FileOutputStream(fileInFolder(Config.getValueWithPath("commonFilePath", "webapps/common"), strFileName));
        counter++;
      }
			}
			
		//Find document width
			int pdfPageSize = 0;
			int temp = 0;
			dataIndex = 0;
			String strSkipIndex = "";
			String[] arrSkip = null;
			
			// Dry run over the pattern that counts shown columns with the same skip rules as
			// generateTablesForPDF; pdfPageSize ends up holding the count of the last table in the
			// pattern, not the widest.
			for (int patternX = 0; patternX < arrPDFPattern.length; patternX++) {
				for(int patternY = 0; patternY < arrPDFPattern[patternX].length; patternY++) {
					if (arrPDFPattern[patternX][patternY].trim().equals("table") && dataIndex < arrDataList.size()) {// To generate table for each data array
						String [][] rowColumns=arrDataList.get(dataIndex);
						int size=rowColumns[0].length;
						//To skip particular index
		
					  if(arrSkipIndex != null && arrSkipIndex.length > dataIndex) {
					    //It there is more data tables then arrSkipIndex string will fetch according to each dataTable to hide particular columns
					     strSkipIndex = arrSkipIndex[dataIndex].toString();  
					  }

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
			// Rewound so that the real pass below starts again from the first table.
			dataIndex = 0;//Set Index again
			Rectangle pageSize = null;//Local variable
			// Square page edge in points by shown columns: under 12 gives 1300, 12 to 20 gives
			// 1500, 21 to 30 gives 2500, and more gives 3500. For example, 15 columns with 2
			// skipped leave 13 and a 1500-point page.
			if (pdfPageSize < 12) {
				pageSize = new Rectangle(1300, 1300);
			} else if(pdfPageSize >= 12 && pdfPageSize <= 20){
				pageSize = new Rectangle(1500, 1500);
			}else if(pdfPageSize >= 21 && pdfPageSize <= 30){
				pageSize = new Rectangle(2500, 2500);
			} else {
				pageSize = new Rectangle(3500, 3500);
			}
			// Lower-panel exports use a 1000-point page when fewer than 12 columns show; the other
			// bands match the sizes above.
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
			// Margins are left 10, right 10, top 5, bottom 20; onEndPage raises the top margin to
			// 20 for the pages after the first.
			document.setMargins(10, 10, 5, 20);
			PdfWriter writer = PdfWriter.getInstance(document,fout);//Creating writer object
			// Keeps images in the order they are added rather than letting iText place following
			// text ahead of an image that does not fit.
			writer.setStrictImageSequence(true);
		
			// A fresh handler instance holds its own footer font and page-total template, while
			// docTitle is shared.
			writer.setPageEvent(new PDFUtils());//To add header and footer

			document.open();
			
			Image img; 
			// isLogoWithCustom means strLogoName is a full path, and an empty name uses the
			// default logo under the work path. Any other name is appended to the work path's
			// webapps folder, so it must start with '/'.
			if(isLogoWithCustom) img=Image.getInstance(strLogoName);
			//Default logo path when user not configured any custom logo			
			else if(strLogoName.equals("")) img = Image.getInstance(Config.getWorkPath() + "/webapps/netstorm/images/logo.png");
			//Custom logo path
			else img = Image.getInstance(Config.getWorkPath() + "/webapps" + strLogoName);
			
			PdfPTable logoStrip = returnLogoPdfTable(img, timeZone);
			document.add(logoStrip);
			document.add(new Paragraph(Chunk.NEWLINE));
			
			// Audit log titles carry parts separated by '|': the title, the start and end of the
			// applied period, and optional search values. "Audit Log|A|B|C" prints the period A to
			// B and searched values C; the title needs at least three parts.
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
			
			// Paragraphs come right after the title unless the image list starts with the
			// lower-panel marker; in that case they follow the info table further down.
			if(arrImageList == null || arrImageList.size() == 0) {
			  generateParagraph();
			} else {
			  if(!arrImageList.get(0).equals("isFromLowerPanel"))
          generateParagraph(); 
			}
			
			PdfPTable InnerTable = null;

			// Each pattern row becomes a table with one column per slot. Image slots add cells to
			// it, while table slots build and write their table through generateTablesForPDF.
			for(int patternX = 0; patternX < arrPDFPattern.length; patternX++){
				InnerTable = new PdfPTable(arrPDFPattern[patternX].length);
				InnerTable.setWidthPercentage(100);			
				boolean hasImage = false;
				for(int patternY = 0; patternY < arrPDFPattern[patternX].length; patternY++){
					if (arrPDFPattern[patternX][patternY].trim().equals("image")) {
						hasImage = true;
						PdfPCell imgCell = new PdfPCell();					
						Image returnImage = generateImageForPDF();
						imgCell.addElement(returnImage);
						imgCell.setHorizontalAlignment(Element.ALIGN_LEFT);
						imgCell.setBorder(0);
						imgCell.setBorder(0);
						imgCell.setBackgroundColor(NSColor.leftPanelcolor()); 
						InnerTable.addCell(imgCell);
					}	
					if (arrPDFPattern[patternX][patternY].trim().equals("table")) {//To generate table for each data array
						PdfPCell tableCell = new PdfPCell();
            // When the list holds images, a table cell spans as many columns as the image list has
            // entries.
            if (arrImageList.size() > 0 && !arrImageList.get(0).equals("isFromLowerPanel"))
            tableCell.setColspan(arrImageList.size());
						else tableCell.setColspan(1);
						
						
						// In lower-panel mode the image list holds info lines instead. Each entry
						// after the marker is split on '|', with "NA" shown as a blank. The rows
						// fill a shaded four-column table written before the paragraphs, so the
						// fixed widths need four fields per line.
						if(arrImageList.size() > 0 && arrImageList.get(0).equals("isFromLowerPanel")){
						  String arr[] = null;
						  String otherInfoArr[][] = null;
						  String line;
						  for (int i=1;i<arrImageList.size();i++){
						    line = (arrImageList.get(i) + "");
						    arr = rptUtilsBean.split(line, "|");
						    // The array is sized from the first info line, so every later line
						    // must have no more fields than that one.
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

				// generateTablesForPDF has written the tables already; the inner table adds the images.
				if (hasImage)
					document.add(InnerTable);
				// Alert exports leave out the blank line between bands.
				if(!isForAlert)
				  document.add(new Paragraph(Chunk.NEWLINE));
			}

			// Closing the document triggers onCloseDocument, which fills in the page total shown
			// in every footer.
			document.close();

		} catch (DocumentException e) {
			log.error(className, "generatePDF", "", "", "Exception", e);
		} catch (Exception e) {
			log.error(className, "generatePDF", "", "", "Exception", e);
		} finally {
			// The stream is closed here whether building succeeded or not.
			if (fout != null) {
				try {
					fout.close();
				} catch (IOException e) {
					log.error(className, "generatePDF", "", "", "Exception", e);
				}
			}
		}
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
    // Delegates with no column width arrays; the sixteen-argument overload takes widths from the
    // static fields set through setColWidth.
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
	public static synchronized String generatePDF(String strTitle, String strSessionId, String strSrcFileName, String[] arrPara, String imgPathCharts, String[][] rowColumns, int column, String strSkipIndex, String[] arrPara2, String imgPathChartsForSecond, String[][] rowColumnsForSecond, int columnForSecond, String strSkipIndexSecond, String strLogoPath, int[] colWidth, float[] colWidthForSecond){
		// Writes one or two titled tables, each with optional paragraph lines and a chart, on a
		// page sized for the wider of them. When a second table is given, the document stays open
		// after the first and closes after the second. Widths and alignments come from the static
		// fields, which are cleared at the end.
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
				// The file name joins session id, source name and counter, so "s", "rep" and 2
				// give "srep2.pdf" in the common folder.
				strFileName = strSessionId+strSrcFileName + counter + ".pdf";
				fout = new FileOutputStream(fileInFolder(Config.getValueWithPath("commonFilePath", "webapps/common"), strFileName));
				counter++;
			}
			//Find document width
			int pdfPageSize = 0;//Maximum column of table
			int skipArrLen1, skipArrLen2;//Length of skip strings
			// Counts skip indexes per table; a null or empty skip string counts as none.
			skipArrLen1 = (strSkipIndex == null || strSkipIndex.equals("")) ? 0: rptUtilsBean.strToArrayData(strSkipIndex, "|").length;//Calculate the length of skip column index arrays
			skipArrLen2 = (strSkipIndexSecond == null || strSkipIndexSecond.equals("")) ? 0: rptUtilsBean.strToArrayData(strSkipIndexSecond, "|").length;//Calculate the length of skip column index arrays			
			
			if (rowColumnsForSecond != null) {			  
				// pdfPageSize is the larger shown-column count of the two tables: 10 columns less
				// 1 skip against 14 columns less none gives 14.
				pdfPageSize = (rowColumns[0].length - skipArrLen1) > (rowColumnsForSecond[0].length - skipArrLen2) ? (rowColumns[0].length - skipArrLen1) : (rowColumnsForSecond[0].length - skipArrLen2);	
			} else {
				pdfPageSize = rowColumns[0].length - skipArrLen1;
			}			
	
			Rectangle pageSize = null;//Local variable
			// Same size steps as the four-argument generatePDF, except the smallest page is 900
			// points.
			if (pdfPageSize < 12) {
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
				// The Filter text goes above the tables in a default font, followed by an empty
				// line.
				if(Filter != ""){
				  document.add(returnFormattedPara(Filter, new Font()));
          document.add(returnFormattedPara(" ", new Font()));//Add the empty line
				}
				returnDocument(strTitle, document, arrPara, imgPathCharts, rowColumns, column, strSkipIndex, tableCellAlignmentArray, cellWidth);
				if (rowColumnsForSecond == null) {
					document.close();//Close document			  
				}
			}
			
			//For Second Table
			firstRowColumnLength = 0;//Length of second table's first row
			// The second table reuses the open document, and firstRowColumnLength was reset above,
			// so its alignment is learned from its own first row.
			if (rowColumnsForSecond != null) {
				returnDocument(strTitle, document, arrPara2, imgPathChartsForSecond, rowColumnsForSecond, columnForSecond, strSkipIndexSecond, secondTableCellAlignArr, cellWidthSecond);
				document.close();//Close document
			}

			// Cleared so that the widths and alignments set for this export do not carry into the
			// next one.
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
		// A null argument leaves that table's widths as they were; the arrays apply to the next
		// export.
		if(colWidth != null) cellWidth = colWidth;
		if(colWidthSecond != null) cellWidthSecond = colWidthSecond;
	}
	
	//To set property for two tables
	public static void setTableCellAlignment(String[] tableCellAlignArray, String[] secondTableCellAlignArray){
		// A null argument leaves that table's alignments as they were; the arrays apply to the
		// next export.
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
    // No alignments and no widths, so alignment is learned from the first body row and columns get
    // default widths.
    return returnPDFTable(document,rowColumns,row,size,strSkipIndex,null,null);
  }	
	
	/* 
	 * Method returns PDF table with different cell width
	 * param cellWidth- for separate cell width
	 * param sizeNew- number of width that has to add.
	 */
	private static PdfPTable setTableCellWidth(float[] cellWidth, int sizeNew){
		// Replaces zero widths with 20 in place, changing the caller's array, and builds a table
		// with one column per array entry at those relative widths.
		log.debug(className, "setTableCellWidth", "", "", "Method Called");
	  for(int i = 0; i < sizeNew; i++){
        if(cellWidth[i] ==  0){ //To set default width
          cellWidth[i] =  20;
        }
		  }
	  return new PdfPTable(cellWidth);
	}

	/* 
	 * Method to convert columns value from given array in int format to float,
	 * This method is to change int array to float because cellWidth are declared in float format.
	 * param colWidth- width of each column, for each form different
	 * param size- number of width that has to add.
	 */
	private static float[] toFloat(int[] colWidth, int size){
		// Copies the first size entries as floats and leaves 0 where colWidth is shorter. {50}
		// with size 3 gives {50, 0, 0}, which setTableCellWidth turns into {50, 20, 20}.
		float arr[] = new float[size];
		for(int i = 0; i < size; i++){
			if(i < colWidth.length) arr[i] = Float.parseFloat(String.valueOf(colWidth[i]));
		}
		return arr;
	}

	/**
	 * Builds a table from rowColumns with row 0 as a blue header, dropping the columns in
	 * strSkipIndex, and returns it for the caller to add. Only a header-only grid and each 50-row
	 * chunk are written to the document here.
	 */
	public static PdfPTable returnPDFTable(Document document,String[][] rowColumns,int row,int size, String strSkipIndex, String[] colAlignArray, int[] colWidthArray) {
		log.debug(className,"returnPDFTable", "","","Method Called");
		String[] arrSkip = null;
		final int FRAGMENT_SIZE = 50;
		arrSkip = split(strSkipIndex, "|");

		// Computed before the empty-skip sentinel is inserted, so an empty skip list leaves
		// sizeNew equal to size.
		int sizeNew = size - arrSkip.length;
		int cellCounter=0;
		if(arrSkip.length==0)
		{
			arrSkip = new String[1];
			arrSkip[0]="-1";   //set garbage index which is less and not visible
		}
		com.lowagie.text.Font font = FontFactory.getFont("Product Sans", 14, com.lowagie.text.Font.NORMAL, Color.black);
		com.lowagie.text.Font font1 = FontFactory.getFont("Product Sans", 14, com.lowagie.text.Font.BOLD, new Color(255,255,255));
		PdfPTable table = null;
		// Given widths are used only when there is one per source column; their first sizeNew
		// entries then apply to the shown columns by position.
		if((colWidthArray != null) && (colWidthArray.length > 0) && (colWidthArray.length == size) ){
			float[] colWidthArr = toFloat(colWidthArray, sizeNew);
			table	= setTableCellWidth(colWidthArr, sizeNew);
		}
		else{
			try {
				table = new PdfPTable(sizeNew);
				float[] colWidthArr = new float[sizeNew]; 
				for(int i=0; i < sizeNew; i++){
					// Compare reports make the first column 2.5 times as wide as the others, and
					// the flag is cleared once this branch has read it.
					if((i==0) && isFromCompare){
						colWidthArr[i] = 2500f;
					}
					else{
						colWidthArr[i] = 1000f;
					}
				}
				table.setWidths(colWidthArr);
			} catch (Exception e) { }
			isFromCompare = false;
		}
		alignCell = new String[sizeNew];
		table.setWidthPercentage(100);
		// Sets the first row as the table header.
		if(row != 1){
			table.setHeaderRows(1);
		}
		table.setHorizontalAlignment(Element.ALIGN_CENTER);
		PdfPCell newCell = null;
		try{
			int j = 0;
			// Header walk; skip indexes must be ascending, since they are matched in order and
			// wrap to the first after the last.
			for (int i = 0; i < size; i++) {
				// If value is write in skipped index then do not show in pdf.
				if (i != Integer.parseInt(arrSkip[j])) {
					//Header cell set
					PdfPCell h = new PdfPCell(new Paragraph(rowColumns[0][i],font1));
					h.setHorizontalAlignment(Element.ALIGN_CENTER);
					h.setNoWrap(false);
					h.setPaddingBottom(padding);
					h.setBackgroundColor(new Color(79, 129, 190));
					table.addCell(h);
				} else {
					j++;
					// Reset a skip array a counter value that's skip a values
					//whose index equivalent to skip index.
					if (j > (arrSkip.length - 1)) {
						j = 0;
					}
				}
			}
			// A header-only grid is written to the document at once and the table's body rows
			// cleared.
			if(row == 1){
				document.add(table);
				table.deleteBodyRows();
				table.setSkipFirstHeader(false);
			}
			int l=0;
			String regexNumeric = "([0-9,]+\\.[0-9]*)|([0-9,]*\\.[0-9]+)|([0-9,]+)";
			String regexDateAndTime = "([0-9]+\\:[0-9]+\\:[0-9]+)|([0-9]+\\/[0-9]+\\/[0-9]+  [0-9]+\\:[0-9]+\\:[0-9]+)";
			for (l = 1; l <= row - 1; l++) {
				cellCounter=0;
				// At body rows 49, 99, 149 and so on, the rows built so far are written and
				// cleared, so no single table holds much more than 50 rows. setSkipFirstHeader
				// keeps the header from printing again at the start of the next chunk.
				if(l%FRAGMENT_SIZE == FRAGMENT_SIZE-1){
				  document.add(table);
				  table.deleteBodyRows();
				  table.setSkipFirstHeader(true);//To ensure header skip after deleting rows.
				}
				j = 0;
				for (int i = 0; i < size; i++) {
					// If value is write in skipped index then do not show in pdf.
					if (i != Integer.parseInt(arrSkip[j])) {
						PdfPCell cell =null;
						//in case entries are less than equal to entries of the header sets a blank cell
						if(rowColumns[l].length<=i){
							cell = new PdfPCell(new Paragraph(" ",font));
						}
						else{   //else sets value in the cell
							cell = new PdfPCell(new Paragraph(rowColumns[l][i],font));
						}
						cell.setPaddingBottom(padding);
						cell.setNoWrap(false);
						  // With alignments given, each shown column takes its entry in order of
						  // shown columns. Null means automatic by the numeric test, "left" and
						  // "right" mean what they say, and anything else is centered.
						  if(colAlignArray!=null && colAlignArray.length>0 && cellCounter < colAlignArray.length) {
						    if(colAlignArray[cellCounter] == null) {
						    	String cellValue =  rowColumns[l][i];
						    	if(cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexNumeric) || cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexDateAndTime)){
						    	  cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
						        }
						        else{
		                          cell.setHorizontalAlignment(Element.ALIGN_LEFT);		    	
						        }
						    }
						    else if(colAlignArray[cellCounter].equalsIgnoreCase("left")) {
						      cell.setHorizontalAlignment(Element.ALIGN_LEFT); 	
						    }
						    else if(colAlignArray[cellCounter].equalsIgnoreCase("right")) {
						      cell.setHorizontalAlignment(Element.ALIGN_RIGHT); 	
						    }
						    else {
							  cell.setHorizontalAlignment(Element.ALIGN_CENTER);
							}
						    cellCounter++;
						    // Even body rows are light blue and odd rows white.
						    if (l % 2 == 0)
							    cell.setBackgroundColor(new Color(219, 238, 244));
						    else
							    cell.setBackgroundColor(new Color(255, 255, 255));
						    table.addCell(cell);			              
						  }
						  else {
							 // Without given alignments, the first body row decides each column.
							 // fillAlignmentArr records numeric as right and text as left, and
							 // setDefaultAlignment applies that record to this row and every later
							 // one, overriding the alignment set just above.
							 String cellValue =  rowColumns[l][i];
							 if(cellValue==null)
								 cellValue="";
							 // A bare "-" counts as numeric here.
							 if(cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexNumeric) || cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexDateAndTime) || cellValue.equalsIgnoreCase("-")){
							    cell.setHorizontalAlignment(Element.ALIGN_LEFT);
							    alignArr="Numeric Value";
							}
							else{
							    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);	
							    alignArr="Text";
							}
							fillAlignmentArr(sizeNew);
							newCell = setDefaultAlignment(cell, cellCounter);
							cellCounter++;
							if (l % 2 == 0)
							    newCell.setBackgroundColor(new Color(219, 238, 244));
							else
								newCell.setBackgroundColor(new Color(	255, 255, 255));
							table.addCell(cell);
						 }
					} else {
						j++;
						// Reset a skip array a counter value that's skip a values
						//whose index equivalent to skip index.
						if (j > (arrSkip.length - 1)) {
							j = 0;
						}
					}
				}
			}
		}catch(Exception e){
			log.error(className,"returnPDFTable", "","","Exception",e);
		}
		return table;
	}
	
	//records the alignment of the next column until every column has one
	private static void fillAlignmentArr(int colCount) {
		log.debug(className, "fillAlignmentArr", "", "", "Method Called");
		// Only the first colCount calls record anything, one column each in order, so a
		// five-column table's first body row fills alignCell and later rows leave it as is. A
		// nonzero count left from an earlier table shifts or skips this recording.
		if(firstRowColumnLength < colCount) {
			if(alignArr.equals("Numeric Value")) {
				alignCell[firstRowColumnLength] = "0";
			}
			else{
				alignCell[firstRowColumnLength] = "2";;
			}firstRowColumnLength++;
		}
	}
	//implementation of method to set the alignment of a cell
	private static PdfPCell setDefaultAlignment(PdfPCell cell, int tableColIndex) {
		log.debug(className,"setDefaultAlignmnet", "","","Method Called");
		// Right aligns when the recorded entry for this column is "0"; left aligns otherwise,
		// including when nothing was recorded.
		if(alignCell != null && alignCell[tableColIndex] != null && alignCell[tableColIndex].equals("0")){
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		}
		else{
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		}
		return cell;
	}
	
	/**
	 * Adds the title as a full-width, borderless white-on-green bar followed by a blank line.
	 */
	private static void returnScreenTitle(String strTitle,Document document) {
		log.debug(className,"returnScreenTitle", "","","Method Called");
		PdfPTable table =null;
		try{
			com.lowagie.text.Font font1 = FontFactory.getFont("Verdana", 12, Font.BOLD, new Color(255,255,255));
			table = new PdfPTable(1);
			table.setWidthPercentage(100);
			PdfPCell cell = new PdfPCell(new Paragraph(strTitle,font1));
			cell.setBackgroundColor(new Color(83, 183, 113));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPaddingBottom(padding);
			cell.setBorder(PdfPCell.NO_BORDER);
			table.addCell(cell);
			document.add(table);
			document.add( new Paragraph( Chunk.NEWLINE ) );
		}catch(Exception e){
			log.error(className,"returnScreenTitle", "","","Exception",e);
		}
	}

	public static PdfPTable returnLogoPdfTable(Image img)
	{
		// Passes no zone, so the generation stamp uses the server's default time zone.
		return(returnLogoPdfTable(img, null));
	}

	public static PdfPTable returnLogoPdfTable(Image img, String timeZone)
	{
		// Two columns: the logo in a 32-point borderless cell and a right-aligned grey "Generated
		// On" stamp.
		log.debug(className,"returnLogoPdfTable", "","","Method Called");
		PdfPTable logoStrip =null;
		try {
			logoStrip = new PdfPTable(2);
			logoStrip.setWidthPercentage(100);
			PdfPCell logoCell = new PdfPCell();
			logoCell.setImage(img);

			logoCell.setHorizontalAlignment(Element.ALIGN_LEFT);
			logoCell.setBorder(PdfPCell.NO_BORDER);
			logoCell.setBorder(PdfPCell.NO_BORDER);	
			logoCell.setFixedHeight(32f);
			logoStrip.addCell(logoCell);

			DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");  
                        LocalDateTime now;
                        String timeZoneDisplayName;
                        // A named zone such as "UTC" formats the current time there and shows its
                        // short name through pattern "z". An unknown zone id throws, and the
                        // method then logs it and returns null.
                        if(timeZone != null)
                        {
                          ZoneId zoneId = ZoneId.of(timeZone);
                          now = LocalDateTime.now(zoneId);
                          timeZoneDisplayName = ZonedDateTime.now(zoneId).format(DateTimeFormatter.ofPattern("z"));
                        }
                        else
                        {
                          // Without a zone, the JVM default zone supplies both the time and its
                          // short display name.
                          now = LocalDateTime.now();
                          TimeZone tz = TimeZone.getDefault();
                          timeZoneDisplayName = tz.getDisplayName(false, TimeZone.SHORT);
                        }
			String strTitleTime = "Generated On: " + dtf.format(now) +" (All date and time in this report are in " + timeZoneDisplayName + " timezone)";
			com.lowagie.text.Font font1 = FontFactory.getFont("Verdana", 10, com.lowagie.text.Font.NORMAL, new Color(102,102,102));
			PdfPCell cell = new PdfPCell(new Paragraph(strTitleTime,font1));
			cell.setBorder(PdfPCell.NO_BORDER);
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			logoStrip.addCell(cell);
			return logoStrip;
		} catch (Exception e) { log.error(className,"returnLogoPdfTable", "","","Exception", e);}
		return null;
	}

	/** it will create a para or image depend on if condition given by user
	 * @param strAddString
	 * @param chartImgPath
	 * @param font
	 * @return
	 */
	public static Paragraph returnPara(String strAddString,String chartImgPath,com.lowagie.text.Font font) {
		// An empty chartImgPath gives a text paragraph, in font when one is given. Otherwise the
		// text is ignored and the paragraph holds the image loaded from the common file folder,
		// and a failed load is logged and leaves that paragraph empty.
		log.debug(className,"returnPara", "","","Method Called");
		Paragraph p1 = null;
		try{
			if(chartImgPath.equals(""))
			{
				if(font == null)
					p1 = new Paragraph(strAddString);
				else
					p1=new Paragraph(strAddString,font);
			}
			else
			{
				p1 = new Paragraph("");
				Image img = Image.getInstance(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + chartImgPath);
				p1.add(img);
			}
		} catch(Exception e){
			log.error(className,"returnPara", "","","Exception",e);
		}
		return p1;

	}

	/**Builds a pdf module 
	 * @param strTitle
	 * @param document
	 * @param para
	 * @param chartImgPath
	 * @param rowColumns
	 */
	public static void returnDocument(String strTitle,Document document,String para[],String chartImgPath,String[][] rowColumns,int column, String strSkipIndex, String[] colAlignArray, int[] colWidthArray) {
		// Writes one module: the paragraph lines when para is not null, then the chart image and a
		// spacer line when chartImgPath is not empty, then the table from returnPDFTable. row is
		// the grid length, header row included.
		log.debug(className,"returnDocument", "","","Method Called");
		int row = rowColumns.length;
		int size = column;
		PdfPTable pdfPTable = null;
		String header="";
		try{
			if(para != null) {
				createFormattedPara(para,document);
				document.add( new Paragraph( Chunk.NEWLINE ) );
			}
			if(!"".equals(chartImgPath)){
				document.add(returnPara("",chartImgPath, null));
				document.add(returnPara(" ","", null));   
			}
			pdfPTable = returnPDFTable(document,rowColumns,row,size, strSkipIndex, colAlignArray, colWidthArray);
			document.add(pdfPTable);
		}catch (Exception e) {
			log.error(className,"returnDocument", "","","Exception",e);
		}
	}

	private static Paragraph returnFormattedPara(String paraString, com.lowagie.text.Font font)
	{
		log.debug(className,"returnFormattedPara", "","","Method Called");
		Paragraph p1 = null;
		try{
			p1 = new Paragraph(paraString,font);
		}catch(Exception e){
			log.error(className,"returnFormattedPara", "","","Exception",e);
		}
		return p1;
	}

	/**
	 * Runs once when the document opens. Loads the footer font and creates the 20 by 10 template
	 * that will hold the page total, with its bounding box extended 10 points left and down.
	 */
	@Override
	public void onOpenDocument(PdfWriter writer,Document document) {
		log.debug(className,"onOpenDocument", "","","Method Called");
		try {
			textFont = BaseFont.createFont("Times-Bold", "Cp1252", true);
			PdfContentByte cb = null ;
			cb = writer.getDirectContent();
			totalPagesTemplate = writer.getDirectContent().createTemplate(20, 10);
			totalPagesTemplate.setBoundingBox(new Rectangle(-10, -10, 20, 10));
		}catch(Exception e) {
			log.error(className,"onOpenDocument", "","","Exception",e);
		}
	}


	/**
	 * Draws each page's footer: a rule 2 points under the bottom margin, the title at the left,
	 * and the date with "Page n/" followed by the total-pages template toward the right.
	 */
	@Override
	public void onEndPage(PdfWriter writer, Document document ) {
		log.debug(className,"onEndPage", "","","Method Called");
		PdfContentByte cb = null ;
		SimpleDateFormat sd = new SimpleDateFormat("dd-MMM-yy HH:mm aaa");
		try{
			cb = writer.getDirectContent();
		
			cb.saveState();
			float x1 = document.left();
			float y1 = document.bottom()-2;
			float x2 = document.right();
			float y2 = document.bottom()-2;
			cb.moveTo(x1, y1);
			cb.lineTo(x2, y2);
			cb.stroke();
			// Footer
			float textBase = (document.bottom()-10);
			// The date uses a day-month-year pattern with 12-hour time and the current page number
			// is appended; the total follows from the template.
			String dateAndPage = sd.format(new Date())+"  Page "+writer.getPageNumber()+"/" ;
			cb.beginText();
			cb.setFontAndSize(textFont, 8);
			cb.setTextMatrix(document.left()+10, textBase);
			cb.showText(docTitle);
			cb.endText();
			// The width of the date-and-page text decides where the template goes, so the total
			// lands just after the slash.
			float len = textFont.getWidthPoint(dateAndPage, 8);
			cb.beginText();
			cb.setFontAndSize(textFont, 8);
			cb.setTextMatrix(document.right() - 125 - textBase  , textBase);
			cb.showText(dateAndPage);
			cb.endText();
			cb.addTemplate(totalPagesTemplate, document.right() - 125 + len - 10 , textBase);
			cb.restoreState();
			// From the second page on, pages use a top margin of 20.
			document.setMargins(10, 10, 20, 20);
		}
		catch ( Exception e )
		{
			log.error(className,"onEndPage", "","","Exception",e);
		}
	}

	/**
	 * Fills the shared template once at close with one less than document.getPageNumber(); every
	 * footer already placed shows this value.
	 */
	@Override
	public void onCloseDocument(PdfWriter writer, Document document) {
		log.debug(className,"onCloseDocument", "","","Method Called");
		try{
			totalPagesTemplate.beginText();
			totalPagesTemplate.setFontAndSize(textFont, 8);
			totalPagesTemplate.setTextMatrix(0, 0);
			totalPagesTemplate.showText(String.valueOf(document.getPageNumber()-1));
			totalPagesTemplate.endText();
		}catch(Exception e){
			log.error(className,"onCloseDocument", "","","Exception",e);
		}
	}

	/** it will convert JSON array to 2D String array
	 * @param res - JSON Data
	 * @param renameJSON - rename the header param 
	 *  - ex jsonRes = {"first": "John", "last": "Doe"}
	 *  - renameJSON = {"first": "First Name", "last": "Last Name"}
	 *  - Output = [First Name, Last Name]
	 * @param skipFields - only logged
	 * @return
	 */
	public static String[][] get2DArrayFromJSON(String res, String renameJSON, String skipFields)
	{
		// Parses res as a JSON array of objects and returns a grid. Row 0 holds the first object's
		// keys, renamed through renameJSON where a mapping exists. Each object then gives one row
		// of its values as strings, in the order its keys() yields them.
		log.debug(className,"get2DArrayFromJSON","","", "Method Called , skipFields = " + skipFields);
		ArrayList arrDataList = new ArrayList();
		try{
			// Convert String JSON to JSON object
			JSONArray jsonArray = new JSONArray(res.trim());
			for(int i =0 ;i < jsonArray.length(); ++i)
			{
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				Iterator<?> datakeys = jsonObject.keys();
				ArrayList headerList = new ArrayList();
				ArrayList dataList = new ArrayList();

				JSONObject renameJSONObject = null;
				// A renameJSON that fails to parse becomes an empty object, so no header is
				// renamed.
				try{ renameJSONObject = new JSONObject(renameJSON); }catch(Exception e){ renameJSONObject = new JSONObject(); }

				while(datakeys.hasNext())
				{
					String localKey = (String) datakeys.next();
					// Get header from JSON object 
					if(i==0)
					{
						String renameKey = null;
						// A key missing from renameJSON throws JSONException here, which leaves
						// renameKey null and the original key as the header.
						try{ renameKey = (String) renameJSONObject.get(localKey.toString()); }catch(JSONException e){}

						if(renameJSONObject != null && renameKey != null) // Check header rename and add to table header
						{
							headerList.add(renameKey);
						} else { headerList.add(localKey); }
					}

					// Create data list for table cell
					Object value = jsonObject.get(localKey);
					// Only the first object's keys form the header, so every object needs the same
					// keys for its row to line up.
					dataList.add(value.toString());
				}

				// Add header and data list to array 
				if(i==0){ arrDataList.add(headerList.toArray()); }
				arrDataList.add(dataList.toArray());
			}
		} catch(Exception e) { log.error(className,"get2DArrayFromJSON","","", "Exception - ", e); }
		
		// Convert back ArrayList to String[][] array
		String arrDataValues[][] = new String[arrDataList.size()][];
		// Rows parsed before an exception are still returned, so bad input yields a shorter grid
		// or an empty one.
		for(int l=0; l<arrDataList.size(); l++) {
			Object[] obj = (Object[]) arrDataList.get(l);
			arrDataValues[l] = new String[obj.length];
		   for (int i = 0; i < obj.length; i++)
			   arrDataValues[l][i] = obj[i].toString();
		}
		return arrDataValues;
	}

	/** it will convert JSON array to 2D String array
	 * @param res - JSON Data
	 * @param renameJSON - rename the header param 
	 *  - ex jsonRes = {"first": "John", "last": "Doe"}
	 *  - renameJSON = {"first": "First Name", "last": "Last Name"}
	 *  - Output = [First Name, Last Name]
	 * @param skipFields - only logged
	 * @param colInOrder - param to be in order
	 * @return
	 */
	public static String[][] get2DArrayFromJSON2(String res, String renameJSON, String skipFields, String colInOrder)
	{
		// Same conversion as get2DArrayFromJSON, then columns are reordered and filtered by
		// colInOrder, a comma-separated list of header names after renaming.
		log.debug(className,"get2DArrayFromJSON2","","", "Method Called , skipFields = " + skipFields);
		ArrayList arrDataList = new ArrayList();
		HashMap<Integer, Integer> orderMap = new HashMap<>();
		// Names are split on commas without trimming, so "a, b" looks for " b".
		String[] colArr = colInOrder.split(",");
		try{
			// Convert String JSON to JSON object
			JSONArray jsonArray = new JSONArray(res.trim());
			for(int i =0 ;i < jsonArray.length(); ++i)
			{
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				Iterator<?> datakeys = jsonObject.keys();
				ArrayList headerList = new ArrayList();
				ArrayList dataList = new ArrayList();

				JSONObject renameJSONObject = null;
				try{ renameJSONObject = new JSONObject(renameJSON); }catch(Exception e){ renameJSONObject = new JSONObject(); }

				while(datakeys.hasNext())
				{
					String localKey = (String) datakeys.next();
					// Get header from JSON object 
					if(i==0)
					{
						String renameKey = null;
						try{ renameKey = (String) renameJSONObject.get(localKey.toString()); }catch(JSONException e){}

						if(renameJSONObject != null && renameKey != null) // Check header rename and add to table header
						{
							headerList.add(renameKey);
						} else { headerList.add(localKey); }
					}

					// Create data list for table cell
					Object value = jsonObject.get(localKey);
					dataList.add(value.toString());
				}

				// Add header and data list to array 
				if(i==0){ 
					log.debug(className,"get2DArrayFromJSON2","","", "headerList : " +  headerList);
					log.debug(className,"get2DArrayFromJSON2","","", "colArr : " +  colArr);
					// orderMap is built once from the header row and reused for every data row.
					// Headers [b, a, c] with colInOrder "a,b" give {0 to 1, 1 to 0}, so row [2, 1,
					// 3] becomes [1, 2] and column c is dropped.
					orderMap = createOrderMap(headerList, colArr);
					log.debug(className,"get2DArrayFromJSON2","","", "orderMap : " +  orderMap);
					arrDataList.add(reorderElements(orderMap, headerList));
				}
				arrDataList.add(reorderElements(orderMap, dataList));
			}
		} catch(Exception e) { log.error(className,"get2DArrayFromJSON2","","", "Exception = ", e); }

		// Convert back ArrayList to String[][] array
		String arrDataValues[][] = new String[arrDataList.size()][];
		for(int l=0; l<arrDataList.size(); l++) {
			Object[] obj = (Object[]) arrDataList.get(l);
			arrDataValues[l] = new String[obj.length];
		   for (int i = 0; i < obj.length; i++)
			   arrDataValues[l][i] = obj[i].toString();
		}
		return arrDataValues;
	}

	/**
	 * Resolves folder/fileName to a canonical path, following links and "..", and throws unless
	 * the result lies strictly inside the canonical folder; "../x.pdf" and an empty name are both
	 * refused.
	 */
	static File fileInFolder(String folder, String fileName) throws IOException {
		File dir = new File(folder + "/").getCanonicalFile();
		File target = new File(folder + "/" + fileName).getCanonicalFile();
		if (!target.toPath().startsWith(dir.toPath()) || target.equals(dir))
			throw new IOException("File name is outside the output folder: " + fileName);
		return target;
	}

	public static String[][] get2DArrayFromJSON2ForHTTP(String res, String renameJSON, String skipFields, String colInOrder) {
		// Same as get2DArrayFromJSON2, except that each cell, header included, is URL-decoded at
		// the end, so "%20" and "+" both become spaces.
		log.debug(className, "get2DArrayFromJSON2", "", "", "Method Called , skipFields = "+skipFields);
		ArrayList arrDataList = new ArrayList();
		HashMap<Integer, Integer> orderMap = new HashMap<Integer, Integer>();
		String[] colArr = colInOrder.split(",");
		try {

			JSONArray jsonArray = new JSONArray(res.trim());
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				Object value;
				Iterator<?> datakeys = jsonObject.keys();
				ArrayList headerList = new ArrayList();
				ArrayList dataList = new ArrayList();
				JSONObject renameJSONObject = null;
				try
				{
					renameJSONObject = new JSONObject(renameJSON); 
				}catch(Exception e){
					renameJSONObject = new JSONObject();
				}
				while (datakeys.hasNext()) {
					String localKey = (String) datakeys.next();
					if (i == 0) {
						String renameKey = null;
						try
						{
							renameKey = (String)renameJSONObject.get(localKey.toString());
						}catch(JSONException e){
						}
						if ((null != renameJSONObject) && (null != renameKey))
							headerList.add(renameKey);
						else
							headerList.add(localKey);
					}
					value = jsonObject.get(localKey);
					dataList.add(value.toString());
				}
				if (i == 0) {
					log.debug(className, "get2DArrayFromJSON2", "", "", "headerList : "+headerList);
					log.debug(className, "get2DArrayFromJSON2", "", "", "colArr : "+colArr);
					orderMap = createOrderMap(headerList, colArr);
					log.debug(className, "get2DArrayFromJSON2", "", "", "orderMap : "+orderMap);
					arrDataList.add(reorderElements(orderMap, headerList));
				}
				arrDataList.add(reorderElements(orderMap, dataList));
			}
		} catch (Exception e) {
			log.error(className, "get2DArrayFromJSON2", "", "", "Exception = ", e);
		}

		String[][] arrDataValues = new String[arrDataList.size()][];
		for (int l = 0; l < arrDataList.size(); l++) {
			Object[] obj = (Object[]) arrDataList.get(l);
			arrDataValues[l] = new String[obj.length];
			for (int i = 0; i < obj.length; i++) {
				arrDataValues[l][i] = URLDecoder.decode(obj[i].toString());
			}
		}
		return arrDataValues;
	}

	public static String[][] get2DArrayFromJSON2Ex(String res, String renameJSON, String skipFields, String colInOrder) {
		// Same as get2DArrayFromJSON2, but builds the order map with createOrderMap2, so repeated
		// header names take successive positions in colInOrder.
		log.debug(className, "get2DArrayFromJSON2Ex", "", "", "Method Called , skipFields = "+skipFields);
		ArrayList arrDataList = new ArrayList();
		HashMap<Integer, Integer> orderMap = new HashMap<Integer, Integer>();
		String[] colArr = colInOrder.split(",");
		try {
			JSONArray jsonArray = new JSONArray(res.trim());
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				Object value;
				Iterator<?> datakeys = jsonObject.keys();
				ArrayList headerList = new ArrayList();
				ArrayList dataList = new ArrayList();
				JSONObject renameJSONObject = null;
				try
				{
					renameJSONObject = new JSONObject(renameJSON); 
				}catch(Exception e){
					renameJSONObject = new JSONObject();
				}
				while (datakeys.hasNext()) {
					String localKey = (String) datakeys.next();
					if (i == 0) {
						String renameKey = null;
						try
						{
							renameKey = (String)renameJSONObject.get(localKey.toString());
						}catch(JSONException e){
						}
						if ((null != renameJSONObject) && (null != renameKey))
							headerList.add(renameKey);
						else
							headerList.add(localKey);
					}
					value = jsonObject.get(localKey);
					dataList.add(value.toString());
				}
				if (i == 0) {
					log.debug(className, "get2DArrayFromJSON2Ex", "", "", "headerList : "+headerList);
					log.debug(className, "get2DArrayFromJSON2Ex", "", "", "colArr : "+colArr);
					orderMap = createOrderMap2(headerList, colArr);
					log.debug(className, "get2DArrayFromJSON2Ex", "", "", "orderMap : "+orderMap);
					arrDataList.add(reorderElements(orderMap, headerList));
				}
				arrDataList.add(reorderElements(orderMap, dataList));
			}
		} catch (Exception e) {
			log.error(className, "get2DArrayFromJSON2Ex", "", "", "Exception = ", e);
		}

		String[][] arrDataValues = new String[arrDataList.size()][];
		for (int l = 0; l < arrDataList.size(); l++) {
			Object[] obj = (Object[]) arrDataList.get(l);
			arrDataValues[l] = new String[obj.length];
			for (int i = 0; i < obj.length; i++) {
				arrDataValues[l][i] = obj[i].toString();
			}
		}
		return arrDataValues;
	}

  /* Maps each header position to the index of that header in colArr;
   * a repeated header takes the next matching index not yet used. */
	public static HashMap<Integer, Integer> createOrderMap2(ArrayList headerList, String[] colArr) {
		log.debug(className, "createOrderMap2", "", "", "Method Called");

		// readIndex marks which colArr positions are taken. With headers [A, A] and colArr [A, A],
		// the first A takes 0 and the second, finding 0 taken, scans on to 1. If no free match
		// remains, the header keeps the first match and shares that slot in reorderElements, where
		// the later value wins.
		int readIndex[] = new int[colArr.length];
		HashMap<Integer, Integer> orderMap = new HashMap<Integer, Integer>();
		for (int i = 0; i < headerList.size(); i++) {
			String element = (String) headerList.get(i);
			int elementIndexInColArr = Arrays.asList(colArr).indexOf(element);
			if(elementIndexInColArr != -1 && readIndex[elementIndexInColArr] == 1)
			{
				for(int j=0; j < colArr.length; j++)
				{
					if(element.equals(colArr[j]) && readIndex[j]!= 1)
					{
						elementIndexInColArr = j;
						readIndex[elementIndexInColArr] = 1;
						break;
			      }
			    }
			}
			else if(elementIndexInColArr != -1)
			readIndex[elementIndexInColArr] = 1;
			if (elementIndexInColArr != -1) {
				orderMap.put(i, elementIndexInColArr);
			}
		}
		return orderMap;
	}

  /* Maps each header position to the index of that header in colArr. */
	public static HashMap<Integer, Integer> createOrderMap(ArrayList headerList, String[] colArr) {
		log.debug(className, "createOrderMap", "", "", "Method Called");

		// Repeated header names all map to the first matching colArr position, so the later value
		// wins that slot in reorderElements.
		HashMap<Integer, Integer> orderMap = new HashMap<Integer, Integer>();
		for (int i = 0; i < headerList.size(); i++) {
			String element = (String) headerList.get(i);
			int elementIndexInColArr = Arrays.asList(colArr).indexOf(element);
			if (elementIndexInColArr != -1) {
				orderMap.put(i, elementIndexInColArr);
			}
		}
		return orderMap;
	}

  /* Places each element of columnList at the index that orderMap gives for its position; an
   * element whose position orderMap leaves out (a key not in the column order) is left out. */
	public static String[] reorderElements(HashMap<Integer, Integer> orderMap, ArrayList columnList) {
		log.debug(className, "reorderElements", "", "", "Method Called");

		// The array is sized by the number of matched headers but indexed by colArr position, so
		// every name in colArr must match a header for the indexes to fit. Unmatched headers are
		// left out.
		String[] arr = new String[orderMap.size()];
		for (int i = 0; i < columnList.size(); i++) {
			Integer indexToPut = orderMap.get(i);
			if (indexToPut != null)
				arr[indexToPut] = (String) columnList.get(i);
		}
		return arr;
	}

	
	public static synchronized String generatePDFForCompare(String strTitle, String strSessionId, String strSrcFileName, String para1[] ,String chartImgPath, String [][] rowColumns,int column, String strSkipIndex, String para2[] ,String chartImgPathForSecond, String [][] rowColumnsForSecond,int columnForSecond, String strSkipIndex2,String logoPath, String imagePath) {
		// Marks the export as a comparison so returnPDFTable widens the first column, then
		// delegates; the flag is cleared when a table built with default widths reads it.
		isFromCompare = true;
		return generatePDF(strTitle, strSessionId, strSrcFileName, para1, chartImgPath, rowColumns, column, strSkipIndex, para2, chartImgPathForSecond, rowColumnsForSecond, columnForSecond, strSkipIndex2, logoPath, imagePath);
	}
	
	public static synchronized String generatePDF(String strTitle, String strSessionId, String strSrcFileName, String para1[] ,String chartImgPath, String [][] rowColumns,int column, String strSkipIndex, String para2[] ,String chartImgPathForSecond, String [][] rowColumnsForSecond,int columnForSecond, String strSkipIndex2,String logoPath, String imagePath)
	{
		  // Works like the sixteen-argument generatePDF plus trend images: each file in imagePath
		  // whose name starts with "Trend_Analysis_" is drawn full width under the logo. The title
		  // then becomes "Trend Compare Report".
		  strTitle = rptUtilsBean.trimQuery(strTitle);
		  docTitle = strTitle;String strFileName = "";
		  FileOutputStream fout = null;
		  Image img;
		  int pageCounter = 0;
		  try
		  {

			  if(strSessionId.equals("")){
				  strFileName = strSrcFileName;
				  fout = new FileOutputStream(strFileName);
			  }
			  else{
				  strFileName = strSessionId + strSrcFileName + counter + ".pdf";
				  fout = new FileOutputStream(fileInFolder(Config.getValueWithPath("commonFilePath", "webapps/common"), strFileName));
				  counter++;
			  }

			  int pdfPageSize = 0 ;
			  int skipArrLen1 = (strSkipIndex==null || strSkipIndex.equals(""))?0:rptUtilsBean.strToArrayData(strSkipIndex, "|").length;
			  int skipArrLen2 = (strSkipIndex2==null || strSkipIndex2.equals(""))?0:rptUtilsBean.strToArrayData(strSkipIndex2, "|").length;
			  if(rowColumnsForSecond != null)
			  pdfPageSize = (((rowColumns[0].length) - skipArrLen1) > ((rowColumnsForSecond[0].length)-skipArrLen2)) ? (rowColumns[0].length) - skipArrLen1 : (rowColumnsForSecond[0].length)-skipArrLen2;
			  else
			  pdfPageSize = (rowColumns[0].length) - skipArrLen1;
			  Rectangle pageSize = null;
			  if(pdfPageSize < 12)
				  pageSize = new Rectangle(900, 900);
			  else if((pdfPageSize >= 12 ) && (pdfPageSize <= 20 ))
				  pageSize = new Rectangle(1500, 1500);
			  else if((pdfPageSize >= 21 ) && (pdfPageSize <= 30 ))
				  pageSize = new Rectangle(2500, 2500);
			  else
				  pageSize = new Rectangle(3500, 3500);

			  pageSize.setBackgroundColor(Color.white);
			  document = new Document(pageSize);
			  PdfWriter writer = PdfWriter.getInstance(document, fout);
			  writer.setPageEvent(new PDFUtils());
			  if(rowColumns != null)
			  {
				  document.open();
				  //logo adding on 1st page
				  if(logoPath.equals("")){
					  img = com.lowagie.text.Image.getInstance(Config.getWorkPath()+ "/webapps/UnifiedDashboard/assets/banners/new-dorrerio-logo.jpg");
				  }
				  else{
					   img = com.lowagie.text.Image.getInstance(logoPath);
				  }
			      PdfPTable logoStrip=returnLogoPdfTable(img);
					document.add(logoStrip);
					//Trend Report
					File file = new File(imagePath);
					// listFiles returns null when imagePath is not a readable directory, and the
					// trend steps are then left out.
					File[] allReports = file.listFiles();
					Boolean isTrend = false;
					if(allReports != null)
					{
					for(int i=0;i<allReports.length;i++)
					{
						if(allReports[i].getName().startsWith("Trend_Analysis_"))
						{
							isTrend = true;
							break;
						}
					}
					}
					if(isTrend)
						returnScreenTitle("Trend Compare Report", document);
					else
						returnScreenTitle(strTitle, document);
					if(allReports != null)
					{
					PdfPCell logoCell = null;
					for(int i=0;i<allReports.length;i++)
					{
						if(allReports[i].getName().startsWith("Trend_Analysis_"))
						{
							img = com.lowagie.text.Image.getInstance(imagePath+"/"+allReports[i].getName());
							// Images wider than 1200 are redrawn at 1300 by 700 and saved as
							// temp1.jpg in imagePath, a file the next wide image overwrites.
							if(img.getWidth() > 1200)
							{
								File file1 = new File(imagePath+"/"+allReports[i].getName());
								BufferedImage img1 = ImageIO.read(file1);
								BufferedImage  bufferedImage = new BufferedImage(1300, 700, BufferedImage.TYPE_INT_RGB);
								Graphics2D g = bufferedImage.createGraphics();
								g.drawImage(img1, 0, 0, 1300, 700, null);
								ImageIO.write(bufferedImage, "JPG", new File(imagePath+"/temp1.jpg"));
								img = com.lowagie.text.Image.getInstance(imagePath+"/temp1.jpg");
							}
							logoStrip = new PdfPTable(10);
							logoStrip.setWidthPercentage(100);
							logoStrip.setSpacingBefore(0f);
							logoStrip.setSpacingAfter(0f);
							logoCell = new PdfPCell();
							logoCell.setColspan(10);
							logoCell.setImage(img);
							logoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
							logoCell.setBorder(0);
							// Each trend image gets its own ten-column table holding a single
							// spanning cell at least 620 points high.
							logoCell.setMinimumHeight(620f);
							logoCell.setBorder(0);
							logoStrip.addCell(logoCell);
							document.add(logoStrip);
						}
					}
					}
					returnDocument(strTitle, document,para1,chartImgPath,rowColumns,column,strSkipIndex,tableCellAlignmentArray,cellWidth);	
				  if(rowColumnsForSecond == null)
					   document.close();
			  }
			  firstRowColumnLength = 0;
			  if(rowColumnsForSecond != null)
			  {
			  	  returnDocument(strTitle, document,para2,chartImgPathForSecond,rowColumnsForSecond,columnForSecond,strSkipIndex2,secondTableCellAlignArr,cellWidthSecond);	
				  document.close();
			  }
			  tableCellAlignmentArray = new String[0];
			  cellWidth = new int[0];
			  secondTableCellAlignArr = new String[0];
			  cellWidthSecond = new int[0];
		  } catch(DocumentException e){
			  log.error(className, "generatePDF", "", "", "Exception", e);
		  }catch(Exception e){
			  log.error(className, "generatePDF", "", "", "Exception", e);
		  }
		  return strFileName;
	}
	
	public static synchronized String generatePDFForHierarchical(String strTitle, String strSessionId, String strSrcFileName, String para1[] ,String chartImgPath, String [][] rowColumn,int column, String strSkipIndex, String para2[] ,String chartImgPathForSecond, String [][] rowColumnsForSecond,int columnForSecond, String strSkipIndex2,String logoPath, String imagePath)
	{
		  // Treats the first row of rowColumn as report details and the rest as the table. The
		  // details are printed as italic lines, then the remaining rows go through returnDocument
		  // as in the single-table export.
		  log.debug(className,"generatePDF", "","","Method Called.");
		  // Copies rows 1 onward into a grid as wide as row 1, so the header is row 1 of the
		  // input.
		  String[][] rowColumns = new String[rowColumn.length-1][rowColumn[1].length];
		  for(int i=1; i<rowColumn.length; i++)
		  {
			  for(int j=0; j<rowColumn[i].length; j++)
			  {
				  rowColumns[i-1][j] = rowColumn[i][j];
			  }
		  }
		  docTitle = strTitle;
		  String strFileName = "";
		  FileOutputStream fout = null;
		  int pageCounter = 0;
		  try
		  {
			  if(strSessionId.equals("")){
				  strFileName = strSrcFileName;
				  fout = new FileOutputStream(strFileName);
			  }
			  else{
				  log.debug(className,"generatePDF", "","","Method Called.");
				  strFileName = strSessionId + strSrcFileName + counter + ".pdf";
				  fout = new FileOutputStream(fileInFolder(Config.getValueWithPath("commonFilePath", "webapps/common"), strFileName));
				  counter++;
			  }

			  int pdfPageSize = 0 ;
			  int skipArrLen1 = (strSkipIndex==null || strSkipIndex.equals(""))?0:rptUtilsBean.strToArrayData(strSkipIndex, "|").length;
			  int skipArrLen2 = (strSkipIndex2==null || strSkipIndex2.equals(""))?0:rptUtilsBean.strToArrayData(strSkipIndex2, "|").length;
			  if(rowColumnsForSecond != null)
			  pdfPageSize = (((rowColumns[0].length) - skipArrLen1) > ((rowColumnsForSecond[0].length)-skipArrLen2)) ? (rowColumns[0].length) - skipArrLen1 : (rowColumnsForSecond[0].length)-skipArrLen2;
			  else
			  pdfPageSize = (rowColumns[0].length) - skipArrLen1;
			  Rectangle pageSize = null;
			  if(pdfPageSize < 12)
				  pageSize = new Rectangle(900, 900);
			  else if((pdfPageSize >= 12 ) && (pdfPageSize <= 20 ))
				  pageSize = new Rectangle(1500, 1500);
			  else if((pdfPageSize >= 21 ) && (pdfPageSize <= 30 ))
				  pageSize = new Rectangle(2500, 2500);
			  else
				  pageSize = new Rectangle(3500, 3500);

			  pageSize.setBackgroundColor(Color.white);
			  document = new Document(pageSize);
			  PdfWriter writer = PdfWriter.getInstance(document, fout);
			  // Page events come from PDF rather than this class here.
			  writer.setPageEvent(new PDF());
			  if(rowColumns != null)
			  {
				  document.open();
				  //logo adding on 1st page
				  Image img;
				  if(logoPath.equals("")){
					  img = com.lowagie.text.Image.getInstance(Config.getWorkPath() + "");
				  }
				  else{
					   img = com.lowagie.text.Image.getInstance(logoPath);
				  }
			      PdfPTable logoStrip=returnLogoPdfTable(img);
			      document.add(logoStrip);
			      
				  returnScreenTitle(strTitle,document);
				  Font parafontI = FontFactory.getFont("Verdana", 10, Font.ITALIC, new Color(0, 0, 0));
				  // The first row holds the report details written above the table
				  for(int tableColIndex = 0; tableColIndex < rowColumn[0].length; tableColIndex++)
				  {
					  // Detail row layout: 0 report time period, 1 metric sources, 2 session or
					  // test time period, 3 sample interval in seconds, 4 view by, 5 environment,
					  // 6 report name. Lines print in index order, so the report name comes last.
					  if(tableColIndex == 6)
						  formatPara("Report name :  " + rowColumn[0][tableColIndex],parafontI, document, 255, 255, 255);
  
					  if(tableColIndex == 0)
						  formatPara("Report time Period :  " + rowColumn[0][tableColIndex], parafontI, document, 255, 255, 255);
					  if(tableColIndex == 1)
						  formatPara("Metrics sources : " + rowColumn[0][tableColIndex], parafontI, document, 255, 255, 255);
					  // Entry 7 picks the label for entry 2: "NDE" in any letter case prints a
					  // session period and anything else a test period, so the detail row needs at
					  // least eight entries.
					  if(tableColIndex == 2 && rowColumn[0][7].equalsIgnoreCase("NDE"))
						  formatPara("Session time Period : " + rowColumn[0][tableColIndex], parafontI, document, 255, 255, 255);
					  if(tableColIndex == 2 && !rowColumn[0][7].equalsIgnoreCase("NDE"))
						  formatPara("Test time Period : " + rowColumn[0][tableColIndex], parafontI, document, 255, 255, 255);

					  if(tableColIndex == 4)
						  formatPara("View by : " + rowColumn[0][tableColIndex], parafontI, document, 255, 255, 255);

					  if(tableColIndex == 3)
						  formatPara("Sample Interval : " + rowColumn[0][tableColIndex] + " sec(s)", parafontI, document, 255, 255, 255);

					  if(tableColIndex == 5)
						  formatPara("Environment Name : " + rowColumn[0][tableColIndex], parafontI, document, 255, 255, 255);

				  }
				  returnDocument(strTitle, document,para1,chartImgPath,rowColumns,column,strSkipIndex,tableCellAlignmentArray,cellWidth);
				  if(rowColumnsForSecond == null)
					   document.close();
			  }
			  firstRowColumnLength = 0;
			  if(rowColumnsForSecond != null)
			  {
			  	  returnDocument(strTitle, document,para2,chartImgPathForSecond,rowColumnsForSecond,columnForSecond,strSkipIndex2,secondTableCellAlignArr,cellWidthSecond);
				  document.close();
			  }
			  tableCellAlignmentArray = new String[0];
			  cellWidth = new int[0];
			  secondTableCellAlignArr = new String[0];
			  cellWidthSecond = new int[0];
		  } catch(DocumentException e){
			  log.error(className, "generatePDF", "", "", "Exception", e);
		  }catch(Exception e){
			  log.error(className, "generatePDF", "", "", "Exception", e);
		  }
		  return strFileName;
	}

  private static File resolveInside(String baseDir, String name) throws IOException {
    // Joins name to the absolute, normalized base and throws unless the result lies strictly
    // inside it. Unlike fileInFolder, it removes "." and ".." by text only and does not follow
    // links.
    Path base = new File(baseDir).getAbsoluteFile().toPath().normalize();
    Path target = base.resolve(name).normalize();
    if (!target.startsWith(base) || target.equals(base))
      throw new IOException("Invalid file name: " + name);
    return target.toFile();
  }

  
  public static synchronized String generatePDFForStats (String strTitle, String strSessionId, String strSrcFileName, String[] para1, String chartImgPath,
                                    ArrayList<ArrayList<String>> collectionAllList, int[] columnArr, String strSkipIndex, String[] para2, String chartImgPathForSecond,
                                    String[][] rowColumnsForSecond, int columnForSecond, String strSkipIndex2, String logoPath, int[] v, float[] h, String fileName, String productName, String testRunNum) {
    // Writes a statistics report on an A3 page: logo, a product-and-title bar, the grouped tables
    // built from collectionAllList, and optionally a second plain table from rowColumnsForSecond.
    log.debug(className, "generatePDFForStats", "", "", "Method Called");
    log.debug(className, "generatePDF according to user defined pattern", "", "", "Method called");
    strTitle = rptUtilsBean.trimQuery(strTitle);
    docTitle = strTitle; 
    String strFileName = "";
    FileOutputStream fout = null;
    int pageCounter = 0;

      try {
        if (strSessionId.equals("")) {
          strFileName = strSrcFileName;
          fout = new FileOutputStream(strFileName);
        } else {
          // With a test run number, the file goes into that run's log folder as session id plus
          // source name, without a counter; otherwise it goes to the common folder with the
          // counter.
          if(!testRunNum.equals("-1")){
            strFileName = strSessionId + strSrcFileName + ".pdf";
            // resolveInside refuses a run number whose folder would fall outside the logs folder.
            File trDir = resolveInside(Config.getWorkPath() + "/webapps/logs", "TR" + testRunNum);
            fout = new FileOutputStream(resolveInside(trDir.getPath(), strFileName));
          } else {
          strFileName = strSessionId + strSrcFileName + counter + ".pdf";
          fout = new FileOutputStream(resolveInside(Config.getValueWithPath("commonFilePath", "webapps/common"), strFileName));
          }
          // The counter advances in both cases.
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
        if(logoPath.equals("")){
          img = Image.getInstance(Config.getWorkPath() + "/webapps/UnifiedDashboard/assets/banners/new-examplecorp-logo.jpg");
        }else{
          img = Image.getInstance(logoPath);
        }
        PdfPTable logoStrip = returnLogoPdfTable(img);
        document.add(logoStrip);
        returnScreenTitleForStats(strTitle, document, productName);
        returnDocumentForPDF(strTitle, document, para1, chartImgPath, collectionAllList, columnArr, strSkipIndex,tableCellAlignmentArray,cellWidth);       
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
      // Adds "productName (strTitle)" as a centered, 18-point bold blue bar on a pale background,
      // then a blank line.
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
    // Writes paragraph lines and chart as returnDocument does, then hands the lists to
    // addTablePDF, which writes its tables itself.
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
    // List 0 holds label texts shown two per row in bold. Each later list i holds rows of
    // "#@"-separated fields forming a table of columnArr[i] columns, first row as header. Returns
    // the last table built, which is already written.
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

      table =  new PdfPTable(2);
      int mod = list1.size()%2;

      Font font = FontFactory.getFont("Verdana", 10f, 1, Color.black);
      for (int j = 0; j<list1.size(); j++) {
          h = new PdfPCell(new Paragraph(list1.get(j), font));
          // disableBorderSide(-1) clears every side; the first two labels then get a top border
          // (side 1).
          h.disableBorderSide(-1);
          if(j == 0 || j== 1) 
          h.setBorder(1);
          // A new two-column table starts after every second label, and after each label the
          // current table is added to the document.
          if(count == 2)
          {
            table = new PdfPTable(2); 
            count = 0;
          }

          table.addCell(h);
          document.add(table);
          count++;
      }
      // With an odd count, the last label is also written alone in a one-column table with only a
      // bottom border (side 2).
      if(mod == 1)
      {
          table =  new PdfPTable(1);
          h = new PdfPCell(new Paragraph(list1.get(list1.size()-1), font));
          h.disableBorderSide(-1);
          h.setBorder(2);
          table.addCell(h);
          document.add(table);
      }

      for(int i = 1; i<collectionAllList.size(); i++){
        ArrayList<String> strName = new ArrayList<String>();
        ArrayList<String> list = collectionAllList.get(i);
        // Each row string is split on "#@", so "a#@b#@c" fills three columns; a row must not have
        // more fields than columnArr[i].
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

  public static PdfPTable returnPDFTableForStats(Document document, String rowColumns[][], int row, int size, String strSkipIndex, 
                                String[] colAlignArray, int[] colWidthArray, boolean isFromChart){
    // Sets the chart-download flag for this one table, then builds it.
    isFromChartDownload = isFromChart;
    return returnPDFTableForStats(document, rowColumns, row, size, strSkipIndex, 
                                colAlignArray, colWidthArray);
  } 
  public static PdfPTable returnPDFTableForStats(Document document, String rowColumns[][], int row, int size, String strSkipIndex, 
                                String colAlignArray[], int colWidthArray[]){
    // Builds a statistics table like returnPDFTable with bold headers on white, fixed header
    // widths and special styling for report-set rows. Returns it for the caller to add and writes
    // only 50-row chunks here.
    log.debug(className, "returnPDFTableForStats", "", "", "Method Called");
    String[] arrSkip = null;
    int FRAGMENT_SIZE = 50;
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
      // Any non-empty width array is used, taking its first sizeNew entries; otherwise all columns
      // are equal.
      float[] colWidthArr = toFloat(colWidthArray, sizeNew);
      table = setTableCellWidth(colWidthArr, sizeNew);
    }else{
      try {
        table = new PdfPTable(sizeNew);
        float[] colWidthArr = new float[sizeNew];
        for(int i = 0; i< sizeNew; i++)
          colWidthArr[i] = (float)1000;

        table.setWidths(colWidthArr);
      }catch(Exception e){}
    } 
    alignCell = new String[sizeNew];
    table.setWidthPercentage(100.0f);
    if(row != 1)
      table.setHeaderRows(1);
    table.setHorizontalAlignment(1);
    PdfPCell newCell = null;
    try {
      int j = 0;
      float[] columnWidths = new float[sizeNew];
      int colWidth = 0;
      int headerCol = 0;
      
      // The wide column is source column 0, or column 1 for chart downloads.
      if(isFromChartDownload){
        colWidth = 1;
      }
      for (int i = 0; i < size; i++){
        if (i != Integer.parseInt(arrSkip[j])) {
          PdfPCell h = new PdfPCell(new Paragraph(rowColumns[0][i], font1));
          h.setHorizontalAlignment(1);
          h.setNoWrap(false);
          // The wide source column gets 300 and the others 70, set as each header cell is added,
          // so five shown columns give 300, 70, 70, 70, 70.
          if(i == colWidth )
            columnWidths[headerCol] = 300;
          else
            columnWidths[headerCol] = 70;
          table.setWidths(columnWidths);
          headerCol++;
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
      // Body rows start at 1; every 50 rows the chunk built so far is written and cleared without
      // repeating the header, as in returnPDFTable.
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


            // A cell containing "ReportSetName" is a group label. The "ReportSetName:" prefix is
            // removed from the grid value itself, and the cell is set in bold 12 point with no
            // border except a thin left edge and negative right padding.
            if(rowColumns[l][i] !=null && rowColumns[l][i].contains("ReportSetName"))
            {
              rowColumns[l][i] = rowColumns[l][i].replace("ReportSetName:","");
              RtfFont fontBI = new RtfFont("Verdana", 10f);
              fontBI.setStyle(1);
              fontBI.setSize(12f);
              
              cell = new PdfPCell(new Paragraph(rowColumns[l][i], fontBI));
              cell.setBorder(0);
              cell.setPaddingRight(-75);
              cell.setBorderWidthLeft(1);
            }
            // The first cell of the first body row gets the same label styling, plus a right edge
            // when it is also the row's last cell.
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
            // Null cells lose their borders and keep a right edge only in the row's last column.
            if(rowColumns[l][i] == null) 
            { 
              cell.setBorder(0);
              if(rowColumns[l].length-1 == i)  
              cell.setBorderWidthRight(1);
              
            }
            cell.setPaddingBottom(padding.floatValue());
            cell.setNoWrap(false);

            // With alignments given, they are applied as in returnPDFTable.
            if (colAlignArray != null && colAlignArray.length > 0 && cellCounter < colAlignArray.length ) {
            
              if(colAlignArray[cellCounter] == null){
                String cellValue = rowColumns[l][i];
                if(cellValue == null) {
                  cellValue = "";
                }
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
              if(l % 2 == 0)
                cell.setBackgroundColor(new Color(219, 238, 244));
              else
                cell.setBackgroundColor(new Color(255, 255, 255));
              table.addCell(cell);
            } else {          

              // Without given alignments, column alignment is learned from the first body row as
              // in returnPDFTable. The numeric test after setDefaultAlignment then sets the cell's
              // alignment again, so each cell ends aligned by its own value.
              String cellValue = rowColumns[l][i];
              if(cellValue == null) {
                cellValue = "";
              }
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
              // For chart downloads, column 0 holds a hex color code. It is stored in the system
              // property "myColor" with a "0X" prefix, which Color.getColor decodes as an integer,
              // so "FF0000" paints the cell red.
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
    // Cleared after every table, so the flag set by the eight-argument overload lasts for one call
    // only.
    isFromChartDownload = false;

    return table;
  }


  public static synchronized String summaryReportDownloadForMultiDC(String strTitle,
                                         String strSessionId,
                                         String strSrcFileName, HashMap<String, ArrayList<HashMap<String,ArrayList<String>>>> collectionAllMap,
                                         int[] columnArr,
                                         String[] tableHeadings, String presetNameList) {
    // Writes an A3 summary report with one section per key of collectionAllMap. Each section is
    // headed "DC Name: " plus the key and filled by addTablePDFSummaryReport, with tableHeadings
    // as the table headings.
    log.debug(className, "generatePDFForStats", "", "", "Method Called");
    strTitle = rptUtilsBean.trimQuery(strTitle);
    docTitle = strTitle;
    String strFileName = "";
    FileOutputStream fout = null;
    int pageCounter = 0;
    try {
        // The session id "_SummaryReport", in any letter case, writes the id plus ".pdf" into the
        // log folder of test run strSrcFileName without a counter; any other id goes to the common
        // folder with the counter.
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

            // Sections follow the map's own iteration order.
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
  
public static synchronized String summaryReportDownload(String strTitle,String strSessionId,String strSrcFileName, ArrayList<HashMap<String, ArrayList<String>>> collectionAllList, int columnArr[], String tableHeadings[], String presetNameList)
{
  // Single-section form of the multi-key summary export: same file placement, logo and title bar,
  // then one addTablePDFSummaryReport call.
  log.debug(className, "generatePDFForStats", "", "", "Method Called");
  strTitle = rptUtilsBean.trimQuery(strTitle);
  docTitle = strTitle;
  
  String strFileName="";
  FileOutputStream fout = null;
  int pageCounter = 0;
  try  {
    if(strSessionId.equalsIgnoreCase("_SummaryReport")){
      strFileName = strSessionId + ".pdf";
      File trDir = resolveInside(Config.getWorkPath() + "/webapps/logs", "TR" + strSrcFileName);
      fout = new FileOutputStream(resolveInside(trDir.getPath(), strFileName));
    } else {
      strFileName = strSessionId + strSrcFileName+counter+".pdf";
      fout = new FileOutputStream(resolveInside(Config.getValueWithPath("commonFilePath", "webapps/common"), strFileName));
      counter++; 
    }
    int pdfPageSize=0;
    
   // set pageSize and background color in PDF
    Rectangle pageSize = new Rectangle(PageSize.A3);
    pageSize.setBackgroundColor(Color.white);
    document = new Document(pageSize);
    PdfWriter writer = PdfWriter.getInstance(document, fout);
    writer.setPageEvent(new PDF());
    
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
  public static PdfPTable addTablePDFSummaryReport(Document document, ArrayList<HashMap<String, ArrayList<String>>> collectionAllList, int columnArr[], String strSkipIndex,  String colAlignArray[], int colWidthArray[], boolean isForSummaryReport, String presetNameList)
  {
    // For each section i, every key's "#@"-separated rows become a grid of columnArr[i] columns.
    // The keyed grids go to returnPDFTableForSummary in a chosen order, and colAlignArray carries
    // the section headings here. Always returns null.
    log.debug(className, "addTablePDFSummaryReport", "", "", "Method Called");
    String[][] strTwoDArr = null;
    String header[] = null;
    PdfPTable pdfTable = null;
    try {
      for(int i=0; i < collectionAllList.size(); i++){
        ArrayList<String> list = new ArrayList<String>();
        
        HashMap<String, String[][]> tableTwoDArrMap = new HashMap<String, String[][]>();
        LinkedHashMap<String, String[][]> LinkedtableTwoDArrMap = new LinkedHashMap<String, String[][]>();
        HashMap<String, ArrayList<String>> map = collectionAllList.get(i);
        String arr[] = null;
        for(String key : map.keySet()) {
          list = map.get(key);
          strTwoDArr =  new String[list.size()][columnArr[i]];
          // Error tables take their column count from the field count of their first row instead
          // of columnArr.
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
        
        // Section order: "Test Information" shows only its "TestInformation" grid. A non-empty
        // presetNameList shows the named presets, trimmed and in listed order, with unknown names
        // mapped to null and skipped later. Otherwise every key appears in map order.
        if(colAlignArray[i].equals("Test Information")){
          if(tableTwoDArrMap != null)
           LinkedtableTwoDArrMap.put("TestInformation", tableTwoDArrMap.get("TestInformation"));
        }
        else if(!presetNameList.equals("")){
          String[] arrPresetName = presetNameList.split(",");
          // A list of only commas splits into no names, and then every grid is kept.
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
    // kk counts the grids handled so far, so the section heading row is added only above the first
    // one.
    int kk=0;
      for (String key : map.keySet()) {  
      String[][] rowColumns = map.get(key);
      // A preset with no grid is logged and left out.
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
    
    // The first two rows added act as header rows and repeat on each page the table spans.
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
       // The heading row is one bold cell holding the section heading, followed by empty
       // borderless cells across the width.
       if(!key.equals("TestInformation"))
      {
      //header
        for(int i=0;i<size;i++)
        {
          PdfPCell h;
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
          // The "TestInformation" key is shown as "Test Information" in black; other keys are
          // shown in blue.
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
          // Widths by source index: 0 gets 230, 1 to 3 get 70, 4 gets 120, 5 gets 100, 6 gets 110,
          // 8 gets 90, 9 gets 190, and the rest 60.
          h = new PdfPCell(new Paragraph(rowColumns[0][i], font1));//set as per column number
          h.setHorizontalAlignment(Element.ALIGN_CENTER);
          h.setNoWrap(false);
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
            
            table.setWidths(columnWidths);
            h.setPaddingBottom(padding);
            h.setBackgroundColor(new Color(79, 129, 190));
            table.setSpacingBefore(20f);
            // Summary sections override this with 300 for column 0 and 200 for every other column.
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
              // Information sections use 180 for the first two columns and 230 for the rest, and
              // "Other Information" uses 100 and 400. None of these three adds the column header
              // row.
              if(i==0 || i==1){
                columnWidths[i] = 180;
              }else{
                columnWidths[i] = 230;
              }
              table.setWidths(columnWidths);
          }
          else if(tableHeadings.equalsIgnoreCase("Other Information")){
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
              
              // Alignment is recorded from the first row and applied, then set again below from
              // the cell's own value, so each cell ends aligned by its own text.
              fillAlignmentArr(sizeNew);
              newCell = setDefaultAlignment(cell, cellCounter);
              
              cellCounter++;
            }
            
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
                    
                    // Information sections show borderless, left-aligned cells.
                    if(tableHeadings.equalsIgnoreCase("Test Information") || tableHeadings.equalsIgnoreCase("Session Information") || tableHeadings.equalsIgnoreCase("Other Information")){
                      cell.setBorder(0);
                      cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                    }
              }   
                table.addCell(cell);
           
          }
      }
        
        document.add(table);
     
    } catch (Exception e) {
      
      log.error(className, "returnPDFTableForStats", "", "", "Exception", e);
      
    }
      kk++;
      
    }
    
  }
  
  public static synchronized boolean alertDigestReportDownload(ArrayList<ArrayList<String>> listOfTables, String alertDigestReportNameDir, String reportName, String link) {
    try {
      // Writes reportName.pdf into alertDigestReportNameDir on A3: a header strip with logo and
      // "Alert Digest Report", the tables from listOfTables, then a clickable line pointing to
      // link. Returns true when these steps finish and false after a logged exception.
      log.debug(className, "alertDigestReportDownload", "", "", "Method Called");
      FileOutputStream fout = null;
      // resolveInside refuses a report name that would land outside the directory.
      fout = new FileOutputStream(resolveInside(alertDigestReportNameDir, reportName + ".pdf"));

      Rectangle pageSize = new Rectangle(PageSize.A3);
      pageSize.setBackgroundColor(Color.white);
      document = new Document(pageSize);
      PdfWriter writer = PdfWriter.getInstance(document, fout);
      writer.setPageEvent(new PDF());
      
      if (listOfTables !=null) {  
        document.open(); 
        
        //add Logo strip
        Image img = Image.getInstance(Config.getWorkPath()+ "/webapps/UnifiedDashboard/assets/banners/new-dorrerio-logo.jpg");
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
        
        // The anchor makes the line a link to the given reference.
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
      
      if (listOfTables == null)
        fout.close();
      return true;
    } catch (Exception e) {
      log.error(className, "returnPDFTableForStats", "", "", "Exception", e);
    }
    return false;
  }
  
  public static PdfPTable addTableInPdfForAlertDigestReport(Document document, ArrayList<ArrayList<String>> listOfTables) {
    // Each list becomes a grid as wide as the field count of its first "#@"-separated row and is
    // rendered by returnPDFTableForAlertDigestReport. A blank line follows only when the grid is
    // not two columns wide and its second row does not begin with "Count".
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
        
        // Row 1 is read only for grids that are not two columns wide, so those need at least two
        // rows.
        if (strTwoDArr[0].length != 2 && !strTwoDArr[1][0].startsWith("Count"))
          document.add(new Paragraph(Chunk.NEWLINE));
      }
    } catch(Exception e) {
      log.error(className, "addTablePDFSummaryReport", "", "", "Exception", e);
    }
    return pdfTable;
  }

    /*
    Builds the Alert Digest table and adds it to the document
     */
    public static void returnPDFTableForAlertDigestReport(Document document, String[][] strTwoDArr, int row, int column) {
        // Chooses one of three layouts. A two-column grid whose second row begins with "Count"
        // gets widths 100 and 800 and bold, borderless light-blue cells 20 points high. A grid
        // whose first cell begins with "Report Name" gets five fixed widths and borderless blue
        // cells. Any other grid gets equal widths and a bold white-on-blue header row.
        log.debug(className, "returnPDFTableForAlertDigestReport", "", "", "Method Called");
        int FRAGMENT_SIZE = 50;
        int sizeNew = column;
        Font font;

        int cellCounter = 0;
        font = FontFactory.getFont("Product Sans", 9, Font.NORMAL, Color.black);
        PdfPTable table = new PdfPTable(column);
        try {
            // The five fixed widths need a five-column grid; a mismatch is logged and the widths
            // stay at their default.
            if (sizeNew == 2 && strTwoDArr[1][0].startsWith("Count")) {
                table.setWidths(new float[]{100, 800});
            } else if (strTwoDArr[0][0].startsWith("Report Name")) {
                table.setWidths(new float[]{150, 700, 10, 200, 400});
            } else {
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
            // Row 0 goes through the same loop as the data, so striping counts it: even rows light
            // blue, odd rows white.
            for (int l = 0; l < row; l++) {
                cellCounter = 0;
                // Written and cleared every 50 rows, at rows 49, 99 and so on.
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
                        if (l == 0) {
                            Font font5 = FontFactory.getFont("Product Sans", 10, Font.NORMAL, Color.WHITE);
                            font5.setStyle(Font.BOLD);
                            cell = new PdfPCell(new Paragraph((strTwoDArr[l][i]), font5));
                            cell.setPaddingBottom(padding);
                            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                            cell.setBackgroundColor(new Color(79, 129, 190));
                            // Only the default layout marks row 0 as a header row to repeat.
                            table.setHeaderRows(1);
                        }
                    }
                    // Every layout gets 8 points of side padding.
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

    private static void returnHeaderTitle(String strTitle) {
        // Writes strTitle as a left-aligned bold black line, borderless on white, to the shared
        // document.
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
        // Fills a 100-row, 6-column grid with the same text and passes it as both tables with
        // columns 2 and 3 hidden, writing to the given full path because the session id is empty.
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
    public static synchronized String generatePDFs(String strTitle, String testrun, String strSrcFileName, ArrayList<String[][]> dataList, ArrayList imageList, ArrayList<String[]> paraList, String[][] arrPattern, String[] skipIndex, String logoName, String baseline, String previous, String initial) {

        // Reads ready_reports/TestSuiteReportNew.json under the run's log folder, stores the list
        // inputs in the static fields and passes the three statistics groups to generateTable.
        try {
            File file = new File(Config.getWorkPath() + "/webapps/logs/TR" + testrun + "/ready_reports/TestSuiteReportNew.json");
            // A missing report file returns "" before any static field changes.
            if (!file.exists()) {
                return "";
            }
            // generateTable and its helpers read these static fields, not parameters, so they must
            // be set before that call; the class lock keeps other exports out meanwhile.
            arrImageList = imageList;
            arrDataList = dataList;
            arrParaList = paraList;
            arrSkipIndex = skipIndex;
            arrPDFPattern = arrPattern;
            strLogoName = logoName;
            if (arrPDFPattern == null) {
                arrPDFPattern = java.util.Collections.nCopies(dataList == null ? 0 : dataList.size(), new String[]{"table"}).toArray(new String[0][]);
            }
            JSONObject jsonObj;
            try (FileReader reader = new FileReader(file)) {
                JSONTokener tokener = new JSONTokener(reader);
                jsonObj = new JSONObject(tokener);
            }

            //Transaction Stats
            JSONObject transactionStats = new JSONObject();
            // A missing or null group becomes an empty object, which generateTable then skips.
            if (jsonObj.isNull("Transaction Stats")) {
            } else {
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
    public static synchronized String generateTable(String strTitle, String strSessionId, String strSrcFileName, String baseline, String previous, String initial, JSONObject transactionStats, JSONObject vectorGroups,JSONObject scalarGroups) throws IOException {
        // Writes the test suite report with the same file choice, page sizing, logo, title and
        // pattern bands as the four-argument generatePDF, with PDF as page handler. Then come a
        // transaction table, one table per vector group and a scalar table. The document is closed
        // in finally, and null is returned after an exception.
        log.debug(className, " generateTable ", "", "", "Method called");

        strTitle = rptUtilsBean.trimQuery(strTitle);
        String strFileName = "";
        dataIndex = 0;
        imageIndex = 0;
        FileOutputStream fout = null;
        try {
            if (strSessionId.equals("")) {
                strFileName = strSrcFileName;
                fout = new FileOutputStream(strFileName);
            } else {
                // The test suite file goes into the run's log folder and is opened only when it
                // does not exist yet.
                if (strSrcFileName.equals("testsuite_report_" + strSessionId)) {
                    strFileName = strSrcFileName + ".pdf";
                    File f = new File(Config.getWorkPath() + "/webapps/logs/TR" + strSessionId + "/" + strFileName);
                    if (!f.exists()) {
                        fout = new FileOutputStream(Config.getWorkPath() + "/webapps/logs/TR" + strSessionId + "/" + strFileName);
                    }
                } else {
                    log.debug(className, "generatePDFs", "", "", "file name" + strFileName);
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
            // Same dry run as generatePDF; pdfPageSize keeps the shown-column count of the last
            // table.
            for (int patternX = 0; patternX < arrPDFPattern.length; patternX++) {
                for (int patternY = 0; patternY < arrPDFPattern[patternX].length; patternY++) {
                    if (arrPDFPattern[patternX][patternY].trim().equals("table") && dataIndex < arrDataList.size()) {
                        String[][] rowColumns = arrDataList.get(dataIndex);
                        int size = rowColumns[0].length;
                        if (arrSkipIndex != null && arrSkipIndex.length > dataIndex) {
                            strSkipIndex = arrSkipIndex[dataIndex].toString();
                        }
                        arrSkip = PDF.split(strSkipIndex, "|");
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
            dataIndex = 0;
            Rectangle pageSize = null;
            pageSize = pdfPageSize < 12 ? new Rectangle(1300, 1300) : (pdfPageSize >= 12 && pdfPageSize <= 20 ? new Rectangle(1500, 1500) : (pdfPageSize >= 21 && pdfPageSize <= 30 ? new Rectangle(2500, 2500) : new Rectangle(3500, 3500)));
            if (isFromWDLowerPanel) {
                pageSize = pdfPageSize < 12 ? new Rectangle(1000, 1000) : (pdfPageSize >= 12 && pdfPageSize <= 20 ? new Rectangle(1500, 1500) : (pdfPageSize >= 21 && pdfPageSize <= 30 ? new Rectangle(2500, 2500) : new Rectangle(3500, 3500)));
            }

            pageSize.setBackgroundColor(Color.white);
            document = new Document(pageSize);
            document.setMargins(10, 10, 5, 20);
            PdfWriter writer = PdfWriter.getInstance(document, fout);
            writer.setStrictImageSequence(true);
            writer.setPageEvent(new PDF());
            document.open();
            Image img;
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
            // Paragraphs come first unless the image list starts with the lower-panel marker.
            if (arrImageList == null || arrImageList.size() == 0 || !arrImageList.get(0).equals("isFromLowerPanel")) {
                generateParagraph();
            }
            PdfPTable InnerTable = null;
            log.debug(className, "generatePDFs", "", "", "arrpdfpattern size" + arrPDFPattern.length);
            for (int patternX = 0; patternX < arrPDFPattern.length; patternX++) {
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
                        if (arrImageList.size() > 0 && !arrImageList.get(0).equals("isFromLowerPanel")) {
                            tableCell.setColspan(arrImageList.size());
                        } else {
                            tableCell.setColspan(1);
                        }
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
                // Each band's inner table is added whether or not it holds images.
                document.add(InnerTable);
                if (!isForAlert)
                document.add(new Paragraph(Chunk.NEWLINE));
            }
            
            // Command to display Transaction Stats
            if(transactionStats != null && transactionStats.length() != 0)
            {
                // A non-empty transaction group gets one grouped table whose name column is headed
                // "Transaction Name".
                getTableData(transactionStats, document, baseline, previous, initial, "Transaction Name");
            }
            
            // Command to display Vectors 
            if(vectorGroups != null && vectorGroups.length() != 0)
            {
                Iterator<String> keys = vectorGroups.keys();
                    
                while( keys.hasNext() ) {
                    String key = keys.next();
                    // Vector group entries that are not objects are skipped; each object gets a
                    // table headed "Indices".
                    if (!(vectorGroups.get(key) instanceof JSONObject))
                            continue;
                    
                    getTableData((JSONObject)vectorGroups.get(key), document, baseline, previous, initial, "Indices");
                }
            }
            
             // Command to display Scalar data 
            if(scalarGroups != null && scalarGroups.length() != 0) {
                getScalarTable(scalarGroups, document, baseline, previous, initial);
            }
        } catch (Exception e) {
            log.error(className, "generateTable", "", "", "Exception", e);
            return null;

        } finally {
            if (document != null) {
                document.close();
            }
        }
        return strFileName;
    }
  /**
   * Builds one grouped comparison table from a statistics group holding "MetricName", "vector
   * List" and "Metric Info". Each metric gets a header band spanning its benchmark columns plus
   * "Current", and each vector gets one row. Returns the document, or null after a logged failure.
   */
  public static Document getTableData(JSONObject transactionStats, Document document,String baseline, String previous, String initial, String tableName){
    try{

      JSONArray metriclist = new JSONArray();
      // JSONObject.get throws JSONException for a missing key, so all three keys must be present
      // in the group.
      if (transactionStats.get("MetricName") != null) {
        metriclist = (JSONArray) transactionStats.get("MetricName");
      }

      JSONArray vectorlist = new JSONArray();
      if (transactionStats.get("vector List") != null) {
        vectorlist = (JSONArray) transactionStats.get("vector List");
      }
      JSONObject metricInfo = new JSONObject();
      if (transactionStats.get("Metric Info") != null) {
        metricInfo = (JSONObject) transactionStats.get("Metric Info");
      }

      // Column sets are decided from the first vector's entries only.
      String vectorname = (String) vectorlist.get(0);
      JSONArray vectorData = (JSONArray) metricInfo.get(vectorname);
      metriclist.length();
      HashMap<String,ArrayList<String>> colNames = new HashMap<String,ArrayList<String>>();
 
      for(int i = 0; i< metriclist.length(); i++){
      	
        String metricName = (String) metriclist.get(i);
        ArrayList<String> colNam = new ArrayList<String>();
        for(int j = 0; j < vectorData.length(); j++){
          JSONObject data1 = vectorData.getJSONObject(j);
          Iterator<String> keys = data1.keys();
          while(keys.hasNext()){
            String key = keys.next();
            if(key.equals(metricName)){
              JSONObject data = (JSONObject) data1.get(metricName);
              String prod = (String) data.get("Prod");
              String stress = (String) data.get("Stress");
              // Per metric, SLA is always shown. Prod and Stress show unless "0.0" or "-", and
              // each run number shows unless it is "-1" and labels its column. Success % shows
              // unless the status is "-1".
              colNam.add("SLA");
              if(!prod.equals("0.0") && !prod.equals("-"))
                colNam.add("Prod");
              if(!stress.equals("0.0") && !stress.equals("-"))
                colNam.add("Stress");
              if(!baseline.equals("-1")){
                String base = "Baseline TR (" + baseline +")";
                colNam.add(base);
              }
              if(!previous.equals("-1")){
                String prev = "Previous TR (" + previous +")";
                colNam.add(prev);
              }
              if(!initial.equals("-1")){
                String init = "Initial TR (" + initial +")";
                colNam.add(init);
              }
              String transStatus =  (String) data.get("Transaction Status");
              if(!transStatus.equals("-1")){
                colNam.add("Success %");
              }
            }
          }
        }
        colNames.put(metricName, colNam);
      }

      // Each metric group needs its benchmark columns plus one "Current" column, and the table
      // adds one name column. Metric A with SLA and Prod and metric B with SLA only give
      // (2+1)+(1+1)=5, so 6 columns.
      int numOfCols = 0;
      for(Map.Entry<String,ArrayList<String>> mp: colNames.entrySet()){
        ArrayList<String> colName = mp.getValue();
        numOfCols += colName.size() + 1;
      }
      PdfPTable table = new PdfPTable(numOfCols + 1);
      table.setWidthPercentage(100);

      // Setting the style to the header
      PdfPCell cells = new PdfPCell(new Paragraph(""));
      cells.setBackgroundColor(new Color(79, 129, 190));
      cells.setPaddingBottom(8);
      cells.setPaddingLeft(8);
      cells.setPaddingRight(8);
      table.addCell(cells);
      
      Font font = FontFactory.getFont("Product Sans", 11f, Font.BOLD, Color.white);

      // Adding the main headings
      for(Map.Entry<String,ArrayList<String>> map : colNames.entrySet()){
        ArrayList<String> cols = map.getValue();
        // colNames is a HashMap, so metric groups appear in its iteration order; every loop below
        // walks the same unchanged map, which keeps headers and data columns aligned.
        PdfPCell cell1 = new PdfPCell(new Paragraph(map.getKey(),font));
        cell1.setColspan(cols.size() + 1);
        cell1.setBackgroundColor(new Color(79, 129, 190));
        cell1.setPaddingBottom(8);
        cell1.setPaddingLeft(8);
        cell1.setPaddingRight(8);
        cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell1);
      }

      
      // Second header row: the table name above the vector names, then for each metric "BenchMark"
      // across its columns and "Current".
      PdfPCell cell = new PdfPCell(new Paragraph(tableName, font));
      cell.setBackgroundColor(new Color(79, 129, 190));
      cell.setPaddingBottom(8);
      cell.setPaddingLeft(8);
      cell.setPaddingRight(8);
      table.addCell(cell);

      // Setting the sub headline

      for(Map.Entry<String,ArrayList<String>> mp: colNames.entrySet()){
        PdfPCell cell2 = new PdfPCell(new Paragraph("BenchMark",font));
        cell2.setColspan(mp.getValue().size());
        cell2.setBackgroundColor(new Color(79, 129, 190));
        cell2.setPaddingBottom(8);
        cell2.setPaddingLeft(8);
        cell2.setPaddingRight(8);
        cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
        PdfPCell cell3 = new PdfPCell(new Paragraph("Current",font));
        cell3.setBackgroundColor(new Color(79, 129, 190));
        cell3.setPaddingBottom(8);
        cell3.setPaddingLeft(8);
        cell3.setPaddingRight(8);
        cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell2);
        table.addCell(cell3);
      }


      // Setting the column name row
      PdfPCell cellss = new PdfPCell(new Paragraph("", font));
      cellss.setBackgroundColor(new Color(79, 129, 190));
      cellss.setPaddingBottom(8);
      cellss.setPaddingLeft(8);
      cellss.setPaddingRight(8);
      table.addCell(cellss);

      // After a blank corner cell, each metric's column names follow, with a blank cell under its
      // "Current" heading.
      for(Map.Entry<String,ArrayList<String>> mp: colNames.entrySet()){
        ArrayList<String> colName = mp.getValue();
        for(int i =0; i < colName.size(); i++){
          PdfPCell cell3 = new PdfPCell(new Paragraph(colName.get(i), font));
          cell3.setBackgroundColor(new Color(79, 129, 190));
          cell3.setPaddingBottom(8);
          cell3.setPaddingLeft(8);
          cell3.setPaddingRight(8);
          cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
          table.addCell(cell3);
        }
        PdfPCell cell0 = new PdfPCell(new Paragraph("", font));
        cell0.setBackgroundColor(new Color(79, 129, 190));
        table.addCell(cell0);
      }
      Font font1 = FontFactory.getFont("Verdana", 10f, Font.ITALIC, Color.BLACK);

      // One row per vector: its name, then for each metric the benchmark cells in column order and
      // the current value.
      for(int i = 0; i < vectorlist.length(); i++) {
        String vectorName = (String) vectorlist.get(i);

        PdfPCell cell4 = new PdfPCell(new Paragraph(vectorName, font1));

        table.addCell(cell4);

        for(Map.Entry<String,ArrayList<String>> mp: colNames.entrySet()){
          String metricName = mp.getKey();

          Iterator<String> keys = metricInfo.keys();
          while (keys.hasNext()) {
            String key = keys.next();

            if (key.equals(vectorName)) {

              JSONArray metric = (JSONArray) metricInfo.get(vectorName);
              for (int k = 0; k < metric.length(); k++) {

                JSONObject oj = metric.getJSONObject(k);
                Iterator<String> keyss = oj.keys();

                while (keyss.hasNext()) {
                  String ky = keyss.next();
                  if (ky.equals(metricName)) {

                    JSONObject obj1 = (JSONObject) oj.get(metricName);

                    ArrayList<String> colName = colNames.get(metricName);
                    for(int j =0; j < colName.size(); j++){
                      if(colName.get(j).equals("SLA")){

                        String sla = (String) obj1.get("SLA");

                        PdfPCell cell5 = new PdfPCell(new Paragraph(sla, font1));
                        cell5.setHorizontalAlignment(Element.ALIGN_RIGHT);
                        table.addCell(cell5);
                      }
                      else if(colName.get(j).equals("Prod")){

                        String prod = (String) obj1.get("Prod");

                        PdfPCell cell6 = new PdfPCell(new Paragraph(prod, font1));
                        cell6.setHorizontalAlignment(Element.ALIGN_RIGHT);
                        table.addCell(cell6);
                      }
                      else if(colName.get(j).equals("Stress")){

                        String stress = (String) obj1.get("Stress");

                        PdfPCell cell7 = new PdfPCell(new Paragraph(stress, font1));
                        cell7.setHorizontalAlignment(Element.ALIGN_RIGHT);
                        table.addCell(cell7);
                      }
                      else if(colName.get(j).equals("Baseline TR (" + baseline+ ")")){
                        // Run values look like "120 (x-#00FF00)". Text before the last " (" is
                        // shown, here "120". The part between the first '-' and the first ')'
                        // colors the background, here "#00FF00" as 0, 255, 0, and "NA" shows on
                        // white.
                        String baselineVal = (String) obj1.get("Baseline Value ");
                        if(baselineVal.lastIndexOf("(") != -1){
                          baselineVal = baselineVal.substring(0, baselineVal.lastIndexOf("(")-1);
                        }
                        PdfPCell cell8 = new PdfPCell(new Paragraph(baselineVal, font1));
                        if(baselineVal.equals("NA")){
                          String colorStr = "#FFFFFF";
                          cell8.setBackgroundColor(new Color(Integer.valueOf( colorStr.substring( 1, 3 ), 16 ).intValue(), Integer.valueOf( colorStr.substring( 3, 5 ), 16 ).intValue(),Integer.valueOf( colorStr.substring( 5, 7 ), 16 ).intValue()));
                        }
                        else{
                          String baselinev = (String) obj1.get("Baseline Value ");
                          String colorStr = baselinev.substring(baselinev.indexOf("-")+1, baselinev.indexOf(")"));
                          cell8.setBackgroundColor(new Color(Integer.valueOf( colorStr.substring( 1, 3 ), 16 ).intValue(), Integer.valueOf( colorStr.substring( 3, 5 ), 16 ).intValue(),Integer.valueOf( colorStr.substring( 5, 7 ), 16 ).intValue()));
                        }

                        cell8.setHorizontalAlignment(Element.ALIGN_RIGHT);

                        table.addCell(cell8);
                      }
                      else if(colName.get(j).equals("Previous TR (" + previous + ")")){
                        String prevValue = (String) obj1.get("Prev Test Value ");
                        if(prevValue.lastIndexOf("(") != -1){
                          prevValue = prevValue.substring(0, prevValue.lastIndexOf("(")-1);
                        }
                        PdfPCell cell9 = new PdfPCell(new Paragraph(prevValue, font1));
                        if(prevValue.equals("NA")){
                          String colorStr = "#FFFFFF";
                          cell9.setBackgroundColor(new Color(Integer.valueOf( colorStr.substring( 1, 3 ), 16 ).intValue(), Integer.valueOf( colorStr.substring( 3, 5 ), 16 ).intValue(),Integer.valueOf( colorStr.substring( 5, 7 ), 16 ).intValue()));
                        }
                        else{
                          String previousv = (String) obj1.get("Prev Test Value ");
                          String colorStr = previousv.substring(previousv.indexOf("-")+1, previousv.indexOf(")"));
                          cell9.setBackgroundColor(new Color(Integer.valueOf( colorStr.substring( 1, 3 ), 16 ).intValue(), Integer.valueOf( colorStr.substring( 3, 5 ), 16 ).intValue(),Integer.valueOf( colorStr.substring( 5, 7 ), 16 ).intValue()));
                        }
                        cell9.setHorizontalAlignment(Element.ALIGN_RIGHT);

                        table.addCell(cell9);
                      }
                      else if(colName.get(j).equals("Initial TR (" + initial + ")")){

                        // Initial-run values are trimmed the same way but keep the default
                        // background.
                        String initialVal = (String) obj1.get("Initial Value ");

                        if(initialVal.lastIndexOf("(") != -1){
                          initialVal = initialVal.substring(0, initialVal.lastIndexOf("(")-1);
                        }
                        PdfPCell cell10 = new PdfPCell(new Paragraph(initialVal, font1));
                        cell10.setHorizontalAlignment(Element.ALIGN_RIGHT);

                        table.addCell(cell10);
                      }
                      else if(colName.get(j).equals("Success %")){

                        // Success % shows "-" for "NA" and takes its background from "Transaction
                        // BGcolor", white when that is "NA".
                        String transStatus = (String) obj1.get("Transaction Status");
                        if(transStatus.equals("NA")){
                          transStatus = "-";
                        }

                        PdfPCell cell10 = new PdfPCell(new Paragraph(transStatus, font1));
                        if(transStatus.equals("NA")){
                          String colorStr = "#FFFFFF";
                          cell10.setBackgroundColor(new Color(Integer.valueOf( colorStr.substring( 1, 3 ), 16 ).intValue(), Integer.valueOf( colorStr.substring( 3, 5 ), 16 ).intValue(),Integer.valueOf( colorStr.substring( 5, 7 ), 16 ).intValue()));
                        }
                        else{
                          String colorStr = (String) obj1.get("Transaction BGcolor");
                          if(colorStr.equals("NA")){
                            colorStr = "#FFFFFF";
                          }
                          cell10.setBackgroundColor(new Color(Integer.valueOf(colorStr.substring(1, 3), 16).intValue(), Integer.valueOf(colorStr.substring(3, 5), 16).intValue(), Integer.valueOf( colorStr.substring( 5, 7 ), 16 ).intValue()));
                        }

                        cell10.setHorizontalAlignment(Element.ALIGN_RIGHT);

                        table.addCell(cell10);
                      }
                    }
                    // The current value ends each metric group and is trimmed and colored like the
                    // run values.
                    String cur = (String) obj1.get("Value");
                    if(cur.lastIndexOf("(") != -1){
                      cur = cur.substring(0, cur.lastIndexOf("(")-1);
                    }
                    PdfPCell cell11 = new PdfPCell(new Paragraph(cur, font1));
                    if(cur.equals("NA")){
                      String colorStr = "#FFFFFF";
                      cell11.setBackgroundColor(new Color(Integer.valueOf( colorStr.substring( 1, 3 ), 16 ).intValue(), Integer.valueOf( colorStr.substring( 3, 5 ), 16 ).intValue(),Integer.valueOf( colorStr.substring( 5, 7 ), 16 ).intValue()));
                    }
                    else{
                      String current = (String) obj1.get("Value");
                      String colorStr = current.substring(current.indexOf("-")+1, current.indexOf(")"));
                      cell11.setBackgroundColor(new Color(Integer.valueOf( colorStr.substring( 1, 3 ), 16 ).intValue(), Integer.valueOf( colorStr.substring( 3, 5 ), 16 ).intValue(),Integer.valueOf( colorStr.substring( 5, 7 ), 16 ).intValue()));
                    }
                    cell11.setHorizontalAlignment(Element.ALIGN_RIGHT);

                    table.addCell(cell11);
                  }
                }
              }
            }
          }
        }
      }
      document.add(table);
      document.add(new Paragraph(Chunk.NEWLINE));
      return document;
    }
    catch(Exception e){
      log.error(className, "getTableData", "", "", "Exception", e); 
      return null;
    }
  }
  
  // Renders the scalar metric group as a table, adding optional columns only when they have data.
  public static Document getScalarTable(JSONObject scalarGroup, Document document, String baseline, String previous, String initial)
  {
    try {
           
        // Needs "Metric Info" as an object keyed by metric name and "MetricName" as the list of
        // names in display order.
        JSONObject metricinfo = (JSONObject) scalarGroup.get("Metric Info");
        JSONArray metricList = (JSONArray) scalarGroup.get("MetricName");
        
        // Each optional column is shown when at least one metric has data for it: Prod or Stress
        // not "-" or "0.0", or a status other than "-1".
        int countProd = 0, countStress =0, countSuccess =0;
        Iterator<String> keys = metricinfo.keys();
        while(keys.hasNext()) {
            String key = keys.next();
            JSONObject data = (JSONObject) metricinfo.get(key);
            String prod = (String) data.get("Prod");
            String stress = (String) data.get("Stress");
            
            if(!prod.equals("-") && !prod.equals("0.0"))
              countProd ++;
            if(!stress.equals("-") && !stress.equals("0.0"))
              countStress ++; 
            
            String transStatus = (String) data.get("Transaction Status");
            if (!transStatus.equals("-1"))
              countSuccess ++;
        }
                
       ArrayList <String> colName = new ArrayList<> ();
       
       int numOfCols = 0;
       colName.add("SLA");
       if(countProd > 0) {
         colName.add("Prod (BenchMark)");
         numOfCols ++ ;
       }
       if(countStress > 0) {
         colName.add("Stress (BenchMark)");
         numOfCols++;
       }
       if(!baseline.equals("-1")) {
         String base = "Baseline TR (" + baseline + ")";
         colName.add(base);
         numOfCols++;
       }
       if(!previous.equals("-1")) {
         String prev = "Previous TR (" + previous + ")";
         colName.add(prev);
         numOfCols++;
       }
       if(!initial.equals("-1")) {
         String init = "Initial TR (" + initial + ")";
         colName.add(init);
         numOfCols++;
       }
       if (countSuccess > 0){
         colName.add("Success %");
         numOfCols ++;
       }
       colName.add("Current");
                
       // numOfCols counts the optional columns, and 3 adds Metric Name, SLA and Current. Prod data
       // plus baseline run 7 give 2, so five columns: Metric Name, SLA, Prod (BenchMark), Baseline
       // TR (7), Current.
       PdfPTable table = new PdfPTable(numOfCols + 3);
       table.setWidthPercentage(100);
       Font font=FontFactory.getFont("Verdana",11, 1, Color.white);
       PdfPCell cells=new PdfPCell(new Paragraph("Metric Name", font));
       cells.setBackgroundColor(new Color(79,129,190));
       cells.setPaddingBottom(8);
       cells.setPaddingLeft(8);
       cells.setPaddingRight(8);
       table.addCell(cells);
       for (int i = 0; i < colName.size(); i++ ) {

           PdfPCell cell = new PdfPCell(new Paragraph(colName.get(i), font));
           cell.setBackgroundColor(new Color(79,129,190));
           cell.setPaddingBottom(8);
           cell.setPaddingLeft(8);
           cell.setPaddingRight(8);
           table.addCell(cell);
       }
      
       Font font1 = FontFactory.getFont("Verdana",10, 2, Color.BLACK);
       
       // Rows follow MetricName's order, and each metric's values are found by matching its name
       // among the keys of Metric Info. Every listed name needs an entry there to fill its row.
       for (int i = 0; i < metricList.length(); i++) {
         String metricname = (String) metricList.get(i);
         PdfPCell cell1 = new PdfPCell(new Paragraph(metricname, font1));
         table.addCell(cell1);
         Iterator<String> keyy = metricinfo.keys();
         
         while (keyy.hasNext()) {
           String key = keyy.next();
           if (key.equals(metricname)) {
               JSONObject data = (JSONObject) metricinfo.get(key);
               
               String sla = (String) data.get("SLA");
               PdfPCell cell2 = new PdfPCell(new Paragraph(sla, font1));
               cell2.setHorizontalAlignment(Element.ALIGN_RIGHT); 
               table.addCell(cell2);
               
               if(countProd > 0) {
                 String prod = (String) data.get("Prod");
                 PdfPCell cell3 = new PdfPCell(new Paragraph(prod, font1));
                 cell3.setHorizontalAlignment(Element.ALIGN_RIGHT); 
                 table.addCell(cell3);
                 
               }
               
               if(countStress > 0) {
                 String stress = (String) data.get("Stress");
                 PdfPCell cell4 = new PdfPCell(new Paragraph(stress, font1));
                 cell4.setHorizontalAlignment(Element.ALIGN_RIGHT); 
                 table.addCell(cell4);
               }
               
               // Baseline, previous and current values use the "text (x-#RRGGBB)" form, trimmed
               // and colored as in getTableData; initial values are only trimmed.
               if (!baseline.equals("-1")) {
                 String baselineVal = (String) data.get("Baseline Value ");
                 if (baselineVal.lastIndexOf("(") != -1)
                   baselineVal = baselineVal.substring(0,  baselineVal.lastIndexOf("(") - 1);
                 
                 PdfPCell cell8 = new PdfPCell(new Paragraph(baselineVal, font1));
                 if(baselineVal.equals("NA")) {
                   String colorStr = "#FFFFFF";
                   cell8.setBackgroundColor(new Color(Integer.valueOf(colorStr.substring(1, 3), 16), Integer.valueOf(colorStr.substring(3, 5), 16), Integer.valueOf(colorStr.substring(5, 7), 16)));                      
                 }
                 else {
                   String baselinev = (String) data.get("Baseline Value ");
                   String colorStr = baselinev.substring(baselinev.indexOf("-") + 1, baselinev.indexOf(")"));
                   cell8.setBackgroundColor(new Color(Integer.valueOf(colorStr.substring(1, 3), 16), Integer.valueOf(colorStr.substring(3, 5), 16), Integer.valueOf(colorStr.substring(5, 7), 16)));
                 }     
                 cell8.setHorizontalAlignment(Element.ALIGN_RIGHT); 
                 table.addCell(cell8);
               }

               if (!previous.equals("-1")) {
                 String previousVal = (String) data.get("Prev Test Value ");
                 if (previousVal.lastIndexOf("(") != -1)
                   previousVal = previousVal.substring(0,  previousVal.lastIndexOf("(") - 1);
                 
                 PdfPCell cell9 = new PdfPCell(new Paragraph(previousVal, font1));
                 if(previousVal.equals("NA")) {
                   String colorStr = "#FFFFFF";
                   cell9.setBackgroundColor(new Color(Integer.valueOf(colorStr.substring(1, 3), 16), Integer.valueOf(colorStr.substring(3, 5), 16), Integer.valueOf(colorStr.substring(5, 7), 16)));                      
                 }
                 else {
                   String previousv = (String) data.get("Prev Test Value ");
                   String colorStr = previousv.substring(previousv.indexOf("-") + 1, previousv.indexOf(")"));
                   cell9.setBackgroundColor(new Color(Integer.valueOf(colorStr.substring(1, 3), 16), Integer.valueOf(colorStr.substring(3, 5), 16), Integer.valueOf(colorStr.substring(5, 7), 16)));
                 }    
                 cell9.setHorizontalAlignment(Element.ALIGN_RIGHT); 
                 table.addCell(cell9);                 
               }
               if (!initial.equals("-1")) {
                 String initialVal = (String) data.get("Initial Value ");
                 if (initialVal.lastIndexOf("(") != -1)
                   initialVal = initialVal.substring(0,  initialVal.lastIndexOf("(") - 1);
                 
                 PdfPCell cell6 = new PdfPCell(new Paragraph(initialVal, font1));
                 cell6.setHorizontalAlignment(Element.ALIGN_RIGHT); 
                 table.addCell(cell6);                 
               }
               if(countSuccess > 0) {
                  String transStatus = (String) data.get("Transaction Status");
                  if (transStatus.equals("NA"))
                    transStatus = "-";
                  PdfPCell cell12 = new PdfPCell(new Paragraph(transStatus, font1));
                  if(transStatus.equals("NA")) {
                    String colorStr = "#FFFFFF";
                    cell12.setBackgroundColor(new Color(Integer.valueOf(colorStr.substring(1, 3), 16), Integer.valueOf(colorStr.substring(3, 5), 16), Integer.valueOf(colorStr.substring(5, 7), 16)));
                  }
                  else
                  {
                    String colorStr = (String) data.get("Transaction BGcolor");
                    if(colorStr.equals("NA"))                         
                      colorStr = "#FFFFFF";
                    cell12.setBackgroundColor(new Color(Integer.valueOf(colorStr.substring(1, 3), 16), Integer.valueOf(colorStr.substring(3, 5), 16), Integer.valueOf(colorStr.substring(5, 7), 16)));
                  }
               
                   cell12.setHorizontalAlignment(Element.ALIGN_RIGHT); 
                   table.addCell(cell12);
               }

               String cur = (String) data.get("Value");
               if (cur.lastIndexOf("(") != -1)
                 cur = cur.substring(0,  cur.lastIndexOf("(") - 1);
               PdfPCell cell7 = new PdfPCell(new Paragraph(cur, font1));
               if(cur.equals("NA")) {                 
                 String colorStr = "#FFFFFF";
                 cell7.setBackgroundColor(new Color(Integer.valueOf(colorStr.substring(1, 3), 16), Integer.valueOf(colorStr.substring(3, 5), 16), Integer.valueOf(colorStr.substring(5, 7), 16)));                      
               }
               else {
                 String current = (String) data.get("Value");
                 String colorStr = current.substring(current.indexOf("-") +1 , current.indexOf(")"));
                 cell7.setBackgroundColor(new Color(Integer.valueOf(colorStr.substring(1, 3), 16), Integer.valueOf(colorStr.substring(3, 5), 16), Integer.valueOf(colorStr.substring(5, 7), 16)));
               }

              cell7.setHorizontalAlignment(Element.ALIGN_RIGHT); 
              table.addCell(cell7);
           }
          }
       } 
       document.add(table);
       document.add(new Paragraph(Chunk.NEWLINE)); 
       return document; 
    }catch(Exception e){
      log.error(className, "getScalarTable", "", "", "Exception", e);
      return null;
    }
  }
}
