/*
 * Builds a browsable OID tree from named MIB modules and returns parts of it as JSON responses.
 * getTreePrint reads each module's text from the cav_mib_files collection and writes it into a
 * fresh working directory, next to copies of the files in the shared MIB directory. It then loads
 * the modules with a mibble MibLoader and passes the loader to printOidTree. That method climbs to
 * the top of the first module's OID hierarchy, walks it depth first through printOid and fillMap
 * into the nested rootMibMap, and saves the map as JSON in a file named by getHashcode of the
 * module list. getMibChildTree later reads that file back by the same key and descends it along a
 * detailed OID path, and rootMibMap is instance state shared by every call on one instance.
 */
package com.dorrerio.monitors.services.impl;

import com.google.gson.Gson;
import java.sql.Timestamp;
import com.google.gson.stream.JsonReader;
import com.dorrerio.configdb.crudImpl.MongoCrudRepository;
import com.dorrerio.monitors.constants.MonGenericSnmpConstant;
import com.dorrerio.monitors.dto.MibChildInfo;
import com.dorrerio.monitors.utils.MonUtils;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.percederberg.mibble.Mib;
import net.percederberg.mibble.MibLoader;
import net.percederberg.mibble.MibSymbol;
import net.percederberg.mibble.MibType;
import net.percederberg.mibble.MibTypeSymbol;
import net.percederberg.mibble.MibValue;
import net.percederberg.mibble.MibValueSymbol;
import net.percederberg.mibble.snmp.SnmpObjectType;
import net.percederberg.mibble.snmp.SnmpType;
import net.percederberg.mibble.value.ObjectIdentifierValue;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

/**
 * This class builds the OID tree of MIB files and stores it in a file.
 */
public class MibTree
{
  private static String className = MibTree.class.getSimpleName();
  /**
   * Repository that getTreePrint queries for the stored text of each requested MIB module.
   */
  MongoCrudRepository ddcrudRepository = new MongoCrudRepository();

  /**
   * Builds the OID tree and stores it in a file.
   *
   * @param loader
   * @param mibArray
   * @param mibTreePath
   * @param errMsg
   * @return the root map of the tree, or null if it could not be built
   */
  public Map<String, MibChildInfo> printOidTree(MibLoader loader, ArrayList<String> mibArray, String mibTreePath, StringBuilder errMsg)
  {
    String methodName = "printOidTree";
    
    Log.debugLogAlways(className, methodName, "", "" , "Method called");
    Log.debugLog(className, methodName,  "", "", "Creating mib tree by loading mib files");

    // With no loaded module there is nothing to walk, so the caller gets null and the reason is
    // appended to errMsg.
    if(loader.getAllMibs().length <= 0)
    {
      errMsg.append("no MIB modules have been loaded");
      return null;
    }

    // Only the first module returned by the loader seeds the walk; its first symbol whose value is
    // an OID becomes the starting point.
    Mib mib = loader.getAllMibs()[0];

    // Find root OID value
    ObjectIdentifierValue root = null;
    Iterator<MibSymbol> iter = mib.getAllSymbols().iterator();
    while (root == null && iter.hasNext()) 
    {
      MibSymbol symbol = iter.next();
      if (symbol instanceof MibValueSymbol) 
      {
        MibValue value = ((MibValueSymbol) symbol).getValue();
        if (value instanceof ObjectIdentifierValue) 
        {
          root = (ObjectIdentifierValue) value;
        }
      }
    }
    // Print OID tree from root
    if (root == null) 
    {
      errMsg.append("no OID value could be found in " + mib.getName());
      return null;
    }

    // Climbing to the parentless top node means the whole hierarchy containing that OID is walked,
    // not only the branch the module itself defines.
    while (root.getParent() != null)
    {
      root = root.getParent();
    }

    // Fills rootMibMap; it must finish before the map is serialised below, because the JSON is
    // written from that field.
    printOid(root);

    Gson gson = new Gson();

    String dirPath = MonGenericSnmpConstant.MIB_TREE_FILE_PATH;
    File theDir = new File(dirPath);
    // Creates the tree directory; getTreePrint builds mibTreePath by appending the key to this
    // same constant, so the file lands inside it.
    if (!theDir.isDirectory())
    {
      theDir.mkdirs();
    }
    File datafile = new File(mibTreePath);
    FileWriter fw = null;
    BufferedWriter bw = null;

    // A write failure is only logged; the built map is still returned, so a later getMibChildTree
    // call may find no file for this key.
    try
    {
      fw = new FileWriter(datafile);
      bw = new BufferedWriter(fw);
      String json = gson.toJson(rootMibMap);
      bw.write(json);
    }
    catch(IOException e1)
    {
      Log.errorLog(className, methodName, "", "", "not able to write in mib tree file  at path "+ mibTreePath+ e1.getMessage());
    }
    finally
    {
      // Closing the buffered writer flushes the JSON into fw; fw is closed on its own as well,
      // which covers the case where the buffered writer was never created.
      if(bw != null)
      {
        try
        {
          bw.close();
        }
        catch(IOException e)
        {
          Log.errorLog(className, methodName, "", "", e.getMessage());
        }
      }
      if(fw != null)
      {
        try
        {
          fw.close();
        }
        catch(IOException e)
        {
          Log.errorLog(className, methodName, "", "", e.getMessage());
        }
      } 
    }
    return rootMibMap;
  }

