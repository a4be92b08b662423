/*
 * Finds the host and port of the agenticAiServer entry in the Service collection, caches them and
 * builds http URLs from them; it also returns a caller's Entra token as given or, when it is
 * blank, requests one from AzureTokenGenerator. buildAgenticUrl depends on
 * getAgenticDockerDetails, so the first URL built triggers the single repository lookup. Later
 * calls reuse the cached pair.
 */
package com.dorrerio.cavDbTools.util;

import com.dorrerio.cavDbTools.model.AzureTokenDto;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.crudImpl.MongoCrudRepository;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class CommonUtil {

    private static final String DEFAULT_AGENTIC_IP = "127.0.0.1";
    private static final int DEFAULT_AGENTIC_PORT = 8000;
    private static final String SERVICES_COLLECTION = "Service";
    private static final Logger logger = LogManager.getLogger(CommonUtil.class);


    /**
     * Filled on the first call with either the found values or the defaults, so a fallback is
     * cached too and the collection is not queried again afterwards. Two threads making the first
     * call at once may both query.
     */
    private static volatile String[] cachedAgenticDetails = null;


    /**
     * Returns an array containing agenticAiServer IP and Port from the Services collection.
     * If not found or error occurs, returns default values.
     *
     * @return String[] {IP, Port}
     */
    public static String[] getAgenticDockerDetails() {
        try {
            if (cachedAgenticDetails != null) {
                // Return cached value if available
                return cachedAgenticDetails;
            }
            CrudRepository crud = new MongoCrudRepository();
            JSONArray services = crud.find(SERVICES_COLLECTION, null);
            // The first JSONObject whose name equals agenticAiServer wins. Any later entries with
            // the same name are ignored.
            for (Object obj : services) {
                if (obj instanceof JSONObject) {
                    JSONObject service = (JSONObject) obj;
                    if ("agenticAiServer".equals(service.get("name"))) {
                        String ip = service.getOrDefault("ip", DEFAULT_AGENTIC_IP).toString();
                        // A numeric port such as 8000 becomes the string "8000". The default
                        // applies only when the key is absent.
                        String port = String.valueOf(service.getOrDefault("port", DEFAULT_AGENTIC_PORT));
                        logger.info("Found agenticAiServer with IP: {} and Port: {}", ip, port);
                        cachedAgenticDetails = new String[]{ip, port};
                        return cachedAgenticDetails;
                    }
                }
            }
            logger.warn("agenticAiServer not found in services, returning default IP and Port.");
        } catch (Exception e) {
            logger.error("Error while fetching agenticAiServer details", e);
        }
        cachedAgenticDetails = new String[]{DEFAULT_AGENTIC_IP, String.valueOf(DEFAULT_AGENTIC_PORT)};
        return cachedAgenticDetails;
    }

    /**
     * Constructs a URL for agenticAiServer using IP, port, and API endpoint.
     *
     * @param endpoint API endpoint (e.g., "/requestType=...")
     * @return Full URL
     */
    public static String buildAgenticUrl(String endpoint) {
        String[] agenticDetails = getAgenticDockerDetails();
        String ip = agenticDetails[0];
        String port = agenticDetails[1];
        if (!endpoint.startsWith("/")) {
            endpoint = "/" + endpoint;
        }
        String url = String.format("http://%s:%s%s", ip, port, endpoint);
        logger.info("Constructed Agentic URL: {}", url);
        return url;
    }


    public static String getEntraToken(String entraToken) {
	    // A whitespace-only token counts as missing. A non-blank token is returned unchanged
	    // without any lookup.
	    if (entraToken == null || entraToken.trim().isEmpty()) {
	        logger.info("Entra access token is null, generating token using Managed Identity");
	        
	        AzureTokenDto tokenDto = new AzureTokenDto();
	        
        	entraToken = AzureTokenGenerator.getToken(tokenDto, null, null, null, "https://database.windows.net/", 0);

        	// Throws rather than handing back a blank token, so callers either get a usable string
        	// or an IllegalStateException.
        	if (entraToken == null || entraToken.trim().isEmpty()) {
		        throw new IllegalStateException(
		                "Failed to generate Entra access token using Managed Identity");
	        }

	        logger.info("Entra access token generated successfully");
    	}
    	return entraToken;
	}

}
