package com.dorrerio.topology.bean;

public interface TierAssignRuleServices {
}
