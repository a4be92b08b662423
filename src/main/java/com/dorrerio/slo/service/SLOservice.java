/*
 * Keeps SLO configuration documents in a document-store collection through a shared repository,
 * and passes SLO summary requests on to a time-series adapter. Each stored document carries a
 * numeric type that picks one of three DTO classes for Gson to build. Before deserializing, reads
 * copy the store's object id into a flat "id" field. Add, edit and delete report their outcome as
 * a JSON object with "msg" and a "status" of SUCCESS or ERROR instead of throwing. Each successful
 * write is followed by an audit log entry and then a timestamped marker row in a change-stream
 * collection.
 */
package com.dorrerio.slo.service;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.slo.dto.MetricSloConfigDTO;
import com.dorrerio.slo.dto.MonitorSloConfigDTO;
import com.dorrerio.slo.dto.SloConfigDTO;
import com.dorrerio.slo.dto.TimeScaleSloConfigDTO;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.SLO.SLOSummaryRequestDTO;
import com.dorrerio.tsdb.dto.SLO.SLOSummaryResponseDTO;
import com.dorrerio.tsdb.dto.common.Status;
import com.google.gson.Gson;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.rptUtilsBean;

public class SLOservice {

    private static final String COLLECTION_NAME = "slo_metadata";
    private static final String CHANGE_STREAM_COLLECTION = "ndConfigChangeStreamData";
    private static final String FIELD_TYPE = "type";
    private static final String FIELD_ID = "id";
    /**
     * These operation words appear in audit messages and must match the literals that
     * getActivityName compares, or adds and edits would be audited as deletes.
     */
    private static final String ADD_SLO = "added";
    private static final String DELETE_SLO = "deleted";
    private static final String EDIT_SLO = "updated";
    private static final Logger logger = LogManager.getLogger(SLOservice.class);

    private final CrudRepository crudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
    private final Gson gson = new Gson();
    private static final DateTimeFormatter dtf = DateTimeFormatter.ofPattern("MM-dd-yyyy HH:mm:ss");
    private TSDBAdapter tsdbAdapter = new TSDBAdapter();

    /**
     * Reads all documents and builds a typed DTO for each one, leaving out entries whose type is
     * missing, non-numeric or unknown. Any exception stops the loop and returns what was gathered
     * so far, so the result is never null but may be partial.
     */
    public List<SloConfigDTO> getSummary() {
        logger.debug("getSummary() called");
        List<SloConfigDTO> sloList = new ArrayList<>();

        try {
            JSONArray jsonArray = crudRepository.findByFilter(COLLECTION_NAME, "{}", null);

            for (Object obj : jsonArray) {
                JSONObject json = (JSONObject) obj;

                // The id is read from the nested "$oid" key of "_id" and copied to a flat "id" key
                // so Gson can map it.
                JSONObject idObject = (JSONObject) json.get("_id");
                if (idObject != null) {
                    String id = (String) idObject.get("$oid");
                    json.put(FIELD_ID, id);
                }

                Integer type = getType(json);
                if (type == null) {
                    continue;
                }

                // Re-serializing hands Gson the modified JSON text; a type outside 0 to 2 gives
                // null and the entry is skipped.
                SloConfigDTO dto = deserializeByType(json.toString(), type);
                if (dto != null) {
                    sloList.add(dto);
                }
            }

        } catch (Exception e) {
            logger.error("Error in getSummary(): ", e);
        }

        return sloList;
    }

    /**
     * Looks up one document by the given DTO's id and returns null when it is absent, has a bad
     * type, or the lookup throws, so callers must check for null. A null argument throws from the
     * debug call, which sits before the try block.
     */
    public SloConfigDTO getSLOdetail(SloConfigDTO sloConfigDTO) {
        logger.debug("Entered getSLOdetail() with ID: {}", sloConfigDTO.getId());

        try {
            JSONObject dbObject = crudRepository.findById(COLLECTION_NAME, sloConfigDTO.getId(), null);

            if (dbObject == null) {
                logger.warn("SLO with ID {} not found", sloConfigDTO.getId());
                return null;
            }

            JSONObject idObject = (JSONObject) dbObject.get("_id");
            if (idObject != null) {
                String id = (String) idObject.get("$oid");
                dbObject.put(FIELD_ID, id);
            }

            Integer type = getType(dbObject);
            if (type == null) {
                logger.error("Invalid or missing type for SLO with ID {}", sloConfigDTO.getId());
                return null;
            }

            return deserializeByType(dbObject.toString(), type);

        } catch (Exception e) {
            logger.error("Exception in getSLOdetail(): ", e);
            return null;
        }
    }

