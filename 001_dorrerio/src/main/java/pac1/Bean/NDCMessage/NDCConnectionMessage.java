package pac1.Bean.NDCMessage;

public class NDCConnectionMessage {
}
