package com.dorrerio.web.dto;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.QueryParam;

public class GlobalTimeGetTimeReq {

    @QueryParam("sp")
    private String sp;

    @QueryParam("svb")
    private String svb;

    @DefaultValue("false")
    @QueryParam("running")
    private Boolean running = false;

    @DefaultValue("false")
    @QueryParam("icd")
    private Boolean includeCurrentData = false;

    /**
     * pStart, pEnd, st and duration are primitive longs, so an absent value injects 0. A
     * non-numeric value fails conversion, and JAX-RS rejects the request before this object is
     * used.
     */
    @QueryParam("pStart")
    private long pStart;

    @QueryParam("pEnd")
    private long pEnd;

    /**
     * timeBack, tr and n are ints with the same rule: absent means 0.
     */
    @QueryParam("timeBack")
    private int timeBack;

    @QueryParam("pk")
    private String pk;

    @QueryParam("u")
    private String u;

    @QueryParam("cck")
    private String cck;

    @DefaultValue("false")
    @QueryParam("running1")
    private Boolean running1 = false;

    @QueryParam("prodType")
    private String prodType;

    @QueryParam("tr")
    private int tr;

    @QueryParam("st")
    private long st;

    @QueryParam("duration")
    private long duration;

    @DefaultValue("false")
    @QueryParam("cmt")
    private Boolean cmt = false;

    /**
     * @return the running
     */
    public Boolean getRunning() {
        return running;
    }

    /**
     * @param running the running to set
     */
    public void setRunning(Boolean running) {
        this.running = running;
    }

    /**
     * @return the includeCurrentData
     */
    public Boolean getIncludeCurrentData() {
        return includeCurrentData;
    }

    /**
     * @param includeCurrentData the includeCurrentData to set
     */
    public void setIncludeCurrentData(Boolean includeCurrentData) {
        this.includeCurrentData = includeCurrentData;
    }

    /**
     * @return the sp
     */
    public String getSp() {
        return sp;
    }

    /**
     * @param sp the sp to set
     */
    public void setSp(String sp) {
        this.sp = sp;
    }

    /**
     * @return the svb
     */
    public String getSvb() {
        return svb;
    }

    /**
     * @param svb the svb to set
     */
    public void setSvb(String svb) {
        this.svb = svb;
    }

    /**
     * @return the pStart
     */
    public long getpStart() {
        return pStart;
    }

    /**
     * @param pStart the pStart to set
     */
    public void setpStart(long pStart) {
        this.pStart = pStart;
    }

    /**
     * @return the pEnd
     */
    public long getpEnd() {
        return pEnd;
    }

    /**
     * @param pEnd the pEnd to set
     */
    public void setpEnd(long pEnd) {
        this.pEnd = pEnd;
    }

    /**
     * @return the timeBack
     */
    public int getTimeBack() {
        return timeBack;
    }

    /**
     * @param timeBack the timeBack to set
     */
    public void setTimeBack(int timeBack) {
        this.timeBack = timeBack;
    }

    /**
     * @return the pk
     */
    public String getPk() {
        return pk;
    }

    /**
     * @param pk the pk to set
     */
    public void setPk(String pk) {
        this.pk = pk;
    }

    /**
     * @return the u
     */
    public String getU() {
        return u;
    }

    /**
     * @param u the u to set
     */
    public void setU(String u) {
        this.u = u;
    }

    /**
     * @return the running1
     */
    public Boolean getRunning1() {
        return running1;
    }

    /**
     * @param running1 the running1 to set
     */
    public void setRunning1(Boolean running1) {
        this.running1 = running1;
    }

    /**
     * @return the prodType
     */
    public String getProdType() {
        return prodType;
    }

    /**
     * @param prodType the prodType to set
     */
    public void setProdType(String prodType) {
        this.prodType = prodType;
    }

    /**
     * @return the tr
     */
    public int getTr() {
        return tr;
    }

    /**
     * @param tr the tr to set
     */
    public void setTr(int tr) {
        this.tr = tr;
    }

    /**
     * @return the st
     */
    public long getSt() {
        return st;
    }

    /**
     * @param st the st to set
     */
    public void setSt(long st) {
        this.st = st;
    }

    /**
     * @return the duration
     */
    public long getDuration() {
        return duration;
    }

    /**
     * @param duration the duration to set
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * @return the cmt
     */
    public Boolean getCmt() {
        return cmt;
    }

    /**
     * @param cmt the cmt to set
     */
    public void setCmt(Boolean cmt) {
        this.cmt = cmt;
    }

    /**
     * clientId, appId, zoneId and unit receive the literal "Default" when their parameter is
     * absent. They are null only when the object is built without injection.
     */
    @DefaultValue("Default")
    @QueryParam("clientId")
    private String clientId;

    @DefaultValue("Default")
    @QueryParam("appId")
    private String appId;

    /**
     * The default "301" is converted to a short, so any replacement default must fit in -32768 to
     * 32767. When the object is not injected, opType is 0.
     */
    @DefaultValue("301")
    @QueryParam("opType")
    private short opType;

    @DefaultValue("Default")
    @QueryParam("zoneId")
    private String zoneId;

    @QueryParam("n")
    private int n = 0;

    @DefaultValue("Default")
    @QueryParam("unit")
    private String unit;


	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public short getOpType() {
		return opType;
	}

	public void setOpType(short opType) {
		this.opType = opType;
	}

	public String getCck() {
		return cck;
	}

	public void setCck(String cck) {
		this.cck = cck;
	}
	
	public String getZoneId() {
		return zoneId;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}
	
	public int getN() {
		return n;
	}

	public void setN(int n) {
		this.n = n;
	}
	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("GlobalTimeGetTimeReq [sp=");
		builder.append(sp);
		builder.append(", svb=");
		builder.append(svb);
		builder.append(", running=");
		builder.append(running);
		builder.append(", includeCurrentData=");
		builder.append(includeCurrentData);
		builder.append(", pStart=");
		builder.append(pStart);
		builder.append(", pEnd=");
		builder.append(pEnd);
		builder.append(", timeBack=");
		builder.append(timeBack);
		builder.append(", pk=");
		builder.append(pk);
		builder.append(", u=");
		builder.append(u);
		builder.append(", cck=");
		builder.append(cck);
		builder.append(", running1=");
		builder.append(running1);
		builder.append(", prodType=");
		builder.append(prodType);
		builder.append(", tr=");
		builder.append(tr);
		builder.append(", st=");
		builder.append(st);
		builder.append(", duration=");
		builder.append(duration);
		builder.append(", cmt=");
		builder.append(cmt);
		builder.append(", clientId=");
		builder.append(clientId);
		builder.append(", appId=");
		builder.append(appId);
		builder.append(", opType=");
		builder.append(opType);
		builder.append(", zoneId=");
		builder.append(zoneId);
		builder.append(", n=");
		builder.append(n);
		builder.append(", unit=");
		builder.append(unit);
		builder.append("]");
		return builder.toString();
	}

}
