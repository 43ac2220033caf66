/*
 * Receives the search result item that the user tapped.
 */
package com.jallera.myvideostatus.ui.fragments.search;

import com.jallera.myvideostatus.search.model.VideoItem;

public interface OnVideoClickListener {
    void onVideoClick(VideoItem item);
}
