package com.cyvovel.ui.activity

// The name TeamEditingActivity gives its save request.

internal typealias TeamEditingSaveCallable = TeamSettingsUpdateCallable
