/*
 * Declares audit log retrieval from a request DTO, with the ServletContext parameter marked for
 * JAX-RS @Context injection.
 */
package com.dorrerio.acl.service;

import com.dorrerio.acl.dto.AuditLogRequestDTO;
import com.dorrerio.acl.dto.AuditLogResponseDTO;

import javax.servlet.ServletContext;
import javax.ws.rs.core.Context;

public interface AuditLogServices {

  AuditLogResponseDTO getAuditLogData(AuditLogRequestDTO requestDTO, @Context ServletContext context);

}
