/*
 * Suspends until the AzkarFragment's loadContentAsync returns.
 */
package app.ui.handlers

import com.garvonex.daldavex.view.fragment.AzkarFragment

// FILE: AzkarStartCoroutine.kt
class AzkarStartCoroutine(private val fragment: AzkarFragment) {
    suspend fun run() { fragment.loadContentAsync() }
}
