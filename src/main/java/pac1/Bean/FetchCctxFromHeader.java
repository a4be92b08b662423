package pac1.Bean;

import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Reads the client context that the client sends back in its "cctx" header: the JSON of the login
 * answer's cctx object (u = user, pk = product key, cck = client connection key, prodType).
 */
public class FetchCctxFromHeader {

  /** The fields of the header as strings; null when the header is missing or not a JSON object. */
  public static HashMap<String, String> getCCTX(String header) {
    if (header == null || header.trim().isEmpty()) {
      return null;
    }
    try {
      Object parsed = new JSONParser().parse(header);
      if (!(parsed instanceof JSONObject)) {
        return null;
      }
      HashMap<String, String> cctx = new HashMap<String, String>();
      for (Object entry : ((JSONObject) parsed).entrySet()) {
        Map.Entry<?, ?> e = (Map.Entry<?, ?>) entry;
        cctx.put(String.valueOf(e.getKey()), e.getValue() == null ? null : String.valueOf(e.getValue()));
      }
      return cctx;
    } catch (Exception e) {
      return null;
    }
  }
}
