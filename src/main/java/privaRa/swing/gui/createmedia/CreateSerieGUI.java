package privaRa.swing.gui.createmedia;

import java.awt.Frame;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import jmm.data.Episode;
import jmm.data.Serie;
import jmm.data.collection.SerieCollection;
import privaRa.swing.gui.OkCancelDialog;

/**
 * Edits a serie's name in place, or the title and watched state of one of its episodes.
 */
public class CreateSerieGUI extends OkCancelDialog
{
	private final Serie serie;
	private final Episode episode;
	private final SerieCollection collection;
	private final JTextField nameField;
	private final JCheckBox watchedBox;

	public CreateSerieGUI(final Frame parent, final boolean modal, final Serie serie, final SerieCollection collection, final boolean update) {
		this(parent, modal, serie, null, collection, update);
	}

	/**
	 * @param episode the episode to edit, or null to edit the serie
	 * @param update the callers always edit an existing entry
	 */
	public CreateSerieGUI(final Frame parent, final boolean modal, final Serie serie, final Episode episode, final SerieCollection collection, final boolean update) {
		super(parent, modal, episode == null ? "CreateSerieGUI.title" : "CreateSerieGUI.episodeTitle");
		this.serie = serie;
		this.episode = episode;
		this.collection = collection;
		this.nameField = addField(episode == null ? "Detail.name" : "Detail.title", new JTextField(episode == null ? serie.getName() : episode.getTitle(), 25));
		this.watchedBox = new JCheckBox("", episode != null && episode.isWatched());
		if(episode != null) {
			addField("Detail.watched", this.watchedBox);
		}
	}

	@Override
	protected boolean accept() {
		final String name = this.nameField.getText().trim();
		if(this.episode == null) {
			if(!isNameAccepted(name, this.collection.get(name), this.serie)) {
				return false;
			}
			this.serie.setName(name);
		} else {
			if(!isNameAccepted(name, this.episode.getSeason().getEpisode(name), this.episode)) {
				return false;
			}
			this.episode.setTitle(name);
			this.episode.setWatched(this.watchedBox.isSelected());
		}
		return true;
	}

	/**
	 * @return on OK the serie, edited itself or in its episode, on Cancel null
	 */
	public Serie showGUI() {
		return showDialog() ? this.serie : null;
	}
}
