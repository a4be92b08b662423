/*
 * Turns script requests into common responses. createScript splits the request text into tokens,
 * feeds them to a script flow parser and judges the listed output. compile runs an external
 * compile command on a path built from the request and judges its last output line. read hands the
 * request to a file reader. Each call makes its own helpers, so calls share no state.
 */
package com.dorrerio.script.service.impl;

import com.cav.script.ScriptFileReader;
import com.cav.script.dto.FileReadRepDTO;
import com.cav.script.dto.FileReadReqDTO;
import com.cav.script.util.ExecuteCommand;
import com.dorrerio.script.dto.ScriptCommonRequestDTO;
import com.dorrerio.script.dto.ScriptCommonResponseDTO;
import com.dorrerio.script.service.CommonsService;

import java.util.Vector;

import pac1.Bean.ScriptFlowUtils;

public class CommonsServiceImpl implements CommonsService {
  
	@Override
	public ScriptCommonResponseDTO createScript(ScriptCommonRequestDTO reqDTO) {
		ScriptCommonResponseDTO res = new ScriptCommonResponseDTO();

		
		String ar = reqDTO.getReqData();
		
		// Splits on each single whitespace character, so two adjacent spaces yield an empty token
		// in args.
		String args[]= ar.split("\\s");
		
		Object outObj = null;
		ScriptFlowUtils scriptFlowUtils = new ScriptFlowUtils();
		scriptFlowUtils.parseOption(args);
		outObj = scriptFlowUtils.listOutput();
		
		// Success needs both tests: the output is not Boolean.FALSE, and its uppercased text has
		// no ERROR anywhere; e.g. "Compile error in step" gives false.
		if(!(outObj.equals(Boolean.FALSE)) && !(outObj.toString().toUpperCase().contains("ERROR")))
			res.setStatus(true);
		else
			res.setStatus(false);
		
		res.setOutput(outObj);

		return res;
	}
	
	@Override
	public ScriptCommonResponseDTO compile(ScriptCommonRequestDTO	req){
		
		ScriptCommonResponseDTO resp = new ScriptCommonResponseDTO();
		// With W "a", P "b" and request data "c", this builds "-s a/b/c -o compile".
		String args = "-s "+req.getWp().getW()+"/"+req.getWp().getP()+"/"+req.getReqData()+" -o compile";
	
		StringBuffer outbuffer = new StringBuffer();
		Vector<String> outvector = new Vector<String>();
		
		outvector = ExecuteCommand.execute("nsi_compile_script", args);
		
		// Only the last output line decides; a null or empty result counts as success.
		if (outvector != null && outvector.size() > 0 && outvector.lastElement().toUpperCase().startsWith("ERROR"))
				resp.setStatus(false);
		else
			resp.setStatus(true);
		
		resp.setOutput(outvector);

		return resp;
	}


	@Override
	public FileReadRepDTO read(FileReadReqDTO req) {
		ScriptFileReader mngr = new ScriptFileReader(req);
		return mngr.read();
	}
}
