// Stands in for fragment's SpecialEffectsController completion callback (run when an operation's effect ends).
package refresh;

/** Told when an effect has finished. */
public interface RefreshListener {
    void refresh();
}
