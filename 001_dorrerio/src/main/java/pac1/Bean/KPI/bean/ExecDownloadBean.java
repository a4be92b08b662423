package pac1.Bean.KPI.bean;

public class ExecDownloadBean {
}
