/*
 * Contract behind the commons endpoints. Two operations take a ScriptCommonRequestDTO and return a
 * ScriptCommonResponseDTO, and read maps a file read request to its reply.
 */
package com.dorrerio.script.service;

import com.cav.script.dto.FileReadRepDTO;
import com.cav.script.dto.FileReadReqDTO;
import com.dorrerio.script.dto.ScriptCommonRequestDTO;
import com.dorrerio.script.dto.ScriptCommonResponseDTO;

public interface CommonsService {

  public ScriptCommonResponseDTO createScript(ScriptCommonRequestDTO req);

  public ScriptCommonResponseDTO compile(ScriptCommonRequestDTO req);

  public FileReadRepDTO read(FileReadReqDTO req);
}
