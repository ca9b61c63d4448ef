package com.cyvovel.ui.activity

// Names ResetPasswordBySMSActivity gives its callbacks.

/** The Arkose check of a typed SMS code; its token goes with the code into the reset login. */
internal typealias VerifyCodeCallback = ResetPasswordArkoseCallback

internal typealias ResetPasswordRunnable = ResetPasswordCodeRunnable

internal typealias ResetPasswordResponseObserver = ResponseObserver
