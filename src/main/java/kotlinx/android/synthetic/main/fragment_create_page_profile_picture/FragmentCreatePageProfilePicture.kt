/*
 * Gives a Fragment or a View access to the views of the create-page picture step. The Fragment
 * getters need both the fragment's view and the id to be present and throw NullPointerException
 * otherwise. The View getters skip the first check and search under their receiver.
 */
@file:JvmName("FragmentCreatePageProfilePictureKt")
package kotlinx.android.synthetic.main.fragment_create_page_profile_picture

import android.support.design.widget.FloatingActionButton
import android.support.v4.app.Fragment
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvovel.pro.R

// Views of layout fragment_create_page_profile_picture, looked up by id (as Kotlin Android Extensions did).

val Fragment.tvName: TextView get() = view!!.findViewById<TextView>(R.id.tvName)!!
/**
 * profilePictureLayout, ivProfilePicture and layoutPickImage are three distinct ids, and nothing
 * here keeps their visibility in step.
 */
val Fragment.profilePictureLayout: FrameLayout get() = view!!.findViewById<FrameLayout>(R.id.profilePictureLayout)!!
val Fragment.ivProfilePicture: ImageView get() = view!!.findViewById<ImageView>(R.id.ivProfilePicture)!!
val Fragment.layoutPickImage: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.layoutPickImage)!!
val Fragment.fabChangePicture: FloatingActionButton get() = view!!.findViewById<FloatingActionButton>(R.id.fabChangePicture)!!
val Fragment.btnNext: Button get() = view!!.findViewById<Button>(R.id.btnNext)!!

/**
 * These search the same ids under a View. They serve where the fragment's view is not yet set,
 * such as inside onCreateView on the freshly inflated root.
 */
val View.tvName: TextView get() = findViewById<TextView>(R.id.tvName)!!
val View.profilePictureLayout: FrameLayout get() = findViewById<FrameLayout>(R.id.profilePictureLayout)!!
val View.ivProfilePicture: ImageView get() = findViewById<ImageView>(R.id.ivProfilePicture)!!
val View.layoutPickImage: LinearLayout get() = findViewById<LinearLayout>(R.id.layoutPickImage)!!
val View.fabChangePicture: FloatingActionButton get() = findViewById<FloatingActionButton>(R.id.fabChangePicture)!!
val View.btnNext: Button get() = findViewById<Button>(R.id.btnNext)!!
