/*
 * Concrete Database, obtainable only through factoryMethod; adds nothing further.
 */
package com.dorrerio.dbmonitoring.businesslogic;

public class POSTGRES extends Database
{

  private POSTGRES()
  {

  }

  public static Database factoryMethod()
  {
    return new POSTGRES();
  }
  
}
