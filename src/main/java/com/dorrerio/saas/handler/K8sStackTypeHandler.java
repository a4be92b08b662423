/*
 * Declares the one method each stack-type handler implements, turning a request into a response.
 */
package com.dorrerio.saas.handler;

import com.dorrerio.saas.dto.SaasReq;
import com.dorrerio.saas.dto.SaasResponse;

public interface K8sStackTypeHandler {
    public SaasResponse handleOperation(SaasReq reqParam) ;
}
