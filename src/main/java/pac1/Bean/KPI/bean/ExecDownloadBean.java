package pac1.Bean.KPI.bean;

import java.util.ArrayList;

/**
 * A request to download KPI tables as a PDF, Excel or Word file: the type, the heading, the
 * source file name, the filter text and the tables (rows of cells).
 */
public class ExecDownloadBean {
  private String downloadType;
  private String header;
  private String strSrcFileName;
  private String varFilterCriteria;
  private ArrayList<ArrayList<ArrayList<String>>> jsonData;

  public String getDownloadType() {
    return downloadType;
  }

  public void setDownloadType(String downloadType) {
    this.downloadType = downloadType;
  }

  public String getHeader() {
    return header;
  }

  public void setHeader(String header) {
    this.header = header;
  }

  public String getStrSrcFileName() {
    return strSrcFileName;
  }

  public void setStrSrcFileName(String strSrcFileName) {
    this.strSrcFileName = strSrcFileName;
  }

  public String getVarFilterCriteria() {
    return varFilterCriteria;
  }

  public void setVarFilterCriteria(String varFilterCriteria) {
    this.varFilterCriteria = varFilterCriteria;
  }

  public ArrayList<ArrayList<ArrayList<String>>> getJsonData() {
    return jsonData;
  }

  public void setJsonData(ArrayList<ArrayList<ArrayList<String>>> jsonData) {
    this.jsonData = jsonData;
  }
}
