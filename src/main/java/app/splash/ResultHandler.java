/*
 * One Observer class serves several screens, and the int kind passed to the constructor picks the
 * branch that onChanged runs. The fields first and second hold that branch's context objects and
 * are cast again on every call. Kinds 0 and 1 end splash preparation and login steps, 2 and 3 fill
 * the bookmark list, and 4 forwards practice info to a training-game view holder. Every other kind
 * updates the word-detail bookmark icon and sends a fragment result. A kind paired with the wrong
 * objects fails with ClassCastException at the first cast.
 */
package app.splash;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import analytics2.Analytics;
import app.bookmark2.BookmarkAdapter;
import app.bookmark2.BookmarkListFragment;
import app.bookmark2.LoadBookmarkListContinuationKt;
import app.hilt.fragments2.TrainingGameListFragment;
import app.hilt.support.WordDetailFragment;
import app.user.AccountExistsState;
import app.user.AccountPendingState;
import com.jalnelia.mangolingo.activities.splash.LoginCoroutine;
import com.jalnelia.mangolingo.activities.splash.SplashActivity;
import com.jalnelia.mangolingo.data.ParseKt;
import com.jalnelia.mangolingo.data.entity.PracticeInfo;
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark;
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType;
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkWord;
import com.jalnelia.mangolingo.db.SimpleWord;
import com.jalnelia.mangolingo.db.Word;
import com.jalnelia.mangolingo.rest.SplashTimeOutException;
import splash.TimedTask;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// Shared observer; kind selects which screen handles the observed value.
public final class ResultHandler implements Observer {
    /**
     * Values 0 to 4 select a case; every other value runs the word-detail default branch.
     */
    public final int kind;
    /**
     * The types of first and second depend on kind; for example, kind 2 expects a
     * BookmarkListFragment and a list of type strings.
     */
    public final Object first;
    public final Object second;

