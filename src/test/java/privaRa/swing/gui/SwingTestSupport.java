/*
 * Starts the program once per test class and gives tests helpers to reach its components, run code
 * on the Swing event thread and wait for dialogs. startProgram calls main, reads the frame on the
 * event thread and finds the movie and serie tabs by walking the component tree; those tabs and
 * their collections stay in static fields for every test. Component reads and model changes go
 * through onEdt, which blocks until the event thread has run the task. Actions that may open a
 * modal dialog are queued with invokeLater instead, and tests then poll for the dialog by its
 * title.
 */
package privaRa.swing.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Before;
import org.junit.BeforeClass;

import jmm.data.Episode;
import jmm.data.Season;
import jmm.data.Serie;
import jmm.data.collection.MovieCollection;
import jmm.data.collection.SerieCollection;
import privaRa.swing.gui.splitpane.left.MovieTabGUI;
import privaRa.swing.gui.splitpane.left.SerieTabGUI;

/**
 * Starts the program once and drives its windows on the event thread.
 */
public abstract class SwingTestSupport
{
	/**
	 * Set once in startProgram and shared by every test of the class.
	 */
	static MovieManagerGUI frame;
	static MovieTabGUI movieTab;
	static SerieTabGUI serieTab;
	static MovieCollection movies;
	static SerieCollection series;

	@BeforeClass
	public static void startProgram() {
		MovieManagerGUI.main(new String[0]);
		// Reading the instance through onEdt runs after any work main had already queued on the
		// event thread.
		frame = onEdt(MovieManagerGUI::getInstance);
		movieTab = find(frame, MovieTabGUI.class).get(0);
		serieTab = find(frame, SerieTabGUI.class).get(0);
		movies = movieTab.getCollection();
		series = serieTab.getCollection();
	}

	@Before
	public void clearSelections() {
		onEdt(() -> {
			movieTab.clearSelection();
			serieTab.clearSelection();
		});
	}

	/**
	 * Wraps the task in a Callable that returns null, so both overloads share one path.
	 */
	static void onEdt(final Runnable task) {
		onEdt(() -> {
			task.run();
			return null;
		});
	}

