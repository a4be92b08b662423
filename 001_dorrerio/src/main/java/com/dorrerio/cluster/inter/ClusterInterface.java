package com.dorrerio.cluster.inter;

public interface ClusterInterface {
}
