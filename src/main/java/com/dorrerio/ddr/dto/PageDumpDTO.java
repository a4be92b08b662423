/*
 * Turns one delimited row of a page dump into named string fields. The constructor takes the split
 * row and a map from column header to position. For each field it either copies the cell at that
 * position or stores "-" when the header is absent. Method, scheme and protocol cells hold numeric
 * codes that getStrMapping turns into names. The parameter substitution cell goes through
 * escapeHTMLWithSpecialChars, which runs handleSpecialChars and then escapeHTML; escapeHTML calls
 * escapeHtmlChar once per character.
 */
package com.dorrerio.ddr.dto;

import java.util.HashMap;

public class PageDumpDTO {
  
  /**
   * The constructor fills only one of startTime and absoluteStartTime, chosen by isNDEMode; the
   * other stays null rather than "-".
   */
  private String startTime;
  private String absoluteStartTime;
  private String sessionInstance;
  private String userID;
  private String group;
  private String scriptName;
  private String pageName;
  private String pageDumpURL;
  private String pageStatus;
  private String sessionStatus;
  private String partitionNumber;
  private String traceLevel;
  private String flowName;
  private String parameterSubstitution;
  private String pageInstance;
  private String sessionIndex;
  private String generatorIndex;
  private String groupNumber;
  private String logFileSuffix;
  private String pageResponseTime;
  private String errorCodesMessage;
  private String absStartTimeInDate;
  private String recordedPageUrl;
  private String req;
  private String repBody;
  private String rep;
  private String gC; // Generator/Controller
  private String absDateTime;
  private String flowNameWithoutExtn;
  private String projectName;
  private String subProjectName;
  private String pageIndex;
  private String reqPayloadSize;
  private String resPayloadSize;
  private String status;
  private String scheme;
  private String connectionId;

  private String urlInstance;
  private String methodVal;
  private String protocolVal;
  private String domainVal;
  private String generatorName;
  private String mainUrl;
  private String transactionName;
  private String flowPathInstance;

