/*
 * Collects unrelated factory helpers for a UI controller, Firebase installation data, component
 * registrations and collections. fetchFidAndToken asks the installations client for a token and
 * then an id, and packs both into an InstallationId. wrapComponents maps each registration of a
 * registrar into a new list, wrapping named ones. createCollection reads the constructor's kind to
 * choose which empty collection to build. The companion fetches a SessionGenerator from
 * FirebaseApp.
 */
package app.main

import android.content.Context
import android.util.Log
import app.appcompat.Controller
import app.backup.ComponentFactory
import app.calendar.CalendarDay
import app.calendar.MoodTemplateUtils
import app.calendar.SimplifiedClockUtils
import app.calendar.TaskColorLookup
import app.collections.CollectionFactory
import app.controllers.HostController
import app.firebase.FirebaseApp
import app.helpers.AppFactory
import app.inject.ComponentProvider
import app.inject.ComponentRegistration
import app.installations.InstallationToken
import app.installations.InstallationsApi
import app.installations.InstallationsClient
import app.sessions.InstallationId
import app.sessions.SessionGenerator
import app.tasks.ViewFinder
import app.ui.ViewDelegate
import app.ui.ViewHost
import com.bumptech.glide.DatabaseBuilders
import com.google.firebase.components.ComponentRegistrar
import com.google.protobuf.InstanceFactory
import com.garvonex.daldavex.model.data.Feeling
import com.garvonex.daldavex.model.data.MoodActivity
import com.garvonex.daldavex.model.data.MoodTemplate
import com.garvonex.daldavex.model.data.SimplifiedClock
import com.garvonex.daldavex.model.data.TaskColor
import com.garvonex.daldavex.model.data.TaskIcon
import com.garvonex.daldavex.model.data.TaskTemplate
import com.garvonex.daldavex.model.db.AppDatabase
import com.garvonex.daldavex.model.enums.HashedDocType
import com.garvonex.daldavex.model.enums.PartOfDay
import com.garvonex.daldavex.model.enums.RepetitionUnit
import com.garvonex.daldavex.model.enums.TaskType
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap

// Members of EnumConverters.kt that nothing in the build calls and that need library internals; the rest is in src/main/java/app/main/EnumConverters.kt
class EnumConverters(private var kind: Int) : ComponentProvider, InstanceFactory, CollectionFactory {
    /**
     * Each call builds a new HostController from the given host and delegate, with the third
     * argument fixed at 0.
     */
    fun createController(host: ViewHost, delegate: ViewDelegate): Controller {
        return HostController(host, delegate, 0)
    }

    suspend fun fetchFidAndToken(firebaseInstallations: InstallationsApi): InstallationId {
        // Each lookup fails independently. On failure the error is logged and that field stays
        // empty, so the returned InstallationId may hold an empty token, an empty id, or both.
        var token = ""
        try {
            // The cast to InstallationsClient sits inside the try, so an InstallationsApi of
            // another type is caught and logged like a failed lookup, leaving the token empty.
            token = (ViewFinder.await((firebaseInstallations as InstallationsClient).getToken()) as InstallationToken).token
        } catch (error: Exception) {
            Log.w("InstallationId", "Error getting authentication token.", error)
        }

        var firebaseInstallationId = ""
        try {
            // A result that is not a String throws ClassCastException inside the try and is logged
            // as an id failure.
            firebaseInstallationId = ViewFinder.await((firebaseInstallations as InstallationsClient).getId()) as String
        } catch (error: Exception) {
            Log.w("InstallationId", "Error getting Firebase installation id .", error)
        }

        // InstallationId takes the id first and the token second, the reverse of the order they
        // are fetched.
        return InstallationId(firebaseInstallationId, token)

    }

    // Wraps the factory of every named component.
    override fun wrapComponents(componentRegistrar: ComponentRegistrar): List<ComponentRegistration<*>> =
        componentRegistrar.components.map { component ->
            val name = component.name
            // Components without a name pass through unchanged, and the result keeps the input's
            // order and size.
            if (name != null) {
                // The new registration copies every field of the original except the factory,
                // which becomes a ComponentFactory holding the name, 1 and the original component.
                return@map ComponentRegistration(
                    name, component.providedInterfaces,
                    component.dependencies,
                    component.instantiation,
                    component.type,
                    ComponentFactory(
                        name, 1,
                        component
                    ),
                    component.publishedEvents
                )
            } else {
                return@map component
            }
        }

    /**
     * Each call returns a new, empty collection typed as Any, so callers must cast it. For
     * example, kind 18 gives an ArrayList, and any kind other than 17, 18 or 19, such as 0, gives
     * a LinkedHashMap.
     */
    override fun createCollection(): Any {
        return when (kind) {
            17 -> LinkedHashSet<Any>()
            18 -> ArrayList<Any>()
            // 0x13 is 19.
            0x13 -> ConcurrentHashMap<Any, Any>()
            else -> LinkedHashMap<Any, Any>()
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers call this on EnumConverters directly instead of through
         * Companion.
         */
        @JvmStatic
        fun firebaseSessionGenerator(): SessionGenerator {
            // Nothing is cached, so each call repeats the lookup through
            // FirebaseApp.getInstance().
            return FirebaseApp.getInstance().get(SessionGenerator::class.java)
        }

    }
}
