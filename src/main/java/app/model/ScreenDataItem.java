/*
 * Base for list items that expose a title used to match rows across list updates.
 */
package app.model;

public abstract class ScreenDataItem {
    public abstract String getTitle();
}
