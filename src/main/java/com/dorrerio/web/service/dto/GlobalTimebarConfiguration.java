package com.dorrerio.web.service.dto;

import com.dorrerio.tsdb.dto.common.GlobalTimeperiodItem;
import com.dorrerio.web.service.dto.dashboard.DashboardError;

import java.util.ArrayList;
import java.util.Arrays;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * The Class GlobalTimebarConfiguration.
 *
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class GlobalTimebarConfiguration {

  /** The view by. */
  private ArrayList<GlobalTimeperiodItem> viewBy;
  
  /** The time period. */
  private ArrayList<GlobalTimeperiodItem> timePeriod;
  
  /** The error. */
  private DashboardError error;
  
  /** The is running. */
  private boolean running;
  
  /** The selected preset. */
  private String selectedPreset;
  
  /** The selected view by. */
  private String selectedViewBy;
  
  /** The times. */
  private long[] times;



	/**
	 * Gets the view by.
	 *
	 * @return the view by
	 */
	public ArrayList<GlobalTimeperiodItem> getViewBy() {
		// This returns the stored list itself, not a copy, so changes the caller makes show up
		// here.
		return viewBy;
	}

	/**
	 * Sets the view by.
	 *
	 * @param viewBy the new view by
	 */
	public void setViewBy(ArrayList<GlobalTimeperiodItem> viewBy) {
		// When Jackson reads JSON it fills fields through these setters. The class-level
		// ignoreUnknown comes from the org.codehaus Jackson 1 package, so JSON keys with no setter
		// are skipped. A Jackson 2 mapper does not honor that annotation and would fail on those
		// keys instead.
		this.viewBy = viewBy;
	}

	/**
	 * Gets the time period.
	 *
	 * @return the time period
	 */
	public ArrayList<GlobalTimeperiodItem> getTimePeriod() {
		return timePeriod;
	}

	/**
	 * Sets the time period.
	 *
	 * @param timePeriod the new time period
	 */
	public void setTimePeriod(ArrayList<GlobalTimeperiodItem> timePeriod) {
		this.timePeriod = timePeriod;
	}

	/**
	 * Gets the error.
	 *
	 * @return the error
	 */
	public DashboardError getError() {
		return error;
	}

	/**
	 * Sets the error.
	 *
	 * @param error the new error
	 */
	public void setError(DashboardError error) {
		this.error = error;
	}

	/**
	 * Checks if is running.
	 *
	 * @return true, if is running
	 */
	public boolean isRunning() {
		// Under bean naming this getter exposes the property "running", while toString labels the
		// same value "isRunning".
		return running;
	}

	/**
	 * Sets the running.
	 *
	 * @param running the new running
	 */
	public void setRunning(boolean running) {
		this.running = running;
	}

	/**
	 * Gets the selected preset.
	 *
	 * @return the selected preset
	 */
	public String getSelectedPreset() {
		return selectedPreset;
	}

	/**
	 * Sets the selected preset.
	 *
	 * @param selectedPreset the new selected preset
	 */
	public void setSelectedPreset(String selectedPreset) {
		this.selectedPreset = selectedPreset;
	}

	/**
	 * Gets the selected view by.
	 *
	 * @return the selected view by
	 */
	public String getSelectedViewBy() {
		return selectedViewBy;
	}

	/**
	 * Sets the selected view by.
	 *
	 * @param selectedViewBy the new selected view by
	 */
	public void setSelectedViewBy(String selectedViewBy) {
		this.selectedViewBy = selectedViewBy;
	}

	/**
	 * Gets the times.
	 *
	 * @return the times
	 */
	public long[] getTimes() {
		return times;
	}

	/**
	 * Sets the times.
	 *
	 * @param times the new times
	 */
	public void setTimes(long[] times) {
		// The array is stored by reference, so later writes by the caller change this object.
		this.times = times;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("GlobalTimebarConfiguration [viewBy=");
		builder.append(viewBy);
		builder.append(", timePeriod=");
		builder.append(timePeriod);
		builder.append(", error=");
		builder.append(error);
		builder.append(", isRunning=");
		builder.append(running);
		builder.append(", selectedPreset=");
		builder.append(selectedPreset);
		builder.append(", selectedViewBy=");
		builder.append(selectedViewBy);
		builder.append(", times=");
		builder.append(Arrays.toString(times));
		builder.append("]");
		return builder.toString();
	}


}
