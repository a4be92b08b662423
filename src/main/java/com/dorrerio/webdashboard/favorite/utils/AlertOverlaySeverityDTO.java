package com.dorrerio.webdashboard.favorite.utils;

public class AlertOverlaySeverityDTO {
}
