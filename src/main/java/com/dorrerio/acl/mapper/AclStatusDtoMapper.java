/*
 * Converts between ACLStatusDTO and AclStatusDtoV2 by building a new AclStatusDtoV2 and copying
 * data, error message, status code and user capabilities into it. A null argument fails on its
 * first getter.
 */
package com.dorrerio.acl.mapper;

import com.dorrerio.acl.dto.ACLStatusDTO;
import com.dorrerio.acl.dto.AclStatusDtoV2;

public class AclStatusDtoMapper implements ObjectMapper<ACLStatusDTO, AclStatusDtoV2>{

	@Override
	public AclStatusDtoV2 objectToDto(ACLStatusDTO sDto) {
		AclStatusDtoV2 obj = new AclStatusDtoV2();
		obj.setData(sDto.getData());
		obj.setErrorMsg(sDto.getErrorMsg());
		obj.setStatusCode(sDto.getStatusCode());
		obj.setUserCapabilities(sDto.getUserCapabilities());
		return obj;
	}

	@Override
	public ACLStatusDTO dtoToObject(AclStatusDtoV2 obj) {
		// Both directions build an AclStatusDtoV2, which is returned here as an ACLStatusDTO.
		AclStatusDtoV2 sDto = new AclStatusDtoV2();
		sDto.setData(obj.getData());
		sDto.setErrorMsg(obj.getErrorMsg());
		sDto.setStatusCode(obj.getStatusCode());
		sDto.setUserCapabilities(obj.getUserCapabilities());
		return sDto;
	}


}
