package touch;

/**
 * Adapter side of drag reordering: the dragged row moved from one position to another.
 */
public interface ItemMoveListener {

    void onItemMove(int fromPos, int toPos);
}
