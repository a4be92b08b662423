package com.dorrerio.cluster.config;

public class ClusterInfoFileImpl {
}
