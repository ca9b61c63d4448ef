/*
 * Holds the radio button and name label of one category row; its _ViewBinding assigns them.
 */
package com.cyvovel.ui.adapter;

import android.support.v7.widget.AppCompatRadioButton;
import android.widget.TextView;

public class CategoryAdapter$CategoryViewHolder {
  public AppCompatRadioButton rbSelect;
  public TextView tvName;
}
