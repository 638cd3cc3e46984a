/*
 * newInstance builds the arguments bundle. The view is one centred text showing the fixed
 * shoot-requirement string. onCreateView reads none of the arguments, so the scene code, detect
 * param, image path and index only travel in the bundle, which the framework keeps when it
 * re-creates the fragment.
 */
package detection.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.didichuxing.security.ocr.R;

/**
 * The shoot requirements of a capture scene, shown over the capture screen.
 */
public class ShootRequireFragment extends Fragment {

    public static ShootRequireFragment newInstance(String sceneCode, String detectParam,
                                                   String imagePath, int index) {
        Bundle args = new Bundle();
        args.putString("sceneCode", sceneCode);
        args.putString("detectParam", detectParam);
        args.putString("imagePath", imagePath);
        args.putInt("index", index);
        ShootRequireFragment fragment = new ShootRequireFragment();
        // The values go in through setArguments and not through a constructor because the
        // framework re-creates fragments with the no-argument constructor.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.safety_jalnovel_shoot_require);
        return text;
    }
}
