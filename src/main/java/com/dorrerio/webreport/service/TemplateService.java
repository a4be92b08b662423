package com.dorrerio.webreport.service;

import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.webreport.dto.request.TemplateRequestDTO;
import com.dorrerio.webreport.dto.response.TemplateResponseDTO;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.Context;

/**
 * Template operations: list, save, read, delete, convert and upload. All return
 * TemplateResponseDTO. Upload takes the raw servlet request, and its overwrite choice comes as a
 * String rather than a boolean. postUploadTemplate is a separate call that takes a
 * TemplateRequestDTO.
 */
public interface TemplateService {
	
	/**
	 * availableTemplates
	 * @param cctx
	 * @return TemplateResponseDTO
	 */
	TemplateResponseDTO availableTemplates(Cctx cctx);
	
	/**
	 * saveTemplate
	 * @param requestDTO
	 * @return TemplateResponseDTO
	 */
	TemplateResponseDTO saveTemplate(TemplateRequestDTO requestDTO);
	
	/**
	 * readTemplate
	 * @param requestDTO
	 * @return TemplateResponseDTO
	 */
	TemplateResponseDTO readTemplate(TemplateRequestDTO requestDTO);
	
	/**
	 * deleteTemplate
	 * @param requestDTO
	 * @return TemplateResponseDTO
	 */
	TemplateResponseDTO deleteTemplate(TemplateRequestDTO requestDTO);
	
	/**
	 * covertTemplate
	 * @param type
	 * @param templateListName
	 * @return TemplateResponseDTO
	 */
	TemplateResponseDTO covertTemplate(int type, String templateListName);

	/**
	 * uploadTemplate
	 * @param request
	 * @param fileName
	 * @param templateType
	 * @param overWriteChkBox
	 * @param templateListName
	 * @return TemplateResponseDTO
	 */
	TemplateResponseDTO uploadTemplate(@Context HttpServletRequest request, String fileName, int templateType, String overWriteChkBox, String templateListName);

	/**
	 * postUploadTemplate
	 * @param requestDTO
	 * @return TemplateResponseDTO
	 */
	TemplateResponseDTO postUploadTemplate(TemplateRequestDTO requestDTO); 
}
