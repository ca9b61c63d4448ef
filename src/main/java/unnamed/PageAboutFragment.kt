/*
 * Shows a page's about screen from the Page passed in through the fragment arguments: address,
 * phone, web site, category, name, description, follower count and email. onCreateView runs
 * injection and restores the page before inflating the layout, so onActivityCreated can fill the
 * views and hide rows whose data is missing. The contact card is shown only if at least one of
 * address, phone or web site is present.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvovel.application.App
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Page
import kotlinx.android.synthetic.main.fragment_page_about.*

class PageAboutFragment : Fragment(), ActionSelectionListener {


    // Set from the arguments in onCreateView; because it is lateinit, reading it before then
    // throws.
    lateinit var page: Page
    lateinit var emojiParser: EmojiParser

    companion object {
        /**
         * Stores the page as a parcelable under the "page" key, which onCreateView reads back.
         */
        fun newInstance(page: Page): PageAboutFragment {
            return PageAboutFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("page", page)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Keeps only the non-null parts, in street, zip, city, country order; for example, street
        // "A" and city "B" alone give "A B" after joining.
        val addressParts = arrayListOf<String>().apply {
            page.street()?.also { add(it) }
            page.zipCode()?.also { add(it) }
            page.city()?.also { add(it) }
            page.country()?.also { add(it) }
        }

        var contactCardVisible = false

        // With no address parts, the location row is hidden and does not count toward showing the
        // contact card.
        if (addressParts.isEmpty()) {
            with(vLocation) {
                visibility = View.GONE
            }
        } else {
            with(vLocation) {
                visibility = View.VISIBLE
                // The click handler gets the same space-joined address that is shown as text.
                setOnClickListener(MapsClickListener(this@PageAboutFragment, TextUtils.join(" ", addressParts)))
            }

            with(tvLocation) {
                text = TextUtils.join(" ", addressParts)
            }
            contactCardVisible = true
        }

        // A non-empty phone shows both the phone row and the send-message row, and the send action
        // starts as SMS.
        if (page.phone() != null && page.phone().length > 0) {
            with(vPhone) {
                visibility = View.VISIBLE
            }
            with(vSendMessage) {
                visibility = View.VISIBLE
                setOnClickListener(SendSmsClickListener(this@PageAboutFragment))
            }

            with(tvPhone) {
                text = page.phone()
            }
            contactCardVisible = true
        } else {
            with(vPhone) {
                visibility = View.GONE
            }
            with(vSendMessage) {
                visibility = View.GONE
            }
        }

        if (page.webSite() != null && page.webSite().length > 0) {
            with(vWeb) {
                visibility = View.VISIBLE
            }
            with(tvWeb) {
                text = page.webSite()
            }
            contactCardVisible = true
        } else {
            with(vWeb) {
                visibility = View.GONE
            }
        }

        // Hidden unless the address, phone or web site branch above set the flag.
        cvLocation.setVisibility(if (contactCardVisible) View.VISIBLE else View.GONE)

        with(tvCategory) {
            text = page.categoryName()
        }

        with(tvName) {
            text = page.name()
        }

        if (page.description() != null && page.description().length > 0) {
            with(cvDescription) {
                visibility = View.VISIBLE
            }

            with(tvDescription) {
                text = emojiParser.emojify(page.description())
            }
        } else {
            with(cvDescription) {
                visibility = View.GONE
            }
        }

        with(followersNumberTextView) {
            text = " " + page.followers().toString()
        }

        // An email replaces the SMS handler and text of the send-message row. That row's
        // visibility still follows only the phone check, so without a phone it stays hidden.
        if (page.email() != null) {
            vSendMessage.setOnClickListener(EmailClickListener(page.email(), this))
            tvSendMessage.text = page.email()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection and restoring the page must happen here, before onActivityCreated reads page
        // and emojiParser.
        App.component.inject(pageAboutFragment = this)
        // With null arguments, page stays unset and the first access in onActivityCreated throws.
        arguments?.let { page = it.getParcelable("page") }
        return inflater.inflate(R.layout.fragment_page_about, container, false)
    }

    override fun onActionSelected() {
        // Stops any nested scroll on the root view when an action is chosen; does nothing once the
        // view is gone.
        root?.stopNestedScroll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Opens an email composer through ACTION_SENDTO with a mailto: URI built from the address.
    internal fun launchMailIntent(email: String) {
        with(Intent(Intent.ACTION_SENDTO)) {
            data = Uri.parse("mailto:" + email)
            startActivity(this)
        }
    }
}
