/*
 * Shows the notifications for the current user and event in a vertical list and, when one is
 * tapped, opens the screen that the notification names. onCreateView inflates the layout and calls
 * init. init reads the auth token, user id and event id from SessionManager, builds a
 * RecyclerViewAdapter over list_notification with a row holder and a click listener, and then
 * calls GetNotificationList. That method posts the two ids and, on success, rebuilds
 * list_notification from the JSON array in the reply and refreshes the adapter. The click listener
 * switches on the tapped item's page string: most pages store the item's event id in the session
 * and swap a fragment into R.id.frame on the back stack, while two pages start another activity
 * instead.
 */
package com.welvilor.interactive.dare.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.welvilor.interactive.dare.R;
import com.welvilor.interactive.dare.activity.CompleteProfileActivity;
import com.welvilor.interactive.dare.activity.MultiEventActivity;
import com.welvilor.interactive.dare.activity.SingleEventActivity;
import com.welvilor.interactive.dare.genericRecyclerview.Interface.RecyclerItemClickListener;
import com.welvilor.interactive.dare.genericRecyclerview.Interface.RecyclerViewHolderCallBack;
import com.welvilor.interactive.dare.genericRecyclerview.RecyclerViewAdapter;
import com.welvilor.interactive.dare.genericRecyclerview.RecyclerViewHolder;
import com.welvilor.interactive.dare.holder.NotificationHolder;
import com.welvilor.interactive.dare.structure.NotificationItem;
import com.welvilor.interactive.dare.utility.ApiCalling;
import com.welvilor.interactive.dare.utility.Constant;
import com.welvilor.interactive.dare.utility.SessionManager;
import com.welvilor.interactive.dare.utility.Url;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below are filled by init, so GetNotificationList and StaticData both depend on init
 * having already set apiCall, the adapter and the session values.
 */
public class NotificationFragment extends Fragment {
    /**
     * Kept as a field so that init can find the RecyclerView inside the layout that onCreateView
     * has just inflated.
     */
    View view;

    LinearLayoutManager ll_manager;
    RecyclerView rv_notification;
    RecyclerViewAdapter adapter_notification;
    /**
     * This is the same list object that is handed to the adapter. GetNotificationList and
     * StaticData change it in place and then notify adapter_notification, rather than assigning a
     * new list to this field.
     */
    ArrayList<NotificationItem> list_notification = new ArrayList<>();

    ApiCalling apiCall;
    SessionManager session;

