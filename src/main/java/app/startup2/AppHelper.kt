package app.startup2

/**
 * The app's members of the merged helper class; its library bodies and the members that wait for
 * other jobs stand in src/outside/java/app/startup2/AppHelper.kt.
 */
class AppHelper() {

    companion object {
        /**
         * Set by MainActivity at a launch while a passcode is stored; Today's resume work then asks
         * for the code once and clears it.
         */
        @JvmField
        var initialized = false
    }
}
