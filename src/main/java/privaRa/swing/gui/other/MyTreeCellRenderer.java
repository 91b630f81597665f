package privaRa.swing.gui.other;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import jmm.data.Episode;

/**
 * Shows an episode row with its watched state as a check box in the row's first 20 pixels (x 60-80
 * in the tree, the column that SerieTabGUI toggles on a click); other rows as usual.
 */
public class MyTreeCellRenderer extends DefaultTreeCellRenderer
{
	private final MyListCellRenderer episodeRow = new MyListCellRenderer();

	@Override
	public Component getTreeCellRendererComponent(final JTree tree, final Object value, final boolean sel, final boolean expanded, final boolean leaf, final int row, final boolean hasFocus) {
		final Component text = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		final Object item = ((DefaultMutableTreeNode)value).getUserObject();
		if(item instanceof Episode) {
			return this.episodeRow.withWatchedBox(text, ((Episode)item).isWatched());
		}
		return text;
	}
}
