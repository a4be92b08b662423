/*
 * Declares an empty service interface that asks nothing of its implementers.
 */
package com.dorrerio.web.service.alert;

public interface BaselineService {
}
