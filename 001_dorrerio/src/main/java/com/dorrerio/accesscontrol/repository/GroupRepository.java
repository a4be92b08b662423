package com.dorrerio.accesscontrol.repository;

public class GroupRepository {
}
