/*
 * Room result for one radio-city link row, together with the city rows whose id matches its
 * city_id.
 */
package com.cylavel.coreradio.data.database.entitiy.extended

import androidx.room.Embedded
import androidx.room.Relation
import com.cylavel.coreradio.data.database.entitiy.CityEntity
import com.cylavel.coreradio.data.database.entitiy.RadioCityEntity

class RadioCityExtended {

    @Embedded
    lateinit var radioCityEntity: RadioCityEntity

    @Relation(entity = CityEntity::class, parentColumn = "city_id", entityColumn = "id")
    lateinit var cities: List<CityEntity>

    /**
     * First matched city, or null when no city row has that id.
     */
    val city: CityEntity?
        get() = cities.firstOrNull()

}