	/**
	 * The result goes through an AtomicReference because the lambda cannot assign a local. A
	 * checked exception from the task is wrapped in a RuntimeException, and any failure from
	 * invokeAndWait becomes an AssertionError that fails the test. invokeAndWait throws an Error
	 * when called from the event thread itself, so this must not be used there.
	 */
	static <T> T onEdt(final Callable<T> task) {
		final AtomicReference<T> result = new AtomicReference<T>();
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					result.set(task.call());
				} catch (final Exception e) {
					throw new RuntimeException(e);
				}
			});
		} catch (final Exception e) {
			throw new AssertionError(e);
		}
		return result.get();
	}

	/**
	 * Searches depth first, the root before its children and children in getComponents order, so
	 * get(0) is the first match in that order.
	 */
	static <T> List<T> find(final Component root, final Class<T> type) {
		final List<T> found = new ArrayList<T>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof Container) {
			for (final Component child : ((Container) root).getComponents()) {
				found.addAll(find(child, type));
			}
		}
		return found;
	}

	/**
	 * Texts come from the program's own bundle, so titles and button labels match the running
	 * locale.
	 */
	static String text(final String key) {
		return ResourceBundle.getBundle("privaRa.swing.resources.MovieManager").getString(key);
	}

	/**
	 * Runs the task later on the event thread and returns the dialog with this title that it
	 * opened.
	 */
	static JDialog open(final Runnable opener, final String title) {
		SwingUtilities.invokeLater(opener);
		return waitForDialog(title);
	}

	/**
	 * Polls up to 250 times with 20 ms sleeps, about 5 seconds, then fails. When several showing
	 * dialogs share the title, the last one in getWindows order is returned.
	 */
	static JDialog waitForDialog(final String title) {
		for (int i = 0; i < 250; i++) {
			final JDialog dialog = onEdt(() -> {
				JDialog newest = null;
				for (final Window window : Window.getWindows()) {
					if (window.isShowing() && window instanceof JDialog && title.equals(((JDialog) window).getTitle())) {
						newest = (JDialog) window;
					}
				}
				return newest;
			});
			if (dialog != null) {
				return dialog;
			}
			try {
				Thread.sleep(20);
			} catch (final InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no dialog " + title);
	}

	/**
	 * Presses the button with this text; a dialog that this opens stays open.
	 */
	static void press(final Container container, final String buttonText) {
		// orElseThrow throws NoSuchElementException when no button has the text. doClick is queued
		// rather than run through invokeAndWait so a modal dialog it opens cannot block this
		// thread; the empty onEdt task returns once the click has run or the dialog's own loop is
		// pumping events.
		final AbstractButton button = find(container, AbstractButton.class).stream().filter(b -> buttonText.equals(b.getText())).findFirst().orElseThrow();
		SwingUtilities.invokeLater(button::doClick);
		onEdt(() -> { });
	}

	static List<String> labels(final Component root) {
		final List<String> texts = new ArrayList<String>();
		for (final JLabel label : find(root, JLabel.class)) {
			texts.add(label.getText());
		}
		return texts;
	}

	/**
	 * Builds one synthetic event with button 1 held and a click count of 1, and dispatches it
	 * straight to the target.
	 */
	static void mouse(final Component target, final int id, final int x, final int y) {
		onEdt(() -> target.dispatchEvent(new MouseEvent(target, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
	}

	/**
	 * Move, press, release and click all at one point, in the order a real click produces them.
	 */
	static void click(final Component target, final int x, final int y) {
		mouse(target, MouseEvent.MOUSE_MOVED, x, y);
		mouse(target, MouseEvent.MOUSE_PRESSED, x, y);
		mouse(target, MouseEvent.MOUSE_RELEASED, x, y);
		mouse(target, MouseEvent.MOUSE_CLICKED, x, y);
	}

	static JList<?> movieList() {
		return find(movieTab, JList.class).get(0);
	}

	/**
	 * The cast holds only while the movie list uses a DefaultListModel; any other model throws
	 * ClassCastException.
	 */
	static DefaultListModel<?> movieModel() {
		return (DefaultListModel<?>) movieList().getModel();
	}

	static JTree serieTree() {
		return find(serieTab, JTree.class).get(0);
	}

	/**
	 * @return the tree node that shows this serie, or null
	 */
	static DefaultMutableTreeNode serieNode(final Serie serie) {
		// Compares user objects by identity, and only among the root's direct children, the serie
		// level; season and episode nodes are not searched.
		final DefaultMutableTreeNode root = (DefaultMutableTreeNode) serieTree().getModel().getRoot();
		for (int i = 0; i < root.getChildCount(); i++) {
			final DefaultMutableTreeNode node = (DefaultMutableTreeNode) root.getChildAt(i);
			if (node.getUserObject() == serie) {
				return node;
			}
		}
		return null;
	}

	/**
	 * @return a serie with one season holding these episodes
	 */
	static Serie serie(final String name, final String... episodes) {
		final Serie serie = new Serie(name);
		// The single season is numbered 1, so tests reach it as index 0 or as season number 1.
		final Season season = new Season(serie, 1);
		serie.getSeasons().add(season);
		for (final String title : episodes) {
			// Episodes are added in argument order, so their indexes follow the arguments.
			season.getEpisodes().add(new Episode(season, title, null));
		}
		return serie;
	}

	static File files(final String... paths) throws IOException {
		// Each relative path gets its parent folders and an empty file; the same path given twice
		// makes createFile throw. The temporary root is returned, not a subfolder.
		final Path root = Files.createTempDirectory("media");
		for (final String path : paths) {
			Files.createDirectories(root.resolve(path).getParent());
			Files.createFile(root.resolve(path));
		}
		return root.toFile();
	}
}
