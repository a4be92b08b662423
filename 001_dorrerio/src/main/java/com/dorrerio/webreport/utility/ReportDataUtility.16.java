package com.dorrerio.webreport.utility;

import com.dorrerio.gui.server.generator.util.GenUtil;
import com.dorrerio.schedule.schedule.CavSchedulePreview;
import com.dorrerio.token.dto.CavTokenRequest;
import com.dorrerio.token.implementation.ProcessRequest;
import com.dorrerio.tsdb.dto.common.BucketConfig;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.GTag;
import com.dorrerio.tsdb.dto.common.GTagsContext;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.tsdb.dto.graph.GraphRequestDTO;
import com.dorrerio.tsdb.dto.group.GroupRequestDTO;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalRequestDTO;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import pac1.Bean.Reports.ReportUtils;

public class ReportDataUtility {
    private static final Logger logger = LogManager.getLogger(ReportDataUtility.class);

    /**
     * Only 1 maps to "Second"; every other value, including 2, yields "Millisecond".
     */
    private String getUnitMaskInShortLabel(short resTimeUnit) {
        String defultTimeUnitMask = "Millisecond";
        if (resTimeUnit == 1) {
            defultTimeUnitMask = "Second";
        } else if (resTimeUnit == 2) {
            defultTimeUnitMask = "Millisecond";
        }
        return defultTimeUnitMask;
    }

    /**
     * Builds graphName followed by one ";"-led segment per non-empty tag list, with pairs inside a
     * list joined by ", ". For example, "G" with [[a=1,b=2],[c=3]] gives "G;a=1, b=2;c=3".
     */
    public static String gTagName(String graphName, GTagsContext gTags) {
        String vector = "";
        String seperator = ";";
        String operator = "=";
        String internalSep = ", ";
        try {
            // If gTags itself is null, the exception is logged and the empty string is returned
            // rather than graphName.
            if (gTags.getgTag() != null && gTags.getgTag().size() > 0) {
                for (List<GTag> gTagsList : gTags.getgTag()) {
                    if (gTagsList != null && gTagsList.size() > 0) {
                        for (int i = 0; i < gTagsList.size(); i++) {
                            if (i == 0) {
                                vector += seperator + gTagsList.get(i).getKey() + operator
                                        + gTagsList.get(i).getValue();
                            } else {
                                vector += internalSep + gTagsList.get(i).getKey() + operator
                                        + gTagsList.get(i).getValue();
                            }
                        }
                    }
                }
            }
            // This is reached only when the loop finishes without throwing, so graphName is
            // prefixed only then.
            vector = graphName + vector;
        } catch (Exception e) {
            logger.error("Exception ", e);
        }
        return vector;
    }

    public static String postRequest(String urls, String jsonBody, StringBuffer headerFields) throws IOException {
        GroupResponseDTO res = null;
        try {
            CavTokenRequest req = new CavTokenRequest();
            req.setUrl(urls);
            req.setPayload(jsonBody);
            // A null response becomes the string "null" through String.valueOf.
            Object response = new ProcessRequest().processPostRequest(req, null);
            return String.valueOf(response);
        } catch (Exception e) {
            logger.error("Exception ", e);
        }
        // On failure the caller gets whatever GenUtil.getJson yields for a null response, not an
        // exception.
        return GenUtil.getJson(res);

    }

    public static String getRequest(String urls) throws IOException {
        GroupResponseDTO res = null;
        try {
            CavTokenRequest req = new CavTokenRequest();
            req.setUrl(urls);
            Object response = new ProcessRequest().processGetRequest(req, null);
            return String.valueOf(response);
        } catch (Exception e) {
            logger.error("Exception ", e);
        }
        // Same failure result as postRequest: whatever GenUtil.getJson yields for a null response.
        return GenUtil.getJson(res);

    }

