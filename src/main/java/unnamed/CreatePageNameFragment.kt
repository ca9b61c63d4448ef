package unnamed

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView

import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.cyvovel.ViewIds
import com.cyvovel.common.android.setVisible
import com.cyvovel.pro.R

/**
 * Page creation step for entering the page name.
 */
class CreatePageNameFragment : BaseCreatePageFragment() {
    override val layoutId: Int
        get() = R.string.pages_new_page_name_step_placeholder

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // view!! cannot fail here, because onCreateView always inflates and returns a view.
        val btnNext = view!!.findViewById<Button>(ViewIds.btnNext)
        val etName = view!!.findViewById<TextInputEditText>(ViewIds.etName)
        // Initial visibility comes from the current text; a whitespace-only name counts as empty.
        btnNext.setVisible(etName.text.toString().trim().isNotEmpty())

        // The button shows only while the name holds more than whitespace; errors are only logged.
        subscriptions.add(RxTextView.textChanges(etName)
                .map { it.toString().trim().isNotEmpty() }
                .subscribe({ btnNext.setVisible(it) }, { Logger.e(it) }))

        // Clicks pass the trimmed name to the presenter; an empty name is dropped.
        subscriptions.add(RxView.clicks(btnNext)
                .map { etName.text.toString().trim() }
                .filter { it.isNotEmpty() }
                .subscribe({ presenter.setPageName(it) }, { Logger.e(it) }))

        ViewStyler.setRippleBackground(view!!.findViewById<Button>(ViewIds.btnNext), ThemeManager.getPageColor(activity!!))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_create_page_name, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
