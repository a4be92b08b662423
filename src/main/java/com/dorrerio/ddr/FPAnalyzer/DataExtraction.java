/*
 * Gathers method-instance rows from comma-separated files into a map from flowpath id to its
 * method instances, with method names read from metadata files. Callers either load files through
 * ExtractData(String) or hand in a ready map. extracttopN then totals the cst of each flowpath
 * into fptiming and sorts each list in reverse of MethodInstance's natural order.
 */
package com.dorrerio.ddr.FPAnalyzer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DataExtraction {
	private static final Logger logger = LogManager.getLogger(DataExtraction.class);
  public HashMap <Integer, String> NameofMethod = new HashMap<Integer, String>();
  public HashMap <String, ArrayList<MethodInstance> > flowpaths;
  public HashMap <String, Long > fptiming = new HashMap<String, Long>();
  public long n_flowpaths = 0;
  public void extracttopN()
  {
	  
    extractFlowPathTiming();
    for (Map.Entry<String, ArrayList<MethodInstance>> pair : flowpaths.entrySet()){
        // Sorting is done in place, so the lists stored in flowpaths are reordered.
        Collections.sort(flowpaths.get(pair.getKey()), Collections.reverseOrder());
    } 
  }
  
  /**
   * Every entry's cst counts here whatever its pid, unlike the time total that FlowPath keeps.
   */
  public void extractFlowPathTiming()
  {
    for (Map.Entry<String, ArrayList<MethodInstance>> pair : flowpaths.entrySet()){
      long time = 0;
      ArrayList<MethodInstance> meths = flowpaths.get(pair.getKey());
      for(MethodInstance meth: meths)
        time += meth.cst;
      fptiming.put(pair.getKey(), time);
    }
  }
    
  public void ExtractMetaData(HashMap <Integer, String> metadata){
    NameofMethod = metadata;
  }

  public void ExtractMetaData(String metadatapath) throws Exception{
    // The path must name a directory. Each line needs at least two columns, and only rows whose
    // second column parses to 0 map the id in column 0 to the name in column 2.
    File folder = new File(metadatapath);
    File[] files = folder.listFiles();
    for (File file: files){
      try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"))) {
      String line;
      while ((line = bufferedReader.readLine()) != null){
        String part[] = line.split(",");
        if(Integer.parseInt(part[1].trim()) == 0){
          int pid =  Integer.parseInt(part[0].trim());
          String functionName = part[2].trim();
          NameofMethod.put(pid, functionName);
        }  
      }
      }
    }
  }
    
  /**
   * flowpaths must be non-null before this call. Columns used: 0 method id, 4 cst, 6 count, and 13
   * flowpath id. n_flowpaths counts each new flowpath id once. The method names are read from the
   * folder meta beside dataDirPath.
   */
  public void ExtractData(String dataDirPath) throws Exception{
    ExtractMetaData(new File(dataDirPath, "../meta").getPath());
    File folder = new File(dataDirPath);
    File[] files = folder.listFiles();
    for (File file: files){
      try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"))) {
      String line;
      while ((line = bufferedReader.readLine()) != null){
        // Each line needs at least 14 columns; a non-numeric field throws out of the method, and
        // the rows read so far are kept.
        String metrics[] = line.split(",");
        int mId = Integer.parseInt(metrics[0]);
        long csT = Long.parseLong(metrics[4]);
        int count = Integer.parseInt(metrics[6]);
        String fpI = metrics[13];
        String btId = metrics.length > 14 ? metrics[14] : null; 
        MethodInstance mi = new MethodInstance();
        mi.pid = mId;
        mi.count = count;
        mi.cst = csT;
        mi.flowpath_id = fpI;
        // Rows of one flowpath may come from several files and are appended in the order they are
        // read.
        if(flowpaths.containsKey(fpI) == false){
          n_flowpaths++;
          ArrayList<MethodInstance> ar = new ArrayList<MethodInstance>();
          flowpaths.put(fpI, ar);
        }
        flowpaths.get(fpI).add(mi);  
      }
      }
    }
  }
  
  public void ExtractData(HashMap <String, ArrayList<MethodInstance> >FlowPaths){
    // Later extraction and sorting act on this same map object.
    flowpaths = FlowPaths;
    logger.debug("FPsize:{}",flowpaths.size());
  }
		  
}
