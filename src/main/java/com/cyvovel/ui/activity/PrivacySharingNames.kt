package com.cyvovel.ui.activity

// Names PrivacySharingActivity gives its row listeners and the include-in-search request.
internal typealias IncludeToMeWeSearchClickListener = IncludeInSearchClickListener

internal typealias PrivacySharingDbClickListener = PrivacySharingContactsClickListener

internal typealias PrivacyIncludeInSearchAction = SearchVisibilityAction
