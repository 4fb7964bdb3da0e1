package com.welvilor.interactive.dare.fragment;

import android.support.v4.app.Fragment;

/**
 * A screen that the notification list opens in the event screen's frame; its own content is not
 * part of this code.
 */
public class FeedsFragment extends Fragment {
}
