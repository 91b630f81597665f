/*
 * Left-pane tab that shows a movie collection in a single-selection JList and ties it to the
 * detail view on the right. Collection notifications arrive through update: a null argument
 * rebuilds the whole list on the event thread, and a Movie argument adds it or removes it.
 * Selection changes show or hide the movie detail panel. A double click opens the edit dialog, and
 * the Delete key asks before deletion. A 20-pixel strip at the left edge previews and toggles the
 * watched flag. The mouse handlers share the hover fields so that a previewed row gets its real
 * flag back. On Windows, files dropped onto the list start a directory import.
 */
package privaRa.swing.gui.splitpane.left;

import privaRa.swing.gui.ImportDirectoryGUI;
import privaRa.swing.gui.MovieManagerGUI;
import privaRa.swing.gui.createmedia.CreateMovieGUI;
import privaRa.swing.gui.other.MyListCellRenderer;
import privaRa.swing.gui.splitpane.right.MovieDetailGUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Observable;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.Position;

import jmm.data.DataManager;
import jmm.data.Movie;
import jmm.data.collection.CollectionManager;
import jmm.data.collection.MovieCollection;
import jmm.utils.OperatingSystem;

public class MovieTabGUI extends AbstractTabGUI
{	
	/**
	 * Model behind jList1; it must exist before initComponents, which installs it on the list.
	 */
	private DefaultListModel listData;
	private MyListCellRenderer listCellRenderer;
	/**
	 * Both start as plain Objects, so the first real row compared in jList1MouseMoved never counts
	 * as equal to them.
	 */
	private Object currentMouseOver = new Object();
	private Object previousMouseOver = new Object();
	/**
	 * Row whose watched flag is being previewed, or -1 when none is.
	 */
	private int previousIndex = -1;
	/**
	 * Real watched flag of the previewed row, saved before the preview forces it to true.
	 */
	private Boolean previousWatched;

