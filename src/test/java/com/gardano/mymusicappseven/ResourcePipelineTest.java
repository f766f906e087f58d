package com.gardano.mymusicappseven;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

    @Test
    public void pinnedStringIdReachesItsText() {
        Context context = RuntimeEnvironment.getApplication();
        // SongListAdapter reaches wait_a_second as the literal 2131820941
        assertEquals(2131820941, R.string.wait_a_second);
        assertEquals("Wait a second…", context.getString(2131820941));
    }
}
