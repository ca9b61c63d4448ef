/*
 * Models a community row that is a group, a page or unsupported. FACTORY maps the type through an
 * enum adapter, and MAPPER reads rows.
 */
package com.cyvovel.sqlite.model;

import android.text.TextUtils;

import com.google.auto.value.AutoValue;

import unnamed.Community2;
import unnamed.EnumAdapter;
import unnamed.StringExtensionsKt;

@AutoValue
public abstract class Community
    implements Community2 {

  public static final Community2.QueryFactory FACTORY = new Community2.QueryFactory<>(CommunityFactory.instance, EnumAdapter.create(Type.class));
  public static final Community2.RowMapper MAPPER = FACTORY.rowMapper();

  public enum Type {
    GROUP, PAGE, UNSUPPORTED;

    // Unknown or missing values map to UNSUPPORTED
    public static Type fromString(String type) {
      try {
        // The catch covers anything thrown by defaultToUpperCase or by valueOf.
        return Type.valueOf(StringExtensionsKt.defaultToUpperCase(type));
      } catch (Exception e) {
        return UNSUPPORTED;
      }
    }
  }

  public boolean isContactsGroup() {
    // Only a GROUP whose id equals the literal "contacts" qualifies; TextUtils.equals handles a
    // null id.
    return isGroup() && TextUtils.equals(id(), "contacts");
  }

  public boolean isGroup() {
    return type() == Type.GROUP;
  }
}
