@file:JvmName("FragmentNoInternetKt")
package kotlinx.android.synthetic.main.fragment_no_internet

import com.cyvovel.pro.R

// Views of layout fragment_no_internet, looked up by id (as Kotlin Android Extensions did).

val android.support.v4.app.Fragment.closeImageView: android.widget.ImageView get() = view!!.findViewById(R.id.closeImageView)
val android.support.v4.app.Fragment.btnRetry: android.widget.Button get() = view!!.findViewById(R.id.btnRetry)

val android.view.View.closeImageView: android.widget.ImageView get() = findViewById(R.id.closeImageView)
val android.view.View.btnRetry: android.widget.Button get() = findViewById(R.id.btnRetry)
