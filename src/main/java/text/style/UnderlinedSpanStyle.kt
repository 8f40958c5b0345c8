package text.style

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class UnderlinedSpanStyle : MetricAffectingSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.textScaleX = 1.01f
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        // Widens glyphs by 1%; as a metric span this also changes measured width.
        textPaint.textScaleX = 1.01f
        // 글자 가로 비율만 살짝 늘림 (Line height나 word spacing은 그대로)
    }
}
