package com.dorrerio.gui.server.webdashboard.main;

import java.util.List;

import com.dorrerio.web.service.dto.dashboard.DashboardWidget;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;

/**
 * A dashboard client connected to the server: the favorite (dashboard) it has open and its widgets.
 */
public class WebDashboardClient {

  private FavoriteJsonDTO favoriteJsonDTO;

  private List<DashboardWidget> widgets;

  public FavoriteJsonDTO getFavoriteJsonDTO() {
    return favoriteJsonDTO;
  }

  public void setFavoriteJsonDTO(FavoriteJsonDTO favoriteJsonDTO) {
    this.favoriteJsonDTO = favoriteJsonDTO;
  }

  public List<DashboardWidget> getWidgets() {
    return widgets;
  }

  public void setWidgets(List<DashboardWidget> widgets) {
    this.widgets = widgets;
  }
}
