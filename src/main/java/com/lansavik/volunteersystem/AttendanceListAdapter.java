/*
 * Binds AttendanceItem rows to item_my_attendance views in three shapes: a group header, a current
 * record with sign-in and sign-out buttons, and a past record with text placeholders for missing
 * times. Each recycled row carries an AttendanceItemViews holder in its tag, so child lookups
 * happen once per inflation, and each bind resets visibility for the chosen shape. The buttons
 * reach MyProjectAttendance.submitAttendance through SignInClickListener and SignOutClickListener.
 * The activity's running flag hides the group views after binding.
 */
package com.lansavik.volunteersystem;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

final class AttendanceListAdapter extends BaseAdapter {
    /**
     * The list is raw, and every element must be an AttendanceItem. A null list is allowed and
     * becomes empty on the first getCount.
     */
    public AttendanceListAdapter(final MyProjectAttendance activity1,
                                 final List list) {
        super();
        activity = activity1;
        items = list;
    }

    /**
     * Casts without checking, so a foreign element throws ClassCastException and an out-of-range
     * position throws from the list.
     */
    private AttendanceItem getEntry(final int i1) {
        return (AttendanceItem) items.get(i1);
    }

    public final int getCount() {
        // Replacing null with an empty list makes the count 0 instead of throwing, and later calls
        // see that same empty list.
        if (items == null)
            items = new ArrayList();
        return items.size();
    }

    public final Object getItem(final int i1) {
        return getEntry(i1);
    }

    public final long getItemId(final int i1) {
        // The position doubles as the id, so ids follow row order rather than the item itself.
        return i1;
    }

