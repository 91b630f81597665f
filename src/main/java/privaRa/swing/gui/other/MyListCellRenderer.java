package privaRa.swing.gui.other;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import jmm.data.Movie;

/**
 * Shows a movie row: its watched state as a check box in the leftmost 20 pixels, the column that
 * MovieTabGUI toggles on a click, then its name.
 */
public class MyListCellRenderer implements ListCellRenderer<Object>
{
	private final DefaultListCellRenderer textRenderer = new DefaultListCellRenderer();
	private final JCheckBox watchedBox = new JCheckBox();
	private final JPanel row = new JPanel(new BorderLayout());

	public MyListCellRenderer() {
		this.watchedBox.setPreferredSize(new Dimension(20, 16));
		this.watchedBox.setOpaque(false);
		this.row.setOpaque(false);
		this.row.add(this.watchedBox, BorderLayout.WEST);
	}

	@Override
	public Component getListCellRendererComponent(final JList<?> list, final Object value, final int index, final boolean isSelected, final boolean cellHasFocus) {
		return this.withWatchedBox(this.textRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus), ((Movie)value).isWatched());
	}

	/**
	 * @return the row: the check box showing watched, then the given text component
	 */
	Component withWatchedBox(final Component text, final boolean watched) {
		this.watchedBox.setSelected(watched);
		this.row.add(text, BorderLayout.CENTER);
		return this.row;
	}
}
