/*
 * Manages report templates stored as files under several template directories: pretty-printed JSON
 * templates in the V2 folder, Excel and alert-digest spreadsheets, and threshold CSV files. The
 * listing methods scan a directory and build one TemplateInfoLineDTO row per accepted file, and
 * getAllAvailableTemplates appends the Excel rows after the JSON ones. Reading a template tries
 * the V2 JSON first and, when it is absent, loads the older JSON at the template root and converts
 * it, field by field, through convertJsonToReportTemplateJsonDTO. Every delete and save method
 * first checks through isInsideDir that the target path resolves inside its directory, and returns
 * false when it does not.
 */
package com.dorrerio.webreport.utility;

import com.dorrerio.tsdb.dto.common.Filter;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.webreport.dto.json.ReportSetInfoDTO;
import com.dorrerio.webreport.dto.json.TemplateInfoLineDTO;
import com.dorrerio.webreport.dto.json.TemplateJsonDTO;
import com.dorrerio.webreport.dto.json.ThresholdDTO;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Reports.TemplateJsonConverterTool;
import pac1.Bean.rptUtilsBean;

public class TemplateUtility 
{
  private static final Logger logger = LogManager.getLogger(TemplateUtility.class);

	
	/**
	 * Type labels written into TemplateInfoLineDTO rows so that the listings can tell the template
	 * sources apart; the JSON listing normalises any stored type to one of the first two.
	 */
	public static final String USER_DEFINED="Userdefined";
	public static final String SYSTEM_DEFAULT="Systemdefault";
	public static final String EXCEL="Excel";
	public static final String THRESH_HOLD="Threshold"; 
	public static final String ALERT_DIGEST="AlertDigest";
	
	
	/**
	 * This method will delete the template on disk
	 * @param templateName -- name of template
   * @param ext -- name of extension
	 * @return -- truewhen template is successfully deleted other wise false;
	 */
	public boolean deletTemplateJson(String templateName, String ext)
	{
	  // The path is built from the caller's name and extension, so the directory check below must
	  // come before any file operation.
	  try
	  {
	    String templatePath = ReportUtils.TEMPLATE_PATH + "/V2/"+ templateName +"."+ ext;
	    logger.debug("Going to delete template path is {} ",templatePath);
	    
	    File file = new File(templatePath);
	    
	    if(!isInsideDir(ReportUtils.TEMPLATE_PATH + "/V2", file))
	    {
	      logger.error("Template path {} is outside of template directory ",templatePath);
	      return false;
	    }
	    
	    // A template that is already missing counts as deleted, so the caller gets true.
	    if(!file.exists())
	    {
	      logger.debug("Template is not present on path {} ",templatePath);
	      return true;
	    }
	    
	    file.delete();
	  }
	  catch(Exception e)
	  {
	    logger.error("Error in deleting the template ",e);
	    return false;
	  }
	  return true;
	}
	
	/**
   * This method will delete the template on disk
   * @param templateName -- name of template
   * @param ext -- name of extension
   * @return -- truewhen template is successfully deleted other wise false;
   */
  public boolean deleteExcelTemplate(String templateName, String ext)
  {
    // Deleting an Excel template also removes its two companion JSON files, <name>.json and
    // <name>_V2.json, from the same folder.
    try
    {
      String excelDir = Config.getWorkPath() + "/webapps/templates/excel_templates";
      String templatePath = Config.getWorkPath() + "/webapps/templates/excel_templates/" + templateName + "." + ext;
      logger.debug("Going to delete template path is {} ", templatePath);

      File file = new File(templatePath);

      // All three paths are checked before anything is deleted, so a name that resolves outside
      // the folder removes none of the files.
      if (!isInsideDir(excelDir, file)
          || !isInsideDir(excelDir, new File(Config.getWorkPath() + "/webapps/templates/excel_templates/" + templateName + ".json"))
          || !isInsideDir(excelDir, new File(Config.getWorkPath() + "/webapps/templates/excel_templates/" + templateName + "_V2.json")))
      {
        logger.error("Template path {} is outside of template directory ", templatePath);
        return false;
      }

      // When the spreadsheet is missing, the method returns true at once and the companion JSON
      // files are left in place.
      if (!file.exists())
      {
        logger.error("Template is not present on path {} ", templatePath);
        return true;
      }

      file.delete();
      
      // also delete the json files belonging to this template
      file = new File(Config.getWorkPath() + "/webapps/templates/excel_templates/" + templateName + ".json");
      // A missing companion JSON file is only logged and does not change the result.
      if (!file.exists())
        logger.error("Template json is not present on path {} ", templatePath);
      else
        file.delete();

      file = new File(Config.getWorkPath() + "/webapps/templates/excel_templates/" + templateName + "_V2.json");
      if (!file.exists())
        logger.error("Template json is not present on path {} ", templatePath);
      else
        file.delete();

    } catch (Exception e)
    {
      logger.error("Error in deleting the template ", e);
      return false;
    }
    return true;
  }
	