    /**
     * Passes the request straight to the adapter. If the adapter throws, the assignment never
     * happens, so the fresh response made here is returned with a 500 status and the exception
     * text.
     */
    public SLOSummaryResponseDTO getSLOSummary(SLOSummaryRequestDTO sloSummaryReqDto) {

        SLOSummaryResponseDTO responseDto = new SLOSummaryResponseDTO();
        logger.debug("sloSummaryReqDto call request dto {} ", new Gson().toJson(sloSummaryReqDto));
        try {
            responseDto = tsdbAdapter.getSLOSummary(sloSummaryReqDto);

        } catch (Exception e) {
            logger.error("Exception has occured in getSLOSummary method", e);
            logger.error(" sloSummaryReqDto call request dto {} ", new Gson().toJson(sloSummaryReqDto));
            responseDto.setStatus(new Status(500, 119, "TSDB Tomcat general error", "Exception has occured in getDataDTO method" + e.getMessage()));

        }
        return responseDto;
    }

    /**
     * Checks the type, builds the typed DTO, sets the creator from the request context's user and
     * the creation time in epoch milliseconds, then stores Gson's JSON of the DTO. A missing
     * context throws inside the try and comes back as the internal-error result.
     */
    public JSONObject add(JSONObject jsonObject) {
        try {
            Integer type = getType(jsonObject);
            if (type == null) {
                return errorResult("Missing or invalid type field");
            }

            SloConfigDTO dto = deserializeByType(jsonObject.toString(), type);
            if (dto == null) {
                return errorResult("Failed to deserialize input");
            }

            dto.setCreator(dto.getCctx().getU());
            dto.setCreated_at(System.currentTimeMillis());

            JSONObject status = crudRepository.insert(COLLECTION_NAME, gson.toJson(dto), null);
            return processDBStatus(status, "SLO configuration added successfully", ADD_SLO, dto);

        } catch (Exception e) {
            logger.error("Exception in add(): ", e);
            return errorResult("Internal server error while adding SLO");
        }
    }

    /**
     * Needs both a numeric type and a string "id"; a non-string id fails the cast and is reported
     * as an internal error. Only the modifier and modification time are set here, so creator and
     * creation time come from the input as sent.
     */
    public JSONObject edit(JSONObject jsonObject) {
        try {
            Integer type = getType(jsonObject);
            if (type == null) {
                return errorResult("Missing or invalid type field");
            }
            String id = (String) jsonObject.get(FIELD_ID);
            if (id == null) {
                return errorResult("Missing ID for edit");
            }

            SloConfigDTO dto = deserializeByType(jsonObject.toString(), type);
            if (dto == null) {
                return errorResult("Failed to deserialize input");
            }

            dto.setLastModifier(dto.getCctx().getU());
            dto.setLast_modified_at(System.currentTimeMillis());

            JSONObject status = crudRepository.update(COLLECTION_NAME, id, gson.toJson(dto), null);
            return processDBStatus(status, "SLO configuration updated successfully", EDIT_SLO, dto);

        } catch (Exception e) {
            logger.error("Exception in edit(): ", e);
            return errorResult("Internal server error while editing SLO");
        }
    }

    /**
     * Only the DTO's id goes to the store; the rest of the DTO feeds the audit entry, so it needs
     * a request context.
     */
    public JSONObject delete(SloConfigDTO sloConfigDTO) {
        try {
            JSONObject status = crudRepository.deleteById(COLLECTION_NAME, sloConfigDTO.getId(), null);
            return processDBStatus(status, "SLO configuration deleted successfully", DELETE_SLO, sloConfigDTO);

        } catch (Exception e) {
            logger.error("Exception in delete(): ", e);
            return errorResult("Internal server error while deleting SLO");
        }
    }

