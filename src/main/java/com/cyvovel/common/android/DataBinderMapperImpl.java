package com.cyvovel.common.android;

import android.databinding.DataBinderMapper;

/**
 * The binder mapper of the common views. None of their layouts uses data binding, so it maps
 * nothing and the app's other mappers answer every lookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
