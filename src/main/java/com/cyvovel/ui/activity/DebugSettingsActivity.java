/*
 * A concrete debug settings screen whose behavior all comes from BaseDebugSettingsActivity.
 */
package com.cyvovel.ui.activity;

import com.cyvovel.ui.base.BaseDebugSettingsActivity;

public class DebugSettingsActivity extends BaseDebugSettingsActivity {}
