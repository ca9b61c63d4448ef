@file:JvmName("FragmentOptionsKt")
package kotlinx.android.synthetic.main.fragment_options

import com.cyvovel.pro.R

// Views of layout fragment_options, looked up by id (as Kotlin Android Extensions did).

val android.support.v4.app.Fragment.optionsGrid: android.support.v7.widget.RecyclerView get() = view!!.findViewById(R.id.optionsGrid)
