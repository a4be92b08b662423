/*
 * Serves create, read, update, delete, enable, disable and schedule requests for non-business-hour
 * entries kept in the non_business_hours collection of the repository that DBManagerFactory
 * provides. allNonBusinessHour is the shared read path: it fetches all documents or one document
 * by id, maps them to NonBusinessHour objects and copies each Mongo ObjectId into the entry's id.
 * Table loading, listing, enabling, disabling and scheduling all build on that read. Enable and
 * disable are read-modify-write sequences that reuse updateNonBusinessHour. Database calls run
 * inside try blocks, which report failure through the Status on the returned response instead of
 * rethrowing.
 */
package com.dorrerio.web.service.impl.nonbusinesshour;

import com.dorrerio.common.dto.Status;
import com.dorrerio.common.utils.NonBusinessHourUtility;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.nbh.dto.NonBusinessHour;
import com.dorrerio.nbh.dto.NonBusinessHourQueryParam;
import com.dorrerio.nbh.dto.NonBusinessHourRequest;
import com.dorrerio.nbh.dto.NonBusinessHourResponse;
import com.dorrerio.nbh.dto.NonBusinessNameId;
import com.dorrerio.utils.AlertUtils;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.dto.alert.TableData;
import com.dorrerio.web.service.nonbusinesshour.NonBusinessHourService;
import com.dorrerio.web.utils.ConfigFileNames;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.ws.rs.BeanParam;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Holds no state apart from the logger, and each method fetches the repository from
 * DBManagerFactory on every call.
 */
public class NonBusinessHourServiceImpl implements NonBusinessHourService {

	private static final Logger log = LogManager.getLogger(NonBusinessHourServiceImpl.class);

	/**
	 * Builds a display table from two sources: the table settings read from the
	 * NON_BUSINESS_HOUR_TABLE JSON file, and rows holding every stored entry returned by
	 * allNonBusinessHour.
	 */
	@Override
	public TableData loadNonBusinessHourTable(NonBusinessHourRequest request) {
		TableData nonBusinessHourTable = new TableData();
		String fileName = ConfigFileNames.NON_BUSINESS_HOUR_TABLE.getAbsolutePath();
		nonBusinessHourTable = AlertUtils.readJsonFileAndMapToClass(nonBusinessHourTable, fileName);
		NonBusinessHourResponse nonBusinessHourResponse = allNonBusinessHour(request, null);
		nonBusinessHourTable.setData(nonBusinessHourResponse.getNonBusinessHours());
		nonBusinessHourResponse.setStatus(new Status(200, 200,
				"configuration loaded successfully.",
				"Successfully loaded " + "Non Business Hour configuration from Database."));
		return nonBusinessHourTable;
	}

	/**
	 * With a null id it fetches the whole collection, otherwise only the document with that id;
	 * the request argument is never read. An empty array gives an empty list with a 200 status.
	 * Any exception gives a 500 status that carries the exception message.
	 */
	@Override
	public NonBusinessHourResponse allNonBusinessHour(NonBusinessHourRequest request, String id) {
		NonBusinessHourResponse nonBusinessHourResponse = new NonBusinessHourResponse();
		try {
			Object prevDocument = null;
			if (id == null)
				prevDocument = DBManagerFactory.getDBManagerInstance().getRepository().find("non_business_hours",
						null);
			else
				prevDocument = DBManagerFactory.getDBManagerInstance().getRepository()
						.findById("non_business_hours", id, null);
			log.debug("getting prevDocument from MongoDb for collection non_business_hours is : {} ",
					prevDocument);
			// The branch is chosen by the runtime type of the repository result, not by whether an
			// id was given.
			if (prevDocument instanceof JSONArray) {
				JSONArray tmpList = (JSONArray) prevDocument;
				if (tmpList == null || tmpList.size() == 0) {
					log.debug("not getting prevDocument from MongoDb for collection non_business_hours");
					nonBusinessHourResponse.setNonBusinessHours(new ArrayList<>());
					nonBusinessHourResponse.setStatus(new Status(200,
							200, "OK",
							"Successfully Got Non Business Hour configuration from Database."));
					return nonBusinessHourResponse;
				}
				List<NonBusinessHour> nonBusinessHourList = CommonUtility.converJsonArraytoObjectList(tmpList,
						NonBusinessHour.class);
				log.debug("after convert JSONArray to NonBusinessHour as List : {}", nonBusinessHourList);
				// Stored documents carry their key as Mongo extended JSON, for example _id
				// {"$oid":"abc"}; this copies "abc" into the plain id field that update, delete
				// and enable later use.
				nonBusinessHourList.forEach(nbh -> {
					nbh.setId((String) nbh.get_id().get("$oid"));
				});
				nonBusinessHourResponse.setNonBusinessHours(nonBusinessHourList);
				nonBusinessHourResponse.setStatus(new Status(200,
						200, "OK",
						"Successfully Got Non Business Hour configuration from Database."));
			} else if (prevDocument instanceof JSONObject) {
				JSONObject tmpObject = (JSONObject) prevDocument;
				if (tmpObject == null) {
					log.debug("not getting prevDocument from MongoDb for collection non_business_hours");
					nonBusinessHourResponse.setNonBusinessHours(new ArrayList<>());
					nonBusinessHourResponse.setStatus(new Status(200,
							200, "OK",
							"Successfully Got Non Business Hour configuration from Database."));
					return nonBusinessHourResponse;
				}
				NonBusinessHour nonBusinessHour = CommonUtility.mapJsonToObj(tmpObject.toString(),
						NonBusinessHour.class);
				log.debug("after convert JSONArray to NonBusinessHour : {}", nonBusinessHour);
				// Same id copy as the array branch, applied to the single document.
				nonBusinessHour.setId((String) nonBusinessHour.get_id().get("$oid"));

				// Wrapped in a one-element list so callers can read index 0 whichever branch ran.
				nonBusinessHourResponse.setNonBusinessHours(new ArrayList<NonBusinessHour>() {
					{
						add(nonBusinessHour);
					}
				});
				nonBusinessHourResponse.setStatus(new Status(200,
						200, "OK",
						"Successfully Got Non Business Hour configuration from Database."));
			}
		} catch (Exception e) {
			log.error("Error in getting non_business_hours collection from mongo database", e);
			nonBusinessHourResponse
					.setStatus(new Status(500,
							500,
							"Unable to get Non Business Hour configuration from Database.", e.getMessage()));
		}
		return nonBusinessHourResponse;
	}

