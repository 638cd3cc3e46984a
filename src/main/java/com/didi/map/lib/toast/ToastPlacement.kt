package com.didi.map.lib.toast

/**
 * Which layout a map toast uses and where on screen it shows.
 */
data class ToastPlacement(val layout: Int, val gravity: Int, val xOffset: Int, val yOffset: Int)
