/*
 * Shows the options screen as a three-column grid. Dependencies are injected in onCreateView.
 * onActivityCreated then builds the OptionsProvider from the host activity, fills an
 * OptionsAdapter with its items, wires up span sizes and click handling, subscribes to promo
 * products and registers one broadcast receiver for three local actions. OptionClickDelegate,
 * OptionsSpanSizeLookup and ProductsConsumer all reach back into this fragment's optionsAdapter
 * and optionsModule, so none of them may run before onActivityCreated has assigned those lateinit
 * fields.
 */
package com.cyvovel.ui.component.options

import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.cyvovel.application.App
import com.cyvovel.pro.R
import com.cyvovel.ui.activity.MainActivity
import com.cyvovel.ui.base.BaseActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_options.*
import unnamed.DisposableFragment
import unnamed.EmojiParser
import unnamed.EmptyProductSingle
import unnamed.MainScreenHost

class GroupOptionsFragment : DisposableFragment(), MainScreenHost {

  /**
   * Internal so the helper classes can read them; reading either before onActivityCreated throws.
   */
  internal lateinit var optionsAdapter: OptionsAdapter
  internal lateinit var optionsModule: OptionsProvider

    @Inject
    lateinit var promoItemsObservable: EmptyProductSingle
    @Inject lateinit var emojiParser: EmojiParser
  private val receiver = OptionsBroadcastReceiver(this)
  private val section = MainActivity.Section.OPTIONS

  private fun subscribePromoItems() {
    disposables.add(
        promoItemsObservable
            .subscribe(ProductsConsumer(this))
    )
  }

  override fun isActive(): Boolean {
    return super<MainScreenHost>.isActive()
  }

  override fun isLoading(): Boolean {
    return false
  }

  override fun getTabState(): MainActivity.Section {
    return section
  }

  override fun refresh() {
    optionsGrid.smoothScrollToPosition(0)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Injection must happen here, before onActivityCreated reads emojiParser and
    // promoItemsObservable.
    App.component.inject(this)
    return inflater.inflate(R.layout.fragment_options, container, false) as FrameLayout
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    optionsModule = OptionsProviderFactory.create(activity as BaseActivity?)
    val items = optionsModule.buildItems()
    val clickDelegate = OptionClickDelegate(this)
    optionsAdapter = OptionsAdapter(emojiParser, this, items, clickDelegate)
    // The column count 3 must match the total that OptionsSpanSizeLookup passes to getSpanSize.
    val layoutManager = GridLayoutManager(context, 3)
    layoutManager.spanSizeLookup = OptionsSpanSizeLookup(this)
    optionsGrid.layoutManager = layoutManager
    optionsGrid.adapter = optionsAdapter
    // Subscribed only after the adapter exists, because ProductsConsumer adds the product header
    // straight into it.
    subscribePromoItems()
    LocalBroadcastManager.getInstance(context!!).registerReceiver(receiver, IntentFilter("userAccountUpdated"))
    LocalBroadcastManager.getInstance(context!!).registerReceiver(receiver, IntentFilter("reloadAllFeed"))
    LocalBroadcastManager.getInstance(context!!).registerReceiver(receiver, IntentFilter("countersUpdated"))
  }

  override fun onDestroy() {
    super.onDestroy()
    // One unregister call removes the receiver from all three filters registered in
    // onActivityCreated.
    LocalBroadcastManager.getInstance(context!!).unregisterReceiver(receiver);
  }

  override fun onTabHidden() {
    optionsGrid.invalidateItemDecorations()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
