/*
 * Both the closed spinner and its drop-down rows come from one row builder. It reuses a recycled
 * row when one is given and sets the icon and label from the option at that position.
 */
package app.dispatch

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import app.model.SortOption
import com.cc.pdfreader.pdfviewer.R

/** The sort sheet's spinner: each sort category with its icon (item_sort_option). */
class SortSpinnerAdapter(context: Context, options: ArrayList<Any>) :
    ArrayAdapter<Any>(context, R.layout.item_sort_option, options) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = row(position, convertView, parent)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View = row(position, convertView, parent)

    private fun row(position: Int, convertView: View?, parent: ViewGroup): View {
        // Passing the parent with attachToRoot false keeps the parent's layout params without
        // adding the view; the spinner adds the view itself.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_sort_option, parent, false)
        // Items are held as Any, so every item must be a SortOption or this cast throws.
        val option = getItem(position) as SortOption
        view.findViewById<ImageView>(R.id.img_sort_option).setImageResource(option.drawableRes)
        view.findViewById<TextView>(R.id.txt_sort_option).text = option.name
        return view
    }
}
