/*
 * Loads one mood by the view model's moodId through a Room query run with CoroutinesRoom and
 * publishes it into moodState when a row is found.
 */
package daldavex.viewmodel

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.garvonex.daldavex.viewmodel.MoodViewModel
import app.db.dao.DayQuery
import app.calc.Mood

class MoodLoader(
    private val viewModel: MoodViewModel
) {

    suspend fun execute() {
        val holder = viewModel.repository
        val moodDao = holder.config
        val query = RoomSQLiteQuery.acquire("SELECT * FROM mood where id = ?", 1)
        val moodId = viewModel.moodId
        // A null id binds SQL NULL, and since "id = NULL" matches no row, the query then yields
        // null.
        if (moodId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, moodId)
        }
        val signal = CancellationSignal()
        val callable = DayQuery(moodDao, query, 1)
        val mood = CoroutinesRoom.execute(
            moodDao.database,
            false,
            signal,
            callable
        ) as Mood?
        if (mood != null) {
            viewModel.moodState.value = mood
        }
    }
}
