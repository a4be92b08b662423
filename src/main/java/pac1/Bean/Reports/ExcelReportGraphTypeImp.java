package pac1.Bean.Reports;

/** Marks the classes that take part in Excel report templates (parser and template cells). */
public interface ExcelReportGraphTypeImp {
}
