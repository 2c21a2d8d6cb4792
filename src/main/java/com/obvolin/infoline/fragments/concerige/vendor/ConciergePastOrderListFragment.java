/*
 * Lists a vendor's completed bookings as read-only rows and keeps the action bar and status bar in
 * the app's colours. onCreateView binds the RecyclerView, starts loadPastOrders and sets the bar
 * colours. The "my_order" reply comes back in onJsonResponse; Gson parses it into
 * ConciergeCurrentBookingBean and showOrders puts its completed list into the view. onResume sets
 * the bar colours again each time the fragment returns to the foreground.
 */
package com.obvolin.infoline.fragments.concerige.vendor;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.adapters.concierge.vendor.ConciergeVendorBookingsAdapter;
import com.obvolin.infoline.fragments.BaseFragment;
import com.obvolin.infoline.models.concierge.vendor.ConciergeCurrentBookingBean;
import com.obvolin.infoline.utils.ConnectionDetector;

import java.util.HashMap;

import org.json.JSONObject;

public class ConciergePastOrderListFragment extends BaseFragment{
  @BindView(R.id.recyclerViewCurrentOrders)
  public RecyclerView recyclerViewCurrentOrders;
  public Unbinder unbinder;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.layout_fragment_all_order, container, false);
    unbinder = ButterKnife.bind(this, v);

    // Called after ButterKnife.bind, so recyclerViewCurrentOrders is already set when the reply
    // reaches showOrders.
    loadPastOrders();
    // Assumes the host is an AppCompatActivity; any other host makes this cast throw
    // ClassCastException.
    ActionBar mActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    if (mActionBar != null) {
      ColorDrawable colorDrawable
          = new ColorDrawable(Color.parseColor("#08388B"));
      mActionBar.setBackgroundDrawable(colorDrawable);

      // Window.setStatusBarColor exists only from API 21, hence the version check.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
      }
    }


    return v;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onResume() {
    super.onResume();
    ActionBar mActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    if (mActionBar != null) {
      ColorDrawable colorDrawable
          = new ColorDrawable(Color.parseColor("#08388B"));
      mActionBar.setBackgroundDrawable(colorDrawable);

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
      }
    }

  }

  public final void loadPastOrders() {
    // Without a connection it shows a toast and sends nothing.
    if (!checkInternet2()) return;
    HashMap<String, String> params = new HashMap<>();
    params.put("language", language);
    params.put("user_id", userId);
    String url = "https://www.directory.example/webservice/concierge_vendor/past_booking";
    // The "my_order" tag is the only name that onJsonResponse acts on.
    sendRequest(url, params, "my_order");
  }

  public final boolean checkInternet2() {
    // The connection check uses getActivity(), so it depends on the fragment being attached.
    ConnectionDetector detector = new ConnectionDetector(getActivity());
    if (!detector.isConnected()) {
      Toast.makeText(activity, R.string.no_internet,
          Toast.LENGTH_SHORT).show();
      return false;
    } else return true;
  }

  @Override
  public void onJsonResponse(JSONObject jsonobject, String message, String Tag) {
    Gson mGson = new Gson();
    String mJson = jsonobject.toString();
    // Replies with any other tag are parsed to a string but otherwise ignored.
    if (Tag.equalsIgnoreCase("my_order")) {
      //show orders
      ConciergeCurrentBookingBean myServicesBeanList = mGson.fromJson(mJson, ConciergeCurrentBookingBean.class);
      showOrders(myServicesBeanList);
    }
  }

  public void showOrders(ConciergeCurrentBookingBean myServicesBeanList) {
    // With no activity the parsed bookings are dropped and the list keeps its old state.
    if (activity != null) {
      // A null listener is passed and only getCompleted() is shown, so these rows get no action
      // handler from this fragment.
      ConciergeVendorBookingsAdapter vendorBookingsAdapter = new ConciergeVendorBookingsAdapter(activity, myServicesBeanList.getCompleted(), null);
      recyclerViewCurrentOrders.setLayoutManager(new LinearLayoutManager(activity));
      recyclerViewCurrentOrders.setAdapter(vendorBookingsAdapter);
    }
  }

  @Override
  public void onResponse2(String res, String name) {
    // Any plain-text reply, whatever its name, is shown as a long toast.
    Toast.makeText(activity, res, Toast.LENGTH_LONG).show();
  }

  @Override
  public void onError2(Throwable error, String name) {

  }
}
