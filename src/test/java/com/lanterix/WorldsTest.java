/*
 * Checks how the menu unpacks the bundled worlds zip into games/superbigcr beside
 * MiniMainActivity.worldsZipPath. A storage grant unpacks it and removes the zip, and a later
 * grant leaves an existing folder alone. A refusal unpacks nothing. An entry whose path leaves the
 * destination makes extractZip return false without writing any file, even the later entries.
 */
package com.lanterix;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class WorldsTest extends AppTestBase {
    /**
     * The game folder and sample world sit in the zip's parent directory.
     */
    private final File storage = new File(MiniMainActivity.worldsZipPath).getParentFile();
    private final File games = new File(storage, "games/superbigcr");
    private final File world = new File(games, "worlds/sample/levelname.txt");

    @Test
    public void grantUnpacksTheWorldsOnceIntoTheGameFolder() throws Exception {
        deleteAll(games);
        grantPermissions();
        startMenu();
        waitFor(world::exists);
        waitFor(() -> !new File(MiniMainActivity.worldsZipPath).exists());

        world.delete();
        EventBus.getDefault().post(new PermissionGrantedEvent());
        // Unpacking runs in the background, so proving that nothing happens takes a fixed sleep
        // and a looper idle instead of waitFor.
        Thread.sleep(500);
        idle(100);
        assertFalse("not unpacked again once the folder exists", world.exists());
    }

    @Test
    public void refusedPermissionUnpacksNothing() throws Exception {
        deleteAll(games);
        MiniMainActivity menu = startMenu();
        // Code 1 is PermissionHelper.REQUEST_CODE and -1 is PERMISSION_DENIED; the helper
        // re-checks the permission, which this test never grants.
        menu.onRequestPermissionsResult(1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{-1});
        Thread.sleep(500);
        idle(100);
        assertFalse(games.exists());
    }

    @Test
    public void anEntryLeavingTheFolderStopsTheUnpacking() throws Exception {
        File dest = new File(storage, "unpack-test/");
        dest.mkdirs();
        File zip = new File(storage, "evil.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Resolves one level above dest, the entry extraction must reject; inside.txt comes
            // after it and must not be written.
            out.putNextEntry(new ZipEntry("../outside.txt"));
            out.write(1);
            out.putNextEntry(new ZipEntry("inside.txt"));
            out.write(2);
        }
        // Read by reflection because extractZip is not public; its arguments are the destination
        // with a trailing slash, then the zip path.
        Method extract = MiniMainActivity.class.getDeclaredMethod("extractZip", String.class, String.class);
        extract.setAccessible(true);
        Object done = extract.invoke(startMenu(), dest.getPath() + "/", zip.getPath());
        assertEquals(false, done);
        assertFalse(new File(storage, "outside.txt").exists());
        assertFalse(new File(dest, "inside.txt").exists());
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty folder; listFiles gives
     * null for a plain file or a missing path.
     */
    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }
}
