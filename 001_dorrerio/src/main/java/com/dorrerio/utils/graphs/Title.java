package com.dorrerio.utils.graphs;

public class Title {
}