  /**
   * Top-level nodes keyed by plain name, each nesting its descendants through its child map.
   * Insertion order follows the depth-first walk, and nothing here clears the map, so entries stay
   * for the life of the instance.
   */
  private Map<String, MibChildInfo> rootMibMap = new LinkedHashMap<>();

  /**
   * Walks the OID tree and fills the map for every node.
   * 
   * @param oid
   */
  private void printOid(ObjectIdentifierValue oid)
  {
    // Pre-order recursion: a node is stored before its children are visited, which fillMap relies
    // on to find every ancestor already in the tree.
    fillMap(oid);

    for (int i = 0; i < oid.getChildCount(); i++) 
    {
      printOid(oid.getChild(i)); 
    }
  }

  /**
   * Fill the map which is used to print the OID tree.
   * 
   * @param oid
   */
  private void fillMap(ObjectIdentifierValue oid)
  {
    // Only symbols whose type is SnmpObjectType contribute units, data type and syntax; other
    // nodes keep just name, OID, description and flags.
    MibType type = oid.getSymbol().getType();

    MibChildInfo childInfo = new MibChildInfo();

    // A parentless node becomes a top-level entry of rootMibMap; every other node is placed by
    // following its detailed OID path from such an entry.
    if(oid.getParent() == null)
    {
      childInfo.setName(oid.getName());
      childInfo.setOid(oid.toString());
      childInfo.setdOid(oid.toDetailString());
      childInfo.setDesc(getDescription(oid));

      if(type  instanceof SnmpObjectType)
      {
        if(((SnmpObjectType)(type)).getUnits()!=null)
        {
          childInfo.setUnits(getQuote(((SnmpObjectType)(type)).getUnits()));
        }

        MibType syntax = ((SnmpObjectType)(type)).getSyntax();
        childInfo.setDataType(syntax.getName());

        // Text after the first ']' skips a leading bracketed tag; with no ']' indexOf gives -1 and
        // the whole string is checked. An INTEGER with a named reference type stores that type's
        // name so device values can be mapped through it, otherwise the full syntax text is kept.
        if(syntax.toString().substring(syntax.toString().indexOf("]")+1).trim().startsWith("INTEGER")&&syntax.getReferenceSymbol()!=null)
        {
          //setting TypeSymbol(ifAdminStatus) in case of INTEGER to be used for getting values read from device 
          childInfo.setSyntax(syntax.getReferenceSymbol().getName().toString());
        }
        else
        {
          childInfo.setSyntax(syntax.toString());
        }	          		    	
      }

      // child exist
      if (oid.getChildCount() > 0) 
      {
        // Tells the client that this node can be expanded through getMibChildTree.
        childInfo.setChild(true);
      }

      // set it if oid is table
      childInfo.setTable(oid.getSymbol().isTable());

      // set pdu type
      if(oid.getSymbol().isTable())
      {
        // Tables are marked so the client requests them as tables rather than with a single get.
        childInfo.setPduType("table");
      }
      else
      {
        childInfo.setPduType("get");	
      }

      // Keyed by the plain name, which is exactly the first segment that the path split below
      // yields for descendants.
      rootMibMap.put(oid.getName(), childInfo);
    }
    else
    {
      // The regex removes each parenthesised component value of up to five digits without leading
      // zeros: iso(1).org(3).dod(6) splits into iso, .org and .dod, and split drops the empty text
      // after the last value. The dot left on later segments is stripped next.
      String[] arrDetailOid = oid.toDetailString().split("\\(([1-9][0-9][0-9][0-9][0-9]|[1-9][0-9][0-9][0-9]|[1-9][0-9][0-9]|[1-9][0-9]|[0-9])\\)");

      for(int i=0; i< arrDetailOid.length; i++)
      { 

        if(i!=0)
          arrDetailOid[i] = arrDetailOid[i].substring(1);

        if(i == 0)
        {
          // The first segment names a top-level node that the pre-order walk has already stored.
          childInfo = rootMibMap.get(arrDetailOid[i]);
        }
        else
        {
          // Each later segment either steps into an existing child or, when its name is missing,
          // attaches this OID under the current node. Because ancestors are filled first, normally
          // only the last segment is missing.
          if(childInfo.getChildMap()!=null)
          {

            if(childInfo.getChildMap().get(arrDetailOid[i]) != null)
            {
              childInfo = childInfo.getChildMap().get(arrDetailOid[i]);
            }	
            else
            {
              MibChildInfo childInfoNew = new MibChildInfo();

              childInfoNew.setName(oid.getName());
              childInfoNew.setOid(oid.toString());
              childInfoNew.setdOid(oid.toDetailString());
              childInfoNew.setDesc(getDescription(oid));

              if(type  instanceof SnmpObjectType)
              {
                if(((SnmpObjectType)(type)).getUnits()!=null)
                {
                  childInfoNew.setUnits(getQuote(((SnmpObjectType)(type)).getUnits()));
                }

                MibType syntax = ((SnmpObjectType)(type)).getSyntax();
                childInfoNew.setDataType(syntax.getName());

                if(syntax.toString().substring(syntax.toString().indexOf("]")+1).trim().startsWith("INTEGER")&&syntax.getReferenceSymbol()!=null)
                {
                  //setting TypeSymbol(ifAdminStatus) in case of INTEGER to be used for getting values read from device 
                  childInfoNew.setSyntax(syntax.getReferenceSymbol().getName().toString());
                }
                else
                {
                  childInfoNew.setSyntax(syntax.toString());
                }
              }

              // child exist
              if (oid.getChildCount() > 0) 
              {
                childInfoNew.setChild(true);
              }

              // set it if oid is table
              childInfoNew.setTable(oid.getSymbol().isTable());

              // set pdu type
              if(oid.getSymbol().isTable())
              {
                childInfoNew.setPduType("table");
              }
              else
              {
                childInfoNew.setPduType("get");	
              }		            	

              // Stored under the OID's own name so descendants find it with the matching segment
              // of their paths.
              childInfo.addInChildMap(oid.getName(), childInfoNew);
            }	
          }
          else
          {
            // No child map yet: this OID is the first child recorded under the current node.
            MibChildInfo childInfoNew = new MibChildInfo();

            childInfoNew.setName(oid.getName());
            childInfoNew.setOid(oid.toString());
            childInfoNew.setdOid(oid.toDetailString());	            	
            childInfoNew.setDesc(getDescription(oid));

            if(type  instanceof SnmpObjectType)
            {
              if(((SnmpObjectType)(type)).getUnits()!=null)
              {
                childInfoNew.setUnits(getQuote(((SnmpObjectType)(type)).getUnits()));
              }

              MibType syntax = ((SnmpObjectType)(type)).getSyntax();
              childInfoNew.setDataType(syntax.getName());

              if(syntax.toString().substring(syntax.toString().indexOf("]")+1).trim().startsWith("INTEGER")&&syntax.getReferenceSymbol()!=null)
              {
                //setting TypeSymbol(ifAdminStatus) in case of INTEGER to be used for getting values read from device 
                childInfoNew.setSyntax(syntax.getReferenceSymbol().getName().toString());
              }
              else
              {
                childInfoNew.setSyntax(syntax.toString());
              }	          		    	
            }

            // child exist
            if (oid.getChildCount() > 0) 
            {
              childInfoNew.setChild(true);
            }
            // set it if oid is table
            childInfoNew.setTable(oid.getSymbol().isTable());

            // set pdu type
            if(oid.getSymbol().isTable())
            {
              childInfoNew.setPduType("table");
            }
            else
            {
              childInfoNew.setPduType("get");	
            }
            childInfo.addInChildMap(oid.getName(), childInfoNew);
          }
        }
      }
    }
  }


