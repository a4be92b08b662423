package pac1.Bean.Percentile;

public class PercentileInfo {
}
