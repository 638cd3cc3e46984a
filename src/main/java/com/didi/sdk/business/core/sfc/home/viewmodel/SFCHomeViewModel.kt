/*
 * Holds one mutable State object; updateIndex stores the index data and then posts that same
 * object through stateLiveData.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.google.gson.JsonElement

/** The SFC home page's state; observers of stateLiveData hear each notifyChanged. */
class SFCHomeViewModel : ViewModel() {

    class State {
        var index: JsonElement? = null
        var travels: JsonElement? = null
        var acts: JsonElement? = null
    }

    val state = State()
    val stateLiveData = MutableLiveData<State>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val travelsLiveData = MutableLiveData<JsonElement?>()

    fun updateIndex(resp: SFCIndexResponse) {
        state.index = resp.data
        notifyChanged()
    }

    fun notifyChanged() {
        // postValue works from any thread, but several posts made before the main thread runs
        // deliver only the last. Observers always get the same State instance and read its current
        // fields.
        stateLiveData.postValue(state)
    }
}
