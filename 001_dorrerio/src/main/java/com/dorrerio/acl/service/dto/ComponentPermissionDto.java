package com.dorrerio.acl.service.dto;

public class ComponentPermissionDto {
}
