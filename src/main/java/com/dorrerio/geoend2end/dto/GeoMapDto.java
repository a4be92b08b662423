package com.dorrerio.geoend2end.dto;

/**
 * Holds app stats and transactions. The accessors use the singular name, so the bean property is
 * "transaction", not "transactions".
 */
public class GeoMapDto {

	private AppStats appStats;

	private Transactions transactions;

	/**
	 * 
	 * @return The appStats
	 */
	public AppStats getAppStats() {
		return appStats;
	}

	/**
	 * 
	 * @param appStats
	 *            The appStats
	 */
	public void setAppStats(AppStats appStats) {
		this.appStats = appStats;
	}

	/**
	 * 
	 * @return The transactions
	 */
	public Transactions getTransaction() {
		return transactions;
	}

	/**
	 * 
	 * @param transaction
	 *            The transactions
	 */
	public void setTransaction(Transactions transaction) {
		this.transactions = transaction;
	}

}
