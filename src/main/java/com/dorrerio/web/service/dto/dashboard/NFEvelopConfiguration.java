package com.dorrerio.web.service.dto.dashboard;

import java.util.List;

/**
 * The envelope settings of the log search.
 */
public class NFEvelopConfiguration {

  private List<Envelopconf> envelopconf;

  public List<Envelopconf> getEnvelopconf() {
    return envelopconf;
  }

  public void setEnvelopconf(List<Envelopconf> envelopconf) {
    this.envelopconf = envelopconf;
  }

}
