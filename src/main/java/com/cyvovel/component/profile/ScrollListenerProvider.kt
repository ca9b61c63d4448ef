package com.cyvovel.component.profile

import android.support.v7.widget.RecyclerView

interface ScrollListenerProvider {
   /**
    * FabScrollListenerFactory narrows this return type to FabScrollListener.
    */
   fun createScrollListener(): RecyclerView.OnScrollListener
}
