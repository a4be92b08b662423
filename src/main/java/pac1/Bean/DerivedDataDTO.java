package pac1.Bean;

/**
 * Derived graphs: their numbers, names and formulas, and the patterns with their formulas.
 */
public class DerivedDataDTO {

  private int[] arrDerivedGraphNumber;
  private String[] arrDerivedGraphName;
  private String[] arrDerivedGraphFormula;
  private String[] arrPattern;
  private String[] arrPatternFormula;

  public int[] getArrDerivedGraphNumber() {
    return arrDerivedGraphNumber;
  }

  public void setArrDerivedGraphNumber(int[] arrDerivedGraphNumber) {
    this.arrDerivedGraphNumber = arrDerivedGraphNumber;
  }

  public String[] getArrDerivedGraphName() {
    return arrDerivedGraphName;
  }

  public void setArrDerivedGraphName(String[] arrDerivedGraphName) {
    this.arrDerivedGraphName = arrDerivedGraphName;
  }

  public String[] getArrDerivedGraphFormula() {
    return arrDerivedGraphFormula;
  }

  public void setArrDerivedGraphFormula(String[] arrDerivedGraphFormula) {
    this.arrDerivedGraphFormula = arrDerivedGraphFormula;
  }

  public String[] getArrPattern() {
    return arrPattern;
  }

  public void setArrPattern(String[] arrPattern) {
    this.arrPattern = arrPattern;
  }

  public String[] getArrPatternFormula() {
    return arrPatternFormula;
  }

  public void setArrPatternFormula(String[] arrPatternFormula) {
    this.arrPatternFormula = arrPatternFormula;
  }

}
