/*
 * Parcelable creator callbacks for the bottom-sheet SavedState. One rebuilds a state from a parcel
 * with the given class loader; the other allocates a typed array of the requested size.
 */
package mewe.emoji.ui.widget;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<ViewPagerBottomSheetBehavior.SavedState> {
    public ViewPagerBottomSheetBehavior.SavedState createFromParcel(Parcel parcel, ClassLoader loader) {
        return new ViewPagerBottomSheetBehavior.SavedState(parcel, loader);
    }

    public ViewPagerBottomSheetBehavior.SavedState[] newArray(int size) {
        return new ViewPagerBottomSheetBehavior.SavedState[size];
    }
}
