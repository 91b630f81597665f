package jmm.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One numbered season of a serie and its episodes.
 */
public class Season
{
	private final int seasonNumber;
	private final Serie serie;
	private final List<Episode> episodes = new ArrayList<Episode>();

	public Season(final Serie serie, final int seasonNumber) {
		this.serie = serie;
		this.seasonNumber = seasonNumber;
	}

	public int getSeasonNumber() {
		return this.seasonNumber;
	}

	public Serie getSerie() {
		return this.serie;
	}

	public List<Episode> getEpisodes() {
		return this.episodes;
	}

	public Episode getEpisode(final int index) {
		return this.episodes.get(index);
	}

	/**
	 * @return the episode with this title, or null when there is none
	 */
	public Episode getEpisode(final String title) {
		for(final Episode episode : this.episodes) {
			if(episode.getTitle().equals(title)) {
				return episode;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return "Season " + this.seasonNumber;
	}
}
