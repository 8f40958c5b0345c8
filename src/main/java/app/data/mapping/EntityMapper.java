/*
 * Converts server response objects and local table rows into app entities, and converts one entity
 * back into a table row. It also maps ad reward keys to AdType constants and, as a Source, hands
 * out a single-thread executor. The logging helpers post stack or error events through the shared
 * EventDispatcher, and error posts are throttled by the static LogLimiter counters. The mapping
 * methods keep no state of their own; the state they share lives in static fields: the reflection
 * cache below, LogState and LogLimiter.
 */
package app.data.mapping;

import android.view.View;

import logging.LogContext;
import logging.Logger;

import com.jalnelia.mangolingo.data.entity.ProblemCache;
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkPatternDetail;
import com.jalnelia.mangolingo.data.entity.certification.Certification;
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme;
import com.jalnelia.mangolingo.data.entity.theme.main.UserTheme;
import com.jalnelia.mangolingo.data.entity.user_level.UserLevel;
import com.jalnelia.mangolingo.data.response.BookmarkPatternDetailResponse;
import com.jalnelia.mangolingo.data.response.CertificationResponse;
import com.jalnelia.mangolingo.data.response.UserLevelResponse;
import com.jalnelia.mangolingo.data.response.UserThemeResponse;
import com.jalnelia.mangolingo.data.table.CertificationTable;
import com.jalnelia.mangolingo.data.table.MainThemeTable;
import com.jalnelia.mangolingo.data.table.ProblemCacheTable;
import com.jalnelia.mangolingo.data.table.user.UserLevelTable;

import targets.ViewTarget;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import events.ErrorEvent;
import events.LogState;
import events.StackEvent;

import ads.AdType;

import kotlin.jvm.internal.Intrinsics;

import source.Source;

import app.extractor.UpdateListenerThreadFactory;

import dispatch.EventDispatcher;
import dispatch.LogLimiter;

import tasks.ExecutorUtils;
import tasks.Lifecycle;

public class EntityMapper  implements Source, Lifecycle {

    /**
     * Reflective handle to View's mViewFlags, shared by every instance; it stays null if the
     * lookup failed, and then setViewVisibility does nothing.
     */
    public static Field viewFlagsField;
    /**
     * Set after the first lookup attempt whether or not it succeeded, so a missing field is
     * searched for only once per process.
     */
    public static boolean flagsResolved;

    /**
     * Marks the shared LogState as initialized; constructing more instances leaves it true.
     */
    public EntityMapper() {
        if (!LogState.initialized) {
            LogState.initialized = true;
        }
    }

    /**
     * Captures the calling thread's stack and posts it as a StackEvent tagged with category;
     * requireNonNull throws if Logger.config is unset, while any failure building or posting the
     * event is swallowed so the caller never sees it.
     */
    public final void logEvent(String category) {
        Objects.requireNonNull(Logger.config);

        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        try {
            StackEvent stackEvent = new StackEvent(stackTrace, category);
            EventDispatcher.getInstance().post(stackEvent);
        } catch (Throwable ex) {
        }
    }

    /**
     * Posts nothing when Logger.appContext is null. On first use maxCount is lazily raised from
     * the -1 sentinel to 5, and each allowed call increments count; with count starting at 0,
     * calls one to five post and the sixth onward are dropped, since nothing here resets count.
     */
    public final void logError(String tag, Throwable error) {
        if (Logger.appContext != null) {
            if (LogLimiter.maxCount == -1) {
                LogLimiter.maxCount = 5;
            }
            // Computed once so the increment and the posting decision always agree.
            final boolean allowLog = LogLimiter.count < LogLimiter.maxCount;
            if (allowLog) {
                LogLimiter.count++;
            }

            if (allowLog) {
                LogContext logContext = LogLimiter.currentContext();
                Objects.requireNonNull(logContext);
                try {
                    ErrorEvent errorEvent = new ErrorEvent(logContext, error, tag);
                    EventDispatcher.getInstance().post(errorEvent);
                } catch (Throwable ex) {
                }
            }
        }
    }

    /**
     * Has no null check, so a null item fails with NullPointerException at the first getter.
     */
    public final BookmarkPatternDetail toBookmarkPatternDetail(BookmarkPatternDetailResponse item) {
        return new BookmarkPatternDetail(
                item.getBookmarkId(),
                item.getInsertedAt(),
                item.getPattern()
        );
    }

    /**
     * checkNotNullParameter throws, naming "response", when response is null. The real name
     * becomes the Certification's first constructor argument, ahead of the theme id.
     */
    public final Certification toCertificationFromResponse(CertificationResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        int mainThemeId = response.getMainThemeId();
        List<String> grammars = response.getGrammars();
        String cefr = response.getCefr();
        List<String> abilities = response.getAbilities();
        String issuanceDate = response.getIssuanceDate();
        String issuanceNumber = response.getIssuanceNumber();
        String userName = response.getRealName();
        String mainTheme = response.getMainThemeTitle();
        return new Certification(userName, mainThemeId, mainTheme, grammars, cefr, abilities, issuanceDate, issuanceNumber);
    }

    /**
     * Keeps only the current and next theme ids.
     */
    public final UserTheme toUserThemeFromResponse(UserThemeResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        return new UserTheme(response.getCurrentThemeId(), response.getNextThemeId());
    }

