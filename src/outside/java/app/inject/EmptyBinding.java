/*
 * Marker type with no members; it only carries the Marker interface.
 */
package app.inject;

import markers.Marker;

public final class EmptyBinding implements Marker {
}
