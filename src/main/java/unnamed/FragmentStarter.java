/*
 * Lets callers delegate starting a fragment for a result, identified by requestTag.
 */
package unnamed;

import android.support.v4.app.Fragment;

public interface FragmentStarter {
    void startFragmentForResult(Fragment f, int requestTag);
}
