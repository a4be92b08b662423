package com.dorrerio.tier.filter;

public class CavTSDBBridge {
}
