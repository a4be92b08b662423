package pac1.Bean.multiConditionAlert;

/** Helpers of the alert module used when alert reports are named on disk. */
public class AlertUtility {

  /**
   * Makes a name safe as a single path segment: letters, digits and '_' stay, every other
   * character is replaced by its decimal ASCII value (so "a/b" becomes "a47b").
   */
  public static String getReplacesCharsByASCIIValue(String name) {
    if (name == null)
      return null;
    StringBuilder sb = new StringBuilder();
    for (char c : name.toCharArray()) {
      if (Character.isLetterOrDigit(c) || c == '_')
        sb.append(c);
      else
        sb.append((int) c);
    }
    return sb.toString();
  }
}
