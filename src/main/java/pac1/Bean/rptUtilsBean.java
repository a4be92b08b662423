package pac1.Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.PosixFilePermissions;
import java.nio.file.attribute.UserPrincipal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Pattern;

/** Helpers of the reports and of the server: texts, numbers, times, files and the controller's settings. */
public class rptUtilsBean {
  /** The host and port of the ND collector, set by getNDCHostPort(). */
  public static String ndcHostIp = "";
  public static String ndcPort = "";

  /** The module name that the audit log records: the given parts (product, module, feature) joined by '/'. */
  public static String getModuleNameForAuditLog(String product, String module, String feature) {
    StringBuilder name = new StringBuilder();
    for (String part : new String[] {product, module, feature}) {
      if (part != null && !part.trim().isEmpty()) {
        if (name.length() > 0) {
          name.append('/');
        }
        name.append(part.trim());
      }
    }
    return name.toString();
  }

  /** The fields of the text between the delimiter (a plain string, not a pattern), empty fields kept. */
  public static String[] split(String text, String delimiter) {
    return text.split(Pattern.quote(delimiter), -1);
  }

  /** The tokens of the text between any of the delimiter's characters (empty tokens left out). */
  public static String[] strToArrayData(String text, String delimiter) {
    StringTokenizer tokens = new StringTokenizer(text, delimiter);
    String[] values = new String[tokens.countTokens()];
    for (int i = 0; i < values.length; i++) {
      values[i] = tokens.nextToken();
    }
    return values;
  }

  /** The number rounded half up to the given decimals. */
  public static String convertTodecimal(double value, int decimals) {
    if (Double.isNaN(value) || Double.isInfinite(value)) {
      return String.valueOf(value);
    }
    return new BigDecimal(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
  }

  public static double convNumberTo3DigitDecimal(double value) {
    return Double.parseDouble(convertTodecimal(value, 3));
  }

  /** A time in ms (as text) in seconds with 3 decimals; the text itself when it is not a number. */
  public static String timeInMilliSecToString(String millis, double base) {
    try {
      return convertTodecimal((Double.parseDouble(millis.trim()) - base) / 1000.0, 3);
    } catch (NumberFormatException e) {
      return millis;
    }
  }

  public static String convertMilliSecToSecs(Long millis) {
    return convertTodecimal(millis / 1000.0, 3);
  }

  /** The part as a percentage of the total, 2 decimals; "0.00" when the total is 0 or a value is not a number. */
  public static String calPct(String part, String total) {
    try {
      double whole = Double.parseDouble(total.trim());
      return whole == 0 ? "0.00" : convertTodecimal(Double.parseDouble(part.trim()) * 100.0 / whole, 2);
    } catch (Exception e) {
      return "0.00";
    }
  }

  /** A duration in ms as HH:MM:SS. */
  public static String convMilliSecToStr(long millis) {
    return ExecutionDateTime.convertTimeToFormattedString(millis, ":");
  }

  /** Minutes as text, e.g. 5 -> "5 Minutes", 90 -> "1 Hour 30 Minutes". */
  public static String getStringFromMinutes(int minutes) {
    int hours = minutes / 60;
    int rest = minutes % 60;
    String text = hours > 0 ? hours + (hours == 1 ? " Hour" : " Hours") : "";
    if (rest > 0 || hours == 0) {
      text += (text.isEmpty() ? "" : " ") + rest + (rest == 1 ? " Minute" : " Minutes");
    }
    return text;
  }

  /** The number with thousands separators, e.g. "1234567" -> "1,234,567" (decimals kept). */
  public static String convertNumberToCommaSeparate(String number) {
    try {
      BigDecimal value = new BigDecimal(number.trim());
      DecimalFormat format = new DecimalFormat("#,##0");
      format.setMaximumFractionDigits(Math.max(0, value.scale()));
      format.setMinimumFractionDigits(Math.max(0, value.scale()));
      return format.format(value);
    } catch (Exception e) {
      return number;
    }
  }

  public static String convertNumberToCommaSeparate(long number) {
    return convertNumberToCommaSeparate(String.valueOf(number));
  }

  /** The title without the commas and spaces at its ends. */
  public static String trimQuery(String text) {
    return text == null ? null : text.replaceAll("^[\\s,]+|[\\s,]+$", "");
  }

  /** The text cut to at most maxLength characters, at the last space before the cut where there is one. */
  public static String concatStringToNearerSpace(String text, int maxLength) {
    if (text == null || text.length() <= maxLength) {
      return text;
    }
    String cut = text.substring(0, maxLength);
    int space = cut.lastIndexOf(' ');
    return space > 0 ? cut.substring(0, space) : cut;
  }

  /** The name of a chart file for a metric: letters and digits kept, other characters '_' (spaces kept when keepSpaces). */
  public static String getChartNameFromRptSet(String name, boolean keepSpaces) {
    return name.replaceAll(keepSpaces ? "[^A-Za-z0-9 ]" : "[^A-Za-z0-9]", "_");
  }

  public static String replace(String text, String target, String replacement) {
    return text.replace(target, replacement);
  }

  /** The text with its control characters (new lines, tabs) as spaces. */
  public static String replaceSpecialCharacter(String text) {
    return text == null ? null : text.replaceAll("\\p{Cntrl}", " ");
  }

  public static String escapeHTML(String text) {
    if (text == null) {
      return null;
    }
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
  }

  public static int[] strArrayToIntArray(String[] values) {
    int[] numbers = new int[values.length];
    for (int i = 0; i < values.length; i++) {
      numbers[i] = Integer.parseInt(values[i].trim());
    }
    return numbers;
  }

  public static String strArrayToStr(String[] values, String separator) {
    return String.join(separator, values);
  }

  public static List<Integer> intArrayToList(int[] values) {
    List<Integer> list = new ArrayList<Integer>();
    if (values != null) {
      for (int value : values) {
        list.add(value);
      }
    }
    return list;
  }

  public static String[] convertArrayListToStrArray(ArrayList<String> list) {
    return list.toArray(new String[0]);
  }

  public static int[] convertArrayListToIntArray(ArrayList<Integer> list) {
    int[] numbers = new int[list.size()];
    for (int i = 0; i < numbers.length; i++) {
      numbers[i] = list.get(i);
    }
    return numbers;
  }

  public static String[][] convertArrayListToArray(ArrayList<String[]> list) {
    return list.toArray(new String[0][]);
  }

  /**
   * The '|'-separated fields of each output line (the first line is the header); an empty field
   * becomes emptyValue. The two filters (line prefix, line suffix) keep only the lines that start and
   * end with them when not empty.
   */
  public static String[][] getRecFlds(Vector lines, String prefix, String suffix, String emptyValue) {
    List<String[]> records = new ArrayList<String[]>();
    for (Object line : lines) {
      String text = String.valueOf(line);
      if ((!prefix.isEmpty() && !text.startsWith(prefix)) || (!suffix.isEmpty() && !text.endsWith(suffix))) {
        continue;
      }
      String[] fields = split(text, "|");
      for (int i = 0; i < fields.length; i++) {
        if (fields[i].trim().isEmpty()) {
          fields[i] = emptyValue;
        }
      }
      records.add(fields);
    }
    return records.toArray(new String[0][]);
  }

  /** The lines of the file; null when it cannot be read. */
  public static Vector<String> readFileInVector(String path) {
    try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
      Vector<String> lines = new Vector<String>();
      String line;
      while ((line = reader.readLine()) != null) {
        lines.add(line);
      }
      return lines;
    } catch (Exception e) {
      return null;
    }
  }

