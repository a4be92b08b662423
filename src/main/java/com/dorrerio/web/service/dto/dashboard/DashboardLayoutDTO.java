package com.dorrerio.web.service.dto.dashboard;

/**
 * A dashboard layout: id, name, type, category, icon and its grid or gallery settings.
 */
public class DashboardLayoutDTO {

  private String id;
  private String name;
  private String type;
  private String category;
  private String icon;
  private DashboardGridLayoutConfig configGrid;
  private DashboardGalleryLayoutConfig configGallery;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getCategory() {
    return category;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public DashboardGridLayoutConfig getConfigGrid() {
    return configGrid;
  }

  public void setConfigGrid(DashboardGridLayoutConfig configGrid) {
    this.configGrid = configGrid;
  }

  public DashboardGalleryLayoutConfig getConfigGallery() {
    return configGallery;
  }

  public void setConfigGallery(DashboardGalleryLayoutConfig configGallery) {
    this.configGallery = configGallery;
  }

}
