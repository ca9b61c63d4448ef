/*
 * Parcelable base for actions opened in a BaseActivity. Subclasses call finishIfLoaderActivity
 * afterwards, and it closes the context only when that context is a LoaderActivity.
 */
package com.cyvovel.application

import android.content.Context
import android.os.Parcelable
import com.cyvovel.component.loader.LoaderActivity
import com.cyvovel.ui.base.BaseActivity

abstract class LoadableAction : Parcelable {
    fun finishIfLoaderActivity(context: Context) {
        if (context is LoaderActivity) {
            context.finish()
        }
    }

    abstract fun open(activity: BaseActivity)
}
