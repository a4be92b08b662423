package com.dorrerio.common.constant;

/**
 * What to do with the credentials of a cloud data source: only test them, or test and save (add
 * or update) the account, or remove it.
 */
public enum OperationType {
  TEST, ADD, UPDATE, DELETE
}
