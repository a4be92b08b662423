package com.dorrerio.webdashboard.favorite.core;

/** Settings of an image widget of a favorite. */
public class ImageWidget {
  private String imgPath;
  private String imageTitle;
  private boolean editCaption;

  public String getImgPath() {
    return imgPath;
  }

  public void setImgPath(String imgPath) {
    this.imgPath = imgPath;
  }

  public String getImageTitle() {
    return imageTitle;
  }

  public void setImageTitle(String imageTitle) {
    this.imageTitle = imageTitle;
  }

  public boolean isEditCaption() {
    return editCaption;
  }

  public void setEditCaption(boolean editCaption) {
    this.editCaption = editCaption;
  }

}
