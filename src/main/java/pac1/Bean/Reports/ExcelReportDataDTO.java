package pac1.Bean.Reports;

/**
 * Data types of the label cells of an Excel report template; a template cell with one of these
 * types is filled with that value instead of metric data (type 0).
 */
public class ExcelReportDataDTO {
  public static final byte USER_NAME = 1;
  public static final byte CURRENT_DATE_TIME = 2;
  public static final byte REPROT_TIME_PERIOD = 3;
  public static final byte AGGRIGATE_OVER = 4;
  public static final byte VIEW_BY = 5;
  public static final byte TEST_RUN = 6;
}
