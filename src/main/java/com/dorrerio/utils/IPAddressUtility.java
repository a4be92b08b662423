package com.dorrerio.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * A utility class for IP address operations.
 */

public class IPAddressUtility {

    public static String computeNetworkAddress(InetAddress ip, InetAddress mask) {
        int addr = InetAddressToInt(ip);
        int maskInt = InetAddressToInt(mask);
        int numOfTrailingZeoesInMask = Integer.numberOfTrailingZeros(maskInt);
        int numOfLeadingOnesInMask = 32 - numOfTrailingZeoesInMask;
        String netAddrStr = IpToString(addr & maskInt); 
        return netAddrStr + "/" + numOfLeadingOnesInMask;
    }

    /**
     * This function converts an InetAddress object to an int
     * 
     * @param ip 
     * @return int 
     */
	public static int InetAddressToInt(InetAddress ip) {
        // A null address becomes -1, the same bits as 255.255.255.255. Only the first four bytes
        // are read.
        if (ip == null)
            return -1; 
        
        byte[] adr = ip.getAddress(); 
        int[] i = new int[4];
        // Bytes are signed, so adding 256 turns -1 back into 255. Octets are then packed with the
        // first byte highest.
        for (int j = 0; j < 4; j++)
            i[j] = (adr[j] < 0) ? 256 + adr[j] : (int) adr[j]; 
        // msb _-> lsb
        return i[3] + (i[2] << 8) + (i[1] << 16) + (i[0] << 24); 
    }

    /**
     * 
     * This function converts an int to it's string representation
     * 
     * @param address 
     * @return String 
     */
	public static String IpToString(int address) {
        StringBuffer sa = new StringBuffer();
        for (int i = 0; i < 4; i++) {
            sa.append(0xFF & address >> 24);  
            address <<= 8;     
            if (i != 3) 
                sa.append('.'); 
        }
        return sa.toString(); 
    }
	
	 /**
     * This function converts an IP address String to an InetAddress object
     * 
     * @param ip
     * @return InetAddress
     */
	 public static InetAddress getIpAsInetAddress(String ip) {
	        // Returns null when the text cannot be resolved.
	        InetAddress iAddr = null; 
	        try {
	            iAddr = InetAddress.getByName(ip); 
	        } catch (UnknownHostException e) {
	        	e.printStackTrace();
	        }
	        return iAddr; 
	    }
	 
	 /**
	  * An unresolvable mask becomes -1 in computeNetworkAddress, which has no trailing zeros and
	  * gives a /32 result.
	  */
	 public static String getNetIpStr(String strIp, String strMask) {
		    return IPAddressUtility.computeNetworkAddress(
					IPAddressUtility.getIpAsInetAddress(strIp), IPAddressUtility.getIpAsInetAddress(strMask));
	 }

    
    public static void main(String[] args) {
        String strIp = "255.255.255.19";
        String strMask = "255.254.0.0";
      
		 String netIpStr = IPAddressUtility.computeNetworkAddress(getIpAsInetAddress(strIp), getIpAsInetAddress(strMask));
		 System.out.println("IP: "+ strIp + ", Mask:" + strMask + ", Converted Network IP:" + netIpStr);
    }
}
