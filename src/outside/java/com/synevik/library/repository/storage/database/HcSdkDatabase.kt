/*
 * Abstract Room database that exposes SdkDao; a concrete subclass must supply sdkDao.
 */
package com.synevik.library.repository.storage.database

import androidx.room.RoomDatabase
import com.synevik.library.repository.storage.database.dao.SdkDao

abstract class HcSdkDatabase : RoomDatabase() {

    abstract val sdkDao: SdkDao

}
