package com.dorrerio.webreport.processor;

import com.dorrerio.gui.server.webreports.utils.PhantomJSInfoUtils;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.web.service.impl.UserMenuServicesImpl;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import com.dorrerio.webreport.dto.response.ReportGenerationResponseDTO;
import com.dorrerio.webreport.utility.ReportDownloadUtility;
import com.dorrerio.webreport.utility.ReportUtility;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.RtfWriter2;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.Config;

public class WordReportGeneratorAndProcessor {
    /**
     * Run number, report name and chart flag of the current call. generateReportFromDashBoard
     * copies them here so the section methods can test chartEnabled and pass the values on to
     * addChartImagesSection without extra parameters.
     */
    int testRun;
    String reportName;
    boolean chartEnabled = false;
    /**
     * Set by addTitlePage when titlePage.json holds a non-empty finalMsrNames array. Together with
     * compareMsrNames it drives resolveRowCompareColor and resolveGeneralCompareColor, which
     * return null (no background) while it is false or the list is empty.
     */
    boolean compareReportMode = false;
    /**
     * Trimmed, non-blank measurement names from titlePage.json, in file order. A name's position
     * is the run index used for row colors, so index 0 gets blue and every later index gets
     * orange.
     */
    List<String> compareMsrNames = new ArrayList<>();
    /**
     * Created by initChartGeneration only when at least one chart type needs rendering. Otherwise
     * it stays null, and shutdownChartExecutor then has nothing to stop.
     */
    private ExecutorService chartExecutor;
    /**
     * Pending background chart job for each chart type key, such as "Network".
     * addChartImagesSection waits on the entry for its type before deciding whether to render
     * inline.
     */
    private final Map<String, Future<?>> chartFutures = new HashMap<>();

    /**
     * Six hex digits without '#', the only form parseHexColor accepts. Blue marks the first
     * compared run and value columns, green marks KPI and tabular change columns, and orange marks
     * later runs and percent-change columns.
     */
    private static final String LIGHT_BLUE_HEX = "b1e9fa";
    private static final String LIGHT_GREEN_HEX = "d2f58f";
    private static final String LIGHT_ORANGE_HEX = "f9d49f";
    /**
     * Background of every section heading box drawn by addSectionHeadingWithBox.
     */
    private static final Color LIGHT_GREEN_HEADER = new Color(220, 243, 216);

    //GENERATE RTF REPORT
    public ReportGenerationResponseDTO generateReportFromDashBoard(ReportGenerationRequestDTO rptGenInput) throws DocumentException, IOException {
        // Declared outside the try so the catch block can close the stream when a section throws
        // part-way through the document.
        FileOutputStream outputStream = null;
        try {
            int testRun = rptGenInput.getBasic().getTr();
            String reportName = rptGenInput.getBasic().getrName();
            boolean chartEnabled = rptGenInput.getBasic().isChartEnabled();

            // The fields are reset on every call. Compare mode is cleared here and only turned
            // back on by addTitlePage, so a previous compare report cannot color this one.
            this.testRun = testRun;
            this.reportName = reportName;
            this.chartEnabled = chartEnabled;
            this.compareReportMode = false;
            this.compareMsrNames.clear();

            String workPath = Config.getWorkPath();
            // Example: work path /w, run 12 and name Q1 give /w/webapps/logs/TR12/reports/Q1/. All
            // section files, chart folders and the output file are resolved against this folder.
            String reportsBasePath = workPath + "/webapps/logs/TR" + testRun + "/reports/";
            String directoryPath = reportsBasePath + reportName + "/";
            // Both paths are normalized, which resolves any '..' segments in the report name. A
            // name such as '../../x' ends up outside the reports folder and fails startsWith. The
            // IOException thrown here is caught below and becomes a 500 response.
            Path reportsBaseDir = Paths.get(reportsBasePath).toAbsolutePath().normalize();
            Path reportDir = Paths.get(directoryPath).toAbsolutePath().normalize();
            if (!reportDir.startsWith(reportsBaseDir)) {
                throw new IOException("Invalid report name: " + reportName);
            }
            String outputFile = directoryPath + "PerformanceReport.rtf";
            // Landscape A4. The image sizing helpers later read this page size and the document
            // margins to fit charts onto a page.
            Document document = new Document(PageSize.A4.rotate());
            outputStream = new FileOutputStream(outputFile);
            RtfWriter2.getInstance(document, outputStream);
            document.open();

            // The four fonts are created once and passed down, so every section uses the same
            // sizes for the title, section headings, table headers and values.
            Font titleFont = new Font(Font.HELVETICA, 18, Font.BOLD);
            Font sectionFont = new Font(Font.HELVETICA, 14, Font.BOLD);
            Font headerFont = new Font(Font.HELVETICA, 10, Font.BOLD);
            Font valueFont = new Font(Font.HELVETICA, 9, Font.NORMAL);

            // This call must come before any table. It reads finalMsrNames and sets the compare
            // fields, which decide row and column colors in every later section.
            addTitlePage(document, directoryPath, titleFont, sectionFont, valueFont);

            // Fixed order in which the sections appear. A file missing from the report folder
            // drops its section.
            List<String> sectionOrder = Arrays.asList("titlePage.json","analysisAndStaticSummaryData.json","sessionData.json","transactionData.json","pagesData.json","networkData.json","errorData.json","engineHealthData.json", "exeCon.json","httpHostData.json", "metricSummaryData.json","kpiData.json");

            ObjectMapper mapper = new ObjectMapper();
            // Started before the loop so charts render in the background while the tables are
            // written. It does nothing when charts are disabled or when no type needs images.
            initChartGeneration(directoryPath);

            // File order logic
            for (String fileName : sectionOrder) {

                File file = new File(directoryPath + fileName);
                if (!file.exists()) continue;


                // The summary branch also draws kpiData.json and exeCon.json, so those two appear
                // only when analysisAndStaticSummaryData.json exists. httpHostData.json is drawn
                // inside the network section and titlePage.json by addTitlePage, so both reach the
                // fallback branch, which only starts a new page.
                if (fileName.equals("analysisAndStaticSummaryData.json")) {
                    addCompleteSummarySection(document, directoryPath, headerFont, valueFont, sectionFont, "kpi");
                    document.newPage();
                }else if (fileName.equals("kpiData.json") || fileName.equals("exeCon.json")) {
                    // Already processed in the summary section -> skip
                }else if (fileName.equals("sessionData.json")) {
                    addSessionSection(document, directoryPath, headerFont, valueFont, sectionFont);
                }else if (fileName.equals("transactionData.json")) {
                    addTransactionSection(document, directoryPath, headerFont, valueFont, sectionFont);
                }else if (fileName.equals("pagesData.json")) {
                    addPagesSection(document, directoryPath, headerFont, valueFont, sectionFont);
                }else if (fileName.equals("networkData.json")) {
                    addNetworkSection(document, directoryPath, sectionFont, headerFont, valueFont, mapper);
                }else if (fileName.equals("errorData.json")) {
                    addErrorSection(document, directoryPath, sectionFont, headerFont, valueFont, mapper);
                }
                else if(fileName.equals("engineHealthData.json")){
                    // Same method as the summary, switched by the "engine" type to read
                    // engineHealthData.json under an ENGINE HEALTH heading.
                    addCompleteSummarySection(document, directoryPath, headerFont, valueFont, sectionFont, "engine");
                }
                else if (fileName.equals("metricSummaryData.json")) {
                    addTabularSection(document, directoryPath, sectionFont, headerFont, valueFont, mapper);
                }
                else{
                    // Fallback JSON handler
                    document.newPage();
                }
            }

            //GRAPH VIEW (End of Report)
            addGraphViewSection(document, directoryPath,sectionFont);

            // Closing the document finishes the RTF output, so the graph view images have to be
            // added before this point.
            document.close();

            // Blocks until any background chart jobs still running have ended, for at most 10
            // minutes, so no job outlives the call.
            shutdownChartExecutor();
            Status status = new Status();
            status.setCode(200);
            status.setDetailedMsg("Report Generated Successfully");
            // The message carries the report location relative to webapps. It mirrors the folder
            // built above, without the work path prefix.
            String reportUrlString = "logs/TR"+testRun+ "/reports/" + reportName + "/PerformanceReport"+".rtf";
            status.setMsg(reportUrlString);
            ReportGenerationResponseDTO response = new ReportGenerationResponseDTO();
            response.setStatus(status);
            return response;

        } catch (Exception e) {
            // Any failure, including the invalid-name check, produces a 500 status with the
            // exception message. The declared checked exceptions therefore never leave this method
            // from inside the try.
            e.printStackTrace();
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            // The chart pool is stopped on failure as well, so a failed report leaves no running
            // threads.
            shutdownChartExecutor();
            Status status = new Status();
            status.setCode(500);
            status.setDetailedMsg("Error Generating Report: " + e.getMessage());

            ReportGenerationResponseDTO response = new ReportGenerationResponseDTO();
            response.setStatus(status);
            return response;
        }
    }
    /**
     * Renders a JSON object as a two-column key/value table in field order. Keys use the header
     * font, and each value, nested objects included, is passed whole to formatTableValue.
     */
    public void addObjectTable(Document document, JsonNode node, Font headerFont, Font valueFont) throws Exception {

        Table table = new Table(2);
        table.setWidth(100);
        applyTableLayout(table);
        Iterator<Map.Entry<String, JsonNode>> fields = node.fields();

        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> entry = fields.next();

            // Column 1: Title (ex: GENERAL)
            Cell keyCell = new Cell(new Phrase(entry.getKey(), headerFont));
            table.addCell(keyCell);

            // Column 2: Value
            table.addCell(new Cell(new Phrase(formatTableValue(entry.getValue()), valueFont)));
        }

