/*
 * Checks three rules the group and search code relies on. It covers how GroupAccessType.getType
 * maps its two flags, that GroupFolders.getNotEmptyFolders drops folders with no files, and the
 * text of SearchType.GROUPS.
 */
package com.cyvovel.model.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvovel.model.type.SearchType;

import org.junit.Test;

/** The rules the group and search code reads off these entities. */
public class GroupEntitiesTest {

    @Test
    public void accessTypeFollowsThePublicFlags() {
        // Cases: (false, true) gives PRIVATE, (true, true) gives PUBLIC_APPLY and (true, false)
        // gives PUBLIC; (false, false) is not checked.
        assertEquals(GroupAccessType.PRIVATE, GroupAccessType.getType(false, true));
        assertEquals(GroupAccessType.PUBLIC_APPLY, GroupAccessType.getType(true, true));
        assertEquals(GroupAccessType.PUBLIC, GroupAccessType.getType(true, false));
    }

    @Test
    public void emptyFoldersAreLeftOut() {
        GroupFolders folders = new GroupFolders();
        GroupFolder empty = new GroupFolder();
        GroupFolder full = new GroupFolder();
        // The new folder with no file count set counts as empty, so only this one with 3 files is
        // kept.
        full.files = 3;
        folders.folders.add(empty);
        folders.folders.add(full);
        assertEquals(1, folders.getNotEmptyFolders().size());
        assertTrue(folders.getNotEmptyFolders().contains(full));
    }

    @Test
    public void searchTypesNameTheirPathSegment() {
        assertEquals("groups", SearchType.GROUPS.toString());
    }
}
