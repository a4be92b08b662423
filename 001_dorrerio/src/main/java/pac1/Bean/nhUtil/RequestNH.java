package pac1.Bean.nhUtil;

public class RequestNH {
}
