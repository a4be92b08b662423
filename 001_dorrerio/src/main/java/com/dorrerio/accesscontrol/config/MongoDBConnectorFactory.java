package com.dorrerio.accesscontrol.config;

public class MongoDBConnectorFactory {
}