    /**
     * Deletes each entry on its own and keeps going after a failure, so deletions that succeeded
     * stay done even when the overall status is ERROR. Each success writes its own audit entry and
     * change-stream row, so three deletions give three rows. An empty list returns SUCCESS.
     */
    public JSONObject deleteAll(List<SloConfigDTO> list) {
        JSONObject result = new JSONObject();
        boolean hasError = false;

        for (SloConfigDTO dto : list) {
            try {
                JSONObject status = crudRepository.deleteById(COLLECTION_NAME, dto.getId(), null);

                // An entry counts as failed only when "msg" is present and "status" is false. A
                // present msg with a missing status throws on unboxing, and the catch counts that
                // as a failure too.
                if (status.get("msg") != null && !(Boolean) status.get("status")) {
                    logger.warn("Failed to delete ID {}: {}", dto.getId(), status.toString());
                    hasError = true;
                } else {
                    CavAuditLogger.log(3, dto.getCctx().getU(),
                            dto.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "SLO", "SLO CONFIGURATION"), ActivityName.SLO_DELETE.getActivityName(),
                            "SLO configuration for " + dto.toString() + "Deleted succesfully");
                    this.insertChangeStreamData();
                }

            } catch (Exception e) {
                logger.error("Error deleting ID {}: ", dto.getId(), e);
                hasError = true;
            }
        }

        if (hasError) {
            result.put("msg", "One or more deletions failed");
            result.put("status", "ERROR");
        } else {
            result.put("msg", "All SLO configurations deleted successfully");
            result.put("status", "SUCCESS");
        }
        return result;
    }

    /**
     * Any value other than 0, 1 or 2 yields null, which each caller treats as bad input or skips.
     */
    private SloConfigDTO deserializeByType(String json, int type) {
        switch (type) {
            case 0:
                return gson.fromJson(json, MetricSloConfigDTO.class);
            case 1:
                return gson.fromJson(json, MonitorSloConfigDTO.class);
            case 2:
                return gson.fromJson(json, TimeScaleSloConfigDTO.class);
            default:
                return null;
        }
    }

    /**
     * Accepts any JSON number and truncates it, so 1.9 becomes type 1; a string such as "1" or a
     * missing key gives null.
     */
    private Integer getType(JSONObject jsonObject) {
        Object typeObj = jsonObject.get(FIELD_TYPE);
        if (typeObj instanceof Number) {
            return ((Number) typeObj).intValue();
        }

        return null;
    }

    /**
     * Builds the caller's reply from the repository status: for example,
     * {"msg":"dup","status":false} becomes "Operation failed: dup" with ERROR. Any other shape,
     * including an absent msg, counts as success and triggers the audit entry and then the
     * change-stream row.
     */
    private JSONObject processDBStatus(JSONObject status, String successMsg, String operation, SloConfigDTO dto) {
        JSONObject result = new JSONObject();

        if (status.get("msg") != null && !(Boolean) status.get("status")) {
            result.put("msg", "Operation failed: " + status.get("msg"));
            result.put("status", "ERROR");
        } else {
            result.put("msg", successMsg);
            result.put("status", "SUCCESS");
            CavAuditLogger.log(3, dto.getCctx().getU(),
                    dto.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "SLO", "SLO CONFIGURATION"), getActivityName(operation),
                    "SLO configuration for " + dto.toString() + " " + operation + " succesfully");
            this.insertChangeStreamData();
        }

        return result;
    }

    /**
     * Any operation other than "added" or "updated" maps to the delete activity.
     */
    private String getActivityName(String operation) {
        String result = "";
        if (operation.equals("added")) {
            result = ActivityName.SLO_ADD.getActivityName();
        } else if (operation.equals("updated")) {
            result = ActivityName.SLO_EDIT.getActivityName();
        } else {
            result = ActivityName.SLO_DELETE.getActivityName();
        }

        return result;
    }

    private JSONObject errorResult(String message) {
        JSONObject result = new JSONObject();
        result.put("msg", message);
        result.put("status", "ERROR");

        return result;
    }

    //Method for saving data into ndConfigChangeStreamData
    public void insertChangeStreamData() {
        try {
            // Uses month-day-year with 24-hour time, taken from LocalDateTime.now() in the JVM's
            // default zone.
            String timestamp = dtf.format(LocalDateTime.now());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("timeStamp", timestamp);
            // The same keyword is written for every SLO type and operation.
            jsonObject.put("keywordStr", "MetricSLOConfig");

            logger.debug("ChangeStreamData JSON: {}", jsonObject);
            // A failed insert is only logged, so the caller's result still reports success.
            JSONObject status = crudRepository.insert(CHANGE_STREAM_COLLECTION, jsonObject.toString(), null);
            logger.debug("ChangeStreamData insert result: {}", status);

        } catch (Exception e) {
            logger.error("Error in insertChangeStreamData():", e);
        }
    }

}
