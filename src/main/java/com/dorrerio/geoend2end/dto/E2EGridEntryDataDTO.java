/*
 * Groups one parent grid row with its child rows. The children are plain E2EGridDataDTO, so
 * nesting stops at one level.
 */
package com.dorrerio.geoend2end.dto;

import java.util.List;

public class E2EGridEntryDataDTO {

	private E2EGridDataDTO data;
	private List<E2EGridDataDTO> children;

	public E2EGridDataDTO getData()
	{
		return data;
	}
	public void setData(E2EGridDataDTO data)
	{
		this.data = data;
	}
	public List<E2EGridDataDTO> getChildren()
	{
		return children;
	}
	public void setChildren(List<E2EGridDataDTO> children)
	{
		this.children = children;
	}
  
}
