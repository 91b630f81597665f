/*
 * Holds a serie's changeable name and a mutable season list that callers edit directly.
 */
package jmm.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A TV serie: its seasons in the order they were added.
 */
public class Serie
{
	private String name;
	private final List<Season> seasons = new ArrayList<Season>();

	public Serie(final String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public List<Season> getSeasons() {
		return this.seasons;
	}

	/**
	 * The index is the zero-based list position, not the season number: after an import, index 0
	 * holds Season 1.
	 */
	public Season getSeason(final int index) {
		return this.seasons.get(index);
	}

	@Override
	public String toString() {
		return this.name;
	}
}
