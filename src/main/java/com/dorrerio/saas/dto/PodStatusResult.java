/*
 * Pairs a progress value with a failure flag; both are final, set once in the constructor and only
 * read afterwards.
 */
package com.dorrerio.saas.dto;

//------------------------- Poller DTO -------------------------
public class PodStatusResult {
 private final int progress;
 private final boolean failed;

 public PodStatusResult(int progress, boolean failed) {
   this.progress = progress;
   this.failed = failed;
 }

 public int getProgress() {
   return progress;
 }

 public boolean isFailed() {
   return failed;
 }
}
