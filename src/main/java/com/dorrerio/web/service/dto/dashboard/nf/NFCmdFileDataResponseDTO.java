/*
 * Holds a took count and a list of Respons entries. toString prints both; the list goes through
 * ArrayList's own toString, showing its elements in brackets, or "null" when unset.
 */
package com.dorrerio.web.service.dto.dashboard.nf;

import java.util.ArrayList;

public class NFCmdFileDataResponseDTO {
  public int took;
  public ArrayList<Respons> responses;
  public int getTook()
  {
    return took;
  }
  public void setTook(int took)
  {
    this.took = took;
  }
  public ArrayList<Respons> getResponses()
  {
    return responses;
  }
  public void setResponses(ArrayList<Respons> responses)
  {
    this.responses = responses;
  }
  @Override
  public String toString() {
    return "NFCmdFileDataResponseDTO [took=" + took + ", responses=" + responses + "]";
  }
  
}
