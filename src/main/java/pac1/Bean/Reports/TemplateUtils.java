package pac1.Bean.Reports;

/** Locations of the report templates. */
public class TemplateUtils {
  /** Folder of the report templates; the version 2 templates are in its V2 sub folder. */
  public static String newTemplatePath = ReportUtils.TEMPLATE_PATH;
}
