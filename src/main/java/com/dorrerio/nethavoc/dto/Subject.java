package com.dorrerio.nethavoc.dto;

/**
 * Alert subject of a havoc.
 */
public class Subject {
}
