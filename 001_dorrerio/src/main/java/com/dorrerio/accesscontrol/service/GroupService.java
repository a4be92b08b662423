package com.dorrerio.accesscontrol.service;

public interface GroupService {
}
