/*
 * Finds the grid photo stream views for a Fragment or a View root and asserts each lookup with !!.
 * A missing id throws, and so does a missing view for the Fragment getters.
 */
@file:JvmName("FragmentGridPhotoStreamKt")
package kotlinx.android.synthetic.main.fragment_grid_photo_stream

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cyvovel.pro.R

// Views of layout fragment_grid_photo_stream, looked up by id (as Kotlin Android Extensions did).

val Fragment.root: FrameLayout get() = view!!.findViewById<FrameLayout>(R.id.root)!!
val Fragment.rvPhotos: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.rvPhotos)!!
val Fragment.ivBack: ImageView get() = view!!.findViewById<ImageView>(R.id.ivBack)!!

val View.root: FrameLayout get() = findViewById<FrameLayout>(R.id.root)!!
val View.rvPhotos: RecyclerView get() = findViewById<RecyclerView>(R.id.rvPhotos)!!
val View.ivBack: ImageView get() = findViewById<ImageView>(R.id.ivBack)!!
/**
 * header is declared after the View set but follows the same rules: the Fragment getter needs the
 * view, and the View getter searches its receiver.
 */
val Fragment.header: TextView get() = view!!.findViewById<TextView>(R.id.header)!!
val View.header: TextView get() = findViewById<TextView>(R.id.header)!!
