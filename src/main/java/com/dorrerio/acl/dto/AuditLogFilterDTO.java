package com.dorrerio.acl.dto;

/**
 * The filter of an audit-log table column.
 */
public class AuditLogFilterDTO {
}