  /** True when a line of the file starts with the keyword (followed by a blank or the line's end). */
  public static boolean isKeywordAvailableInFile(File file, String keyword) {
    Vector<String> lines = readFileInVector(file.getPath());
    if (lines != null) {
      for (String line : lines) {
        String trimmed = line.trim();
        if (trimmed.equals(keyword) || trimmed.startsWith(keyword + " ") || trimmed.startsWith(keyword + "\t")) {
          return true;
        }
      }
    }
    return false;
  }

  public static boolean copyToFile(String source, String destination) {
    try {
      Files.copy(new File(source).toPath(), new File(destination).toPath(), StandardCopyOption.REPLACE_EXISTING);
      return true;
    } catch (Exception e) {
      Log.errorLog("rptUtilsBean", "copyToFile", "", "", "Cannot copy " + source + " to " + destination + ": " + e);
      return false;
    }
  }

  /** Gives the file the owner and group (where this server may) and the octal permissions, e.g. "775". */
  public static boolean changeFilePerm(String path, String owner, String group, String permissions) {
    ChangeOwnerOfFile(path, owner);
    try {
      Files.setAttribute(new File(path).toPath(), "posix:group", new File(path).toPath().getFileSystem().getUserPrincipalLookupService().lookupPrincipalByGroupName(group));
    } catch (Exception e) {
    }
    return ChangePermissionOfFile(path, permissions);
  }

  /** Gives the file to the user; false when the user is unknown here or the server may not. */
  public static boolean ChangeOwnerOfFile(String path, String owner) {
    try {
      UserPrincipal user = new File(path).toPath().getFileSystem().getUserPrincipalLookupService().lookupPrincipalByName(owner);
      Files.setOwner(new File(path).toPath(), user);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /** Sets the octal permissions (e.g. "777") of the file. */
  public static boolean ChangePermissionOfFile(String path, String permissions) {
    try {
      int mode = Integer.parseInt(permissions.trim(), 8);
      StringBuilder text = new StringBuilder();
      String letters = "rwx";
      for (int bit = 8; bit >= 0; bit--) {
        text.append((mode & (1 << bit)) != 0 ? letters.charAt((8 - bit) % 3) : '-');
      }
      Files.setPosixFilePermissions(new File(path).toPath(), PosixFilePermissions.fromString(text.toString()));
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /** The epoch of the test run's relative times (seconds since 1970) from TR<n>/.cav_epoch.diff; 0 when it has none. */
  public static long getCavEpochTime(int testRun) {
    Vector<String> lines = readFileInVector(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/.cav_epoch.diff");
    if (lines != null) {
      for (String line : lines) {
        if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
          try {
            return Long.parseLong(line.trim());
          } catch (NumberFormatException e) {
            return 0;
          }
        }
      }
    }
    return 0;
  }

  /** The user ("u") of the client context that the cctx header carries; null when there is none. */
  public static String getUserNameFrmCctx(String cctx) {
    HashMap<String, String> fields = FetchCctxFromHeader.getCCTX(cctx);
    return fields == null ? null : fields.get("u");
  }

  /** The name of this controller (the work directory's folder name). */
  public static String getControllerSpecificInfo() {
    return Config.getControllerName();
  }

  /** The product this server serves (setting ProductType, default "NS"). */
  public static String getProductType() {
    return Config.getIntValue("ProductType", "NS");
  }

  /** Sets ndcHostIp and ndcPort from the settings NDC_HOST_IP and NDC_PORT (default 127.0.0.1:7892). */
  public static void getNDCHostPort() {
    ndcHostIp = Config.getIntValue("NDC_HOST_IP", "127.0.0.1");
    ndcPort = Config.getIntValue("NDC_PORT", "7892");
  }
}
