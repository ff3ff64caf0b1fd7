package com.meltaren.common.database.repository

import b.o.d_2.a_2
import com.meltaren.common.database.entities.Connection
import d.b.f_2

interface ConnectionRepository {

    fun saveConnection(connection: Connection)

    /**
     * Nullable, so callers must handle an id with no stored connection.
     */
    fun findConnection(id: String): Connection?

    fun observeConnections(): f_2<List<Connection>?>?

    fun connectionFactory(): a_2<Int, Connection>?

    fun deleteConnection(connection: Connection)

}
