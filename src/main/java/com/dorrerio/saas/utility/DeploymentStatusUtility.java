/*
 * Builds a fresh copy of the master deployment steps and sets each step to COMPLETED, IN_PROGRESS
 * or FAILED. The states come from the operation name, a numeric stage and a pod status string.
 * Marking is positional: markCompletedUpTo completes every step from the start through the named
 * key, while markInProgress and markFailed change only the first step with that key.
 * calculateProgress then turns a marked list into a whole-number percentage.
 */
package com.dorrerio.saas.utility;

import com.dorrerio.saas.constant.K8sConstant;
import com.dorrerio.saas.dto.DeploymentStep;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class DeploymentStatusUtility
{
	public static List<DeploymentStep> resolveSteps(String operation, int stage, String podStatus) 
    {
        // Copied so marking never changes the shared MASTER_STEPS objects; each copy keeps only
        // key and message.
        List<DeploymentStep> steps = deepCopy(DeploymentStepConfig.MASTER_STEPS);

        // Every resolution starts with INIT and SETUP completed.
        markCompletedUpTo(steps, "SETUP");
        if(operation.equalsIgnoreCase("createCluster"))
        {
	        // Stage 0 means provisioning is in progress and stage 2 means it failed; both return
	        // at once, and any other stage completes steps through INFRA_READY.
	        if(stage == 0)
	        {
	        	markInProgress(steps, "INFRA_PROVISION");
	    		return steps;
	        }
	        else if(stage == 2)
	        {
	        	markFailed(steps, "INFRA_PROVISION");
	    		return steps;
	        }
	        else
	        {
	        	markCompletedUpTo(steps, "INFRA_READY");
	        }
        }
        
        // Pod lifecycle operations also pass through this block, so their steps are completed
        // through COMPUTE_READY before pod status is applied, unless stage is 0.
        if("addNode".equalsIgnoreCase(operation) || SaasCommonUtil.isPodLifecycleOperation(operation))
        {
        	if(stage == 0)
	        {
	        	markInProgress(steps, "COMPUTE_ALLOCATE");
	    		return steps;
	        }
	        else
	        {
	        	markCompletedUpTo(steps, "COMPUTE_READY");
	        }
        }

        if(SaasCommonUtil.isPodLifecycleOperation(operation))
        {
        	// A null status returns with the steps completed through COMPUTE_READY.
        	if (podStatus == null)
        	{
        		return steps;
        	}

            // Matching is case-sensitive after trimming; an unlisted status leaves the steps
            // unchanged.
            switch (podStatus.trim()) 
            {
                case "Pending":
                	markInProgress(steps, "APP_SCHEDULING");
                    break;
                case "ContainerCreating":
                	markCompletedUpTo(steps, "APP_SCHEDULING");
                	markInProgress(steps, "APP_FETCHING");
                    break;
                case "RunningNotReady":
                	markCompletedUpTo(steps, "APP_FETCHING");
                	markInProgress(steps, "APP_INITIALIZING");
                    break;
                case "RunningReady":
                	markCompletedUpTo(steps, "APP_READY");
                    break;
                case "ImagePullBackOff":
                case "CrashLoopBackOff":
                	markFailed(steps, "APP_FETCHING");
                    break;
            }
        }

        return steps;
    }

	public static void markCompletedUpTo(List<DeploymentStep> steps, String key) 
	{
		for (DeploymentStep s : steps) 
		{
			// Set before the key check so the named step itself is included; if no step has the
			// key, every step ends up completed.
			s.setState(K8sConstant.StepState.COMPLETED);
			if (s.getKey().equals(key))
			{
				break;
			}
		}
	}

	public static void markInProgress(List<DeploymentStep> steps, String key) 
	{
		steps.stream()
	         .filter(s -> s.getKey().equals(key))
	         .findFirst()
	         .ifPresent(s -> s.setState(K8sConstant.StepState.IN_PROGRESS));
	}

	public static void markFailed(List<DeploymentStep> steps, String key) 
	{
		steps.stream().filter(s -> s.getKey().equals(key)).findFirst().ifPresent(s -> s.setState(K8sConstant.StepState.FAILED));
	}
    
    public static List<DeploymentStep> deepCopy(List<DeploymentStep> src) 
    {
        return src.stream().map(s -> new DeploymentStep(s.getKey(), s.getMessage())).collect(Collectors.toList());
    }
    
    public static int calculateProgress(List<DeploymentStep> steps) 
    {
    	long completed = steps.stream().filter(s -> s.getState() == K8sConstant.StepState.COMPLETED).count();
    	// Integer division rounds down. For a pod lifecycle operation with RunningNotReady, INIT
    	// through APP_FETCHING make 8 of 10 steps completed, so the result is 80. An empty list
    	// throws ArithmeticException.
    	return (int)((completed * 100) / steps.size());
    }
    
    public static List<DeploymentStep> resolveInitialSteps() 
    {
        List<DeploymentStep> steps = deepCopy(DeploymentStepConfig.MASTER_STEPS);
        markInProgress(steps, "INIT");
        return steps;
    }
    
    public static List<DeploymentStep> failedSteps(String msgKey) 
	{
	    List<DeploymentStep> steps = new ArrayList<>();
	    // A single-step list whose message comes from msgKey; calculateProgress on it returns 0.
	    DeploymentStep step = new DeploymentStep("ERROR", SaasConfigUtility.getDeploymentMessage(msgKey));
		step.setState(K8sConstant.StepState.FAILED);
	    steps.add(step);
	    return steps;
	}
}
