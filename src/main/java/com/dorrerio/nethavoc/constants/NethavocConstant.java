/*
 * Holds shared string and integer values that the rest of the program reads by name: database
 * collection names, command-line flag prefixes, operation, mode and status codes, havoc type
 * identifiers, short keyword codes with their display labels, date patterns, delimiters, paths and
 * shell commands. Every field is a literal except the region list, which is built from a fixed
 * array when the class is initialised. Several groups are built to be joined by plain string
 * concatenation, such as a flag prefix followed by a code, or a directory followed by a file name,
 * so the leading and trailing spaces and slashes in these values matter. Many short codes and
 * labels are reused across groups, so a value on its own does not always tell which constant
 * produced it.
 */
package com.dorrerio.nethavoc.constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every member is a static field, so the class carries no instance state. Fields without final,
 * such as the collection names here and the delay and scenario-type codes further down, can be
 * reassigned at run time, and every reader in the JVM then sees the new value.
 */
public class NethavocConstant {
    public static String DB_HAVOC_COLLECTION = "havocdetails";
    public static String DB_HAVOC_SCENARIO_COLLECTION = "scenariodetails";
    public static String DB_HAVOC_CONFIGURATION_COLLECTION = "NetHavocConfig";
    public static String LINUX_BURN_CPU = "NH_LINUX_BURN_CPU";
    /**
     * Each prefix starts and ends with a space so that plain concatenation keeps tokens apart, for
     * example HAVOC_SHELL + FAULT_OPEARTION_Prefix + FAULT_OPEARTION_ADD gives "nh_manager.sh -o
     * 1". Flags are case-sensitive: -s and -S, -u and -U, -t and -T are different switches.
     */
    public static final String FAULT_OPEARTION_Prefix= " -o ";
    public static final String FAULT_OPEARTION_MODE_Prefix= " -m ";
    public static final String FAULT_TESTRUN_PREFIX= " -t ";
    public static final String FAULT_FAULT_STRING_Prefix= " -s ";
    public static final String FAULT_UNQUIQE_ID_Prefix= " -u ";
    public static final String FAULT_PARTITION_Prefix= " -p ";
    public static final String FAULT_START_DATE_Prefix= " -S ";
    public static final String FAULT_END_DATE_Prefix= " -E ";
    public static final String FAULT_USER_Prefix= " -U ";
    public static final String SCENARIO_NAME_PREFIX= " -n ";
    public static final String SCENARIO_SCHDULED_TIME_PREFIX= " -T ";

    public static final String DUMMY_TOKEN = "BYPASSHAVOCTOKEN";
    /**
     * Operation codes are numeric strings, not ints, so they are compared with equals and not with
     * ==. Codes 1 to 6 cover single faults and 11 to 14 cover scenarios.
     */
    public static final String FAULT_OPEARTION_ADD = "1";
    public static final String FAULT_OPEARTION_UPDATE = "2";
    public static final String FAULT_OPEARTION_APPLY = "3";
    public static final String FAULT_OPEARTION_DELETE = "4";
    public static final String FAULT_OPEARTION_STOP = "5";
    public static final String FAULT_OPEARTION_READ = "6";
    public static final String RUN_NETHAVOC_SCENARIO= "11";
    public static final String STOP_NETHAVOC_SCENARIO= "12";
    public static final String RUN_NETHAVOC_SCENARIO_BY_TEST= "13";
    public static final String STOP_NETHAVOC_SCENARIO_BY_TEST= "14";

    /**
     * Only two mode codes exist, "1" and "2", and each is a one-character string.
     */
    public static final String FAULT_MODE_READ = "1";
    public static final String FAULT_MODE_WRITE = "2";

    /**
     * Status codes are declared out of numeric order; the actual values are 0, 1, 2, 3, 4, 5 and
     * 10, and they are strings, so sorting them as text puts "10" before "2".
     */
    public static final String FAULT_STATUS_READY_TO_APPLY = "0";
    public static final String FAULT_STATUS_RUNNING = "2";
    public static final String FAULT_STATUS_COMPLETED = "3";
    public static final String FAULT_STATUS_STOPPED = "5";
    public static final String FAULT_STATUS_FAILED = "4";
    public static final String FAULT_STATUS_SCHEDULED = "1";
    public static final String FAULT_STATUS_STOPPING = "5";

    /**
     * A two-character code, so any check that assumes single-digit status strings would not match
     * it.
     */
    public static final String FAULT_STATUS_PARTIAL = "10";
    
    public static final String SHELL_OUTPUT_EOF = "ExitNHProc";
    /**
     * Both dummy values are negative numbers held as strings; parsing them with Integer.parseInt
     * gives -1 and -10.
     */
    public static final String FAULT_DUMMY_TESTRUN = "-1";
    public static final String FAULT_DUMMY_PARTITION= "-10";

    /**
     * FAILURE and SUCCESS are whole words with no colon, unlike ERROR_MSG and SUCCESS_MSG further
     * down and CMON_VALIDATION_ERR_MSG, which end in a colon and differ in case. String
     * comparisons and startsWith are case-sensitive, so these values are not interchangeable.
     */
    public static final String FAILURE = "ERROR";

    public static final String SUCCESS = "SUCCESS";

    public static final String PARTIAL_SUCCESS = "Partial Success";

    public static final String SHELL_USERNAME = "nhuser";
    public static final String SHELL_PASSWORD= "<SHELL_PASSWORD>";
    public static final String SHELL_NAME = "NETHAVOCOPEARTIONS";
    /**
     * String.split takes a regular expression, and a bare "|" is an empty alternation that splits
     * between every character, so the pipe is escaped here. For example
     * "a|b".split(FILE_DELIMETER_SPLITER) gives ["a", "b"], while FILE_DELIMETER on the next line
     * is the literal pipe used when joining fields.
     */
    public static final String FILE_DELIMETER_SPLITER = "\\|";
    public static final String FILE_DELIMETER = "|";
    public static final String DIRECTORY_DELIMETER = "/";
    /**
     * DUMMY_ID further down begins with these same three letters, so a startsWith check against
     * this value accepts it.
     */
    public static final String KEY_START_DELIMETER = "NHM";
    public static final String ADDITIONAL_INFO_DELIMETER = ",";
    /**
     * MULTI_VALUE_PARTITION and USER_PASSWORD_DELIMETER are both ":", and
     * ADDITIONAL_INFO_DELIMETER equals COMMA_DELIMETER, so splitting by one of them also splits by
     * the other.
     */
    public static final String MULTI_VALUE_PARTITION = ":";
    public static final String ASSIGN_DELIMETER = "=";
    /**
     * NEW_LINE is a real line-feed character, while NEW_LINE_MESSAGE on the next line is the two
     * characters backslash and n, which can be searched for or replaced inside text that holds
     * escaped line breaks.
     */
    public static final String NEW_LINE = "\n";
    public static final String NEW_LINE_MESSAGE = "\\n";
    public static final String SPACE_DELIMETER = " ";
    public static final String DOT_DELIMETER = ".";
    public static final String USER_PASSWORD_DELIMETER = ":";