  /**
   * Preconditions: hm is non-null, and each index it holds lies inside arr, else
   * ArrayIndexOutOfBoundsException. Keys must match the header text exactly, case and spaces
   * included. Example: with hm {"Page Name" -> 3} and arr[3] = "Login", pageName becomes "Login",
   * while a map with no "User ID" key leaves userID as "-". A key mapped to a null Integer counts
   * as absent.
   */
  public PageDumpDTO( String []arr,  HashMap<String, Integer> hm, boolean isNDEMode)
  {
    // isNDEMode decides whether "Absolute Start Time" or "Start Time" is read.
    if(isNDEMode == true)
      absoluteStartTime = hm.get("Absolute Start Time") == null? "-" : arr[hm.get("Absolute Start Time")]; 
    else
	  startTime = hm.get("Start Time") == null? "-" : arr[hm.get("Start Time")];   
    // Cell values are copied as they are, with no trimming or escaping; only parameterSubstitution
    // is escaped below.
    sessionInstance =  hm.get("Session Instance") == null? "-" : arr[hm.get("Session Instance")];
    userID =  hm.get("User ID") == null? "-" : arr[hm.get("User ID")];
    group =  hm.get("Group") == null? "-" : arr[ hm.get("Group")] ;
    scriptName =  hm.get("Script Name") == null? "-" : arr[hm.get("Script Name")];
    pageName =  hm.get("Page Name") == null? "-" : arr[hm.get("Page Name")];
    pageDumpURL = hm.get("PageDumpURL") == null? "-" : arr[hm.get("PageDumpURL")];
    pageStatus =  hm.get("Page Status") == null? "-" : arr[hm.get("Page Status")] ;
    recordedPageUrl =  hm.get("RecordedPageUrl") == null? "-" : arr[hm.get("RecordedPageUrl")];
    sessionStatus =  hm.get("Session Status") == null? "-" : arr[hm.get("Session Status")] ;
    req =  hm.get("Req") == null? "-" : arr[hm.get("Req")] ;
    repBody =  hm.get("RepBody") == null? "-" : arr[hm.get("RepBody")] ;
    rep =  hm.get("Rep") == null? "-" : arr[hm.get("Rep")];
    traceLevel =  hm.get("Trace Level") == null? "-" : arr[hm.get("Trace Level")] ;
    partitionNumber =  hm.get("Partition Number") == null? "-" : arr[hm.get("Partition Number")]  ;
    parameterSubstitution =  hm.get("Parameter Substitution") == null? "-" : arr[hm.get("Parameter Substitution")];
    // The "-" placeholder is left as is. Any other value is escaped, e.g. a"b<c becomes
    // a\&quot;b&lt;c. A real value of "-" cannot be told apart from a missing column.
    if(!parameterSubstitution.equals("-"))
      parameterSubstitution = escapeHTMLWithSpecialChars(parameterSubstitution);
    gC = hm.get("Generator/Controller") == null? "-" : arr[hm.get("Generator/Controller")];
    // These keys are camel case, unlike the spaced headers around them, so the map must hold them
    // in exactly this form.
    absDateTime = hm.get("absDateTime") == null? "-" : arr[hm.get("absDateTime")];
    flowNameWithoutExtn = hm.get("flowNameWithoutExtn") == null? "-" : arr[hm.get("flowNameWithoutExtn")];
    pageInstance = hm.get("Page Instance") == null? "-" : arr[hm.get("Page Instance")];
    sessionIndex = hm.get("Session Index") == null? "-" : arr[hm.get("Session Index")];
    generatorIndex = hm.get("Generator Index") == null? "-" : arr[hm.get("Generator Index")];
    groupNumber = hm.get("Group Number") == null? "-" : arr[hm.get("Group Number")];
    logFileSuffix = hm.get("Log File Suffix") == null? "-" : arr[hm.get("Log File Suffix")];
    pageResponseTime = hm.get("Page Response Time") == null? "-" : arr[hm.get("Page Response Time")];
    errorCodesMessage = hm.get("Error Codes Message") == null? "-" : arr[hm.get("Error Codes Message")];
    projectName =  hm.get("projectName") == null? "-" : arr[hm.get("projectName")];
    subProjectName =  hm.get("subProjectName") == null? "-" : arr[hm.get("subProjectName")]; 
    pageIndex =  hm.get("Page Index") == null? "-" : arr[hm.get("Page Index")]; 
    reqPayloadSize =  hm.get("RequestPayloadSize") == null? "-" : arr[hm.get("RequestPayloadSize")]; 
    resPayloadSize =  hm.get("ResponsePayloadSize") == null? "-" : arr[hm.get("ResponsePayloadSize")];
    status =  hm.get("Status") == null? "-" : arr[hm.get("Status")];
    // Code "2" becomes "HTTPS"; "1" and any other code give "HTTP". If the header exists but the
    // cell is null, the switch in getStrMapping throws NullPointerException.
    scheme =  hm.get("Scheme") == null? "-" : getStrMapping(arr[hm.get("Scheme")] , 2);  //2 for scheme
    connectionId =  hm.get("ConnectionId") == null? "-" : arr[hm.get("ConnectionId")] ; 
    urlInstance = hm.get("URLInstance") == null? "-" : arr[hm.get("URLInstance")];
    // Example: "2" gives "POST"; an unlisted code such as "9" falls back to "GET".
    methodVal = hm.get("Method") == null ? "-" : getStrMapping(arr[hm.get("Method")], 1); //1 for method
    // Example: "2" gives "HTTP/2"; "0" and unlisted codes give "AUTO".
    protocolVal = hm.get("Protocol") == null ? "-" : getStrMapping(arr[hm.get("Protocol")] , 3); // 3 for protocol
    domainVal = hm.get("Domain") == null ? "-" : arr[hm.get("Domain")] ;
    generatorName = hm.get("GeneratorName") == null ? "-" : arr[hm.get("GeneratorName")] ;
    mainUrl = hm.get("MainUrl") == null ? "-" : arr[hm.get("MainUrl")] ;
    transactionName = hm.get("TransactionName") == null ? "-" : arr[hm.get("TransactionName")] ;
    flowPathInstance = hm.get("flowPathInstance") == null ? "-" : arr[hm.get("flowPathInstance")] ; 
  }
  
