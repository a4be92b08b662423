package com.dorrerio.webdashboard.favorite.core;

public class HealthWidgetRuleInfo {
}
