package pac1.Bean.monitors.utils;

public class MonitorInformation {
}