  // Maps a numeric code to its method (1), scheme (2) or protocol (other) name
  public String getStrMapping(String value, int mappingFor) {

    // Every switch below has a default, so this empty start value is always replaced and the
    // result is never empty.
    String strMapping = "";
    // Codes are compared as exact strings, so "01" or " 1" do not match "1" and take the default.
    if(mappingFor == 1) { //method
      switch(value) {
        case "1":
          strMapping = "GET";
          break;
        case "2":
          strMapping = "POST";
          break;
        case "3":
          strMapping = "HEAD";
          break;
        case "4":
          strMapping = "PUT";
          break;
        case "5":
          strMapping = "PATCH";
          break;
        case "6":
          strMapping = "CONNECT";
          break;
        default:
          strMapping = "GET"; 
      }
    } else if(mappingFor == 2) { //scheme
      switch(value) {
        case "1":
          strMapping = "HTTP";
          break;
        case "2":
          strMapping = "HTTPS";
          break;
        default:
          strMapping = "HTTP"; 
      }
    } else { //protocol
      // Reached for 3 and for any mapping number other than 1 or 2.
      switch(value) {
        case "0":
          strMapping = "AUTO";
          break;
        case "1":
          strMapping = "HTTP/1.1";
          break;
        case "2":
          strMapping = "HTTP/2";
          break;
        case "3":
          strMapping = "HTTP/3";
          break;
        default:
          strMapping = "AUTO"; 
      }
    }
    return strMapping;
  }

  public String getPageName() {
    return pageName;
  }

  public void setPageName(String pageName) {
    this.pageName = pageName;
  }

  /**
   * Returns the escaped text set by the constructor, or "-" when the column was absent.
   */
  public String getParameterSubstitution() {
    return parameterSubstitution;
  }

  /**
   * Stores the value as given; unlike the constructor, it does not escape it.
   */
  public void setParameterSubstitution(String parameterSubstitution) {
    this.parameterSubstitution = parameterSubstitution;
  }

  public String getSessionInstance() {
    return sessionInstance;
  }

  public String getFlowpathInstance() {
    return flowPathInstance;
  }

  public String getUserID() {
    return userID;
  }

  public void setUserID(String userID) {
    this.userID = userID;
  }

  public String getErrorCodesMessage() {
    return errorCodesMessage;
  }

  public void setErrorCodesMessage(String errorCodesMessage) {
    this.errorCodesMessage = errorCodesMessage;
  }

  public String getGroup() {
    return group;
  }

  public void setGroup(String group) {
    this.group = group;
  }

  public String getScriptName() {
    return scriptName;
  }

  public void setScriptName(String scriptName) {
    this.scriptName = scriptName;
  }

  public String getSessionStatus() {
    return sessionStatus;
  }

  public void setSessionStatus(String sessionStatus) {
    this.sessionStatus = sessionStatus;
  }
  
  public String getPageIndex() {
    return pageIndex;
  }

  public void setPageIndex(String pageIndex) {
    this.pageIndex = pageIndex;
  }
  
  public String getReqPayloadSize() {
    return reqPayloadSize;
  }

  public void setReqPayloadSize(String reqPayloadSize) {
    this.reqPayloadSize = reqPayloadSize;
  }

  public String getResPayloadSize() {
    return resPayloadSize;
  }

