package pac1.Bean.dashboard.data.db;

public class DBDataContainer {
}
