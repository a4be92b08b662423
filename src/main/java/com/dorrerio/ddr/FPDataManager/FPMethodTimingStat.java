/*
 * Turns pipe-delimited flow path records into either timing statistics per call structure or
 * per-method self-time tables for cluster analysis. Both public methods split each record and
 * resolve field 10, the sequence blob, through getDataFromFile or decompressFile. The blob is
 * either given inline or as a pointer (prefix A, B or C) into a per-application file under the
 * test run's partition directory. The resolved blob is then split on "_" into tokens. fpSignature
 * groups flow paths by the MD5 that FlowPathSigner builds from their nesting and keeps running
 * count, min, max and average. collectFPMethodDetails replays enter/exit tokens on a stack to
 * compute self times, resolves backend names and passes the rows to FlowPathAnalyzer.
 */
package com.dorrerio.ddr.FPDataManager;

import TransactionTracingEX.jdbc.TransactionTracingExecuteQuery;
import TransactionTracingEX.operationBean.TransactionTracing;

import com.dorrerio.ddr.FPAnalyzer.ClusterAnalyzer;
import com.dorrerio.ddr.FPAnalyzer.FlowPathAnalyzer;
import com.dorrerio.ddr.FPAnalyzer.MethodInstance;
import com.dorrerio.ddr.dto.FlowpathMethodInfoDTO;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.apache.logging.log4j.LogManager;

import pac1.Bean.Config;

public class FPMethodTimingStat {
    private static final org.apache.logging.log4j.Logger logger = LogManager.getLogger(FPMethodTimingStat.class);

