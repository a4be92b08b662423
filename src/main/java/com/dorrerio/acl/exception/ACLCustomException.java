package com.dorrerio.acl.exception;

/**
 * A failure of an ACL or self-service store operation.
 */
public class ACLCustomException extends Exception {
  private static final long serialVersionUID = 1L;

  public ACLCustomException(String message) {
    super(message);
  }
}
