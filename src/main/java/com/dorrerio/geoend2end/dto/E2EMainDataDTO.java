/*
 * Top-level end-to-end payload that bundles four views: a table view, a graphical view, a legend
 * and a menu. Each is held by reference and stays null until its setter runs.
 */
package com.dorrerio.geoend2end.dto;

public class E2EMainDataDTO {

	private E2ETableViewDTO endToEndTableView;
	/**
	 * E2EGraphicalViewDTO, E2ELegendDTO and E2EMenuDTO declare no fields, so these three slots are
	 * either present or null.
	 */
	private E2EGraphicalViewDTO endToEndGraphicalView;
	private E2ELegendDTO endToEndLegend;
	private E2EMenuDTO endToEndMenu;
	
	public E2ETableViewDTO getEndToEndTableView()
	{
		return endToEndTableView;
	}
	public void setEndToEndTableView(E2ETableViewDTO endToEndTableView)
	{
		this.endToEndTableView = endToEndTableView;
	}
	public E2EGraphicalViewDTO getEndToEndGraphicalView()
	{
		return endToEndGraphicalView;
	}
	public void setEndToEndGraphicalView(E2EGraphicalViewDTO endToEndGraphicalView)
	{
		this.endToEndGraphicalView = endToEndGraphicalView;
	}
	public E2ELegendDTO getEndToEndLegend()
	{
		return endToEndLegend;
	}
	public void setEndToEndLegend(E2ELegendDTO endToEndLegend)
	{
		this.endToEndLegend = endToEndLegend;
	}
	public E2EMenuDTO getEndToEndMenu()
	{
		return endToEndMenu;
	}
	public void setEndToEndMenu(E2EMenuDTO endToEndMenu)
	{
		this.endToEndMenu = endToEndMenu;
	}
	
}
