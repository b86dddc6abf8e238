/*
 * Loads the sign-out list in the background. While the activity has no adapter it first fetches
 * the in, out, sure and not-sure counts into VolunteerApplication statics. Then, if the load
 * dialog still shows, it fetches the next page of ten entries and records the outcome in
 * loadState. It ends by cancelling the load dialog, and if the dialog was already gone the page
 * work is skipped entirely.
 */
package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.model.VolunteerProfile;

import java.util.List;
import java.util.Map;

final class CheckListLoader implements Runnable
{
    final CheckListToLogoffActivity activity;

    CheckListLoader(CheckListToLogoffActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // Counts are fetched only while the activity has no adapter yet; later runs reuse the
        // stored values.
        if (this.activity.adapter == null)
        {
            Map counts = this.activity.userManager.getCheckCounts(VolunteerApplication.missionId, VolunteerApplication.checkDate, VolunteerApplication.teamId, this.activity.context);
            // A null map leaves the previous static counts in place.
            if (counts != null)
            {
                VolunteerApplication.inCount = (Integer) counts.get("inCount");
                VolunteerApplication.outCount = (Integer) counts.get("outCount");
                VolunteerApplication.sureCount = (Integer) counts.get("sureCount");
                VolunteerApplication.noSureCount = (Integer) counts.get("noSureCount");

            }

        }
        
        // A run whose dialog was closed in the meantime skips the fetch and leaves loadState and
        // page untouched.
        if (this.activity.loadDialog.isShowing())
        {
        	// A zero outCount skips the page request and sets loadState to 1, the nothing-more
        	// value.
        	if(VolunteerApplication.outCount != 0)
            {
            // The post-increment sends the current page and advances it for the next call; a failed
            // page steps it back, so that the next call asks for it again.
            List signedIn = this.activity.userManager.listToSignOut(VolunteerApplication.missionId, VolunteerApplication.checkDate, VolunteerApplication.teamId, String.valueOf(this.activity.page++), "10", this.activity.context);
            // 3: full page, 2: last partial page, 1: nothing more to load, 0: failed
            if (signedIn == null)
            {
                this.activity.loadState = 0;
                // The null result is replaced by an empty list, so the code below adds nothing
                // instead of dereferencing null.
                signedIn = new java.util.ArrayList();
                this.activity.page--;
            }
            else if (signedIn.size() == 10)
            {
                // Example: a run with page at 3 sends "3" and leaves page at 4. Ten entries set 3,
                // four set 2 and none set 1, while a null result puts page back to 3.
                this.activity.loadState = 3;
            }
            else
            {
            	if (signedIn.size() == 0)
            	{
            		this.activity.loadState = 1;
            	}
            	else
            	{
                this.activity.loadState = 2;
            	}
            }
           
            // The first page becomes the list itself; later pages are appended to it on the main
            // thread, where the list reads them.
            if (this.activity.items == null)
            {
                this.activity.items = signedIn;
            }
            else if (this.activity.loadState != 1)
            {
                final List loaded = signedIn;
                this.activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        for (int i = 0; i < loaded.size(); i++)
                        {
                            activity.items.add((VolunteerProfile) loaded.get(i));
                        }
                        if (activity.adapter != null)
                        {
                            activity.adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
            }
        	else
        	{
        		this.activity.loadState = 1;
        	}
        	// Calling cancel rather than dismiss also fires the dialog's cancel listener.
        	this.activity.loadDialog.cancel();
        }
    }
}
