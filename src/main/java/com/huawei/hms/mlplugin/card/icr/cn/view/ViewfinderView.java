/*
 * Camera overlay view: onDraw centres a card-shaped frame, dims the four areas around it, outlines
 * it in white and writes the tip text below it. The tip starts as the front or back hint according
 * to MLCnIcrCapture. setTipText and setTipColor can be called from any thread because they use
 * postInvalidate. refresh resizes the view to the given size.
 */
package com.huawei.hms.mlplugin.card.icr.cn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.ml.camera.CameraManager;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCapture;
import com.huawei.hms.mlplugin.card.icr.cn.R;

/**
 * Dims the preview outside a card-shaped frame (ID card ratio 85.6 : 54) and shows the tip under it.
 */
public class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private volatile String tipText;
    private volatile int tipColor;

    public ViewfinderView(Context context, CameraManager cameraManager) {
        super(context);
        tipText = context.getString(MLCnIcrCapture.getInstance().isFront()
                ? R.string.mlkit_icr_card_front_tips : R.string.mlkit_icr_card_back_tips);
        tipColor = context.getResources().getColor(R.color.mlkit_icr_tips_color);
        // 16 scaled pixels, so the tip follows the user's font size setting.
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void refresh(Point size) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Needs existing layout params, so call it only after the view has been added to a parent.
        params.width = size.x;
        params.height = size.y;
        setLayoutParams(params);
    }

    public void setTipText(String text) {
        tipText = text;
        postInvalidate();
    }

    public void setTipColor(int color) {
        tipColor = color;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // Frame width is 60% of the view width unless a card 70% of the height tall would be
        // narrower, e.g. 1080x1920 gives min(648, 2131) = 648 wide and 648*54/85.6 ≈ 409 tall.
        float fw = Math.min(w * 0.6f, h * 0.7f * 85.6f / 54f);
        float fh = fw * 54f / 85.6f;
        frame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, w, frame.top, paint);
        canvas.drawRect(0, frame.bottom, w, h, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(tipColor);
        canvas.drawText(tipText, w / 2f, frame.bottom + paint.getTextSize() * 2, paint);
    }
}
