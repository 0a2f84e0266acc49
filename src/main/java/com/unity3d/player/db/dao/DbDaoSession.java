/*
 * Builds, for each of five tables, a DaoConfig on the shared database and the DAO over it, and
 * registers that DAO under its entity class so the session's generic calls route an entity to its
 * table. UnityApplication.onCreate makes one session after creating the tables.
 */
package com.unity3d.player.db.dao;

import com.unity3d.player.db.entity.AdEntity;
import com.unity3d.player.db.entity.ConfigEntity;
import com.unity3d.player.db.entity.FlagEntity;
import com.unity3d.player.db.entity.MiscEntity;
import com.unity3d.player.db.entity.ValueEntity;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per table, all on the given database. No identity scope is set, so every query
 * returns fresh entity objects.
 */
public class DbDaoSession extends AbstractDaoSession {
    /**
     * Final and set once in the constructor, so each getter returns the same DAO on every call.
     */
    private final AdsDbDao adsDbDao;
    private final ConfigDbDao configDbDao;
    private final RateDbDao rateDbDao;
    private final CrossVersionDbDao crossVersionDbDao;
    private final CreditDbDao creditDbDao;

    /**
     * The (Class) casts are needed because the DAO classes extend raw AbstractDao.
     */
    @SuppressWarnings("unchecked")
    public DbDaoSession(Database db) {
        super(db);

        // DaoConfig reads the DAO class's static TABLENAME and Properties by reflection, so each
        // DAO must declare both.
        DaoConfig adsDbDaoConfig = new DaoConfig(db, (Class) AdsDbDao.class);
        adsDbDao = new AdsDbDao(adsDbDaoConfig, this);
        registerDao(AdEntity.class, adsDbDao);

        DaoConfig configDbDaoConfig = new DaoConfig(db, (Class) ConfigDbDao.class);
        configDbDao = new ConfigDbDao(configDbDaoConfig, this);
        registerDao(ConfigEntity.class, configDbDao);

        DaoConfig rateDbDaoConfig = new DaoConfig(db, (Class) RateDbDao.class);
        rateDbDao = new RateDbDao(rateDbDaoConfig, this);
        // Registration is by entity class, not by name: a FlagEntity goes to RATE_DB, a
        // ValueEntity to CROSS_VERSION_DB and a MiscEntity to CREDIT_DB.
        registerDao(FlagEntity.class, rateDbDao);

        DaoConfig crossVersionDbDaoConfig = new DaoConfig(db, (Class) CrossVersionDbDao.class);
        crossVersionDbDao = new CrossVersionDbDao(crossVersionDbDaoConfig, this);
        registerDao(ValueEntity.class, crossVersionDbDao);

        DaoConfig creditDbDaoConfig = new DaoConfig(db, (Class) CreditDbDao.class);
        creditDbDao = new CreditDbDao(creditDbDaoConfig, this);
        registerDao(MiscEntity.class, creditDbDao);
    }

    public AdsDbDao getAdsDbDao() {
        return adsDbDao;
    }

    public ConfigDbDao getConfigDbDao() {
        return configDbDao;
    }

    public RateDbDao getRateDbDao() {
        return rateDbDao;
    }

    public CrossVersionDbDao getCrossVersionDbDao() {
        return crossVersionDbDao;
    }

    public CreditDbDao getCreditDbDao() {
        return creditDbDao;
    }
}
