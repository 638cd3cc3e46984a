package com.didi.sdk.business.core.home.api

/** The home list's content. */
interface HomeListApi {

    /** One row of the home list: its type and the data that type carries. */
    class HomeItem(val type: Int, val data: Any?)
}
