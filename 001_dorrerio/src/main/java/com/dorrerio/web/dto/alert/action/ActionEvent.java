package com.dorrerio.web.dto.alert.action;

public class ActionEvent {
}
