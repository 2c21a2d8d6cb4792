/*
 * Drop-down adapter for an autocomplete search box. Filtering hands each typed text, with the
 * stored query, to the shared VolleyAutoCompleteSearch singleton, which the constructor gives a
 * weak reference to this adapter. The filter publishes no rows of its own, so the shown list
 * changes only through setItems. getView turns each AutoMasterSearchVO into one row: it picks
 * Arabic or Latin fields from the keyboard and app languages, and it picks the icon and visible
 * sections from whichever part of the item is set. A row click sends the same item to the matching
 * OnSelectData callback. Filtering reads whatever setQuery last stored, which is null until it is
 * first called.
 */
package com.obvolin.infoline.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvolin.infoline.R;
import com.obvolin.infoline.models.AutoMasterSearchVO;
import com.obvolin.infoline.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SearchAutoCompleteAdapter extends BaseAdapter implements Filterable {


    public Context context;
    public LayoutInflater inflater;
    /**
     * Shared search singleton used by every adapter instance; the constructor registers this
     * adapter with it.
     */
    public VolleyAutoCompleteSearch volleySearch = VolleyAutoCompleteSearch.getInstance();
    /**
     * Extra value passed with each search text; null until setQuery is called.
     */
    public String query;
    /**
     * Rows currently shown. setItems refills this same list object instead of replacing it.
     */
    public ArrayList<AutoMasterSearchVO> items = new ArrayList<>();
    public OnSelectData listener;
    /**
     * App language code read once at construction, so an existing adapter does not see a later
     * change of app language.
     */
    public String language;

    public SearchAutoCompleteAdapter(Context context, OnSelectData listener) {
        this.context = context;
        // The adapter is passed inside a WeakReference, so the singleton's hold on it does not by
        // itself keep the adapter, or the Context it holds, from being garbage-collected.
        volleySearch.setAdapter(new WeakReference<SearchAutoCompleteAdapter>(this));
        language = Utils.getLanguageCode(context);
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return items.size();
    }


    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            // The search itself runs through VolleyAutoCompleteSearch; the returned results stay empty.
            @Override
            public FilterResults performFiltering(CharSequence sequnce) {
                FilterResults results = new FilterResults();
                // Null text starts no search and leaves the earlier search results untouched.
                if (sequnce != null) {
                    volleySearch.clearResults();
                    volleySearch.search(context, sequnce.toString(), query);
                }
                return results;
            }

            @Override
            public void publishResults(CharSequence sequence,
                                          FilterResults result) {
                // The FilterResults built in performFiltering keep their default count of 0, so
                // this filter always takes the notifyDataSetInvalidated branch and never assigns
                // items.
                if (result != null && result.count > 0) {
                    items = (ArrayList<AutoMasterSearchVO>) result.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }


    /**
     * Cached child views of one row, stored as the row's tag so recycled rows skip the
     * findViewById lookups.
     */
    public static class ViewHolder {

        public ImageView icon;

        public TextView title, location, category, restaurant, dish;

        public LinearLayout restLayout, locationLayout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        String keyboardLanguage = null;
        ViewHolder mHolder;
        // A row is inflated only when the list offers no recycled view; otherwise the holder comes
        // back from the tag set at inflation.
        if (convertView == null) {
            mHolder = new ViewHolder();
            view = inflater.inflate(R.layout.simple_auto_search_item, parent, false);
            mHolder.icon = view
                    .findViewById(R.id.search_item_image);
            mHolder.title = view.findViewById(R.id.item);
            mHolder.location = view.findViewById(R.id.biz_loc);
            mHolder.category = view.findViewById(R.id.biz_cat);
            mHolder.restaurant = view.findViewById(R.id.biz_restaurant);
            mHolder.dish = view.findViewById(R.id.biz_dish);
            mHolder.restLayout = view.findViewById(R.id.layoutRest);
            mHolder.locationLayout = view.findViewById(R.id.location_layout_id);
            view.setTag(mHolder);
        } else {
            view = convertView;
            mHolder = (ViewHolder)view.getTag();
        }
        // Only the exact keyboard codes "en" and "ar" are kept. Any other code, such as "fr" or
        // "en-GB", becomes "en-US", so the later contains("ar") tests are true only for a keyboard
        // code of exactly "ar".
        if (Utils.getKeyboardLanguage(context).equals("en") || Utils.getKeyboardLanguage(context).equals("ar")) {
            keyboardLanguage = Utils.getKeyboardLanguage(context);
        } else {
            keyboardLanguage = "en-US";
        }

        Log.e(" keyboard Language", "========" + keyboardLanguage);

        // The type blocks below run one after another and do not exclude each other. If an item
        // carries several parts, each block overwrites the title and icon of the one before. The
        // last non-null part, in the order restaurant, business, dish, cuisine, menu item,
        // business item, concierge category, concierge service, decides what shows.
        if (getItem(position) != null && getItem(position).getRestaurant() != null) {
            // With an Arabic keyboard, the Arabic name, location and category are used when the
            // app language is "ar" and the Arabic name is non-empty; otherwise the Latin fields
            // are used if the Latin name is non-empty.
            if (keyboardLanguage.contains("ar")) {
                if (language.equals("ar") && getItem(position).getRestaurant().getNameAr().length() > 0) {
                    mHolder.title.setText(getItem(position).getRestaurant().getNameAr());
                    mHolder.icon.setImageResource(R.drawable.restaurentone);
                    mHolder.location.setText(getItem(position).getRestaurant().getLocationAr());
                    // A category stored as the literal text "null", in any letter case, is shown
                    // as blank.
                    if (!getItem(position).getRestaurant().getCategoryAr().equalsIgnoreCase("null")) {
                        mHolder.category.setText(getItem(position).getRestaurant().getCategoryAr());

                    } else {
                        mHolder.category.setText("");
                    }
                } else if (getItem(position).getRestaurant().getName().length() > 0) {
                    mHolder.title.setText(getItem(position).getRestaurant().getName());
                    mHolder.icon.setImageResource(R.drawable.restaurentone);
                    if (!getItem(position).getRestaurant().getCategory().equalsIgnoreCase("null")) {
                        mHolder.category.setText(getItem(position).getRestaurant().getCategory());
                    } else {
                        mHolder.category.setText("");
                    }
                    mHolder.location.setText(getItem(position).getRestaurant().getLocation());
                }
            } else {
                // With an Latin-script keyboard and Arabic app language, the Arabic fields are
                // shown when the Arabic name is not empty.
                if (language.equals("ar") && getItem(position).getRestaurant().getNameAr().length() > 0) {
                    mHolder.title.setText(getItem(position).getRestaurant().getNameAr());
                    mHolder.icon.setImageResource(R.drawable.restaurentone);
                    if (!getItem(position).getRestaurant().getCategoryAr().equalsIgnoreCase("null")) {
                        mHolder.category.setText(getItem(position).getRestaurant().getCategoryAr());
                    } else {
                        mHolder.category.setText("");
                    }
                    mHolder.location.setText(getItem(position).getRestaurant().getLocationAr());
                } else if (getItem(position).getRestaurant().getName().length() > 0) {
                    mHolder.title.setText(getItem(position).getRestaurant().getName());
                    mHolder.icon.setImageResource(R.drawable.restaurentone);
                    mHolder.location.setText(getItem(position).getRestaurant().getLocation());
                    if (!getItem(position).getRestaurant().getCategory().equalsIgnoreCase("null")) {
                        mHolder.category.setText(getItem(position).getRestaurant().getCategory());
                    } else {
                        mHolder.category.setText("");
                    }
                }
            }
            // Restaurant rows show the location and category lines and hide restLayout. Visibility
            // is set on every bind because the recycled view may come from a dish, cuisine or menu
            // row that changed it.
            mHolder.locationLayout.setVisibility(View.VISIBLE);
            mHolder.restLayout.setVisibility(View.GONE);
            mHolder.location.setVisibility(View.VISIBLE);
            mHolder.category.setVisibility(View.VISIBLE);

        }
        if (getItem(position) != null && getItem(position).getBusiness() != null) {

            // With an Arabic keyboard, both branches show the Arabic fields; the first needs app
            // language "ar", the second only a non-empty Arabic name.
            if (keyboardLanguage.contains("ar")) {
                if (language.equals("ar") && getItem(position).getBusiness().getNameAr().length() > 0) {
                    mHolder.title.setText(getItem(position).getBusiness().getNameAr());
                    mHolder.icon.setImageResource(R.drawable.texaskitcheb);
                    mHolder.location.setText(getItem(position).getBusiness().getLocationAr());
                    if (!getItem(position).getBusiness().getCategoryAr().equalsIgnoreCase("null")) {
                        mHolder.category.setText(getItem(position).getBusiness().getCategoryAr());
                    } else {
                        mHolder.category.setText("");
                    }

                } else if (getItem(position).getBusiness().getNameAr().length() > 0) {
                    mHolder.title.setText(getItem(position).getBusiness().getNameAr());
                    mHolder.icon.setImageResource(R.drawable.texaskitcheb);
                    if (!getItem(position).getBusiness().getCategoryAr().equalsIgnoreCase("null")) {
                        mHolder.category.setText(getItem(position).getBusiness().getCategoryAr());
                    } else {
                        mHolder.category.setText("");
                    }
                    mHolder.location.setText(getItem(position).getBusiness().getLocationAr());

                }

            } else {
                // With a Latin keyboard, both branches show the Latin fields, so the app language
                // only decides which branch runs, not which text appears.
                if (language.equals("ar") && getItem(position).getBusiness().getName().length() > 0) {
                    mHolder.title.setText(getItem(position).getBusiness().getName());
                    mHolder.icon.setImageResource(R.drawable.texaskitcheb);
                    if (!getItem(position).getBusiness().getCategory().equalsIgnoreCase("null")) {
                        mHolder.category.setText(getItem(position).getBusiness().getCategory());
                    } else {
                        mHolder.category.setText("");
                    }
                    mHolder.location.setText(getItem(position).getBusiness().getLocation());

                } else if (getItem(position).getBusiness().getName().length() > 0) {
                    mHolder.title.setText(getItem(position).getBusiness().getName());
                    mHolder.icon.setImageResource(R.drawable.texaskitcheb);
                    mHolder.location.setText(getItem(position).getBusiness().getLocation());
                    if (!getItem(position).getBusiness().getCategory().equalsIgnoreCase("null")) {
                        mHolder.category.setText(getItem(position).getBusiness().getCategory());
                    } else {
                        mHolder.category.setText("");
                    }
                }

            }

            mHolder.locationLayout.setVisibility(View.VISIBLE);
            mHolder.restLayout.setVisibility(View.GONE);
            mHolder.location.setVisibility(View.VISIBLE);
            mHolder.category.setVisibility(View.VISIBLE);

        }
        // Dish rows put the restaurant name in the category line, fill the dish text with "Dish"
        // and turn restLayout on. An empty dish name skips the text and icon but still applies the
        // visibility changes.
        if (getItem(position) != null && getItem(position).getDish() != null) {
            if (getItem(position).getDish().getDishName().length() > 0) {
                mHolder.title.setText(getItem(position).getDish().getDishName());
                mHolder.icon.setImageResource(R.drawable.food);
                mHolder.location.setText(getItem(position).getDish().getLocationName());
                mHolder.category.setText(getItem(position).getDish().getRestaurantName());
                mHolder.dish.setText("Dish");
            }
            mHolder.location.setVisibility(View.VISIBLE);
            mHolder.category.setVisibility(View.VISIBLE);
            mHolder.locationLayout.setVisibility(View.VISIBLE);
            mHolder.restLayout.setVisibility(View.VISIBLE);
        }
        // Cuisine rows blank and hide the location and category lines and set the dish text to
        // "Cuisine", keeping restLayout visible.
        if (getItem(position) != null && getItem(position).getCuisine() != null) {
            if (getItem(position).getCuisine().getName().length() > 0) {
                mHolder.title.setText(getItem(position).getCuisine().getName());
                mHolder.icon.setImageResource(R.drawable.cuisine);
                mHolder.location.setText("");
                mHolder.category.setText("");
                mHolder.dish.setText("Cuisine");
            }
            mHolder.location.setVisibility(View.GONE);
            mHolder.category.setVisibility(View.GONE);
            mHolder.locationLayout.setVisibility(View.VISIBLE);
            mHolder.restLayout.setVisibility(View.VISIBLE);
        }

        // Menu item titles get a " [>>]" suffix, with two spaces before it in the Latin-keyboard,
        // Arabic-app branch. Both detail sections are hidden. The keyboard alone decides Arabic or
        // Latin name, since the two branches in each half set the same text.
        if (getItem(position) != null && getItem(position).getMenuItem() != null) {
            if (keyboardLanguage.contains("ar")) {
                if (language.equals("en") && getItem(position).getMenuItem().getNameAr().length() > 0) {
                    mHolder.title.setText(getItem(position).getMenuItem().getNameAr() + " [>>]");
                    mHolder.icon.setImageResource(R.drawable.menu_ac_icons_new);
                } else if (getItem(position).getMenuItem().getNameAr().length() > 0) {
                    mHolder.title.setText(getItem(position).getMenuItem().getNameAr() + " [>>]");
                    mHolder.icon.setImageResource(R.drawable.menu_ac_icons_new);
                }
            } else {
                if (language.equals("ar") && getItem(position).getMenuItem().getName().length() > 0) {
                    mHolder.title.setText(getItem(position).getMenuItem().getName() + "  [>>]");
                    mHolder.icon.setImageResource(R.drawable.menu_ac_icons_new);
                } else if (getItem(position).getMenuItem().getName().length() > 0) {
                    mHolder.title.setText(getItem(position).getMenuItem().getName() + " [>>]");
                    mHolder.icon.setImageResource(R.drawable.menu_ac_icons_new);
                }


            }

            mHolder.locationLayout.setVisibility(View.GONE);
            mHolder.restLayout.setVisibility(View.GONE);
        }

        // Business item titles get a " [+]" suffix and the restaurant icon, and both detail
        // sections are hidden. As with menu items, the keyboard alone picks the Arabic or Latin
        // name.
        if (getItem(position) != null && getItem(position).getBusinessItem() != null) {

            if (keyboardLanguage.contains("ar")) {
                if (language.equals("en") && getItem(position).getBusinessItem().getNameAr().length() > 0) {
                    mHolder.title.setText(getItem(position).getBusinessItem().getNameAr() + " [+]");
                    mHolder.icon.setImageResource(R.drawable.restaurentone);

                } else if (getItem(position).getBusinessItem().getNameAr().length() > 0) {
                    mHolder.title.setText(getItem(position).getBusinessItem().getNameAr() + " [+]");
                    mHolder.icon.setImageResource(R.drawable.restaurentone);

                }
            } else {
                if (language.equals("ar") && getItem(position).getBusinessItem().getName().length() > 0) {
                    mHolder.icon.setImageResource(R.drawable.restaurentone);
                    mHolder.title.setText(getItem(position).getBusinessItem().getName() + " [+]");

                } else if (getItem(position).getBusinessItem().getName().length() > 0) {
                    mHolder.icon.setImageResource(R.drawable.restaurentone);
                    mHolder.title.setText(getItem(position).getBusinessItem().getName() + " [+]");

                }
            }

            mHolder.locationLayout.setVisibility(View.GONE);
            mHolder.restLayout.setVisibility(View.GONE);

        }

        // Concierge categories show only a title and icon. The Arabic name is used with an Arabic
        // keyboard and the Latin name otherwise, whatever the app language.
        if (getItem(position) != null && getItem(position).getConciergeCategory() != null) {
            if (keyboardLanguage.contains("ar")) {
                if (language.equals("en") && getItem(position).getConciergeCategory().getNameAr().length() > 0) {
                    mHolder.title.setText(getItem(position).getConciergeCategory().getNameAr());
                    mHolder.icon.setImageResource(R.drawable.concierge_cat);

                } else if (getItem(position).getConciergeCategory().getNameAr().length() > 0) {
                    mHolder.title.setText(getItem(position).getConciergeCategory().getNameAr());
                    mHolder.icon.setImageResource(R.drawable.concierge_cat);

                }

            } else {
                if (language.equals("ar") && getItem(position).getConciergeCategory().getName().length() > 0) {
                    mHolder.icon.setImageResource(R.drawable.concierge_cat);
                    mHolder.title.setText(getItem(position).getConciergeCategory().getName());

                } else if (getItem(position).getConciergeCategory().getName().length() > 0) {
                    mHolder.icon.setImageResource(R.drawable.concierge_cat);
                    mHolder.title.setText(getItem(position).getConciergeCategory().getName());

                }
            }

            mHolder.locationLayout.setVisibility(View.GONE);
            mHolder.restLayout.setVisibility(View.GONE);
        }


        if (getItem(position) != null && getItem(position).getConciergeService() != null) {
            // The blue multiply tint is set only for concierge-service rows and is cleared in the
            // else branch for every other row, because a recycled ImageView keeps its colour
            // filter from the previous bind.
            mHolder.icon.setColorFilter(Color.parseColor("#49b7ec"), PorterDuff.Mode.MULTIPLY);

            if (keyboardLanguage.contains("ar")) {
                if (language.equals("en") && getItem(position).getConciergeService().getNameAr().length() > 0) {
                    mHolder.title.setText(getItem(position).getConciergeService().getNameAr());
                    mHolder.icon.setImageResource(R.mipmap.user_concierge);
                } else if (getItem(position).getConciergeService().getNameAr().length() > 0) {
                    mHolder.title.setText(getItem(position).getConciergeService().getNameAr());
                    mHolder.icon.setImageResource(R.mipmap.user_concierge);
                }
            } else {

                if (language.equals("ar") && getItem(position).getConciergeService().getName().length() > 0) {
                    mHolder.icon.setImageResource(R.mipmap.user_concierge);
                    mHolder.title.setText(getItem(position).getConciergeService().getName());

                } else if (getItem(position).getConciergeService().getName().length() > 0) {
                    mHolder.icon.setImageResource(R.mipmap.user_concierge);
                    mHolder.title.setText(getItem(position).getConciergeService().getName());

                }

            }

            mHolder.locationLayout.setVisibility(View.GONE);
            mHolder.restLayout.setVisibility(View.GONE);

        } else {
            mHolder.icon.setColorFilter(null);
        }


        // A new listener is attached on each bind so it captures this row's position. getItem is
        // read again at click time, so the click uses whatever item sits at that position when
        // tapped. As in the display code, these checks do not exclude each other, and an item with
        // several parts fires one callback per matching part.
        view.setOnClickListener(v -> {

            if (getItem(position) != null) {
                // Restaurant selection passes true as isLocation; dish selection further down
                // passes false with the dish's restaurant id.
                if (getItem(position).getRestaurant() != null && getItem(position).getRestaurant().getId().length() > 0) {
                    listener.onSearchSelected(getItem(position).getRestaurant().getId(), true);
                }
                // A business is reported if either its Latin or its Arabic name has non-whitespace
                // text. The two fixed strings go in the key and keyArabic slots.
                if (getItem(position).getBusiness() != null && (getItem(position).getBusiness().getName().trim().length() > 0 || getItem(position).getBusiness().getNameAr().trim().length() > 0)) {
                    listener.onBusinessSelected(
                            "str_Bussiness"
                            , "str_BussinessAr", getItem(position).getBusiness().getName(), getItem(position).getBusiness().getNameAr(), getItem(position).getBusiness().getLocation(), getItem(position).getBusiness().getLocationAr(), getItem(position).getBusiness().getCategory(), getItem(position).getBusiness().getCategoryAr(), getItem(position).getBusiness().getBusinessCode(), getItem(position).getBusiness().getRestaurantId());
                }
                if (getItem(position).getMenuItem() != null && getItem(position).getMenuItem().getName().trim().length() > 0) {
                    // Menu item and business item names are passed with every "&" turned into
                    // "@~", so "Fish & Chips" becomes "Fish @~ Chips", and the remaining six
                    // arguments are empty strings.
                    listener.onBusinessSelected(
                            "str_BussinessName"
                            , "str_BussinessNameAr", getItem(position).getMenuItem().getName().replace("&", "@~"), getItem(position).getMenuItem().getNameAr().replace("&", "@~"), "", "", "", "", "", "");
                }
                if (getItem(position).getBusinessItem() != null && getItem(position).getBusinessItem().getName().trim().length() > 0) {
                    listener.onBusinessSelected(
                            "str_BussinessName"
                            , "str_BussinessNameAr", getItem(position).getBusinessItem().getName().replace("&", "@~"), getItem(position).getBusinessItem().getNameAr().replace("&", "@~"), "", "", "", "", "", "");
                }
                if (getItem(position).getDish() != null && getItem(position).getDish().getRestaurantId().length() > 0) {
                    listener.onSearchSelected(getItem(position).getDish().getRestaurantId(), false);

                }
                if (getItem(position).getCuisine() != null && getItem(position).getCuisine().getName().length() > 0) {
                    listener.onCuisineSelected(getItem(position).getCuisine().getCuisineId(), getItem(position).getCuisine().getName());
                }

                // Concierge categories fire only when their type is "category", and services only
                // when their type is "service", both compared ignoring case. Ids become text by
                // concatenation with an empty string.
                if (getItem(position).getConciergeCategory() != null && getItem(position).getConciergeCategory().getName().length() > 0 && getItem(position).getConciergeCategory().getType().equalsIgnoreCase("category")) {
                    listener.onCategorySelected(getItem(position).getConciergeCategory().getId() + "", getItem(position).getConciergeCategory().getName());
                }


                if (getItem(position).getConciergeService() != null && getItem(position).getConciergeService().getName().length() > 0 && getItem(position).getConciergeService().getType().equalsIgnoreCase("service")) {
                    listener.onServiceSelected(getItem(position).getConciergeService().getId() + "", getItem(position).getConciergeService().getName());
                }

            }

        });
        return view;
    }



    /**
     * Returns null for a position at or past the end, so a click on a row whose item has since
     * been removed fires nothing. A negative position still reaches ArrayList.get and throws.
     */
    @Override
    public AutoMasterSearchVO getItem(int position) {
        if (position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }




    /**
     * Stored only; the new query is used from the next filtering pass.
     */
    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * Copies the given rows into the adapter's own list, so later changes to the caller's list do
     * not reach the adapter. Null or empty input leaves the rows cleared and calls
     * notifyDataSetInvalidated instead of notifyDataSetChanged.
     */
    public void setItems(ArrayList<AutoMasterSearchVO> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        } else {
            notifyDataSetInvalidated();
        }
    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the results change.
        return position;
    }

    /**
     * Callbacks fired from row clicks; one click can fire several of them when an item has several
     * parts.
     */
    public interface OnSelectData {
        void onSearchSelected(String value, boolean isLocation);

        /**
         * For businesses, the call site fills the slots after valueArabic with location, Arabic
         * location, category, Arabic category, business code and restaurant id. For menu and
         * business items, those slots are empty strings.
         */
        void onBusinessSelected(String key, String keyArabic, String value, String valueArabic, String address1, String address2, String addressArabic1, String addressArabic2, String icon, String latlong);

        void onCuisineSelected(String cuisineId, String cuisine);

        void onCategorySelected(String catId, String catName);

        void onServiceSelected(String serviceId, String serviceName);

    }
}
