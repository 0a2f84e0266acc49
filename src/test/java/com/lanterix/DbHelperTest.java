/*
 * Checks DbHelper's ad picking and its small stores against the Robolectric app database. The base
 * class's saveAd writes an ad and prefetches its pictures. The pick tests vary weight, show count,
 * the force, ec and clicked flags and installed packages to show which ad pickAd returns and when
 * it counts a show. The last test covers the config, rate, credit and cross-version rows.
 */
package com.lanterix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.unity3d.player.db.DbHelper;
import com.unity3d.player.db.dao.CreditDbDao;
import com.unity3d.player.db.entity.AdEntity;
import com.unity3d.player.db.entity.FlagEntity;
import com.unity3d.player.db.entity.MiscEntity;
import com.unity3d.player.db.entity.ValueEntity;

import org.junit.Test;

import java.util.List;

public class DbHelperTest extends AppTestBase {
    @Test
    public void pickTakesEcAdsFirstWhenAskedUntilShownMoreThanThreeTimes() {
        saveAd("plain", 1, 0, false, false);
        // Three shows is still within the ec limit, so with true the ec ad wins over the
        // never-shown plain one.
        AdEntity ec = saveAd("ec", 1, 3, false, true);
        assertEquals("ec", DbHelper.pickAd(app, true).getAdId());
        // Picking by the ec path leaves the show count at 3, unlike the general pick checked
        // below.
        assertEquals(Integer.valueOf(3), DbHelper.findAd(app, "ec").getShowTimes());
        // At 4 shows the ec ad is past its limit, so the pick falls back to the general group.
        ec.setShowTimes(4);
        DbHelper.saveAd(app, ec);
        assertEquals("plain", DbHelper.pickAd(app, true).getAdId());
        assertEquals("the general pick counts the show", Integer.valueOf(1), DbHelper.findAd(app, "plain").getShowTimes());
    }

    @Test
    public void pickLeavesOutInstalledAppsAndClickedEcAds() {
        AdEntity ec = saveAd("ec", 1, 0, false, true);
        ec.setIsClicked(true);
        DbHelper.saveAd(app, ec);
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.test.ec";
        // The ec ad is both clicked and installed, so with it left out there is nothing to pick.
        shadowOf(app.getPackageManager()).installPackage(installed);
        assertNull(DbHelper.pickAd(app, true));

        // A plain ad with 5 shows is still picked while ec is asked for, so asking for ec puts ec
        // ads first but does not exclude the others.
        saveAd("free", 1, 5, false, false);
        assertEquals("free", DbHelper.pickAd(app, true).getAdId());
    }

    @Test
    public void pickPrefersForcedThenNeverShownAds() {
        // Weight 1000 does not help an ad that was already shown 4 times against one that was
        // never shown.
        saveAd("shown", 1000, 4, false, false);
        saveAd("fresh", 1, 0, false, false);
        assertEquals("fresh", DbHelper.pickAd(app, false).getAdId());
        // A forced ad wins with 9 shows, even over a never-shown ad added after it.
        saveAd("forced", 1, 9, true, false);
        saveAd("new", 1, 0, false, false);
        assertEquals("forced", DbHelper.pickAd(app, false).getAdId());
    }

    @Test
    public void pickDrawsOverTheNarrowedGroupSoItNeverMissesIt() {
        // Drawn over all weights, heavy would win 1000 times in 1002; twenty picks that all land
        // on a forced ad show that the draw covers only the forced pair.
        saveAd("heavy", 1000, 1, false, false);
        saveAd("forced1", 1, 1, true, false);
        saveAd("forced2", 1, 1, true, false);
        for (int i = 0; i < 20; i++) {
            AdEntity picked = DbHelper.pickAd(app, false);
            assertTrue(picked.getAdId().startsWith("forced"));
        }
    }

    @Test
    public void pickOnAnEmptyStoreGivesNothing() {
        assertNull(DbHelper.pickAd(app, true));
        saveAd("gone", 1, 0, false, false);
        // clearAds empties the store, so the pick after it sees nothing again.
        DbHelper.clearAds(app);
        assertTrue(DbHelper.loadAds(app).isEmpty());
        assertNull(DbHelper.pickAd(app, false));
    }

    @Test
    public void configRateCreditsAndCrossVersionAreKept() {
        DbHelper.saveConfig(app, "https://more.test/");
        // Saving the same URL twice keeps one row, and a new URL replaces that row instead of
        // adding a second.
        DbHelper.saveConfig(app, "https://more.test/");
        assertEquals(1, app.getDaoSession().getConfigDbDao().loadAll().size());
        DbHelper.saveConfig(app, "https://other.test/");
        assertEquals(1, app.getDaoSession().getConfigDbDao().loadAll().size());
        assertNotNull(DbHelper.findConfig(app, "https://other.test/"));

        FlagEntity rate = DbHelper.getRate(app);
        rate.setLevel(7);
        DbHelper.saveRate(app, rate);
        assertEquals(Integer.valueOf(7), DbHelper.getRate(app).getLevel());

        // For a package already stored the first count stays: 9 is neither added to 5 nor stored
        // as a second row, while a new package gets its own row.
        DbHelper.addCredit(app, "com.test.a", 5);
        DbHelper.addCredit(app, "com.test.a", 9);
        DbHelper.addCredit(app, "com.test.b", 1);
        List<MiscEntity> credits = app.getDaoSession().getCreditDbDao().queryBuilder()
                .where(CreditDbDao.Properties.packname.eq("com.test.a")).list();
        assertEquals(1, credits.size());
        assertEquals(Integer.valueOf(5), credits.get(0).getCount());
        // A new credit row starts disabled.
        assertFalse(credits.get(0).getEnabled());
        assertEquals(2, app.getDaoSession().getCreditDbDao().loadAll().size());

        // With no rows the cross version reads 1; after inserting 4 and then 6 it reads 6, which
        // is both the larger and the later value, so the test cannot tell the two rules apart.
        assertEquals(1, DbHelper.getCrossVersion(app));
        app.getDaoSession().getCrossVersionDbDao().insert(new ValueEntity(null, 4));
        app.getDaoSession().getCrossVersionDbDao().insert(new ValueEntity(null, 6));
        assertEquals(6, DbHelper.getCrossVersion(app));
    }
}
