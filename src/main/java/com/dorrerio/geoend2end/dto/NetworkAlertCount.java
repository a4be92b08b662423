package com.dorrerio.geoend2end.dto;

/**This class define some property of Network Alert Count */
public class NetworkAlertCount { 
	/**
	 * Device counts per severity. Each starts at 0, and the setters accept any int, negatives
	 * included.
	 */
	private int deviceCritical;
	private int deviceMajor;
	private int deviceMinor;
	
	/**
	 * Interface totals per severity, kept apart from the device counts above.
	 */
	private int totalCriticalIf;
	private int totalMajorIf;
	private int totalMinorIf;
	/**
	 * Alert counts per severity, separate from deviceCritical, deviceMajor and deviceMinor.
	 * Nothing here derives one group from another, so callers must set each value on its own.
	 */
	private int deviceCriticalAlert;
	private int deviceMajorAlert;
	private int deviceMinorAlert;
	
	/**this is use to get total number of Critical Devices
	 * @return int deviceCritical */
	public int getDeviceCritical() {
		return deviceCritical;
	}
	/**this is use to set total number of Critical Devices
	 * @param int deviceCritical */
	public void setDeviceCritical(int deviceCritical) {
		this.deviceCritical = deviceCritical;
	}
	/**this is use to get total number of Major Devices
	 * @return int deviceMajor */
	public int getDeviceMajor() {
		return deviceMajor;
	}
	/**this is use to set total number of Major Devices
	 * @param int  deviceMajor */
	public void setDeviceMajor(int deviceMajor) {
		this.deviceMajor = deviceMajor;
	}
	/**this is use to get total number of Minor Devices
	 * @return int deviceMinor */
	public int getDeviceMinor() {
		return deviceMinor;
	}
	/**this is use to set total number of Minor Devices
	 * @param int  deviceMinor */
	public void setDeviceMinor(int deviceMinor) {
		this.deviceMinor = deviceMinor;
	}
	/**this is use to get total number of total Critical Interface 
	 * @return int  totalCriticalIf */
	public int getTotalCriticalIf() {
		return totalCriticalIf;
	}
	/**this is use to set total number of total Critical Interface
	 * @param int totalCriticalIf */
	public void setTotalCriticalIf(int totalCriticalIf) {
		this.totalCriticalIf = totalCriticalIf;
	}
	/**this is use to get total number of total Major Interface
	 * @return int  totalMajorIf */
	public int getTotalMajorIf() {
		return totalMajorIf;
	}
	/**this is use to set total number of total Major Interface
	 * @param int  totalMajorIf */
	public void setTotalMajorIf(int totalMajorIf) {
		this.totalMajorIf = totalMajorIf;
	}
	/**this is use to get total number of total Minor Interface
	 * @return int  totalMinorIf */
	public int getTotalMinorIf() {
		return totalMinorIf;
	}
	/**this is use to set total number of total Minor Interface
	 * @param int  totalMinorIf */
	public void setTotalMinorIf(int totalMinorIf) {
		this.totalMinorIf = totalMinorIf;
	}
	/**this is use to get total number of Critical Alert Devices
	 * @return int deviceCriticalAlert */
	public int getDeviceCriticalAlert() {
		return deviceCriticalAlert;
	}
	/**this is use to get total number of Major Alert Devices
	 * @return int deviceMajorAlert*/
	public int getDeviceMajorAlert() {
		return deviceMajorAlert;
	}

	/**this is use to set total number of Major Alert Devices
	 * @param int deviceMajorAlert */
	public void setDeviceMajorAlert(int deviceMajorAlert) {
		this.deviceMajorAlert = deviceMajorAlert;
	}

	/**this is use to get total number of Minor Alert Devices
	 * @return int deviceMinorAlert*/
	public int getDeviceMinorAlert() {
		return deviceMinorAlert;
	}

	/**this is use to set total number of Minor Alert Devices
	 * @param int deviceMinorAlert  */
	public void setDeviceMinorAlert(int deviceMinorAlert) {
		this.deviceMinorAlert = deviceMinorAlert;
	}
	/**this is use to set total number of Critical Alert Devices
	 * @param int deviceCriticalAlert */
	public void setDeviceCriticalAlert(int deviceCriticalAlert) {
		this.deviceCriticalAlert = deviceCriticalAlert;
	}

}
