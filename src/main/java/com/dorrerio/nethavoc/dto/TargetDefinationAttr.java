/*
 * Holds tag name to value-list maps under two spellings, both seeded by the constructor with one
 * "local-ip" entry.
 */
package com.dorrerio.nethavoc.dto;

import java.util.ArrayList;
import java.util.HashMap;

public class TargetDefinationAttr {
  private HashMap<String, ArrayList<String>> multiSelectTags =new HashMap<>();
private HashMap<String, ArrayList<String>> multi_select_tags= new HashMap<>();


  /**
   * Both maps receive the same ArrayList instance, so adding to the "local-ip" list through either
   * map changes what the other shows.
   */
  public TargetDefinationAttr (){
	  ArrayList<String> localIp = new ArrayList<String>();
	  localIp.add("203.0.113.7");
	  multiSelectTags.put("local-ip", localIp);
	  multi_select_tags.put("local-ip", localIp);
  }

public HashMap<String, ArrayList<String>> getMultiSelectTags() {
	return multiSelectTags;
}

public void setMultiSelectTags(HashMap<String, ArrayList<String>> multiSelectTags) {
	this.multiSelectTags = multiSelectTags;
}

public HashMap<String, ArrayList<String>> getMulti_select_tags() {
	return multi_select_tags;
}

public void setMulti_select_tags(HashMap<String, ArrayList<String>> multi_select_tags) {
	this.multi_select_tags = multi_select_tags;
}

/**
 * Prints both maps, so output shows the shared "local-ip" list twice.
 */
@Override
public String toString() {
	return "{" +
			"multiSelectTags=" + multiSelectTags +
			", multi_select_tags=" + multi_select_tags +
			'}';
}
}
