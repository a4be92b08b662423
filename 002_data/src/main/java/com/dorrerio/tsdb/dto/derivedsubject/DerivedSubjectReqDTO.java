package com.dorrerio.tsdb.dto.derivedsubject;

import com.dorrerio.tsdb.dto.common.BaseRequest;

public class DerivedSubjectReqDTO extends BaseRequest {
}
