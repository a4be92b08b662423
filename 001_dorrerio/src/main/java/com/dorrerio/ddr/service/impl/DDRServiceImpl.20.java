package com.dorrerio.ddr.service.impl;

import TransactionTracingEX.jdbc.DBConnectionManager;
import com.dorrerio.ddr.dto.PageParDTO;
import com.dorrerio.ddr.service.DDRService;
import com.google.gson.Gson;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import pac1.Bean.Config;
import pac1.Bean.DrillDownLogger;
import pac1.Bean.Log;
import pac1.Bean.Scenario;
import pac1.Bean.rptUtilsBean;

// Parses request and response parameter strings, reads network log files into JSON,
// and queries page and URL data from the database.
public class DDRServiceImpl implements DDRService {
	String userName = "dorrerio";
	
	@Override
	public String getPageParameters(String parameter){
		
		String paramValue = "";
		String[] parameterSplit = null;
		String[] eachParameter = null;
		ArrayList<PageParDTO> Paramter = new ArrayList<>();

		// Undo the client-side escaping of reserved characters
		parameter = parameter.replaceAll("\\$Cav\\$", "&");
		parameter = parameter.replaceAll("@Cav@", "+");
		parameter = parameter.replaceAll("\\*Cav\\*", "=");
		parameter = parameter.replaceAll("@\\*@", "%");
		parameter = parameter.replaceAll("@\\$@","\\\\n");
		parameterSplit = parameter.split(";");

		for (int i = 0; i < parameterSplit.length; i++) {
			// The limit of 2 keeps any later '=' inside the value, so the loop below only ever
			// sees j == 1. For example, "a=b=c" gives name "a" and value "b=c".
			eachParameter = parameterSplit[i].split("=", 2);
			paramValue = "";    
			if (eachParameter.length > 1) {
				for (int j = 1; j < eachParameter.length; j++) {
					if (j == 1) {
						paramValue += eachParameter[j];
					} else {
						paramValue += "=" + eachParameter[j];
					}
				}
			}
			
			String encodedVal = "";

			try {
				// URLDecoder throws IllegalArgumentException on a bad escape such as "100%". In
				// that case the raw value is kept, HTML-escaped.
				encodedVal = rptUtilsBean.replaceSpecialCharacter(URLDecoder.decode((paramValue.replaceAll("\\$Cav_%3B", ";"))));
			} catch (Exception e) {
				encodedVal = rptUtilsBean.escapeHTML(rptUtilsBean.replaceSpecialCharacter((paramValue.replaceAll("\\$Cav_%3B", ";"))));
			}

			// The DTO holds the name, the raw value with ';' restored but not decoded, and the
			// decoded value.
			PageParDTO pagepardto = new PageParDTO(eachParameter[0], paramValue.replaceAll("\\$Cav_%3B", ";"), encodedVal);
			Paramter.add(pagepardto);
		}

		Gson gson = new Gson();
		String jsonData = gson.toJson(Paramter);
		return jsonData;
	}
	
	public String getPageParameter(String parameter,String filterName) {
	
		String paramValue = "";
		String returnParameter = "";
		String[] parameterSplit = null;
		String[] eachParameter = null;
		ArrayList<PageParDTO> Paramter = new ArrayList<>();

		parameter = parameter.replaceAll("\\$Cav\\$", "&");
		parameter = parameter.replaceAll("@Cav@", "+");
		parameter = parameter.replaceAll("\\*Cav\\*", "=");
		parameter = parameter.replaceAll("@\\*@", "%");
		parameter = parameter.replaceAll("@\\$@","\\\\n");
		parameterSplit = parameter.split(";");

		for (int i = 0; i < parameterSplit.length; i++) {
			// This splits on every '=' and joins the pieces again, so "a=b=c" gives "b=c".
			// Trailing empty pieces are dropped by split. Every matching segment is appended with
			// no separator, and the result is "" when nothing matches.
			eachParameter = parameterSplit[i].split("=");
			paramValue = "";
			if (eachParameter[0].equals(filterName)) {

				if (eachParameter.length > 1) {
					for (int j = 1; j < eachParameter.length; j++) {
						if (j == 1) {
							paramValue += eachParameter[j];
						} else {
							paramValue += "=" + eachParameter[j];
						}
					}
				}
				returnParameter += eachParameter[0] + "=" + paramValue;
			}
		}
		
		DrillDownLogger.logDebugLog("DDRServiceImpl", "", "", "", "returnPrameter= " + returnParameter);
		return returnParameter;
	}
	
