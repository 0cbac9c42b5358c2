/*
 * ORMLite helper that adds a table for favourited session rows to whatever the base helper
 * creates, and caches the DAO for those rows. onCreate runs the base setup first and then creates
 * the session table if it is missing. A SQLException there is only printed. getSessionDao builds
 * the DAO on first use and reuses it afterwards.
 */
package meldatro.emaxio.eventconnectsdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.normelor.database.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;

import java.sql.SQLException;

public class EventConnectDatabaseHelper extends DatabaseHelper {

    EventConnectDatabaseHelper(Context context) {
        super(context);
    }

    /**
     * Rows are keyed by a String id, which is what isItemFavorited checks with idExists.
     */
    private Dao<SessionDetailResponseDto.Sessions, String> sessionDao;

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        super.onCreate(sqLiteDatabase, connectionSource);
        try {
            TableUtils.createTableIfNotExists(connectionSource, SessionDetailResponseDto.Sessions.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    Dao<SessionDetailResponseDto.Sessions, String> getSessionDao() throws SQLException {
        if (sessionDao == null) {
            sessionDao = getDao(SessionDetailResponseDto.Sessions.class);
        }
        return sessionDao;
    }

}
