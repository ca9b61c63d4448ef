@file:JvmName("DialogFtueGroupProfileKt")
package kotlinx.android.synthetic.main.dialog_ftue_group_profile

import android.support.design.widget.FloatingActionButton
import android.support.v4.app.Fragment
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.cyvovel.pro.R

// Views of layout dialog_ftue_group_profile, looked up in the fragment's view (as Kotlin Android Extensions did).

val Fragment.tvGroupName: TextView get() = view!!.findViewById(R.id.tvGroupName)
val Fragment.userAvatar: ImageView get() = view!!.findViewById(R.id.userAvatar)
val Fragment.btnNext: Button get() = view!!.findViewById(R.id.btnNext)
val Fragment.fabChangePicture: FloatingActionButton get() = view!!.findViewById(R.id.fabChangePicture)
