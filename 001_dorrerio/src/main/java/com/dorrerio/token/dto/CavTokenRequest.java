package com.dorrerio.token.dto;

public class CavTokenRequest {
}
