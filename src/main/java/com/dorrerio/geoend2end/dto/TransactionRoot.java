/*
 * Wrapper around one TopTransactionsDTO. getTopTransactionsInfo returns it even after a failure,
 * and the field is then still null.
 */
package com.dorrerio.geoend2end.dto;

import com.dorrerio.geoend2end.dto.data.TopTransactionsDTO;

public class TransactionRoot
{
  private TopTransactionsDTO topTransaction;

  public TopTransactionsDTO getTopTransaction()
  {
    return topTransaction;
  }

  public void setTopTransaction(TopTransactionsDTO topTransaction)
  {
    this.topTransaction = topTransaction;
  }
}
