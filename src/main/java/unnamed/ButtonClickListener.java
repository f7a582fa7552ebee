/*
 * Declares a single callback that reports a button click by its integer id.
 */
package unnamed;

public interface ButtonClickListener {
	public void onButtonClick(int button_id);
}
