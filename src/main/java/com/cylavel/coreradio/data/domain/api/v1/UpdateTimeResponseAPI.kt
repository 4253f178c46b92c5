/*
 * Carries only an update time, as a data class compared by that single value.
 */
package com.cylavel.coreradio.data.domain.api.v1

data class UpdateTimeResponseAPI(
        val updateTime: Long
)
