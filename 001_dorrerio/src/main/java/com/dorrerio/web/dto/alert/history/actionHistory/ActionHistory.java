package com.dorrerio.web.dto.alert.history.actionHistory;

public class ActionHistory {
}
