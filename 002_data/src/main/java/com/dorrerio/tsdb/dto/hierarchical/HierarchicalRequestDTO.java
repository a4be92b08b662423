package com.dorrerio.tsdb.dto.hierarchical;

public class HierarchicalRequestDTO {
}
