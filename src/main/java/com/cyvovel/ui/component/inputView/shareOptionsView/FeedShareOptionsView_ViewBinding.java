/*
 * Connects a FeedShareOptionsView to its inflated children: the constructor finds each required
 * view in source, stores it in the target's protected fields, and installs a debounced click
 * listener that calls the matching fab* or send method on the target. Its own copies of the
 * clickable views let unbind detach those listeners after the target's fields are cleared. Build
 * it only after the layout is inflated, and call unbind at most once.
 */
package com.cyvovel.ui.component.inputView.shareOptionsView;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class FeedShareOptionsView_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind, which uses that null as the sign that bindings were already cleared.
     */
    private FeedShareOptionsView target;

    /**
     * Held apart from the target's fields so unbind can still reach each clickable view and remove
     * its listener; fabCloseTextFormattingView has no target field at all.
     */
    private View fabGalleryView;
    private View fabVoiceView;
    private View fabPhotoView;
    private View fabGifView;
    private View fabFileView;
    private View fabPollView;
    private View fabFormatTextView;
    private View fabBoldView;
    private View fabItalicView;
    private View sendView;
    private View fabStrikeThroughView;
    private View fabCloseTextFormattingView;

    public FeedShareOptionsView_ViewBinding(final FeedShareOptionsView target, View source) {
        this.target = target;

        // findRequiredView throws an exception carrying the description text when the id is
        // absent, so a layout missing any of these ids breaks construction.
        target.mediaContainer = Utils.findRequiredView(source, R.id.mediaContainer, "field 'mediaContainer'");
        // One local reused for every clickable view; each block stores it in the target and in
        // this binding before wiring its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.fabVoice, "field 'fabVoice' and method 'fabVoice'");
        target.fabVoice = view;
        fabVoiceView = view;
        view.setOnClickListener(new VoiceFabClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.fabGallery, "field 'fabGallery' and method 'fabGallery'");
        target.fabGallery = view;
        fabGalleryView = view;
        view.setOnClickListener(new GalleryFabClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.fabPhoto, "field 'fabPhoto' and method 'fabPhoto'");
        target.fabPhoto = view;
        fabPhotoView = view;
        view.setOnClickListener(new PhotoFabClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.fabGif, "field 'fabGif' and method 'fabGif'");
        target.fabGif = view;
        fabGifView = view;
        view.setOnClickListener(new GifClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.fabFile, "field 'fabFile' and method 'fabFile'");
        target.fabFile = view;
        fabFileView = view;
        view.setOnClickListener(new FileClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.fabPoll, "field 'fabPoll' and method 'fabPoll'");
        target.fabPoll = view;
        fabPollView = view;
        view.setOnClickListener(new PollClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.fabFormatText, "field 'fabFormatText' and method 'fabFormatText'");
        target.fabFormatText = view;
        fabFormatTextView = view;
        view.setOnClickListener(new FormatTextClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.fabBold, "field 'fabBold' and method 'fabBold'");
        // Looked up again inside the found view itself; View.findViewById matches the view's own
        // id, so this returns the same view, checked as a FloatingActionButton.
        target.fabBold = Utils.findRequiredViewAsType(view, R.id.fabBold, "field 'fabBold'", FloatingActionButton.class);
        fabBoldView = view;
        view.setOnClickListener(new BoldClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.fabItalic, "field 'fabItalic' and method 'fabItalic'");
        target.fabItalic = Utils.findRequiredViewAsType(view, R.id.fabItalic, "field 'fabItalic'", FloatingActionButton.class);
        fabItalicView = view;
        view.setOnClickListener(new ItalicClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.fabStrikeThrough, "field 'fabStrikeThrough' and method 'fabStrikeThrough'");
        target.fabStrikeThrough = Utils.findRequiredViewAsType(view, R.id.fabStrikeThrough, "field 'fabStrikeThrough'", FloatingActionButton.class);
        fabStrikeThroughView = view;
        view.setOnClickListener(new FabStrikeThroughClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'send'");
        // Same pattern, checked as ImageView so the target's send field can be typed that way.
        target.send = Utils.findRequiredViewAsType(view, R.id.send, "field 'send'", ImageView.class);
        sendView = view;
        view.setOnClickListener(new SendButtonClickListener(this, target));
        // Field-only bindings: no click listener is attached to these two.
        target.textFormatPanel = Utils.findRequiredView(source, R.id.textFormatPanel, "field 'textFormatPanel'");
        target.gifContainer = Utils.findRequiredView(source, R.id.gifContainer, "field 'gifContainer'");
        // Method-only binding: the view is kept just here, never on the target, and its clicks go
        // to a CloseTextFormattingClickListener.
        view = Utils.findRequiredView(source, R.id.fabCloseTextFormatting, "method 'fabCloseTextFormatting'");
        fabCloseTextFormattingView = view;
        view.setOnClickListener(new CloseTextFormattingClickListener(this, target));
    }

    /**
     * A second call throws IllegalStateException. The target reference is dropped first, then its
     * view fields are nulled, then every stored clickable view loses its listener, so no view
     * keeps a listener that points back at the target.
     */
    public void unbind() {
        FeedShareOptionsView target = this.target;
        if(target == null) { throw new IllegalStateException("Bindings already cleared."); } else {
            this.target = null;
            target.mediaContainer = null;
            target.fabVoice = null;
            target.fabGallery = null;
            target.fabPhoto = null;
            target.fabGif = null;
            target.fabFile = null;
            target.fabPoll = null;
            target.fabFormatText = null;
            target.fabBold = null;
            target.fabItalic = null;
            target.fabStrikeThrough = null;
            target.send = null;
            target.textFormatPanel = null;
            target.gifContainer = null;
            this.fabVoiceView.setOnClickListener(null);
            this.fabVoiceView = null;
            this.fabGalleryView.setOnClickListener(null);
            this.fabGalleryView = null;
            this.fabPhotoView.setOnClickListener(null);
            this.fabPhotoView = null;
            this.fabGifView.setOnClickListener(null);
            this.fabGifView = null;
            this.fabFileView.setOnClickListener(null);
            this.fabFileView = null;
            this.fabPollView.setOnClickListener(null);
            this.fabPollView = null;
            this.fabFormatTextView.setOnClickListener(null);
            this.fabFormatTextView = null;
            this.fabBoldView.setOnClickListener(null);
            this.fabBoldView = null;
            this.fabItalicView.setOnClickListener(null);
            this.fabItalicView = null;
            this.fabStrikeThroughView.setOnClickListener(null);
            this.fabStrikeThroughView = null;
            this.sendView.setOnClickListener(null);
            this.sendView = null;
            this.fabCloseTextFormattingView.setOnClickListener(null);
            this.fabCloseTextFormattingView = null;
        }
    }
}
