/*
 * Storage contract for Connection records: save, lookup by id, delete, a Flowable of the full
 * list, and a DataSource factory with Int keys for paging.
 */
package com.meltaren.common.database.repository

import androidx.paging.DataSource
import com.meltaren.common.database.entities.Connection
import io.reactivex.Flowable

interface ConnectionDao {

    fun saveConnection(connection: Connection)

    /**
     * Nullable, so callers must handle an id with no stored connection.
     */
    fun findConnection(id: String): Connection?

    fun observeConnections(): Flowable<List<Connection>>

    fun connectionFactory(): DataSource.Factory<Int, Connection>

    fun deleteConnection(connection: Connection)

}
