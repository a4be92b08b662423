package com.dorrerio.web.service.dto.dashboard;

public class WidgetLinkSource {
}
