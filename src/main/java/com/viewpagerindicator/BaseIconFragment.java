/*
 * Abstract support-library Fragment whose concrete subclasses must each supply a title string and
 * an integer icon id.
 */
package com.viewpagerindicator;

import android.support.v4.app.Fragment;

public abstract class BaseIconFragment extends Fragment {

    public abstract String getTitle();
    public abstract int getIconId();
}
