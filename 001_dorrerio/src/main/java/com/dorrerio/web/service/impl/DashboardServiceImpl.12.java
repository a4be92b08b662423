package com.dorrerio.web.service.impl;

import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.web.dto.SplunkDataReqDTO;
import com.dorrerio.web.service.DashboardService;
import com.dorrerio.web.service.dto.dashboard.Envelopconf;
import com.dorrerio.web.service.dto.dashboard.NFDataResDTO;
import com.dorrerio.web.service.dto.dashboard.NFDataResultDTO;
import com.dorrerio.web.service.dto.dashboard.NFEvelopConfiguration;
import com.dorrerio.web.service.dto.dashboard.SplunkCredentialDTO;
import com.dorrerio.web.service.dto.dashboard.nf.Hit;
import com.dorrerio.web.service.dto.dashboard.nf.NFCmdFileDataResponseDTO;
import com.dorrerio.web.service.dto.dashboard.nf.Respons;
import com.dorrerio.web.utils.ConfigFileNames;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import pac1.Bean.Config;

/**
 * Builds NF log results from the credential and header files. When an envelope is configured, it
 * queries by envelope names and can merge follow-stream hits into the results.
 */
public class DashboardServiceImpl implements DashboardService {

	/**
	 * Looks up the envelope entry for the request's group and graph. On a match it copies the
	 * envelope names and filter onto the request, and it records the result on the request as well
	 * as returning it.
	 */
	public static boolean isEnvelopConfigured(SplunkDataReqDTO splunkDataReqDTO) {
		
		NFEvelopConfiguration nfLogsEnvelopConf = new NFEvelopConfiguration();
		boolean isConfigured = false;

		try {

			File nfLogsEnvFile = new File(ConfigFileNames.ENVELOP_NS_CONFIGURATION.getSplunkConfPath());
			if (nfLogsEnvFile.exists()) {

				nfLogsEnvelopConf = (NFEvelopConfiguration) CommonUtils.readJsonFileAndMapToClass(nfLogsEnvelopConf, ConfigFileNames.ENVELOP_NS_CONFIGURATION.getSplunkConfPath());
				if ((nfLogsEnvelopConf != null) && (nfLogsEnvelopConf.getEnvelopconf() != null) && (nfLogsEnvelopConf.getEnvelopconf().size() != 0)) {
	
					for (Envelopconf envelopObj : nfLogsEnvelopConf.getEnvelopconf()) {
						
						// Entries without a group name are skipped, because the equals call below
						// would otherwise throw.
						if (envelopObj.getAppGroupName() == null) {
							continue;
						}
						
						// Whitespace is removed from the configured names only. The request names
						// are compared exactly, and case-sensitively, as received.
						if ((envelopObj.getAppGroupName() != null) && (!(envelopObj.getAppGroupName().trim().equals("")))) {
							envelopObj.setAppGroupName(envelopObj.getAppGroupName().replaceAll("\\s", ""));
						}

						if ((envelopObj.getAppGraphName() != null) && (!(envelopObj.getAppGraphName().trim().equals("")))) {
							envelopObj.setAppGraphName(envelopObj.getAppGraphName().replaceAll("\\s", ""));
						}
						
						if (envelopObj.getAppGroupName().equals(splunkDataReqDTO.getGroupName())) {

							// A blank graph name in the configuration means a group match alone is
							// enough.
							if ((envelopObj.getAppGraphName() != null) && (!(envelopObj.getAppGraphName().trim().equals("")))) {

								if (envelopObj.getAppGraphName().equals(splunkDataReqDTO.getGraphName())) {
									isConfigured = true;
									splunkDataReqDTO.setEnvelopGraphName(envelopObj.getEnvelopGraphName());
									splunkDataReqDTO.setEnvelopGroupName(envelopObj.getEnvelopGroupName());
								} else {
									System.out.println("GroupName and GraphName not Matched " + " Groups[" + envelopObj.getAppGroupName() + "," + splunkDataReqDTO.getGroupName() + "]" + " Graphs ["
											+ envelopObj.getAppGraphName() + "," + splunkDataReqDTO.getGraphName() + "] ");

									continue;
								}

								// A non-blank log group selects the follow-stream filter;
								// otherwise the plain filter is used.
								if ((splunkDataReqDTO.getLogGroup() != null) && (!(splunkDataReqDTO.getLogGroup().trim().equals("")))) {
									splunkDataReqDTO.setNsFilter(envelopObj.getFollowStreamFilter());
								} else {
									splunkDataReqDTO.setNsFilter(envelopObj.getFilter());
								}

								System.out.println("GroupName and GraphName Matched " + " Groups[" + envelopObj.getAppGroupName() + "," + splunkDataReqDTO.getGroupName() + "]" + " Graphs ["
										+ envelopObj.getAppGraphName() + "," + splunkDataReqDTO.getGraphName() + "] ");

							} else {
								isConfigured = true;
								splunkDataReqDTO.setEnvelopGraphName(envelopObj.getEnvelopGraphName());
								splunkDataReqDTO.setEnvelopGroupName(envelopObj.getEnvelopGroupName());

								if ((splunkDataReqDTO.getLogGroup() != null) && (!(splunkDataReqDTO.getLogGroup().trim().equals("")))) {
									splunkDataReqDTO.setNsFilter(envelopObj.getFollowStreamFilter());
								} else {
									splunkDataReqDTO.setNsFilter(envelopObj.getFilter());
								}

								System.out.println("Only Group Name matched..." + envelopObj.getAppGroupName() + "..." + splunkDataReqDTO.getGroupName());
							}

							// Stops at the first entry whose group matches and whose graph is
							// blank or equal. A graph mismatch continues instead, so later entries
							// with the same group can still match.
							break;
						} else {
							System.out.println("Group Name not matched [" + envelopObj.getAppGroupName() + "," + splunkDataReqDTO.getGroupName() + "]");
						}
					}
				} else {
					System.out.println(ConfigFileNames.ENVELOP_NS_CONFIGURATION.getSplunkConfPath() + " is empty..");
				}

			} else {
				System.out.println(ConfigFileNames.ENVELOP_NS_CONFIGURATION.getSplunkConfPath() + " is not available..");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Written on every path. It is false when the file is missing, empty or unreadable, or
		// when no entry matches.
		splunkDataReqDTO.setNSEnvelopEnabled(isConfigured);
		return isConfigured;
	}

	/**
	 * Parses with the given pattern, reading the text as UTC. Returns 0 on any failure, so a
	 * failure and the epoch look the same.
	 */
	public static long zoneStrToEpocTime_UTC(String strDate, String formatter) {

		try {
			DateTimeFormatter dtf = DateTimeFormatter.ofPattern(formatter).withZone(ZoneOffset.UTC);
			ZonedDateTime zdt = ZonedDateTime.parse(strDate, dtf);
			return zdt.toInstant().toEpochMilli();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}

	@Override
	public NFDataResDTO getNFData(SplunkDataReqDTO splunkDataReqDTO) {

		setConfigurationValues(splunkDataReqDTO);
		// Fills the envelope names, nsFilter and NSEnvelopEnabled on the request. These must be
		// set before the branch below reads them.
		isEnvelopConfigured(splunkDataReqDTO);

		// Follow stream is true only for a non-blank log group, which is the same test
		// isEnvelopConfigured uses.
		if ((splunkDataReqDTO.getLogGroup() != null) && (!(splunkDataReqDTO.getLogGroup().trim().equals("")))) {
			splunkDataReqDTO.setFollowStream(true);
		} else {
			splunkDataReqDTO.setFollowStream(false);
		}

		System.out.println(" SplunkRequest [" + splunkDataReqDTO.isSplunkRequest() + "]," + "TypeFilter[" + splunkDataReqDTO.getTypeFilter() + "]," + "envelopGroupName[" + splunkDataReqDTO.getEnvelopGroupName()
				+ "]," + "envelopGraphName[" + splunkDataReqDTO.getEnvelopGraphName() + "]," + "nsFilter[" + splunkDataReqDTO.getNsFilter() + "]" + "isFollowStream ["
				+ splunkDataReqDTO.isFollowStream() + "]," + "isMockEnabled[" + splunkDataReqDTO.isMockEnabled() + "], " + "loggroup[" + splunkDataReqDTO.getLogGroup() + "]," + "logstream ["
				+ splunkDataReqDTO.getLogStream() + "]," + "isEnvelopConfigured[" + splunkDataReqDTO.isNSEnvelopEnabled() + "]," + "followStreamLimit[" + splunkDataReqDTO.getFollowStreamLimit() + "] "
				+ ", " + " startlogSequence [" + splunkDataReqDTO.getStartlogSequence() + "]," + "endLogSequence[" + splunkDataReqDTO.getEndLogSequence() + "]," + "logsequenceId ["
				+ splunkDataReqDTO.getLogsequenceId() + "]" + ", " + "StartTime [" + splunkDataReqDTO.getStarttime() + "]," + "EndTime [" + splunkDataReqDTO.getEndtime() + "], " + "Error ["
				+ splunkDataReqDTO.isError() + "]," + "Vector [" + splunkDataReqDTO.getVector() + "]," + "Log Mode [" + splunkDataReqDTO.getMode() + "]," + "Hierachy [" + splunkDataReqDTO.getMetadata()
				+ "]," + " TestRun [" + splunkDataReqDTO.getTestRun() + "]," + " GroupId [" + splunkDataReqDTO.getGroupID() + "]," + "graphId [" + splunkDataReqDTO.getGraphID() + "],"
				+ "graphName [" + splunkDataReqDTO.getGraphName() + "]," + "groupName [" + splunkDataReqDTO.getGroupName() + "]");

		NFDataResDTO nfDataResDTO = new NFDataResDTO();
		SplunkCredentialDTO splunkCredDTO = new SplunkCredentialDTO();
		NFDataResultDTO nfDataResultDTO = null;
		List<NFDataResultDTO> data = new ArrayList<NFDataResultDTO>();
		List<NFCmdFileDataResponseDTO> list = null;
		
		List<NFCmdFileDataResponseDTO> listApp =null;
		int index = 0 ;
		boolean merge = false;
		
		try {

			/* Read credential details from file */
			File splunkCredFile = new File(ConfigFileNames.NF_CREDENTIAL_LOG_FILE_NAME.getSplunkConfPath()); 
			if (splunkCredFile.exists()) {

				splunkCredDTO = (SplunkCredentialDTO) CommonUtils.readJsonFileAndMapToClass(splunkCredDTO,ConfigFileNames.NF_CREDENTIAL_LOG_FILE_NAME.getSplunkConfPath());

				File nfHeaderFile = new File(ConfigFileNames.NF_HEADER_LOG_FILE_NAME.getSplunkConfPath());
				if (nfHeaderFile.exists()) {
					
					// The header file contents replace the new response object. The data list is
					// attached to it after the loop.
					nfDataResDTO = (NFDataResDTO) CommonUtils.readJsonFileAndMapToClass(nfDataResDTO, ConfigFileNames.NF_HEADER_LOG_FILE_NAME.getSplunkConfPath());
					
					if (splunkDataReqDTO.isNSEnvelopEnabled() && (splunkDataReqDTO.isFollowStream())) {
						
						// This query runs before the group and graph names are overwritten, so it
						// uses the application's own names; the second query below uses the
						// envelope names.
						listApp = getNFResponseObj(splunkDataReqDTO, splunkCredDTO);
						splunkDataReqDTO.setGraphName(splunkDataReqDTO.getEnvelopGraphName());
						splunkDataReqDTO.setGroupName(splunkDataReqDTO.getEnvelopGroupName());
						
						list = getNFResponseObj(splunkDataReqDTO, splunkCredDTO);	
						merge = true;
					}else if (splunkDataReqDTO.isNSEnvelopEnabled() && (!splunkDataReqDTO.isFollowStream())){
						
						splunkDataReqDTO.setGraphName(splunkDataReqDTO.getEnvelopGraphName());
						splunkDataReqDTO.setGroupName(splunkDataReqDTO.getEnvelopGroupName());
						list = getNFResponseObj(splunkDataReqDTO, splunkCredDTO);	
						
					}else {
						list = getNFResponseObj(splunkDataReqDTO, splunkCredDTO);	
					}
						
					if (splunkDataReqDTO.isNSEnvelopEnabled()&& (!splunkDataReqDTO.isFollowStream())) {
						splunkDataReqDTO.setGraphName(splunkDataReqDTO.getEnvelopGraphName());
						splunkDataReqDTO.setGroupName(splunkDataReqDTO.getEnvelopGroupName());
					}
					
					
					for (NFCmdFileDataResponseDTO obj : list) {

						List<Respons> resp = obj.getResponses();
						if (resp != null) {

							for (Respons object : resp) {

								// A failure inside one response drops that response's remaining
								// hits. Hits already added stay in data.
								try {
									Hit hit = object.getHits();
									List<Hit> hits = hit.getHits();
									if (hits != null) {

										for (Hit hitObj : hits) {

											if (hitObj == null) {
												System.out.println("hits is coming null..");
												continue;
											}

											// Each field is copied in its own try, so a missing
											// part of the source leaves that field unset instead
											// of losing the hit.
											nfDataResultDTO = new NFDataResultDTO();
											try {
												nfDataResultDTO.setIndex(hitObj.get_index());
											} catch (Exception e) {
												System.out.println("Error Occured while doing setIndex " + e.getMessage());
											}

											try {
												nfDataResultDTO.setHost(hitObj.get_source().getServer());
											} catch (Exception e) {
												System.out.println("Error Occured while doing setHost " + e.getMessage());
											}
											
											try {
												nfDataResultDTO.setFp(hitObj.get_source().getFp());
											} catch (Exception e) {
												System.out.println("Error Occured while doing setfp " + e.getMessage());
											}

											try {
												nfDataResultDTO.setTier(hitObj.get_source().getTier());
											} catch (Exception e) {
												System.out.println("Error Occured while doing setTier " + e.getMessage());
											}

											try {
												nfDataResultDTO.set_time(hitObj.get_source().getTimestamp());
												nfDataResultDTO.set_indextime("" + zoneStrToEpocTime(hitObj.get_source().getTimestamp(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
												
											} catch (Exception e) {
												System.out.println(e.getMessage());
												e.printStackTrace();
												nfDataResultDTO.set_indextime("0L");
											}
											
											// Diff is the gap between consecutive index times. For
											// example, previous 1000 and current 1500 give 500,
											// and previous 1500 and current 900 give 600.
											long currVal = Long.parseLong(nfDataResultDTO.get_indextime());
											long previous = splunkDataReqDTO.getPreviousVal();
											long diff = currVal - previous;
											
											if (index == 0) {// The first hit takes the previous value from the request as its diff
												nfDataResultDTO.setDiff(splunkDataReqDTO.getPreviousVal());	
											}else {
												nfDataResultDTO.setDiff(Math.abs(diff));
											}
											
											index++;
											// The previous value lives on the request and carries
											// across hits and into mergeResponse, so diffs chain
											// through both lists in the order they are added.
											splunkDataReqDTO.setPreviousVal(currVal);
										
											try {
												nfDataResultDTO.setLogSequence(hitObj.get_source().getLogsequence());
											} catch (Exception e) {
												System.out.println("Error Occured while setting - setLogSequence" + e.getMessage());
											}

											try {
												nfDataResultDTO.setLogsequenceId(hitObj.get_id());
											} catch (Exception e) {
												System.out.println("Error Occured while doing setLogsequenceId" + e.getMessage());
											}

											try {
												nfDataResultDTO.setSourcetype(hitObj.get_source().getType());
											} catch (Exception e) {
												System.out.println("Error Occured while doing setLogsequenceId" + e.getMessage());
											}

											try {

												// Sources whose type starts with the type filter
												// take the group and stream from the cloudwatch_logs
												// object; others take the top-level fields. Any
												// failure gives NA for both.
												if ((hitObj.get_source().getType() != null) && (hitObj.get_source().getType().startsWith(splunkDataReqDTO.getTypeFilter()))) {

													nfDataResultDTO.setSource("LogGroup:" + hitObj.get_source().getCloudwatch_logs().getLog_group() + ",LogStream:" + hitObj.get_source().getCloudwatch_logs().getLog_stream());

												} else {
													nfDataResultDTO.setSource("LogGroup:" + hitObj.get_source().getLog_group() + ",LogStream:" + hitObj.get_source().getLog_stream());
												}

											} catch (Exception e) {
												nfDataResultDTO.setSource("LogGroup:NA" + ",LogStream:NA");
											}

											nfDataResultDTO.set_raw(hitObj.get_source().getMessage());
											
											data.add(nfDataResultDTO);
											
											// The flag is cleared before the call so the
											// follow-stream hits from listApp are appended only
											// once, right after the first envelope hit, and the
											// shared previous value continues from that hit.
											if (merge) {
												merge = false;
												mergeResponse (listApp,  data,  splunkDataReqDTO);
												
											}
										}
									}

								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
					nfDataResDTO.setData(data);
				} else {
					nfDataResDTO.getStatus().setDetailedMsg("NF Header File Not Found ");
				}

			} else {
				nfDataResDTO.getStatus().setDetailedMsg("NF Credential File Not Found ");
			}

		} catch (Exception e) {
			e.printStackTrace();
			nfDataResDTO.getStatus().setDetailedMsg("Getting Ecxeption in getting NF Data");
		}

		// Set on every path, including when the files are missing or an exception occurred.
		nfDataResDTO.setTableFilter(splunkDataReqDTO.isFilter());
		nfDataResDTO.setFollowStreamLimit(splunkDataReqDTO.getFollowStreamLimit());

		return nfDataResDTO;
	}
	
	public static void mergeResponse(List<NFCmdFileDataResponseDTO> listApp, List<NFDataResultDTO> data , SplunkDataReqDTO splunkDataReqDTO) {

		// A null or empty listApp adds nothing to data.
		if ((listApp != null) && (listApp.size() > 0)) {

			NFDataResultDTO nfDataResultDTO = null;
			

			for (NFCmdFileDataResponseDTO obj : listApp) {

				List<Respons> resp = obj.getResponses();
				if (resp != null) {

					for (Respons object : resp) {

						try {
							Hit hit = object.getHits();
							List<Hit> hits = hit.getHits();
							if (hits != null) {

								for (Hit hitObj : hits) {

									nfDataResultDTO = new NFDataResultDTO();
									try {
										nfDataResultDTO.setIndex(hitObj.get_index());
									} catch (Exception e) {
										System.out.println("Error Occured while doing setIndex" + e.getMessage());
									}

									try {
										nfDataResultDTO.setHost(hitObj.get_source().getServer());
									} catch (Exception e) {
										System.out.println("Error Occured while doing setHost" + e.getMessage());
									}

									try {
										nfDataResultDTO.set_time(hitObj.get_source().getTimestamp());
										nfDataResultDTO.set_indextime("" + zoneStrToEpocTime(hitObj.get_source().getTimestamp(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
										
									} catch (Exception e) {
										System.out.println(e.getMessage());
										e.printStackTrace();
										nfDataResultDTO.set_indextime("0L");
									}
									
									long currVal = Long.parseLong(nfDataResultDTO.get_indextime());
									long previous = splunkDataReqDTO.getPreviousVal();
									long diff = currVal - previous;
									// A negative gap is only logged. It is stored as its absolute
									// value, so previous 1500 and current 900 still give 600.
									if (diff < 0) {
									
										System.out.println("Time Diff is negative , " + "currVal[" + currVal + "]," + "PreviousVal [" + previous + "]");
									}
									
									nfDataResultDTO.setDiff(Math.abs(diff));				
									splunkDataReqDTO.setPreviousVal(currVal);
									
									try {
										nfDataResultDTO.setLogSequence(hitObj.get_source().getLogsequence());
									} catch (Exception e) {
										System.out.println("Error occured while doing setLogSequence" + e.getMessage());
									}
									
									try {
										nfDataResultDTO.setLogsequenceId(hitObj.get_id());
									} catch (Exception e) {
										System.out.println("Error Occured while doing setLogsequenceId " + e.getMessage());
									}
									
									try {  // Follow Stream sourcetype
										nfDataResultDTO.setSourcetype(hitObj.get_source().getType());
									} catch (Exception e) {
										System.out.println("Error Occured while doing setSourcetype " + e.getMessage());
									}
									
									try {  // Follow stream log-group and log-stream
										// Follow-stream hits always read the group and stream from
										// cloudwatch_logs, with no type check.
										nfDataResultDTO.setSource("LogGroup:"  + hitObj.get_source().getCloudwatch_logs().getLog_group() + ",LogStream:" + hitObj.get_source().getCloudwatch_logs().getLog_stream());
									} catch (Exception e) {
										nfDataResultDTO.setSource("LogGroup:NA" + ",LogStream:NA");
									}
									
									nfDataResultDTO.set_raw(hitObj.get_source().getMessage());
									
									data.add(nfDataResultDTO);
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
	/**
	 * Parses ISO-8601 text that carries an offset or zone, such as a trailing Z. The pattern
	 * argument is not read. Returns 0 when parsing fails.
	 */
	public static long zoneStrToEpocTime(String strDate, String formatter) {
       
		try {
			ZonedDateTime dt1 = ZonedDateTime.parse(strDate); // String to date
			return dt1.toInstant().toEpochMilli();
		} catch (Exception e) {
			System.out.println("Error occured during zoneStrToEpocTime for " + strDate + " Error: " + e.getMessage());
		}

		return 0;
	}
	
	/**
	 * Returns the mock file's lines in order, one element per line. The Splunk or NF file is
	 * chosen by isSplunkRequest. Returns an empty Vector if the file cannot be read.
	 */
	public static Vector getMockData(SplunkDataReqDTO splunkDataReqDTO) {

		File file = null;
		FileReader fr = null;
		BufferedReader br = null;
		String line;
		
		Vector vecData =  new Vector();

		try {

			if (splunkDataReqDTO.isSplunkRequest()) {
				file = new File(Config.getWorkPath() + "/webapps/sys/unifiedConfig/dummyOutput_splunk.json");
				System.out.println("Ready to Call Mock for Splunk ....");
			} else {
				file = new File(Config.getWorkPath() + "/webapps/sys/unifiedConfig/dummyOutput_nf.json");
				System.out.println("Ready to Call Mock for NF ....");
			}

			fr = new FileReader(file);
			br = new BufferedReader(fr);

			while ((line = br.readLine()) != null) {
				vecData.add(line);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			// The buffered reader is closed before the file reader, and close errors are ignored.
			if (br != null) {
				try {br.close();} catch (Exception e) {}
			}
			if (fr != null) {
				try {fr.close();} catch (Exception e) {}
			}
			br = null;
			fr = null;
		}

		return vecData;
	}
}