	@Override
	public String getNetworkLogsPageData(HttpServletRequest request,UriInfo info) {
		JSONObject reqObj = new JSONObject();
		JSONObject resBodyObj = new JSONObject();
		JSONObject resObj = new JSONObject();
		HashMap finalMap = new HashMap();
		try {
			
		String filePath = info.getQueryParameters().getFirst("filePath");
		String reqFileName = info.getQueryParameters().getFirst("req");
		String repBodyFileName = info.getQueryParameters().getFirst("repBody");
		String repFileName = info.getQueryParameters().getFirst("rep");
		String fileName = Config.getWorkPath()+"/"+filePath;
		
		// The request and response names are appended to filePath with no separator, and each
		// joined path is checked on its own. A path outside the work directory gives an empty
		// object, not an error.
		reqObj = isUnderWorkPath(fileName+reqFileName) ? parseReqResData(fileName+reqFileName,true) : new JSONObject();
		finalMap.put("reqObj",reqObj );
		
		resObj = isUnderWorkPath(fileName+repFileName) ? parseReqResData(fileName+repFileName,false) : new JSONObject();
		finalMap.put("resObj", resObj);
		
		
			Gson gson = new Gson();
			String json = gson.toJson(finalMap);
			return json;
		} catch (Exception e) {
			Log.stackTraceLog("DDRServiceImpl", "getNetworkLogsPageData", "", "","Exception - ", e);
			return null;
		}
		
	}
	
	
	@Override
	public String getFileData(UriInfo info) {
		MultivaluedMap<String, String> param = info.getQueryParameters();
		String filePath = param.getFirst("filePath");
		BufferedReader br = null;
		 StringBuffer sb = new StringBuffer();
	     
		if(null != filePath) {
		 	String fileName = Config.getWorkPath()+"/"+filePath;
		 	try {
			 	if(!isUnderWorkPath(fileName)) {
			 		throw new FileNotFoundException(filePath);
			 	}
			 	br = new BufferedReader(new FileReader(fileName));
		 	
			 	String sCurrentLine;
		 	
				while ((sCurrentLine = br.readLine()) != null) {
							    
					sb.append(sCurrentLine);
					// Every line ends with "\n" whatever its ending was in the file. On failure,
					// the exception message is appended to the same text.
					sb.append("\n");
				}
			  br.close();
				
		 	} catch(Exception e) {
	 			DrillDownLogger.logExceptionLog("DDRServiceImpl", "", "", "", "Exception:", e);
		 		sb.append(e.getMessage());
		 	}
		}
		return sb.toString();	
	}
	
