/*
 * Declares the geo-map service contract. Every operation takes one EDReqDTO and returns geo
 * dropdown, store, application, transaction or tier data, and one operation saves app-tier JSON.
 */
package com.dorrerio.geoend2end.service;

import com.dorrerio.commons.execDashboard.dto.EDReqDTO;
import com.dorrerio.geoend2end.dto.GeoDropDown;
import com.dorrerio.geoend2end.dto.GoodBadStoreTable;
import com.dorrerio.geoend2end.dto.StoreAppData;

public interface GeoMapService {
	public GeoDropDown getGeoInfo(EDReqDTO reqDTO);
	public Object getTopTransactionsInfo(EDReqDTO reqDTO);
	public GoodBadStoreTable getGoodBadStoreInfo(EDReqDTO reqDTO);
	public StoreAppData getStoreApplications(EDReqDTO reqDTO);
	public Object saveAppTierJson(EDReqDTO reqDTO);
	public Object getAvailableTiers(EDReqDTO reqDTO);
}
