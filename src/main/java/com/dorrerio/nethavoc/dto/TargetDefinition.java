/*
 * Top-level target description defaulting to strategy_type "Random" and target_type "Host".
 * Construction chains eagerly: a new TargetDefinition builds a TargetDefinationStartegy, which
 * builds a TargetDefinationAttr, so every default object carries the seeded tag maps. The
 * constructor then seeds containerSelection with selectionType=ANY.
 */
package com.dorrerio.nethavoc.dto;

import java.util.HashMap;

public class TargetDefinition {
	 private String strategy_type="Random";
	 private String target_type="Host";
	 private TargetDefinationStartegy strategy=new TargetDefinationStartegy();
    private HashMap<String,String> containerSelection = new HashMap<>();

	public String getStrategy_type() {
		return strategy_type;
	}

	public void setStrategy_type(String strategy_type) {
		this.strategy_type = strategy_type;
	}

	public String getTarget_type() {
		return target_type;
	}

	public void setTarget_type(String target_type) {
		this.target_type = target_type;
	}

	public TargetDefinationStartegy getStrategy() {
		return strategy;
	}

	public void setStrategy(TargetDefinationStartegy strategy) {
		this.strategy = strategy;
	}

	public HashMap<String, String> getContainerSelection() {
		return containerSelection;
	}

	public void setContainerSelection(HashMap<String, String> containerSelection) {
		this.containerSelection = containerSelection;
	}

	/**
	 * Field initialisers run before this body, so containerSelection already exists when the
	 * default entry is put.
	 */
	public TargetDefinition() {
		containerSelection.put("selectionType" ,"ANY" );
	}

	/**
	 * Nests strategy's toString, which in turn prints attrs, giving three levels of braces.
	 */
	@Override
	public String toString() {
		return "{" +
				"strategy_type='" + strategy_type + '\'' +
				", target_type='" + target_type + '\'' +
				", strategy=" + strategy +
				", containerSelection=" + containerSelection +
				'}';
	}


}
