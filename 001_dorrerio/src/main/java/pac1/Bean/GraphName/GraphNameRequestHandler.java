package pac1.Bean.GraphName;

public class GraphNameRequestHandler {
}
