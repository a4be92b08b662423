/*
 * Manages report templates: it saves, lists, reads, deletes and converts JSON templates through
 * TemplateUtility, and stores uploaded Excel, threshold and alert digest template files under the
 * work path. One TemplateResponseDTO is created per service instance, and each method fills and
 * returns that same object, saveTemplate doing so through availableTemplates. Fields set by one
 * call therefore stay in later responses unless overwritten. Successful saves, deletions and
 * uploads are recorded with CavAuditLogger under the Reports/Templates module, and exceptions are
 * logged inside each method rather than thrown.
 */
package com.dorrerio.webreport.service.impl;

import com.dorrerio.gui.server.webdashboard.utils.CommonFileUpload;
import com.dorrerio.schedule.service.CavScheduleService;
import com.dorrerio.schedule.service.impl.CavScheduleServiceImpl;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.webreport.dto.json.TemplateInfoLineDTO;
import com.dorrerio.webreport.dto.json.TemplateJsonDTO;
import com.dorrerio.webreport.dto.request.TemplateRequestDTO;
import com.dorrerio.webreport.dto.response.TemplateResponseDTO;
import com.dorrerio.webreport.parser.ExcelTemplateParser;
import com.dorrerio.webreport.service.TemplateService;
import com.dorrerio.webreport.utility.ReportUtility;
import com.dorrerio.webreport.utility.TemplateUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.rptUtilsBean;

public class TemplateServiceImpl implements TemplateService{

	private static final Logger logger = LogManager.getLogger(TemplateServiceImpl.class);
	/**
	 * Shared by every call on this instance; a status or template set by an earlier call is still
	 * present when a later call returns it without overwriting that field.
	 */
	private TemplateResponseDTO response = null;

	private TemplateUtility tUtility = null;

	public TemplateServiceImpl() {
		tUtility = new TemplateUtility();
		response = new TemplateResponseDTO();
	}

	@Override
	public TemplateResponseDTO saveTemplate(TemplateRequestDTO inputParam) {
		try {

			// A null templateNameToBeUpdated means a new template; it is passed on to
			// saveTemplateJson unchanged.
			boolean updateTemplate = false;
			String templateNameToBeUpdated = null;
			if (inputParam.getTemInfo() != null) {
				// Only the first temInfo entry is used; an empty list throws here, which the catch
				// turns into a null return.
				templateNameToBeUpdated = inputParam.getTemInfo().get(0).getTn();
				logger.info("templateNameToBeUpdated : {}", templateNameToBeUpdated);
				if (templateNameToBeUpdated != null) {
					// The old JSON is removed before the new one is saved, so after a rename no
					// file remains under the old name.
					tUtility.deletTemplateJson(templateNameToBeUpdated, inputParam.getTemInfo().get(0).getExt());
					updateTemplate = true;

					// Update template name in the scheduled task, if name is changed
					if (!templateNameToBeUpdated.equals(inputParam.getTemplateDTO().gettInfo().getTn())) {

						Map<String, List<String>> queryParameters = new HashMap<String, List<String>>();

						queryParameters.put("taskType", Collections.singletonList("ReportTask"));
						queryParameters.put("source", Arrays.asList("crq.templateName", templateNameToBeUpdated));
						queryParameters.put("target", Arrays.asList("crq.templateName", inputParam.getTemplateDTO().gettInfo().getTn()));

						CavScheduleService scheduleService = new CavScheduleServiceImpl();
						scheduleService.updateScheduleTask(queryParameters);
					}
				}
			}

			TemplateJsonDTO user = inputParam.getTemplateDTO();
			// The audit entry is written only when the save succeeds.
			boolean isSaved = tUtility.saveTemplateJson(user, templateNameToBeUpdated);
			if(isSaved) {
				String moduleName = rptUtilsBean.getModuleNameForAuditLog(null, "Reports", "Templates");
				if(updateTemplate) {
					// Modification entries carry the previous name, creation entries the new one.
					CavAuditLogger.log(3, user.gettInfo().getUn(), inputParam.getCctx().getPk(), moduleName, 
							ActivityName.REPORT_TEMPLATE_MODIFICATION.getActivityName(), "Template '"+templateNameToBeUpdated+"' is modified");
				} else{
				CavAuditLogger.log(3, user.gettInfo().getUn(), inputParam.getCctx().getPk(), moduleName, 
							ActivityName.REPORT_TEMPLATE_CREATION.getActivityName(), "Template '"+user.gettInfo().getTn()+ "' is saved successfully");
				}
			}
			// The refreshed list is returned whether or not the save succeeded.
			return availableTemplates(inputParam.getCctx());
		}catch(Exception e) {
			logger.error("Exception - ",e);
		}
		// Reached only when an exception was caught above.
		return null;
	}

