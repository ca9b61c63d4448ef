package mewe.emoji.ui.widget;

import android.os.Parcel;
import android.support.v4.os.d;

/**
 * Creates SavedState from a parcel and passes the class loader straight to its constructor.
 */
final class SavedStateCreator implements d<ViewPagerBottomSheetBehavior.SavedState> {
    public ViewPagerBottomSheetBehavior.SavedState createFromParcel(Parcel parcel, ClassLoader loader) {
        return new ViewPagerBottomSheetBehavior.SavedState(parcel, loader);
    }

    public ViewPagerBottomSheetBehavior.SavedState[] newArray(int size) {
        return new ViewPagerBottomSheetBehavior.SavedState[size];
    }
}
