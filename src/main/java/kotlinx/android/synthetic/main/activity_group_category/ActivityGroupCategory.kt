@file:JvmName("ActivityGroupCategoryKt")
package kotlinx.android.synthetic.main.activity_group_category

import com.cyvovel.pro.R

// Views of layout activity_group_category, looked up by id (as Kotlin Android Extensions did).

val android.app.Activity.rvSearchResult: android.support.v7.widget.RecyclerView get() = findViewById(R.id.rvSearchResult)
val android.app.Activity.fabCreate: android.support.design.widget.FloatingActionButton get() = findViewById(R.id.fabCreate)
