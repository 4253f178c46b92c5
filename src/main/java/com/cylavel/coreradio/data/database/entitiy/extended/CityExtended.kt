/*
 * Room result that pairs one city row with its radio-city link rows, each expanded to its radios.
 */
package com.cylavel.coreradio.data.database.entitiy.extended

import androidx.room.Embedded
import androidx.room.Relation
import com.cylavel.coreradio.data.database.entitiy.CityEntity
import com.cylavel.coreradio.data.database.entitiy.RadioCityEntity

class CityExtended {

    @Embedded
    lateinit var cityEntity: CityEntity

    /**
     * Link rows whose city_id equals this city's id.
     */
    @Relation(entity = RadioCityEntity::class, parentColumn = "id", entityColumn = "city_id")
    lateinit var cityRadioExtended: List<CityRadioExtended>

}
