package com.dorrerio.accesscontrol.model;

public class Role {
}
