package com.cyvovel.model.entity;

import com.cyvovel.model.entity.counters.Counters;

/**
 * The start request's answer: the unread counters.
 */
public class Start {
    public Counters counters = new Counters();
}
