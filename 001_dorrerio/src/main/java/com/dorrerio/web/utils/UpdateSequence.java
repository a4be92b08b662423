package com.dorrerio.web.utils;

public class UpdateSequence {
}
