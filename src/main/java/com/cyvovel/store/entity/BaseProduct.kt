/*
 * Empty abstract base type for store products; it declares no members.
 */
package com.cyvovel.store.entity

abstract class BaseProduct
