package com.dorrerio.webreport.dto.json;

/** One line of the template list: name, type, user, test run, dates, description, report set count and extension. */
public class TemplateInfoLineDTO {
  private String tn;
  private String type;
  private String un;
  private int tr = -1;
  private String cd;
  private String md;
  private String des;
  private int rptSetNum;
  private String ext;

  public String getTn() {
    return tn;
  }

  public void setTn(String tn) {
    this.tn = tn;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getUn() {
    return un;
  }

  public void setUn(String un) {
    this.un = un;
  }

  public int getTr() {
    return tr;
  }

  public void setTr(int tr) {
    this.tr = tr;
  }

  public String getCd() {
    return cd;
  }

  public void setCd(String cd) {
    this.cd = cd;
  }

  public String getMd() {
    return md;
  }

  public void setMd(String md) {
    this.md = md;
  }

  public String getDes() {
    return des;
  }

  public void setDes(String des) {
    this.des = des;
  }

  public int getRptSetNum() {
    return rptSetNum;
  }

  public void setRptSetNum(int rptSetNum) {
    this.rptSetNum = rptSetNum;
  }

  public String getExt() {
    return ext;
  }

  public void setExt(String ext) {
    this.ext = ext;
  }

}
