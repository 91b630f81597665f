package privaRa.swing.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Base for the edit and import dialogs: rows of labelled fields above OK and Cancel. OK closes the
 * dialog only when accept() agrees.
 */
public abstract class OkCancelDialog extends JDialog
{
	protected final ResourceBundle bundle = ResourceBundle.getBundle("privaRa.swing.resources.MovieManager");
	private final JPanel fieldPanel = new JPanel(new GridLayout(0, 2, 5, 5));
	private boolean accepted;

	protected OkCancelDialog(final Frame parent, final boolean modal, final String titleKey) {
		super(parent, modal);
		setTitle(this.bundle.getString(titleKey));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		final JButton okButton = new JButton(this.bundle.getString("Dialog.ok"));
		final JButton cancelButton = new JButton(this.bundle.getString("Dialog.cancel"));
		okButton.addActionListener(e -> {
			if(accept()) {
				this.accepted = true;
				dispose();
			}
		});
		cancelButton.addActionListener(e -> dispose());
		final JPanel buttonPanel = new JPanel();
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		this.fieldPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(this.fieldPanel, BorderLayout.NORTH);
		add(buttonPanel, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(okButton);
	}

	protected <C extends Component> C addField(final String labelKey, final C field) {
		this.fieldPanel.add(new JLabel(this.bundle.getString(labelKey)));
		this.fieldPanel.add(field);
		return field;
	}

	/**
	 * Called on OK; the dialog closes when it returns true.
	 */
	protected abstract boolean accept();

	/**
	 * Shows the dialog until it is closed.
	 *
	 * @return true when it was closed with OK
	 */
	protected boolean showDialog() {
		pack();
		setLocationRelativeTo(getParent());
		setVisible(true);
		return this.accepted;
	}

	/**
	 * Refuses, with a message, an empty name and one that another entry than itself holds.
	 *
	 * @param holder the entry that already has this name, or null
	 */
	protected boolean isNameAccepted(final String name, final Object holder, final Object self) {
		final String error = name.isEmpty() ? "Dialog.emptyName" : holder != null && holder != self ? "Dialog.nameTaken" : null;
		if(error != null) {
			JOptionPane.showMessageDialog(this, this.bundle.getString(error), getTitle(), JOptionPane.WARNING_MESSAGE);
		}
		return error == null;
	}
}
