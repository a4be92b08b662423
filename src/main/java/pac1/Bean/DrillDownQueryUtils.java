package pac1.Bean;

/**
 * Text helpers of the drill-down queries.
 */
public class DrillDownQueryUtils {

  /** The text with the HTML entities of &amp;, &lt;, &gt;, &quot;, &#39; and &#010; decoded. */
  public static String decodeHTMLEncoding(String str) {
    if (str == null) {
      return null;
    }
    return str.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&#010;", "\n").replace("&amp;", "&");
  }
}
