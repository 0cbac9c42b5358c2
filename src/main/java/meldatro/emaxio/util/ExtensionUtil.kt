/*
 * Kotlin extensions that inflate a layout into a ViewGroup and load a URL into a Volley
 * NetworkImageView through the shared image loader.
 */
package meldatro.emaxio.util

import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.volley.toolbox.NetworkImageView
import com.normelor.utils.ImageCacheManager

/**
 * Passes this view as the parent so its layout params apply, and attaches only when asked.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

fun NetworkImageView.loadUrl(url:String){
    this.setImageUrl(url,ImageCacheManager.getInstance(context).getImageLoader())
}
