package com.dorrerio.commons.http;

public class GenericRestConfiguration {
}
