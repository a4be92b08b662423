package com.dorrerio.webdashboard.tree.main;

public class TreeOperationRequestProcessor {
}