	/**
	 * Inserts only the first entry of the request, and any further entries are ignored. On success
	 * the repository's _id is copied into the entry, so the caller gets the stored object back
	 * with its id.
	 */
	@Override
	public NonBusinessHourResponse addNonBusinessHour(NonBusinessHourRequest request) {
		NonBusinessHourResponse nonBusinessHourResponse = new NonBusinessHourResponse();
		// This read sits outside the try, so a null or empty entry list throws to the caller
		// instead of producing an error status.
		NonBusinessHour nonBusinessHour = request.getNonBusinessHours().get(0);
		try {
			String collectionName = "non_business_hours";
			JSONObject addObject = DBManagerFactory.getDBManagerInstance().getRepository().insert(collectionName,
					ServiceUtils.convertTOJSON(nonBusinessHour), null);
			// Success is decided by parsing the string form of the reply's status field; any value
			// other than "true", ignoring case, counts as failure.
			if (Boolean.parseBoolean(addObject.get("status").toString())) {
				nonBusinessHour.setId(addObject.get("_id").toString());
				nonBusinessHourResponse.setNonBusinessHours(new ArrayList<NonBusinessHour>(0) {
					{
						add(nonBusinessHour);
					}
				});
				nonBusinessHourResponse.setStatus(new Status(200, 200,
						"configuration added successfully.", "successfully added configuration in database."));
			} else {
				nonBusinessHourResponse.setStatus(new Status(500,
						500,
						"Exception occured due to some server side error",
						"unable to add configuration inside non_business_hours collections"));
			}
		} catch (Exception e) {
			nonBusinessHourResponse.setStatus(new Status(0,
					500, "Exception occured due to some server side error",
					e.getMessage()));
			log.error("Exception : {}", e);
		}
		return nonBusinessHourResponse;
	}

	/**
	 * Overwrites the stored document whose id matches the first entry's id with that entry's JSON
	 * form, so the id must already be set. Enable and disable guarantee this by loading the entry
	 * through allNonBusinessHour first.
	 */
	@Override
	public NonBusinessHourResponse updateNonBusinessHour(NonBusinessHourRequest request) {
		NonBusinessHourResponse nonBusinessHourResponse = new NonBusinessHourResponse();
		try {
			NonBusinessHour nonBusinessHour = request.getNonBusinessHours().get(0);
			String collectionName = "non_business_hours";
			CrudRepository crudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
			log.info(" update collection {} w.r.t unique Id : {} ", collectionName, nonBusinessHour.getId());
			JSONObject updateObject = crudRepository.update(collectionName, nonBusinessHour.getId(),
					ServiceUtils.convertTOJSON(nonBusinessHour), null);
			if (Boolean.parseBoolean(updateObject.get("status").toString())) {
				// The id is reset from the repository's _id reply, so the returned entry reflects
				// what was stored.
				nonBusinessHour.setId(updateObject.get("_id").toString());
				nonBusinessHourResponse.setNonBusinessHours(new ArrayList<NonBusinessHour>(0) {
					{
						add(nonBusinessHour);
					}
				});
				nonBusinessHourResponse.setStatus(new Status(200, 200,
						"configuration updated successfully.", "Successfully update configuration in database."));
			} else {
				nonBusinessHourResponse.setStatus(new Status(500,
						500,
						"Exception occured due to some server side error",
						"Unable to update configuration inside non_business_hours collections"));
			}
		} catch (Exception e) {
			nonBusinessHourResponse.setStatus(new Status(0,
					500, "Exception occured due to some server side error",
					e.getMessage()));
			log.error("Exception : {}", e);
		}

		return nonBusinessHourResponse;
	}

