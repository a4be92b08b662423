package com.dorrerio.web.dto.alert.maintenance;

public class Maintenance {
}