	public MovieTabGUI(final MovieCollection collection, final boolean searchTab) {
		super(collection, MediaType.MOVIE, searchTab);
		this.listData = new DefaultListModel();
		this.listCellRenderer = new MyListCellRenderer();
		// The superclass constructor has already run its own private initComponents, so this call
		// adds the list to the panel that one created.
		initComponents();

		if(OperatingSystem.isWindowsPlatform()) {
			this.initJListFileDropOnWindows();
		}
	}
	private void initComponents() {

		// Reuses the superclass panel, so getTabPanel returns the panel that holds this list.
		jPanel1 = super.getTabPanel();
		jScrollPane1 = new JScrollPane();
		jList1 = new JList();

		// Replaces the GroupLayout set by the superclass with a vertical BoxLayout.
		setLayout(new BoxLayout(this, javax.swing.BoxLayout.PAGE_AXIS));

		jPanel1.setPreferredSize(new Dimension(260, 700));
		jPanel1.setLayout(new BoxLayout(jPanel1, javax.swing.BoxLayout.LINE_AXIS));

		jList1.setModel(this.listData);
		jList1.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		jList1.setCellRenderer(listCellRenderer);
		jList1.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jList1MouseClicked(evt);
			}
		});
		jList1.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
			public void mouseMoved(java.awt.event.MouseEvent evt) {
				jList1MouseMoved(evt);
			}
		});
		jList1.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent evt) {
				jList1ValueChanged(evt);
			}
		});
		jList1.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(java.awt.event.KeyEvent evt) {
				jList1KeyTyped(evt);
			}
		});

		jScrollPane1.setMinimumSize(new Dimension(230, 0));
		jScrollPane1.setOpaque(false);
		jScrollPane1.setPreferredSize(new Dimension(260, 700));
		jScrollPane1.setViewportView(jList1);

		jPanel1.add(this.jScrollPane1);

		this.add(jPanel1);	
	}

	private void jList1MouseClicked(java.awt.event.MouseEvent evt) {
		final int x = evt.getX();


		if(evt.getClickCount() > 1 && this.getSelectedValue() != null) {
			this.createUpdateSelectedMediaFileDialog(MovieManagerGUI.getInstance());
		} else {
			// Clicks in the left 20 pixels act on the watched marker, not on the row text.
			if(x < 20) {
				final int listIndex = this.jList1.getSelectedIndex();

				if(listIndex > -1) {
					final Movie selMovie = (Movie)this.listData.getElementAt(listIndex);

					// The flag is inverted from previousWatched, not from isWatched(), because the
					// hover preview has already set the visible flag to true; the new value is
					// saved back so that leaving the strip restores it.
					selMovie.setWatched(!this.previousWatched);
					// Putting the same object back makes the model signal a change, so the row is
					// repainted.
					this.listData.setElementAt(selMovie, listIndex);

					this.previousWatched = selMovie.isWatched();
					evt.consume();
				}
			}
		}
	}

	private void jList1ValueChanged(final ListSelectionEvent evt) {
		// Ignores the intermediate events of a drag-selection and acts only on the final
		// selection.
		if(!evt.getValueIsAdjusting()) {
			MovieDetailGUI mdInstance;
			final JPanel rightSplitPane = MovieManagerGUI.getInstance().getRightSplitPane();
			// Assumes the right pane uses BorderLayout; its center holds whichever detail panel is
			// shown.
			final BorderLayout layout = (BorderLayout)rightSplitPane.getLayout();
			final Component centerComponent = layout.getLayoutComponent("Center");

			mdInstance = MovieDetailGUI.getInstance();

			if(this.getSelectedValue() != null)
			{
				if(centerComponent == null)	{
					rightSplitPane.add(mdInstance.getRootPanel(), BorderLayout.CENTER);
				}
				else if(!centerComponent.equals(mdInstance.getRootPanel())) {
					rightSplitPane.remove(centerComponent);
					rightSplitPane.add(mdInstance.getRootPanel(), BorderLayout.CENTER);
				} 

				final Object movie = this.getSelectedValue();

				if(movie != null)	{
					mdInstance.updateMovieDetail((Movie)movie);
					MovieManagerGUI.getInstance().updateEnabledGUIElements();
				}
			} else {
				// With no selection, the center is cleared only when it shows the movie detail
				// panel, so other panels stay.
				if(centerComponent != null && centerComponent.equals(MovieDetailGUI.getInstance().getRootPanel())) {
					rightSplitPane.remove(centerComponent);
				}
			} 
			rightSplitPane.repaint();
		}
	}

	private void jList1KeyTyped(final KeyEvent evt) {
		// The Delete key is typed as character 127, which equals KeyEvent.VK_DELETE.
		if(evt.getKeyChar() == KeyEvent.VK_DELETE) {
			if(this.getSelectedValue() != null)	{

				final int confirm = JOptionPane.showConfirmDialog(this,
						this.bundle.getString("MovieTabGUI.confirmDelete.text"),
						this.bundle.getString("MovieTabGUI.confirmDelete.headline"),
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE);

				if(confirm == JOptionPane.YES_OPTION) {
					this.removeSelectedValue();
				}
			}
		}
	}

	private void jList1MouseMoved(java.awt.event.MouseEvent evt) {

		final int listIndex = this.jList1.locationToIndex( evt.getPoint() );
		final int x = evt.getX();

		// Within the 20-pixel marker strip, the hovered movie is shown as watched until the
		// pointer leaves it.
		if(listIndex > -1 && x < 20) {
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

			this.currentMouseOver = this.listData.getElementAt(listIndex);

			if(!this.previousMouseOver.equals(this.currentMouseOver)) {

				// The row previewed before gets its saved flag back, so only one row is previewed
				// at a time.
				if(this.previousMouseOver instanceof Movie) {
					((Movie)this.previousMouseOver).setWatched(this.previousWatched);
					// Guards against the list having shrunk since that row was recorded.
					if(this.listData.getSize() > this.previousIndex) {
						this.listData.setElementAt(this.previousMouseOver, this.previousIndex);
					}
				}

				// Example: hovering an unwatched row 3 stores false here and shows it as watched;
				// moving on to row 5 restores row 3 to false.
				this.previousWatched = ((Movie)this.currentMouseOver).isWatched();

				((Movie)this.currentMouseOver).setWatched(true);
				listData.setElementAt(this.currentMouseOver, listIndex);

				this.previousMouseOver = this.currentMouseOver;			
				this.previousIndex = listIndex;
			}
		} else {
			if(this.previousIndex > -1) {
				if(this.previousMouseOver instanceof Movie) {
					((Movie)this.previousMouseOver).setWatched(this.previousWatched);
					if(this.listData.getSize() > this.previousIndex) {
						this.listData.setElementAt(this.previousMouseOver, this.previousIndex);
					}
				}
				this.previousIndex = -1;
				// Forget the row, so coming back to it starts a new preview.
				this.previousMouseOver = new Object();
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		}
	}

	/**
	 * @return the collection
	 */
	@Override
	public MovieCollection getCollection() {
		// The constructor only accepts a MovieCollection, so this cast holds.
		return (MovieCollection)this.collection;
	}

	@Override
	public void createUpdateSelectedMediaFileDialog(final Frame parent)	{

		final Object movie = this.getSelectedValue();

		// check if a Value is chosen and the collection isn't a search collection
		if(movie != null && !this.collection.isSearchCollection())	{	

			final Movie oldMovie = (Movie)movie;
			final CreateMovieGUI updateMovieGUI = new CreateMovieGUI(parent, true, oldMovie, this.getCollection(), true);

			// A null result is taken as cancelled, and the list is left unchanged.
			final Movie newMovie = updateMovieGUI.showGUI();

			if(newMovie != null) {
				// Replaces the entry at the same position, then refreshes the detail view with the
				// edited movie.
				this.updateMovieInGUI(oldMovie, newMovie);

				MovieDetailGUI.getInstance().updateMovieDetail(newMovie);
			}
		}	
	}

	@Override
	public void update(final Observable o, final Object arg)  {
		super.update(o, arg);

		// A null argument stands for a change to the whole collection and triggers a full rebuild.
		if(arg == null) {
			this.updateTabValues();
		} else {
			if(arg instanceof Movie) {
				final Movie movie = (Movie)arg;

				// Presence is toggled: an unknown movie is added and a known one is removed, so
				// the same notification serves both cases.
				if(!this.listData.contains(movie)) {
					this.addMovieToGUI(movie);
				} else {
					this.removeMovieFromGUI(movie);
				}
			}
		}
	}

	@Override
	public void removeSelectedValue() {
		final Object movie = getSelectedValue();
		if(movie != null && !this.collection.isSearchCollection()) {
			// The movie is identified by its toString text; the list itself is not changed here.
			DataManager.INSTANCE.removeMovie((MovieCollection)this.collection, movie.toString());
		}
	}

	@Override
	public void setSelectedValue(final String partialName)
	{	
		// The check is needed because getNextMatch throws for a starting index of 0 when the list
		// is empty.
		if(!this.listData.isEmpty()) {
			final int matchIndex = getNextMatch(partialName, 0, Position.Bias.Forward);

			if (matchIndex != -1) {
				jList1.setSelectedIndex(matchIndex);
				jList1.ensureIndexIsVisible(matchIndex);
			}		
		}
	}

	/*
	 * Gibt die Position in der JList zurück, an der die übergebene Zeichenkette zuerst
	 * wieder gefunden wird.
	 * Der Parameter 'bias' gibt an, ob von der aktuellen Position weiter nach unten
	 * (Bias.Forward) oder nach oben (Bias.Backward) gesucht werden soll.
	 * Ist die Suche abgeschlossen, so wird -1 zurückgegeben
	 * Diese Methode wird in der Methode setSelectedValue(String partialName) benötigt
	 */
	private int getNextMatch(String partialName, final int startingIndex, final Position.Bias bias) {

		// Finds the first row whose text contains partialName, ignoring case, and walks the list
		// once with wrap-around.
		final ListModel model = this.jList1.getModel();
		final int max = model.getSize();
		final int increment;
		int index;
		Object element;

		if (partialName == null) {
			throw new IllegalArgumentException();
		}

		// The start must be a valid row; every step that follows stays within 0 to max-1.
		if (startingIndex < 0 || startingIndex >= max) {
			throw new IllegalArgumentException();
		}

		partialName = partialName.toUpperCase();

		// start search at the given position and wrap around the list
		increment = (bias == Position.Bias.Forward) ? 1 : -1;
		index = startingIndex;
		do {
			String string;
			element = model.getElementAt(index);
			if (element != null) 
			{
				if (element instanceof String)
				{
					string = ((String) element).toUpperCase();
				} 
				else 
				{
					string = element.toString();
					if (string != null) 
					{
						string = string.toUpperCase();
					}
				}

				if (string != null && string.contains(partialName)) 
				{
					return index;
				}
			}
			// Adding max keeps the backward step non-negative: with 5 rows, going back from 0
			// gives (0-1+5)%5 = 4.
			index = (index + increment + max) % max;
		} while (index != startingIndex);
		// Reached after every row has been checked once without a match.
		return -1;
	}


	public Object getSelectedValue() {
		return this.jList1.getSelectedValue();
	}

	public void updateTabValues()	{

		// A null collection leaves the list unchanged.
		if(this.collection != null)	{

			// The selection is read now, before the list is cleared, so it can be selected again
			// afterwards.
			final Object movie = getSelectedValue();

			final Runnable refreshGUI = new Runnable() {
				public void run() 
				{
					listData.clear();

					// The collection field is read when the task runs, so a collection set in the
					// meantime is the one shown.
					for(int i = 0; i < collection.size(); i++)
					{
						final Object currentMovie = collection.get(i);
						
						// Since the list has just been cleared, each movie goes through the add
						// branch of update.
						update(null, currentMovie);
					}

					if(movie != null) {
						// Selects the movie again and scrolls to it, if an equal entry is still in
						// the list.
						jList1.setSelectedValue(movie, true);
					}
				}
			};

			// The model is rebuilt later on the event thread, so this method returns before the
			// list has changed.
			SwingUtilities.invokeLater(refreshGUI);
		}	
	}

	public void updateMovieInGUI(final Movie oldMovie, final Movie newMovie)
	{	
		// Looks the movie up with equals; if it is not found, nothing changes.
		final int index = this.listData.indexOf(oldMovie);

		if(index > -1) {
			this.listData.setElementAt(newMovie, index);
		}
	}

	private boolean removeMovieFromGUI(final Movie oldMovie) {
		
		return this.listData.removeElement(oldMovie);
	}

	private synchronized void addMovieToGUI(final Movie movie) {
		
		this.listData.addElement(movie);
	}

	private void initJListFileDropOnWindows() {

		final DropTarget target = new DropTarget(this.jList1, new DropTargetAdapter() {

			@Override
			public void drop(final DropTargetDropEvent dtde) {
				// Only drops that carry a file list are handled.
				if(dtde.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {

					dtde.acceptDrop(dtde.getDropAction());

					try {
						@SuppressWarnings("unchecked")
						final List<File> list = (List<File>)dtde.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);	

						// Files are only passed to the import dialog when some collection exists;
						// the drop is reported as complete either way.
						if(CollectionManager.INSTANCE.isACollectionCreated()) {
							Runnable runImport = new Runnable() {

								@Override
								public void run() {
									final ImportDirectoryGUI fileImport = new ImportDirectoryGUI(MovieManagerGUI.getInstance(), true, MovieManagerGUI.getInstance().getTabNames(), list, MovieTabGUI.this.collection);

									fileImport.showGUI();
								}
							};
							// The dialog is opened after the drop handler returns, so the drop can
							// be completed first.
							SwingUtilities.invokeLater(runImport);
						}
						dtde.dropComplete(true);
					} catch (final UnsupportedFlavorException e) {
						System.err.println(e.toString());
						dtde.dropComplete(false);
					} catch (final IOException e) {
						System.err.println(e.toString());
						dtde.dropComplete(false);
					}
				}
			}
		});

		this.jList1.setDropTarget(target);
	}

	@Override
	public void clearSelection() {
		this.jList1.clearSelection();
		
	}




	private javax.swing.JList jList1;
	/**
	 * The same panel object as the superclass tab panel, assigned in initComponents.
	 */
	private javax.swing.JPanel jPanel1;
	private javax.swing.JScrollPane jScrollPane1;
}
