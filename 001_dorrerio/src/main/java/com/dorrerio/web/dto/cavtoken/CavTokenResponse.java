package com.dorrerio.web.dto.cavtoken;

public class CavTokenResponse {
}
