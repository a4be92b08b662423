/*
 * Stores catalogues as pretty-printed JSON files in a management directory and reads them back
 * together with catalogues in an older ".catalogue" JSON format kept in a second directory.
 * Listing, update and delete each first build one combined list: new-format files are deserialized
 * directly, old-format files are mapped field by field into the same CatalogueList shape, and
 * every entry records the file path it came from. Before a file is written or deleted, its
 * canonical path is checked to lie under the directory it belongs to. Each public method catches
 * any exception, logs it and returns null; on success the response carries a numeric Status (201
 * save, 200 list, 501 nothing found, 202 update, 203 delete).
 */
package com.dorrerio.web.utils;

import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.web.dto.CatalogueList;
import com.dorrerio.web.dto.CatalogueResponseDTO;
import com.dorrerio.web.dto.SaveCatalogueRequest;
import com.dorrerio.web.dto.targetData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.rptUtilsBean;

public class CatalogueMangementUtils  {

  private static final Logger logger = LogManager.getLogger(CatalogueMangementUtils.class);


  /**
   * Writes the whole request as pretty-printed JSON to <name>.json and replaces any file of that
   * name. It returns null if the name resolves outside the directory, if the write fails or if any
   * other exception occurs.
   */
  public static CatalogueResponseDTO saveAndUpdateCatalogue(SaveCatalogueRequest saveCatalogueRequest) {
    CatalogueResponseDTO response = new CatalogueResponseDTO();
    try {
      Gson gson = new GsonBuilder().setPrettyPrinting().create();
      String catalogueJson = gson.toJson(saveCatalogueRequest);
      // The target path is the management directory plus "/" plus the raw name plus ".json"; a
      // name "cpu" gives ".../cpu.json", while a name such as "../x" resolves outside the
      // directory, throws below, and ends in the catch block with a null result.
      String catalogueDirectory = ConfigFileNames.Catalogue_Mangement.getAbsolutePath();
      String cataloguePath = catalogueDirectory;
      cataloguePath += "/" + saveCatalogueRequest.getName() + ".json";
      if (!isWithinDirectory(catalogueDirectory, cataloguePath)) {
        throw new IllegalArgumentException("Invalid catalogue name: " + saveCatalogueRequest.getName());
      }
      if (!writeToSpecificPath(cataloguePath, catalogueJson)) {
        return null;
      }
      // 201 is only reached after the write and permission change both completed without an
      // exception.
      response.setStatus(new Status(201, "save catalogue Successfully"));
      return response;
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    return null;
  }

  /**
   * FileWriter truncates an existing file, so a save with an existing name overwrites it
   * completely. After writing, the path is passed to rptUtilsBean.changeFilePerm with owner and
   * group "dorrerio" and mode "775". Any exception is logged and turned into false, which the
   * callers map to a null response.
   */
  private static boolean writeToSpecificPath(String cataloguePath, String catalogueJson) {
    try (FileWriter file = new FileWriter(cataloguePath)) {
      file.write(catalogueJson.toString());
      rptUtilsBean.changeFilePerm(cataloguePath, "dorrerio", "dorrerio", "775");
      file.flush();
      file.close();
      return true;
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    return false;
  }

  /**
   * Canonical paths resolve "." and ".." segments and symbolic links before comparing. The
   * separator is appended so that a sibling such as "/data/cat2/a.json" does not match a base of
   * "/data/cat"; the base directory itself also fails the test, since the target must extend past
   * base plus separator.
   */
  private static boolean isWithinDirectory(String directoryPath, String filePath) throws IOException {
    String base = new File(directoryPath).getCanonicalPath();
    String target = new File(filePath).getCanonicalPath();
    return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
  }

  /**
   * Rebuilds a new-format path from a bare name, in the same form as the path built in
   * saveAndUpdateCatalogue.
   */
  private static String getCataloguePath(String catalogueName) {
    return ConfigFileNames.Catalogue_Mangement.getAbsolutePath() + "/" + catalogueName + ".json";

  }

  /**
   * Old-format catalogues live in the old UI directory with the ".catalogue" extension rather than
   * ".json".
   */
  private static  String getCatalogueOldPath(String catalogueName) {
    return ConfigFileNames.Catalogue.getCatalogueOldUiPath() + "/" + catalogueName +".catalogue";

  }
  
  /**
   * Combines the new-format list, ordered oldest-modified first, with the old-format list appended
   * after it; an empty combined list gives status 501 and no data, otherwise 200 with the list.
   */
  public static CatalogueResponseDTO getCatalogue(SaveCatalogueRequest saveCatalogueRequest) {
    CatalogueResponseDTO response = new CatalogueResponseDTO();

    try {
       ArrayList<CatalogueList> getCompareDataList = getCatalogueList(ConfigFileNames.Catalogue_Mangement.getAbsolutePath());
       ArrayList<CatalogueList> getOldCatalogue = getOldCatalogueList(ConfigFileNames.Catalogue.getCatalogueOldUiPath());
       
       
       
  // The old-format list is appended only when it exists and has entries.
  if (getOldCatalogue != null && getOldCatalogue.size() != 0) {
          getCompareDataList.addAll(getOldCatalogue);
        }
        if(getCompareDataList.size() == 0){
               response.setStatus(new Status(501, "No catalogue File on server"));
          }
          else{
               response.setData(getCompareDataList);
               response.setStatus(new Status(200, "get catalogue file Successfully"));
          }
        return response;
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    return null;
  }

  /**
   * Returns null when the filter field is null, when the directory cannot be listed (listFiles
   * returns null for a missing path or an I/O error) or when any single file fails to open or
   * parse, so one bad file drops the whole list.
   */
  private static ArrayList<CatalogueList> getCatalogueList(String catalogueDirectoryPath) {
    try {
      File catalogueDirectory = new File(catalogueDirectoryPath);
      if (catalogueFileFilter == null) {
        return null;
      }
      File[] files = catalogueDirectory.listFiles(catalogueFileFilter);
      //if files is null, return null;
      if (files == null) {
        return null;
      }
      // Sorting by modification time ascending puts the least recently changed catalogue first.
      Arrays.sort(files, Comparator.comparingLong(File::lastModified));
      ArrayList<CatalogueList> arrCompareDataList = new ArrayList<CatalogueList>();
      for (int i = 0; i < files.length; i++) {
        String compareMeasurementName = files[i].getName();
        // The name is cut at its last dot and the path rebuilt; "a.b.json" becomes "a.b" and then
        // ".../a.b.json" again.
        String fileNameWithPath = getCataloguePath(compareMeasurementName.substring(0, compareMeasurementName.lastIndexOf(".")));
        CatalogueList catalogueList;
        try (FileReader reader = new FileReader(fileNameWithPath)) {
          catalogueList = new Gson().fromJson(reader, CatalogueList.class);
        }
        // The stored path is what deleteCatalogue compares to decide which directory an entry came
        // from.
        catalogueList.setCatalogueFilePath(fileNameWithPath);
        arrCompareDataList.add(catalogueList);
      }
      return arrCompareDataList;
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    return null;
  }

  /**
   * Unlike getCatalogueList, an unlistable directory yields an empty list here, not null; a parse
   * failure or a missing expected key still makes the whole result null.
   */
  private static ArrayList<CatalogueList> getOldCatalogueList(String catalogueDirectoryPath) {
    try {
      File catalogueDirectory = new File(catalogueDirectoryPath);
      if (oldCatalogueFileFilter == null) {
        return null;
      }
      File[] files = catalogueDirectory.listFiles(oldCatalogueFileFilter);
      ArrayList<CatalogueList> arrCatalogueList = new ArrayList<CatalogueList>();
      JsonParser jsonParser = new JsonParser();
      if(files != null){
      for (int i = 0; i < files.length; i++) {
        CatalogueList catalogueList = new CatalogueList();
        String catalogueName = files[i].getName();
        String fileNameWithPath = getCatalogueOldPath(catalogueName.substring(0, catalogueName.lastIndexOf(".")));
          JsonObject jsonObject;
          try (FileReader reader = new FileReader(fileNameWithPath)) {
            jsonObject = (JsonObject) jsonParser.parse(reader);
          }
          // Every key read with get(...).getAsString() or getAsInt() is required: Gson's get
          // returns null for an absent key, the following call throws, and the catch block
          // discards the whole list.
          catalogueList.setName(jsonObject.get("catalogueName").getAsString());
          catalogueList.setDescription(jsonObject.get("description").getAsString());
          catalogueList.setCreatedBy(jsonObject.get("createdBy").getAsString());
          catalogueList.setCreationDate(jsonObject.get("creationDate").getAsString());
          // The old format's catalogueGraphType is carried over as the metric type.
          catalogueList.setMetricType(jsonObject.get("catalogueGraphType").getAsString());
          catalogueList.setChartType(jsonObject.get("chartType").getAsString());
          catalogueList.setSeriesType(jsonObject.get("seriesType").getAsString());
          catalogueList.setCatalogueFilePath(fileNameWithPath);
          JsonArray jsonPercentileOrSlabValues = null;
          int[] PercentileOrSlabValues = null;
          // The JSON array is copied element by element into an int array of the same length; [50,
          // 90, 99] becomes {50, 90, 99}.
          if(jsonObject.getAsJsonArray("arrPercentileOrSlabValues") != null){
            jsonPercentileOrSlabValues = jsonObject.getAsJsonArray("arrPercentileOrSlabValues");
            PercentileOrSlabValues = new int[jsonPercentileOrSlabValues.size()];
          }
          for(int idx = 0; idx < jsonPercentileOrSlabValues.size(); idx++){
            PercentileOrSlabValues[idx] = jsonPercentileOrSlabValues.get(idx).getAsInt();
          }
          catalogueList.setArrPercentileOrSlabValues(PercentileOrSlabValues);
          JsonArray jsonCatalogueGraphsInformation = null;
          if(jsonObject.getAsJsonArray("catalogueGraphsInformation") != null){
            jsonCatalogueGraphsInformation = jsonObject.getAsJsonArray("catalogueGraphsInformation");
          }
          // Each entry of catalogueGraphsInformation becomes one targetData at the same index.
          targetData[] catalogueGraphs = new targetData[jsonCatalogueGraphsInformation.size()];
          for(int ll = 0; ll < jsonCatalogueGraphsInformation.size(); ll++){
            targetData data = new targetData();
            SubjectTags vectorName = new SubjectTags();
            // Every converted graph gets SubjectTags mode 0, with the old vectorName string stored
            // as sMeta.
            short s = 0; 
            JsonObject catalogueInfo = (JsonObject)jsonCatalogueGraphsInformation.get(ll);
            data.setMetricId(catalogueInfo.get("graphId").getAsInt());
            data.setLabel(catalogueInfo.get("graphName").getAsString());
            // graphName is reused as label, value, name and metric; description and the global
            // metric id are set to empty strings.
            data.setValue(catalogueInfo.get("graphName").getAsString());
            data.setName(catalogueInfo.get("graphName").getAsString());
            data.setGraphType(catalogueInfo.get("graphType").getAsString());
            vectorName.setMode(s);
            vectorName.setsMeta(catalogueInfo.get("vectorName").getAsString());
            data.setVectorName(vectorName);
            data.setDerivedNumber(catalogueInfo.get("derivedNumber").getAsInt());
            data.setOriginalFormula(catalogueInfo.get("originalFormula").getAsString());
            data.setMg(catalogueInfo.get("groupName").getAsString());
            data.setMetric(catalogueInfo.get("graphName").getAsString());
            data.setMgId(catalogueInfo.get("groupId").getAsInt());
            data.setDescription("");
            data.setGlbMetricId("");
            catalogueGraphs[ll] = data;
          }
          catalogueList.setTargetData(catalogueGraphs);
        arrCatalogueList.add(catalogueList);
      }
      }
      return arrCatalogueList;
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    return null;
  }

  /**
   * Accepts only regular files ending in ".json"; a directory with that suffix is skipped.
   */
  static FileFilter catalogueFileFilter = new FileFilter() {
    public boolean accept(File file) {
      String catalogueFile = file.getName();
      if (file.isFile() && (catalogueFile.endsWith(".json"))) {
        return true;
      } else
        return false;
    }
  };
  /**
   * Accepts only regular files ending in ".catalogue" in the old UI directory.
   */
  static FileFilter oldCatalogueFileFilter = new FileFilter() {
    public boolean accept(File file) {
      String catalogueFile = file.getName();
      if (file.isFile() && catalogueFile.endsWith(".catalogue")) {
        return true;
      } else
        return false;
    }
  };

  /**
   * Scans the combined list for entries whose name equals the request name; for each match the
   * whole request is written as JSON into the management directory, so a catalogue first found in
   * the old directory gets a new-format file. With no match, the response is returned with no
   * status set.
   */
  public static CatalogueResponseDTO updateCatalogue(SaveCatalogueRequest saveCatalogueRequest){
    CatalogueResponseDTO updateResponse = new CatalogueResponseDTO();;
    try {
      Gson gson = new GsonBuilder().setPrettyPrinting().create();
     
      String cataloguePath= ConfigFileNames.Catalogue_Mangement.getAbsolutePath() ; 
       ArrayList<CatalogueList> catalogueList = getCatalogueList(ConfigFileNames.Catalogue_Mangement.getAbsolutePath());   
        ArrayList<CatalogueList> getOldCatalogue = getOldCatalogueList(ConfigFileNames.Catalogue.getCatalogueOldUiPath());
        if (getOldCatalogue != null && getOldCatalogue.size() != 0) {
          catalogueList.addAll(getOldCatalogue);
        }
      for(int i=0; i<catalogueList.size(); i++){
        // The name match is exact and case-sensitive; a name present in both directories matches
        // twice and the same file is written twice.
        if(catalogueList.get(i).getName().equals(saveCatalogueRequest.getName())){
          CatalogueList newList = new CatalogueList();
          newList.setCreatedBy(saveCatalogueRequest.getCreatedBy());
          newList.setCreationDate(saveCatalogueRequest.getCreationDate());
          newList.setDescription(saveCatalogueRequest.getDescription());
          newList.setName(saveCatalogueRequest.getName());
          newList.setTargetData(saveCatalogueRequest.getTargetData());
          catalogueList.set(i,  newList);
          String catalogueJson = gson.toJson(saveCatalogueRequest);
          cataloguePath = ConfigFileNames.Catalogue_Mangement.getAbsolutePath() + "/" + saveCatalogueRequest.getName() + ".json";
          if (!isWithinDirectory(ConfigFileNames.Catalogue_Mangement.getAbsolutePath(), cataloguePath)) {
            throw new IllegalArgumentException("Invalid catalogue name: " + saveCatalogueRequest.getName());
          }
          if (!writeToSpecificPath(cataloguePath , catalogueJson)) {
            return null;
          }
          updateResponse.setStatus(new Status(202, "update catalogue Successfully"));
        }
      }
      return updateResponse;
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    return null;
 }

  /**
   * Deletes the first entry in the combined list whose name matches and returns 203 at once; if
   * nothing matches, the response comes back with no status.
   */
  public static CatalogueResponseDTO deleteCatalogue(SaveCatalogueRequest saveCatalogueRequest){
     CatalogueResponseDTO deleteresponse = new CatalogueResponseDTO();
     try{
       ArrayList<CatalogueList> catalogueList = null;
      catalogueList = getCatalogueList(ConfigFileNames.Catalogue_Mangement.getAbsolutePath());
        ArrayList<CatalogueList> getOldCatalogue = getOldCatalogueList(ConfigFileNames.Catalogue.getCatalogueOldUiPath());
       String catalogueName = saveCatalogueRequest.getName();
        if(getOldCatalogue != null && getOldCatalogue.size() > 0){
          catalogueList.addAll(getOldCatalogue);
        }

        for(int i=0; i<catalogueList.size(); i++){
          if(catalogueList.get(i).getName().equals(catalogueName)){
            File  catalogueFile = new File(getCataloguePath(catalogueName));
            String catalogueDirectory = ConfigFileNames.Catalogue_Mangement.getAbsolutePath();
            // New-format entries store the path from getCataloguePath, so only an entry read from
            // the old directory equals the old path; that case switches both the file and the
            // directory used for the containment check.
            if(catalogueList.get(i).getCatalogueFilePath().equals(getCatalogueOldPath(catalogueName))){
               catalogueFile = new File(getCatalogueOldPath(catalogueName));
               catalogueDirectory = ConfigFileNames.Catalogue.getCatalogueOldUiPath();
            }
            else{
               catalogueFile = new File(getCataloguePath(catalogueName));
            }
            if (!isWithinDirectory(catalogueDirectory, catalogueFile.getPath())) {
              throw new IllegalArgumentException("Invalid catalogue name: " + catalogueName);
            }
            catalogueFile.delete();
            deleteresponse.setStatus(new Status(203, catalogueName + " catalogue delete Successfully"));
            return deleteresponse;
          }
        }
       return deleteresponse;
     } catch (Exception e) {
      logger.error("Exception - ", e);
    }
     return null;
  }
}
