/*
 * Holds per-tier application data with three Params metrics and can fold other instances into
 * itself to form a group. group joins names, delegates to each Params' own group with a fixed
 * index, and counts members in gCnt. equals and hashCode depend only on gName, so these objects
 * can be keyed by group in hash collections.
 */
package com.dorrerio.kpiweb.dto;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class KPIAppDataDetails {
	private static final Logger logger = LogManager.getLogger(KPIAppDataDetails.class);
	private String tName;
	private String acTName;
	String gName = null;
	/**
	 * Starts at 1 for this instance itself; each group call that completes adds one, so grouping
	 * two others gives 3.
	 */
	double gCnt = 1;
	Params cpu;
	Params pvs;
	Params res;
	transient byte pctIdx = 90;

	public String gettName() {
		return tName;
	}

	public void settName(String tName) {
		this.tName = tName;
	}

	public String getAcTName() {
		return acTName;
	}

	public void setAcTName(String acTName) {
		this.acTName = acTName;
	}

	public double getgCnt() {
		return gCnt;
	}

	public void setgCnt(double gCnt) {
		this.gCnt = gCnt;
	}

	public Params getCpu() {
		return cpu;
	}

	public void setCpu(Params cpu) {
		this.cpu = cpu;
	}

	public Params getPvs() {
		return pvs;
	}

	public void setPvs(Params pvs) {
		this.pvs = pvs;
	}

	public Params getRes() {
		return res;
	}

	public void setRes(Params res) {
		this.res = res;
	}

	public String getgName() {
		return gName;
	}

	public void setgName(String gName) {
		this.gName = gName;
	}

	public byte getPctIdx() {
		return pctIdx;
	}

	public void setPctIdx(byte pctIdx) {
		this.pctIdx = pctIdx;
	}

	/**
	 * Merges obj into this instance; a null argument changes nothing. Names are joined with
	 * commas, so tiers "A" then "B" give "A,B", and a null name on this side makes the result
	 * start with "null". Each metric is merged only when this side's value is non-null, passing 0
	 * for pvs, 1 for res and 2 for cpu. Exceptions are logged and swallowed, which can leave the
	 * names updated while gCnt is not incremented.
	 */
	public void group(KPIAppDataDetails obj) {
		try {
			if (obj == null) {
				return;
			}
			tName += "," + obj.gettName();
			acTName += "," + obj.getAcTName();

			if (pvs != null) {
				pvs.group(obj.getPvs(), (byte) 0);
			}

			if (res != null) {
				res.group(obj.getRes(), (byte) 1);
			}

			if (cpu != null) {
				cpu.group(obj.getCpu(), (byte) 2);
			}

			gCnt += 1;
		} catch (Exception e) {
			logger.error("Exception = ", e);
		}
	}

	@Override
	public boolean equals(Object obj) {
		try {
			if ((obj == null) || (!(obj instanceof KPIAppDataDetails))) {
				return false;
			}

			KPIAppDataDetails reqObj = (KPIAppDataDetails) obj;

			// Only gName counts. If either side's gName is null the result is false, even when an
			// instance is compared with itself.
			if ((gName != null) && (reqObj.getgName() != null)) {
				return gName.equals(reqObj.getgName());
			}
		} catch (Exception e) {
			logger.error("Exception = ", e);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Matches equals: equal gName values give equal hashes, and a null gName gives 0.
		return (gName == null) ? 0 : gName.hashCode();
	}
}
