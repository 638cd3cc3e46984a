package com.didi.sdk.keyreport.userexp.view

import com.airbnb.lottie.LottieAnimationView

/** Plays the view's animation. */
fun LottieAnimationView.sixtyonehcduhquq() {
    playAnimation()
}
