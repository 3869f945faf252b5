/*
 * Stores the task that the default repository finds for key on the fragment, then starts the
 * fragment's asynchronous content load.
 */
package app.ui.handlers

import app.startup2.AppHelper
import com.garvonex.daldavex.view.fragment.AzkarFragment

suspend fun loadAzkarItem(fragment: AzkarFragment, key: String) {
    fragment.currentItem =
        AppHelper.getDefaultTaskRepository().findById(key) as app.calc.Task2?

    fragment.loadContentAsync()
}
