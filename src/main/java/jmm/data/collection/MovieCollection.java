/*
 * A media collection of movies; the import dialog branches on this type.
 */
package jmm.data.collection;

import jmm.data.Movie;

public class MovieCollection extends MediaCollection<Movie>
{
	public MovieCollection(final String name, final boolean searchCollection) {
		super(name, searchCollection);
	}
}
