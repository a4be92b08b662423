package com.dorrerio.web.dto.cavtoken;

public class CavToken {
}
