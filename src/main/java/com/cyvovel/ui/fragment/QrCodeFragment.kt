/*
 * Shows a QR code that links to a page, an event or a group and lets the user share it. Factory
 * methods put the model and, for groups and events, a color into the arguments. onViewCreated
 * reads them back into group, event and page, sets the texts and the button color, then starts
 * loading the bitmap. QrBitmapCallable builds the bitmap from those fields on an io thread, and
 * QrCodeConsumer receives it on the main thread. shareQrCode does nothing until qrBitmap is set,
 * and onDestroy disposes pending work and recycles the bitmap.
 */
package com.cyvovel.ui.fragment

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.GroupAccessType
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Page
import com.cyvovel.ui.component.SquareImageView
import com.cyvovel.util.TeamColorHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import unnamed.ScreenUtils
import unnamed.ShareHelper
import unnamed.Tasks
import unnamed.ViewStyler

class QrCodeFragment : Fragment() {
    /**
     * These three fields are set only in onViewCreated from the arguments and are internal so
     * QrBitmapCallable can pick the URL from them.
     */
    internal var group: Group? = null
    internal var event: Event? = null
    internal var page: Page? = null

    /**
     * Holds the bitmap subscription so that onDestroy can cancel it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Internal so package helpers can reach it; shareQrCode returns early while it is null, and
     * onDestroy recycles it.
     */
    internal var qrBitmap: Bitmap? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_qr_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Event and page are both read, but page is checked first, so a bundle carrying both is
        // shown as a page. Note the keys differ in case: "Event", "page", "group".
        if (arguments != null) {
            event = arguments!!.getParcelable<Event>("Event")
            page = arguments!!.getParcelable<Page>("page")
            if (page != null) {
                view.findViewById<TextView>(ViewIds.mTextView).setText(R.string.qr_text_let_scan_qr_code_page_plain)
                view.findViewById<Button>(ViewIds.mShareQRCode).setText(R.string.qr_button_share_qr_code)
            } else if (event != null) {
                view.findViewById<Button>(ViewIds.mShareQRCode).setText(R.string.qr_text_share_event_qr_code)
                view.findViewById<TextView>(ViewIds.mTextView).setText(R.string.qr_text_let_scan_qr_code_event_plain)
            } else {
                // Group is read only when its key is present, so arguments without page, event or
                // group keep the layout's default texts.
                if (arguments!!.containsKey("group")) {
                    group = arguments!!.getParcelable<Group>("group")
                    val type = group!!.groupAccessType()
                    // Access types other than PUBLIC_APPLY and PUBLIC, or a null type, keep the
                    // default description text but still get the group share label.
                    if (type != null) {
                        when (type) {
                            GroupAccessType.PUBLIC_APPLY -> view.findViewById<TextView>(ViewIds.mTextView).setText(R.string.qr_text_group_code)
                            GroupAccessType.PUBLIC -> view.findViewById<TextView>(ViewIds.mTextView).setText(R.string.qr_text_let_scan_qr_code_group_plain)
                            else -> Unit
                        }
                    }
                    view.findViewById<Button>(ViewIds.mShareQRCode).setText(R.string.qr_text_share_group_qr_code)
                }
            }
        }

        // newPageInstance stores no "groupColor", so a page falls back to the team color, while a
        // group or event uses the color its factory stored.
        var color = TeamColorHelper.getTeamColor()
        if (arguments != null) {
            color = arguments!!.getInt("groupColor", TeamColorHelper.getTeamColor())
        }
        ViewStyler.setRippleBackground(view.findViewById<Button>(ViewIds.mShareQRCode), color)

        // The fragment's view is already attached during onViewCreated, so the view!! lookups in
        // updateQrSize succeed here.
        updateQrSize()
        loadQrBitmap()

