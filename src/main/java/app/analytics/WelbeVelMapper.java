/*
 * Converts storage rows to and from their model form by copying fields one to one, and builds a
 * bookmark item from a response. The two WelbeVel methods mirror each other, passing the same nine
 * fields in the same order. Any change to one side's field list must be matched in the other
 * method.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;

import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkTopicItemDetail;
import com.jalnelia.mangolingo.data.response.BookmarkTopicItemDetailResponse;
import com.jalnelia.mangolingo.data.table.WelbeVelDataTable;
import com.jalnelia.mangolingo.db.WelbeVelData;

public final class WelbeVelMapper {

    /**
     * Created eagerly when the class loads; callers share this instance.
     */
    public static WelbeVelMapper instance = new WelbeVelMapper();

    public final WelbeVelData toWelbeVelData(WelbeVelDataTable welbeVelDataTable) {
        // Rejects a null argument at once with an exception naming the parameter, before any
        // getter runs.
        Intrinsics.checkNotNullParameter(welbeVelDataTable, "table");
        return new WelbeVelData(welbeVelDataTable.getId(), welbeVelDataTable.getType(), welbeVelDataTable.getChecked(), welbeVelDataTable.getInProgress(), welbeVelDataTable.getIndex(), welbeVelDataTable.getData(), welbeVelDataTable.getUpdatedAt(), welbeVelDataTable.getDate(), welbeVelDataTable.getRound());
    }

    public final WelbeVelDataTable toWelbeVelDataTable(WelbeVelData welbeVelData) {
        // Same fail-fast null check as the reverse mapping, naming this parameter.
        Intrinsics.checkNotNullParameter(welbeVelData, "data");
        return new WelbeVelDataTable(welbeVelData.getId(), welbeVelData.getType(), welbeVelData.getChecked(), welbeVelData.getInProgress(), welbeVelData.getIndex(), welbeVelData.getData(), welbeVelData.getUpdatedAt(), welbeVelData.getDate(), welbeVelData.getRound());
    }

    public final BookmarkTopicItemDetail toBookmarkItem(BookmarkTopicItemDetailResponse bookmarkTopicItemDetailResponse) {
        // Has no null check, so a null response fails on its first getter with
        // NullPointerException; only the bookmark id, insert time and topic item are copied.
        return new BookmarkTopicItemDetail(bookmarkTopicItemDetailResponse.getBookmarkId(), bookmarkTopicItemDetailResponse.getInsertedAt(), bookmarkTopicItemDetailResponse.getTopicItem());
    }
}
