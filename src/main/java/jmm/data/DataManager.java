package jmm.data;

import jmm.data.collection.MediaCollection;
import jmm.data.collection.MovieCollection;
import jmm.data.collection.SerieCollection;

/**
 * Removes entries by name. Removing from a collection notifies its tabs; seasons and episodes are
 * returned so that the caller can update its view.
 */
public enum DataManager
{
	INSTANCE;

	public void removeMovie(final MovieCollection collection, final String name) {
		removeByName(collection, name);
	}

	public void removeSerie(final SerieCollection collection, final String name) {
		removeByName(collection, name);
	}

	private static <T> void removeByName(final MediaCollection<T> collection, final String name) {
		collection.remove(collection.get(name));
	}

	/**
	 * @return the removed season, or null when the serie has none with this number
	 */
	public Season removeSeason(final Serie serie, final int number) {
		for(final Season season : serie.getSeasons()) {
			if(season.getSeasonNumber() == number) {
				serie.getSeasons().remove(season);
				return season;
			}
		}
		return null;
	}

	/**
	 * @return the removed episode, or null when the season has none with this title
	 */
	public Episode removeEpisode(final Season season, final String title) {
		final Episode episode = season.getEpisode(title);
		season.getEpisodes().remove(episode);
		return episode;
	}
}
