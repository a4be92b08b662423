/*
 * Prints a fixed label to standard output when run and holds no data.
 */
package com.dorrerio.nethavoc.dto;

public class PermissionType {

	public static void main(String[] args) {
		System.out.println("Permission Type  Data");
	}

}
