package com.dorrerio.tsdb.dto.tree;

import com.dorrerio.tsdb.dto.common.BaseRequest;

public class TreeRequestDTO extends BaseRequest {
}
