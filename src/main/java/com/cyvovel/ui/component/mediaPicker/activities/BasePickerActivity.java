/*
 * Base for the picker screens: it binds the toolbar, count label and media grid, reads display
 * options from the launching intent, and turns the current selection into the activity result.
 * Selection state is not held here. It is read each time from
 * MediaLibrary.getSelectionController(), so every picker screen in a chain sees the same
 * selection. Subclasses call updateCount whenever the selection changes, which refreshes both the
 * count label and the done item's title. onDone builds the result, finishes, then resets
 * MediaLibrary.
 */
package com.cyvovel.ui.component.mediaPicker.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvovel.model.entity.mediaPicker.MediaPicker;
import com.cyvovel.model.entity.mediaPicker.SelectMode;
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry;
import com.cyvovel.pro.R;
import com.cyvovel.ui.base.BaseActivity;

import java.util.ArrayList;

import unnamed.MediaLibrary;
import unnamed.ScreenUtils;

public class BasePickerActivity extends BaseActivity implements PickerActionListener {

    @BindView(R.id.root)        View root;
    @BindView(R.id.toolbar)     Toolbar toolbar;
    @BindView(R.id.progressView)View progressView;
    @BindView(R.id.tvCount)     TextView tvCount;

    @BindView(R.id.gvMediaCell) GridView gvMediaCell;

    /**
     * MediaPickerActivity assigns this in loadMedia; ImagePickerActivity declares its own private
     * field of the same name instead.
     */
    MediaPicker mediaPicker;

    protected int groupColor;
    protected boolean showCamera = true;
    protected boolean sendMode = false;
    protected boolean startMode = false;
    protected boolean showTimer = false;
    protected boolean editMode = true;

    MenuItem doneMenuItem;
    /**
     * Set false in SINGLE mode so the done item is hidden once the menu is inflated.
     */
    private boolean doneVisible = true;

    /**
     * Does nothing until onCreateOptionsMenu has stored doneMenuItem, which is why that method
     * calls it again. With zero selected the item reads Cancel; otherwise it reads Send in send
     * mode, else Done.
     */
    private void updateDoneItem() {
        if (doneMenuItem != null) {

            if (MediaLibrary.getSelectionController().getCount() == 0)
                doneMenuItem.setTitle(R.string.common_cancel);
            else
                doneMenuItem.setTitle(sendMode ? R.string.common_send : R.string.common_done);
            ScreenUtils.INSTANCE.tintMenuItems(groupColor, doneMenuItem);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_pick);

        ButterKnife.bind(this);

        // SINGLE mode has no done button, and only a MediaPickerActivity registers itself with the
        // selection controller.
        if (MediaLibrary.getSelectionController().getMode() == SelectMode.SINGLE) {
            doneVisible = false;
            if (this instanceof MediaPickerActivity) MediaLibrary.getSelectionController().setCurrentActivity((MediaPickerActivity) this);
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Extras override the fields only when a bundle exists, and each key falls back to the
        // same value the field starts with. groupColor stays 0 when absent, since Bundle.getInt
        // defaults to 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sendMode = bundle.getBoolean("send_mode", false);
            editMode = bundle.getBoolean("edit_mode", true);
            showCamera = bundle.getBoolean("show_camera", true);
            startMode = bundle.getBoolean("startMode", false);
            showTimer = bundle.getBoolean("showTimer", false);
            groupColor = bundle.getInt("groupColor");
        }

        tvCount.setTextColor(groupColor);

        //noinspection ConstantConditions
        ScreenUtils.INSTANCE.tintToolbar(toolbar, groupColor);
        updateDoneItem();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_media_picker, menu);

        doneMenuItem = menu.findItem(R.id.action_done);
        doneMenuItem.setVisible(doneVisible);

        ScreenUtils.INSTANCE.tintMenuItems(groupColor, doneMenuItem);
        updateDoneItem();

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            onDone();
        }
        return super.onOptionsItemSelected(item);
    }

    protected ArrayList<MediaEntry> getSelectedMedia() {
        return MediaLibrary.getSelectionController().getMedia();
    }

    /**
     * Returns the first selected entry, or null when the selection is empty.
     */
    protected MediaEntry getFirstSelectedMedia() {
        for(MediaEntry mediaEntry : MediaLibrary.getSelectionController().getMedia()) {
            return mediaEntry;
        }
        return null;
    }

    @Override
    public void onDone() {
        // The result is set before MediaLibrary.reset clears the shared picker state.
        setResultAndFinish();
        MediaLibrary.reset();
    }

    protected void setResultAndFinish() {
        // An empty selection cancels rather than returning an empty list. MULTIPLE mode returns
        // the whole list under selectedMediaList; any other mode returns only the first entry
        // under selectedMediaItem.
        if (MediaLibrary.getSelectionController().getCount() == 0) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        Intent intent = new Intent();
        if (MediaLibrary.getSelectionController().getMode() == SelectMode.MULTIPLE)
            intent.putExtra("selectedMediaList", getSelectedMedia());
        else intent.putExtra("selectedMediaItem", getFirstSelectedMedia());

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void setTitleText(String title) {
        super.setTitle(title);
    }

    protected void updateCount() {
        int count = MediaLibrary.getSelectionController().getCount();
        if (count == 0) {
            // INVISIBLE keeps the label's space in the layout. The count both picks the plural
            // form and fills the pattern, e.g. 3 selects the plural form for 3 and prints 3.
            tvCount.setVisibility(View.INVISIBLE);
        } else {
            tvCount.setText(getResources().getQuantityString(R.plurals.media_picker_text_selected_pattern, count, count));
            tvCount.setVisibility(View.VISIBLE);
        }
        updateDoneItem();
    }

}
