/*
 * Bundles four independently settable parts: a current name context, a dashboard detail, an
 * extended context and a previous name context. The accessors do no validation, so any part may be
 * null, and toString joins all four into one line.
 */
package com.dorrerio.web.dto;

import com.dorrerio.web.service.dto.dashboard.DashboardDTO;

public class FavCtx {
	
  private FavNameCtx favNameCtx;
  /**
   * Null until setFavDetailCtx is called, so callers must check before use.
   */
  private DashboardDTO favDetailCtx = null;
  private ExtFavCtx extFavCtx = null;
  private FavNameCtx oldfavNameCtx;
	/**
	 * @return the favNameCtx
	 */
	public FavNameCtx getFavNameCtx() {
		return favNameCtx;
	}
	/**
	 * @param favNameCtx the favNameCtx to set
	 */
	public void setFavNameCtx(FavNameCtx favNameCtx) {
		this.favNameCtx = favNameCtx;
	}
	/**
	 * @return the favDetailCtx
	 */
	public DashboardDTO getFavDetailCtx() {
		return favDetailCtx;
	}
	/**
	 * @param favDetailCtx the favDetailCtx to set
	 */
	public void setFavDetailCtx(DashboardDTO favDetailCtx) {
		this.favDetailCtx = favDetailCtx;
	}
	
	public ExtFavCtx getExtFavCtx() {
    return extFavCtx;
  }
  public void setExtFavCtx(ExtFavCtx extFavCtx) {
    this.extFavCtx = extFavCtx;
  }
  public FavNameCtx getOldfavNameCtx() {
    return oldfavNameCtx;
  }
  public void setOldfavNameCtx(FavNameCtx oldfavNameCtx) {
    this.oldfavNameCtx = oldfavNameCtx;
  }
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("FavCtx [favNameCtx=");
    builder.append(favNameCtx);
    builder.append(", favDetailCtx=");
    builder.append(favDetailCtx);
    builder.append(", extFavCtx=");
    builder.append(extFavCtx);
    builder.append("OldFavCtx [OldfavNameCtx=");
    // A null part prints as the word null, as StringBuilder.append does for any null reference.
    builder.append(oldfavNameCtx);
    builder.append("]");
    return builder.toString();
  }
	
}
