package com.dorrerio.ddr.FPDataManager;

import java.security.MessageDigest;

import org.apache.logging.log4j.LogManager;

/**
 * Builds a call tree and a structure hash from a sequence-blob token array.
 */
public class FlowPathSigner {
       private static final org.apache.logging.log4j.Logger logger = LogManager.getLogger(FlowPathSigner.class);
       
      /**
       * Generates a Signature Tree with the help of the sequence blob.
       * @param arrSeqBlob Sequence string array
       * @param seqBlob the sequence blob string
       * @return A MethodCallingTree object generated from a sequence blob
       */
      public MethodCallingTree generateSignatureTree(String[] arrSeqBlob, String seqBlob) {
        
        StringBuilder uniqueFlow = new StringBuilder();
        
        int top = -1;
        int j = 0;
        MethodCallingTree mct = new MethodCallingTree();
        MethodCallingTreeNode curr = null;
        boolean isRoot = true;
        double flowpath_time = 0;
        
        //iterate through all the elements and generates a tree with the help of MethodCallingTree and MethodCallingTreeNode
        //The data is extracted from sequence Blob and push in a tree data structure.
        while (j < arrSeqBlob.length) {              

                // Tokens that are not integer method ids count as callouts. When a callout has an
                // id after the first colon, {id} is appended to the flow.
                String midSeqN = arrSeqBlob[j++];

                String[] midArr = midSeqN.split(":");

                int mid = -1;
                try {
                  mid = Integer.parseInt(midArr[0]);  
                }
                catch(Exception e)
                {
                    // Backend type
                    String[] arrCllOutType = midSeqN.split(":");
                    if(arrCllOutType.length > 1){
                        int backendId = Integer.parseInt(arrCllOutType[1]);
                        uniqueFlow.append("{" + backendId + "}");
                    }
                  
                    if(j >= arrSeqBlob.length)
                            break;
                    
                    continue;
                }
               
                try {
                
                String flagString = arrSeqBlob[j++];
                String[] flagValue = flagString.split(":");
                int flag = Integer.parseInt(flagValue[0]);

                double time = Double.parseDouble(arrSeqBlob[j++]);  // this is actual flow path time.
                // This is overwritten on every entry and exit, so fptime ends as the time of the
                // last one read.
                flowpath_time = time;
                
                if (flag == 1) {
                    String cpuTime = arrSeqBlob[j++];
                    String CalloutData = "";

                    if(j < arrSeqBlob.length)
                        CalloutData = arrSeqBlob[j];

                    // Callouts after an exit become children of the method just closed, one per
                    // distinct backend id. Every occurrence is still appended to the flow string.
                    while (CalloutData.startsWith("T")) {
                        try {
                            String[] arrCllOutType = CalloutData.split(":");

                            int backendId = Integer.parseInt(arrCllOutType[1]);
                            
                            uniqueFlow.append("{" + backendId + "}");
                           // Add to Tree
                           if(!curr.hasChildWithID(backendId))
                           curr.addChild(new MethodCallingTreeNode(backendId,curr));
                          
                           
                        } catch (Exception t) {
                            t.printStackTrace();
                        }
                        j++;
                        if (j < arrSeqBlob.length)
                            CalloutData = arrSeqBlob[j];
                        else
                           break; 
                        }
                    // This closes the "{" + mid written at entry, so nesting shows in the flow.
                    // For example, entry 5, entry 7, exit 7 with callout 12, then exit 5 gives
                    // {5{7{12}}}.
                    uniqueFlow.append("}");
                    curr = curr.Parent;
                    // After leaving the root, the next entry is passed to setRoot.
                    if(curr == null) isRoot = true;
                } else {
                   
                       MethodCallingTreeNode node= new MethodCallingTreeNode(mid);
                       uniqueFlow.append("{" + mid);
                       
                       if(isRoot)
                       {
                              mct.setRoot(node);
                              isRoot =false;
                              curr = node;
                              
                       }
                       else{
                           node.setParent(curr);       
                           curr = curr.addChild(node);
                       }
                 }
                }
                catch(Exception e)
                {
                    logger.error("Exception:{}", e);
                }
            }
         
         // Only the hash of the flow string is kept. Flowpaths with equal hashes are grouped in
         // fpSignature.
         mct.uniqueFlow = MD5(uniqueFlow.toString());
         mct.fptime=flowpath_time;
        return mct; 
    } 
     
     
     /**
      * Computes the md5 hex string of the given data
      * @param data The string data being converted to md5
      * @return the md5 String 
      */
     public  String MD5(String data)
     {
               StringBuffer sb=new StringBuffer();
          try { 
          //Creating an Instance of MessageDigest class   
           MessageDigest md = MessageDigest.getInstance("MD5");
          //Feeding the data into the digest
           md.update(data.getBytes());
           byte[] byteData= md.digest();

          for (int i=0;i< byteData.length;i++) {
                  // Each byte becomes two lowercase hex digits. Adding 0x100 keeps the leading
                  // zero: 0x0a gives "10a", and the substring yields "0a".
                  sb.append(Integer.toString((byteData[i]&0xff) + 0x100, 16).substring(1));
                 }
              }
        catch (Exception e) {
              logger.error("Exception:{}", e);
            }

               return sb.toString();
     }
     
}
