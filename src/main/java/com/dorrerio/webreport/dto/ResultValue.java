/*
 * Carries a result record: a list of values, a boolean result, a computed value, transaction
 * execution and status numbers, a count, a ggv string, a graph list and a TransactionStatus list.
 * All fields are package-private, so classes in this package can read and write them without the
 * accessors.
 */
package com.dorrerio.webreport.dto;

import java.util.ArrayList;

import pac1.Bean.TransactionStatus;

public class ResultValue {
	
	ArrayList<Double> value;
	boolean result;
	double valueExp;
	/**
	 * transExecution starts as NaN rather than 0, so an unset value fails every comparison and
	 * must be tested with Double.isNaN; count and transStatus start at 0 and ggv empty, while the
	 * lists start null.
	 */
	double transExecution = Double.NaN ;
	String ggv = "";
	double count = 0;
	ArrayList<String> graphsList;
	ArrayList<TransactionStatus> arrSuccessPct;
	
	public double getCount() {
		return count;
	}



	public void setCount(double count) {
		this.count = count;
	}



	public String getGgv() {
		return ggv;
	}



	public void setGgv(String ggv) {
		this.ggv = ggv;
	}



	public double getTransExecution()
	{
		return transExecution;
	}



	public void setTransExecution(double transExecution)
	{
		this.transExecution = transExecution;
	}

  double transStatus = 0;

  public double getTransStatus()
  {
    return transStatus;
  }



  public void setTransStatus(double transStatus)
  {
    this.transStatus = transStatus;
  }



	public ArrayList<Double> getValue() {
		return value;
	}



	public void setValue(ArrayList<Double> value) {
		this.value = value;
	}



	public boolean getResult() {
		return result;
	}



	public void setResult(boolean result) {
		this.result = result;
	}



	public double getValueExp() {
		return valueExp;
	}



	public void setValueExp(double valueExp) {
		this.valueExp = valueExp;
	}


	public ArrayList<String> getGraphsList() {
		return graphsList;
	}



	public void setGraphsList(ArrayList<String> graphsList) {
		this.graphsList = graphsList;
	}



	public ArrayList<TransactionStatus> getArrSuccessPct() {
		return arrSuccessPct;
	}



	public void setArrSuccessPct(ArrayList<TransactionStatus> arrSuccessPct) {
		this.arrSuccessPct = arrSuccessPct;
	}

}
