package com.dorrerio.webdashboard.monitorupdownstatus;

public class MonitorUpDownStatusDTO {
}
