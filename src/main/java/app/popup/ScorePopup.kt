/*
 * Inflates the popup_wrong layout into a popup that fills its parent, then configures every child
 * view once in the init block. Display of the title, description, subtitle, extra info and
 * translation is delegated to the ScorePopupMessage passed in. The init block wires each button to
 * the shared popupButtonCallback, and shows or hides the bookmark button, the ad badge and the
 * result comment from the constructor flags. After construction, setBookmarked keeps the stored
 * flag and the bookmark button's selected state in step.
 */
package app.popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.ToggleButton
import app.util.TextSizeUtils
import com.jalnelia.mangolingo.R

/**
 * 버튼이 존재하고, 다양한 종류의 메세지를 담을 수 있는 팝업 윈도우
 *
 * @param bookmarked true: 북마크 버튼 초기값을 selected 상태로 설정
 */
class ScorePopup(
    inflater: LayoutInflater,
    private var bookmarked: Boolean,
    scorePopupMessage: ScorePopupMessage,
    showBookmark: Boolean,
    val popupButtonCallback: PopupButtonCallback,
    showBadge: Boolean,
    resultComment: CharSequence?,
) :
    PopupWindow(inflater.inflate(R.layout.popup_wrong, null, false), MATCH_PARENT, MATCH_PARENT),
    ChildHost {

    /**
     * Assigned inside init from the inflated content view. If the content view were null this
     * would never be set, and setBookmarked would then throw on the lateinit access.
     */
    private lateinit var bookmarkButton: ToggleButton

    /** The button callback, as the click dispatchers read it. */
    @JvmField val callback: PopupButtonCallback = popupButtonCallback

    init {
        contentView?.apply {
            this.clipToOutline = true
            this@ScorePopup.bookmarkButton = findViewById(R.id.bookmark)
            this@ScorePopup.bookmarkButton.apply {
                // The visibility and the listener both follow showBookmark, so a hidden bookmark
                // button never keeps a click handler.
                visibility = if (showBookmark) View.VISIBLE else View.GONE
                // 버튼 초기값 설정
                if (showBookmark) {
                    // The initial selected state comes from the constructor's bookmarked value.
                    // Later changes go through setBookmarked.
                    isSelected = bookmarked
                    setOnClickListener { popupButtonCallback.onContinue() }
                } else {
                    setOnClickListener(null)
                }
            }
            // Binds the message onto the same root view before the buttons are wired. The subtype
            // decides which text views end up visible.
            scorePopupMessage.bindView(this)
            // 신고하기
            findViewById<ImageButton>(R.id.report).setOnClickListener {
                popupButtonCallback.onRetry2()
            }
            // 리트라이
            findViewById<Button>(R.id.button_retry).apply {
                this.setOnClickListener { popupButtonCallback.onBookmarkChanged(false) }
                // The retry and continue buttons both get the same size value, 18, from
                // TextSizeUtils.
                TextSizeUtils.applyTextSize(this, 18)
            }
            // 확인
            findViewById<Button>(R.id.button_continue).apply {
                this.setOnClickListener { popupButtonCallback.next() }
                TextSizeUtils.applyTextSize(this, 18)
            }
            // 광고 여부
            findViewById<ImageView>(R.id.badge_ad).apply {
                visibility = if (showBadge) View.VISIBLE else View.GONE
            }
            // 결과 코멘트, 비어 있으면 숨김
            findViewById<TextView>(R.id.popup_result_comment).apply {
                // isNullOrBlank treats null, "" and whitespace-only text such as "  " alike and
                // hides the view. Otherwise the view is made visible explicitly instead of relying
                // on the layout's default.
                if (resultComment.isNullOrBlank()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = resultComment
                }
            }
        }
    }

    /**
     * Writes both the field and the button's selected state, so the two cannot drift apart.
     */
    override fun setBookmarked(bookmarked: Boolean) {
        this.bookmarked = bookmarked
        this.bookmarkButton.isSelected = bookmarked
    }

    companion object {
        const val NO_VALUE = 0
    }
}
