/*
 * Inflates data-binding and view-binding layouts under the app theme and checks the generated
 * binding classes. Each test checks one part: views mapped into fields, expressions applied on
 * `executePendingBindings`, an included layout and its view stub binding, and the mapper rejecting
 * a view tagged for another layout. `setUp` builds a fresh themed inflater before every test.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ContextThemeWrapper;

import androidx.databinding.DataBindingUtil;
import org.robolectric.RuntimeEnvironment;

import com.jalnelia.mangolingo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {
    /**
     * Rebuilt by `setUp` before each test.
     */
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // The plain `Application` chosen in `@Config` carries no app theme, so wrapping it in
        // `AppTheme` lets the layouts resolve their theme attributes.
        inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void wordDetailShowsHeadwordAndNoResultForEmptyMeaning() {
        MeanListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_word_detail, null, false);
        binding.setHeadword("apple");
        binding.setPhonetic("ap-l");
        binding.setMeaning("");
        // Bound values reach the views only after the pending bindings run; without this call the
        // texts would still be unset.
        binding.executePendingBindings();

        assertTrue(binding instanceof MeanListBindingImpl);
        assertEquals("apple", binding.headwordText.getText().toString());
        assertEquals("[ap-l]", binding.phoneticText.getText().toString());
        // The empty meaning is shown as "No result", and the phonetic is wrapped in brackets:
        // "ap-l" becomes "[ap-l]".
        assertEquals("No result", binding.meaningText.getText().toString());
    }

    @Test
    public void includedToolbarAndItsPracticeBoardStubGetTheirBindings() {
        FragmentReviewPatternDetailBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_review_pattern_detail, null, false);
        // The included layout's binding is exposed as a field, typed as `ProgressIntroBinding` but
        // created as `LessonProgressBinding`.
        ProgressIntroBinding toolbar = binding.progressIntro;
        assertTrue(toolbar instanceof LessonProgressBinding);

        // A `ViewStubProxy` has no binding until its stub is inflated, so the stub is inflated
        // before `getBinding` is read.
        toolbar.practiceBoardStub.getViewStub().inflate();
        ToggleStateBaseBinding board = (ToggleStateBaseBinding) toolbar.practiceBoardStub.getBinding();
        board.setLabel("7");
        // With step 2, the "on" view of step two shows and its "off" view hides, while step three
        // stays "off". `INVISIBLE` keeps each hidden view's space.
        board.setStep(2);
        board.executePendingBindings();

        assertEquals("7", board.labelView.getText().toString());
        assertEquals(View.VISIBLE, board.stepTwoOn.getVisibility());
        assertEquals(View.INVISIBLE, board.stepTwoOff.getVisibility());
        assertEquals(View.INVISIBLE, board.stepThreeOn.getVisibility());
        assertEquals(View.VISIBLE, board.stepThreeOff.getVisibility());
    }

    @Test
    public void resultCardShowsItsWordOnceVisible() {
        BriefCardItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.brief_card_exercise_in_result, null, false);
        binding.setVisible(true);
        binding.executePendingBindings();

        assertEquals(View.VISIBLE, binding.wordText.getVisibility());
    }

    @Test(expected = IllegalArgumentException.class)
    public void mapperRejectsAViewTaggedForAnotherLayout() {
        View view = inflater.inflate(R.layout.word_mean_item, null, false);
        // Marks the view as belonging to a different layout, so asking the mapper for
        // `word_mean_item` with this view throws `IllegalArgumentException`.
        view.setTag("layout/brief_card_exercise_0");
        new com.jalnelia.mangolingo.DataBinderMapperImpl().getDataBinder(null, view, R.layout.word_mean_item);
    }

    @Test
    public void viewBindingFindsItsViews() {
        // A view binding inflated with no parent; each field must be the very object that
        // `findViewById` returns from the root.
        DialogOkCancelBinding binding = DialogOkCancelBinding.inflate(inflater);

        View root = binding.getRoot();
        assertSame(binding.titleText, root.findViewById(R.id.title));
        assertSame(binding.contentText, root.findViewById(R.id.content));
        assertSame(binding.okButton, root.findViewById(R.id.ok));
        assertSame(binding.cancelButton, root.findViewById(R.id.cancel));
    }
}
