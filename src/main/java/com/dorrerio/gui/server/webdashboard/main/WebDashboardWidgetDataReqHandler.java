package com.dorrerio.gui.server.webdashboard.main;

/**
 * Requests for the data of the widgets of a dashboard of a product, in a single or a multi-DC
 * setup.
 */
public class WebDashboardWidgetDataReqHandler {

  private final String productName;
  private final boolean multiDc;

  public WebDashboardWidgetDataReqHandler(String productName) {
    this(productName, false);
  }

  public WebDashboardWidgetDataReqHandler(String productName, boolean multiDc) {
    this.productName = productName;
    this.multiDc = multiDc;
  }
}
