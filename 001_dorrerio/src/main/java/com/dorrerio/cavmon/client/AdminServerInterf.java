package com.dorrerio.cavmon.client;

public interface AdminServerInterf {
}
