// Stand-in for the support chat SDK's chat screen (the SDK's screens and server are not here): a
// plain screen with its title and a line that says the chat server is not reachable.
package com.synevik.library.core

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class ChatActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(TextView(this@ChatActivity).apply { text = "Support chat"; textSize = 22f })
            addView(TextView(this@ChatActivity).apply { text = "The chat server is not reachable from this machine." })
        })
    }
}
