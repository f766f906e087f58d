/*
 * Sets context from getActivity rather than from the argument, and clears it in onDetach; code
 * reading context after detaching must check for null.
 */
package app.search;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's screens: context is the host activity while the fragment is attached.
 */
public class BaseFragment extends Fragment {
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }
}
