/*
 * Lists the chosen files with a combo box of tab names and, on OK, imports them into the
 * collection registered under the chosen name. Movies are made one per file, walking folders
 * recursively; each top-level folder becomes a serie, its subfolders seasons and their files
 * episodes. Children are visited in sorted order.
 */
package privaRa.swing.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;

import jmm.data.Episode;
import jmm.data.Movie;
import jmm.data.Season;
import jmm.data.Serie;
import jmm.data.collection.CollectionManager;
import jmm.data.collection.MediaCollection;
import jmm.data.collection.MovieCollection;
import jmm.data.collection.SerieCollection;

/**
 * Imports files into the collection of the chosen tab: movies one per file, series one per folder
 * with its subfolders as seasons and their files as episodes. Names already held are skipped.
 */
public class ImportDirectoryGUI extends OkCancelDialog
{
	private final List<File> files;
	private final JComboBox<String> tabChoice;

	public ImportDirectoryGUI(final Frame parent, final boolean modal, final String[] tabNames, final List<File> files, final MediaCollection<?> collection) {
		super(parent, modal, "ImportDirectoryGUI.title");
		this.files = files;
		this.tabChoice = addField("ImportDirectoryGUI.tab", new JComboBox<String>(tabNames));
		// Preselects the current tab; tab titles equal collection names, which accept relies on
		// for its lookup.
		this.tabChoice.setSelectedItem(collection.getName());
		add(new JScrollPane(new JList<File>(files.toArray(new File[0]))), BorderLayout.CENTER);
	}

	@Override
	protected boolean accept() {
		final MediaCollection<?> target = CollectionManager.INSTANCE.getCollection((String)this.tabChoice.getSelectedItem());
		for(final File file : this.files) {
			if(target instanceof MovieCollection) {
				importMovies((MovieCollection)target, file);
			} else if(file.isDirectory() && target.get(file.getName()) == null) {
				// Reached only for a top-level folder whose name no serie holds yet; top-level
				// plain files are skipped.
				importSerie((SerieCollection)target, file);
			}
		}
		return true;
	}

	private static void importMovies(final MovieCollection movies, final File file) {
		if(file.isDirectory()) {
			for(final File child : sortedChildren(file)) {
				importMovies(movies, child);
			}
		} else if(movies.get(baseName(file)) == null) {
			movies.add(new Movie(baseName(file), file));
		}
	}

	private static void importSerie(final SerieCollection series, final File folder) {
		final Serie serie = new Serie(folder.getName());
		for(final File seasonFolder : sortedChildren(folder)) {
			if(seasonFolder.isDirectory()) {
				// Numbers come from position, not folder names: sorted folders a and b become
				// Season 1 and Season 2.
				final Season season = new Season(serie, serie.getSeasons().size() + 1);
				serie.getSeasons().add(season);
				for(final File file : sortedChildren(seasonFolder)) {
					// Within a season the first file per base name wins, so of One.avi and One.mkv
					// only One.avi is kept.
					if(file.isFile() && season.getEpisode(baseName(file)) == null) {
						season.getEpisodes().add(new Episode(season, baseName(file), file));
					}
				}
			}
		}
		// Added only once complete, so observers see the serie with all its seasons.
		series.add(serie);
	}

	private static File[] sortedChildren(final File folder) {
		final File[] children = folder.listFiles();
		if(children == null) {
			return new File[0];
		}
		Arrays.sort(children);
		return children;
	}

	private static String baseName(final File file) {
		final String name = file.getName();
		final int dot = name.lastIndexOf('.');
		// dot > 0 keeps names like .hidden whole; Heat.mkv gives Heat and a.b.mkv gives a.b.
		return dot > 0 ? name.substring(0, dot) : name;
	}

	public void showGUI() {
		showDialog();
	}
}
