/*
 * Shows a series collection as a JTree whose hidden root holds serie nodes, each serie holds
 * season nodes and each season holds episode nodes, so a selected path's count of 2, 3 or 4 tells
 * which kind is picked. The subtrees are built from the data objects in addSerieToGUI, and
 * observer notifications add or drop serie nodes, with a null argument causing a full rebuild.
 * Selecting a node swaps the matching detail panel into the main window's right pane. Editing and
 * removing go through CreateSerieGUI and DataManager, after which nodes are found again by text
 * search over the visible rows.
 */
package privaRa.swing.gui.splitpane.left;

import privaRa.swing.gui.ImportDirectoryGUI;
import privaRa.swing.gui.MovieManagerGUI;
import privaRa.swing.gui.UIInterface;
import privaRa.swing.gui.createmedia.CreateSerieGUI;
import privaRa.swing.gui.other.MyTreeCellRenderer;
import privaRa.swing.gui.splitpane.right.EpisodeDetailGUI;
import privaRa.swing.gui.splitpane.right.SerieDetailGUI;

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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Observable;

import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.text.Position;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import jmm.data.DataManager;
import jmm.data.Episode;
import jmm.data.Season;
import jmm.data.Serie;
import jmm.data.collection.CollectionManager;
import jmm.data.collection.SerieCollection;
import jmm.interfaces.FileTypeInterface;
import jmm.utils.OperatingSystem;

/**
 * The TV series GUI tab, i.e. the GUI element that shows the collected TV series
 */
public class SerieTabGUI extends AbstractTabGUI implements UIInterface {

	/**
	 * The model is what fires insert and remove events, so tree changes go through it rather than
	 * only through the nodes.
	 */
	private DefaultTreeModel seriesTreeModel;
	private DefaultMutableTreeNode seriesRootTreeNode;
	/**
	 * Both mouse-over fields start as plain Objects, so equals never sees null and no episode ever
	 * equals the start value.
	 */
	private Object currentMouseOver = new Object();
	private Object previousMouseOver = new Object();
	/**
	 * Non-null only while a watched preview is shown on an episode row; it is the node to reload
	 * when the preview is undone.
	 */
	private TreeNode previousTreeNode;
	/**
	 * Holds the real watched flag of the episode under preview, which the preview itself
	 * overwrites with true.
	 */
	private Boolean previousWatched;
	private JPanel jPanel1;
	private JScrollPane jScrollPane2;
	private JTree jTree1;

	public SerieTabGUI(SerieCollection collection, boolean searchTab) {
		super(collection, FileTypeInterface.MediaType.SERIE, searchTab);
		seriesRootTreeNode = new DefaultMutableTreeNode("Serien");
		seriesTreeModel = new DefaultTreeModel(seriesRootTreeNode);
		initComponents();
		if (useCustomLAF) {
			changeUI();
		}
		// initComponents set a zero preferred size; clearing it lets the tree compute its own size
		// from its rows again.
		jTree1.setPreferredSize(null);
		// Single selection keeps each handler working on one path from getSelectionPath.
		jTree1.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		// File drops onto the tree are wired up only on Windows.
		if (OperatingSystem.isWindowsPlatform()) {
			initJTreeFileDropOnWindows();
		}
	}

