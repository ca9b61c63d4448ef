/*
 * An edit field that works as a country-code picker. It cannot take focus. Once the code list has
 * loaded off the main thread, a tap opens a popup list, and the chosen entry's code becomes the
 * text. Until the load succeeds no click listener is set, so taps do nothing, and a failed load is
 * only logged.
 */
package com.cyvovel.ui.component.codeTextView

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.ListPopupWindow
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import com.cyvovel.pro.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import unnamed.PhoneVerificationHelper
import io.reactivex.Single

class CodeTextView : AppCompatEditText {
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Declared above init so it exists before loadCountryCodes adds to it, since property
     * initialisers and init blocks run in source order.
     */
    var compositeDisposable = CompositeDisposable()

    init {
        loadCountryCodes()
    }

    override fun onDetachedFromWindow() {
        // Disposes a pending load so its callback no longer touches this view; clear leaves the
        // container usable.
        compositeDisposable.clear()
        super.onDetachedFromWindow()
    }

    private fun loadCountryCodes() {
        // Skipped in layout editor previews.
        if (isInEditMode) {
            return
        }
        // Without focus the soft keyboard never opens, so the text changes only through the popup.
        isFocusable = false
        isFocusableInTouchMode = false

        // The lookup runs on an io thread and the result arrives on the main thread, where the
        // popup and view calls are made.
        compositeDisposable.add(Single.fromCallable(CountryCodesLoader)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { countryCodes ->
                            val popup = ListPopupWindow(context)

                            popup.anchorView = this
                            popup.setWidth(resources.getDimensionPixelSize(R.dimen.popup_width))
                            popup.isModal = true

                            val adapter = PhoneVerificationHelper.CountryCodeAdapter(context, countryCodes)

                            popup.setAdapter(adapter)
                            setOnClickListener { popup.show() }

                            popup.setOnItemClickListener(object : AdapterView.OnItemClickListener {

                                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                    setText(adapter.getItem(position).code)
                                    popup.dismiss()
                                }
                            })
                        },
                        ErrorLogConsumer
                ))
    }
}