    /**
     * Patterns follow SimpleDateFormat letters: HH is the hour from 0 to 23, mm is minutes and MM
     * is the month. DATE_FORMAT and YY_DATE_FORMAT differ only in using a four-digit or a
     * two-digit year. DATE_FORMAT_USER puts the day before the month and DATE_FORMAT_USER_STANDERD
     * puts the month first, so the same text can parse to different dates under the two patterns.
     */
    public static final String DATE_FORMAT_DURATION = "HH:mm:ss";
    public static final String DATE_FORMAT = "HH:mm:ss MM/dd/yyyy";
    public static final String YY_DATE_FORMAT = "HH:mm:ss MM/dd/yy";
    public static final String DATE_FORMAT_USER = "dd/MM/yyyy HH:mm:ss";
    public static final String DATE_FORMAT_USER_STANDERD = "MM/dd/yyyy HH:mm:ss";

    /**
     * CMON_VALIDATION_PORT and CMON_PORT further down both hold 7891. Read as milliseconds, the
     * timeouts below are 32, 5 and 2 seconds.
     */
    public static final int CMON_VALIDATION_PORT = 7891;
    public static final int SOCKET_TIMEOUT_MS = 32000;
    public static final int CONNECTION_TIMEOUT_MS = 5000;
    public static final int THRESHOLD_TIMEOUT_MS = 2000;
    public static final String DIR_PATH = "";
    /**
     * The field index constants further down run without gaps from 0 to 21, which is 22 slots, the
     * same number as this value.
     */
    public static final int KEYWORD_LENGTH = 22;
    /**
     * KEYWORD_DEF_VAL and DEFAULT_FAULT_ENDDATE hold the four-letter text "NULL", not a Java null
     * reference, so they must be compared with equals and not tested with == null.
     */
    public static final String DEFAULT_VAL = "NA";
    public static final String FAULT_DEFAULT_STATUS = "0";
    public static final String KEYWORD_DEF_VAL = "NULL";
    public static final String DEFAULT_USER = "root";
    public static final String DEFAULT_FAULT_ENDDATE = "NULL";
    public static final String DEFAULT_FAULT_DUMMY = "-";
    public static final String CMON_VALIDATION_ERR_MSG = "ERROR:";

    //haovc category
    public static final String HAVOC_CATEGORY_RESOURCE = "Resource";
    /**
     * Category names are mixed-case words, and matching them with equals is case-sensitive.
     */
    public static final String HAVOC_CATEGORY_STATE = "State";
    public static final String HAVOC_CATEGORY_NETWORK = "Network";
    public static final String HAVOC_CATEGORY_APPLICATION = "Application";
    public static final String HAVOC_CATEGORY_DISTORT = "Distort";
    
    //havoc types
    public static final String Server_Termination_Azure = "NH_AZ_TERM";
    /**
     * Every havoc type value starts with "NH_" except TERMINATE_CLOUD. High_CPU_Burn has the same
     * value as LINUX_BURN_CPU, so an equals check against either one matches both.
     */
    public static final String Server_Termination_GCP = "NH_GCP_TERM";
    public static final String Application_Termination = "NH_LINUX_APP_TERM";
    public static final String High_CPU_Burn = "NH_LINUX_BURN_CPU";
    public static final String Fill_Up_Disk = "NH_LINUX_FILL_DISK";
    public static final String Network_Corruption = "NH_LINUX_NW_CORRUPT";
    public static final String Network_Latency = "NH_LINUX_NW_LATENCY";
    public static final String Network_Loss = "NH_LINUX_NW_LOSS";
    public static final String Server_Termination_Amazon = "NH_AWS_TERM";
    public static final String Server_Termination_Linux = "NH_LINUX_SERVER_TERM";
    public static final String HAVOC_BLACKHOLE = "NH_LINUX_BLACK_HOLE";
    public static final String HAVOC_DNS = "NH_LINUX_DNS_FAIL";
    public static final String HAVOC_TIME_TRAVEL = "NH_LINUX_TIME_TRAVEL";
    public static final String HAVOC_LINUX_FILL_MEMORY = "NH_LINUX_FILL_MEM";
    public static final String HAVOC_LINUX_BURN_IO = "NH_LINUX_BURN_IO";

    //Application Havoc
    public static final String INBOUND_SERVICE_HAVOC = "NH_APP_INB_SER";
    public static final String OUTBOUND_SERVICE_HAVOC = "NH_APP_OUT_SER";
    public static final String METHOD_CALL_HAVOC = "NH_APP_MET_CAL";
    public static final String METHOD_EXCEPTION_HAVOC= "NH_APP_MET_EXC";
    public static final String MEMORY_LEAK_HAVOC= "NH_APP_MEM_LEK";
    public static final String APPLICATION_CPU_HAVOC= "NH_APP_BURN_CPU";
    public static final String APPLICATION_THREAD_LEAK = "NH_APP_THR_LEK";
    public static final String APPLICATION_APP_KILL = "NH_APP_KILL";
    /**
     * The only type value here without the "NH_" start.
     */
    public static final String TERMINATE_CLOUD = "TERMINATE_CLOUD";

    //Former Havoc Extensions
    public static final String IBMMQ_HAVOC = "NH_IBMMQ_HAVOC";
    public static final String KAFKA_HAVOC = "NH_KAFKA_HAVOC";
    public static final String TIBCO_HAVOC = "NH_TIBCO_HAVOC";