	/**
	 * Create contents of the tab
	 */
	private void initComponents() {
		jPanel1 = super.getTabPanel();
		jScrollPane2 = new JScrollPane();
		jTree1 = new JTree();
		this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		jPanel1.setPreferredSize(new Dimension(260, 700));
		jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.LINE_AXIS));
		jScrollPane2.setMinimumSize(new Dimension(244, 0));
		jScrollPane2.setOpaque(false);
		jScrollPane2.setPreferredSize(new Dimension(244, 678));
		jTree1.setModel(seriesTreeModel);
		jTree1.setCellRenderer(new MyTreeCellRenderer());
		jTree1.setMaximumSize(new Dimension(0, 0));
		jTree1.setPreferredSize(new Dimension(0, 0));
		// The root is hidden and root handles are shown, so series appear as top-level rows that
		// can be expanded.
		jTree1.setRootVisible(false);
		jTree1.setShowsRootHandles(true);
		jTree1.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				SerieTabGUI.this.jTree1MouseClicked(evt);
			}
		});
		jTree1.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent evt) {
				SerieTabGUI.this.jTree1ValueChanged(evt);
			}
		});
		jTree1.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent evt) {
				SerieTabGUI.this.jTree1MouseMoved(evt);
			}
		});
		jTree1.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				SerieTabGUI.this.jTree1KeyTyped(evt);
			}
		});
		jScrollPane2.setViewportView(jTree1);
		jPanel1.add(jScrollPane2);
		this.add(jPanel1);
	}

	/**
	 * A double click on any selected row opens the edit dialog. A single click inside the 60 to 80
	 * pixel band of an episode row toggles its watched flag instead.
	 */
	private void jTree1MouseClicked(MouseEvent evt) {
		int x = evt.getX();
		TreePath selectionPath = getSelectionPath();
		if (evt.getClickCount() > 1 && selectionPath != null) {
			createUpdateSelectedMediaFileDialog(MovieManagerGUI.getInstance());
		} else if (selectionPath != null && selectionPath.getPathCount() == 4 && x > 60 && x < 80) {
			Episode selEpisode = (Episode) ((DefaultMutableTreeNode) selectionPath.getLastPathComponent()).getUserObject();
			if (selEpisode != null) {
				// The hover in the same band has already set the flag to true and saved the real
				// value in previousWatched, so the real value is flipped here and not the
				// previewed true. Storing the result back means that leaving the row restores the
				// new value.
				selEpisode.setWatched(!previousWatched);
				seriesTreeModel.reload((TreeNode) selectionPath.getLastPathComponent());
				previousWatched = selEpisode.isWatched();
			}
			// Consuming the event marks the watched toggle as handled.
			evt.consume();
		}
	}

	/**
	 * Swaps the CENTER of the right pane for the panel that fits the new selection. A serie at
	 * depth 2 gets the serie details and an episode at depth 4 gets the episode details.
	 */
	private void jTree1ValueChanged(TreeSelectionEvent evt) {
		JPanel rightSplitPane = MovieManagerGUI.getInstance().getRightSplitPane();
		BorderLayout layout = (BorderLayout) rightSplitPane.getLayout();
		Component centerComponent = layout.getLayoutComponent(BorderLayout.CENTER);
		TreePath selectedPath = getSelectionPath();
		if (selectedPath != null) {
			int pathCount = selectedPath.getPathCount();
			if (centerComponent != null) {
				// The old center is removed before any add. For a season at depth 3 nothing is
				// added, so the center stays empty.
				rightSplitPane.remove(centerComponent);
			}
			if (pathCount == 2) {
				rightSplitPane.add(SerieDetailGUI.getInstance().getRootPanel(), BorderLayout.CENTER);
				Serie serie = (Serie) ((DefaultMutableTreeNode) selectedPath.getLastPathComponent()).getUserObject();
				SerieDetailGUI.getInstance().updateSerieDetail(serie);
			} else if (pathCount == 4) {
				rightSplitPane.add(EpisodeDetailGUI.getInstance().getRootPanel(), BorderLayout.CENTER);
				Episode episode = (Episode) ((DefaultMutableTreeNode) selectedPath.getPathComponent(3)).getUserObject();
				EpisodeDetailGUI.getInstance().updateEpisodeDetail(episode);
			}
			MovieManagerGUI.getInstance().updateEnabledGUIElements();
		} else if (centerComponent != null && (centerComponent.equals(SerieDetailGUI.getInstance().getRootPanel()) || centerComponent.equals(EpisodeDetailGUI.getInstance().getRootPanel()))) {
			rightSplitPane.remove(centerComponent);
		}
		rightSplitPane.repaint();
	}

	private void jTree1KeyTyped(KeyEvent evt) {
		// The typed character is compared with the Delete key code, and deletion only runs after
		// the user confirms.
		if (evt.getKeyChar() == KeyEvent.VK_DELETE && getSelectionPath() != null) {
			int confirm = JOptionPane.showConfirmDialog(this, bundle.getString("SerieTabGUI.confirmDelete.text"), bundle.getString("SerieTabGUI.confirmDelete.headline"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (confirm == JOptionPane.YES_OPTION) {
				removeSelectedValue();
			}
		}
	}

	/**
	 * Gives a hover preview over the same 60 to 80 pixel band used by clicks. On entering the band
	 * of an episode row, that episode's real flag is saved and the episode is shown as watched. On
	 * moving to another episode, the previous one gets its saved flag back first. Leaving the band
	 * restores the flag, resets the cursor and clears the remembered episode.
	 */
	private void jTree1MouseMoved(MouseEvent evt) {
		TreePath path = jTree1.getClosestPathForLocation(evt.getX(), evt.getY());
		int x = evt.getX();
		if (path != null && path.getPathCount() == 4 && x > 60 && x < 80) {
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			currentMouseOver = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
			// Mouse moves within one episode's band change nothing after the first one, so the
			// saved flag is not overwritten by the previewed true.
			if (!previousMouseOver.equals(currentMouseOver)) {
				if (previousMouseOver instanceof Episode) {
					((Episode) previousMouseOver).setWatched(previousWatched);
					seriesTreeModel.reload(previousTreeNode);
				}
				// The cast holds because only depth-4 paths, which are episode nodes, reach this
				// point.
				previousWatched = ((Episode) currentMouseOver).isWatched();
				((Episode) currentMouseOver).setWatched(true);
				seriesTreeModel.reload((TreeNode) path.getLastPathComponent());
				previousMouseOver = currentMouseOver;
				previousTreeNode = (TreeNode) path.getLastPathComponent();
			}
		} else if (previousTreeNode != null) {
			if (previousMouseOver instanceof Episode) {
				((Episode) previousMouseOver).setWatched(previousWatched);
				seriesTreeModel.reload(previousTreeNode);
			}
			previousTreeNode = null;
			// Forget the episode, so coming back to it starts a new preview.
			previousMouseOver = new Object();
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	@Override
	public SerieCollection getCollection() {
		return (SerieCollection) collection;
	}

	public TreePath getSelectionPath() {
		return jTree1.getSelectionPath();
	}

	@Override
	public void createUpdateSelectedMediaFileDialog(Frame parent) {
		TreePath selectionPath = getSelectionPath();
		if (selectionPath != null && !collection.isSearchCollection()) {
			if (selectionPath.getPathCount() == 2) {
				Serie serie = (Serie) ((DefaultMutableTreeNode) selectionPath.getPathComponent(1)).getUserObject();
				CreateSerieGUI updateSerieGUI = new CreateSerieGUI(parent, true, serie, getCollection(), true);
				serie = updateSerieGUI.showGUI();
				if (serie != null) {
					// Rebuilding the serie node reloads its whole subtree from the returned
					// object, at the same position in the tree.
					updateSerieInGUI(serie);
					SerieDetailGUI.getInstance().updateSerieDetail(serie);
				}
			} else if (selectionPath.getPathCount() == 4) {
				Serie serie = (Serie) ((DefaultMutableTreeNode) selectionPath.getPathComponent(1)).getUserObject();
				Episode episode = (Episode) ((DefaultMutableTreeNode) selectionPath.getPathComponent(3)).getUserObject();
				CreateSerieGUI updateEpisode = new CreateSerieGUI(parent, true, serie, episode, (SerieCollection) collection, true);
				serie = updateEpisode.showGUI();
				if (serie != null) {
					updateSerieInGUI(serie);
				}
			}
		}
	}

	@Override
	public void update(Observable o, Object arg) {
		super.update(o, arg);
		if (arg == null) {
			updateTabValues();
		} else if (arg instanceof Serie) {
			Serie serie = (Serie) arg;
			if (getTreePath(serie) == null) {
				addSerieToGUI(serie);
			} else {
				removeLastNodeFromTree(getTreePath(serie));
			}
		}
	}

	@Override
	public void removeSelectedValue() {
		TreePath selectionPath = getSelectionPath();
		if (selectionPath != null && !collection.isSearchCollection()) {
			if (selectionPath.getPathCount() == 2) {
				Serie serie = (Serie) ((DefaultMutableTreeNode) selectionPath.getPathComponent(1)).getUserObject();
				DataManager.INSTANCE.removeSerie((SerieCollection) collection, serie.toString());
			} else if (selectionPath.getPathCount() == 3) {
				Serie serie = (Serie) ((DefaultMutableTreeNode) selectionPath.getPathComponent(1)).getUserObject();
				Season season = (Season) ((DefaultMutableTreeNode) selectionPath.getPathComponent(2)).getUserObject();
				if (DataManager.INSTANCE.removeSeason(serie, season.getSeasonNumber()) != null) {
					removeLastNodeFromTree(getTreePath(season, serie));
				}
			} else if (selectionPath.getPathCount() == 4) {
				Serie serie = (Serie) ((DefaultMutableTreeNode) selectionPath.getPathComponent(1)).getUserObject();
				Season season = (Season) ((DefaultMutableTreeNode) selectionPath.getPathComponent(2)).getUserObject();
				Episode episode = (Episode) ((DefaultMutableTreeNode) selectionPath.getPathComponent(3)).getUserObject();
				if (DataManager.INSTANCE.removeEpisode(season, episode.getTitle()) != null) {
					removeLastNodeFromTree(getTreePath(episode, season, serie));
				}
			}
		}
	}

	@Override
	public void setSelectedValue(String partialName) {
		if (jTree1.getRowCount() > 0) {
			TreePath matchTreePath = getNextMatch(partialName, 0, Position.Bias.Forward);
			if (matchTreePath != null) {
				jTree1.setSelectionPath(matchTreePath);
				jTree1.scrollPathToVisible(matchTreePath);
			}
		}
	}

	/**
	 * Episode rows can only be matched once they are visible, so the serie path is expanded first,
	 * then the season path, and the episode is searched for last.
	 */
	public void setSelectedValue(Episode episode) {
		TreePath matchTreePath = getTreePath(episode.getSeason().getSerie());
		if (matchTreePath != null) {
			jTree1.expandPath(matchTreePath);
			matchTreePath = getTreePath(episode.getSeason(), episode.getSeason().getSerie());
			if (matchTreePath != null) {
				jTree1.expandPath(matchTreePath);
				matchTreePath = getTreePath(episode, episode.getSeason(), episode.getSeason().getSerie());
				if (matchTreePath != null) {
					jTree1.setSelectionPath(matchTreePath);
					jTree1.scrollPathToVisible(matchTreePath);
				}
			}
		}
	}

	/**
	 * Implement a case-insensitive substring search over the visible rows
	 *
	 * @param partialName
	 *            The search string
	 * @param startingRow
	 *            The row to start search from
	 * @param bias
	 *            Forward or backward search order
	 * @return The matching TreePath or <code>null</code> if there was no match
	 */
	private TreePath getNextMatch(String partialName, int startingRow, Position.Bias bias) {
		// Walks the rows in a ring starting from startingRow and visits each row once. For
		// example, with 5 rows going forward, row 4 is followed by (4 + 1 + 5) % 5 = 0. Going
		// backward, row 0 is followed by (0 - 1 + 5) % 5 = 4.
		int max = jTree1.getRowCount();
		if (partialName == null) {
			throw new IllegalArgumentException();
		}
		if (startingRow < 0 || startingRow >= max) {
			throw new IllegalArgumentException();
		}
		partialName = partialName.toUpperCase();
		// start search from here
		TreePath path = null;
		int increment = (bias == Position.Bias.Forward) ? 1 : -1;
		int row = startingRow;
		do {
			path = jTree1.getPathForRow(row);
			// The text is taken the way the tree itself renders the row, so the match uses the
			// same text the user sees.
			String text = jTree1.convertValueToText(path.getLastPathComponent(), jTree1.isRowSelected(row), jTree1.isExpanded(row), true, row, false);
			if (text.toUpperCase().contains(partialName)) {
				return path;
			}
			row = (row + increment + max) % max;
		} while (row != startingRow);
		return null;
	}

	@Override
	public void updateTabValues() {
		if (collection != null) {
			Runnable refreshGUI = new Runnable() {
				@Override
				public void run() {
					removeAllElements();
					for (int i = 0; i < collection.size(); i++) {
						update(null, collection.get(i));
					}
				}
			};
			SwingUtilities.invokeLater(refreshGUI);
		}
	}

	private void removeAllElements() {
		seriesRootTreeNode.removeAllChildren();
		// removeAllChildren changes the nodes without firing events, so the model must be told
		// that the root's structure changed.
		seriesTreeModel.nodeStructureChanged(seriesRootTreeNode);
	}

	/**
	 * Keeps the serie's position: with three series and this one at index 1, its node is removed
	 * and the rebuilt node is inserted again at index 1. The rebuilt node takes its seasons and
	 * episodes from the given object.
	 */
	public void updateSerieInGUI(Serie serie) {
		TreePath path = getTreePath(serie);
		if (path != null) {
			TreeNode serieNode = (TreeNode) path.getPathComponent(1);
			int index = seriesRootTreeNode.getIndex(serieNode);
			removeLastNodeFromTree(path);
			addSerieToGUI(serie, index);
		}
	}

	/**
	 * JTree.getNextMatch matches by prefix and only over visible rows, so repeated searches start
	 * one row past the last hit until the depth-2 node with the whole text is found.
	 * getRowForPath(null) is -1, so the first search starts at row 0. The search wraps, so a hit
	 * above the start row, or the end of the rows, ends the loop with null.
	 */
	private TreePath getTreePath(Serie serie) {
		TreePath path = null;
		if (jTree1.getRowCount() > 0) {
			do {
				int row = jTree1.getRowForPath(path) + 1;
				if (row >= jTree1.getRowCount()) {
					return null;
				}
				path = jTree1.getNextMatch(serie.toString(), row, Position.Bias.Forward);
				if (path != null) {
					if (path.getPathCount() == 2 && path.getLastPathComponent().toString().equals(serie.toString())) {
						return path;
					} else if (row > jTree1.getRowForPath(path)) {
						path = null;
					}
				}
			} while (path != null);
		}
		return path;
	}

	/**
	 * Seasons are matched by text at depth 3, and the serie is told apart by the user object at
	 * path component 1. The loop stops when getNextMatch wraps to a row above the start.
	 */
	private TreePath getTreePath(Season season, Serie serie) {
		TreePath path = null;
		if (jTree1.getRowCount() > 0) {
			do {
				int row = jTree1.getRowForPath(path) + 1;
				path = jTree1.getNextMatch(season.toString(), row, Position.Bias.Forward);
				if (path != null) {
					if (path.getPathCount() == 3 && ((DefaultMutableTreeNode) path.getPathComponent(1)).getUserObject().toString().equals(serie.toString())) {
						return path;
					} else if (row > jTree1.getRowForPath(path)) {
						path = null;
					}
				}
			} while (path != null);
		}
		return path;
	}

	private TreePath getTreePath(Episode episode, Season season, Serie serie) {
		TreePath path = null;
		if (jTree1.getRowCount() > 0) {
			do {
				int row = jTree1.getRowForPath(path) + 1;
				if (row >= jTree1.getRowCount()) {
					return null;
				}
				path = jTree1.getNextMatch(episode.toString(), row, Position.Bias.Forward);
				if (path != null) {
					// Episode texts can repeat, so both the serie and the season text must match,
					// and the prefix match must have the episode's whole text.
					if (path.getPathCount() == 4 && path.getLastPathComponent().toString().equals(episode.toString()) && ((DefaultMutableTreeNode) path.getPathComponent(1)).getUserObject().toString().equals(serie.toString()) && ((DefaultMutableTreeNode) path.getPathComponent(2)).getUserObject().toString().equals(season.toString())) {
						return path;
					} else if (row > jTree1.getRowForPath(path)) {
						path = null;
					}
				}
			} while (path != null);
		}
		return path;
	}

	/**
	 * removeNodeFromParent fires the removal event, so the tree updates without a reload. A null
	 * path does nothing.
	 */
	private void removeLastNodeFromTree(TreePath path) {
		if (path != null) {
			MutableTreeNode nodeToRemove = (MutableTreeNode) path.getLastPathComponent();
			seriesTreeModel.removeNodeFromParent(nodeToRemove);
		}
	}

	private void addSerieToGUI(Serie serie) {
		// With no index given, the serie is appended after all existing series.
		addSerieToGUI(serie, seriesRootTreeNode.getChildCount());
	}

	/**
	 * The whole subtree is built before it is attached, so one insert event covers it. An index
	 * past the current child count is clamped to an append.
	 */
	private synchronized void addSerieToGUI(Serie serie, int index) {
		DefaultMutableTreeNode serieTreeNodeToAdd = new DefaultMutableTreeNode(serie);
		serieTreeNodeToAdd.setAllowsChildren(true);
		for (int i = 0; i < serie.getSeasons().size(); i++) {
			addSeasonToGUI(serieTreeNodeToAdd, serie.getSeason(i));
		}
		if (index <= seriesRootTreeNode.getChildCount()) {
			seriesTreeModel.insertNodeInto(serieTreeNodeToAdd, seriesRootTreeNode, index);
		} else {
			seriesTreeModel.insertNodeInto(serieTreeNodeToAdd, seriesRootTreeNode, seriesRootTreeNode.getChildCount());
		}
		// Expanding the root makes the new serie row visible, which the row-based text searches
		// need.
		jTree1.expandPath(new TreePath(seriesRootTreeNode));
	}

	/**
	 * The plain add calls fire no model events. That is enough here because the parent node is not
	 * in the model yet, and the later insert of the serie node announces the whole subtree.
	 */
	private void addSeasonToGUI(DefaultMutableTreeNode treeNode, Season season) {
		DefaultMutableTreeNode seasonNodeToAdd = new DefaultMutableTreeNode(season);
		seasonNodeToAdd.setAllowsChildren(true);
		for (int i = 0; i < season.getEpisodes().size(); i++) {
			addEpisodeToGUI(seasonNodeToAdd, season.getEpisode(i));
		}
		treeNode.add(seasonNodeToAdd);
	}

	private void addEpisodeToGUI(DefaultMutableTreeNode treeNode, Episode episode) {
		DefaultMutableTreeNode episodeNodeToAdd = new DefaultMutableTreeNode(episode);
		// Episode nodes are leaves and never take children.
		episodeNodeToAdd.setAllowsChildren(false);
		treeNode.add(episodeNodeToAdd);
	}

	private void initJTreeFileDropOnWindows() {
		DropTarget target = new DropTarget(this.jTree1, new DropTargetAdapter() {
			@Override
			public void drop(DropTargetDropEvent dtde) {
				// A file list drop is accepted with the event's own drop action. The import dialog
				// opens only if some collection exists, and it is queued with invokeLater so the
				// drop can finish first. The drop is still reported complete when no collection
				// exists.
				if (dtde.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
					dtde.acceptDrop(dtde.getDropAction());
					try {
						final List<File> list = (List<File>) dtde.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
						if (CollectionManager.INSTANCE.isACollectionCreated()) {
							Runnable runImport = new Runnable() {
								@Override
								public void run() {
									ImportDirectoryGUI fileImport = new ImportDirectoryGUI(MovieManagerGUI.getInstance(), true, MovieManagerGUI.getInstance().getTabNames(), list, collection);
									fileImport.showGUI();
								}
							};
							SwingUtilities.invokeLater(runImport);
						}
						dtde.dropComplete(true);
					} catch (UnsupportedFlavorException e) {
						// A read failure or an unsupported flavor is printed to standard error,
						// and the drop is reported as failed.
						System.err.println(e.toString());
						dtde.dropComplete(false);
					} catch (IOException e) {
						System.err.println(e.toString());
						dtde.dropComplete(false);
					}
				}
			}
		});
		jTree1.setDropTarget(target);
	}

	@Override
	public void clearSelection() {
		jTree1.clearSelection();
	}

	@Override
	public void changeUI() {
		// The custom look and feel only removes the scroll pane's border.
		jScrollPane2.setBorder(null);
	}

}
