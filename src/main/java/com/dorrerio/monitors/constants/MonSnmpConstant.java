/*
 * Declares an empty class with no fields or methods.
 */
package com.dorrerio.monitors.constants;

public class MonSnmpConstant 
{
}
