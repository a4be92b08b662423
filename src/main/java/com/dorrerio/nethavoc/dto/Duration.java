/*
 * Holds three integer phase lengths (ramp-up, stability and ramp-down), each starting at zero so
 * an unset phase reads as 0; toString renders all three on one line.
 */
package com.dorrerio.nethavoc.dto;

public class Duration
{
  private int rampUp = 0;
  private int stability = 0;
  private int rampDown = 0;

  public int getRampUp() {
    return rampUp;
  }

  public void setRampUp(int rampUp) {
    this.rampUp = rampUp;
  }

  public int getStability() {
    return stability;
  }

  public void setStability(int stability) {
    this.stability = stability;
  }

  public int getRampDown() {
    return rampDown;
  }

  public void setRampDown(int rampDown) {
    this.rampDown = rampDown;
  }

  @Override
  public String toString()
  {
    // With the defaults this gives "Duration [rampUp=0, stability=0, rampDown=0]".
    return "Duration [rampUp=" + rampUp + ", stability=" + stability + ", rampDown=" + rampDown + "]";
  }

  public static void main(String[] args)
  {
  }

}
