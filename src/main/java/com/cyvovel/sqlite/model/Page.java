/*
 * Models a page row, with FACTORY and MAPPER. createSimplePage builds a page from just an id and a
 * name.
 */
package com.cyvovel.sqlite.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.cyvovel.application.BaseApplication;

import unnamed.PageModel;
import unnamed.ThemeManager;

@AutoValue
public abstract class Page
    implements PageModel, Parcelable {

  public static final PageModel.Factory FACTORY = new PageModel.Factory<>(PageFactory.instance);

  public static final PageModel.Mapper MAPPER = new PageModel.Mapper<>(FACTORY);

  public static Page createSimplePage(String id, String name) {
    // Every argument after name is a null, zero or false literal, so the page holds no further
    // data; the order must match the creator's parameter list.
    return (Page) FACTORY.creator
        .create(id, name, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, 0, false, false,
            false, false, false, false
        );
  }

  public int getColor() {
    // The color comes from the app theme through the application context and is independent of
    // this page's fields.
    return ThemeManager.Companion.getPageColor(BaseApplication.requireAppContext());
  }
}
