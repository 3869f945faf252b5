/*
 * Serves two roles: a u8.t_2 whose zza forwards to the provider in a, and a builder whose
 * secondary constructor wires the provider graph and stores its final provider in a. Some
 * providers must be passed to others before they exist, so two empty instances act as placeholders
 * and get their a filled in later. Every provider is passed through u8.s.b before use. Calling zza
 * before a is set throws IllegalStateException.
 */
package r8

class c0_2() : u8.t_2 {
    /**
     * Null until set; for a placeholder it is set exactly once during the graph build, and for the
     * component it is set at the end of the secondary constructor.
     */
    @JvmField
    var a: u8.t_2? = null

    /**
     * Wires the component's providers. The two delegate providers are created empty and
     * filled in once the providers they stand for exist.
     */
    constructor(module: w1_2) : this() {
        val moduleProvider = x1_2(module)
        val contextProvider = u8.s.b(y_2(moduleProvider, 1))
        val storageProvider = u8.s.b(r_2(moduleProvider, contextProvider, 0))
        val executorProvider = u8.s.b(k7.a_2.n)
        val handlerProvider = u8.s.b(m7.f_2.i)
        val sessionProvider = u8.s.b(k_2(storageProvider, contextProvider, handlerProvider, 1))
        val serviceProvider = u8.s.b(k_2(moduleProvider, executorProvider, sessionProvider, 0))
        val clientProvider = u8.s.b(d1_2(moduleProvider, 1))
        // Placeholder for managerProvider. stateProvider, updateProvider and the others receive it
        // before managerProvider exists, and it is filled at the managerDelegate.a assignment
        // below; calling zza on it earlier throws.
        val managerDelegate = c0_2()
        val threadProvider = u8.s.b(kotlin.jvm.internal.w_2.h)
        val stateProvider = u8.s.b(bc.t_2(storageProvider, managerDelegate, executorProvider, threadProvider))
        // Placeholder for listenerProvider. updateProvider needs it before listenerProvider can be
        // built, and it is filled once listenerProvider exists.
        val listenerDelegate = c0_2()
        val updateProvider = u8.s.b(
            f0_2(storageProvider, managerDelegate, listenerDelegate, executorProvider, sessionProvider, 0)
        )
        val cacheProvider = u8.s.b(r1_2(storageProvider, 0))
        val fileProvider = u8.s.b(d1_2(storageProvider, 0))
        val extractorProvider = u8.s.b(
            y0_2(
                storageProvider, managerDelegate, stateProvider, threadProvider, executorProvider,
                handlerProvider, sessionProvider, 1
            )
        )
        val cleanupProvider = u8.s.b(r_2(storageProvider, managerDelegate, 1))
        val verifierProvider = u8.s.b(
            f0_2(storageProvider, managerDelegate, stateProvider, threadProvider, executorProvider, 1)
        )
        val statusProvider = u8.s.b(y_2(managerDelegate, 0))
        val mergerProvider = u8.s.b(b0_2(stateProvider, storageProvider, statusProvider, handlerProvider, 1))
        val dispatcherProvider = u8.s.b(
            n_2(
                stateProvider, managerDelegate, updateProvider, cacheProvider, fileProvider,
                extractorProvider, cleanupProvider, verifierProvider, mergerProvider, 1
            )
        )
        val schedulerProvider = u8.s.b(jh.a0_2.f)
        val loggerProvider = u8.s.b(m7.f_2.h)
        val listenerProvider = u8.s.b(
            n_2(
                moduleProvider, stateProvider, dispatcherProvider, managerDelegate, executorProvider,
                schedulerProvider, threadProvider, loggerProvider, sessionProvider, 0
            )
        )
        // Each placeholder may be filled only once; a second assignment throws
        // IllegalStateException.
        if (listenerDelegate.a != null) {
            throw IllegalStateException()
        }
        listenerDelegate.a = listenerProvider
        // Built after listenerDelegate has been filled, so the connection sees a ready listener.
        val connectionProvider = u8.s.b(
            y0_2(
                clientProvider, listenerDelegate, executorProvider, moduleProvider, contextProvider,
                threadProvider, sessionProvider, 0
            )
        )
        val managerProvider = u8.s.b(k_2(moduleProvider, serviceProvider, connectionProvider, 2))
        // Same single-assignment guard as for listenerDelegate; after this, every provider holding
        // managerDelegate reaches managerProvider.
        if (managerDelegate.a != null) {
            throw IllegalStateException()
        }
        managerDelegate.a = managerProvider
        val configProvider = u8.s.b(r1_2(moduleProvider, 1))
        val packManagerProvider = u8.s.b(
            nd.s(
                storageProvider, managerDelegate, listenerDelegate, configProvider, stateProvider,
                executorProvider, schedulerProvider, threadProvider, handlerProvider, sessionProvider
            )
        )
        u8.s.b(r_2(packManagerProvider, moduleProvider, 2))
        val notificationProvider = u8.s.b(j.r_2(moduleProvider, 25))
        // The outermost provider, so zza on this component returns whatever this b0_2 provider
        // yields.
        a = u8.s.b(b0_2(moduleProvider, storageProvider, packManagerProvider, notificationProvider, 0))
    }

    override fun zza(): Any? {
        // Throws IllegalStateException when a is unset, for example a placeholder queried before
        // it is filled, or an instance made with the no-arg constructor and never filled.
        val delegate = this.a ?: throw IllegalStateException()
        return delegate.zza()
    }
}
