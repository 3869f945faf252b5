package app.ui.handlers

import androidx.fragment.app.Fragment
import java.util.UUID

/**
 * Base of the app's fragments: each instance carries its own random id, which the lifecycle logs
 * print as "uuid" to tell instances of the same screen apart.
 */
open class UniqueIdFragment : Fragment() {
    val instanceId: String = UUID.randomUUID().toString()
}
