/*
 * Serves radio lists and single radios from the injected repository, with one list whose sort
 * order can be switched at runtime. A filter value held in LiveData drives a switchMap, which
 * swaps to the matching repository query. Observers of getRadios therefore receive a newly ordered
 * list whenever setRadiosFilter posts a new value. The other methods pass straight through to the
 * repository and return either LiveData or RxJava Maybe results.
 */
package com.cylavel.coreradio.ui.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.cylavel.coreradio.Constants
import com.cylavel.coreradio.data.database.entitiy.extended.RadioExtended
import com.cylavel.coreradio.data.database.repository.extended.RadioExtendedRepository
import io.reactivex.Maybe
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RadioExtendedViewModel @Inject constructor() : ViewModel() {

    @Inject
    lateinit var radioExtendedRepository: RadioExtendedRepository

    // Filter values: 0 = by position, 1 = A to Z, 2 = Z to A
    private val radiosFilter = MutableLiveData<Int>().apply {
        postValue(0)
    }

    /**
     * Any value other than the two alphabetical constants, including ORDER_POPULARITY, falls back
     * to position order. The lambda runs only while getRadios has an active observer.
     */
    private val radiosByFilter: LiveData<List<RadioExtended>> = Transformations.switchMap(radiosFilter) {
        when (it) {
            Constants.ORDER_ALPHABETICALLY_A_Z -> {
                radioExtendedRepository.getRadiosByAZ()
            }
            Constants.ORDER_ALPHABETICALLY_Z_A -> {
                radioExtendedRepository.getRadiosByZA()
            }
            Constants.ORDER_POPULARITY -> {
                radioExtendedRepository.getRadiosByPosition()
            }
            else -> {
                radioExtendedRepository.getRadiosByPosition()
            }
        }
    }

    fun getRadios() = radiosByFilter

    fun setRadiosFilter(filter: Int) = radiosFilter.postValue(filter)

    fun getById(radioId: Long) = radioExtendedRepository.getById(radioId)

    fun getFavoriteRadios() = radioExtendedRepository.getFavoriteRadios()

    fun getRadiosOrderByPlayTime() = radioExtendedRepository.getRadiosOrderByPlayTime()

    fun getByIdRx(radioId: Long): Maybe<RadioExtended> = radioExtendedRepository.getByIdRx(radioId)

    fun getRadiosOrderByPlayTimeRx(): Maybe<List<RadioExtended>> = radioExtendedRepository.getRadiosOrderByPlayTimeRx()

}
