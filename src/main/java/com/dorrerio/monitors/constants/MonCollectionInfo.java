/*
 * Collection name strings sharing six values with MonCollectionContants. The two CAV_CUST_MIB
 * entries exist only here, and interface fields are implicitly constant.
 */
package com.dorrerio.monitors.constants;

public interface MonCollectionInfo {
	
	public String CAV_CUST_MON_COLLECTION = "cav_cust_mon";
	public String CAV_CUST_GDF_COLLECTION = "cav_cust_gdf";
	public String CAV_CUST_MON_CONF_COLLECTION = "cav_cust_mon_conf";
	public String CAV_STD_MON_COLLECTION = "cav_std_mon";
	public String CAV_GROUP_ID_SEQ_COLLECTION = "cav_group_id_seq";
	public String CAV_CHANGE_CONFIG_ID = "cav_mon_rtc";
	public String CAV_CUST_MIB_FILES = "cav_mib_files";
	public String CAV_CUST_MIB_TREE_FILES = "cav_mib_tree_files";

}
