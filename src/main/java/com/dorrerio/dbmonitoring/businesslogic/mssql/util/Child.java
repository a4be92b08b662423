/*
 * Holds one child's first name and age, and prints them as one string.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.util;

class Child {
	String firstName;
	int age;

	@Override
	public String toString() {
		return "Child: " + firstName + "Age" + age;
	}
}
