package com.dorrerio.schedule.service.impl;

public class CavScheduleServiceImpl implements com.dorrerio.schedule.service.CavScheduleService {
}
