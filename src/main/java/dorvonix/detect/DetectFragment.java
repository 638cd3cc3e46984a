/*
 * Stores every input in the arguments bundle. When the view is built, it shows one centred text in
 * the theme colour: the hold-head requirement when requireHoldHead is true, else the car
 * requirement. Only the colour and that flag are read back; the other values only travel in the
 * bundle, which the framework keeps when it re-creates the fragment.
 */
package dorvonix.detect;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.didichuxing.security.carface.R;

import face.detect.DetectPresenter;

/**
 * The shoot requirements of the car capture, shown over the capture screen in the theme colour.
 */
public class DetectFragment extends Fragment {

    public static DetectFragment newInstance(String taskId, String appKey, String shootParam,
                                             int index, String recordId, boolean requireHoldHead,
                                             DetectPresenter presenter, int themeColor) {
        Bundle args = new Bundle();
        args.putString("taskId", taskId);
        args.putString("appKey", appKey);
        args.putString("shootParam", shootParam);
        args.putInt("index", index);
        args.putString("recordId", recordId);
        args.putBoolean("requireHoldHead", requireHoldHead);
        args.putInt("themeColor", themeColor);
        DetectFragment fragment = new DetectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException if the fragment has no bundle, which
        // happens when it was not made through newInstance.
        Bundle args = requireArguments();
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        // themeColor is a packed colour int; a bundle without it gives 0, which makes the text
        // transparent.
        text.setTextColor(args.getInt("themeColor"));
        text.setText(args.getBoolean("requireHoldHead")
                ? R.string.dcf_dorvonix_require_hold_head : R.string.dcf_dorvonix_require_car);
        return text;
    }
}
