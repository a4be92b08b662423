package com.dorrerio.nethavoc.services.impl;

import com.dorrerio.nethavoc.constants.NethavocConstant;
import com.dorrerio.nethavoc.dto.Request;
import com.dorrerio.nethavoc.services.NethavocService;
import com.dorrerio.nethavoc.utils.NethavocUtil;
import java.util.Vector;
import org.json.simple.JSONObject;
import pac1.Bean.Config;
import pac1.Bean.NetHavocExtLogger;

/*
 * Memory lookup: builds the shell commands for the machine type, runs them
 * locally or through the admin server, and turns the output into a JSON
 * summary of total (and, for containers, used) memory.
 */
public class NethavocServiceImpl implements NethavocService {

  private static String className = "NethavocServiceImpl";

  @Override
  public String getTotalMemory(Request reqObj, String user) {
    boolean isSSHMode = false;
    String command = null;
    String args = null;
    Vector<String> vecData = null;
    Vector<String> vecDataForUsed = null;
    String ip = null;
    String cores = "0";
    String usedcores = "0";
    String privateKeyPath = "NA";
    String publicKeyPath = "NA";
    NethavocUtil nethavocUtil = new NethavocUtil();
    String memData;
    try {
      String commandForHighRange = "";
      if (reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE)) {
        commandForHighRange = "--kubeconfig=" + Config.getWorkPath() + "/mprof/" + reqObj.getTopology() + "/cloud/kube/" + reqObj.getKubeClusterName()
            + "_config -n " + reqObj.getKubeNameSpaceName() + "  exec  " + reqObj.getKubernatePods() + " --container " + reqObj.getContainerId() + " -- /bin/sh -c \""
            + "free -k" + "\"";
      } else if (reqObj.getMachineInfo().equals(NethavocConstant.PCF_MACHINE) || reqObj.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE)) {
        commandForHighRange = "../netHavoc/netHavoc_run_cmd_in_container.sh \"" + reqObj.getContainerId() + "\" \"" + "free -k" + "\" \"" + reqObj.getDockerFilePathCmd() + "\"";
      } else {
        commandForHighRange = "../netHavoc/netHavoc_run_cmd_in_container.sh \"" + reqObj.getContainerId() + "\" \"" + "free -k" + "\" \"" + reqObj.getDockerFilePathCmd() + "\"";
      }

