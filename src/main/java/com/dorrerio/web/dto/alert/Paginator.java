package com.dorrerio.web.dto.alert;

public class Paginator {
}
