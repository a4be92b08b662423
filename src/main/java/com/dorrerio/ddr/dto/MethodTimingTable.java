/*
 * Wraps one list of Panels; the setter keeps the given list reference, which starts null.
 */
package com.dorrerio.ddr.dto;

import java.util.List;

public class MethodTimingTable {

	private List<Panels> panels;

	public List<Panels> getPanels() {
		return panels;
	}

	public void setPanels(List<Panels> panels) {
		this.panels = panels;
	}

}
