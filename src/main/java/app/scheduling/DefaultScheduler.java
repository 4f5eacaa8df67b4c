/*
 * Accepts an event for delivery and does all of its work on the injected executor. The task
 * resolves the transport backend named in the context and lets that backend decorate the event.
 * Then, under the guard, it persists the decorated event and asks the work scheduler to run for
 * that context. The outcome goes back through the callback: null on success, the exception
 * otherwise.
 */
package app.scheduling;

import jobs.WorkScheduler;

import synchronization.EventGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import persistence.EventStore;

import transport.TransportScheduleCallback;

import runtime.EventInternal;
import runtime.TransportContext;
import runtime.TransportRuntime;

import registry.BackendRegistry;
import registry.TransportBackend;

public class DefaultScheduler implements Scheduler {
  private final Executor executor;
  private final BackendRegistry backends;
  private final WorkScheduler scheduler;
  private final EventStore eventStore;
  private final EventGuard guard;

  public DefaultScheduler(
      Executor executor,
      BackendRegistry backends,
      WorkScheduler scheduler,
      EventStore eventStore,
      EventGuard guard) {
    this.executor = executor;
    this.backends = backends;
    this.scheduler = scheduler;
    this.eventStore = eventStore;
    this.guard = guard;
  }

  @Override
  public void schedule(
      final TransportContext transportContext,
      final EventInternal eventInternal,
      final TransportScheduleCallback callback) {
    // Returns at once, so lookup failures and persistence errors reach the caller only through the
    // callback.
    executor.execute(
        () -> {
          try {
            TransportBackend backend = backends.get(transportContext.getBackendName());
            // An unregistered backend name ends the task here, so nothing is decorated or stored.
            if (backend == null) {
              String message =
                  String.format(
                      "Transport backend '%s' is not registered", transportContext.getBackendName());
              logger.warning(message);
              callback.onComplete(new IllegalArgumentException(message));
              return;
            }

            final EventInternal finalEvent = backend.decorate(eventInternal);
            // Both steps run inside one guarded call, and the event is stored before the work
            // scheduler is asked to run.
            guard.runGuarded(
                () -> {
                  eventStore.persist(transportContext, finalEvent);
                  scheduler.schedule(transportContext, 1);
                  return null;
                });
            callback.onComplete(null);
          } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            callback.onComplete(e);
          }
        });
  }

  /**
   * Log records are filed under the TransportRuntime class name.
   */
  private static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());
}
