/*
 * Static overloads pick a presenter class from the delegate type passed in. A PrePayDelegate gives
 * a UniversalPrePayPresenter, and a MainPayDelegate with a PayViewDelegate gives a
 * UniversalMainPayPresenter. A BillPayDelegate gives a UniversalBillPresenter, returned as
 * IUniversalBillPresenter rather than IUniversalPayPresenter. Each kind has an Activity and a
 * Fragment variant, so the host type and the delegate argument together choose the overload at
 * compile time. Every call constructs a new presenter, and nothing is cached between calls.
 */
package com.kf.universal.pay.biz.presenter;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.biz.presenter.impl.UniversalBillPresenter;
import com.kf.universal.pay.biz.presenter.impl.UniversalMainPayPresenter;
import com.kf.universal.pay.biz.presenter.impl.UniversalPrePayPresenter;
import com.kf.universal.pay.onecar.view.delegate.BillPayDelegate;
import com.kf.universal.pay.onecar.view.delegate.MainPayDelegate;
import com.kf.universal.pay.onecar.view.delegate.PayViewDelegate;
import com.kf.universal.pay.onecar.view.delegate.PrePayDelegate;

public class UniversalPayPresenterFactory {

    /**
     * The declared type of the third argument, not its name, is what makes this overload build a
     * pre-pay presenter.
     */
    public static IUniversalPayPresenter get(Activity activity,
            UniversalPayParams params,
            PrePayDelegate decision) {
        return new UniversalPrePayPresenter(activity, params, decision);
    }

    public static IUniversalPayPresenter get(Fragment fragment,
            UniversalPayParams params,
            PrePayDelegate decision) {
        return new UniversalPrePayPresenter(fragment, params, decision);
    }

    public static IUniversalPayPresenter get(Activity activity,
            UniversalPayParams params,
            MainPayDelegate delegate,
            PayViewDelegate payViewDelegate) {
        return new UniversalMainPayPresenter(activity, params, delegate, payViewDelegate);
    }

    public static IUniversalPayPresenter get(Fragment fragment,
            UniversalPayParams params,
            MainPayDelegate delegate,
            PayViewDelegate payViewDelegate) {
        return new UniversalMainPayPresenter(fragment, params, delegate, payViewDelegate);
    }

    /**
     * The result is the bill interface, so callers must hold it as IUniversalBillPresenter.
     */
    public static IUniversalBillPresenter get(Fragment fragment,
            UniversalPayParams param,
            BillPayDelegate delegate) {
        return new UniversalBillPresenter(fragment, param, delegate);
    }

    public static IUniversalBillPresenter get(Activity activity,
            UniversalPayParams param,
            BillPayDelegate delegate) {
        return new UniversalBillPresenter(activity, param, delegate);
    }
}
