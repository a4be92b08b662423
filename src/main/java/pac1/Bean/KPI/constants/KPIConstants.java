package pac1.Bean.KPI.constants;

/**
 * Names of the query parameters of the KPI and executive dashboard requests.
 */
public class KPIConstants {
  public static final String TR_NUM = "testRun";
  public static final String SERVER_TYPE = "serverType";
  public static final String REQUEST_TYPE = "requestType";
  public static final String BT_CATAGORY = "btCategory";
  public static final String RESOLUTION = "resolution";
  public static final String USERNAME = "userName";
  public static final String FLOWMAP_NAME = "flowMapName";
  public static final String GRAPH_VALUE_TYPE = "valueType";
  public static final String GRAPH_TIME_KEY = "graphTimeKey";
  public static final String TIER_NAME = "tierName";
  public static final String REQ_VEC_NAME = "reqVecName";
  public static final String GLOBAL_RENAMING = "globalRenaming";
  public static final String NON_ZERO_IP = "nonZeroIP";
  public static final String IS_ALL = "isAll";
  public static final String DC_NAME = "dcName";
  public static final String APPLIED_TIME_PERIOD = "appliedTimePeriod";
  public static final String APPLIED_START_TIME = "appliedStartTime";
  public static final String APPLIED_END_TIME = "appliedEndTime";
  public static final String APPLIED_EVENT_DAY = "appliedEventDay";
  public static final String EDCONFIG_DEBUGLEVEL = "edConfigDebugLevel";
  public static final String EDCONFIG_LOAD = "edConfigLoad";
}
