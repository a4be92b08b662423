package com.dorrerio.tsdb.dto.derivedsubject;

public class DerivedSubjectReqDTO {
}
