package com.dorrerio.token.implementation;

public class ProcessRequest {
}
