package jmm.data.collection;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * A named list of media. Its observers are notified with each item added or removed, with null
 * when they should rebuild, and with a Locale when the language changed.
 */
public class MediaCollection<T> extends Observable
{
	private final String name;
	private final boolean searchCollection;
	private final List<T> items = new ArrayList<T>();

	/**
	 * @param searchCollection true for a read-only collection of search results
	 */
	public MediaCollection(final String name, final boolean searchCollection) {
		this.name = name;
		this.searchCollection = searchCollection;
	}

	public String getName() {
		return this.name;
	}

	public boolean isSearchCollection() {
		return this.searchCollection;
	}

	public boolean isEmpty() {
		return this.items.isEmpty();
	}

	public int size() {
		return this.items.size();
	}

	public T get(final int index) {
		return this.items.get(index);
	}

	/**
	 * @return the item whose toString() is this name, or null when there is none
	 */
	public T get(final String itemName) {
		for(final T item : this.items) {
			if(item.toString().equals(itemName)) {
				return item;
			}
		}
		return null;
	}

	public void add(final T item) {
		this.items.add(item);
		this.notifyObservers(item);
	}

	public void remove(final T item) {
		if(this.items.remove(item)) {
			this.notifyObservers(item);
		}
	}

	/**
	 * Notifies every observer, whether or not the collection was marked as changed.
	 */
	@Override
	public void notifyObservers(final Object arg) {
		this.setChanged();
		super.notifyObservers(arg);
	}
}
