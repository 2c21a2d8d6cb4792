/*
 * Renders the restaurant home screen as a vertical list of blocks, each a
 * RestaurantBlockGenericBean whose block type string picks one of six holder classes, and each
 * holder pairs a header with a nested RecyclerView fed by its own item adapter. getItemViewType
 * maps the type string to a view type from 1 to 6, onCreateViewHolder inflates the matching layout
 * and builds the holder, and onBindViewHolder makes the row visible and then calls the holder's
 * bind. Every holder's bind hides the row when the block has no items and otherwise calls
 * bindHeader, which wires the view-all click to itemListener and shows or hides the header, title
 * and view-all text from the bean's flags. The blocks list, the activity, itemListener and
 * scrollListener are shared by all holders through the outer adapter instance.
 */
package com.obvolin.infoline.adapters.restaurantnew;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.restaurant.customer.RestaurantBlockActivity;
import com.obvolin.infoline.customview.EqualSpacingItemDecoration;
import com.obvolin.infoline.customview.HorizentalSpacingItemDecoration;
import com.obvolin.infoline.interfaces.BlockItemListener;
import com.obvolin.infoline.interfaces.MyScrollViewListener;
import com.obvolin.infoline.models.restaurantnew.block.RestaurantBlockGenericBean;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.views.FixedRecyclerView;

import java.util.ArrayList;

public class RestaurantHomeBaseAdapter extends RecyclerView.Adapter<RestaurantHomeBaseAdapter.AbstractViewHolder> {
    private Activity activity;
    /**
     * Non-null only when the activity passed in implements MyScrollViewListener; each touch
     * handler checks it before calling onScrollToggled.
     */
    private MyScrollViewListener scrollListener;
    /**
     * Left null when the constructor receives null; every click handler in this file checks it
     * before opening a block screen, and it is passed unchanged to each child adapter.
     */
    private BlockItemListener itemListener;
    private LayoutInflater inflater;
    /**
     * The caller's list itself is held, not a copy, so changes the caller makes must be followed
     * by a notify call on this adapter; getItemCount reports 0 for a null list, so RecyclerView
     * never asks for a position in that case.
     */
    private ArrayList<RestaurantBlockGenericBean> blocks;

    public RestaurantHomeBaseAdapter(BlockItemListener itemListener, Activity activity, ArrayList<RestaurantBlockGenericBean> blocks) {
        this.blocks = blocks;
        this.activity = activity;
        if (activity instanceof MyScrollViewListener) {
            this.scrollListener = (MyScrollViewListener) activity;
        }
        if (itemListener != null) {
            this.itemListener = itemListener;
        }
        // Cached once from the activity; onCreateViewHolder uses it for most view types.
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return blocks == null ? 0 : blocks.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the bean's int hash code widened to long, so beans with equal hash codes get
        // equal ids; the value matters only when stable ids are turned on for this adapter.
        return blocks.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // Starts at -1 so an unlisted block type leaves no case matched in either switch.
        int returnTye = -1;
        String currentType = blocks.get(position).getBlockType();
        // Matching is exact and case-sensitive, and a null block type makes the string switch
        // throw NullPointerException. For example "Icon" gives 3 here, the second switch turns 3
        // into view type 4, and onCreateViewHolder builds an IconsViewHolder for 4; in full,
        // Banner_1, Banner_2, Banner_3, Icon, Block_Horizontal and Block_Vertical end as 1 to 6.
        switch (currentType) {
            case "Icon":
                returnTye = 3;
                break;
            case "Banner_1":
                returnTye = 0;
                break;
            case "Banner_2":
                returnTye = 1;
                break;
            case "Block_Vertical":
                returnTye = 5;
                break;
            case "Block_Horizontal":
                returnTye = 4;
                break;
            case "Banner_3":
                returnTye = 2;
                break;
        }

        // View types start at 1; unknown block types fall back to the default type
        switch (returnTye) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;

        }

