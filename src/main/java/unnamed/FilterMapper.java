/*
 * Maps between filter types, display names and GPUImage filter objects. createDefaultFilters
 * builds a list of names and types in display order. createFilter builds a filter object for a
 * type, and getFilterType goes the other way with instanceof checks. As written, the two methods
 * agree for all ten types, provided no listed filter class extends another, because the first
 * matching check wins.
 */
package unnamed;

import com.cyvovel.model.entity.filters.FilterType;
import com.cyvovel.ui.component.filters.filters.CoolFilter;
import com.cyvovel.ui.component.filters.filters.ContrastFilter;
import com.cyvovel.ui.component.filters.filters.FadeFilter;
import com.cyvovel.ui.component.filters.filters.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import com.cyvovel.ui.component.filters.filters.GrayscaleFilter;
import com.cyvovel.ui.component.filters.filters.HazeFilter;
import com.cyvovel.ui.component.filters.filters.SepiaFilter;
import com.cyvovel.ui.component.filters.filters.VignetteFilter;
import com.cyvovel.ui.component.filters.filters.VintageFilter;
import com.cyvovel.ui.component.filters.filters.WarmthFilter;

import java.util.LinkedList;
import java.util.List;

public class FilterMapper {

    /**
     * Two parallel lists that add keeps aligned, so the name at index i labels the type at index
     * i. Writing to either public list directly can break that pairing.
     */
    public static class FilterList {
        public List<String> names = new LinkedList();
        public List<FilterType> types = new LinkedList();

        public void add(String name, FilterType type) {
            this.names.add(name);
            this.types.add(type);
        }
    }

    /**
     * Ten entries with NOFILTER first, so index 0 of both lists is the unfiltered choice.
     */
    public static FilterList createDefaultFilters() {
        FilterList filters = new FilterList();
        filters.add("No Filter", FilterType.NOFILTER);
        filters.add("Bluxome", FilterType.BLUXOME);
        filters.add("Juniper", FilterType.JUNIPER);
        filters.add("Bryant", FilterType.BRYANT);
        filters.add("Dolores", FilterType.DOLORES);
        filters.add("Noe", FilterType.NOE);
        filters.add("Guerrero", FilterType.GUERRERO);
        filters.add("Natoma", FilterType.NATOMA);
        filters.add("Minna", FilterType.MINNA);
        filters.add("Haigh", FilterType.HAIGH);
        return filters;
    }

    public static FilterType getFilterType(GPUImageFilter gPUImageFilter) {
        // The nested ternary is a chain of instanceof tests in the order Contrast, Fade,
        // Grayscale, Vignette, Cool, Sepia, Vintage, Haze, Warmth. The first match wins. Anything
        // else, including a plain ImageFilter or null, maps to NOFILTER.
        return gPUImageFilter instanceof ContrastFilter ? FilterType.BLUXOME : (!(gPUImageFilter instanceof FadeFilter) ? gPUImageFilter instanceof GrayscaleFilter ? FilterType.BRYANT : (!(gPUImageFilter instanceof VignetteFilter) ? gPUImageFilter instanceof CoolFilter ? FilterType.GUERRERO : (!(gPUImageFilter instanceof SepiaFilter) ? gPUImageFilter instanceof VintageFilter ? FilterType.MINNA : (!(gPUImageFilter instanceof HazeFilter) ? gPUImageFilter instanceof WarmthFilter ? FilterType.DOLORES : FilterType.NOFILTER : FilterType.HAIGH) : FilterType.NOE) : FilterType.NATOMA) : FilterType.JUNIPER);
    }

    public static ImageFilter createFilter(FilterType type) {
        // A null type throws NullPointerException at the switch. The default branch is reached
        // only by a FilterType constant not listed here.
        switch (type) {
            case HAIGH:
                return new HazeFilter();
            case DOLORES:
                return new WarmthFilter();
            case MINNA:
                return new VintageFilter();
            case NOE:
                return new SepiaFilter();
            case GUERRERO:
                return new CoolFilter();
            case NATOMA:
                return new VignetteFilter();
            case BRYANT:
                return new GrayscaleFilter();
            case JUNIPER:
                return new FadeFilter();
            case BLUXOME:
                return new ContrastFilter();
            case NOFILTER:
                return new ImageFilter();
            default:
                throw new IllegalStateException("No filter of that type!");
        }
    }
}
