package pac1.Bean;

import java.util.ArrayList;
import java.util.TimeZone;

import com.dorrerio.utils.cavexport.ExcelUtils;

/** The Excel exports (see ExcelUtils, which does the work). */
public class Excel extends ExcelUtils {

  /**
   * A workbook of one or two tables, each with its paragraph (para1/para2, may be null) and the
   * column indexes to leave out ("2|3"); the column counts are those of the tables.
   */
  public static String generateExcel(String strTitle, String strSessionId, String strSrcFileName, String[] para1, String[][] rowColumns, int column,
      String strSkipIndex, String[] para2, String[][] rowColumnsForSecond, int columnForSecond, String strSkipIndex2, String logoName) {
    ArrayList<String[][]> dataList = new ArrayList<String[][]>();
    ArrayList<String[]> paraList = new ArrayList<String[]>();
    dataList.add(rowColumns);
    paraList.add(para1 == null ? new String[0] : para1);
    if (rowColumnsForSecond != null) {
      dataList.add(rowColumnsForSecond);
      paraList.add(para2 == null ? new String[0] : para2);
    }
    return generateExcel(strTitle, strSessionId, strSrcFileName, dataList, new ArrayList(), paraList, null,
        new String[] {strSkipIndex, strSkipIndex2}, logoName, TimeZone.getDefault().getID());
  }

  /** As ExcelUtils.generateExcel(... logoName, timeZone), in the server's time zone. */
  public static String generateExcel(String strTitle, String strSessionId, String strSrcFileName, ArrayList<String[][]> dataList, ArrayList imageList,
      ArrayList<String[]> paraList, String[][] arrPattern, String[] skipIndex, String logoName) {
    return generateExcel(strTitle, strSessionId, strSrcFileName, dataList, imageList, paraList, arrPattern, skipIndex, logoName, TimeZone.getDefault().getID());
  }
}
