package com.cyvovel.model.entity.poll;

import android.text.TextUtils;

import com.cyvovel.application.BaseApplication;
import com.cyvovel.pro.R;

import java.util.Collections;
import java.util.List;

import unnamed.Processor;

public class Poll implements Processor {
    public String question;
    public long ends;
    public boolean voted;
    public List<NetworkPollOption> options;
    public int votes;
    public boolean closed;
    public boolean containsImageOptions;
    private boolean processd = false;

    /**
     * Runs once; the flag keeps repeated calls from re-sorting options or re-labelling them. An error body has no
     * options and is left as it is.
     */
    @Override
    public void process() {
        if (processd || options == null) {
            return;
        }
        processd = true;
        int index = 0;
        // position keeps the server order before any sort.
        for (NetworkPollOption option : options) {
            option.position = index;
            if (TextUtils.isEmpty(option.text)) {
                // Blank options get a numbered label, e.g. the third option gets number 3.
                option.text = BaseApplication.requireAppContext().getString(R.string.polls_label_option_number, index + 1);
            }
            index++;
        }
        // Only closed polls are reordered by votes; open ones keep their original order.
        if (closed) {
            Collections.sort(options);
        }
        int displayingPosition = 0;
        // Reset so the total is recounted from the options each time this loop runs.
        votes = 0;
        for (NetworkPollOption option : options) {
            // voted only ever turns true here, when any option is selected, and is never cleared.
            if (!voted) {
                if (option.selected) {
                    voted = true;
                }
            }
            option.process();
            option.displayingPosition = displayingPosition;
            if (!containsImageOptions) {
                containsImageOptions = option.imageUrl != null;
            }
            votes += option.votes;
            displayingPosition++;
        }

    }

}
