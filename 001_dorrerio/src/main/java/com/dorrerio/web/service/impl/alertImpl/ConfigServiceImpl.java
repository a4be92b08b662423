package com.dorrerio.web.service.impl.alertImpl;

public class ConfigServiceImpl {
}