	@Override
	public TemplateResponseDTO availableTemplates(Cctx value) {
		try {
			ArrayList<TemplateInfoLineDTO> temList = new ArrayList<>();
			// The list is filled in place and then replaced by the sorted copy.
			tUtility.getAllAvailableTemplates(temList);
			temList = tUtility.sortTemplateList(temList);
			response.setCctx(value);
			response.setTemList(temList);

		} catch (Exception e) {
			logger.error("Exception - ",e);
		}		
		return response;
	}

	@Override
	public TemplateResponseDTO readTemplate(TemplateRequestDTO inputParam) {
		try {

			response.setCctx(inputParam.getCctx());
			// The template is looked up by the name and tr value of the first temInfo entry.
			response.setTemplate(tUtility.readTemplateV2Json(inputParam.getTemInfo().get(0).getTn(),inputParam.getTemInfo().get(0).getTr()));
		}catch(Exception e) {
			logger.error("Exception - ",e);
		}
		return response;
	}

	@Override
	public TemplateResponseDTO deleteTemplate(TemplateRequestDTO inputParam) {
		try {
			boolean anyDeleted = false;
			// Each entry is deleted and audited on its own, so one failed deletion does not stop
			// the others.
			for(int i=0;i<inputParam.getTemInfo().size();i++) {
				TemplateInfoLineDTO deleteInfo = inputParam.getTemInfo().get(i);
				String type = deleteInfo.getType();
				String name = deleteInfo.getTn();
				String ext = deleteInfo.getExt();

				String templateType = null;
				boolean isDeleted = false;
				// A null type throws here; the catch then skips the remaining entries and leaves
				// status and cctx unset for this call.
				if(type.equals("Excel")) {
					templateType = "Excel template ";
					isDeleted = tUtility.deleteExcelTemplate(name, ext);
				}
				else if(type.equals("AlertDigest")) {
					templateType = "Alert Digest template ";
					isDeleted = tUtility.deletAlertDigest(name, ext);
				}else if(type.equals("Threshold")) {
					templateType = "Threshold template ";
					isDeleted = tUtility.deleteThreshold(name, ext);
				}else {
					// Any type other than the three named ones is treated as a JSON template.
					templateType = "Template ";
					isDeleted = tUtility.deletTemplateJson(name, ext);
				}
				if(isDeleted) {
					anyDeleted = true;
					String moduleName = rptUtilsBean.getModuleNameForAuditLog(null, "Reports", "Templates");
					CavAuditLogger.log(3, inputParam.getCctx().getU(), inputParam.getCctx().getPk(),moduleName,
							ActivityName.REPORT_TEMPLATE_DELETION.getActivityName(), templateType +"'"+name+"'  is deleted");
						}
			}
			// One success is enough: with three entries of which only one is deleted, the status
			// is still -1 with the success message.
			if(anyDeleted)
				response.setStatus(new Status(-1,"Template(s) deleted successfully."));
			else
				response.setStatus(new Status(500,"Error in deleting template(s)."));
			response.setCctx(inputParam.getCctx());
		}catch(Exception e) {
			logger.error("Exception - ",e);
		}
		return response;
	}

