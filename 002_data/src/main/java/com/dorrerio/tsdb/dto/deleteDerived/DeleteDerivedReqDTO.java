package com.dorrerio.tsdb.dto.deleteDerived;

import com.dorrerio.tsdb.dto.common.BaseRequest;

public class DeleteDerivedReqDTO extends BaseRequest {
}
