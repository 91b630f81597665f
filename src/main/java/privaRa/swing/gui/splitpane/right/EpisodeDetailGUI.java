/*
 * Singleton panel that fills the right pane's rows for one episode.
 */
package privaRa.swing.gui.splitpane.right;

import jmm.data.Episode;

/**
 * Shows the selected episode in the right pane.
 */
public final class EpisodeDetailGUI extends AbstractDetailGUI
{
	private static final EpisodeDetailGUI INSTANCE = new EpisodeDetailGUI();

	public static EpisodeDetailGUI getInstance() {
		return INSTANCE;
	}

	public void updateEpisodeDetail(final Episode episode) {
		// The serie shows through its toString, which is its name; watched shows as the bundle's
		// Detail.true or Detail.false text.
		this.showFields("Detail.title", episode.getTitle(), "Detail.serie", episode.getSeason().getSerie(),
				"Detail.season", episode.getSeason().getSeasonNumber(), "Detail.file", episode.getFile(), "Detail.watched", episode.isWatched());
	}
}
