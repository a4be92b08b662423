/*
 * Holds a main method whose empty body does nothing when run.
 */
package com.dorrerio.ddr.FPDataManager;

public class Main {
    public static void main(String[] args) {
    }
}
