package pac1.Bean;

/**
 * The page statistics of a test run's HAR files as the HAR report shows them (values as text): the
 * averages, and in getHarPageDetailExcelInfo() the minimum, maximum, median, percentiles, standard
 * deviation and variance-to-mean ratio of each measure.
 */
public class HarPageDataInfo {
  private String averageEndRender = "";
  private String averageSpeedIndex = "";
  private String averageStartRender = "";
  private String strAverageByteRec = "";
  private String strAverageByteSent = "";
  private String strAverageDOM = "";
  private String strAverageOnload = "";
  private String strAveragePageLoad = "";
  private String strAverageReq = "";
  private String strAverageTimeToInteract = "";
  private String strBrowserAverageReq = "";
  private String strSessionCount = "";
  private HarPageDetailExcelInfo harPageDetailExcelInfo = new HarPageDetailExcelInfo();

  public String getAverageEndRender() {
    return averageEndRender;
  }

  public void setAverageEndRender(String averageEndRender) {
    this.averageEndRender = averageEndRender;
  }

  public String getAverageSpeedIndex() {
    return averageSpeedIndex;
  }

  public void setAverageSpeedIndex(String averageSpeedIndex) {
    this.averageSpeedIndex = averageSpeedIndex;
  }

  public String getAverageStartRender() {
    return averageStartRender;
  }

  public void setAverageStartRender(String averageStartRender) {
    this.averageStartRender = averageStartRender;
  }

  public String getStrAverageByteRec() {
    return strAverageByteRec;
  }

  public void setStrAverageByteRec(String strAverageByteRec) {
    this.strAverageByteRec = strAverageByteRec;
  }

  public String getStrAverageByteSent() {
    return strAverageByteSent;
  }

  public void setStrAverageByteSent(String strAverageByteSent) {
    this.strAverageByteSent = strAverageByteSent;
  }

  public String getStrAverageDOM() {
    return strAverageDOM;
  }

  public void setStrAverageDOM(String strAverageDOM) {
    this.strAverageDOM = strAverageDOM;
  }

  public String getStrAverageOnload() {
    return strAverageOnload;
  }

  public void setStrAverageOnload(String strAverageOnload) {
    this.strAverageOnload = strAverageOnload;
  }

  public String getStrAveragePageLoad() {
    return strAveragePageLoad;
  }

  public void setStrAveragePageLoad(String strAveragePageLoad) {
    this.strAveragePageLoad = strAveragePageLoad;
  }

  public String getStrAverageReq() {
    return strAverageReq;
  }

  public void setStrAverageReq(String strAverageReq) {
    this.strAverageReq = strAverageReq;
  }

  public String getStrAverageTimeToInteract() {
    return strAverageTimeToInteract;
  }

  public void setStrAverageTimeToInteract(String strAverageTimeToInteract) {
    this.strAverageTimeToInteract = strAverageTimeToInteract;
  }

  public String getStrBrowserAverageReq() {
    return strBrowserAverageReq;
  }

  public void setStrBrowserAverageReq(String strBrowserAverageReq) {
    this.strBrowserAverageReq = strBrowserAverageReq;
  }

  public String getStrSessionCount() {
    return strSessionCount;
  }

  public void setStrSessionCount(String strSessionCount) {
    this.strSessionCount = strSessionCount;
  }

  public HarPageDetailExcelInfo getHarPageDetailExcelInfo() {
    return harPageDetailExcelInfo;
  }

  public void setHarPageDetailExcelInfo(HarPageDetailExcelInfo harPageDetailExcelInfo) {
    this.harPageDetailExcelInfo = harPageDetailExcelInfo;
  }

