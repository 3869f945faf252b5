package app.model

/** What a task row's action does (the TaskAction.Action of the other version's adapter). */
enum class Action { SKIP, UNDO, NOTE, DONE }
