package text.style

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class UnderlinedSpanStyle : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        tp.textScaleX = 1.01f
    }

    override fun updateMeasureState(p: TextPaint) {
        // Widens glyphs by 1%; as a metric span this also changes measured width.
        p.textScaleX = 1.01f
        // 글자 가로 비율만 살짝 늘림 (Line height나 word spacing은 그대로)
    }
}