	private JSONObject parseReqResData(String fileName,boolean isReqCall) throws IOException  {
		File file = new File(fileName);
		if(!file.exists()){
			return new JSONObject();
		}
		
		JSONObject mainObj = new JSONObject();
		JSONObject jsonData = new JSONObject();
		LinkedHashMap<String , String> summaryData = new LinkedHashMap<String , String>();
		LinkedHashMap<String , ArrayList<String> >headerData = new LinkedHashMap<String , ArrayList<String>>();
		StringBuffer bodyBuffer = new StringBuffer();
		StringBuffer tmpBuffer = new StringBuffer();
		
		BufferedReader reader = new BufferedReader(new FileReader(file));
		String content="", summaryDataLine ="";
		boolean isParsing = false, isBodyParsing = false;
		String urlPath = "";
		int order = -1;
		try {
			// Each entry is a summary line, a second line, header lines with ':', a blank line, a
			// body, and then a line starting with "-------". Blank lines before an entry starts
			// are skipped.
			while ((content = reader.readLine()) != null) {
				try {
					if(isParsing || !content.equals("")) {
						
						if(isReqCall) {
							if(summaryDataLine.equals("") && !isParsing) {
								summaryDataLine = content;
								continue;
							}
							else if(!summaryDataLine.equals("") && !isParsing) {
								
								// Any second line starts header parsing. It is kept as the request
								// line only when it has no ':' or contains "HTTP".
								if(!content.contains(":") || content.contains("HTTP")) {
									urlPath = content;
									isParsing = true;
									continue;
								}
								
								else if(content.contains(":") || !content.contains("HTTP")) {
									isParsing = true;
									continue;
								}
							}
						}else {
							// For a response, the first line becomes both the summary and urlPath.
							// The next line then replaces urlPath and starts the headers.
							if(urlPath.equals("") && !isParsing && !content.startsWith("Protocol")) {
								summaryDataLine = content;
								urlPath = content;
								continue;
							}else if(!urlPath.equals("") && !isParsing) {
								urlPath = content;
								isParsing = true;
								continue;
							}
						}
						
						if(isParsing && content.contains(":")) {
							if(isBodyParsing) {
								
							}else if(content.startsWith("Protocol"))
							continue;
							else {
								String[] headerArr = content.split(":");
								String headerKey = "";
								String headerValue = "";
								
								// ":authority: host" splits into "", "authority", " host", giving
								// key ":authority". "Host: a:8080" gives the value " a:8080",
								// untrimmed. A line like "Key:" yields one piece, and the
								// exception below skips that header.
								if(headerArr.length > 2 && headerArr[0].equals("")) {
									headerKey = ":"+headerArr[0]+headerArr[1];
									headerValue =headerArr[2].trim();
								}else if(headerArr.length > 2 && !headerArr[0].equals("")){
									headerKey = headerArr[0];
									headerValue =headerArr[1]+":"+headerArr[2];
								}else {
									headerKey = headerArr[0];
									headerValue =headerArr[1].trim();
								}
								ArrayList<String> headerValList = new ArrayList<String>();

								// A repeated header appends to the list under its key, in file
								// order.
								if(headerData.get(headerKey) == null || headerData.get(headerKey).size() == 0) {
									headerValList.add(headerValue);
									headerData.put(headerKey, headerValList);
								}else {
									headerValList = headerData.get(headerKey);
									headerValList.add(headerValue);
								}
							}
						
						}
					}if(isParsing && content.equals("")) {
						isBodyParsing = true;
						continue;
					}
					// The order counter starts at -1, so the first entry gets 0. New containers
					// are made because the old ones now belong to mainObj.
					if(isBodyParsing && content.startsWith("-------")) {
						order++;
						putInlineInMainObj(summaryDataLine, isReqCall, urlPath, mainObj,jsonData, summaryData, headerData, bodyBuffer,order,fileName);
						isParsing = false;
						isBodyParsing = false;
						summaryDataLine = "";
						jsonData = new JSONObject();
						summaryData = new LinkedHashMap<String , String>();
						headerData = new LinkedHashMap<String , ArrayList<String>>();
						bodyBuffer = new StringBuffer();
					}
					// This runs after the reset above, so the separator line itself is never added
					// to the body.
					if(isBodyParsing && isReqCall) {
						bodyBuffer.append(content);
						bodyBuffer.append(System.lineSeparator());
					}
				}catch(Exception e) {
					Log.stackTraceLog("DDRServiceImpl", "parseReqResData", "", "","Exception - ", e);
				}
				
				
			
			}
			//adding last inline in main object
			if(isParsing) {
				order++;
				putInlineInMainObj(summaryDataLine, isReqCall, urlPath, mainObj,jsonData, summaryData, headerData, bodyBuffer,order,fileName);
				isParsing = false;
				isBodyParsing = false;
				summaryDataLine = "";
				jsonData = new JSONObject();
				summaryData = new LinkedHashMap<String , String>();
				headerData = new LinkedHashMap<String , ArrayList<String>>();
				bodyBuffer = new StringBuffer();
			}
			
			reader.close();
		} catch (Exception e) {
			Log.stackTraceLog("DDRServiceImpl", "parseReqResData", "", "","Exception - ", e);
		}
		return mainObj;
	}
	
