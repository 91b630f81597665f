/*
 * A media collection of series; import treats any target that is not a movie collection as one.
 */
package jmm.data.collection;

import jmm.data.Serie;

public class SerieCollection extends MediaCollection<Serie>
{
	public SerieCollection(final String name, final boolean searchCollection) {
		super(name, searchCollection);
	}
}