    /**
     * THREAD_LEAK_HAVOC equals APPLICATION_THREAD_LEAK and APPLICATION_KILL_HAVOC equals
     * APPLICATION_APP_KILL, so these names are aliases for one value each.
     */
    public static final String THREAD_LEAK_HAVOC = "NH_APP_THR_LEK";
    public static final String APPLICATION_KILL_HAVOC= "NH_APP_KILL";

    /**
     * Positions of fields within one split fault record, running from 0 to 21. A record split with
     * FILE_DELIMETER_SPLITER has to yield at least FAULT_OUTPUT_INDX + 1 = 22 parts before every
     * index can be read without an ArrayIndexOutOfBoundsException.
     */
    public static final int UNIQUE_ID_INDX = 0;
    public static final int PARENT_ID_INDX = 1;
    public static final int JOB_ID_INDX = 2;
    public static final int TR_INDX = 3;
    public static final int PARTITION_INDX = 4;
    public static final int CATEGORY_INDX = 5;
    public static final int TIME_MODE_INDX = 6;
    public static final int FAULT_TYPE_INDX =7;
    public static final int CONNECTION_INDX = 8;
    public static final int TIER_INDX = 9;
    public static final int SERVER_INDX = 10;
    public static final int DATE_TIME_INDX = 11;
    public static final int DURATION_INDX = 12;
    public static final int USER_INDX = 13;
    public static final int FAULT_DETAILS_INDX = 14;
    public static final int FAULT_STATUS_INDX = 15;
    public static final int FAULT_END_DATE = 16;
    public static final int USERNAME_PASSWORD = 17;
    public static final int FAULT_USER_PWD = 18;
    public static final int FAULT_DUMMY_3 = 19;
    public static final int FAULT_DUMMY_4 = 20;
    public static final int FAULT_OUTPUT_INDX = 21;

    //keyword for HAVOCS
    //Server termination keyword
    public static final String RAMP_DOWN ="RD";
    public static final String RAMP_UP = "RU";
    public static final String INSTANCE = "INS";
    
    //application service keyword
    public static final String BT_MODE = "BTM";
    /**
     * Same value as JMS_SSL_MODE further down.
     */
    public static final String METHOD_SELECTION_MODE = "MSM";
    public static final String BT_NAME = "BTN";
    public static final String BT_URL = "BTU";
    public static final String OPERATION = "OP";

    //Application Service Havoc
    public static final String APPLICATION_METODE_NAME = "FQM";
    public static final String APPLICATION_REQUEST_COUNT = "RC";
    public static final String APPLICATION_PERCENT_COUNT = "PCT";
    public static final String APPLICATION_HOST_NAME = "AHN";
    public static final String APPLICATION_PORT_NAME = "APN";
    public static final String APPLICATION_OPERATION = "OP";
    public static final String APPLICATION_DELAY_TIME = "ADT";


    //cloud
    public static final String GOOGLE_SERVICE_ACC = "GSA";
    public static final String GCP_PROJECT= "gcpProj";

    public static final String STABILITY = "DU";
    public static final String FAULT_VALUE = "FV";
    public static final String FAULT_VALUE2 = "FV2";
    public static final String FAULT_MODE = "MODE";
    public static final String Tier_Name = "Tier";
    public static final String PROCESS_NAME = "PN";
    public static final String PARTITION_NAME = "PTN";
    /**
     * INTERFACE_NAME and INTERFACE further down are both "IN".
     */
    public static final String INTERFACE_NAME = "IN";
    public static final String RESOURCE_GROUP_NAME = "RGN";
    public static final String MESSAGE_KEY = "MSK";
    public static final String JMS_HEADER_VAL = "HDR";
    public static final String JMS_VALUE = "VL";
    /**
     * Same value as JMS_CIPHERS further down.
     */
    public static final String COMPUTER_NAME = "CN";
    public static final String USER = "USER";

    //Azure Keyword
    public static final String AZ_USER = "AZUREUSER";
    public static final String AZ_ID = "AZURETENANTID";

    /**
     * PASSWORD and JMS_FILE_PWD are both "PWD", and KEYFILE and JMS_KEY_FILE are both "KF".
     */
    public static final String PASSWORD = "PWD";
    public static final String RUN_TIME_MODE_ALL = "ALL";
    public static final String RUN_TIME_MODE_ANY = "ANY";
    public static final String DISPLAY_NAME = "DN";
    public static final String MODE = "MODE";
    public static final String AUTOCORRECT = "ACT";
    public static final String KEYFILE = "KF";

    //Tibco Keyword
    public static final String TIBCO_MODE = "TBM";
    public static final String TOPOLOGY ="TP";
    public static final String CONFIGUREIP ="IP";
    public static final String PLATFORM ="PL";
    public static final String SUCCESS_CRITERIA = "SCR";
    public static final String ENABLE_MODE = "ITE";

     //JMS TIBCO HAVOC
     public static final String JMS_SSL_MODE = "MSM";
     public static final String JMS_SSL_USER = "SID";
     public static final String JMS_SSL_PWD = "SPWD";
     public static final String JMS_SSL_MECH = "MCN";
     public static final String JMS_CIPHERS = "CN";
     public static final String JMS_KEY_FILE = "KF";
     public static final String JMS_FILE_PWD = "PWD";
     public static final String JMS_CERT_FILE = "CERT";
     public static final String JMS_CA_FILE = "CA";
     public static final String JMS_CRL_FILE = "CRL";

    //AWS Keyword
    public static final String AWS_REGION_NAME = "REG";
    public static final String AWS_ACCESS_ID = "AKI";
    public static final String AWS_SECRET_ACCESS_KEY = "SAK";
    public static final String AWS_INSTANCE_ID = "INS";

    //Linux
    public static final String LINUX_TERMINATION_MODE = "MODE";

    //Linux TCP/IP
    public static final String PORT_LIST = "PORT";
    public static final String PROTOCOL = "PTL";
    public static final String IP_MODE = "IPM";
    public static final String HOST_IP_ADDRESS = "HIA";
    public static final String INTERFACE = "IN";
    public static final String APPLICATION_INTEGATION_POINT = "AIP";
    public static final String APPLICATION_INTEGATION_MODE = "AIM";
    public static final String APPLICATION_ENCODED_FORMAT = "AEF";
    /**
     * A charset name of the form accepted by java.net.URLEncoder.encode and
     * String.getBytes(String); passing an unknown name to those throws
     * UnsupportedEncodingException.
     */
    public static final String encodedFormat = "UTF-8";
    
