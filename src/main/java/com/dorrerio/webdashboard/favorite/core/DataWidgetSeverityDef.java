package com.dorrerio.webdashboard.favorite.core;

public class DataWidgetSeverityDef {
}
