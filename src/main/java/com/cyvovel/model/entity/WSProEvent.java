/*
 * Declares an empty class with no fields or methods.
 */
package com.cyvovel.model.entity;

public class WSProEvent {
}
