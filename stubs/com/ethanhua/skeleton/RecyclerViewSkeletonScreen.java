/*
 * Stand-in for RecyclerViewSkeletonScreen (com.ethanhua:skeleton), which Maven Central does not
 * serve. show() puts a placeholder adapter on the RecyclerView: count rows of the loaded layout,
 * pulsing (alpha) for the given duration when shimmer is on, with touches blocked when frozen.
 * hide() puts the real adapter back. angle is kept for the shimmer's slant, which a plain pulse
 * does not draw.
 */
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike the library's screen, whose show() and hide() are both public through its SkeletonScreen
 * interface, this stub's show() is package-private, so a screen can only be shown by
 * Builder.show(), which builds and shows it at once; outside code can only call hide() on the
 * returned screen.
 */
public class RecyclerViewSkeletonScreen {
    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter actualAdapter;
    private final SkeletonAdapter skeletonAdapter;
    private final boolean frozen;
    private final RecyclerView.OnItemTouchListener touchBlocker = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            return true;
        }
    };

    private RecyclerViewSkeletonScreen(Builder builder) {
        this.recyclerView = builder.recyclerView;
        this.actualAdapter = builder.adapter;
        this.frozen = builder.frozen;
        this.skeletonAdapter = new SkeletonAdapter(builder.layoutRes, builder.count, builder.shimmer, builder.duration);
    }

    void show() {
        recyclerView.setAdapter(skeletonAdapter);
        if (frozen) {
            recyclerView.addOnItemTouchListener(touchBlocker);
        }
    }

    public void hide() {
        recyclerView.removeOnItemTouchListener(touchBlocker);
        recyclerView.setAdapter(actualAdapter);
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter adapter;
        private boolean shimmer = true;
        private int angle = 20;
        private int duration = 1000;
        private boolean frozen = true;
        private int count = 10;
        private int layoutRes;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public Builder adapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder angle(int angle) {
            this.angle = angle;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder frozen(boolean frozen) {
            this.frozen = frozen;
            return this;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public Builder load(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    private static class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int layoutRes;
        private final int count;
        private final boolean shimmer;
        private final int duration;

        SkeletonAdapter(int layoutRes, int count, boolean shimmer, int duration) {
            this.layoutRes = layoutRes;
            this.count = count;
            this.shimmer = shimmer;
            this.duration = duration;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (shimmer) {
                AlphaAnimation pulse = new AlphaAnimation(1f, 0.4f);
                pulse.setDuration(duration);
                pulse.setRepeatMode(Animation.REVERSE);
                pulse.setRepeatCount(Animation.INFINITE);
                holder.itemView.startAnimation(pulse);
            }
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            holder.itemView.clearAnimation();
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
