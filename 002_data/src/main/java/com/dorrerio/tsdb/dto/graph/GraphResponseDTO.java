package com.dorrerio.tsdb.dto.graph;

public class GraphResponseDTO {
}