    public static GroupRequestDTO getGroupReq(Cctx cctx, int testRun, int opType, Duration dur) {
        try {
            GroupRequestDTO reqDTO = new GroupRequestDTO();
            reqDTO.setCctx(cctx);
            reqDTO.setTr(testRun);
            // The double cast keeps only the low 8 bits, sign-extended, so opType must lie in
            // 0..127 to pass unchanged; for example, 200 becomes -56.
            reqDTO.setOpType((short) (byte) opType);
            reqDTO.setDuration(dur);
            reqDTO.setAppId(ReportUtils.APP_CLIENT_ID);
            reqDTO.setClientId(ReportUtils.APP_CLIENT_ID);
            reqDTO.setReqMetrics((byte) 1);
            reqDTO.setSelVector(null);
            return reqDTO;
        } catch (Exception e) {
            logger.error("Exception ", e);
        }
        return null;
    }

    public static GraphRequestDTO getGraphReq(Cctx cctx, int testRun, int opType, Duration dur, int groupId,
            String groupName, String glbMgId) {
        try {
            GraphRequestDTO reqDTO = new GraphRequestDTO();
            reqDTO.setCctx(cctx);
            reqDTO.setTr(testRun);
            // Same narrowing as in getGroupReq: only opType values 0..127 reach the request
            // unchanged.
            reqDTO.setOpType((short) (byte) opType);
            reqDTO.setDuration(dur);
            reqDTO.setAppId(ReportUtils.APP_CLIENT_ID);
            reqDTO.setClientId(ReportUtils.APP_CLIENT_ID);
            reqDTO.setGrpName(groupName);
            reqDTO.setMgId(groupId);
            reqDTO.setGlbMgId(glbMgId);
            return reqDTO;
        } catch (Exception e) {
            logger.error("Exception ", e);
        }
        return null;
    }

    private static BucketConfig getNonBusinessHoursBasedOnId(Duration dur, String nonBusinessHoursId, String timeZone) {
        try {
            logger.debug("getNonBusinessHoursBasedOnId dur is {}", dur);
            logger.debug("getNonBusinessHoursBasedOnId nonBusinessHoursId is {}", nonBusinessHoursId);
            ArrayList<CavSchedulePreview> nonBussinessHoursList = ReportUtility.getNonBusinessHourList(dur,
                    nonBusinessHoursId, timeZone);
            logger.debug("getNonBusinessHoursBasedOnId nonBussinessHoursList is {}", nonBussinessHoursList);
            // A null or empty schedule list yields a null BucketConfig, the same as any exception.
            if (nonBussinessHoursList == null || nonBussinessHoursList.isEmpty()) {
                logger.error("Error getNonBusinessHoursBasedOnId nonBussinessHoursList is {}", nonBussinessHoursList);
                return null;
            }

            // Both arrays are index-aligned, so start[i] and end[i] always describe the same
            // schedule entry.
            long arrStartTimeStamp[] = new long[nonBussinessHoursList.size()];
            long arrEndTimeStamp[] = new long[nonBussinessHoursList.size()];
            for (int i = 0; i < nonBussinessHoursList.size(); i++) {
                arrStartTimeStamp[i] = nonBussinessHoursList.get(i).getSt();
                arrEndTimeStamp[i] = nonBussinessHoursList.get(i).getEt();
            }
            BucketConfig bktConf = new BucketConfig(arrStartTimeStamp, arrEndTimeStamp);
            return bktConf;
        } catch (Exception e) {
            logger.error("Exception getNonBusinessHoursBasedOnId :" + e);
            return null;
        }
    }

