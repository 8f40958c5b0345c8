/*
 * Inflates the training game result layout, attaches it to a parent if asked, and fills each field
 * by calling findViewById on the new LinearLayout root. The constructor is private, so inflate is
 * the only way to get an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_training_game_result (the views the code reads). */
public final class FragmentTrainingGameResultBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView resultImage;

    public final TextView messageText;

    public final TextView elapsedTimeText;

    public final TextView maxConsecutiveText;

    public final Button retry;

    public final TextView badgeAd;

    public final Button actionButton;

    /** The new-best badge, and the dispatchers' name for the message line (LiveDataObserver2 case 18). */
    public final TextView newRecord;

    public final TextView resultText;

    /** The game's score and its number of answers (ProgressObserver, FragmentStateObserver). */
    public final TextView amountTextView;

    public final TextView countTextView;

    private FragmentTrainingGameResultBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.resultImage = rootView.findViewById(R.id.result_image);
        this.messageText = rootView.findViewById(R.id.message_text);
        this.elapsedTimeText = rootView.findViewById(R.id.elapsed_time_text);
        this.maxConsecutiveText = rootView.findViewById(R.id.max_consecutive_text);
        this.retry = rootView.findViewById(R.id.retry);
        this.badgeAd = rootView.findViewById(R.id.badge_ad);
        this.actionButton = rootView.findViewById(R.id.action_button);
        this.newRecord = rootView.findViewById(R.id.new_record);
        // This field is set from messageText instead of its own lookup, so resultText and
        // messageText are the same TextView. Text set through either one shows in both.
        this.resultText = this.messageText;
        this.amountTextView = rootView.findViewById(R.id.amount_text_view);
        this.countTextView = rootView.findViewById(R.id.count_text_view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTrainingGameResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view by hand keeps the returned view as
        // the layout root itself. With true, LayoutInflater would return the parent instead, and
        // the LinearLayout cast below would apply to the wrong view.
        View root = inflater.inflate(R.layout.fragment_training_game_result, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return new FragmentTrainingGameResultBinding((LinearLayout) root);
    }
}
