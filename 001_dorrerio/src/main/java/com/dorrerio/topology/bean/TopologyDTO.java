package com.dorrerio.topology.bean;

public class TopologyDTO {
}
