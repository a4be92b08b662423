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
import java.util.Iterator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

public class PDFUtils extends PdfPageEventHelper
{
  private static final Logger log = LogManager.getLogger(ExcelUtils.class);
  static String className = "PDF";
  
  // Renders the scalar metric group as a table, adding optional columns only when they have data.
  public static Document getScalarTable(JSONObject scalarGroup, Document document, String baseline, String previous, String initial)
  {
    try {
           
        JSONObject metricinfo = (JSONObject) scalarGroup.get("Metric Info");
        JSONArray metricList = (JSONArray) scalarGroup.get("MetricName");
        
        int countProd = 0, countStress =0, countSuccess =0;
        Iterator<String> keys = metricinfo.keys();
        while(keys.hasNext()) {
            String key = keys.next();
            JSONObject data = (JSONObject) metricinfo.get(key);
            String prod = (String) data.get("Prod");
            String stress = (String) data.get("Stress");
            
            // "-" and "0.0" count as no data. The Prod or Stress column is only shown when at
            // least one metric has a real value.
            if(!prod.equals("-") && !prod.equals("0.0"))
              countProd ++;
            if(!stress.equals("-") && !stress.equals("0.0"))
              countStress ++; 
            
            String transStatus = (String) data.get("Transaction Status");
            // "-1" marks a metric with no transaction status. Success % is shown if any metric has
            // a status other than this.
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
       // "-1" means that comparison run is absent. Both its header and its per-row cell are then
       // left out.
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
                
       // Metric Name, SLA and Current are always present, so the width is the optional count plus
       // three. For example, Prod and Baseline present gives 2 + 3 = 5 columns. This also equals
       // colName.size() + 1.
       PdfPTable table = new PdfPTable(numOfCols + 3);
       table.setWidthPercentage(100);
       // The style values 1 and 2 in the two getFont calls are iText's bold and italic. Header
       // text is white bold on blue, and body text is black italic.
       Font font=FontFactory.getFont("Verdana",11, 1, Color.white);
       PdfPCell cells=new PdfPCell(new Paragraph("Metric Name", font));
       cells.setBackgroundColor(new Color(79,129,190));
       cells.setPaddingBottom(8);
       cells.setPaddingLeft(8);
       cells.setPaddingRight(8);
       table.addCell(cells);
       // The header order fixed here must match the order in which each row adds its cells below.
       // PdfPTable wraps cells purely by count, so any mismatch shifts the values under the wrong
       // headers.
       for (int i = 0; i < colName.size(); i++ ) {

           PdfPCell cell = new PdfPCell(new Paragraph(colName.get(i), font));
           cell.setBackgroundColor(new Color(79,129,190));
           cell.setPaddingBottom(8);
           cell.setPaddingLeft(8);
           cell.setPaddingRight(8);
           table.addCell(cell);
       }
      
       Font font1 = FontFactory.getFont("Verdana",10, 2, Color.BLACK);
       
       for (int i = 0; i < metricList.length(); i++) {
         String metricname = (String) metricList.get(i);
         PdfPCell cell1 = new PdfPCell(new Paragraph(metricname, font1));
         table.addCell(cell1);
         Iterator<String> keyy = metricinfo.keys();
         
         // Only the Metric Info entry whose key equals the listed name fills the row. Each name in
         // MetricName needs such an entry, or the row gets only its name cell.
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
               
               if (!baseline.equals("-1")) {
                 String baselineVal = (String) data.get("Baseline Value ");
                 // This drops the last parenthesised part and the one character before it. For
                 // example, "12.5 (x-#FF8000)" becomes "12.5".
                 if (baselineVal.lastIndexOf("(") != -1)
                   baselineVal = baselineVal.substring(0,  baselineVal.lastIndexOf("(") - 1);
                 
                 PdfPCell cell8 = new PdfPCell(new Paragraph(baselineVal, font1));
                 if(baselineVal.equals("NA")) {
                   String colorStr = "#FFFFFF";
                   // An "NA" value carries no colour suffix, so it is painted white instead of
                   // being parsed.
                   cell8.setBackgroundColor(new Color(Integer.valueOf(colorStr.substring(1, 3), 16), Integer.valueOf(colorStr.substring(3, 5), 16), Integer.valueOf(colorStr.substring(5, 7), 16)));                      
                 }
                 else {
                   String baselinev = (String) data.get("Baseline Value ");
                   // The colour is the text between the first "-" and the first ")". Its
                   // characters 1–2, 3–4 and 5–6 are read as hex red, green and blue. For example,
                   // "#FF8000" gives Color(255,128,0).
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
               // The initial value keeps the default cell background. Only its parenthesised
               // suffix is stripped.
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
                    // "NA" as the stored colour falls back to white, because the hex parsing below
                    // needs a "#RRGGBB" string.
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
       // The empty line keeps whatever is added next from sitting directly under the table.
       document.add(new Paragraph(Chunk.NEWLINE)); 
       return document; 
    }catch(Exception e){
      // Any failure is logged and null is returned instead of the document. Callers must check for
      // null before continuing to write.
      log.error(className, "getScalarTable", "", "", "Exception", e);
      return null;
    }
  }
}