    //Readable Havoc Parameter
    public static final String PLATFORM_READABLE ="Origin";
    /**
     * Readable labels are display text rather than keys. Several labels repeat: "Server" is used
     * three times and "Server Mode" three times, and "Operation" twice, so looking up a keyword
     * from its label is not one-to-one.
     */
    public static final String RAMP_DOWN_READABLE = "Tumble (sec)";
    public static final String RAMP_UP_READABLE = "Shoot Up (sec)";
    public static final String STABILITY_READABLE = "Stable (sec)";

    /**
     * These three labels are the same text as the short codes FAULT_VALUE, FAULT_VALUE2 and
     * FAULT_MODE, so a label match and a code match cannot be told apart.
     */
    public static final String FAULT_VALUE_READABLE = "FV";
    public static final String FAULT_VALUE2_READABLE = "FV2";
    public static final String FAULT_MODE_READABLE = "MODE";
    public static final String PARTITION_NAME_READABLE = "Partition Name";
    public static final String PARTITION_NAME_READABLE_WINDOWS = "Drive Name";
    public static final String PROCESS_STATS = "PS";
    public static final String INTERFACE_NAME_READABLE = "Interface Name";
    public static final String INTERFACE_NAME_READABLE1 = "Network Interface";
    public static final String INTERFACE_TYPE_READABLE="Interface Type";
    public static final String RESOURCE_GROUP_NAME_READABLE = "Resource Group Name";
    public static final String COMPUTER_NAME_READABLE = "Computer Name";
    public static final String USER_READABLE = "User Name";
    public static final String PASSWORD_READABLE = "Password";
    public static final String RUN_TIME_MODE_ALL_READABLE = "ALL";
    public static final String RUN_TIME_MODE_ANY_READABLE = "ANY";
    public static final String DISPLAY_NAME_READABLE = "Server";
    public static final String MODE_READABLE = "MODE";
    public static final String AUTOCORRECT_READABLE = "Auto Correct (sec)";
    public static final String TOPOLOGY_READABLE ="Topology";

    public static final String DELAY_TYPE_READABLE = "Delay Type";
    public static final String DELAY_VALUE_READABLE = "Delay Value";
    public static final String DELAY_UNIT_READABLE = "Delay Unit";

    //Havoc and For UI parameter
    public static final String FILLUPDISK_NAME_READABLE = "Fill Up Disk %";
    public static final String CORRUPTION_NAME_READABLE = "Corruption %";

    public static final String PROCESS_NAME_READABLE = "Process Name";
    public static final String PROGRAM_NAME_READABLE = "Program Name";
    public static final String PROCESS_ID_READABLE = "Process ID";
    public static final String CPU_CORE_NAME_READABLE = "Number of Core";
    public static final String CPU_PERCENTAGE_NAME_READABLE = "CPU %";

    public static final String NETWORK_LATENCY_SPECIFIED_NAME_READABLE = "Specific Time (ms)";
    public static final String NETWORK_LATENCY_START_RANGE_NAME_READABLE = "Start Range (ms)";
    public static final String NETWORK_LATENCY_END_RANGE_NAME_READABLE = "End Range (ms)";

    public static final String NETWORK_LOSS_NAME_READABLE = "Loss %";
    public static final String NETWORK_LATENCY_NAME_READABLE = "Latency (ms)";

    public static final String LINUX_TERMONATION_MODE_READBLE = "Operation";
    public static final String DNS_MODE_READBLE = "Server Mode";
    public static final String BLACKHOLE_MODE_READBLE = "Server Mode";
    public static final String BLACKHOLE_MODE_READBLE1 = "IP Mode";

    public static final String PORT_LIST_READABLE = "Port";
    public static final String PORT_LIST_READABLE1 = "Destination Port";
    public static final String PORT_LIST_IBM_READABLE = "Port";
    
    public static final String PROTOCOL_READABLE ="Protocol";
    public static final String IP_MODE_READABLE = "Server Mode";
    public static final String Traffic_Readable = "Traffic";
    public static final String Traffic_Readable1 = "Direction";

    public static final String DNS_HOST_IP_ADDRESS_READABLE = "Server";
    public static final String HOST_IP_ADDRESS_READABLE = "Server";
    /**
     * Unlike the other labels, this one starts with a space.
     */
    public static final String HOST_IP_ADDRESS_READABLE1 = " IP/Host Address";

    public static final String TIME_TRAVEL_MODE_Readable = "Duration";
    public static final String Time_TRAVEl_Duration_Readable = "Travel to";

    public static final String FILL_MEMORY_UNIT_Readable = "Memory Unit";
    public static final String MEMORY_Duration_Readable = "Target Memory Value";

    public static final String DIRECTORY_NAME_Readable = "Directory Name";
    public static final String PERMISSION_REDABLE = "Operation";
    public static final String WORKERS_READABLE = "Workers";
    public static final String BLOCK_SIZE_READABLE = "Block Size";
    public static final String BLOCK_COUNT_READABLE = "Block Count";
   
    public static final String AWS_INSTANCE_ID_REDABLE = "Instance Id";
    public static final String AWS_ACCESS_ID_REDABLE = "Access Id";
    public static final String AWS_SECRET_ACCESS_KEY_REDABLE = "Secret Access Key";
    public static final String AWS_REGION_NAME_REDABLE = "Region Name";
    
    //gcp. PCF machine details keyword
    public static final String GCP_ACC_READABLE = "Account name";
    public static final String GCP_Project_READABLE = "Project name";   
    
