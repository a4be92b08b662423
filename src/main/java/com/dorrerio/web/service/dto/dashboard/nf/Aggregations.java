/*
 * Maps the JSON key "2" onto field _2 through Jackson's JsonProperty annotation.
 */
package com.dorrerio.web.service.dto.dashboard.nf;

import org.codehaus.jackson.annotate.JsonProperty;

public class Aggregations {

	@JsonProperty("2")
	public _2 _2;

	public _2 get_2() {
		return _2;
	}

	public void set_2(_2 _2) {
		this._2 = _2;
	}

}
