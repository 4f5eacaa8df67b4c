/*
 * Declares one operation that takes an event with its transport context and reports completion
 * through a callback.
 */
package app.scheduling;

import transport.TransportScheduleCallback;

import runtime.EventInternal;
import runtime.TransportContext;

public interface Scheduler {

  void schedule(
      TransportContext transportContext,
      EventInternal eventInternal,
      TransportScheduleCallback callback);
}
