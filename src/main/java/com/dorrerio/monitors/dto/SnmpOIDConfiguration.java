/*
 * Holds one SNMP OID configuration as four lists of OIDInfo entries (subjects, tags, metrics,
 * mibs) plus one optional table entry. Each OIDInfo owns a PatternDataMapping, and each
 * PatternDataMapping holds a list of PatternMapping rules. The three nested types are inner
 * (non-static) classes, so an instance can only be made through an enclosing SnmpOIDConfiguration,
 * as in outer.new OIDInfo(). The class has getters and setters with no validation, and toString
 * walks the nesting from top to bottom.
 */
package com.dorrerio.monitors.dto;

import java.util.ArrayList;
import java.util.List;

public class SnmpOIDConfiguration {

  /**
   * The lists start empty rather than null, so callers can iterate or add at once; a setter can
   * still replace a list with null.
   */
  private List<OIDInfo> subjects = new ArrayList<OIDInfo>();
  private List<OIDInfo> tags = new ArrayList<OIDInfo>();
  private List<OIDInfo> metrics = new ArrayList<OIDInfo>();
  private List<OIDInfo> mibs = new ArrayList<OIDInfo>();
  /**
   * Unlike the lists, table starts null and stays null until setTable is called, so readers must
   * check it.
   */
  private OIDInfo table = null;
 
  public List<OIDInfo> getMibs() {
    return mibs;
  }
  /**
   * The setters keep the caller's list reference, so later changes the caller makes to that list
   * show through here.
   */
  public void setMibs(List<OIDInfo> mibs) {
    this.mibs = mibs;
  }

  public List<OIDInfo> getSubjects() {
    return subjects;
  }
  public void setSubjects(List<OIDInfo> subjects) {
    this.subjects = subjects;
  }
  public List<OIDInfo> getTags() {
    return tags;
  }
  public void setTags(List<OIDInfo> tags) {
    this.tags = tags;
  }
  public List<OIDInfo> getMetrics() {
    return metrics;
  }
  public void setMetrics(List<OIDInfo> metrics) {
    this.metrics = metrics;
  }
  public OIDInfo getTable() {
    return table;
  }
  public void setTable(OIDInfo table) {
    this.table = table;
  }
  @Override
  public String toString() {
    return "snmpOIDConfiguration [subjects=" + subjects + ", tags=" + tags + ", metrics=" + metrics + ", table="
        + table + "]";
  }

  /**
   * An OIDInfo describes one OID entry; it keeps its own defVal and mode, separate from those in
   * its PatternDataMapping.
   */
  public class OIDInfo {
   
    private String name;
    private String OID;
    private int index;
    /**
     * type starts at 1, while mode and index start at 0 and the strings start null.
     */
    private int type = 1;
    private int mode;
    private String defVal;
    private String dname;
    private String syntax;
    
    

    public String getSyntax() {
      return syntax;
    }

    public void setSyntax(String syntax) {
      this.syntax = syntax;
    }

    public String getDname() {
      return dname;
    }

    public void setDname(String dname) {
      this.dname = dname;
    }

    /**
     * Every OIDInfo gets a fresh PatternDataMapping when built, so getPatternDataMapping returns
     * non-null unless it was set to null.
     */
    private PatternDataMapping patternDataMapping = new PatternDataMapping();
    public PatternDataMapping getPatternDataMapping() {
      return patternDataMapping;
    }

    public void setPatternDataMapping(PatternDataMapping patternDataMapping) {
      this.patternDataMapping = patternDataMapping;
    }

    public String getDefVal() {
      return defVal;
    }

    public void setDefVal(String defVal) {
      this.defVal = defVal;
    }

    public int getMode() {
      return mode;
    }

    public void setMode(int mode) {
      this.mode = mode;
    }

    public String getName() {
      return name;
    }
    public void setName(String name) {
      this.name = name;
    }
    public String getOID() {
      return OID;
    }
    public void setOID(String oID) {
      OID = oID;
    }
    public int getIndex() {
      return index;
    }
    public void setIndex(int index) {
      this.index = index;
    }
    public int getType() {
      return type;
    }
    public void setType(int type) {
      this.type = type;
    }
    @Override
    public String toString() {
      // This string includes the nested mapping's text, which in turn lists each PatternMapping
      // through the list's own toString.
      return "OIDInfo [name=" + name + ", OID=" + OID + ", index=" + index + ", type=" + type + ", mode=" + mode
          + ", defVal=" + defVal + ", dname=" + dname + ", syntax=" + syntax + ", patternDataMapping="
          + patternDataMapping + "]";
    }
    
  }
  
  /**
   * Groups the pattern rules for one OIDInfo with a mode and a fallback value.
   */
  public class PatternDataMapping {
    private int mode = 0;
    /**
     * The fallback starts as the text "nan" rather than null, so it prints and compares as a real
     * string when never set.
     */
    private String defVal = "nan";
    private List<PatternMapping> patternMappingList = new ArrayList<PatternMapping>();
    
    public List<PatternMapping> getPatternMappingList() {
      return patternMappingList;
    }
    public void setPatternMappingList(List<PatternMapping> patternMappingList) {
      this.patternMappingList = patternMappingList;
    }
    public String getDefVal() {
      return defVal;
    }
    public void setDefVal(String defVal) {
      this.defVal = defVal;
    }
    public int getMode() {
      return mode;
    }
    public void setMode(int mode) {
      this.mode = mode;
    }
    
    @Override
    public String toString() {
      return "PatternDataMapping [mode=" + mode + ", defVal=" + defVal + ", patternMappingList=" + patternMappingList
          + "]";
    }
  }
  
  /**
   * A single rule made of a pattern value, a replacement value and an index.
   */
  public class PatternMapping {
    private String pValue;
    private String updatedValue;
    /**
     * pickIndex starts at -1 rather than 0, so an unset rule differs from one set to index 0.
     */
    private int pickIndex = -1;
    
    public String getpValue() {
      return pValue;
    }
    public void setpValue(String pValue) {
      this.pValue = pValue;
    }
    public String getUpdatedValue() {
      return updatedValue;
    }
    public void setUpdatedValue(String updatedValue) {
      this.updatedValue = updatedValue;
    }
    public int getPickIndex() {
      return pickIndex;
    }
    public void setPickIndex(int pickIndex) {
      this.pickIndex = pickIndex;
    }
    @Override
    public String toString() {
      return "PatternMapping [pValue=" + pValue + ", updatedValue=" + updatedValue + ", pickIndex=" + pickIndex + "]";
    }
  }
  
 
}
