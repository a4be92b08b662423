package com.dorrerio.webdashboard.color.main;

public class ColorManager {
}