      String commandToexecute = "";
      String commandToexecuteForUsage = "";
      if (reqObj.getMachineInfo().equals(NethavocConstant.WINDOWS_MACHINE)) {
        commandToexecute = "wmic ComputerSystem get TotalPhysicalMemory";
      } else if (reqObj.getMachineInfo().equals(NethavocConstant.LINUX_MACHINE)) {
        commandToexecute = "free -k";
      } else if ((reqObj.getMachineInfo().equals(NethavocConstant.DOCKER_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE_OLD_FLOW))) {
        commandToexecute = "../netHavoc/netHavoc_run_cmd_in_container.sh \"" + reqObj.getContainerId() + "\" \"" + "/bin/cat /sys/fs/cgroup/memory/memory.limit_in_bytes" + "\" \""
            + reqObj.getDockerFilePathCmd() + "\"";
        commandToexecuteForUsage = "../netHavoc/netHavoc_run_cmd_in_container.sh \"" + reqObj.getContainerId() + "\" \"" + "/bin/cat /sys/fs/cgroup/memory/memory.usage_in_bytes" + "\" \""
            + reqObj.getDockerFilePathCmd() + "\"";
        System.out.println("Docker Usage Command: " + commandToexecuteForUsage);
      } else if (reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE)) {
        commandToexecute = "--kubeconfig=" + Config.getWorkPath() + "/mprof/" + reqObj.getTopology() + "/cloud/kube/" + reqObj.getKubeClusterName() + "_config -n "
            + reqObj.getKubeNameSpaceName() + "  exec  " + reqObj.getKubernatePods() + " --container " + reqObj.getContainerId() + " -- /bin/sh -c \"" + "/bin/cat /sys/fs/cgroup/memory/memory.limit_in_bytes" + "\"";
      } else if (reqObj.getMachineInfo().equals(NethavocConstant.IBM_CF_MACHINE)) {
        commandToexecute = "../netHavoc/netHavoc_ibm_cf_utility.sh cloud.ibm.com us-south infra-team@mail.example IBM_CLOUD_PASSWORD infra-team@mail.example dev runcmd \"cat /sys/fs/cgroup/memory/memory.limit_in_bytes\" "
            + reqObj.getImbAppName() + " " + reqObj.getContainerId() + " 0 ibmcloud 0";
      } else if ((reqObj.getMachineInfo().equals(NethavocConstant.PCF_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE))) {
          commandToexecute = "../netHavoc/netHavoc_run_cmd_in_container.sh \"" + reqObj.getContainerId() + "\" \"" + "/bin/cat /sys/fs/cgroup/memory/memory.limit_in_bytes" + "\" \""
              + reqObj.getDockerFilePathCmd() + "\"";
          commandToexecuteForUsage = "../netHavoc/netHavoc_run_cmd_in_container.sh \"" + reqObj.getContainerId() + "\" \"" + "/bin/cat /sys/fs/cgroup/memory/memory.usage_in_bytes" + "\" \""
              + reqObj.getDockerFilePathCmd() + "\"";
      }

      ip = reqObj.getServer();
      if(!reqObj.getPrivateKeyFilePath().equals("NA")){
      privateKeyPath = NethavocUtil.havocRsaPath.get("NH_RSA_PRIVATE_KEY_PATH");
      privateKeyPath = privateKeyPath+"/"+reqObj.getPrivateKeyFilePath();
      }
      if (!reqObj.getPublicKeyFilePath().equals("NA")) {
      publicKeyPath = NethavocUtil.havocRsaPath.get("NH_RSA_PUBLIC_KEY_PATH");
      publicKeyPath = publicKeyPath+"/"+reqObj.getPublicKeyFilePath();
      }
      if ((reqObj.getSshPort() == null) || (reqObj.getSshPort().trim().equals(""))) {
        reqObj.setSshPort("22");
      }

      if ((ip == null) || (ip.trim().equals("")))  return nethavocUtil.getJson(nethavocUtil.getErrorMessage("3", "Please provide a valid IP"));
      ip  = null;

      // if (connection eq 0) then use ssh connect mode
      if ((reqObj.getConnectionType() != null) && (reqObj.getConnectionType().trim().equals("1"))) {
        if (reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE)) {
          vecData = NethavocUtil.runCommands("kubectl", commandToexecute);
        } else if ((reqObj.getMachineInfo().equals(NethavocConstant.PCF_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.DOCKER_MACHINE))) {
            vecData = NethavocUtil.getCMDOutputFromAdminServer(reqObj.getServer(), 7891, true, commandToexecute, ip, 0, reqObj.getSshUser(), reqObj.getSshPass(), isSSHMode, privateKeyPath, publicKeyPath, reqObj.getPassphrase(), reqObj.getProxyIP(), Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(), reqObj.getProxyPass(), reqObj.getTestRun(),reqObj);
            vecDataForUsed = NethavocUtil.getCMDOutputFromAdminServer(reqObj.getServer(), 7891, true, commandToexecuteForUsage, ip, 0, reqObj.getSshUser(), reqObj.getSshPass(), isSSHMode, privateKeyPath, publicKeyPath, reqObj.getPassphrase(), reqObj.getProxyIP(), Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(), reqObj.getProxyPass(), reqObj.getTestRun(),reqObj);
            System.out.println("Inside VecData block");
            System.out.println("VecDataForUsed: " + vecDataForUsed.toString());
           } else {
            vecData = NethavocUtil.getCMDOutputFromAdminServer(reqObj.getServer(), 7891, true, commandToexecute, ip, 0, reqObj.getSshUser(), reqObj.getSshPass(), isSSHMode, privateKeyPath, publicKeyPath, reqObj.getPassphrase(), reqObj.getProxyIP(), Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(), reqObj.getProxyPass(), reqObj.getTestRun(),reqObj);
        }
      } else if ((reqObj.getConnectionType() != null) && (reqObj.getConnectionType().trim().equals("0"))) {
        isSSHMode = true;
          vecData = NethavocUtil.getCMDOutputFromAdminServer(reqObj.getServer(), 7891, true, commandToexecute, ip, Integer.parseInt(reqObj.getSshPort()), reqObj.getSshUser(), NethavocUtil.encryptPassword(reqObj.getSshPass()), isSSHMode, privateKeyPath, publicKeyPath, NethavocUtil.encryptPassword(reqObj.getPassphrase()), reqObj.getProxyIP(), Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(), NethavocUtil.encryptPassword(reqObj.getProxyPass()), reqObj.getTestRun(),reqObj);
      }
      if (vecData == null) {

        NetHavocExtLogger.log(20000, className, "getTotalMemory", "Shell Output is NULL for IP=" + ip + ", DisplayName=" + reqObj.getServer() + " ,TR=" + reqObj.getTestRun() + ",Command=" + command + ",arguments=" + args + "  vector Data is null");
        return nethavocUtil.getJson(nethavocUtil.getErrorMessage("3", ""));
      } else if(vecDataForUsed == null && ((reqObj.getMachineInfo().equals(NethavocConstant.PCF_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.DOCKER_MACHINE)))){
        NetHavocExtLogger.log(20000, className, "getTotalMemory", "Shell Output is NULL for IP=" + ip + ", DisplayName=" + reqObj.getServer() + " ,TR=" + reqObj.getTestRun() + ",Command=" + command + ",arguments=" + args + "  vector Data is null");
       System.out.println("VecDataForUsed is NULL");
        return nethavocUtil.getJson(nethavocUtil.getErrorMessage("3", "vecDataForUsed is empty"));
      }
      else {
        NetHavocExtLogger.log(10000, className, "getTotalMemory", "Shell Output for CPU Core for IP=" + ip + ", DisplayName=" + reqObj.getServer() + " ,TR=" + reqObj.getTestRun() + ",Command=" + command + ",arguments=" + args);
      }

      boolean isOutForThresold = false;
      if (vecData.get(0) != null) {
        try {
          System.out.println("Null case");
          String getData = vecData.get(0);
          // an unlimited cgroup limit: fall back to "free -k"
          if ((getData.trim().equals("9223372036854771712")) || (getData.equals("-1"))) {
            isOutForThresold = true;
            if (reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE)) {
              vecData = NethavocUtil.runCommands("kubectl", commandForHighRange);
            } else {
                vecData = NethavocUtil.getCMDOutputFromAdminServer(reqObj.getServer(), 7891, true, commandForHighRange, ip, 0, reqObj.getSshUser(), reqObj.getSshPass(), isSSHMode, privateKeyPath, publicKeyPath, reqObj.getPassphrase(), reqObj.getProxyIP(), Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(), reqObj.getProxyPass(), reqObj.getTestRun(),reqObj);
            }
          }
        } catch (Exception e) {
          NetHavocExtLogger.log(40000, className, "getTotalMemory", "Error in parsing a data in integer" + vecData.get(0));
        }
      }
      int index = 1; // non-container machines
      boolean isContainer = false;
      if (((reqObj.getMachineInfo().equals(NethavocConstant.PCF_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.DOCKER_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE_OLD_FLOW)) || (reqObj.getMachineInfo().equals(NethavocConstant.IBM_CF_MACHINE)))){
        index = 0;
        isContainer = true;
      }

      NetHavocExtLogger.log(20000, className, "getTotalMemory", "Final memory data for the memory = " + vecData);
      if (vecData == null) return nethavocUtil.getJson(nethavocUtil.getErrorMessage("3", ""));
     else if (((reqObj.getMachineInfo().equals(NethavocConstant.WINDOWS_MACHINE)) || isContainer) && !isOutForThresold) {
        if (reqObj.getMachineInfo().equals(NethavocConstant.WINDOWS_MACHINE)) {
          for (int i = 0; i < vecData.size(); i++) {
            if ((vecData.get(i) == null) || (vecData.get(i).equals(""))){
              continue;
            }
            try {
              Double.parseDouble(vecData.get(i));
              cores = vecData.get(i);
              break;
            } catch (Exception e) {
            }
          }
        } else if((reqObj.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.DOCKER_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.PCF_MACHINE))){
          System.out.println("Inside core block");
          if (!vecData.get(index).trim().equals("")) {
            cores = vecData.get(index).trim();
          }
          System.out.println("core: " + cores);
           if (!vecDataForUsed.get(index).trim().equals("")) {
                usedcores = vecDataForUsed.get(index).trim();
              }
           System.out.println("cores1:" + usedcores);
         }
        else if (!vecData.get(index).trim().equals(""))
          cores = vecData.get(index).trim();
          try {
            Double data = Double.parseDouble(cores);
            double memInMB = data / (1024 * 1024);
            double memInGB = data / (1024 * 1024 * 1024);
            int mb = (int)memInMB;
            String gb =
              String.format("%.2f",
                            Double.valueOf(memInGB));
          JSONObject jsonData = new JSONObject();
          if((reqObj.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.DOCKER_MACHINE)) || (reqObj.getMachineInfo().equals(NethavocConstant.PCF_MACHINE))) {
              System.out.println("Inside Docker");
                Double data1 = Double.parseDouble(usedcores);
                double usedmemInMB = data1 / (1024 * 1024);
                double usedmemInGB = data1 / (1024 * 1024 * 1024);
                int usedmb = (int)usedmemInMB;
                String usedgb =
                  String.format("%.2f",
                                Double.valueOf(usedmemInGB));
                                jsonData.put("UsedMB", usedmb);
                                jsonData.put("UsedGB", usedgb);
                                System.out.println("UsedData: " + jsonData.toString());
              }
          jsonData.put("MB", mb);
          jsonData.put("GB", gb);
          System.out.println("Final Json: " + jsonData.toString());
          memData = jsonData.toString();
         } catch (Exception e){
            NetHavocExtLogger.log(40000, className, "getTotalMemory", "Error Occured while Parsing core value = " + cores);
            cores = "0";
          return nethavocUtil.getJson(nethavocUtil.getErrorMessage("3", ""));
         }
      } else if ((reqObj.getMachineInfo().equals(NethavocConstant.LINUX_MACHINE)) || isOutForThresold) {
        cores = vecData.get(1).trim();
          String[] value = cores.split("\\s+");
          if(value.length > 6){
            //array will have memory 7th entery if we run using free -k
            int mb = 0;
            String gb = "0";
            double data = Double.parseDouble(value[1]);
            JSONObject jsonData = new JSONObject();
            double memInMB = data / 1024;
            double memInGB = data / (1024 * 1024); 
            mb = (int)memInMB;
            gb =
              String.format("%.2f",
                            Double.valueOf(memInGB));
           
          jsonData.put("MB", mb);
          jsonData.put("GB", gb);
          memData = jsonData.toString();
          } else{ 
          return nethavocUtil.getJson(nethavocUtil.getErrorMessage("3", ""));
          }
      } else {
        return nethavocUtil.getJson(nethavocUtil.getErrorMessage("3", ""));
      }
    } catch (Exception e) {
      NetHavocExtLogger.log(40000, className, "getTotalMemory", "Error Occured while getting CPU Core for IP=" + ip + ", DisplayName=" + reqObj.getServer() + " ,Command=" + "nsu_server_admin" + ",arguments=" + args, e);
      return nethavocUtil.getJson(nethavocUtil.getErrorMessage("3", ""));
    } finally {
      command = null;
      vecData = null;
      args = null;
      ip = null;
    }
    return memData;
  }

}
