/*
 * Runs each Room database of the app under Robolectric. Each test writes through a repository's
 * insert, update or delete calls, which queue work on the shared AppExecutors disk executor. It
 * then reads back through onDisk, which queues a FutureTask on that same executor and blocks on
 * it. The assertions hold only if that executor runs tasks one at a time, in the order they were
 * queued. After each test, forgetSingletons closes every database on the disk executor and clears
 * the static instance fields, so the next test gets new singletons bound to its own application.
 */
package com.pelrolio.app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.RoomDatabase;

import com.pelrolio.app.entity.SearchEntity;
import com.pelrolio.app.entity.actioninfo.ActionInfoEntity;
import com.pelrolio.app.entity.experiences.ExperienceEntity;
import com.pelrolio.app.entity.informationentity.InformationEntity;
import com.pelrolio.app.entity.live.ReplayEntity;
import com.pelrolio.app.entity.mediahistoryentity.MediaHistoryEntity;
import com.pelrolio.app.entity.practice.PracticeEntity;
import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Each local database opens, stores what the app writes through its repository (or DAO) and
 * gives it back. Room refuses queries on the main thread, so reads run on the repositories' disk
 * executor, after the writes queued there before them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomDatabasesTest {

    /**
     * Robolectric's application for the current test. Every getInstance call below receives it, so
     * each singleton is bound to this test's application and has to be forgotten afterwards.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * One executor set shared by every repository of a test and by onDisk. A separate instance
     * used for reads would lose the ordering against the writes already queued.
     */
    private final AppExecutors executors = new AppExecutors();

    /**
     * The databases and repositories are process-wide singletons; they are closed and forgotten so
     * that later tests open their own.
     */
    @After
    public void forgetSingletons() throws Exception {
        // ActionInfoDatabase appears only in this list: its test calls the DAO directly, so no
        // repository singleton of its own is cleared below.
        Class<?>[] databases = {SearchDatabase.class, StoreCommodityDatabase.class, MediaHistoryDatabase.class,
                MediaRePlayDatabase.class, PracticeDatabase.class, ExperiencesDatabase.class,
                InformationDatabase.class, ActionInfoDatabase.class};
        for (Class<?> type : databases) {
            // forget hands back the old instance and clears the field in the same step. The result
            // is null when no test in this run opened that database, and the close is then
            // skipped.
            RoomDatabase database = (RoomDatabase) forget(type);
            if (database != null) {
                // Closing goes through the disk executor so it runs after any write the test still
                // has queued. onDisk also waits for it, so the next test starts with this database
                // closed.
                onDisk(() -> {
                    database.close();
                    return null;
                });
            }
        }
        // Repositories are only forgotten, not closed. Clearing the field makes the next
        // getInstance build a new repository around the new database.
        Class<?>[] repositories = {SearchRepository.class, StoreCommodityRepository.class,
                MediaHistoryRepository.class, MediaReplayRepository.class, PracticeRepository.class,
                ExperiencesRepository.class, InformationRepository.class};
        for (Class<?> type : repositories) {
            forget(type);
        }
    }

    @Test
    public void searchHistoryKeepsTheNewestFirstAndForgetsDeleted() throws Exception {
        SearchDatabase database = SearchDatabase.getInstance(context);
        SearchRepository repository = SearchRepository.getInstance(executors, database);

        repository.insertSearches(new SearchEntity("民法", 1000L), new SearchEntity("刑法", 2000L));
        // Same text again: the 民法 row is replaced, not duplicated, so it ends with timestamp 3000
        // and there is still one row per text.
        repository.insertSearches(new SearchEntity("民法", 3000L));
        // A new entity with the same text and time as the stored 刑法 row is enough to remove it.
        repository.deleteSearches(new SearchEntity("刑法", 2000L));
        repository.insertSearches(new SearchEntity("行政法", 2500L));

        // The read is queued after the four writes. Expected result: 民法 at 3000, then 行政法 at 2500,
        // newest first, with 刑法 gone, so 民法 leads even though it was inserted first.
        List<SearchEntity> list = onDisk(() -> database.getSearchDao().getSearchList());
        assertEquals(2, list.size());
        assertEquals("民法", list.get(0).getText());
        assertEquals(3000L, list.get(0).getTimestamp());
        assertEquals("行政法", list.get(1).getText());
    }

    @Test
    public void cartCountsACommodityUpAndRemovesItAtZero() throws Exception {
        final StoreCommodityRepository repository = StoreCommodityRepository.getInstance(executors,
                StoreCommodityDatabase.getInstance(context));
        StoreCommodityEntity commodity = new StoreCommodityEntity();
        commodity.setId(7);
        commodity.setName("民法精讲");
        commodity.setYhj(99.5f);

        // true counts one up. Two calls with id 7 leave one row with quantity 2, holding the name
        // and yhj of the entity passed.
        repository.updateStoreCommodityEntity(commodity, true);
        repository.updateStoreCommodityEntity(commodity, true);
        StoreCommodityEntity stored = onDisk(() -> repository.getStoreCommodityEntity(7));
        assertEquals(2, stored.getQuantity());
        assertEquals("民法精讲", stored.getName());
        // 99.5 is exact in binary floating point, so a zero delta is enough for the comparison.
        assertEquals(99.5f, stored.getYhj(), 0f);

        // false counts down: 2 becomes 1, then 0. At zero the row is deleted, so the read returns
        // null rather than a quantity of 0.
        repository.updateStoreCommodityEntity(commodity, false);
        repository.updateStoreCommodityEntity(commodity, false);
        assertNull(onDisk(() -> repository.getStoreCommodityEntity(7)));
    }

    @Test
    public void mediaHistoryUpdatesThePlayedPositionAndPagesByOnlineFlag() throws Exception {
        final MediaHistoryRepository repository = MediaHistoryRepository.getInstance(executors,
                MediaHistoryDatabase.getInstance(context));
        repository.updateMediaHistoryEntity(history("v1", 2, true, 100, 10));
        repository.updateMediaHistoryEntity(history("v2", 1, true, 200, 20));
        // Same id v1 but offline. It is stored as a separate row, which is why the online list
        // still has two entries and the offline list has one, with 300.
        repository.updateMediaHistoryEntity(history("v1", 2, false, 300, 30));
        // Online v1 again replaces the first online v1 row, so its played length becomes 150, not
        // 100.
        repository.updateMediaHistoryEntity(history("v1", 2, true, 150, 40));

        // The list is expected to put v2 (time 20) before v1 (time 40).
        List<MediaHistoryEntity> online = onDisk(() -> repository.getMediaHistoryList(0, 10, true));
        assertEquals(2, online.size());
        assertEquals("v2", online.get(0).getId());
        assertEquals("v1", online.get(1).getId());
        assertEquals(150, online.get(1).getCompleteLength());
        // The first argument skips rows: of the two online rows, starting at 1 leaves one, within
        // the limit of 2.
        assertEquals(1, onDisk(() -> repository.getMediaHistoryList(1, 2, true)).size());

        List<MediaHistoryEntity> local = onDisk(() -> repository.getMediaHistoryList(0, 10, false));
        assertEquals(1, local.size());
        assertEquals(300, local.get(0).getCompleteLength());
        assertFalse(local.get(0).isOnLine());

        // Deleting with the entity read back removes only the offline row; the online rows are not
        // checked again.
        repository.deleteMediaHistories(local.get(0));
        assertTrue(onDisk(() -> repository.getMediaHistoryList(0, 10, false)).isEmpty());
    }

    @Test
    public void replayKeepsTheLastPlayPosition() throws Exception {
        final MediaReplayRepository repository = MediaReplayRepository.getInstance(executors,
                MediaRePlayDatabase.getInstance(context));
        repository.updateMediaRePlayEntity(replay("r1", 5000L));
        // The second update for r1 overwrites its position, and an id never stored (r2) reads back
        // as null.
        repository.updateMediaRePlayEntity(replay("r1", 9000L));

        assertEquals(9000L, onDisk(() -> repository.getReplayEntity("r1")).getPlayPosition());
        assertNull(onDisk(() -> repository.getReplayEntity("r2")));
    }

    @Test
    public void replayPositionsAreKeptPerExactId() throws Exception {
        final MediaReplayRepository repository = MediaReplayRepository.getInstance(executors,
                MediaRePlayDatabase.getInstance(context));
        // In a SQL LIKE pattern '_' matches any single character, so 'room_1' would also match
        // 'roomA1'. The two distinct positions show that each lookup returns only the row with
        // exactly that id.
        repository.updateMediaRePlayEntity(replay("roomA1", 5000L));
        repository.updateMediaRePlayEntity(replay("room_1", 9000L));

        assertEquals(9000L, onDisk(() -> repository.getReplayEntity("room_1")).getPlayPosition());
        assertEquals(5000L, onDisk(() -> repository.getReplayEntity("roomA1")).getPlayPosition());
    }

    @Test
    public void practiceQuestionsAreCachedReadByIdsAndDeleted() throws Exception {
        final PracticeRepository repository = PracticeRepository.getInstance(executors,
                PracticeDatabase.getInstance(context));
        repository.updatePracticeObjectiveEntity(question("q1", "单选", "A"));
        repository.updatePracticeObjectiveEntity(question("q2", "多选", "BD"));
        // q1 is written twice, and the second write (answer C) replaces the first.
        repository.updatePracticeObjectiveEntity(question("q1", "单选", "C"));

        assertEquals("C", onDisk(() -> repository.getPracticeEntity("q1")).getAnswer());
        List<PracticeEntity> both = onDisk(() -> repository.getPracticeListByIds(new String[]{"q1", "q2"}));
        assertEquals(2, both.size());

        repository.deleteById("q2");
        // The call returns every cached question as a list. After q2 is deleted by id, only q1
        // remains.
        assertEquals(1, onDisk(() -> repository.getPracticeListLive()).size());
        // Deleting by an array of ids removes q1 too, leaving the table empty.
        repository.deleteByIds(new String[]{"q1"});
        assertTrue(onDisk(() -> repository.getPracticeListLive()).isEmpty());
    }

    @Test
    public void experienceIsMarkedBrowsedOnceStored() throws Exception {
        final ExperiencesRepository repository = ExperiencesRepository.getInstance(executors,
                ExperiencesDatabase.getInstance(context));
        ExperienceEntity experience = new ExperienceEntity();
        experience.setId("e1");
        repository.insertExperiences(experience);
        // A freshly inserted experience reads back with isBrowse false.
        assertFalse(onDisk(() -> repository.getExperiencesEntity("e1")).isBrowse());

        // No setter is called on the entity in between, so the update call itself is what marks
        // the stored row as browsed.
        repository.updateExperiencesEntity(experience);
        assertTrue(onDisk(() -> repository.getExperiencesEntity("e1")).isBrowse());
    }

    @Test
    public void informationIsMarkedShownOnceStored() throws Exception {
        final InformationRepository repository = InformationRepository.getInstance(executors,
                InformationDatabase.getInstance(context));
        InformationEntity information = new InformationEntity();
        information.setId("n1");
        repository.insertInformations(information);
        // A freshly inserted information row reads back with isShow false, and the update without
        // any setter then marks it shown.
        assertFalse(onDisk(() -> repository.getInformationEntity("n1")).isShow());

        repository.updateInformationEntity(information);
        assertTrue(onDisk(() -> repository.getInformationEntity("n1")).isShow());
    }

    @Test
    public void actionInfoKeepsItsLike() throws Exception {
        final ActionInfoDatabase database = ActionInfoDatabase.getInstance(context);
        ActionInfoEntity action = new ActionInfoEntity();
        action.setId("a1");
        action.setZan(true);

        // Insert and read run in one disk-executor task, so the read follows the write without
        // relying on ordering between tasks.
        ActionInfoEntity stored = onDisk(() -> {
            database.getActionInfoDao().insertExperiences(action);
            return database.getActionInfoDao().getActionInfoEntity("a1");
        });
        assertTrue(stored.isZan());
        // isBrowse was never set, so storing the like leaves that other flag false.
        assertFalse(stored.isBrowse());
    }

    /**
     * Queues the work as a FutureTask on the shared disk executor and blocks the test thread until
     * it ends. An exception thrown inside surfaces from get as an ExecutionException. A task not
     * done within 20 seconds fails the test with a TimeoutException.
     */
    private <T> T onDisk(Callable<T> read) throws Exception {
        FutureTask<T> task = new FutureTask<>(read);
        executors.diskIO().execute(task);
        return task.get(20, TimeUnit.SECONDS);
    }

    /**
     * Reads and clears the static field named instance by reflection. Each listed class must
     * declare that field, or getDeclaredField throws NoSuchFieldException and the teardown fails.
     */
    private static Object forget(Class<?> type) throws Exception {
        Field field = type.getDeclaredField("instance");
        field.setAccessible(true);
        Object value = field.get(null);
        field.set(null, null);
        return value;
    }

    /**
     * The name is derived from the id, the total size is fixed at 1000, and time goes to
     * creatTime, which decides the list order checked above.
     */
    private static MediaHistoryEntity history(String id, int type, boolean onLine, int played, int time) {
        MediaHistoryEntity entity = new MediaHistoryEntity();
        entity.setId(id);
        entity.setType(type);
        entity.setOnLine(onLine);
        entity.setName("第" + id + "讲");
        entity.setCompleteLength(played);
        entity.setTotalSize(1000);
        entity.setCreatTime(time);
        return entity;
    }

    private static ReplayEntity replay(String id, long position) {
        ReplayEntity entity = new ReplayEntity();
        entity.setId(id);
        entity.setPlayPosition(position);
        return entity;
    }

    /**
     * Only id, type and answer vary between calls; the option A text is the same for every
     * question.
     */
    private static PracticeEntity question(String id, String type, String answer) {
        PracticeEntity entity = new PracticeEntity();
        entity.setId(id);
        entity.setQType(type);
        entity.setAnswer(answer);
        entity.setA("甲");
        return entity;
    }
}
