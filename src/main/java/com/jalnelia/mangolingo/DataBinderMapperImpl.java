package com.jalnelia.mangolingo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.binding.FragmentReviewScoreBinding;
import app.binding.DummyWelbeVelBinding;
import app.binding.FragmentOnBoardingPageBinding;
import app.binding.ItemTrainingGameBinding;
import app.binding.VideoPlayerBindingImpl;
import app.binding.MessageClickBindingImpl;
import app.binding.NavHostBindingImpl;
import app.binding.MeanListBindingImpl;
import app.binding.LottieCompleteBindingImpl;
import app.binding.PatternTooltipBinding;
import app.binding.WordItemBinding;
import app.binding.HomeRoutineBinding;
import app.binding.BriefCardItemBinding;
import app.binding.ToggleStateBinding;
import app.binding.LearningRecordFragmentBinding;
import app.binding.TintableTextFieldBinding;
import app.binding.TabButtonBinding;
import app.binding.BriefCardBindingImpl;
import app.binding.ReviewOverviewBindingImpl;
import app.binding.PlayerControllerBindingImpl;
import app.binding.CardResultBinding;
import app.binding.ToolbarFragmentBindingImpl;
import app.binding.WordAudioPlayerBinding;
import app.binding.LessonProgressBinding;
import app.binding.ViewPagerLessonBinding;
import app.binding.TooltipBalloonBinding;
import app.binding.PlayerControlBindingImpl;
import app.binding.DebugSettingsBindingImpl;
import app.binding.TitleSubtitleBindingImpl;

