package com.dorrerio.web.dto.alert.config;

public class GenericExtensionConfig {
}
