package com.dorrerio.web.service.dto.dashboard.nf;

public class Stats {
}
