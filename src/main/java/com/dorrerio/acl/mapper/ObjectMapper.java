/*
 * Two-way conversion contract: objectToDto maps T to K, and dtoToObject maps K back to T.
 */
package com.dorrerio.acl.mapper;

public interface ObjectMapper<T, K> {

	K objectToDto(T t);
	
	T dtoToObject(K k);
}