  /**
   * Quotes the string, escaping each double quote with a double quote.
   * 
   * @param str
   * @return
   */
  public String getQuote(String str) 
  {
    // Wraps the text in double quotes and doubles each embedded quote, so 5 "ms" becomes "5
    // ""ms""".
    StringBuilder buffer = new StringBuilder();
    buffer.append('\"');
    for (int i = 0; i < str.length(); i++) {
      if (str.charAt(i) == '\"') {
        buffer.append("\"\"");
      } else {
        buffer.append(str.charAt(i));
      }
    }
    buffer.append('\"');

    return buffer.toString();
  }

  public String getDescription(ObjectIdentifierValue oid) 
  {
    // getSymbol is typed as MibValueSymbol, so the first branch covers any non-null symbol; a null
    // symbol leaves type null and the method returns null.
    MibValueSymbol symbol = oid.getSymbol();
    MibType type = null;
    if(symbol instanceof MibValueSymbol)
    {
      type = symbol.getType();
    }
    else if((Object) symbol instanceof MibTypeSymbol)
    {
      type = ((MibTypeSymbol) (Object) symbol).getType();
    }

    if (type instanceof SnmpType) 
    {
      // trim long descriptions to 512 chars, ending at the last full sentence
      String str = ((SnmpType) type).getDescription();
      // Example: a 600-character text is cut to 512, then back to just after the last '.' inside
      // that cut; with no '.' the 512-character cut stays.
      if (str.length() > 512)
      {
        str = str.substring(0, 512);
        int lastIndex = str.lastIndexOf('.');
        if (lastIndex != -1) 
        {
          str = str.substring(0, lastIndex + 1);
        }
      }
      // Runs of spaces, tabs and line breaks collapse to one space so the description is a single
      // line in the JSON.
      return str.replaceAll("[ \t\r\n]+", " ");
    }
    else
    {
      return null;
    }

  }


