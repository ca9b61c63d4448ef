/*
 * Navigation contract for post creation that exposes only a context source.
 */
package com.cyvovel.component.postCreation

import unnamed.ContextSource

interface PostCreationNavigator : ContextSource
