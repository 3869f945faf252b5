/*
 * Builds a new StorageProvider on each get() by reading one value from each of nine providers and
 * passing them to its constructor. Seven providers arrive through the constructor, and the two
 * TimeSource providers are fixed fields. Every get() calls every provider again, so whether
 * instances are shared depends on those providers.
 */
package app.observable

import android.content.Context
import app.config.StorageConfig
import app.core.App2
import app.factory.InstanceFactory
import app.inject.InstanceProvider
import app.module.DatabaseHolderFactory
import app.request.RequestFactory
import app.store.CacheStore
import app.store.DataStore
import app.time.TimeSource
import java.util.concurrent.Executor
import kotlin.jvm.internal.w_2

/**
 * 工厂负责注入依赖。
 */
class StorageProviderFactory(
    private val contextProvider: InstanceProvider<Context>,
    private val configProvider: InstanceProvider<StorageConfig>,
    private val dataProvider: InstanceProvider<DataStore>,
    private val databaseProvider: DatabaseHolderFactory,
    private val executorProvider: InstanceProvider<Executor>,
    private val requestProvider: InstanceProvider<RequestFactory>,
    private val cacheProvider: InstanceProvider<CacheStore>
) : InstanceFactory<StorageProvider> {

    /**
     * Taken from w_2.j rather than from the constructor, so callers cannot substitute it.
     */
    private val primaryDaoProvider: InstanceProvider<TimeSource> = w_2.j

    private val secondaryDaoProvider: InstanceProvider<TimeSource> = App2.timeSourceProvider

    override fun get(): StorageProvider {
        val context = contextProvider.get()
        val config = configProvider.get()
        val dataStore = dataProvider.get()
        val dbHolder = databaseProvider.get()
        val executor = executorProvider.get()
        val requests = requestProvider.get()
        // Both TimeSource values go to the primaryDaoProvider and secondaryDaoProvider parameters,
        // whatever the local names userKey and requestMode suggest.
        val userKey = primaryDaoProvider.get()
        val requestMode = secondaryDaoProvider.get()
        val extra = cacheProvider.get()

        return StorageProvider(
            context = context,
            config = config,
            dataStore = dataStore,
            dbHolder = dbHolder,
            executor = executor,
            requestFactory = requests,
            primaryDaoProvider = userKey,
            secondaryDaoProvider = requestMode,
            cacheStore = extra
        )
    }
}
