package com.dorrerio.webreport.dto;

public class CheckRuleInstance {
}
