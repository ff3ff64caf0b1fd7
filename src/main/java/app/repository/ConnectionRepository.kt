package app.repository

import androidx.paging.DataSource
import app.common.Optional
import com.meltaren.common.database.AppDatabase
import com.meltaren.common.database.AppPreferences
import com.meltaren.common.database.entities.Connection
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class ConnectionRepository(private val appDatabase: AppDatabase, private val sharedPrefs: AppPreferences) {

    fun getConnectionsPaged(): DataSource.Factory<Int, Connection> {
        return appDatabase.connectionDao.connectionFactory()
    }

    fun getConnectionById(id: String): Connection {
        return appDatabase.connectionDao.findConnection(id)!!
    }

    fun saveConnection(connection: Connection) {
        appDatabase.connectionDao.saveConnection(connection)
    }

    fun getConnections(): Flowable<List<Connection>> {
        return appDatabase.connectionDao.observeConnections()
    }

    /**
     * Looks up whatever id is stored; null when none is set or no row has that id.
     */
    fun getCurrentConnection(): Connection? {
        val id: String = sharedPrefs.currentConnectionId.get()
        return appDatabase.connectionDao.findConnection(id)
    }

    /**
     * Stores an empty id rather than removing the key, so observers of the preference also see the
     * clear.
     */
    fun clearCurrentConnection() {
        sharedPrefs.currentConnectionId.set("")
    }

    /**
     * Each change of the stored id triggers a fresh lookup, and Optional lets a missing row pass
     * through the stream. Lookups run on io: preference changes arrive on the main thread.
     */
    fun observeCurrentConnection(): Observable<Optional<Connection>> {
        return sharedPrefs.currentConnectionId.asObservable()
            .observeOn(Schedulers.io())
            .map { Optional(appDatabase.connectionDao.findConnection(it)) }
    }

    /**
     * Only the id is persisted; readers fetch the row again from the database.
     */
    fun setCurrentConnection(connection: Connection): Unit {
        sharedPrefs.currentConnectionId.set(connection.id)
    }

    fun deleteConnection(connection: Connection) {
        appDatabase.connectionDao.deleteConnection(connection)
    }
}
