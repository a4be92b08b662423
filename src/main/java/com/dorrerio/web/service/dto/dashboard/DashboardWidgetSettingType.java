package com.dorrerio.web.service.dto.dashboard;

/**
 * Groups one optional config object per widget kind: graph, data, end-to-end, table, text, grid,
 * image, file, iframe and group. All ten fields start null, and each setter replaces only its own
 * slot, so nothing here stops several kinds from being filled at once or all being left empty. A
 * reader has to null-check the slot it needs. The getters return the stored objects themselves, so
 * a change made through a returned config shows up here too.
 */
public class DashboardWidgetSettingType {
  private DashboardWidgetTypeGraphConfig graph;
  private DashboardWidgetTypeDataConfig data;
  private DashboardWidgetTypeGraphEndtoEndConfig endtoend;
  private DashboardWidgetTypeTableConfig table;
  private DashboardWidgetTypeTextConfig text;
  private DashboardWidgetTypeGridConfig grid;
  private DashboardWidgetTypeImageConfig image;
  private DashboardWidgetTypeFileConfig file;
  private DashboardWidgetTypeIframeConfig iframe;
  private DashboardGroupWidgetConfig group;
  
  
  public DashboardWidgetTypeGraphConfig getGraph() {
    return graph;
  }
  public void setGraph(DashboardWidgetTypeGraphConfig graph) {
    this.graph = graph;
  }
  public DashboardWidgetTypeDataConfig getData() {
    return data;
  }
  public void setData(DashboardWidgetTypeDataConfig data) {
    this.data = data;
  }
  public DashboardWidgetTypeGraphEndtoEndConfig getEndtoend() {
    return endtoend;
  }
  
  public void setEndtoend(DashboardWidgetTypeGraphEndtoEndConfig endtoend) {
    this.endtoend = endtoend;
  }
  public DashboardWidgetTypeTableConfig getTable() {
    return table;
  }
  public void setTable(DashboardWidgetTypeTableConfig table) {
    this.table = table;
  }
  public DashboardWidgetTypeTextConfig getText() {
    return text;
  }
  public void setText(DashboardWidgetTypeTextConfig text) {
    this.text = text;
  }
  public DashboardWidgetTypeGridConfig getGrid() {
    return grid;
  }
  public void setGrid(DashboardWidgetTypeGridConfig grid) {
    this.grid = grid;
  }
  public DashboardWidgetTypeImageConfig getImage() {
    return image;
  }
  public void setImage(DashboardWidgetTypeImageConfig image) {
    this.image = image;
  }
  
  public DashboardWidgetTypeFileConfig getFile() {
    return file;
  }
  public void setFile(DashboardWidgetTypeFileConfig file) {
    this.file = file;
  }
  /**
   * Unlike the other slots, the group slot holds a DashboardGroupWidgetConfig rather than a
   * type-specific DashboardWidgetType config.
   */
  public DashboardGroupWidgetConfig getGroup() {
    return group;
  }
  public void setGroup(DashboardGroupWidgetConfig group) {
    this.group = group;
  }
  /**
   * @return the iframe
   */
  public DashboardWidgetTypeIframeConfig getIframe() {
    return iframe;
  }
  /**
   * @param iframe the iframe to set
   */
  public void setIframe(DashboardWidgetTypeIframeConfig iframe) {
    this.iframe = iframe;
  }
  /**
   * Prints all ten slots, with null ones shown as "null". The iframe slot comes last, after group,
   * even though it is declared earlier, so the printed order differs from the field order.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("DashboardWidgetSettingType [graph=");
    builder.append(graph);
    builder.append(", data=");
    builder.append(data);
    builder.append(", endtoend=");
    builder.append(endtoend);
    builder.append(", table=");
    builder.append(table);
    builder.append(", text=");
    builder.append(text);
    builder.append(", grid=");
    builder.append(grid);
    builder.append(", image=");
    builder.append(image);
    builder.append(", file=");
    builder.append(file);
    builder.append(", group=");
    builder.append(group);
    builder.append(", iframe=");
    builder.append(iframe);
    builder.append("]");
    return builder.toString();
  }
  
  
}
