/*
 * A Robolectric test that StatusLoader reports no database at first, then copies the bundled asset
 * Attitudestatus.db to the app's database path when createDatabase runs.
 */
package com.jallera.dpandstatuslib.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatusLoaderTest {

    @Test
    public void createDatabaseCopiesTheBundledFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StatusLoader loader = new StatusLoader(context);
        assertFalse(loader.checkDatabase());

        loader.createDatabase();
        assertTrue(loader.checkDatabase());
        // The whole file is compared byte for byte, so a partial or altered copy fails.
        assertArrayEquals(context.getAssets().open("Attitudestatus.db").readAllBytes(),
                Files.readAllBytes(context.getDatabasePath("Attitudestatus.db").toPath()));
    }
}
