package app.model

/** A header row of the habit list (AllTasksAdapter, view type 0) with its text. */
class HeaderItem(val text: String) : AllTasksDataItem()
