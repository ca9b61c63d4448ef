package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the mapper that the data-binding compiler generates per app (the 1.x library's
 * DataBindingUtil creates it with no arguments). That root instance loads the app's mapper,
 * com.cyvovel.DataBinderMapperImpl, with every mapper its collectDependencies names, and asks
 * each in turn; the app's mappers override what they map.
 */
public class DataBinderMapper {
    /** The app's minSdkVersion; the library's ViewDataBinding reads it. */
    static final int TARGET_MIN_SDK = 21;
    private List<DataBinderMapper> mappers;

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(component, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(component, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int id = mapper.getLayoutId(tag);
            if (id != 0) {
                return id;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers()) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    /** The app's mappers, for the root instance only; a subclass maps nothing beyond its overrides. */
    private synchronized List<DataBinderMapper> mappers() {
        if (getClass() != DataBinderMapper.class) {
            return Collections.emptyList();
        }
        if (mappers == null) {
            List<DataBinderMapper> found = new ArrayList<>();
            try {
                found.add((DataBinderMapper) Class.forName("com.cyvovel.DataBinderMapperImpl").newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("The app's data binder mapper is missing", e);
            }
            Set<Class<?>> seen = new HashSet<>();
            for (int i = 0; i < found.size(); i++) {
                seen.add(found.get(i).getClass());
                for (DataBinderMapper dependency : found.get(i).collectDependencies()) {
                    if (!seen.contains(dependency.getClass())) {
                        seen.add(dependency.getClass());
                        found.add(dependency);
                    }
                }
            }
            mappers = found;
        }
        return mappers;
    }
}
