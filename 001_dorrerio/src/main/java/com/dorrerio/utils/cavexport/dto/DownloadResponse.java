package com.dorrerio.utils.cavexport.dto;

public class DownloadResponse {
}
