/*
 * Static helpers over the greenDAO session owned by UnityApplication, reading and writing ads, a
 * config URL, a rating flag, credits and a cross version. Every method reaches the session by
 * casting the context's application to UnityApplication. pickAd is the core: it can try a weighted
 * draw among eligible EC ads, otherwise it narrows to ads whose package is not installed. Among
 * those it prefers force ads, then never-shown ads, draws by weight and saves the chosen ad with
 * its show count raised. initDefaults seeds a rating row and makes sure the credit table exists.
 */
package com.unity3d.player.db;

import android.content.Context;

import com.unity3d.player.UnityApplication;
import com.unity3d.player.ads.AdClickHandler;
import com.unity3d.player.db.dao.AdsDbDao;
import com.unity3d.player.db.dao.ConfigDbDao;
import com.unity3d.player.db.dao.CreditDbDao;
import com.unity3d.player.db.dao.CrossVersionDbDao;
import com.unity3d.player.db.dao.RateDbDao;
import com.unity3d.player.db.entity.AdEntity;
import com.unity3d.player.db.entity.ConfigEntity;
import com.unity3d.player.db.entity.FlagEntity;
import com.unity3d.player.db.entity.MiscEntity;
import com.unity3d.player.db.entity.ValueEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class DbHelper {

    /**
     * Returns the first row with this AD_ID, or null. All matches share the AD_ID, so the
     * descending order on it does not choose among them.
     */
    public static AdEntity findAd(Context context, String id) {
        QueryBuilder<AdEntity> qb = ((UnityApplication) context.getApplicationContext()).getDaoSession().getAdsDbDao().queryBuilder().where(AdsDbDao.Properties.AD_ID.eq(id))
                .orderDesc(AdsDbDao.Properties.AD_ID);


        final Query<AdEntity> q = qb.build();
        // Each q.list() call runs the query again, so this line and the next query up to three
        // times.
        if ((q.list() == null) || (q.list().size() == 0)) return null;
        return q.list().get(0);
    }

    /**
     * Returns the highest-ID row with exactly this URL, or null when none matches.
     */
    public static ConfigEntity findConfig(Context context, String url) {
        QueryBuilder<ConfigEntity> qb = ((UnityApplication) context.getApplicationContext()).getDaoSession().getConfigDbDao().queryBuilder().where(ConfigDbDao.Properties.MORE_URL.eq(url))
                .orderDesc(ConfigDbDao.Properties.ID);


        final Query<ConfigEntity> q = qb.build();
        if ((q.list() == null) || (q.list().size() == 0)) return null;
        return q.list().get(0);
    }

    /**
     * Any exception from deleteAll is swallowed, so the caller cannot tell whether the clear
     * failed.
     */
    public static void clearAds(Context context) {
        try {
            ((UnityApplication) context.getApplicationContext()).getDaoSession().getAdsDbDao().deleteAll();
        } catch (Exception ex) {

        }
    }

    /**
     * Returns the value of the highest-ID cross-version row, or 1 when the table is empty.
     */
    public static int getCrossVersion(Context appContext) {
        QueryBuilder<ValueEntity> qb = ((UnityApplication) appContext.getApplicationContext()).getDaoSession().getCrossVersionDbDao().queryBuilder().orderDesc(CrossVersionDbDao.Properties.ID);
        final Query<ValueEntity> q = qb.build();
        List<ValueEntity> l = q.list();
        if (l.size() > 0) return l.get(0).getValue();

        return 1;
    }

    /**
     * Returns all ads, highest ID first; this order is the walk order for both weighted draws in
     * pickAd.
     */
    public static List<AdEntity> loadAds(Context appContext) {
        QueryBuilder<AdEntity> qb = ((UnityApplication) appContext.getApplicationContext()).getDaoSession().getAdsDbDao().queryBuilder().orderDesc(AdsDbDao.Properties.ID);
        final Query<AdEntity> q = qb.build();
        return q.list();
    }

    /**
     * Returns one ad to show, or null when no ad is left or no draw lands. An ad chosen in the
     * general pool is saved with its show count raised by one. An ad from the EC draw is returned
     * unchanged and unsaved.
     */
    public static AdEntity pickAd(Context appContext, boolean doEC) {
        List<AdEntity> entities = loadAds(appContext);
        List<AdEntity> yesEntities = new ArrayList<>();
        List<AdEntity> forceEntities = new ArrayList<>();
        List<AdEntity> neverShownAds = new ArrayList<>();
        AdEntity theOne = null;
        if (doEC) {
            List<AdEntity> ecEntries = new ArrayList<>();
            int weight = 0;
            for (int i = 0; i < entities.size(); i++) {
                AdEntity e = entities.get(i);
                // An EC ad is eligible while it has been shown at most 3 times and has not been
                // clicked.
                if (e.getIsEc() && (e.getShowTimes() <= 3) && !e.getIsClicked()) {
                    weight += e.getAdWeight();
                    ecEntries.add(e);
                }
            }
            Random r = new Random();
            int com = 0;
            // Cumulative walk: with weights 2, 3 and 5 the total is 10, and a value of 4.2 passes
            // 2, then reaches 5 at the second ad, which wins. A total weight of zero gives value
            // 0, so the first entry is taken.
            double value = r.nextDouble() * weight;
            for (int i = 0; i < ecEntries.size(); i++) {
                com += ecEntries.get(i).getAdWeight();
                if (com >= value) {
                    theOne = ecEntries.get(i);
                    break;
                }
            }
            // When no EC ad qualifies, control falls through to the general pool, which still
            // includes EC ads.
            if (theOne != null) return theOne;

        }
        if (entities.size() > 0) {
            int remainingWeight = 0;
            for (int i = 0; i < entities.size(); i++) {
                AdEntity e = entities.get(i);
                try {
                    // Only ads whose package is not installed stay as candidates; if the check
                    // throws, the ad is left out.
                    if (!AdClickHandler.isAppInstalled(appContext, e.getPackName())) {
                        yesEntities.add(e);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            { //make sure we show all ads first.
                for (int i = 0; i < yesEntities.size(); i++) {
                    AdEntity entity = yesEntities.get(i);
                    if (entity.getShowTimes() == 0) {
                        neverShownAds.add(entity);
                    }
                    if (entity.getIsForce()) {
                        forceEntities.add(entity);
                    }
                }
                if (neverShownAds.size() > 0) {
                    yesEntities = neverShownAds;
                }
                // Force ads override never-shown ads because they are assigned last. They are
                // gathered from all candidates, so a force ad shown before still beats a
                // never-shown ordinary ad.
                if (forceEntities.size() > 0) {
                    yesEntities = forceEntities;
                }

            }
            if (yesEntities != null) {
                // An empty candidate list goes to the else branch with nothing to walk, so theOne
                // stays null.
                if (yesEntities.size() == 1) {
                    theOne = yesEntities.get(0);
                } else {

                    // The draw is made over the weight of the narrowed group that the walk covers.
                    for (int i = 0; i < yesEntities.size(); i++) {
                        remainingWeight += yesEntities.get(i).getAdWeight();
                    }
                    Random r = new Random();
                    // This uses the same cumulative walk as the EC draw, over the narrowed list
                    // only. For weights 1 and 3, value falls in [0, 4), and any value up to 1
                    // picks the first ad.
                    double value = r.nextDouble() * remainingWeight;

                    int com = 0;
                    for (int i = 0; i < yesEntities.size(); i++) {
                        com += yesEntities.get(i).getAdWeight();
                        if (com >= value) {
                            theOne = yesEntities.get(i);
                            break;
                        }
                    }
                }
            }
            if (theOne != null) {
                // Raising the count moves the ad out of the never-shown group, and once it passes
                // 3 it is no longer eligible for the EC draw.
                theOne.setShowTimes(theOne.getShowTimes() + 1);
                saveAd(appContext, theOne);
            }
        }
        return theOne;
    }

    /**
     * Inserts when the entity has no ID yet, otherwise updates the row with that ID.
     */
    public static void saveAd(Context context, AdEntity entity) {
        if (entity.getId() == null) {
            ((UnityApplication) context.getApplicationContext()).getDaoSession().getAdsDbDao().insert(entity);
        } else {
            ((UnityApplication) context.getApplicationContext()).getDaoSession().getAdsDbDao().update(entity);
        }
    }

    /**
     * A URL not yet stored takes the single row, ID 1, in place of any earlier URL. A stored URL is
     * rewritten with the same value.
     */
    public static void saveConfig(Context context, String url) {

        ConfigEntity existingEntity = findConfig(context, url);
        if (existingEntity == null) {
            existingEntity = new ConfigEntity();
            existingEntity.setMoreUrl(url);
            existingEntity.setId(1L);
            ((UnityApplication) context.getApplicationContext()).getDaoSession().getConfigDbDao().insertOrReplace(existingEntity);
        } else {
            existingEntity.setMoreUrl(url);
            ((UnityApplication) context.getApplicationContext()).getDaoSession().getConfigDbDao().update(existingEntity);
        }

    }

    /**
     * Returns the highest-ID rating flag, or null when none exists; initDefaults inserts the first
     * one.
     */
    public static FlagEntity getRate(Context context) {
        QueryBuilder<FlagEntity> qb = ((UnityApplication) context.getApplicationContext()).getDaoSession().getRateDbDao().queryBuilder().orderDesc(RateDbDao.Properties.ID);
        final Query<FlagEntity> q = qb.build();
        if ((q.list() == null) || (q.list().size() == 0)) return null;
        return q.list().get(0);
    }

    /**
     * Inserts or updates according to whether the ID is null, as saveAd does.
     */
    public static void saveRate(Context context, FlagEntity flag) {
        if (flag.getId() == null) {
            ((UnityApplication) context.getApplicationContext()).getDaoSession().getRateDbDao().insert(flag);
        } else {
            ((UnityApplication) context.getApplicationContext()).getDaoSession().getRateDbDao().update(flag);
        }
    }

    /**
     * Same insert-or-update rule as saveAd, for the credit table.
     */
    public static void saveCredit(Context context, MiscEntity credit) {
        if (credit.getId() == null) {
            ((UnityApplication) context.getApplicationContext()).getDaoSession().getCreditDbDao().insert(credit);
        } else {
            ((UnityApplication) context.getApplicationContext()).getDaoSession().getCreditDbDao().update(credit);
        }
    }

    /**
     * Matches on the packname column and returns the highest-id row, or null.
     */
    private static MiscEntity findCredit(Context context, String packname) {
        QueryBuilder<MiscEntity> qb = ((UnityApplication) context.getApplicationContext()).getDaoSession().getCreditDbDao().queryBuilder().where(CreditDbDao.Properties.packname.eq(packname))
                .orderDesc(CreditDbDao.Properties.id);


        final Query<MiscEntity> q = qb.build();
        if ((q.list() == null) || (q.list().size() == 0)) return null;
        return q.list().get(0);
    }

    /**
     * Adds a credit row only when none exists for the package, so a later call with another count
     * keeps the first count. The package name is stored through setLabel and the row starts
     * disabled. Any failure, such as a missing table, is swallowed.
     */
    public static void addCredit(Context context, String packname, int count) {
        try {
            if (findCredit(context, packname) == null) {
                MiscEntity creditEntity = new MiscEntity();
                creditEntity.setCount(count);
                creditEntity.setEnabled(false);
                creditEntity.setLabel(packname);
                saveCredit(context, creditEntity);
            }
        } catch (Exception ex) {

        }

    }

    /**
     * Inserts one rating flag (disabled, score 4, level 0) when the rate table is empty. It also
     * creates the credit table when reading it fails or finds no rows.
     */
    public static void initDefaults(final Context context) {
        QueryBuilder<FlagEntity> qb = ((UnityApplication) context.getApplicationContext()).getDaoSession().getRateDbDao().queryBuilder().orderDesc(RateDbDao.Properties.ID);
        final Query<FlagEntity> q = qb.build();
        if (q == null || q.list().size() == 0) {
            FlagEntity flag = new FlagEntity();
            flag.setEnabled(false);
            flag.setScore(4);
            flag.setLevel(0);
            ((UnityApplication) context.getApplicationContext()).getDaoSession().getRateDbDao().insert(flag);
        }

        List<MiscEntity> miscEntityList = null;
        try {
            // A query on a missing table throws; the catch leaves the list null so the table is
            // created below.
            miscEntityList = ((UnityApplication) context.getApplicationContext()).getDaoSession().getCreditDbDao().queryBuilder().orderDesc(CreditDbDao.Properties.id).build().list();
        } catch (Exception ex) {

        }
        if (miscEntityList == null ||
                miscEntityList.size() == 0) {
            // The true argument makes the generated createTable skip tables that already exist, so
            // an existing empty table is kept.
            CreditDbDao.createTable(((UnityApplication) context.getApplicationContext()).getDatabase(), true);
        }
    }
}
