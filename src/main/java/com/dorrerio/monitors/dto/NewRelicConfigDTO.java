package com.dorrerio.monitors.dto;

/**
 * Equality and hash use only apiKey and queryApi. id, aNKey and accId are ignored.
 */
public class NewRelicConfigDTO
{
	private int id;
	private String aNKey;
	private String apiKey = "";
	private String accId;
	private String queryApi= "";

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	
	public String getaNKey()
	{
		return aNKey;
	}
	public void setaNKey(String aNKey)
	{
		this.aNKey = aNKey;
	}
	/**
	 * @return the apiKey
	 */
	public String getApiKey() {
		return apiKey;
	}
	/**
	 * @param apiKey the apiKey to set
	 */
	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}
	/**
	 * @return the accId
	 */
	public String getAccId() {
		return accId;
	}
	/**
	 * @param accId the accId to set
	 */
	public void setAccId(String accId) {
		this.accId = accId;
	}
	/**
	 * @return the queryApi
	 */
	public String getQueryApi() {
		return queryApi;
	}
	/**
	 * @param queryApi the queryApi to set
	 */
	public void setQueryApi(String queryApi) {
		this.queryApi = queryApi;
	}

  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    int result1 = 1;
    // Two separate 31 * 1 + h terms are summed. For example, both fields null give 31 + 31 = 62.
    result = prime * result + ((apiKey == null) ? 0 : apiKey.hashCode());
    result1 = prime * result1 + ((queryApi == null) ? 0 : queryApi.hashCode());
    return result + result1;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    NewRelicConfigDTO other = (NewRelicConfigDTO) obj;
    // Each field is compared on its own; two null values count as equal.
    if (apiKey == null ? other.apiKey != null : !apiKey.equals(other.apiKey))
      return false;
    if (queryApi == null ? other.queryApi != null : !queryApi.equals(other.queryApi))
      return false;

    return true;
  }

  @Override
  public String toString()
  {
    return "NewRelicConfigDTO [id=" + id + ", apiKey=" + apiKey + ", aNKey=" + aNKey + ", accId=" + accId + ", queryApi=" + queryApi
        + "]";
  }
	
}
