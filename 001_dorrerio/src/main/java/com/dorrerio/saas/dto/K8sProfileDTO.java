package com.dorrerio.saas.dto;

public class K8sProfileDTO {
}
