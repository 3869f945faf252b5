package app.util

import app.logging.AppLogger
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.app.manager.CrashlyticsManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object ResultHost {
    /**
     * Opens the database on io and calls back on the main thread. The caller owns the returned
     * Disposable.
     */
    @JvmStatic
    fun loadAppData(app: App, callback: (Any?) -> Unit): Disposable =
        Single.fromCallable { app.getDatabase().openHelper.writableDatabase.version }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> callback(result) }, { e -> AppLogger.logException(e); callback(null) })

    /** Null or already disposed values are skipped; failures are logged, never thrown. */
    @JvmStatic
    fun disposeQuietly(disposable: Disposable?) {
        try {
            if (disposable != null && !disposable.isDisposed) disposable.dispose()
        } catch (e: Exception) {
            AppLogger.logException(e)
            CrashlyticsManager.logException(e)
        }
    }
}
