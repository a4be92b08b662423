package com.dorrerio.web.dto;

public class FiltersDTO {
}
