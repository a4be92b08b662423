package pac1.Bean.monitors.constants;

public class MonInfoConstants {
}
