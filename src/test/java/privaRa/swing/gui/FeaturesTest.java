/*
 * Runs each feature of the program against the live main window and checks both the data objects
 * and what the list, tree, dialogs and right pane show. The frame, its collections and tabs, and
 * helpers such as onEdt, open, press, text, find and labels are inherited from SwingTestSupport.
 * Entries get names no other test uses, and lookups such as movies.get go by name. Dialogs are
 * opened through open with the title they should show, then closed by pressing a button labelled
 * with the expected text.
 */
package privaRa.swing.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

import jmm.data.Episode;
import jmm.data.Movie;
import jmm.data.Serie;
import jmm.data.collection.MovieCollection;
import jmm.data.collection.SerieCollection;
import privaRa.swing.gui.splitpane.left.MovieTabGUI;
import privaRa.swing.gui.splitpane.left.SerieTabGUI;

/**
 * One test for each feature of the program.
 */
public class FeaturesTest extends SwingTestSupport
{
	/**
	 * The file path is fixed so the detail test can compare it against the right pane.
	 */
	private static Movie addMovie(final String name) {
		final Movie movie = new Movie(name, new File("/media/" + name + ".mkv"));
		onEdt(() -> movies.add(movie));
		return movie;
	}

	/**
	 * Tests read the episodes back from season 0, in the order given.
	 */
	private static Serie addSerie(final String name, final String... episodes) {
		final Serie serie = serie(name, episodes);
		onEdt(() -> series.add(serie));
		return serie;
	}

	private static void select(final Movie movie) {
		onEdt(() -> movieList().setSelectedValue(movie, true));
	}

