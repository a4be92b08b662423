package pac1.Bean;

public class GraphsTRDTO {
}