    public ResultHandler(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                SplashActivity splashActivity = (SplashActivity) this.first;
                SplashActivity.PrepareCommand prepareCommand = (SplashActivity.PrepareCommand) this.second;
                Serializable serializable = (Serializable) obj;
                // Null, and any value that is neither a SplashTimeOutException nor Boolean.TRUE
                // (for example FALSE), is ignored, so the prepare command stays unfinished until a
                // later emission.
                if (serializable != null) {
                    if (serializable instanceof SplashTimeOutException) {
                        splashActivity.onSplashTimeout();
                        return;
                    }
                    if (Objects.equals(serializable, Boolean.TRUE)) {
                        prepareCommand.finish();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                SplashActivity splashActivity2 = (SplashActivity) this.first;
                SplashActivity.LoginCommand loginCommand = (SplashActivity.LoginCommand) this.second;
                kotlin.Result result = (kotlin.Result) obj;
                // A null result is handled exactly like a timeout.
                if (result == null) {
                    splashActivity2.onSplashTimeout();
                    return;
                } else if ((app.util.ResultUtilKt.exceptionOrNull(result) instanceof AccountExistsState) || (app.util.ResultUtilKt.exceptionOrNull(result) instanceof AccountPendingState)) {
                    Analytics.INSTANCE.logEventWithSuffix("member", "not_yet");
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(splashActivity2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new LoginCoroutine(splashActivity2, loginCommand));
                    return;
                } else if (app.util.ResultUtilKt.isFailure(result)) {
                    // Network failures are retried by AccountViewModel.login, which ends with a
                    // SplashTimeOutException once the retries are used up.
                    if (app.util.ResultUtilKt.exceptionOrNull(result) instanceof SplashTimeOutException) {
                        splashActivity2.onSplashTimeout();
                    }
                    // Failures other than a timeout neither finish the command nor show the
                    // timeout, so the splash waits for a later emission.
                    return;
                } else {
                    // Only a successful result reaches this branch; it is logged as member already
                    // and ends the login step.
                    Analytics.INSTANCE.logEventWithSuffix("member", "already");
                    loginCommand.finish();
                    return;
                }
            case 2:
                BookmarkListFragment bookmarkListFragment = (BookmarkListFragment) this.first;
                List<String> typeList = (List) this.second;
                List<Bookmark> bookmarks = (List) obj;
                boolean isEmpty;
                // A null list and an empty list both show the empty state, and the loader is not
                // launched.
                if (bookmarks != null && !bookmarks.isEmpty()) {
                    isEmpty = false;
                } else {
                    isEmpty = true;
                }
                if (isEmpty) {
                    bookmarkListFragment.showNoItems();
                    return;
                } else {
                    // The loader runs in the fragment's lifecycleScope and receives the observed
                    // bookmarks together with typeList.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(bookmarkListFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadBookmarkListContinuationKt.loadBookmarkListContinuation(bookmarkListFragment, bookmarks, (List) typeList, continuation));
                    return;
                }
            case 3:
                BookmarkListFragment bookmarkListFragment2 = (BookmarkListFragment) this.first;
                String wordText = (String) this.second;
                SimpleWord simpleWord = (SimpleWord) obj;
                // With a null adapter the emitted word is dropped and no row is refreshed.
                BookmarkAdapter bookmarkAdapter = bookmarkListFragment2.getBookmarkAdapter();
                if (bookmarkAdapter != null) {
                    int position = -1;
                    // A non-null SimpleWord is added to simpleWords and matched against Word-type
                    // bookmarks with a case-sensitive comparison, because ignoreCase is false.
                    if (simpleWord != null) {
                        bookmarkAdapter.simpleWords.add(simpleWord);
                        int index = 0;
                        // This is a linear scan that parses each Word bookmark's JSON data with
                        // Gson, and the first match wins, so duplicate bookmarks of one word
                        // refresh only the first row. For example, bookmarks [Sentence, Word cat,
                        // Word dog] and the word dog give position 2, because index also counts
                        // non-word rows.
                        for (Bookmark bookmark : bookmarkAdapter.bookmarks) {
                            boolean matches;
                            if (!Objects.equals(bookmark.getType(), BookmarkType.Word.getType())) {
                                matches = false;
                            } else {
                                matches = kotlin.text.StringsKt.equals(simpleWord.getWord(), ParseKt.getGson().fromJson(bookmark.getData(), BookmarkWord.class).getWord(), false);
                            }
                            if (matches) {
                                position = index;
                                break;
                            }
                            index++;
                        }
                        // With no match, position stays -1 and no row is redrawn.
                        if (position >= 0) {
                            bookmarkAdapter.notifyItemChanged(position);
                            return;
                        }
                        return;
                    }
                    // With a null SimpleWord, the requested text wordText goes into wordStrings
                    // instead, and the row whose parsed word equals it is refreshed the same way.
                    bookmarkAdapter.wordStrings.add(wordText);
                    int index2 = 0;
                    for (Bookmark bookmark2 : bookmarkAdapter.bookmarks) {
                        boolean matches2;
                        if (!Objects.equals(bookmark2.getType(), BookmarkType.Word.getType())) {
                            matches2 = false;
                        } else {
                            matches2 = Objects.equals(ParseKt.getGson().fromJson(bookmark2.getData(), BookmarkWord.class).getWord(), wordText);
                        }
                        if (matches2) {
                            position = index2;
                            break;
                        }
                        index2++;
                    }
                    if (position >= 0) {
                        bookmarkAdapter.notifyItemChanged(position);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                TrainingGameListFragment trainingGameListFragment = (TrainingGameListFragment) this.first;
                TrainingGameListFragment.TrainingGameAdapter.ViewHolder viewHolder = (TrainingGameListFragment.TrainingGameAdapter.ViewHolder) this.second;
                PracticeInfo practiceInfo = (PracticeInfo) obj;
                // The value is forwarded unchanged to the view holder's own observer, which does
                // the work.
                viewHolder.getPartObserver().onChanged(practiceInfo);
                return;
            default:
                WordDetailFragment wordDetailFragment = (WordDetailFragment) this.first;
                Word word = (Word) this.second;
                Bookmark bookmark3 = (Bookmark) obj;
                // The icon is selected exactly when a Bookmark was emitted; null clears it.
                wordDetailFragment.getBinding().bookmarkIcon.setSelected(bookmark3 != null);
                kotlin.Pair[] pairs = new kotlin.Pair[3];
                String wordValue = word.getWord();
                pairs[0] = new kotlin.Pair<>("word", wordValue);
                Boolean bookmarked = bookmark3 != null;
                pairs[1] = new kotlin.Pair<>("bookmarked", bookmarked);
                pairs[2] = new kotlin.Pair<>("bookmark", bookmark3);
                // Publishes the word, a bookmarked flag and the bookmark, which may be null, under
                // the key bookmark_changed for any fragment listening for that key.
                androidx.fragment.app.FragmentKt.setFragmentResult(wordDetailFragment, "bookmark_changed", androidx.core.os.BundleKt.bundleOf(pairs));
                return;
        }
    }
}
