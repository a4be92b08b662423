package monitor.common;

public class CmonConfig {
}
