/*
 * Gathers the navigation interfaces into one object by delegating each to its own navigator. All
 * of them except PostCreationNavigatorImpl share a single LoaderLauncher built from the same
 * context, and DataManager itself also acts as that launcher. The constructor is private, so
 * callers such as the loadable actions build a new instance through create each time.
 */
package com.cyvovel.application

import android.content.Context

import com.cyvovel.component.loader.DefaultLoaderLauncher
import com.cyvovel.component.loader.LoaderLauncher
import com.cyvovel.component.postCreation.PostCreationNavigator
import com.cyvovel.component.postCreation.PostCreationNavigatorImpl

import unnamed.AnswersNavigator2
import unnamed.AnswersNavigatorContract
import unnamed.BaseRouter
import unnamed.ChatThreadNavigator
import unnamed.ChatThreadSender
import unnamed.EventNavigator
import unnamed.EventNavigator2
import unnamed.EventNavigator2Impl
import unnamed.EventNavigatorImpl
import unnamed.GroupNavigator
import unnamed.GroupOpener
import unnamed.PageNavigator

class DataManager private constructor(
    private val context: Context,
    private val loader: LoaderLauncher = DefaultLoaderLauncher(context)
) : LoaderLauncher by loader,
    GroupOpener by GroupNavigator(context, loader),
    ChatThreadSender by ChatThreadNavigator(context, loader),
    EventNavigator by EventNavigatorImpl(context, loader),
    AnswersNavigatorContract by AnswersNavigator2(context, loader),
    EventNavigator2 by EventNavigator2Impl(context, loader),
    BaseRouter by PageNavigator(context, loader),
    PostCreationNavigator by PostCreationNavigatorImpl(context) {

    companion object {
        /**
         * Uses the default loader, a DefaultLoaderLauncher over the given context.
         */
        fun create(context: Context) = DataManager(context)
    }
}