	/**
   * This method will delete the alert digest template on disk
   * @param templateName -- name of template
   * @param ext -- name of extension
   * @return -- truewhen template is successfully deleted other wise false;
   */
  public boolean deletAlertDigest(String templateName, String ext)
  {
    // Same flow as deletTemplateJson, but rooted in the alertDigestTemplates folder under the work
    // path.
    try
    {
      //alertDigestTemplates
      String templatePath = Config.getWorkPath() + "/webapps/templates/alertDigestTemplates/"+ templateName +"."+ ext;
      logger.debug("Going to delete template path is {} ",templatePath);
      
      File file = new File(templatePath);
      
      if(!isInsideDir(Config.getWorkPath() + "/webapps/templates/alertDigestTemplates", file))
      {
        logger.error("Template path {} is outside of template directory ",templatePath);
        return false;
      }
      
      if(!file.exists())
      {
        logger.debug("Template is not present on path {} ",templatePath);
        return true;
      }
      
      file.delete();
    }
    catch(Exception e)
    {
      logger.error("Error in deleting the template ",e);
      return false;
    }
    return true;
  }
  
  /**
   * This method will delete the Threshold template on disk
   * @param templateName -- name of template
   * @param ext -- name of extension
   * @return -- truewhen template is successfully deleted other wise false;
   */
  public boolean deleteThreshold(String templateName, String ext)
  {
    // Same flow as deletTemplateJson, but rooted in the thresholdTemplates folder; the threshold
    // listing only reports .csv files from this folder.
    try
    {
      String templatePath = Config.getWorkPath() + "/webapps/templates/thresholdTemplates/"+ templateName +"."+ ext;
      logger.debug("Going to delete template path is {} ",templatePath);
      
      File file = new File(templatePath);
      
      if(!isInsideDir(Config.getWorkPath() + "/webapps/templates/thresholdTemplates", file))
      {
        logger.error("Template path {} is outside of template directory ",templatePath);
        return false;
      }
      
      if(!file.exists())
      {
        logger.debug("Template is not present on path {} ",templatePath);
        return true;
      }
      
      file.delete();
    }
    catch(Exception e)
    {
      logger.error("Error in deleting the template ",e);
      return false;
    }
    return true;
  }
	
