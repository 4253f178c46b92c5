/*
 * Pairs a list of JSON radios with the update time that comes with them in one response.
 */
package com.cylavel.coreradio.data.domain.api.v1

import com.cylavel.coreradio.data.json.domain.JSONRadio

data class RadiosResponseAPI(
        val updateTime: Long,
        val radios: List<JSONRadio>
)
