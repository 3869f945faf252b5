package app.spotlight

/** A spotlight target's listener (drawing.SpotlightController calls it); the tutorial's target does nothing at its start or end. */
class TargetListener {
    fun onStarted() {}
    fun onEnded() {}
}
