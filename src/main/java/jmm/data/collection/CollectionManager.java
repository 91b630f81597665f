/*
 * Keeps the program's collections in one map keyed by name, for lookup by name or iteration over
 * all of them.
 */
package jmm.data.collection;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the program's collections by name.
 */
public enum CollectionManager
{
	INSTANCE;

	/**
	 * Keeps registration order for getCollections.
	 */
	private final Map<String, MediaCollection<?>> collections = new LinkedHashMap<String, MediaCollection<?>>();

	public <C extends MediaCollection<?>> C addCollection(final C collection) {
		// A second collection with a name already in use replaces the first.
		this.collections.put(collection.getName(), collection);
		return collection;
	}

	public MediaCollection<?> getCollection(final String name) {
		return this.collections.get(name);
	}

	public Collection<MediaCollection<?>> getCollections() {
		return this.collections.values();
	}

	public boolean isACollectionCreated() {
		return !this.collections.isEmpty();
	}
}
