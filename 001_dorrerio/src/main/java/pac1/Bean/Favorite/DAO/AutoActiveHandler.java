package pac1.Bean.Favorite.DAO;

public class AutoActiveHandler {
}
