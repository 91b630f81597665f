/*
 * Singleton panel showing a serie's name, its season count and its total episode count.
 */
package privaRa.swing.gui.splitpane.right;

import jmm.data.Season;
import jmm.data.Serie;

/**
 * Shows the selected serie in the right pane.
 */
public final class SerieDetailGUI extends AbstractDetailGUI
{
	private static final SerieDetailGUI INSTANCE = new SerieDetailGUI();

	public static SerieDetailGUI getInstance() {
		return INSTANCE;
	}

	public void updateSerieDetail(final Serie serie) {
		// Sums over all seasons: seasons of 2 and 1 episodes give 3.
		int episodes = 0;
		for(final Season season : serie.getSeasons()) {
			episodes += season.getEpisodes().size();
		}
		this.showFields("Detail.name", serie.getName(), "Detail.seasons", serie.getSeasons().size(), "Detail.episodes", episodes);
	}
}
