/*
 * Page transformer for a ViewPager2 that fades pages and shifts them sideways according to their
 * offset from the current page. Kind 0 needs a LessonStartFragment owner and any other kind a
 * PlayerFragmentClick, whose resources supply the 16-unit offset through dpToPx. Pages at -1 or
 * beyond, or at +1 or beyond, become invisible; the current page is fully opaque; and pages in
 * between get opacity 1 minus |position|.
 */
package app.lesson.patternintro;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.jalnelia.mangolingo.fragments.lesson.lesson_start.LessonStartFragment;

import app.review.patterndetail.PlayerFragmentClick;
import app.util.UtilKt;

public final class PageAnimator implements ViewPager2.PageTransformer {
    
    @Override
    public void transformPage(@NonNull View view, float position) {
        switch (kind) {
            case 0: {
                final LessonStartFragment this$0 = (LessonStartFragment) fragment;
                // 간격
                if (position <= -1f || position >= 1f) {
                    view.setAlpha(0f);
                } else if (position == 0f) {
                    view.setAlpha(1f);
                } else {
                    float alpha = Math.abs(position);
                    view.setAlpha(1 - alpha);

                    if (position < 0) {
                        float translationX;
                        // Example: at position -0.1, alpha is 0.1, so opacity is 0.9 and the shift
                        // is width times 0.1 times 1.2, that is 12 percent of the width to the
                        // right; the early return skips the offset below.
                        if (position > -0.2f) {
                            translationX = view.getWidth() * alpha * 1.2f;
                            view.setTranslationX(translationX);
                            return;
                        } else if (position < -0.2f && position > -0.6f){
                            // -x 방향
                            translationX = view.getLeft() - view.getWidth() * -alpha;
                            // Example: at position -0.4, the expression becomes left plus width
                            // times 0.4, so the page moves right by its left edge plus 40 percent
                            // of its width.
                            view.setTranslationX(translationX);
                            return;
                        }
                    }
                }
                // Case 0 arrives here for hidden pages, the current page, positive positions,
                // negative positions at -0.6 or lower, and exactly -0.2. Each gets
                // dpToPx(resources, 16) times position, so position 0.5 gives half that value.
                Resources resources = this$0.getResources();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(
                        resources,
                        "resources"
                );
                float offsetPx = UtilKt.dpToPx(resources, 16);
                float translationX = offsetPx * position;
                view.setTranslationX(translationX);
                break;
            }
            default: {
                // Any non-zero kind must be built with a PlayerFragmentClick, or this cast throws
                // ClassCastException.
                final PlayerFragmentClick this$1 = (PlayerFragmentClick) fragment;

                // 간격
                if (position <= -1f || position >= 1f) {
                    view.setAlpha(0f);
                } else if (position == 0f) {
                    view.setAlpha(1f);
                } else {
                    float alpha = Math.abs(position);
                    view.setAlpha(1 - alpha);

                    // Unlike kind 0, this branch sets no translation for hidden pages, the current
                    // page or negative positions outside the two bands, so those pages keep
                    // whatever translation they already had.
                    if (position < 0) {
                        // -x 방향
                        float translationX;
                        if (position > -0.2f) {
                            translationX = view.getWidth() * alpha * 1.2f;
                            view.setTranslationX(translationX);
                        } else if (position < -0.2f && position > -0.6f){
                            translationX = view.getLeft() - view.getWidth() * -alpha;
                            view.setTranslationX(translationX);
                        }
                    } else {
                        Resources resources = this$1.getResources();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(
                                resources,
                                "resources"
                        );
                        // Only positive positions reach this offset. For example, position 0.25
                        // gives opacity 0.75 and a shift of a quarter of dpToPx(resources, 16).
                        float offsetPx = UtilKt.dpToPx(resources, 16);
                        float translationX = offsetPx * position;
                        view.setTranslationX(translationX);
                    }
                }
                break;
            }
        }
    }

    /**
     * fragment only supplies resources in transformPage, and kind decides which fragment type the
     * cast there expects.
     */
    public PageAnimator(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final Fragment fragment;
    public final int kind;
}
