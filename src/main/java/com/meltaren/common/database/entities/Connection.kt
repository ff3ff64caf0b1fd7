/*
 * Named connection entry whose id defaults to a fresh random UUID.
 */
package com.meltaren.common.database.entities

import java.util.UUID

data class Connection(
    var id: String = UUID.randomUUID().toString(),
    var name: String = "",
    var ipAddress: String = "",
)
