/*
 * Holds the providers supplied for remote model classes, as a map from each RemoteModel subclass
 * to its Firebase inject Provider. The constructor fills the map once from a set of Entry pairs,
 * and each Entry ties a class to its provider.
 */
package remotemodel;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Registry of providers keyed by remote model class. */
public class RemoteModelRegistry {
  private final Map<
          Class<? extends RemoteModel>,
          com.google.firebase.inject.Provider<Object>>
      providers = new HashMap<>();

  @SuppressWarnings("rawtypes")
  public RemoteModelRegistry(Set<Entry> componentEntries) {
    for (Entry entry : componentEntries) {
      // HashMap.put replaces any earlier provider for the same class, so with duplicate classes in
      // the set the one iterated last is kept.
      providers.put((Class) entry.getModelClass(), entry.getProvider());
    }
  }

  /** An entry in the registry. */
  public static class Entry {
    private final Class<? extends RemoteModel> modelClass;
    private final com.google.firebase.inject.Provider<Object> provider;

    /**
     * The type parameter restricts modelClass to RemoteModel subclasses at compile time.
     */
    public <RemoteT extends RemoteModel> Entry(
        Class<RemoteT> modelClass,
        com.google.firebase.inject.Provider<Object> provider) {
      this.modelClass = modelClass;
      this.provider = provider;
    }

    /**
     * Package-private accessors that the registry constructor reads when it builds the map.
     */
    final com.google.firebase.inject.Provider<Object> getProvider() {
      return provider;
    }

    final Class<? extends RemoteModel> getModelClass() {
      return modelClass;
    }
  }
}
