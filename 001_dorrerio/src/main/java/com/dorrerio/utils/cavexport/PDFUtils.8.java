package com.dorrerio.utils.cavexport;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

// Builds a PDF table of benchmark and current transaction figures from JSON statistics
// and adds it to a document.
public class PDFUtils extends PdfPageEventHelper {
  
  private static final Logger log = LogManager.getLogger(ExcelUtils.class);
  static String className = "PDF";
  /**
   * Appends one table to the document and returns the same document. The table has three header
   * rows, then one row per vector. Any exception is logged and yields null, and in that case no
   * table is added.
   */
  public static Document getTableData(JSONObject transactionStats, Document document,String baseline, String previous, String initial, String tableName){
    try{

      JSONArray metriclist = new JSONArray();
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

      // The columns for every metric come only from the first vector's entries, so the list must
      // not be empty. An empty list throws here, and the method returns null.
      String vectorname = (String) vectorlist.get(0);
      JSONArray vectorData = (JSONArray) metricInfo.get(vectorname);
      metriclist.length();
      HashMap<String,ArrayList<String>> colNames = new HashMap<String,ArrayList<String>>();
 
      // colNames is iterated again for each header row and for each data row. Because the map is
      // not changed after this loop, every pass sees the same metric order, and header cells line
      // up with data cells.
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
              // This runs once for each entry in the first vector that holds the metric. If the
              // metric appears twice, its columns are duplicated. If it is absent, its list stays
              // empty and its group has only the Current column.
              colNam.add("SLA");
              // A Prod or Stress figure of "0.0" or "-" in the first vector hides that column for
              // every vector.
              if(!prod.equals("0.0") && !prod.equals("-"))
                colNam.add("Prod");
              if(!stress.equals("0.0") && !stress.equals("-"))
                colNam.add("Stress");
              // A run parameter of "-1" leaves its column out.
              if(!baseline.equals("-1")){
                // This header text is rebuilt word for word when the data cells are matched, so
                // both places must keep the same format.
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
              // A "Transaction Status" of "-1" in the first vector drops the Success % column.
              if(!transStatus.equals("-1")){
                colNam.add("Success %");
              }
            }
          }
        }
        colNames.put(metricName, colNam);
      }

      int numOfCols = 0;
      for(Map.Entry<String,ArrayList<String>> mp: colNames.entrySet()){
        ArrayList<String> colName = mp.getValue();
        // Each metric takes its benchmark columns plus one Current column. For example, metrics
        // with 3 and 2 columns give (3+1)+(2+1)=7. The extra 1 below adds the vector-name column,
        // so the table has 8 columns.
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
        PdfPCell cell1 = new PdfPCell(new Paragraph(map.getKey(),font));
        // The metric title spans its benchmark columns and the Current column.
        cell1.setColspan(cols.size() + 1);
        cell1.setBackgroundColor(new Color(79, 129, 190));
        cell1.setPaddingBottom(8);
        cell1.setPaddingLeft(8);
        cell1.setPaddingRight(8);
        cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell1);
      }

      
      // The table name sits in the first column of the second header row.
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

      // PdfPTable places cells left to right and wraps to a new row when one is full. Each vector
      // must therefore add exactly colNames' size+1 cells per metric. If not, later cells shift
      // into the wrong columns.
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
                        // The JSON keys for the run values end with a space, and these lookups
                        // must match them exactly.
                        String baselineVal = (String) obj1.get("Baseline Value ");
                        // The trailing " (…)" suffix is cut off for display. The cut starts one
                        // character before the last "(", which is expected to be a space.
                        if(baselineVal.lastIndexOf("(") != -1){
                          baselineVal = baselineVal.substring(0, baselineVal.lastIndexOf("(")-1);
                        }
                        PdfPCell cell8 = new PdfPCell(new Paragraph(baselineVal, font1));
                        // "NA" carries no colour suffix, so it gets a white background.
                        if(baselineVal.equals("NA")){
                          String colorStr = "#FFFFFF";
                          cell8.setBackgroundColor(new Color(Integer.valueOf( colorStr.substring( 1, 3 ), 16 ).intValue(), Integer.valueOf( colorStr.substring( 3, 5 ), 16 ).intValue(),Integer.valueOf( colorStr.substring( 5, 7 ), 16 ).intValue()));
                        }
                        else{
                          String baselinev = (String) obj1.get("Baseline Value ");
                          // The colour is read from after the first "-" in the whole string up to
                          // the first ")". It must be "#RRGGBB". For example, "12.5 (x-#FF8000)"
                          // shows "12.5" on colour (255,128,0). A value with no ")" throws, and
                          // the method then returns null.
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

                        // Initial values are shown without a background colour.
                        String initialVal = (String) obj1.get("Initial Value ");

                        if(initialVal.lastIndexOf("(") != -1){
                          initialVal = initialVal.substring(0, initialVal.lastIndexOf("(")-1);
                        }
                        PdfPCell cell10 = new PdfPCell(new Paragraph(initialVal, font1));
                        cell10.setHorizontalAlignment(Element.ALIGN_RIGHT);

                        table.addCell(cell10);
                      }
                      else if(colName.get(j).equals("Success %")){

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
                          // The Success % colour comes from its own key. "NA" there means white,
                          // and any other value must be "#RRGGBB".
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
                    // The Current cell always comes after the benchmark cells, which matches the
                    // Current header placed last in each metric group.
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
      // This adds a blank line after the table, so the next content does not touch it.
      document.add(new Paragraph(Chunk.NEWLINE));
      return document;
    }
    catch(Exception e){
      // The document is returned unchanged only on success. Callers get null on any failure,
      // including malformed JSON or colour strings.
      log.error(className, "getTableData", "", "", "Exception", e); 
      return null;
    }
  }

}
