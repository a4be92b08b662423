package pac1.Bean;

import java.util.ArrayList;
import java.util.TimeZone;

import com.dorrerio.utils.cavexport.WordDocUtils;

/** The Word (RTF) exports (see WordDocUtils, which does the work). */
public class WordDoc extends WordDocUtils {

  /** As WordDocUtils.generateWordDoc(... logoName, timeZone), in the server's time zone. */
  public static String generateWordDoc(String strTitle, String strSessionId, String strSrcFileName, ArrayList<String[][]> dataList, ArrayList imageList,
      ArrayList<String[]> paraList, String[][] arrPattern, String[] skipIndex, String logoName) {
    return generateWordDoc(strTitle, strSessionId, strSrcFileName, dataList, imageList, paraList, arrPattern, skipIndex, logoName, TimeZone.getDefault().getID());
  }
}
