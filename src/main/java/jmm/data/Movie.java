/*
 * Holds one movie: its file, a name that edits can change, and a watched flag that starts false.
 */
package jmm.data;

import java.io.File;

/**
 * A movie, named after the file it was imported from.
 */
public class Movie
{
	private String name;
	private final File file;
	private boolean watched;

	public Movie(final String name, final File file) {
		this.name = name;
		this.file = file;
	}

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = name;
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
	 * MediaCollection.get(String) matches on this text, so a rename changes which name finds the
	 * movie.
	 */
	@Override
	public String toString() {
		return this.name;
	}
}
