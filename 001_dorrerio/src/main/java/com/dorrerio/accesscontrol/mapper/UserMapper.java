package com.dorrerio.accesscontrol.mapper;

public class UserMapper {
}
