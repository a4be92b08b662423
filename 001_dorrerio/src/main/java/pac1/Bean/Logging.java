package pac1.Bean;

public class Logging {
}
