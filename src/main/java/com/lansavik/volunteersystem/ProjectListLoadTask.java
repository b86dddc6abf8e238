/*
 * The request depends on owner.action. A null action or the doing title calls getProjects with
 * code 50, the done title uses 1000, the pre title calls getPreProjects, and any other action
 * loads nothing. The task does not check isStopRequested and ends by posting
 * ProjectListLoadResult.
 */
package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.data.StoppableThread;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of projects for the list's action and appends it to a copy of owner.items, which
 * the adapter takes over on the UI thread.
 */
final class ProjectListLoadTask extends StoppableThread {
    ProjectListLoadTask(final MyProjectListActivity myproject,
                        final String s1, final String s2) {
        super();
        owner = myproject;
        page = s1;
        pageSize = s2;
    }

    public final void run() {
        List arraylist;
        // Integer.parseInt on page and pageSize throws NumberFormatException for non-numeric
        // strings, before any result is posted.
        if (owner.action == null
                || owner.action.equals(owner
                .getString(R.string.project_doing_title)))
            arraylist = owner.service.getProjects("50",
                    Integer.parseInt(page), Integer
                            .parseInt(pageSize),
                    owner);
        else if (owner.action.equals(owner
                .getString(R.string.project_done_title)))
            arraylist = owner.service.getProjects("1000",
                    Integer.parseInt(page), Integer
                            .parseInt(pageSize), owner);
        else if (owner.action
                .equals(owner
                        .getString(R.string.project_preo_title)))
            arraylist = owner.service.getPreProjects(page,
                    pageSize, owner);
        else
            arraylist = null;
        // A null or empty page leaves items untouched, so a first load that finds nothing keeps
        // items null and the result shows the empty text.
        if (arraylist != null && arraylist.size() > 0) {
            if (owner.items == null) {
                owner.items = arraylist;
            } else {
                owner.items = new ArrayList(owner.items);
                for (Object project : arraylist)
                    owner.items.add(project);
            }
        }
        // A full page means there may be another one to load
        owner.hasMorePages = arraylist != null && arraylist.size() >= Integer
                .parseInt(owner.pageSize);
        // Example: with pageSize 10 and page 3, 10 rows give hasMorePages true and page 4, while 7
        // rows keep page 3.
        owner.page = owner.hasMorePages ? 1 + owner.page : owner.page;
        owner.runOnUiThread(new ProjectListLoadResult(this));
    }

    private final String page;

    private final String pageSize;

    final MyProjectListActivity owner;
}
