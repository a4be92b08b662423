package com.dorrerio.web.dto.alert.overlay;

public class OverlayRequest {
}
