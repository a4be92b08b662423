package com.dorrerio.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class handles DNS lookup operations
 * Allows for lookup of both domain name to IP address and IP address to domain name.
 *
 */
public class DNSResolver {
    private static final Logger logger = LogManager.getLogger(DNSResolver.class);

    /**
     * Retrieves the IP address for the given domain name.
     *
     * @param domainName The domain name to look up (e.g., "example.com").
     * @return The IP address as a String (e.g., "93.184.216.34") or null if not found.
     */

    public static String getIPaddressByDomainName(String domainName) {
        try {
            // May block on a network lookup. An IP literal is only parsed, not looked up. Only the
            // first resolved address is returned, in IPv4 or IPv6 text form.
            InetAddress address = InetAddress.getByName(domainName);
            String ipAddress = address.getHostAddress();
            logger.info("IP Address for {}", domainName + ": " + ipAddress);
            return ipAddress;
        } catch (UnknownHostException e) {
            logger.error("Unable to resolve host: {}" , e.getMessage());
            return null;
        }
    }

    /**
     * Retrieves the hostname for the given IP address.
     * This method performs a reverse DNS lookup.
     *
     * @param ipAddress The IP address to look up (e.g., "8.8.8.8").
     * @return The hostname associated with the IP address or null if the hostname is not found.
     */

     public static String getDomainNameByIpAddress(String ipAddress) {
        try {
            InetAddress inetAddress = InetAddress.getByName(ipAddress);
            // When the reverse lookup fails, getHostName returns the textual IP instead of
            // throwing. If a host name was given, that name is returned without a lookup. Null
            // therefore comes only from the UnknownHostException path.
            String domainName = inetAddress.getHostName();
            logger.info("Domain name for IP address " + ipAddress + ": " + domainName);
            return domainName;
        } catch (UnknownHostException e) {
            logger.error("Unable to perform reverse DNS lookup: " + e.getMessage());
            return null;
        }
    }

}
