package pac1.Bean.execDashboard;

public class ExtendedKPIUtils {
}
