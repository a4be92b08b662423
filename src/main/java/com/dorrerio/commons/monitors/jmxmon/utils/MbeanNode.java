package com.dorrerio.commons.monitors.jmxmon.utils;

import java.util.LinkedHashMap;
import java.util.TreeMap;

/**
 * A node of the MBean tree dumped by the JMX agent: domain, then one level per object name
 * property. A node that is an MBean carries its object name and its attributes (attribute name to
 * its Name, Type, Description, Readable, Writable).
 */
public class MbeanNode {

  private String key;
  private String objectName;
  private TreeMap<String, MbeanNode> childMbeanMap = new TreeMap<String, MbeanNode>();
  private TreeMap<String, LinkedHashMap<String, String>> attributeMap = new TreeMap<String, LinkedHashMap<String, String>>();

  public String getKey() {
    return key;
  }

  public String getObjectName() {
    return objectName;
  }

  public TreeMap<String, MbeanNode> getChildMbeanMap() {
    return childMbeanMap;
  }

  public TreeMap<String, LinkedHashMap<String, String>> getAttributeMap() {
    return attributeMap;
  }

  public void setAttributeMap(TreeMap<String, LinkedHashMap<String, String>> attributeMap) {
    this.attributeMap = attributeMap;
  }
}
