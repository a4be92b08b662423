package com.dorrerio;

import com.dorrerio.common.constant.DataSourceType;
import com.dorrerio.common.constant.OperationType;

/**
 * A cloud data source account: its name, its type, what is to be done with it, and its data source
 * settings.
 */
public class CloudDataSource<T extends DataSource> {

  private String accountName;
  private DataSourceType dataSourceType;
  private OperationType operationType;
  private T dataSource;

  public String getAccountName() {
    return accountName;
  }

  public void setAccountName(String accountName) {
    this.accountName = accountName;
  }

  public DataSourceType getDataSourceType() {
    return dataSourceType;
  }

  public void setDataSourceType(DataSourceType dataSourceType) {
    this.dataSourceType = dataSourceType;
  }

  public OperationType getOperationType() {
    return operationType;
  }

  public void setOperationType(OperationType operationType) {
    this.operationType = operationType;
  }

  public T getDataSource() {
    return dataSource;
  }

  public void setDataSource(T dataSource) {
    this.dataSource = dataSource;
  }
}