	public void putInlineInMainObj(String summaryDataLine, boolean isReqCall,String urlPath,JSONObject mainObj,JSONObject jsonData,LinkedHashMap<String , String> summaryData,LinkedHashMap<String , ArrayList<String>>headerData,StringBuffer bodyBuffer,int order,String resFilePath ) throws IOException {
		try {
			JSONObject summaryJsonObj = parseJsonString(summaryDataLine);
			if(summaryJsonObj!=null){
				//Adding Summary Data
				if(summaryJsonObj.containsKey("Protocol")) {
					String protocolValue = (String)summaryJsonObj.get("Protocol");
					summaryData.put("Protocol",protocolValue);
				}
				for(Object key : summaryJsonObj.keySet()) {
					String keyStr = (String) key;
					if(!keyStr.equals("Protocol")) {
						String value = (String) summaryJsonObj.get(key);
						summaryData.put(keyStr,value);
					}
				}
				
				
			}else if(summaryDataLine.startsWith("Protocol") && isReqCall) {
				
				
				// For example, "Protocol=HTTP/2;a=1;b=2" gives Protocol, a and b in that order.
				String summaryString = summaryDataLine.substring(summaryDataLine.indexOf(";")+1);
				String[] summaryDataArr = summaryString.split(";");
				String protocolData = summaryDataLine.substring(0, summaryDataLine.indexOf(";"));
				String[] protocolArr = protocolData.split("=");
				summaryData.put(protocolArr[0], protocolArr[1]);
				
				for (int i = 0; i < summaryDataArr.length; i++) {
					String[] keyValueArr = summaryDataArr[i].split("=");
					summaryData.put(keyValueArr[0], keyValueArr[1]);
				}
				 
			}else if(!summaryDataLine.startsWith("Protocol") && isReqCall) {
				
				// For example, "GET /x HTTP/1.1" gives method, url and httpType. Any further
				// tokens are stored as key3, key4 and so on.
				String[] summaryDataArr = summaryDataLine.split(" ");
				for (int i = 0; i < summaryDataArr.length; i++) {
					switch (i) {
						case 0:
							summaryData.put("method", summaryDataArr[i]);
							break;
						case 1:
							summaryData.put("url", summaryDataArr[i]);
							break;
						case 2:
							summaryData.put("httpType", summaryDataArr[i]);	
							break;
						default:
							summaryData.put("key"+i, summaryDataArr[i]);
							break;
					}
				}
			}
			// A header value overrides the summary value for these keys. The plain name is
			// preferred over the ':'-prefixed pseudo-header.
			String[] summaryKeys = {"authority","scheme","method","path","status"};
			for (int i = 0; i < summaryKeys.length; i++) {
				String keyWithColon = ":"+summaryKeys[i];
				if(headerData.get(summaryKeys[i]) != null && headerData.get(summaryKeys[i]).size() != 0) {
					summaryData.put(summaryKeys[i],headerData.get(summaryKeys[i]).get(0));
				}else if(headerData.get(keyWithColon) != null && headerData.get(keyWithColon).size() != 0) {
					summaryData.put(summaryKeys[i],headerData.get(keyWithColon).get(0));
				}
			}
			
			jsonData.put("summaryData", summaryData);
			jsonData.put("headerData", headerData);
			if(isReqCall) {
				jsonData.put("reqBody", bodyBuffer.toString());
			}
			else {
				
				String resPayloadData = Scenario.getResDataPayload(resFilePath,true);
				String targetSubstring = "--------------------";
			    // Find the index of the target substring
			    int endIndex = resPayloadData.indexOf(targetSubstring);

			    if (endIndex != -1) {
			        // Extract the substring from the beginning to the index of the target substring
			        resPayloadData = resPayloadData.substring(0, endIndex);
			    } 
			    // "filePath" is set only when the body exceeds 10 MB (10 * 1024 * 1024 =
			    // 10,485,760 bytes), and is null otherwise.
			    JSONObject  resObj = parseResBodyData(resPayloadData,resFilePath);
				jsonData.put("filePath", resObj.get("filePath"));
				jsonData.put("resBody", resPayloadData);
					
			}
			
			
			
			ArrayList<String> cookies = null;
			if(isReqCall) {
				cookies = headerData.get("cookie");
				if(cookies == null || cookies.size() == 0) {
					cookies = headerData.get("Cookie");
				} 
			}else {
				cookies = headerData.get("set-cookie");
				if(cookies == null || cookies.size() == 0) {
					cookies = headerData.get("Set-Cookie");
				} 
			}
			
			
			if(cookies != null && cookies.size() != 0) {
				ArrayList<HashMap<String, String>> cookieMapList = new ArrayList<HashMap<String, String>>();
				//Adding Cookies
				String[] cookieHeaders = { "name", "value", "domain", "path","expires", "size", "httponly", "secure", "samesite" };
	            List<String> cookieHeadersList = Arrays.asList(cookieHeaders);
				// For a request, each "a=1; b=2" pair becomes its own name/value map. For a
				// response, each Set-Cookie header becomes one map. For example, "sid=abc; Path=/;
				// HttpOnly" gives name sid, value abc, path "/" and httponly "true".
				for (String cookie : cookies) {
					HashMap<String, String> cookieMap = null;
					if (!isReqCall) {
						cookieMap = new HashMap<String, String>();
					}
					String[] cookieArr = cookie.split(";");
					for (String cookie1 : cookieArr) {
						if (isReqCall) {
							cookieMap = new HashMap<String, String>();
						}
						int indexOfSeparator = cookie1.indexOf("=");
						String key = cookie1.substring(0,indexOfSeparator > -1 ? indexOfSeparator : cookie1.length());
						if (!isReqCall && cookieHeadersList.contains(key.trim().toLowerCase())) {
							cookieMap.put(key.trim().toLowerCase(), indexOfSeparator == -1 ? "true" : cookie1.substring(cookie1.indexOf("=") + 1));
						} else {
							cookieMap.put("name", key.trim());
							cookieMap.put("value", cookie1.substring(cookie1.indexOf("=") + 1));
						}
						
						if(isReqCall && cookieMap.size()!=0) {
							cookieMapList.add(cookieMap);
						}
					}
					
					if(!isReqCall && cookieMap.size() != 0) {
						cookieMapList.add(cookieMap);
					}
				}
				jsonData.put("cookies", cookieMapList);
			}
			jsonData.put("order",order);
			if(isReqCall) {
				// A request is keyed by the second token of its request line, so "GET /api/x
				// HTTP/1.1" gives "/api/x". Without a request line, the path header is used.
				// Entries with the same key replace each other, and "order" keeps their sequence.
				if(urlPath.equals("") && !summaryDataLine.contains("HTTP/1")) {
					if(headerData.get("path") != null) {
						urlPath = headerData.get("path").get(0);
					}
					else if(headerData.get(":path") != null) 
						urlPath = headerData.get(":path").get(0);
					}
				else {
					urlPath = urlPath.split(" ")[1];
				}
				
			}
				
		}catch (Exception e) {
			Log.stackTraceLog("DDRServiceImpl", "putInlineInMainObj", "", "","Exception - ", e);
		}
		
		// This also runs after an exception, so a partly filled entry is still stored.
		mainObj.put(urlPath,jsonData);	
	}
	
