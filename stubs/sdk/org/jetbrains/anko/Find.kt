// Stand-in for Anko (not served by any registry): the typed View.find(id) look-up.
package org.jetbrains.anko

import android.view.View

inline fun <reified T : View> View.find(id: Int): T = findViewById<T>(id) as T
