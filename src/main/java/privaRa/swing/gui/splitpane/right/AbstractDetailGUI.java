package privaRa.swing.gui.splitpane.right;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Base for the detail panels of the right pane: rows of a caption and a value.
 */
abstract class AbstractDetailGUI
{
	private final JPanel rootPanel = new JPanel(new BorderLayout());
	private final JPanel fieldPanel = new JPanel(new GridLayout(0, 2, 10, 5));

	AbstractDetailGUI() {
		this.fieldPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		this.rootPanel.add(this.fieldPanel, BorderLayout.NORTH);
	}

	public JPanel getRootPanel() {
		return this.rootPanel;
	}

	/**
	 * Shows one row for each pair of a caption key and a value; a Boolean value is shown as yes or
	 * no.
	 */
	protected void showFields(final Object... keysAndValues) {
		final ResourceBundle bundle = ResourceBundle.getBundle("privaRa.swing.resources.MovieManager");
		this.fieldPanel.removeAll();
		for(int i = 0; i < keysAndValues.length; i += 2) {
			final Object value = keysAndValues[i + 1];
			this.fieldPanel.add(new JLabel(bundle.getString((String)keysAndValues[i])));
			this.fieldPanel.add(new JLabel(value instanceof Boolean ? bundle.getString("Detail." + value) : String.valueOf(value)));
		}
		this.rootPanel.revalidate();
		this.rootPanel.repaint();
	}
}
