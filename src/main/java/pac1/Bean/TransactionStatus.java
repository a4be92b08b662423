package pac1.Bean;

/** Success state of one transaction in a check profile result. */
public class TransactionStatus {

}
