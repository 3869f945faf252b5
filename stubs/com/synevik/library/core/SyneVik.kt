// Stand-in for the bundled support chat's core (com.synevik.library.core.SyneVik): the chat SDK's
// core is not in the tree, no registry serves it and its chat server can't be had. Opening the chat
// shows a plain chat screen that says the chat is not reachable from this machine.
package com.synevik.library.core

import android.content.Context
import android.content.Intent

object SyneVik {
    /** Opens the support chat's screen. */
    fun openChat(context: Context) {
        context.startActivity(Intent(context, ChatActivity::class.java))
    }
}
