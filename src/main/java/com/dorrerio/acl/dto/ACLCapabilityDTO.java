package com.dorrerio.acl.dto;

public class ACLCapabilityDTO {
}
