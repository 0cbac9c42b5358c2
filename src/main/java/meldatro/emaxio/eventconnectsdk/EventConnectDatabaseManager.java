/*
 * Process-wide store for favourited sessions, backed by EventConnectDatabaseHelper. Saves and
 * removals are queued on one background thread, so they run in call order and report through their
 * callback on that thread. Reads run synchronously on the caller's thread. cleanUp queues closing
 * the helper behind any pending writes, stops the executor and drops the singleton.
 */
package meldatro.emaxio.eventconnectsdk;

import android.content.Context;

import com.android.volley.VolleyError;
import com.meldatro.meldatro_eventslisting_sdk.common.BaseManager;
import com.normelor.utils.Log;
import com.j256.ormlite.dao.Dao;

import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventConnectDatabaseManager extends BaseManager {
    private static final String TAG = EventConnectDatabaseManager.class.getSimpleName();

    private static EventConnectDatabaseManager sEventConnectDatabaseManager;
    private ExecutorService mExecutorService;
    EventConnectDatabaseHelper eventConnectDatabaseHelper;

    /**
     * The helper and its single worker thread live as long as this instance.
     */
    private EventConnectDatabaseManager(Context context) {
        eventConnectDatabaseHelper = new EventConnectDatabaseHelper(context);
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    /**
     * Only the first call's context is used. Later calls return the existing instance and ignore
     * their argument until cleanUp clears it.
     */
    public static synchronized EventConnectDatabaseManager getInstance(Context context) {
        if (sEventConnectDatabaseManager == null)
            sEventConnectDatabaseManager = new EventConnectDatabaseManager(context);
        return sEventConnectDatabaseManager;
    }

    public void saveSessionAsFav(final SessionDetailResponseDto.Sessions session, final Callback<String> callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Dao<SessionDetailResponseDto.Sessions, String> sessionDao = eventConnectDatabaseHelper.getSessionDao();
                    // Inserts a new row. A session whose id is already stored fails the
                    // primary-key insert with a SQLException, which reaches onError.
                    int count = sessionDao.create(session);
                    // The callback runs on the executor thread, not the main thread, so any UI
                    // work in it has to be posted.
                    callback.onSuccess("Success");
                    Log.d(TAG, count + "");
                } catch (SQLException e) {
                    e.printStackTrace();
                    callback.onError(new MeldatroError(new VolleyError("Favorite Failed")));
                }
            }
        });
    }

    public void removeFavSession(final SessionDetailResponseDto.Sessions session, final Callback<String> callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Dao<SessionDetailResponseDto.Sessions, String> sessionDao = eventConnectDatabaseHelper.getSessionDao();
                    // Deletes by the session's id. A count of 0 means no row matched, but
                    // onSuccess is still called.
                    int count = sessionDao.delete(session);
                    callback.onSuccess("Success");
                    Log.d(TAG, count + "");
                } catch (SQLException e) {
                    e.printStackTrace();
                    // A failed removal reports the same "Favorite Failed" message as a failed
                    // save.
                    callback.onError(new MeldatroError(new VolleyError("Favorite Failed")));
                }
            }
        });
    }

    /**
     * Runs on the caller's thread. On a SQLException or when there are no rows, it returns an
     * immutable empty list rather than null.
     */
    public List<SessionDetailResponseDto.Sessions> getFavoritedSessions() {
        List<SessionDetailResponseDto.Sessions> currencyDetailsDtos = null;

        try {
            final Dao<SessionDetailResponseDto.Sessions, String> currenctDetailsDao = eventConnectDatabaseHelper.getSessionDao();
            currencyDetailsDtos = currenctDetailsDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            Log.d("Currency", "Some issue occurred fetching currency details.");
        }

        if (currencyDetailsDtos == null || currencyDetailsDtos.isEmpty()) {
            currencyDetailsDtos = Collections.emptyList();
        }
        return currencyDetailsDtos;
    }

    public boolean isItemFavorited(SessionDetailResponseDto.Sessions session) {
        boolean idExists = false;
        try {
            Dao<SessionDetailResponseDto.Sessions, String> sessionDao = eventConnectDatabaseHelper.getSessionDao();
            // Checks only the primary key, so any stored row with the same id counts as a
            // favourite. A SQLException leaves the result false.
            idExists = sessionDao.idExists(session.id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return idExists;
    }

    @Override
    public void cleanUp() {
        // Queued writes finish first, then the database helper is closed and the thread ends.
        if (!mExecutorService.isShutdown()) {
            final EventConnectDatabaseHelper helper = eventConnectDatabaseHelper;
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    helper.close();
                }
            });
            // shutdown accepts no new tasks but still runs the ones already queued, so the close
            // runs after every earlier write.
            mExecutorService.shutdown();
        }
        // The next getInstance creates a fresh helper and executor.
        sEventConnectDatabaseManager = null;
    }
}
