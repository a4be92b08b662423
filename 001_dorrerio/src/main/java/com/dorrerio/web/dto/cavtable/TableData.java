package com.dorrerio.web.dto.cavtable;

public class TableData {
}