	/**
   * This method will save the templateJson into disk
   * @param templateJson -- object of TemplateJsonDTO. This object need to save on disk
   * @param templateNameToBeUpdated -- previous name of template.
   * @return true when template save on disk otherwise false
   */
  public boolean saveTemplateJson(TemplateJsonDTO templateJson, String templateNameToBeUpdated)
  {
    FileWriter file = null;

    try
    {
      // The stored report-set count is refreshed from the array on every save, so it always
      // matches ars; a template with three report sets is saved with rptSetNum 3.
      templateJson.gettInfo().setRptSetNum(templateJson.getArs().length);
      String templateName = templateJson.gettInfo().getTn();

      // Ensures the V2 folder exists before the writer below tries to create a file in it.
      TemplateJsonConverterTool.createNewDir(ReportUtils.TEMPLATE_PATH + "/V2");
      String templatePath = null;
      
      // A non-null previous name means a rename or an edit: the file under the old name is
      // removed, and the template is then written under its current name tn.
      if(templateNameToBeUpdated != null)
      {
        templatePath = ReportUtils.TEMPLATE_PATH + "/V2/" + templateNameToBeUpdated + ".json";
        File saveFile = new File(templatePath);
        if (!isInsideDir(ReportUtils.TEMPLATE_PATH + "/V2", saveFile))
        {
          logger.error("Template path {} is outside of template directory ", templatePath);
          return false;
        }
        if (saveFile.exists())
        {
          boolean status = saveFile.delete();
          logger.debug("Previously saved template is deleted {} with status {} ",templateNameToBeUpdated,status);
        }
      }
      
      // The target path always comes from the template's own tn, not from the previous name.
      templatePath = ReportUtils.TEMPLATE_PATH + "/V2/" + templateName + ".json";
      logger.debug("Going to save template json on path {} ",templatePath);
      
      File templateJSONFile = new File(templatePath);
      if (!isInsideDir(ReportUtils.TEMPLATE_PATH + "/V2", templateJSONFile))
      {
        logger.error("Template path {} is outside of template directory ", templatePath);
        return false;
      }
      // An existing file with the same name is removed first, so the write below replaces it
      // completely.
      if (templateJSONFile.exists())
      {
        templateJSONFile.delete();
      }

      file = new FileWriter(templatePath);
      Gson gson = new GsonBuilder().setPrettyPrinting().create();
      gson.toJson(templateJson, file);
      // Owner, group and mode are set after Gson has written to the writer but before the flush
      // and close.
      rptUtilsBean.changeFilePerm(templatePath, "dorrerio", "dorrerio", "777");
      
      file.flush();
      file.close();

    } catch (Exception e)
    {
      logger.error("Error in saving the template ", e);
      return false;
    }
    finally
    {
      // Runs after the close in the try block as well; it only matters when an exception was
      // thrown before that close.
      if (file != null)
        try { file.close(); } catch (IOException ignored) {}
    }

    return true;
  }

	
	/**
	 * This method will get all available template from disk.
	 * @param temList
	 */
	public void getAllAvailableTemplates(ArrayList<TemplateInfoLineDTO> temList)
	{
		// Builds the listing from the V2 JSON templates and then adds the Excel templates; any
		// exception is logged and leaves temList with whatever was added before it.
		BufferedReader br = null; 
		try
		{
		  File folder = new File(ReportUtils.TEMPLATE_PATH+"/V2");
		    
		  // Only names ending in .json are listed.
		  FilenameFilter fileNameFilter = new FilenameFilter() 
		  {
		    @Override
		    public boolean accept(File dir, String name) 
		    {
		      if(name.endsWith(".json"))
		      {
		        return true;
		      }
		      else 
		      {
		        return false;
		      }
		    }
		  };		  
		  
      File[] listOfFiles = folder.listFiles(fileNameFilter);
      //Sorting of files

      for(int i=0; i < listOfFiles.length; i++)
      {
        for(int j=i+1; j < listOfFiles.length; j++)
        {
          if(listOfFiles[i].getName().startsWith("_") == false && listOfFiles[j].getName().startsWith("_"))
          {
            File temp = listOfFiles[j];
            listOfFiles[j] = listOfFiles[i];
            listOfFiles[i] = temp;
          }
        }
      }

    for (int i =0 ; i< listOfFiles.length; i++)
    {
			JsonParser parser = new JsonParser();
			
			if(listOfFiles[i].getName().contains(".json"))
			{
        // Strips the 5-character ".json" suffix; names such as "__hidden.json" or ".draft.json"
        // are skipped.
        String name = listOfFiles[i].getName().substring(0,listOfFiles[i].getName().length()-5);
        if(name.startsWith("__") || name.startsWith("."))
        {
          continue;
        }
			}
			
			FileReader file = new FileReader(listOfFiles[i]);
			br = new BufferedReader(file);
			String firstLine;
			// Reading the first line detects an empty file: readLine returns null only then, and
			// such a file is skipped rather than parsed.
			try { firstLine = br.readLine(); } finally { br.close(); }
			if(firstLine==null){ 
					continue;
				}
			
			Object obj = null;
			// A file that fails to parse is skipped so that one broken template does not stop the
			// listing.
			try (FileReader jsonReader = new FileReader(listOfFiles[i]))
			{
			    obj = parser.parse(jsonReader);
      } catch (Exception e)
			{
				continue;
			}
			if(obj != null)
			{
        JsonObject templateJsonObject = (JsonObject) obj;
        TemplateInfoLineDTO dataObj = new TemplateInfoLineDTO();
        // Converts the parsed object back to text and maps it to the DTO with Gson; only its tInfo
        // part is kept for the listing row.
        TemplateJsonDTO newTemJson = this.getClassObject(templateJsonObject.toString());
        dataObj = newTemJson.gettInfo();

        // Normalises the stored type: "Systemdefault" or the short form "S" becomes
        // SYSTEM_DEFAULT, and anything else, including null, becomes USER_DEFINED.
        if(dataObj.getType() != null)
        {
          if(dataObj.getType().equals(SYSTEM_DEFAULT) || dataObj.getType().equals("S")== true)
          {
            dataObj.setType(SYSTEM_DEFAULT);
          }
          else if(dataObj.getType().equals(USER_DEFINED)) 
          {
            dataObj.setType(USER_DEFINED);
          }
          else
            dataObj.setType(USER_DEFINED);
        }
        else
          dataObj.setType(USER_DEFINED);

        // A null, empty or single-space description is shown as "-".
        if(dataObj.getDes() == null || dataObj.getDes().equals("") || dataObj.getDes().equals(" ")) 
        {
          if(ReportUtility.debugLevel > 3)
          logger.debug("No template description found for template {} ",dataObj.getTn());

          dataObj.setDes("-");
        }
				temList.add(dataObj);
      }
    }
    getExcelTemplateList(temList);
    } catch (Exception e)
    {
      logger.error("Error in getting templateList , Exception = {}", e);
		}
	}
	
	
  /**
   * This method will fetched all available excel templates
   * @param list
   */
  public ArrayList<TemplateInfoLineDTO> getExcelTemplateList(ArrayList<TemplateInfoLineDTO> list)
  {
    // Appends one row per .xls or .xlsx file to the given list and returns that same list; a
    // missing folder returns it unchanged, and an exception returns null with any rows added so
    // far still in the list.
    try
    {

      File dir = new File(Config.getWorkPath()+"/webapps/templates/excel_templates");
      
      if(!dir.exists())
      {
        return list;
      }

      String[] template = dir.list();

      for (int i = 0; i < template.length; i++)
      {
        if (template[i].endsWith(".xls") || template[i].endsWith(".xlsx"))
        {
          TemplateInfoLineDTO templateInfoLineDTO = new TemplateInfoLineDTO();
          templateInfoLineDTO.setCd("NA");
          templateInfoLineDTO.setDes("NA");
          templateInfoLineDTO.setMd("NA");
          templateInfoLineDTO.setRptSetNum(0);

          // Splits on the last dot, so "Weekly.Load.xlsx" gives name "Weekly.Load" and extension
          // "xlsx".
          int dotIdx = template[i].lastIndexOf('.');
          templateInfoLineDTO.setExt(template[i].substring(dotIdx + 1).trim());
          templateInfoLineDTO.setTn(template[i].substring(0, dotIdx).trim());
          templateInfoLineDTO.setUn("NA");
          templateInfoLineDTO.setType(EXCEL);
          list.add(templateInfoLineDTO);
        }
      }
      return list;
    } catch (Exception e)
    {
      logger.error("Error in getting excel templateList , Exception = {}", e);
      return null;
    }
  }
	
	
	   /**
	   * This method will fetched all available alert digest template
	   * @param listWithInfo
	   */
	  public ArrayList<TemplateInfoLineDTO> getAlertDigestTemplateList(ArrayList<TemplateInfoLineDTO> listWithInfo)
	  {
			// Same scan as getExcelTemplateList over the alertDigestTemplates folder, with rows
			// typed ALERT_DIGEST.
			try {				
				File dir=new File(Config.getWorkPath()+"/webapps/templates/alertDigestTemplates");

				if(!dir.exists())
				{
				  return listWithInfo;
				}

				String[] template = dir.list();
				
				for(int i = 0; i < template.length; i++){
					if(template[i].endsWith(".xls") || template[i].endsWith(".xlsx"))
					{
						TemplateInfoLineDTO templateInfoLineDTO=new TemplateInfoLineDTO();
						
						templateInfoLineDTO.setCd("NA");
						templateInfoLineDTO.setDes("NA");
						templateInfoLineDTO.setMd("NA");
						templateInfoLineDTO.setRptSetNum(0);
						
						int dotIdx = template[i].lastIndexOf('.');
						templateInfoLineDTO.setExt(template[i].substring(dotIdx + 1).trim());
						templateInfoLineDTO.setTn(template[i].substring(0, dotIdx).trim());
						templateInfoLineDTO.setUn("NA");
						templateInfoLineDTO.setType(ALERT_DIGEST);
						listWithInfo.add(templateInfoLineDTO);
					}
				}
				return listWithInfo;
			} catch (Exception e) {
				logger.error("Error in getting alert Digest templateList , Exception = {}",e);
				return null;
			}
	  }
	  
