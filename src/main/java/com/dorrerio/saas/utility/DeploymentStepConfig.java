/*
 * Defines the fixed, ordered list of deployment steps. Each step pairs a key with a message that
 * is looked up from configuration once, when the class is initialized. The order matters because
 * marking through a key completes every step before it.
 */
package com.dorrerio.saas.utility;

import com.dorrerio.saas.dto.DeploymentStep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeploymentStepConfig 
{
	public static final List<DeploymentStep> MASTER_STEPS;

    static 
    {
        List<DeploymentStep> steps = new ArrayList<>();

        steps.add(step("INIT", "deployment.init"));
        steps.add(step("SETUP", "deployment.setup"));

        steps.add(step("INFRA_PROVISION", "deployment.infra.provisioning"));
        steps.add(step("INFRA_READY", "deployment.infra.ready"));

        steps.add(step("COMPUTE_ALLOCATE", "deployment.compute.allocating"));
        steps.add(step("COMPUTE_READY", "deployment.compute.ready"));

        steps.add(step("APP_SCHEDULING", "deployment.app.scheduling"));
        steps.add(step("APP_FETCHING", "deployment.app.fetching"));
        steps.add(step("APP_INITIALIZING", "deployment.app.initializing"));
        steps.add(step("APP_READY", "deployment.app.ready"));

        // Only adding and removing entries is blocked; the step objects are shared and mutable,
        // which is why callers copy them before setting states.
        MASTER_STEPS = Collections.unmodifiableList(steps);
    }

    private static DeploymentStep step(String key, String msgKey) 
    {
        // Resolved once during static initialization, so every later copy reuses this message
        // text.
        return new DeploymentStep(key,SaasConfigUtility.getDeploymentMessage(msgKey));
    }
}
