/*
 * Supplies one ViewPager page per image URL in items. Each page is inflated from a layout, and its
 * NetworkImageView loads its URL through the shared ImageCacheManager loader. The page view itself
 * is returned as the page's key object, so isViewFromObject compares the view with that key and
 * destroyItem removes that same view from the container.
 */
package meldatro.emaxio.exhibitors.ui

import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.volley.toolbox.NetworkImageView
import com.normelor.utils.ImageCacheManager

import meldatro.emaxio.R

public class ExhibitorDetailImagesAdapter : PagerAdapter {

    /**
     * Must be assigned before the pager calls getCount or instantiateItem, because the no-argument
     * constructor leaves it unset.
     */
    lateinit var items: List<String>

    constructor() {}
    constructor(items: List<String>) : this() {
        this.items = items
    }


    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val view = LayoutInflater.from(container.getContext()).inflate(R.layout.list_item_image_exhibitor_detail, container, false)
        val imageView = view.findViewById(R.id.image) as NetworkImageView
        imageView.setImageUrl(items[position], ImageCacheManager.getInstance(container.getContext()).getImageLoader())

        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View?, `object`: Any?): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any?) {
        container.removeView(`object` as View)
    }
}
