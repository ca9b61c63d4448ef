package com.cyvovel.ui.fragment

/** The phone number whose SMS code was just confirmed. */
internal class ShowDialogRunnableSource(val countryCode: String, val number: String)
