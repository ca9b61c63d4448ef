package com.cyvovel.ui.component.filters.filters;

/** Maps the intensity bar (0-100) linearly onto a filter parameter range. */
final class ProgressMapper {

    private ProgressMapper() {
    }

    /** Progress 0 gives from, 100 gives to; e.g. map(50, 1.0f, 1.3f) is 1.15. */
    static float map(int progress, float from, float to) {
        return from + (to - from) * progress / 100f;
    }
}
