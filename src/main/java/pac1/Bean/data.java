package pac1.Bean;

/**
 * One data packet of a running test: absTimeStamp is the absolute time (epoch ms) of its sample.
 */
public class data
{
  private double absTimeStamp;

  public double getAbsTimeStamp()
  {
    return absTimeStamp;
  }

  public void setAbsTimeStamp(double absTimeStamp)
  {
    this.absTimeStamp = absTimeStamp;
  }
}
