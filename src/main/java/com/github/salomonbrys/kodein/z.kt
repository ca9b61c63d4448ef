/*
 * Holds one top-level value, a, which Java code reaches through class z.
 */
@file:JvmName("z")

package com.github.salomonbrys.kodein

@get:JvmName("a")
val a: y<Unit> = b(Unit::class.java)