	public JSONObject parseJsonString(String summaryDataLine) {
		JSONParser parser = new JSONParser();
		try {
			// Text that is not JSON, or JSON that is not an object, gives null, so the callers
			// fall back to the other summary formats.
			JSONObject json = (JSONObject) parser.parse(summaryDataLine);
			return json;
		}catch(Exception e) {
			return null;
		}
		
	}
	
	private JSONObject parseResBodyData(String resBodyData,String filePath) {
		try {
			JSONObject jobj = new JSONObject();
		   
			String[] pathSegments = filePath.split("/");
	        
	        // This drops the first three split pieces, so "/a/b/c/d.txt" gives "c/d.txt". Too few
	        // segments throws, and the catch returns an empty object.
	        String filePathToDownload = String.join("/", Arrays.copyOfRange(pathSegments, 3, pathSegments.length));
			
			
			if(resBodyData == null) {
				return new JSONObject();
			}
			
			int sizeInBytes = resBodyData.getBytes().length;

			double totalBytesRead = sizeInBytes / (1024.0 * 1024.0);
			if(totalBytesRead > 10.0) {
				jobj.put("filePath", filePathToDownload);
			}else {
				jobj.put("filePath", null);
			}
			return jobj;
		} catch (Exception e) {
			Log.stackTraceLog("DDRServiceImpl", "getNetworkLogsPageData", "", "","Exception - ", e);
			return new JSONObject();
		}
	}
	
