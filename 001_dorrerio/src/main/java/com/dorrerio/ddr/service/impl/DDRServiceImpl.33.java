package com.dorrerio.ddr.service.impl;

import com.dorrerio.ddr.dto.ReadMethodBodyDTO;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRUtils;
import com.google.gson.Gson;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.CachingManager;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DecompilerJarFile;

public class DDRServiceImpl implements DDRService {

    private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);
    public static String strDirectory = "";
    String userName = "dorrerio";
    private static String methodBodyStr = "";

    @Override
    public String getMethodBody(ReadMethodBodyDTO readMethodBody) {
        DDRUtils ddrUtils = new DDRUtils();
        String testRun = ddrUtils.testRunNo(readMethodBody.getTestRun());
        String varTR = ddrUtils.testRunNo(readMethodBody.getTestRun());
        long startVar = System.currentTimeMillis();
        String jsonData = "";
        String key = "";
        boolean isClassSourceCode = ddrUtils.validateField(readMethodBody.getClassSourceCode());
        boolean isModifiedsourcecode = ddrUtils.validateField(readMethodBody.getIsModifiedSourcecode());

        if (ddrUtils.validateField(varTR)) {
            //use hash map to generate key and return key so that it can be used at the time of cache saving 
            TreeMap<String, String> inputCmdMap = DDRUtils.generateMapsOfInputs(readMethodBody);
            key = CachingManager.getKeyForCaching(inputCmdMap);
            jsonData = CachingManager.InitCache(key, 13, varTR);
        }
        if (null != jsonData && !DDRUtils.isEmptyString(jsonData)) {
            return jsonData;
        }

        HashMap jsonMap = new HashMap<>();

        String packageName = "";
        String sourceFile = "";
        String methodName = "";
        String lineNum = "";
        String sLlineNum = "";
        String eLlineNum = "";

        try {

            logger.debug("getMethodBody getMethodBody CASE STARTED .... fqm : {}", readMethodBody.getFqm());

            if (ddrUtils.validateField(readMethodBody.getFqm()) && !isModifiedsourcecode) {
                lineNum = readMethodBody.getFqm().substring(readMethodBody.getFqm().indexOf(":") + 1, readMethodBody.getFqm().indexOf(")")); //Get the line number from PCM 
                sLlineNum = "/*SL:" + lineNum + "*/";   //append SL tag before number
                eLlineNum = "/*EL:" + lineNum + "*/";   //append EL tag before number
                int bracketIndex = readMethodBody.getFqm().indexOf("(");
                int lastIndexOfSrc = readMethodBody.getFqm().indexOf(":");
                sourceFile = readMethodBody.getFqm().substring(bracketIndex + 1, lastIndexOfSrc);
                String pcmStr = readMethodBody.getFqm().substring(0, bracketIndex);
                int indexMethod = pcmStr.lastIndexOf(".");
                String packClassStr = pcmStr.substring(0, indexMethod);
                int indexPkg = packClassStr.lastIndexOf(".");
                packageName = packClassStr.substring(0, indexPkg);
                methodName = pcmStr.substring(indexMethod + 1, pcmStr.length());
            }

            String methodBody = readMethodBody(readMethodBody.getFqm(), readMethodBody.getJ_uid(), readMethodBody.getTierName(), readMethodBody.getServerName(), readMethodBody.getInstanceName(), testRun, sLlineNum, eLlineNum, packageName, sourceFile, methodName, isClassSourceCode, isModifiedsourcecode);
            Gson gson = new Gson();
            jsonMap.put("methodBody", methodBody);
            jsonData = gson.toJson(jsonMap);
            if (ddrUtils.validateField(varTR)) {
                CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 13, varTR);
                logger.debug("Data fetched from DB for Read Method body Report....time: {}  ms ", (System.currentTimeMillis() - startVar));
            }
            return jsonData;
        } catch (Exception e) {
            logger.error("getMethodBody Exception: {}", e);
            logger.error("Exception: {}", e);
        }
        return "";
    }

    public synchronized String readMethodBody(String fqm, String j_uid, String tierName, String serverName, String instanceName, String testRun, String sLineNum, String eLineNum, String packageName, String sourceFile, String methodName, boolean isClassSourceCode, boolean isModifiedSourcecode) {
        DDRUtils ddrUtils = new DDRUtils();
        testRun = ddrUtils.testRunNo(testRun);
        String srcDirectory = "";
        String methodBody = "";

        try {
            logger.debug("readMethodBody SL Number and EL Number: {}", sLineNum, methodName);

            packageName = packageName.replace(".", "/");//e.g. packageName=com/dorrerio/readprops
            if (ddrUtils.validateField(j_uid)) { // validateField returns false for null and empty fields
                int lastIndexOfUnderscore = j_uid.lastIndexOf("_");
                String jarName = j_uid.substring(0, lastIndexOfUnderscore); //Get jar name from the UID
                methodBody = handleDecompilingJar(fqm, jarName, j_uid, tierName, serverName, instanceName, packageName, sourceFile, testRun);
                if (methodBody.equalsIgnoreCase("OK")) {
                    methodBody = "Unable to parse method content.";
                }
                try {
                    srcDirectory = Config.getWorkPath() + "/logs/TR" + testRun + "/.netdiagnostics/" + j_uid + "/" + packageName + "/" + sourceFile; //Fetch source code from logs/TR<testRun>/.netdiagnostics
                    if (jarName.endsWith(".war")) //war case: classes are kept under WEB-INF/classes
                    {
                        srcDirectory = Config.getWorkPath() + "/logs/TR" + testRun + "/.netdiagnostics/" + j_uid + "/WEB-INF/classes/" + packageName + "/" + sourceFile;
                    }
                    logger.debug("readMethodBody strDir is : {}", srcDirectory);
                } catch (Exception e) {
                    methodBody = "Something went wrong while fetching method content.";
                    logger.error("Exception: {}", e);
                }
            } else {
                String fqc = "";
                String fqp = "";
                if (isModifiedSourcecode) {
                    fqc = fqm;
                } else {
                    fqc = fqm.split("\\(")[0].substring(0, fqm.split("\\(")[0].lastIndexOf("."));
                    fqp = fqc.substring(0, fqc.lastIndexOf("."));

                }

                //Constructor is named like the class, so a method ending with <init> is mapped to the class name
                if (methodName.equals("<init>")) {
                    methodName = fqc.substring(fqc.lastIndexOf(".") + 1, fqc.length());
                }
                methodBody = handleDecompilingClass(fqc, fqp, tierName, serverName, instanceName, packageName, sourceFile, testRun, isModifiedSourcecode);
                if (methodBody.equalsIgnoreCase("OK")) {
                    methodBody = "Unable to parse method content.";
                }

                try {
                    if (isModifiedSourcecode) {
                        srcDirectory = Config.getWorkPath() + "/.netdiagnostics/CLASS/" + fqc + ".java";
                    } else {
                        srcDirectory = Config.getWorkPath() + "/.netdiagnostics/" + fqp + "/" + fqc + ".java";
                    }
                    String decompValue = Config.getIntValue("decompilerSetting", "2");
                    StringBuilder cfrDecompilePath = new StringBuilder();
                    if (Integer.parseInt(decompValue) == 1) {
                        String m = fqc.substring(fqc.lastIndexOf(".")).replace(".", "");
                        String[] pathArr = fqp.split("\\.");
                        for (int i = 0; i < pathArr.length; i++) {
                            cfrDecompilePath.append("/");
                            cfrDecompilePath.append(pathArr[i]);
                        }
                        srcDirectory = srcDirectory + cfrDecompilePath.toString() + "/" + m + ".java";
                        strDirectory = srcDirectory;
                    }
                    logger.debug("readMethodBody strDir is: {}", srcDirectory);
                } catch (Exception e) {
                    logger.error("readMethodBody Exception as strDir not found: {} ", e);
                    methodBody = "Something went wrong while fetching method content.";
                    logger.error("Exception: {}", e);
                }
            }
            BufferedReader br = null;
            StringBuilder contentBuilder = new StringBuilder();
            StringBuilder methodBuilder = new StringBuilder();
            try {
                br = new BufferedReader(new FileReader(srcDirectory));
            } catch (FileNotFoundException fe) {
                logger.error("readMethodBody FileNotFound: {} ", fe);
                return methodBody;
            }

            String sCurrentLine;
            while ((sCurrentLine = br.readLine()) != null) {
                if ((sCurrentLine.contains(sLineNum) || sCurrentLine.contains(eLineNum)) && !isClassSourceCode) {
                    sCurrentLine = "<mark>" + sCurrentLine + "</mark>";
                }
                sCurrentLine = removeLineNumber(sCurrentLine);
                contentBuilder.append(sCurrentLine).append('\n');
                //collect lines that look like a declaration of the searched method
                if (sCurrentLine.trim().startsWith("public") || sCurrentLine.trim().startsWith("private") || sCurrentLine.trim().startsWith("protected") || sCurrentLine.trim().startsWith("void") || sCurrentLine.trim().startsWith("synchronized") || sCurrentLine.trim().startsWith("abstract") || sCurrentLine.trim().startsWith("native") || sCurrentLine.trim().startsWith("Object") || sCurrentLine.trim().startsWith("static") || ((sCurrentLine.trim().indexOf(methodName) != -1) && !(sCurrentLine.trim().indexOf(";") != -1 && sCurrentLine.indexOf("throws") == -1))) {
                    if ((sCurrentLine.indexOf(" " + methodName + "(") != -1 || sCurrentLine.indexOf(" " + methodName + " (") != -1 || sCurrentLine.indexOf(" " + methodName + "  (") != -1)) {
                        methodBuilder.append(sCurrentLine).append("|");
                    }
                }
            }
            String sourceFileStr = contentBuilder.toString();
            String methodNameStr = methodBuilder.toString();
            if (!isClassSourceCode) {
                if (!"".equals(methodNameStr) && null != methodNameStr) {
                    int bracesCount = 0;
                    int lastIndexOfCloseBraces;
                    String[] methodNameArr = methodNameStr.split("\\|");
                    for (String methods : methodNameArr) {
                        int methodIndex = sourceFileStr.indexOf(methods);
                        String methodStartStr = sourceFileStr.substring(methodIndex, sourceFileStr.length());
                        lastIndexOfCloseBraces = 0;
                        if (methods.trim().startsWith("native") || methods.trim().endsWith(";")) {
                            lastIndexOfCloseBraces = methods.length();
                        } else {
                            for (int j = 0; j < methodStartStr.length(); j++) {
                                if (methodStartStr.charAt(j) == '{') {
                                    bracesCount++;
                                }

                                if (methodStartStr.charAt(j) == '}') {
                                    if (--bracesCount == 0) {
                                        lastIndexOfCloseBraces = j;
                                        break;
                                    }

                                }
                            }
                        }
                        methodBody = methodStartStr.substring(0, lastIndexOfCloseBraces + 1).replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("&lt;mark&gt;", "<mark>").replaceAll("&lt;/mark&gt;", "</mark>");

                    }
                    if (methodBody.length() == 0) {
                        methodBody = "Method body does not found in source code";
                    }

                } else {
                    methodBody = "Method does not found in source code";
                }
                methodBodyStr = methodBody.trim();
                return methodBody.trim();
            } else {
                methodBody = sourceFileStr;
            }

        } catch (Exception e) {
            logger.error("Exception: {}", e);

        }

        return methodBody;

    }

    public synchronized String handleDecompilingClass(String fqc, String fqp, String tierName, String serverName, String instanceName, String packageName, String sourceFile, String testRun, boolean isModifiedSourcecode) {

        logger.debug("handleDecomilingJar method called...");

        String msg = "OK";
        boolean bolRsltFlag = true;
        String decompValue = Config.getIntValue("decompilerSetting", "2");

        DecompilerJarFile decompilerJarFile = new DecompilerJarFile();
        String javaFilePathStr;
        if (isModifiedSourcecode) {
            javaFilePathStr = Config.getWorkPath() + "/.netdiagnostics/CLASS/" + fqc;
        } else {
            javaFilePathStr = Config.getWorkPath() + "/.netdiagnostics/" + fqp + "/" + fqc;
        }
        strDirectory = javaFilePathStr;

        logger.debug("DDRServiceImpl", "handleDecomilingClass", "", "", "javaFilePathStr =" + javaFilePathStr + " ,  , , ");
        File javaFilePath = new File(javaFilePathStr + ".java");

        try {

            if (javaFilePath.isFile()) { //Checking for .java file present in /.netdiagnostics
                return msg;
            }

            logger.debug("Java file not exist.... going to decomile class file.....");
            File javaClassFilePath = new File(javaFilePathStr + ".class"); //Checking for .class file present in /.netdiagnostics
            if (javaClassFilePath.isFile()) {
                logger.debug("Class file found so going to decompile the .class file");
                if (Integer.parseInt(decompValue) > 1) {
                    DecompilerJarFile.decompileClassUsingProcyon(javaFilePathStr + ".class", javaFilePathStr + ".java");
                    return "Decompiling successfull.";
                }
                decompilerJarFile.decompileClassUsingCFR(javaFilePathStr + ".class", javaFilePathStr + ".java");
                return "Decompiling successfull.";

            }
            logger.debug("Checking for class in .netdiagnostics/FQC folder , not present in that folder ,going to request for class to NDC");
            msg = getClassFromNDC(tierName, serverName, instanceName, fqc, isModifiedSourcecode);
            logger.debug("Message return from NDC is: {}", msg);
            if (msg.equals("OK")) { //class fetched from NDC, hence decompile it
                if (Integer.parseInt(decompValue) > 1) {
                    DecompilerJarFile.decompileClassUsingProcyon(javaFilePathStr + ".class", javaFilePathStr + ".java");
                    return msg;
                }
                decompilerJarFile.decompileClassUsingCFR(javaFilePathStr + ".class", javaFilePathStr + ".java");
                return msg;
            }
            return msg;

        } catch (Exception e) {
            logger.error("Exception: {} ", e);
        }
        return msg;

    }

    private String removeLineNumber(String str) {

        try {

            int startIndex = str.indexOf("/*");
            int endIndex = str.indexOf("*/");
            String filter = "";

            if (startIndex != -1 && endIndex != -1) {
                String toBeReplaced = str.substring(startIndex, endIndex + 2);
                str = str.replace(toBeReplaced, filter);
            }
        } catch (Exception e) {
            logger.error("removeLineNumber Exception: {} ", e);
        }

        return str;
    }

    public synchronized String handleDecompilingJar(String fqm, String jarName, String j_uid, String tierName, String serverName, String instanceName, String packageName, String sourceFile, String testRun) {
        DDRUtils ddrUtils = new DDRUtils();
        logger.debug("handleDecomilingJar method called...");

        testRun = ddrUtils.testRunNo(testRun);
        String msg = "OK";
        boolean bolRsltFlag = true;
        String decompValue = Config.getIntValue("decompilerSetting", "2");

        DecompilerJarFile decompilerJarFile = new DecompilerJarFile();
        sourceFile = sourceFile.substring(0, sourceFile.lastIndexOf("."));
        String javaFilePathStr = Config.getWorkPath() + "/logs/TR" + testRun + "/.netdiagnostics/" + j_uid + "/" + packageName + "/" + sourceFile;
        if (jarName.endsWith(".war")) //war case: classes are kept under WEB-INF/classes
        {
            javaFilePathStr = Config.getWorkPath() + "/logs/TR" + testRun + "/.netdiagnostics/" + j_uid + "/WEB-INF/classes/" + packageName + "/" + sourceFile;
        }
        strDirectory = javaFilePathStr;
        String uidPathStr = Config.getWorkPath() + "/logs/TR" + testRun + "/.netdiagnostics/" + j_uid;
        String jarPathstr = Config.getWorkPath() + "/.netdiagnostics/JAR/" + j_uid + "/*";
        String jarPath = Config.getWorkPath() + "/.netdiagnostics/JAR/" + j_uid + "/" + jarName;

        logger.debug("javaFilePathStr: {}, uidPathStr: {}, .jarPathStsr: {}, .jarPath: {}", javaFilePathStr, uidPathStr, jarPathstr, jarPath);
        File sourceJarFile = new File(jarPath); //jar path present in /.netdiagonstics/JAR folder
        File javaFilePath = new File(javaFilePathStr + ".java");
        File uidFilePath = new File(uidPathStr);

        try {
            if (javaFilePath.isFile()) { //Checking for .java file present in /.netdiagnostics
                return msg;
            }

            logger.debug("Java file not exist.... going to decomile class file.....");
            logger.debug("Java file not exist,going to decomile class file.");
            File javaClassFilePath = new File(javaFilePathStr + ".class"); //Checking for .class file present in /.netdiagnostics
            if (javaClassFilePath.isFile()) {
                logger.debug("Class file found so going to decompile the .class file");
                if (Integer.parseInt(decompValue) > 1) {
                    DecompilerJarFile.decompileClassUsingProcyon(javaFilePathStr + ".class", javaFilePathStr + ".java");
                    return "Decompiling successfull.";
                }
                decompilerJarFile.decompileClassUsingCFR(javaFilePathStr + ".class", uidPathStr);
                return "Decompiling successfull.";

            }

            if (uidFilePath.exists()) {
                return msg;
            }
            if (!sourceJarFile.isFile()) {
                logger.debug("Checking for JARS in .netdiagnostics/JAR folder , not present in that folder ,going to request for jar to NDC");
                msg = getJarFromNDC(tierName, serverName, instanceName, j_uid);
                logger.debug("Message return from NDC is: {} ", msg);
                if (!msg.equals("OK")) {
                    return msg;
                }
            }
            logger.debug("If jar present in .netdiagonstics/JAR folder then run the shell jarExtractor");
            String strCmdName = "jarExtractor.sh";                 // command to be executed
            String strCmdArgs = uidFilePath + " " + jarPathstr + " " + uidPathStr;   // command arguments 
            Vector vecCmdOutput = new Vector();
            CmdExec cmdExec = new CmdExec();
            bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs, 0, userName, null);
            if (bolRsltFlag) {  //jar extracted successfully
                logger.debug("shell jarExtractor.sh execute sucessfully..Class found , Now going to Decomipile the class file");
                if (Integer.parseInt(decompValue) > 1) {
                    DecompilerJarFile.decompileClassUsingProcyon(javaFilePathStr + ".class", javaFilePathStr + ".java");
                    return msg;
                }
                decompilerJarFile.decompileClassUsingCFR(javaFilePathStr + ".class", uidPathStr);
                return msg;
            }

            logger.debug("extracting jar for error case hence returning .... cmdargs: {} ", strCmdArgs);
            return "jarExtractor.sh not found.";

        } catch (Exception e) {
            logger.error("handleDecompilingJar Exception: {}", e);
        }
        return msg;

    }

    public String getJarFromNDC(String tierName, String serverName, String instanceName, String j_uid) {

        //Sending request to fetch JAR
        logger.debug("getJarFromNDC method called...");
        try {
            DDRUtils ddrUtils = new DDRUtils();
            String msg = "OK";
            String ndcIp = "127.0.0.1";
            String ndcPort = "7892";

            String ndcPortfromMethod = getNDCPort();

            if (ndcPortfromMethod.indexOf(":") != -1) {
                if (ndcPortfromMethod.startsWith(":") || ndcPortfromMethod.endsWith(":")) {
                    ndcPort = ndcPortfromMethod.replaceAll(":", "");
                } else {
                    String strArr[] = ndcPortfromMethod.split(":");
                    ndcIp = strArr[0];
                    ndcPort = strArr[1];
                }
            } else {
                ndcPort = ndcPortfromMethod;
            }

            String strCmdName = "ndi_send_msg_ex";
            Vector vecCmdOutput = new Vector();
            String strCmdArgs = " " + ndcIp + " " + ndcPort + " \"nd_control_req:action=send_jarContent;UID=" + j_uid + ";";
            if (ddrUtils.validateField(tierName)) {
                strCmdArgs = strCmdArgs + "Tier=" + tierName + ";";
            } else {
                strCmdArgs = strCmdArgs + "Tier=ALL;";
            }
            if (ddrUtils.validateField(serverName)) {
                strCmdArgs = strCmdArgs + "Server=" + serverName + ";";
            } else {
                strCmdArgs = strCmdArgs + "Server=ALL;";
            }
            if (ddrUtils.validateField(instanceName)) {
                strCmdArgs = strCmdArgs + "Instance=" + instanceName + ";";
            } else {
                strCmdArgs = strCmdArgs + "Instance=ALL;";
            }
            strCmdArgs = strCmdArgs + "\n\"";

            logger.debug("getJarFromNDC strCmdArgs is: {} ", strCmdArgs);
            CmdExec cmdExec = new CmdExec();
            boolean bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs, 0, userName, null);
            logger.debug("bolRsltFlag in ndc control msg: {}, and vecCmdOutput: {} ", bolRsltFlag, vecCmdOutput.toString());

            try {
                if (!bolRsltFlag) {
                    msg = "Error: Unable to execute command 'ndi_send_msg_ex'";
                }
                if ((vecCmdOutput.toString().contains("ERROR")) || (vecCmdOutput.toString().contains("Error")) || (vecCmdOutput.toString().contains("Connection closed by NDCollector")) || (vecCmdOutput.toString().contains("Error"))) {
                    msg = "Unable to fetch source code due to " + vecCmdOutput.toString().substring(vecCmdOutput.toString().lastIndexOf(";") + 1, vecCmdOutput.toString().length() - 1);
                    msg = msg.replaceAll("=", "-");
                }
                return msg;
            } catch (Exception ex) {
                logger.error("getJarFromNDC Exception: {} ", ex);
            }
            return "Error: Unable to execute command 'ndi_send_msg_ex'";
        } catch (Exception e) {
            logger.error("Exception: {}", e);
        }
        return "Error: Unable to execute command 'ndi_send_msg_ex'";
    }

}