    /**
     * Generates the Flow Path Signature for the Flow Paths
     *
     * @param FPDetails an ArrayList containing the details of the FlowPaths
     * @param testRun   Test Run Number
     * @return An hashmap having key as the signature of the flowpath and
     * mapped to the FPSignerDTO holding its statistics
     */
    public HashMap<String, FPSignerDTO> fpSignature(ArrayList<String> FPDetails, String testRun) {
        logger.debug("inside  services   --");
        // Maps each signature to the DTO that collects its instance ids and its running count,
        // min, max and average.
        HashMap<String, FPSignerDTO> HashToFPs = new HashMap<>();
        // Caches the signature for each unique-flow hash, so GetSignature runs once per distinct
        // structure and flow paths with equal hashes share one bucket.
        HashMap<String, String> UFlowToSignature = new HashMap<>();

String resOut = "";

        try {

            logger.debug("FPDetails size: {}", FPDetails.size());
            for (int i = 0; i < FPDetails.size(); i++) {
                resOut = FPDetails.get(i).toString();
                // Index 0 is the flow path instance, 3 the app id used as the file name, and 10
                // the blob; a record with too few fields throws, which ends the loop through the
                // catch below, leaving the remaining records unprocessed.
                String[] fields = resOut.split("\\|");

                String fpInstance = fields[0];
                StringBuilder fpSeqBlob = new StringBuilder(fields[10]);
                String appid = fields[3];

                // Records with an empty blob field are skipped before any file is opened.
                if (fpSeqBlob == null || fpSeqBlob.toString().equals("")) {
                    continue;
                }

                String[] strSeqBlob = null;
                String partitionNumber = "";
                long offset;
                int length = 0;

                // A "B" pointer reads B:partition:offset:length and gunzips that byte range; for
                // example "B:3:1024:200" reads 200 bytes at offset 1024 of
                // logs/TR<run>/3/nd/sqb/<appid> under the work path.
                if (fpSeqBlob.toString().startsWith("B")) {
                    strSeqBlob = fpSeqBlob.toString().split(":");
                    partitionNumber = strSeqBlob[1];
                    offset = Long.parseLong(strSeqBlob[2]);
                    length = Integer.parseInt(strSeqBlob[3]);
                    String filePath = Config.getWorkPath() + "/logs/TR" + testRun + "/" + partitionNumber + "/nd/sqb/" + appid;
                    fpSeqBlob = new StringBuilder(decompressFile(filePath, offset, length).trim());

                } else if (fpSeqBlob.toString().startsWith("A")) {
                    strSeqBlob = fpSeqBlob.toString().split(":");
                    partitionNumber = strSeqBlob[1];
                    offset = Long.parseLong(strSeqBlob[2]);
                    length = Integer.parseInt(strSeqBlob[3]);
                    String filePath = Config.getWorkPath() + "/logs/TR" + testRun + "/" + partitionNumber + "/nd/sqb/" + appid;
                    fpSeqBlob = new StringBuilder(getDataFromFile(filePath, offset, length));

                } else if (fpSeqBlob.toString().startsWith("C")) {
                    strSeqBlob = fpSeqBlob.toString().split(":");
                    partitionNumber = strSeqBlob[2];
                    offset = Long.parseLong(strSeqBlob[3]);
                    length = Integer.parseInt(strSeqBlob[4]);
                    String filePath = Config.getWorkPath() + "/logs/TR" + testRun + "/" + partitionNumber + "/nd/sqb/" + appid;
                    String fpSegStr = decompressFile(filePath, offset, length).trim();

                    String fpSegmentArr[] = fpSegStr.split("\\|");

                    int fpSegmentLength = Integer.parseInt(fpSegmentArr[0].trim());
                    int segOffset;
                    int compressedSeqbSize;
                    fpSeqBlob = new StringBuilder();

                    for (int l = 0; l < fpSegmentLength; l++) {

                        String indSegment[] = fpSegmentArr[(l + 1)].split(",");

                        // Each segment is comma-separated; its absolute offset is field 4 plus
                        // field 8, e.g. 1000 + 64 reads field 9, say 300 bytes, from offset 1064.
                        segOffset = Integer.parseInt(indSegment[4]) + Integer.parseInt(indSegment[8]);

                        compressedSeqbSize = Integer.parseInt(indSegment[9]);
                        fpSeqBlob.append(decompressFile(filePath, segOffset, compressedSeqbSize));
                        // Each segment is followed by "_", the same separator used inside blobs,
                        // so all segments join into one token stream; the trailing "_" adds no
                        // empty token because split drops trailing empty strings.
                        fpSeqBlob.append("_");
                    }

                }

                // A blob with no A, B or C prefix is treated as the token stream itself.
                String arrSeqBlob[] = fpSeqBlob.toString().split("_");
                logger.debug("arrSeqBlob : {}", arrSeqBlob.length);
                FlowPathSigner fps = new FlowPathSigner();
                // In the returned tree, uniqueFlow is the MD5 of the brace-nested method and
                // backend ids, and fptime is the last time value parsed from the blob.
                MethodCallingTree mct = fps.generateSignatureTree(arrSeqBlob, fpSeqBlob.toString());
                String uFlow = mct.uniqueFlow;

                String FPSignature = "";

                if (!UFlowToSignature.containsKey(uFlow)) {
                    UFlowToSignature.put(uFlow, mct.GetSignature());
                }

                FPSignature = UFlowToSignature.get(uFlow);

                if (!HashToFPs.containsKey(FPSignature)) {
                    FPSignerDTO fpsdto = new FPSignerDTO();
                    // The min and max sentinels make the first sample replace both.
                    fpsdto.min = Double.MAX_VALUE;
                    fpsdto.max = -Double.MAX_VALUE;
                    fpsdto.avg = 0;
                    fpsdto.fpinstances = new ArrayList<>();
                    fpsdto.count = 0;
                    HashToFPs.put(FPSignature, fpsdto);
                }

                HashToFPs.get(FPSignature).count++; // Flow path count
                HashToFPs.get(FPSignature).fpinstances.add(fpInstance);
                HashToFPs.get(FPSignature).max = Math.max(HashToFPs.get(FPSignature).max, mct.fptime);
                HashToFPs.get(FPSignature).min = Math.min(HashToFPs.get(FPSignature).min, mct.fptime);

                // Average
                int n = HashToFPs.get(FPSignature).count - 1;
                // At this point n is the number of samples before this one.
                double prev_avg = HashToFPs.get(FPSignature).avg;
                // Incremental mean: an average of 10 over 2 samples plus a new time of 16 gives
                // (10*2+16)/3 = 12.
                HashToFPs.get(FPSignature).avg = (prev_avg * n + mct.fptime) / (n + 1);
            }

            logger.debug("Map Size---: {}", HashToFPs.size());

        } catch (Exception ex) {
            // Any exception stops processing, and the map built so far is still returned.
            logger.error("Exception: {}", ex);
        }

        return HashToFPs;
    }