	@Override
	public ArrayList<String> getPageList(HttpServletRequest request,UriInfo info) {
		
		String pageIndex = info.getQueryParameters().getFirst("pageIndex");
		String pageName = info.getQueryParameters().getFirst("pageName");
		String testIndex = info.getQueryParameters().getFirst("testIndex");
		ArrayList<String> pageList = new ArrayList<String>();
		
		try { 
			// Both values are concatenated into the query, so only identifiers and numbers are accepted
			if(!testIndex.matches("\\w+") || !pageIndex.matches("-?\\d+")) {
				DrillDownLogger.logDebugLog("DDRServiceImpl", "", "", "", "Invalid testIndex or pageIndex");
				return null;
			}
			String query = "SELECT pageurlname,urlindex,pageindex FROM URLTABLE_"+testIndex+" WHERE pageindex="+pageIndex+" ORDER BY urlindex" ;
			ResultSet rs = getQueryResult(query);
			while(rs.next()) {
				String pageUrlName = rs.getString("pageurlname");
				if (pageUrlName.startsWith(pageName)) {
					// A name starting with pageName keeps only the piece after the first ':', so
					// "Home:/index" gives "/index". A null parameter throws and ends in null.
					pageList.add(pageUrlName.split(":")[1]);
				} else {
					pageList.add(pageUrlName);
				}
			}
			return pageList;
			
		}catch(Exception e) {
			Log.stackTraceLog("DDRServiceImpl", "getPageList", "", "","Exception - ", e);
		}
		return null;
		
	}

	public ResultSet getQueryResult(String query) {
		Connection con = null;
		try {
			// This returns null when connecting or executing fails. The caller's rs.next() then
			// throws and is caught there.
			con = DBConnectionManager.getConnection(userName);
			PreparedStatement preparedStatement = con.prepareStatement(query);
			ResultSet rs = preparedStatement.executeQuery();
			return rs;
		} catch (Exception e) {
			Log.stackTraceLog("DDRServiceImpl", "getQueryResult", "", "","Exception - ", e);
		}
		return null;
	}
	
	/**
	 * Both paths are made canonical before the check, so ".." segments and symbolic links are
	 * resolved first. Path.startsWith compares whole name elements, so a base of "/work" does not
	 * match "/work2/x".
	 */
	private boolean isUnderWorkPath(String path) throws IOException {
		File base = new File(Config.getWorkPath() + "/").getCanonicalFile();
		File target = new File(path).getCanonicalFile();
		return target.toPath().startsWith(base.toPath());
	}
	
	private boolean isEmptyString(String str) {
		if(str.length() == 0) 
			return true;
		else
			return false;
	}
}
