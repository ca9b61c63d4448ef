/*
 * RecyclerView holder that looks up its text view once; a missing ViewIds.tvText view throws at
 * construction.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.cyvovel.ViewIds

class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val textView: TextView = itemView.findViewById<TextView>(ViewIds.tvText)!!
}
