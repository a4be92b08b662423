package com.dorrerio.saas.dto;

public class Status {
}
