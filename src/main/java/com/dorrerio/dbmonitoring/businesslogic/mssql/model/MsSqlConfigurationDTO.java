/*
 * Groups five configuration sections, for reports, wait statistics, blocking, services and
 * databases, into one object. Each section starts null and is set independently through its setter
 * with no checks, so readers must handle any section being absent. Getters return the stored
 * object itself, so changes made through a returned section are visible through this holder as
 * well.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

public class MsSqlConfigurationDTO {

	/**
	 * Explicit null initialisers match the Java default; a section left unset stays null for the
	 * life of the object.
	 */
	private ReportConfigurationDTO reportConfigurationDTO = null;
	private WaitStatConfigurationDTO waitStatConfigurationDTO = null;
	private BlockingStatConfigurationDTO blockingStatConfigurationDTO = null;
	private ServiceStatConfigurationDTO serviceStatConfigurationDTO = null;
	private DataBaseStatConfigurationDTO dataBaseStatConfigurationDTO = null;

	public ReportConfigurationDTO getReportConfigurationDTO() {
		return reportConfigurationDTO;
	}

	public void setReportConfigurationDTO(ReportConfigurationDTO reportConfigurationDTO) {
		this.reportConfigurationDTO = reportConfigurationDTO;
	}

	public WaitStatConfigurationDTO getWaitStatConfigurationDTO() {
		return waitStatConfigurationDTO;
	}

	public void setWaitStatConfigurationDTO(WaitStatConfigurationDTO waitStatConfigurationDTO) {
		this.waitStatConfigurationDTO = waitStatConfigurationDTO;
	}

	public BlockingStatConfigurationDTO getBlockingStatConfigurationDTO() {
		return blockingStatConfigurationDTO;
	}

	public void setBlockingStatConfigurationDTO(BlockingStatConfigurationDTO blockingStatConfigurationDTO) {
		this.blockingStatConfigurationDTO = blockingStatConfigurationDTO;
	}

	public ServiceStatConfigurationDTO getServiceStatConfigurationDTO() {
		return serviceStatConfigurationDTO;
	}

	public void setServiceStatConfigurationDTO(ServiceStatConfigurationDTO serviceStatConfigurationDTO) {
		this.serviceStatConfigurationDTO = serviceStatConfigurationDTO;
	}

	public DataBaseStatConfigurationDTO getDataBaseStatConfigurationDTO() {
		return dataBaseStatConfigurationDTO;
	}

	public void setDataBaseStatConfigurationDTO(DataBaseStatConfigurationDTO dataBaseStatConfigurationDTO) {
		this.dataBaseStatConfigurationDTO = dataBaseStatConfigurationDTO;
	}

	/**
	 * Builds the text from each section's own toString, so its content depends on those classes,
	 * and unset sections appear as the text null.
	 */
	@Override
	public String toString() {
		return "MsSqlConfigurationDTO [reportConfigurationDTO=" + reportConfigurationDTO + ", waitStatConfigurationDTO="
				+ waitStatConfigurationDTO + ", blockingStatConfigurationDTO=" + blockingStatConfigurationDTO
				+ ", serviceStatConfigurationDTO=" + serviceStatConfigurationDTO + ", dataBaseStatConfigurationDTO="
				+ dataBaseStatConfigurationDTO + "]";
	}

}