        document.add(table);
    }

    /**
     * Columns are the field names of the first element, in that element's order. A later element
     * missing a key passes a null node for that cell, and keys that appear only in later elements
     * are dropped. Example: [{a:1,b:2},{a:3,c:4}] gives columns a and b, and the second row gets a
     * null b and no c.
     */
    public void addArrayTable(Document document, JsonNode arrayNode, Font headerFont, Font valueFont) throws Exception {

        if (arrayNode.size() == 0) return;

        // Extract actual column names from first object
        JsonNode first = arrayNode.get(0);
        Iterator<String> fieldNames = first.fieldNames();

        List<String> headers = new ArrayList<>();
        while (fieldNames.hasNext()) headers.add(fieldNames.next());

        // Create dynamic table with number of columns
        Table table = new Table(headers.size());
        table.setWidth(100);
        applyTableLayout(table);
        // Add header row
        for (int i = 0; i < headers.size(); i++) {
            Cell cell = new Cell(new Phrase(headers.get(i), headerFont));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);
        }

        // Add data rows
        for (int rowIndex = 0; rowIndex < arrayNode.size(); rowIndex++) {
            JsonNode obj = arrayNode.get(rowIndex);
            // The row color comes from the compare state: null outside compare mode, otherwise
            // blue or orange depending on which run the row refers to.
            String rowColor = resolveRowCompareColor(obj, rowIndex);
            for (int i = 0; i < headers.size(); i++) {

                String key = headers.get(i);
                JsonNode valueNode = obj.get(key);
                Cell cell = new Cell(new Phrase(formatTableValue(valueNode), valueFont));

                // Alignment is decided from the raw JSON text, not the formatted text, so a
                // numeric value stays right-aligned whatever formatTableValue turns it into.
                if (isNumeric(valueNode == null ? null : valueNode.asText())) {
                    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                }
                applyBackgroundColor(cell, rowColor);

                table.addCell(cell);
            }
        }

        document.add(table);
    }

    /**
     * Reads RT, RCB, RCO and RD from titlePage.json. It writes the logos, a centered title, three
     * blank lines and a right-aligned metadata block, then breaks the page. Missing keys become
     * empty strings through path(...).asText(""). When the file is absent nothing is written, and
     * the compare fields keep the values the caller set.
     */
    public void addTitlePage(Document document, String directoryPath, Font titleFont, Font labelFont, Font valueFont) throws Exception {

        ObjectMapper mapper = new ObjectMapper();
        File titleFile = new File(directoryPath + "titlePage.json");
        if (!titleFile.exists()) return;

        JsonNode titleData = mapper.readTree(titleFile);

        String rptTitle   = titleData.path("RT").asText("");
        String createdBy  = titleData.path("RCB").asText("");
        String createdOn  = titleData.path("RCO").asText("");
        String rptDuration    = titleData.path("RD").asText("");
        JsonNode finalMsrNames = titleData.path("finalMsrNames");
        addTitleLogos(document, titleData, directoryPath);

        // ---------- TITLE ----------
        Paragraph title = new Paragraph(rptTitle, titleFont);
        title.setAlignment(Paragraph.ALIGN_CENTER);
        document.add(title);

        document.add(new Paragraph(" "));
        document.add(new Paragraph(" "));
        document.add(new Paragraph(" "));

        // ---------- RIGHT-ALIGNED META ----------
        boolean isCompare = (finalMsrNames != null && finalMsrNames.isArray() && finalMsrNames.size() > 0);
        compareReportMode = isCompare;
        compareMsrNames.clear();

        if (isCompare) {

            // In compare mode the creation timestamp is printed twice, once as the source duration
            // and once as the creation time, and RD is not shown. Every target name is listed,
            // blank ones included, but only non-blank names enter compareMsrNames.
            StringBuilder sb = new StringBuilder();
            sb.append("Report Created By: ").append(createdBy).append("\n");

            sb.append("Compare Duration : Source : (").append(createdOn).append(")\n");

            sb.append("Target(s) : ");
            for (int i = 0; i < finalMsrNames.size(); i++) {
                String msrName = finalMsrNames.get(i).asText("");
                if (!msrName.trim().isEmpty()) compareMsrNames.add(msrName.trim());
                sb.append(msrName);
                if (i < finalMsrNames.size() - 1) sb.append(", ");
            }
            sb.append("\n");

            sb.append("Report Created On: (").append(createdOn).append(")");

            Paragraph meta = new Paragraph(sb.toString(), valueFont);
            meta.setAlignment(Paragraph.ALIGN_RIGHT);
            document.add(meta);

        } else {

            // Normal report: creator, duration and creation time
            StringBuilder sb = new StringBuilder();
            sb.append("Report Created By: ").append(createdBy).append("\n");

            sb.append("Report Duration : (").append(rptDuration).append(")\n");

            sb.append("Report Created On: (").append(createdOn).append(")");

            Paragraph meta = new Paragraph(sb.toString(), valueFont);
            meta.setAlignment(Paragraph.ALIGN_RIGHT);
            document.add(meta);
        }

        document.newPage();
    }

    /**
     * Places the two logos side by side in a borderless two-column table, aligned left and right.
     * The client logo comes from system settings first and otherwise from an image file found
     * through titlePage.json keys or the report folder. Any exception is swallowed, so a logo
     * problem never stops the report. When neither logo loads, no table and no spacer are added.
     */
    private void addTitleLogos(Document document, JsonNode titleData, String directoryPath) {
        try {
            // Both logos are scaled to fit within 150 by 70 points, keeping their aspect ratio.
            Image dorrerioLogo = loadDorrerioLogo(150f, 70f);
            Image clientLogo = loadClientLogoFromSystemSettings(150f, 70f);
            if (clientLogo == null) {
                String clientLogoPath = resolveClientLogoPath(titleData, directoryPath);
                clientLogo = loadLogoIfExists(clientLogoPath, 150f, 70f);
            }

            if (dorrerioLogo == null && clientLogo == null) {
                return;
            }

            Table logoTable = new Table(2);
            logoTable.setWidth(100);
            applyTableLayout(logoTable);
            logoTable.setWidths(new float[]{1f, 1f});

            Cell leftCell = new Cell();
            leftCell.setBorder(Rectangle.NO_BORDER);
            leftCell.setHorizontalAlignment(Element.ALIGN_LEFT);
            leftCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            if (dorrerioLogo != null) {
                dorrerioLogo.setAlignment(Image.LEFT);
                leftCell.addElement(dorrerioLogo);
            }

            Cell rightCell = new Cell();
            rightCell.setBorder(Rectangle.NO_BORDER);
            rightCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            rightCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            if (clientLogo != null) {
                clientLogo.setAlignment(Image.RIGHT);
                rightCell.addElement(clientLogo);
            }

            logoTable.addCell(leftCell);
            logoTable.addCell(rightCell);
            document.add(logoTable);
            document.add(new Paragraph(" "));
        } catch (Exception ignored) {
        }
    }

    /**
     * Tries four fixed locations in order: the larger image, then the smaller one, each first
     * under the configured work path and then under a fixed absolute path. Returns the first image
     * that loads, or null.
     */
    private Image loadDorrerioLogo(float maxWidth, float maxHeight) {
        String[] dorrerioLogoCandidates = new String[]{
                Config.getWorkPath() + "/webapps/netstorm/images/logo.png",
                "/home/reportsvc/work/webapps/netstorm/images/logo.png",
                Config.getWorkPath() + "/webapps/netstorm/images/logo_small_new.png",
                "/home/reportsvc/work/webapps/netstorm/images/logo_small_new.png"
        };

        for (String path : dorrerioLogoCandidates) {
            Image logo = loadLogoIfExists(path, maxWidth, maxHeight);
            if (logo != null) {
                return logo;
            }
        }
        return null;
    }

    /**
     * Asks the user menu service for the stored logo. The logo is used only when the response
     * passes isSuccessfulLogoResponse, a data object can be found, and its image_data decodes to
     * non-empty bytes. Every failure, including exceptions from the service or from image
     * decoding, returns null so the caller can try the file-based fallback.
     */
    private Image loadClientLogoFromSystemSettings(float maxWidth, float maxHeight) {
        try {
            UserMenuServicesImpl userMenuServices = new UserMenuServicesImpl();
            JSONObject logoResponse = userMenuServices.getLogo();
            if (logoResponse == null || !isSuccessfulLogoResponse(logoResponse)) {
                return null;
            }

            JSONObject logoData = extractLogoDataObject(logoResponse);
            if (logoData == null) {
                return null;
            }

            byte[] imageBytes = extractLogoBytes(logoData.get("image_data"));
            if (imageBytes == null || imageBytes.length == 0) {
                return null;
            }

            Image logo = Image.getInstance(imageBytes);
            logo.scaleToFit(maxWidth, maxHeight);
            return logo;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Decides success leniently. A missing status counts as success, a Boolean status is used as
     * is, and the texts true, success or ok (in any case) pass. Any other status falls back to a
     * numeric code in 200..299. Example: status "failed" with code 204 returns true; status
     * "failed" with no code returns false.
     */
    private boolean isSuccessfulLogoResponse(JSONObject response) {
        if (response == null) {
            return false;
        }
        Object statusObj = response.get("status");
        if (statusObj == null) {
            return true;
        }
        if (statusObj instanceof Boolean) {
            return (Boolean) statusObj;
        }
        String statusText = String.valueOf(statusObj).trim();
        if (("true".equalsIgnoreCase(statusText)) || ("success".equalsIgnoreCase(statusText)) || ("ok".equalsIgnoreCase(statusText))) {
            return true;
        }
        Object codeObj = response.get("code");
        if (codeObj instanceof Number) {
            int code = ((Number) codeObj).intValue();
            return code >= 200 && code < 300;
        }
        return false;
    }

    /**
     * Looks in three places in order: a data object (accepted even without image_data), then a msg
     * object that has image_data, then the response itself when it carries image_data at top
     * level.
     */
    private JSONObject extractLogoDataObject(JSONObject response) {
        JSONObject fromData = toSimpleJsonObject(response.get("data"));
        if (fromData != null) {
            return fromData;
        }

        JSONObject fromMsg = toSimpleJsonObject(response.get("msg"));
        if (fromMsg != null && fromMsg.get("image_data") != null) {
            return fromMsg;
        }

        if (response.get("image_data") != null) {
            return response;
        }
        return null;
    }

    /**
     * Returns a JSONObject as is and copies any other Map into a new JSONObject. Anything else,
     * such as a plain string msg, yields null.
     */
    private JSONObject toSimpleJsonObject(Object source) {
        if (source == null) {
            return null;
        }
        if (source instanceof JSONObject) {
            return (JSONObject) source;
        }
        if (source instanceof Map) {
            JSONObject obj = new JSONObject();
            obj.putAll((Map) source);
            return obj;
        }
        return null;
    }

    /**
     * Accepts four shapes of image_data: a byte array, a boxed Byte array (null elements become
     * 0), a JSONArray of numbers, or a Base64 string. A JSONArray element that is not a Number
     * rejects the whole array. Numbers are narrowed with byteValue, so 255 becomes -1, which is
     * the same bit pattern. Any other type, or invalid Base64, gives null.
     */
    private byte[] extractLogoBytes(Object imageData) {
        if (imageData == null) {
            return null;
        }
        if (imageData instanceof byte[]) {
            return (byte[]) imageData;
        }
        if (imageData instanceof Byte[]) {
            Byte[] boxed = (Byte[]) imageData;
            byte[] bytes = new byte[boxed.length];
            for (int i = 0; i < boxed.length; i++) {
                bytes[i] = boxed[i] == null ? 0 : boxed[i];
            }
            return bytes;
        }
        if (imageData instanceof JSONArray) {
            JSONArray arr = (JSONArray) imageData;
            byte[] bytes = new byte[arr.size()];
            for (int i = 0; i < arr.size(); i++) {
                Object item = arr.get(i);
                if (!(item instanceof Number)) {
                    return null;
                }
                bytes[i] = ((Number) item).byteValue();
            }
            return bytes;
        }
        if (imageData instanceof String) {
            try {
                // Surrounding whitespace is trimmed first because the basic Base64 decoder rejects
                // characters outside its alphabet.
                return Base64.getDecoder().decode(((String) imageData).trim());
            } catch (Exception ignored) {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns null for a blank path, a missing file or an image that fails to load, instead of
     * throwing, so callers can move on to the next candidate.
     */
    private Image loadLogoIfExists(String imagePath, float maxWidth, float maxHeight) {
        if (imagePath == null || imagePath.trim().isEmpty()) {
            return null;
        }
        try {
            File imageFile = new File(imagePath);
            if (!imageFile.exists()) {
                return null;
            }
            Image logo = Image.getInstance(imageFile.getAbsolutePath());
            logo.scaleToFit(maxWidth, maxHeight);
            return logo;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Builds an ordered list of candidates and returns the first one that exists as a regular
     * file. Each non-blank key value is added as is if it is absolute; otherwise it adds two
     * candidates, one under the report folder and one under the work path. Example: clientLogo =
     * img/c.png gives directoryPath+img/c.png, then workPath/img/c.png. Six fixed file names in
     * the report folder are tried last. Null means no file was found.
     */
    private String resolveClientLogoPath(JsonNode titleData, String directoryPath) {
        List<String> candidates = new ArrayList<>();

        // Prefer explicit path keys if available in titlePage.json.
        String[] jsonKeys = new String[]{"clientLogoPath", "clientLogo", "clLogoPath", "clLogo", "clientLogoName"};
        for (String key : jsonKeys) {
            String value = titleData.path(key).asText("").trim();
            if (!value.isEmpty()) {
                File valueFile = new File(value);
                if (valueFile.isAbsolute()) {
                    candidates.add(value);
                } else {
                    candidates.add(directoryPath + value);
                    candidates.add(Config.getWorkPath() + "/" + value);
                }
            }
        }

        // Fallback: common client logo file names under report directory.
        candidates.add(directoryPath + "clientLogo.png");
        candidates.add(directoryPath + "clientLogo.jpg");
        candidates.add(directoryPath + "clientLogo.jpeg");
        candidates.add(directoryPath + "client-logo.png");
        candidates.add(directoryPath + "client-logo.jpg");
        candidates.add(directoryPath + "client-logo.jpeg");

        for (String path : candidates) {
            if (path == null || path.trim().isEmpty()) {
                continue;
            }
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                return file.getAbsolutePath();
            }
        }

        return null;
    }

    /**
     * Writes either the SUMMARY block (type "kpi") or the ENGINE HEALTH block (any other type).
     * The summary draws the analysisSummary array as a table without header row or colors, then
     * the KPI table from kpiData.json, then the executive summary and conclusion from exeCon.json.
     * The engine variant reads only engineHealthData.json. Both variants detect compare mode from
     * a msrName array on the first row and add computed change columns before drawing.
     */
    public void addCompleteSummarySection( Document document,String directoryPath,Font headerFont,Font valueFont,Font sectionFont,String type) throws Exception {

        ObjectMapper mapper = new ObjectMapper();
        // ====================== SUMMARY SECTION ======================
        if(type.equals("kpi"))
        {
            addSectionHeadingWithBox(document, "SUMMARY", sectionFont);

            // ---------------- Analysis Summary ----------------
            File analysisFile = new File(directoryPath + "analysisAndStaticSummaryData.json");
            if (analysisFile.exists()) {

                JsonNode root = mapper.readTree(analysisFile);
                JsonNode analysisSummary = root.get("analysisSummary");

                if (analysisSummary != null && analysisSummary.isArray()) {
                    document.add(new Paragraph("Test Run Details", headerFont));
                    document.add(Chunk.NEWLINE);
                    // false,false hides the header row and the column colors, so the rows read as
                    // plain name/value lines. addDynamicTable prints the test run number row
                    // unformatted.
                    addDynamicTable(document, analysisSummary, headerFont, valueFont,false,false);
                    document.add(Chunk.NEWLINE);
                }
            }
        }
        else
        {
            addSectionHeadingWithBox(document, "ENGINE HEALTH", sectionFont);
        }

        // ---------------- KPI / Engine ----------------
        File kpiFile = null;
        if(type.equals("kpi"))
            kpiFile = new File(directoryPath + "kpiData.json");
        else
            kpiFile = new File(directoryPath + "engineHealthData.json");

        if (kpiFile.exists()) {

            JsonNode rootArray = mapper.readTree(kpiFile);

            if (rootArray != null && rootArray.isArray() && rootArray.size() > 0) {

                List<Map<String, Object>> tableData =
                        mapper.convertValue(rootArray,
                                new TypeReference<List<Map<String, Object>>>() {});

                // detect compare
                JsonNode first = rootArray.get(0);
                List<String> msrNames = new ArrayList<>();
                boolean isCompare = false;

                // Only the first row's msrName array is read. Its order fixes which valN column
                // each name labels, so val1 belongs to the first name.
                if (first.has("msrName") && first.get("msrName").isArray()) {
                    for (JsonNode msr : first.get("msrName")) {
                        msrNames.add(msr.asText());
                    }
                    if (!msrNames.isEmpty()) {
                        isCompare = true;
                        // Adds changeN and changePerN entries to every row map in place;
                        // addKpiOrEngineTable then reads them as columns.
                        applyChangeAndChangePer(tableData, msrNames);
                    }
                }

                // metric data
                document.add(new Paragraph(
                        type.equals("kpi") ? "KPI Metrics" : "Engine Health Metrics", headerFont));
                document.add(Chunk.NEWLINE);

                addKpiOrEngineTable(document, tableData, msrNames, headerFont, valueFont, isCompare);
                document.add(Chunk.NEWLINE);
                document.add(Chunk.NEWLINE);
                // ================= KPI METRIC CHART IMAGES =================

                if (chartEnabled) {
                    // These chart type keys must match the keys scheduled in initChartGeneration.
                    // Otherwise no background job is found and rendering happens inline.
                    if(type.equals("kpi"))
                        addChartImagesSection("kpiMetric", directoryPath,testRun, reportName,sectionFont,document);
                    else
                        addChartImagesSection("engineHealth", directoryPath,testRun, reportName,sectionFont,document);
                }

                document.add(Chunk.NEWLINE);
            }
        }

        if(type.equals("kpi")) {
            File exeFile = new File(directoryPath + "exeCon.json");

            if (exeFile.exists()) {

                JsonNode exeRoot = mapper.readTree(exeFile);

                String exe = exeRoot.path("exe").asText("");
                String con = exeRoot.path("con").asText("");

                // Empty texts are skipped, so an exeCon.json that holds only a conclusion prints
                // just that heading and text.
                if (!exe.isEmpty()) {
                    document.add(new Paragraph("Executive Summary", headerFont));
                    document.add(Chunk.NEWLINE);
                    document.add(new Paragraph(exe, valueFont));
                    document.add(Chunk.NEWLINE);
                }

                if (!con.isEmpty()) {
                    document.add(new Paragraph("Conclusion", headerFont));
                    document.add(Chunk.NEWLINE);
                    document.add(new Paragraph(con, valueFont));
                }
            }
        }

    }

    /**
     * Shorthand overloads. Both default to colored columns, and the first one also shows the
     * header row.
     */
    public void addDynamicTable(Document document, JsonNode arrayNode, Font headerFont, Font valueFont) throws Exception {
        addDynamicTable(document, arrayNode, headerFont, valueFont, true, true);
    }

    public void addDynamicTable(Document document, JsonNode arrayNode, Font headerFont, Font valueFont, boolean showHeader) throws Exception {
        addDynamicTable(document, arrayNode, headerFont, valueFont, showHeader, true);
    }

    /**
     * Columns come from the first row's field names. With applyColors, each column takes its color
     * from its key through getGeneralCompareColorMap: in compare mode val1 is blue, val2 and later
     * and the change/changeper columns are orange, and other keys stay uncolored. Without a header
     * row the table starts directly with data.
     */
    public void addDynamicTable(Document document, JsonNode arrayNode, Font headerFont, Font valueFont, boolean showHeader, boolean applyColors) throws Exception {

        if (arrayNode.size() == 0) return;

        // Extract actual column names from first object
        JsonNode first = arrayNode.get(0);
        Iterator<String> fieldNames = first.fieldNames();

        List<String> headers = new ArrayList<>();
        while (fieldNames.hasNext()) headers.add(fieldNames.next());

        // Create dynamic table with number of columns
        Table table = new Table(headers.size());
        table.setWidth(100);
        applyTableLayout(table);
        List<String> columnColors = applyColors ? getGeneralCompareColorMap(headers) : null;
        // Add header only when requested.
        if (showHeader) {
            for (int i = 0; i < headers.size(); i++) {
                Cell headerCell = new Cell(new Phrase(headers.get(i), headerFont));
                headerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                if (applyColors) {
                    applyBackgroundColor(headerCell, columnColors.get(i));
                }
                table.addCell(headerCell);
            }
        }

        // Add data rows
        for (JsonNode row : arrayNode) {
            // In the test run number row, every cell except the name is printed as plain JSON text
            // instead of going through formatTableValue, so the run number appears exactly as
            // stored.
            boolean isTestRunRow = isTestRunSummaryRow(row);
            for (int i = 0; i < headers.size(); i++) {

                String key = headers.get(i);
                JsonNode valueNode = row.get(key);
                String cellText = isTestRunRow && !"name".equals(key)
                        ? formatRawValue(valueNode)
                        : formatTableValue(valueNode);
                Cell cell = new Cell(new Phrase(cellText, valueFont));

                if (isNumeric(valueNode == null ? null : valueNode.asText())) {
                    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                }
                if (applyColors) {
                    applyBackgroundColor(cell, columnColors.get(i));
                }
                table.addCell(cell);
            }
        }

        document.add(table);
    }

    /**
     * Matches the name field after trimming, ignoring case; for example " Test Run Number "
     * matches. A row that is not an object, or has no name, never matches.
     */
    private boolean isTestRunSummaryRow(JsonNode row) {
        if (row == null || !row.isObject()) return false;
        JsonNode nameNode = row.get("name");
        if (nameNode == null || nameNode.isNull()) return false;
        String name = nameNode.asText("").trim().toLowerCase(Locale.US);
        return "test run number".equals(name);
    }

    /**
     * Missing values and JSON null both print as an empty string.
     */
    private String formatRawValue(JsonNode valueNode) {
        if (valueNode == null || valueNode.isNull()) {
            return "";
        }
        return valueNode.asText("");
    }

    /**
     * Builds the column list first, then the table: Metric Name, the value columns, then Comment.
     * In compare mode each measurement adds a blue valN column, and from the second measurement on
     * also a green change column and an orange change(%) column. Example with names A, B, C:
     * Metric Name, A, B, B Change, B Change(%), C, C Change, C Change(%), Comment, nine columns.
     * Without compare there are three columns: Metric Name, Value (key val) and Comment.
     */
    private void addKpiOrEngineTable(Document document, List<Map<String, Object>> tableData, List<String> msrNames,
                                     Font headerFont, Font valueFont, boolean isCompare) throws Exception {
        if (tableData == null || tableData.isEmpty()) return;

        List<String> columnKeys = new ArrayList<>();
        List<String> columnLabels = new ArrayList<>();
        List<Boolean> isNumericColumn = new ArrayList<>();
        List<String> columnColors = new ArrayList<>();

        columnKeys.add("name");
        columnLabels.add("Metric Name");
        isNumericColumn.add(false);
        columnColors.add(null);

        if (isCompare) {
            for (int i = 0; i < msrNames.size(); i++) {
                String msr = msrNames.get(i);

                columnKeys.add("val" + (i + 1));
                columnLabels.add(msr);
                isNumericColumn.add(true);
                columnColors.add(LIGHT_BLUE_HEX);

                if (i > 0) {
                    // Change columns are numbered from 1 for the second measurement. This matches
                    // the keys written by applyChangeAndChangePer, where index 1 pairs val2 with
                    // val1.
                    columnKeys.add("change" + i);
                    columnLabels.add(msr + " Change");
                    isNumericColumn.add(true);
                    columnColors.add(LIGHT_GREEN_HEX);

                    columnKeys.add("changePer" + i);
                    columnLabels.add(msr + " Change(%)");
                    isNumericColumn.add(true);
                    columnColors.add(LIGHT_ORANGE_HEX);
                }
            }
        } else {
            columnKeys.add("val");
            columnLabels.add("Value");
            isNumericColumn.add(true);
            columnColors.add(null);
        }

        columnKeys.add("comment");
        columnLabels.add("Comment");
        isNumericColumn.add(false);
        columnColors.add(null);

        Table table = new Table(columnKeys.size());
        table.setWidth(100);
        applyTableLayout(table);

        // Header
        for (int i = 0; i < columnLabels.size(); i++) {
            Cell headerCell = new Cell(new Phrase(columnLabels.get(i), headerFont));
            headerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            applyBackgroundColor(headerCell, columnColors.get(i));
            table.addCell(headerCell);
        }

        // Data rows
        for (Map<String, Object> row : tableData) {
            for (int i = 0; i < columnKeys.size(); i++) {
                String key = columnKeys.get(i);
                Object value = row.get(key);
                Cell cell = new Cell(new Phrase(formatTableValue(value), valueFont));

                // A value is right-aligned only when its column is numeric and the value itself
                // counts as a number, so a '-' placeholder stays left-aligned.
                if (isNumericColumn.get(i) && isNumeric(value)) {
                    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                } else {
                    cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                }
                applyBackgroundColor(cell, columnColors.get(i));

                table.addCell(cell);
            }
        }

        document.add(table);
    }

    /**
     * Draws the SESSIONS table, with its column layout from session-data.json under the work path
     * and its rows from sessionData.json in the report folder. Nothing is written, not even the
     * heading, when either file is missing or the data is not a non-empty array. A layout file
     * that lacks headers, cols, label or key throws NullPointerException, which ends the report
     * with a 500 status.
     */
    public void addSessionSection(Document document,String directoryPath,Font headerFont,Font valueFont,Font sectionFont) throws Exception {

        ObjectMapper mapper = new ObjectMapper();

        String workPath = Config.getWorkPath();
        String sessionJsonPath = workPath+"/webapps/UnifiedDashboard/config/cav-table/reports/session-data.json";

        File structureFile = new File(sessionJsonPath);
        File dataFile = new File(directoryPath + "sessionData.json");

        if (!structureFile.exists() || !dataFile.exists()) return;

        JsonNode structureRoot = mapper.readTree(structureFile);
        JsonNode dataArray = mapper.readTree(dataFile);

        if (!dataArray.isArray() || dataArray.size() == 0) return;

        // Section Heading
        addSectionHeadingWithBox(document, "SESSIONS", sectionFont);

        // Only the first header group is used. Each col is either a leaf with label and key, or a
        // group whose child array holds leaves.
        JsonNode cols = structureRoot.get("headers").get(0).get("cols");

        // Calculate total columns
        int totalColumns = 0;
        // The table width is the number of leaf columns. Example: cols Name and Count{Total, Rate}
        // give 1 + 2 = 3 columns.
        for (JsonNode col : cols) {
            if (col.has("child")) {
                totalColumns += col.get("child").size();
            } else {
                totalColumns++;
            }
        }

        Table table = new Table(totalColumns);
        table.setWidth(100);
        applyTableLayout(table);

        // ===== FIRST HEADER ROW =====
        for (JsonNode col : cols) {

            Cell cell = new Cell(new Phrase(col.get("label").asText(), headerFont));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);

            // A group spans its children across the first header row, and a leaf spans both header
            // rows, so the second row needs only the child labels. In the example above, the first
            // row holds Name (two rows high) and Count (two columns wide), and the second row
            // holds Total and Rate.
            if (col.has("child")) {
                cell.setColspan(col.get("child").size());
            } else {
                cell.setRowspan(2);
            }

            table.addCell(cell);
        }

        // ===== SECOND HEADER ROW (Child Columns) =====
        for (JsonNode col : cols) {
            if (col.has("child")) {
                for (JsonNode child : col.get("child")) {
                    Cell childCell = new Cell(new Phrase(child.get("label").asText(), headerFont));
                    childCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    childCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(childCell);
                }
            }
        }

        // ===== DATA ROWS =====
        for (int rowIndex = 0; rowIndex < dataArray.size(); rowIndex++) {
            JsonNode row = dataArray.get(rowIndex);
            String rowColor = resolveRowCompareColor(row, rowIndex);

            // Data cells follow the same leaf order as the header, so each value lands under its
            // label. A key missing from a row passes a null node to formatTableValue.
            for (JsonNode col : cols) {

                if (col.has("child")) {
                    for (JsonNode child : col.get("child")) {
                        String key = child.get("key").asText();
                        JsonNode valueNode = row.get(key);
                        Cell dataCell = new Cell(new Phrase(formatTableValue(valueNode), valueFont));

                        if (isNumeric(valueNode == null ? null : valueNode.asText())) {
                            dataCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                        }
                        applyBackgroundColor(dataCell, rowColor);

                        table.addCell(dataCell);
                    }
                } else {
                    String key = col.get("key").asText();
                    JsonNode valueNode = row.get(key);
                    Cell dataCell = new Cell(new Phrase(formatTableValue(valueNode), valueFont));

                    if (isNumeric(valueNode == null ? null : valueNode.asText())) {
                        dataCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    }
                    applyBackgroundColor(dataCell, rowColor);

                    table.addCell(dataCell);
                }
            }
        }
        document.add(table);
        document.add(Chunk.NEWLINE);
        document.add(Chunk.NEWLINE);
        // ================= CHART IMAGES =================
        document.newPage();

        // The charts start and end on their own pages. The page breaks around this block happen
        // even when charts are off.
        if (chartEnabled) {
            addChartImagesSection("Session", directoryPath,testRun, reportName,sectionFont,document);
        }
        document.newPage();
    }

    /**
     * Same layout-driven table as addSessionSection, using transaction-stats.json as the column
     * layout and transactionData.json as the rows, under a TRANSACTION STATS heading and followed
     * by the Transaction charts.
     */
    public void addTransactionSection(Document document,String directoryPath,Font headerFont,Font valueFont,Font sectionFont) throws Exception {

        ObjectMapper mapper = new ObjectMapper();

        String workPath = Config.getWorkPath();
        String transactionJsonPath = workPath+"/webapps/UnifiedDashboard/config/cav-table/reports/transaction-stats.json";

        File structureFile = new File(transactionJsonPath);
        File dataFile = new File(directoryPath + "transactionData.json");

        if (!structureFile.exists() || !dataFile.exists()) return;

        JsonNode structureRoot = mapper.readTree(structureFile);
        JsonNode dataArray = mapper.readTree(dataFile);

        if (!dataArray.isArray() || dataArray.size() == 0) return;

        // Section Heading
        addSectionHeadingWithBox(document, "TRANSACTION STATS", sectionFont);

        JsonNode cols = structureRoot.get("headers").get(0).get("cols");

        // Calculate total columns
        int totalColumns = 0;
        for (JsonNode col : cols) {
            if (col.has("child")) {
                totalColumns += col.get("child").size();
            } else {
                totalColumns++;
            }
        }

        Table table = new Table(totalColumns);
        table.setWidth(100);
        applyTableLayout(table);

        // ===== FIRST HEADER ROW =====
        for (JsonNode col : cols) {

            Cell cell = new Cell(new Phrase(col.get("label").asText(), headerFont));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);

            // Groups use colspan across their children and leaves use rowspan 2, so the two header
            // rows together fill every column exactly once.
            if (col.has("child")) {
                cell.setColspan(col.get("child").size());
            } else {
                cell.setRowspan(2);
            }

            table.addCell(cell);
        }

        // ===== SECOND HEADER ROW =====
        for (JsonNode col : cols) {
            if (col.has("child")) {
                for (JsonNode child : col.get("child")) {
                    Cell childCell = new Cell(new Phrase(child.get("label").asText(), headerFont));
                    childCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    childCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    table.addCell(childCell);
                }
            }
        }

        // ===== DATA ROWS =====
        for (int rowIndex = 0; rowIndex < dataArray.size(); rowIndex++) {
            JsonNode row = dataArray.get(rowIndex);
            String rowColor = resolveRowCompareColor(row, rowIndex);

            for (JsonNode col : cols) {

                if (col.has("child")) {
                    for (JsonNode child : col.get("child")) {
                        String key = child.get("key").asText();
                        JsonNode valueNode = row.get(key);
                        Cell dataCell = new Cell(new Phrase(formatTableValue(valueNode), valueFont));

                        if (isNumeric(valueNode == null ? null : valueNode.asText())) {
                            dataCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                        }
                        applyBackgroundColor(dataCell, rowColor);

                        table.addCell(dataCell);
                    }
                } else {
                    String key = col.get("key").asText();
                    JsonNode valueNode = row.get(key);
                    Cell dataCell = new Cell(new Phrase(formatTableValue(valueNode), valueFont));

                    if (isNumeric(valueNode == null ? null : valueNode.asText())) {
                        dataCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    }
                    applyBackgroundColor(dataCell, rowColor);

                    table.addCell(dataCell);
                }
            }
        }
        document.add(table);
        document.add(Chunk.NEWLINE);
        document.add(Chunk.NEWLINE);
        // ================= CHART IMAGES =================
        document.newPage();

        if (chartEnabled) {
            addChartImagesSection("Transaction", directoryPath,testRun, reportName,sectionFont,document);
        }
        document.newPage();
    }

    /**
     * Writes the PAGES block from pagesData.json: three fixed-layout sub-tables for overview,
     * bandwidth and network timing, then an optional note. For an absent key, path() yields a
     * missing node, which each helper rejects through isArray, so each sub-table can be left out
     * on its own.
     */
    public void addPagesSection(Document document, String directoryPath, Font headerFont,
                                   Font valueFont, Font sectionFont) throws Exception {

        ObjectMapper mapper = new ObjectMapper();
        File pagesFile = new File(directoryPath + "pagesData.json");

        if (!pagesFile.exists()) return;

        JsonNode rootNode = mapper.readTree(pagesFile);

        // Main heading
        addSectionHeadingWithBox(document, "PAGES", sectionFont);

        // 1. Overview Data Table
        addPagesOverviewTable(document, rootNode.path("overviewData"), headerFont, valueFont, sectionFont);

        // 2. Bandwidth Data Table
        addPagesBandwidthTable(document, rootNode.path("bandwidthData"), headerFont, valueFont, sectionFont);

        // 3. Network Timing Data Table
        addPagesNetworkTimingTable(document, rootNode.path("networkTimingData"), headerFont, valueFont, sectionFont);

        // Add footer/note if present
        if (rootNode.has("noteData") && !rootNode.get("noteData").asText().isEmpty()) {
            document.add(Chunk.NEWLINE);
            document.add(new Paragraph("Note:", headerFont));
            document.add(new Paragraph(rootNode.get("noteData").asText(), valueFont));
        }

        document.newPage();
    }

    // Helper for Overview Table
    private void addPagesOverviewTable(Document document, JsonNode arrayNode, Font headerFont, Font valueFont, Font sectionFont) throws Exception {
        // The fixed spans in the first header row must add up to the column count: 1 + 4 + 2 + 4 +
        // 5 + 4 = 20. The child labels and the data key list must each hold 19 entries in the same
        // order, or cells shift into the wrong columns.
        if (!arrayNode.isArray() || arrayNode.size() == 0) return;

        addSectionHeadingWithBox(document, "Pages Overview", sectionFont);

        int totalColumns = 20; // 1 (Page Name) + 19 (metrics)
        Table table = new Table(totalColumns);
        table.setWidth(100);
        applyTableLayout(table);
        // Header Row 1
        addHeaderCell(table, "Page Name", 1, 2, headerFont); // Vertical merge with row 2
        // Page Name, added just before with rowspan 2, fills column 1 of both header rows, so the
        // second header row starts at column 2 with the Count children.
        addHeaderCell(table, "Count", 4, 1, headerFont);
        addHeaderCell(table, "Errors", 2, 1, headerFont);
        addHeaderCell(table, "Runtime (ms)", 4, 1, headerFont);
        addHeaderCell(table, "Runtime Percentile (ms)", 5, 1, headerFont);
        addHeaderCell(table, "Runtime Segmentation (ms)", 4, 1, headerFont);

        // Header Row 2 (Children)
        String[] subHeaders = {"Total", "1/s", "1/h*", "1/d*", // Count
                "Total", "%", // Errors
                "Avg", "Min", "Max", "Std-Dev", // Runtime
                "P50", "P80", "P90", "P95", "P99", // Percentile
                "<=1000", "<=3000", "<=5000", ">5000" // Segmentation
        };
        addChildHeaders(table, subHeaders, headerFont);

        // Data Rows
        for (int rowIndex = 0; rowIndex < arrayNode.size(); rowIndex++) {
            JsonNode row = arrayNode.get(rowIndex);
            String rowColor = resolveRowCompareColor(row, rowIndex);

            // Col 1: Page Name
            Cell pageNameCell = new Cell(new Phrase(formatTableValue(row.get("pageName")), valueFont));
            pageNameCell.setHorizontalAlignment(Element.ALIGN_LEFT);
            applyBackgroundColor(pageNameCell, rowColor);
            table.addCell(pageNameCell);

            // Data Columns
            addDataCells(table, row, new String[]{
                    "total", "oneS", "oneH", "oneD",
                    "totalError", "percentage",
                    "avg", "min", "max", "stdDev",
                    "p50", "p80", "p90", "p95", "p99",
                    "less1k", "less3k", "less5k", "grt5k"
            }, valueFont, rowColor);
        }
        document.add(table);
        document.add(Chunk.NEWLINE);
    }

    // Helper for Bandwidth Table
    private void addPagesBandwidthTable(Document document, JsonNode arrayNode, Font headerFont, Font valueFont, Font sectionFont) throws Exception {
        // The sent and received groups have eight columns each, giving 1 + 8 + 8 = 17. Received
        // values use keys with a Rec suffix.
        if (!arrayNode.isArray() || arrayNode.size() == 0) return;

        addSectionHeadingWithBox(document, "Pages Bandwidth", sectionFont);

        // Columns: 1 (Page Name) + 8 (Bytes Sent) + 8 (Bytes Recv) = 17
        int totalColumns = 17;
        Table table = new Table(totalColumns);
        table.setWidth(100);
        applyTableLayout(table);
        // Header Row 1
        addHeaderCell(table, "Page Name", 1, 2, headerFont);
        addHeaderCell(table, "Bytes Sent", 8, 1, headerFont);
        addHeaderCell(table, "Bytes Received", 8, 1, headerFont);

        // Header Row 2
        String[] subHeaders = {"Total", "1/s", "1/m", "1/h", "1/d", "Avg", "Min", "Max",
                "Total", "1/s", "1/m", "1/h", "1/d", "Avg", "Min", "Max"};
        addChildHeaders(table, subHeaders, headerFont);

        // Data Rows
        for (int rowIndex = 0; rowIndex < arrayNode.size(); rowIndex++) {
            JsonNode row = arrayNode.get(rowIndex);
            String rowColor = resolveRowCompareColor(row, rowIndex);
            Cell pageNameCell = new Cell(new Phrase(formatTableValue(row.get("pageName")), valueFont));
            pageNameCell.setHorizontalAlignment(Element.ALIGN_LEFT);
            applyBackgroundColor(pageNameCell, rowColor);
            table.addCell(pageNameCell);

            addDataCells(table, row, new String[]{
                    "total", "oneS", "oneMin", "oneH", "oneD", "avg", "min", "max",
                    "totalRec", "oneSRec", "oneMinRec", "oneHRec", "oneDRec", "avgRec", "minRec", "maxRec"
            }, valueFont, rowColor);
        }
        document.add(table);
        document.add(Chunk.NEWLINE);
    }

    // Helper for Network Timing Table
    private void addPagesNetworkTimingTable(Document document, JsonNode arrayNode, Font headerFont, Font valueFont, Font sectionFont) throws Exception {
        // Seven timing groups of Avg, Min and Max give 1 + 7 * 3 = 22 columns. The DNS group reads
        // the plain avg, min and max keys; the other groups use prefixed keys such as ctAvg.
        if (!arrayNode.isArray() || arrayNode.size() == 0) return;

        addSectionHeadingWithBox(document, "Pages Network Timing", sectionFont);

        // 1 + 7 metrics * 3 (Avg, Min, Max) = 22 columns
        int totalColumns = 22;
        Table table = new Table(totalColumns);
        table.setWidth(100);
        applyTableLayout(table);
        // Header Row 1
        addHeaderCell(table, "Page Name", 1, 2, headerFont);
        String[] parents = {"DNS Time (ms)", "Connect Time (ms)", "Send Time (ms)", "Server Busy Time (ms)",
                "Receive Time (ms)", "Time To First (ms)", "Time To Last (ms)"};
        for (String parent : parents) {
            addHeaderCell(table, parent, 3, 1, headerFont);
        }

        // Header Row 2
        String[] subHeaders = {"Avg", "Min", "Max", "Avg", "Min", "Max", "Avg", "Min", "Max",
                "Avg", "Min", "Max", "Avg", "Min", "Max", "Avg", "Min", "Max", "Avg", "Min", "Max"};
        addChildHeaders(table, subHeaders, headerFont);

        // Data Rows
        for (int rowIndex = 0; rowIndex < arrayNode.size(); rowIndex++) {
            JsonNode row = arrayNode.get(rowIndex);
            String rowColor = resolveRowCompareColor(row, rowIndex);
            Cell pageNameCell = new Cell(new Phrase(formatTableValue(row.get("pageName")), valueFont));
            pageNameCell.setHorizontalAlignment(Element.ALIGN_LEFT);
            applyBackgroundColor(pageNameCell, rowColor);
            table.addCell(pageNameCell);

            addDataCells(table, row, new String[]{
                    "avg", "min", "max", "ctAvg", "ctMin", "ctMax", "stAvg", "stMin", "stMax",
                    "rbtAvg", "rbtMin", "rbtMax", "rtAvg", "rtMin", "rtMax",
                    "tfAvg", "tfMin", "tfMax", "tlAvg", "tlMin", "tlMax"
            }, valueFont, rowColor);
        }
        document.add(table);
        document.add(Chunk.NEWLINE);
    }

    // --- Utility Helpers ---
    private void addHeaderCell(Table table, String text, int colspan, int rowspan, Font font) throws BadElementException {
        // Used for the multi-row headers. Unlike the other header cells, these keep the default
        // alignment.
        Cell cell = new Cell(new Phrase(text, font));
        cell.setColspan(colspan);
        cell.setRowspan(rowspan);
        table.addCell(cell);
    }

    /**
     * Adds one plain cell per label. The cells fill the second header row left to right, after the
     * positions already taken by rowspan cells.
     */
    private void addChildHeaders(Table table, String[] headers, Font font) throws BadElementException {
        for (String h : headers) {
            Cell cell = new Cell(new Phrase(h, font));
            table.addCell(cell);
        }
    }

    /**
     * Every table gets the same padding and spacing; a null table is ignored.
     */
    private void applyTableLayout(Table table) {
        if (table == null) return;
        table.setPadding(3f);
        table.setSpacing(2f);
    }

    private void addDataCells(Table table, JsonNode row, String[] keys, Font font) throws BadElementException {
        addDataCells(table, row, keys, font, null);
    }

    /**
     * Adds one cell per key in the given order. A null rowColor leaves the cells uncolored,
     * because applyBackgroundColor ignores anything parseHexColor cannot parse.
     */
    private void addDataCells(Table table, JsonNode row, String[] keys, Font font, String rowColor) throws BadElementException {
        for (String key : keys) {
            JsonNode valueNode = row.get(key);
            Cell cell = new Cell(new Phrase(formatTableValue(valueNode), font));
            if (isNumeric(valueNode == null ? null : valueNode.asText())) {
                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            }
            applyBackgroundColor(cell, rowColor);
            table.addCell(cell);
        }
    }


    /**
     * Draws a titled table whose columns are the first row's field names, colored by key in
     * compare mode in the same way as addDynamicTable. Null, non-array or empty input writes
     * nothing, not even the title.
     */
    public void addDynamicTableFromArray(Document document,JsonNode arrayNode,String tableTitle,Font headerFont,Font valueFont,Font sectionFont) throws Exception {

        // Skip empty or invalid arrays
        if (arrayNode == null || !arrayNode.isArray() || arrayNode.size() == 0) return;

        // Add table title
        document.add(new Paragraph(tableTitle, sectionFont));
        document.add(Chunk.NEWLINE);

        // Extract column names from the first object
        JsonNode firstRow = arrayNode.get(0);
        Iterator<String> fieldNames = firstRow.fieldNames();

        List<String> headers = new ArrayList<>();
        while (fieldNames.hasNext()) {
            headers.add(fieldNames.next());
        }

        // Create table
        Table table = new Table(headers.size());
        table.setWidth(100);
        applyTableLayout(table);
        List<String> columnColors = getGeneralCompareColorMap(headers);

        // Add header row
        for (int i = 0; i < headers.size(); i++) {
            Cell headerCell = new Cell(new Phrase(headers.get(i), headerFont));
            headerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            applyBackgroundColor(headerCell, columnColors.get(i));
            table.addCell(headerCell);
        }

        // Add data rows dynamically
        for (JsonNode row : arrayNode) {
            for (int i = 0; i < headers.size(); i++) {
                JsonNode valueNode = row.get(headers.get(i));
                Cell dataCell = new Cell(new Phrase(formatTableValue(valueNode), valueFont));

                if (isNumeric(valueNode == null ? null : valueNode.asText())) {
                    dataCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                }
                applyBackgroundColor(dataCell, columnColors.get(i));
                table.addCell(dataCell);
            }
        }
        document.add(table);
        document.add(Chunk.NEWLINE);
    }
    // --------- NETWORK SECTION ---------
    public void addNetworkSection(Document document, String directoryPath, Font sectionFont,
                                  Font headerFont, Font valueFont, ObjectMapper mapper) throws Exception {

        // The NETWORK heading is written even when neither network file exists; the page breaks
        // below follow it.
        addSectionHeadingWithBox(document, "NETWORK", sectionFont);

        String workPath = Config.getWorkPath();
        String networkRequestConfigPath = workPath + "/webapps/UnifiedDashboard/config/cav-table/reports/network-request.json";
        String networkByteSentConfigPath = workPath + "/webapps/UnifiedDashboard/config/cav-table/reports/network_byte_sent.json";
        String networkResponseConfigPath = workPath + "/webapps/UnifiedDashboard/config/cav-table/reports/network-response.json";

        // Whatever these layouts yield is checked by addConfiguredTable. It falls back to columns
        // taken from the data when the configured columns are not a non-empty array or do not
        // match the rows.
        JsonNode networkRequestConfig = readTableConfig(mapper, networkRequestConfigPath);
        JsonNode networkByteSentConfig = readTableConfig(mapper, networkByteSentConfigPath);
        JsonNode networkResponseConfig = readTableConfig(mapper, networkResponseConfigPath);

        JsonNode requestCols = getConfigColumns(networkByteSentConfig);
        String requestTitle = getConfigTableName(networkByteSentConfig, "Request Data");

        JsonNode byteSentCols = getConfigColumns(networkRequestConfig);
        String byteSentTitle = getConfigTableName(networkRequestConfig, "Byte Sent Data");

        JsonNode responseCols = getConfigColumns(networkResponseConfig);
        String responseTitle = getConfigTableName(networkResponseConfig, "HTTP Host Data");

        File networkFile = new File(directoryPath + "networkData.json");
        if (networkFile.exists()) {
            JsonNode networkRoot = mapper.readTree(networkFile);
            if (networkRoot.isArray()) {
                List<JsonNode> requestList = new ArrayList<>();
                List<JsonNode> byteSentList = new ArrayList<>();
                // Rows whose name contains "Requests" (case-sensitive) go to the first table.
                // Every other row, including rows without a name, goes to the second.
                for (JsonNode node : networkRoot) {
                    if (node.has("name") && node.get("name").asText().contains("Requests")) {
                        requestList.add(node);
                    } else {
                        byteSentList.add(node);
                    }
                }

                if (!requestList.isEmpty()) {
                    document.add(new Paragraph(requestTitle, headerFont));
                    document.add(Chunk.NEWLINE);
                    addConfiguredTable(document, mapper.valueToTree(requestList), requestCols, headerFont, valueFont);
                    document.add(Chunk.NEWLINE);
                }
                if (!byteSentList.isEmpty()) {
                    document.add(new Paragraph(byteSentTitle, headerFont));
                    document.add(Chunk.NEWLINE);
                    addConfiguredTable(document, mapper.valueToTree(byteSentList), byteSentCols, headerFont, valueFont);
                    document.add(Chunk.NEWLINE);
                }
            }
        }

        // httpHostData.json is drawn here rather than in the main loop, under the title taken from
        // network-response.json.
        File httpHostFile = new File(directoryPath + "httpHostData.json");
        if (httpHostFile.exists()) {
            JsonNode httpHostRoot = mapper.readTree(httpHostFile);
            if (httpHostRoot.isArray()) {
                document.add(new Paragraph(responseTitle, headerFont));
                document.add(Chunk.NEWLINE);
                addConfiguredTable(document, httpHostRoot, responseCols, headerFont, valueFont);
                document.add(Chunk.NEWLINE);
                document.add(Chunk.NEWLINE);
            }
        }
        // The charts go on fresh pages after the tables, and another break follows even when
        // charts are off, so the next section starts on a new page.
        document.newPage();
        if (chartEnabled) {
            addChartImagesSection("Network", directoryPath,testRun, reportName,sectionFont,document);
        }
        document.newPage();
    }

    private JsonNode readTableConfig(ObjectMapper mapper, String filePath) {
        return ReportDownloadUtility.readJsonFile(mapper, filePath);
    }

    private JsonNode getConfigColumns(JsonNode configRoot) {
        return ReportDownloadUtility.getConfigColumns(configRoot);
    }

    private String getConfigTableName(JsonNode configRoot, String fallback) {
        return ReportDownloadUtility.getConfigTableName(configRoot, fallback);
    }

    private boolean configMatchesData(JsonNode cols, JsonNode dataArray) {
        return ReportDownloadUtility.configMatchesData(cols, dataArray);
    }

    /**
     * Uses the configured columns only when they form a non-empty array that configMatchesData
     * accepts for these rows; otherwise addArrayTable draws the rows with their keys as headers.
     * In configured mode each col supplies label, key and format, and NaN values are replaced
     * according to the column.
     */
    private void addConfiguredTable(Document document, JsonNode dataArray, JsonNode cols,
                                    Font headerFont, Font valueFont) throws Exception {
        if (dataArray == null || !dataArray.isArray() || dataArray.size() == 0) return;
        if (cols == null || !cols.isArray() || cols.size() == 0 || !configMatchesData(cols, dataArray)) {
            addArrayTable(document, dataArray, headerFont, valueFont);
            return;
        }

        Table table = new Table(cols.size());
        table.setWidth(100);
        applyTableLayout(table);

        for (JsonNode col : cols) {
            String label = col.path("label").asText("");
            Cell headerCell = new Cell(new Phrase(label, headerFont));
            headerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(headerCell);
        }

        for (int rowIndex = 0; rowIndex < dataArray.size(); rowIndex++) {
            JsonNode row = dataArray.get(rowIndex);
            String rowColor = resolveRowCompareColor(row, rowIndex);
            for (JsonNode col : cols) {
                String key = col.path("key").asText("");
                String format = col.path("format").asText("");
                JsonNode valueNode = row.get(key);
                String cellText;
                // NaN handling depends on the column: dec_2 gets a two-decimal zero,
                // file_size_pipe gets a formatted zero size, other numeric columns get "0", and
                // text columns get "-".
                if (isNaNValue(valueNode)) {
                    if ("dec_2".equalsIgnoreCase(format)) {
                        cellText = formatDecimal(0.0, 2);
                    } else if ("file_size_pipe".equalsIgnoreCase(format)) {
                        cellText = formatFileSize(0.0);
                    } else if (isNumericColumn(col, valueNode)) {
                        cellText = "0";
                    } else {
                        cellText = "-";
                    }
                } else {
                    cellText = formatTableValueWithFormat(valueNode, format);
                }
                Cell cell = new Cell(new Phrase(cellText, valueFont));
                if (isNumericColumn(col, valueNode)) {
                    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                } else {
                    cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                }
                applyBackgroundColor(cell, rowColor);
                table.addCell(cell);
            }
        }
        document.add(table);
    }

    /**
     * Column metadata takes precedence over the value. A classes string containing text-right, a
     * nonzero numeric type, or a dec_2 or file_size_pipe format marks the column numeric. A
     * numeric type of 0 marks it as text even for numeric values, unless classes contains
     * text-right. Only when no such hint exists does the value's own text decide.
     */
    private boolean isNumericColumn(JsonNode col, JsonNode valueNode) {
        if (col != null) {
            String classes = col.path("classes").asText("");
            if (!classes.isEmpty() && classes.toLowerCase(Locale.US).contains("text-right")) {
                return true;
            }
            if (col.has("type") && col.get("type").isNumber()) {
                return col.get("type").asInt() != 0;
            }
            String format = col.path("format").asText("");
            if ("file_size_pipe".equalsIgnoreCase(format) || "dec_2".equalsIgnoreCase(format)) {
                return true;
            }
        }
        return isNumeric(valueNode == null ? null : valueNode.asText());
    }

    //  ERROR SECTION
    public void addErrorSection(Document document, String directoryPath, Font sectionFont,
                                Font headerFont, Font valueFont,ObjectMapper mapper) throws Exception {

        // The heading is added before the file checks, so ERRORS appears even when errorData.json
        // is missing or empty.
        addSectionHeadingWithBox(document, "ERRORS", sectionFont);

        File file = new File(directoryPath + "errorData.json");
        if (!file.exists()) return;

        JsonNode root = mapper.readTree(file);
        if (!root.isArray() || root.size() == 0) return;

        addErrorTable(document, root, headerFont, valueFont);
        document.add(Chunk.NEWLINE);
        document.add(Chunk.NEWLINE);
        document.newPage();

        if (chartEnabled) {
            addChartImagesSection("Error", directoryPath,testRun, reportName,sectionFont,document);
        }
        document.newPage();
    }

    /**
     * Flattens the possibly nested rows to their leaves. Columns are the first leaf's keys minus
     * rowgroup, row_group, child and children, and each leaf becomes one row. Nothing is drawn
     * when there are no leaves or no columns remain.
     */
    public void addErrorTable(Document document,JsonNode arrayNode,Font headerFont,Font valueFont) throws Exception {

        if (arrayNode.size() == 0) return;

        List<JsonNode> flatRows = new ArrayList<>();
        for (JsonNode rowNode : arrayNode) {
            collectErrorLeafRows(rowNode, flatRows);
        }
        if (flatRows.isEmpty()) return;

        JsonNode first = flatRows.get(0);
        List<String> headers = new ArrayList<>();
        Iterator<String> fieldNames = first.fieldNames();

        while (fieldNames.hasNext()) {
            String field = fieldNames.next();
            // Skip structural/internal keys from leaf objects.
            if (isStructuralErrorColumn(field)) continue;
            headers.add(field);
        }
        if (headers.isEmpty()) return;

        Table table = new Table(headers.size());
        table.setWidth(100);
        applyTableLayout(table);
        // 1) Add Header Row (rowgroup + child removed)
        for (int i = 0; i < headers.size(); i++) {
            Cell headerCell = new Cell(new Phrase(headers.get(i), headerFont));
            headerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(headerCell);
        }
        // 2) Add Data Rows (leaf rows only)
        for (int rowIndex = 0; rowIndex < flatRows.size(); rowIndex++) {
            JsonNode obj = flatRows.get(rowIndex);
            String rowColor = resolveRowCompareColor(obj, rowIndex);
            for (int i = 0; i < headers.size(); i++) {

                String key = headers.get(i);
                JsonNode valueNode = obj.get(key);

                Cell dataCell = new Cell(new Phrase(formatTableValue(valueNode), valueFont));

                if (isNumeric(valueNode == null ? null : valueNode.asText())) {
                    dataCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                }
                applyBackgroundColor(dataCell, rowColor);

                table.addCell(dataCell);
            }
        }
        document.add(table);
    }

    /**
     * Depth-first walk. A node with a non-empty child array contributes only its descendants'
     * leaves, never itself. Example: [{g, child:[{a}, {b, child:[{c}]}]}] yields the leaves a and
     * c, in that order. Leaves that are not objects, such as bare strings, are dropped.
     */
    private void collectErrorLeafRows(JsonNode node, List<JsonNode> outputRows) {
        if (node == null || outputRows == null) return;

        JsonNode childNode = node.get("child");
        if (childNode != null && childNode.isArray() && childNode.size() > 0) {
            for (JsonNode child : childNode) {
                collectErrorLeafRows(child, outputRows);
            }
            return;
        }

        // Add leaf rows only (skip group rows that have child).
        if (node.isObject()) {
            outputRows.add(node);
        }
    }


    /**
     * Works like the KPI table, but reads metricSummaryData.json and detects compare mode from a
     * msr array (not msrName) on the first row. The TABULAR VIEW heading is written even when the
     * file is missing.
     */
    public void addTabularSection(Document document,String directoryPath,Font sectionFont,Font headerFont,Font valueFont,ObjectMapper mapper) throws Exception {

        addSectionHeadingWithBox(document, "TABULAR VIEW", sectionFont);

        File file = new File(directoryPath + "metricSummaryData.json");
        if (!file.exists()) return;

        JsonNode root = mapper.readTree(file);
        if (root == null || !root.isArray() || root.size() == 0) return;

        // Convert JsonNode to List<Map<String,Object>>
        List<Map<String, Object>> tableData =
                mapper.convertValue(root, new TypeReference<List<Map<String, Object>>>(){});

        // Detect compare mode
        JsonNode first = root.get(0);
        List<String> msrNames = new ArrayList<>();
        boolean isCompare = false;

        if (first.has("msr") && first.get("msr").isArray()) {
            for (JsonNode msr : first.get("msr")) msrNames.add(msr.asText());
            if (!msrNames.isEmpty()) {
                isCompare = true;
                applyChangeAndChangePer(tableData, msrNames);
            }
        }

        addTabularTable(document, tableData, msrNames, headerFont, valueFont, isCompare);
        document.add(Chunk.NEWLINE);
        document.add(Chunk.NEWLINE);
        document.newPage();

        if (chartEnabled) {
            addChartImagesSection("Metric", directoryPath,testRun, reportName,sectionFont,document);
        }
        document.newPage();
    }

    /**
     * Builds the same column list as addKpiOrEngineTable. It differs in two ways: colored columns
     * use a black normal font, and non-numeric values in numeric columns are explicitly
     * left-aligned.
     */
    public void addTabularTable(Document document, List<Map<String, Object>> tableData,List<String> msrNames,Font headerFont,Font valueFont,boolean isCompare) throws Exception {

        if (tableData == null || tableData.isEmpty()) return;

        List<String> columnKeys = new ArrayList<>();
        List<String> columnLabels = new ArrayList<>();
        List<Boolean> isNumericColumn = new ArrayList<>();
        List<String> columnColors = new ArrayList<>();

        // 1. Metric Name
        columnKeys.add("name");
        columnLabels.add("Metric Name");
        isNumericColumn.add(false);
        columnColors.add(null);

        if (isCompare) {

            // Compare mode columns
            for (int i = 0; i < msrNames.size(); i++) {
                String msrName = msrNames.get(i);

                columnKeys.add("val" + (i + 1));
                columnLabels.add(msrName);
                isNumericColumn.add(true);
                columnColors.add(LIGHT_BLUE_HEX);

                if (i > 0) { // add change/% for subsequent periods
                    columnKeys.add("change" + i);
                    columnLabels.add(msrName + " Change");
                    isNumericColumn.add(true);
                    columnColors.add(LIGHT_GREEN_HEX);

                    columnKeys.add("changePer" + i);
                    columnLabels.add(msrName + " Change(%)");
                    isNumericColumn.add(true);
                    columnColors.add(LIGHT_ORANGE_HEX);
                }
            }

        } else {
            // Normal single-value mode
            columnKeys.add("val");
            columnLabels.add("Value");
            isNumericColumn.add(true);
            columnColors.add(null);
        }

        // Comment column
        columnKeys.add("comment");
        columnLabels.add("Comment");
        isNumericColumn.add(false);
        columnColors.add(null);

        Table table = new Table(columnKeys.size());
        table.setWidth(100);
        applyTableLayout(table);
        // Add header cells with background color
        for (int i = 0; i < columnLabels.size(); i++) {
            String label = columnLabels.get(i);
            String bgColor = columnColors.get(i);

            Cell headerCell = new Cell(new Phrase(label, headerFont));
            headerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            applyBackgroundColor(headerCell, bgColor);

            table.addCell(headerCell);
        }

        // Add data cells
        for (Map<String, Object> row : tableData) {
            for (int i = 0; i < columnKeys.size(); i++) {
                String key = columnKeys.get(i);
                Object value = row.get(key);
                String bgColor = columnColors.get(i);

                // Font: if colored column, use a normal BLACK font
                Font cellFont = valueFont;
                // Colored cells are drawn in a normal black font of valueFont's family and size,
                // whatever style or color valueFont has.
                if (bgColor != null) {
                    cellFont = new Font(valueFont.getFamily(), valueFont.getSize(), Font.NORMAL, Color.BLACK);
                }

                Cell cell = new Cell(new Phrase(formatTableValue(value), cellFont));

                if (isNumericColumn.get(i)) {
                    if (isNumeric(value)) {
                        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    } else {
                        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                    }
                } else {
                    cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                }

                applyBackgroundColor(cell, bgColor);
                table.addCell(cell);
            }
        }

        document.add(table);
    }

    private void applyBackgroundColor(Cell cell, String hexColor) {
        Color color = parseHexColor(hexColor);
        if (color != null) {
            cell.setBackgroundColor(color);
        }
    }

    /**
     * Parses exactly six hex digits as red, green and blue. Example: b1e9fa gives 177, 233, 250.
     * Null, any other length (including a leading '#') or non-hex characters give null, which
     * callers treat as no color.
     */
    private Color parseHexColor(String hexColor) {
        if (hexColor == null || hexColor.length() != 6) return null;
        try {
            int r = Integer.parseInt(hexColor.substring(0, 2), 16);
            int g = Integer.parseInt(hexColor.substring(2, 4), 16);
            int b = Integer.parseInt(hexColor.substring(4, 6), 16);
            return new Color(r, g, b);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Compare coloring is on only when the title page set the mode and kept at least one non-blank
     * name.
     */
    private boolean isCompareModeEnabled() {
        return compareReportMode && compareMsrNames != null && !compareMsrNames.isEmpty();
    }

    private String normalizeText(String value) {
        return value == null ? "" : value.trim().toLowerCase(Locale.US);
    }

    /**
     * Returns -1 outside compare mode. Otherwise it checks the measurement names in list order
     * against every field value of the row, both trimmed and lower-cased, and returns the index of
     * the first name contained in any value. When no name matches, rows alternate by their index.
     * Example: with names [Run1, Run2], a row holding "Run2 Avg" gives 1, and an unmatched row at
     * index 3 gives 3 mod 2 = 1.
     */
    private int resolveCompareRunIndexFromRow(JsonNode row, int fallbackRowIndex) {
        if (!isCompareModeEnabled()) {
            return -1;
        }

        // Row-level hint for compare reports: values often contain source/target texts.
        if (row != null && row.isObject()) {
            for (int i = 0; i < compareMsrNames.size(); i++) {
                String msrName = normalizeText(compareMsrNames.get(i));
                if (msrName.isEmpty()) {
                    continue;
                }
                Iterator<Map.Entry<String, JsonNode>> fields = row.fields();
                while (fields.hasNext()) {
                    Map.Entry<String, JsonNode> field = fields.next();
                    JsonNode valueNode = field.getValue();
                    String valueText = normalizeText(valueNode == null ? "" : valueNode.asText(""));
                    if (!valueText.isEmpty() && valueText.contains(msrName)) {
                        return i;
                    }
                }
            }
        }

        // Fallback: rotate by row index to keep alternating compare colors.
        return Math.floorMod(fallbackRowIndex, compareMsrNames.size());
    }

    /**
     * Run index 0 maps to blue and every other index to orange, so with three or more runs all
     * targets share one color.
     */
    private String resolveRowCompareColor(JsonNode row, int fallbackRowIndex) {
        int runIndex = resolveCompareRunIndexFromRow(row, fallbackRowIndex);
        if (runIndex < 0) {
            return null;
        }
        return runIndex == 0 ? LIGHT_BLUE_HEX : LIGHT_ORANGE_HEX;
    }

    /**
     * Keys that describe tree structure in error rows, matched after trimming and lower-casing, so
     * RowGroup or Child are also excluded.
     */
    private boolean isStructuralErrorColumn(String key) {
        if (key == null) return false;
        String normalized = normalizeText(key);
        return "rowgroup".equals(normalized)
                || "row_group".equals(normalized)
                || "child".equals(normalized)
                || "children".equals(normalized);
    }

    /**
     * Returns the number that follows a prefix when the rest of the key is all digits, else null.
     * The key is lower-cased, so the prefix must be given in lower case. Examples with prefix val:
     * val2 gives 2, Val10 gives 10, value gives null, and val alone gives null. With prefix
     * change, changePer1 gives null because per1 is not all digits, which is why changeper is
     * tested separately. Digit strings too large for int fail parseInt and give null.
     */
    private Integer parseIndexedColumn(String key, String prefix) {
        if (key == null || prefix == null) {
            return null;
        }
        String normalized = key.trim().toLowerCase(Locale.US);
        if (!normalized.startsWith(prefix)) {
            return null;
        }
        String suffix = normalized.substring(prefix.length());
        if (suffix.isEmpty()) {
            return null;
        }
        for (int i = 0; i < suffix.length(); i++) {
            if (!Character.isDigit(suffix.charAt(i))) {
                return null;
            }
        }
        try {
            return Integer.parseInt(suffix);
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * Colors data-driven columns by key in compare mode: val1 is blue, any other valN is orange,
     * and changeN or changePerN is orange. All other keys, and every key outside compare mode, get
     * null.
     */
    private String resolveGeneralCompareColor(String key) {
        if (!isCompareModeEnabled()) {
            return null;
        }
        Integer valIndex = parseIndexedColumn(key, "val");
        if (valIndex != null) {
            return valIndex == 1 ? LIGHT_BLUE_HEX : LIGHT_ORANGE_HEX;
        }
        if (parseIndexedColumn(key, "change") != null || parseIndexedColumn(key, "changeper") != null) {
            return LIGHT_ORANGE_HEX;
        }
        return null;
    }

    /**
     * Returns one entry per header in the same order, so the list can be indexed by column
     * position. A null header list gives an empty list.
     */
    private List<String> getGeneralCompareColorMap(List<String> headers) {
        List<String> colors = new ArrayList<>();
        if (headers == null) {
            return colors;
        }
        for (String header : headers) {
            colors.add(resolveGeneralCompareColor(header));
        }
        return colors;
    }

    /**
     * Value formatting, NaN detection and number parsing are delegated to ReportDownloadUtility;
     * these wrappers add no logic of their own.
     */
    private String formatTableValue(JsonNode valueNode) {
        return ReportDownloadUtility.formatTableValue(valueNode);
    }

    private String formatTableValue(Object value) {
        return ReportDownloadUtility.formatTableValue(value);
    }

    private String formatTableValue(String rawValue) {
        return ReportDownloadUtility.formatTableValue(rawValue);
    }

    private boolean isNaNValue(JsonNode valueNode) {
        return ReportDownloadUtility.isNaNValue(valueNode);
    }

    private boolean isNaNText(String value) {
        return ReportDownloadUtility.isNaNText(value);
    }

    /**
     * True when formatting leaves the text unchanged.
     */
    private boolean shouldKeepAsLiteralNumber(String value) {
        return formatTableValue(value).equals(value);
    }

    private BigDecimal parseBigDecimalSafe(String value) {
        return ReportDownloadUtility.parseBigDecimalSafe(value);
    }

    private String formatNumericValue(BigDecimal value) {
        return ReportDownloadUtility.formatTableValue(value);
    }

    private String formatTableValueWithFormat(JsonNode valueNode, String format) {
        return ReportDownloadUtility.formatTableValueWithFormat(valueNode, format);
    }

    private Double parseDoubleFromNode(JsonNode valueNode) {
        return ReportDownloadUtility.parseDoubleSafe(valueNode == null ? null : valueNode.asText());
    }

    private String formatDecimal(Double value, int scale) {
        return ReportDownloadUtility.formatDecimal(value, scale);
    }

    private String formatFileSize(Double value) {
        return ReportDownloadUtility.formatFileSize(value);
    }
    private boolean isNumeric(Object value) {
        return ReportDownloadUtility.isNumeric(value);
    }

    /**
     * Adds changeN and changePerN to each row by comparing val(N+1) with val1, for N from 1 up to
     * the number of names minus one; with fewer than two names nothing is added. Both results are
     * rounded and stored as absolute values, so the direction of the change is not kept. Example:
     * val1 = 200 and val2 = 150 give change1 = 50 and changePer1 = 25. A zero val1 gives a
     * percentage of 0.
     */
    public void applyChangeAndChangePer(List<Map<String, Object>> tableData, List<String> msrNames) {
        if (tableData == null || tableData.isEmpty() || msrNames == null || msrNames.size() <= 1) return;

        for (Map<String, Object> row : tableData) {
            for (int index = 1; index < msrNames.size(); index++) {
                String currentKey = "val" + (index + 1);
                String prevKey = "val1";

                Object currentObj = row.get(currentKey);
                Object prevObj = row.get(prevKey);

                Double currentVal = parseDoubleSafe(currentObj);
                Double prevVal = parseDoubleSafe(prevObj);

                // If either value cannot be parsed, put "-" for change and changePer
                if (currentVal == null  || prevVal == null) {
                    // When either side does not parse, the unparseable value is replaced by '-' in
                    // the row and both change entries become '-'. The side that does parse is
                    // written back unchanged.
                    row.put(currentKey, currentVal == null ? "-" : currentObj);
                    row.put(prevKey, prevVal == null ? "-" : prevObj);

                    row.put("change" + index, "-");
                    row.put("changePer" + index, "-");
                    continue;
                }

                double change = currentVal - prevVal;
                double changePercent = (prevVal != 0) ? ((currentVal - prevVal) / prevVal) * 100 : 0.0;

                // Math.round of a double returns a long, so the stored values are Long objects;
                // for example, 12.6 becomes 13.
                row.put("change" + index, Math.abs(Math.round(change)));
                row.put("changePer" + index, Math.abs(Math.round(changePercent)));
            }
        }
    }

    // Helper method for safe parsing
    private Double parseDoubleSafe(Object value) {
        return ReportDownloadUtility.parseDoubleSafe(value);
    }

    //CHART IMAGES SECTION
    public void addChartImagesSection(String sumType,String directoryPath,int tr,String rptName,Font sectionFont, Document document) throws Exception {
        // Chooses one of three paths. Images already on disk are embedded directly. For a
        // scheduled type, the background job is awaited, and rendering is retried inline if the
        // job left no images. An unscheduled type is rendered inline. The image folder is embedded
        // in every case, which adds only the heading when no image was produced.
        if (hasChartImages(directoryPath, sumType)) {
            addCustomChartsToWord(directoryPath,sumType,sectionFont,document);
            return;
        }

        boolean waited = waitForChartIfScheduled(sumType);
        if (waited && !hasChartImages(directoryPath, sumType)) {
            generateChartsForType(sumType, directoryPath);
        } else if (!waited) {
            generateChartsForType(sumType, directoryPath);
        }
        addCustomChartsToWord(directoryPath,sumType,sectionFont,document);

    }

    /**
     * Schedules only chart types whose section data file exists and whose image folder is still
     * empty, one task per type. The pool is never larger than the number of tasks. Example: with
     * the setting unset on an 8-processor machine the count is 4, and with 3 scheduled types the
     * pool gets 3 threads. Task failures are printed inside the task, so waitForChartIfScheduled
     * still sees a completed future.
     */
    private void initChartGeneration(String directoryPath) {
        if (!chartEnabled) return;

        chartFutures.clear();
        List<String> sumTypes = Arrays.asList(
                "kpiMetric",
                "engineHealth",
                "Metric",
                "Network",
                "Error",
                "Session",
                "Transaction"
        );

        List<String> scheduled = new ArrayList<>();
        for (String sumType : sumTypes) {
            if (hasSectionData(directoryPath, sumType) && !hasChartImages(directoryPath, sumType)) {
                scheduled.add(sumType);
            }
        }

        if (scheduled.isEmpty()) {
            return;
        }

        int threads = Math.min(resolveChartThreadCount(), scheduled.size());
        chartExecutor = Executors.newFixedThreadPool(Math.max(1, threads));
        for (String sumType : scheduled) {
            // Each future is stored under its type key, so the section that embeds that type's
            // charts can wait on its own job.
            chartFutures.put(sumType, chartExecutor.submit(() -> {
                try {
                    generateChartsForType(sumType, directoryPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }));
        }
    }

    /**
     * The default is half the processors, at least 1 and at most 4 (2 processors give 1, 16 give
     * 4). A positive reportChartParallelThreads value replaces it without that cap. Empty, zero,
     * negative or unparseable values keep the default.
     */
    private int resolveChartThreadCount() {
        int fallback = Math.max(1, Runtime.getRuntime().availableProcessors() / 2);
        fallback = Math.min(4, fallback);
        try {
            String configured = Config.getValue("reportChartParallelThreads");
            if (configured == null || configured.trim().isEmpty()) {
                return fallback;
            }
            int parsed = Integer.parseInt(configured.trim());
            if (parsed <= 0) {
                return fallback;
            }
            return parsed;
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Waits up to 10 minutes for queued and running jobs, then drops the pool and the futures
     * whether or not they finished. An interrupt is re-flagged on the current thread.
     */
    private void shutdownChartExecutor() {
        if (chartExecutor == null) return;
        chartExecutor.shutdown();
        try {
            chartExecutor.awaitTermination(10, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        chartExecutor = null;
        chartFutures.clear();
    }

    /**
     * Returns true whenever a job was scheduled for the type, even if it failed, so the caller
     * checks for images itself before deciding to render inline.
     */
    private boolean waitForChartIfScheduled(String sumType) {
        Future<?> future = chartFutures.get(sumType);
        if (future == null) return false;
        try {
            future.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Renders one chart type into rptImages/<type in lower case>Chart/ in the report folder. A
     * .chartgen.lock file in that folder keeps a second generator out. Under the lock, the images
     * are checked again, the chart JSON folder is resolved, and rendering runs inside the shared
     * CHART_RENDER_LOCK, so only one chart type renders at a time across threads. The finally
     * block removes any temporary JSON copy and the lock file.
     */
    private void generateChartsForType(String sumType, String directoryPath) {
        if (hasChartImages(directoryPath, sumType)) return;

        String destinationPath = directoryPath + "rptImages/" + sumType.toLowerCase() + "Chart/";
        File directory = new File(destinationPath);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // Losing the lock means another thread or process is rendering this type. This caller
        // polls for the images instead of rendering the same charts a second time.
        if (!acquireChartGenerationLock(destinationPath)) {
            waitForChartImages(directoryPath, sumType);
            return;
        }
        // Starts as an empty value with no cleanup, so the finally block behaves correctly when
        // the method returns before a folder is resolved.
        ChartJsonDir chartJsonDir = new ChartJsonDir("", false);
        try {
            // Checked again under the lock because the previous lock holder may have finished
            // rendering between the first check and this point.
            if (hasChartImages(directoryPath, sumType)) {
                return;
            }

            chartJsonDir = resolveChartJsonDir(sumType, directoryPath);
            if (chartJsonDir.path.isEmpty()) {
                return;
            }

            PhantomJSInfoUtils phantomInfo = new PhantomJSInfoUtils(ReportUtility.debugLevel, 1);
            synchronized (ReportDownloadUtility.CHART_RENDER_LOCK) {
                phantomInfo.createChartsFromCustomDirectory(chartJsonDir.path, destinationPath,
                        ReportUtility.debugLevel);
            }
        } finally {
            if (chartJsonDir.cleanup) {
                cleanupChartJsonDir(chartJsonDir.path);
            }
            releaseChartGenerationLock(destinationPath);
        }
    }

    /**
     * Pairs a JSON folder path with a flag saying whether it is a temporary copy that must be
     * deleted after rendering. An empty path means there is nothing to render.
     */
    private static class ChartJsonDir {
        private final String path;
        private final boolean cleanup;

        private ChartJsonDir(String path, boolean cleanup) {
            this.path = path;
            this.cleanup = cleanup;
        }
    }

    /**
     * Waits for the type's JSON folder, then narrows it. A folder named with the $$ marker is used
     * as is. Otherwise the folder's .json files are filtered for this type, and when only some of
     * them match, those are copied into a fresh temporary folder so the renderer sees just them.
     * When none match, all match, or the copy folder cannot be created, the original folder is
     * used. A missing or JSON-less folder yields an empty path.
     */
    private ChartJsonDir resolveChartJsonDir(String sumType, String directoryPath) {
        String jsonDir = waitForChartJsonDir(sumType, directoryPath);
        if (jsonDir.isEmpty()) {
            return new ChartJsonDir("", false);
        }

        if (isChartTypeSpecificDir(jsonDir, sumType)) {
            return new ChartJsonDir(jsonDir, false);
        }

        File dir = new File(jsonDir);
        File[] jsonFiles = listJsonFiles(dir);
        if (jsonFiles == null || jsonFiles.length == 0) {
            return new ChartJsonDir("", false);
        }

        List<File> matched = filterJsonFilesForSumType(jsonFiles, sumType);
        if (!matched.isEmpty() && matched.size() != jsonFiles.length) {
            String filteredDir = createTempChartJsonDir(directoryPath, sumType);
            if (filteredDir.isEmpty()) {
                return new ChartJsonDir(jsonDir, false);
            }
            for (File file : matched) {
                // A file that fails to copy is reported and skipped, so the temporary folder may
                // hold fewer files than were matched.
                try {
                    Files.copy(file.toPath(), Paths.get(filteredDir, file.getName()),
                            StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return new ChartJsonDir(filteredDir, true);
        }

        return new ChartJsonDir(jsonDir, false);
    }

    /**
     * Case-sensitive test for $$ followed by the exact type key, as in .../networkChart/$$Network/
     * for Network.
     */
    private boolean isChartTypeSpecificDir(String dirPath, String sumType) {
        if (dirPath == null || dirPath.isEmpty()) {
            return false;
        }
        String marker = "$$" + sumType;
        return dirPath.contains(marker);
    }

    private File[] listJsonFiles(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return null;
        }
        return dir.listFiles((d, name) -> name != null && name.toLowerCase().endsWith(".json"));
    }

    /**
     * The first pass keeps files whose lower-cased name contains $$ followed by the lower-cased
     * type. Only when no file name contains $$ at all does a second pass keep names that start
     * with the type. Example for Network: from $$network_a.json and $$error_b.json only the first
     * is kept; from network1.json and error1.json, with no marker anywhere, network1.json is kept.
     * If some file has a marker but none is for this type, the result is empty.
     */
    private List<File> filterJsonFilesForSumType(File[] jsonFiles, String sumType) {
        List<File> matched = new ArrayList<>();
        if (jsonFiles == null || jsonFiles.length == 0) {
            return matched;
        }

        String sumTypeLower = sumType == null ? "" : sumType.toLowerCase(Locale.US);
        String marker = "$$" + sumTypeLower;
        boolean sawMarker = false;

        for (File file : jsonFiles) {
            String nameLower = file.getName().toLowerCase(Locale.US);
            if (nameLower.contains("$$")) {
                sawMarker = true;
            }
            if (nameLower.contains(marker)) {
                matched.add(file);
            }
        }

        if (!matched.isEmpty()) {
            return matched;
        }

        if (!sawMarker && !sumTypeLower.isEmpty()) {
            for (File file : jsonFiles) {
                String nameLower = file.getName().toLowerCase(Locale.US);
                if (nameLower.startsWith(sumTypeLower)) {
                    matched.add(file);
                }
            }
        }

        return matched;
    }

    /**
     * Creates a uniquely named folder under rptImages/tmpChartJson, prefixed with the type, so
     * concurrent types never share a copy folder. Returns an empty string on failure.
     */
    private String createTempChartJsonDir(String directoryPath, String sumType) {
        try {
            Path baseDir = Paths.get(directoryPath, "rptImages", "tmpChartJson");
            Files.createDirectories(baseDir);
            Path tempDir = Files.createTempDirectory(baseDir, sumType.toLowerCase(Locale.US) + "-");
            return tempDir.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Deletes the plain files in the folder, then the folder itself. File.delete does not remove a
     * folder that still holds subfolders, and every failure is ignored.
     */
    private void cleanupChartJsonDir(String dirPath) {
        if (dirPath == null || dirPath.isEmpty()) {
            return;
        }
        File dir = new File(dirPath);
        if (!dir.exists() || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                try {
                    if (file.isFile()) {
                        file.delete();
                    }
                } catch (Exception ignored) {
                }
            }
        }
        try {
            dir.delete();
        } catch (Exception ignored) {
        }
    }

    /**
     * A lock file older than the configured age is taken over by deleting it; a fresh one means
     * another generator is active. createNewFile creates the file atomically and returns false if
     * someone else created it in between, so only one caller gets true.
     */
    private boolean acquireChartGenerationLock(String destinationPath) {
        File lockFile = new File(destinationPath, ".chartgen.lock");
        if (lockFile.exists()) {
            if (isLockStale(lockFile)) {
                lockFile.delete();
            } else {
                return false;
            }
        }
        try {
            return lockFile.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    private void releaseChartGenerationLock(String destinationPath) {
        try {
            File lockFile = new File(destinationPath, ".chartgen.lock");
            if (lockFile.exists()) {
                lockFile.delete();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Polls every two seconds until the type has images or the wait time from
     * resolveChartJsonWaitSeconds runs out. An interrupt ends the wait and restores the interrupt
     * flag. Either way it returns silently, and the caller embeds whatever exists.
     */
    private void waitForChartImages(String directoryPath, String sumType) {
        int waitSeconds = resolveChartJsonWaitSeconds();
        long deadline = System.currentTimeMillis() + waitSeconds * 1000L;
        while (System.currentTimeMillis() <= deadline) {
            if (hasChartImages(directoryPath, sumType)) {
                return;
            }
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * A lock is stale when its file was last modified longer ago than the configured number of
     * minutes; for example, 10 minutes is 600000 ms.
     */
    private boolean isLockStale(File lockFile) {
        long maxAgeMs = resolveChartLockMinutes() * 60 * 1000L;
        return (System.currentTimeMillis() - lockFile.lastModified()) > maxAgeMs;
    }

    /**
     * Reads reportChartLockMinutes, defaulting to 10 when it is unset, non-positive or
     * unparseable.
     */
    private long resolveChartLockMinutes() {
        try {
            String configured = Config.getValue("reportChartLockMinutes");
            if (configured == null || configured.trim().isEmpty()) {
                return 10L;
            }
            long parsed = Long.parseLong(configured.trim());
            if (parsed <= 0) {
                return 10L;
            }
            return parsed;
        } catch (Exception e) {
            return 10L;
        }
    }

    /**
     * Maps each chart type key to the folder under the report directory where that type's chart
     * JSON is expected. The keys are case-sensitive, and an unknown key gives an empty string,
     * which findChartJsonDir treats as no folder.
     */
    private String resolveChartJsonBasePath(String sumType, String directoryPath) {
        String basePath = "";
        if ("Metric".equals(sumType)) {
            basePath = directoryPath + "metricCharts/";
        } else if ("Network".equals(sumType)) {
            basePath = directoryPath + "networkChart/";
        } else if ("Error".equals(sumType)) {
            basePath = directoryPath + "errorChart/";
        } else if ("Session".equals(sumType)) {
            basePath = directoryPath + "sessionChart/";
        } else if ("Transaction".equals(sumType)) {
            basePath = directoryPath + "transactionChart/";
        } else if ("engineHealth".equals(sumType)) {
            basePath = directoryPath + "engineHealth/";
        } else if ("kpiMetric".equals(sumType)) {
            basePath = directoryPath + "kpiMetric/";
        }
        return basePath;
    }

    /**
     * Example: kpiMetric checks rptImages/kpimetricChart/. The type is lower-cased with the
     * default locale, exactly as in generateChartsForType and addCustomChartsToWord.
     */
    private boolean hasChartImages(String directoryPath, String sumType) {
        String destinationPath = directoryPath + "rptImages/" + sumType.toLowerCase() + "Chart/";
        List<String> images = getAllImageFiles(destinationPath);
        return images != null && !images.isEmpty();
    }

    /**
     * Polls every two seconds, for up to resolveChartJsonWaitSeconds (60 by default), for a folder
     * that holds .json files. Returns an empty string on timeout or interrupt.
     */
    private String waitForChartJsonDir(String sumType, String directoryPath) {
        int waitSeconds = resolveChartJsonWaitSeconds();
        long deadline = System.currentTimeMillis() + waitSeconds * 1000L;

        while (System.currentTimeMillis() <= deadline) {
            String jsonDir = findChartJsonDir(sumType, directoryPath);
            if (!jsonDir.isEmpty()) {
                return jsonDir;
            }
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return "";
    }

    /**
     * Reads reportChartJsonWaitSeconds, defaulting to 60 when it is unset, non-positive or
     * unparseable. The same value bounds both the JSON wait and the image wait.
     */
    private int resolveChartJsonWaitSeconds() {
        try {
            String configured = Config.getValue("reportChartJsonWaitSeconds");
            if (configured == null || configured.trim().isEmpty()) {
                return 60;
            }
            int parsed = Integer.parseInt(configured.trim());
            if (parsed <= 0) {
                return 60;
            }
            return parsed;
        } catch (Exception e) {
            return 60;
        }
    }


    /**
     * Prefers the $$-marked subfolder, such as networkChart/$$Network/, and falls back to the base
     * folder itself. Either one must directly contain at least one .json file.
     */
    private String findChartJsonDir(String sumType, String directoryPath) {
        String basePath = resolveChartJsonBasePath(sumType, directoryPath);
        if (basePath == null || basePath.isEmpty()) {
            return "";
        }

        String markerPath = ensureTrailingSlash(basePath + "$$" + sumType);
        if (dirHasJson(markerPath)) {
            return markerPath;
        }

        String baseDir = ensureTrailingSlash(basePath);
        if (dirHasJson(baseDir)) {
            return baseDir;
        }
        return "";
    }


    /**
     * Counts only files directly inside the folder whose name ends in .json, in any case.
     */
    private boolean dirHasJson(String dirPath) {
        if (dirPath == null || dirPath.isEmpty()) {
            return false;
        }
        File dir = new File(dirPath);
        if (!dir.exists() || !dir.isDirectory()) {
            return false;
        }
        File[] jsonFiles = dir.listFiles((d, name) -> name != null && name.toLowerCase().endsWith(".json"));
        return jsonFiles != null && jsonFiles.length > 0;
    }

    /**
     * Adds the platform separator unless the path already ends with '/' or with that separator. A
     * null or empty path becomes an empty string.
     */
    private String ensureTrailingSlash(String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        if (path.endsWith("/") || path.endsWith(File.separator)) {
            return path;
        }
        return path + File.separator;
    }

    /**
     * Maps each chart type to the section data file whose presence makes its charts worth
     * scheduling. The file names match those in the main section order.
     */
    private boolean hasSectionData(String directoryPath, String sumType) {
        if ("Metric".equals(sumType)) {
            return new File(directoryPath + "metricSummaryData.json").exists();
        }
        if ("Network".equals(sumType)) {
            return new File(directoryPath + "networkData.json").exists();
        }
        if ("Error".equals(sumType)) {
            return new File(directoryPath + "errorData.json").exists();
        }
        if ("Session".equals(sumType)) {
            return new File(directoryPath + "sessionData.json").exists();
        }
        if ("Transaction".equals(sumType)) {
            return new File(directoryPath + "transactionData.json").exists();
        }
        if ("engineHealth".equals(sumType)) {
            return new File(directoryPath + "engineHealthData.json").exists();
        }
        if ("kpiMetric".equals(sumType)) {
            return new File(directoryPath + "kpiData.json").exists();
        }
        return false;
    }

    /**
     * Writes the type's heading, then each image from rptImages/<type>Chart/ in name order, sized
     * by adjustChartImageSize, each on its own page. No page break follows the last image; the
     * callers add their own. With no images only the heading is written, and an unknown type gets
     * no heading. An image that fails to load throws, which ends the report with a 500 status.
     */
    public void addCustomChartsToWord(String directoryPath,String sumType , Font sectionFont, Document document) throws DocumentException, MalformedURLException, IOException {
        String destinationPath = directoryPath + "rptImages/" + sumType.toLowerCase()+"Chart/";
        List<String> images = getAllImageFiles(destinationPath);
        if("Metric".equals(sumType)){
            addSectionHeadingWithBox(document, "METRICS CHARTS", sectionFont);
        }else if("Network".equals(sumType)){
            addSectionHeadingWithBox(document, "NETWORK CHARTS", sectionFont);
        }
        else if("Error".equals(sumType)){
            addSectionHeadingWithBox(document, "ERROR CHARTS", sectionFont);
        }
        else if("Session".equals(sumType)){
            addSectionHeadingWithBox(document, "SESSION CHARTS", sectionFont);
        }
        else if("Transaction".equals(sumType)){
            addSectionHeadingWithBox(document, "TRANSACTION CHARTS", sectionFont);
        }
        else if("engineHealth".equals(sumType)){
            addSectionHeadingWithBox(document, "ENGINE HEALTH CHARTS", sectionFont);
        }
        else if("kpiMetric".equals(sumType)){
            addSectionHeadingWithBox(document, "KPI METRICS CHARTS", sectionFont);
        }
        for (int i = 0; i < images.size(); i++) {
            String imagePath = images.get(i);
            Image img = Image.getInstance(imagePath);
            adjustChartImageSize(img, document);
            img.setAlignment(Image.ALIGN_CENTER);
            document.add(img);
            document.add(Chunk.NEWLINE);
            if (i < images.size() - 1) {
                document.newPage();
            }
        }
    }

    /**
     * Returns the absolute paths of png, jpg, jpeg, gif and bmp files (extension in any case),
     * sorted by file name in case-sensitive String order. As a result chart01 comes before
     * chart10, and Zeta comes before alpha. A missing folder gives an empty list, and subfolders
     * are not searched.
     */
    public List<String> getAllImageFiles(String directoryPath) {
        List<String> imageList = new ArrayList<>();
        File dir = new File(directoryPath);
        if (!dir.exists() || !dir.isDirectory()) return imageList;

        // Only pick image files
        File[] files = dir.listFiles((d, name) -> {
            String lower = name.toLowerCase();
            return lower.endsWith(".png") || lower.endsWith(".jpg")||lower.endsWith(".jpeg") || lower.endsWith(".gif") || lower.endsWith(".bmp");
        });

        if (files == null || files.length == 0) return imageList;
        // Sort files alphabetically
        Arrays.sort(files, Comparator.comparing(File::getName));
        // Add absolute paths
        for (File file : files) {
            imageList.add(file.getAbsolutePath());
        }
        return imageList;
    }

    //ADD HEADING WITH RECTANGLE
    public void addSectionHeadingWithBox(Document document, String title, Font sectionFont) throws DocumentException {

        // A one-cell, full-width table with the light green background serves as the boxed
        // heading; a blank line follows it.
        Table boxTable = new Table(1);
        boxTable.setWidth(100);
        applyTableLayout(boxTable);

        Cell cell = new Cell(new Phrase(title, sectionFont));
        cell.setBackgroundColor(LIGHT_GREEN_HEADER);
        boxTable.addCell(cell);
        document.add(boxTable);
        document.add(Chunk.NEWLINE);
    }

    /**
     * Aims for 88% of the usable width and 74% of the usable height and scales by the smaller of
     * the two ratios, capped at 1.15 so small images grow only a little. Example: a 1200 x 600
     * image in a 770 x 523 area has targets of 677.6 x 387.0, scale 0.565, and ends up 677.6 x
     * 338.8. A 400 x 200 image would scale by 1.69 but is capped to 460 x 230. Images that report
     * no size are fitted to the target box.
     */
    public void adjustChartImageSize(Image img, Document document) {
        Rectangle pageSize = document.getPageSize();
        float availableWidth = pageSize.getWidth() - document.leftMargin() - document.rightMargin();
        float availableHeight = pageSize.getHeight() - document.topMargin() - document.bottomMargin();

        // Keep charts visually taller and wider while still fitting on one page.
        float targetWidth = availableWidth * 0.88f;
        float targetHeight = availableHeight * 0.74f;

        float imageWidth = img.getWidth();
        float imageHeight = img.getHeight();
        if (imageWidth <= 0 || imageHeight <= 0) {
            img.scaleToFit(targetWidth, targetHeight);
            return;
        }

        // Grow small chart images too, but cap enlargement to avoid blur/overflow.
        float scale = Math.min(targetWidth / imageWidth, targetHeight / imageHeight);
        scale = Math.min(scale, 1.15f);
        img.scaleAbsolute(imageWidth * scale, imageHeight * scale);
    }


    /**
     * Fits the image to the full usable width when its scaled height still fits; otherwise it fits
     * the full usable height. Example in a 770 x 523 area: 1000 x 400 scales by 0.77 to 770 x 308,
     * while 1000 x 1000 would become 770 high, so it scales by 0.523 to 523 x 523. Small images
     * are enlarged without any cap.
     */
    public void adjustGraphViewImageSize(Image img, Document document) {

        Rectangle pageSize = document.getPageSize();
        float availableWidth = pageSize.getWidth() - document.leftMargin() - document.rightMargin();
        float availableHeight = pageSize.getHeight() - document.topMargin() - document.bottomMargin();

        float imageWidth = img.getWidth();
        float imageHeight = img.getHeight();
        if (imageWidth <= 0 || imageHeight <= 0) {
            img.scaleToFit(availableWidth, availableHeight);
            return;
        }

        // Width will always match
        float widthScale = availableWidth / imageWidth;
        float scaledHeight = imageHeight * widthScale;

        if (scaledHeight <= availableHeight) {
            //  If image height fits → expand to full width
            img.scaleAbsolute(availableWidth, scaledHeight);
        } else {
            //  If image too tall → scale by height and reduce width
            float heightScale = availableHeight / imageHeight;
            img.scaleAbsolute(imageWidth * heightScale, availableHeight);
        }
    }

    //GRAPH VIEW
    public void addGraphViewSection(Document document, String directoryPath,Font sectionFont) throws DocumentException, MalformedURLException, IOException {

        // Embeds every image in the report's images/ folder after a new page and a GRAPH VIEW
        // heading, one image per page. Without such images nothing is added. An image that fails
        // to load is skipped here, unlike in the chart sections.
        String graphPath = directoryPath + "images/";
        File graphDirectory = new File(graphPath);

        if (!graphDirectory.exists() || !graphDirectory.isDirectory()) {
            return;
        }

        List<String> imageFiles = getAllImageFiles(graphPath);

        if (imageFiles.isEmpty()) {
            return;
        }
        document.newPage();
        addSectionHeadingWithBox(document, "GRAPH VIEW", sectionFont);
        for (int i = 0; i < imageFiles.size(); i++) {
            String imagePath = imageFiles.get(i);
            try {
                Image img = Image.getInstance(imagePath);
                adjustGraphViewImageSize(img, document);   // Flexible resize
                img.setAlignment(Image.ALIGN_CENTER);

                document.add(img);
                document.add(Chunk.NEWLINE);
                document.add(Chunk.NEWLINE);

                if (i < imageFiles.size() - 1) {
                    document.newPage();
                }
            } catch (Exception e) {
                // Skip images that cannot be loaded
            }
        }
    }

}