    /**
     * For each flow path this method builds one MethodInstance row per method or backend id,
     * holding its call count and summed self time, plus three pseudo-rows. It then resolves the
     * ids to names and runs the analyzer. It returns null when no flow path was collected or when
     * an exception reaches the outer catch.
     */
    public static ClusterAnalyzer collectFPMethodDetails(ArrayList<String> FPDetails, String testRun, int topNmethods, int numberOfClusters) {
        logger.debug("Inside collectFPMethodDetails...");

        HashMap<String, ArrayList<MethodInstance>> flowpaths = new HashMap<>();
        // Collects each backend id other than -1 and each exited method id, so that all names can
        // be fetched in one query later.
        Set<Integer> uniqueIdSet = new HashSet();

        String resOut = "";

        try {

            logger.debug("FPDetails size: {}", FPDetails.size());
            for (int i = 0; i < FPDetails.size(); i++) {
                resOut = FPDetails.get(i).toString();
                String[] fields = resOut.split("\\|");

                String fpInstance = fields[0];
                StringBuilder fpSeqBlob = new StringBuilder(fields[10]);
                String appid = fields[3];
                // Fields 11, 12 and 13 are parsed as doubles into the pseudo-rows appended after
                // the token replay.
                String Nof_Methods = fields[13];
                String DB_Callout = fields[11];
                String Status = fields[12];
                

                ArrayList<MethodInstance> flowpath = new ArrayList<>();

                logger.debug(" fpSeqBlob : {}", fpSeqBlob.toString());

                if (fpSeqBlob == null || fpSeqBlob.toString().equals("")) {
                    continue;
                }
              

                String[] strSeqBlob = null;
                String partitionNumber = "";
                long offset;
                int length = 0;

                if (fpSeqBlob.toString().startsWith("B")) {
                    strSeqBlob = fpSeqBlob.toString().split(":");
                    partitionNumber = strSeqBlob[1];
                    offset = Long.parseLong(strSeqBlob[2]);
                    length = Integer.parseInt(strSeqBlob[3]);
                    String filePath = Config.getWorkPath() + "/logs/TR" + testRun + "/" + partitionNumber + "/nd/sqb/" + appid;
                    fpSeqBlob = new StringBuilder(decompressFile(filePath, offset, length).trim());

                } else if (fpSeqBlob.toString().startsWith("A")) {
                    strSeqBlob = fpSeqBlob.toString().split(":");
                    partitionNumber = strSeqBlob[1];
                    offset = Long.parseLong(strSeqBlob[2]);
                    length = Integer.parseInt(strSeqBlob[3]);
                    String filePath = Config.getWorkPath() + "/logs/TR" + testRun + "/" + partitionNumber + "/nd/sqb/" + appid;
                    fpSeqBlob = new StringBuilder(getDataFromFile(filePath, offset, length));

                } else if (fpSeqBlob.toString().startsWith("C")) {
                    strSeqBlob = fpSeqBlob.toString().split(":");
                    partitionNumber = strSeqBlob[2];
                    offset = Long.parseLong(strSeqBlob[3]);
                    length = Integer.parseInt(strSeqBlob[4]);
                    String filePath = Config.getWorkPath() + "/logs/TR" + testRun + "/" + partitionNumber + "/nd/sqb/" + appid;
                    String fpSegStr = decompressFile(filePath, offset, length).trim();

                    String fpSegmentArr[] = fpSegStr.split("\\|");

                    int fpSegmentLength = Integer.parseInt(fpSegmentArr[0].trim());
                    int segOffset;
                    int compressedSeqbSize;
                    fpSeqBlob = new StringBuilder();

                    for (int l = 0; l < fpSegmentLength; l++) {

                        String indSegment[] = fpSegmentArr[(l + 1)].split(",");

                        segOffset = Integer.parseInt(indSegment[4]) + Integer.parseInt(indSegment[8]);

                        compressedSeqbSize = Integer.parseInt(indSegment[9]);
                        fpSeqBlob.append(decompressFile(filePath, segOffset, compressedSeqbSize));
                        fpSeqBlob.append("_");
                        logger.debug("fpSeqBlob==> : {}", fpSeqBlob);
                    }
                }
                // Each resolved blob is also written to tmp/seqBlob/sqb<instance>.File under the
                // work path, overwriting any earlier file for the same instance; a write failure
                // reaches the outer catch and the method returns null.
                String dirPath = Config.getWorkPath() + "/tmp/seqBlob/" ;
                new File(dirPath).mkdirs();
                BufferedWriter buffer = new BufferedWriter(new FileWriter(dirPath + "sqb"+ fpInstance +".File"));   
                buffer.write(fpSeqBlob.toString());
                buffer.close();
                String arrSeqBlob[] = fpSeqBlob.toString().split("_");
                logger.debug("arrSeqBlob-------------:{}", arrSeqBlob.length);

                // Holds the open method frames; top is the index of the innermost frame and is -1
                // when the stack is empty.
                ArrayList<FlowpathMethodInfoDTO> stack = new ArrayList<FlowpathMethodInfoDTO>();

                // pid -> index of its entry in flowpath
                HashMap<Integer, Integer>  indexofMethod=new HashMap<Integer, Integer>();
                
                int top = -1;
                int j = 0;
           
                while (j < arrSeqBlob.length) { 
                    try {
                        // Tokens with these prefixes are skipped here, so "T" callouts are counted
                        // only when they directly follow an exit's cpu token.
                        if (arrSeqBlob[j].startsWith("x") || arrSeqBlob[j].startsWith("E") || arrSeqBlob[j].startsWith("T") || arrSeqBlob[j].startsWith("t") || arrSeqBlob[j].startsWith("D") || arrSeqBlob[j].startsWith("J") || arrSeqBlob[j].startsWith("j") || arrSeqBlob[j].startsWith("a") || arrSeqBlob[j].startsWith("A") || arrSeqBlob[j].startsWith("e")) {
                            j++;
                            continue;
                        }

                        // A method record is a method id token, a flag token and a time token; on
                        // exit (flag 1), a cpu time token and zero or more T callout tokens
                        // follow. Only the text before the first ':' is parsed. Every read
                        // advances j before parsing, so a failing token is never retried.
                        String midSeqN = arrSeqBlob[j++];
                        String[] midArr = midSeqN.split(":");
                        int mid = Integer.parseInt(midArr[0]);

                        String flagString = arrSeqBlob[j++];
                        String[] flagValue = flagString.split(":");
                        int flag = Integer.parseInt(flagValue[0]);
                        double time = Double.parseDouble(arrSeqBlob[j++]); 
                        // Flag 1 closes the innermost frame; any other flag opens a new frame.
                        if (flag == 1) {
                            String cpuTime = arrSeqBlob[j++];
                            String CalloutData = "";

                            if (j < arrSeqBlob.length) {
                                CalloutData = arrSeqBlob[j];
                            }

                            // Each "T:backendId:time" token adds its time to the frame being
                            // closed, which is still on top of the stack, so that time is kept out
                            // of the frame's self time. The backend also gets its own row with a
                            // count and summed time. A token that fails to parse is ignored and
                            // skipped.
                            while (CalloutData.startsWith("T")) {
                                try {
                                    String[] arrCllOutType = CalloutData.split(":");

                                    int backendId = Integer.parseInt(arrCllOutType[1]);

                                    if(backendId != -1) {
                                        
                                        uniqueIdSet.add(backendId);
                                        
                                    }
                                  
                                    double calloutTime = Double.parseDouble(arrCllOutType[2]); // callout time
                                    stack.get(top).child_time += calloutTime;
                                   
                                    MethodInstance calloutmethod=new MethodInstance();
                                    
                                    if(!indexofMethod.containsKey(backendId))
                                    {
                                         calloutmethod.pid = backendId;
                                         calloutmethod.cst = calloutTime;
                                         calloutmethod.flowpath_id=fpInstance;
                                         calloutmethod.count=1;
                                         flowpath.add(calloutmethod);
                                         // Method ids and backend ids share this index, so equal
                                         // numeric ids merge into one row.
                                         indexofMethod.put(calloutmethod.pid,flowpath.size()-1);   
                                    }
                                    else
                                    {
                                      flowpath.get(indexofMethod.get(backendId)).count++;
                                      flowpath.get(indexofMethod.get(backendId)).cst +=calloutTime;
                                   
                                    }
                                                                      
                                } catch (Exception t) {
                                }
                                j++;

                                if (j < arrSeqBlob.length) {
                                    CalloutData = arrSeqBlob[j];
                                } else {
                                    break;
                                }
                            }

                            String[] cputimearr = cpuTime.split(":");
                            double cputime = Long.parseLong(cputimearr[0]);

                            FlowpathMethodInfoDTO method = stack.get(top);

                            // A mismatch is only logged; the top frame is popped regardless.
                            if (method.pId != mid) {
                            logger.debug("Error occurred: {} mid :{}", method.pId, mid);
                               logger.debug("");
                            }
                            
                            stack.remove(top--);
                            // Elapsed time is exit time minus entry time, and it is added to the
                            // parent's child_time. For example, with a parent from 0 to 100 and a
                            // child from 10 to 40, the child's self time is 30 and the parent's is
                            // 70.
                            time -= method.time;
                            if(top>-1)
                            stack.get(top).child_time += time;
                            
                            method.cpuTime = cputime;
                            method.time = time;

                            if(!indexofMethod.containsKey(method.pId))
                            {
                             MethodInstance m=new MethodInstance();
                             m.count=1;
                             // On the first occurrence, a negative self time is clamped to 0.
                             m.cst=Math.max(method.time-method.child_time,0);
                             m.pid=method.pId;
                             m.flowpath_id=fpInstance;
                             flowpath.add(m);
                             indexofMethod.put(m.pid,flowpath.size()-1);
                           
                             if(!uniqueIdSet.contains(m.pid))
                              {
                                   uniqueIdSet.add(m.pid);

                              }
                            }
                            else
                            {
                            flowpath.get(indexofMethod.get(method.pId)).count++;
                            // On a repeat occurrence with a negative self time, the count still
                            // rises but cst is left unchanged.
                            if(method.time-method.child_time<0)
                                continue;
                            flowpath.get(indexofMethod.get(method.pId)).cst +=method.time-method.child_time;

                            }   
                          
                        } else {
                            // An entry pushes a frame whose time is the entry timestamp, later
                            // subtracted on exit.
                            FlowpathMethodInfoDTO method = new FlowpathMethodInfoDTO();
                            method.pId = mid;
                            method.time = time;
                            method.child_time = 0;
                            stack.add(method);
                            top++;
                        }
                    } catch (Exception e) {
                            // A per-token failure is logged and the replay continues with the next
                            // unread token.
                            logger.error("Exception:{}", e);
                    }
                }  

                // Pseudo-rows -1, -2 and -3 carry the number of methods, the status and the DB
                // callouts, named below; a non-numeric field makes the whole call return null.
                MethodInstance nof_methods=new MethodInstance();
                nof_methods.pid=-1;
                nof_methods.flowpath_id=fpInstance;
                nof_methods.cst=Double.parseDouble(Nof_Methods);
                
                MethodInstance status=new MethodInstance();
                status.pid=-2;
                status.flowpath_id=fpInstance;
                status.cst=Double.parseDouble(Status);
                
                MethodInstance db_callout=new MethodInstance();
                db_callout.pid=-3;
                db_callout.flowpath_id=fpInstance;
                db_callout.cst=Double.parseDouble(DB_Callout);
                
                
                flowpath.add(nof_methods);
                flowpath.add(status);
                flowpath.add(db_callout);
                
                // A repeated instance id replaces the earlier list.
                flowpaths.put(fpInstance, flowpath);             
            }
           
            TransactionTracingExecuteQuery tracingEx = new TransactionTracingExecuteQuery(testRun +"");
            
            // The set's toString, e.g. "[4, 7]", has its brackets removed to give "4, 7" for the
            // name query; testRun must parse as an integer. The result is copied into a new map
            // before the pseudo-names are added.
            HashMap<Integer, String> NameofMethod =new HashMap<> (tracingEx.getBackendName(Integer.parseInt(testRun), uniqueIdSet.toString().replace("[", "").replace("]", "")));
            NameofMethod.put(-1,"_cavissionMetric_Number of Methods");
            NameofMethod.put(-2,"_cavissionMetric_Status");
            NameofMethod.put(-3,"_cavissionMetric_DB Callouts");

            logger.debug("size: {}", flowpaths.size());

            FlowPathAnalyzer analyzer = new FlowPathAnalyzer();
            // This is the count of pseudo-rows appended to every flow path.
            int Nof = 3;
            if (flowpaths.isEmpty()) {
                return null;
            }
                
            return analyzer.analyze(flowpaths, NameofMethod, topNmethods, numberOfClusters, Nof);
        } catch (Exception ex) {
           logger.error("Exception:{}", ex);
           return null;
        }
    }
    
