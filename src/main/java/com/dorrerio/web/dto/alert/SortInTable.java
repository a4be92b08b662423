package com.dorrerio.web.dto.alert;

public class SortInTable {
}
