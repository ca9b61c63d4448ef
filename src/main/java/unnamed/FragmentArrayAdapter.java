package unnamed;

import android.os.Parcelable;
import android.support.v4.app.Fragment;

public class FragmentArrayAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    /**
     * Positions index straight into this array, so the count is its length.
     */
    private Fragment[] fragments;

    public FragmentArrayAdapter(android.support.v4.app.FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Return the Fragment associated with a specified position.
     *
     * @param position
     */
    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        return fragments.length;
    }

    /**
     * Returns null, so this adapter saves no state of its own.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
