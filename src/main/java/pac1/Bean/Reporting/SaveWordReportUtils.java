package pac1.Bean.Reporting;

import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.rtf.headerfooter.RtfHeaderFooter;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Parts of the Word (RTF) reports. */
public class SaveWordReportUtils {
  private static final Logger logger = LogManager.getLogger(SaveWordReportUtils.class);

  /** The page header: the product logo (webapps/netstorm/images/logo.png) when present, else an empty line. */
  public static RtfHeaderFooter AddHeader(byte debugLevel) {
    Paragraph header = new Paragraph("", new Font(Font.HELVETICA, 8));
    header.setAlignment(Element.ALIGN_RIGHT);
    File logo = new File(ReportingUtils.workPath + "/webapps/netstorm/images/logo.png");
    if (logo.isFile()) {
      try {
        Image img = Image.getInstance(logo.getAbsolutePath());
        img.scaleToFit(100, 30);
        header.add(img);
      } catch (Exception e) {
        logger.error("Error adding logo to the report header", e);
      }
    }
    return new RtfHeaderFooter(header);
  }
}