  /**
   * This method will fetched all available Threshold File list
   * @param listWithInfo
   */
  public ArrayList<TemplateInfoLineDTO> getThresholdFileList(ArrayList<TemplateInfoLineDTO> listWithInfo)
  {
		// Same scan over the thresholdTemplates folder, but it accepts only .csv files and types
		// the rows THRESH_HOLD.
		try {				
		  File dir=new File(Config.getWorkPath()+"/webapps/templates/thresholdTemplates");
		  
		  if(!dir.exists())
      {
        return listWithInfo;
      }

			String[] template = dir.list();
			
			for(int i = 0; i < template.length; i++)
			{
				if(template[i].endsWith(".csv"))
				{
					TemplateInfoLineDTO templateInfoLineDTO=new TemplateInfoLineDTO();
					
					templateInfoLineDTO.setCd("NA");
					templateInfoLineDTO.setDes("NA");
					templateInfoLineDTO.setMd("NA");
					templateInfoLineDTO.setRptSetNum(0);
					
					int dotIdx = template[i].lastIndexOf('.');
					templateInfoLineDTO.setExt(template[i].substring(dotIdx + 1).trim());
					templateInfoLineDTO.setTn(template[i].substring(0, dotIdx).trim());
					templateInfoLineDTO.setUn("NA");
					templateInfoLineDTO.setType(THRESH_HOLD);
					listWithInfo.add(templateInfoLineDTO);
				}
			}
			return listWithInfo;
		} 
  	catch (Exception e) {
			logger.error("Error in getting excel templateList , Exception = {}",e);
			return null;
		}
  }
	  
	
	
	  /**
	   * This method will convert jsonObject to TeamplteJsonDTO Object
	   * @param  templateJson
	   */
	  private TemplateJsonDTO getClassObject(String templateJson)
	  {
	    // Pretty printing has no effect on parsing; the Gson instance is only used here to map
	    // JSON text to TemplateJsonDTO.
	    Gson gson = new GsonBuilder().setPrettyPrinting().create();

	    return gson.fromJson(templateJson, TemplateJsonDTO.class);
	  }
	  
	
	/**
	 * This method will sort all list by last modified date
	 * @param  list
	 */
	public ArrayList<TemplateInfoLineDTO> sortTemplateList(ArrayList<TemplateInfoLineDTO> list)
	{
		// Sorts the list in place by modified date, newest first, and returns the same list; an
		// exception during the sort is logged and the list is returned as it is.
		try {
			

		    Collections.sort(list, new Comparator<TemplateInfoLineDTO>() {
		    	
		        @Override
		        public int compare(TemplateInfoLineDTO s1, TemplateInfoLineDTO s2) {
		        	
		        	 String date1=s1.getMd();
		        	
		        	 String date2=s2.getMd();
		            
		              // Both md values are parsed with the pattern MM/dd/yy HH:mm:ss into
		              // milliseconds.
		              long timeStamp1 = ExecutionDateTime.convertFormattedDateToMilliscond(date1, "MM/dd/yy HH:mm:ss",null);
		              
		              long timeStamp2 = ExecutionDateTime.convertFormattedDateToMilliscond(date2, "MM/dd/yy HH:mm:ss",null);
		              
		              int cmp=0;
		              // Returning 1 when the second entry is later puts later timestamps first;
		              // equal timestamps compare as 0.
		              if(timeStamp2>timeStamp1)
		                cmp = 1;
		              else if(timeStamp2<timeStamp1)
		                cmp =  -1;

		            return cmp;
		        }
		    });
		} catch (Exception e) {
			logger.error("Exception :-  ",e);
		}
		return list;
	}
	
	
	/**
   * This Function will return an TemplateJsonDTO object
   * @param  templateName -- name of the template.
   */
  public TemplateJsonDTO readTemplateV2Json(String templateName, int testRun)
  {
    // Reads <name>.json from the V2 folder; when that file does not exist it falls back to the
    // older layout through readAndCovertTemplateV1ToV2Json, and any read or parse error returns
    // null.
    JsonParser parser = new JsonParser();

    try
    {
      String tempaltePath = ReportUtils.TEMPLATE_PATH + "/V2/" + templateName + ".json";
      File file = new File(tempaltePath);
      
      if(!file.exists())
      {
        logger.error("Template {} V2 json is not present in directory {} ",templateName ,tempaltePath);
        return readAndCovertTemplateV1ToV2Json(templateName, testRun);
      }
     
      Object obj;
      try (FileReader fileReader = new FileReader(tempaltePath))
      {
        obj = parser.parse(fileReader);
      }
      // The file's top-level JSON value is cast to an object and mapped to TemplateJsonDTO through
      // its text form.
      JsonObject jsonObject = (JsonObject) obj;

      return this.getClassObject(jsonObject.toString());
    } catch (Exception e)
    {
      logger.error("Error in getting TemplateJsonDTO object  - ", e);
      return null;
    }
  }
  
