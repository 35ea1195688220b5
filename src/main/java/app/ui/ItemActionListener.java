/*
 * Callbacks for a row tap and a delete-button tap, each given the row's position.
 */
package app.ui;

public interface ItemActionListener {

        void onItemPrimary(int position);

        void onItemSecondary(int position);

}