        view.findViewById<Button>(ViewIds.mShareQRCode).setOnClickListener(CallbackClickListener(this))
    }

    override fun onDestroy() {
        // Disposing before recycling stops a late bitmap delivery from reaching a fragment that is
        // being torn down.
        disposables.dispose()

        super.onDestroy()

        // The isRecycled check keeps recycle from running twice on the same bitmap.
        if (qrBitmap != null && !qrBitmap!!.isRecycled()) {
            qrBitmap!!.recycle()
        }
    }

    /**
     * Generation runs on the io scheduler and the result comes back on the main thread; failures
     * go to ERROR_LOGGER rather than crashing.
     */
    private fun loadQrBitmap() {
        disposables.add(Observable.fromCallable(QrBitmapCallable(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(QrCodeConsumer(this), ErrorLogConsumer.ERROR_LOGGER))
    }

    private fun updateQrSize() {
        // In landscape the square QR view sizes its side from its height, in portrait from its
        // width.
        if (ScreenUtils.isLandscape()) {
            val qrCode = view!!.findViewById<SquareImageView>(ViewIds.mQRCode)
            qrCode.setMeasureSide(SquareImageView.MeasureSide.HEIGHT)
        } else {
            val qrCode = view!!.findViewById<SquareImageView>(ViewIds.mQRCode)
            qrCode.setMeasureSide(SquareImageView.MeasureSide.WIDTH)
        }
    }

    /**
     * Reapplies the measure side when the orientation changes without the fragment being
     * recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        updateQrSize()
        super.onConfigurationChanged(newConfig)
    }

    /**
     * With a group, the join text names it, and the sign container is stacked vertically with a
     * top margin of dimen_normal on the logo; without one, the generic join text is shown.
     */
    internal fun updateJoinText() {
        val text: String
        if (group == null) {
            text = getString(R.string.qr_text_share_join_me)
        } else {
            text = getString(R.string.qr_text_share_join_group, group!!.name())
        }
        view!!.findViewById<TextView>(ViewIds.mJoinText).setText(text)

        if (group != null) {
            val container = view!!.findViewById<LinearLayout>(ViewIds.mSignContainer)
            container.orientation = LinearLayout.VERTICAL

            val imageLayout = view!!.findViewById<ImageView>(ViewIds.mJoinLogo).getLayoutParams() as LinearLayout.LayoutParams
            imageLayout.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.dimen_normal), 0, 0)
            view!!.findViewById<ImageView>(ViewIds.mJoinLogo).setLayoutParams(imageLayout)
        }
    }

    /**
     * Sharing is a no-op until the bitmap has arrived; group shares get a titled caption and other
     * shares an empty title.
     */
    fun shareQrCode() {
        if (qrBitmap == null) {
            return
        }

        val title: String
        if (group != null) {
            title = getString(R.string.qr_template_qr_code, group!!.name())
        } else {
            title = ""
        }

        ShareHelper.shareImage(getString(R.string.qr_button_share_qr_code), title, qrBitmap!!, this)
    }

    /**
     * Hides the description and share button, shows the sign container, then posts
     * ShowQrCodeRunnable through Tasks.post.
     */
    fun showSignContainer() {
        view!!.findViewById<TextView>(ViewIds.mTextView).setVisibility(View.GONE)
        view!!.findViewById<Button>(ViewIds.mShareQRCode).setVisibility(View.GONE)
        view!!.findViewById<LinearLayout>(ViewIds.mSignContainer).setVisibility(View.VISIBLE)

        Tasks.post(ShowQrCodeRunnable(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 524 undoes showSignContainer by restoring the text and button and hiding
        // the sign container.
        if (requestCode == 524) {
            view!!.findViewById<TextView>(ViewIds.mTextView).setVisibility(View.VISIBLE)
            view!!.findViewById<Button>(ViewIds.mShareQRCode).setVisibility(View.VISIBLE)
            view!!.findViewById<LinearLayout>(ViewIds.mSignContainer).setVisibility(View.GONE)
        }
        // Checked for every request code, so any RESULT_OK finishes the host activity.
        if (resultCode == Activity.RESULT_OK) {
            activity!!.finish()
        }
    }

    /**
     * Each factory stores its model under the exact key that onViewCreated reads, so the key
     * strings must stay in step with it.
     */
    companion object Factory {

        fun newGroupInstance(group: Group): QrCodeFragment {
            val fragment = QrCodeFragment()

            val args = Bundle()
            args.putParcelable("group", group)
            args.putInt("groupColor", group.groupColor())

            fragment.arguments = args
            return fragment
        }

        fun newEventInstance(event: Event): QrCodeFragment {
            val fragment = QrCodeFragment()

            val args = Bundle()
            args.putParcelable("Event", event)
            args.putInt("groupColor", event.groupColor)

            fragment.arguments = args
            return fragment
        }

        fun newPageInstance(page: Page): QrCodeFragment {
            val fragment = QrCodeFragment()

            val args = Bundle()
            args.putParcelable("page", page)

            fragment.arguments = args
            return fragment
        }

    }
}