	@Override
	public TemplateResponseDTO covertTemplate(int testRun, String templateName) {
		File allTemplates = null;
		ArrayList<String> list = new ArrayList<String>();
		try {
			logger.debug("covertTemplate method called with template name {} and test run {} ",templateName,testRun);
			// V1 templates are read from templatesJSON and converted ones are written beneath it
			// in V2.
			String tPath = Config.getWorkPath()+ "/templatesJSON";
			String tNPath = Config.getWorkPath()+ "/templatesJSON/V2";

			allTemplates = new File(tNPath);
			if (!allTemplates.exists()) {// Create template path
				// mkdir creates only the last directory, so templatesJSON must already exist.
				boolean status = allTemplates.mkdir();
				logger.debug("New Template path i.e {} created with status {} ",tNPath,status);
			} 
			if(templateName!=null) {
				TemplateJsonDTO dto =  tUtility.readAndCovertTemplateV1ToV2Json(templateName, testRun);
				// A failed conversion for a named template sets status 500 and returns without
				// saving anything.
				if(dto == null) {					
					logger.error("dto is null for template {} ",templateName);
					Status status = new Status(500,"Error in "+templateName+" template conversion" );
					response.setStatus(status);
					return response;
				}
				boolean isSaved = tUtility.saveTemplateJson(dto, null);
				if(isSaved) {
					list.add(templateName);
					Status status = new Status(200,"Template "+templateName+" converted successfully" );
					response.setStatus(status);
					response.setConvertedTemplateList(list);
				}else {
					logger.error("{} Template is not saved",templateName);
					Status status = new Status(500,"Error in save template "+templateName );
					response.setStatus(status);
				}		
				return response;
			}else {
				// With no name given, every V1 template in the folder is converted.
				allTemplates = new File(tPath);
				String[] extensions = new String[] { "json"};
				// Non-recursive, so only files directly in templatesJSON are listed.
				List<File> files = (List<File>) FileUtils.listFiles(allTemplates, extensions, false);//get all templates from template path
				for (File file : files) {
					// The extension is stripped to get the name, e.g. "sales.json" becomes
					// "sales".
					templateName = file.getName().substring(0, file.getName().lastIndexOf('.'));
					// Per-file try, so one bad template is logged and the loop continues.
					try {
						TemplateJsonDTO dto =  tUtility.readAndCovertTemplateV1ToV2Json(templateName, testRun);
						if(dto == null) {						
							logger.error("dto is null for template {} ",templateName);
							continue;
						}
						boolean status = tUtility.saveTemplateJson(dto, null);
						if(status)
							list.add(templateName);
						if(ReportUtility.debugLevel>3)
							logger.debug("Template {} is converted and saved with stauts {}",templateName,status);

					} catch (Exception e) {
						logger.error("Template name {}",templateName);
						logger.error("Exception - ",e);
					}
				}	
				// Status 200 is set even if some files failed; the list holds only the names that
				// were saved.
				Status status = new Status(200,"Template (s) converted successfully" );
				response.setStatus(status);
				response.setConvertedTemplateList(list);
				}
		}catch(Exception e) {
			logger.error("Exception - ",e);
		}
		return response;
	}

