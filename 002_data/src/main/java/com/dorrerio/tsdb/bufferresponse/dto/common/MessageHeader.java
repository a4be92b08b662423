package com.dorrerio.tsdb.bufferresponse.dto.common;

public class MessageHeader {
}
