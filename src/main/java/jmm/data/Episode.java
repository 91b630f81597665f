/*
 * Holds one episode of a season: its file, a back-reference to the owning season, a title that
 * edits can change, and a watched flag that starts false.
 */
package jmm.data;

import java.io.File;

/**
 * One episode of a season, titled after the file it was imported from.
 */
public class Episode
{
	private String title;
	private final Season season;
	private final File file;
	private boolean watched;

	public Episode(final Season season, final String title, final File file) {
		this.season = season;
		this.title = title;
		this.file = file;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

	public Season getSeason() {
		return this.season;
	}

	public File getFile() {
		return this.file;
	}

	public boolean isWatched() {
		return this.watched;
	}

	public void setWatched(final boolean watched) {
		this.watched = watched;
	}

	/**
	 * The title is also the display text, so tree nodes and a season's episode list print titles.
	 */
	@Override
	public String toString() {
		return this.title;
	}
}
