/*
 * Concrete subclass that adds nothing and inherits all of BaseActivity's behavior unchanged.
 */
package com.cyvovel.ui.base;

public class DefaultBaseActivity extends BaseActivity {
}