  /**
   * This function is created in order to get key of MIB Tree.
   * 
   * @param mibArray
   * @return
   */
  public int getHashcode(ArrayList<String> mibArray)
  {
    String methodName = "getHashcode" ;
    // Sorting reorders the caller's list in place and makes the key independent of selection
    // order: [b, a] and [a, b] both become _a_b.
    Collections.sort(mibArray);
    String mibTreeFileName = "";
    for(String mibName :mibArray)
    {
      mibTreeFileName += "_"+mibName;
    }

    // String.hashCode can be negative, so the key appended to the tree file path may begin with
    // '-'.
    return mibTreeFileName.hashCode();
  }

  /**
   * Print the OID tree using mibble library
   * 
   * @param mibArray
   * @return
   */
  public JSONObject getTreePrint(ArrayList<String> mibArray)
  {
    String tmpPath = null;
    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss");
    Timestamp timestamp = new Timestamp(System.currentTimeMillis());
    String methodName = "getTreePrint";
    Log.debugLogAlways(className, methodName, "", "" , "Method called");

    JSONObject jsonObject = new JSONObject();
    StringBuilder faildeMibs = new StringBuilder();

    MibLoader loader = new MibLoader();

    Map<String, MibChildInfo> mibTreeMap = null;

    String FilePath = MonGenericSnmpConstant.TEMP_MIB_FILE_PATH;

    File FileDir = new File(FilePath);
    if (!FileDir.isDirectory())
    {
      FileDir.mkdir();
    }

    // Per-call working directory named by the current time in milliseconds; its parent is created
    // just above with mkdir.
    String mibFilePath = MonGenericSnmpConstant.TEMP_MIB_FILE_PATH+ System.currentTimeMillis();
    String mibTreeFilePath =  MonGenericSnmpConstant.MIB_TREE_FILE_PATH;

    StringBuilder errMsg = new StringBuilder();

    Log.debugLog(className, methodName, "", "", "Checking if file already exist on path :"+ mibFilePath);
    // for getting key of mib-tree file
    int mibHash = getHashcode(mibArray);
    mibTreeFilePath += mibHash;

    try
    {
      File mibDir = new File(mibFilePath);
      if (!mibDir.isDirectory())
      {
        mibDir.mkdir();
      }

      for(int i = 0; i < mibArray.size(); i++)
      {
        JSONArray array = null;
        JSONObject jsonObj = new JSONObject();
        String responseMIB = null;

        jsonObj.put("mibFileName",mibArray.get(i));

        array = ddcrudRepository.findByFilter("cav_mib_files", jsonObj.toJSONString(), null);

        if(MonUtils.isMongoJsonArrayPass(array, "read mibs"))
        {
          // If several documents match one name, the last one with a mibFile field supplies the
          // text.
          for(int j =0; j< array.size(); j++)
          {
            JSONObject mibObject = (JSONObject) array.get(j);
            if(mibObject.get("mibFile") != null)
            {
              responseMIB = mibObject.get("mibFile").toString();
            }
          }

          if(responseMIB != null && !responseMIB.isEmpty())
          {
            tmpPath = mibFilePath + "/"+ mibArray.get(i);
            File mibFile = new File(tmpPath);
            // A name whose canonical path resolves outside the working directory, for example one
            // containing ../, is logged and skipped.
            if (!isInsideDir(mibDir, mibFile))
            {
              Log.errorLog(className, methodName, "", "", "Invalid mib file name " + mibArray.get(i));
              continue;
            }
            // Removing an existing file first lets createNewFile succeed; if it still returns
            // false the module text is not written.
            if (mibFile.isFile())
            {
              mibFile.delete();
            }

            if(mibFile.createNewFile())
            {
              FileWriter fw = null;
              BufferedWriter bw = null;
              try
              {
                fw = new FileWriter(mibFile);
                bw = new BufferedWriter(fw);
                bw.write(responseMIB);
              }
              catch(IOException e1)
              {
                Log.errorLog(className, methodName, "", "", "not able to write in mib tree file  at path "+ mibFile+ e1.getMessage());
              }
              finally
              {
                if(bw != null)
                {
                  try
                  {
                    bw.close();
                  }
                  catch(IOException e)
                  {
                    Log.errorLog(className, methodName, "", "", e.getMessage());
                  }
                }
                if(fw != null)
                {
                  try
                  {
                    fw.close();
                  }
                  catch(IOException e)
                  {
                    Log.errorLog(className, methodName, "", "", e.getMessage());
                  }
                } 
              }      	  	
            }
          }
        }
      }

      // Regular files from the shared MIB directory are copied in so that modules imported by the
      // requested ones are present in the working directory; subdirectories are not copied.
      File directoryPath = new File(MonGenericSnmpConstant.MIB_FILE_PATH);
      if(!directoryPath.exists()) 
      {
        directoryPath.mkdir();
      }

      File contents[] = directoryPath.listFiles();

      for(int i =0; i< contents.length; i++){

        File file = contents[i];
        if(!file.isDirectory()){
          rptUtilsBean.copyToFile(contents[i].getAbsolutePath(), mibFilePath + "/" + contents[i].getName());
        }

      }

      try
      {
        // Adding the working directory to the loader's search path lets each load resolve its
        // imports from the files placed there.
        loader.addDir(mibDir);
        for(int i = 0; i < mibArray.size(); i++)
        {
          tmpPath = mibFilePath + "/"+ mibArray.get(i);
          File mibFile = new File(tmpPath);
          // A module that fails to load or resolves outside the directory is recorded in
          // faildeMibs and the loop continues; only an error outside this loop ends the request
          // here.
          try
          {
            if (isInsideDir(mibDir, mibFile))
            {
              loader.load(mibFile);
            }
            else
            {
              faildeMibs.append(mibFile.getName()+",");
            }
          }
          catch(Exception e)
          {
            faildeMibs.append(mibFile.getName()+",");
          }
        }
      }
      catch(Exception e)
      {
        Log.errorLog(className, methodName, "", "", e.getMessage());

        jsonObject.put("data", null);
        jsonObject.put("mibKey", null);
        jsonObject.put("msg", "Error occured while loading mibs.");
        jsonObject.put("exception", e.getMessage());
        jsonObject.put("status", false);	
        if(faildeMibs.length()>0)
        {
          // Drops the trailing comma left after the last failed name.
          jsonObject.put("failedMibs", faildeMibs.substring(0,faildeMibs.length()-1));
        }
        return jsonObject;

      }

      // The tree is built even when some modules failed; those names are then reported in
      // failedMibs next to a true status.
      mibTreeMap = printOidTree(loader, mibArray, mibTreeFilePath, errMsg);

      if(mibTreeMap == null)
      {
        jsonObject.put("data", null);
        jsonObject.put("mibKey", null);
        jsonObject.put("msg", "MIB Tree not loaded successfully."+errMsg.toString());
        jsonObject.put("status", false);
        if(faildeMibs.length()>0)
        {
          jsonObject.put("failedMibs", faildeMibs.substring(0,faildeMibs.length()-1));
        }
        return jsonObject;
      }

      Set<String> keys = mibTreeMap.keySet();

      List<MibChildInfo> nodeInfoList = new ArrayList<>();

      for(String key : keys)
      {
        // Only top-level nodes are returned; deeper levels are fetched later through
        // getMibChildTree using mibKey.
        nodeInfoList.add(mibTreeMap.get(key).copy());
      }

      jsonObject.put("data", nodeInfoList);
      jsonObject.put("mibKey", mibHash);
      jsonObject.put("msg", "MIB Tree loaded successfully.");
      jsonObject.put("status", true);	
      if(faildeMibs.length()>0)
      {
        jsonObject.put("failedMibs", faildeMibs.substring(0,faildeMibs.length()-1));
      }

    }
    catch (Exception e)
    {
      Log.errorLog(className, methodName, "", "", e.getMessage());
      jsonObject.put("data", null);
      jsonObject.put("mibKey", null);
      jsonObject.put("msg", "Mib File not found.");
      jsonObject.put("exception", e.getMessage());
      jsonObject.put("status", false);
      if(faildeMibs.length()>0)
      {
        jsonObject.put("failedMibs", faildeMibs.substring(0,faildeMibs.length()-1));
      }
      return jsonObject;	

    }

    return jsonObject;
  }

