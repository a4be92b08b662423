package com.dorrerio.utils;

public class JSONWrapper {
}
