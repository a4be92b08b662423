/*
 * Turns raw data into a result object, with a request object alongside.
 */
package com.dorrerio.geoend2end.mapper;

public interface Mappable {

    Object transform(Object actualData, Object reqDTO);
}