    public final View getView(final int i1, View view, final ViewGroup viewgroup) {
        AttendanceItemViews itemviews;
        // A null view means there is nothing to recycle: inflate, look up each child once, and
        // store the holder as the tag. A recycled view returns its holder from the tag.
        if (view == null) {
            itemviews = new AttendanceItemViews(this);
            view = LayoutInflater.from(activity.getBaseContext()).inflate(
                    R.layout.item_my_attendance, null);
            itemviews.groupTitle = (TextView) view
                    .findViewById(R.id.attendance_item_group_title);
            itemviews.nowRunning = (TextView) view
                    .findViewById(R.id.attendance_item_now_running);
            itemviews.nowIn = (TextView) view
                    .findViewById(R.id.attendance_item_now_in);
            itemviews.nowOut = (TextView) view
                    .findViewById(R.id.attendance_item_now_out);
            itemviews.nowState = (TextView) view
                    .findViewById(R.id.attendance_item_now_state);
            itemviews.agoIn = (TextView) view
                    .findViewById(R.id.attendance_item_ago_in);
            itemviews.agoOut = (TextView) view
                    .findViewById(R.id.attendance_item_ago_out);
            itemviews.noLogInText = (TextView) view
                    .findViewById(R.id.attendance_item_no_log_in);
            itemviews.noLogOutText = (TextView) view
                    .findViewById(R.id.attendance_item_no_log_out);
            itemviews.agoState = (TextView) view
                    .findViewById(R.id.attendance_item_ago_state);
            itemviews.noLogInButton = (Button) view
                    .findViewById(R.id.attendance_item_no_log_in_btn);
            itemviews.noLogOutButton = (Button) view
                    .findViewById(R.id.attendance_item_no_log_out_btn);
            // The click listeners do not depend on the row, so they are attached once per inflated
            // view. The row's itemKey is put on each button's tag during binding instead.
            itemviews.noLogInButton.setOnClickListener(new SignInClickListener(
                    this));
            itemviews
                    .noLogOutButton.setOnClickListener(new SignOutClickListener(
                    this));
            itemviews.agoLayout = (LinearLayout) view
                    .findViewById(R.id.attendance_ago);
            itemviews.groupLayout = (LinearLayout) view
                    .findViewById(R.id.attendance_group);
            itemviews.nowLayout = (LinearLayout) view
                    .findViewById(R.id.attendance_now);
            view.setTag(itemviews);
        } else {
            itemviews = (AttendanceItemViews) view.getTag();
        }
        // Everything below runs on every call because a recycled view still shows the previous
        // row's state. Each branch sets the visibility of all three layouts.
        final AttendanceItem item = getEntry(i1);
        // A non-null groupTitle wins over current, so a header row ignores every other field.
        if (item.groupTitle != null) {
            itemviews.agoLayout.setVisibility(View.GONE);
            itemviews.nowLayout.setVisibility(View.GONE);
            itemviews.groupLayout.setVisibility(View.VISIBLE);
            itemviews.groupTitle.setText(item.groupTitle);
        } else if (item.current) {
            itemviews.agoLayout.setVisibility(View.GONE);
            itemviews.nowLayout.setVisibility(View.VISIBLE);
            itemviews.groupLayout.setVisibility(View.GONE);
            itemviews.nowState.setText(item.stateText);
            itemviews.nowState.setVisibility(View.VISIBLE);
            // The state label and its icon are shown only when there is state text. Confirmed
            // picks the confirm icon, otherwise the cancel icon is used.
            if (item.stateText != null && item.stateText.length() > 0)
                itemviews.nowState.setCompoundDrawablesWithIntrinsicBounds(
                        item.confirmed ? R.drawable.pmsai_tv_confirm
                                : R.drawable.pmcli_tv_cancel, 0, 0, 0);
            else
                itemviews.nowState.setVisibility(View.GONE);
            // Track whether each time is missing so the service-time fallback below can replace
            // both buttons.
            boolean noLogIn;
            boolean noLogOut;
            // A null or empty runningUser hides the line. Otherwise the name is wrapped in a green
            // font tag, placed into the attendance_running format and parsed as HTML, so a name of
            // abc becomes <font color=green>abc</font> inside that string.
            if (item.runningUser != null && item.runningUser.length() > 0) {
                itemviews.nowRunning.setVisibility(View.VISIBLE);
                itemviews.nowRunning.setText(Html.fromHtml(String.format(
                        activity.getString(R.string.attendance_running),
                        "<font color=green>" + item.runningUser + "</font>")));
            } else {
                itemviews.nowRunning.setVisibility(View.GONE);
            }
            // An empty string counts as missing just like null, and the sign-in button replaces
            // the time.
            if (item.logInTime == null || item.logInTime.length() == 0) {
                noLogIn = true;
                itemviews.noLogInButton.setVisibility(View.VISIBLE);
                itemviews.nowIn.setVisibility(View.GONE);
                itemviews.noLogInButton.setTag(item.itemKey);
            } else {
                noLogIn = false;
                itemviews.noLogInButton.setVisibility(View.GONE);
                itemviews.nowIn.setVisibility(View.VISIBLE);
                itemviews.nowIn.setText(String.format(
                        activity.getString(R.string.attendance_log_in),
                        item.logInTime));
            }
            // The same rule applies to the sign-out time and button.
            if (item.logOutTime == null || item.logOutTime.length() == 0) {
                noLogOut = true;
                itemviews.noLogOutButton.setVisibility(View.VISIBLE);
                itemviews.nowOut.setVisibility(View.GONE);
                itemviews.noLogOutButton.setTag(item.itemKey);
            } else {
                noLogOut = false;
                itemviews.noLogOutButton.setVisibility(View.GONE);
                itemviews.nowOut.setVisibility(View.VISIBLE);
                itemviews.nowOut.setText(String.format(
                        activity.getString(R.string.attendance_log_out),
                        item.logOutTime));
            }
            // Neither sign-in nor sign-out recorded: show the service time instead of the buttons
            if (noLogIn && noLogOut && item.serviceStart != null
                    && item.serviceStart.length() > 0) {
                itemviews.nowIn.setVisibility(View.VISIBLE);
                itemviews.nowOut.setVisibility(View.VISIBLE);
                itemviews.nowIn.setText(String.format(
                        activity.getString(R.string.attendance_service_time),
                        item.serviceStart));
                // The end time is shown as-is, while the start time goes through the
                // attendance_service_time format.
                itemviews.nowOut.setText(item.serviceEnd);
                itemviews.noLogOutButton.setVisibility(View.GONE);
                itemviews.noLogInButton.setVisibility(View.GONE);
            }
        } else {
            // Past records always get a state icon and text, even when stateText is empty, unlike
            // the current branch.
            itemviews.agoLayout.setVisibility(View.VISIBLE);
            itemviews.nowLayout.setVisibility(View.GONE);
            itemviews.groupLayout.setVisibility(View.GONE);
            itemviews.agoState.setCompoundDrawablesWithIntrinsicBounds(
                    item.confirmed ? R.drawable.pmsai_tv_confirm
                            : R.drawable.pmcli_tv_cancel, 0, 0, 0);
            itemviews.agoState.setText(item.stateText);
            boolean noLogIn;
            // In a past row, a missing time shows the placeholder text rather than a button.
            if (item.logInTime == null || item.logInTime.length() == 0) {
                noLogIn = true;
                itemviews.agoIn.setVisibility(View.GONE);
                itemviews.noLogInText.setVisibility(View.VISIBLE);
            } else {
                noLogIn = false;
                itemviews.noLogInText.setVisibility(View.GONE);
                itemviews.agoIn.setVisibility(View.VISIBLE);
                itemviews.agoIn.setText(String.format(
                        activity.getString(R.string.attendance_log_in),
                        item.logInTime));
            }
            boolean noLogOut;
            if (item.logOutTime == null || item.logOutTime.length() == 0) {
                noLogOut = true;
                itemviews.noLogOutText.setVisibility(View.VISIBLE);
                itemviews.agoOut.setVisibility(View.GONE);
            } else {
                noLogOut = false;
                itemviews.noLogOutText.setVisibility(View.GONE);
                itemviews.agoOut.setVisibility(View.VISIBLE);
                itemviews.agoOut.setText(String.format(
                        activity.getString(R.string.attendance_log_out),
                        item.logOutTime));
            }
            // With both times missing, a known service start replaces both placeholders with the
            // service time; otherwise both placeholders stay visible.
            if (noLogIn && noLogOut) {
                if (item.serviceStart != null && item.serviceStart.length() > 0) {
                    itemviews.noLogInText.setVisibility(View.GONE);
                    itemviews.noLogOutText.setVisibility(View.GONE);
                    itemviews.agoIn.setVisibility(View.VISIBLE);
                    itemviews.agoOut.setVisibility(View.VISIBLE);
                    itemviews.agoIn.setText(String.format(
                            activity.getString(R.string.attendance_service_time),
                            item.serviceStart));
                    itemviews.agoOut.setText(item.serviceEnd);
                } else {
                    itemviews.noLogInText.setVisibility(View.VISIBLE);
                    itemviews.noLogOutText.setVisibility(View.VISIBLE);
                }
            }
        }
        // When the activity is not running, the group views are hidden after binding for every row
        // shape. Because attendance_group is the same view as groupLayout, a header row then shows
        // nothing.
        if (!activity.running) {
            view.findViewById(R.id.attendance_item_no_group).setVisibility(View.GONE);
            view.findViewById(R.id.attendance_group).setVisibility(View.GONE);
        }
        return view;
    }

    final MyProjectAttendance activity;

    /**
     * Not final because getCount may swap a null list for an empty one.
     */
    List items;
}
