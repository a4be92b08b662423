package com.dorrerio.geoend2end.dto;

import java.util.List;

public class MapOption {
	/**
	 * Kept by reference; the caller's list is not copied.
	 */
	private List<String> mapKey;
	
	/**this is use to set mapKey
	 * @param List<String> mapKey */
	public void setMapKey(List<String> mapKey) {
		this.mapKey = mapKey;
	}

	/**this is use to get mapKey
	 * @return List<String> */
	public List<String> getMapKey() {
		return mapKey;
	}
}
