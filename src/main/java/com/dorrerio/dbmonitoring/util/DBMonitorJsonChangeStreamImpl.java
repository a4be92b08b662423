/*
 * Listens to a MongoDB change stream on the "dbmonitoring" collection and reloads the monitor list
 * through DBMonUtility.getAndSaveMonList on each change. startChangeStreamListener builds and
 * starts the listener, logging any failure instead of throwing it.
 */
package com.dorrerio.dbmonitoring.util;

import com.dorrerio.changestream.MongoDbChangeStream;
import com.dorrerio.changestream.constants.ChangeStreamEnum;
import com.mongodb.client.model.changestream.ChangeStreamDocument;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.Document;

public class DBMonitorJsonChangeStreamImpl extends MongoDbChangeStream{

	private static final Logger logger = LogManager.getLogger(DBMonitorJsonChangeStreamImpl.class);
	
	public DBMonitorJsonChangeStreamImpl(ChangeStreamEnum moduleName, String collectionName) {
		super(moduleName,collectionName);
	}
	
	
	@Override
	public void handleChange(ChangeStreamDocument<Document> event) {
		logger.debug("handleChange Method called");
		DBMonUtility.getAndSaveMonList();
	}
		
	
	public static void startChangeStreamListener()
	{
		logger.debug("Method Called");
		try {
			DBMonitorJsonChangeStreamImpl changeStream = new DBMonitorJsonChangeStreamImpl(ChangeStreamEnum.DBMONITORING,"dbmonitoring");
			changeStream.start();
		}
		catch(Exception e) {
			// A failed start is logged and not rethrown, so callers are not told the listener is
			// absent.
			logger.error("Exception Occured Reason: ",e);
		}
		
	}
	
}
