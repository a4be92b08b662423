/*
 * Holds an employee's identity, location and optional children, and flattens them into one string.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.util;

import java.util.List;

class Employee {
	String id;
	String firstName;
	String lastName;
	String location;

	List<Child> children;

	@Override
	public String toString() {
		StringBuffer sBuf = new StringBuffer(firstName + " " + lastName
				+ "(" + id + ") " + location);
		// Null children are skipped; each child's name and age follow with no separator.
		if (children != null) {
			for (Child child : children) {
				sBuf.append("Child: " + child.firstName);
				sBuf.append(child.age);
			}
		}
		return sBuf.toString();
	}
}
