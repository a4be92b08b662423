package com.dorrerio.ddr.dto;

import java.util.ArrayList;

/**
 * The method calling tree with its filter lists.
 */
public class TreeTable {
  private ArrayList<Object> data;
  private ArrayList<MethodCallingTreeDTO> downloaddata;
  private ArrayList<String> uniqueMethods;
  private ArrayList packages;
  private ArrayList classes;
  private ArrayList methods;

  public ArrayList<Object> getData() {
    return data;
  }

  public void setData(ArrayList<Object> data) {
    this.data = data;
  }

  public ArrayList<MethodCallingTreeDTO> getDownloaddata() {
    return downloaddata;
  }

  public void setDownloaddata(ArrayList<MethodCallingTreeDTO> downloaddata) {
    this.downloaddata = downloaddata;
  }

  public ArrayList<String> getUniqueMethods() {
    return uniqueMethods;
  }

  public void setUniqueMethods(ArrayList<String> uniqueMethods) {
    this.uniqueMethods = uniqueMethods;
  }

  public ArrayList getPackages() {
    return packages;
  }

  public void setPackages(ArrayList packages) {
    this.packages = packages;
  }

  public ArrayList getClasses() {
    return classes;
  }

  public void setClasses(ArrayList classes) {
    this.classes = classes;
  }

  public ArrayList getMethods() {
    return methods;
  }

  public void setMethods(ArrayList methods) {
    this.methods = methods;
  }

}
