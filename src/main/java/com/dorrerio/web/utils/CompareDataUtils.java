package com.dorrerio.web.utils;

import com.dorrerio.acl.service.dto.ScenarioTestRunInfo;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.schedule.utils.CavScheduleUtility;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.web.dto.CompareDataTable;
import com.dorrerio.web.dto.CompareRequest;
import com.dorrerio.web.dto.CompareSnapshotResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.rptUtilsBean;

/**
 * Static helpers for the "Compare_Data" repository collection and for compare JSON files on disk.
 */
public class CompareDataUtils {
	private static final Logger logger = LogManager.getLogger(CompareDataUtils.class);
	private final static ObjectMapper objectMapper = new ObjectMapper();

	/**
	 * Handles compare data operations including creation, updates, deletion, and
	 * retrieval. Executes specific logic based on the operation type specified in
	 * the CompareRequest.
	 *
	 * @param compareRequest Request object containing operation details and
	 *                       parameters.
	 * @return CompareSnapshotResponse containing the result of the operation,
	 *         including status and data.
	 */
	public static CompareSnapshotResponse getCompareData(CompareRequest compareRequest) {
		CompareSnapshotResponse savecompareData = new CompareSnapshotResponse();

		try {
			// opType 2 lists, 0 inserts, 4 updates and 3 deletes. Any other value returns a
			// response with neither status nor data set.
			if (compareRequest.getOpType() == 2) {
				handleGetCompareData(savecompareData);
			} else if (compareRequest.getOpType() == 0 || compareRequest.getOpType() == 4) {
				handleSaveUpdateCompareData(compareRequest, savecompareData);
			} else if (compareRequest.getOpType() == 3) {
				handleDeleteCompareData(compareRequest, savecompareData);
			}
		} catch (Exception e) {
			// A null request or any exception escaping a handler ends here as status 500.
			savecompareData.setStatus(new Status(500, "Internal server error occurred during compare data operations."));
			logger.error("Exception in getCompareData: ", e);
		}

		return savecompareData;
	}

	/**
	 * Retrieves the list of compare data and populates the
	 * CompareSnapshotResponse object. Handles potential exceptions and sets
	 * appropriate status codes and messages.
	 * 
	 * @param savecompareData The CompareSnapshotResponse object to populate with
	 *                        the operation status and data.
	 */
	private static void handleGetCompareData(CompareSnapshotResponse savecompareData) {
		ArrayList<CompareDataTable> list = new ArrayList<>();
		try {
			Object prevDocument = DBManagerFactory.getDBManagerInstance().getRepository().find("Compare_Data", null);
			// A result that is not a JSONArray throws ClassCastException and is reported as 500
			// below.
			JSONArray tmpList = (JSONArray) prevDocument;

			// An empty collection still reports 201 and still sends an empty list and the scenario
			// list.
			if (tmpList == null || tmpList.size() == 0) {
				savecompareData.setStatus(new Status(201, "No Compare Data is Present"));
			} else {

				// Elements that fail to map are dropped, so the list can be shorter than tmpList.
				list = mapJsonArraytoClass(tmpList, CompareDataTable.class);

				// Copies the "$oid" of each record's _id into compareDataId. If this throws, the
				// catch still returns the already mapped list.
				list.forEach(x -> x.setCompareDataId(x.get_id().get("$oid")));
				savecompareData.setStatus(new Status(201, "Successfully got the list of compareData"));
			}
			
			ArrayList<ScenarioTestRunInfo> scenarioTestRunInfo = CommonServiceUtils.getScenarioTestRunInfoList();
			// The scenario field is left unset when the list is empty.
			if (scenarioTestRunInfo.size() > 0)
				savecompareData.setScenario(scenarioTestRunInfo);
			savecompareData.setData(list);
		} catch (Exception e) {
			savecompareData.setStatus(new Status(500, "Error occurred while loading compare data list."));
			savecompareData.setData(list);
			logger.error("Exception in handleGetCompareData: ", e);
		}
	}

