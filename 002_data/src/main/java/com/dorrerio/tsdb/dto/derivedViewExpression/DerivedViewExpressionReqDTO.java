package com.dorrerio.tsdb.dto.derivedViewExpression;

public class DerivedViewExpressionReqDTO {
}
