/*
 * Abstract data-binding base for a study board layout's views: two dividers, a fragment container,
 * a horizontally scrolling round row, a title, a completion view stub and its placeholder.
 * Subclasses such as HomeRoutineBinding pass these in by position and handle rebinding. inflate()
 * inflates R.layout.fragment_card_study_board through inflateInternal with the default binding
 * component and casts the result to this type.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.fragment.app.FragmentContainerView;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.jalnelia.mangolingo.R;
import android.view.ViewGroup;

public abstract class WelbeVelBaseBinding extends ViewDataBinding {
    /**
     * Passed to ViewDataBinding as its local observable field count, so 0 allocates no field
     * listeners. Assigning it in the static block keeps it from being a compile-time constant.
     */
    public static final int DEFAULT_FLAGS;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final FragmentContainerView nativeAdBanner;
    @NonNull
    public final LinearLayoutCompat roundLayout;
    @NonNull
    public final HorizontalScrollView roundScrollView;
    @NonNull
    public final AppCompatTextView routineTitle;
    @NonNull
    public final ViewStubProxy completedStub;
    @NonNull
    public final View completedPlaceholder;

    public WelbeVelBaseBinding(@NonNull Object _bindingComponent, @NonNull View _root,
        @NonNull View topDivider, @NonNull View bottomDivider,
        @NonNull FragmentContainerView playerContainer, @NonNull LinearLayoutCompat roundLayout,
        @NonNull HorizontalScrollView roundScrollView, @NonNull AppCompatTextView routineTitle,
        @NonNull ViewStubProxy completedStub, @NonNull View completedPlaceholder) {
        super(_bindingComponent, _root, DEFAULT_FLAGS);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        // The playerContainer argument is stored as nativeAdBanner; HomeRoutineBinding passes its
        // native_ad_banner view here.
        this.nativeAdBanner = playerContainer;
        this.roundLayout = roundLayout;
        this.roundScrollView = roundScrollView;
        this.routineTitle = routineTitle;
        this.completedStub = completedStub;
        this.completedPlaceholder = completedPlaceholder;
    }

    static {
        DEFAULT_FLAGS = 0;
    }

    public static WelbeVelBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (WelbeVelBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_card_study_board, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
