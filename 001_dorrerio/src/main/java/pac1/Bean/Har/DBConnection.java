package pac1.Bean.Har;

public class DBConnection {
}
