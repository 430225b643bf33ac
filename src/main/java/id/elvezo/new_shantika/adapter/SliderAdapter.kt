/*
 * Feeds a ViewPager with one image page for each Slider entry. Each image is loaded through Glide,
 * and tapping it opens the detail screen with that entry's id. instantiateItem returns the page
 * view itself as the page key, so isViewFromObject compares by equality and destroyItem removes
 * that same view.
 */
package id.elvezo.new_shantika.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide

import id.elvezo.new_shantika.Go
import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.model.Slider
import id.elvezo.new_shantika.ui.activity.detailSlider.DetailSliderActivity

class SliderAdapter(
    var data: ArrayList<Slider>,
    var context: Context?
) : PagerAdapter() {
    /**
     * This is reassigned on every instantiateItem call, so it is unset until the first page is
     * built.
     */
    lateinit var layoutInflater: LayoutInflater

    override fun getCount(): Int {
        return data.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * Context must be non-null by the time pages are built, because it is asserted with !! here
     * and in the click handler.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        layoutInflater = LayoutInflater.from(context)
        val v = layoutInflater.inflate(R.layout.item_slider, container, false)
        val img = v.findViewById<ImageView>(R.id.iSlider_img_slider)
        Glide.with(context!!).load(data[position].image).into(img)

        img.setOnClickListener {
            // The lambda captures this page's position, so a tap opens the entry that was at that
            // index when the page was created.
            Go(context!!).move(DetailSliderActivity::class.java, id = data[position].id.toString())
        }

        container.addView(v, 0)
        return v
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
