package com.dorrerio.webdashboard.favorite.core;

/**
 * The widget of a favorite's panel: its type (1 graph, 2 data, 3 tabular, 6 text ...), place on the grid and look.
 */
public class WidgetInfo {

  private int widgetType;
  private int row;
  private int col;
  private int sizeX;
  private int sizeY;
  private String backgroundColor;
  private String iconColor;
  private boolean iconSelected;
  private boolean bold;
  private boolean italic;
  private boolean underline;
  private String displayWidgetFontFamily;
  private String displayWidgetFontColor;
  private boolean xAxis;
  private boolean yAxis;
  private int gridLineWidth;
  private String dataAttrName;
  private TextWidget textWidget;
  private DataWidget dataWidget;
  private ImageWidget imageWidget;
  private FileImportWidget fileImportWidgetDTO;
  private TableWidget gridOptions;

  public int getWidgetType() {
    return widgetType;
  }

  public void setWidgetType(int widgetType) {
    this.widgetType = widgetType;
  }

  public int getRow() {
    return row;
  }

  public void setRow(int row) {
    this.row = row;
  }

  public int getCol() {
    return col;
  }

  public void setCol(int col) {
    this.col = col;
  }

  public int getSizeX() {
    return sizeX;
  }

  public void setSizeX(int sizeX) {
    this.sizeX = sizeX;
  }

  public int getSizeY() {
    return sizeY;
  }

  public void setSizeY(int sizeY) {
    this.sizeY = sizeY;
  }

  public String getBackgroundColor() {
    return backgroundColor;
  }

  public void setBackgroundColor(String backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  public String getIconColor() {
    return iconColor;
  }

  public void setIconColor(String iconColor) {
    this.iconColor = iconColor;
  }

  public boolean getIconSelected() {
    return iconSelected;
  }

  public void setIconSelected(boolean iconSelected) {
    this.iconSelected = iconSelected;
  }

  public boolean isBold() {
    return bold;
  }

  public void setBold(boolean bold) {
    this.bold = bold;
  }

  public boolean isItalic() {
    return italic;
  }

  public void setItalic(boolean italic) {
    this.italic = italic;
  }

  public boolean isUnderline() {
    return underline;
  }

  public void setUnderline(boolean underline) {
    this.underline = underline;
  }

  public String getDisplayWidgetFontFamily() {
    return displayWidgetFontFamily;
  }

  public void setDisplayWidgetFontFamily(String displayWidgetFontFamily) {
    this.displayWidgetFontFamily = displayWidgetFontFamily;
  }

  public String getDisplayWidgetFontColor() {
    return displayWidgetFontColor;
  }

  public void setDisplayWidgetFontColor(String displayWidgetFontColor) {
    this.displayWidgetFontColor = displayWidgetFontColor;
  }

  public boolean isxAxis() {
    return xAxis;
  }

  public void setxAxis(boolean xAxis) {
    this.xAxis = xAxis;
  }

  public boolean isyAxis() {
    return yAxis;
  }

  public void setyAxis(boolean yAxis) {
    this.yAxis = yAxis;
  }

  public int getGridLineWidth() {
    return gridLineWidth;
  }

  public void setGridLineWidth(int gridLineWidth) {
    this.gridLineWidth = gridLineWidth;
  }

  public TextWidget getTextWidget() {
    return textWidget;
  }

  public void setTextWidget(TextWidget textWidget) {
    this.textWidget = textWidget;
  }

  public DataWidget getDataWidget() {
    return dataWidget;
  }

  public void setDataWidget(DataWidget dataWidget) {
    this.dataWidget = dataWidget;
  }

  public ImageWidget getImageWidget() {
    return imageWidget;
  }

  public void setImageWidget(ImageWidget imageWidget) {
    this.imageWidget = imageWidget;
  }

  public FileImportWidget getFileImportWidgetDTO() {
    return fileImportWidgetDTO;
  }

  public void setFileImportWidgetDTO(FileImportWidget fileImportWidgetDTO) {
    this.fileImportWidgetDTO = fileImportWidgetDTO;
  }

  public TableWidget getGridOptions() {
    return gridOptions;
  }

  public void setGridOptions(TableWidget gridOptions) {
    this.gridOptions = gridOptions;
  }

  public String getDataAttrName() {
    return dataAttrName;
  }

  public void setDataAttrName(String dataAttrName) {
    this.dataAttrName = dataAttrName;
  }
}