  /** The spread of each page measure. */
  public static class HarPageDetailExcelInfo {
    private String maxByteRec = "";
    private String maxByteSend = "";
    private String maxDom = "";
    private String maxOnload = "";
    private String maxPageload = "";
    private String maxRequest = "";
    private String maxTimeToInteract = "";
    private String medianAvgReq = "";
    private String medianByteRec = "";
    private String medianByteSent = "";
    private String medianDOM = "";
    private String medianOnLoad = "";
    private String medianPageLoad = "";
    private String medianTimeToInteract = "";
    private String minByteRec = "";
    private String minByteSend = "";
    private String minDom = "";
    private String minOnload = "";
    private String minPageload = "";
    private String minRequest = "";
    private String minTimeToInteract = "";
    private String ninetyFifthPercByteRec = "";
    private String ninetyFifthPercByteSent = "";
    private String ninetyFifthPercDOM = "";
    private String ninetyFifthPercEndRender = "";
    private String ninetyFifthPercOnLoad = "";
    private String ninetyFifthPercPageLoad = "";
    private String ninetyFifthPercReq = "";
    private String ninetyFifthPercSpeedIndex = "";
    private String ninetyFifthPercStartRender = "";
    private String ninetyFifthPercTimeToInteract = "";
    private String ninetyFifthPercbrowser = "";
    private String ninetyPercAvgReq = "";
    private String ninetyPercByteRec = "";
    private String ninetyPercByteSent = "";
    private String ninetyPercDOM = "";
    private String ninetyPercOnLoad = "";
    private String ninetyPercPageLoad = "";
    private String ninetyPercSpeedIndex = "";
    private String ninetyPercTimeToInteract = "";
    private String stdDevBrowser = "";
    private String stdDevByteRec = "";
    private String stdDevByteSent = "";
    private String stdDevDOM = "";
    private String stdDevEndRender = "";
    private String stdDevOnload = "";
    private String stdDevPageLoad = "";
    private String stdDevReq = "";
    private String stdDevStartRender = "";
    private String stdSpeedIndex = "";
    private String stdTimeToInteract = "";
    private String vmrBrowser = "";
    private String vmrByteRec = "";
    private String vmrByteSent = "";
    private String vmrDOM = "";
    private String vmrEndRender = "";
    private String vmrOnload = "";
    private String vmrPageLoad = "";
    private String vmrReq = "";
    private String vmrSpeedIndex = "";
    private String vmrStartRender = "";
    private String vmrTimeToInteract = "";

    public String getMaxByteRec() {
      return maxByteRec;
    }

    public void setMaxByteRec(String maxByteRec) {
      this.maxByteRec = maxByteRec;
    }

    public String getMaxByteSend() {
      return maxByteSend;
    }

    public void setMaxByteSend(String maxByteSend) {
      this.maxByteSend = maxByteSend;
    }

    public String getMaxDom() {
      return maxDom;
    }

    public void setMaxDom(String maxDom) {
      this.maxDom = maxDom;
    }

    public String getMaxOnload() {
      return maxOnload;
    }

    public void setMaxOnload(String maxOnload) {
      this.maxOnload = maxOnload;
    }

    public String getMaxPageload() {
      return maxPageload;
    }

    public void setMaxPageload(String maxPageload) {
      this.maxPageload = maxPageload;
    }

    public String getMaxRequest() {
      return maxRequest;
    }

    public void setMaxRequest(String maxRequest) {
      this.maxRequest = maxRequest;
    }

    public String getMaxTimeToInteract() {
      return maxTimeToInteract;
    }

    public void setMaxTimeToInteract(String maxTimeToInteract) {
      this.maxTimeToInteract = maxTimeToInteract;
    }

    public String getMedianAvgReq() {
      return medianAvgReq;
    }

    public void setMedianAvgReq(String medianAvgReq) {
      this.medianAvgReq = medianAvgReq;
    }

    public String getMedianByteRec() {
      return medianByteRec;
    }

    public void setMedianByteRec(String medianByteRec) {
      this.medianByteRec = medianByteRec;
    }

    public String getMedianByteSent() {
      return medianByteSent;
    }

    public void setMedianByteSent(String medianByteSent) {
      this.medianByteSent = medianByteSent;
    }

    public String getMedianDOM() {
      return medianDOM;
    }

    public void setMedianDOM(String medianDOM) {
      this.medianDOM = medianDOM;
    }

    public String getMedianOnLoad() {
      return medianOnLoad;
    }

    public void setMedianOnLoad(String medianOnLoad) {
      this.medianOnLoad = medianOnLoad;
    }

    public String getMedianPageLoad() {
      return medianPageLoad;
    }

    public void setMedianPageLoad(String medianPageLoad) {
      this.medianPageLoad = medianPageLoad;
    }

    public String getMedianTimeToInteract() {
      return medianTimeToInteract;
    }

    public void setMedianTimeToInteract(String medianTimeToInteract) {
      this.medianTimeToInteract = medianTimeToInteract;
    }

    public String getMinByteRec() {
      return minByteRec;
    }

    public void setMinByteRec(String minByteRec) {
      this.minByteRec = minByteRec;
    }

    public String getMinByteSend() {
      return minByteSend;
    }

    public void setMinByteSend(String minByteSend) {
      this.minByteSend = minByteSend;
    }

    public String getMinDom() {
      return minDom;
    }

    public void setMinDom(String minDom) {
      this.minDom = minDom;
    }

    public String getMinOnload() {
      return minOnload;
    }

    public void setMinOnload(String minOnload) {
      this.minOnload = minOnload;
    }

    public String getMinPageload() {
      return minPageload;
    }

    public void setMinPageload(String minPageload) {
      this.minPageload = minPageload;
    }

    public String getMinRequest() {
      return minRequest;
    }

    public void setMinRequest(String minRequest) {
      this.minRequest = minRequest;
    }

    public String getMinTimeToInteract() {
      return minTimeToInteract;
    }

