/*
 * Shows a strip of filter thumbnails over a progress wheel and applies the chosen filter, with its
 * intensity, to a BitmapFilterProcessor that the host supplies through setGpuImage. setSourceImage
 * is the entry point: it builds one ThumbItem per default filter, installs the adapter, fades the
 * strip in, and renders each thumbnail on a computation thread before refreshing the adapter on
 * the main thread. When the fade ends, ProgressFadeListener calls onThumbSelected(0), which either
 * restores the filter passed to setSourceImage or selects the first thumbnail. Tapping the
 * selected thumbnail again toggles the intensity seek bar, whose changes come back through
 * SeekBarListener into applyIntensity.
 */
package com.cyvovel.ui.component.filters;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyvovel.model.entity.filters.FilterType;
import com.cyvovel.pro.R;
import com.cyvovel.ui.component.filters.filters.BitmapFilterProcessor;
import com.cyvovel.ui.component.filters.filters.ImageFilter;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import unnamed.FilterMapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.ScreenUtils;
import io.reactivex.Completable;
import android.media.ThumbnailUtils;

public class FiltersFragment extends Fragment {
    /**
     * These are the divisors for the display width in updateThumbLayout: tabletColumns is used in
     * portrait and phoneColumns otherwise.
     */
    private static int tabletColumns = 5;
    private static int phoneColumns = 9;
    protected RecyclerView rvThumbs;
    protected DiscreteSeekBar seekBar;
    protected ProgressWheel progress;
    protected FrameLayout root;
    private FilterListener listener;
    private BitmapFilterProcessor gpuImage;
    private FilterThumbnailAdapter thumbsAdapter;
    private ImageFilter currentFilter;
    private boolean filterChanged;
    /**
     * This is atomic because onDestroy sets it on the main thread while the thumbnail render loop
     * reads it on a computation thread, and the loop stops before its next item once it is set.
     */
    private AtomicBoolean destroyed = new AtomicBoolean();

    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_filters, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Disposing drops the pending render completion, so the adapter is not refreshed after
        // destroy; destroyed is also set so that a loop already running stops early.
        disposables.dispose();
        super.onDestroy();
        destroyed.set(true);
    }

    private final DiscreteSeekBar.OnProgressChangeListener seekBarListener = new SeekBarListener(this);

    public void setGpuImage(BitmapFilterProcessor gpuImage) {
        this.gpuImage = gpuImage;
    }

    private ArrayList<FilterThumbnailAdapter.ThumbItem> buildThumbItems() {
        ArrayList<FilterThumbnailAdapter.ThumbItem> items = new ArrayList<>();
        // names and types are parallel lists read at the same index, and the loop length follows
        // types, so names must be at least as long.
        final FilterMapper.FilterList filterList = FilterMapper.createDefaultFilters();
        for (int i = 0; i < filterList.types.size(); i++) {
            String name = filterList.names.get(i);
            ImageFilter filter = FilterMapper.createFilter(filterList.types.get(i));
            FilterThumbnailAdapter.ThumbItem item = new FilterThumbnailAdapter.ThumbItem(filter, name);
            items.add(item);
        }
        return items;
    }

    /**
     * Hiding always works, but showing needs a current filter, so with none set the toggle does
     * nothing; the listener hears of each change.
     */
    private void toggleSeekBar() {
        if (seekBar.getVisibility() == View.VISIBLE) {
            seekBar.setVisibility(View.GONE);
            if (listener != null) listener.onSeekBarHidden();
        } else if (currentFilter != null) {
            seekBar.setVisibility(View.VISIBLE);
            if (listener != null) listener.onSeekBarShown();
        }
    }

    /**
     * Package-private so that ProgressFadeListener can call it after the fade. It throws if
     * setGpuImage has not been called yet.
     */
    final void onThumbSelected(int position) {
        if (gpuImage == null) {
            throw new NullPointerException("gpuImage cannot be null");
        }
        // On the first call after setSourceImage was given a filter, the requested position is
        // ignored. The given filter is rendered, and the thumbnail whose filter has the same class
        // is selected with the seek bar hidden. For example, if item 3 matches, selectThumb(3)
        // runs. If nothing matches, nothing is selected, and if several items match, the last one
        // ends up selected.
        if (filterChanged) {
            filterChanged = false;
            gpuImage.setRenderState(currentFilter);
            gpuImage.refresh();
            for (int i = 0; i < thumbsAdapter.getDataItemCount(); i++) {
                final FilterThumbnailAdapter.ThumbItem item = thumbsAdapter.getItem(i);
                if (currentFilter.getClass() == item.filter.getClass()) {
                    seekBar.setVisibility(View.GONE);
                    selectThumb(i);
                }
            }
            return;
        }
        // When a different thumbnail is tapped, its own filter object becomes currentFilter, so
        // later intensity changes alter the instance held by that ThumbItem. The seek bar is reset
        // to 100 and hidden.
        if (thumbsAdapter.isNotSelected(position)) {
            currentFilter = thumbsAdapter.getItem(position).filter;

            gpuImage.setRenderState(currentFilter);
            gpuImage.refresh();

            seekBar.setProgress(100);
            seekBar.setVisibility(View.GONE);
            selectThumb(position);
            if (listener != null) {
                listener.onSeekBarHidden();
            }
        } else {
            // When the already selected thumbnail is tapped again, the no-filter entry never shows
            // a seek bar; any other filter toggles it.
            if (FilterMapper.getFilterType(currentFilter) == FilterType.NOFILTER) return;
            toggleSeekBar();
        }
    }

    private void selectThumb(int position) {
        if (thumbsAdapter == null) return;
        thumbsAdapter.setSelectedPosition(position);
        thumbsAdapter.notifyDataSetChanged();
        rvThumbs.smoothScrollToPosition(position);
    }

    /**
     * Sets the value on the current filter, if there is one, and re-renders; nothing happens until
     * a processor has been set.
     */
    final void applyIntensity(int value) {
        if (gpuImage == null) {
            return;
        }
        if (currentFilter != null) {
            currentFilter.setProgress(value);
        }
        gpuImage.refresh();
    }

    private void setupThumbs(ArrayList<FilterThumbnailAdapter.ThumbItem> items) {
        if (getActivity() == null) {
            return;
        }
        // Each call creates a new adapter, so the selection is reset to none.
        thumbsAdapter = new FilterThumbnailAdapter(getActivity(), items, position -> onThumbSelected(position));
        updateThumbLayout();
        rvThumbs.setVisibility(View.VISIBLE);
        rvThumbs.setLayoutManager(new SmoothScrollLinerLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        rvThumbs.setAdapter(thumbsAdapter);
        seekBar.setOnProgressChangeListener(seekBarListener);

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(rvThumbs, "alpha", 0f, 1);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(progress, "alpha", 1f, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        // When both fades end, the listener hides the wheel, restores its alpha and triggers the
        // first selection.
        animatorSet.addListener(new ProgressFadeListener(this, rvThumbs, progress));
        animatorSet.playTogether(fadeIn, fadeOut);
        animatorSet.start();
    }

    public FilterType getFilterType() {
        if (currentFilter == null) return FilterType.NOFILTER;
        return FilterMapper.getFilterType(currentFilter);
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    public View getRootView() {
        return root;
    }

    public void hideSeekBar() {
        seekBar.setVisibility(View.GONE);
    }

    public boolean isRootVisible() {
        return root.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateThumbLayout();
    }

    private void updateThumbLayout() {
        int temp = ScreenUtils.INSTANCE.isPortrait() ? tabletColumns : phoneColumns;
        int displayWidth = ScreenUtils.INSTANCE.getDisplaySize(getContext()).x;
        int offset = getResources().getDimensionPixelSize(R.dimen.dimen_normal);
        // Example: a 1080 px wide portrait display with 5 columns and a 16 px offset gives 1080/5
        // - 16 - 16/5 = 216 - 16 - 3 = 197 px thumbnails, and the strip is that height plus 36 dp
        // for the name.
        int thumbSize = displayWidth / temp - offset - offset / temp;
        int height = thumbSize + ScreenUtils.INSTANCE.dpToPx(36.0F);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        rvThumbs.setLayoutParams(layoutParams);
        if (thumbsAdapter != null) {
            thumbsAdapter.setThumbSize(thumbSize);
        }
    }

    /**
     * Moves the seek bar and applies the same value to the current filter in one step.
     */
    public void setIntensity(int intensity) {
        seekBar.setProgress(intensity);
        applyIntensity(intensity);
    }

    public void setSourceImage(Bitmap bitmap, ImageFilter filter) {
        currentFilter = filter;
        // A non-null filter is marked for restoring by the next onThumbSelected instead of
        // position 0 being selected.
        filterChanged = currentFilter != null;
        applyFilters(bitmap);
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    private void applyFilters(final Bitmap sourceImage) {
        final ArrayList<FilterThumbnailAdapter.ThumbItem> items = buildThumbItems();
        // setupThumbs runs first so the strip shows gray placeholders while rendering; if the
        // fragment has no activity, neither the adapter nor the render is set up.
        setupThumbs(items);

        if (getActivity() == null) {
            return;
        }
        // Render a filtered thumbnail for every filter off the main thread
        disposables.add(Completable.fromAction(() -> {
            // Each item renders onto a new mutable RGB_565 copy of the source, so the source
            // bitmap stays as given. ThumbnailUtils then cuts the result to a centered square of
            // dimen_mini pixels.
            final int thumbSize = getResources().getDimensionPixelSize(R.dimen.dimen_mini);
            // This is a separate processor from gpuImage, so thumbnail renders leave the main
            // preview's render state alone.
            BitmapFilterProcessor processor = new BitmapFilterProcessor(getContext());

            for (FilterThumbnailAdapter.ThumbItem thumbItem : items) {
                if (destroyed.get()) {
                    break;
                }
                processor.setRenderState(thumbItem.filter);
                Bitmap bitmap = processor.processBitmap(sourceImage.copy(Bitmap.Config.RGB_565, true));
                thumbItem.thumbnail = ThumbnailUtils.extractThumbnail(bitmap, thumbSize, thumbSize);
            }
        })
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(() -> thumbsAdapter.notifyDataSetChanged()));
    }

    public interface FilterListener {
        void onSeekBarShown();

        void onSeekBarHidden();
    }
}
