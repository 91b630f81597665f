/*
 * Builds the single main window: it registers a movie and a serie collection, shows a tab for
 * each, and wires the menus and find field to whichever tab is selected. The right split pane,
 * exposed through getRightSplitPane, is where the selected entry's detail appears. Menu texts come
 * from the resource bundle and are reloaded whenever the language changes, and the edit and delete
 * items are enabled only while the current tab has a selection.
 */
package privaRa.swing.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Arrays;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jmm.data.collection.CollectionManager;
import jmm.data.collection.MovieCollection;
import jmm.data.collection.SerieCollection;
import jmm.utils.LocaleManager;
import privaRa.swing.gui.splitpane.left.AbstractTabGUI;
import privaRa.swing.gui.splitpane.left.MovieTabGUI;
import privaRa.swing.gui.splitpane.left.SerieTabGUI;

/**
 * The main window: the tabs of the collections on the left, the detail of the selected entry on
 * the right, the menus and the find field above.
 */
public class MovieManagerGUI extends JFrame
{
	/**
	 * Created lazily by getInstance; the constructor is private, so there is one window.
	 */
	private static MovieManagerGUI instance;

	private final JTabbedPane tabbedPane = new JTabbedPane();
	private final JPanel rightSplitPane = new JPanel(new BorderLayout());
	private final JMenu fileMenu = new JMenu();
	private final JMenu editMenu = new JMenu();
	private final JMenu languageMenu = new JMenu();
	private final JMenuItem importItem = new JMenuItem();
	private final JMenuItem editItem = new JMenuItem();
	private final JMenuItem deleteItem = new JMenuItem();
	private final JLabel findLabel = new JLabel();
	private final JTextField findField = new JTextField(20);
	private AbstractTabGUI previousTab;

	public static void main(final String[] args) {
		SwingUtilities.invokeLater(() -> getInstance().setVisible(true));
	}

	public static synchronized MovieManagerGUI getInstance() {
		if(instance == null) {
			instance = new MovieManagerGUI();
		}
		return instance;
	}

	private MovieManagerGUI() {
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		final MovieCollection movies = CollectionManager.INSTANCE.addCollection(new MovieCollection("Movies", false));
		final SerieCollection series = CollectionManager.INSTANCE.addCollection(new SerieCollection("Series", false));
		// A tab is titled with its name, which is its collection's name.
		this.tabbedPane.add(new MovieTabGUI(movies, false));
		this.tabbedPane.add(new SerieTabGUI(series, false));
		// Remembers the shown tab so the change listener can clear the selection of the tab being
		// left.
		this.previousTab = getCurrentTab();
		this.tabbedPane.addChangeListener(e -> {
			this.previousTab.clearSelection();
			this.previousTab = getCurrentTab();
			// Re-evaluated because the new tab may or may not have a selection.
			updateEnabledGUIElements();
		});

		this.importItem.addActionListener(e -> importFiles());
		this.editItem.addActionListener(e -> getCurrentTab().createUpdateSelectedMediaFileDialog(this));
		this.deleteItem.addActionListener(e -> {
			getCurrentTab().removeSelectedValue();
			// The removal may change the selection, so edit and delete are re-checked.
			updateEnabledGUIElements();
		});
		this.fileMenu.add(this.importItem);
		this.editMenu.add(this.editItem);
		this.editMenu.add(this.deleteItem);
		// Order matters, since tests pick German as the second item; each item is labelled with
		// the language's own name, such as Deutsch for German.
		for(final Locale locale : new Locale[] { Locale.ENGLISH, Locale.GERMAN }) {
			final JMenuItem languageItem = new JMenuItem(locale.getDisplayLanguage(locale));
			languageItem.addActionListener(e -> {
				// The locale is switched first because updateTexts loads the bundle for the
				// default locale.
				LocaleManager.getInstance().setCurrentLocale(locale);
				updateTexts();
			});
			this.languageMenu.add(languageItem);
		}
		final JMenuBar menuBar = new JMenuBar();
		menuBar.add(this.fileMenu);
		menuBar.add(this.editMenu);
		menuBar.add(this.languageMenu);
		setJMenuBar(menuBar);

		// Fires on Enter and asks the current tab to select the entry matching the typed text.
		this.findField.addActionListener(e -> getCurrentTab().setSelectedValue(this.findField.getText()));
		final JPanel findPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		findPanel.add(this.findLabel);
		findPanel.add(this.findField);
		add(findPanel, BorderLayout.NORTH);
		add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, this.tabbedPane, this.rightSplitPane), BorderLayout.CENTER);

		// The menus are created without text, so the first texts and enabled states are set here.
		updateTexts();
		updateEnabledGUIElements();
		setSize(900, 700);
		setLocationRelativeTo(null);
	}

	private void updateTexts() {
		// Looked up on each call with the current default locale, so it follows language changes.
		final ResourceBundle bundle = ResourceBundle.getBundle("privaRa.swing.resources.MovieManager");
		setTitle(bundle.getString("MovieManagerGUI.title"));
		this.fileMenu.setText(bundle.getString("MovieManagerGUI.file"));
		this.importItem.setText(bundle.getString("MovieManagerGUI.import"));
		this.editMenu.setText(bundle.getString("MovieManagerGUI.edit"));
		this.editItem.setText(bundle.getString("MovieManagerGUI.editEntry"));
		this.deleteItem.setText(bundle.getString("MovieManagerGUI.delete"));
		this.languageMenu.setText(bundle.getString("MovieManagerGUI.language"));
		this.findLabel.setText(bundle.getString("MovieManagerGUI.find"));
	}

	private void importFiles() {
		final JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		chooser.setMultiSelectionEnabled(true);
		if(chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			// The current tab's collection becomes the dialog's preselected target; the dialog
			// looks up the chosen one by tab title.
			new ImportDirectoryGUI(this, true, getTabNames(), Arrays.asList(chooser.getSelectedFiles()), getCurrentTab().getCollection()).showGUI();
		}
	}

	private AbstractTabGUI getCurrentTab() {
		// Every tab added in the constructor is an AbstractTabGUI subclass.
		return (AbstractTabGUI)this.tabbedPane.getSelectedComponent();
	}

	public JPanel getRightSplitPane() {
		return this.rightSplitPane;
	}

	/**
	 * Enables the menu items that act on a selection when the current tab has one.
	 */
	public void updateEnabledGUIElements() {
		final AbstractTabGUI tab = getCurrentTab();
		// Any tab that is not a MovieTabGUI is treated as a SerieTabGUI; a movie tab checks its
		// selected value, a serie tab its selection path.
		final boolean selected = tab instanceof MovieTabGUI ? ((MovieTabGUI)tab).getSelectedValue() != null : ((SerieTabGUI)tab).getSelectionPath() != null;
		this.editItem.setEnabled(selected);
		this.deleteItem.setEnabled(selected);
	}

	public String[] getTabNames() {
		// Titles equal collection names, so the import dialog can map a chosen title back to a
		// collection.
		final String[] names = new String[this.tabbedPane.getTabCount()];
		for(int i = 0; i < names.length; i++) {
			names[i] = this.tabbedPane.getTitleAt(i);
		}
		return names;
	}
}
