package com.dorrerio.changestream.constants;

/**
 * The operation types of a config DB change stream event; toString() is the event's operationType.
 */
public enum ChangeStreamOperationTypeEnum {
  insert, delete
}
