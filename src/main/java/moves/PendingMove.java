package moves;

/** One finished drag of the habit list: the row's start and end positions, and whether a header row came first. */
public final class PendingMove {
    public final int fromPosition;
    public final int toPosition;
    public final boolean hasHeader;

    public PendingMove(int fromPosition, int toPosition, boolean hasHeader) {
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
        this.hasHeader = hasHeader;
    }
}
