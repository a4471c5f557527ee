package com.brilavia.emojistickerspack.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of page dots, centred in the view. The current page is drawn as a wider pill in the accent
 * colour, the others as small grey dots.
 */
public class WormPageIndicator extends View {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float spacing;
    private int totalPages;
    private int currentPage;

    public WormPageIndicator(Context context) {
        this(context, null);
    }

    public WormPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = 8 * density;
        spacing = 6 * density;
        dotPaint.setColor(Color.LTGRAY);
        currentPaint.setColor(Color.parseColor("#FF5722"));
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = Math.max(totalPages, 0);
        invalidate();
    }

    /**
     * Positions outside 0..totalPages-1 are clamped.
     */
    public void setCurrentPage(int page) {
        currentPage = Math.max(0, Math.min(page, totalPages - 1));
        invalidate();
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (totalPages <= 0) {
            return;
        }
        // The current dot is twice as wide as the others; a row wider than the view is shrunk
        // to fit.
        float width = totalPages * dotSize + dotSize + (totalPages - 1) * spacing;
        float scale = width > getWidth() && getWidth() > 0 ? getWidth() / width : 1f;
        float size = dotSize * scale;
        float x = (getWidth() - width * scale) / 2f;
        float top = (getHeight() - size) / 2f;
        for (int i = 0; i < totalPages; i++) {
            float w = i == currentPage ? 2 * size : size;
            canvas.drawRoundRect(x, top, x + w, top + size, size / 2f, size / 2f, i == currentPage ? currentPaint : dotPaint);
            x += w + spacing * scale;
        }
    }
}