    /**
     * SHELL_FETCHING_RUNNING_TR and SHELL_FETCHING_OFFILE_TR hold the same command name.
     */
    public static final String HAVOC_SHELL = "nh_manager.sh";
    public static final String SHELL_FETCHING_RUNNING_TR = "nsu_show_test_logs";
    public static final String SHELL_FETCHING_OFFILE_TR = "nsu_show_test_logs";
    /**
     * These range labels have to be matched exactly as written, spacing and wording included,
     * because equals is case- and space-sensitive.
     */
    public static final String LAST_10_MINUTES= "Last 10 Minutes";
    public static final String LAST_30_MINUTES= "Last 30 Minutes";
    public static final String LAST_1_HOUR= "Last 1 Hours";
    public static final String LAST_2_HOURS= "Last 2 Hours";
    public static final String LAST_4_HOURS= "Last 4 Hours";
    public static final String LAST_6_HOURS= "Last 6 Hours";
    public static final String LAST_8_HOURS= "Last 8 Hours";
    public static final String LAST_12_HOURS= "Last 12 Hours";
    public static final String LAST_24_HOURS= "Last 24 Hours";
    public static final String ERROR_MSG = "Error:";
    public static final String SUCCESS_MSG = "Success:";
    /**
     * Both defaults are the string "2", so they need Integer.parseInt before any arithmetic.
     */
    public static final String DEFAULT_VAL_AUTUCORRECT_CPU = "2";
    public static final String DEFAULT_VAL_AUTUCORRECT_FILLDISK = "2";
    /**
     * The conf path ends with a slash and the file name has none, so joining them gives
     * "/netHavoc/conf/netHavoc.conf" with exactly one separator.
     */
    public static final String DEFAULT_NETHAVOC_CONF_PATH = "/netHavoc/conf/";
    public static final String DEFAULT_NETHAVOC_CONF_FILE="netHavoc.conf";
    
    /**
     * Keys looked up in the configuration, not values; each one names the setting it reads.
     */
    public static final String NETHAVOC_GLOBAL_KEYWORD = "NH_CONN_DETAILS";
    public static final String NETHAVOC_GLOBAL_COMMAND = "nsu_server_admin";
    public static final String SAMPLE_COMMAND = "pwd";
    public static final String NETHAVOC_TIER_SERVER = "NETHAVOC_CONFIG_TIER_SERVER";
    public static final String NETHAVOC_HEADER = "NETHAVOC_CONFIG_HEADER";
    public static final String PLATEFORM_UI = "Dashboard";
    public static final String PLATEFORM_API = "REST API";
    /**
     * Each of these directory values starts with a slash and has no trailing slash, so they chain
     * by concatenation, for example NETHAVOC_DIR + PROJ_SUBPROJ + SCENARIO_PATH gives
     * "/netHavoc/default/default/scenarios".
     */
    public static final String NETHAVOC_DIR = "/netHavoc";
    public static final String PROJ_SUBPROJ = "/default/default";
    public static final String HAVOC_RSA_DIR = "/havocRsa";
    public static final String HAVOC_PUBLIC_DIR = "/publickey";
    public static final String HAVOC_PRIVATE_DIR = "/privatekey";
    public static final String NETHAVOC_SOCKET_KEYWORD="NETHAVOC_SOCKET_TIMEOUT";
    public static final String NETHAVOC_CONNECTION_KEYWORD="NETHAVOC_CONNECTION_TIMEOUT";
    public static final String NETHAVOC_CPU_CORE = "NETHAVOC_CPU_CORE";
    public static final String NETHAVOC_INTERFACE = "NETHAVOC_INTERFACE";
    public static final String NETHAVOC_DISK_PARTITION = "NETHAVOC_DISK_PARTITION";
    public static final String NETHAVOC_GRAPH_LINK = "NETHAVOC_GRAPH_LINK";
    public static final String NETHAVOC_AWS_REGION_NAME = "NETHAVOC_AWS_REGION_NAME";
    public static final String NETHAVOC_DIRECTORY_PATH = "NETHAVOC_DIRECTORY_PATH";
    public static final String NETHAVOC_KUBERNETES_MODE = "NH_KUBERNETES_M0ODE";
    public static final String NETHAVOC_DOCKER_URL = "NETHAVOC_DOCKER_URL";
    public static final String NETHAVOC_ENABLE_IP_VALIDATION = "ENABLE_IP_VALIDATION";
    
    /**
     * The three Windows commands query WMIC, and "free -k" on Linux reports memory in kibibytes,
     * so results from the two systems come in different units.
     */
    public static final String NETHAVOC_CPU_CORE_WIN = "WMIC CPU Get NumberOfLogicalProcessors";
    public static final String NETHAVOC_DISK_PARTION_WIN =  "wmic logicaldisk get FreeSpace,Size,DeviceID";
    public static final String NETHAVOC_MEMORY_SIZE_WIN ="wmic ComputerSystem get TotalPhysicalMemory";
    public static final String NETHAVOC_MEMORY_SIZE_LINUX = "free -k";
    
    /**
     * Unlike the plain "df -h" on the next line, this command and NETHAVOC_INTERFACE_COMMAND are
     * stored in URL-encoded form.
     */
    public static final String NETHAVOC_CPU_CORE_COMMAND ="grep+-c+%5Eprocessor+%2Fproc%2Fcpuinfo";
    public static final String NETHAVOC_DISK_PARTITION_COMMAND = "df -h";
    /**
     * The two cgroup v1 files give the container memory limit and the current memory use, both in
     * bytes.
     */
    public static final String NETHAVOC_MEMORY_SIZE_PCF = "/bin/cat /sys/fs/cgroup/memory/memory.limit_in_bytes";
    public static final String NETHAVOC_USED_MEMORY_SIZE_PCF="/bin/cat /sys/fs/cgroup/memory/memory.usage_in_bytes";
    
    public static final String  NETHAVOC_INTERFACE_COMMAND="ls%20%2Fsys%2Fclass%2Fnet";
    
    /**
     * The SSH port is a String while CMON_PORT is an int, so code that needs a number must parse
     * it.
     */
    public static final String SSH_PORT = "22";
    public static final int CMON_PORT = 7891;
    /**
     * A negative sentinel distinct from FAULT_DUMMY_TESTRUN (-1) and FAULT_DUMMY_PARTITION (-10).
     */
    public static final String ALL_TEST_RUN = "-99";
    public static final String NETHAVOC_SWITCH_USER_KEYWORD = "NETHAVOC_SWITCH_USER";
    
