/*
 * Unread chat counters, with a per-thread breakdown marked transient so that Java serialization
 * leaves it out.
 */
package com.cyvovel.model.entity.counters;

import com.cyvovel.model.entity.CountByThread;

import java.io.Serializable;
import java.util.List;

public class CountersChat implements Serializable {

    public int count;
    public int disappearingCount;

    public transient List<CountByThread> countByThread;
}
