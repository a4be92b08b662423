package com.dorrerio.schedule.service;

public interface CavScheduleService {
}
