package monitor.common;

public class CmonLog {
}