	@Override
	public TemplateResponseDTO uploadTemplate(HttpServletRequest request, String fileName, int rT,String userName, String productKey) {
		try {
			String path = Config.getWorkPath();
			// The target directory depends on the report type; any other rT leaves the bare work
			// path.
			if(rT == ReportUtils.EXCEL_REPORT) {
				path += "/webapps/templates/excel_templates/";				
			}
			else if(rT == ReportUtils.HTML_REPORT) {
				path += "/webapps/templates/thresholdTemplates/";
			}
			else if(rT == ReportUtils.ALERT_DIGEST_EXCEL_REPORT || rT == ReportUtils.ALERT_DIGEST_WORD_REPORT || rT == ReportUtils.ALERT_DIGEST_PDF_REPORT) {
				path += "/webapps/templates/alertDigestTemplates/";
			}

			// The uploaded file is written into the directory chosen above before it is audited or
			// parsed.
			new CommonFileUpload().getFileDataFromFile(request, null, path);			
			String moduleName = rptUtilsBean.getModuleNameForAuditLog(null, "Reports", "Templates");
			if(rT == ReportUtils.HTML_REPORT) {
				CavAuditLogger.log(3, userName, productKey,moduleName,
						ActivityName.REPORT_TEMPLATE_MODIFICATION.getActivityName(), "File '"+fileName+"'  is uploaded successfully");
			}else if(rT == ReportUtils.EXCEL_REPORT) {
				// No context arrives with the upload, so one is built from the user name and
				// product key, with no cck.
				Cctx cctx = new Cctx();
				cctx.setCck(null);
				cctx.setPk(productKey);
				cctx.setU(userName);
				ExcelTemplateParser parser = new ExcelTemplateParser(fileName,cctx);
				// Only Excel uploads are handed to the parser; threshold and alert digest uploads
				// are just audited.
				parser.start();
				CavAuditLogger.log(3, userName, productKey,moduleName,
						ActivityName.REPORT_TEMPLATE_MODIFICATION.getActivityName(), "Excel Template '"+fileName+"'  is uploaded successfully");
			}else if(rT == ReportUtils.ALERT_DIGEST_EXCEL_REPORT || rT == ReportUtils.ALERT_DIGEST_WORD_REPORT || rT == ReportUtils.ALERT_DIGEST_PDF_REPORT) {
				CavAuditLogger.log(3, userName, productKey,moduleName,
						ActivityName.REPORT_TEMPLATE_MODIFICATION.getActivityName(), "Excel Template '"+fileName+"'  is uploaded successfully");
			}
			// Status -1 marks success here and is set for every rT once the upload call returns
			// without an exception.
			response.setStatus(new Status(-1,"File Uploaded Succesfully"));
		}catch(Exception e) {
			logger.error("Exception - ",e);
		}
		return response;
	}

	@Override
	public TemplateResponseDTO postUploadTemplate(TemplateRequestDTO inputParam) {
		try {
			// Repeats the audit and Excel parsing steps of uploadTemplate for a file already
			// uploaded, using the request's own Cctx instead of building one.
			int rT = inputParam.getrT();
			String moduleName = rptUtilsBean.getModuleNameForAuditLog(null, "Reports", "Templates");
			if(rT == ReportUtils.HTML_REPORT) {
				CavAuditLogger.log(3, inputParam.getCctx().getU(), inputParam.getCctx().getPk(), moduleName,
						ActivityName.REPORT_TEMPLATE_MODIFICATION.getActivityName(), "File '"+inputParam.getfN()+"'  is uploaded successfully");
			}else if(rT == ReportUtils.EXCEL_REPORT) {
				ExcelTemplateParser parser = new ExcelTemplateParser(inputParam.getfN(),inputParam.getCctx());
				parser.start();
				CavAuditLogger.log(3, inputParam.getCctx().getU(), inputParam.getCctx().getPk(),moduleName,
						ActivityName.REPORT_TEMPLATE_MODIFICATION.getActivityName(), "Excel Template '"+inputParam.getfN()+"'  is uploaded successfully");
			}else if(rT == ReportUtils.ALERT_DIGEST_EXCEL_REPORT || rT == ReportUtils.ALERT_DIGEST_WORD_REPORT || rT == ReportUtils.ALERT_DIGEST_PDF_REPORT) {
				CavAuditLogger.log(3, inputParam.getCctx().getU(), inputParam.getCctx().getPk(),moduleName,
						ActivityName.REPORT_TEMPLATE_MODIFICATION.getActivityName(), "Excel Template '"+inputParam.getfN()+"'  is uploaded successfully");
			}
			// Same success status as uploadTemplate, set whatever rT was.
			response.setStatus(new Status(-1,"File Uploaded Succesfully"));
		}catch(Exception e) {
			logger.error("Exception - ",e);
		}
		return response;
	}

}