	/**
	 * Deletes the document named by the first id in getIds and echoes that id back on success. The
	 * response carries ids, not entries.
	 */
	@Override
	public NonBusinessHourResponse deleteNonBusinessHour(NonBusinessHourRequest request) {
		NonBusinessHourResponse nonBusinessHourResponse = new NonBusinessHourResponse();
		String id = request.getIds().get(0);
		try {
			String collectionName = "non_business_hours";
			CrudRepository crudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
			log.info("going to delete from MongoDb for collection {} w.r.t id : {} ", collectionName, id);
			JSONObject deleteObject = crudRepository.deleteById(collectionName, id, null);
			if (Boolean.parseBoolean(deleteObject.get("status").toString())) {
				nonBusinessHourResponse.setIds(new ArrayList<String>() {
					{
						add(id);
					}
				});
				nonBusinessHourResponse.setStatus(new Status(200, 200,
						"configuration deleted successfully.",
						"Successfully deleted configuration from Database."));
			} else {
				nonBusinessHourResponse.setStatus(new Status(500,
						500,
						"Exception occured due to some server side error",
						"Unable to delete configuration inside non_business_hours collections."));
			}
		} catch (Exception e) {
			nonBusinessHourResponse.setStatus(new Status(0,
					500, "Exception occured due to some server side error",
					e.getMessage()));
			log.error("Exception : {}", e);
		}
		return nonBusinessHourResponse;
	}

	/**
	 * Read-modify-write: loads the entry by id, sets enable to true and writes the whole entry
	 * back through updateNonBusinessHour. If the lookup does not report 200, the lookup's own
	 * status is returned.
	 */
	@Override
	public NonBusinessHourResponse enableNonBusinessHour(NonBusinessHourRequest request) {
		NonBusinessHourResponse nonBusinessHourResponse = new NonBusinessHourResponse();
		String id = request.getIds().get(0);
		try {
			nonBusinessHourResponse = allNonBusinessHour(request, id);
			if (nonBusinessHourResponse.getStatus().getCode() == 200) {
				NonBusinessHour nonBusinessHour = nonBusinessHourResponse.getNonBusinessHours().get(0);
				nonBusinessHour.setEnable(true);
				// A new request is built because updateNonBusinessHour reads its entry from
				// getNonBusinessHours, while the incoming request is read here only for its ids.
				NonBusinessHourRequest tmpRequest = new NonBusinessHourRequest();
				tmpRequest.setNonBusinessHours(new ArrayList<NonBusinessHour>() {
					{
						add(nonBusinessHour);
					}
				});
				if (updateNonBusinessHour(tmpRequest).getStatus().getCode() == 200) {
					nonBusinessHourResponse.setIds(new ArrayList<String>() {
						{
							add(id);
						}
					});
					nonBusinessHourResponse.setStatus(new Status(200,
							200, "configuration enable successfully.",
							"Non-Business Hours configuration is successfully enabled."));
				} else {
					nonBusinessHourResponse.setStatus(new Status(500,
							500,
							"Exception occured due to some server side error",
							"Unable to enable configuration inside non_business_hours collections."));
				}
			}
		} catch (Exception e) {
			nonBusinessHourResponse.setStatus(new Status(0,
					500, "Exception occured due to some server side error",
					e.getMessage()));
			log.error("Exception : {}", e);
		}
		// The entry list is cleared on every path, including failures, so callers receive only the
		// id and the status.
		nonBusinessHourResponse.setNonBusinessHours(null);
		return nonBusinessHourResponse;
	}