    public static HierarchicalRequestDTO getHirerchicalRequestDTO(int level, String glbMgId, int gpId,
            SubjectContext subject, int testRun, Duration duration) {
        try {
            HierarchicalRequestDTO hierarchicalReqDTO = new HierarchicalRequestDTO();
            hierarchicalReqDTO.setAppId(ReportUtils.APP_CLIENT_ID);
            hierarchicalReqDTO.setClientId(ReportUtils.APP_CLIENT_ID);
            hierarchicalReqDTO.setDuration(duration);
            hierarchicalReqDTO.setMgId(gpId);
            // Only level values 0..127 survive this byte cast unchanged; for example, 130 becomes
            // -126.
            hierarchicalReqDTO.setLevels((byte) level);
            // The op type here is fixed and does not come from the caller.
            hierarchicalReqDTO.setOpType((short) 9);
            hierarchicalReqDTO.setTr(testRun);
            if (subject != null) {
                hierarchicalReqDTO.setSubject(subject);
            }
            return hierarchicalReqDTO;
        } catch (Exception e) {
            logger.error("Exception : {}", e);
        }
        return null;
    }

    public static void writeJsonToFile(String jsonFilePath, String fileName, Object jsonData) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            // The separator is appended so that plain concatenation with fileName forms a child
            // path.
            if (!jsonFilePath.endsWith("/") && !jsonFilePath.endsWith(File.separator)) {
                jsonFilePath = jsonFilePath + File.separator;
            }
            File directory = new File(jsonFilePath);
            // Missing parent directories are created before writing.
            if (!directory.exists()) {
                directory.mkdirs();
            }

            String fullJsonFilePath = jsonFilePath + fileName;

            // An existing file at this path is replaced.
            mapper.writeValue(new File(fullJsonFilePath), jsonData);

            logger.info("JSON written successfully to {}", fullJsonFilePath);
        } catch (IOException e) {
            logger.error("Error writing JSON to file: {}", jsonFilePath + fileName, e);
        }
    }

    /**
     * This is one entry of the metric config JSON list, bound by Jackson through its setters.
     */
    public static class MetricConfig {
        private int graphId;
        private int groupId;
        private String dataType;
        private String reportSetName;

        public String getReportSetName() {
            return reportSetName;
        }

        public void setReportSetName(String reportSetName) {
            this.reportSetName = reportSetName;
        }

        public int getGraphId() {
            return graphId;
        }

        public void setGraphId(int graphId) {
            this.graphId = graphId;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }
    }

    /**
     * These are parallel collections: index i in each one comes from the same config entry.
     */
    public static class MetricConfigArrays {
        private final int[] graphIdArr;
        private final int[] groupIdArr;
        private final List<String> dataTypeList;
        private final String[] reportSetNameArr;

        public MetricConfigArrays(int[] graphIdArr, int[] groupIdArr, List<String> dataTypeList,
                String[] reportSetNameArr) {
            // The arrays and the list are stored as passed, so changes the caller makes later are
            // visible here.
            this.graphIdArr = graphIdArr;
            this.groupIdArr = groupIdArr;
            this.dataTypeList = dataTypeList;
            this.reportSetNameArr = reportSetNameArr;
        }

        public String[] getReportSetNameArr() {
            return reportSetNameArr;
        }

        public int[] getGraphIdArr() {
            return graphIdArr;
        }

        public int[] getGroupIdArr() {
            return groupIdArr;
        }

        public List<String> getDataTypeList() {
            return dataTypeList;
        }
    }

    /**
     * Parse errors and missing files propagate to the caller. An empty JSON list yields empty
     * arrays.
     */
    public static MetricConfigArrays loadMetricConfig(String jsonFilePath) throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        List<MetricConfig> configList = mapper.readValue(new File(jsonFilePath),
                new TypeReference<List<MetricConfig>>() {
                });
        // An entry without graphId or groupId contributes 0, the field default.
        int[] graphIdArr = configList.stream().mapToInt(MetricConfig::getGraphId).toArray();
        int[] groupIdArr = configList.stream().mapToInt(MetricConfig::getGroupId).toArray();
        List<String> dataTypeList = configList.stream().map(MetricConfig::getDataType).collect(Collectors.toList());
        String[] reportSetName = configList.stream().map(MetricConfig::getReportSetName).toArray(String[]::new);
        return new MetricConfigArrays(graphIdArr, groupIdArr, dataTypeList, reportSetName);
    }
}
