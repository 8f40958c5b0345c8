/*
 * Binds the certification notice layout to typed fields: a close icon, a Lottie animation, two
 * texts, a progress row, four progress segments and two buttons. bind checks the views one at a
 * time and throws at the first missing id. It builds that exception through missing, so the
 * message carries the id's resource name. Only after all nineteen children are found does bind
 * call the private constructor, which copies them into final fields. Each segment comes as a group
 * of three views: a FrameLayout container, a bar view and a light image.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnelia.mangolingo.R;

/** View binding of fragment_certification_notify: the certificate notice with its four progress segments. */
public final class FragmentCertificationNotifyBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns it.
     */
    private final LinearLayout rootView;
    public final ImageView ivClose;
    public final LottieAnimationView lottieCertification;
    public final TextView tvThemeTitle;
    public final TextView tvDescription;
    public final LinearLayout starProgressContainer;
    /**
     * Segment 1 of 4; the fields for segments 2 to 4 repeat the same container, bar and light
     * group.
     */
    public final FrameLayout vProgress1Container;
    public final View vProgress1;
    public final ImageView ivLight1;
    public final FrameLayout vProgress2Container;
    public final View vProgress2;
    public final ImageView ivLight2;
    public final FrameLayout vProgress3Container;
    public final View vProgress3;
    public final ImageView ivLight3;
    public final FrameLayout vProgress4Container;
    public final View vProgress4;
    public final ImageView ivLight4;
    public final Button btnSub;
    public final Button btnContinue;

    /**
     * The parameters are positional and several share a type, so the argument order in bind's
     * final call must match this list; a swapped pair would still compile but would put the wrong
     * view in a field.
     */
    private FragmentCertificationNotifyBinding(LinearLayout rootView, ImageView ivClose, LottieAnimationView lottieCertification, TextView tvThemeTitle, TextView tvDescription, LinearLayout starProgressContainer, FrameLayout vProgress1Container, View vProgress1, ImageView ivLight1, FrameLayout vProgress2Container, View vProgress2, ImageView ivLight2, FrameLayout vProgress3Container, View vProgress3, ImageView ivLight3, FrameLayout vProgress4Container, View vProgress4, ImageView ivLight4, Button btnSub, Button btnContinue) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.lottieCertification = lottieCertification;
        this.tvThemeTitle = tvThemeTitle;
        this.tvDescription = tvDescription;
        this.starProgressContainer = starProgressContainer;
        this.vProgress1Container = vProgress1Container;
        this.vProgress1 = vProgress1;
        this.ivLight1 = ivLight1;
        this.vProgress2Container = vProgress2Container;
        this.vProgress2 = vProgress2;
        this.ivLight2 = ivLight2;
        this.vProgress3Container = vProgress3Container;
        this.vProgress3 = vProgress3;
        this.ivLight3 = ivLight3;
        this.vProgress4Container = vProgress4Container;
        this.vProgress4 = vProgress4;
        this.ivLight4 = ivLight4;
        this.btnSub = btnSub;
        this.btnContinue = btnContinue;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * view must be the inflated root of fragment_certification_notify;
     * ViewBindings.findChildViewById searches the children of view, so a different root throws at
     * the first id it cannot find.
     */
    public static FragmentCertificationNotifyBinding bind(View view) {
        // The order of the checks decides which missing view gets reported: if iv_close and
        // btn_sub are both absent, the message names iv_close, because the first throw ends the
        // method.
        ImageView ivClose = ViewBindings.findChildViewById(view, R.id.iv_close);
        if (ivClose == null) throw missing(view, R.id.iv_close);
        LottieAnimationView lottieCertification = ViewBindings.findChildViewById(view, R.id.lottie_certification);
        if (lottieCertification == null) throw missing(view, R.id.lottie_certification);
        TextView tvThemeTitle = ViewBindings.findChildViewById(view, R.id.tv_theme_title);
        if (tvThemeTitle == null) throw missing(view, R.id.tv_theme_title);
        TextView tvDescription = ViewBindings.findChildViewById(view, R.id.tv_description);
        if (tvDescription == null) throw missing(view, R.id.tv_description);
        LinearLayout starProgressContainer = ViewBindings.findChildViewById(view, R.id.star_progress_container);
        if (starProgressContainer == null) throw missing(view, R.id.star_progress_container);
        FrameLayout vProgress1Container = ViewBindings.findChildViewById(view, R.id.v_progress1_container);
        if (vProgress1Container == null) throw missing(view, R.id.v_progress1_container);
        View vProgress1 = ViewBindings.findChildViewById(view, R.id.v_progress1);
        if (vProgress1 == null) throw missing(view, R.id.v_progress1);
        ImageView ivLight1 = ViewBindings.findChildViewById(view, R.id.iv_light1);
        if (ivLight1 == null) throw missing(view, R.id.iv_light1);
        FrameLayout vProgress2Container = ViewBindings.findChildViewById(view, R.id.v_progress2_container);
        if (vProgress2Container == null) throw missing(view, R.id.v_progress2_container);
        View vProgress2 = ViewBindings.findChildViewById(view, R.id.v_progress2);
        if (vProgress2 == null) throw missing(view, R.id.v_progress2);
        ImageView ivLight2 = ViewBindings.findChildViewById(view, R.id.iv_light2);
        if (ivLight2 == null) throw missing(view, R.id.iv_light2);
        FrameLayout vProgress3Container = ViewBindings.findChildViewById(view, R.id.v_progress3_container);
        if (vProgress3Container == null) throw missing(view, R.id.v_progress3_container);
        View vProgress3 = ViewBindings.findChildViewById(view, R.id.v_progress3);
        if (vProgress3 == null) throw missing(view, R.id.v_progress3);
        ImageView ivLight3 = ViewBindings.findChildViewById(view, R.id.iv_light3);
        if (ivLight3 == null) throw missing(view, R.id.iv_light3);
        FrameLayout vProgress4Container = ViewBindings.findChildViewById(view, R.id.v_progress4_container);
        if (vProgress4Container == null) throw missing(view, R.id.v_progress4_container);
        View vProgress4 = ViewBindings.findChildViewById(view, R.id.v_progress4);
        if (vProgress4 == null) throw missing(view, R.id.v_progress4);
        ImageView ivLight4 = ViewBindings.findChildViewById(view, R.id.iv_light4);
        if (ivLight4 == null) throw missing(view, R.id.iv_light4);
        Button btnSub = ViewBindings.findChildViewById(view, R.id.btn_sub);
        if (btnSub == null) throw missing(view, R.id.btn_sub);
        Button btnContinue = ViewBindings.findChildViewById(view, R.id.btn_continue);
        if (btnContinue == null) throw missing(view, R.id.btn_continue);
        // Casts view to LinearLayout, so the layout's root must be one.
        return new FragmentCertificationNotifyBinding((LinearLayout) view, ivClose, lottieCertification, tvThemeTitle, tvDescription, starProgressContainer, vProgress1Container, vProgress1, ivLight1, vProgress2Container, vProgress2, ivLight2, vProgress3Container, vProgress3, ivLight3, vProgress4Container, vProgress4, ivLight4, btnSub, btnContinue);
    }

    /**
     * Returns the exception rather than throwing it, so each check can write throw missing(...)
     * and the compiler knows that branch ends. getResourceName turns the int id into its
     * package:type/name form for the message.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
