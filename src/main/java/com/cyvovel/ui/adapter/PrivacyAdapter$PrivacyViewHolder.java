/*
 * Holds the privacy text view for one PrivacyAdapter row.
 */
package com.cyvovel.ui.adapter;

import android.widget.TextView;

public class PrivacyAdapter$PrivacyViewHolder {

        protected TextView tvTextPrivacy;

}