    /**
     * The graph-link and IP-validation switches use "1" for on and "0" for off, as strings.
     */
    public static final String ENABLE_GRAPH_LINK = "1";
    public static final String DISABLE_GRAPH_LINK = "0";
    public static final String DEFAULT_DIRECTORY_PATH = "/tmp";
    /**
     * On the Docker Engine list-containers endpoint, all=false returns only running containers.
     */
    public static final String DEFAULT_DOCKER_URL = "http://docker/containers/json?all=false";
    public static final String DISABLE_IP_VALIDATION = "0";
    public static final String ENABLE_IP_VALIDATION = "1";

    /**
     * Put before an existing name when copying a scenario, so "Login" becomes "CopyOf_Login".
     */
    public static final String COPIED_SCENARIO_NAME = "CopyOf_";
    
    /**
     * Each entry is a display name and a region code joined by the only "/" in the string, so
     * splitting on "/" always gives two parts, such as "US East (Ohio)" and "us-east-2".
     * Arrays.asList is copied into an ArrayList, so the list supports add and remove, and being
     * static it is a single instance shared across the JVM.
     */
    public static final List<String> AWS_REGION_LIST = new ArrayList<String>(
			Arrays.asList("US East (Ohio)/us-east-2", "US East (N. Virginia)/us-east-1",
					"US West (N. California)/us-west-1","US West (Oregon)/us-west-2", "Asia Pacific (Hong Kong)/ap-east-1","Asia Pacific (Mumbai)/ap-south-1",
					"Asia Pacific (Osaka-Local)/ap-northeast-3","Asia Pacific (Seoul)/ap-northeast-2","Asia Pacific (Singapore)/ap-southeast-1","Asia Pacific (Sydney)/ap-southeast-2",
					"Asia Pacific (Tokyo)/ap-northeast-1","Canada (Central)/ca-central-1","Europe (Frankfurt)/eu-central-1","Europe (Ireland)/eu-west-1","Europe (London)/eu-west-2",
					"Europe (Paris)/eu-west-3","Europe (Stockholm)/eu-north-1","Middle East (Bahrain)/me-south-1","South America (Sao Paulo)/sa-east-1"));
    

    
    //Scenario Related keyword
    public static final String SCENARIO_PATH = "/scenarios";
    public static final String SCENARI_RESULT_PATH = "/results";
    /**
     * The scenario file name is built from the scenario name plus a suffix, so "Login" gives
     * "Login.conf" and "Login.description". SCENARIO_INDEX_FILE and NETHAVOC_INDEX_FILE both hold
     * ".index".
     */
    public static final String SCENARIO_FILE_SUFFIX = ".conf";
    public static final String SCENARIO_DESCRIPTION_SUFFIX = ".description";
    public static final String SCENARIO_INDEX_FILE = ".index";
    public static final String SCENARIO_NAME = "SCENARIO_NAME";
    public static final String SCENARIO_HYPO = "SCENARIO_HYPOTHESIS";
    public static final String SCENARIO_PERMISSION = "SCENARIO_PERMISSION";
    public static final String SCENARIO_DESCRIPTION = "SCENARIO_DESCRIPTION";
    public static final String SCENARIO_USER = "SCENARIO_USER";
    public static final String SCENARIO_GROUP = "SCENARIO_GROUP";
    public static final String SCENARIO_TYPE= "SCENARIO_TYPE";
    public static final String SCENARIO_DELAY_TYPE = "SDT";
    /**
     * Same text as NH_SCENARIO_STATUS further down.
     */
    public static final String SCENARIO_STATUS = "SCENARIO_STATUS";
    public static final String SCENARIO_TOPOLOGY = "SCENARIO_TOPOLOGY";
    public static final String SCENARIO_AVAILABLE = "AVAILABLE";
    public static final String SCENARIO_ARCHIVE = "ARCHIVE";
    public static final String SCENARIO_RESTORE = "RESTORE";
    public static final String SCENARIO_DELETED = "DELETED";
    public static final String SCENARIO_COPY ="COPY";
    public static final String SCENARIO_ARCHIVED = "Archived";
    /**
     * A header line starting with "#" that lists six fields separated by "|". Split with
     * FILE_DELIMETER_SPLITER it gives six parts that keep their spaces, such as "#Scenario Name"
     * and " Description ", so callers must trim the parts before comparing them.
     */
    public static final String SCENARIO_COMMENT =  "#Scenario Name| Description | Hypothesis | User | Group | Topology" ;
    
    public static final String SCENARIO_DEL_VALUE = "DLV";
    public static final String SCENARIO_DEL_TYPE = "DLT";
    public static final String SCENARIO_DEL_UNIT = "DLU";
    
    //Container keyword
    public static final String MACHINE_INFO = "SERVER";
    public static final String MACHINE_INFO_READABLE = "Machine Type";
    public static final String CONTAINER_ID = "CONTAINER";
    public static final String DOCKER_SOCK = "DOCKER_SOCK";
    public static final String CONTAINER_DISPLAY_NAME = "CONTAINER_NAME";
    public static final String CONTAINER_DISPLAY_NAME_READABLE = "Container Name";
    public static final String CONTAINER_ID__READABLE = "Container ID";
    public static final String CONTAINER_DISPLAY_NAME_PCF_READABLE = "App Name";
    
    //kubernetes keyword
    public static final String KUBER_NODE = "NODE";
    public static final String KUBER_CLUSTER_NAME = "KCN";
    public static final String KUBER_CLUSTER_NAME_READABLE = "Cluster Name";
    public static final String KUBER_NAME_SPACE = "KNS";
    public static final String KUBER_NAME_SPACE_READABLE = "Namespace";
    
    
  //IBM CF keyword
    public static final String IBM_CF_APPNAME = "APP";
    public static final String IBM_CF_APPNAME_READABLE = "App Name";
    public static final String IBM_CF_INSTANCE_NAME = "INSTID";
    public static final String IBM_CF_INSTANCE_NAME_READABLE = "Instance ID";
    
    public static final String KUBER_NODE_DISPLAY = "Node Name";
    public static final String KUBER_PODE = "POD";
    public static final String KUBER_PODE_READABLE = "Pod Name";
    
    public static final String KUBER_FILTER = "KFN";
        
    public static final String KUBER_PODE_DISPLAy = "Pod Name";
    
    public static final String NETHAVOC_PRIVATE_FILE_PATH = "NH_RSA_PRIVATE_KEY_PATH";
    public static final String NETHAVOC_PUBLIC_FILE_PATH = "NH_RSA_PUBLIC_KEY_PATH";
    public static final String NETHAVOC_USER_BASED_SETTING = "NH_USER_SETTING";
    
