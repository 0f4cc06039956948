/*
 * Runs DocModelDeleteTask for the given Int inside a Room transaction on the DAO's database,
 * suspending until it completes.
 */
package app.document.dao

import androidx.room.CoroutinesRoom

suspend fun setupPage(
    viewModel: DocModelViewModel,
    receiver: Int
) {
    val dao = viewModel.repository.dao
    CoroutinesRoom.execute(
        dao.database, true,
        DocModelDeleteTask(
            dao,
            receiver
        )
    )
}
