package com.dorrerio.web.dto.alert.event;

public class ActiveEventEDDTO {
}
