/*
 * Checks the name rules of the data layer and the Swing views by driving the running program
 * through the helpers of SwingTestSupport. Each test builds its own movies or series, adds them to
 * the shared collections on the event thread, acts through the model or a dialog, and then asserts
 * on the data objects, the serie tree or the dialog labels. All tests share the one program
 * started by the base class, so what a test adds stays in the collections for later tests.
 */
package privaRa.swing.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import org.junit.Test;

import jmm.data.DataManager;
import jmm.data.Movie;
import jmm.data.Season;
import jmm.data.Serie;
import jmm.data.collection.MovieCollection;

/**
 * The rules that the features rest on: removal by name, whole-name lookups in the tree, refused names
 * and skipped imports.
 */
public class RulesTest extends SwingTestSupport
{
	@Test
	public void dataManagerRemovesByNameAndReturnsNullWhenNothingMatches() {
		final MovieCollection collection = new MovieCollection("Removal", false);
		collection.add(new Movie("Same", null));
		// "Sam" is only a prefix of "Same", so nothing is removed and the size stays 1; removal
		// needs the whole name.
		DataManager.INSTANCE.removeMovie(collection, "Sam");
		assertEquals(1, collection.size());
		DataManager.INSTANCE.removeMovie(collection, "Same");
		assertTrue(collection.isEmpty());

		final Serie serie = serie("Removal serie", "One", "Two");
		final Season season = serie.getSeason(0);
		// removeEpisode gives null when no episode has the name, and the removed episode otherwise
		// (here the one at index 1).
		assertNull(DataManager.INSTANCE.removeEpisode(season, "Three"));
		assertSame(season.getEpisode(1), DataManager.INSTANCE.removeEpisode(season, "Two"));
		assertEquals("[One]", season.getEpisodes().toString());
		// Seasons are removed by number, and serie() makes one season numbered 1, so 2 matches
		// none and gives null.
		assertNull(DataManager.INSTANCE.removeSeason(serie, 2));
		assertSame(season, DataManager.INSTANCE.removeSeason(serie, 1));
		assertTrue(serie.getSeasons().isEmpty());
	}

	@Test
	public void treeLookupsNeedTheWholeNameNotAPrefix() {
		// "Lost" is a prefix of "Lost Girl" and "Pilot" a prefix of "Pilot 2", so a prefix lookup
		// would find the wrong serie or episode. Removing the selected "Pilot" must touch only
		// index 1 of Lost Girl.
		final Serie girl = serie("Lost Girl", "Pilot 2", "Pilot");
		final Serie lost = serie("Lost", "Pilot");
		onEdt(() -> {
			series.add(girl);
			series.add(lost);
		});
		assertNotNull(serieNode(girl));
		assertNotNull(serieNode(lost));
		onEdt(() -> {
			serieTab.setSelectedValue(girl.getSeason(0).getEpisode(1));
			serieTab.removeSelectedValue();
		});
		assertEquals("[Pilot 2]", girl.getSeason(0).getEpisodes().toString());
		// The tree goes serie node, season child, episode child, so the one episode left under the
		// season must be "Pilot 2".
		assertEquals("Pilot 2", serieNode(girl).getChildAt(0).getChildAt(0).toString());
		assertEquals(1, serieNode(girl).getChildAt(0).getChildCount());
	}

	@Test
	public void editRefusesEmptyAndTakenNamesAndStaysOpen() {
		final Serie renamed = serie("To rename", "Episode");
		onEdt(() -> {
			series.add(serie("Taken name", "Episode"));
			series.add(renamed);
			// Selecting the serie's node makes the update dialog edit that serie.
			serieTree().setSelectionPath(new TreePath(serieNode(renamed).getPath()));
		});
		final JDialog dialog = open(() -> serieTab.createUpdateSelectedMediaFileDialog(frame), text("CreateSerieGUI.title"));
		final JTextField name = find(dialog, JTextField.class).get(0);
		// A blank name and another serie's name are each refused with their own message, and the
		// edit dialog must still be showing once the message is closed.
		for (final String refused : new String[] { " ", "Taken name" }) {
			onEdt(() -> name.setText(refused));
			press(dialog, text("Dialog.ok"));
			// The message dialog is found by the edit dialog's title.
			final JDialog message = waitForDialog(dialog.getTitle());
			assertTrue(labels(message).toString(), labels(message).contains(text(refused.isBlank() ? "Dialog.emptyName" : "Dialog.nameTaken")));
			press(message, "OK");
			assertTrue(dialog.isShowing());
		}
		// The refused attempts leave the serie's name unchanged.
		assertEquals("To rename", renamed.getName());
		onEdt(() -> name.setText("Renamed"));
		press(dialog, text("Dialog.ok"));
		assertEquals("Renamed", serieNode(renamed).toString());
	}

	@Test
	public void importSkipsHeldNamesAndCancelImportsNothing() throws Exception {
		// files() returns the temporary root, so the import folder is its "held" subfolder with
		// two files.
		final File folder = new File(files("held/Held.mkv", "held/Fresh.mkv"), "held");
		final Movie held = new Movie("Held", null);
		onEdt(() -> movies.add(held));
		// The size is taken after adding Held, so only Fresh should add one; Held.mkv matches a
		// name the collection already holds.
		final int size = movies.size();
		// Cancel must import nothing, so Fresh is still missing afterwards.
		press(open(() -> new ImportDirectoryGUI(frame, true, frame.getTabNames(), Arrays.asList(folder), movies).showGUI(), text("ImportDirectoryGUI.title")), text("Dialog.cancel"));
		assertNull(movies.get("Fresh"));
		press(open(() -> new ImportDirectoryGUI(frame, true, frame.getTabNames(), Arrays.asList(folder), movies).showGUI(), text("ImportDirectoryGUI.title")), text("Dialog.ok"));
		assertNotNull(movies.get("Fresh"));
		assertEquals(size + 1, movies.size());
	}
}
