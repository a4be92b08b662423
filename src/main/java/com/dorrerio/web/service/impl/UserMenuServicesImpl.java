/*
 * Reads and writes the user menu, the client logo and default settings through the repository from
 * DBManagerFactory. An opType equal to systemDefault sends both reads and writes to the system
 * settings collection; any other value uses the per-user collection, keyed by userName. In
 * addUserOrSystemDefaultSettings the isRead flag picks the action: true inserts or updates, and
 * false deletes the system record or rewrites the user record without a defaultDashboard. Failures
 * are logged and returned as ResponseUtil error responses, except in getLogo, which returns null.
 */
package com.dorrerio.web.service.impl;

import com.dorrerio.accesscontrol.util.JsonMapper;
import com.dorrerio.accesscontrol.util.ResponseUtil;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.dto.SystemSettingsDTO;
import com.dorrerio.web.dto.UserDefaultSettingsReqDTO;
import com.dorrerio.web.dto.UserSettingsDTO;
import com.dorrerio.web.service.UserMenuServices;
import com.dorrerio.web.utils.ConfigFileNames;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class UserMenuServicesImpl implements UserMenuServices {

	private static final Logger logger = LogManager.getLogger(UserMenuServicesImpl.class);
    /**
     * opType value that selects the system-wide record; 1, 0 or any other value falls through to
     * the per-user path keyed by userName.
     */
    public static final int systemDefault = 2;

    /**
     * The client logo saved in the system settings (the record of type "logo"), as {"status": true, "data": record}
     * with the Base64 image under "image_data"; null when none is saved or it cannot be read.
     */
    public JSONObject getLogo() {
        try {
            JSONObject filter = new JSONObject();
            filter.put("type", "logo");
            JSONArray logos = DBManagerFactory.getDBManagerInstance().getRepository()
                .findByFilter(ConfigFileNames.SYSTEM_SETTINGS.fileName(), filter.toJSONString(), "image_data", null);
            if (logos == null || logos.isEmpty()) {
                return null;
            }
            // Only the first matching record is wrapped, so if several logo records exist, the
            // rest are ignored.
            JSONObject logo = new JSONObject();
            logo.put("status", true);
            logo.put("data", logos.get(0));
            return logo;
        } catch (Exception e) {
            logger.error("Error occurred while reading the client logo", e);
            return null;
        }
    }

    @Override
    public String getUserMenuData() {
        return ServiceUtils.readJsonFileToString(ConfigFileNames.USER_MENU.getAbsolutePath());
    }

	@Override
	public JSONObject getUserDefaultSettings(String userName, int opType) {
		JSONObject userDefaultSettings = new JSONObject();
		JSONObject filterJsonObj = new JSONObject();
		JSONArray userSettingsRes = new JSONArray();
		try {
			CrudRepository crudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
			filterJsonObj.put("userName", userName);
			
			// On the system path the userName filter built above is not used, so every user gets
			// the same record.
			if(opType == systemDefault) {
				userSettingsRes = crudRepository.find(ConfigFileNames.SYSTEM_SETTINGS.fileName(), "defaultDashboard", null);
			}else {
				userSettingsRes = crudRepository.findByFilter(ConfigFileNames.USER_CONF_SETTINGS.fileName(), filterJsonObj.toString(), null);
			}
			
			// When nothing is found, the caller still gets a success response, carrying an empty
			// JSONObject rather than an error.
			if (userSettingsRes != null && !userSettingsRes.isEmpty()) {
				userDefaultSettings = (JSONObject) userSettingsRes.get(0);
			} 
			
			return ResponseUtil.createSuccessResponse(userDefaultSettings, "User default settings retrieved successfully.");
		} catch (Exception e) {
			logger.error("Error occurred while read user default settings from mongo, user name: {}",
					userName, e);
			return ResponseUtil.createErrorResponse("Failed to retrieved user default settings", e.getMessage());
		}
	}

	@Override
	public JSONObject addUserOrSystemDefaultSettings(UserDefaultSettingsReqDTO reqDTO) {
		JSONObject addResObject = new JSONObject();
		try {
			CrudRepository crudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
			JSONObject filterJsonObj = new JSONObject();
			// Starts as the system collection and is switched to the user collection only in the
			// else branch.
			String collectionName = ConfigFileNames.SYSTEM_SETTINGS.fileName();
			JSONObject insertJsonObj = new JSONObject();
			if(reqDTO.getOpType() == systemDefault) {
				JSONArray getObjArr = crudRepository.find(collectionName, "defaultDashboard", null);
				// With no system record yet and isRead true, a new SystemSettingsDTO holding only
				// the requested dashboard is inserted.
				if((getObjArr == null || getObjArr.isEmpty()) && reqDTO.isRead()) {
					SystemSettingsDTO sysSettings = new SystemSettingsDTO(reqDTO.getDefaultDashboard());
	                addResObject = crudRepository.insert(collectionName, JsonMapper.serializeObjectToJson(sysSettings), null);
				}else if(reqDTO.isRead()) {
					JSONObject prevuserSettingsRes = (JSONObject) getObjArr.get(0);
					SystemSettingsDTO systemSettingsDTO = JsonMapper.convertJsonToObject(JsonMapper.serializeObjectToJson(prevuserSettingsRes), SystemSettingsDTO.class);
					// The stored id is kept in a local and cleared on the DTO before it is
					// serialised as the update body; the update itself targets the kept id.
					String id = systemSettingsDTO.getId();
					systemSettingsDTO.setId(null);
					systemSettingsDTO.setDefaultDashboard(reqDTO.getDefaultDashboard());
					addResObject = crudRepository.updatePropertiesById(collectionName, null, id, JsonMapper.serializeObjectToJson(systemSettingsDTO));
				}else if(!reqDTO.isRead() && getObjArr != null && !getObjArr.isEmpty()) {
					JSONObject prevuserSettingsRes = (JSONObject) getObjArr.get(0);
					SystemSettingsDTO systemSettingsDTO = JsonMapper.convertJsonToObject(JsonMapper.serializeObjectToJson(prevuserSettingsRes), SystemSettingsDTO.class);
					addResObject = crudRepository.deleteById(collectionName, systemSettingsDTO.getId(), null);
				}
			} else {
				// Per-user path: timeZone, theme and userName are always written, and
				// defaultDashboard is added only when isRead is true.
				collectionName = ConfigFileNames.USER_CONF_SETTINGS.fileName();
				insertJsonObj.put("timeZone", reqDTO.getTimeZone());
				insertJsonObj.put("theme", reqDTO.getTheme());
				insertJsonObj.put("userName", reqDTO.getUserName());
				filterJsonObj.put("userName", reqDTO.getUserName());
				
				JSONArray userSettingsRes = crudRepository.findByFilter(collectionName, filterJsonObj.toString(), null);
				if ((userSettingsRes == null || userSettingsRes.isEmpty()) && reqDTO.isRead()) {
				    insertJsonObj.put("defaultDashboard", reqDTO.getDefaultDashboard());
				    addResObject = crudRepository.insert(collectionName, insertJsonObj.toJSONString(), null);
				} else if (reqDTO.isRead()) {
				    insertJsonObj.put("defaultDashboard", reqDTO.getDefaultDashboard());
				    JSONObject prevuserSettingsRes = (JSONObject) userSettingsRes.get(0);
				    // The id is read from the "_id" object's "$oid" field, so the stored record
				    // must carry its id in that nested form or this cast and lookup fail into the
				    // catch block.
				    JSONObject idObject = (JSONObject) prevuserSettingsRes.get("_id");
				    String userSettingID = idObject.get("$oid").toString();
				    addResObject = crudRepository.update(collectionName, userSettingID, JsonMapper.serializeObjectToJson(insertJsonObj), null);
				} else if (!reqDTO.isRead() && userSettingsRes != null && !userSettingsRes.isEmpty()) {
				    JSONObject prevuserSettingsRes = (JSONObject) userSettingsRes.get(0);
				    UserSettingsDTO userSettingsDTO = JsonMapper.convertJsonToObject(JsonMapper.serializeObjectToJson(prevuserSettingsRes), UserSettingsDTO.class);
				    String id = userSettingsDTO.getId();
				    addResObject = crudRepository.update(collectionName, id, insertJsonObj.toJSONString(), null);
				}
			}
			// The same success message is returned whichever branch ran, including when none did.
			return ResponseUtil.createSuccessResponse(addResObject, "Default settings added successfully.");
		} catch (Exception e) {
			logger.error("Error occurred while add user default settings", e);
			return ResponseUtil.createErrorResponse("Failed to add default settings", e.getMessage());
		}
	}
}
