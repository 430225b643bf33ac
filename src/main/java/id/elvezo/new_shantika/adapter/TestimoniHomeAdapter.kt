/*
 * Lists Testimonial items in a RecyclerView with the item_testimoni_home row. Each
 * TestimoniHomeHolder receives the testimonial at its position through setData. The row count is
 * the list size.
 */
package id.elvezo.new_shantika.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import id.elvezo.new_shantika.R
import id.elvezo.new_shantika.adapter.holder.TestimoniHomeHolder
import id.elvezo.new_shantika.databinding.ItemTestimoniHomeBinding
import id.elvezo.new_shantika.model.Testimonial

class TestimoniHomeAdapter(var list: ArrayList<Testimonial>) :
    RecyclerView.Adapter<TestimoniHomeHolder>() {
    /**
     * The row is inflated against parent without attaching, because RecyclerView adds the holder's
     * view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestimoniHomeHolder {
        return TestimoniHomeHolder(
            DataBindingUtil.inflate<ItemTestimoniHomeBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_testimoni_home,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: TestimoniHomeHolder, position: Int) {
        holder.setData(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