    public void setMinTimeToInteract(String minTimeToInteract) {
      this.minTimeToInteract = minTimeToInteract;
    }

    public String getNinetyFifthPercByteRec() {
      return ninetyFifthPercByteRec;
    }

    public void setNinetyFifthPercByteRec(String ninetyFifthPercByteRec) {
      this.ninetyFifthPercByteRec = ninetyFifthPercByteRec;
    }

    public String getNinetyFifthPercByteSent() {
      return ninetyFifthPercByteSent;
    }

    public void setNinetyFifthPercByteSent(String ninetyFifthPercByteSent) {
      this.ninetyFifthPercByteSent = ninetyFifthPercByteSent;
    }

    public String getNinetyFifthPercDOM() {
      return ninetyFifthPercDOM;
    }

    public void setNinetyFifthPercDOM(String ninetyFifthPercDOM) {
      this.ninetyFifthPercDOM = ninetyFifthPercDOM;
    }

    public String getNinetyFifthPercEndRender() {
      return ninetyFifthPercEndRender;
    }

    public void setNinetyFifthPercEndRender(String ninetyFifthPercEndRender) {
      this.ninetyFifthPercEndRender = ninetyFifthPercEndRender;
    }

    public String getNinetyFifthPercOnLoad() {
      return ninetyFifthPercOnLoad;
    }

    public void setNinetyFifthPercOnLoad(String ninetyFifthPercOnLoad) {
      this.ninetyFifthPercOnLoad = ninetyFifthPercOnLoad;
    }

    public String getNinetyFifthPercPageLoad() {
      return ninetyFifthPercPageLoad;
    }

    public void setNinetyFifthPercPageLoad(String ninetyFifthPercPageLoad) {
      this.ninetyFifthPercPageLoad = ninetyFifthPercPageLoad;
    }

    public String getNinetyFifthPercReq() {
      return ninetyFifthPercReq;
    }

    public void setNinetyFifthPercReq(String ninetyFifthPercReq) {
      this.ninetyFifthPercReq = ninetyFifthPercReq;
    }

    public String getNinetyFifthPercSpeedIndex() {
      return ninetyFifthPercSpeedIndex;
    }

    public void setNinetyFifthPercSpeedIndex(String ninetyFifthPercSpeedIndex) {
      this.ninetyFifthPercSpeedIndex = ninetyFifthPercSpeedIndex;
    }

    public String getNinetyFifthPercStartRender() {
      return ninetyFifthPercStartRender;
    }

    public void setNinetyFifthPercStartRender(String ninetyFifthPercStartRender) {
      this.ninetyFifthPercStartRender = ninetyFifthPercStartRender;
    }

    public String getNinetyFifthPercTimeToInteract() {
      return ninetyFifthPercTimeToInteract;
    }

    public void setNinetyFifthPercTimeToInteract(String ninetyFifthPercTimeToInteract) {
      this.ninetyFifthPercTimeToInteract = ninetyFifthPercTimeToInteract;
    }

    public String getNinetyFifthPercbrowser() {
      return ninetyFifthPercbrowser;
    }

    public void setNinetyFifthPercbrowser(String ninetyFifthPercbrowser) {
      this.ninetyFifthPercbrowser = ninetyFifthPercbrowser;
    }

    public String getNinetyPercAvgReq() {
      return ninetyPercAvgReq;
    }

    public void setNinetyPercAvgReq(String ninetyPercAvgReq) {
      this.ninetyPercAvgReq = ninetyPercAvgReq;
    }

    public String getNinetyPercByteRec() {
      return ninetyPercByteRec;
    }

    public void setNinetyPercByteRec(String ninetyPercByteRec) {
      this.ninetyPercByteRec = ninetyPercByteRec;
    }

    public String getNinetyPercByteSent() {
      return ninetyPercByteSent;
    }

    public void setNinetyPercByteSent(String ninetyPercByteSent) {
      this.ninetyPercByteSent = ninetyPercByteSent;
    }

    public String getNinetyPercDOM() {
      return ninetyPercDOM;
    }

    public void setNinetyPercDOM(String ninetyPercDOM) {
      this.ninetyPercDOM = ninetyPercDOM;
    }

    public String getNinetyPercOnLoad() {
      return ninetyPercOnLoad;
    }

    public void setNinetyPercOnLoad(String ninetyPercOnLoad) {
      this.ninetyPercOnLoad = ninetyPercOnLoad;
    }

    public String getNinetyPercPageLoad() {
      return ninetyPercPageLoad;
    }

    public void setNinetyPercPageLoad(String ninetyPercPageLoad) {
      this.ninetyPercPageLoad = ninetyPercPageLoad;
    }

    public String getNinetyPercSpeedIndex() {
      return ninetyPercSpeedIndex;
    }

