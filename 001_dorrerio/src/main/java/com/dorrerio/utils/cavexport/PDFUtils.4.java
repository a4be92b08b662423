package com.dorrerio.utils.cavexport;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pac1.Bean.Config;
import pac1.Bean.PDF;
import pac1.Bean.rptUtilsBean;

public class PDFUtils extends PdfPageEventHelper {

	private static final Logger log = LogManager.getLogger(ExcelUtils.class);
	static String className = "PDF";
	static int counter = 1;
	static String docTitle = "";
	private static Document document = null;
	public static String tableCellAlignmentArray[] = new String[0];
	public static int[] cellWidth = new int[0];
	static String secondTableCellAlignArr[] = new String[0];
	static int cellWidthSecond[] = new int[0];
	static int firstRowColumnLength = 0;
	public static boolean isFromCompare = false;

	private static File fileInFolder(String folder, String fileName) throws IOException {
		File dir = new File(folder + "/").getCanonicalFile();
		File target = new File(folder + "/" + fileName).getCanonicalFile();
		if (!target.toPath().startsWith(dir.toPath()) || target.equals(dir))
			throw new IOException("File name is outside the output folder: " + fileName);
		return target;
	}

	public static String[][] get2DArrayFromJSON2ForHTTP(String res, String renameJSON, String skipFields, String colInOrder) {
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
				}catch(JSONException e){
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
				}catch(JSONException e){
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

  /* Places each element of columnList at the index that orderMap gives for its position. */
	public static String[] reorderElements(HashMap<Integer, Integer> orderMap, ArrayList columnList) {
		log.debug(className, "reorderElements", "", "", "Method Called");

		String[] arr = new String[columnList.size()];
		for (int i = 0; i < columnList.size(); i++) {
			int indexToPut = orderMap.get(i);
			arr[indexToPut] = (String) columnList.get(i);
		}
		return arr;
	}

	
	public static String generatePDFForCompare(String strTitle, String strSessionId, String strSrcFileName, String para1[] ,String chartImgPath, String [][] rowColumns,int column, String strSkipIndex, String para2[] ,String chartImgPathForSecond, String [][] rowColumnsForSecond,int columnForSecond, String strSkipIndex2,String logoPath, String imagePath) {
		isFromCompare = true;
		return generatePDF(strTitle, strSessionId, strSrcFileName, para1, chartImgPath, rowColumns, column, strSkipIndex, para2, chartImgPathForSecond, rowColumnsForSecond, columnForSecond, strSkipIndex2, logoPath, imagePath);
	}
	
	public static String generatePDF(String strTitle, String strSessionId, String strSrcFileName, String para1[] ,String chartImgPath, String [][] rowColumns,int column, String strSkipIndex, String para2[] ,String chartImgPathForSecond, String [][] rowColumnsForSecond,int columnForSecond, String strSkipIndex2,String logoPath, String imagePath)
	{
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
							if(img.width() > 1200)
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
	
	public static String generatePDFForHierarchical(String strTitle, String strSessionId, String strSrcFileName, String para1[] ,String chartImgPath, String [][] rowColumn,int column, String strSkipIndex, String para2[] ,String chartImgPathForSecond, String [][] rowColumnsForSecond,int columnForSecond, String strSkipIndex2,String logoPath, String imagePath)
	{
		  log.debug(className,"generatePDF", "","","Method Called.");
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
					  if(tableColIndex == 6)
						  formatPara("Report name :  " + rowColumn[0][tableColIndex],parafontI, document, 255, 255, 255);
  
					  if(tableColIndex == 0)
						  formatPara("Report time Period :  " + rowColumn[0][tableColIndex], parafontI, document, 255, 255, 255);
					  if(tableColIndex == 1)
						  formatPara("Metrics sources : " + rowColumn[0][tableColIndex], parafontI, document, 255, 255, 255);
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
	
}
