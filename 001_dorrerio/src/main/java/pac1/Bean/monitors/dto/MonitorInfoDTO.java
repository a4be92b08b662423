package pac1.Bean.monitors.dto;

public class MonitorInfoDTO {
}