	/**
	 * Mirrors enableNonBusinessHour with enable set to false, using the same load, update and
	 * list-clearing steps.
	 */
	@Override
	public NonBusinessHourResponse disableNonBusinessHour(NonBusinessHourRequest request) {
		NonBusinessHourResponse nonBusinessHourResponse = new NonBusinessHourResponse();
		String id = request.getIds().get(0);
		try {
			nonBusinessHourResponse = allNonBusinessHour(request, id);
			if (nonBusinessHourResponse.getStatus().getCode() == 200) {
				NonBusinessHour nonBusinessHour = nonBusinessHourResponse.getNonBusinessHours().get(0);
				nonBusinessHour.setEnable(false);
				NonBusinessHourRequest tmpRequest = new NonBusinessHourRequest();
				tmpRequest.setNonBusinessHours(new ArrayList<NonBusinessHour>() {
					{
						add(nonBusinessHour);
					}
				});
				if (updateNonBusinessHour(tmpRequest).getStatus().getCode() == 200) {
					nonBusinessHourResponse.setIds(new ArrayList<String>() {
						{
							add(id);
						}
					});
					nonBusinessHourResponse.setStatus(new Status(200,
							200, "configuration disable successfully.",
							"Non-Business Hours configuration is successfully disabled."));
				} else {
					nonBusinessHourResponse.setStatus(new Status(500,
							500,
							"Exception occured due to some server side error",
							"Unable to disabke configuration inside non_business_hours collections."));
				}
			}
		} catch (Exception e) {
			nonBusinessHourResponse.setStatus(new Status(0,
					500, "Exception occured due to some server side error",
					e.getMessage()));
			log.error("Exception : {}", e);
		}
		// Cleared on every path, as in enable, so only the id and the status are returned.
		nonBusinessHourResponse.setNonBusinessHours(null);
		return nonBusinessHourResponse;
	}

	/**
	 * Produces name and id pairs for enabled entries only; for example, three stored entries with
	 * one disabled give two pairs. Any exception raised while reading or mapping becomes a 500
	 * status.
	 */
	@Override
	public NonBusinessHourResponse getNonBusinessHourList(NonBusinessHourRequest request) {
		NonBusinessHourResponse nonBusinessHourResponse = new NonBusinessHourResponse();
		try {
			NonBusinessHourResponse tmp = allNonBusinessHour(request, null);
			nonBusinessHourResponse.setNonBusinessNameId(tmp.getNonBusinessHours().stream()
					.filter(data -> data.getEnable()).map(data -> getNonBusinessNameId(data))
					.collect(Collectors.toList()));
			nonBusinessHourResponse.setStatus(new Status(200, 200,
					"successfully get the list of non business hours", null));
		} catch (Exception e) {
			nonBusinessHourResponse.setStatus(new Status(500,
					500, "Exception occured due to some server side error",
					e.getMessage()));
			log.error("Exception : {}", e);
		}
		return nonBusinessHourResponse;
	}

	/**
	 * Returns null for a disabled entry; getNonBusinessHourList filters those out before mapping,
	 * so its list holds no nulls.
	 */
	private NonBusinessNameId getNonBusinessNameId(NonBusinessHour data) {
		if (data.getEnable()) {
			return new NonBusinessNameId(data.getName(), data.getId());
		}
		return null;
	}

	@Override
	public NonBusinessHourResponse getScheduleNonBusinessHour(@BeanParam NonBusinessHourQueryParam queryParam,
			NonBusinessHourRequest requestSchedule) {
		return getScheduleNonBusinessHourList(queryParam, requestSchedule);
	}

	/**
	 * The entry comes from one of two sources. A request body is used directly through its first
	 * entry, with no database access; otherwise the entry is loaded by the id in the query
	 * parameters. A loaded entry reaches NonBusinessHourUtility.getScheduleList only when it is
	 * enabled, and a disabled one returns the lookup response unchanged.
	 */
	private NonBusinessHourResponse getScheduleNonBusinessHourList(NonBusinessHourQueryParam queryParam,
			NonBusinessHourRequest requestSchedule) {
		NonBusinessHourResponse nonBusinessHourResponse = new NonBusinessHourResponse();
		try {
			if (requestSchedule != null) {
				nonBusinessHourResponse = NonBusinessHourUtility.getScheduleList(requestSchedule.getNonBusinessHours().get(0), queryParam);
			} else {
				String id = queryParam.getId();
				log.info("getting data for id : {} from MongoDb.", id);
				nonBusinessHourResponse = allNonBusinessHour(null, id);
				// The enable check reads index 0, so the lookup must have found an entry; an empty
				// result throws and ends in the catch block with a 500 status.
				if (nonBusinessHourResponse.getStatus().getCode() == 200
						&& nonBusinessHourResponse.getNonBusinessHours().get(0).getEnable()) {
					nonBusinessHourResponse = NonBusinessHourUtility.getScheduleList(nonBusinessHourResponse.getNonBusinessHours().get(0), queryParam);
				}
			}
		} catch (Exception e) {
			nonBusinessHourResponse.setStatus(new Status(0,
					500, "Exception occured due to some server side error",
					e.getMessage()));
			log.error("Exception : {}", e);
		}
		// Cleared on every path, including the lookup response returned for a disabled entry, so
		// only the schedule result and the status reach the caller.
		nonBusinessHourResponse.setNonBusinessHours(null);
		return nonBusinessHourResponse;
	}

}
