package com.cyvovel.model.entity;

import android.graphics.Color;
import android.text.TextUtils;

import com.cyvovel.model.links.HalBase;

import java.io.Serializable;
import java.util.Locale;

import unnamed.Processor;

/**
 * Team entity whose process() converts the color string to an int, reads the groups feature flag,
 * copies the logo link, and builds initials from up to the first three words of the name.
 */
public class Team extends HalBase implements Serializable, Processor {
    public String id;
    public String name;
    public String urlId;
    public String color;
    public int teamColor;
    public String plan;
    public String logo;
    public String initials;
    public boolean groupsDisabled;

    public FeaturesOff featuresOff;

    @Override
    public void process() {
        if (!TextUtils.isEmpty(color)) {
            // expand short "#RGB" form to "#RRGGBB"
            if (color.length() < 5) {
                color = color.replaceAll("#([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])", "#$1$1$2$2$3$3");
            }
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            teamColor = Color.parseColor(color);
        }
        // When featuresOff is absent, groupsDisabled keeps its current value, which starts as
        // false.
        if(featuresOff != null) {
            groupsDisabled = featuresOff.groups;
        }

        logo = _links.logo.href;

        if (!TextUtils.isEmpty(name)) {
            // Trimming before splitting on runs of spaces keeps leading and trailing blanks from
            // producing words; Locale.ENGLISH keeps the upper-casing independent of the device
            // locale. Example: "big  red team squad" gives "BRT".
            String[] names = name.trim().split(" +");
            int length = names.length > 3 ? 3 : names.length;
            initials = "";
            for (int i = 0; i < length; i++) {
                // A name made only of spaces trims to "", splits into one empty word, and leaves
                // initials as "".
                if (names[i].isEmpty()) continue;
                initials += names[i].substring(0, 1).toUpperCase(Locale.ENGLISH);
            }
        }
    }

    private class FeaturesOff {
        public boolean groups;
    }
}
