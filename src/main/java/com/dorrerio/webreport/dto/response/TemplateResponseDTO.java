/*
 * Extends BaseResponse with template results: a list of TemplateInfoLineDTO entries, a list of
 * converted template strings and one TemplateJsonDTO. Each stays null until it is set, so a
 * response may fill only the part its operation produced.
 */
package com.dorrerio.webreport.dto.response;

import com.dorrerio.tsdb.dto.common.BaseResponse;
import com.dorrerio.webreport.dto.json.TemplateInfoLineDTO;
import com.dorrerio.webreport.dto.json.TemplateJsonDTO;

import java.util.ArrayList;

public class TemplateResponseDTO extends BaseResponse {

	/**
	 * The setters assign the given list reference directly, so later changes to that list show
	 * through the getters.
	 */
	private ArrayList<TemplateInfoLineDTO> temList = null;
	private ArrayList<String> convertedTemplateList = null;
	private TemplateJsonDTO template = null;

	public TemplateJsonDTO getTemplate() {
		return template;
	}

	public void setTemplate(TemplateJsonDTO template) {
		this.template = template;
	}

	public ArrayList<String> getConvertedTemplateList() {
		return convertedTemplateList;
	}

	public void setConvertedTemplateList(ArrayList<String> convertedTemplateList) {
		this.convertedTemplateList = convertedTemplateList;
	}

	public ArrayList<TemplateInfoLineDTO> getTemList() {
		return temList;
	}

	public void setTemList(ArrayList<TemplateInfoLineDTO> temList) {
		this.temList = temList;
	}
}
