package com.dorrerio.tsdb.dto.hierarchical;

public class HierarchicalResponseDTO {
}
