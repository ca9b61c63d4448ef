/*
 * Checks the filter editor's helpers under Robolectric. FilterMapper must turn each default
 * FilterType into a filter and back, and NOFILTER must yield a bare ImageFilter. ProgressMapper
 * must map a 0 to 100 bar value linearly between two bounds. FilterParcel must carry orientation,
 * width and height through an Android Parcel.
 */
package com.cyvovel.ui.component.filters.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Parcel;

import com.cyvovel.model.entity.filters.FilterType;
import com.cyvovel.ui.component.filters.FilterParcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.FilterMapper;

/** The editor's filters: type mapping, the intensity range and the saved canvas. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterMappingTest {

    @Test
    public void everyFilterTypeMapsBackToItself() {
        // Each type listed by the default filter set must survive createFilter followed by
        // getFilterType unchanged.
        for (FilterType type : FilterMapper.createDefaultFilters().types) {
            assertEquals(type, FilterMapper.getFilterType(FilterMapper.createFilter(type)));
        }
    }

    @Test
    public void noFilterIsThePlainPassThrough() {
        ImageFilter filter = FilterMapper.createFilter(FilterType.NOFILTER);
        // Comparing classes with assertSame demands the exact base class; any subclass would fail.
        assertSame(ImageFilter.class, filter.getClass());
    }

    @Test
    public void theIntensityBarMapsLinearlyOntoTheRange() {
        // Worked: 0 gives the first bound, 1.0; 50 gives 1.0 + 0.5 × 0.3 = 1.15; 100 gives the
        // second bound, even when it is below the first, as with 0.88.
        assertEquals(1.0f, ProgressMapper.map(0, 1.0f, 1.3f), 1e-6f);
        assertEquals(1.15f, ProgressMapper.map(50, 1.0f, 1.3f), 1e-6f);
        assertEquals(0.88f, ProgressMapper.map(100, 1.0f, 0.88f), 1e-6f);
    }

    @Test
    public void theCanvasSizeSurvivesParceling() {
        Parcel parcel = Parcel.obtain();
        new FilterParcel(2, 1080, 1920).writeToParcel(parcel, 0);
        // The read position must go back to 0 so createFromParcel reads from the start of what
        // writeToParcel wrote.
        parcel.setDataPosition(0);

        FilterParcel copy = FilterParcel.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after createFromParcel has filled the copy's fields.
        parcel.recycle();

        assertEquals(2, copy.orientation);
        assertEquals(1080, copy.width);
        assertEquals(1920, copy.height);
    }
}
