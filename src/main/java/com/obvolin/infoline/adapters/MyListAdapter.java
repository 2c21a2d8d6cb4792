/*
 * Backs an expandable list in which each group is an area and each child is one of its locations,
 * with a text search over location names. The constructor copies the given list into two lists:
 * allAreas stays as the full set, and filteredAreas is what every getter and view method reads.
 * filter() rebuilds filteredAreas from allAreas and then notifies the list, so positions passed to
 * the getters always refer to the latest filter result. The display language is read once, at
 * construction, and picks English or Arabic names in both the group and child views.
 */
package com.obvolin.infoline.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.obvolin.infoline.R;
import com.obvolin.infoline.models.AllLocationVO;
import com.obvolin.infoline.models.AreaVO;
import com.obvolin.infoline.utils.ApiLocalStore;

import java.util.ArrayList;
import java.util.Collections;

public class MyListAdapter extends BaseExpandableListAdapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Read once in the constructor, so a language change made later is not seen until a new
     * adapter is built.
     */
    public String languageCode;

    public ArrayList<AreaVO> allAreas;    //copy for search
    /**
     * Holds the areas currently shown and is rebuilt in place by filter(), so group and child
     * positions index into this list, not into allAreas.
     */
    public ArrayList<AreaVO> filteredAreas;

    public MyListAdapter(Context context, ArrayList<AreaVO> areaList) {
        this.context = context;
	    this.filteredAreas = new ArrayList<AreaVO>();
        this.filteredAreas.addAll(areaList);
        this.allAreas = new ArrayList<AreaVO>();
	    this.allAreas.addAll(areaList);
        inflater = LayoutInflater.from(context);
        languageCode = ApiLocalStore.getInstance(context).getLanguage();
    }

    /**
     * Lower-cases the query and matches it as a substring of each location's English or Arabic
     * name, also lower-cased, so charText must not be null. An empty query restores every area
     * with all its locations. Otherwise each area with at least one match is added as a new AreaVO
     * holding only the matching locations, so allAreas keeps its full location lists. Areas with
     * no match are dropped.
     */
    public void filter(String charText) {
	    charText = charText.toLowerCase();
        Log.v("MyListAdapter", String.valueOf(filteredAreas.size()));
	    // Cleared before refilling so that repeated calls replace the results rather than stacking
	    // them.
	    filteredAreas.clear();
        if (charText.isEmpty()) {
	        filteredAreas.addAll(allAreas);
        } else {
	        for(AreaVO area : allAreas) {
		        //search in sub-locations
		        ArrayList<AllLocationVO> locations = area.getLocations();
		        ArrayList<AllLocationVO> matchingLocations = new ArrayList<>();
		        for(AllLocationVO location: locations) {
			        if (location.getLocationName().toLowerCase().contains(charText) || location.getLocationNameAr().toLowerCase().contains(charText)) {
				        matchingLocations.add(location);
			        }
		        }

		        // highest rate first; the area takes the top rate of its matches
		        if (matchingLocations.size() > 1) {
			        Collections.sort(matchingLocations, (o1, o2) -> {
				        Integer rate1 = o1.getSearchCount();
				        Integer rate2 = o2.getSearchCount();
				        return Integer.valueOf(rate2).compareTo(rate1);
			        });
			        // The sort is descending by search count, e.g. counts 3, 7, 5 become 7, 5, 3
			        // and 7 is stored as the area's top count. It is written to the area-location
			        // object taken from allAreas, so the value outlasts this filter, and that same
			        // object is passed to the filtered AreaVO.
			        area.getAreaLocation().setTopSearchCount(matchingLocations.get(0).getSearchCount());
				}
		        else if (matchingLocations.size() > 0) {
			        // A single match needs no sort; its count becomes the top count directly. An
			        // area with no match keeps whatever top count an earlier filter set.
			        area.getAreaLocation().setTopSearchCount(matchingLocations.get(0).getSearchCount());
		        }
		        if (matchingLocations.size() > 0) {
			        AreaVO areaVO = new AreaVO(area.getAreaName(), area.getAreaNameAr(), area.getAreaLocation(), matchingLocations);
			        filteredAreas.add(areaVO);
		        }
	        }
        }
        Log.v("MyListAdapter", String.valueOf(filteredAreas.size()));
        // Notifying after the rebuild makes the list re-query group and child counts from
        // filteredAreas.
        notifyDataSetChanged();
    }

    //child
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return filteredAreas.get(groupPosition).getLocations().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
       // Ids are plain positions, so the same id can name another location after filter()
       // reorders or narrows the list; hence hasStableIds() returns false.
       return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
	    // Reuses a recycled row when the list passes one in, and inflates expandable_child only
	    // when it does not.
	    if (view == null) {
		    view = inflater.inflate(R.layout.expandable_child, viewGroup, false);
	    }

        AllLocationVO allLocationVO = (AllLocationVO) getChild(groupPosition, childPosition);
        TextView txtLocation = view.findViewById(R.id.txtLocation);

        // Arabic names are shown only when the stored code is "ar"; any other code falls back to
        // English. Both names are trimmed.
        if (languageCode.equals("ar")) {
        	txtLocation.setText(allLocationVO.getLocationNameAr().trim());
        }
        else {
	        txtLocation.setText(allLocationVO.getLocationName().trim());
        }
        txtLocation.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return filteredAreas.get(groupPosition).getLocations().size();
    }

    //group
    @Override
    public Object getGroup(int groupPosition) {
        return filteredAreas.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return filteredAreas.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {

        AreaVO area = (AreaVO) getGroup(groupPosition);

        if (view == null) {
            view = inflater.inflate(R.layout.expandable_header, viewGroup, false);

        }

        TextView lblListHeader = view.findViewById(R.id.header);
        // A null area name is shown as empty text, so a recycled header never keeps its previous
        // label.
        if (languageCode.equals("ar")) {
	        if (area.getAreaNameAr() != null) {
		        lblListHeader.setText(area.getAreaNameAr().trim());
	        }
	        else {
		        lblListHeader.setText("");
	        }
        }
        else {
	        if (area.getAreaName() != null) {
		        lblListHeader.setText(area.getAreaName().trim());
	        }
	        else {
		        lblListHeader.setText("");
	        }
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The same lookup as getChild, but typed, for callers handling a child click. The positions
     * must come from the current filteredAreas.
     */
    public AllLocationVO getLocation(int groupPosition, int childPosition) {
        return filteredAreas.get(groupPosition).getLocations().get(childPosition);
    }
}