    /**
     * Copies all ten fields in the order the UserLevel constructor expects; toUserLevelFromTable
     * passes them in the same order, so both sources build identical entities.
     */
    public final UserLevel toUserLevelFromResponse(UserLevelResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        return new UserLevel(
                response.getUpdatedAt(),
                response.getInitTestCount(),
                response.getVLevel(),
                response.getGLevel(),
                response.getSLevel(),
                response.getLLevel(),
                response.getVPoint(),
                response.getGPoint(),
                response.getSPoint(),
                response.getLPoint()
        );
    }

    /**
     * A null adType yields null instead of throwing.
     */
    public final String toRewardKey(AdType adType) {
        return adType != null ? adType.key : null;
    }

    /**
     * Recognizes exactly two keys, with case-sensitive comparison: "reward_card_pack_writing"
     * gives REWARD_CARD_PACK_WRITING, while any other string, including null or
     * "REWARD_CARD_PACK_WRITING", returns null.
     */
    public final AdType parseRewardType(String key) {
        AdType type = null;
        if (!Intrinsics.areEqual(key, "reward_sub_topic_24_hours")) {
            if (Intrinsics.areEqual(key, "reward_card_pack_writing")) {
                type = AdType.REWARD_CARD_PACK_WRITING;
            }
        } else {
            type = AdType.REWARD_SUB_TOPIC_24_HOURS;
        }
        return type;
    }

    /**
     * problemInfo is passed as a clone, not the table's own instance, so the entity and the row do
     * not hold the same object.
     */
    public final ProblemCache toProblemCacheFromTable(ProblemCacheTable table) {
        Intrinsics.checkNotNullParameter(table, "table");
        return new ProblemCache(
                table.getLessonId(),
                table.getProblemId(),
                table.getProblemCacheType(),
                table.getRound(),
                table.getProblemType(),
                table.getProblemInfo().clone(),
                table.getProblemIndex(),
                table.getComplete(),
                table.getCompletedTimestamp()
        );
    }

    /**
     * Only userRealName is null-checked; the name comes from the caller instead of the table row,
     * and a null row fails at the first getter.
     */
    public final Certification toCertificationFromTable(CertificationTable certificationTable,
                                                        String userRealName) {
        Intrinsics.checkNotNullParameter(userRealName, "userRealName");
        int mainThemeId = certificationTable.getMainThemeId();
        String mainTheme = certificationTable.getMainThemeTitle();
        List<String> grammars = certificationTable.getGrammars();
        String cefr = certificationTable.getCefr();
        List<String> abilities = certificationTable.getAbilities();
        String issuanceDate = certificationTable.getIssuanceDate();
        String issuanceNumber = certificationTable.getIssuanceNumber();
        return new Certification(userRealName, mainThemeId, mainTheme, grammars, cefr, abilities, issuanceDate, issuanceNumber);
    }

    public final UserLevel toUserLevelFromTable(UserLevelTable userLevelTable) {
        return new UserLevel(
                userLevelTable.getUpdatedAt(),
                userLevelTable.getInitTestCount(),
                userLevelTable.getVLevel(),
                userLevelTable.getGLevel(),
                userLevelTable.getSLevel(),
                userLevelTable.getLLevel(),
                userLevelTable.getVPoint(),
                userLevelTable.getGPoint(),
                userLevelTable.getSPoint(),
                userLevelTable.getLPoint()
        );
    }

    /**
     * The field lookup happens lazily on the first call. The visibility argument is ORed in
     * unmasked, so it should hold only the bits inside 0xc, such as View.VISIBLE, INVISIBLE or
     * GONE.
     */
    public void setViewVisibility(View view, int visibility) {
        // writes the visibility bits of the hidden View.mViewFlags field directly
        if (!flagsResolved) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException ex) {
            }
            flagsResolved = true;
        }
        if (viewFlagsField != null) {
            try {
                int oldValue = viewFlagsField.getInt(view);
                // Clears bits 0x4 and 0x8, then sets the new ones; for example, old 0x14 with GONE
                // (0x8) gives (0x14 & ~0xc) | 0x8 = 0x10 | 0x8 = 0x18.
                int newValue = ((oldValue & ~0xc) | visibility);
                viewFlagsField.setInt(view, newValue);
            } catch (IllegalAccessException e) {
            }
        }
    }

    /**
     * Runs the reverse direction, copying a MainTheme entity field by field into a row for
     * storage.
     */
    public final MainThemeTable toMainThemeTable(MainTheme data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return new MainThemeTable(
                data.getId(),
                data.getIndex(),
                data.getTitle(),
                data.getDescription(),
                data.getTags(),
                data.getPatternCount(),
                data.getColorCode(),
                data.getImageUrl(),
                data.getUpdatedAt(),
                data.getCertified()
        );
    }

    /**
     * Ignores media, and unlike the no-argument constructor it leaves LogState untouched.
     */
    public EntityMapper(Object media) {}

    @Override
    public final Object provide() {
        ExecutorService service = Executors.newSingleThreadExecutor(UpdateListenerThreadFactory.INSTANCE);
        ExecutorUtils.checkNotNull(service);
        return service;
    }

    public void apply(ViewTarget target, float first, float second) {
        throw null;
    }
}
