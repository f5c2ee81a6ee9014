/*
 * Drives endless scrolling of the video list, guarded by YoutubeData's shared flags so a burst of
 * scroll events starts only one request.
 */
package com.elrono;

import android.view.View;
import android.widget.AbsListView;

final class PaginationScrollListener implements AbsListView.OnScrollListener {
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    // Requests the next page once the list is within 15 items of its end.
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with 40 items and 5 visible from index 21, 26 > 25 starts a load; isLoadingMore
        // then blocks repeats until parseVideos clears it.
        if ((firstVisibleItem + visibleItemCount) > (totalItemCount - 15) && !YoutubeData.isLoadingMore && !YoutubeData.noMorePages) {
            YoutubeData.isLoadingMore = true;
            YoutubeData.playlistActivity.loadingMoreBar.setVisibility(View.VISIBLE);
            YoutubeData.loadNextVideosPage();
        }
    }
}
