package com.dorrerio.topology.bean;

public class TierAssignRuleDTO {
}