  private boolean isInsideDir(File dir, File file) throws IOException
  {
    // Appending the separator means neither the directory itself nor a sibling whose name merely
    // starts with the same text passes the prefix test.
    String base = dir.getCanonicalPath() + File.separator;
    return file.getCanonicalPath().startsWith(base);
  }

  /**
   * Get JSONObject of the children of a particular OID.
   * 
   * @param detOid
   * @param mibKey
   * @param type
   * @return
   */
  public JSONObject getMibChildTree(String detOid, int mibKey, String type)
  {
    String methodName = "getMibChildTree";
    Log.debugLogAlways(className, methodName, "", "", "Method called");
    JSONObject jsonObject = new JSONObject();

    try
    {
      // The file name must match the key that getTreePrint produced with getHashcode for the same
      // module list.
      String mibTreeFile = MonGenericSnmpConstant.MIB_TREE_FILE_PATH+mibKey;

      Log.debugLogAlways(className, methodName, "", "", "Reading mibTreeFile from path  = " + mibTreeFile);
      Gson gson = null;
      JsonReader reader = null;
      Map<String, MibChildInfo> mibTree = null;
      Map<String, MibChildInfo> childTree = null;

      gson = new Gson();

      File file = new File(mibTreeFile);

      if(!file.exists())
      {
        jsonObject.put("data", null);
        jsonObject.put("msg", "File does not exist on path " + mibTreeFile);
        jsonObject.put("status", false);
        return jsonObject;
      }

      reader = new JsonReader(new FileReader(file));
      try
      {
        // The TypeToken asks for a LinkedHashMap so the top-level nodes keep the order in which
        // they were written.
        mibTree = gson.fromJson(reader, new TypeToken<LinkedHashMap<String, MibChildInfo>>(){}.getType());
      }
      finally
      {
        reader.close();
      }

      // Same split as in fillMap: a detOid like iso(1).org(3) yields iso and .org, and each later
      // segment loses its leading dot before lookup.
      String[] arrDetailOid = detOid.split("\\(([1-9][0-9][0-9][0-9][0-9]|[1-9][0-9][0-9][0-9]|[1-9][0-9][0-9]|[1-9][0-9]|[0-9])\\)");

      // Descends one level per segment, ending with the child map of the node the last segment
      // names. A segment absent from the tree makes get return null, and the resulting exception
      // becomes the error response in the catch.
      for(int i=0; i< arrDetailOid.length; i++)
      {  
        if(i == 0)
        {
          childTree = mibTree.get(arrDetailOid[i]).getChildMap();
        }
        else
        {
          arrDetailOid[i] = arrDetailOid[i].substring(1);
          childTree = childTree.get(arrDetailOid[i]).getChildMap();
        }
      }

      // A node that has no children has a null child map, which also ends in the error response
      // rather than an empty list.
      Set<String> keys = childTree.keySet();

      List<MibChildInfo> nodeInfoList = new ArrayList<>();
      for(String key : keys)
      {
        nodeInfoList.add(childTree.get(key).copy());
        if(type != null)
        {
          if(type.equals("table"))
          {
            LinkedHashMap<String, MibChildInfo> childTree2= null;
            childTree2 = childTree.get(key).getChildMap();
            nodeInfoList.get(0).setChildMap(childTree2);
          }
        }
      }
      jsonObject.put("data", nodeInfoList);
      jsonObject.put("mibKey", mibKey);
      jsonObject.put("msg", "Nodes fetched successfully");
      jsonObject.put("status", true);	
    }
    catch(Exception e)
    {
      // Any failure while reading or descending the tree is reported with status false and the
      // exception message.
      jsonObject.put("data", null);
      jsonObject.put("exception", e.getMessage());
      jsonObject.put("msg", "Error in fetching Child Tree");
      jsonObject.put("status", false);
    }
    return jsonObject;
  }

}
