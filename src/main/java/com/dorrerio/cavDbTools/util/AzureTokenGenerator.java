/*
 * Obtains an Azure access token and caches it with its expiry in the caller's AzureTokenDto.
 * getToken first returns any still-valid cached token, then routes by authType either to the
 * instance metadata endpoint (managed identity) or to MSAL client credentials. Both paths write
 * the token and an epoch-millisecond expiry into the same dto. Any failure is logged and turned
 * into a null return.
 */
package com.dorrerio.cavDbTools.util;

import com.dorrerio.cavDbTools.model.AzureTokenDto;
import com.dorrerio.cavDbTools.service.TestDatabaseToolService;
import com.microsoft.aad.msal4j.ClientCredentialFactory;
import com.microsoft.aad.msal4j.ClientCredentialParameters;
import com.microsoft.aad.msal4j.ConfidentialClientApplication;
import com.microsoft.aad.msal4j.IAuthenticationResult;

import java.util.Collections;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AzureTokenGenerator 
{
    private static final Logger logger = LogManager.getLogger(AzureTokenGenerator.class);
    private static final String AUTHORITY = "https://login.microsoftonline.com/";
    /**
     * Built once when the class loads, so the host system property must be set before first use;
     * later changes are ignored.
     */
    public static final String IMDS_URL = "http://" + System.getProperty("dashboard.azure.imdsHost", "127.0.0.1") + "/metadata/identity/oauth2/token?api-version=2018-02-01";
    private static final String DEFAULT_RESOURCE = "https://management.azure.com/";

    /**
     * authType 0 selects managed identity and every other value selects client credentials;
     * callers must handle a null result, since all exceptions are swallowed here.
     */
    public static String getToken(AzureTokenDto dto, String clientId, String clientSecret, String tenantId,
            String resource, int authType) 
    {
        try 
        {
            if (dto != null && dto.isTokenValid()) 
            {
                logger.debug("Using cached Azure access token");
                return dto.getAccessToken();
            }

            // The new instance exists only inside this call, so the caller keeps no cached token
            // when it passes null.
            if (dto == null)
            {
            	dto = new AzureTokenDto();
            }

            if (authType == 0) 
            {
                return getManagedIdentityToken(dto, resource);
            }
            else 
            {
                return getClientCredentialToken(dto, clientId, clientSecret, tenantId, resource);
            }
        }
        catch (Exception e) 
        {
            logger.error("Azure token generation failed", e);
            return null;
        }
    }

    private static String getManagedIdentityToken(AzureTokenDto dto, String resource) throws Exception 
    {
        logger.info("Fetching Azure token using Managed Identity");

        if (resource == null || resource.isEmpty()) 
        {
            resource = DEFAULT_RESOURCE;
        }

        // The resource is appended without URL encoding.
        String url = IMDS_URL + "&resource=" + resource;

        Map<String, Object> response = TestDatabaseToolService.sendGetRequest(url);

        if (response == null || response.isEmpty()) 
        {
            throw new IllegalStateException("Empty response from Azure IMDS");
        }

        // A non-string access_token value would throw ClassCastException, which getToken reports
        // as a null result.
        String token = (String) response.get("access_token");

        if (token == null) 
        {
            throw new IllegalStateException("IMDS response does not contain access_token: " + response);
        }

        long expiryMillis = resolveExpiry(response);

        dto.setAccessToken(token);
        dto.setExpirationTime(expiryMillis);

        logger.info("Managed Identity token acquired successfully");

        return token;
    }

    private static String getClientCredentialToken(AzureTokenDto dto, String clientId, String clientSecret,
            String tenantId, String resource) throws Exception 
    {
        logger.info("Fetching Azure token using MSAL Client Credentials");

        if (resource == null || resource.isEmpty()) 
        {
            resource = DEFAULT_RESOURCE;
        }

        ConfidentialClientApplication app = ConfidentialClientApplication.builder(
                clientId,
                ClientCredentialFactory.createFromSecret(clientSecret))
                .authority(AUTHORITY + tenantId)
                .build();

        // Turns a resource into an MSAL scope, e.g. "res/" becomes "res/.default" and "res"
        // becomes "res/.default".
        String scope = resource.endsWith("/") ? resource + ".default" : resource + "/.default";

        ClientCredentialParameters params =
                ClientCredentialParameters.builder(Collections.singleton(scope)).build();

        // get() blocks until MSAL finishes; a failed acquisition surfaces as an ExecutionException
        // and getToken logs it.
        IAuthenticationResult result = app.acquireToken(params).get();

        dto.setAccessToken(result.accessToken());
        dto.setExpirationTime(result.expiresOnDate().getTime());

        logger.info("Client credential token acquired successfully");

        return result.accessToken();
    }

    /**
     * Returns the expiry in epoch milliseconds, preferring the absolute expires_on in seconds
     * (1000 becomes 1000000) over the relative expires_in (3599 gives now plus 3599000). A
     * non-numeric value throws NumberFormatException, which reaches getToken.
     */
    private static long resolveExpiry(Map<String, Object> response) 
    {
        Object expiresOn = response.get("expires_on");

        if (expiresOn != null) 
        {
            return Long.parseLong(expiresOn.toString()) * 1000;
        }

        Object expiresIn = response.get("expires_in");

        if (expiresIn != null) 
        {
            return System.currentTimeMillis() + Long.parseLong(expiresIn.toString()) * 1000;
        }

        logger.warn("No expiry field found in IMDS response, defaulting to 1 hour");

        // Without either field the token is assumed valid for one hour, 3600000 ms from now.
        return System.currentTimeMillis() + 3600 * 1000;
    }
}
