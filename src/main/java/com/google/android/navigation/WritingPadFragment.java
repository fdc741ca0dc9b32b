/*
 * A drawing screen. A background image loaded with Glide sits under a PadView that collects finger
 * strokes, and the Clear button empties them. The fragment only wires these views together in
 * onCreateView, while PadView keeps its own stroke list for as long as that view instance lives.
 * The toolbar title comes from the current section through the navigator.
 */
package com.google.android.navigation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseToolbarFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Writing pad: the section's image (or the picked item's) as the page, drawn on with a finger;
 * Clear wipes the drawing.
 */
public class WritingPadFragment extends BaseToolbarFragment {

    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new WritingPadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_writing_pad, container, false);
        BaseActivity host = (BaseActivity) getActivity();
        // The media helper builds the url from the name that ImagePuzzleFragment.imageName picks
        // for this fragment and host. Glide then loads it into the background view, tied to this
        // fragment's lifecycle.
        Glide.with(this)
                .load(AppContainer.getInstance().getMediaHelper().buildImageUrl(host,
                        ImagePuzzleFragment.imageName(this, host)))
                .into((ImageView) rootView.findViewById(R.id.writingPadBackground));

        // Added at full width and height, so the pad covers the whole container.
        final PadView padView = new PadView(host);
        ((FrameLayout) rootView.findViewById(R.id.writingPadContainer)).addView(padView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.findViewById(R.id.writingPadClearButton).setOnClickListener(v -> padView.clear());
        return rootView;
    }

    @Override
    public String getTitle() {
        return AppContainer.getInstance().getNavigator().getSection(getActivity()).getTitle();
    }

    /**
     * Keeps every finger stroke as a path and draws them over the page.
     */
    static class PadView extends View {
        private final List<Path> strokes = new ArrayList<>();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        PadView(Context context) {
            super(context);
            paint.setColor(Color.BLUE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // The stroke is 8 density-independent pixels wide; on a screen with density 2.0 that
            // is 16 pixels.
            paint.setStrokeWidth(8 * context.getResources().getDisplayMetrics().density);
        }

        void clear() {
            strokes.clear();
            invalidate();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // ACTION_DOWN starts a new path at the touch point. Returning true for it keeps the
            // later move events coming to this view.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Path stroke = new Path();
                stroke.moveTo(event.getX(), event.getY());
                strokes.add(stroke);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE && !strokes.isEmpty()) {
                // Only the newest stroke is extended. The empty check skips a move that arrives
                // when no stroke has been started.
                strokes.get(strokes.size() - 1).lineTo(event.getX(), event.getY());
            } else {
                // Up, cancel and other actions add nothing and fall back to the default handling.
                return super.onTouchEvent(event);
            }
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            for (Path stroke : strokes) {
                canvas.drawPath(stroke, paint);
            }
        }
    }
}
