package com.cyvovel.ui.adapter

/** The contact suggestion list goes by both names. */
typealias SuggestContactsAdapter = ContactSuggestionAdapter
