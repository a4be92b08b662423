package com.dorrerio.saas.dto;

import com.dorrerio.saas.constant.K8sConstant;

/**
 * Represents a single step in the deployment process monitoring.
 *
 * This class encapsulates the state of one specific step within the K8s deployment workflow. It tracks the step key
 * (identifier), a user-readable message, and its current processing state. The object is immutable regarding its
 * identity and text, allowing only the status to be updated.
 */
public class DeploymentStep {
  // Unique identifier for the step.
  private final String key;

  // Human-readable message describing the step.
  private final String message;

  // Current execution state of the step.
  private K8sConstant.StepState state;

  /**
   * Constructs a new DeploymentStep instance.
   *
   * @param key The unique identifier for the step.
   * @param message The descriptive message for the step.
   */
  public DeploymentStep(String key, String message) {
    this.key = key;
    this.message = message;
    // Every step starts PENDING, and only setState moves it on.
    this.state = K8sConstant.StepState.PENDING;
  }

  /** Returns the step key. */
  public String getKey() {
    return key;
  }

  /** Returns the step message. */
  public String getMessage() {
    return message;
  }

  /** Returns the current state. */
  public K8sConstant.StepState getState() {
    return state;
  }

  /**
   * Sets the current state of the step.
   *
   * @param state The new {@link K8sConstant.StepState}.
   */
  public void setState(K8sConstant.StepState state) {
    // Accepts any state, including null. It does not check that the new state is a valid next step
    // from the current one.
    this.state = state;
  }
}
