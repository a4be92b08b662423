package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.webdashboard.compare.dto.WebDashboardStatusDTO;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.rtf.RtfWriter2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import pac1.Bean.Config;

/**
 * Exports table data to a file for download, in the folder webapps/netstorm/temp of the work
 * directory: "pdf", "word" (RTF), "excel" (xlsx) or otherwise CSV. The first row of the table is
 * the header.
 */
public class ExportDataUtils {

  public WebDashboardStatusDTO downloadTreeShowDescData(String userName, String testRun, String product,
      String clientConnectionKey, String downloadType, String[][] tableData, String title) throws Exception {
    File dir = new File(Config.getWorkPath() + "/webapps/netstorm/temp");
    dir.mkdirs();
    String type = downloadType == null ? "csv" : downloadType;
    String extension = type.equals("pdf") ? "pdf" : type.equals("word") ? "rtf" : type.equals("excel") ? "xlsx" : "csv";
    String base = (title == null ? "table" : title).replaceAll("[^A-Za-z0-9_-]", "_") + "_"
        + (userName == null ? "" : userName.replaceAll("[^A-Za-z0-9_-]", "_")) + "_" + System.currentTimeMillis();
    File file = new File(dir, base + "." + extension);
    try (OutputStream out = new FileOutputStream(file)) {
      if (extension.equals("pdf") || extension.equals("rtf"))
        writeDocument(out, extension, title, tableData);
      else if (extension.equals("xlsx"))
        writeExcel(out, title, tableData);
      else
        writeCsv(out, tableData);
    }
    WebDashboardStatusDTO status = new WebDashboardStatusDTO();
    status.setFileName(file.getName());
    return status;
  }

  private void writeDocument(OutputStream out, String extension, String title, String[][] tableData) throws Exception {
    Document document = new Document();
    if (extension.equals("pdf"))
      PdfWriter.getInstance(document, out);
    else
      RtfWriter2.getInstance(document, out);
    document.open();
    if (title != null)
      document.add(new Paragraph(title));
    int columns = tableData.length == 0 ? 1 : Math.max(1, tableData[0].length);
    Table table = new Table(columns);
    for (String[] row : tableData)
      for (int j = 0; j < columns; j++)
        table.addCell(j < row.length && row[j] != null ? row[j] : "");
    document.add(table);
    document.close();
  }

  private void writeExcel(OutputStream out, String title, String[][] tableData) throws Exception {
    try (XSSFWorkbook workbook = new XSSFWorkbook()) {
      Sheet sheet = workbook.createSheet(title == null || title.isEmpty() ? "Data" : title.replaceAll("[\\\\/?*\\[\\]:]", "_"));
      for (int i = 0; i < tableData.length; i++) {
        Row row = sheet.createRow(i);
        for (int j = 0; j < tableData[i].length; j++)
          row.createCell(j).setCellValue(tableData[i][j] == null ? "" : tableData[i][j]);
      }
      workbook.write(out);
    }
  }

  private void writeCsv(OutputStream out, String[][] tableData) {
    PrintWriter writer = new PrintWriter(out);
    for (String[] row : tableData) {
      StringBuilder line = new StringBuilder();
      for (int j = 0; j < row.length; j++) {
        String cell = row[j] == null ? "" : row[j];
        if (j > 0)
          line.append(',');
        line.append('"').append(cell.replace("\"", "\"\"")).append('"');
      }
      writer.println(line);
    }
    writer.flush();
  }
}
