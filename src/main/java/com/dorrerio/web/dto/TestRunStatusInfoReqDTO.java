/*
 * Extends BaseRequest with a single fromTestRunStatus flag, false unless set; toString prints only
 * that flag under the label TestRunStatusInfo, without any BaseRequest fields.
 */
package com.dorrerio.web.dto;

import com.dorrerio.tsdb.dto.common.BaseRequest;

public class TestRunStatusInfoReqDTO extends BaseRequest{

private boolean fromTestRunStatus;

public boolean isFromTestRunStatus() {
	return fromTestRunStatus;
}
public void setFromTestRunStatus(boolean fromTestRunStatus) {
	this.fromTestRunStatus = fromTestRunStatus;
}
@Override
public String toString() {
	final StringBuilder builder = new StringBuilder();
	builder.append("TestRunStatusInfo [fromTestRunStatus=");
	builder.append(fromTestRunStatus);
	builder.append("]");
	return builder.toString();
}

}
