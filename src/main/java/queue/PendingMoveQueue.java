package queue;

import java.util.ArrayDeque;

import moves.PendingMove;

/** The moves that ended drags of the habit list recorded, oldest first (ReorderableAdapter). */
public final class PendingMoveQueue extends ArrayDeque<PendingMove> {
}
