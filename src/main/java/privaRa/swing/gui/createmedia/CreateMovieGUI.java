package privaRa.swing.gui.createmedia;

import java.awt.Frame;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import jmm.data.Movie;
import jmm.data.collection.MovieCollection;
import privaRa.swing.gui.OkCancelDialog;

/**
 * Edits a movie in place: its name and whether it was watched.
 */
public class CreateMovieGUI extends OkCancelDialog
{
	private final Movie movie;
	private final MovieCollection collection;
	private final JTextField nameField;
	private final JCheckBox watchedBox;

	/**
	 * @param update the callers always edit an existing movie
	 */
	public CreateMovieGUI(final Frame parent, final boolean modal, final Movie movie, final MovieCollection collection, final boolean update) {
		super(parent, modal, "CreateMovieGUI.title");
		this.movie = movie;
		this.collection = collection;
		this.nameField = addField("Detail.name", new JTextField(movie.getName(), 25));
		this.watchedBox = addField("Detail.watched", new JCheckBox("", movie.isWatched()));
	}

	@Override
	protected boolean accept() {
		final String name = this.nameField.getText().trim();
		if(!isNameAccepted(name, this.collection.get(name), this.movie)) {
			return false;
		}
		this.movie.setName(name);
		this.movie.setWatched(this.watchedBox.isSelected());
		return true;
	}

	/**
	 * @return on OK the edited movie, on Cancel null
	 */
	public Movie showGUI() {
		return showDialog() ? this.movie : null;
	}
}
