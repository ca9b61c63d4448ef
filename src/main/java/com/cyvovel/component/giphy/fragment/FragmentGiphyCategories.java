/*
 * Shows a grid of GIPHY categories read from a bundled JSON raw resource. onCreateView inflates
 * the layout and binds rvContent through ButterKnife. onActivityCreated runs after it, parses the
 * categories into an array and puts the adapter, animator, spacing and layout manager on that
 * list. The adapter supplies its own layout manager, so onConfigurationChanged asks it for a fresh
 * one and applies it through ScreenUtils.
 */
package com.cyvovel.component.giphy.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyvovel.component.giphy.GiphyActivity;
import com.cyvovel.model.entity.giphy.GiphyCategory;
import com.cyvovel.pro.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import unnamed.AnimateChangesItemAnimator;
import unnamed.GiphyCategoryAdapter;
import unnamed.GridSpacingDecoration3;
import unnamed.ScreenUtils;

public class FragmentGiphyCategories extends Fragment {

  protected RecyclerView rvContent;

  private GiphyCategoryAdapter categoryAdapter;

  public static FragmentGiphyCategories newInstance() {
    return new FragmentGiphyCategories();
  }

  /**
   * Parses the whole raw resource into an array in one Gson call. The reader is closed in finally,
   * so the stream is released whether parsing returns or throws. A parse exception still reaches
   * the caller, and the close error alone is swallowed.
   */
  private GiphyCategory[] loadCategories() {
    Gson gson = new GsonBuilder().create();
    InputStream stream = getResources().openRawResource(R.raw.giphy_categories);
    Reader reader = new BufferedReader(new InputStreamReader(stream));
    try {
      return gson.fromJson(reader, GiphyCategory[].class);
    } finally {
      try {
        reader.close();
      } catch (IOException ignored) {
        // Nothing more to release; the parsed result is already complete.
      }
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The cast assumes the host is GiphyActivity; any other host makes it throw
    // ClassCastException.
    GiphyActivity activity = (GiphyActivity) getActivity();

    GiphyCategory[] categories = loadCategories();
    categoryAdapter = new GiphyCategoryAdapter(activity, categories);
    rvContent.setLayoutManager(categoryAdapter.createLayoutManager());
    rvContent.setItemAnimator(new AnimateChangesItemAnimator());
    rvContent.addItemDecoration(new GridSpacingDecoration3(getResources(), R.dimen.dimen_mini));
    rvContent.setAdapter(categoryAdapter);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Both checks cover a configuration change that arrives before onActivityCreated has bound the
    // list and built the adapter; in that case nothing is rebuilt.
    if (rvContent != null && categoryAdapter != null) {
      ScreenUtils.INSTANCE
          .setupLayoutManager(categoryAdapter.createLayoutManager(), rvContent);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_giphy_categories, container, false);
    ButterKnife.bind(this, view);
    return view;
  }
}
