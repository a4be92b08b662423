package com.dorrerio.tsdb.dto.deleteDerived;

public class DeleteDerivedReqDTO {
}