	/**
	 * Handles the saving or updating of compare data based on the operation type.
	 * Inserts a new document or updates an existing one in the database and sets
	 * the operation status.
	 *
	 * @param compareRequest   The request object containing operation details and
	 *                         data.
	 * @param savecompareData  The response object to update with the operation
	 *                         status and data.
	 */
	private static void handleSaveUpdateCompareData(CompareRequest compareRequest, CompareSnapshotResponse savecompareData) {
		JSONObject response = null;
		String compareDataId = null;
		// One timestamp, taken before the branch, becomes the creation time on insert or the
		// modification time on update.
		Long time = System.currentTimeMillis();
		try {

			if (compareRequest.getOpType() == 0) {
				compareRequest.getSnapShot().setCreationTime(time);
				// Insert serializes with CavScheduleUtility.convertTOJSON, while update uses this
				// class's Gson-based convertTOJSON.
				response = DBManagerFactory.getDBManagerInstance().getRepository().insert("Compare_Data",
						CavScheduleUtility.convertTOJSON(compareRequest.getSnapShot()), null);
			} else if (compareRequest.getOpType() == 4) {
				compareRequest.getSnapShot().setModificationTime(time);
				// The update is keyed by the compareDataId carried in the request's snapshot.
				response = DBManagerFactory.getDBManagerInstance().getRepository().update("Compare_Data",
						compareRequest.getSnapShot().getCompareDataId(), convertTOJSON(compareRequest.getSnapShot()), null);
			}

			// Success needs a "status" that parses as true, ignoring case. A missing "status" or
			// "_id" throws and is reported as 500.
			if (Boolean.parseBoolean(response.get("status").toString())) {
				compareDataId = response.get("_id").toString();
			}

			if (compareDataId != null) {
				// The id and owner are written back into the request's snapshot, which is returned
				// as the only data element.
				compareRequest.getSnapShot().setCompareDataId(compareDataId);
				compareRequest.getSnapShot().setOwner(compareRequest.getCctx().getU());
				savecompareData.setData(new ArrayList<>(Arrays.asList(compareRequest.getSnapShot())));
				// Save reports 202 and update reports 204.
				savecompareData.setStatus(new Status((compareRequest.getOpType() == 4) ? 204 : 202,
						"Compare Data " + ((compareRequest.getOpType() == 4) ? "update " : "saved ") + "Successfully."));
			} else {
				savecompareData.setStatus(new Status(500, "Compare Data not saved or update successfully due to a server-side error."));
			}
		} catch (Exception e) {
			savecompareData.setStatus(new Status(500, "Error occurred while saving or updating compare data."));
			logger.error("Exception in handleSaveCompareData: ", e);
		}
	}

	/**
	 * Deletes compare data based on the provided request and updates the response status.
	 * Reports whether the deletion succeeded and any errors encountered.
	 *
	 * @param compareRequest    The request object containing details of the data to be deleted.
	 * @param savecompareData   The response object to update with the status of the deletion operation.
	 */
	private static void handleDeleteCompareData(CompareRequest compareRequest, CompareSnapshotResponse savecompareData) {
		try {
			JSONObject deleteScheduleResponse = DBManagerFactory.getDBManagerInstance().getRepository()
					.deleteById("Compare_Data", compareRequest.getSnapShot().getCompareDataId(), null);

			// Both outcomes report 203, so only the message tells success from failure.
			if (!Boolean.parseBoolean(deleteScheduleResponse.get("status").toString()))
				savecompareData.setStatus(new Status(203, "Compare Data was not deleted."));
			else
				savecompareData.setStatus(new Status(203, "Compare Data deleted successfully."));

		} catch (Exception e) {
			savecompareData.setStatus(new Status(500, "Error occurred while deleting compare data."));
			logger.error("Exception in handleDeleteCompareData: ", e);
		}
	}

	/**
	 * Retrieves a list of comparison data files matching the specified product type and path.
	 * Filters files based on criteria, reads each file's contents, and includes
	 * those that meet the product type criteria in the returned list.
	 *
	 * @param compareDirectoryPath
	 *            The directory path where the comparison files are stored.
	 * @param prodType
	 *            The product type used to filter the comparison files. Files
	 *            without a product name are counted as netdiagnostics.
	 * @return An ArrayList of CompareDataTable objects that match the specified
	 *         product type, or null if an error occurs.
	 */
	public static ArrayList<CompareDataTable> getCompareDataList(String compareDirectoryPath, String prodType) {
		try {
			File compareDirectory = new File(compareDirectoryPath);
			if (compareFileFilter == null) {
				return null; // Failed to initialize file filter
			}

			// File.listFiles returns null when the path is not a directory or on an I/O error.
			File[] files = compareDirectory.listFiles(compareFileFilter);
			if (files == null) {
				return null; // Failed to list files
			}

			ArrayList<CompareDataTable> arrCompareDataList = new ArrayList<>();
			CompareDataTable compareDataTable;
			for (int i = 0; i < files.length; i++) {
				String compareMeasurementName = files[i].getName();
				// Each file is reread from ConfigFileNames.COMPARE_DATA, not from
				// compareDirectoryPath. For example, "cpu.json" becomes "<COMPARE_DATA>/cpu.json".
				// The filter guarantees a ".json" suffix, so lastIndexOf is never -1.
				String fileNameWithPath = getCompareFilePath(compareMeasurementName.substring(0, compareMeasurementName.lastIndexOf(".")));
				try (FileReader reader = new FileReader(fileNameWithPath)) {
					compareDataTable = new Gson().fromJson(reader, CompareDataTable.class);
				}
				// && binds tighter than ||. A record with no productName matches only
				// "netdiagnostics", and named records match ignoring case. A null prodType throws,
				// which returns null.
				if (compareDataTable.getProductName() == null && prodType.equalsIgnoreCase("netdiagnostics")
						|| prodType.equalsIgnoreCase(compareDataTable.getProductName())) {
					arrCompareDataList.add(compareDataTable);
				}
			}

			return arrCompareDataList;

		} catch (Exception e) {
			// Log exception
			logger.error("Exception in read file of Compare List: ", e);
			return null; // Exception occurred during execution
		}
	}

