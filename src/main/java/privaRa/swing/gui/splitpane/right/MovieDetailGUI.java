/*
 * Singleton panel showing a movie's name, file path and watched state as caption and value rows,
 * replacing the previous rows.
 */
package privaRa.swing.gui.splitpane.right;

import jmm.data.Movie;

/**
 * Shows the selected movie in the right pane.
 */
public final class MovieDetailGUI extends AbstractDetailGUI
{
	private static final MovieDetailGUI INSTANCE = new MovieDetailGUI();

	public static MovieDetailGUI getInstance() {
		return INSTANCE;
	}

	public void updateMovieDetail(final Movie movie) {
		this.showFields("Detail.name", movie.getName(), "Detail.file", movie.getFile(), "Detail.watched", movie.isWatched());
	}
}
