package com.dorrerio.topology.bean;

public class Server {
}
