package com.dorrerio.ddr.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Path;

import pac1.Bean.Config;
import pac1.Bean.Log;

public class DownloadSourceCode {
  
  private static final String className = "DowloadSourceCode";
  
  public void downLoadCode(String methodBody, String strDirectory, String fileName, String downloadType) {
  try {
    // downloadType "1" is used for method snippet and downloadType "2" is used for class source
    if (downloadType.equals("1")) {
      String FILENAME = resolveInCommon(fileName).getPath();
      Log.debugLog(className, "downLoadCode","", "","downLoadCode method call-" + "File Name is-"+FILENAME);

      BufferedWriter bufWriter = null;    
      FileWriter fw = null;
       
      File file = new File(FILENAME);

      //if file does exists, then delete it
      if (file.exists()) {
        file.delete();
      }

      try {

        String methodBody1 = methodBody.replace("<mark>", "");
        String methodBody2 = methodBody1.replace("</mark>", "");
        //writing method body, without the highlight marks, to the file
        fw = new FileWriter(file);
        bufWriter = new BufferedWriter(fw);        
        bufWriter.write(methodBody2); 
      } catch (IOException ex) {
        Log.stackTraceLog(className, "downLoadCode","", "","Exception - ", ex);
        ex.printStackTrace();
      } finally {
        try {
         
          if (bufWriter != null) {
            bufWriter.close();
          }
          if (fw != null) {
            fw.close();
          }
        } catch (IOException ex) {
          Log.stackTraceLog(className, "downLoadCode","", "","Exception - ", ex);
          ex.printStackTrace();
        }
      }
    }// end of downloadType 1
    
    
     //if downloadType is 2
    if (downloadType.equals("2")) {
      BufferedReader bufReader = null;
      BufferedWriter bufWriter = null; 
      String classFileName = resolveInCommon(fileName).getPath();
      try {
        String data;          // current line of data from class file
        bufReader    = new BufferedReader(new FileReader(resolveInSources(strDirectory + ".java")));
        bufWriter = new BufferedWriter(new FileWriter(classFileName));
        // Read the input class file and write its data as required in the new class snippet file
        while ((data = bufReader.readLine()) != null) {
          data = removeLineNumber(data); // remove line number from each line
          bufWriter.write(data + "\n");  // write the line on class snippet file
        }
      } catch (FileNotFoundException ex) {
        ex.printStackTrace();
      } finally { // close the files
         
        if (bufReader != null)
          bufReader.close();
        if (bufWriter != null)
          bufWriter.close();
      }
    }
  
   } catch (Exception ex) {
    Log.stackTraceLog(className, "downLoadCode","", "","Exception - ", ex);
    ex.printStackTrace();
  }
  }

  private static File resolveInCommon(String fileName) throws IOException {
    File base = new File(Config.getWorkPath() + "/webapps/common/").getCanonicalFile();
    File target = new File(base, fileName).getCanonicalFile();
    if (!target.toPath().startsWith(base.toPath())) {
      throw new IOException("Invalid file name: " + fileName);
    }
    return target;
  }

  // Fetched sources are kept in .netdiagnostics of the work path, a jar's in logs/TR<n>/.netdiagnostics
  private static File resolveInSources(String path) throws IOException {
    Path work = new File(Config.getWorkPath()).getCanonicalFile().toPath();
    Path target = new File(path).getCanonicalFile().toPath();
    Path relative = target.startsWith(work) ? work.relativize(target) : null;
    if (relative == null || !(relative.startsWith(".netdiagnostics")
        || (relative.getNameCount() > 3 && relative.startsWith("logs") && relative.getName(2).toString().equals(".netdiagnostics")))) {
      throw new IOException("Invalid source path: " + path);
    }
    return target.toFile();
  }

  private String removeLineNumber(String str) {
    try {
    String blankSpace = "";
    String toBeReplaced;
    int indexValueStart = str.indexOf("/*");
    int indexValueStop = str.indexOf("*/");

    if (str.indexOf("<") != -1 || str.indexOf(">") != -1) {
      str = str.replaceAll("<", "&lt;").replaceAll(">", "&gt;");
    }

    if ((indexValueStart != -1) && (indexValueStop != -1)) {
      toBeReplaced = str.substring(indexValueStart, indexValueStop + 2);
      str = str.replace(toBeReplaced, blankSpace);
    }
   } catch (Exception ex) {
    Log.stackTraceLog(className, "removeLineNumber","", "","Exception - ", ex);
    ex.printStackTrace();
  }
    return str;

  }

}
