package com.dorrerio.accesscontrol.util;

public class TokenKeyManager {
}
