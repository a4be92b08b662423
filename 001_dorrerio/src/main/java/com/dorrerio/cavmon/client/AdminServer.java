package com.dorrerio.cavmon.client;

public class AdminServer implements AdminServerInterf {
}
