/*
 * Loads the page in owner.page, which ProjectListLoadTask advances only after a full page. A click
 * after a short page therefore asks for the same page again.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class LoadNextPageListener implements android.view.View.OnClickListener {
    LoadNextPageListener(final MyProjectListActivity myproject) {
        super();
        owner = myproject;
    }

    public final void onClick(final View view) {
        owner.loadProjects(String.valueOf(owner.page), owner.pageSize);
    }

    final MyProjectListActivity owner;
}
