/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.dorrerio.dbmonitoring.controller;

public class Testing {
}
