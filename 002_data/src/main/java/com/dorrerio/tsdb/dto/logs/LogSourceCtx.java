package com.dorrerio.tsdb.dto.logs;

public class LogSourceCtx {
}
