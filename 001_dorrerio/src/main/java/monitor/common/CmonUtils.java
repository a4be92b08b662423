package monitor.common;

public class CmonUtils {
}
