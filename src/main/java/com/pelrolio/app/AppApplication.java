package com.pelrolio.app;

import android.app.Application;
import android.content.Context;

import com.pelrolio.app.db.AppExecutors;
import com.pelrolio.app.db.ExperiencesDatabase;
import com.pelrolio.app.db.ExperiencesRepository;
import com.pelrolio.app.db.InformationDatabase;
import com.pelrolio.app.db.InformationRepository;
import com.pelrolio.app.db.MediaHistoryDatabase;
import com.pelrolio.app.db.MediaHistoryRepository;
import com.pelrolio.app.db.MediaRePlayDatabase;
import com.pelrolio.app.db.MediaReplayRepository;
import com.pelrolio.app.db.PracticeDatabase;
import com.pelrolio.app.db.PracticeRepository;
import com.pelrolio.app.db.StoreCommodityDatabase;
import com.pelrolio.app.db.StoreCommodityRepository;
import com.pelrolio.library.utils.SharePreferencesUtil;

/**
 * The application base of the app: holds the process-wide instance and context, the signed-in
 * user's id (kept in the preferences under "userId", where sign-in writes it) and the local
 * database repositories.
 */
public class AppApplication extends Application {

    /**
     * The application context, set at the start of onCreate.
     */
    public static Context mContext;

    private static AppApplication instance;

    private AppExecutors appExecutors;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = this;
        appExecutors = new AppExecutors();
    }

    /**
     * The signed-in user's id, or "" when signed out.
     */
    public String getUserId_2() {
        return SharePreferencesUtil.getPreferences("userId", "", this);
    }

    /**
     * Stores the user's id; null signs the user out.
     */
    public void setUserId(String userId) {
        SharePreferencesUtil.putPreferences("userId", userId == null ? "" : userId, this);
    }

    public StoreCommodityRepository getStoreCommodityRepository() {
        return StoreCommodityRepository.getInstance(appExecutors, StoreCommodityDatabase.getInstance(this));
    }

    public MediaHistoryRepository getMediaHistoryRepository() {
        return MediaHistoryRepository.getInstance(appExecutors, MediaHistoryDatabase.getInstance(this));
    }

    public MediaReplayRepository getMediaRelayRepository() {
        return MediaReplayRepository.getInstance(appExecutors, MediaRePlayDatabase.getInstance(this));
    }

    public PracticeRepository getPracticeRepository() {
        return PracticeRepository.getInstance(appExecutors, PracticeDatabase.getInstance(this));
    }

    public InformationRepository getInformationRepository() {
        return InformationRepository.getInstance(appExecutors, InformationDatabase.getInstance(this));
    }

    public ExperiencesRepository getExperiencesRepository() {
        return ExperiencesRepository.getInstance(appExecutors, ExperiencesDatabase.getInstance(this));
    }
}
