package com.dorrerio.dbmonitoring.service;

import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.model.CustomQueryModel;

public interface CustomQueryService 
{
	/**
	 * This method is used to fetch data for custom queries.
	 * @param commonParams
	 * @return
	 */
	public CustomQueryModel getDataForCustomQueries(CommonParams commonParams);

	/**
	 * Returns the available custom queries as a single string for the given parameters.
	 */
	public String getCustomQueryList(CommonParams commonParams);

}
