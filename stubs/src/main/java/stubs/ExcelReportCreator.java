/*
 * Stand-in for the product's Excel report writer (nsi_excel_report_creator; stubs/bin runs this class), which the Excel
 * report job (ExcelReportProcessor.createDTO) runs once it has written the report's data:
 *   nsi_excel_report_creator 'REPORT' TR DC TIME_FROM_TEMPLATE [AggOverEntireReport|Tab]
 * It reads <report>Data.json of the report's folder (ExcelReportUtils.getAutomationReportPath(TR)/REPORT/) and writes
 * its values into the copy of the template there, <report><templateExtension>: each cell of a "Formula" sheet that
 * the template names (row rN, column cN of the sheet whose index is the key) gets its text (oPStrVal) or else its
 * number (oPval). In the tab view ("Tab") each time of tabWiseTime gets a copy of the sheet with that time's values
 * (tabWiseData). The workbook's formulas are recalculated when it is opened.
 */
package stubs;

import com.dorrerio.webreport.dto.json.ExcelDataJsonDTO;
import com.dorrerio.webreport.dto.json.ExcelTemplateJsonDTO;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import pac1.Bean.Reports.ExcelReportUtils;

public class ExcelReportCreator {

  public static void main(String[] args) throws Exception {
    if (args.length < 2) {
      System.out.println("Usage: nsi_excel_report_creator 'REPORT' TR DC TIME_FROM_TEMPLATE [AggOverEntireReport|Tab]");
      System.exit(1);
    }
    String name = args[0];
    File dir = new File(ExcelReportUtils.getAutomationReportPath(Integer.parseInt(args[1])) + name);
    ExcelDataJsonDTO data;
    try (Reader in = new InputStreamReader(new FileInputStream(new File(dir, name + "Data.json")), StandardCharsets.UTF_8)) {
      data = new Gson().fromJson(in, ExcelDataJsonDTO.class);
    }
    File book = new File(dir, name + data.getTemplateExtension());
    Workbook workbook;
    try (FileInputStream in = new FileInputStream(book)) {
      workbook = WorkbookFactory.create(in);
    }
    boolean tabs = args.length > 4 && "Tab".equals(args[4]) && data.getTabWiseTime() != null;
    int cells = 0;
    for (Map.Entry<Integer, ArrayList<ExcelTemplateJsonDTO>> sheet : data.getTotalCellInfoMap().entrySet()) {
      if (!tabs) {
        cells += write(workbook.getSheetAt(sheet.getKey()), sheet.getValue(), null);
        continue;
      }
      for (String time : data.getTabWiseTime()) {
        Sheet copy = workbook.cloneSheet(sheet.getKey());
        workbook.setSheetName(workbook.getSheetIndex(copy), (workbook.getSheetName(sheet.getKey()) + " " + time.replace('|', '-')).replaceAll("[\\[\\]*?/\\\\:]", "_"));
        cells += write(copy, sheet.getValue(), time);
      }
    }
    workbook.setForceFormulaRecalculation(true);
    try (OutputStream out = new FileOutputStream(book)) {
      workbook.write(out);
    }
    System.out.println("Excel report " + book + ": " + cells + " cells written");
  }

  /** Writes the cells' values (of the time, in the tab view) into the sheet; gives how many it wrote. */
  private static int write(Sheet sheet, ArrayList<ExcelTemplateJsonDTO> cells, String time) {
    int written = 0;
    for (ExcelTemplateJsonDTO dto : cells) {
      if (dto == null || dto.getRowNum() < 0 || dto.getColumnNum() < 0) {
        continue;
      }
      Row row = sheet.getRow(dto.getRowNum()) == null ? sheet.createRow(dto.getRowNum()) : sheet.getRow(dto.getRowNum());
      Cell cell = row.getCell(dto.getColumnNum()) == null ? row.createCell(dto.getColumnNum()) : row.getCell(dto.getColumnNum());
      if (dto.getOutPutValStr() != null) {
        cell.setCellValue(dto.getOutPutValStr());
      } else if (time != null && dto.getTabWiseData() != null && dto.getTabWiseData().get(time) != null) {
        cell.setCellValue(dto.getTabWiseData().get(time));
      } else {
        cell.setCellValue(dto.getOutPutValue());
      }
      written++;
    }
    return written;
  }
}
