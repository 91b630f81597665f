package privaRa.swing.gui;

/**
 * Implemented by parts that adjust themselves to a custom look and feel.
 */
public interface UIInterface
{
	/**
	 * The program installs no custom look and feel.
	 */
	boolean useCustomLAF = false;

	void changeUI();
}