    /**
     * Read from the session once in init and passed to every request this fragment makes.
     */
    String token;
    String logged_in_user_id;
    /**
     * Captured in init before any tap happens. A later tap stores a different event id in the
     * session but leaves this field unchanged.
     */
    String event_id;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_notification, container, false);

        // Must run after the inflate above, because init looks up rv_notification inside view.
        init();

        return view;
    }

    /**
     * Sets the screen title and drawer selection, loads the session values, wires up the list and
     * its tap handling, and then starts the fetch. The adapter is attached before
     * GetNotificationList runs, so the success callback always has an adapter to notify.
     */
    void init() {
        getActivity().setTitle("Notifications");

        // Relies on SingleEventActivity's static navigationView already being set and having at
        // least ten menu items. getItem(9) picks the tenth item, and a shorter menu would throw.
        SingleEventActivity.navigationView.getMenu().getItem(9).setChecked(true);

        apiCall = new ApiCalling(getActivity());
        session = new SessionManager(getActivity());
        // The session maps hand back Objects, so each value is cast to String before it is used as
        // a request parameter or header value.
        token = (String) session.getDetails().get("authToken");

        event_id = (String) session.getEventId().get("event_id");

        logged_in_user_id = (String) session.getDetails().get("id");

        ll_manager = new LinearLayoutManager(getActivity());
        // A vertical orientation stacks the notification rows top to bottom in a single column.
        ll_manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_notification = view.findViewById(R.id.rv_notification);
        rv_notification.setLayoutManager(ll_manager);


        adapter_notification = new RecyclerViewAdapter(getActivity(), list_notification, new RecyclerViewHolderCallBack() {
            @Override
            public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
                View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification, parent, false);
                return new NotificationHolder(layoutView);
            }
        }, new RecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClicked(RecyclerViewHolder holder, Object itemObject, int itemPosition) {
                NotificationItem notificationItem = (NotificationItem) itemObject;
                String notif_type=notificationItem.getPage();
                Log.d("notif_type",notif_type);
                switch (notif_type) {

                    case "Documents":

                        // The fully qualified name chooses the project's own Log class, because
                        // the plain name Log refers to the imported android.util.Log.
                        com.welvilor.interactive.dare.utility.Log.e("Documents", "In");
                        // Each branch first writes the tapped item's event id into the session
                        // before it opens anything.
                        session.eventId(notificationItem.getEvent_id());
                        SingleEventActivity.hide_app_logo();
                        DocumentsTabFragment fragment_documents = new DocumentsTabFragment();
                        FragmentTransaction fragmentTransaction_documents = getActivity().getSupportFragmentManager().beginTransaction();
                        // replace removes whatever fragment currently sits in R.id.frame, this one
                        // included. addToBackStack lets the back button bring that fragment back,
                        // and the given name labels the back-stack entry.
                        fragmentTransaction_documents.replace(R.id.frame, fragment_documents);
                        fragmentTransaction_documents.addToBackStack("Documents");
                        fragmentTransaction_documents.commit();
                        // commit only schedules the transaction, so this title is set right away,
                        // before the new fragment is actually attached.
                        getActivity().setTitle("Documents");
                        break;

                    case "FAQ":

                        com.welvilor.interactive.dare.utility.Log.e("FAQ", "In");
                        session.eventId(notificationItem.getEvent_id());
                        SingleEventActivity.hide_app_logo();
                        FAQTabFragment fragment_faq = new FAQTabFragment();
                        FragmentTransaction fragmentTransaction_faq = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction_faq.replace(R.id.frame, fragment_faq);
                        fragmentTransaction_faq.addToBackStack("faq");
                        fragmentTransaction_faq.commit();
                        getActivity().setTitle("FAQs");

                        break;

                    // Opens the same fragment, with the same back-stack name and title, as the
                    // "social" case below.
                    case "Feed":

                        com.welvilor.interactive.dare.utility.Log.e("Feed", "In");
                        session.eventId(notificationItem.getEvent_id());
                        SingleEventActivity.hide_app_logo();
                        FeedsFragment fragment_feeds = new FeedsFragment();
                        FragmentTransaction fragmentTransaction_feeds = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction_feeds.replace(R.id.frame, fragment_feeds);
                        fragmentTransaction_feeds.addToBackStack("Feeds");
                        fragmentTransaction_feeds.commit();
                        getActivity().setTitle("Feeds");

                        break;

                    case "Agenda":

                        com.welvilor.interactive.dare.utility.Log.e("Agenda", "In");
                        session.eventId(notificationItem.getEvent_id());
                        SingleEventActivity.hide_app_logo();
                        AgendaTabFragment fragment_agenda = new AgendaTabFragment();
                        FragmentTransaction fragmentTransaction_agenda = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction_agenda.replace(R.id.frame, fragment_agenda);
                        fragmentTransaction_agenda.addToBackStack("Agenda");
                        fragmentTransaction_agenda.commit();
                        getActivity().setTitle("Agenda");

                        break;

                    // Unlike the fragment cases, this one leaves the fragment stack alone and
                    // moves to another activity.
                    case "Additional Information":

                        com.welvilor.interactive.dare.utility.Log.e("Profile Question", "In");
                        session.eventId(notificationItem.getEvent_id());
                        SingleEventActivity.hide_app_logo();
                        Intent intent = new Intent(getActivity(), CompleteProfileActivity.class);
                        startActivity(intent);
                        // Finishing the host activity means that pressing back from
                        // CompleteProfileActivity does not return to this screen.
                        getActivity().finish();
                        break;

                    case "Good to Know":

                        com.welvilor.interactive.dare.utility.Log.e("Good to Know", "In");
                        session.eventId(notificationItem.getEvent_id());
                        SingleEventActivity.hide_app_logo();
                        GoodToKnowFragment fragment_good_to = new GoodToKnowFragment();
                        FragmentTransaction fragmentTransaction_good_to = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction_good_to.replace(R.id.frame, fragment_good_to);
                        fragmentTransaction_good_to.addToBackStack("Good to");
                        fragmentTransaction_good_to.commit();
                        getActivity().setTitle("Good To Know");

                        break;

                    case "Reservations":

                        com.welvilor.interactive.dare.utility.Log.e("Reservations", "In");
                        session.eventId(notificationItem.getEvent_id());
                        SingleEventActivity.hide_app_logo();
                        ReservationTabFragment fragment_reservation = new ReservationTabFragment();
                        FragmentTransaction fragmentTransaction_reservation = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction_reservation.replace(R.id.frame, fragment_reservation);
                        fragmentTransaction_reservation.addToBackStack("Reservation");
                        fragmentTransaction_reservation.commit();
                        getActivity().setTitle("My Reservations");

                        break;

                    // The back-stack entry for this case is named "Home", and the title is set to
                    // an empty string instead of a screen name.
                    case "Event Details":

                        com.welvilor.interactive.dare.utility.Log.e("Event Details", "In");
                        session.eventId(notificationItem.getEvent_id());
                        SingleEventActivity.hide_app_logo();
                        SingleEventFragment fragment_single = new SingleEventFragment();
                        FragmentTransaction fragmentTransaction_single = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction_single.replace(R.id.frame, fragment_single);
                        fragmentTransaction_single.addToBackStack("Home");
                        fragmentTransaction_single.commit();
                        getActivity().setTitle("");

                        break;
                    // This is the only case label written in lowercase. It behaves exactly like
                    // "Feed".
                    case "social":
                        com.welvilor.interactive.dare.utility.Log.e("social", "In");
                        session.eventId(notificationItem.getEvent_id());
                        SingleEventActivity.hide_app_logo();
                        FeedsFragment fragment_feeds1 = new FeedsFragment();
                        FragmentTransaction fragmentTransaction_feeds1 = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction_feeds1.replace(R.id.frame, fragment_feeds1);
                        fragmentTransaction_feeds1.addToBackStack("Feeds");
                        fragmentTransaction_feeds1.commit();
                        getActivity().setTitle("Feeds");
                        break;

                    // This case neither hides the app logo nor finishes the host activity, so
                    // pressing back from MultiEventActivity returns here.
                    case "Event Listing":

                        session.eventId(notificationItem.getEvent_id());
                        // The shared static flag is set before startActivity, so it is already
                        // true when MultiEventActivity is created.
                        Constant.NOTIFICATION = true;
                        Intent intent_list = new Intent(getActivity(), MultiEventActivity.class);
                        startActivity(intent_list);
                        break;
                }
            }
        });
        // The adapter is attached before the request below is started.
        rv_notification.setAdapter(adapter_notification);
        GetNotificationList();
    }


    /**
     * Posts userId and eventId, using the stored token, to the notification endpoint. On success
     * it replaces the list contents with one NotificationItem per element of the returned JSON
     * array.
     */
    private void GetNotificationList() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", logged_in_user_id);
        params.put("eventId", event_id);
        // Logs the request parameters, which include the user and event ids.
        Log.e("params", params.toString());

        // The reply arrives later in the callback; this method returns without waiting for it.
        apiCall.apiCall(getActivity(),
                Url.GET_NOTIFICATION,
                Request.Method.POST,
                true,
                token,
                params,
                new ApiCalling.VolleyNetworkCallback() {
                    @Override
                    public void onSuccess(int statusCode, String response, String authToken) {
                        com.welvilor.interactive.dare.utility.Log.e("response", response);
                        try {
                            // The list is cleared before parsing starts, so a reply that fails
                            // partway leaves only the items parsed so far. For example, in a
                            // three-element array whose third element is not an object,
                            // getJSONObject(2) throws and two items stay in the list. A reply that
                            // is not an array at all leaves the list empty.
                            list_notification.clear();
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                com.welvilor.interactive.dare.utility.Log.e("Object", jsonObject.toString());

                                NotificationItem notificationItem = new NotificationItem();
                                // Any missing key becomes a single space instead of null, so the
                                // row text and the click switch always get a non-null string to
                                // work with.
                                notificationItem.setMessage(jsonObject.has("notification_text") ? jsonObject.getString("notification_text") : " ");
                                notificationItem.setDate(jsonObject.has("schedule_on") ? jsonObject.getString("schedule_on") : " ");
                                notificationItem.setPage(jsonObject.has("redirect_page") ? jsonObject.getString("redirect_page") : " ");
                                // Stored on the item so that a tap can write this event id into
                                // the session before opening the chosen page.
                                notificationItem.setEvent_id(jsonObject.has("event_id") ? jsonObject.getString("event_id") : " ");

                                list_notification.add(notificationItem);
                            }
                            // The adapter is refreshed after every item has parsed, so the view
                            // changes all at once; a reply that fails to parse refreshes it below.
                            adapter_notification.notifyDataSetChanged();
                        } catch (JSONException e) {
                            // The refresh here makes the view show whatever the list holds after
                            // the failure: the items parsed before it, or nothing at all.
                            e.printStackTrace();
                            adapter_notification.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(int errorCode, VolleyError error) {
                    }
                }
        );

    }

    /**
     * Appends eight fixed sample items and refreshes the adapter. It does not clear the list
     * first, so calling it after a fetch adds these items after the fetched ones.
     */
    private void StaticData() {
        // Only the message and date are set here; page and event id are left at whatever
        // NotificationItem starts with.
        NotificationItem notificationItem = new NotificationItem();
        notificationItem.setMessage("sdadsadas");
        notificationItem.setDate("20 jun");
        list_notification.add(notificationItem);


        // The variable is reused: each block creates a fresh item before adding it, so every list
        // entry is a separate object.
        notificationItem = new NotificationItem();
        notificationItem.setMessage("sdadsadas");
        notificationItem.setDate("20 jun");
        list_notification.add(notificationItem);

        notificationItem = new NotificationItem();
        notificationItem.setMessage("sdadsadas");
        notificationItem.setDate("20 jun");
        list_notification.add(notificationItem);

        notificationItem = new NotificationItem();
        notificationItem.setMessage("sdadsadas");
        notificationItem.setDate("20 jun");
        list_notification.add(notificationItem);

        notificationItem = new NotificationItem();
        notificationItem.setMessage("sdadsadas");
        notificationItem.setDate("20 jun");
        list_notification.add(notificationItem);

        notificationItem = new NotificationItem();
        notificationItem.setMessage("sdadsadas");
        notificationItem.setDate("20 jun");
        list_notification.add(notificationItem);

        notificationItem = new NotificationItem();
        notificationItem.setMessage("sdadsadas");
        notificationItem.setDate("20 jun");
        list_notification.add(notificationItem);

        // The last sample item has a message many times longer than the others.
        NotificationItem notificationItem1 = new NotificationItem();
        notificationItem1.setMessage("Nick Morton is a soldier of fortune who plunders ancient sites for timeless artifacts and sells them to the highest bidder. When Nick and his partner come under attack in the Middle East, the ensuing battle accidentally unearths Ahmanet, a betrayed Egyptian princess who was entombed under the desert for thousands of years. With her powers constantly evolving, Morton must now stop the resurrected monster as she embarks on a furious rampage through the streets of London.Nick Morton is a soldier of fortune who plunders ancient sites for timeless artifacts and sells them to the highest bidder. When Nick and his partner come under attack in the Middle East, the ensuing battle accidentally unearths Ahmanet, a betrayed Egyptian princess who was entombed under the desert for thousands of years. With her powers constantly evolving, Morton must now stop the resurrected monster as she embarks on a furious rampage through the streets of London.Nick Morton is a soldier of fortune who plunders ancient sites for timeless artifacts and sells them to the highest bidder. When Nick and his partner come under attack in the Middle East, the ensuing battle accidentally unearths Ahmanet, a betrayed Egyptian princess who was entombed under the desert for thousands of years. With her powers constantly evolving, Morton must now stop the resurrected monster as she embarks on a furious rampage through the streets of London.Nick Morton is a soldier of fortune who plunders ancient sites for timeless artifacts and sells them to the highest bidder. When Nick and his partner come under attack in the Middle East, the ensuing battle accidentally unearths Ahmanet, a betrayed Egyptian princess who was entombed under the desert for thousands of years. With her powers constantly evolving, Morton must now stop the resurrected monster as she embarks on a furious rampage through the streets of London.Nick Morton is a soldier of fortune who plunders ancient sites for timeless artifacts and sells them to the highest bidder. When Nick and his partner come under attack in the Middle East, the ensuing battle accidentally unearths Ahmanet, a betrayed Egyptian princess who was entombed under the desert for thousands of years. With her powers constantly evolving, Morton must now stop the resurrected monster as she embarks on a furious rampage through the streets of London.Nick Morton is a soldier of fortune who plunders ancient sites for timeless artifacts and sells them to the highest bidder. When Nick and his partner come under attack in the Middle East, the ensuing battle accidentally unearths Ahmanet, a betrayed Egyptian princess who was entombed under the desert for thousands of years. With her powers constantly evolving, Morton must now stop the resurrected monster as she embarks on a furious rampage through the streets of London.Nick Morton is a soldier of fortune who plunders ancient sites for timeless artifacts and sells them to the highest bidder. When Nick and his partner come under attack in the Middle East, the ensuing battle accidentally unearths Ahmanet, a betrayed Egyptian princess who was entombed under the desert for thousands of years. With her powers constantly evolving, Morton must now stop the resurrected monster as she embarks on a furious rampage through the streets of London.Nick Morton is a soldier of fortune who plunders ancient sites for timeless artifacts and sells them to the highest bidder. When Nick and his partner come under attack in the Middle East, the ensuing battle accidentally unearths Ahmanet, a betrayed Egyptian princess who was entombed under the desert for thousands of years. With her powers constantly evolving, Morton must now stop the resurrected monster as she embarks on a furious rampage through the streets of London.Nick Morton is a soldier of fortune who plunders ancient sites for timeless artifacts and sells them to the highest bidder. When Nick and his partner come under attack in the Middle East, the ensuing battle accidentally unearths Ahmanet, a betrayed Egyptian princess who was entombed under the desert for thousands of years. With her powers constantly evolving, Morton must now stop the resurrected monster as she embarks on a furious rampage through the streets of London.Nick Morton is a soldier of fortune who plunders ancient sites for timeless artifacts and sells them to the highest bidder. When Nick and his partner come under attack in the Middle East, the ensuing battle accidentally unearths Ahmanet, a betrayed Egyptian princess who was entombed under the desert for thousands of years. With her powers constantly evolving, Morton must now stop the resurrected monster as she embarks on a furious rampage through the streets of London.Nick Morton is a soldier of fortune who plunders ancient sites for timeless artifacts and sells them to the highest bidder. When Nick and his partner come under attack in the Middle East, the ensuing battle accidentally unearths Ahmanet, a betrayed Egyptian princess who was entombed under the desert for thousands of years. With her powers constantly evolving, Morton must now stop the resurrected monster as she embarks on a furious rampage through the streets of London.Nick Morton is a soldier of fortune who plunders ancient sites for timeless artifacts and sells them to the highest bidder. When Nick and his partner come under attack in the Middle East, the ensuing battle accidentally unearths Ahmanet, a betrayed Egyptian princess who was entombed under the desert for thousands of years. With her powers constantly evolving, Morton must now stop the resurrected monster as she embarks on a furious rampage through the streets of London.Nick Morton is a soldier of fortune who plunders ancient sites for timeless artifacts and sells them to the highest bidder. When Nick and his partner come under attack in the Middle East, the ensuing battle accidentally unearths Ahmanet, a betrayed Egyptian princess who was entombed under the desert for thousands of years. With her powers constantly evolving, Morton must now stop the resurrected monster as she embarks on a furious rampage through the streets of London.Nick Morton is a soldier of fortune who plunders ancient sites for timeless artifacts and sells them to the highest bidder. When Nick and his partner come under attack in the Middle East, the ensuing battle accidentally unearths Ahmanet, a betrayed Egyptian princess who was entombed under the desert for thousands of years. With her powers constantly evolving, Morton must now stop the resurrected monster as she embarks on a furious rampage through the streets of London.Nick Morton is a soldier of fortune who plunders ancient sites for timeless artifacts and sells them to the highest bidder. When Nick and his partner come under attack in the Middle East, the ensuing battle accidentally unearths Ahmanet, a betrayed Egyptian princess who was entombed under the desert for thousands of years. With her powers constantly evolving, Morton must now stop the resurrected monster as she embarks on a furious rampage through the streets of London.");
        notificationItem1.setDate("20 jun");
        list_notification.add(notificationItem1);
        // A single refresh after all eight items are added updates the view in one pass.
        adapter_notification.notifyDataSetChanged();
    }



}
