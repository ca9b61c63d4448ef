package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;

/**
 * Stand-in for the mapper that the data-binding compiler generates for the library's own binding
 * adapters (not served in 1.x): it holds no layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
