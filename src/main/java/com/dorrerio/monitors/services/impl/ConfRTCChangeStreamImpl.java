/*
 * Writes monitor configuration files to disk from change-stream events on the cav_mon_conf
 * collection, then removes each document once its file is written. The constructor registers with
 * the base change-stream class under MONCONFIG for the operation types passed in, and handleChange
 * is the callback for each event. handleChange reads the target path and content from the full
 * document, resolves and decodes them, and hands them to writeDataInFile. The boolean that
 * writeDataInFile returns decides whether the source document is deleted, so a document stays in
 * the collection until its file has been written.
 */
package com.dorrerio.monitors.services.impl;

import com.dorrerio.changestream.MongoDbChangeStream;
import com.dorrerio.changestream.constants.ChangeStreamEnum;
import com.dorrerio.changestream.constants.ChangeStreamOperationTypeEnum;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.mongodb.client.model.changestream.ChangeStreamDocument;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.Document;
import org.bson.json.JsonWriterSettings;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.Config;

public class ConfRTCChangeStreamImpl extends MongoDbChangeStream {
	
  /**
   * Default writer settings turn the full BSON document into a JSON string for json-simple; later
   * code reads the _id from that string as an object holding a $oid key.
   */
  private JsonWriterSettings writerSettings = JsonWriterSettings.builder().build();
	    
	
	private String TECH_KEY = "tech";
	private String IS_ABSOLUTE = "isAbsolute";
	private String PATH = "path";
	private String CONTENT="content";
	
	private static String CAV_CHANGE_CONFIG = "cav_mon_conf";
	private CrudRepository ddcrudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
	
	private static Logger loggerMonConfig = LogManager.getLogger(ConfRTCChangeStreamImpl.class);
	
	public ConfRTCChangeStreamImpl(ArrayList<ChangeStreamOperationTypeEnum> changeType) {
		super(ChangeStreamEnum.MONCONFIG, CAV_CHANGE_CONFIG, changeType);
		}
	
	@Override
	public void handleChange(ChangeStreamDocument<Document> event) {
		try {
			loggerMonConfig.debug("handleChange, Collection Operation is "+ event.getOperationType().getValue());
			 
			// Delete events are skipped because there is nothing to write; the handler's own
			// deletes below would arrive here if delete is among the watched operation types.
			if (event.getOperationType().getValue().equals(ChangeStreamOperationTypeEnum.delete.toString())) {
				return;
			}
			
			 Document updatedDoc = event.getFullDocument();
			 
			 JSONParser parser = new JSONParser();
			 JSONObject jobj = null;
	         jobj = (JSONObject) parser.parse(updatedDoc.toJson(writerSettings));
	         String content = null;
	         loggerMonConfig.info("handleChange, Mon Config Event " + event);
	         
	         String tech = jobj.get(TECH_KEY).toString();
	         // isAbsolute must be a JSON boolean; a missing or non-boolean value throws, and the
	         // event is only logged.
	         boolean isAbsolute = (Boolean) jobj.get(IS_ABSOLUTE);
	         String path = jobj.get(PATH).toString();
	         if( jobj.get(CONTENT) != null) {
	        	 content = jobj.get(CONTENT).toString();
	         } 
	         
	         // Relative paths go under the work path, e.g. path "mon/app.conf" becomes workPath +
	         // "/mon/app.conf".
	         if (!isAbsolute) {
	        	 path = Config.getWorkPath()+"/"+ path;
	         }
	         
	         loggerMonConfig.info("handleChange, Path = " + path); 
	         
    		 File f = new File(path);
    		 String fileName = f.getName();
    		 String directory = f.getParent();
    		 
    		 
    		 // Content is URL-decoded except for .enc files, so "a%20b+c" is written as "a b c",
    		 // while .enc content is written exactly as stored.
    		 if (content != null && ! fileName.endsWith(".enc")) {
	             content = URLDecoder.decode(content);
	         }
    		 
	         // The document is deleted only after a successful write, so a failed write leaves it
	         // in the collection.
	         if (!writeDataInFile(fileName, content, directory)) {
	        	 loggerMonConfig.error("handleChange, Failed to write config file, document retained. Path = " + path);
	        	 return;
	         }
	         
	         JSONObject jsonObject = (JSONObject) jobj.get("_id");
			 jsonObject = ddcrudRepository.deleteById(CAV_CHANGE_CONFIG, jsonObject.get("$oid").toString(), null);
			 
			 loggerMonConfig.info("handleChange, After Delete json Object = " + jsonObject);
			
		} catch (Exception e) {
			loggerMonConfig.error("Exception in Mon Config for Event : "+ event, e);
		}
	}
	
	
	/**
	 * Creates the directory chain if needed, then overwrites the file with data. Returns false
	 * when data is null or any step throws. The directory is created before the null check, so it
	 * can exist even when no file is written.
	 */
	public static boolean writeDataInFile(String fileName, String data, String directory) {
		try {

			File dirPath = new File(directory);
			if (!dirPath.exists()) {
				dirPath.mkdirs();
			}

			File getFilepath = new File(directory + "/" + fileName);
			if (data == null) {
				loggerMonConfig.error("writeDataInFile, No content to write in " + getFilepath);
				return false;
			}
			try (BufferedWriter writer = new BufferedWriter(new FileWriter(getFilepath))) {
				writer.write(data);
				writer.close();
			}
			return true;
		} catch (Exception e) {
			loggerMonConfig.error("Exception in writeDataInFile = ", e);
			return false;
		}
	}
	
}
