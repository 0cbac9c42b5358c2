// Stand-in for Anko (not served by any registry): the logger marker interface the app's classes implement.
package org.jetbrains.anko

interface AnkoLogger
