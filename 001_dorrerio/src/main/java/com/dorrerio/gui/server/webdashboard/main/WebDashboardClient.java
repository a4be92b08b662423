package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;

/**
 * A dashboard client connected to the server: the favorite (dashboard) it has open.
 */
public class WebDashboardClient {

  private FavoriteJsonDTO favoriteJsonDTO;

  public FavoriteJsonDTO getFavoriteJsonDTO() {
    return favoriteJsonDTO;
  }

  public void setFavoriteJsonDTO(FavoriteJsonDTO favoriteJsonDTO) {
    this.favoriteJsonDTO = favoriteJsonDTO;
  }
}