        // An unknown block type reaches this line and gets the default view type, 0.
        // onCreateViewHolder gives view type 0 an empty holder.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public AbstractViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Each view type from getItemViewType gets its own layout and holder: 1
        // Block_1_ViewHolder, 2 Block_2_ViewHolder, 3 Block_3_ViewHolder, 4 IconsViewHolder, 5
        // HorizontalViewHolder, 6 VerticalViewHolder. Passing attachToRoot false leaves adding the
        // view to RecyclerView, while passing parent still applies the layout's own layout params.
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.restaurant_home_view1, parent, false);
                
                return new Block_1_ViewHolder(view);
            case 2:
                // Same layout as view type 5, so Block_2_ViewHolder and HorizontalViewHolder look
                // up the same view ids.
                view = inflater.inflate(R.layout.restaurant_home_view4, parent, false);
                return new Block_2_ViewHolder(view);
            case 3:
                view = inflater.inflate(R.layout.restaurant_home_view5, parent, false);
                return new Block_3_ViewHolder(view);
            case 4:
                // Builds a LayoutInflater from the same activity the cached inflater came from, so
                // the inflated row is the same either way.
                view = LayoutInflater.from(activity).inflate(R.layout.restaurant_home_view3, parent, false);
                return new IconsViewHolder(view);
            case 5:
                view = LayoutInflater.from(activity).inflate(R.layout.restaurant_home_view4, parent, false);
                return new HorizontalViewHolder(view);
            case 6:
                view = inflater.inflate(R.layout.restaurant_home_block_vertical, parent, false);
                return new VerticalViewHolder(view);

        }

        // The bare View takes the parent's context so it can be added to the list;
        // AbstractViewHolder.bind leaves it empty.
        return new AbstractViewHolder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractViewHolder holder, int position) {
        // A null holder, list or bean skips both bind and the visibility reset, so a recycled
        // holder bound to a null bean keeps showing its previous block.
        if (holder != null && blocks != null && blocks.get(position) != null) {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.bind(blocks.get(position));
        }
    }

    /**
     * Base holder for all rows; its bind does nothing, which the placeholder row for an unknown
     * block type relies on, and each of the six subclasses supplies its own bind. As a non-static
     * inner class it reaches the adapter's activity, listeners and bindHeader.
     */
    class AbstractViewHolder extends RecyclerView.ViewHolder {

        public AbstractViewHolder(@NonNull View itemView) {
            super(itemView);

        }

        public void bind(RestaurantBlockGenericBean bean) {
        }
    }


    /**
     * Row for the "Icon" block: a header plus a grid of icons whose column count follows the item
     * count, filled by RestaurantHomeIconsAdapter.
     */
    class IconsViewHolder extends AbstractViewHolder {
        @BindView(R.id.view_all_tv)
        TextView view_all_tv;
        @BindView(R.id.category_recylerview)
        FixedRecyclerView category_recylerview;
        @BindView(R.id.header_view)
        LinearLayout header_view;
        @BindView(R.id.title_name_tv)
        TextView title_name_tv;

        public IconsViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind must run before the first use of the @BindView fields, which are
            // null until then; the next line already depends on it.
            ButterKnife.bind(this, itemView);
            category_recylerview.setHasFixedSize(true);

        }

        public void bind(RestaurantBlockGenericBean bean) {
            // An empty or null item list hides the whole row. onBindViewHolder resets the
            // visibility to VISIBLE before each bind, so a recycled holder shows again when
            // rebound to a block with items.
            if (bean != null && bean.getItems() != null && bean.getItems().size() != 0) {
                bindHeader(activity, header_view, title_name_tv, view_all_tv, bean);
            } else {
                itemView.setVisibility(View.GONE);
                return;
            }
            // At most four icons per row
            int spanCount = 4;
            // With 3 items spanCount becomes 3 so the icons span the full width; with 7 it stays 4
            // and the grid takes two rows. Zero never reaches this point because of the early
            // return, which matters since GridLayoutManager rejects a span count below 1.
            if (bean != null && bean.getItems() != null && bean.getItems().size() < 4) {
                spanCount = bean.getItems().size();
            }
            category_recylerview.setItemViewCacheSize(20);
            category_recylerview.setDrawingCacheEnabled(true);
            category_recylerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            // A new GridLayoutManager is set on every bind so a recycled holder picks up the new
            // block's span count.
            category_recylerview.setLayoutManager(new GridLayoutManager(activity, spanCount) {
            }
            );
            category_recylerview.setNestedScrollingEnabled(true);
            // A new child adapter is built on each bind; its view-all callback opens
            // RestaurantBlockActivity with this block's title and id, the same request bindHeader
            // wires to view_all_tv.
            RestaurantHomeIconsAdapter restaurantHomeIconsAdapter = new RestaurantHomeIconsAdapter(new RestaurantHomeIconsAdapter.IconViewListener() {
                @Override
                public void onViewAllClicked() {
                    if (bean != null && activity != null && itemListener != null) {
                        itemListener.onActivityRequested(activity, RestaurantBlockActivity.class, bean.getTitle(), bean.getBlockId(), false);
                    }
                }
            }, itemListener, activity, bean.getItems());
            // setHasStableIds must be called before setAdapter, since RecyclerView.Adapter throws
            // IllegalStateException once an observer is registered; the same order is kept in
            // every holder here.
            restaurantHomeIconsAdapter.setHasStableIds(true);
            category_recylerview.setAdapter(restaurantHomeIconsAdapter);


        }
    }


    /**
     * Row for "Banner_1": a header over a horizontal, non-vertically scrolling carousel whose
     * items are each sized to a share of the list width.
     */
    class Block_1_ViewHolder extends AbstractViewHolder {
        @BindView(R.id.view_all_tv)
        TextView view_all_tv;
        @BindView(R.id.blockRecyclerView)
        FixedRecyclerView blockRecyclerView;
        @BindView(R.id.header_view)
        LinearLayout header_view;
        @BindView(R.id.title_name_tv)
        TextView title_name_tv;

        public Block_1_ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
            PreloadLinearLayoutManager linearLayoutManager = new PreloadLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) {
                // Overwriting lp.width and returning true means every item's width comes from the
                // list width, whatever width the item layout declares; on a 1000-pixel-wide list
                // each item is 900 pixels.
                @Override
                public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                    // Each item takes 90% of the list width so the next one peeks in
                    lp.width = (int) (getWidth() * 0.9f);
                    return true;
                }

                // Only horizontal scrolling is allowed, so vertical drags are not taken by this
                // inner list.
                @Override
                public boolean canScrollHorizontally() {
                    return true;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            blockRecyclerView.setNestedScrollingEnabled(true);
            linearLayoutManager.setInitialPrefetchItemCount(2);
            linearLayoutManager.setItemPrefetchEnabled(false);
            linearLayoutManager.setStackFromEnd(false);
            linearLayoutManager.setAdjacentPrefetchItemCount(2);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            blockRecyclerView.setLayoutManager(linearLayoutManager);
            HorizentalSpacingItemDecoration itemDecoration = new HorizentalSpacingItemDecoration(16, 0);
            // The language code is read once, when the holder is built, so holders already created
            // keep the old value if the stored language changes.
            itemDecoration.setLanguageCode(ApiLocalStore.getInstance(activity).getLanguage());
            // Decorations are added in the constructor rather than in bind because each
            // addItemDecoration call adds another one; adding per bind would stack spacing on
            // every rebind.
            blockRecyclerView.addItemDecoration(itemDecoration);
            blockRecyclerView.setHasFixedSize(true);
            blockRecyclerView.setItemViewCacheSize(20);
            blockRecyclerView.setDrawingCacheEnabled(true);
            blockRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            // On a touch, the activity is told via onScrollToggled(true) and the ancestors are
            // asked not to intercept the gesture, so the enclosing list does not take over a
            // horizontal swipe; returning false still lets the carousel handle the event itself.
            blockRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (scrollListener != null) {
                        scrollListener.onScrollToggled(true);
                    }
                    itemView.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });


            // The whole row gets the same treatment as the carousel.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (scrollListener != null) {
                        scrollListener.onScrollToggled(true);
                    }
                    itemView.getParent().requestDisallowInterceptTouchEvent(true);

                    return false;
                }
            });
        }


        /**
         * A new RestaurantHomeBanner1Adapter replaces the old one on each bind, so a recycled
         * holder shows only the new block's items; the block id travels with it.
         */
        public void bind(RestaurantBlockGenericBean bean) {

            if (bean != null && bean.getItems() != null && bean.getItems().size() != 0) {
                bindHeader(activity, header_view, title_name_tv, view_all_tv, bean);
            } else {
                itemView.setVisibility(View.GONE);
                return;
            }


            RestaurantHomeBanner1Adapter banner1Adapter = new RestaurantHomeBanner1Adapter(itemListener, activity, bean.getItems(), bean.getBlockId());
            banner1Adapter.setHasStableIds(true);
            blockRecyclerView.setAdapter(banner1Adapter);

        }
    }


    /**
     * Row for "Banner_2": like Block_1_ViewHolder but with items at 60% of the list width,
     * EqualSpacingItemDecoration instead of the horizontal one, and no drawing cache settings.
     */
    class Block_2_ViewHolder extends AbstractViewHolder {
        @BindView(R.id.view_all_tv)
        TextView view_all_tv;
        @BindView(R.id.blockRecyclerView)
        RecyclerView blockRecyclerView;
        @BindView(R.id.header_view)
        LinearLayout header_view;
        @BindView(R.id.title_name_tv)
        TextView title_name_tv;

        public Block_2_ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
            PreloadLinearLayoutManager linearLayoutManager = new PreloadLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                    // On a 1000-pixel list each item is 600 pixels, so about one and two-thirds
                    // items show at once before spacing.
                    lp.width = (int) (getWidth() * 0.6f);
                    return true;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return true;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            blockRecyclerView.setNestedScrollingEnabled(true);
            linearLayoutManager.setInitialPrefetchItemCount(3);
            linearLayoutManager.setItemPrefetchEnabled(false);
            linearLayoutManager.setStackFromEnd(false);
            linearLayoutManager.setAdjacentPrefetchItemCount(3);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            blockRecyclerView.setLayoutManager(linearLayoutManager);
            EqualSpacingItemDecoration itemDecoration = new EqualSpacingItemDecoration(16, 0);
            itemDecoration.setLanguageCode(ApiLocalStore.getInstance(activity).getLanguage());
            blockRecyclerView.addItemDecoration(itemDecoration);
            blockRecyclerView.setHasFixedSize(true);
            blockRecyclerView.setItemViewCacheSize(30);
            blockRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (scrollListener != null) {
                        scrollListener.onScrollToggled(true);
                    }
                    itemView.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (scrollListener != null) {
                        scrollListener.onScrollToggled(true);
                    }
                    itemView.getParent().requestDisallowInterceptTouchEvent(true);

                    return false;
                }
            });
        }

        @Override
        public void bind(RestaurantBlockGenericBean bean) {
            if (bean != null && bean.getItems() != null && bean.getItems().size() != 0) {
                bindHeader(activity, header_view, title_name_tv, view_all_tv, bean);
            } else {
                itemView.setVisibility(View.GONE);
                return;
            }
            // Built fresh on each bind, as in Block_1_ViewHolder.
            RestaurantHomeBanner2Adapter banner2Adapter = new RestaurantHomeBanner2Adapter(itemListener, activity, bean.getItems(), bean.getBlockId());
            banner2Adapter.setHasStableIds(true);
            blockRecyclerView.setAdapter(banner2Adapter);
        }
    }


    /**
     * Row for "Banner_3": a horizontal list that, unlike the other carousels, keeps the width the
     * item layout gives, and keeps one child adapter for the holder's life.
     */
    class Block_3_ViewHolder extends AbstractViewHolder {
        @BindView(R.id.view_all_tv)
        TextView view_all_tv;
        @BindView(R.id.banner3_recyclerview)
        FixedRecyclerView banner3_recyclerview;
        @BindView(R.id.header_view)
        LinearLayout header_view;
        @BindView(R.id.title_name_tv)
        TextView title_name_tv;

        /**
         * Null until the first bind of a block with items; after that it stays set and later binds
         * feed it new items instead of replacing it.
         */
        public RestaurantHomeBanner3Adapter banner3Adapter;

        public Block_3_ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            PreloadLinearLayoutManager linearLayoutManager = new PreloadLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return true;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            banner3_recyclerview.setNestedScrollingEnabled(true);
            linearLayoutManager.setInitialPrefetchItemCount(3);
            linearLayoutManager.setItemPrefetchEnabled(false);
            linearLayoutManager.setAdjacentPrefetchItemCount(3);
            linearLayoutManager.setStackFromEnd(false);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            banner3_recyclerview.setLayoutManager(linearLayoutManager);
            EqualSpacingItemDecoration itemDecoration = new EqualSpacingItemDecoration(12, 0);
            itemDecoration.setLanguageCode(ApiLocalStore.getInstance(activity).getLanguage());
            banner3_recyclerview.addItemDecoration(itemDecoration);
            banner3_recyclerview.setHasFixedSize(true);
            banner3_recyclerview.setItemViewCacheSize(30);
            banner3_recyclerview.setDrawingCacheEnabled(true);
            banner3_recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // Same touch handling as the other carousels, written as lambdas.
            banner3_recyclerview.setOnTouchListener((v, event) -> {
                if (scrollListener != null) {
                    scrollListener.onScrollToggled(true);
                }
                itemView.getParent().requestDisallowInterceptTouchEvent(true);

                return false;
            });


            itemView.setOnTouchListener((v, event) -> {
                if (scrollListener != null) {
                    scrollListener.onScrollToggled(true);
                }
                itemView.getParent().requestDisallowInterceptTouchEvent(true);

                return false;
            });
        }

        @Override
        public void bind(RestaurantBlockGenericBean bean) {
            if (bean != null && bean.getItems() != null && bean.getItems().size() != 0) {
                bindHeader(activity, header_view, title_name_tv, view_all_tv, bean);
            } else {
                itemView.setVisibility(View.GONE);
                return;
            }

            // Reuse the existing adapter when the holder is rebound
            if (banner3Adapter == null) {
                banner3Adapter = new RestaurantHomeBanner3Adapter(itemListener, activity, bean.getItems());
                banner3Adapter.setHasStableIds(true);
                banner3_recyclerview.setAdapter(banner3Adapter);
            } else {
                // Only the item list is handed over on rebind; this adapter is never given a block
                // id, unlike the other holders' adapters.
                banner3Adapter.setItems(bean.getItems());
            }


        }
    }


    /**
     * Row for "Block_Horizontal": a carousel with items at 85% of the list width, filled by
     * RestaurantsBlockHorizontalAdapter; it inflates the same layout as Block_2_ViewHolder.
     */
    class HorizontalViewHolder extends AbstractViewHolder {
        @BindView(R.id.view_all_tv)
        TextView view_all_tv;
        @BindView(R.id.blockRecyclerView)
        RecyclerView blockRecyclerView;
        @BindView(R.id.header_view)
        LinearLayout header_view;
        @BindView(R.id.title_name_tv)
        TextView title_name_tv;

        public HorizontalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
            PreloadLinearLayoutManager linearLayoutManager = new PreloadLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                    // A 1000-pixel list gives 850-pixel items, leaving a 150-pixel strip where the
                    // next item shows before spacing.
                    lp.width = (int) (getWidth() * 0.85f);
                    return true;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return true;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            blockRecyclerView.setNestedScrollingEnabled(true);
            linearLayoutManager.setInitialPrefetchItemCount(2);
            linearLayoutManager.setItemPrefetchEnabled(false);
            linearLayoutManager.setAdjacentPrefetchItemCount(3);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            blockRecyclerView.setLayoutManager(linearLayoutManager);
            EqualSpacingItemDecoration itemDecoration = new EqualSpacingItemDecoration(16, 0);
            itemDecoration.setLanguageCode(ApiLocalStore.getInstance(activity).getLanguage());
            blockRecyclerView.addItemDecoration(itemDecoration);
            blockRecyclerView.setHasFixedSize(true);
            blockRecyclerView.setItemViewCacheSize(30);
            blockRecyclerView.setDrawingCacheEnabled(true);
            blockRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            blockRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (scrollListener != null) {
                        scrollListener.onScrollToggled(true);
                    }
                    itemView.getParent().requestDisallowInterceptTouchEvent(true);

                    return false;
                }
            });


            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (scrollListener != null) {
                        scrollListener.onScrollToggled(true);
                    }
                    itemView.getParent().requestDisallowInterceptTouchEvent(true);

                    return false;
                }
            });
        }

        @Override
        public void bind(RestaurantBlockGenericBean bean) {
            if (bean != null && bean.getItems() != null && bean.getItems().size() != 0) {
                bindHeader(activity, header_view, title_name_tv, view_all_tv, bean);
            } else {
                itemView.setVisibility(View.GONE);
                return;
            }

            // Replaced on every bind, like the banner adapters.
            RestaurantsBlockHorizontalAdapter horizontalAdapter = new RestaurantsBlockHorizontalAdapter(itemListener, activity, bean.getItems(), bean.getBlockId());
            horizontalAdapter.setHasStableIds(true);
            blockRecyclerView.setAdapter(horizontalAdapter);
        }
    }


    /**
     * Row for "Block_Vertical": a header, a vertical nested list filled by
     * RestaurantHomeBlockVerticalAdapter and an optional bottom view-all link.
     */
    class VerticalViewHolder extends AbstractViewHolder {
        @BindView(R.id.view_all_tv)
        TextView view_all_tv;
        @BindView(R.id.category_recylerview)
        FixedRecyclerView category_recylerview;
        @BindView(R.id.header_view)
        LinearLayout header_view;
        @BindView(R.id.title_name_tv)
        TextView title_name_tv;
        @BindView(R.id.view_all_bottom_tv)
        TextView view_all_bottom_tv;

        public VerticalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
            // Only vertical scrolling is allowed, the reverse of the carousels.
            PreloadLinearLayoutManager linearLayoutManager = new PreloadLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }

                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            };
            category_recylerview.setNestedScrollingEnabled(true);
            linearLayoutManager.setInitialPrefetchItemCount(3);
            linearLayoutManager.setItemPrefetchEnabled(false);
            linearLayoutManager.setAdjacentPrefetchItemCount(3);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            category_recylerview.setLayoutManager(linearLayoutManager);
            category_recylerview.setHasFixedSize(true);
            category_recylerview.setItemViewCacheSize(30);
            category_recylerview.setDrawingCacheEnabled(true);
            category_recylerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // Unlike the carousels, this handler clears the no-intercept request so enclosing
            // views may intercept again, and returns true, which keeps the inner list's own
            // onTouchEvent from running for events dispatched to it.
            category_recylerview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (scrollListener != null) {
                        scrollListener.onScrollToggled(true);
                    }
                    category_recylerview.getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }
            });


            // Touches on the row also clear the request, but return false so the row's own
            // handling still runs.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (scrollListener != null) {
                        scrollListener.onScrollToggled(true);
                    }
                    category_recylerview.getParent().requestDisallowInterceptTouchEvent(false);

                    return false;
                }
            });
        }

        @Override
        public void bind(RestaurantBlockGenericBean bean) {
            if (bean != null && bean.getItems() != null && bean.getItems().size() != 0) {
                // Bind view all bottom text view
                if (view_all_bottom_tv != null && bean != null) {
                    // A flag of 1 shows the bottom link and points it at the same block screen as
                    // the header's view-all; any other value hides it.
                    if (bean.getShowViewAllBottom() == 1) {
                        view_all_bottom_tv.setVisibility(View.VISIBLE);
                        view_all_bottom_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (itemListener != null) {
                                    itemListener.onActivityRequested(activity, RestaurantBlockActivity.class, bean.getTitle(), bean.getBlockId(), false);
                                }
                            }
                        });
                    } else {
                        view_all_bottom_tv.setVisibility(View.GONE);
                    }
                }
                bindHeader(activity, header_view, title_name_tv, view_all_tv, bean);

            } else {
                itemView.setVisibility(View.GONE);
                return;
            }

            // A new adapter per bind, as in the horizontal rows.
            RestaurantHomeBlockVerticalAdapter bloackAdapter = new RestaurantHomeBlockVerticalAdapter(itemListener, activity, bean.getItems(), bean.getBlockId());
            bloackAdapter.setHasStableIds(true);
            category_recylerview.setAdapter(bloackAdapter);
        }
    }

    /**
     * Shows the header when either flag is 1 and then sets each text's visibility from its own
     * flag. For example showTitle 1 and showViewAll 0 gives a visible header with the title shown
     * and view-all INVISIBLE, while both 0 hides the header and returns before the texts are
     * touched. When view_all_tv is null, no click listener is set and header visibility is left
     * unchanged, but the texts are still bound. The activity parameter shadows the field of the
     * same name.
     */
    private void bindHeader(Activity activity, LinearLayout header_view, TextView title_name_tv, TextView view_all_tv, RestaurantBlockGenericBean bean) {
        // Bind view all
        if (view_all_tv != null) {
            // The listener captures this call's bean, so each rebind replaces it with one for the
            // new block.
            view_all_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (itemListener != null) {
                        itemListener.onActivityRequested(activity, RestaurantBlockActivity.class, bean.getTitle(), bean.getBlockId(), false);
                    }

                }
            });
            if (bean.getShowViewAll() == 1 || bean.getShowTitle() == 1) {
                header_view.setVisibility(View.VISIBLE);
            } else {
                header_view.setVisibility(View.GONE);
                return;
            }

        }


        bindText(title_name_tv, bean.getTitle(), bean.getShowTitle());
        // view_all_tv is given no text, so it keeps the label from its layout and only its
        // visibility changes.
        bindText(view_all_tv, null, bean.getShowViewAll());

    }


    /**
     * A flag of 1 shows the view and sets the text when one is given; any other flag makes it
     * INVISIBLE, so it keeps its space in the layout. A null text leaves the previous text in
     * place, so a recycled holder can keep an older block's title. A null view does nothing.
     */
    private void bindText(TextView textView, String text, int apiFlag) {
        if (textView != null) {
            if (apiFlag == 1) {
                textView.setVisibility(View.VISIBLE);
                if (text != null) {
                    textView.setText(text);
                }

            } else {
                textView.setVisibility(View.INVISIBLE);
            }
        } else {
            return;
        }
    }

}
