/*
 * Describes a flowmap listing as a table: a Paginator, header rows of column definitions, data
 * rows and a tableFilter flag. Three nested static classes supply the pieces. Headers holds a list
 * of Cols, and each Cols describes one column with its label, valueField, classes, Filter, sort
 * and selected flags. Data is one listed entry with a name and shared and owner flags.
 */
package com.dorrerio.geoend2end.dto;

import java.util.List;

public class E2EFlowmapDataDTO {

      private Paginator paginator;
      private List<Headers> headers;
      private List<Data> data;
      /**
       * Defaults to false when never set.
       */
      private boolean tableFilter; 
      
      public void setPaginator(Paginator paginator) {
          this.paginator = paginator;
      }
      public Paginator getPaginator() {
          return this.paginator;
      }

      public void setHeaders(List<Headers> headers) {
          this.headers = headers;
      }
      public List<Headers> getHeaders() {
          return this.headers;
      }

      public void setData(List<Data> data) {
          this.data = data;
      }
      public List<Data> getData() {
          return this.data;
      }
    
      public void setTableFilter(boolean tableFilter) {
          this.tableFilter = tableFilter;
      }
      /**
       * Uses get rather than is for a boolean; JavaBeans introspection still reads it as the
       * tableFilter property.
       */
      public boolean getTableFilter() {
          return this.tableFilter;
      }
    
    /**
     * Both flags start false, so a row with only a name set reads as neither shared nor owned.
     */
    public static class Data {
          private String name;
          private boolean shared; 
          private boolean owner;  
          
          public void setName(String name) {
              this.name = name;
          }
          public String getName() {
              return this.name;
          }

          public void setShared(boolean shared) {
              this.shared = shared;
          }
          public boolean getShared() {
              return this.shared;
          }

          public void setOwner(boolean owner) {
              this.owner = owner;
          }
          public boolean getOwner() {
              return this.owner;
          }
       }

      public static class Headers {
          /**
           * Because Headers sits in a list, several header rows can be stacked, each with its own
           * column list.
           */
          private List<Cols> cols;

          public void setCols(List<Cols> cols) {
              this.cols = cols;
          }
          public List<Cols> getCols() {
              return this.cols;
          }
      }

      public static class Cols {
          
          private String label;
          private String valueField; 
          private String classes; 
          private Filter filter;
          /**
           * The accessors are setIsSort and getIsSort, so a bean mapper sees a property named
           * isSort.
           */
          private boolean isSort; 
          private boolean selected;
          
          public void setLabel(String label) {
            this.label = label;
          }
          public String getLabel() {
            return this.label;
          }

          public void setValueField(String valueField) {
            this.valueField = valueField;
          }

          public String getValueField() {
            return this.valueField;
          }

          public void setClasses(String classes) {
            this.classes = classes;
          }

          public String getClasses() {
            return this.classes;
          }

          public void setFilter(Filter filter) {
            this.filter = filter;
          }

          public Filter getFilter() {
            return this.filter;
          }

          public void setIsSort(boolean isSort) {
            this.isSort = isSort;
          }

          public boolean getIsSort() {
            return this.isSort;
          }

          public void setSelected(boolean selected) {
            this.selected = selected;
          }

          public boolean getSelected() {
            return this.selected;
          }
       }
}