	/**
	 * Accepts regular files whose name ends in ".json", case-sensitive. Directories are skipped.
	 */
	static FileFilter compareFileFilter = new FileFilter() {
		@Override
		public boolean accept(File file) {
			String compareFile = file.getName();
			if (file.isFile() && compareFile.endsWith(".json")) {
				return true;
			}
			return false;
		}
	};

	/**
	 * Writes the provided JSON string to a file at the specified path, and modifies
	 * file permissions.
	 * 
	 * @param pathToWrite The file path where the JSON data should be written.
	 * @param compareJson The JSON string to be written to the file.
	 * @return `true` if the file is written successfully, `false` otherwise.
	 */
	public static boolean writeToSpecificPath(String pathToWrite, String compareJson) {
		FileWriter file = null;
		try {
			// FileWriter replaces any existing content at this path.
			file = new FileWriter(pathToWrite);
			file.write(compareJson.toString());
			rptUtilsBean.changeFilePerm(pathToWrite, "dorrerio", "dorrerio", "775");
			file.flush();
			file.close();
			return true;
		} catch (Exception e) {
			logger.error("Exception in write Compare List into a file: ", e);
			return false;
		} finally {
			if (file != null) {
				try {
					file.close();
				} catch (Exception ex) {
					logger.error("Exception in closing Compare List file: ", ex);
				}
			}
		}
	}

	/**
	 * Maps a JSONArray to an ArrayList of objects of a specified class type.
	 * Iterates through the JSONArray, converting each element to the given class type.
	 *
	 * @param jsonArray The JSON array containing elements to be converted.
	 * @param obj       The class type to which each element of the JSON array should be mapped.
	 * @return An ArrayList of objects of the specified class type populated from the JSON array.
	 */
	public static <T> ArrayList<T> mapJsonArraytoClass(JSONArray jsonArray, Class<T> obj) {
		ArrayList<T> dataList = new ArrayList<T>();

		// Each element is turned back into a string and reparsed. A null array throws.
		Iterator<T> iterator = jsonArray.iterator();
		while (iterator.hasNext()) {

			T data = mapToClass(obj, iterator.next().toString());
			if (data != null) {
				dataList.add(data);
			}
		}
		return dataList;
	}

	/**
	 * Converts a given object to its JSON string representation.
	 * Uses Gson with HTML escaping disabled to ensure a clean output.
	 *
	 * @param obj The object to be converted to JSON format.
	 * @return A JSON string representing the input object.
	 */
	public static String convertTOJSON(Object obj) {
		Gson gson = new GsonBuilder().disableHtmlEscaping().create();
		return gson.toJson(obj);
	}

	/**
	 * Converts a JSON string into an object of the specified class type.
	 * Uses Jackson's ObjectMapper to perform the conversion.
	 *
	 * @param className The class type to which the JSON string should be mapped.
	 * @param data      The JSON string to be converted.
	 * @return An object of the specified class populated from the JSON string, or null if an error occurs.
	 */
	public static <T> T mapToClass(Class<T> className, String data) {

		try {
			// Uses the Jackson ObjectMapper, not Gson. It returns null on any failure, so callers
			// must check.
			return objectMapper.readValue(data, className);

		} catch (Exception e) {
			logger.error("Exception - {}", e);
		}

		return null;
	}
	
	/**
     * Constructs the file path for the comparison measurement JSON file based on the provided measurement name.
     * Appends the provided name with a ".json" extension and combines it with the absolute path of the COMPARE_DATA directory.
     *
     * @param compareMeasurementName The name of the comparison measurement (without the file extension).
     * @return The full absolute file path to the corresponding JSON file.
     */
    private static String getCompareFilePath(String compareMeasurementName) {
    	 // For example, "cpu" gives "<COMPARE_DATA absolute path>/cpu.json".
    	 return ConfigFileNames.COMPARE_DATA.getAbsolutePath() + "/" + compareMeasurementName + ".json";
	}
}
