package com.symedor.wifidoctor.utils.schedulers;

/**
 * Carries no methods; implementers are only tagged by type.
 */
public interface SchedulerSource {
  // Marker Interface
}
