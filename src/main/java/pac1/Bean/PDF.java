package pac1.Bean;

import java.util.ArrayList;
import java.util.TimeZone;

import com.dorrerio.utils.cavexport.PDFUtils;

/** The PDF exports (see PDFUtils, which does the work). */
public class PDF extends PDFUtils {

  /** As PDFUtils.generatePDF(... logoName, timeZone), in the server's time zone. */
  public static String generatePDF(String strTitle, String strSessionId, String strSrcFileName, ArrayList<String[][]> dataList, ArrayList imageList,
      ArrayList<String[]> paraList, String[][] arrPattern, String[] skipIndex, String logoName) {
    return generatePDF(strTitle, strSessionId, strSrcFileName, dataList, imageList, paraList, arrPattern, skipIndex, logoName, TimeZone.getDefault().getID());
  }
}
