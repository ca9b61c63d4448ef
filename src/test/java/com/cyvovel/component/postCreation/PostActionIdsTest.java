/*
 * Compares the int ids of PostActionIds.INSTANCE with each other, with PostActionIds' own
 * constants and with PostCreationConstants. Several ids must share a number so that a permission
 * request, the presenter action and the router screen agree. Ids at or below lastRestrictedOption
 * are the gated ones, and every other action the screen sends must lie above that number. The nine
 * screens the router opens must all carry different ids.
 */
package com.cyvovel.component.postCreation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/**
 * Post creation routes one number per meaning: what the screen asks for reaches the presenter
 * action and the screen the router opens, and attachments gate only the media options.
 */
public class PostActionIdsTest {
    private static final PostActionIds ids = PostActionIds.INSTANCE;

    @Test
    public void permissionCallbacksReachThePickersTheyWereAskedFor() {
        // Each assertion compares plain int values, so attachMedia passes only while it has the
        // same number as PostCreationConstants.DELETE. Renumbering one side of any pair breaks the
        // route between the permission callback and its picker.
        assertEquals(ids.attachMedia(), PostCreationConstants.DELETE);
        assertEquals(ids.mediaPickerAction(), ids.attachMedia());
        assertEquals(ids.camera(), PostCreationConstants.SHOW_MEDIAS);
        assertEquals(ids.cameraAction(), ids.camera());
        assertEquals(ids.recording(), PostCreationConstants.PUBLISH);
        assertEquals(ids.sharedFiles(), ids.intentAction());
        assertEquals(PostActionIds.STORAGE_PERMISSION, ids.sharedMedia());
        assertEquals(ids.post(), PostCreationConstants.SUBMIT_POST);
        assertEquals(ids.utilityAction(), PostActionIds.ACTION_FILE);
    }

    @Test
    public void onlyTheSixMediaOptionsAndLinksAreGated() {
        // Gating works as a single threshold: an id counts as restricted exactly when it is at
        // most this value. A new media option must take a number no larger than it, and any other
        // action a larger one.
        int last = ids.lastRestrictedOption();
        List<Integer> gated = Arrays.asList(ids.specialOption(), ids.photoOption(), ids.secondaryPhotoOption(),
                ids.standardOption(), ids.regularOption(), ids.basicOption(), ids.link());
        for (int id : gated) {
            assertTrue(id <= last);
        }
        List<Integer> free = Arrays.asList(ids.post(), ids.addAudio(), ids.removeAudio(), ids.editPoll(),
                ids.linkPreview(), ids.sharingTarget(), ids.sharingTypeSelected(), ids.sharedFiles(),
                ids.textChanged(), ids.clearTempMedia(), ids.usersPicked(), ids.sharingTargetMissing(),
                ids.openViewPanel(), ids.openViewSheet(), ids.openViewDialog());
        for (int id : free) {
            assertTrue(id > last);
        }
    }

    @Test
    public void theRouterOpensADifferentScreenForEachAction() {
        List<Integer> screens = Arrays.asList(ids.cameraAction(), ids.destinationAction(), ids.mediaPickerAction(),
                ids.utilityAction(), ids.albumAction(), ids.eventAction(), ids.linkAction(), ids.pollAction(),
                ids.secondPollAction());
        // A HashSet collapses equal ids, so it has as many elements as the list only when all nine
        // screen ids differ.
        assertEquals(screens.size(), new HashSet<>(screens).size());
    }
}
