package com.dorrerio.web.service.dto.dashboard.nf;

public class _2 {
}