    // HavocDetails status constant
    //Fault Status
    public static final String NETHAVOC_CONFIGURE_HAVOC ="CONFIGURED";
    public static final String NETHAVOC_ACTIVATED_HAVOC ="ACTIVATED";
    public static final String NETHAVOC_CONFIGURE_ACTIVATED_HAVOC="CONFIGUREANDACTIVATED";
    public static final String NETHAVOC_UPDATE_ACTIVATED_HAVOC = "UPDATEANDACTIVATED";
    public static final String NETHAVOC_REAPPLY_HAVOC ="REAPPLY";
    public static final String NETHAVOC_STOP_HAVOC ="STOP";
    public static final String NETHAVOC_UPDATE_HAVOC ="UPDATEGHAVOC";
    
    
    //scenario status constant
    public static final String NETHAVOC_CONFIGURE_SCENARIO ="CONFIGURED";
    public static final String NETHAVOC_SCHDULED_SCENARIO ="SCHEDULED";
    public static final String NETHAVOC_RUNNING_SCENARIO ="RUNNING";
    public static final String NETHAVOC_COMPLETED_SCENARIO ="COMPLETED";
    public static final String NETHAVOC_STOPPED_SCENARIO="STOPPED";
    public static final String NETHAVOC_FAILED_SCENARIO ="FAILED";
    
    public static final String NETHAVOC_LAST_COUNT = "LC";
    /**
     * Result names are built by concatenation: "result_" + 3 gives "result_3", and the trailing
     * space in "Run " makes "Run " + 3 give "Run 3".
     */
    public static final String NETHAVOC_RESULT_FILE = "result_";
    public static final String NETHAVOC_SCENARIO_RUN_COUNT ="Run ";
    public static final String NETHAVOC_INDEX_FILE = ".index";
    public static final int NETHAVOC_DEFAULT_REQUEST_COUNT = 5;
    public static final String NETHAVOC_UNDERSCORE = "_";
    public static final String COMMA_DELIMETER = ",";
    /**
     * Zero duration in the same HH:mm:ss shape as DATE_FORMAT_DURATION.
     */
    public static final String NETHAVOC_DEFAULT_DURATION = "00:00:00";
    
    public final static String INDEX_COUNT="INDEX_COUNT";
    public final static String NH_SCENARIO_STATUS="SCENARIO_STATUS";
    public final static String INDEX_FILE_EXIST="INDEX_FILE_EXIST";
    public final static String LAST_RUN_DATE="LAST_RUN_DATE";
    public final static String INDEX_COUNT_VALUE="0";
    public final static String FILE_EXIST_STATUS="false";
    public final static String DONUT_CLASS = "p";
  	/**
  	 * Each label ends with ": " so that a formatted date can be appended directly.
  	 */
  	public final static String SCENARIO_START_TIME = "Scheduled Date/Time : ";
  	public final static String SCENARIO_END_TIME = "End Date/Time : ";
  	public final static String SCENARIO_LAST_RUN_TIME = "Last Run Date/Time : ";
  	public static  String START_DELAY = " Havoc will trigger during the execution of previous havoc. ";
  	public static  String PREVIOUS_DELAY = "Havoc will trigger only after the completion of previous havoc and selected delay";
  	
  	 //delay mode
    public static String DELAY_FROM_START = "DFS";
    public static String DELAY_FROM_PREVIOUS = "DFP";
    
    public static String SIMPLE_SCENARIO = "SIMPLE";
    public static String ADVANCED_SCENARIO ="ADVANCED";
    
    
    public static String NH_THEORY_SPLIT ="@@@";
    
    public  static String NH_SCENARIO_INTEGRATION = "NH_SCENARIO_INTEGRATION";
    
    public static String NETHAVOC_TOKEN_VALIDITY = "168:00:00";                  //default token validity of 168 hr
    
    
    // NetStorm controller parameter
    public static String NETHAVOC_DOMAIN_IP_PREFIX= " -D ";
    public static String NETHAVOC_TEST_RUN__OWNER_PREFIX= " -O ";
    public static String NETHAVOC_SCENARIO_PREFIX= " -N ";
    public static String NETHAVOC_PHASE_PREFIX= " -P ";
    public static String NETSTORM_CONTROLLER_PORT = " -y ";       
    public static String NETSTORM_CONTROLLER_PROTOCOL =" -x ";   
    public static String NH_TOPOLOGY = "topology";
    public static String NETHAVOC_NETSTORM_DEFAULT_API ="/DashboardServer/netHavoc/NHScenarioDataService/operateNHScenario";
   
    //Netstorm controller parameter
    public static String NS_DOMAINIP = "NSDOMAINIP";
    public static String TR_OWNER = "TROWN";
    public static String TEST_RUN = "TR";
    public static String NS_SCENARIO = "NSSCENARIO";
    public static String NS_PHASE = "NSPHASE";
    public static String NS_DOMAINIP_READABLE = "NetStorm Domain Host/IP";
    public static String TR_OWNER_READABLE= "Test Run Owner";
    public static String TEST_RUN_READABLE = "Test Run";
    public static String NS_SCENARIO_READABLE = "NetStorm Scenario";
    public static String NS_PHASE_READABLE = "NetStorm Phases";
    
