/*
 * Builds a WorkScheduler from an Android Context, an EventStore, a Clock and a SchedulingConfig,
 * each read from its own provider. get() reads all four providers on every call and hands the
 * values to newInstance. newInstance delegates to WorkSchedulerModule.provideWorkScheduler and
 * rejects a null result through checkNotNull. create only wraps the providers, so no dependency is
 * resolved until get() is called.
 */
package app.scheduling;

import android.content.Context;

import config.SchedulingConfig;

import jobs.Clock;
import jobs.WorkScheduler;

import persistence.EventStore;

import providers.Provider2;

import app.documents.preview.Factory;
import app.documents.preview.Preconditions;

public final class WorkSchedulerFactory implements Factory<WorkScheduler> {
  private final Provider2<Context> contextProvider;
  private final Provider2<EventStore> eventStoreProvider;
  private final Provider2<Clock> clockProvider;
  private final Provider2<SchedulingConfig> configProvider;

  public WorkSchedulerFactory(
      Provider2<Context> contextProvider,
      Provider2<EventStore> eventStoreProvider,
      Provider2<Clock> clockProvider,
      Provider2<SchedulingConfig> configProvider) {
    this.contextProvider = contextProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.clockProvider = clockProvider;
    this.configProvider = configProvider;
  }

  @Override
  public WorkScheduler get() {
    // Providers are read in the order of newInstance's parameters, and provideWorkScheduler is
    // called again on every get().
    return newInstance(
        contextProvider.get(), eventStoreProvider.get(), clockProvider.get(), configProvider.get());
  }

  public static WorkSchedulerFactory create(
      Provider2<Context> contextProvider,
      Provider2<EventStore> eventStoreProvider,
      Provider2<Clock> clockProvider,
      Provider2<SchedulingConfig> configProvider) {
    return new WorkSchedulerFactory(
        contextProvider, eventStoreProvider, clockProvider, configProvider);
  }

  public static WorkScheduler newInstance(
      Context context, EventStore eventStore, Clock clock, SchedulingConfig config) {
    return Preconditions.checkNotNull(
        WorkSchedulerModule.provideWorkScheduler(context, eventStore, clock, config),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
