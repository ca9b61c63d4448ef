/*
 * Shows the logged-out landing screen: a swipeable intro pager with a dot indicator, plus
 * create-team and log-in buttons. On creation it reads the starting intent's extras for an expired
 * session or an invitation, and posts the button entrance animation unless it already ran in this
 * process. Each intro page is an FtueFragment that keeps its FtueType ordinal in its arguments and
 * fills its image, header and optional body from it once the activity exists. Sign-up goes through
 * launchActivity, which retargets that same starting intent to the next screen.
 */
package com.cyvovel.ui.activity

import com.cyvovel.ui.fragment.requireView
import android.content.Intent
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import butterknife.ButterKnife

import com.cyvovel.ViewIds
import com.cyvovel.pro.R
import com.cyvovel.ui.base.DefaultBaseActivity
import com.viewpagerindicator.CirclePageIndicator

import unnamed.PhoneVerificationHelper

class LandingActivity : DefaultBaseActivity() {

    // Pages of the landing pager; a textRes of 0 means the page has no body text
    enum class FtueType(@get:DrawableRes val imageRes: Int, @get:StringRes val headerRes: Int, @get:StringRes val textRes: Int) {
        FIRST(R.drawable.landing_1, R.string.pro_landing_header1, 0),
        SECOND(R.drawable.landing_2, R.string.pro_landing_header2, R.string.pro_landing_text2),
        THIRD(R.drawable.landing_3, R.string.pro_landing_header3, R.string.pro_landing_text3);
    }

    /**
     * One intro page; its type travels in the arguments bundle, which the framework keeps when it
     * re-creates the fragment.
     */
    class FtueFragment : Fragment() {

        companion object {
            fun newInstance(ftueType: FtueType): FtueFragment {
                val fragment = FtueFragment()
                val args = Bundle()
                // The ordinal is stored, so reordering FtueType changes which page a saved
                // argument restores to.
                args.putInt(FTUE_TYPE, ftueType.ordinal)
                fragment.arguments = args
                return fragment
            }
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val view = inflater.inflate(R.layout.itm_landing_ftue, container, false)
            ButterKnife.bind(this, view)
            return view
        }

        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            // Views are filled here rather than in onCreateView; with no arguments the page stays
            // as inflated.
            arguments?.let { args ->
                val ftueType = FtueType.values()[args.getInt(FTUE_TYPE)]

                val image: ImageView = requireView().findViewById(ViewIds.image)
                image.setImageResource(ftueType.imageRes)

                val headerText: TextView = requireView().findViewById(ViewIds.tvHeader)
                headerText.setText(ftueType.headerRes)

                // A textRes of 0, as on FIRST, sets the body to GONE so it takes no layout space;
                // otherwise the body is made visible and given its text.
                if (ftueType.textRes != 0) {
                    val body: TextView = requireView().findViewById(ViewIds.tvText)
                    body.visibility = View.VISIBLE

                    val bodyText: TextView = requireView().findViewById(ViewIds.tvText)
                    bodyText.setText(ftueType.textRes)
                } else {
                    val body: TextView = requireView().findViewById(ViewIds.tvText)
                    body.visibility = View.GONE
                }
            }
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }

    }

    /**
     * Null until onCreate stores the starting intent; launchActivity dereferences it, so it needs
     * onCreate to have run.
     */
    private var intent: Intent? = null

    /**
     * Mutates and reuses the starting intent, so its extras such as invitation_id go along to
     * clazz; without a SIM it also sets email_login_mode to true, and the flag stays on the shared
     * intent for later launches.
     */
    fun launchActivity(clazz: Class<*>) {
        intent!!.setClass(this, clazz)
        if (!PhoneVerificationHelper.hasSim(this)) {
            intent!!.putExtra("email_login_mode", true)
        }
        startActivity(intent)
    }

    // Leaving the landing screen sends the app to the background
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landing)

        // The adapter is set before the indicator is bound, since the indicator needs the pager's
        // adapter.
        findViewById<ViewPager>(ViewIds.viewPager).adapter = LandingPagerAdapter(this, supportFragmentManager)
        findViewById<CirclePageIndicator>(ViewIds.pagerIndicator).setViewPager(findViewById<View>(ViewIds.viewPager) as ViewPager)

        (findViewById<View>(ViewIds.pagerIndicator) as CirclePageIndicator).setFillColor(ContextCompat.getColor(this, R.color.app_gray))
        (findViewById<View>(ViewIds.pagerIndicator) as CirclePageIndicator).setPageColor(ContextCompat.getColor(this, R.color.white))
        (findViewById<View>(ViewIds.pagerIndicator) as CirclePageIndicator).setRadius(resources.getDimensionPixelSize(R.dimen.dimen_small).toFloat())

        intent = getIntent()
        val extras = intent!!.extras
        // Only the presence of forceLoggedOut matters; its value is never read.
        if (extras != null && extras.containsKey("forceLoggedOut")) {
            showSnackbarResource(R.string.auth_error_session_expired)
        }
        // An invitation link opened logged out is looked up here, as the logged-in path looks it up.
        if (extras != null && extras.containsKey("invitation_id")) {
            LoginActivity.checkInvitation(this, extras.getString("invitation_id"))
        }

        // Posting to the button defers the animation until the view is attached;
        // LandingAnimationTask sets landingAnimated itself when it runs.
        if (!landingAnimated) {
            findViewById<Button>(ViewIds.btnCreateTeam).post(LandingAnimationTask(this))
        }
        findViewById<Button>(ViewIds.btnCreateTeam).setOnClickListener(LandingSignUpClickListener(this))

        findViewById<TextView>(ViewIds.logIn).setOnClickListener(LandingLoginClickListener(this))
    }

    companion object {
        /**
         * Argument key under which FtueFragment stores its FtueType ordinal.
         */
        private val FTUE_TYPE = "type"
        // The entrance animation runs only once per process
        var landingAnimated = false
    }
}
