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
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pac1.Bean.Config;

public class PDFUtils extends PdfPageEventHelper{
	private static final Logger log = LogManager.getLogger(ExcelUtils.class);
	static String  className = "PDF";
	protected BaseFont textFont;
	static String docTitle= "";
	protected PdfTemplate totalPagesTemplate;
	private static Float padding = 6f;
	static String alignArr = null;
	static int firstRowColumnLength = 0;
	static String[] alignCell = new String[]{""};

	public static boolean isFromCompare = false; //This flag will be used for fixed the size of first column in compareable enable reports

	public static PdfPTable returnPDFTable(Document document,String[][] rowColumns,int row,int size, String strSkipIndex, String[] colAlignArray, int[] colWidthArray) {
		log.debug(className,"returnPDFTable", "","","Method Called");
		String[] arrSkip = null;
		final int FRAGMENT_SIZE = 50;
		arrSkip = split(strSkipIndex, "|");

		// sizeNew is taken before an empty skip list is padded, so it is size minus the real
		// number of skips. For example, size 6 with "1|4" gives 4 visible columns.
		int sizeNew = size - arrSkip.length;
		int cellCounter=0;
		if(arrSkip.length==0)
		{
			arrSkip = new String[1];
			// "-1" never equals a column index, so with no skips every column is shown.
			arrSkip[0]="-1";   //set garbage index which is less and not visible
		}
		com.lowagie.text.Font font = FontFactory.getFont("Product Sans", 14, com.lowagie.text.Font.NORMAL, Color.black);
		com.lowagie.text.Font font1 = FontFactory.getFont("Product Sans", 14, com.lowagie.text.Font.BOLD, new Color(255,255,255));
		PdfPTable table = null;
		if((colWidthArray != null) && (colWidthArray.length > 0) && (colWidthArray.length == size) ){
			float[] colWidthArr = toFloat(colWidthArray, sizeNew);
			table	= setTableCellWidth(colWidthArr, sizeNew);
		}
		else{
			try {
				table = new PdfPTable(sizeNew);
				float[] colWidthArr = new float[sizeNew]; 
				for(int i=0; i < sizeNew; i++){
					// Widths are relative, so with isFromCompare the first column is 2.5 times as
					// wide as each other column. The flag is cleared only in this branch, so it
					// must be set before every call that needs it. The colWidthArray branch leaves
					// it set.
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
		// alignCell, firstRowColumnLength, alignArr and isFromCompare are static, so every call
		// and thread building a table shares them.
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
			// Skip indices must be ascending and distinct. j moves to the next skip index only
			// when i reaches the current one, so with "3|1" column 1 is never skipped. After the
			// last match j wraps to 0, whose index i has already passed.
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
				// Every 50 rows the table built so far is written out and its body cleared, so a
				// large export holds only one fragment at a time. The flush comes before rows 49,
				// 99 and so on, so the first part holds 48 rows and each later part holds 50.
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
						  // colAlignArray is indexed by visible column (cellCounter), not by
						  // source index, so skipped columns take no entry. A null entry picks the
						  // alignment from the value, and any text other than "left" or "right"
						  // centers the cell.
						  if(colAlignArray!=null && colAlignArray.length>0 && cellCounter < colAlignArray.length) {
						    if(colAlignArray[cellCounter] == null) {
						    	String cellValue =  rowColumns[l][i];
						    	// Every character except letters, digits and '-' is dropped before
						    	// matching. "1,234.50" becomes "123450" and "12:30:45" becomes
						    	// "123045", so both are right-aligned. A value with letters or a
						    	// '-' is left-aligned.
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
						    // Stripes follow the source row number: light blue on even rows, white
						    // on odd ones.
						    if (l % 2 == 0)
							    cell.setBackgroundColor(new Color(219, 238, 244));
						    else
							    cell.setBackgroundColor(new Color(255, 255, 255));
						    table.addCell(cell);			              
						  }
						  else {
							 String cellValue =  rowColumns[l][i];
							 if(cellValue==null)
								 cellValue="";
							 if(cellValue.replaceAll("[^a-zA-Z]", "").matches(regexNumeric) || cellValue.replaceAll("[^a-zA-Z0-9-]", "").matches(regexDateAndTime) || cellValue.equalsIgnoreCase("-")){
							    cell.setHorizontalAlignment(Element.ALIGN_LEFT);
							    alignArr="Numeric Value";
							}
							else{
							    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);	
							    alignArr="Text";
							}
							// Without an alignment array, the first sizeNew cells that reach here
							// decide each column's alignment. Later rows reuse it through
							// setDefaultAlignment, which overrides the alignment just set above.
							fillAlignmentArr(sizeNew);
							// setDefaultAlignment returns the same cell, so the background set on
							// newCell is what table.addCell(cell) receives.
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
		// Slots are filled in call order, not by column index, and firstRowColumnLength is not
		// reset here, so each slot is set at most once.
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
		// "0" means right-aligned. Any other or unset value left-aligns the cell.
		if(alignCell != null && alignCell[tableColIndex] != null && alignCell[tableColIndex].equals("0")){
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		}
		else{
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		}
		return cell;
	}
	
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
		return(returnLogoPdfTable(img, null));
	}

	public static PdfPTable returnLogoPdfTable(Image img, String timeZone)
	{
		log.debug(className,"returnLogoPdfTable", "","","Method Called");
		PdfPTable logoStrip =null;
		try {
			// Two columns: the logo on the left, the generation time on the right.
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
                        // A zone ID that ZoneId.of rejects ends in the catch below, and the method
                        // returns null. Without a zone the JVM default is used.
                        if(timeZone != null)
                        {
                          ZoneId zoneId = ZoneId.of(timeZone);
                          now = LocalDateTime.now(zoneId);
                          timeZoneDisplayName = ZonedDateTime.now(zoneId).format(DateTimeFormatter.ofPattern("z"));
                        }
                        else
                        {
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
				// Image paths are relative to the commonFilePath setting, or "webapps/common" when
				// it is unset. If the image can't be loaded, the empty paragraph is still
				// returned. A null chartImgPath returns null.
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
		log.debug(className,"returnDocument", "","","Method Called");
		// row counts the header row too, so rowColumns[0] must be the header.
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
				// The one-space paragraph leaves a gap between the chart and the table.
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

	@Override
	public void onOpenDocument(PdfWriter writer,Document document) {
		log.debug(className,"onOpenDocument", "","","Method Called");
		try {
			textFont = BaseFont.createFont("Times-Bold", "Cp1252", true);
			PdfContentByte cb = null ;
			cb = writer.getDirectContent();
			// The page total isn't known while pages are written. Each footer places this one
			// shared template, and onCloseDocument writes the count into it, so the count shows on
			// every page.
			totalPagesTemplate = writer.getDirectContent().createTemplate(20, 10);
			totalPagesTemplate.setBoundingBox(new Rectangle(-10, -10, 20, 10));
		}catch(Exception e) {
			log.error(className,"onOpenDocument", "","","Exception",e);
		}
	}


	@Override
	public void onEndPage(PdfWriter writer, Document document ) {
		log.debug(className,"onEndPage", "","","Method Called");
		PdfContentByte cb = null ;
		SimpleDateFormat sd = new SimpleDateFormat("dd-MMM-yy HH:mm aaa");
		try{
			cb = writer.getDirectContent();
		
			cb.saveState();
			float x1 = document.left();
			// The footer rule is drawn 2 points below the bottom margin and the footer text 10
			// points below it.
			float y1 = document.bottom()-2;
			float x2 = document.right();
			float y2 = document.bottom()-2;
			cb.moveTo(x1, y1);
			cb.lineTo(x2, y2);
			cb.stroke();
			// Footer
			float textBase = (document.bottom()-10);
			// The total is left off this string. The template added after it supplies the total.
			String dateAndPage = sd.format(new Date())+"  Page "+writer.getPageNumber()+"/" ;
			cb.beginText();
			cb.setFontAndSize(textFont, 8);
			cb.setTextMatrix(document.left()+10, textBase);
			cb.showText(docTitle);
			cb.endText();
			float len = textFont.getWidthPoint(dateAndPage, 8);
			cb.beginText();
			cb.setFontAndSize(textFont, 8);
			cb.setTextMatrix(document.right() - 125 - textBase  , textBase);
			cb.showText(dateAndPage);
			cb.endText();
			cb.addTemplate(totalPagesTemplate, document.right() - 125 + len - 10 , textBase);
			document.setMargins(10, 10, 20, 20);
		}
		catch ( Exception e )
		{
			log.error(className,"onEndPage", "","","Exception",e);
		}
	}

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
		log.debug(className,"get2DArrayFromJSON","","", "Method Called , skipFields = " + skipFields);
		ArrayList arrDataList = new ArrayList();
		try{
			// Convert String JSON to JSON object
			JSONArray jsonArray = new JSONArray(res.trim());
			for(int i =0 ;i < jsonArray.length(); ++i)
			{
				// Only the first object's keys form the header. Each later row takes its own keys
				// in iteration order, so columns line up only when every object has the same keys.
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				Iterator<?> datakeys = jsonObject.keys();
				ArrayList headerList = new ArrayList();
				ArrayList dataList = new ArrayList();

				JSONObject renameJSONObject = null;
				try{ renameJSONObject = new JSONObject(renameJSON); }catch(JSONException e){}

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
					// Nested objects and arrays are stored as their JSON text.
					dataList.add(value.toString());
				}

				// Add header and data list to array 
				if(i==0){ arrDataList.add(headerList.toArray()); }
				arrDataList.add(dataList.toArray());
			}
		} catch(Exception e) { log.error(className,"get2DArrayFromJSON","","", "Exception - ", e); }
		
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
		log.debug(className,"get2DArrayFromJSON2","","", "Method Called , skipFields = " + skipFields);
		ArrayList arrDataList = new ArrayList();
		HashMap<Integer, Integer> orderMap = new HashMap<>();
		// colInOrder is split before the try, so a null colInOrder throws to the caller.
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
				try{ renameJSONObject = new JSONObject(renameJSON); }catch(JSONException e){}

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
					// The order map is built once from the first object's header and applied to
					// every row, so all rows share the header's column order.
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
}
