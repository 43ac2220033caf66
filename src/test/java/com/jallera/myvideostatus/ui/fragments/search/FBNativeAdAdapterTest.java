/*
 * Checks how the built FBNativeAdAdapter interleaves ad rows with the wrapped
 * SearchListingAdapter. It uses seven null items, because only counts and view types are read.
 * With an ad after every three items, positions 0–2 are items, 3 is an ad, 4–6 are items, 7 is an
 * ad and 8 is the last item. That gives 9 rows, type 900 at positions 3 and 7, and type 0 at
 * position 8.
 */
package com.jallera.myvideostatus.ui.fragments.search;

import static org.junit.Assert.assertEquals;

import com.jallera.myvideostatus.search.model.VideoItem;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FBNativeAdAdapterTest {
    @Test
    public void theBuiltAdapterPutsAnAdRowAfterEveryThreeItems() {
        ArrayList<VideoItem> items = new ArrayList<>(Collections.nCopies(7, (VideoItem) null));
        FBNativeAdAdapter adapter = new FBNativeAdAdapter.Builder("placement",
                new SearchListingAdapter(RuntimeEnvironment.getApplication(), items, null, null)).build();
        assertEquals(9, adapter.getItemCount());
        assertEquals(900, adapter.getItemViewType(3));
        assertEquals(900, adapter.getItemViewType(7));
        assertEquals(0, adapter.getItemViewType(8));
    }
}
