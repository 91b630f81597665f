/*
 * Base Swing panel for one tab of the left split pane, bound to a single media collection that it
 * observes. The constructor builds an inner panel first, then stores the collection, tab kind and
 * search flag, loads the resource bundle, subscribes to the collection and names both panels after
 * it. When the collection reports a Locale, the panel reloads its bundle and sets the dialog
 * locale. Subclasses put their list view into the panel from getTabPanel and implement the
 * selection, refresh and edit-dialog methods.
 */
package privaRa.swing.gui.splitpane.left;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import jmm.data.collection.MediaCollection;
import jmm.interfaces.FileTypeInterface;
import jmm.utils.LocaleManager;

public abstract class AbstractTabGUI extends JPanel implements Observer, FileTypeInterface 
{
	/**
	 * Reloaded in update when a Locale arrives, so subclasses reading their texts from it get the
	 * current language.
	 */
	protected ResourceBundle bundle;
	private final MediaType kindOfTab;
	protected MediaCollection collection;
	private boolean searchTab;

	
	/*
	 * Containerklasse für die ListGUI's
	 */
	
	protected AbstractTabGUI(final MediaCollection collection, final MediaType tabKind, final boolean searchTab)
	{

		// Must run before getTabPanel is used below, because it is what creates jPanel1.
		initComponents();

		this.collection = collection;
		this.kindOfTab = tabKind;
		this.searchTab = searchTab;
		this.bundle =  ResourceBundle.getBundle("privaRa.swing.resources.MovieManager");

		// From here on, update receives this collection's notifications; setCollection moves this
		// subscription to another collection.
		collection.addObserver(this);
		
		this.setName(collection.getName());
		this.getTabPanel().setName(collection.getName());
	}

	/**
	 * A GroupLayout with one parallel group per axis stretches jPanel1 to fill this panel both
	 * ways; a subclass may later replace this layout.
	 */
	private void initComponents() {

		jPanel1 = new JPanel();

		setAlignmentY(0.0F);
		setPreferredSize(new Dimension(260, 700));


		jPanel1.setMaximumSize(new Dimension(32767, 32767));
		jPanel1.setPreferredSize(new Dimension(260, 700));
		jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.LINE_AXIS));

		final javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);		
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(this.jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(this.jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
	}

	@Override
	public void update(final Observable o, final Object arg) 
	{	
		if(arg instanceof Locale)
		{
			this.bundle = ResourceBundle.getBundle("privaRa.swing.resources.MovieManager");

			JOptionPane.setDefaultLocale(LocaleManager.getInstance().getCurrentLocale());
		}
	}

	/**
	 * @return the collection
	 */
	public MediaCollection<?> getCollection() {
		return this.collection;
	}

	/**
	 * @param collection the collection to set
	 */
	public void setCollection(final MediaCollection collection) {
		// The current collection must be non-null here; unsubscribing first keeps the old
		// collection from notifying this tab.
		this.collection.deleteObserver(this);
		this.collection = collection;
		collection.addObserver(this);
		this.updateTabValues();
	}

	/**
	 * @return the kind of tab
	 */
	public MediaType getKindOfTab() {
		return this.kindOfTab;
	}

	public final JPanel getTabPanel()
	{
		return this.jPanel1;
	}

	public boolean isSearchTab()
	{
		return this.searchTab;
	}

	/**
	 * Called after the collection is replaced so the shown entries match the new collection.
	 */
	public abstract void updateTabValues();

	public abstract void setSelectedValue(final String partialName);

	public abstract void removeSelectedValue();

	public abstract void clearSelection();

	public abstract void createUpdateSelectedMediaFileDialog(final Frame parent);

	/**
	 * No initializer, so the panel assigned in initComponents during construction is kept.
	 */
	private javax.swing.JPanel jPanel1;
}
