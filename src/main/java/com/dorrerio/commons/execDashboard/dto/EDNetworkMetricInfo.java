/*
 * Wraps one ResponseMetricData record for the dashboard. The constructor copies the measure's
 * group id, metric id and metric name and builds a GraphStats from the summary, with marker values
 * turned into 0. It then splits the first subject tag's name against that tag's metadata to fill
 * the enterprise, device and interface names. The same GraphStats object is also stored in
 * metricDataMap under the metric name. reqDto is never set by the constructor and stays null until
 * setReqDto is called.
 */
package com.dorrerio.commons.execDashboard.dto;

import com.dorrerio.tsdb.bufferresponse.dto.data.SummaryData;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;

import java.util.HashMap;
import java.util.Map;

import pac1.Bean.GraphStats;

public class EDNetworkMetricInfo {
	private ResponseMetricData responseMetricData;
	private SummaryData tSDBSummaryData;
	/**
	 * Package-private, unlike the other fields, and read directly by init when it fills
	 * metricDataMap.
	 */
	GraphStats graphStats;
	private int mgId;
	private int metricId;
	private String metricName;
	private String metaData;
	private String enterpriseName;
	private String deviceName;
	private String ifName;
	private String enterpriseMetaKey;
	/**
	 * Separator used by split, which treats it as a regex; ">" has no special meaning there, so it
	 * splits literally.
	 */
	private static final String VECTOR_SEPARATOR = ">";
	private static final String ENTERPRISE_KEY = "Enterprise";
	private static final String DEVICE_KEY = "Device";
	private static final String IF_KEY = "Interface";
	private EDReqDTO reqDto;
	private static final String NA = "NA";
	/**
	 * Created at declaration so it already exists when init, run from the constructor, puts the
	 * first entry.
	 */
	private Map<String, GraphStats> metricDataMap = new HashMap<>();

	public Map<String, GraphStats> getMetricDataMap() {
		return metricDataMap;
	}

	public void setMetricDataMap(Map<String, GraphStats> metricDataMap) {
		this.metricDataMap = metricDataMap;
	}

	/**
	 * Expects a non-null record with a summary, a measure and a subject holding at least one tag;
	 * a null summary makes createGraphStatsObj throw.
	 */
	public EDNetworkMetricInfo(ResponseMetricData data) {
		init(data);
	}
	
	private void init(ResponseMetricData metricData) {
		this.setResponseMetricData(metricData);
		this.settSDBSummaryData(metricData.getSummary());
		// Must run before the put at the end of init, which stores the graphStats field rather
		// than a fresh object.
		this.setGraphStats(createGraphStatsObj(metricData.getSummary()));
		this.setMgId(metricData.getMeasure().getMgId());
		this.setMetricId(metricData.getMeasure().getMetricId());
		this.setMetricName(metricData.getMeasure().getMetric());
		// Metadata must be stored first, because setEnterpriseDeviceIf reads it through
		// getMetaData rather than taking it as an argument.
		this.setMetaData(metricData.getSubject().getTags().get(0).getsMeta());
		this.setEnterpriseDeviceIf(metricData.getSubject().getTags().get(0).getsName());
		// Keyed by the metric name, so the map holds exactly one entry after construction.
		this.metricDataMap.put(metricData.getMeasure().getMetric(), graphStats);
	}

	/**
	 * Creates a GraphStats object from the summary data, replacing the NaN marker value with 0.
	 * @param summary
	 */
	private GraphStats createGraphStatsObj(SummaryData summary) {
		GraphStats graphStats =new GraphStats();
		graphStats.setAvgData(checkForNANValue(summary.getAvg())? 0: summary.getAvg());
		// The count is cast to long only after the marker check, so a marker count becomes 0
		// instead of being cast.
		graphStats.setCount(checkForNANValue(summary.getCount()) ? 0: (long) summary.getCount());
		graphStats.setLastSample((checkForNANValue(summary.getLastSample()) ? 0: summary.getLastSample()));
		graphStats.setMaxData((checkForNANValue(summary.getMax()) ? 0: summary.getMax()));
		graphStats.setMinData((checkForNANValue(summary.getMin()) ? 0: summary.getMin()));
		graphStats.setStdDev((checkForNANValue(summary.getStdDev()) ? 0: summary.getStdDev()));
		return graphStats;
	}

