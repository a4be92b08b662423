package com.dorrerio.ddr.service.impl;
import TransactionTracingEX.jdbc.DBConnectionManager;
import com.dorrerio.ddr.dto.HTTPReportDto;
import com.dorrerio.ddr.dto.HttpReqResDTO;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRUtils;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.Config;
import pac1.Bean.RunJavaQueryForDDR;

public class DDRServiceImpl implements DDRService {

	private final static Logger logger = LogManager.getLogger(DDRServiceImpl.class);

	String userName = "dorrerio";

	public HashMap<String, Object> getHttpReqRespData(HttpReqResDTO httpReqResDTO, String sessionId) {

		HashMap<String, String> httpInfoMap = new HashMap<String, String>();
		HashMap<String, String> httpReqMap = new HashMap<String, String>();
		HashMap<String, String> httpRespMap = new HashMap<String, String>();
		HashMap<String, String> httpDerivedMap = new HashMap<String, String>();
		HashMap<String, String> httpSessionMap = new HashMap<String, String>();
		HashMap<String, String> httpConditionMap = new HashMap<String, String>();
		HashMap<String, String> httpReqBodyMap = new HashMap<String, String>();
		HashMap<String, String> httpRespBodyMap = new HashMap<String, String>();

		HashMap<String, String> httpReqMapForDownload = new HashMap<String, String>();
		HashMap<String, String> httpRespMapForDownload = new HashMap<String, String>();
		HashMap<String, String> httpDerivedMapForDownload = new HashMap<String, String>();
		HashMap<String, String> httpSessionMapForDownload = new HashMap<String, String>();
		HashMap<String, String> httpConditionMapForDownload = new HashMap<String, String>();
		HashMap<String, String> httpReqBodyMapForDownload = new HashMap<String, String>();
		HashMap<String, String> httpRespBodyMapForDownload = new HashMap<String, String>();

		logger.debug("getHttpReport method called:");
		DDRUtils ddrUtil = new DDRUtils();
		try {
			long startVar = System.currentTimeMillis(); // To get time required to receive data from DB

			HashMap<String, String> map = new HashMap<>();

			ArrayList<HashMap<String, String>> httpInfoList = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, String>> httpReqList = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, String>> httpRespList = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, String>> httpConditionList = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, String>> httpDerivedList = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, String>> httpSessionList = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, String>> httpReqBodyList = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, String>> httpRespBodyList = new ArrayList<HashMap<String, String>>();

			HTTPReportDto dto = null;
			HashMap jsonMap = new HashMap<String, Object>();

			String fpInstance = httpReqResDTO.getFpInstance();
			String testRun = httpReqResDTO.getTestRun();
			testRun = ddrUtil.testRunNo(testRun);
			String tierName = httpReqResDTO.getTierName();
			String serverName = httpReqResDTO.getServerName();
			String appName = httpReqResDTO.getAppName();
			String statusCode = httpReqResDTO.getStatusCode();
			String strStartTime = httpReqResDTO.getStrStartTime();
			String strEndTime = httpReqResDTO.getStrEndTime();
			String queryId = httpReqResDTO.getQueryId();
			String resourceId = httpReqResDTO.getResourceId();

			String strStartTimeFC = "";
			String strEndTimeFC = "";
			String reqBody = "";
			String respBody = "";
			String reqType = "";
			String respType = "";

			if (ddrUtil.validateField(strStartTime))
				strStartTimeFC = strStartTime;

			if (ddrUtil.validateField(strEndTime))
				strEndTimeFC = strEndTime;

			if (fpInstance != null && !fpInstance.equals("")) {

				// Creating Query for HTTP req/resp
				String query = makeQueryForHttpReport(testRun, fpInstance, strStartTime, strEndTime);
				logger.debug(testRun, "DDRServiceImpl", "getHttpReport", "Query is: " + query);

				Connection con = DBConnectionManager.getConnection(userName);
				Statement stmt = con.createStatement();
				stmt.setQueryTimeout(Integer.decode(Config.getIntValue("nd.ddr.queryTimeout", "300")));

				logger.debug("putting in map : {}", queryId);
				RunJavaQueryForDDR.putInMap(queryId, stmt, sessionId, startVar + "");
				ResultSet rs = stmt.executeQuery(query);
				logger.debug("query completed and removed from map with id: {} ms.", queryId, System.currentTimeMillis() - startVar);
				RunJavaQueryForDDR.removeFromMap(queryId, sessionId);
				while (rs.next()) {
					String fpSeqBlob = rs.getString("flowpathsequenceblob");
					tierName = rs.getString("tierName");
					serverName = rs.getString("serverName");
					appName = rs.getString("appName");
					if (statusCode.equals("undefined"))
						statusCode = rs.getString("statuscode");
					String appId = rs.getString("AppId");

					if (fpSeqBlob == null || fpSeqBlob.equals("")) {
						continue;
					} else {
						logger.debug("Reading sequence blob for flowpathInstance :{} sequence blob : {}", fpInstance, fpSeqBlob);
						String[] strSeqBlob = null;
						String partitionNumber = "";
						int length = 0;
						if (fpSeqBlob.startsWith("B")) {
							try {
								strSeqBlob = fpSeqBlob.split(":");
								partitionNumber = strSeqBlob[1];
								long offset = Long.parseLong(strSeqBlob[2]) + Long.parseLong(strSeqBlob[3]);
								length = Integer.parseInt(strSeqBlob[4]);

								// get absolute path of the sequence blob file and read the blob data from file
								String filePath = Config.getWorkPath() + "/logs/TR" + testRun + "/" + partitionNumber + "/nd/sqb/" + appId;
								// Uncompressing the file
								fpSeqBlob = DDRUtils.decompressFile(filePath, offset, length).trim();
							} catch (Exception e) {
								logger.error("getHttpReport Exception with B blob: {}", e);
							}
						}
						if (fpSeqBlob.startsWith("A")) {
							try {
								strSeqBlob = fpSeqBlob.split(":");
								partitionNumber = strSeqBlob[1];
								long offset = Long.parseLong(strSeqBlob[2]) + Long.parseLong(strSeqBlob[3]);
								length = Integer.parseInt(strSeqBlob[4]);
								// get absolute path of the sequence blob file and read the blob data from file
								String filePath = Config.getWorkPath() + "/logs/TR" + testRun + "/" + partitionNumber + "/nd/sqb/" + appId;
								fpSeqBlob = DDRUtils.getDataFromFile(filePath, offset, length + 1);

							} catch (Exception e) {
								logger.error("getHttpReport Exception with A blob: {}", e);
							}

						} else if (fpSeqBlob.startsWith("C")) {
							try {
								strSeqBlob = fpSeqBlob.split(":");
								fpSeqBlob = "";
								partitionNumber = strSeqBlob[2];
								long offset = Long.parseLong(strSeqBlob[3]);
								length = Integer.parseInt(strSeqBlob[4]);

								// get absolute path of the sequence blob file and read the blob data from file
								String filePath = Config.getWorkPath() + "/logs/TR" + testRun + "/" + partitionNumber + "/nd/sqb/" + appId;

								// get length of flowpath segments
								String fpSegStr = DDRUtils.decompressFile(filePath, offset, length);

								logger.debug("flowpath segements: {}", fpSegStr);

								String[] fpSegmentArr = fpSegStr.split("\\|");
								int fpSegmentLength = Integer.parseInt(fpSegmentArr[0].trim());

								ArrayList<String> calloutResp = new ArrayList<String>();
								ArrayList<String> calloutReq = new ArrayList<String>();

								if (resourceId == null || resourceId.equals("")) {

									for (int l = 0; l < fpSegmentLength; l++) {
										// Seperate offset from runtime info
										String[] indSegment = fpSegmentArr[l + 1].split(",", -1);

										// Getting index 4
										int segOffset = Integer.parseInt(indSegment[4]);

										// Getting index 8
										int compressedCalloutSize = Integer.parseInt(indSegment[8]);

										// Getting index 9
										int compressedSeqbSize = Integer.parseInt(indSegment[9]);

										// Getting index 10
										int compressedreqDetailSize = Integer.parseInt(indSegment[10]);
										try {
											String req = indSegment[43]; // req details
											String resp = indSegment[44]; // resp details
											logger.trace("req ::"+req+ "resp :: "+ resp);


											String[] records = req.split("@");
											for (String record: records) {

												if(req.length() > 0) {
													String[] lo = record.split(":");

													int o = Integer.parseInt(lo[1]);
													int li = Integer.parseInt(lo[2]);

													String recdata = DDRUtils.decompressFile(filePath, o, li);
													System.out.println(recdata);

													reqBody += DDRUtils.hexStringToByteArray(recdata.split(",")[6]);
													 reqType = recdata.split(",")[5];

												}

											}


											 records = resp.split("@");
											for(String record: records) {

												if( resp.length() > 0) {
													String[] lo = record.split(":");

													int o = Integer.parseInt(lo[1]);
													int li = Integer.parseInt(lo[2]);

													String recdata = DDRUtils.decompressFile(filePath, o, li);
													System.out.println(recdata);

													respBody += DDRUtils.hexStringToByteArray(recdata.split(",")[6]);
													 respType = recdata.split(",")[5];


												}
											}
											
											//make respnse adn req body
											reqBody = ddrUtil.encodeHTMLStr(reqBody).replace("%20", " ")
													.replace("&#010;", "\n");
											
											respBody = ddrUtil.encodeHTMLStr(respBody).replace("%20", " ")
													.replace("&#010;", "\n");

											logger.trace("before reqBody ::: "+ reqBody + "\n resp boby :::" + respBody );
											
											// pretty format JSON body 
											if(reqType != null && reqType.toLowerCase().contains("json"))
												reqBody = DDRUtils.prettyFormatJson(reqBody);
											
											if(respType != null && respType.toLowerCase().contains("json"))
												respBody = DDRUtils.prettyFormatJson(respBody);
											
											//pretty format XML response body
											if(reqType != null && reqType.toLowerCase().contains("xml"))
												reqBody = DDRUtils.prettyFormatXML( reqBody,2);
											
											if(respType != null && respType.toLowerCase().contains("xml"))
												respBody = DDRUtils.prettyFormatXML( respBody,2);

											logger.trace("after reqBody ::: "+ reqBody + "\n resp boby :::" + respBody );



										} catch (Exception e) {
											logger.debug("getHttpReport Exception with C blob: {}", e);
										}

										if (compressedreqDetailSize != 0) {
											// get offset of seqblob and requestdetailsIndex
											int totalOffset = segOffset + compressedCalloutSize + compressedSeqbSize;
											// get size of compressed request details
											int totalSize = compressedreqDetailSize;

											// get request details
											fpSeqBlob += DDRUtils.decompressFile(filePath, totalOffset, totalSize);
											logger.debug("fpSeqBlob: {}", fpSeqBlob);
										}

									}
								} else {
									try {
										for (int l = 0; l < fpSegmentLength; l++) {

											System.out.println(fpSegmentArr[l + 1]);
											String[] indSegment = fpSegmentArr[l + 1].split(",");

											int segOffset = Integer.parseInt(indSegment[4]);
											int compressedCalloutSize = Integer.parseInt(indSegment[8]);

											if (compressedCalloutSize != 0) {
												String coblob = DDRUtils.decompressFile(filePath, segOffset,
														compressedCalloutSize);
												logger.debug("coblob is: {}", coblob);

												String[] indblob = coblob.split("\\|");

												String[] indinfo = indblob[0].split(",");

												logger.debug("length is: {}, reqBody is: {}, respbody: {}", indinfo.length, indinfo[19],
														indinfo[20]);
												try {
													String req = indinfo[19];
													String resp = indinfo[20];
													logger.debug("req: {}, resp: {} ", req, resp);

													String[] records = req.split("@");
													for (String record : records) {

														if (req.length() > 0) {
															String[] lo = record.split(":");

															int o = Integer.parseInt(lo[1]);
															int li = Integer.parseInt(lo[2]);

															String recdata = DDRUtils.decompressFile(filePath, o, li);
															logger.debug("recData is: {}", recdata);

															calloutReq.add(ddrUtil
																	.encodeHTMLStr(DDRUtils
																			.hexStringToByteArray(recdata.split(",")[6]))
																	.replace("%20", " ").replace("&#010;", "\n"));

														}

													}

													records = resp.split("@");
													for (String record : records) {

														if (resp.length() > 0) {
															String[] lo = record.split(":");

															int o = Integer.parseInt(lo[1]);
															int li = Integer.parseInt(lo[2]);

															String recdata = DDRUtils.decompressFile(filePath, o, li);
															logger.debug("recData is: {}", recdata);

															calloutResp.add(ddrUtil
																	.encodeHTMLStr(DDRUtils
																			.hexStringToByteArray(recdata.split(",")[6]))
																	.replace("%20", " ").replace("&#010;", "\n"));
														}
													}

													logger.debug("reqBody: {}, respBody: {}", reqBody, respBody);

												} catch (Exception e) {
													logger.error("getHttpReport Exception with C blob: {}", e);
												}

											}

										}

									} catch (Exception e) {
										logger.error("getHttpReport Exception with C blob: {}", e);
										return null;
									}

									jsonMap.put("ReqArray", calloutReq);
									jsonMap.put("RespArray", calloutResp);

									return jsonMap;
								}

							} catch (Exception e) {
								logger.error("getHttpReport Exception with C blob: {}", e);
							}
						}

						logger.debug("getHttpReport Final SQB: {}", fpSeqBlob);

						fpSeqBlob = ddrUtil.encodeHTMLStr(fpSeqBlob);

						String[] headerArr = fpSeqBlob.split("&");

						// getting data from string
						for (String currSection : headerArr) {
							try {
								String[] dataArr = currSection.split(":");

								String recordType = dataArr[0].trim();

								String attributesWithValues = dataArr[1].trim();

								String[] allNameValues = attributesWithValues.split("\\|");

								for (String eachNameVal : allNameValues) {
									try {
									String[] nameAndVal = eachNameVal.split("=");
									map.put(nameAndVal[0], nameAndVal[1]); // nameAndVal[0]: Name, nameAndVal[1]: Value

									dto = new HTTPReportDto(map, recordType, tierName, serverName, appName);
									dto.setReqBody(reqBody);
									dto.setRespBody(respBody);

									String headerName = dto.getHTTPHeaderName();
									String headerValue = dto.getHTTPHeaderValue();

									/*
									 * 0 for Request headers. 1 for Response headers. 2 for Request Derived header.
									 * 3 for Request Custome header. $ for Request Conditional header.
									 */
									switch (dto.getHTTPObjType()) {
									case "0": // to get request headers
										httpReqMap.merge(dto.getHTTPHeaderName(), dto.getHTTPHeaderValue(),
												(oldValue, newValue) -> oldValue.equals(newValue) ? oldValue : oldValue + ", " + newValue);
										httpReqMapForDownload.merge(dto.getHTTPHeaderName(), dto.getHTTPHeaderName(),
												(oldValue, newValue) -> oldValue.equals(newValue) ? oldValue : oldValue + ", " + newValue);

										break;
									case "1": // to get response headers
										httpRespMap.merge(dto.getHTTPHeaderName(), dto.getHTTPHeaderValue(),
												(oldValue, newValue) -> oldValue.equals(newValue) ? oldValue : oldValue + ", " + newValue);

										httpRespMapForDownload.merge(dto.getHTTPHeaderName(), dto.getHTTPHeaderName(),
												(oldValue, newValue) -> oldValue.equals(newValue) ? oldValue : oldValue + ", " + newValue);

										break;
									case "2": // to get request derived headers
										httpDerivedMap.put(headerName, headerValue);
										httpDerivedMapForDownload.put(headerName, headerName);
										break;

									case "3": // to get request custom headers
										httpSessionMap.put(headerName, headerValue);
										httpSessionMapForDownload.put(headerName, headerName);
										break;

									default: // to get request conditional headers

										if (headerName.startsWith("$")) {
											httpConditionMap.put(headerName, headerValue);
											httpConditionMapForDownload.put(headerName, headerName);
										}
										break;
									}

									if (!dto.getReqBody().isEmpty()) {
										httpReqBodyMap.put("ReqBody", dto.getReqBody());
										httpReqBodyMapForDownload.put("ReqBody", dto.getReqBody());
									}

									if (!dto.getRespBody().isEmpty()) {
										httpRespBodyMap.put("RespBody", dto.getRespBody());
										httpRespBodyMapForDownload.put("RespBody", dto.getRespBody());
									}

									} catch (Exception e) {
										logger.debug("getHttpReport header value is not preset for this header Exception: {}", e);
									}

								}
							} catch (Exception e) {

							}
						}
					}

				}
				con.close();
			}

			httpInfoMap.put("TierName", tierName);
			httpInfoMap.put("ServerName", serverName);
			httpInfoMap.put("AppName", appName);
			httpInfoMap.put("StatusCode", statusCode);
			
			//Check added for header if extracted data is not present
			if (httpInfoMap.isEmpty()) {
				httpInfoMap.put("Http Info", "No Records Found");
			}

			if (httpReqMap.isEmpty()) {
				httpReqMap.put("Request Headers", "No Records Found");
				httpReqMapForDownload.put("Request Headers", "Request Headers");
			}
			if (httpReqBodyMap.isEmpty()) {
				if (reqBody != null && !reqBody.isEmpty()) {
					logger.trace("putting respbody = " + reqBody);
					httpReqBodyMap.put("ReqBody", reqBody);
					httpReqBodyMapForDownload.put("ReqBody", reqBody);
				} else {
					httpReqBodyMap.put("ReqBody", "No Records Found");
					httpReqBodyMapForDownload.put("ReqBody", "Request Headers");
				}
			}

			if (httpRespMap.isEmpty()) {
				httpRespMap.put("Response Headers", "No Records Found");
				httpRespMapForDownload.put("Response Headers", "Response Headers");
			}

			logger.trace("httpRespBodyMap.size() = " + httpRespBodyMap.size());
			if (httpRespBodyMap.isEmpty()) {
				logger.trace("inside httpRespBodyMap.size() = " + httpRespBodyMap.size());
				logger.trace("respbody = " + respBody);
				if (respBody != null && !respBody.isEmpty()) {
					logger.trace("putting respbody = " + respBody);
					httpRespBodyMap.put("RespBody", respBody);
					httpRespBodyMapForDownload.put("RespBody", respBody);
				} else {
					httpRespBodyMap.put("RespBody", "No Records Found");
					httpRespBodyMapForDownload.put("RespBody", "Response Body");
				}
			}

			if (httpDerivedMap.isEmpty()) {
				httpDerivedMap.put("Custom Data", "No Records Found");
				httpDerivedMapForDownload.put("Custom Data", "Custom Data");
			}

			if (httpSessionMap.isEmpty()) {
				httpSessionMap.put("Session Data", "No Records Found");
				httpSessionMapForDownload.put("Session Data", "Session Data");
			}

			if (httpConditionMap.isEmpty()) {
				httpConditionMap.put("Condition Data", "No Records Found");
				httpConditionMapForDownload.put("Condition Data", "Condition Data");
			}


			// merged all in arrayList
			httpInfoList.add(httpInfoMap);
			httpReqList.add(httpReqMap);
			httpRespList.add(httpRespMap);
			httpDerivedList.add(httpDerivedMap);
			httpSessionList.add(httpSessionMap);
			httpConditionList.add(httpConditionMap);
			httpReqBodyList.add(httpReqBodyMap);
			httpRespBodyList.add(httpRespBodyMap);

			jsonMap.put("httpInfo", httpInfoList);
			jsonMap.put("reqData", httpReqList);
			jsonMap.put("respData", httpRespList);
			jsonMap.put("deriveData", httpDerivedList);
			jsonMap.put("sessionData", httpSessionList);
			jsonMap.put("conditionData", httpConditionList);
			jsonMap.put("reqBodyData", httpReqBodyList);
			jsonMap.put("respBodyData", httpRespBodyList);
			jsonMap.put("reqType", reqType);
			jsonMap.put("respType", respType);

			jsonMap.put("reqDownloadData", httpReqMapForDownload);
			jsonMap.put("respDownloadData", httpRespMapForDownload);
			jsonMap.put("derivedDownloadData", httpDerivedMapForDownload);
			jsonMap.put("sessionDownloadData", httpSessionMapForDownload);
			jsonMap.put("conditionDownloadData", httpConditionMapForDownload);
			jsonMap.put("strStartTime", strStartTimeFC);
			jsonMap.put("strEndTime", strEndTimeFC);
			jsonMap.put("reqBodyDownloadData", httpReqBodyMapForDownload);
			jsonMap.put("respBodyDownloadData", httpRespBodyMapForDownload);

			return jsonMap;

		} catch (Exception e) {
			logger.debug("getHttpReport Exception: {}", e);
			return ddrUtil.getErrorData(e.getLocalizedMessage());
		}

	}

}
