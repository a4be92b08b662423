package com.dorrerio.commons.monitors.jmxmon.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The configuration of one custom JMX monitor as the JMX agent reads it: the MBeans to poll
 * (object name pattern, vector properties, vector filter and attributes) and the vector naming.
 */
public class Monitor {

  private String monitorName;
  private int monitorId;
  private boolean isEnabled;
  private Vector vector;
  private Mbeans mbeans;

  public String getMonitorName() {
    return monitorName;
  }

  public void setMonitorName(String monitorName) {
    this.monitorName = monitorName;
  }

  public int getMonitorId() {
    return monitorId;
  }

  public void setMonitorId(int monitorId) {
    this.monitorId = monitorId;
  }

  public boolean isIsEnabled() {
    return isEnabled;
  }

  public void setIsEnabled(boolean isEnabled) {
    this.isEnabled = isEnabled;
  }

  public Vector getVector() {
    return vector;
  }

  public void setVector(Vector vector) {
    this.vector = vector;
  }

  public Mbeans getMbeans() {
    return mbeans;
  }

  public void setMbeans(Mbeans mbeans) {
    this.mbeans = mbeans;
  }

  /** The vector name of the monitor and whether vectors are merged. */
  public static class Vector {
    private String defString;
    private boolean merge;

    public String getDefString() {
      return defString;
    }

    public void setDefString(String defString) {
      this.defString = defString;
    }

    public boolean isMerge() {
      return merge;
    }

    public void setMerge(boolean merge) {
      this.merge = merge;
    }
  }

  public static class Mbeans {
    private List<Beans> beans = new ArrayList<Beans>();

    public List<Beans> getBeans() {
      return beans;
    }

    public void setBeans(List<Beans> beans) {
      this.beans = beans;
    }

    /** One MBean pattern with its vectors, vector filter and attributes. */
    public static class Beans {
      private String objectNamePattern;
      private Vectors vectors;
      private VecFilters vecFilters;
      private List<Attribute> attribute = new ArrayList<Attribute>();

      public String getObjectNamePattern() {
        return objectNamePattern;
      }

      public void setObjectNamePattern(String objectNamePattern) {
        this.objectNamePattern = objectNamePattern;
      }

      public Vectors getVectors() {
        return vectors;
      }

      public void setVectors(Vectors vectors) {
        this.vectors = vectors;
      }

      public VecFilters getVecFilters() {
        return vecFilters;
      }

      public void setVecFilters(VecFilters vecFilters) {
        this.vecFilters = vecFilters;
      }

      public List<Attribute> getAttribute() {
        return attribute;
      }

      public void setAttribute(List<Attribute> attribute) {
        this.attribute = attribute;
      }

      /** How vector names are made from the object name properties. */
      public static class Vectors {
        private String type;
        private String separator;
        private String defString;
        private List<Property> property = new ArrayList<Property>();

        public String getType() {
          return type;
        }

        public void setType(String type) {
          this.type = type;
        }

        public String getSeparator() {
          return separator;
        }

        public void setSeparator(String separator) {
          this.separator = separator;
        }

        public String getDefString() {
          return defString;
        }

        public void setDefString(String defString) {
          this.defString = defString;
        }

        public List<Property> getProperty() {
          return property;
        }

        public void setProperty(List<Property> property) {
          this.property = property;
        }

        /** One object name property used at a depth of the vector name. */
        public static class Property {
          private String name;
          private int depth;
          private String value;

          public String getName() {
            return name;
          }

          public void setName(String name) {
            this.name = name;
          }

          public int getDepth() {
            return depth;
          }

          public void setDepth(int depth) {
            this.depth = depth;
          }

          public String getValue() {
            return value;
          }

          public void setValue(String value) {
            this.value = value;
          }
        }
      }

      /** Keeps the vectors whose key compares to value with opr. */
      public static class VecFilters {
        private String key;
        private String value;
        private String opr;

        public String getKey() {
          return key;
        }

        public void setKey(String key) {
          this.key = key;
        }

        public String getValue() {
          return value;
        }

        public void setValue(String value) {
          this.value = value;
        }

        public String getOpr() {
          return opr;
        }

        public void setOpr(String opr) {
          this.opr = opr;
        }
      }

      /** One polled attribute (path is the key inside a composite attribute). */
      public static class Attribute {
        private String name;
        private String path;
        private String dataType;
        private int type;
        private int index;

        public String getName() {
          return name;
        }

        public void setName(String name) {
          this.name = name;
        }

        public String getPath() {
          return path;
        }

        public void setPath(String path) {
          this.path = path;
        }

        public String getDataType() {
          return dataType;
        }

        public void setDataType(String dataType) {
          this.dataType = dataType;
        }

        public int getType() {
          return type;
        }

        public void setType(int type) {
          this.type = type;
        }

        public int getIndex() {
          return index;
        }

        public void setIndex(int index) {
          this.index = index;
        }
      }
    }
  }
}