/**
 * Maps the app's layouts to their generated ViewDataBinding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for an absent key, so the indices start at 1 and 0 means the
     * layout is not handled by this mapper. The capacity of 29 matches the number of entries put
     * below.
     */
    public static final SparseIntArray viewLayoutIds = new SparseIntArray(29);

    /*
     Associates each layout resource id with an internal index used by the switch below.
     */
    static {
        // Each index here must have a case of the same number in getDataBinder. A new layout needs
        // both a put here and a case there; with only the put, it resolves to null instead of a
        // binding.
        viewLayoutIds.put(R.layout.activity_player, 1);
        viewLayoutIds.put(R.layout.activity_splash, 2);
        viewLayoutIds.put(R.layout.brief_card_exercise, 3);
        viewLayoutIds.put(R.layout.brief_card_exercise_in_result, 4);
        viewLayoutIds.put(R.layout.brief_card_study_note, 5);
        viewLayoutIds.put(R.layout.card_normal_pack_frame, 6);
        viewLayoutIds.put(R.layout.dummy_study_board, 7);
        viewLayoutIds.put(R.layout.fragment_card_study_board, 8);
        viewLayoutIds.put(R.layout.fragment_debug_tool_button, 9);
        viewLayoutIds.put(R.layout.fragment_lesson_tool_tip, 10);
        viewLayoutIds.put(R.layout.fragment_on_boarding_page, 11);
        viewLayoutIds.put(R.layout.fragment_player_controller, 12);
        viewLayoutIds.put(R.layout.fragment_player_playback, 13);
        viewLayoutIds.put(R.layout.fragment_problem_base, 14);
        viewLayoutIds.put(R.layout.fragment_review_learning_record, 15);
        viewLayoutIds.put(R.layout.fragment_review_overview_dialog, 16);
        viewLayoutIds.put(R.layout.fragment_review_part_overview, 17);
        viewLayoutIds.put(R.layout.fragment_review_pattern_detail, 18);
        viewLayoutIds.put(R.layout.fragment_review_score, 19);
        viewLayoutIds.put(R.layout.fragment_topic_problem_base, 20);
        viewLayoutIds.put(R.layout.fragment_word_detail, 21);
        viewLayoutIds.put(R.layout.item_basic_tab_button, 22);
        viewLayoutIds.put(R.layout.item_training_game, 23);
        viewLayoutIds.put(R.layout.layout_certification_snakbar, 24);
        viewLayoutIds.put(R.layout.layout_complete_study_board_small, 25);
        viewLayoutIds.put(R.layout.layout_practice_board, 26);
        viewLayoutIds.put(R.layout.toolbar_lesson, 27);
        viewLayoutIds.put(R.layout.tutorial_tool_tip, 28);
        viewLayoutIds.put(R.layout.word_mean_item, 29);
    }

    // Mappers of the library modules this one depends on.
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The androidx base adapters mapper is the only dependency listed, and the list is sized
        // for that one entry.
        ArrayList<DataBinderMapper> mappers = new ArrayList<>(1);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return mappers;
    }

    // Creates the binding for a view inflated from one of the known layouts.
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The result is 0 for any layout id not registered above, and such ids get null instead of
        // an exception.
        int localizedLayoutId = viewLayoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        } else {
            // The tag is read from the root view only and compared as a String against the
            // expected layout tag.
            final Object tag = view.getTag();
            if (tag == null) {
                // For a layout this mapper knows, a missing tag is treated as an error, not a
                // miss: it throws instead of returning null.
                throw new RuntimeException("view must have a tag");
            } else {
                // Binding class names do not follow the layout names. For example, activity_player
                // maps to VideoPlayerBindingImpl, fragment_problem_base to
                // PlayerControlBindingImpl and word_mean_item to TitleSubtitleBindingImpl. This
                // switch is the only place where each layout is paired with its class, so a rename
                // on either side must be matched here.
                switch (localizedLayoutId) {
                    case 1: {
                        // Each layout accepts exactly one tag, "layout/<name>_0". A view carrying
                        // any other tag, for instance one inflated from a different layout, throws
                        // with the received tag in the message. A second configuration variant of
                        // a layout would need its own tag added to that layout's case.
                        if ("layout/activity_player_0".equals(tag)) {
                            return new VideoPlayerBindingImpl(component, view);
                        }
                        // The message names the layout file, not the binding class, so the switch
                        // is needed to find which class was expected.
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_player is invalid. Received: ", tag));
                    }
                    case 2: {
                        if ("layout/activity_splash_0".equals(tag)) {
                            return new NavHostBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_splash is invalid. Received: ", tag));
                    }
                    case 3: {
                        if ("layout/brief_card_exercise_0".equals(tag)) {
                            // brief_card_exercise and brief_card_exercise_in_result are separate
                            // layouts with separate bindings; their tags differ only before the
                            // "_0" suffix.
                            return new WordItemBinding(component, view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for brief_card_exercise is invalid. Received: ", tag));
                    }
                    case 4: {
                        if ("layout/brief_card_exercise_in_result_0".equals(tag)) {
                            return new BriefCardItemBinding(component, view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for brief_card_exercise_in_result is invalid. Received: ", tag));
                    }
                    case 5: {
                        if ("layout/brief_card_study_note_0".equals(tag)) {
                            return new BriefCardBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for brief_card_study_note is invalid. Received: ", tag));
                    }
                    case 6: {
                        if ("layout/card_normal_pack_frame_0".equals(tag)) {
                            return new CardResultBinding(component, view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for card_normal_pack_frame is invalid. Received: ", tag));
                    }
                    case 7: {
                        if ("layout/dummy_study_board_0".equals(tag)) {
                            return new DummyWelbeVelBinding(component, view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for dummy_study_board is invalid. Received: ", tag));
                    }
                    case 8: {
                        if ("layout/fragment_card_study_board_0".equals(tag)) {
                            return new HomeRoutineBinding(component, view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_card_study_board is invalid. Received: ", tag));
                    }
                    case 9: {
                        if ("layout/fragment_debug_tool_button_0".equals(tag)) {
                            return new DebugSettingsBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_debug_tool_button is invalid. Received: ", tag));
                    }
                    case 10: {
                        if ("layout/fragment_lesson_tool_tip_0".equals(tag)) {
                            return new PatternTooltipBinding(component, view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_lesson_tool_tip is invalid. Received: ", tag));
                    }
                    case 11: {
                        if ("layout/fragment_on_boarding_page_0".equals(tag)) {
                            return new FragmentOnBoardingPageBinding(component, view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_on_boarding_page is invalid. Received: ", tag));
                    }
                    case 12: {
                        if ("layout/fragment_player_controller_0".equals(tag)) {
                            return new PlayerControllerBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_player_controller is invalid. Received: ", tag));
                    }
                    case 13: {
                        if ("layout/fragment_player_playback_0".equals(tag)) {
                            return new WordAudioPlayerBinding(component, view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_player_playback is invalid. Received: ", tag));
                    }
                    case 14: {
                        if ("layout/fragment_problem_base_0".equals(tag)) {
                            return new PlayerControlBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_problem_base is invalid. Received: ", tag));
                    }
                    case 15: {
                        if ("layout/fragment_review_learning_record_0".equals(tag)) {
                            return new LearningRecordFragmentBinding(component, view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_review_learning_record is invalid. Received: ", tag));
                    }
                    case 16: {
                        if ("layout/fragment_review_overview_dialog_0".equals(tag)) {
                            // This case and the next map two review overview layouts to two
                            // different classes, ReviewOverviewBindingImpl and
                            // ToolbarFragmentBindingImpl, so the two must not be swapped.
                            return new ReviewOverviewBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_review_overview_dialog is invalid. Received: ", tag));
                    }
                    case 17: {
                        if ("layout/fragment_review_part_overview_0".equals(tag)) {
                            return new ToolbarFragmentBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_review_part_overview is invalid. Received: ", tag));
                    }
                    case 18: {
                        if ("layout/fragment_review_pattern_detail_0".equals(tag)) {
                            return new ViewPagerLessonBinding(component, view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_review_pattern_detail is invalid. Received: ", tag));
                    }
                    case 19: {
                        if ("layout/fragment_review_score_0".equals(tag)) {
                            return new FragmentReviewScoreBinding(component, view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_review_score is invalid. Received: ", tag));
                    }
                    case 20: {
                        if ("layout/fragment_topic_problem_base_0".equals(tag)) {
                            return new TintableTextFieldBinding(component, view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_topic_problem_base is invalid. Received: ", tag));
                    }
                    case 21: {
                        if ("layout/fragment_word_detail_0".equals(tag)) {
                            return new MeanListBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_word_detail is invalid. Received: ", tag));
                    }
                    case 22: {
                        if ("layout/item_basic_tab_button_0".equals(tag)) {
                            return new TabButtonBinding(component, view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_basic_tab_button is invalid. Received: ", tag));
                    }
                    case 23: {
                        if ("layout/item_training_game_0".equals(tag)) {
                            return new ItemTrainingGameBinding(component, view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_training_game is invalid. Received: ", tag));
                    }
                    case 24: {
                        if ("layout/layout_certification_snakbar_0".equals(tag)) {
                            return new MessageClickBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_certification_snakbar is invalid. Received: ", tag));
                    }
                    case 25: {
                        if ("layout/layout_complete_study_board_small_0".equals(tag)) {
                            return new LottieCompleteBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_complete_study_board_small is invalid. Received: ", tag));
                    }
                    case 26: {
                        if ("layout/layout_practice_board_0".equals(tag)) {
                            return new ToggleStateBinding(component, view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_practice_board is invalid. Received: ", tag));
                    }
                    case 27: {
                        if ("layout/toolbar_lesson_0".equals(tag)) {
                            return new LessonProgressBinding(component, view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for toolbar_lesson is invalid. Received: ", tag));
                    }
                    case 28: {
                        if ("layout/tutorial_tool_tip_0".equals(tag)) {
                            return new TooltipBalloonBinding(component, view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for tutorial_tool_tip is invalid. Received: ", tag));
                    }
                    case 29: {
                        if ("layout/word_mean_item_0".equals(tag)) {
                            return new TitleSubtitleBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for word_mean_item is invalid. Received: ", tag));
                    }
                }
                // This is reached only for an index that has no case above, and it returns null
                // instead of throwing.
                return null;
            }
        }
    }

    /**
     * Overload for layouts whose root inflates to several views. It never builds a binding: an
     * empty array gives null, an unknown layout gives null, and a known layout whose first view is
     * tagged also gives null. Only an untagged first view of a known layout throws.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views.length == 0) {
            return null;
        } else {
            int localizedLayoutId = viewLayoutIds.get(layoutId);
            if (localizedLayoutId > 0) {
                // Only the first view's tag is checked; the remaining views in the array are never
                // inspected.
                final Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Used by DataBindingUtil.bind(View) to find a layout from its root tag. No code here binds a
     * view by its tag alone, so this mapper names no layout for a tag: 0.
     */
    @Override
    public final int getLayoutId(String tag) {
        return 0;
    }

    // The app declares no BR ids, so none has a name.
    @Override
    public final String convertBrIdToString(int localId) {
        return null;
    }
}
