package jmm.utils;

import java.util.Locale;

import jmm.data.collection.CollectionManager;
import jmm.data.collection.MediaCollection;

/**
 * Switches the program's language: the JVM default locale, then every collection's observers.
 */
public final class LocaleManager
{
	private static final LocaleManager INSTANCE = new LocaleManager();

	private LocaleManager() {
	}

	public static LocaleManager getInstance() {
		return INSTANCE;
	}

	public Locale getCurrentLocale() {
		return Locale.getDefault();
	}

	public void setCurrentLocale(final Locale locale) {
		// The tabs reload their bundles with the default locale, so it is set first.
		Locale.setDefault(locale);
		for(final MediaCollection<?> collection : CollectionManager.INSTANCE.getCollections()) {
			collection.notifyObservers(locale);
		}
	}
}
