package com.dorrerio.ddr.utils;

public class NDGenerateSequenceDiagram {
}
