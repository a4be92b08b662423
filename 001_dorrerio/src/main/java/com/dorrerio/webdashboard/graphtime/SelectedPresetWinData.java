package com.dorrerio.webdashboard.graphtime;

public class SelectedPresetWinData {
}
