/*
 * Holds a call tree by its root node, plus a set of strings that addFP creates on first use, a
 * flow string and a time. GetSignature renders the whole tree through the root's toString and
 * turns that text into a 32-character lowercase hex MD5 digest, so identical trees give identical
 * signatures. If hashing throws, it falls back to the decimal String hashCode. setRoot must be
 * called before GetSignature.
 */
package com.dorrerio.ddr.FPDataManager;

import java.security.MessageDigest;
import java.util.HashSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MethodCallingTree  {

    private final static Logger logger = LogManager.getLogger(MethodCallingTree.class);
    MethodCallingTreeNode root;
    HashSet<String> fpinstance = null;
    public String uniqueFlow = "";
    public double fptime = 0;
      public void addFP(String fp)
      {
          if (fpinstance == null)
              fpinstance = new HashSet<String>();
          fpinstance.add(fp);
      }

      public MethodCallingTreeNode getRoot() {
          return root;
      }

      public void setRoot(MethodCallingTreeNode root) {
          this.root = root;
      }
      
    public String GetSignature(){
        logger.debug("GetSignature Called...");
        
        // A null root throws here, outside the try, so the hashCode fallback does not apply.
        String fullStack = root.toString(); 
        try{
            return MD5(fullStack);
        }catch(Exception e ){
            logger.error("Exception:{}",e);
            return fullStack.hashCode()+"";
        }
    }
    
     public String MD5(String data) {
        StringBuffer sb = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data.getBytes());
            byte[] byteData = md.digest();
            for (int i = 0; i < byteData.length; i++) {
                // Adding 0x100 forces three hex digits and substring(1) keeps the last two. Byte
                // -1 gives 511, "1ff", "ff", and byte 5 gives 261, "105", "05".
                sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
            }
        } catch (Exception e) {
            // The error is only logged, so the caller gets whatever was appended, possibly an
            // empty string, rather than an exception.
            logger.error("Exception:{}", e);
        }
        return sb.toString();
    }
      
}
