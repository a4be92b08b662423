package com.dorrerio.tsdb.dto.tree;

public class TreeRequestDTO {
}
