package com.dorrerio.webreport.processor;

public class PdfReportGeneratorAndProcessor {
}
