/*
 * Receives the chosen mention with its ranges, name, post kind, vote count and follow state, and
 * supplies a CompositeDisposable.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;

import com.cyvovel.ui.component.tagsMentions.view.PostKind;

public interface TagMentionCallback {

    void onMentionSelected(HashTagRanges ranges, String name, PostKind postKind, int voteCount, boolean followed);

    CompositeDisposable getTagsObservable();
}
