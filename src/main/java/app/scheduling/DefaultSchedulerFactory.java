/*
 * Builds DefaultScheduler instances from five providers, one per constructor argument. get() asks
 * every provider for a value and passes the values, in the constructor's order, through
 * newInstance. create and newInstance are static entry points for callers that hold providers or
 * ready values.
 */
package app.scheduling;

import jobs.WorkScheduler;

import java.util.concurrent.Executor;

import persistence.EventStore;

import providers.Provider2;

import registry.BackendRegistry;

import synchronization.EventGuard;

import app.documents.preview.Factory;

public final class DefaultSchedulerFactory implements Factory<DefaultScheduler> {
  private final Provider2<Executor> executorProvider;
  private final Provider2<BackendRegistry> backendsProvider;
  private final Provider2<WorkScheduler> schedulerProvider;
  private final Provider2<EventStore> eventStoreProvider;
  private final Provider2<EventGuard> guardProvider;

  public DefaultSchedulerFactory(
      Provider2<Executor> executorProvider,
      Provider2<BackendRegistry> backendsProvider,
      Provider2<WorkScheduler> schedulerProvider,
      Provider2<EventStore> eventStoreProvider,
      Provider2<EventGuard> guardProvider) {
    this.executorProvider = executorProvider;
    this.backendsProvider = backendsProvider;
    this.schedulerProvider = schedulerProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.guardProvider = guardProvider;
  }

  @Override
  public DefaultScheduler get() {
    // Nothing is cached: each get() call reads all five providers again and returns a new
    // scheduler.
    return newInstance(
        executorProvider.get(),
        backendsProvider.get(),
        schedulerProvider.get(),
        eventStoreProvider.get(),
        guardProvider.get());
  }

  /**
   * Only stores the providers, so none of them is read until get() runs.
   */
  public static DefaultSchedulerFactory create(
      Provider2<Executor> executorProvider,
      Provider2<BackendRegistry> backendsProvider,
      Provider2<WorkScheduler> schedulerProvider,
      Provider2<EventStore> eventStoreProvider,
      Provider2<EventGuard> guardProvider) {
    return new DefaultSchedulerFactory(
        executorProvider,
        backendsProvider,
        schedulerProvider,
        eventStoreProvider,
        guardProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the five dependencies.
   */
  public static DefaultScheduler newInstance(
      Executor executor,
      BackendRegistry backends,
      WorkScheduler scheduler,
      EventStore eventStore,
      EventGuard guard) {
    return new DefaultScheduler(executor, backends, scheduler, eventStore, guard);
  }
}
