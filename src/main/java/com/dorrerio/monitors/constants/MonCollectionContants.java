/*
 * Collection name strings. Six match MonCollectionInfo exactly, while CAV_MON_CONF_COLLECTION
 * exists only here, so the two interfaces are not interchangeable.
 */
package com.dorrerio.monitors.constants;

public interface MonCollectionContants {
	
	public String CAV_CUST_MON_COLLECTION = "cav_cust_mon";
	public String CAV_CUST_GDF_COLLECTION = "cav_cust_gdf";
	public String CAV_CUST_MON_CONF_COLLECTION = "cav_cust_mon_conf";
	public String CAV_STD_MON_COLLECTION = "cav_std_mon";
	public String CAV_GROUP_ID_SEQ_COLLECTION = "cav_group_id_seq";
	public String CAV_CHANGE_CONFIG_ID = "cav_mon_rtc";
	public String CAV_MON_CONF_COLLECTION = "cav_mon_conf";

}
