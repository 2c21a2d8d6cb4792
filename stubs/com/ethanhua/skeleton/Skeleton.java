/*
 * Stand-in for Skeleton (com.ethanhua:skeleton), which Maven Central does not serve: the loading
 * placeholder ("skeleton screen") shown in a RecyclerView until its real adapter is revealed.
 * Only what the app calls: bind(RecyclerView) gives the builder of a RecyclerViewSkeletonScreen.
 */
package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

public class Skeleton {

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }
}