	/**
	 * Character 127 is the Delete control character; the movie list answers it with a confirmation
	 * dialog.
	 */
	private static void typeDelete(final Component target) {
		target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, (char) 127));
	}

	/**
	 * Texts of every label currently in the right pane.
	 */
	private static List<String> rightPane() {
		return onEdt(() -> labels(frame.getRightSplitPane()));
	}

	/**
	 * The three menus are File, Edit and Language; the single text field is the find field.
	 */
	@Test
	public void startShowsBothTabsMenusFindFieldAndEmptyRightPane() {
		assertTrue(onEdt(frame::isShowing));
		assertEquals(Arrays.asList("Movies", "Series"), Arrays.asList(frame.getTabNames()));
		assertEquals(3, frame.getJMenuBar().getMenuCount());
		assertEquals(1, find(frame.getContentPane(), JTextField.class).size());
		assertEquals(0, frame.getRightSplitPane().getComponentCount());
	}

	@Test
	public void importMakesMoviesOfFilesAndSeriesOfFolders() throws Exception {
		// Trace: films holds Heat directly and Ronin one folder down, so recursion finds both;
		// Show's folders sort a then b, so a becomes Season 1 with One before Zero, and b becomes
		// Season 2 holding Two.
		final File root = files("films/Heat.mkv", "films/more/Ronin.avi", "Show/b/Two.mkv", "Show/a/Zero.mkv", "Show/a/One.mkv");
		final JDialog movieImport = open(() -> new ImportDirectoryGUI(frame, true, frame.getTabNames(), Arrays.asList(new File(root, "films")), movies).showGUI(), text("ImportDirectoryGUI.title"));
		press(movieImport, text("Dialog.ok"));
		assertTrue(movieModel().contains(movies.get("Heat")));
		assertTrue(movieModel().contains(movies.get("Ronin")));

		final JDialog serieImport = open(() -> new ImportDirectoryGUI(frame, true, frame.getTabNames(), Arrays.asList(new File(root, "Show")), series).showGUI(), text("ImportDirectoryGUI.title"));
		press(serieImport, text("Dialog.ok"));
		final Serie show = series.get("Show");
		assertEquals("[One, Zero]", show.getSeason(0).getEpisodes().toString());
		assertEquals("Season 2", show.getSeason(1).toString());
		// Child 1 of the serie node is Season 2, and its child 0 is the episode Two.
		assertEquals("Two", serieNode(show).getChildAt(1).getChildAt(0).toString());
	}

	@Test
	public void movieListFollowsItsCollection() {
		final Movie movie = addMovie("Listed");
		assertTrue(movieModel().contains(movie));
		// A null argument tells observers to rebuild, so the model, cleared first, must be
		// refilled from the collection.
		onEdt(() -> {
			movieModel().clear();
			movies.notifyObservers(null);
		});
		onEdt(() -> { });
		assertEquals(movies.size(), movieModel().size());
		onEdt(() -> movies.remove(movie));
		assertFalse(movieModel().contains(movie));
	}

	@Test
	public void serieTreeFollowsItsCollection() {
		final Serie serie = addSerie("Tree serie", "First", "Second");
		// The tree nests serie, then season, then episodes, in collection order.
		assertEquals("Second", serieNode(serie).getChildAt(0).getChildAt(1).toString());
		onEdt(() -> series.remove(serie));
		// Removing the serie from the collection also drops its node.
		assertNull(serieNode(serie));
	}

	@Test
	public void selectionShowsItsDetailAndSeasonsShowNone() {
		select(addMovie("Detailed"));
		// Name and file path both appear, the path as File.toString prints it.
		assertTrue(rightPane().containsAll(Arrays.asList("Detailed", new File("/media/Detailed.mkv").toString())));
		onEdt(() -> movieTab.clearSelection());
		assertTrue(rightPane().isEmpty());

		final Serie serie = addSerie("Detail serie", "Detail episode");
		onEdt(() -> serieTab.setSelectedValue(serie.getSeason(0).getEpisode(0)));
		assertTrue(rightPane().containsAll(Arrays.asList("Detail episode", "Detail serie")));
		final TreePath season = serieTab.getSelectionPath().getParentPath();
		onEdt(() -> serieTree().setSelectionPath(season));
		// A season selection shows no detail.
		assertTrue(rightPane().isEmpty());
		onEdt(() -> serieTree().setSelectionPath(season.getParentPath()));
		// One season with one episode, so both counts print as 1.
		assertTrue(rightPane().containsAll(Arrays.asList("Detail serie", "1")));
	}

	/**
	 * Lays the renderer out at the cell's bounds and returns the component at x, made relative to
	 * the cell, two pixels into the row.
	 */
	private static JCheckBox checkBoxAt(final Component row, final Rectangle bounds, final int x) {
		row.setBounds(bounds);
		row.doLayout();
		return (JCheckBox) row.getComponentAt(x - bounds.x, 2);
	}

	@Test
	public void clickInCheckBoxColumnTogglesWatched() {
		final Movie movie = addMovie("Watch me");
		final JList<Object> list = (JList<Object>) movieList();
		final Rectangle cell = onEdt(() -> list.getCellBounds(movieModel().indexOf(movie), movieModel().indexOf(movie)));
		// x 10 lies inside the list renderer's 20 pixel check box column.
		mouse(list, MouseEvent.MOUSE_MOVED, 10, cell.y + 2);
		assertTrue("hover shows it watched", movie.isWatched());
		click(list, 10, cell.y + 2);
		mouse(list, MouseEvent.MOUSE_MOVED, 100, cell.y + 2);
		assertTrue(movie.isWatched());
		// The renderer must now paint the box ticked.
		assertTrue(onEdt(() -> checkBoxAt(list.getCellRenderer().getListCellRendererComponent(list, movie, 0, false, false), cell, 10)).isSelected());

		final Episode episode = addSerie("Watch serie", "Watch episode").getSeason(0).getEpisode(0);
		onEdt(() -> serieTab.setSelectedValue(episode));
		final JTree tree = serieTree();
		final Rectangle row = onEdt(() -> tree.getPathBounds(serieTab.getSelectionPath()));
		// x 70 is inside the 60 to 80 column where the tree renderer places an episode's check
		// box.
		click(tree, 70, row.y + 2);
		mouse(tree, MouseEvent.MOUSE_MOVED, 200, row.y + 2);
		assertTrue(episode.isWatched());
		final Object node = serieTab.getSelectionPath().getLastPathComponent();
		// Renders the same node again to see that its box shows watched.
		assertTrue(onEdt(() -> checkBoxAt(tree.getCellRenderer().getTreeCellRendererComponent(tree, node, false, false, true, 0, false), row, 70)).isSelected());
	}

	@Test
	public void editRenamesInPlaceAndCancelKeepsTheName() {
		final Movie movie = addMovie("Before edit");
		select(movie);
		// Editing acts on the selected movie; the dialog is found by its localised title.
		JDialog dialog = open(() -> movieTab.createUpdateSelectedMediaFileDialog(frame), text("CreateMovieGUI.title"));
		onEdt(() -> find(dialog, JTextField.class).get(0).setText("After edit"));
		press(dialog, text("Dialog.ok"));
		assertEquals("After edit", movie.getName());
		// The renamed object stays selected, and the right pane shows the new name.
		assertSame(movie, movieList().getSelectedValue());
		assertTrue(rightPane().contains("After edit"));

		final JDialog cancelled = open(() -> movieTab.createUpdateSelectedMediaFileDialog(frame), text("CreateMovieGUI.title"));
		onEdt(() -> find(cancelled, JTextField.class).get(0).setText("Not taken"));
		// Cancel discards the typed name, so the earlier rename stands.
		press(cancelled, text("Dialog.cancel"));
		assertEquals("After edit", movie.getName());
	}

	@Test
	public void deleteRemovesMovieSerieSeasonAndEpisode() {
		final Movie movie = addMovie("Delete me");
		select(movie);
		// The Delete key asks first; answering Yes removes the movie from both collection and
		// list.
		press(open(() -> typeDelete(movieList()), text("MovieTabGUI.confirmDelete.headline")), "Yes");
		assertNull(movies.get("Delete me"));
		assertFalse(movieModel().contains(movie));

		final Serie serie = addSerie("Delete serie", "Gone", "Stays");
		// Episode, season and serie are each removed by calling removeSelectedValue directly, each
		// time from a fresh selection.
		onEdt(() -> {
			serieTab.setSelectedValue(serie.getSeason(0).getEpisode(0));
			serieTab.removeSelectedValue();
		});
		// Only the selected episode goes, and the season node keeps one child.
		assertEquals("[Stays]", serie.getSeason(0).getEpisodes().toString());
		assertEquals(1, serieNode(serie).getChildAt(0).getChildCount());
		onEdt(() -> {
			serieTree().setSelectionPath(new TreePath(((DefaultMutableTreeNode) serieNode(serie).getChildAt(0)).getPath()));
			serieTab.removeSelectedValue();
		});
		// Removing the season takes it out of the serie, leaving the serie node childless.
		assertTrue(serie.getSeasons().isEmpty());
		assertEquals(0, serieNode(serie).getChildCount());
		onEdt(() -> {
			serieTree().setSelectionPath(new TreePath(serieNode(serie).getPath()));
			serieTab.removeSelectedValue();
		});
		assertNull(series.get("Delete serie"));
		assertNull(serieNode(serie));
	}

	@Test
	public void findSelectsTheFirstEntryContainingTheText() {
		final Movie first = addMovie("Found Zqx first");
		addMovie("found zqx second");
		final JTextField findField = find(frame.getContentPane(), JTextField.class).get(0);
		onEdt(() -> {
			findField.setText("ZQX");
			findField.postActionEvent();
		});
		// ZQX matches both names regardless of case; the first one added is selected.
		assertSame(first, movieList().getSelectedValue());
		onEdt(() -> {
			findField.setText("zqx none");
			findField.postActionEvent();
		});
		// A text with no match leaves the selection where it was.
		assertSame(first, movieList().getSelectedValue());
	}

	@Test
	public void jumpToEpisodeExpandsAndSelectsIt() {
		final Episode episode = addSerie("Jump serie", "Jump one", "Jump two").getSeason(0).getEpisode(1);
		onEdt(() -> serieTab.setSelectedValue(episode));
		// Selecting by value resolves a tree path ending at the episode's node.
		assertSame(episode, ((DefaultMutableTreeNode) serieTab.getSelectionPath().getLastPathComponent()).getUserObject());
	}

	@Test
	public void germanAsksTheDeleteQuestionInGerman() {
		select(addMovie("Sprache"));
		final JMenu languageMenu = frame.getJMenuBar().getMenu(2);
		// Item 1 is German, following the English, German order of the language menu.
		onEdt(() -> languageMenu.getItem(1).doClick());
		try {
			assertEquals("Bearbeiten", frame.getJMenuBar().getMenu(1).getText());
			final JDialog question = open(() -> typeDelete(movieList()), "Film löschen");
			// The delete question's headline and text come from the German bundle.
			assertTrue(onEdt(() -> labels(question)).contains("Wollen Sie den gewählten Film wirklich löschen?"));
			press(question, "Nein");
			assertNotNull(movies.get("Sprache"));
		} finally {
			// Restores English even on failure, so later tests find English texts.
			onEdt(() -> languageMenu.getItem(0).doClick());
		}
		assertEquals("Edit", frame.getJMenuBar().getMenu(1).getText());
	}

	@Test
	public void swappedCollectionIsShownAndFollowed() {
		final MovieCollection old = new MovieCollection("Old", false);
		final MovieCollection swapped = new MovieCollection("Swapped", false);
		final Movie shown = new Movie("Swapped in", null);
		swapped.add(shown);
		final MovieTabGUI tab = onEdt(() -> new MovieTabGUI(old, false));
		// After the swap the tab shows the new collection's items and follows its additions, not
		// the old one's.
		onEdt(() -> tab.setCollection(swapped));
		onEdt(() -> {
			swapped.add(new Movie("Added later", null));
			old.add(new Movie("Not followed", null));
		});
		assertEquals("[Swapped in, Added later]", find(tab, JList.class).get(0).getModel().toString());
		onEdt(() -> tab.setCollection(new MovieCollection("Empty", false)));
		// Swapping to an empty collection empties the list.
		assertEquals(0, onEdt(() -> find(tab, JList.class).get(0).getModel().getSize()).intValue());

		final SerieCollection held = new SerieCollection("Held", false);
		final SerieTabGUI serieTab = onEdt(() -> new SerieTabGUI(held, false));
		final JTree tree = find(serieTab, JTree.class).get(0);
		onEdt(() -> held.add(serie("Held serie", "Held episode")));
		assertEquals(1, onEdt(() -> tree.getModel().getChildCount(tree.getModel().getRoot())).intValue());
		onEdt(() -> serieTab.setCollection(new SerieCollection("Empty series", false)));
		// The serie tab's tree root likewise loses its children on a swap.
		assertEquals(0, onEdt(() -> tree.getModel().getChildCount(tree.getModel().getRoot())).intValue());
	}

	@Test
	public void searchCollectionsRefuseEditAndDelete() {
		final MovieCollection found = new MovieCollection("Found", true);
		final MovieTabGUI tab = onEdt(() -> new MovieTabGUI(found, true));
		final Movie movie = new Movie("Found movie", null);
		onEdt(() -> {
			found.add(movie);
			find(tab, JList.class).get(0).setSelectedIndex(0);
			tab.removeSelectedValue();
		});
		// The removal is refused, so the movie is still held.
		assertSame(movie, found.get("Found movie"));

		final SerieCollection foundSeries = new SerieCollection("Found series", true);
		final SerieTabGUI serieTab = onEdt(() -> new SerieTabGUI(foundSeries, true));
		onEdt(() -> {
			foundSeries.add(serie("Found serie", "Found episode"));
			find(serieTab, JTree.class).get(0).setSelectionRow(0);
			serieTab.removeSelectedValue();
		});
		// The serie likewise stays.
		assertEquals(1, foundSeries.size());
		// Queued with invokeLater so that a modal dialog, if one opened, would not block the test
		// thread.
		SwingUtilities.invokeLater(() -> {
			tab.createUpdateSelectedMediaFileDialog(frame);
			serieTab.createUpdateSelectedMediaFileDialog(frame);
		});
		// No dialog is showing, so edit opened nothing for search results.
		assertFalse(onEdt(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof JDialog && w.isShowing())));
		onEdt(() -> {
			tab.clearSelection();
			serieTab.clearSelection();
		});
	}
}
