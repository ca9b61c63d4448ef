package com.cyvovel.ui.fragment

/** The phone number whose SMS code was just confirmed. */
internal class VerifiedPhone(val countryCode: String, val number: String)
