package pac1.Bean.Percentile;

public class PercentileDataUtils {
}
