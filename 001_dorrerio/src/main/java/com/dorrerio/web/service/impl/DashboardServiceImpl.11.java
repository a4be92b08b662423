package com.dorrerio.web.service.impl;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.tier.filter.CavTSDBBridge;
import com.dorrerio.tsdb.dto.tree.TreeRequestDTO;
import com.dorrerio.tsdb.dto.tree.TreeResponseDTO;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.web.dto.SplunkDataReqDTO;
import com.dorrerio.web.dto.TestRunStatusInfoReqDTO;
import com.dorrerio.web.service.DashboardService;
import com.dorrerio.web.service.dto.dashboard.SplunkCmdFileDataResponseDTO;
import com.dorrerio.web.service.dto.dashboard.SplunkCredentialDTO;
import com.dorrerio.web.service.dto.dashboard.SplunkDataResDTO;
import com.dorrerio.web.service.dto.dashboard.SplunkDataResultDTO;
import com.dorrerio.web.service.dto.dashboard.TestRunStatusInfoResDTO;
import com.dorrerio.web.utils.ConfigFileNames;
import com.google.gson.Gson;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.TestRunDetailsDTO;

public class DashboardServiceImpl implements DashboardService
{
  private static final Logger logger = LogManager.getLogger(DashboardServiceImpl.class);

  @Override
  public TestRunStatusInfoResDTO getTestRunStatusInfo(TestRunStatusInfoReqDTO testRunStatusInfoReqDTO)
  {
    TestRunStatusInfoResDTO responseObj = new TestRunStatusInfoResDTO();
    TreeResponseDTO treeResponseObj = null;
    logger.info("TestRunStatusInfo request DTO = {}", testRunStatusInfoReqDTO);
    TreeRequestDTO treeReqDTO = CommonUtility.getTreeReqDTOForTestStatus(testRunStatusInfoReqDTO);
    logger.info("Tree request DTO for TestRunStatusInfo = {}", treeReqDTO);
    CommonUtility.setUnitMask(treeReqDTO);
    CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
    treeResponseObj = cavTSDBBridge.getTreeDTO(treeReqDTO);
    CommonUtility.setStatusDataAvailable(treeResponseObj);
    logger.info("Tree response DTO for TestRunStatusInfo = {}", treeResponseObj);
    if(treeResponseObj.getStatus() != null)
    {
      if(treeResponseObj.getStatus().getCode() == 110)
        responseObj.setFlag((byte) 0x10);
      else
        responseObj.setFlag(treeResponseObj.getFlagStatus());
      responseObj.setPauseTest(treeResponseObj.isPauseTest());
      responseObj.setTestStatus(treeResponseObj.getTestStatus());
      /*
       * if the waiting flag is set, mark the current test run as waiting, otherwise as running
       */
      TestRunDetailsDTO testRunDetailObj = DashboardServerStartup.testRunDetailsDTO;
      String tr = testRunStatusInfoReqDTO.getTr() + "";
      if(testRunDetailObj != null && testRunDetailObj.getTestRun().equals(tr))
      {
        if(((responseObj.getFlag() & 0x10) > 0))
        {
          testRunDetailObj.setTestMode("W");
        }
        else if((responseObj.getFlag() & 0x10) == 0)
        {
          testRunDetailObj.setTestMode("RU");
        }
      }
    }
    responseObj.setStatus(treeResponseObj.getStatus());
    return responseObj;
  }

