package pac1.Bean.dashboard.data;

public class CommonParamInput {
}
