package com.dorrerio.accesscontrol.dto;

public class UserSessionDTO {
}
