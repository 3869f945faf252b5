package itemtouch;

/**
 * Marks a list row that the swipe helper (ItemTouchExtension) may open to show its actions.
 */
public interface ItemTouchViewHolder {
}
