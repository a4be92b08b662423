package com.dorrerio.webreport.processor;

import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import com.dorrerio.webreport.dto.response.ReportGenerationResponseDTO;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import pac1.Bean.Config;

/**
 * The PDF form of the dashboard report: the same sections as WordReportGeneratorAndProcessor,
 * written with PdfWriter to PerformanceReport.pdf in the report folder. Chart images are taken as
 * the section builders find them on disk.
 */
public class PdfReportGeneratorAndProcessor extends WordReportGeneratorAndProcessor {

    @Override
    public ReportGenerationResponseDTO generateReportFromDashBoard(ReportGenerationRequestDTO rptGenInput) throws DocumentException, IOException {
        ReportGenerationResponseDTO response = new ReportGenerationResponseDTO();
        Status status = new Status();
        try {
            this.testRun = rptGenInput.getBasic().getTr();
            this.reportName = rptGenInput.getBasic().getrName();
            this.chartEnabled = rptGenInput.getBasic().isChartEnabled();
            this.compareReportMode = false;
            this.compareMsrNames.clear();

            String reportsBasePath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reports/";
            String directoryPath = reportsBasePath + reportName + "/";
            Path reportsBaseDir = Paths.get(reportsBasePath).toAbsolutePath().normalize();
            Path reportDir = Paths.get(directoryPath).toAbsolutePath().normalize();
            if (!reportDir.startsWith(reportsBaseDir)) {
                throw new IOException("Invalid report name: " + reportName);
            }
            Document document = new Document(PageSize.A4.rotate());
            PdfWriter.getInstance(document, new FileOutputStream(directoryPath + "PerformanceReport.pdf"));
            document.open();

            Font titleFont = new Font(Font.HELVETICA, 18, Font.BOLD);
            Font sectionFont = new Font(Font.HELVETICA, 14, Font.BOLD);
            Font headerFont = new Font(Font.HELVETICA, 10, Font.BOLD);
            Font valueFont = new Font(Font.HELVETICA, 9, Font.NORMAL);

            addTitlePage(document, directoryPath, titleFont, sectionFont, valueFont);

            List<String> sectionOrder = Arrays.asList("titlePage.json", "analysisAndStaticSummaryData.json", "sessionData.json", "transactionData.json", "pagesData.json", "networkData.json", "errorData.json", "engineHealthData.json", "exeCon.json", "httpHostData.json", "metricSummaryData.json", "kpiData.json");
            ObjectMapper mapper = new ObjectMapper();
            for (String fileName : sectionOrder) {
                if (!new File(directoryPath + fileName).exists())
                    continue;
                if (fileName.equals("analysisAndStaticSummaryData.json")) {
                    addCompleteSummarySection(document, directoryPath, headerFont, valueFont, sectionFont, "kpi");
                    document.newPage();
                } else if (fileName.equals("sessionData.json")) {
                    addSessionSection(document, directoryPath, headerFont, valueFont, sectionFont);
                } else if (fileName.equals("transactionData.json")) {
                    addTransactionSection(document, directoryPath, headerFont, valueFont, sectionFont);
                } else if (fileName.equals("pagesData.json")) {
                    addPagesSection(document, directoryPath, headerFont, valueFont, sectionFont);
                } else if (fileName.equals("networkData.json")) {
                    addNetworkSection(document, directoryPath, sectionFont, headerFont, valueFont, mapper);
                } else if (fileName.equals("errorData.json")) {
                    addErrorSection(document, directoryPath, sectionFont, headerFont, valueFont, mapper);
                } else if (fileName.equals("engineHealthData.json")) {
                    addCompleteSummarySection(document, directoryPath, headerFont, valueFont, sectionFont, "engine");
                } else if (fileName.equals("metricSummaryData.json")) {
                    addTabularSection(document, directoryPath, sectionFont, headerFont, valueFont, mapper);
                } else if (!fileName.equals("kpiData.json") && !fileName.equals("exeCon.json")) {
                    document.newPage();
                }
            }
            addGraphViewSection(document, directoryPath, sectionFont);
            document.close();

            status.setCode(200);
            status.setDetailedMsg("Report Generated Successfully");
            status.setMsg("logs/TR" + testRun + "/reports/" + reportName + "/PerformanceReport.pdf");
        } catch (Exception e) {
            e.printStackTrace();
            status.setCode(500);
            status.setDetailedMsg("Error Generating Report: " + e.getMessage());
        }
        response.setStatus(status);
        return response;
    }
}