  @Override
  public SplunkDataResDTO getSplunkData(SplunkDataReqDTO splunkDataReqDTO)
  {

    // Setting default response

    SplunkDataResDTO splunkDataResDTO = new SplunkDataResDTO();
    SplunkCredentialDTO splunkCredDTO = new SplunkCredentialDTO();

    List<SplunkCmdFileDataResponseDTO> listApp = null,list = null;
    int index = 0;
    boolean merge = false;

    try {

    setConfigurationValues(splunkDataReqDTO);

    isEnvelopConfigured(splunkDataReqDTO);
    if(splunkDataReqDTO.getLogGroup() != null && !splunkDataReqDTO.getLogGroup().trim().equals(""))
      splunkDataReqDTO.setFollowStream(true);
    else
      splunkDataReqDTO.setFollowStream(false);
    
    System.out.println(" SplunkRequest ["+splunkDataReqDTO.isSplunkRequest()
        +"],TypeFilter["+splunkDataReqDTO.getTypeFilter()+"],envelopGroupName["+splunkDataReqDTO.getEnvelopGroupName()+"],envelopGraphName["+splunkDataReqDTO.getEnvelopGraphName()+"],nsFilter["+splunkDataReqDTO.getNsFilter()
        +"]"
        + "isFollowStream ["+splunkDataReqDTO.isFollowStream()+"],"
        + "isMockEnabled["+splunkDataReqDTO.isMockEnabled()+"], "
        + "loggroup["+splunkDataReqDTO.getLogGroup()+"],"
        + "logstream ["+splunkDataReqDTO.getLogStream()+"],"
        + "isEnvelopConfigured["+splunkDataReqDTO.isNSEnvelopEnabled()+"],"
        + "followStreamLimit["+splunkDataReqDTO.getFollowStreamLimit()+"] ,  "
        + "startlogSequence ["+splunkDataReqDTO.getStartlogSequence()+"],"
        + "endLogSequence["+splunkDataReqDTO.getEndLogSequence() +"],"
        + "logsequenceId ["+ splunkDataReqDTO.getLogsequenceId() +"], StartTime ["+splunkDataReqDTO.getStarttime()
        +"],EndTime ["+splunkDataReqDTO.getEndtime()+"], Error [" +splunkDataReqDTO.isError()
        +"],Vector ["+splunkDataReqDTO.getVector()+"],Log Mode ["+splunkDataReqDTO.getMode()
        +"],Hierachy ["+splunkDataReqDTO.getMetadata()+"], TestRun [" + splunkDataReqDTO.getTestRun()+"], GroupId ["+splunkDataReqDTO.getGroupID()+"],graphId ["+splunkDataReqDTO.getGraphID()+"],graphName ["+splunkDataReqDTO.getGraphName()+"],groupName ["+splunkDataReqDTO.getGroupName()+"]");

    File splunkCredFile = new File(ConfigFileNames.SPLUNK_CREDENTIAL_LOG_FILE_NAME.getSplunkConfPath());
    if(splunkCredFile.exists())
    {
      //read the credentials
      splunkCredDTO = (SplunkCredentialDTO) CommonUtils.readJsonFileAndMapToClass(splunkCredDTO, ConfigFileNames.SPLUNK_CREDENTIAL_LOG_FILE_NAME.getSplunkConfPath());
      File splunkHeaderFile = new File(ConfigFileNames.SPLUNK_HEADER_LOG_FILE_NAME.getSplunkConfPath());
      if(splunkHeaderFile.exists())
      {
        //set the Header 
        splunkDataResDTO = (SplunkDataResDTO) CommonUtils.readJsonFileAndMapToClass(splunkDataResDTO, ConfigFileNames.SPLUNK_HEADER_LOG_FILE_NAME.getSplunkConfPath());
        
        if(splunkDataReqDTO.isNSEnvelopEnabled() && splunkDataReqDTO.isFollowStream())
        {
          listApp = getSplunkResponseObj(splunkDataReqDTO, splunkCredDTO);
          splunkDataReqDTO.setGraphName(splunkDataReqDTO.getEnvelopGraphName());
          splunkDataReqDTO.setGroupName(splunkDataReqDTO.getEnvelopGroupName());
          list = getSplunkResponseObj(splunkDataReqDTO, splunkCredDTO);
          merge = true;
        }
        else if(splunkDataReqDTO.isNSEnvelopEnabled() && !splunkDataReqDTO.isFollowStream())
        {
          splunkDataReqDTO.setGraphName(splunkDataReqDTO.getEnvelopGraphName());
          splunkDataReqDTO.setGroupName(splunkDataReqDTO.getEnvelopGroupName());
          list = getSplunkResponseObj(splunkDataReqDTO, splunkCredDTO);
        }
        else {
          list = getSplunkResponseObj(splunkDataReqDTO, splunkCredDTO);
        }
        
        if(splunkDataReqDTO.isNSEnvelopEnabled() && !splunkDataReqDTO.isFollowStream())
        {
        splunkDataReqDTO.setGraphName(splunkDataReqDTO.getEnvelopGraphName());
        splunkDataReqDTO.setGroupName(splunkDataReqDTO.getEnvelopGroupName());
        }
        
        List<SplunkDataResultDTO> data = new ArrayList<>();

        if(list != null)
        {
          for(SplunkCmdFileDataResponseDTO obj: list)
          {

            if(obj != null)
            {
              SplunkDataResultDTO resobj = obj.getResult();
              //setting the Key ;_bkt and _cd;
              resobj.setLogsequenceId(resobj.get_bkt()+resobj.get_cd());
              try {
                resobj.set_indextime("" + zoneStrToEpocTime_UTC(resobj.get_time(),"yyyy-MM-dd HH:mm:ss.SSS zzz"));
              }catch(Exception e) {
                System.out.println("Splunk Error in getting the _time"+e.getMessage());
                resobj.set_indextime("0");
              }

              long currVal = Long.parseLong(resobj.get_indextime());
              long previous = splunkDataReqDTO.getPreviousVal();
              long diff = currVal - previous;
              if(index == 0)
              {
                resobj.setDiff(splunkDataReqDTO.getPreviousVal());
              }else {
                resobj.setDiff(Math.abs(diff));
              }
              index++;
              splunkDataReqDTO.setPreviousVal(currVal);

              //set the source as normalisation of loggroup and logstream
              try {
                resobj.setSource("LogGroup:"+resobj.getLog_group()+",LogStream:"+resobj.getLog_stream());
              }catch(Exception e)
              {
                resobj.setSource("LogGroup:NA,LogStream:NA");
              }

              data.add(obj.getResult());

              if(merge)
              {
                merge = false;
                mergeResponseSplunk(listApp,data,splunkDataReqDTO);
              }
            }
          }
        }
        splunkDataResDTO.setData(data);
      }else {
        splunkDataResDTO.getStatus().setDetailedMsg("Splunk Header File Not Found ");
      }
    }
    else
    {
      splunkDataResDTO.getStatus().setDetailedMsg("Splunk Credential File Not Found ");
    }
    }catch(Exception e) {
      e.printStackTrace();
      splunkDataResDTO.getStatus().setDetailedMsg("Getting Ecxeption in getting Splunk Data");
    }
    splunkDataResDTO.setTableFilter(splunkDataReqDTO.isFilter());
    return splunkDataResDTO;
  }
  public void mergeResponseSplunk(List<SplunkCmdFileDataResponseDTO> listApp,List<SplunkDataResultDTO> data,SplunkDataReqDTO splunkDataReqDTO)
  {
    try {
      if(listApp != null)
      {
        for(SplunkCmdFileDataResponseDTO obj: listApp)
        {
          if(obj != null)
          {
            SplunkDataResultDTO resobj = obj.getResult();
            //setting the Key ;_bkt and _cd;
            resobj.setLogsequenceId(resobj.get_bkt()+resobj.get_cd());
            try {
              resobj.set_indextime("" + zoneStrToEpocTime_UTC(resobj.get_time(),"yyyy-MM-dd HH:mm:ss.SSS zzz"));
            }catch(Exception e) {
              System.out.println("Splunk Error in getting the _time"+e.getMessage());
              resobj.set_indextime("0");
            }

            long currVal = Long.parseLong(resobj.get_indextime());
            long previous = splunkDataReqDTO.getPreviousVal();
            long diff = currVal - previous;
            if(diff < 0)
            {
              System.out.println("Time Diff is negative , currVal["+currVal+"],PreviousVal ["+previous+"]");
            }
            resobj.setDiff(Math.abs(diff));
            splunkDataReqDTO.setPreviousVal(currVal);
            splunkDataReqDTO.setPreviousVal(currVal); 

            //set the source as normalisation of loggroup and logstream
            try {
              resobj.setSource("LogGroup:"+resobj.getLog_group()+",LogStream:"+resobj.getLog_stream());
            }catch(Exception e)
            {
              resobj.setSource("LogGroup:NA,LogStream:NA");
            }

            data.add(obj.getResult());
          }
        }
      }
    }catch(Exception e) {
      e.printStackTrace();
    }
  }
  public SplunkCmdFileDataResponseDTO getDummyData()
  {   
    String k="{\"preview\":false,\"init_offset\":0,\"messages\":[{\"type\":\"DEBUG\",\"text\":\"base lispy: [ AND index::_internal ]\"},{\"type\":\"DEBUG\",\"text\":\"search context: user=\\\"admin\\\", app=\\\"search\\\", bs-pathname=\\\"/Applications/splunk/etc\\\"\"}],\"results\":[{\"_bkt\":\"_internal~26~6C4FD68A-A664-44BA-A4B1-22759F85DBE2\",\"_cd\":\"26:311977\",\"_indextime\":\"1378940738\",\"_raw\":\"09-11-2013 16:05:37.503 -0700 INFO Metrics - group=tpool, id=indexertpool, qsize=0, workers=6, qwork_units=0\",\"_serial\":\"0\",\"_si\":\"TESTBOX-mbp15.local\\n_internal\",\"_sourcetype\":\"splunkd\",\"_subsecond\":\".503\",\"_time\":\"2013-09-11T16:05:37.503-07:00\",\"host\":\"TESTBOX-mbp15.local\",\"index\":\"_internal\",\"linecount\":\"1\",\"source\":\"/Applications/splunk/var/log/splunk/metrics.log\",\"sourcetype\":\"splunkd\",\"splunk_server\":\"TESTBOX-mbp15.local\"}]}";

    SplunkCmdFileDataResponseDTO request = (SplunkCmdFileDataResponseDTO)new Gson().fromJson(k, SplunkCmdFileDataResponseDTO.class);

    return request;
  }
  public List<SplunkCmdFileDataResponseDTO> getSplunkResponseObj(SplunkDataReqDTO splunkDataReqDTO,SplunkCredentialDTO splunkCredDTO)
  {
    List<SplunkCmdFileDataResponseDTO> dataList = new ArrayList<>();
    Vector vecData = null;
    SplunkCmdFileDataResponseDTO request =null;
    try {
      vecData = getResponseFromShell(splunkDataReqDTO,splunkCredDTO);

      String text = null;
      if(vecData != null)
      {
        Iterator<String> itr = vecData.iterator();

        while(itr.hasNext())
        {
          try {
            text = itr.next();
            request = (SplunkCmdFileDataResponseDTO)new Gson().fromJson(text, SplunkCmdFileDataResponseDTO.class);
            dataList.add(request);
          }catch(Exception e)
          {
            System.out.println("Parsing error occured for "+text);
            System.out.println(e.getMessage());
          }
        }
        System.out.println("Splunk: Shell output length is  "+dataList.size());
      }
    }catch(Exception e)
    {
      e.printStackTrace();
    }

    return dataList;
  }

