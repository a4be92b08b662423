package pac1.Bean;

/** One report of a comparison export: its chart images, paragraphs and tables. */
public class RptDataInfo {
  private String[] arrImgPath;
  private String[] arrParaInfo;
  private String[][][] arrTableData;

  public String[] getArrImgPath() {
    return arrImgPath;
  }

  public void setArrImgPath(String[] arrImgPath) {
    this.arrImgPath = arrImgPath;
  }

  public String[] getArrParaInfo() {
    return arrParaInfo;
  }

  public void setArrParaInfo(String[] arrParaInfo) {
    this.arrParaInfo = arrParaInfo;
  }

  public String[][][] getArrTableData() {
    return arrTableData;
  }

  public void setArrTableData(String[][][] arrTableData) {
    this.arrTableData = arrTableData;
  }
}