    /**
     * Reads raw bytes from the file; any failure is logged and yields "", and the stream is closed
     * in the finally block.
     */
    public static String getDataFromFile(String uncompressed, long offset, int length) {
        InputStream is = null;
        try {
            is = new FileInputStream(uncompressed);
            return shovelUnCompressedFileToString(is, offset, length);
        } catch (Exception e) {
              logger.error("Exception:{}", e);
            return "";
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    logger.error("Exception:{}", e);
                }
              
            }
        }
    }
    
    /**
     * Same pattern as getDataFromFile, but the byte range is gunzipped.
     */
    public static String decompressFile(String compressed, long offset, int length) {
    
        InputStream in = null;

        try {
            
            in = new FileInputStream(compressed);
            return shovelCompressedFileToString(in, offset, length);
        } catch (Exception e) {
             logger.error("Exception:{}", e);
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    logger.error("Exception:{}", e);
                    
                }
            }
        }
    }
    
    private static String shovelUnCompressedFileToString(InputStream in, long offset, int length) {
        
        try {
            int size = length + 50;
            byte[] buffer = new byte[size];

            // Skipping offset bytes positions the stream at the start of the block.
            in.skip(offset);

            // A single read may return fewer than length bytes, and only those bytes are decoded
            // with the platform default charset.
            int len = in.read(buffer, 0, length);
            
            String str = "";
            // At end of file read returns -1, so the result stays empty.
            if(len > 0)
                
            str = new String(buffer, 0, len);
            return str;
            
            
        } catch (Exception e) {
            logger.error("Exception:{}", e);
            return "";
        }
    }
    
    private static String shovelCompressedFileToString(InputStream in, long offset, int length) {

        ByteArrayInputStream bis = null;
        GZIPInputStream gis = null;
        BufferedReader br = null;
        try {
            int size = length + 50;
            byte[] buffer = new byte[size];

            in.skip(offset);

            // The block at offset is treated as a whole gzip member within length bytes.
            in.read(buffer, 0, length);
            bis = new ByteArrayInputStream(buffer);
            gis = new GZIPInputStream(bis);
            br = new BufferedReader(new InputStreamReader(gis));

            String content = "";

            // Only the first line of decompressed text is returned, so a blob is expected to be
            // one line.
            if ((content = br.readLine()) != null) {
                // The content is logged only when the tracing debug flag is above 1.
                if (TransactionTracing.transactionDebugFlag > 1) {
                    logger.info(" shovelCompressedFileToString After decomress file content: {} ", content);
                }

                return content;
            
            }
            return "";

        } catch (Exception e) {
            logger.error("Exception:{}", e);

            return "";
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }

                if (gis != null) {
                    gis.close();
                }

                if (br != null) {
                    br.close();
                }

            } catch (IOException e) {
                logger.error("Exception:{}", e);
           
            }
        }
    }

}
