package com.dorrerio.kpiweb.dto;

public class DCZones {
}
