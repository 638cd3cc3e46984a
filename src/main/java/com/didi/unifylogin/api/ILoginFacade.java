/*
 * Declares the single call that initializes the login module from a Context and a LoginInitParam.
 */
package com.didi.unifylogin.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ILoginFacade {

    void init(@NonNull Context context, @NonNull LoginInitParam loginInitParam);
}