	/**
	 * Compares the value's double form exactly with the marker, so any other value passes through
	 * unchanged; a null argument would throw on doubleValue().
	 */
	private boolean checkForNANValue(Number  value) {
		if (value.doubleValue() == -123456789) {
			return true;
		}
		return false;
	}
	
	/**
	 * set enterpriseName, deviceName, Interface according to metaData 
	 * @param sName
	 */
	private void setEnterpriseDeviceIf(String sName) {
		// With no usable metadata, the three names and enterpriseMetaKey stay null.
		if(getMetaData() == null || getMetaData() == NA)
			return;
			
		// Keys and values pair up by position: with metadata "Enterprise>Device>Interface" and
		// name "e1>d1>eth0", enterpriseName becomes e1, deviceName d1 and ifName eth0. The name
		// needs at least as many segments as the last recognised key's index, or values[i] throws.
		String[] keys = getMetaData().split(VECTOR_SEPARATOR);
		String[] values = sName.split(VECTOR_SEPARATOR);
		
		for(int i = 0; i< keys.length; i++){
			// Keys other than the three constants are skipped, and each match overwrites
			// enterpriseMetaKey. The last recognised key in the metadata therefore wins, so
			// "Interface" in the example above.
			switch(keys[i]){
			case ENTERPRISE_KEY:
				setEnterpriseName(values[i]);
				setEnterpriseMetaKey(ENTERPRISE_KEY);
				break;
			case DEVICE_KEY:
				setDeviceName(values[i]);
				setEnterpriseMetaKey(DEVICE_KEY);
				break;
			case IF_KEY:
				setIfName(values[i]);
				setEnterpriseMetaKey(IF_KEY);
				break;
			}
		}
	}
	
	public ResponseMetricData getResponseMetricData() {
		return responseMetricData;
	}
	public void setResponseMetricData(ResponseMetricData responseMetricData) {
		this.responseMetricData = responseMetricData;
	}
	public SummaryData gettSDBSummaryData() {
		return tSDBSummaryData;
	}
	public void settSDBSummaryData(SummaryData tSDBSummaryData) {
		this.tSDBSummaryData = tSDBSummaryData;
	}
	public GraphStats getGraphStats() {
		return graphStats;
	}
	public void setGraphStats(GraphStats graphStats) {
		this.graphStats = graphStats;
	}
	public int getMgId() {
		return mgId;
	}
	public void setMgId(int mgId) {
		this.mgId = mgId;
	}
	public int getMetricId() {
		return metricId;
	}
	public void setMetricId(int metricId) {
		this.metricId = metricId;
	}
	public String getMetaData() {
		return metaData;
	}
	public void setMetaData(String metaData) {
		this.metaData = metaData;
	}
	public String getEnterpriseName() {
		return enterpriseName;
	}
	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}
	public String getDeviceName() {
		return deviceName;
	}
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	public String getIfName() {
		return ifName;
	}
	public void setIfName(String ifName) {
		this.ifName = ifName;
	}

	/**
	 * These static getters expose the private key and separator constants to other code.
	 */
	public static String getVectorSeparator() {
		return VECTOR_SEPARATOR;
	}

	public static String getEnterpriseKey() {
		return ENTERPRISE_KEY;
	}

	public static String getDeviceKey() {
		return DEVICE_KEY;
	}

	public static String getIfKey() {
		return IF_KEY;
	}

	public String getEnterpriseMetaKey() {
		return enterpriseMetaKey;
	}

	public void setEnterpriseMetaKey(String enterpriseMetaKey) {
		this.enterpriseMetaKey = enterpriseMetaKey;
	}

	public EDReqDTO getReqDto() {
		return reqDto;
	}

	public void setReqDto(EDReqDTO reqDto) {
		this.reqDto = reqDto;
	}

	public static String getNa() {
		return NA;
	}

	public String getMetricName() {
		return metricName;
	}

	public void setMetricName(String metricName) {
		this.metricName = metricName;
	}

	@Override
	public String toString() {
		return "EDNetworkMetricInfo [responseMetricData=" + responseMetricData + ", tSDBSummaryData="
				+ tSDBSummaryData + ", graphStats=" + graphStats + ", mgId=" + mgId + ", metricId=" + metricId
				+ ", metricName=" + metricName + ", metaData=" + metaData + ", enterpriseName=" + enterpriseName
				+ ", deviceName=" + deviceName + ", ifName=" + ifName + ", enterpriseMetaKey=" + enterpriseMetaKey
				+ ", reqDto=" + reqDto + ", metricDataMap=" + metricDataMap + "]";
	}
 
}
