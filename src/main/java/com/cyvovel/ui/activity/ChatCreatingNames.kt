package com.cyvovel.ui.activity

// Names ChatCreatingActivity uses for its listeners and providers.
internal typealias ChatCandidatesScrollListener = ChatScrollListener
internal typealias ChatSearchDelayListener = ChatQueryListener
internal typealias ChatCandidatesFooterBinder = ChatCreatingFooterProvider
internal typealias ChatCreatingCallback = ChatCreatingFooterProvider
internal typealias CandidateSelectionListener = ChatCreatingContactListener
internal typealias SelectedContactsErrorHandler = ChatCreatingErrorConsumer<Any>
