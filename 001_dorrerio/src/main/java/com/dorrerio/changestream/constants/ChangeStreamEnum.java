package com.dorrerio.changestream.constants;

public enum ChangeStreamEnum {
}
