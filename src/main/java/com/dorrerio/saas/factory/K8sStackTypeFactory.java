/*
 * Maps a stack-type string to a newly created handler for clusters, nodes or pods, so callers get
 * a K8sStackTypeHandler without naming the concrete class.
 */
package com.dorrerio.saas.factory;

import com.dorrerio.saas.handler.K8sStackTypeHandler;
import com.dorrerio.saas.handler.impl.ClusterHandler;
import com.dorrerio.saas.handler.impl.NodeHandler;
import com.dorrerio.saas.handler.impl.PodHandler;

public class K8sStackTypeFactory {

	/**
	 * Matching is exact and case-sensitive, so "cluster" throws IllegalArgumentException, and a
	 * null argument makes the String switch throw NullPointerException.
	 */
	public static K8sStackTypeHandler getHandler(String k8sStackType) {
        switch (k8sStackType) {
            case "Cluster":
                return new ClusterHandler();
            case "Node":
                return new NodeHandler();
            case "Pod":
                return new PodHandler();
            default:
                throw new IllegalArgumentException("Unknown K8s stack type: " + k8sStackType);
        }
    }

}
