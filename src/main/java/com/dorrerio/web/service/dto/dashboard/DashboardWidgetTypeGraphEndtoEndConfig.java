/*
 * Carries the settings of an end-to-end widget: a numeric type, a title, arrays of coordinates,
 * edges and filters, the names of hidden integration points, and two kinds of rename entries.
 * Every field is an int or a reference that is set and read through a plain getter and setter
 * pair, with nothing derived or checked.
 */
package com.dorrerio.web.service.dto.dashboard;

import com.dorrerio.commons.execDashboard.dto.RenameMapTier;
import com.dorrerio.commons.execDashboard.dto.RenameSingleIP;

public class DashboardWidgetTypeGraphEndtoEndConfig{

	/**
	 * An int here, unlike the byte type in the graph config, so any int value is kept unchanged.
	 */
	private int type;
		private String e2eWidgetTitle;
		/**
		 * Each array field starts null and is stored by reference, so later changes to a caller's
		 * array elements show through the getters.
		 */
		private EndToEndCordinates[] coordinates;
		private EndToEndConnections[] e2eEdges;
		private EndToEndFilters[] e2eFilters;
		private String[] hiddenIntegrationPoints;
		private RenameSingleIP[] renamedIP;		
		private RenameMapTier[] renameMapToTier;


		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getE2eWidgetTitle() {
			return e2eWidgetTitle;
		}

		public void setE2eWidgetTitle(String e2eWidgetTitle) {
			this.e2eWidgetTitle = e2eWidgetTitle;
		}

		public EndToEndCordinates[] getCoordinates() {
			return coordinates;
		}

		public void setCoordinates(EndToEndCordinates[] coordinates) {
			this.coordinates = coordinates;
		}

		public EndToEndConnections[] getE2eEdges() {
			return e2eEdges;
		}

		public void setE2eEdges(EndToEndConnections[] e2eEdges) {
			this.e2eEdges = e2eEdges;
		}

		public EndToEndFilters[] getE2eFilters() {
			return e2eFilters;
		}

		public void setE2eFilters(EndToEndFilters[] e2eFilters) {
			this.e2eFilters = e2eFilters;
		}

		public String[] getHiddenIntegrationPoints() {
			return hiddenIntegrationPoints;
		}

		public void setHiddenIntegrationPoints(String[] hiddenIntegrationPoints) {
			this.hiddenIntegrationPoints = hiddenIntegrationPoints;
		}

		public RenameSingleIP[] getRenamedIP() {
			return renamedIP;
		}

		public void setRenamedIP(RenameSingleIP[] renamedIP) {
			this.renamedIP = renamedIP;
		}


		public RenameMapTier[] getRenameMapToTier() {
			return renameMapToTier;
		}

		public void setRenameMapToTier(RenameMapTier[] renameMapToTier) {
			this.renameMapToTier = renameMapToTier;
		}

		/**
		 * Returns the fixed text DashboardWidgetTypeGraphEndtoEndConfig [] whatever the fields
		 * hold, so printing an instance shows none of its values.
		 */
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("DashboardWidgetTypeGraphEndtoEndConfig []");
			return builder.toString();
		}

		}