  public static String getShellArguments(SplunkDataReqDTO splunkDataReqDTO,SplunkCredentialDTO splunkCredDTO)
  {
    StringBuilder sb = new StringBuilder();

    try {
      sb.append(" baseurl:");
      sb.append(splunkCredDTO.getBaseurl());

      if(splunkCredDTO.getUsername() != null && !splunkCredDTO.getUsername().trim().equals(""))
      {
        sb.append(" username:");
        sb.append(splunkCredDTO.getUsername());
      }
      if(splunkCredDTO.getPassword() != null && !splunkCredDTO.getPassword().trim().equals("") )
      {
        sb.append(" password:");
        sb.append(splunkCredDTO.getPassword());
      }
    
      // vector and metadata are '>'-separated and paired by position as meta:vector
      try {
        if(splunkDataReqDTO.getVector() != null && splunkDataReqDTO.getMetadata() != null)
        {
          String[] vec = splunkDataReqDTO.getVector().split(">");
          String[] meta = splunkDataReqDTO.getMetadata().split(">");

          if(vec != null && meta != null && vec.length == meta.length)
          {
            for(int i=0;i<vec.length;i++)
            {
              sb.append(" ");
              sb.append(meta[i]);
              sb.append(":");
              sb.append(vec[i]);
            }
          }
          else {
            System.out.println("length of vector["+splunkDataReqDTO.getVector()+"] and meta ["+splunkDataReqDTO.getMetadata()+"] are not equal");
          }
        }
      }catch(Exception e)
      {
        System.out.println("Issue while fetching the  vector["+splunkDataReqDTO.getVector()+"] and meta ["+splunkDataReqDTO.getMetadata()+"] ");
        e.printStackTrace();
      }
      sb.append(" starttime:");
      sb.append(splunkDataReqDTO.getStarttime());

      sb.append(" endtime:");
      sb.append(splunkDataReqDTO.getEndtime());

      sb.append(" mode:");
      sb.append(splunkDataReqDTO.getMode());

      sb.append(" error:");
      sb.append(splunkDataReqDTO.isError());
      
      if(splunkDataReqDTO.getGraphName() != null && !splunkDataReqDTO.getGraphName().trim().equals(""))
      {
        sb.append(" graphname:");
        sb.append("'");
        sb.append(splunkDataReqDTO.getGraphName());
        sb.append("'");
      }
      if(splunkDataReqDTO.getGroupName() != null && !splunkDataReqDTO.getGroupName().trim().equals(""))
      {
        sb.append(" groupname:");
        sb.append("'");
        sb.append(splunkDataReqDTO.getGroupName());
        sb.append("'");
      }
      
      if(splunkDataReqDTO.getStartlogSequence() != 0)
      {
        sb.append(" startlogSequence:");
        sb.append(splunkDataReqDTO.getStartlogSequence()) ;
      }
      
      if(splunkDataReqDTO.getEndLogSequence()!=0)
      {
        sb.append(" endLogSequence:");
        sb.append(splunkDataReqDTO.getEndLogSequence()) ;
      }
      
      if(splunkDataReqDTO.getLogGroup() != null && !splunkDataReqDTO.getLogGroup().trim().equals(""))
      {
        sb.append(" loggroup:");
        sb.append("'");
        sb.append(splunkDataReqDTO.getLogGroup());
        sb.append("'");
      }
      
      if(splunkDataReqDTO.getLogStream() != null && !splunkDataReqDTO.getLogStream().trim().equals(""))
      {
        sb.append(" logstream:");
        sb.append("'");
        sb.append(splunkDataReqDTO.getLogStream());
        sb.append("'");
      }     
      if(splunkDataReqDTO.isNSEnvelopEnabled() && splunkDataReqDTO.getNsFilter() !=null && !splunkDataReqDTO.getNsFilter().trim().equals(""))
      {
        sb.append(" filter:");
        sb.append("'");
        sb.append(splunkDataReqDTO.getNsFilter());
        sb.append("'");
      }

    }catch(Exception e)
    {
      e.printStackTrace();
    }

    return sb.toString();
  }

  
  public static void main(String[] args) {
    SplunkDataReqDTO splunkDataReqDTO = new SplunkDataReqDTO();
    splunkDataReqDTO.setGraphName("SampleGraph");
    splunkDataReqDTO.setGroupName("SampleGroup");
    isEnvelopConfigured(splunkDataReqDTO);
  }
}