  /**
   * This Function will return an TemplateJsonDTO object
   * @param  templateName -- name of the template.
   */
  public TemplateJsonDTO readAndCovertTemplateV1ToV2Json(String templateName, int testRun)
  {
    // Loads the older template from <name>.json directly in TEMPLATE_PATH, without the V2 folder,
    // and hands it to the converter; a missing file or any error returns null.
    JsonParser parser = new JsonParser();

    try
    {
      String tempaltePath = ReportUtils.TEMPLATE_PATH + "/" + templateName + ".json";
      File file = new File(tempaltePath);
      
      if(!file.exists())
      {
        logger.error("Template {} V1 json is not present in directory {} ",templateName ,tempaltePath);
        return null;
      }
     
      Object obj;
      try (FileReader fileReader = new FileReader(tempaltePath))
      {
        obj = parser.parse(fileReader);
      }
      JsonObject jsonObject = (JsonObject) obj;

      return convertJsonToReportTemplateJsonDTO(jsonObject, testRun);
    } catch (Exception e)
    {
      logger.error("Error in getting TemplateJsonDTO object  - ", e);
      return null;
    }
  }
  
  /**
   * This method will convert old template of report into new structure of it.
   */
  public TemplateJsonDTO convertJsonToReportTemplateJsonDTO(JsonObject object, int testRun)
  {
    // Kept outside the try so that the catch block can log which template failed; it stays null if
    // the failure happens before the old JSON is read.
    String templateName = null;
    try
    {

      ReportDataUtility reportDataUtility = new ReportDataUtility();
      // Group metadata for the test run, keyed by group id; it is used below to drop graphs whose
      // group is absent and to take tag keys and group names. When it is null, every graph is kept
      // and the default Tier, Server and Instance keys are used.
      Map<Integer, GroupDescriptionCtx> metaDataAccGroupId = reportDataUtility.getGroupInformation(testRun,null,null);

      TemplateJsonDTO newTemJson = new TemplateJsonDTO();

      pac1.Bean.Reports.TemplateJsonDTO oldTemJson = new Gson().fromJson(object, pac1.Bean.Reports.TemplateJsonDTO.class);

      TemplateInfoLineDTO infoDto = new TemplateInfoLineDTO();
      infoDto.setCd(oldTemJson.getCreationDate());
      infoDto.setDes(oldTemJson.getDescription());
      infoDto.setMd(oldTemJson.getModifiedDate());
      infoDto.setTn(oldTemJson.getTemplateName());
      
      // Templates whose name starts with "_" or equals "SummaryReportTemplate" become
      // SYSTEM_DEFAULT; all others become USER_DEFINED.
      if(oldTemJson.getTemplateName().startsWith("_") || oldTemJson.getTemplateName().equals("SummaryReportTemplate"))
      {
        infoDto.setType(SYSTEM_DEFAULT);
      }
      else
      {
        infoDto.setType(USER_DEFINED);
      }
      templateName = oldTemJson.getTemplateName();
      // The old test run is stored as text and parsed to an int; a non-numeric value throws, and
      // the whole conversion then returns null.
      if(oldTemJson.getTestRun() != null)
      {
        infoDto.setTr(Integer.parseInt(oldTemJson.getTestRun()));
      }
      infoDto.setUn(oldTemJson.getOwner());

      newTemJson.settInfo(infoDto);

      // A filter is built only when the old template has a filter value. Values other than the
      // three handled below still produce a Filter, but its type list stays empty.
      if(oldTemJson.getFilterValue() != null)
      {
        Filter ft = new Filter();
        ArrayList<Byte> list = new ArrayList<>();
        // "All Non Zero" maps to opt ">" with val1 0, val2 -1, in true and type list [0, 7]; "All
        // Zero" is identical except for opt "=".
        if (oldTemJson.getFilterValue().equals("All Non Zero"))
        {
          ft.setOpt(">");
          ft.setVal1(0);
          ft.setVal2(-1);
          ft.setIn(true);
          list.add((byte) 0);
          list.add((byte) 7);
        }
        else if (oldTemJson.getFilterValue().equals("All Zero"))
        {
          ft.setOpt("=");
          ft.setVal1(0);
          ft.setVal2(-1);
          ft.setIn(true);
          list.add((byte) 0);
          list.add((byte) 7);
        }
        else if (oldTemJson.getFilterValue().equals("Advance"))
        {
          if (oldTemJson.getFilterValueOperator() != null)
          {
            // The old operator code is compared with the ReportUtils constants; a code matching
            // none of them leaves opt and val2 unset, while val1, the type list and the in flag
            // are still filled.
            int op = Integer.parseInt(oldTemJson.getFilterValueOperator());

            if (op == ReportUtils.EQUALS)
            {
              ft.setVal2(-1);
              ft.setOpt("=");
            } else if (op == ReportUtils.GRATER_THAN_EQUAL)
            {
              ft.setVal2(-1);
              ft.setOpt(">=");
            } else if (op == ReportUtils.LESS_THAN_EQUAL)
            {
              ft.setVal2(-1);
              ft.setOpt("<=");
            } else if (op == ReportUtils.TOP)
            {
              ft.setOpt("Top");
              ft.setVal2(-1);
            } 
            else if (op == ReportUtils.BOTTOM)
            {
              ft.setOpt("Bottom");
              ft.setVal2(-1);
            } 
            else if (op == ReportUtils.IN_BETWEEN)
            {
              // Only In-Between uses a second bound, taken from filterValueTo; every other
              // operator sets val2 to -1.
              ft.setOpt("In-Between");
              if (oldTemJson.getFilterValueTo() != null)
                ft.setVal2(Double.parseDouble(oldTemJson.getFilterValueTo()));
              else
                ft.setVal2(-1);
            }

            if (oldTemJson.getFilterValueFrom() != null)
            {
              ft.setVal1(Double.parseDouble(oldTemJson.getFilterValueFrom()));
            }
            else
              ft.setVal1(-1);

            // The first type entry comes from filterValueBy, or 0 when it is absent.
            if (oldTemJson.getFilterValueBy() != null)
            {
              list.add(Byte.parseByte(oldTemJson.getFilterValueBy()));
            }
            else
              list.add((byte) 0);
            
            // The EXCLUDE criterion sets in to false and keeps a single type entry; any other or
            // missing criterion adds 7 and sets in to true, for example filterValueBy "2" with no
            // criterion gives [2, 7].
            if(oldTemJson.getFilterValueCriteria() != null && Integer.parseInt(oldTemJson.getFilterValueCriteria()) == ReportUtils.EXCLUDE )
            {
              ft.setIn(false);
            }
            else
            {
              list.add((byte) 7);
              ft.setIn(true);
            }
          }
        }

        ft.setTyp(list);
        newTemJson.setFt(ft);

      } //Filter Here

      // starting of for loop of report set in old template
      pac1.Bean.Reports.TemplateJsonDTO.TemplateReportSet[] oldArs = oldTemJson.getReportSetArray();
      // The new array has one slot per old report set, in the same order.
      ReportSetInfoDTO[] newArs = new ReportSetInfoDTO[oldArs.length];

      for (int i = 0; i < oldArs.length; i++)
      {

        pac1.Bean.Reports.TemplateJsonDTO.TemplateReportSet oldRptSet = oldArs[i];

        ReportSetInfoDTO newRptSet = new ReportSetInfoDTO();

        if(oldRptSet.getBasedOn() != null)
        {
          newRptSet.setBasedOn(Integer.parseInt(oldRptSet.getBasedOn()));
        }
        newRptSet.setCpi(oldRptSet.isChartPerIndices());
        newRptSet.setCt(oldRptSet.getChartType());
        newRptSet.setDt(oldRptSet.getDataType());
        newRptSet.setRsName(oldRptSet.getReportSetName());
        newRptSet.setSl(oldRptSet.isLegendEnable());
        newRptSet.setTb(oldRptSet.getTotalBuckets());

        String frmType = oldRptSet.getFormulaType();
        // The comma-separated formula types become ints, so "1,3" gives [1, 3]; a non-numeric part
        // throws and the conversion returns null.
        String[] frmTypeArr = rptUtilsBean.split(frmType, ",");
        
        int[] newFrmTypeArr = new int[frmTypeArr.length];

        for (int j = 0; j < frmTypeArr.length; j++)
        {
          newFrmTypeArr[j] = Integer.parseInt(frmTypeArr[j]);
        }
        newRptSet.setfType(newFrmTypeArr);
        
       // Percentiles are copied only for data type 1.
       if (oldRptSet.getDataType() == 1) // only satisfy if dataType is percentile
          setPercentileArray(oldRptSet, newRptSet);

       setThresholdDTO(oldRptSet, newRptSet);

        // Each old graph entry becomes zero, one or several GraphContext objects, depending on
        // whether it is derived and on the form of its vector name.
        pac1.Bean.Reports.TemplateJsonDTO.TemplateReportSet.ReportSetGraphInfo[] oldRptGrpInfoArr = oldRptSet.getReportSetGraphInfo();
      
        ArrayList<GraphContext> gCtxList = new ArrayList<GraphContext>();
        for (int j = 0; j < oldRptGrpInfoArr.length; j++)
        {
          pac1.Bean.Reports.TemplateJsonDTO.TemplateReportSet.ReportSetGraphInfo oldPerGrpInfo = oldRptGrpInfoArr[j];
          
          GraphContext gCtxPerGrp = null;
          // A derived graph only carries its formula, with global metric id "-1" and no measure or
          // subject.
          if (oldPerGrpInfo.isDerived())
          {
            gCtxPerGrp = new GraphContext();
            gCtxPerGrp.setGlbMetricId("-1");
            gCtxPerGrp.setDerivedFormula(oldPerGrpInfo.getDerivedFormula());
            gCtxList.add(gCtxPerGrp);
          } 
          else
          {
            int groupID = oldPerGrpInfo.getGroupId();
            int graphID = oldPerGrpInfo.getGraphId();
            String vecName = oldPerGrpInfo.getVecName();
            GroupDescriptionCtx groupDescriptionCtx = null;
            // When group metadata is available, a graph whose group id is absent from it is
            // skipped with an error log rather than converted.
            if (metaDataAccGroupId != null)
            {
              groupDescriptionCtx = metaDataAccGroupId.get(groupID);
              if (groupDescriptionCtx == null)
              {
                logger.error("Group id {} is not present in test run {} for template {} ", groupID, testRun, oldTemJson.getTemplateName());
                continue;
              }
            }
            // A null vector name adds nothing for this graph.
            if (vecName != null)
            {
              // A vector name starting with PATTERN, ALL or All becomes one GraphContext whose
              // tags describe a pattern or a full selection.
              if(vecName.startsWith("PATTERN") || vecName.startsWith("ALL") || vecName.startsWith("All"))
              {
                gCtxPerGrp = new GraphContext();
                gCtxPerGrp.setGlbMetricId("-1");

                MeasureCtx measureCtx = new MeasureCtx();
                measureCtx.setMgId(groupID);
                measureCtx.setMetricId(graphID);
                if (groupDescriptionCtx != null)
                  measureCtx.setMgType(groupDescriptionCtx.getMetricTypeName());
                measureCtx.setMgTypeId(-1);
                measureCtx.setShowTogether((short)0);// as in old template
                measureCtx.setMetric(oldPerGrpInfo.getGraphName());
                SubjectContext subjectContext = new SubjectContext();
                
                ArrayList<SubjectTags> tags = new ArrayList<SubjectTags>();
                
                // Default tag keys, replaced below by the group's hierarchical component split on
                // ">" when the group is known.
                String metaDataArr[] = { "Tier", "Server", "Instance" }; // as in old template
                
                if (groupDescriptionCtx != null)
                {
                  metaDataArr = rptUtilsBean.split(groupDescriptionCtx.getHierarchicalComponent(), ">");
                  measureCtx.setMg(groupDescriptionCtx.getGroupName());
                  measureCtx.setMgType(groupDescriptionCtx.getMetricTypeName());
                }
                
                // Takes the text after "#" and splits it on ">", pairing each part with the key at
                // the same position. For example, "PATTERN#T1>All>I1" gives Tier=T1 mode 4,
                // Server=All mode 2 and Instance=I1 mode 4; a pattern with more parts than there
                // are keys throws and the conversion returns null.
                if (vecName.contains("PATTERN"))
                {
                  String tempVecStr = vecName.substring(vecName.indexOf("#") + 1).trim();
                  String vecSplitedArr[] = rptUtilsBean.split(tempVecStr, ">");
                  
                  for (int k = 0; k < vecSplitedArr.length; k++)
                  {
                    SubjectTags tag = new SubjectTags();
                    tag.setKey(metaDataArr[k]);
                    tag.setValue(vecSplitedArr[k]);
                    if (vecSplitedArr[k].equalsIgnoreCase("All"))
                    {
                      tag.setMode((short) 2);
                    }
                    else
                    {
                      tag.setMode((short) 4);
                    }
                    
                    tags.add(tag);
                  }
                  
                }
                else if (vecName.equalsIgnoreCase("All"))
                {
                  for (int k = 0; k < metaDataArr.length; k++)
                  {
                    SubjectTags tag = new SubjectTags();
                    tag.setKey(metaDataArr[k]);
                    tag.setValue("All");
                    tag.setMode((short) 2);
                    tags.add(tag);
                  }
                }

                subjectContext.setTags(tags);

                gCtxPerGrp.setMeasure(measureCtx);
                gCtxPerGrp.setSubject(subjectContext);
                gCtxList.add(gCtxPerGrp);
              }
              else
              {
                // Any other vector name is a comma-separated list of concrete vectors, and each
                // one gets its own GraphContext. For example, "T1>S1>I1,T2>S2>I2" gives two
                // contexts, each with three mode 1 tags.
                String vectorGraphsName[] = rptUtilsBean.strToArrayData(vecName, ",");

                for (int k = 0; k < vectorGraphsName.length; k++)
                {
                  gCtxPerGrp = new GraphContext();
                  gCtxPerGrp.setGlbMetricId("-1");

                  MeasureCtx measureCtx = new MeasureCtx();
                  measureCtx.setMgId(groupID);
                  measureCtx.setMetricId(graphID);
                  measureCtx.setMgTypeId(-1);
                  measureCtx.setShowTogether((short)0);// as in old template
                  measureCtx.setMetric(oldPerGrpInfo.getGraphName());

                  SubjectContext subjectContext = new SubjectContext();

                  ArrayList<SubjectTags> tags = new ArrayList<SubjectTags>();
                  String vecSplitedArr[] = rptUtilsBean.split(vectorGraphsName[k], ">");
                  
                  // Tier>server>instance as in old template
                  String[] metaDataArr = { "Tier", "Server", "Instance" };
 
                  if (groupDescriptionCtx != null)
                  {
                    metaDataArr = rptUtilsBean.split(groupDescriptionCtx.getHierarchicalComponent(), ">");
                    measureCtx.setMg(groupDescriptionCtx.getGroupName());
                    measureCtx.setMgType(groupDescriptionCtx.getMetricTypeName());
                  }
                  
                  // Tag keys are taken by position from the hierarchy keys, so the number of ">"
                  // parts in a vector must not exceed the number of keys.
                  for (int l = 0; l < vecSplitedArr.length; l++)
                  {
                    SubjectTags tag = new SubjectTags();
                    tag.setKey(metaDataArr[l]);
                    tag.setValue(vecSplitedArr[l]);
                    tag.setMode((short) 1);
                    tags.add(tag);
                  }

                  subjectContext.setTags(tags);

                  gCtxPerGrp.setMeasure(measureCtx);
                  gCtxPerGrp.setSubject(subjectContext);
                  gCtxList.add(gCtxPerGrp);
                }
              }
            }
          }
        }
        // Only the contexts collected above are stored; skipped graphs leave no empty slots.
        newRptSet.setgCtx(gCtxList.toArray(new GraphContext[gCtxList.size()]));
        
        newArs[i] = newRptSet;
      } //Report Set Here.

      newTemJson.setArs(newArs);
      
      return newTemJson;
    } catch (Exception e)
    {
      logger.error("template name {} ", templateName);
      logger.error("Error in converting old template into new structure - ",e);
      return null;
    }
  }
  
  
  /**
   * Converts the comma separated percentile list of the old report set into an int array.
   * @param oldRptSet
   * @param newRptSet
   */
  private void setPercentileArray(pac1.Bean.Reports.TemplateJsonDTO.TemplateReportSet oldRptSet, ReportSetInfoDTO newRptSet)
  {
    // Converts a comma-separated percentile list such as "50,90,99" into [50, 90, 99]; on any
    // parse error the error is logged and pct is left unset, while the conversion of the rest of
    // the report set goes on.
    try
    {
      String pct = oldRptSet.getPercentileSelected();
      String[] pctArr = rptUtilsBean.split(pct, ",");
      int[] newPctArr = new int[pctArr.length];
      for (int j = 0; j < pctArr.length; j++)
      {
        newPctArr[j] = Integer.parseInt(pctArr[j]);
      }
      newRptSet.setPct(newPctArr);
    } catch (Exception e)
    {
      logger.error("Error in creating percentile array - ", e);
    }
  }

  
  /**
   * Builds a ThresholdDTO only when at least one of the critical, major or min values is present,
   * and sets only the levels that exist.
   */
  private void setThresholdDTO(pac1.Bean.Reports.TemplateJsonDTO.TemplateReportSet oldRptSet, ReportSetInfoDTO newRptSet)
  {
    try
    {
      ThresholdDTO threshold = null;
      if (oldRptSet.getCritical() != null)
      {
        if(threshold == null)
          threshold = new ThresholdDTO();
        
        threshold.setCri(Double.parseDouble(oldRptSet.getCritical()));
      }
      if (oldRptSet.getMajor() != null)
      {
        if(threshold == null)
          threshold = new ThresholdDTO();
        
        threshold.setMaj(Double.parseDouble(oldRptSet.getMajor()));
      }
      if (oldRptSet.getMin() != null)
      {
        if(threshold == null)
          threshold = new ThresholdDTO();
        
        threshold.setMin(Double.parseDouble(oldRptSet.getMin()));
      }
      // Because the threshold is attached only at the end, a parse failure in any level leaves the
      // report set without a threshold, and the error is only logged.
      if(threshold != null)
        newRptSet.setThreshold(threshold);
      
    } catch (Exception e)
    {
      logger.error("Error in creating threshold dto - ", e);
    }
  }

  /**
   * Resolves both paths canonically, which removes "." and ".." segments and symlinks, and then
   * checks a prefix that includes a trailing separator. With base ".../V2", the name "../x"
   * resolves to ".../x" and is rejected, and a sibling folder "V2x" does not match either. The
   * base directory itself also fails the check, because it lacks the trailing separator.
   */
  private static boolean isInsideDir(String baseDir, File file) throws IOException
  {
    String base = new File(baseDir).getCanonicalPath();
    String path = file.getCanonicalPath();
    return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
  }
}
