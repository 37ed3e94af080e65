// Stand-in for nikartm's ImageBadgeView (image-support, not served): an image with a counter badge
// drawn over one corner. It keeps the badge value and, when the counter is shown and the value is
// above zero, draws a small filled circle with the count (an oval once the count has more than one
// digit, if asked). Positions: 0 top left, 1 top right, 2 bottom left, 3 bottom right. Text size is
// in sp, padding in dp.
package ru.nikartm.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageBadgeView extends AppCompatImageView {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();

    private int badgeValue;
    private boolean ovalAfterFirst;
    private float badgeTextSize = 12f;
    private int badgePosition = 1;
    private boolean showCounter;
    private int badgePadding;

    public ImageBadgeView(Context context) {
        this(context, null);
    }

    public ImageBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public ImageBadgeView setBadgeValue(int value) {
        badgeValue = value;
        invalidate();
        return this;
    }

    public ImageBadgeView setBadgeOvalAfterFirst(boolean oval) {
        ovalAfterFirst = oval;
        invalidate();
        return this;
    }

    public ImageBadgeView setBadgeTextSize(float sizeSp) {
        badgeTextSize = sizeSp;
        invalidate();
        return this;
    }

    public ImageBadgeView setBadgePosition(int position) {
        badgePosition = position;
        invalidate();
        return this;
    }

    public ImageBadgeView setShowCounter(boolean show) {
        showCounter = show;
        invalidate();
        return this;
    }

    public ImageBadgeView setBadgePadding(int paddingDp) {
        badgePadding = paddingDp;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showCounter || badgeValue <= 0) {
            return;
        }
        String text = String.valueOf(badgeValue);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, badgeTextSize,
                getResources().getDisplayMetrics()));
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, badgePadding,
                getResources().getDisplayMetrics());
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float height = (metrics.descent - metrics.ascent) + 2 * padding;
        float width = height;
        if (ovalAfterFirst && text.length() > 1) {
            width = Math.max(height, textPaint.measureText(text) + height / 2);
        }
        boolean right = badgePosition == 1 || badgePosition == 3;
        boolean bottom = badgePosition == 2 || badgePosition == 3;
        float left = right ? getWidth() - width : 0;
        float top = bottom ? getHeight() - height : 0;
        badgeRect.set(left, top, left + width, top + height);
        canvas.drawOval(badgeRect, badgePaint);
        float baseline = badgeRect.centerY() - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, badgeRect.centerX(), baseline, textPaint);
    }
}