  public void setResPayloadSize(String resPayloadSize) {
    this.resPayloadSize = resPayloadSize;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  /**
   * Holds the mapped name such as "HTTPS", not the raw code, or "-" when absent; the setter below
   * stores any text without mapping.
   */
  public String getScheme() {
    return scheme;
  }

  public void setScheme(String scheme) {
    this.scheme = scheme;
  }

  public String getConnectionId() {
    return connectionId;
  }

  public void setConnectionId(String connectionId) {
    this.connectionId = connectionId;
  }

  public String getUrlInstance() {
    return urlInstance;
  }

  public void setUrlInstance(String urlInstance) {
    this.urlInstance = urlInstance;
  }

  /**
   * Holds the mapped method name, e.g. "POST", or "-".
   */
  public String getMethodVal() {
    return methodVal;
  }

  public void setMethodVal(String methodVal) {
    this.methodVal = methodVal;
  }

  /**
   * Holds the mapped protocol name, e.g. "HTTP/1.1", or "-".
   */
  public String getProtocolVal() {
    return protocolVal;
  }

  public void setProtocolVal(String protocolVal) {
    this.protocolVal = protocolVal;
  }

  public String getDomainVal() {
    return domainVal;
  }

  public void setDomainVal(String domainVal) {
    this.domainVal = domainVal;
  }

  public String getGeneratorName() {
    return generatorName;
  }

  public void setGeneratorName(String generatorName) {
    this.generatorName = generatorName;
  }

  public String getMainUrl() {
    return mainUrl;
  }

  public void setMainUrl(String mainUrl) {
    this.mainUrl = mainUrl;
  }

  public String getTransactionName() {
    return transactionName;
  }

  public void setTransactionName(String transactionName) {
    this.transactionName = transactionName;
  }

  /**
   * To escape HTML with Special Characters
   * @param String
   * @return String
   */
  public static String escapeHTMLWithSpecialChars(String s) {
  // The order matters. Backslash-escaping runs first, so a quote becomes \&quot;. If HTML escaping
  // ran first, no quote would be left to backslash-escape.
  if (s == null)
    return s;

  String handled;
  String escaped;

  // Example: a\b<c' becomes a\\b<c\' here, then escapeHTML turns it into a\\b&lt;c\'.
  handled = handleSpecialChars(s);
  // escapeSpace is false, so spaces, including those left by tabs and form feeds, stay plain
  // spaces.
  escaped = escapeHTML(handled, false);

  return (escaped);
  }
  
  /**
   * To escape HTML, i.e. to display special chars like >,< etc in HTML Pages
   * @param String
   * @return String
   */
  public static String escapeHTML(String s, boolean escapeSpace) {
    // Null returns null. With escapeSpace true, every space becomes &nbsp;, e.g. "a b" becomes
    // "a&nbsp;b".
    StringBuffer sb = new StringBuffer();

    if (s == null)
      return s;

    // Each input character yields its output in order; the text grows only where escapeHtmlChar
    // appends an entity.
    int n = s.length();
    for (int i = 0; i < n; i++) {
      char c = s.charAt(i);
      escapeHtmlChar(sb, c, escapeSpace);
    }

    return (sb.toString());
  }

  /**
   * To backslash-escape quotes and backslashes and replace tabs and form feeds with spaces
   * @param String
   * @return String
   */
  public static String handleSpecialChars(String s) {
    StringBuffer sb = new StringBuffer();

    // Null input returns null.
    if (s == null)
      return s;

    int n = s.length();
    for (int i = 0; i < n; i++) {
      char c = s.charAt(i);
      // Example: it's<TAB>"ok" becomes it\'s \"ok\". Each quote or backslash gains one leading
      // backslash, so the output grows by one character per such mark, while tabs and form feeds
      // keep the length. Other control characters such as newline pass through unchanged.
      if (c == '"')
        sb.append("\\\"");
      else if (c == '\\')
        sb.append("\\\\");
      else if (c == '\'')
        sb.append("\\'");
      else if (c == '\t')
        sb.append(" ");
      else if (c == '\f')
        sb.append(" ");
      else
        sb.append(c);
    }

    return (sb.toString());
  }
  
  /**
   * To append Html char in String Buffer
   * @param StringBuffer
   * @param char
   * @param boolean
   * @return void
   */
  public static void escapeHtmlChar(StringBuffer sb, char c, boolean escapeSpace) {
    // Only <, >, & and " are always replaced, and single quotes pass through. Because & is escaped
    // every time, an existing entity is escaped again: &lt; becomes &amp;lt;.
    switch (c) {
      // Each of these three markup characters becomes its named entity.
      case '<':
        sb.append("&lt;");
        break;

      case '>':
        sb.append("&gt;");
        break;

      case '&':
        sb.append("&amp;");
        break;

      // A backslash added earlier by handleSpecialChars stays in front of the entity.
      case '"':
        sb.append("&quot;");
        break;

      // Spaces are the only character whose handling depends on escapeSpace.
      case ' ':
        if (escapeSpace)
          sb.append("&nbsp;");
        else
          sb.append(c);
        break;

      // Everything else, including single quotes, newlines and non-ASCII characters, is appended
      // unchanged.
      default:
        sb.append(c);
        break;
    }
  }

}
