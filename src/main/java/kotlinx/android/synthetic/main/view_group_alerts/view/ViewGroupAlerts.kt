@file:JvmName("ViewGroupAlertsKt")
package kotlinx.android.synthetic.main.view_group_alerts.view

import android.support.v7.widget.RecyclerView
import android.view.View
import com.cyvovel.pro.R

// Views of layout view_group_alerts, looked up in the inflated view (as Kotlin Android Extensions did).

val View.rvGroupAlerts: RecyclerView get() = findViewById<RecyclerView>(R.id.rvGroupAlerts)!!