    public void setNinetyPercSpeedIndex(String ninetyPercSpeedIndex) {
      this.ninetyPercSpeedIndex = ninetyPercSpeedIndex;
    }

    public String getNinetyPercTimeToInteract() {
      return ninetyPercTimeToInteract;
    }

    public void setNinetyPercTimeToInteract(String ninetyPercTimeToInteract) {
      this.ninetyPercTimeToInteract = ninetyPercTimeToInteract;
    }

    public String getStdDevBrowser() {
      return stdDevBrowser;
    }

    public void setStdDevBrowser(String stdDevBrowser) {
      this.stdDevBrowser = stdDevBrowser;
    }

    public String getStdDevByteRec() {
      return stdDevByteRec;
    }

    public void setStdDevByteRec(String stdDevByteRec) {
      this.stdDevByteRec = stdDevByteRec;
    }

    public String getStdDevByteSent() {
      return stdDevByteSent;
    }

    public void setStdDevByteSent(String stdDevByteSent) {
      this.stdDevByteSent = stdDevByteSent;
    }

    public String getStdDevDOM() {
      return stdDevDOM;
    }

    public void setStdDevDOM(String stdDevDOM) {
      this.stdDevDOM = stdDevDOM;
    }

    public String getStdDevEndRender() {
      return stdDevEndRender;
    }

    public void setStdDevEndRender(String stdDevEndRender) {
      this.stdDevEndRender = stdDevEndRender;
    }

    public String getStdDevOnload() {
      return stdDevOnload;
    }

    public void setStdDevOnload(String stdDevOnload) {
      this.stdDevOnload = stdDevOnload;
    }

    public String getStdDevPageLoad() {
      return stdDevPageLoad;
    }

    public void setStdDevPageLoad(String stdDevPageLoad) {
      this.stdDevPageLoad = stdDevPageLoad;
    }

    public String getStdDevReq() {
      return stdDevReq;
    }

    public void setStdDevReq(String stdDevReq) {
      this.stdDevReq = stdDevReq;
    }

    public String getStdDevStartRender() {
      return stdDevStartRender;
    }

    public void setStdDevStartRender(String stdDevStartRender) {
      this.stdDevStartRender = stdDevStartRender;
    }

    public String getStdSpeedIndex() {
      return stdSpeedIndex;
    }

    public void setStdSpeedIndex(String stdSpeedIndex) {
      this.stdSpeedIndex = stdSpeedIndex;
    }

    public String getStdTimeToInteract() {
      return stdTimeToInteract;
    }

    public void setStdTimeToInteract(String stdTimeToInteract) {
      this.stdTimeToInteract = stdTimeToInteract;
    }

    public String getVmrBrowser() {
      return vmrBrowser;
    }

    public void setVmrBrowser(String vmrBrowser) {
      this.vmrBrowser = vmrBrowser;
    }

    public String getVmrByteRec() {
      return vmrByteRec;
    }

    public void setVmrByteRec(String vmrByteRec) {
      this.vmrByteRec = vmrByteRec;
    }

    public String getVmrByteSent() {
      return vmrByteSent;
    }

    public void setVmrByteSent(String vmrByteSent) {
      this.vmrByteSent = vmrByteSent;
    }

    public String getVmrDOM() {
      return vmrDOM;
    }

    public void setVmrDOM(String vmrDOM) {
      this.vmrDOM = vmrDOM;
    }

    public String getVmrEndRender() {
      return vmrEndRender;
    }

    public void setVmrEndRender(String vmrEndRender) {
      this.vmrEndRender = vmrEndRender;
    }

    public String getVmrOnload() {
      return vmrOnload;
    }

    public void setVmrOnload(String vmrOnload) {
      this.vmrOnload = vmrOnload;
    }

    public String getVmrPageLoad() {
      return vmrPageLoad;
    }

    public void setVmrPageLoad(String vmrPageLoad) {
      this.vmrPageLoad = vmrPageLoad;
    }

    public String getVmrReq() {
      return vmrReq;
    }

    public void setVmrReq(String vmrReq) {
      this.vmrReq = vmrReq;
    }

    public String getVmrSpeedIndex() {
      return vmrSpeedIndex;
    }

    public void setVmrSpeedIndex(String vmrSpeedIndex) {
      this.vmrSpeedIndex = vmrSpeedIndex;
    }

    public String getVmrStartRender() {
      return vmrStartRender;
    }

    public void setVmrStartRender(String vmrStartRender) {
      this.vmrStartRender = vmrStartRender;
    }

    public String getVmrTimeToInteract() {
      return vmrTimeToInteract;
    }

    public void setVmrTimeToInteract(String vmrTimeToInteract) {
      this.vmrTimeToInteract = vmrTimeToInteract;
    }
  }
}
