package app.model;

/** A row of the habit list (AllTasksAdapter): a HeaderItem or an AllTasksTaskItem. */
public abstract class AllTasksDataItem {
}
