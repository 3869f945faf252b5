package datasource

import app.util2.AppUtils

/** The local side of the backup's bookkeeping. */
object UserDataSource {
    /**
     * Before this device's data replaces a backup that another app instance made, the hashes of
     * what this device last pushed no longer describe the cloud: they are forgotten, so that every
     * month is pushed again.
     */
    suspend fun syncHashLists() = AppUtils.clearTable("hashedDoc")
}
