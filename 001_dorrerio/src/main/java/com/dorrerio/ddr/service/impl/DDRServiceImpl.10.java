package com.dorrerio.ddr.service.impl;
import com.dorrerio.ddr.dto.CompareFPPanels;
import com.dorrerio.ddr.dto.CompareFlowPath;
import com.dorrerio.ddr.dto.DataRes;
import com.dorrerio.ddr.dto.FPAnalyserTableDTO;
import com.dorrerio.ddr.dto.FlowpathReqDTO;
import com.dorrerio.ddr.dto.FlowpathRespData;
import com.dorrerio.ddr.dto.FlowpathTable;
import com.dorrerio.ddr.dto.HotspotReqDTO;
import com.dorrerio.ddr.dto.Panels;
import com.dorrerio.ddr.dto.SampleReqDTO;
import com.dorrerio.ddr.dto.TableData;
import com.dorrerio.ddr.dto.TableHeaderCols;
import com.dorrerio.ddr.dto.TableHeaders;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRFilePath;
import com.dorrerio.ddr.utils.DDRUtils;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import javax.ws.rs.core.MultivaluedMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.HotSpotStrackTraceTreeStructure;
import pac1.Bean.RestResource;

public class DDRServiceImpl implements DDRService
{
   private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);
   private static DecimalFormat df = new DecimalFormat();
   String pattern = "Pattern";

   public ArrayList<HashMap<String, String>> getFPTopMethodsList(ArrayList dataList, int numOfPatterns) 
   {
       ArrayList<HashMap<String, String>> fpTopMethodList = new ArrayList<HashMap<String, String>>();
       for (Iterator itr = dataList.iterator(); itr.hasNext();)
       {
           HashMap<String, String> map = (HashMap<String, String>) itr.next();
           if(map.get("methodName").contains("_cavissionMetric"))
           {
               itr.remove(); 
           }
       }
       try {
           for (int i = 0; i < dataList.size(); i++)
           {
               HashMap<String, String> map = (HashMap<String, String>) dataList.get(i);
               HashMap<String, String> tcMap = new HashMap<String, String>();
               String methodName = "";
               String packageName = "";
               String fqm = map.get("methodName");
               if(!fqm.isEmpty() && fqm.indexOf("_") != -1)
               {
                   methodName = (fqm + "()").replace("&#46;", ".");
               }
               else 
               {
                   String n = fqm.substring((fqm.lastIndexOf('.')+1),fqm.length());
                   n = n.replace("(", "!");
                   String[] temp = n.split("!");
                   String x = fqm.substring(0, fqm.lastIndexOf('.'));
                   String fn = x.substring((x.lastIndexOf('.')+1),x.length());
                   packageName =x.substring(0, x.lastIndexOf('.'));

                   if(!fn.isEmpty())
                   {
                       methodName = (fn + "." + temp[0] + "()");
                   }
                   else
                   {
                       methodName = (temp[0] + "()");
                   }
               }
               String overallTime = map.get("overallCummST");
               String overallCount = map.get("overallCount");

               tcMap.put("methodName", methodName);
               tcMap.put("packageName", packageName);
               tcMap.put("overallTime", overallTime);
               tcMap.put("overallCount", overallCount);
               for (int j = 0; j < numOfPatterns; j++)
               {
                   tcMap.put("pTime" + j, map.get("C" + j + "_cummST"));
                   tcMap.put("pCount" +j, map.get("C" + j + "_methodCount"));
               }

               fpTopMethodList.add(tcMap);
           }
           logger.debug("Fp Pattern List Size......", fpTopMethodList.size());
       }  catch (Exception e) {
           logger.error("Exception is coming {}", e);
       }
       return fpTopMethodList;
   }
   public HashMap<String, ArrayList<FPAnalyserTableDTO>> getFpPatternList(ArrayList clusterInfo, ArrayList dataList)
   {

       ArrayList<FPAnalyserTableDTO> fpPatternList = new ArrayList<FPAnalyserTableDTO>();
       ArrayList<FPAnalyserTableDTO> fpPatternAvgDataList = new ArrayList<FPAnalyserTableDTO>();
       String fpTotalCount = "";
       String fpTotalTimeAvg = "";
       String fpAllIds = "";

       df.setMaximumFractionDigits(2);
       HashMap<String, ArrayList<FPAnalyserTableDTO>> patternMap = new HashMap<String, ArrayList<FPAnalyserTableDTO>>();

       try {
           //loop from bottom of clusterInfo to fetch overall data of FPCount,AverageFPTime and FPIDS
           for (int i = (clusterInfo.size() -1 ); i > 0; i--) 
           {
               HashMap<String, String> clusterMap = (HashMap<String, String>) clusterInfo.get(i);
               if(clusterMap.containsKey("fpCountOverall"))
               {
                   fpTotalCount = clusterMap.get("fpCountOverall");
                   fpTotalTimeAvg = clusterMap.get("AverageFPTimeOverall");
                   fpAllIds = clusterMap.get("fpIdsOverall");
                   break;
               }
           }

           //iterating over cluster info to get parttern wise data  
           for (int i = 0; i < clusterInfo.size() -1 ; i++) 
           {
               FPAnalyserTableDTO fpTableDTO = new FPAnalyserTableDTO();
               HashMap<String, String> map = (HashMap<String, String>) clusterInfo.get(i);
               if (i < clusterInfo.size() -1)
               {
                   String fpIds = map.get("fpIdsC" + i);
                   String topContri = map.get("topContributorC" + i);
                   String res="";

                   if(!topContri.isEmpty() && topContri.indexOf("_") != -1)
                   {
                       res = (topContri + "()").replace("&#46;", ".");
                   }
                   else
                   {
                       String n = topContri.substring((topContri.lastIndexOf('.')+1),topContri.length());
                       n = n.replace("(", "!");
                       String[] temp = n.split("!");
                       String x = topContri.substring(0, topContri.lastIndexOf('.'));
                       String fn = x.substring((x.lastIndexOf('.')+1),x.length());

                       if(!fn.isEmpty())
                       {
                           res = (fn + "." + temp[0] + "()");
                       }
                       else
                       {
                           res = (temp[0] + "()");
                       }
                       res = res.replace("&#46;", ".");
                   }

                   String time = "";
                   String countPerFp = "";
                   //Loop for fetching time and count per flowpath of the top contributor method
                   for (int j = (dataList.size() -1 ); j > 0; j--) 
                   {
                       String methodName = ((HashMap<String, String>) dataList.get(j)).get("methodName");
                       if(methodName.contains(topContri.replace("()", "")))
                       {
                           time = ((HashMap<String, String>) dataList.get(j)).get("C" + i + "_cummST");
                           countPerFp = ((HashMap<String, String>) dataList.get(j)).get("C" + i + "_methodCount");
                           time = String.valueOf(Math.round(Float.parseFloat(time)));
                           break;
                       }
                   }
                   String fpCount = map.get("fpCountC" + i);
                   float fpPercentage = ((Float.parseFloat(fpCount)) / (Float.parseFloat(fpTotalCount))) * 100;

                   String dbCallout = ((HashMap<String, String>) dataList.get(0)).get("C" + i + "_cummST");
                   String numOfMethods = ((HashMap<String, String>) dataList.get(2)).get("C" + i + "_cummST");

                   fpTableDTO.setPattern(pattern + (i + 1));
                   fpTableDTO.setFpAvgTime(String.valueOf(Math.round(Float.parseFloat(map.get("AverageFPTimeC" + i)))));
                   fpTableDTO.setFpCount(fpCount);
                   fpTableDTO.setFpIds(fpIds);
                   fpTableDTO.setTopContributor(res);
                   fpTableDTO.setPercentageFp(String.valueOf(df.format(fpPercentage)));
                   fpTableDTO.setTime(time);
                   fpTableDTO.setCountPerFlowpath(countPerFp);
                   fpTableDTO.setDbCallouts(dbCallout);
                   fpTableDTO.setNumberMethods(numOfMethods);

               }
               fpPatternList.add(fpTableDTO);
           }
           logger.debug("Fp Pattern List Size......", fpPatternList.size());
           //Setting Overall values of FP in list
           FPAnalyserTableDTO fpAvgTableDTO = new FPAnalyserTableDTO();
           fpAvgTableDTO.setFpAvgTime(fpTotalTimeAvg);
           fpAvgTableDTO.setFpCount(fpTotalCount);
           fpPatternAvgDataList.add(fpAvgTableDTO);
           logger.debug("Fp Pattern List Size......", fpPatternAvgDataList.size());
           //Putting both lists into the map
           patternMap.put("patternList", fpPatternList);
           patternMap.put("avgPatternList", fpPatternAvgDataList);
           return patternMap;
       }  catch (Exception e) {
           logger.error("Exception is coming {}", e);
       }
       return patternMap;
   }
   @Override
   public CompareFlowPath getCompareFlowpath(FlowpathReqDTO flowpathReqDTO)
   {

       CompareFlowPath comparefp = new CompareFlowPath();
       comparefp = getCompareFPDataFromJsonFile();
       List<CompareFPPanels> comparefpList = comparefp.getComparefp();
       List<CompareFPPanels> newComparefpList = getCompareFPData(flowpathReqDTO,comparefpList);
       comparefp.setComparefp(newComparefpList);
       return comparefp;

   }

   public CompareFlowPath getCompareFPDataFromJsonFile()
   {
       try {
           Gson gson = new Gson();
           JsonReader reader = new JsonReader(new FileReader(DDRFilePath.COMPARE_FP_JSON.getAbsolutePath()));
           CompareFlowPath objCompareFPTable = gson.fromJson(reader, CompareFlowPath.class);
           return objCompareFPTable;
       } catch (Exception e) {
           logger.error("Exception is coming {}", e);
       }
       return null;
   }

   private boolean checkIsDerived(int mgId){
     if (mgId != -1) {
            if (mgId >= 1000000) {
                return true;
            }
        }
        return false;
  }
   public List<CompareFPPanels> getCompareFPData(FlowpathReqDTO flowpathReqDTO,List<CompareFPPanels> comparefpList){


       FlowpathTable flowpathRes = getDataFromJsonFile();
       flowpathRes = getFlowPathReportData(flowpathReqDTO,flowpathRes);
       List<FlowpathRespData> flowpathDataList =  flowpathRes.getData();

       List<DataRes>  dataResList = new ArrayList<>();
       List<CompareFPPanels> compareFpPanelsList = new ArrayList<>();

       try 
       {
           for (int i = 0; i < flowpathDataList.size(); i++) 
           {
                String label = comparefpList.get(0).getLabel();
                List<TableHeaders> headersList =  comparefpList.get(0).getHeaders();
                dataResList = comparefpList.get(0).getData();
                List<DataRes> fpDataResList = new ArrayList<>();
                String url = flowpathDataList.get(i).getUrl();
                String fpInstance = flowpathDataList.get(i).getFlowpathInstance();
                String category = flowpathDataList.get(i).getCatagoryName();
                String startTime = flowpathDataList.get(i).getStartTime();
                String responeTime = flowpathDataList.get(i).getResponseTime();
                String cpuTime = flowpathDataList.get(i).getCpu();
                String methods = flowpathDataList.get(i).getMethods();
                String callouts = flowpathDataList.get(i).getCallOuts(); 
                String calloutErrors = flowpathDataList.get(i).getTotalError();
                String dbCallouts  = flowpathDataList.get(i).getDbCallouts();
                String status = flowpathDataList.get(i).getStatus();
                for(DataRes data : dataResList)
                {
                    DataRes dataRes = data.copy();
                    if(dataRes.getDatalabel().contains("URL"))
                    {
                        dataRes.setDataValue(url);
                        
                    }
                    else if(dataRes.getDatalabel().contains("Flowpath Instance")){

                         dataRes.setDataValue(fpInstance);
                    }
                    else if(dataRes.getDatalabel().contains("Category"))
                    {
                         dataRes.setDataValue(category);
                    }
                    
                    else if(dataRes.getDatalabel().contains("Start Time"))
                    {
                        dataRes.setDataValue(startTime);
                    }
                    else if(dataRes.getDatalabel().contains("Response Time(ms)"))
                    {
                        dataRes.setDataValue(responeTime);
                    }
                    else if(dataRes.getDatalabel().contains("CPU Time(ms)"))
                    {
                        dataRes.setDataValue(cpuTime);
                    }
                    else if(dataRes.getDatalabel().contains("Methods"))
                    {
                        dataRes.setDataValue(methods);
                    }
                    else if(dataRes.getDatalabel().contains("Callouts") && !dataRes.getDatalabel().contains("DB Callouts"))
                    {
                        dataRes.setDataValue(callouts);
                    }
                    else if(dataRes.getDatalabel().contains("Callout Errors"))
                    {
                        dataRes.setDataValue(calloutErrors);
                    }
                    else if(dataRes.getDatalabel().contains("DB Callouts"))
                    {
                        dataRes.setDataValue(dbCallouts);
                    }
                    else if(dataRes.getDatalabel().contains("Status"))
                    {
                        dataRes.setDataValue(status);
                    }
                    fpDataResList.add(dataRes);

                } 

                CompareFPPanels fpPanels = new CompareFPPanels();
                fpPanels.setLabel(label);
                fpPanels.setHeaders(headersList);
                fpPanels.setData(fpDataResList);
                compareFpPanelsList.add(fpPanels);
  
            }

            logger.debug("compare flow path List Size......", compareFpPanelsList.size());
        } catch (Exception e) {
            logger.error("Exception is coming {}", e);
        }

       return compareFpPanelsList;
    }



   @Override
   public TableData getMergeStackTraceData(HotspotReqDTO hotspotReqDTO)
   {
       TableData mergeStacktraceRes  = new TableData();
       mergeStacktraceRes = getStackTraceDataFromJsonFile();
       List<Panels> panelsList =  mergeStacktraceRes.getPanels();
       List<Panels> newpanelsList = getMergeStackTraceTableData(hotspotReqDTO,panelsList);
       mergeStacktraceRes.setPanels(newpanelsList);
       return mergeStacktraceRes;

   }

   public List<Panels> getMergeStackTraceTableData(HotspotReqDTO hotspotReqDTO,List<Panels> panelsList){

       try
       {

           long startime = System.currentTimeMillis();

           Gson gson = new Gson();
           HashMap result = null;
           DDRUtils objDDrUtils = new DDRUtils();
           MultivaluedMap<String, String> param = objDDrUtils.getHotspotMap(hotspotReqDTO);
           StringBuilder strCmdArgs = new StringBuilder();

          String testRun = hotspotReqDTO.getTestRun();

           String tierID = hotspotReqDTO.getTierId();
           String serverId = hotspotReqDTO.getServerId();
           String appId = hotspotReqDTO.getAppId();
           String threadId = hotspotReqDTO.getThreadId();

           validateField(strCmdArgs, testRun, "--testrun");
           validateField(strCmdArgs, tierID, " --TierID");
           validateField(strCmdArgs, serverId, " --ServerID");
           validateField(strCmdArgs, appId, " --AppID");
           validateField(strCmdArgs, threadId, " --ThreadId");
           String strCmd = strCmdArgs.toString();

           RestResource restResource = new RestResource();
           result = restResource.getMergeThreadHotspotMap(strCmd, hotspotReqDTO.getStrStartTime(),hotspotReqDTO.getHsDuration(),hotspotReqDTO.getAgentType(),hotspotReqDTO.getAppName(), testRun,param);

           ArrayList<HotSpotStrackTraceTreeStructure> stackTraceData  = (ArrayList<HotSpotStrackTraceTreeStructure>) result.get("treedata");

           logger.debug("Data fetched from DB for Hotspot Merge Stack Trace....time : {} ms.", System.currentTimeMillis() - startime);

           TableHeaderCols newCols = ((TableHeaderCols) panelsList.get(0).getHeaders().get(0).getCols().get(0)).copy();

           newCols.setLabel("Count");
           newCols.setValueField("count");
           newCols.setClasses("text-right");

           panelsList.get(0).getHeaders().get(0).getCols().add(newCols);

           for(Panels panel : panelsList){

             panel.setData(stackTraceData);
           }

       } catch (Exception e) {
           logger.error("Exception is coming {}", e);
       }

       return panelsList;
   }

   @Override
   public String getSampleJSONData(SampleReqDTO reqDTO)
   {
       return readSampleData();
   }

   public String readSampleData()
   {
       try {
           return new String(Files.readAllBytes(Paths.get(DDRFilePath.SAMPLE_JSON.getAbsolutePath())));
       } 
          catch (Exception e) {
           logger.error("Exception is coming {}", e);
       }
       return null;

   }

   private void validateField(StringBuilder commandArgs, String validateParam, String toAppend) {
        if (null == validateParam) {
            return;
        }

        if (validateParam.equals("")) {
            return;
        }

        if (validateParam.trim().equals("NA")) {
            return;
        }

        if (validateParam.trim().equalsIgnoreCase("Overall")) {
            return;
        }

        if (validateParam.trim().equals("NaN")) {
            return;
        }

        if (validateParam.trim().equals("undefined")) {
          return;
        }

        commandArgs.append(toAppend);
        commandArgs.append(" ");
        commandArgs.append(validateParam);

    }
}