    /**
     * Starts with KEY_START_DELIMETER, so checks that look for that start accept this value.
     */
    public static String DUMMY_ID = "NHM404";
    /**
     * Sends gcloud's error output to /dev/null and uses tail -n +3 to print from the third line
     * on, dropping the first two lines of the listing.
     */
    public static String GCP_AUTH = "gcloud auth list 2>/dev/null | tail -n +3";
    public static String TANZU_MACHINE = "tanzu";
    public static String EXPORT_COMMAND = "export";
    /**
     * Machine-type names are lower-case strings, so equals checks against them are case-sensitive.
     */
    public static String DOCKER_MACHINE = "docker";          //machine
    public static String IBM_CF_MACHINE = "ibmcloudcf";       //IBM CF machine name
    public static String IBM_CF_MACHINE_READABLE = "IBM Cloud CF";       //IBM CF machine readacble name
    public static String KUBER_MACHINE = "kubernetes";       //machine
    public static String KUBER_MACHINE_OLD_FLOW = "kubernetes_old";
    public static String WINDOWS_MACHINE = "windows";
    public static String PCF_MACHINE = "pcf";
    public static String MULTIPLE_GRAPH = "1";
    public static String LINUX_MACHINE = "linux";
    public static final String DOCKER_SHEEL_PATH = "/bin/netHavoc_run_cmd_in_container.sh";
    public static final String DEFAULT_UPLOAD_PATH = "/tmp";
    /**
     * The Docker and Tanzu defaults point to the same script path, which is relative, so it
     * resolves against the process working directory.
     */
    public static final String DEFAULT_COMMAND_FOR_DOCKER_DATA= "../netHavoc/netHavoc_run_cmd_in_container.sh";
    public static final String DEFAULT_COMMAND_FOR_TANZU= "../netHavoc/netHavoc_run_cmd_in_container.sh";
    
   
    /**
     * This command differs from the next one only in its last word, and both end with a space so
     * the command to run can be appended directly.
     */
    public static final String DEFAULT_COMMAND_FOR_IBMCF_DATA= "../netHavoc/netHavoc_ibm_cf_utility.sh cloud.ibm.com us-south infra-team@mail.example <IBMCF_PASSWORD> infra-team@mail.example dev runcmd ";
    public static final String DEFAULT_COMMAND_FOR_IBMCF_DATA1= "../netHavoc/netHavoc_ibm_cf_utility.sh cloud.ibm.com us-south infra-team@mail.example <IBMCF_PASSWORD> infra-team@mail.example dev runextcmd ";
    
    public static final String NETHAVOC_CPU_CORE_COMMAND_DOCKER ="nproc";
    /**
     * This cgroup v1 file holds the CPU quota, and cpu.cfs_period_us further down holds the
     * period; the CPU limit is quota divided by period, for example 200000 / 100000 = 2 CPUs, and
     * a quota of -1 means no limit.
     */
    public static final String  NETHAVOC_CPU_CORE_COMMAND_DOCKER1="/bin/cat /sys/fs/cgroup/cpu/cpu.cfs_quota_us";
    public static final String NETHAVOC_INTERFACE_COMMAND_DOCKER="/bin/ls /sys/class/net/";
    public static final String NETHAVOC_DISK_PARTITION_COMMAND_DOCKER = "/bin/df -h";
    /**
     * The perl filter deletes every character outside the printable range from space to tilde
     * except tab and carriage return, so terminal control bytes in the output are removed. The
     * Java "\\t" reaches perl as \t. The partition variant further down is the same filter without
     * the leading space.
     */
    public static final String NETHAVOC_CPU_CORE_COMMAND_END_FOR_DOCKER =" | perl -ple 's/[^ -~\\t\\r]//g'";
    /**
     * tr -s squeezes each run of spaces to one and the second tr turns every space into a line
     * break, so "eth0   lo" becomes "eth0" and "lo" on separate lines. The Java "\\n" reaches tr
     * as backslash-n, which tr reads as a newline.
     */
    public static final String NETHAVOC_INTERFACE_END_FOR_COMMAND_DOCKER = " | tr -s ' ' | tr ' ' '\\n'";
    public static final String NETHAVOC_DISK_PARTITION_END_FOR_COMMAND_DOCKER = "| perl -ple 's/[^ -~\\t\\r]//g'";
    public static final int NETHAVOC_KUBERNETES_ID = 14218;
    public static final String NETHAVOC_KUBERNETES_GROUP_ID = "NH_KUBERNETES_GROUP_ID";
    public static final String TIME_MODE_RANDOM = "Random";
    
    public static final String RANDOM_START_TIME = "RST";
    public static final String RANDOM_END_TIME = "RET";
    public static final int NETHAVOC_PCF_ID = 14251;
    public static final int NETHAVOC_IBM_CF = 14277;
    
    
    public static final String TOPIC_READABLE = "Topic Name";
    public static final String CHANNEL_READABLE = "Channel Name";
    public static final String QUEUE_READABLE = "Queue Name";
    public static final String QUEUE_MANAGER_READABLE = "Queue Manager Name";
    public static final String QUEUE_FILE_READABLE = "Message File";
    
    
    // command used for fetching data from IBM CF server
    public static final String NETHAVOC_IBM_CF_COMMAND = "ibmcloud";
    public static final String NETHAVOC_IBM_CF_COMMAND_CPU_QUOTA = "cat /sys/fs/cgroup/cpu/cpu.cfs_quota_us";
    public static final String NETHAVOC_IBM_CF_COMMAND_CPU_PERIOD= "cat /sys/fs/cgroup/cpu/cpu.cfs_period_us";
    /**
     * Ends with a space so an app name can be appended; NETHAVOC_IBM_CF_COMMAND_END starts with a
     * space so it can be added after that.
     */
    public static final String NETHAVOC_IBM_CF_COMMAND_LAST_UPDATE_TIME = "ibmcloud cf app ";
    public static final String NETHAVOC_IBM_CF_COMMAND_END = " 0 ibmcloud 0";
    public static final String NETHAVOC_IBM_CF_proc = "grep -c ^processor /proc/cpuinfo";
	/**
	 * The string includes its own double quotes, so the command reaches the shell as a quoted
	 * word.
	 */
	public static final String NETHAVOC_IBM_CF_COMMAND_CPU1 = "\"nproc\"";

    public static final String NETHAVOC_IBM_CF_COMMAND_FILLUP_DISK = "df -h" ;
    public static final String NETHAVOC_IBM_CF_COMMAND_FILL_MEMORY =  "cat /sys/fs/cgroup/memory/memory.limit_in_bytes";
   		
    public static final String HierarchyKey =  "ASK";
    public static final String HierarchyVal =  "ASV";
    
    /**
     * Not final, unlike most flag prefixes above, and padded with spaces like them.
     */
    public static  String NETHAVOC_LATEST_TEST_RUN = " -L ";

    public static final String TIBCO_TEST_CONNECTION_TOOL = "testTibemsConn";
    public static final String KAFKA_TEST_CONNECTION_TOOL = "netHavoc_kafka_produce.sh";
    public static final String IBMMQ_TEST_CONNECTION_TOOL = "netHavoc_ibmmq_start_stop.sh";
}
