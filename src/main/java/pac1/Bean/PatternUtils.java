package pac1.Bean;

/** Small text patterns used in report labels. */
public class PatternUtils {

  /** 1 -> "1st", 2 -> "2nd", 3 -> "3rd", 11 -> "11th", 22 -> "22nd". */
  public static String getOrdinalSuffixOf(int i) {
    int j = i % 10, k = i % 100;
    if (j == 1 && k != 11)
      return i + "st";
    if (j == 2 && k != 12)
      return i + "nd";
    if (j == 3 && k != 13)
      return i + "rd";
    return i + "th";
  }
}
