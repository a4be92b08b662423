/*
 * Enumerates the call kinds that GeoEnd2EndUtil.getTierInfoDataDTO switches on.
 */
package com.dorrerio.geoend2end.util;

public enum ApiName{
  GeoInfo ,
  GBDStr ,
  AppInfo,
  AppConfig,
  StoreTopTrans ,
}
