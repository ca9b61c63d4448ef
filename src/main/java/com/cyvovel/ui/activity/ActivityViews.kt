package com.cyvovel.ui.activity

import android.app.Activity
import android.view.View

/** The activity's view with this id, or null: what the screens' helpers look their views up with. */
fun Activity.findCachedViewById(id: Int): View? = findViewById(id)
