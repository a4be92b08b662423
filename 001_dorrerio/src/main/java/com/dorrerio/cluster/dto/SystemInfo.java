package com.dorrerio.cluster.dto;

public class SystemInfo {
}
